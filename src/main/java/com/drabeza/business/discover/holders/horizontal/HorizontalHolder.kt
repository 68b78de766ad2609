/*
 * Shows one discover section as a titled horizontal row of books, with an optional banner strip.
 * The constructor does all one-time setup from the DiscoverItem it receives: the title, the
 * view-all click, the book RecyclerView, and the banner view's lifecycle observer, indicator and
 * adapter. bind later pushes banner data into the shared bannerImageAdapter and toggles the banner
 * area, so the banner view must already hold that adapter from init for updates to appear.
 */
package com.drabeza.business.discover.holders.horizontal

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.drabeza.business.bean.response.BannerModel
import com.drabeza.business.bean.response.BookItem
import com.drabeza.business.bean.response.DiscoverItem
import com.drabeza.business.databinding.ItemHorizontalListBinding
import com.drabeza.business.discover.banner.DiscoverBannerImageAdapter
import com.drabeza.business.discoverRank.DiscoverDetailActivity
import com.youth.banner.indicator.CircleIndicator

class HorizontalHolder(private val context: Context,
                       view: View,
                       private val discoverItem: DiscoverItem) : BaseDataBindingHolder<ItemHorizontalListBinding>(view) {
    /**
     * Stays null when the item has no books, and then the row gets no adapter or layout manager at
     * all.
     */
    private var horizontalBookItemAdapter: HorizontalBookItemAdapter? = null
    private val bannerImageAdapter: DiscoverBannerImageAdapter = DiscoverBannerImageAdapter(mutableListOf())

    init {
        dataBinding?.let { binding ->
            binding.tvItemTypeName.text = discoverItem.innerTypeName
            // The click reads the item captured at construction, not the one later passed to bind.
            binding.tvViewAll.setOnClickListener {
                DiscoverDetailActivity.start(context,
                        discoverItem.typeId,
                        discoverItem.innerTypeId, discoverItem.innerTypeName, isShowStar = false, isShowRankIcon = false)
            }

            //添加一个 每本书之间的间距？

            if (discoverItem.items != null) {
                horizontalBookItemAdapter = HorizontalBookItemAdapter(discoverItem.items as MutableList<BookItem>, context, true)
                // The spacing decoration is given the book count of this same list.
                val decoration = HorizontalSpacesDecoration(discoverItem.items.size)
                binding.rvBooks.addItemDecoration(decoration)
                binding.rvBooks.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.rvBooks.adapter = horizontalBookItemAdapter
            }

            //初始化banner
            if (discoverItem.banners.isNotEmpty()) {
                binding.rlBanner.visibility = View.VISIBLE
                // The banner is wired only when the context is a LifecycleOwner, so the banner can
                // follow that owner's lifecycle; otherwise the strip is made visible but gets no
                // adapter here.
                if (context is LifecycleOwner) {
                    binding.banner.addBannerLifecycleObserver(context)
                            .setIndicator(CircleIndicator(context))
                            .adapter = bannerImageAdapter
                }
            } else {
                binding.rlBanner.visibility = View.GONE
            }


        }
    }

    /**
     * Refreshes only the banner; the book row keeps the list from construction. The strip title
     * comes from the first banner, e.g. banners [A, B] show A's title.
     */
    fun bind(discoverItem: DiscoverItem) {
        dataBinding?.let {binding ->
            if (discoverItem.banners.isNotEmpty()) {
                //有banner的情况
                bannerImageAdapter.update(discoverItem.banners)

                binding.tvBannerType.text = discoverItem.banners[0].title
                binding.rlBanner.visibility = View.VISIBLE
            } else {
                binding.rlBanner.visibility = View.GONE
            }
        }
    }


}
