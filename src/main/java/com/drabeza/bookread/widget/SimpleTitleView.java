/*
 * A title bar built as a FrameLayout. The constructors chain to the three-argument one, which
 * reads a title and optional menu text from XML attributes, inflates a layout with a back icon,
 * title and menu text, and wires their clicks. Back taps go to a registered listener or, if none
 * is set, finish the hosting Activity. Setters change the title and menu after construction.
 */
package com.drabeza.bookread.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.drabeza.bookread.R;

/**
 * 简易版的带标题的View
 */
public class SimpleTitleView extends FrameLayout {
    private TextView tvTitle;
    private TextView tvMenu;
    private OnBackClickListener mOnBackClickListener;
    private OnMenuClickListener mOnMenuClickListener;

    public SimpleTitleView(Context context) {
        this(context, null);
    }

    public SimpleTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reading through the theme with defStyleAttr lets a style supply defaults; the array is
        // recycled once both strings are copied out.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SimpleTitleView, defStyleAttr, 0);

        String title = typedArray.getString(R.styleable.SimpleTitleView_stv_title);
        String menuText = typedArray.getString(R.styleable.SimpleTitleView_stv_menu_text);
        typedArray.recycle();

        // Passing this as the root attaches the layout's children directly, so the findViewById
        // lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.layout_simple_title, this);

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvMenu = findViewById(R.id.tv_menu);
        // The menu gets a click handler only when menu text is given, so a menu later shown
        // through setMenuVisible ignores taps.
        if (TextUtils.isEmpty(menuText)) {
            tvMenu.setVisibility(GONE);
        } else {
            tvMenu.setVisibility(VISIBLE);
            tvMenu.setText(menuText);
            tvMenu.setOnClickListener(this::onRightClicked);
        }

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

        setBackgroundColor(ContextCompat.getColor(context, R.color.main_back_ground));
        // Sets the minimum height to 44dp, converted to pixels for the screen density.
        setMinimumHeight(ConvertUtils.dp2px(44));
    }

    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }

    public void setTitle(@StringRes int titleRes) {
        this.tvTitle.setText(titleRes);
    }

    public void setMenuVisible(int visibility) {
        this.tvMenu.setVisibility(visibility);
    }

    public void setMenuText(String menuText) {
        this.tvMenu.setText(menuText);
    }

    /**
     * With no listener this needs the view's context to be an Activity for the cast to succeed.
     */
    public void onBackClicked(View v) {
        if (mOnBackClickListener != null) {
            mOnBackClickListener.onBackClick();
        } else {
            ((Activity) v.getContext()).finish();
        }
    }

    /**
     * Menu taps do nothing unless a listener has been set.
     */
    public void onRightClicked(View v) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onMenuClick();
        }
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.mOnBackClickListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.mOnMenuClickListener = listener;
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }
}
