/*
 * Holds the carousel row at the top of the discover list: it sizes and wires the banner once, then
 * swaps its images on each bind and lets the adapter stop or restart auto-play.
 */
package com.drabeza.business.discover.holders

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.drabeza.bookread.utils.ScreenExUtils
import com.drabeza.business.R
import com.drabeza.business.bean.response.BannerModel
import com.drabeza.business.discover.banner.DiscoverBannerImageAdapter
import com.drabeza.view.banner.OnBannerReleaseListener
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnBannerReleaseListener {
    private var mBanner: Banner<BannerModel, DiscoverBannerImageAdapter> = itemView.findViewById(R.id.banner)!!

    private val bannerImageAdapter = DiscoverBannerImageAdapter(ArrayList())

    /**
     * Setup runs only when the view's context is a LifecycleOwner. The height is the screen width
     * minus 40dp, times 0.447; for example, 1080px wide at density 3 gives (1080 - 120) * 0.447 =
     * 429px.
     */
    init {
        if (itemView.context is LifecycleOwner){
            mBanner.layoutParams.height = ((ScreenExUtils.getScreenWidth(itemView.context)- ConvertUtils.dp2px(40f))*0.447).toInt()
            mBanner.addBannerLifecycleObserver(itemView.context as LifecycleOwner).setIndicator(CircleIndicator(itemView.context))
            mBanner.setAdapter(bannerImageAdapter)
        }
    }

    fun bindView(banners: List<BannerModel>?) {
        // A null or empty list hides the whole banner.
        if (banners.isNullOrEmpty()) {
            mBanner.visibility = View.GONE
        } else {
            mBanner.visibility = View.VISIBLE
            bannerImageAdapter.update(banners)
        }
    }


    override fun onStopBanner() {
        mBanner.stop()
    }

    override fun onReStartBanner() {
        mBanner.start()
    }
}
