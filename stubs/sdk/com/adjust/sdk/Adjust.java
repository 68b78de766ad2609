// Stand-in for the Adjust attribution SDK (an analytics service, not rebuilt): accepts the calls the app makes and
// sends nothing. This device has no Google advertising id, so getGoogleAdId answers null, as the SDK does then.
package com.adjust.sdk;

import android.content.Context;

public class Adjust {
    public static void onCreate(AdjustConfig config) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead listener) {
        listener.onGoogleAdIdRead(null);
    }
}
