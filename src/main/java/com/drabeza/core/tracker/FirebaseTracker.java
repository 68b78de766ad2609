/*
 * Logs analytics events to Firebase through one shared instance returned by get(); each event
 * carries either no parameters or a single string key-value pair.
 */
package com.drabeza.core.tracker;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker {
    private FirebaseAnalytics mFirebaseAnalytics;

    private FirebaseTracker() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Utils.getApp());
    }

    public static FirebaseTracker get() {
        return FirebaseTracker.SingleHolder.INSTANCE;
    }

    public void track(String event) {
        mFirebaseAnalytics.logEvent(event, null);
    }

    public void track(String event, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * The JVM initializes this holder class on the first call to get(), so the instance is created
     * lazily and only once.
     */
    private static class SingleHolder {

        private static final FirebaseTracker INSTANCE = new FirebaseTracker();

    }
}
