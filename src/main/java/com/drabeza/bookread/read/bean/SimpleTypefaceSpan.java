/*
 * Applies one fixed Typeface to the spanned text, both while it is measured for layout and while
 * it is drawn.
 */
package com.drabeza.bookread.read.bean;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class SimpleTypefaceSpan extends MetricAffectingSpan {
    private final Typeface mTypeface;

    public SimpleTypefaceSpan(Typeface typeface) {
        mTypeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring with the same typeface as drawing keeps line widths in step with the drawn
        // glyphs.
        paint.setTypeface(mTypeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(mTypeface);
    }
}
