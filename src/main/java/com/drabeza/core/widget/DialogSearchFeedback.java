/*
 * Feedback dialog whose text box is capped at mMaxLength characters, with a live count/max counter
 * and a hint shown only while the box is empty. The left button closes the dialog, and the right
 * button passes the current text to the FeedbackMenuAction if one is set; both buttons hide the
 * keyboard first and are debounced. dismiss() clears the input, so the next showing starts empty.
 */
package com.drabeza.core.widget;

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

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.drabeza.core.R;

/**
 * Feedback dialog with a length-limited text input.
 */
public class DialogSearchFeedback extends DialogBase {

    private EditText mInputView;
    private TextView tvHint, tvProgress;
    private FeedbackMenuAction mMenuAction;
    private int mMaxLength;

    public DialogSearchFeedback(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        setContentView(R.layout.dialog_search_report);
        setCanceledOnTouchOutside(true);
        // Must follow setContentView(), because initView() looks up views in that layout.
        initView();
    }

    private void initView() {
        mInputView = findViewById(R.id.et_input);
        tvHint = findViewById(R.id.tv_hint);
        tvProgress = findViewById(R.id.tv_progress);
        // Debounced so rapid taps on either button call onClick only once per debounce window.
        ClickUtils.applySingleDebouncing(new View[]{findViewById(R.id.tv_right), findViewById(R.id.tv_left)}, this::onClick);
        // Assigned before the watcher and filter are attached, because both read it.
        mMaxLength = 160;
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 42 characters shows 42/160.
                tvProgress.setText(s.length() + "/" + mMaxLength);
                tvHint.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // truncates input so the text never exceeds mMaxLength
        InputFilter[] inputFilters = {(source, start, end, dest, dstart, dend) -> {
            // keep is how many new characters fit: the limit minus the text left after the
            // replaced range. For example, with 150 characters and a paste of 20, keep is 10 and
            // only the first 10 are inserted. Returning null accepts the input unchanged, and an
            // empty string rejects all of it.
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                return source.subSequence(start, start + keep);
            }
        }};
        // setFilters replaces any filters set before, including a length limit from the layout.
        mInputView.setFilters(inputFilters);
    }

    public void onClick(View v) {
        hideSoftInput();
        int id = v.getId();
        if (id == R.id.tv_left) {
            dismiss();
        } else if (id == R.id.tv_right) {
            if (mMenuAction != null) {
                // Submitting does not dismiss; the action decides whether to close the dialog.
                mMenuAction.onSubmit(mInputView.getText().toString());
            }
        }
    }

    @Override
    public void dismiss() {
        // Clearing the text also fires the watcher, which resets the counter to 0/160 and shows
        // the hint again.
        mInputView.setText("");
        super.dismiss();
    }

    public void hideSoftInput() {
        if (mInputView != null) {
            KeyboardUtils.hideSoftInput(mInputView);
        }
    }

    public void setFeedbackMenuAction(FeedbackMenuAction feedbackMenuAction) {
        this.mMenuAction = feedbackMenuAction;
    }

    public interface FeedbackMenuAction {

        void onSubmit(String feedback);
    }


}
