/*
 * A clickable banner for unlocking a VIP chapter, built on RelativeLayout. init inflates its
 * layout, caches three colors and three child views, then styles it from the global BookConfig
 * night flag. Callers set the label through either setText overload, and can call updateStyle
 * again when the reading mode changes.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;

public class VIPUnLockChapterTextView extends RelativeLayout {

    TextView tv_type;

    private int textColor;
    private int nightTextColor;
    private int lightTextColor;

    ImageView iv_icon;
    private TextView tv_tips;

    public VIPUnLockChapterTextView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VIPUnLockChapterTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors route here. Inflating must come before findViewById, and the colors and
     * views must be set before updateStyle, which uses them all. setClickable(true) makes the view
     * consume touches itself instead of letting them fall through to views beneath it.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_chapter_unlock_vip_view, this);
        nightTextColor = ContextCompat.getColor(context, R.color.white_50);
        lightTextColor = ContextCompat.getColor(context, R.color.light_tips_color);
        textColor = ContextCompat.getColor(context, R.color.tab_title_color);
        tv_type = findViewById(R.id.tv_type);
        iv_icon = findViewById(R.id.iv_icon);
        tv_tips = findViewById(R.id.tv_tips);
        setClickable(true);
        updateStyle(BookConfig.get().isNightMode());
    }

    /**
     * In night mode the label uses tab_title_color and the tips use white_50. In day mode both
     * share light_tips_color. Repeating a call simply resets the same resources.
     */
    public void updateStyle(boolean nightMode) {
        if (nightMode) {
            setBackgroundResource(R.drawable.bg_free_to_read_night_vip);
            iv_icon.setImageResource(R.drawable.vip_unlock_icon);
            tv_tips.setTextColor(nightTextColor);
            tv_type.setTextColor(textColor);
        } else {
            setBackgroundResource(R.drawable.bg_free_to_read_vip);
            iv_icon.setImageResource(R.drawable.vip_icon_light);
            tv_tips.setTextColor(lightTextColor);
            tv_type.setTextColor(lightTextColor);
        }
    }

    public void setText(String name) {
        tv_type.setText(name);
    }

    /**
     * This overload keeps any spans on the text, such as colored parts. Both overloads change only
     * tv_type, so tv_tips keeps whatever the layout gives it.
     */
    public void setText(SpannableString sb) {
        tv_type.setText(sb);
    }
}
