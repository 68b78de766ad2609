/*
 * Shows books in a horizontal RecyclerView, drawing each row from a list that the adapter owns and
 * changes in place. update() swaps that list's contents and redraws every row. Each holder keeps
 * the BookItem it last showed, so a tap opens the "/book/bookdetail" route with that book's id.
 * The showWatched flag, fixed when the adapter is built, picks for all rows either the watched
 * icon with the watch count or the star icon with the score.
 */
package com.drabeza.business.discover.holders.horizontal

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.drabeza.business.R
import com.drabeza.business.bean.response.BookItem
import com.drabeza.business.databinding.ItemHorizontalBookBinding
import com.drabeza.core.exts.loadRoundImage

class HorizontalBookItemAdapter(private val books: MutableList<BookItem>,
                                val context: Context,
                                private val showWatched: Boolean)
    : RecyclerView.Adapter<HorizontalBookItemAdapter.BookItemVH>() {
    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * Loaded once per adapter; the same Drawable instance is set on every row when showWatched is
     * true.
     */
    val vectorDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.watched)

    /**
     * Shared star icon, used on each row when showWatched is false.
     */
    var star: Drawable? = ContextCompat.getDrawable(context, R.drawable.star)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookItemVH {
        val itemView = inflater.inflate(R.layout.item_horizontal_book, parent, false)
        return BookItemVH(itemView, showWatched)
    }


    /**
     * Clears the owned list, then copies the new items into it, so the argument must be a
     * different list from the one given to the constructor; otherwise clear() empties it before
     * the copy.
     */
    fun update(books:  MutableList<BookItem>){
        this.books.clear()
        this.books.addAll(books)
        // Redraws all rows at once rather than just the changed ones.
        notifyDataSetChanged()
    }



    override fun onBindViewHolder(holder: BookItemVH, position: Int) {
        holder.bindData(books[position], context)
    }

    override fun getItemCount(): Int {
        return books.size
    }


    /**
     * Inner class, so it reads the adapter's context and drawables; showWatched here shadows the
     * adapter's flag with the value passed in onCreateViewHolder.
     */
    inner class BookItemVH(itemView: View, private val showWatched: Boolean) : BaseDataBindingHolder<ItemHorizontalBookBinding>(itemView) {
        /**
         * Stays null until the first bind, so a tap before then does nothing.
         */
        var data: BookItem? = null
        init {
            itemView.setOnClickListener {
                data?.let {
                    ARouter.getInstance().build("/book/bookdetail")
                            .withString("book_id", it.bookId.toString())
                            .navigation(context)
                }
            }
        }

        /**
         * Overwrites data on every bind, so a recycled holder opens the book it shows now.
         */
        fun bindData(data: BookItem, context: Context) {
            this.data = data
            dataBinding?.let {binding ->
                binding.tvBookName.text = data.bookName
                // The corner radius is 3dp converted to pixels for the current screen density.
                binding.ivCover.loadRoundImage(context, data.cover, ConvertUtils.dp2px(3f))
                // For example, with showWatched true a row shows the watched icon next to
                // data.watchCount.
                if (showWatched) {
                    binding.ivRankType.setImageDrawable(vectorDrawable)
                    binding.tvWatchTimes.text = data.watchCount
                } else {
                    binding.ivRankType.setImageDrawable(star)
                    binding.tvWatchTimes.text = data.score
                }
            }
        }
    }
}
