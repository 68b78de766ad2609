/*
 * Bottom sheet where the reader picks one of four problem reasons and may add a text description.
 * It is styled for day or night from a flag fixed at construction. onCreateView sets up the
 * window, binds the views and applies colors. Clicks then go through onClick: choosing a reason
 * calls upReasonType, which stores the reason and enables submit. Submitting hides the keyboard,
 * closes the dialog and passes the reason number and text to the MenuAction, if one is set.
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

/**
 * 阅读内容反馈弹框：选择问题类型（1-4）并可填写描述
 */
public class BookFeedbackDialog extends BaseDialog {

    private final boolean isNightMode;
    private MenuAction mMenuAction;
    private ImageView[] ivChecks;
    private TextView[] tvReasons;
    private HintInputView etInputReason;
    private TextView tvSubmit;
    private TextView tvTitle;
    private View dialogRoot;
    /**
     * The chosen reason, from 1 to 4. It stays 0 until a reason row is tapped, and 0 stops the
     * submit callback.
     */
    private int mReasonType;

    public BookFeedbackDialog(Context context, boolean isNightMode) {
        super(context);
        this.isNightMode = isNightMode;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_book_feedback);
        // initView must come first, because upNightMode colors views that initView looks up.
        initView();
        upNightMode();
    }

    private void initView() {
        // Both arrays are ordered so that index i belongs to reason i + 1, which upReasonType
        // relies on.
        ivChecks = new ImageView[]{findViewById(R.id.iv_check_1), findViewById(R.id.iv_check_2),
                findViewById(R.id.iv_check_3), findViewById(R.id.iv_check_4)};
        tvReasons = new TextView[]{findViewById(R.id.tv_reason_1), findViewById(R.id.tv_reason_2),
                findViewById(R.id.tv_reason_3), findViewById(R.id.tv_reason_4)};
        etInputReason = findViewById(R.id.hiv_reason_1);
        tvSubmit = findViewById(R.id.tv_submit);
        tvTitle = findViewById(R.id.tv_title);
        dialogRoot = findViewById(R.id.dialog_root);

        etInputReason.setMaxLength(500);
        etInputReason.setHint(R.string.please_describe_the_problem);
        // Submit starts disabled, with translucent white text, until a reason is picked.
        tvSubmit.setEnabled(false);
        tvSubmit.setTextColor(Color.parseColor("#5effffff"));

        findViewById(R.id.iv_dismiss).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_1).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_2).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_3).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_4).setOnClickListener(this::onClick);
        // Submit is debounced, so a quick double tap does not dismiss and report twice.
        ClickUtils.applySingleDebouncing(tvSubmit, this::onClick);
    }

    private void upNightMode() {
        int textColor;
        int inputBg;
        if (isNightMode) {
            textColor = ContextCompat.getColor(getContext(), R.color.light_text_color);
            dialogRoot.setBackgroundResource(R.drawable.bg_dialog_night);
            inputBg = R.drawable.bg_feedback_input_night;
        } else {
            textColor = ContextCompat.getColor(getContext(), R.color.book_page_font);
            dialogRoot.setBackgroundResource(R.drawable.bg_dialog_light);
            inputBg = R.drawable.bg_feedback_input_light;
        }
        tvTitle.setTextColor(textColor);
        for (TextView tvReason : tvReasons) {
            tvReason.setTextColor(textColor);
        }
        etInputReason.setHintColor(textColor);
        etInputReason.setInputColor(textColor);
        etInputReason.setBackgroundResource(inputBg);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_dismiss) {
            KeyboardUtils.hideSoftInput(etInputReason);
            dismiss();
        } else if (id == R.id.tv_submit) {
            KeyboardUtils.hideSoftInput(etInputReason);
            dismiss();
            if (mMenuAction != null && mReasonType > 0) {
                mMenuAction.onConfirm(mReasonType, etInputReason.getInputContent());
            }
        } else if (id == R.id.ll_reason_1) {
            upReasonType(1);
        } else if (id == R.id.ll_reason_2) {
            upReasonType(2);
        } else if (id == R.id.ll_reason_3) {
            upReasonType(3);
        } else if (id == R.id.ll_reason_4) {
            upReasonType(4);
        }
    }

    /**
     * Marks only the matching check icon as selected. For type 3 the loop selects index 2 and
     * clears indexes 0, 1 and 3. Any pick enables submit with opaque white text, and nothing here
     * disables it again.
     */
    private void upReasonType(int type) {
        mReasonType = type;
        for (int i = 0; i < ivChecks.length; i++) {
            ivChecks[i].setSelected(i == type - 1);
        }
        tvSubmit.setEnabled(true);
        tvSubmit.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * The listener is read only when submit is tapped, so it may be set any time before that.
     */
    public void setMenuAction(MenuAction action) {
        mMenuAction = action;
    }

    public interface MenuAction {
        void onConfirm(int type, String desc);
    }
}
