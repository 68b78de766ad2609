// Stand-in for Aliyun push (not served; a push service, not rebuilt).
package com.alibaba.sdk.android.push.notification;

public class CustomNotificationBuilder {
    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();

    public static CustomNotificationBuilder getInstance() {
        return INSTANCE;
    }

    public boolean setCustomNotification(int id, BasicCustomPushNotification notification) {
        // Always false: nothing is registered, unlike the push SDK.
        return false;
    }
}
