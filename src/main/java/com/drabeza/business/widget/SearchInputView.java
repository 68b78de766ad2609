package com.drabeza.business.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabeza.business.R;
import com.drabeza.core.utils.StringUtil;

/**
 * Search box with a clear button and a hint overlay. It forwards text changes and search actions
 * to one listener.
 */
public class SearchInputView extends ConstraintLayout implements TextWatcher {
    private ImageView ivSearch;
    private ImageView ivClear;
    private EditText etInput;
    private TextView tvHint;
    private boolean isObserveTextChanged = true;

    public SearchInputView(Context context) {
        this(context, null);
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_input, this);
        setBackgroundResource(R.drawable.bg_search_box);

        ivSearch = findViewById(R.id.iv_search);
        ivClear = findViewById(R.id.iv_clear);
        etInput = findViewById(R.id.et_input);
        tvHint = findViewById(R.id.tv_hint);

        ivSearch.setOnClickListener(this::onClick);
        ivClear.setOnClickListener(this::onClick);
        etInput.addTextChangedListener(this);
        etInput.setOnEditorActionListener(this::onEditorAction);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_clear) {
            etInput.setText("");
        }
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // These four IME actions all count as search. The event is consumed even when the text is
        // empty and no search fires.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO) {
            Editable editable = etInput.getText();
            if (!TextUtils.isEmpty(editable) && mSearchMenuAction != null) {
                mSearchMenuAction.onSearch(editable);
            }
            return true;
        }
        // For keyboards that send Enter instead of an IME action. Only the key-down triggers a
        // search; the key-up falls through as unhandled.
        if (event != null) {
            if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    && KeyEvent.ACTION_DOWN == event.getAction()) {

                Editable editable = etInput.getText();
                if (!TextUtils.isEmpty(editable) && mSearchMenuAction != null) {
                    mSearchMenuAction.onSearch(editable);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 文本变化时通知监听，并切换清除按钮与提示的显示
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The flag silences the callback during setInputContent. Clear-button and hint visibility
        // still follow the text.
        if (mSearchMenuAction != null && isObserveTextChanged) {
            mSearchMenuAction.onTextChanged(s);
        }

        if (TextUtils.isEmpty(s)) {
            ivClear.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Sets the length cap after every edit: 10 chars for numeric text, 100 otherwise. Only
        // later input is limited; text already in the field is not cut.
        if (StringUtil.isNumeric(text)) {
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        }
    }

    /**
     * 设置输入内容
     */
    public void setInputContent(String content) {
        isObserveTextChanged = false;
        etInput.setText(content);
        // setText runs the input filters, so the text may be shorter than content. The cursor is
        // moved to the end only when the whole content fit. Content must not be null.
        if (content.length() <= etInput.getText().length()) {
            etInput.setSelection(content.length());
        }
        isObserveTextChanged = true;
    }

    /**
     * 获取输入的内容
     */
    public String getInputContent() {
        return etInput.getText().toString();
    }

    ///////////////////////////////////////////////////////////////////////////
    // SearchInputView 的搜索回调
    ///////////////////////////////////////////////////////////////////////////

    private SearchMenuAction mSearchMenuAction;

    public interface SearchMenuAction {
        void onTextChanged(CharSequence keyword);

        void onSearch(CharSequence keyword);
    }

    /**
     * Only one listener is held; a new one replaces the old.
     */
    public void setSearchMenuAction(SearchMenuAction menuAction) {
        mSearchMenuAction = menuAction;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the watcher from being registered twice, since initView already
        // added it.
        etInput.removeTextChangedListener(this);
        etInput.addTextChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removed here and restored on the next attach.
        etInput.removeTextChangedListener(this);
    }
}
