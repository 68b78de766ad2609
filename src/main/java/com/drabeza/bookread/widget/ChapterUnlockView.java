/*
 * A chapter unlock panel shown over a locked reading page. bindView reads the page's book, chapter
 * and costs, plus the balances and auto-unlock flag kept in ReadMMKV, and picks one of three
 * states: coin unlock, bonus unlock, or not enough balance. onClick then reports the user's choice
 * to a ChapterUnLockAction set by the host, using the chapter and unlock type stored by the last
 * bindView call. isInterceptTouchEvent lets the host page pass touches on the panel's controls to
 * the panel instead of handling them itself.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.drabeza.bookread.R;
import com.drabeza.bookread.read.bean.SimpleTypefaceSpan;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.page.TextPage;
import com.drabeza.bookread.utils.ReadMMKV;

public class ChapterUnlockView extends RelativeLayout implements View.OnClickListener {

    /**
     * Values for unLockType, also passed to the callback as the pay method or unlock type; -1
     * means neither balance covers the cost.
     */
    public static final int UNLOCK_NO_MONEY = -1;
    public static final int UNLOCK_COIN = 0;
    public static final int UNLOCK_BONUS = 1;

    private int unLockType = UNLOCK_NO_MONEY;
    /**
     * Copied from the TextPage in bindView so that onClick can report the chapter and build the
     * per-book preference key without the page.
     */
    private int mUnlockBookId, mUnlockChapter, needCoinCost, needBonusCost;
    private ChapterUnLockAction mUnLockAction;


    private ImageView ivAutoUnlock;
    private TextView tvCoinBalance, tvBonusBalance, btnVideoUnlock, tvPaySub;
    private TextView tv_pay_coin, tv_pay_type;
    private View llAutoUnlock, llBalance, view_top_cover, rl_unlock_type;
    private BookTextView book_text;

    public ChapterUnlockView(Context context) {
        super(context);
        initView(context);
    }

    public ChapterUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChapterUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view and caches the child views that bindView and onClick
     * update.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chapter_unlock, this);
        rl_unlock_type = view.findViewById(R.id.rl_unlock_type);
        tv_pay_coin = view.findViewById(R.id.tv_pay_coin);
        tv_pay_type = view.findViewById(R.id.tv_pay_type);
        tvPaySub = view.findViewById(R.id.tv_pay_sub);
        view_top_cover = view.findViewById(R.id.view_top_cover);
        tvPaySub.setOnClickListener(this);

        ivAutoUnlock = view.findViewById(R.id.iv_auto_unlock);
        tvCoinBalance = view.findViewById(R.id.tv_coin_balance);
        tvBonusBalance = view.findViewById(R.id.tv_bonus_balance);
        btnVideoUnlock = view.findViewById(R.id.btn_video_unlock);

        llAutoUnlock = view.findViewById(R.id.ll_auto_unlock);
        llAutoUnlock.setOnClickListener(this);

        llBalance = view.findViewById(R.id.ll_balance);
        book_text = view.findViewById(R.id.book_text);

        // Taps on the pay button and the video button go through a debounced listener, so a quick
        // second tap does not call onClick twice.
        ClickUtils.applySingleDebouncing(new View[]{tvPaySub, btnVideoUnlock}, this::onClick);
    }

    /**
     * Each call overwrites the book, chapter, costs and unlock type, so a reused panel always acts
     * on the most recent page passed in.
     */
    public void bindView(TextPage tp, boolean isAutoPay, int nowCount, int maxCount) {
        // Night mode uses a black background for the pay area; otherwise it matches the current
        // page style, and the top cover always follows the page style.
        if (BookConfig.get().isNightMode()) {
            rl_unlock_type.setBackgroundResource(R.color.black);
        } else {
            rl_unlock_type.setBackgroundResource(BookConfig.get().getPageStyle().getBgResource());
        }
        view_top_cover.setBackgroundResource(BookConfig.get().getPageStyle().getCoverDrawableRes());

        mUnlockBookId = tp.getBookId();
        mUnlockChapter = tp.getChapter();
        needCoinCost = tp.getNeedCoin();
        needBonusCost = tp.getNeedBonus();
        book_text.setTextContent(tp);

        //是否需要自动解锁
        boolean isAutoUnlock = ReadMMKV.INSTANCE.get("is_auto_unlock_" + mUnlockBookId, false);
        ivAutoUnlock.setSelected(isAutoUnlock);
        //获取余额
        int balanceCoin = ReadMMKV.INSTANCE.get("balance_coin", 0);
        int balanceBonus = ReadMMKV.INSTANCE.get("balance_bonus", 0);

        tvCoinBalance.setText(String.valueOf(balanceCoin));
        tvBonusBalance.setText(String.valueOf(balanceBonus));

        String watchVideoTip = getResources().getString(R.string.watch_video_unlock, nowCount, maxCount);
        SpannableString spannableString = new SpannableString(watchVideoTip);

        // The tip must contain "(" and "/" and end with its closing character; if either is
        // missing, indexOf returns -1 and setSpan throws. For example, a tip ending in "(2/5)"
        // gets the color span over all five characters, and the 14sp serif spans on "(", "/" and
        // ")" only.
        int openParenIndex = watchVideoTip.indexOf("(");
        int closeParenIndex = watchVideoTip.length() - 1;
        int slashIndex = watchVideoTip.indexOf("/");

        // Converts 14sp to pixels for the current screen density, because AbsoluteSizeSpan created
        // this way takes pixels.
        int fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C0C0C0")), openParenIndex, closeParenIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize), openParenIndex, openParenIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize), slashIndex, slashIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize), closeParenIndex, closeParenIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new SimpleTypefaceSpan(Typeface.SERIF), openParenIndex, openParenIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SimpleTypefaceSpan(Typeface.SERIF), slashIndex, slashIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SimpleTypefaceSpan(Typeface.SERIF), closeParenIndex, closeParenIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btnVideoUnlock.setText(spannableString);
        // The video option is shown only while nowCount < maxCount; for example, 5 of 5 hides the
        // button.
        boolean showVideoUnlock = nowCount < maxCount;

        btnVideoUnlock.setVisibility(showVideoUnlock ? VISIBLE : GONE);
        //判断余额是否足够
        if (balanceCoin >= needCoinCost) {
            unLockType = UNLOCK_COIN;
            //tv_pay_coin 设置金币数量
            tv_pay_coin.setText(String.valueOf(needCoinCost));
            tv_pay_type.setText("Monedas");

            llAutoUnlock.setVisibility(View.VISIBLE);
            tvPaySub.setText(getContext().getString(R.string.pay_sub));
            llBalance.setVisibility(View.GONE);
        } else if (balanceBonus >= needBonusCost) {
            unLockType = UNLOCK_BONUS;

            //tv_pay_coin 设置代金券数量
            tv_pay_coin.setText(String.valueOf(needBonusCost));
            tv_pay_type.setText("Cupones");

            llAutoUnlock.setVisibility(View.VISIBLE);
            llBalance.setVisibility(View.GONE);
            tvPaySub.setText(getContext().getString(R.string.pay_sub));
        } else {
            unLockType = UNLOCK_NO_MONEY;
            //余额不足
            tvPaySub.setText(getContext().getString(R.string.no_more_balance_pay_sub));
            //tv_pay_coin 设置金币数量
            tv_pay_coin.setText(String.valueOf(needCoinCost));

            llBalance.setVisibility(View.VISIBLE);
            llAutoUnlock.setVisibility(View.GONE);

        }
    }

    /**
     * With no callback set, every tap is ignored, including navigation. The action chosen comes
     * from unLockType as set by the last bindView.
     */
    @Override
    public void onClick(View v) {
        if (mUnLockAction == null) {
            return;
        }
        int id = v.getId();
        // The coin and bonus branches send the same call; only the unLockType value they pass
        // tells them apart.
        if (id == R.id.tv_pay_sub) {//付钱
            if (unLockType == UNLOCK_NO_MONEY) {//没钱
                mUnLockAction.onPurchase(mUnlockChapter);
            } else if (unLockType == UNLOCK_COIN) {//coin 解锁
                mUnLockAction.onAccountUnlock(mUnlockChapter, unLockType, ivAutoUnlock.isSelected());
            } else if (unLockType == UNLOCK_BONUS) {//代金券解锁
                mUnLockAction.onAccountUnlock(mUnlockChapter, unLockType, ivAutoUnlock.isSelected());
            }
        } else if (id == R.id.ll_auto_unlock) {//自动解锁
            // Stores the opposite of the icon's current selected state as the new per-book flag,
            // then tells the callback along with the current unlock type.
            boolean isAutoUnlock = !ivAutoUnlock.isSelected();

            ReadMMKV.INSTANCE.put("is_auto_unlock_" + mUnlockBookId, isAutoUnlock);
            if (mUnLockAction != null) {
                mUnLockAction.onAutoUnlock(mUnlockChapter, unLockType);
            }

        } else if (id == R.id.ll_balance) {//补充余额
            // Opens the main route with key_data_url set to 3.
            ARouter.getInstance().build("/app/main")
                    .withInt("key_data_url", 3).navigation(getContext());
        } else if (id == R.id.btn_video_unlock) {
            if (mUnLockAction != null) {
                mUnLockAction.onVideoUnlock(mUnlockChapter);
            }
        }
    }

    /**
     * 判断点击的位置，将事件交于View处理
     */
    public boolean isInterceptTouchEvent(MotionEvent ev) {
        //是否拦截点击 当前页面的事件响应
        return ViewUtils.isTouchInView(tv_pay_coin, ev) || ViewUtils.isTouchInView(tv_pay_type, ev)
                || ViewUtils.isTouchInView(rl_unlock_type, ev) || ViewUtils.isTouchInView(llAutoUnlock, ev)
                || ViewUtils.isTouchInView(llBalance, ev) || ViewUtils.isTouchInView(btnVideoUnlock, ev);
    }

    /**
     * Holds one listener; a later call replaces the earlier one, and passing null turns off all
     * clicks.
     */
    public void setChapterUnLockAction(ChapterUnLockAction unLockAction) {
        mUnLockAction = unLockAction;
    }

    /**
     * Callbacks the host implements; unlockChapter is always the chapter from the most recent
     * bindView.
     */
    public interface ChapterUnLockAction {
        void onPurchase(int unlockChapter);

        void onAutoUnlock(int unlockChapter, int unLockType);

        void onAccountUnlock(int unlockChapter, int payMethod, boolean isAutoUnlock);

        void onVideoUnlock(int unlockChapter);
    }
}
