// Stand-in for Aliyun push (not served; a push service, not rebuilt). init keeps the application context where the
// SDK's network layer keeps it (anet.channel.util.Utils.context), which the app uses to navigate from a ViewModel.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(Context context, boolean debug) {
        anet.channel.util.Utils.context = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
