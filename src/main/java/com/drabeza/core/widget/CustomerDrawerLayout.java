/*
 * A DrawerLayout that adds no behaviour of its own; it offers only the (Context, AttributeSet)
 * constructor that XML inflation calls.
 */
package com.drabeza.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 书籍详情页的侧滑目录容器
 */
public class CustomerDrawerLayout extends DrawerLayout {

    public CustomerDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
