// Stand-in for Google Play services' advertising id (part of Google's ad services, not rebuilt). This device has no
// Play services, so the call fails as the real one does there, and the app falls back to its own device id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // The library signals missing Play services with GooglePlayServicesNotAvailableException;
        // this stub throws IOException.
        throw new IOException("Google Play services not available");
    }

    public static class Info {
        public String getId() {
            return null;
        }
    }
}
