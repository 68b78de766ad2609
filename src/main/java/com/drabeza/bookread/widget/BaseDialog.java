/*
 * Abstract dialog base that passes one fixed dialog style to DialogBase, so every subclass opens
 * with that same theme.
 */
package com.drabeza.bookread.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drabeza.bookread.R;
import com.drabeza.core.widget.DialogBase;

/**
 * 对话框基类：无标题、透明背景，子类在 onCreateView 中设置窗口与内容
 */
public abstract class BaseDialog extends DialogBase {

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.translate_no_tittle_dialog);
    }
}
