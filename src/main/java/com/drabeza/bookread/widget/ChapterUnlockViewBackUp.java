/*
 * A chapter unlock panel laid out vertically, with separate buttons for coin unlock, bonus unlock
 * and buying coins. bindView stores the page's book, chapter and costs, shows the stored balances,
 * and makes visible only the controls for the state the balances allow; it then applies night or
 * day styling through upNightMode. onClick maps each control to a ChapterUnLockAction call, a
 * stored flag change, or a route or URL navigation, some of which also log a tracker event.
 * isInterceptTouchEvent tells the host which touches belong to the panel's controls.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.drabeza.bookread.R;
import com.drabeza.bookread.ReadConfig;
import com.drabeza.bookread.read.bean.SimpleTypefaceSpan;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.page.TextPage;
import com.drabeza.bookread.utils.ReadMMKV;
import com.drabeza.core.exts.router.NovelSchemeRouter;
import com.drabeza.core.tracker.TrackerManager;

public class ChapterUnlockViewBackUp extends LinearLayout {

    /**
     * Pay-method values passed to onAccountUnlock and onAutoUnlock.
     */
    public static final int UNLOCK_COIN = 0;
    public static final int UNLOCK_BONUS = 1;

    /**
     * Set in bindView and read by onClick, so clicks always refer to the page bound last.
     */
    private int mUnlockBookId, mUnlockChapter, mCoinCost, mBonusCost;
    private ChapterUnLockAction mUnLockAction;

    private TextView tvChapterName, tvAutoUnlock, tvBalance, tvCoinBalance, tvCoins, tvBonusBalance, tvBonus, tvGetBonus;
    private ImageView ivAutoUnlock;
    private UnLockChapterTextView btnCoinsUnlock, btnBonusUnlock, btnPurchase;
    private VIPUnLockChapterTextView btnFreeTrial;
    private View llAutoUnlock, llBalance;

    public ChapterUnlockViewBackUp(Context context) {
        super(context);
        initView(context);
    }

    public ChapterUnlockViewBackUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChapterUnlockViewBackUp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout, forces vertical orientation centered on that axis, caches the child
     * views, and sets the fixed text and icon of the purchase and free-trial buttons once.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chapter_unlock_back_up, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvChapterName = view.findViewById(R.id.tv_chapter_name);
        ivAutoUnlock = view.findViewById(R.id.iv_auto_unlock);
        tvAutoUnlock = view.findViewById(R.id.tv_auto_unlock);
        tvBalance = view.findViewById(R.id.tv_balance);
        tvCoinBalance = view.findViewById(R.id.tv_coin_balance);
        tvCoins = view.findViewById(R.id.tv_coins);
        tvBonusBalance = view.findViewById(R.id.tv_bonus_balance);
        tvBonus = view.findViewById(R.id.tv_bonus);
        btnCoinsUnlock = view.findViewById(R.id.btn_coins_unlock);
        btnBonusUnlock = view.findViewById(R.id.btn_bonus_unlock);
        btnPurchase = view.findViewById(R.id.btn_purchase);
        btnPurchase.setText(getResources().getString(R.string.purchase_coins));
        btnPurchase.setIcon(R.drawable.unlock_by_coins);
        llAutoUnlock = view.findViewById(R.id.ll_auto_unlock);
        llBalance = view.findViewById(R.id.ll_balance);
        btnFreeTrial = view.findViewById(R.id.btn_free_trail);
        btnFreeTrial.setText(getResources().getString(R.string.free_trial_tip));
        tvGetBonus = view.findViewById(R.id.tv_get_bonus_tips);
        // All seven clickable controls share one debounced listener that calls onClick, so quick
        // repeat taps fire once.
        ClickUtils.applySingleDebouncing(new View[]{btnCoinsUnlock, btnBonusUnlock, btnPurchase,
                llAutoUnlock, llBalance, btnFreeTrial, tvGetBonus}, this::onClick);
    }

    /**
     * The isAutoUnlock argument is not read; the checkbox state comes from the stored per-book
     * flag instead.
     */
    public void bindView(TextPage tp, boolean isAutoUnlock, int nowCount, int maxCount) {
        mUnlockBookId = tp.getBookId();
        mUnlockChapter = tp.getChapter();
        mCoinCost = tp.getNeedCoin();
        mBonusCost = tp.getNeedBonus();
        tvChapterName.setText(tp.getTitle());
        // The key ends with the book id, so each book keeps its own auto-unlock setting, false
        // when none is stored.
        boolean isUnlockAuto = ReadMMKV.INSTANCE.get("is_auto_unlock_" + mUnlockBookId, false);
        ivAutoUnlock.setSelected(isUnlockAuto);

        int balanceCoin = ReadMMKV.INSTANCE.get("balance_coin", 0);
        int balanceBonus = ReadMMKV.INSTANCE.get("balance_bonus", 0);

        tvCoinBalance.setText(String.valueOf(balanceCoin));
        tvBonusBalance.setText(String.valueOf(balanceBonus));

        // Button labels are formatted with the page's costs; for example, a cost of 20 fills the
        // coin string's placeholder with 20.
        btnCoinsUnlock.setText(getResources().getString(R.string.n_coins_unlock, mCoinCost));
        btnCoinsUnlock.setIcon(R.drawable.un_lock_by_bonus);
        btnBonusUnlock.setText(getResources().getString(R.string.n_bonus_unlock, mBonusCost));

        String watchVideoTip = getResources().getString(R.string.watch_video_unlock, nowCount, maxCount);
        SpannableString spannableString = new SpannableString(watchVideoTip);

        int openParenIndex = watchVideoTip.indexOf("(");
        int closeParenIndex = watchVideoTip.length() - 1;
        int slashIndex = watchVideoTip.indexOf("/");

        int fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C0C0C0")), openParenIndex, closeParenIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize), openParenIndex, openParenIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize), slashIndex, slashIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize), closeParenIndex, closeParenIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new SimpleTypefaceSpan(Typeface.SERIF), openParenIndex, openParenIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SimpleTypefaceSpan(Typeface.SERIF), slashIndex, slashIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SimpleTypefaceSpan(Typeface.SERIF), closeParenIndex, closeParenIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        // Coins are tried before bonus, so exactly one of the coin, bonus and purchase buttons is
        // visible after this block. Auto-unlock is offered only when one of the two balances
        // covers its cost. Example: coins 10 with a cost of 15, and bonus 20 with a cost of 15,
        // shows the bonus button.
        if (balanceCoin >= mCoinCost) {
            btnCoinsUnlock.setVisibility(VISIBLE);
            llAutoUnlock.setVisibility(VISIBLE);
            llBalance.setVisibility(GONE);
            btnBonusUnlock.setVisibility(GONE);
            btnPurchase.setVisibility(GONE);
            tvBonus.setVisibility(VISIBLE);
        } else if (balanceBonus >= mBonusCost) {
            btnBonusUnlock.setVisibility(VISIBLE);
            llAutoUnlock.setVisibility(VISIBLE);
            tvBonus.setVisibility(VISIBLE);
            llBalance.setVisibility(GONE);
            btnCoinsUnlock.setVisibility(GONE);
            btnPurchase.setVisibility(GONE);
        } else {
            btnPurchase.setVisibility(VISIBLE);
            llBalance.setVisibility(VISIBLE);
            tvBonus.setVisibility(VISIBLE);
            llAutoUnlock.setVisibility(GONE);
            btnCoinsUnlock.setVisibility(GONE);
            btnBonusUnlock.setVisibility(GONE);
        }
        // Styling is applied after the visibility changes, on every bind, so a reused panel picks
        // up the current mode.
        upNightMode(BookConfig.get().isNightMode());
    }

    /**
     * Can also be called on its own when the mode changes. Night mode dims the four buttons to 0.8
     * alpha and swaps text colors and the checkbox drawable; day mode restores full alpha and the
     * page font color.
     */
    public void upNightMode(boolean isNightMode) {
        //夜间模式修改
        if (isNightMode) {
            btnFreeTrial.setAlpha(0.8f);
            btnCoinsUnlock.setAlpha(0.8f);
            btnBonusUnlock.setAlpha(0.8f);
            btnPurchase.setAlpha(0.8f);
            //使用夜间模式的颜色
            tvChapterName.setTextColor(getResources().getColor(R.color.book_page_font_night));
            tvBalance.setTextColor(getResources().getColor(R.color.tv_catalog_total));
            tvCoinBalance.setTextColor(getResources().getColor(R.color.tv_catalog_total));
            tvCoins.setTextColor(getResources().getColor(R.color.tv_catalog_total));
            tvBonusBalance.setTextColor(getResources().getColor(R.color.tv_catalog_total));
            tvBonus.setTextColor(getResources().getColor(R.color.tv_catalog_total));
            ivAutoUnlock.setImageResource(R.drawable.btn_auto_unlock_selector_night);
        } else {
            btnFreeTrial.setAlpha(1);
            btnCoinsUnlock.setAlpha(1);
            btnBonusUnlock.setAlpha(1);
            btnPurchase.setAlpha(1);
            //使用白天模式的颜色
            tvChapterName.setTextColor(getResources().getColor(R.color.book_page_font));
            tvBalance.setTextColor(getResources().getColor(R.color.book_page_font));
            tvCoinBalance.setTextColor(getResources().getColor(R.color.book_page_font));
            tvCoins.setTextColor(getResources().getColor(R.color.book_page_font));
            tvBonusBalance.setTextColor(getResources().getColor(R.color.book_page_font));
            tvBonus.setTextColor(getResources().getColor(R.color.book_page_font));
            ivAutoUnlock.setImageResource(R.drawable.btn_auto_unlock_selector);
        }
        // The free-trial button updates its own style for the mode.
        btnFreeTrial.updateStyle(isNightMode);
    }

    /**
     * Unlike the unlock callbacks, the balance, bonus-tips and free-trial branches work without a
     * callback set.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_coins_unlock) {
            if (mUnLockAction != null) {
                mUnLockAction.onAccountUnlock(mUnlockChapter, UNLOCK_COIN, ivAutoUnlock.isSelected());
            }
        } else if (id == R.id.btn_bonus_unlock) {
            if (mUnLockAction != null) {
                mUnLockAction.onAccountUnlock(mUnlockChapter, UNLOCK_BONUS, ivAutoUnlock.isSelected());
            }
        } else if (id == R.id.btn_purchase) {
            if (mUnLockAction != null) {
                mUnLockAction.onPurchase(mUnlockChapter);
            }
        } else if (id == R.id.ll_auto_unlock) {
            // The icon is toggled here and saved to the per-book flag before the callback is told,
            // so the next bindView reads the new value.
            boolean isAutoUnlock = !ivAutoUnlock.isSelected();
            ivAutoUnlock.setSelected(isAutoUnlock);
            ReadMMKV.INSTANCE.put("is_auto_unlock_" + mUnlockBookId, isAutoUnlock);
            if (mUnLockAction != null) {
                // Auto-unlock is visible only in the coin or bonus state. A visible coin button
                // therefore means coins, and anything else is reported as bonus.
                int unlockType = btnCoinsUnlock.getVisibility() == VISIBLE ?
                        UNLOCK_COIN : UNLOCK_BONUS;
                mUnLockAction.onAutoUnlock(mUnlockChapter, unlockType);
            }
        } else if (id == R.id.ll_balance) {
            ARouter.getInstance().build("/app/main")
                    .withInt("key_data_url", 3).navigation(getContext());
        } else if (id == R.id.tv_get_bonus_tips) {
            // Builds the welfare page URL from the configured host, opens it through the scheme
            // router, and logs a tracker event.
            String url = ReadConfig.getHost() + "#/welfare?hideNav=1";
            NovelSchemeRouter.INSTANCE.navigation(getContext(), url);
            TrackerManager.track("me_click", "earn_bonus_click");
        } else if (id == R.id.btn_free_trail) {
            // Opens the recharge route and logs a membership click event.
            ARouter.getInstance().build("/user/recharge").navigation(getContext());
            TrackerManager.track("me_click", "membership_click");
        }
    }

    /**
     * 判断点击的位置，将事件交于View处理
     */
    public boolean isInterceptTouchEvent(MotionEvent ev) {
        // True when the touch falls inside any of the listed controls, so the host can let the
        // panel handle it instead of turning the page.
        return ViewUtils.isTouchInView(btnFreeTrial, ev) || ViewUtils.isTouchInView(btnCoinsUnlock, ev) ||
                ViewUtils.isTouchInView(btnBonusUnlock, ev) || ViewUtils.isTouchInView(btnPurchase, ev) ||
                ViewUtils.isTouchInView(llAutoUnlock, ev) || ViewUtils.isTouchInView(llBalance, ev);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns off the unlock
     * callbacks.
     */
    public void setChapterUnLockAction(ChapterUnLockAction unLockAction) {
        mUnLockAction = unLockAction;
    }

    /**
     * Callbacks for the host; every call passes the chapter from the most recent bindView.
     */
    public interface ChapterUnLockAction {

        void onPurchase(int unlockChapter);

        void onAutoUnlock(int unlockChapter, int unLockType);

        void onAccountUnlock(int unlockChapter, int payMethod, boolean isAutoUnlock);

        void onVideoUnlock(int unlockChapter);
    }
}
