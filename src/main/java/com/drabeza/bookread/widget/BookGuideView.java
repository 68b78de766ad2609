/*
 * Overlay for first-time reading that shows either the vertical-swipe hint or the tap-to-turn
 * hint, depending on the page mode passed to show. It starts hidden and covers the page while
 * shown. It hides itself when the first touch is released, recording in BookConfig that the tips
 * were seen.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.page.PageMode;

/**
 * 首次阅读的操作引导：滚动模式提示上下滑动，翻页模式提示点击左右翻页、中间呼出菜单。点击任意处关闭。
 */
public class BookGuideView extends FrameLayout {

    private View mVerticalGuide;
    private View mHorizontalGuide;
    private int mPageMode;

    public BookGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_book_guide, this);
        mVerticalGuide = findViewById(R.id.ll_guide_vertical);
        mHorizontalGuide = findViewById(R.id.ll_guide_horizontal);
        setVisibility(GONE);
    }

    public void setTopPadding(int padding) {
        setPadding(0, padding, 0, 0);
    }

    /**
     * 按翻页模式显示引导
     */
    public void show(int pageMode) {
        mPageMode = pageMode;
        boolean isScroll = pageMode == PageMode.SCROLL;
        mVerticalGuide.setVisibility(isScroll ? VISIBLE : GONE);
        mHorizontalGuide.setVisibility(isScroll ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * The vertical tip flag is always cleared. The horizontal one is cleared only when the guide
     * was shown for a mode other than SCROLL.
     */
    private void dismiss() {
        setVisibility(GONE);
        BookConfig.get().setVBookGuideTips(false);
        if (mPageMode != PageMode.SCROLL) {
            BookConfig.get().setHBookGuideTips(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event, so no touch reaches the page behind while the guide is up.
        // Closing waits for ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }
}
