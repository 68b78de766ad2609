// Stand-in for Aliyun push (not served; a push service, not rebuilt): registration fails, as without the push
// channel, so there is no push device id.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    public void register(Context context, CommonCallback callback) {
        callback.onFailed("-1", "push service not available");
    }

    public String getDeviceId() {
        return null;
    }
}
