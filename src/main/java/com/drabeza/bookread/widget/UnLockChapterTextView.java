/*
 * An unlock button built from an icon and a label inflated from a layout, with setters that change
 * the label text and the icon image.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.bookread.R;

/**
 * 解锁按钮：图标 + 文字（书币/代金券解锁、购买书币）
 */
public class UnLockChapterTextView extends RelativeLayout {

    private TextView tv_type;
    private ImageView iv_icon;

    public UnLockChapterTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_chapter_unlock_text_view, this);
        tv_type = findViewById(R.id.tv_type);
        iv_icon = findViewById(R.id.iv_icon);
        // Marks the whole group clickable, so it takes taps and shows a pressed state as one
        // button.
        setClickable(true);
    }

    public void setText(String name) {
        tv_type.setText(name);
    }

    public void setIcon(@DrawableRes int resId) {
        iv_icon.setImageResource(resId);
    }
}
