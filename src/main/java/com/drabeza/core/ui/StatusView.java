/*
 * A centred vertical layout holding a spinner, an image and a text. It covers a page to show a
 * loading, empty or error state, and showContent hides the whole view again. Every show call sets
 * the visibility of all three children, treating resource id 0 as "none", so each call fully
 * replaces the previous state. Tapping the view calls the retry listener only while the spinner is
 * hidden.
 */
package com.drabeza.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 页面状态：加载中、空数据、错误（点击重试）、内容
 */
public class StatusView extends LinearLayout {
    private final ProgressBar mLoading;
    private final ImageView mImage;
    private final TextView mText;
    private OnRetryListener mOnRetryListener;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mLoading = new ProgressBar(context);
        mImage = new ImageView(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mLoading);
        addView(mImage);
        addView(mText);
        // Setting a click listener also makes the whole view clickable, so while it is visible it
        // takes taps meant for views beneath it.
        setOnClickListener(v -> {
            // A tap while loading does nothing, and a tap with no listener set does nothing.
            if (mOnRetryListener != null && mLoading.getVisibility() != VISIBLE) {
                mOnRetryListener.onRetry(v);
            }
        });
        // Starts out GONE until one of the show methods is called.
        showContent();
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showLoading() {
        show(true, 0, 0);
    }

    public void showEmpty(@StringRes int text, @DrawableRes int image) {
        show(false, text, image);
    }

    public void showError(@StringRes int text) {
        show(false, text, 0);
    }

    private void show(boolean loading, @StringRes int text, @DrawableRes int image) {
        setVisibility(VISIBLE);
        mLoading.setVisibility(loading ? VISIBLE : GONE);
        // Id 0 means no image. For example, showError passes 0 here, so the image is hidden while
        // its earlier drawable stays set but unseen.
        mImage.setVisibility(image != 0 ? VISIBLE : GONE);
        if (image != 0) {
            mImage.setImageResource(image);
        }
        mText.setVisibility(text != 0 ? VISIBLE : GONE);
        if (text != 0) {
            mText.setText(text);
        }
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    public interface OnRetryListener {
        void onRetry(View view);
    }
}
