/*
 * Gives every tag the same 8dp gap on its right and bottom, whatever its position, so tags in the
 * last column and row carry it too.
 */
package com.drabeza.business.discover.holders.genres

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils

/**
 * 分类标签（两行横向交错排布）的间距：标签右侧与下方留白
 */
class FlexSpacesDecoration : RecyclerView.ItemDecoration() {

    private val space = ConvertUtils.dp2px(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = space
        outRect.bottom = space
    }
}
