/*
 * Shows genre names as clickable rows. Each holder keeps the genre it was last bound to, and a tap
 * inside MainActivity asks that activity to scroll to the genre's cid. The list is changed in
 * place by update and read by binding and the item count.
 */
package com.drabeza.business.discover.holders.genres

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.drabeza.business.R
import com.drabeza.business.bean.response.GenresItem
import com.drabeza.business.databinding.ItemTypeGenresBookItemBinding
import com.drabeza.business.main.MainActivity

class GenresAdapter(
    private val genresList: MutableList<GenresItem>? = ArrayList(),
    val context: Context
) :
    RecyclerView.Adapter<GenresAdapter.GenresItemViewHolder>() {

    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenresItemViewHolder {
        val inflate = inflater.inflate(R.layout.item_type_genres_book_item, parent, false)
        return GenresItemViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: GenresItemViewHolder, position: Int) {
        // A null list gives zero items from getItemCount, so binding just returns.
        val genresList = genresList ?: return
        holder.bind(genresList[position])
    }

    override fun getItemCount(): Int {
        return genresList?.size ?: 0
    }

    /**
     * Replaces the contents in place, and a null argument keeps the current items instead of
     * clearing them.
     */
    fun update(topicList: List<GenresItem>?) {
        if (topicList == null) return
        genresList?.clear()
        genresList?.addAll(topicList)
    }

    inner class GenresItemViewHolder(view: View) :
        BaseDataBindingHolder<ItemTypeGenresBookItemBinding>(view) {

        var genresItem: GenresItem? = null

        init {
            // Set once per holder, the listener reads genresItem at tap time. A missing item or
            // cid scrolls to 0.
            dataBinding?.root?.setOnClickListener {
                if (context is MainActivity) {
                    context.scrollToGenres(genresItem?.cid ?: 0)
                }
            }
        }

        fun bind(genresItem: GenresItem?) {
            this.genresItem = genresItem
            dataBinding?.tvTypes?.setText(genresItem?.name)
        }
    }
}
