/*
 * Turns each banner model into a carousel slide: an inflated image layout whose cover is loaded
 * with rounded corners and a default drawable passed along.
 */
package com.drabeza.business.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.drabeza.business.R
import com.drabeza.business.bean.response.BannerModel
import com.drabeza.core.exts.loadRoundImage
import com.youth.banner.adapter.BannerAdapter

class MineBannerAdapter(data: MutableList<BannerModel>) : BannerAdapter<BannerModel, MineBannerAdapter.ImageHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // The parent is passed so layout params resolve, but the view is not attached, because the
        // adapter attaches it itself.
        return ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mine_banner, parent, false))
    }

    override fun onBindView(holder: ImageHolder, data: BannerModel, position: Int, size: Int) {
        // Six dp is converted to pixels by screen density, so at density 3 the corner radius
        // becomes 18px.
        holder.imageView.loadRoundImage(holder.imageView.context, data.cover, ConvertUtils.dp2px(6f), R.drawable.def_small_banner)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * If the layout lacks iv_image, the !! throws here when the holder is created, not later
         * at bind time.
         */
        var imageView: ImageView = view.findViewById(R.id.iv_image)!!
    }
}
