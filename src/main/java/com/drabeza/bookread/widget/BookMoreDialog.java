/*
 * Shows a small popup menu near the top-right corner with share and feedback entries, each present
 * only when its constructor flag is set, and passes taps to a MenuAction listener after closing
 * itself. onCreateView places the window, inflates the layout and binds the views. show() then
 * recolors those views for night or day mode on every display, so the colors follow the current
 * BookConfig setting. An auto-unlock toggle is saved per book in ReadMMKV under a key built from
 * the book id.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.utils.ReadMMKV;

public class BookMoreDialog extends BaseDialog {
    private TextView tvShare, tvFeedback;
    private final boolean isShareEnable;
    private final boolean isFeedbackEnable;
    private View viewLine;
    private ImageView ivAutoUnlock;
    private final int mBookId;
    private MenuAction mMenuAction;
    private LinearLayout root;

    public BookMoreDialog(Context context, int bookId, boolean isShareEnable, boolean isFeedbackEnable) {
        super(context);
        this.mBookId = bookId;
        this.isShareEnable = isShareEnable;
        this.isFeedbackEnable = isFeedbackEnable;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        // With Gravity.RIGHT, x is measured from the right edge, so the popup sits 10dp in from
        // the right and 44dp down from the top.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.x = ConvertUtils.dp2px(10);
        params.y = ConvertUtils.dp2px(44);

        window.setAttributes(params);
        setContentView(R.layout.dialog_book_more_night);
        initView();
    }

    private void initView() {
        tvShare = findViewById(R.id.tv_share);
        tvFeedback = findViewById(R.id.tv_feedback);
        viewLine = findViewById(R.id.view_line);
        tvFeedback.setOnClickListener(this::onClick);
        tvShare.setOnClickListener(this::onClick);
        tvShare.setVisibility(isShareEnable ? View.VISIBLE : View.GONE);
        tvFeedback.setVisibility(isFeedbackEnable ? View.VISIBLE : View.GONE);
        // The divider separates the two entries, so it appears only when both are shown; with
        // share alone, both the feedback entry and the line are GONE.
        viewLine.setVisibility(isShareEnable && isFeedbackEnable ? View.VISIBLE : View.GONE);

        ivAutoUnlock = findViewById(R.id.iv_auto_unlock);
        // The auto-unlock row is always hidden
        ((View) ivAutoUnlock.getParent()).setVisibility(View.GONE);
        // Single debouncing drops rapid repeat taps on the toggle.
        ClickUtils.applySingleDebouncing(ivAutoUnlock, this::onClick);
        root = findViewById(R.id.root);
    }

    /**
     * One handler serves every clickable view here, and it branches on the view id.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_dismiss) {
            dismiss();
        } else if (viewId == R.id.tv_share) {
            // The dialog is dismissed before the callback runs, so the listener may open other UI
            // without this popup on top.
            dismiss();
            if (mMenuAction != null) {
                mMenuAction.onShare();
            }
        } else if (viewId == R.id.tv_feedback) {
            dismiss();
            if (mMenuAction != null) {
                mMenuAction.onFeedback();
            }
        } else if (viewId == R.id.iv_auto_unlock) {
            // Only a change from unselected to selected is handled; a tap on an already selected
            // icon does nothing. For book id 42 the value is stored under "is_auto_unlock_42".
            if (!ivAutoUnlock.isSelected()) {
                ivAutoUnlock.setSelected(!ivAutoUnlock.isSelected());
                ReadMMKV.INSTANCE.put("is_auto_unlock_" + mBookId, ivAutoUnlock.isSelected());
                if (mMenuAction != null) {
                    mMenuAction.onAutoUnlock(ivAutoUnlock.isSelected());
                }
            }
        }
    }

    @Override
    public void show() {
        // Any exception from showing or recoloring is printed and swallowed, so callers of show()
        // never see it.
        try {
            super.show();

            // Colors are applied after super.show() on every call, so a night-mode change between
            // two shows takes effect the next time the menu opens.
            if (BookConfig.get().isNightMode()) {
                root.setBackgroundResource(R.drawable.bg_more_input_night);
                tvShare.setTextColor(Color.parseColor("#FFC0C0C0"));
                tvFeedback.setTextColor(Color.parseColor("#FFC0C0C0"));
                viewLine.setBackgroundColor(Color.parseColor("#FF3D3D3D"));
            } else {
                root.setBackgroundResource(R.drawable.bg_more_input_light);
                tvShare.setTextColor(Color.parseColor("#FF00000A"));
                tvFeedback.setTextColor(Color.parseColor("#FF00000A"));
                viewLine.setBackgroundColor(Color.parseColor("#FFEDEDED"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener may stay null; each callback is then skipped, but the dialog still dismisses.
     */
    public void setMenuAction(MenuAction menuAction) {
        mMenuAction = menuAction;
    }

    public interface MenuAction {
        void onShare();

        void onFeedback();

        void onAutoUnlock(boolean isAutoUnlock);
    }
}
