/*
 * Thin wrapper that passes the label and text straight to the utility library's copyText.
 */
package com.drabeza.bookread.utils;

import android.content.Context;

/**
 * 剪贴板
 */
public class ClipboardUtils {

    /**
     * 复制文本到剪贴板
     *
     * @param label 描述，可为 null
     */
    public static void copy(Context context, String label, String text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(label, text);
    }
}
