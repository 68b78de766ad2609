// Stand-in for Aliyun push (not served; a push service, not rebuilt).
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {
    public void setRemindType(int remindType) {
    }
}
