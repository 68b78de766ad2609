/*
 * Builds a discover-page section from the DiscoverItem given at construction: it sets the section
 * title, shows the genre list in a two-row grid that scrolls sideways, and makes "view all" switch
 * MainActivity to its genres tab.
 */
package com.drabeza.business.discover.holders.genres

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.drabeza.business.bean.response.DiscoverItem
import com.drabeza.business.bean.response.GenresItem
import com.drabeza.business.databinding.ItemTypeGenresBinding
import com.drabeza.business.main.MainActivity

class GenresViewHolder(
    private val context: Context,
    item: View,
    private val currItem: DiscoverItem
) : BaseDataBindingHolder<ItemTypeGenresBinding>(item) {
   private var adapter: GenresAdapter? = null
    init {
        dataBinding?.let {
            it.tvItemTypeName.text=currItem.innerTypeName
            // The cast targets a nullable type, so a null genresList passes the cast and the
            // adapter gets null.
            adapter = GenresAdapter(currItem.genresList as MutableList<GenresItem>?, context)
            val spacesDecoration = FlexSpacesDecoration()
            it.rvBooks.addItemDecoration(spacesDecoration)
            // Span count 2 with HORIZONTAL orientation gives two fixed rows that scroll sideways.
            val layout =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
            it.rvBooks.layoutManager = layout
            it.rvBooks.adapter = adapter

            it.tvViewAll.setOnClickListener {
                // The tab switch needs MainActivity; from any other Context the click does
                // nothing.
                if (context is MainActivity) {
                    context.scrollToMainTab(context.TAB_GENRES_INDEX)
                }
            }
        }
    }

    fun bind(discoverItem: DiscoverItem) {
    }
}
