// Stand-in for the AnyThink/TopOn ads SDK (remote ad service, not served). No ad network is reached: every ad
// has no fill, unless a test's own call to setTestFill(true) makes the next loads fill.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    private static boolean sTestFill;

    /**
     * Does nothing in this stub; the SDK's init registers the app id and key before any load.
     */
    public static void init(Context context, String appId, String appKey) {
    }

    /**
     * Stand-in only, for tests: whether loads fill (false: "no fill", as without a network).
     */
    public static void setTestFill(boolean fill) {
        sTestFill = fill;
    }

    public static boolean isTestFill() {
        return sTestFill;
    }
}
