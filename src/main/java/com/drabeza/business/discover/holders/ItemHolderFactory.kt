/*
 * Maps a discover list position to a view holder by reading that position's item and picking a
 * layout and holder class from its layoutType; the adapter handles the banner at position 0
 * itself.
 */
package com.drabeza.business.discover.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.business.R
import com.drabeza.business.bean.response.BannerModel
import com.drabeza.business.bean.response.DiscoverItem
import com.drabeza.business.discover.holders.genres.GenresViewHolder
import com.drabeza.business.discover.holders.gridtype.GridTypeViewHolder
import com.drabeza.business.discover.holders.horizontal.HorizontalHolder
import com.drabeza.business.discover.holders.other.HorizNoScoreViewHolder

object ItemHolderFactory {

    /**
     * These match DiscoverItem.layoutType, except TYPE_BANNER, which the adapter compares against
     * the view type.
     */
    private const val TYPE_GRID = 1
    private const val TYPE_GENRES = 7
    private const val TYPE_HORIZONTAL = 2
    private const val TYPE_HORIZONTAL_NO_RANK = 3
    const val TYPE_BANNER = 0


    /**
     * Wraps the banners in a DiscoverItem so they can share one list with the feed items; the
     * adapter reads back its banners, and the other fields get empty, zero or null values.
     */
    fun buildBannerPlaceholder(banners: List<BannerModel>): DiscoverItem {
        return DiscoverItem(
            "",
            banners,
            -1,
            ArrayList(),
            0,
            "banner",
            0,
            0,
            null,
            null,
        )
    }

    fun build(
        inflater: LayoutInflater,
        context: Context?,
        viewGroup: ViewGroup,
        viewType: Int,
        discoverItemList: List<DiscoverItem>
    ): RecyclerView.ViewHolder {
        // viewType is used as a list index, so this relies on the adapter returning the position
        // as the view type; an index past the end of the list throws.
        val discoverItem = discoverItemList[viewType]
        // Unknown layout types fall back to the same layout and holder as TYPE_HORIZONTAL_NO_RANK;
        // context must be non-null on every branch.
        return when (discoverItem.layoutType) {
            TYPE_GRID -> {
                val root = inflater.inflate(R.layout.discover_item_type_gride, viewGroup, false)
                GridTypeViewHolder(context!!, discoverItem, root)
            }
            TYPE_HORIZONTAL -> {
                val view = inflater.inflate(R.layout.item_horizontal_list, viewGroup, false)
                HorizontalHolder(context!!, view, discoverItem)
            }
            TYPE_GENRES -> {
                val view = inflater.inflate(R.layout.item_type_genres, viewGroup, false)
                GenresViewHolder(context!!, view, discoverItem)
            }
            TYPE_HORIZONTAL_NO_RANK -> {
                val view = inflater.inflate(R.layout.other_book_type, viewGroup, false)
                HorizNoScoreViewHolder(context!!, view, discoverItem)
            }
            else -> {
                val view = inflater.inflate(R.layout.other_book_type, viewGroup, false)
                HorizNoScoreViewHolder(context!!, view, discoverItem)
            }
        }
    }
}
