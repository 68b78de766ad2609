/*
 * A base dialog that calls the subclass's onCreateView with its window right after
 * Dialog.onCreate. Subclasses set their content and window attributes there, and each must
 * implement it.
 */
package com.drabeza.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * 对话框基类：子类在 onCreateView 中设置内容
 */
public abstract class DialogBase extends Dialog {

    public DialogBase(@NonNull Context context) {
        super(context);
    }

    public DialogBase(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(savedInstanceState, getWindow());
    }

    protected abstract void onCreateView(Bundle savedInstanceState, Window window);
}
