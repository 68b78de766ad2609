/*
 * Resolves a named subfolder inside the app's cache directory, creating it if needed, and returns
 * its absolute path.
 */
package com.drabeza.bookread.utils;

import android.content.Context;

import java.io.File;

public class CacheDirUtils {

    /**
     * 应用缓存目录下的子目录（不存在时创建）
     */
    public static String getDiskCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
