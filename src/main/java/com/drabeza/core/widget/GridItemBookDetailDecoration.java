/*
 * Adds spacing around grid RecyclerView items. The horizontal spacing is split across the columns
 * so that every column's left plus right offset adds up to the same total, which keeps the cells
 * the same width. The column comes from the adapter position modulo spanCount, which assumes each
 * item takes one span.
 */
package com.drabeza.core.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemBookDetailDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;//每行个数
    private int spacing;
    private int vSpacing;
    private boolean includeEdge;

    public GridItemBookDetailDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    public GridItemBookDetailDecoration(int spanCount, int spacing, int vSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.vSpacing = vSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // spanCount must be positive, because zero makes this modulo and the divisions below throw
        // ArithmeticException.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30. Each sums to 40, and both outer edges get the full 30. Integer division
            // drops any remainder when spacing isn't a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets top space, while every row gets bottom space, so the gap
            // between rows is vSpacing and not twice that.
            if (position < spanCount) { // top edge
                outRect.top = vSpacing;
            }
            outRect.bottom = vSpacing; // item bottom
        } else {
            // With spanCount 3 and spacing 30, the columns get 0/20, 10/10 and 20/0. Each sums to
            // 20, and the outer columns sit flush with the edges.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)

            // Only rows after the first get top space, so the grid has no gap above or below it.
            if (position >= spanCount) {
                outRect.top = vSpacing; // item top
            }
        }
    }
}
