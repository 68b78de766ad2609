/*
 * Wraps an EditText and a separate hint TextView inflated from layout_hint_input, and registers
 * itself as the EditText's TextWatcher so the hint is visible only while the text is empty. The
 * watcher is removed on detach and added again on attach. The setters pass hint, colors, text and
 * a length limit straight to the two child views.
 */
package com.drabeza.bookread.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabeza.bookread.R;

/**
 * 输入带提示控件
 */

public class HintInputView extends FrameLayout implements TextWatcher {

    private TextView tvHint;
    private EditText etInput;
    private int maxLength;

    public HintInputView(Context context) {
        this(context, null);
    }

    public HintInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs inside the constructor, so tvHint and etInput are set before any setter,
        // and every setter dereferences them.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_hint_input, this);
        tvHint = findViewById(R.id.tv_hint);
        etInput = findViewById(R.id.et_input);
        // The hint is only updated when the text changes, so its visibility before the first edit
        // comes from the layout.
        etInput.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Empty covers both null and zero length, so deleting the last character brings the hint
        // back.
        if (TextUtils.isEmpty(charSequence)) {
            tvHint.setVisibility(VISIBLE);
        } else {
            tvHint.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public void setMaxLength(int maxLength){
        this.maxLength = maxLength;
        // Replaces every existing filter with a single LengthFilter, so input beyond maxLength
        // characters is rejected whether it is typed, pasted or set.
        etInput.setFilters( new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }

    public void setHint(String str) {
        tvHint.setText(str);
    }

    public void setHint(int strID) {
        tvHint.setText(strID);
    }

    public void setHintColor(int color) {
        tvHint.setTextColor(color);
    }

    public void setInputColor(int color) {
        etInput.setTextColor(color);
    }

    public void setInputContent(String str) {
        etInput.setText(str);
        // Puts the cursor after the last character; str must be non-null because its length is
        // read.
        etInput.setSelection(str.length());
    }

    public String getInputContent() {
        return etInput.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新挂到窗口时恢复监听（初次已在 initView 中添加，先移除免得重复）
        etInput.removeTextChangedListener(this);
        etInput.addTextChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this removal the watcher stays registered while detached; onAttachedToWindow
        // registers it again.
        etInput.removeTextChangedListener(this);
    }

}
