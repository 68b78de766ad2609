/*
 * String helpers: checking e-mail shape and digits, joining lists, comparing dotted versions and
 * looking up string resources.
 */
package com.drabeza.core.utils;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;
import java.util.regex.Pattern;

public class StringUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isNumeric(String s) {
        return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    public static String stringFromList(List<String> list, String separator) {
        return TextUtils.join(separator, list);
    }

    /**
     * @return newVersion 是否比 localVersion 新（如 1.2.10 > 1.2.9）
     */
    public static boolean compareVersions(String newVersion, String localVersion) {
        String[] n = newVersion.split("\\.");
        String[] l = localVersion.split("\\.");
        // Missing parts count as 0, and parts are compared as numbers. "1.2.10" against "1.2.9" is
        // true because 10 > 9, while "1.2" against "1.2.0" is false.
        for (int i = 0; i < Math.max(n.length, l.length); i++) {
            int a = i < n.length ? parse(n[i]) : 0;
            int b = i < l.length ? parse(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int parse(String part) {
        // A part that is not all digits, such as "3b", counts as 0.
        return isNumeric(part) ? Integer.parseInt(part) : 0;
    }

    public static String getString(@StringRes int id) {
        return StringUtils.getString(id);
    }
}
