/*
 * Binds each CategoryList into an item_genres_index row showing name, intro, read count and a
 * rounded cover. The row's layout position picks both the rank badge and the extra top padding of
 * the first row.
 */
package com.drabeza.business.genres

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabeza.business.R
import com.drabeza.business.bean.response.CategoryList
import com.drabeza.core.exts.loadRoundImage

class GenresIndexAdapter(data: ArrayList<CategoryList>?) : BaseQuickAdapter<CategoryList, BaseViewHolder>(R.layout.item_genres_index, data) {

    private var mHasMoreData = false
    private lateinit var mGenresName: String
    /**
     * Rank badges indexed by layout position: position 0 shows the first badge and position 9 the
     * tenth. Rows from position 10 on get no badge.
     */
    val mOrderResArr = intArrayOf(
        R.drawable.ic_genres_order_1,
        R.drawable.ic_genres_order_2,
        R.drawable.ic_genres_order_3,
        R.drawable.ic_genres_order_4,
        R.drawable.ic_genres_order_5,
        R.drawable.ic_genres_order_6,
        R.drawable.ic_genres_order_7,
        R.drawable.ic_genres_order_8,
        R.drawable.ic_genres_order_9,
        R.drawable.ic_genres_order_10
    )
    /**
     * Converted to pixels once, when the adapter is built.
     */
    private var mPadding = ConvertUtils.dp2px(2.5f)

    fun setGenresName(genresName: String) {
        mGenresName = genresName
    }

    fun setHasMoreData(hasMoreData: Boolean) {
        mHasMoreData = hasMoreData
    }

    override fun convert(holder: BaseViewHolder, bookItem: CategoryList) {
        val ivOrder = holder.getView<ImageView>(R.id.iv_order)
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvIntro = holder.getView<TextView>(R.id.tv_intro)
        val tvCount = holder.getView<TextView>(R.id.tv_count)
        val clContent = holder.getView<View>(R.id.cl_content)
        // Both branches set padding because row views are recycled. Without the reset, a reused
        // first-row view would keep its top gap further down the list.
        if (holder.layoutPosition <= 0) {
            clContent.setPadding(0, mPadding, 0, 0)
        } else {
            clContent.setPadding(0, 0, 0, 0)
        }
        //名字
        tvName.text = bookItem.bookName
        //简介
        tvIntro.text = bookItem.intro
        //在读人数
        tvCount.text = bookItem.nowReadCount
        //封面
        ivCover.loadRoundImage(
            ivCover.context,
            bookItem.cover,
            ConvertUtils.dp2px(3f)
        )
        //设置顺序
        if (holder.layoutPosition < mOrderResArr.size) {
            // Position 12 fails the check 12 < 10, so the index never leaves the array.
            ivOrder.visibility = View.VISIBLE
            ivOrder.setImageResource(mOrderResArr[holder.layoutPosition])
        } else {
            // Hiding the badge here stops a recycled top-ten view from still showing its old
            // badge.
            ivOrder.visibility = View.GONE
        }
    }
}
