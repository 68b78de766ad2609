package com.drabeza.bookread.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.bookread.R;

/**
 * 对话框基类：无标题、透明背景，子类在 onCreateView 中设置窗口与内容
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.translate_no_tittle_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(savedInstanceState, getWindow());
    }

    /**
     * 设置窗口属性并 setContentView
     */
    protected abstract void onCreateView(@Nullable Bundle savedInstanceState, Window window);
}
