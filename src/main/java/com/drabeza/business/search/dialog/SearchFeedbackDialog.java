/*
 * A feedback dialog with a text box limited to 160 characters, a live "count/160" label, and two
 * buttons. Each edit updates the counter and switches the right button between the enabled and
 * disabled colours. The left button closes the dialog. The right button passes the current text to
 * the registered FeedbackMenuAction and leaves the dialog open, so the callback decides whether to
 * close it. Both clicks hide the keyboard first.
 */
package com.drabeza.business.search.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.drabeza.business.R;
import com.drabeza.core.widget.DialogBase;

/**
 * desc   : 举报
 */
public class SearchFeedbackDialog extends DialogBase {

    private EditText mInputView;
    private TextView tvRight;
    private TextView tvProgress;
    private int mMaxLength;

    public SearchFeedbackDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState, Window window) {
        setContentView(R.layout.dialog_search_report);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * Runs from onCreateView, so the views exist only after the dialog is created; the two buttons
     * share one debounced click handler, which drops quick repeated taps.
     */
    private void initView() {
        mInputView = findViewById(R.id.et_input);
        tvProgress = findViewById(R.id.tv_progress);
        ClickUtils.applySingleDebouncing(new View[]{tvRight = findViewById(R.id.tv_right), findViewById(R.id.tv_left)}, this::onClick);

        // Must be set before any text arrives, because both the counter text and the input filter
        // below read this limit.
        mMaxLength = 160;
        final int disabledColor = ContextCompat.getColor(getContext(), R.color.author_submit_enable_false_bg);
        final int enabledColor = ContextCompat.getColor(getContext(), R.color.can_click_color);
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length after each edit, for example "37/160".
                tvProgress.setText(s.length() + "/" + mMaxLength);

                // The right button's colour shows whether there is text to submit; it is only a
                // visual cue, and onClick still submits an empty string.
                if (TextUtils.isEmpty(s)) {
                    tvRight.setTextColor(disabledColor);
                } else {
                    tvRight.setTextColor(enabledColor);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mInputView.setFilters(
                new InputFilter[]{
                        (source, start, end, dest, dstart, dend) -> {
                            // keep is the room left once the replaced range is removed: with 150
                            // characters present, nothing selected and 20 pasted, keep = 160 -
                            // (150 - 0) = 10.
                            int keep = mMaxLength - (dest.length() - (dend - dstart));
                            if (keep <= 0) {
                                // The box is already full, so the inserted text is dropped.
                                return "";
                            } else if (keep >= end - start) {
                                // null tells the framework to accept the source text unchanged.
                                return null;
                            } else {
                                // In the example above this keeps only the first 10 of the 20
                                // pasted characters, so the text stops at exactly 160.
                                return source.subSequence(start, start + keep);
                            }
                        }
                });
    }

    public void onClick(View view) {
        hideSoftInput();

        int vid = view.getId();
        if (vid == R.id.tv_left) {
            dismiss();
        } else if (vid == R.id.tv_right) {
            if (mMenuAction != null) {
                mMenuAction.onSubmit(mInputView.getText().toString());
            }
        }

    }

    /**
     * Clearing the text fires onTextChanged, which resets the counter to 0/160 and the right
     * button to the disabled colour before the dialog is next shown.
     */
    @Override
    public void dismiss() {
        mInputView.setText("");
        super.dismiss();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        // Guards against a call made before onCreateView has found the input view.
        if (mInputView != null) {
            KeyboardUtils.hideSoftInput(mInputView);
        }
    }


    private FeedbackMenuAction mMenuAction;

    public interface FeedbackMenuAction {
        void onSubmit(String feedback);
    }

    public void setFeedbackMenuAction(FeedbackMenuAction menuAction) {
        mMenuAction = menuAction;
    }
}
