// Stand-in for the Adjust attribution SDK (an analytics service, not rebuilt): an event the app tracks.
package com.adjust.sdk;

public class AdjustEvent {
    public AdjustEvent(String eventToken) {
    }

    public void setRevenue(double revenue, String currency) {
    }
}
