/*
 * Bottom menu of the reading screen with three items: chapter list, day/night toggle and settings.
 * Clicks on the item containers go to onClick, which forwards them to an optional
 * BottomMenuAction. The toggle first writes the new mode to BookConfig and repaints the menu
 * through upNightMode, then notifies the listener. The starting look is read from BookConfig at
 * inflation, so mode changes made elsewhere must be pushed in with upNightMode.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.page.PageStyle;

/**
 * 阅读页底部菜单：目录、夜间/日间模式、设置
 */
public class BookBottomMenu extends ConstraintLayout implements View.OnClickListener {

    private ImageView ivCatalog;
    private ImageView ivNightMode;
    private ImageView ivSetting;
    private TextView tvCatalog;
    private TextView tvNightMode;
    private TextView tvSetting;

    /**
     * May be null; clicks then still update the menu and BookConfig but notify no one.
     */
    private BottomMenuAction mMenuAction;

    public BookBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_book_bottom_menu, this);
        ivCatalog = findViewById(R.id.iv_catalog);
        ivNightMode = findViewById(R.id.iv_night_mode);
        ivSetting = findViewById(R.id.iv_setting);
        tvCatalog = findViewById(R.id.tv_catalog);
        tvNightMode = findViewById(R.id.tv_night_mode);
        tvSetting = findViewById(R.id.tv_setting);
        findViewById(R.id.ll_catalog).setOnClickListener(this);
        findViewById(R.id.ll_night_mode).setOnClickListener(this);
        findViewById(R.id.ll_setting).setOnClickListener(this);
        // Must run after the lookups above, because upNightMode sets images and colors on those
        // views.
        upNightMode(BookConfig.get().isNightMode());
    }

    /**
     * Swaps the background, the three icons and the toggle label between the night and day sets.
     * The toggle names the mode it would switch to, so in night mode it reads day mode. All three
     * labels get one shared text color.
     */
    public void upNightMode(boolean isNightMode) {
        int textColor;
        if (isNightMode) {
            textColor = ContextCompat.getColor(getContext(), R.color.night_text_color);
            setBackgroundResource(R.drawable.shape_book_bottom_menu_night);
            ivCatalog.setImageResource(R.drawable.ic_book_catalog_night);
            ivNightMode.setImageResource(R.drawable.ic_book_day_mode);
            ivSetting.setImageResource(R.drawable.ic_book_setting_night);
            tvNightMode.setText(R.string.day_mode);
        } else {
            textColor = ContextCompat.getColor(getContext(), R.color.light_text_color);
            setBackgroundResource(R.drawable.shape_book_bottom_menu);
            ivCatalog.setImageResource(R.drawable.ic_book_catalog);
            ivNightMode.setImageResource(R.drawable.ic_book_night_mode);
            ivSetting.setImageResource(R.drawable.ic_book_setting);
            tvNightMode.setText(R.string.night_mode);
        }
        tvCatalog.setTextColor(textColor);
        tvNightMode.setTextColor(textColor);
        tvSetting.setTextColor(textColor);
    }

    public void setBottomMenuAction(BottomMenuAction menuAction) {
        mMenuAction = menuAction;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_catalog) {
            if (mMenuAction != null) {
                mMenuAction.openChapterList();
            }
        } else if (id == R.id.ll_night_mode) {
            // The new mode is the inverse of the stored flag, read before anything is written.
            // Going back to day mode is done by setting page style BG_0 rather than calling
            // setNightMode(false).
            boolean isNightMode = !BookConfig.get().isNightMode();
            if (isNightMode) {
                BookConfig.get().setNightMode(true);
            } else {
                BookConfig.get().setPageStyle(PageStyle.BG_0);
            }
            upNightMode(isNightMode);
            if (mMenuAction != null) {
                mMenuAction.upNightMode(isNightMode);
            }
        } else if (id == R.id.ll_setting) {
            if (mMenuAction != null) {
                mMenuAction.openSetting();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch on the menu, so presses between the items do not fall through to
        // the views behind it.
        return true;
    }

    public interface BottomMenuAction {

        void openChapterList();

        void upNightMode(boolean isNightMode);

        void openSetting();
    }
}
