/*
 * A Java entry point to the Kotlin loadRoundImage extension that always passes
 * R.drawable.default_book_img as its last argument.
 */
package com.drabeza.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.drabeza.core.R;
import com.drabeza.core.exts.ImageViewExtsKt;

public class ImageLoaderUtils {

    public static void loadRoundImage(Context context, ImageView imageView, String url, int radius) {
        ImageViewExtsKt.loadRoundImage(imageView, context, url, radius, R.drawable.default_book_img);
    }
}
