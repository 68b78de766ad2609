/*
 * Reads the app's version name and the device model, and opens a mail app with a given recipient.
 */
package com.drabeza.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;

public class SystemUtils {

    public static String getLocalVersionName(Context context) {
        return AppUtils.getAppVersionName();
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 打开邮件应用
     */
    public static void openMail(Activity activity, String address) {
        if (activity == null) {
            return;
        }
        // ACTION_SENDTO with a mailto: URI limits the choice to e-mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        // When no app can handle the intent, nothing happens, instead of startActivity throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
