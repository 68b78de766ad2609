/*
 * A pull-to-refresh header for SmartRefreshLayout with two images stacked in the centre: a static
 * pull icon and a frame-by-frame refresh animation. onStateChanged shows the pull icon while idle
 * or pulling and swaps to the animation while refreshing. onStartAnimator starts the frames and
 * records the start time. onFinish then makes the animation play for at least one second before it
 * stops.
 */
package com.drabeza.business.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.drabeza.business.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class INovelPullRefreshHeader extends FrameLayout implements RefreshHeader {

    private AnimationDrawable mRefreshDrawable;
    private ImageView mRefreshView;
    private ImageView mPullView;
    /**
     * Stays 0 until onStartAnimator runs. If onFinish comes first, timeLeft is strongly negative,
     * so the animation stops at once and 0 is returned.
     */
    private long startTime;
    private long endTime;

    public INovelPullRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public INovelPullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public INovelPullRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setMinimumHeight(ConvertUtils.dp2px(48));
        mRefreshView = new ImageView(context);
        mPullView = new ImageView(context);
        mPullView.setImageResource(R.drawable.ic_pull_0);
        mRefreshView.setImageResource(R.drawable.refresh_anim_list);
        // The cast assumes refresh_anim_list is an animation-list drawable; any other drawable
        // type throws a ClassCastException here.
        mRefreshDrawable = (AnimationDrawable) mRefreshView.getDrawable();

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(mRefreshView, params);
        // The pull icon is added last, so it is drawn on top where the two images overlap.
        addView(mPullView, params);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header down together with the content instead of leaving it fixed
        // behind it.
        return SpinnerStyle.Translate;
    }


    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        mRefreshDrawable.start();
        startTime = System.currentTimeMillis();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // 刷新动画至少播放 1s，未满时延迟停止
        long timeLeft = 1 * 1000 - (System.currentTimeMillis() - startTime);
        if (timeLeft > 0) {
            mRefreshView.postDelayed(() -> {
                mRefreshDrawable.stop();
            }, timeLeft);
        } else {
            mRefreshDrawable.stop();
        }
        // The returned value is how many milliseconds the layout waits before closing the header.
        // Example: if refreshing began 400 ms ago, timeLeft = 600, the stop is posted for 600 ms,
        // and 700 is returned, adding a 100 ms margin. After 1200 ms, timeLeft = -200, so it stops
        // now and returns 0.
        return timeLeft > 0 ? (int) (timeLeft + 100) : 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Other states, such as ReleaseToRefresh or RefreshFinish, leave the visibility as it was.
        // This keeps the animation showing through the finishing phase until the header closes.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mPullView.setVisibility(VISIBLE);
                mRefreshView.setVisibility(GONE);
                break;
            case Refreshing:
                mRefreshView.setVisibility(VISIBLE);
                mPullView.setVisibility(GONE);
                break;
        }
    }

}
