/*
 * Shows a bottom feedback sheet with three reason rows; the first two each reveal their own text
 * input. Tapping a row goes through upReasonType, which selects only that row's check, shows only
 * its input and enables submit. On submit, getReasonType reads the selected check as 1 to 3 and
 * getReasonDesc reads the matching input's text. The MenuAction callback receives both, but only
 * when a reason was chosen. Day or night colors are applied on every show.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.drabeza.bookread.R;
import com.drabeza.bookread.read.config.BookConfig;

/**
 * 支付反馈弹框
 */

public class PayFeedbackDialog extends BaseDialog {

    private MenuAction mMenuAction;
    private ImageView ivCheck1;
    private ImageView ivCheck2;
    private ImageView ivCheck3;
    private HintInputView etInputReason1;
    private HintInputView etInputReason2;
    private TextView tvSubmit;
    private View dialog_root;
    private TextView tv_title;
    private TextView tv_reason_1;
    private TextView tv_reason_2;
    private TextView tv_reason_3;

    public PayFeedbackDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        // The window is bottom-anchored, full width and sized to its content height, and outside
        // touches do not close it.
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_pay_feedback_night);
        initView();
    }

    private void initView() {
        ivCheck1 = findViewById(R.id.iv_check_1);
        ivCheck2 = findViewById(R.id.iv_check_2);
        ivCheck3 = findViewById(R.id.iv_check_3);
        etInputReason1 = findViewById(R.id.hiv_reason_1);
        etInputReason2 = findViewById(R.id.hiv_reason_2);
        tvSubmit = findViewById(R.id.tv_submit);

        // The close icon and each reason row all route to onClick, which branches on the view id.
        findViewById(R.id.iv_dismiss).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_1).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_2).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_3).setOnClickListener(this::onClick);
        //提交按钮防抖动
        ClickUtils.applySingleDebouncing(findViewById(R.id.tv_submit), this::onClick);

        dialog_root = findViewById(R.id.dialog_root);

        tv_title = findViewById(R.id.tv_title);
        tv_reason_1 = findViewById(R.id.tv_reason_1);
        tv_reason_2 = findViewById(R.id.tv_reason_2);
        tv_reason_3 = findViewById(R.id.tv_reason_3);

        // The first reason accepts up to 500 characters and the second up to 100.
        etInputReason1.setMaxLength(500);
        etInputReason2.setMaxLength(100);
        etInputReason1.setHint(R.string.please_enter_the_product_price_you_want);
        etInputReason2.setHint(R.string.please_enter_the_reason_you_don_t_want_to_buy);
        // Submit is never disabled here and starts in a different color. upReasonType enables it
        // and switches it to #ffffff once a reason is chosen.
        tvSubmit.setTextColor(Color.parseColor("#5effffff"));
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_dismiss) {
            hideSoftInput();
            dismiss();
        } else if (id == R.id.tv_submit) {
            hideSoftInput();
            dismiss();
            // reasonType 0 means nothing was selected; the dialog still closes but no callback
            // runs.
            int reasonType = getReasonType();
            if (mMenuAction != null && reasonType > 0) {
                mMenuAction.onConfirm(reasonType, getReasonDesc(reasonType));
            }
        } else if (id == R.id.ll_reason_1) {
            upReasonType(ivCheck1, etInputReason1);
        } else if (id == R.id.ll_reason_2) {
            upReasonType(ivCheck2, etInputReason2);
        } else if (id == R.id.ll_reason_3) {
            // The third reason has no text field, so both inputs end up hidden.
            upReasonType(ivCheck3, null);
        }
    }


    public void hideSoftInput() {
        if (null != etInputReason1) {
            KeyboardUtils.hideSoftInput(etInputReason1);
        }
        if (null != etInputReason2) {
            KeyboardUtils.hideSoftInput(etInputReason2);
        }
    }

    /**
     * Exactly one check is selected afterwards and at most one input is visible. Text typed into
     * an input that gets hidden is kept, not cleared.
     */
    private void upReasonType(View select, View show) {
        tvSubmit.setEnabled(true);
        tvSubmit.setTextColor(Color.parseColor("#ffffff"));
        ivCheck1.setSelected(false);
        ivCheck2.setSelected(false);
        ivCheck3.setSelected(false);
        if (select != null) {
            select.setSelected(true);
        }
        etInputReason1.setVisibility(View.GONE);
        etInputReason2.setVisibility(View.GONE);
        if (show != null) {
            show.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the three marks in order and returns 1, 2 or 3 for the first selected one, or 0 when
     * none is.
     */
    private int getReasonType() {
        if (ivCheck1.isSelected()) {
            return 1;
        } else if (ivCheck2.isSelected()) {
            return 2;
        } else if (ivCheck3.isSelected()) {
            return 3;
        }
        return 0;
    }

    /**
     * Type 3, or any other value, gives an empty description.
     */
    private String getReasonDesc(int type) {
        if (type == 1) {
            return etInputReason1.getInputContent();
        }
        if (type == 2) {
            return etInputReason2.getInputContent();
        }
        return "";
    }

    @Override
    public void show() {
        try {
            // Colors and backgrounds are reapplied on every show, so a night-mode change between
            // shows takes effect. Any exception in this block is caught and ignored.
            super.show();
            int textColor = 0;
            int inputBg = 0;
            if (BookConfig.get().isNightMode()){
                textColor = ContextCompat.getColor(getContext(), R.color.light_text_color);
                dialog_root.setBackgroundResource(R.drawable.bg_dialog_night);
                inputBg = R.drawable.bg_feedback_input_night;
            }else{
                textColor = ContextCompat.getColor(getContext(), R.color.book_page_font);
                dialog_root.setBackgroundResource(R.drawable.bg_dialog_light);
                inputBg = R.drawable.bg_feedback_input_light;
            }
            tv_title.setTextColor(textColor);
            tv_reason_1.setTextColor(textColor);
            tv_reason_2.setTextColor(textColor);
            tv_reason_3.setTextColor(textColor);

            // The hint and the typed text use the same color.
            etInputReason1.setHintColor(textColor);
            etInputReason2.setHintColor(textColor);

            etInputReason1.setInputColor(textColor);
            etInputReason2.setInputColor(textColor);

            etInputReason1.setBackgroundResource(inputBg);
            etInputReason2.setBackgroundResource(inputBg);
        }catch (Exception e){

        }
    }

    public void setMenuAction(MenuAction action) {
        mMenuAction = action;
    }

    public interface MenuAction {
        void onConfirm(int type, String desc);
    }

}
