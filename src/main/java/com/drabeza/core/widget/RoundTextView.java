/*
 * A TextView whose background is a GradientDrawable rounded by the rtv_corner_radius attribute, so
 * any background color is painted as a rounded shape.
 */
package com.drabeza.core.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabeza.core.R;

public class RoundTextView extends AppCompatTextView {
    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyleAttr, 0);
        // getDimension returns pixels, and a missing attribute gives a radius of 0, which means
        // square corners.
        float radius = typedArray.getDimension(R.styleable.RoundTextView_rtv_corner_radius, 0.0f);
        // The TypedArray must be recycled after reading and cannot be used afterwards.
        typedArray.recycle();

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        setBackground(gradientDrawable);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The cast holds only while the constructor's GradientDrawable is still the background;
        // another background set later makes it throw ClassCastException. The drawable is
        // recoloured instead of replaced, so the rounding is kept.
        GradientDrawable drawable = (GradientDrawable) getBackground();
        drawable.setColor(color);
    }


}
