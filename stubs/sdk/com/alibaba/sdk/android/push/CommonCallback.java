// Stand-in for Aliyun push (not served; a push service, not rebuilt).
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
