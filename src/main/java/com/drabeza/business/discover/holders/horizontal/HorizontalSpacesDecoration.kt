/*
 * Puts a 12dp gap to the right of each book in a horizontal list except the last one.
 */
package com.drabeza.business.discover.holders.horizontal

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils

/**
 * 横向书籍列表的间距：每本书之间留白，最后一本右侧不留
 */
class HorizontalSpacesDecoration(private val itemCount: Int) : RecyclerView.ItemDecoration() {

    private val space = ConvertUtils.dp2px(12f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // The last index comes from the count given at construction rather than from the adapter,
        // so that count decides which item loses the gap.
        outRect.right = if (position < itemCount - 1) space else 0
    }
}
