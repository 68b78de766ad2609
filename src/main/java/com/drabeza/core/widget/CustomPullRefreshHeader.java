/*
 * Pull-to-refresh header for SmartRefreshLayout that stacks two centred ImageViews: one shows a
 * frame chosen from the pull distance, the other plays a frame animation while refreshing.
 * onStateChanged() shows one view and hides the other for the idle, pull-down and refreshing
 * states. onMoving() swaps the pull frame, onStartAnimator() starts the animation and records the
 * start time, and onFinish() uses that time to keep the animation running for a minimum span
 * before stopping it.
 */
package com.drabeza.core.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.drabeza.core.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CustomPullRefreshHeader extends FrameLayout implements RefreshHeader {



    private ImageView mRefreshView;
    private ImageView mPullView;
    private AnimationDrawable mRefreshDrawable;
    private long startTime;

    public CustomPullRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public CustomPullRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomPullRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The header is at least 48dp tall.
        setMinimumHeight(ConvertUtils.dp2px(48));
        mRefreshView = new ImageView(context);
        mPullView = new ImageView(context);
        mRefreshView.setImageResource(R.drawable.refresh_anim_list);
        // The resource must be an animation-list, because its drawable is cast to
        // AnimationDrawable here and started later.
        mRefreshDrawable = (AnimationDrawable) mRefreshView.getDrawable();
        LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(mRefreshView,lp);
        addView(mPullView,lp);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The header is translated along with the content.
        return SpinnerStyle.Translate;
    }
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Scales the pull ratio to a step count; for example, percent 0.6 gives 60 / 3 = 20.
        int progress = (int) (percent * 100) / 3;
        int resId ;
        // Steps 0 to 15 show the first frame, 16 to 35 map to frames 0 to 19, and anything above
        // shows the last frame.
        if (progress < 16){
            resId = R.drawable.ic_pull_0;
        }else if (progress >= 16 && progress <= 35){
            // Looked up by resource name; for example, step 20 gives ic_pull_4, and step 35 gives
            // ic_pull_19.
            resId = ResourceUtils.getDrawableIdByName("ic_pull_" + (progress - 16));
        }else {
            resId = R.drawable.ic_pull_19;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        mPullView.setBackground(drawable);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mRefreshDrawable.start();
        // Recorded so onFinish() can measure how long the animation has run.
        startTime = System.currentTimeMillis();
    }


    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        long elapsedTime = System.currentTimeMillis() - startTime;
        // minimum time the refresh animation keeps running
        long minAnimationTime = 1808L;
        // Remaining time needed to reach the minimum; for example, after 800 ms this is 1008 ms.
        long delayTime = minAnimationTime - elapsedTime;
        if (delayTime > 0){
            // Stops the animation only after the minimum time has passed, so a quick refresh still
            // shows the full animation span.
            mRefreshView.postDelayed(() -> {
                mRefreshDrawable.stop();
            },delayTime);
        }else {
            mRefreshDrawable.stop();
        }

       // The return value is how long the layout waits before closing the header; it is the
       // remaining time plus 100 ms, for example 1108 when 1008 ms remain, or 0 when the minimum
       // has already passed.
       return  delayTime>0?((int)delayTime+100):0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mPullView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
                break;
            case Refreshing:
                mRefreshView.setVisibility(View.VISIBLE);
                mPullView.setVisibility(View.GONE);
                break;
            default:
        }
    }
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }



}
