/*
 * Builds and refreshes a discover-page section: a titled, sideways-scrolling two-row grid of items
 * plus an optional banner. The constructor wires the layout, the "view all" click and the first
 * banner visibility from the DiscoverItem it receives. bind then swaps in a new grid adapter when
 * a different item list arrives, and refreshes the banner from the item's banners. The
 * OnBannerReleaseListener callbacks stop and restart the banner from outside.
 */
package com.drabeza.business.discover.holders.gridtype

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.drabeza.business.bean.response.DiscoverItem
import com.drabeza.business.databinding.DiscoverItemTypeGrideBinding
import com.drabeza.business.discover.banner.DiscoverBannerImageAdapter
import com.drabeza.business.discoverRank.DiscoverDetailActivity
import com.drabeza.view.banner.OnBannerReleaseListener
import com.youth.banner.indicator.CircleIndicator

class GridTypeViewHolder(
    private val context: Context,
    private val discoverItem: DiscoverItem,
    item: View
) : BaseDataBindingHolder<DiscoverItemTypeGrideBinding>(item), View.OnClickListener,
    OnBannerReleaseListener {

    /**
     * The banner adapter starts with an empty list and gets its data only through update in bind.
     */
    private val bannerImageAdapter = DiscoverBannerImageAdapter(ArrayList())
    private var gridItemAdapter: GridItemAdapter? = null

    init {
        dataBinding?.let {
            it.tvItemTypeName.text = discoverItem.innerTypeName
            // When items is null no adapter is built, so rvBooks has a null adapter until bind
            // receives a non-null list.
            if (discoverItem.items != null)
                gridItemAdapter = GridItemAdapter(context, discoverItem.items)
            val layout =
                GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
            val spacesDecoration = GridSpacesDecoration()
            it.rvBooks.layoutManager = layout
            it.rvBooks.addItemDecoration(spacesDecoration)
            it.rvBooks.adapter = gridItemAdapter
            it.tvViewAll.setOnClickListener {

                DiscoverDetailActivity.start(
                    context,
                    discoverItem.typeId,
                    discoverItem.innerTypeId,
                    discoverItem.innerTypeName, true, true
                )
            }

            if (discoverItem.banners.isNotEmpty()) {
                it.tvBannerType.text = discoverItem.innerTypeName
                it.banner.visibility = View.VISIBLE
                it.tvBannerType.visibility = View.VISIBLE
                // The lifecycle observer, indicator and adapter are attached only for a
                // LifecycleOwner context; otherwise the banner is shown without an adapter until
                // bind sets one.
                if (context is LifecycleOwner) {
                    it.banner.addBannerLifecycleObserver(context)
                        .setIndicator(CircleIndicator(context))
                    it.banner.adapter = bannerImageAdapter
                }
            } else {
                it.banner.visibility = View.GONE
                it.tvBannerType.visibility = View.GONE
            }
        }
    }

    fun bind(discoverItem: DiscoverItem) {
        // The check compares references, not contents. A rebind with the same list instance keeps
        // the current adapter, while a new instance with equal contents still builds a fresh one.
        if (discoverItem.items != null && gridItemAdapter?.list !== discoverItem.items) {
            gridItemAdapter = GridItemAdapter(context, discoverItem.items)
            dataBinding?.rvBooks?.adapter = gridItemAdapter
            // The banner adapter is set here too, even when the context is not a LifecycleOwner.
            dataBinding?.banner?.setAdapter(bannerImageAdapter)
        }
        dataBinding?.let {
            // banners is read without a null check, so it must be non-null.
            if (discoverItem.banners.isEmpty()){
                it.banner.visibility=View.GONE
                it.tvBannerType.visibility =View.GONE
            }else{
                it.banner.visibility=View.VISIBLE
                it.tvBannerType.visibility = View.VISIBLE
                bannerImageAdapter.update(discoverItem.banners)
                // The label now shows the first banner's title, replacing the innerTypeName set in
                // init; the non-empty check above keeps index 0 valid.
                it.tvBannerType.text = discoverItem.banners[0].title
            }
        }
    }

    override fun onClick(v: View) {
    }

    /**
     * Stops the banner when the listener fires; onReStartBanner starts it again.
     */
    override fun onStopBanner() {
        dataBinding?.let {
            it.banner.stop()
        }
    }

    override fun onReStartBanner() {
        dataBinding?.let {
            it.banner.start()
        }
    }
}
