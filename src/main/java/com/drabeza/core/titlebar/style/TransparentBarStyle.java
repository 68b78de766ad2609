/*
 * Supplies the views, background and paddings for a title bar with a transparent background. The
 * left, title and right views all come from createTextView, which makes a centred single-line
 * TextView, so a subclass can restyle all three by overriding that one method. The divider is a
 * view that is GONE. The paddings are fixed dp values converted to pixels by ConvertUtils. The two
 * protected helpers let subclasses set backgrounds and load drawables by resource id.
 */
package com.drabeza.core.titlebar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;

import com.drabeza.core.titlebar.ITitleBarStyle;

/**
 * 透明背景的标题栏样式
 */
public class TransparentBarStyle implements ITitleBarStyle {

    @Override
    public TextView createLeftView(Context context) {
        return createTextView(context);
    }

    @Override
    public TextView createTitleView(Context context) {
        return createTextView(context);
    }

    @Override
    public TextView createRightView(Context context) {
        return createTextView(context);
    }

    @Override
    public Drawable createBackgroundDrawable(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public View createLineView(Context context) {
        View line = new View(context);
        // GONE rather than INVISIBLE, so the divider takes up no height in the bar.
        line.setVisibility(View.GONE);
        return line;
    }

    @Override
    public int createHorizontalPadding(Context context) {
        // Converts 12dp to pixels at the device density, e.g. 36px on a screen with density 3.0.
        return ConvertUtils.dp2px(12);
    }

    @Override
    public int createVerticalPadding(Context context) {
        return ConvertUtils.dp2px(10);
    }

    protected TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        return textView;
    }

    protected void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    protected Drawable getDrawableResources(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
