/*
 * An overlay that switches between a loading animation and an empty or error panel with a message
 * and an optional action button. The state is chosen by the string code passed to showEmptyView.
 * Hiding with GONE fades out over 300 ms before the visibility is applied. Any other visibility
 * cancels a pending fade. setVisibilityGone only stops the animation and hides the loading part;
 * the overlay itself stays as it is.
 */
package com.drabeza.bookread.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.drabeza.bookread.R;

/**
 * 加载、空数据与错误提示布局
 */
public class EmptyErrorView extends FrameLayout {
    /**
     * The codes are compared with equals in showEmptyView. Any value other than "0", "2" or "3",
     * including this one, takes the error branch.
     */
    public static final String SHOW_ERROR_VIEW = "1";
    public static final String SHOW_EMPTY_VIEW = "0";
    public static final String SHOW_LOADING = "2";
    public static final String SHOW_LOADING_TRANSPARENT = "3";
    LinearLayout llEmptyContainer;
    ImageView ivEmpty;
    TextView tvEmpty;
    TextView btnAction;
    LinearLayout llLoadingContainer;
    ImageView ivLoading;
    TextView tvTips;
    /**
     * Used to resolve the default empty and network-error strings.
     */
    private Context context;

    public EmptyErrorView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_empty_error, this);
        initIDs();
    }

    private void initIDs() {
        llEmptyContainer = findViewById(R.id.ll_empty_container);
        ivEmpty = findViewById(R.id.iv_empty);
        tvEmpty = findViewById(R.id.tv_empty);
        btnAction = findViewById(R.id.btn_action);
        llLoadingContainer = findViewById(R.id.ll_loading_container);
        ivLoading = findViewById(R.id.iv_loading);
        tvTips = findViewById(R.id.tv_tips);
    }

    public void setEmptyImageResource(int resId) {
        ivEmpty.setImageResource(resId);
    }

    public void setTipView(String tips) {
        tvEmpty.setText(tips);
    }

    public void setActionText(String actionText) {
        btnAction.setText(actionText);
    }

    public void setActionText(int actionText) {
        btnAction.setText(actionText);
    }

    public void setHideActionText() {
        btnAction.setVisibility(GONE);
    }

    public void setShowActionText() {
        btnAction.setVisibility(VISIBLE);
    }

    @NonNull
    public ImageView getIvEmpty() {
        return ivEmpty;
    }

    @NonNull
    public TextView getTvEmpty() {
        return tvEmpty;
    }

    @NonNull
    public TextView getBtnAction() {
        return btnAction;
    }

    /**
     * Set only when a loading code is shown, so it stays null until then.
     */
    private AnimationDrawable mLoadingDrawable;

    /**
     * 停止加载动画并隐藏加载布局
     */
    public void setVisibilityGone() {
        // Guarded because the loading state may never have been shown.
        if (mLoadingDrawable != null) {
            mLoadingDrawable.stop();
        }
        llLoadingContainer.setVisibility(GONE);
    }

    /**
     * 根据状态码显示空数据、加载中或错误视图
     */
    public void showEmptyView(String tipMessage, String errorCode) {
        // errorCode must not be null, since equals is called on it. The empty state hides the
        // action button and falls back to the no-content text when the tip is null or empty.
        if (errorCode.equals(SHOW_EMPTY_VIEW)) {
            llLoadingContainer.setVisibility(GONE);
            llEmptyContainer.setVisibility(VISIBLE);
            btnAction.setVisibility(GONE);
            if (!TextUtils.isEmpty(tipMessage)) {
                tvEmpty.setText(tipMessage);
            } else {
                tvEmpty.setText(context.getString(R.string.txt_no_content));
            }
        } else {
            if (errorCode.equals(SHOW_LOADING)) {
                llLoadingContainer.setVisibility(VISIBLE);
                llEmptyContainer.setVisibility(GONE);
                // Assumes the loading image's drawable is an AnimationDrawable. The drawable is
                // fetched again on each show.
                mLoadingDrawable = (AnimationDrawable) ivLoading.getDrawable();
                mLoadingDrawable.start();
            } else if (errorCode.equals(SHOW_LOADING_TRANSPARENT)) {
                // The transparent variant also clears the background. No other code path here
                // restores it.
                setBackgroundColor(ContextCompat.getColor(Utils.getApp(), R.color.transparent));
                llLoadingContainer.setVisibility(VISIBLE);
                llEmptyContainer.setVisibility(GONE);
                mLoadingDrawable = (AnimationDrawable) ivLoading.getDrawable();
                mLoadingDrawable.start();
            } else {
                // The error state shows the action button and falls back to the network-error
                // text.
                llLoadingContainer.setVisibility(GONE);
                llEmptyContainer.setVisibility(VISIBLE);
                btnAction.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(tipMessage)) {
                    tvEmpty.setText(tipMessage);
                } else {
                    tvEmpty.setText(context.getString(R.string.txt_net_is_error));
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // GONE fades alpha to 0 over 300 ms, then applies GONE and resets alpha to 1 so the next
        // show is opaque. INVISIBLE and VISIBLE apply at once.
        if (GONE == visibility) {
            animate().setDuration(300).alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    EmptyErrorView.super.setVisibility(visibility);
                    setAlpha(1);
                }
            });
        } else {
            // 取消未完成的淡出，免得结束时又把视图隐藏
            animate().setListener(null).cancel();
            // Restores full opacity in case a cancelled fade stopped partway.
            setAlpha(1);
            super.setVisibility(visibility);
        }
    }
}
