/*
 * Shows a discover section as a horizontal list of books through OtherBookItemAdapter, plus an
 * optional banner strip. Setup in init comes from the DiscoverItem fixed at construction, while
 * bind later refreshes just the banner from whichever item it is handed. A null book list becomes
 * an empty list, so the RecyclerView always gets an adapter and layout manager.
 */
package com.drabeza.business.discover.holders.other

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.drabeza.business.bean.response.BannerModel
import com.drabeza.business.bean.response.BookItem
import com.drabeza.business.bean.response.DiscoverItem
import com.drabeza.business.databinding.OtherBookTypeBinding
import com.drabeza.business.discover.banner.DiscoverBannerImageAdapter
import com.drabeza.business.discover.holders.horizontal.HorizontalBookItemAdapter
import com.drabeza.business.discover.holders.horizontal.HorizontalSpacesDecoration
import com.drabeza.business.discoverRank.DiscoverDetailActivity
import com.youth.banner.indicator.CircleIndicator

class HorizNoScoreViewHolder(private val context: Context, view: View,private val currItem: DiscoverItem)
    : BaseDataBindingHolder<OtherBookTypeBinding>(view) {

    /**
     * Always set in init, backed by the item's books or by an empty list when they are null.
     */
    private var adapter: OtherBookItemAdapter? = null
    private var horizontalBookItemAdapter: HorizontalBookItemAdapter? = null
    private val bannerImageAdapter: DiscoverBannerImageAdapter = DiscoverBannerImageAdapter(mutableListOf())

    init {
        dataBinding?.let { binding ->
            binding.tvItemTypeName.text = currItem.innerTypeName
            // Opens the detail screen for this section's type and inner type, with stars and rank
            // icons hidden, using the item captured at construction.
            binding.tvViewAll.setOnClickListener {
                DiscoverDetailActivity.start(context,
                        currItem.typeId,
                        currItem.innerTypeId, currItem.innerTypeName, isShowStar = false, isShowRankIcon = false)
            }
            adapter = OtherBookItemAdapter(currItem.items as MutableList<BookItem>? ?: mutableListOf(), context)
            // With no book list the decoration is still told 2 items, e.g. items null gives
            // HorizontalSpacesDecoration(2) while an empty list gives 0.
            val decoration = HorizontalSpacesDecoration(currItem.items?.size ?: 2)
            binding.rvBooks.addItemDecoration(decoration)

            binding.rvBooks.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            binding.rvBooks.adapter = adapter

            //初始化banner
            if (currItem.banners.isNotEmpty()) {
                binding.rlBanner.visibility = View.VISIBLE
                // Attaching the observer, indicator and adapter needs a LifecycleOwner context;
                // otherwise the strip is shown but gets no adapter here.
                if (context is LifecycleOwner) {
                    binding.banner.addBannerLifecycleObserver(context)
                            .setIndicator(CircleIndicator(context))
                            .adapter = bannerImageAdapter
                }
            } else {
                binding.rlBanner.visibility = View.GONE
            }

            horizontalBookItemAdapter = HorizontalBookItemAdapter(currItem.items as MutableList<BookItem>? ?: mutableListOf(), context, true)



        }
    }

    /**
     * Unlike init, this also shows or hides tvBannerType together with rlBanner, and takes its
     * text from banners[0]. The book adapter is left as built in init.
     */
    fun bind(discoverItem: DiscoverItem) {
        dataBinding?.let {binding ->
            if (discoverItem.banners.isNotEmpty()) {
                //有banner的情况
                binding.rlBanner.visibility = View.VISIBLE
                bannerImageAdapter.update(discoverItem.banners)

                binding.tvBannerType.text = discoverItem.banners[0].title
                binding.tvBannerType.visibility = View.VISIBLE
            } else {
                binding.rlBanner.visibility = View.GONE
                binding.tvBannerType.visibility = View.GONE
            }
        }
    }
}
