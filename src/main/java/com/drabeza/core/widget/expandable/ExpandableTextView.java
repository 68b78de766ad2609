/*
 * A text view that starts at three lines and switches between three lines and no limit on each
 * tap.
 */
package com.drabeza.core.widget.expandable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的简介：收起时显示 3 行，点击展开或收起
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    /**
     * Starts as false, matching the three-line limit the constructor sets.
     */
    private boolean mExpanded;

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            // Integer.MAX_VALUE removes the line limit while expanded.
            setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    public void setContent(String content) {
        setText(content);
    }
}
