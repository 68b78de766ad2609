package com.drabeza.bookread.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class FileUtils {

    /**
     * 下载文件到 sourceFile
     */
    public static File getTxtFileFromServer(Context context, String url, File sourceFile, File saveFile)
            throws IOException {
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(sourceFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return sourceFile;
    }
}
