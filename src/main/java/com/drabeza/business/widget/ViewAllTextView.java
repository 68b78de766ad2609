/*
 * Compound view that fills itself from the layout_drawable_text layout; each constructor calls
 * initView after super, so the children are inflated whichever way the view is built.
 */
package com.drabeza.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabeza.business.R;

public class ViewAllTextView extends ConstraintLayout {

    public ViewAllTextView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ViewAllTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewAllTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views directly as children of this
        // ConstraintLayout.
        inflate(context, R.layout.layout_drawable_text, this);
    }


}
