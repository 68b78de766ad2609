/*
 * Downloads a URL into sourceFile and returns that file when the write succeeds, or null when the
 * write reports failure. A malformed URL or a connection error surfaces as an IOException.
 */
package com.drabeza.bookread.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class FileUtils {

    /**
     * 下载文件到 sourceFile，失败返回 null
     */
    public static File getTxtFileFromServer(Context context, String url, File sourceFile, File saveFile)
            throws IOException {
        return FileIOUtils.writeFileFromIS(sourceFile, new URL(url).openStream()) ? sourceFile : null;
    }
}
