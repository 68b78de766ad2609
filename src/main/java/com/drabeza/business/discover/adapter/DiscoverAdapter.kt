/*
 * Lists a discover feed with a banner row first and the model's items after it. setDiscoverModel
 * fills the shared items list, and onCreateViewHolder turns position 0 into a BannerViewHolder. It
 * passes every other position to ItemHolderFactory as the view type, and onBindViewHolder gives
 * each holder the item at its position.
 */
package com.drabeza.business.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.business.R
import com.drabeza.business.bean.response.DiscoverItem
import com.drabeza.business.bean.response.DiscoverModel
import com.drabeza.business.discover.holders.BannerViewHolder
import com.drabeza.business.discover.holders.ItemHolderFactory
import com.drabeza.business.discover.holders.genres.GenresViewHolder
import com.drabeza.business.discover.holders.gridtype.GridTypeViewHolder
import com.drabeza.business.discover.holders.horizontal.HorizontalHolder
import com.drabeza.business.discover.holders.other.HorizNoScoreViewHolder
import com.drabeza.view.banner.OnBannerReleaseListener

class DiscoverAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<DiscoverItem>()
    private var inflater: LayoutInflater = LayoutInflater.from(context)


    /**
     * Banner holders have their auto-play stopped as they leave the screen, through the
     * OnBannerReleaseListener they implement.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is OnBannerReleaseListener) {
            holder.onStopBanner()
        }
    }

    /**
     * A null model leaves the current items on screen. Otherwise the list becomes the banner
     * placeholder plus the model's items, so a model with 3 items gives 4 rows, and position 2
     * holds the model's second item.
     */
    fun setDiscoverModel(discoverModel: DiscoverModel?) {
        if (discoverModel==null) return
        items.clear()
        items.add(ItemHolderFactory.buildBannerPlaceholder(discoverModel.banners))
        items.addAll(discoverModel.items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only position 0 has view type 0, and setDiscoverModel always puts the banner placeholder
        // there.
        return if (viewType == ItemHolderFactory.TYPE_BANNER) {
            val view = inflater.inflate(R.layout.item_discover_banner, viewGroup, false)
            BannerViewHolder(view)
        } else {
            ItemHolderFactory.build(inflater, context, viewGroup, viewType, items)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders already received their item when they were built; binding passes it again by
        // position.
        when (holder) {
            is BannerViewHolder -> {
                holder.bindView(items[position].banners)
            }
            is GridTypeViewHolder -> {
                holder.bind(items[position])
            }
            is HorizontalHolder -> {
                holder.bind(items[position])
            }
            is GenresViewHolder -> {
                holder.bind(items[position])
            }
            is HorizNoScoreViewHolder -> {
                holder.bind(items[position])
            }
        }
    }

    override fun getItemCount(): Int = items.size

    // The view type is the item's position; the factory looks the item up by it.
    override fun getItemViewType(position: Int): Int = position

}
