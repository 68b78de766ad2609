/*
 * A bottom purchase dialog for unlocking chapters of one book. It shows a Price product's coins,
 * percent, bonus and price, plus an auto-unlock toggle stored in ReadMMKV under "is_auto_unlock_"
 * plus the book id. Callers pass the chapter and product to show(int, Price) and receive purchase
 * and toggle events through PayMenuAction. Views are looked up in initView from onCreateView, so
 * view fields are null before then, and several methods check them. initView calls
 * resetBookProduct again so a product set earlier is drawn once the views exist.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.utils.ReadMMKV;
import com.drabeza.gppay.bean.Price;

public class GooglePayDialog extends BaseDialog {
    private PayMenuAction mPayMenuAction;
    /**
     * Filled in the constructor. Keys 1 and 11 map to the same drawable; other keys read as
     * SparseIntArray's default 0.
     */
    private SparseIntArray mTagArray;
    private int mUnlockChapter;
    private final int mUnlockBookId;
    private Price mBookProductBean;
    private Context context;
    /**
     * Resolved once here and applied in show() to the coin count text.
     */
    private int nightTextColor;
    private int lightTextColor;

    private View mDialogContainer;
    private ImageView ivTag;
    private ImageView ivPayExtra;
    private ImageView ivPayBonus;
    private TextView tvCoinsName;
    private TextView tvCoinsCount;
    private View llPercent;
    private View llBonus;
    private TextView tvPercent;
    private TextView tvPercentName;
    private TextView tvBonusCount;
    private TextView tvBonusName;
    private TextView tvPurchase;
    private View vLine;
    private ImageView ivFirstPay;
    private View llAutoUnlock;
    private ImageView ivAutoUnlock;

    public GooglePayDialog(@NonNull Context context, int mUnlockBookId) {
        super(context);
        this.context = context;
        nightTextColor = ContextCompat.getColor(context, R.color.light_text_color);
        lightTextColor = ContextCompat.getColor(context, R.color.book_page_font);
        this.mUnlockBookId = mUnlockBookId;
        mTagArray = new SparseIntArray();
        mTagArray.put(1, R.drawable.ic_pay_tag_1);
        mTagArray.put(3, R.drawable.ic_pay_tag_3);
        mTagArray.put(4, R.drawable.ic_pay_tag_4);
        mTagArray.put(5, R.drawable.ic_pay_tag_5);
        mTagArray.put(6, R.drawable.ic_pay_tag_6);
        mTagArray.put(7, R.drawable.ic_pay_tag_7);
        mTagArray.put(11, R.drawable.ic_pay_tag_1);
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        // Touches outside the dialog do not dismiss it; the close icon does.
        setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);  //添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_google_pay);
        initView();
    }

    private void initView() {
        mDialogContainer = findViewById(R.id.dialog_container);
        ivTag = findViewById(R.id.iv_tag);
        ivPayExtra = findViewById(R.id.iv_pay_extra);
        ivPayBonus = findViewById(R.id.iv_pay_bonus);
        tvCoinsName = findViewById(R.id.tv_coins_name);
        tvCoinsCount = findViewById(R.id.tv_coins_count);
        llPercent = findViewById(R.id.ll_percent);
        llBonus = findViewById(R.id.ll_bonus);
        tvPercent = findViewById(R.id.tv_percent);
        tvPercentName = findViewById(R.id.tv_percent_name);
        tvBonusCount = findViewById(R.id.tv_bonus);
        tvBonusName = findViewById(R.id.tv_bonus_name);
        tvPurchase = findViewById(R.id.tv_purchase);
        vLine = findViewById(R.id.v_line);
        llAutoUnlock = findViewById(R.id.ll_auto_unlock);
        ivAutoUnlock = findViewById(R.id.iv_auto_unlock);
        ivFirstPay = findViewById(R.id.iv_first_pay);
        findViewById(R.id.iv_close).setOnClickListener(this::onClicked);
        findViewById(R.id.ll_purchase).setOnClickListener(this::onClicked);
        findViewById(R.id.tv_more_top_up).setOnClickListener(this::onClicked);
        findViewById(R.id.ll_auto_unlock).setOnClickListener(this::onClicked);
        // Restores this book's saved toggle state, defaulting to off.
        upAutoUnlock(ReadMMKV.INSTANCE.get("is_auto_unlock_" + mUnlockBookId, false));
        resetBookProduct();
        upNightMode(BookConfig.get().isNightMode());
    }

    public void upAutoUnlock(boolean isAutoUnlock) {
        // Does nothing before the views are bound.
        if (ivAutoUnlock != null && tvCoinsCount != null) {
            ivAutoUnlock.setSelected(isAutoUnlock);
        }
    }

    public void onClicked(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_more_top_up) {
            // Opens the recharge route through ARouter, then closes this dialog.
            ARouter.getInstance().build("/user/recharge").navigation(getContext());
            dismiss();
        } else if (id == R.id.ll_purchase) {
            if (mPayMenuAction != null) {
                // Sends the chapter stored by show(int, Price) and the current toggle state. The
                // dialog stays open.
                mPayMenuAction.onPayConfirm(mUnlockChapter, ivAutoUnlock.isSelected());
            }
        } else if (id == R.id.ll_auto_unlock) {
            // Flips the toggle, saves it under the per-book key at once, then notifies the
            // listener.
            ivAutoUnlock.setSelected(!ivAutoUnlock.isSelected());
            ReadMMKV.INSTANCE.put("is_auto_unlock_" + mUnlockBookId, ivAutoUnlock.isSelected());
            if (mPayMenuAction != null) {
                mPayMenuAction.onAutoUnlock(ivAutoUnlock.isSelected());
            }
        }

    }

    public int getUnlockChapter() {
        return mUnlockChapter;
    }

    /**
     * Reports false until the views exist.
     */
    public boolean isAutoUnlock() {
        if (ivAutoUnlock != null) {
            return ivAutoUnlock.isSelected();
        }
        return false;
    }

    /**
     * Exact string match against the product price. For example, "2.99" shows ivFirstPay, while
     * "4.99" or "2.990" hides it.
     */
    private static final String PRICE = "2.99";

    private void resetBookProduct() {
        // Nothing is drawn until show(int, Price) supplies a product.
        if (mBookProductBean == null) {
            return;
        }
        if (tvCoinsCount != null) {
            tvCoinsCount.setText(String.valueOf(mBookProductBean.getCoinValue()));
        }
        if (tvPercent != null) {
            // For example, a percent of 20 renders as "+20%".
            tvPercent.setText("+" + mBookProductBean.getPercent() + "%");
        }
        if (tvBonusCount != null) {
            tvBonusCount.setText("+" + mBookProductBean.getBonusValue());
        }
        if (tvPurchase != null) {
            tvPurchase.setText(mBookProductBean.getPrice());
        }
        // Re-reads the stored toggle so the view matches the saved value on every reset.
        if (ivAutoUnlock != null) {
            ivAutoUnlock.setSelected(ReadMMKV.INSTANCE.get("is_auto_unlock_" + mUnlockBookId, false));
        }
        // ivFirstPay is not checked itself; a non-null tvPurchase is taken to mean all views are
        // bound.
        if (tvPurchase != null && mBookProductBean.getPrice() != null) {
            if (mBookProductBean.getPrice().equals(PRICE)) {
                ivFirstPay.setVisibility(View.VISIBLE);
            } else {
                ivFirstPay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any exception is caught and printed, so a call before the views exist only logs. The coin
     * name uses the same color resource in both modes.
     */
    public void upNightMode(boolean isNight) {
        try {
            if (isNight) {
                llPercent.setBackgroundResource(R.drawable.bg_pay_amount_light);
                tvCoinsCount.setTextColor(ContextCompat.getColor(context, R.color.color_coins_count_night));
                tvCoinsName.setTextColor(ContextCompat.getColor(context, R.color.color_coins_name_night));
                tvPercent.setTextColor(ContextCompat.getColor(context, R.color.color_percent));
                tvPercentName.setTextColor(ContextCompat.getColor(context, R.color.color_percent));
                tvBonusCount.setTextColor(ContextCompat.getColor(context, R.color.color_percent));
                tvBonusName.setTextColor(ContextCompat.getColor(context, R.color.color_percent));
                llBonus.setBackgroundResource(R.drawable.bg_pay_amount_light);
                mDialogContainer.setBackgroundResource(R.drawable.bg_pay_dialog_night);
            } else {
                llPercent.setBackgroundResource(R.drawable.bg_pay_amount);
                tvCoinsCount.setTextColor(ContextCompat.getColor(context, R.color.color_coins_count));
                tvCoinsName.setTextColor(ContextCompat.getColor(context, R.color.color_coins_name_night));
                tvPercent.setTextColor(ContextCompat.getColor(context, R.color.color_percent));
                tvPercentName.setTextColor(ContextCompat.getColor(context, R.color.color_percent));
                tvBonusCount.setTextColor(ContextCompat.getColor(context, R.color.color_percent));
                tvBonusName.setTextColor(ContextCompat.getColor(context, R.color.color_percent));
                llBonus.setBackgroundResource(R.drawable.bg_pay_amount);
                mDialogContainer.setBackgroundResource(R.drawable.bg_pay_dialog_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the chapter and product first, so resetBookProduct and later purchase clicks use
     * them.
     */
    public void show(int unlockChapter, Price price) {
        this.mUnlockChapter = unlockChapter;
        this.mBookProductBean = price;
        resetBookProduct();
        show();
    }

    /**
     * Runs after super.show and overrides the coin-count color and container background set by
     * upNightMode. In day mode it uses bg_pay_dialog_light rather than bg_pay_dialog_white.
     * Exceptions, including those from super.show, are swallowed without logging.
     */
    @Override
    public void show() {
        try {
            super.show();
            if (mDialogContainer != null) {
                if (BookConfig.get().isNightMode()) {//夜间模式
                    tvCoinsCount.setTextColor(nightTextColor);
                    mDialogContainer.setBackgroundResource(R.drawable.bg_pay_dialog_night);
                } else {//日间模式
                    tvCoinsCount.setTextColor(lightTextColor);
                    mDialogContainer.setBackgroundResource(R.drawable.bg_pay_dialog_light);
                }
            }
        } catch (Exception e) {

        }
    }

    public interface PayMenuAction {
        /**
         * position receives the unlock chapter stored by show(int, Price).
         */
        void onPayConfirm(int position, boolean isAutoUnlock);

        void onAutoUnlock(boolean isAutoUnlock);
    }

    public void setPayMenuAction(PayMenuAction payMenuAction) {
        mPayMenuAction = payMenuAction;
    }
}
