/*
 * Starts an activity by class, with optional extras. goH5Activity puts the URL under
 * IntentConstant.KEY_H5_URL and then goes through the same method.
 */
package com.drabeza.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabeza.core.constant.IntentConstant;

public class NavigationUtils {

    public static void goActivity(Context context, Class<?> cls) {
        goActivity(context, cls, null);
    }

    public static void goActivity(Context context, Class<?> cls, Bundle bundle) {
        // A null context is ignored without any error.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开内置网页
     */
    public static void goH5Activity(Context context, Class<?> cls, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(IntentConstant.KEY_H5_URL, url);
        goActivity(context, cls, bundle);
    }
}
