/*
 * Joins strings using a one-character separator; a null list gives an empty string.
 */
package com.drabeza.core.utils;

import android.text.TextUtils;

import java.util.List;

public class StringToListUtils {

    public static String listToString(List<String> list, char separator) {
        return list == null ? "" : TextUtils.join(String.valueOf(separator), list);
    }
}
