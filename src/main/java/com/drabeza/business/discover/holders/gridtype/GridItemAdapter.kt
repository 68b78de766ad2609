/*
 * Shows ranked books in a grid, with each cell showing its rank, name, intro, watch count, a
 * tinted icon and a cover. A tap opens the book detail route. The tinted icon is built once in the
 * constructor and shared by every cell. Each holder keeps the book it was last bound to so its
 * listener opens that book.
 */
package com.drabeza.business.discover.holders.gridtype

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.drabeza.business.R
import com.drabeza.business.bean.response.BookItem
import com.drabeza.business.databinding.ItemGridTypeBookItemBinding
import com.drabeza.core.exts.loadRoundImage

class GridItemAdapter(
    val context: Context,
    var list: List<BookItem>
) : RecyclerView.Adapter<GridItemAdapter.GridVHolder>() {

    private val inflater: LayoutInflater
    private var vectorDrawable: Drawable? = null

    init {
        inflater = LayoutInflater.from(context)
        // One drawable instance is loaded, tinted and reused for all cells. If it cannot be
        // loaded, each icon is set to null.
        vectorDrawable = ContextCompat.getDrawable(context, R.drawable.watched)
        vectorDrawable?.setTint(ContextCompat.getColor(context, R.color.watched_color))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridVHolder {
        val inflate = inflater.inflate(R.layout.item_grid_type_book_item, parent, false)
        return GridVHolder(inflate)
    }

    override fun onBindViewHolder(holder: GridVHolder, position: Int) {
        holder.bindData(list[position], position)
    }

    override fun getItemCount() = list.size

    inner class GridVHolder(item: View) :
        BaseDataBindingHolder<ItemGridTypeBookItemBinding>(item) {

        var bookItem: BookItem? = null

        init {
            // The tap reads bookItem when it happens, so before the first bind it does nothing.
            // The id is sent as text under "book_id".
            item.setOnClickListener {
                bookItem?.let {
                    ARouter.getInstance().build("/book/bookdetail")
                        .withString("book_id", it.bookId.toString())
                        .navigation(context)
                }
            }
        }

        fun bindData(bookItem: BookItem, position: Int) {
            this.bookItem = bookItem
            dataBinding?.let {
                //前 3 名有特殊标识
                it.tvRanks.visibility = View.VISIBLE
                // Rank is position plus one: position 0 shows "1" on rank_1, and position 3 shows
                // "4" on rank_def.
                it.tvRanks.text = "${position + 1}"
                when (position) {
                    0 -> {
                        it.tvRanks.setBackgroundResource(R.drawable.rank_1)
                    }
                    1 -> {
                        it.tvRanks.setBackgroundResource(R.drawable.rank_2)
                    }
                    2 -> {
                        it.tvRanks.setBackgroundResource(R.drawable.rank_3)
                    }
                    else -> {
                        it.tvRanks.setBackgroundResource(R.drawable.rank_def)
                    }

                }
                it.tvBookName.text = bookItem.bookName
                it.tvBookIntro.text = bookItem.intro
                it.ivRankType.setImageDrawable(vectorDrawable)
                it.tvNo.text = bookItem.watchCount
                // The cover is first requested with a placeholder, then requested through
                // loadRoundImage with a 3 dp corner radius converted to pixels.
                Glide.with(it.ivCover.context).load(bookItem.cover)
                    .placeholder(R.drawable.def_book_cover)
                    .into(it.ivCover)

                it.ivCover.loadRoundImage(context, bookItem.cover, ConvertUtils.dp2px(3f))
            }
        }

    }
}
