/*
 * Spaces a horizontally scrolling grid whose items fill each column top to bottom. Every row
 * except the bottom one gets a 14dp bottom gap, and every column except the last gets a 12dp right
 * gap.
 */
package com.drabeza.business.discover.holders.gridtype

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils

/**
 * 横向两行排行榜网格的间距：列与列之间、上下两行之间留白
 */
class GridSpacesDecoration : RecyclerView.ItemDecoration() {

    private val columnSpace = ConvertUtils.dp2px(12f)
    private val rowSpace = ConvertUtils.dp2px(14f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val itemCount = parent.adapter?.itemCount ?: 0
        // 横向网格按列排布：同一列的 span 个 item 位置相邻
        val row = position % spanCount
        val column = position / spanCount
        // Example with 7 items and 2 spans: lastColumn = 6 / 2 = 3, so position 5 (row 1, column
        // 2) gets bottom 0 and right 12dp.
        val lastColumn = (itemCount - 1) / spanCount
        outRect.bottom = if (row < spanCount - 1) rowSpace else 0
        outRect.right = if (column < lastColumn) columnSpace else 0
    }
}
