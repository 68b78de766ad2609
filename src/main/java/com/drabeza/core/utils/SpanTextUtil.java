/*
 * Colours every case-insensitive, non-overlapping occurrence of a keyword in a text.
 */
package com.drabeza.core.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class SpanTextUtil {

    /**
     * 文字中与关键字相同的部分（不分大小写）用 color 标出
     */
    public static CharSequence matchHighlightContent(String content, String keyword, int color) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(keyword)) {
            // Null or empty input is returned as it came, so this can return null.
            return content;
        }
        SpannableString span = new SpannableString(content);
        String text = content.toLowerCase(Locale.ROOT);
        // Locale.ROOT makes the lowercasing the same whatever the device locale is.
        String key = keyword.toLowerCase(Locale.ROOT);
        // The search resumes at the end of each match, so matches never overlap: "aaaa" with key
        // "aa" colours 0–2 and 2–4.
        for (int at = text.indexOf(key); at >= 0; at = text.indexOf(key, at + key.length())) {
            span.setSpan(new ForegroundColorSpan(color), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
