/*
 * Contract for a title bar style; each method builds one part of the bar (its three text views,
 * background, line view or padding) from the given Context.
 */
package com.drabeza.core.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public interface ITitleBarStyle {
    TextView createLeftView(Context context);

    TextView createTitleView(Context context);

    TextView createRightView(Context context);

    Drawable createBackgroundDrawable(Context context);

    View createLineView(Context context);

    int createHorizontalPadding(Context context);

    int createVerticalPadding(Context context);
}
