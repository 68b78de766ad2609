/*
 * Adds a touch-feedback background to the left and right views that TransparentBarStyle builds.
 * When the theme defines selectableItemBackground, that drawable is set as each side view's
 * background; otherwise the parent's views are returned unchanged.
 */
package com.drabeza.core.titlebar.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

public class RippleBarStyle extends TransparentBarStyle {

    @Override
    public TextView createLeftView(Context context) {
        TextView leftView = super.createLeftView(context);
        Drawable rippleDrawable = getRippleDrawable(context);
        if (rippleDrawable != null) {
            setViewBackground(leftView, rippleDrawable);
        }
        return leftView;
    }

    @Override
    public TextView createRightView(Context context) {
        TextView rightView = super.createRightView(context);
        Drawable rippleDrawable = getRippleDrawable( context);
        if (rippleDrawable != null) {
            setViewBackground(rightView, rippleDrawable);
        }
        return rightView;
    }

    /**
     * 获取背动画：
     */
    public Drawable getRippleDrawable(Context context) {
        // With resolveRefs set to true, resolveAttribute follows attribute references so
        // resourceId names the final drawable. It returns false when the theme lacks the
        // attribute, and the method then returns null.
        TypedValue typedValue = new TypedValue();
        //获取属性值
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                typedValue, true)) {
                return getDrawableResources(context,typedValue.resourceId);
        }
        return null;
    }
}
