/*
 * Shows books in a RecyclerView row list built from a list that the adapter owns and changes in
 * place, with a title and rounded cover per row. update() swaps the list's contents and redraws
 * all rows. Each holder keeps the BookItem it last bound, and a tap opens the "/book/bookdetail"
 * route with that book's id.
 */
package com.drabeza.business.discover.holders.other

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.drabeza.business.R
import com.drabeza.business.bean.response.BookItem
import com.drabeza.business.databinding.ItemBookOtherBinding
import com.drabeza.core.exts.loadRoundImage

class OtherBookItemAdapter(private val books: MutableList<BookItem>,
                           val context: Context
)
    : RecyclerView.Adapter<OtherBookItemAdapter.BookItemVH>() {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookItemVH {
        val itemView = inflater.inflate(R.layout.item_book_other, parent, false)
        return BookItemVH(itemView)
    }


    /**
     * Clears the owned list before copying, so passing the constructor's own list would leave it
     * empty.
     */
    fun update(books:  MutableList<BookItem>){
        this.books.clear()
        this.books.addAll(books)
        // Every row is rebound after the swap.
        notifyDataSetChanged()
    }




    override fun onBindViewHolder(holder: BookItemVH, position: Int) {
        holder.bindData(books[position], context)
    }

    override fun getItemCount(): Int {
        return books.size
    }


    inner class BookItemVH(itemView: View) : BaseDataBindingHolder<ItemBookOtherBinding>(itemView) {
        /**
         * Null until first bound; a tap on an unbound row does nothing.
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

        fun bindData(data: BookItem, context: Context) {
            // Set before the view updates so taps always use the current book.
            this.data = data
            dataBinding?.let {binding ->
                data.bookName?.let {
                    binding.tvBookName.text = it
                }
                // A null cover skips loading, so the old image stays; otherwise it loads with 3dp
                // corners converted to pixels.
                data.cover?.let {
                    binding.ivCover.loadRoundImage(context, it, ConvertUtils.dp2px(3f))
                }
            }
        }
    }
}
