/*
 * Fills each banner slot from a BannerModel: the cover is loaded into the holder's image view with
 * a 6dp corner radius and the def_small_banner drawable, and a tap passes the model's cmd to
 * NovelSchemeRouter. update replaces the banner's list through the library's setDatas.
 */
package com.drabeza.business.discover.banner

import com.blankj.utilcode.util.ConvertUtils
import com.drabeza.business.R
import com.drabeza.business.bean.response.BannerModel
import com.drabeza.core.exts.loadRoundImage
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * 发现页轮播图：显示封面，点击按 cmd 跳转
 */
class DiscoverBannerImageAdapter(data: List<BannerModel>) : BannerImageAdapter<BannerModel>(data) {

    override fun onBindView(holder: BannerImageHolder, data: BannerModel, position: Int, size: Int) {
        holder.imageView.loadRoundImage(
            holder.imageView.context,
            data.cover,
            ConvertUtils.dp2px(6f),
            R.drawable.def_small_banner
        )
        // The listener is replaced on each bind, so a recycled holder routes with the cmd of the
        // model it now shows.
        holder.itemView.setOnClickListener {
            NovelSchemeRouter.navigation(it.context, data.cmd)
        }
    }

    fun update(list: List<BannerModel>) {
        setDatas(list)
    }
}
