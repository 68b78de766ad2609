// Stand-in for the Adjust attribution SDK (an analytics service, not rebuilt).
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
