/*
 * Builds the header strip above a book page, with a title, a progress text and a coin-guide icon
 * inflated into this LinearLayout. Its background and text colors come from the current BookConfig
 * page style and night mode. Callers update the texts through the setters and call upPageStyle
 * when the theme changes. initDialog can build a coin-guide dialog, and setOnDialogDismissListener
 * attaches to that dialog only once it exists.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.page.PageStyle;

public class BookPageHeader extends LinearLayout {
    private TextView tvTitle, tvProgress;
    private ImageView ivCoinGuide;
    private MyCustomDialog mDialog;

    public BookPageHeader(Context context) {
        super(context);
        initView(context);
    }

    public BookPageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to the header, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_book_page_header, this);
        tvTitle = findViewById(R.id.tv_title);
        tvProgress = findViewById(R.id.tv_progress);
        ivCoinGuide = findViewById(R.id.iv_coin_guide);
        ivCoinGuide.setOnClickListener(v -> {
        });
        // The header is kept at least 50dp tall, even when both texts are hidden.
        setMinimumHeight(ConvertUtils.dp2px(50));
        // Colors are applied once at construction. Later theme changes must be pushed in through
        // upPageStyle.
        upPageStyle(BookConfig.get().isNightMode(), BookConfig.get().getPageStyle());
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setProgress(String progress) {
        tvProgress.setText(progress);
    }

    /**
     * Takes one of the View constants VISIBLE, INVISIBLE or GONE.
     */
    public void setProgressVisible(int visibility) {
        tvProgress.setVisibility(visibility);
    }

    public void setCoinVisibility(int visibility) {
        ivCoinGuide.setVisibility(GONE);
    }

    /**
     * The background always comes from the page style. The text color comes from the shared night
     * color in night mode, and otherwise from the style's own color resource.
     */
    public void upPageStyle(boolean isNightMode, PageStyle pageStyle) {
        setBackgroundResource(pageStyle.getBgResource());
        int textColor;
        if (isNightMode) {
            textColor = getResources().getColor(R.color.book_read_color);
        } else {
            textColor = getResources().getColor(pageStyle.getTextColor());
        }

        tvTitle.setTextColor(textColor);
        tvProgress.setTextColor(textColor);
    }

    private void initDialog() {
        // The dialog width is the app screen width minus 70dp; for example, a 1080px screen at
        // density 3 gives 1080 − 210 = 870px.
        mDialog = new MyCustomDialog.Builder(getContext(), R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.dialog_book_coin_guide)
                .setText(R.id.tv_title, getResources().getString(R.string.about_coins_and_bonus))
                .setText(R.id.tv_content, getResources().getString(R.string.coin_and_bonus_content))
                .setText(R.id.tv_left, getResources().getString(R.string.got_it))
                .setText(R.id.tv_understand, getResources().getString(R.string.top_up))
                .setViewClick(R.id.tv_left, (view, mAlertDialog) -> {
                })
                .setViewClick(R.id.tv_understand, (view, mAlertDialog) -> {
                    // The top-up button opens the "/user/recharge" route through ARouter, using
                    // this view's context.
                    ARouter.getInstance().build("/user/recharge").navigation(getContext());
                })
                .setWidthPx(ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(70))
                .setHeight(0)
                .build();
    }

    public void setOnDialogDismissListener(DialogInterface.OnDismissListener listener) {
        // If the dialog has not been built yet, the call does nothing, and the listener is not
        // kept for later.
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }
}
