/*
 * Gives every RecyclerView item a top offset of vSpacing and sets no other offset.
 */
package com.drabeza.core.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;//每行个数
    private int spacing;
    private int vSpacing;
    private boolean includeEdge;

    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        // The three-argument form uses spacing as the vertical spacing too.
        this(spanCount, spacing, spacing, includeEdge);
    }

    public GridItemDecoration(int spanCount, int spacing, int vSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.vSpacing = vSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //上下不要去掉两端间隔
        outRect.top = vSpacing;
    }
}
