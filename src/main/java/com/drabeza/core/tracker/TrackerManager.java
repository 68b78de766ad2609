/*
 * Forwards each analytics event to three backends in a fixed order: the static
 * TCAgentTracker.track, then FirebaseTracker.get() and FacebookTracker.get(), each receiving the
 * same category, action and value strings. The public methods differ only in which of the three
 * strings they fix; trackIAP takes its action from TrackEvent.getIAPPlace. Methods wrapped in
 * try/catch swallow any Exception, so a failure in one backend skips the ones after it in that
 * call without reaching the caller; the unwrapped methods let exceptions propagate.
 */
package com.drabeza.core.tracker;

import android.util.Log;

public class TrackerManager {

    /**
     * The value is fixed at "1", so callers pick only category and action: track(TrackEvent.CLICK,
     * TrackEvent.ME_CLICK) sends ("click", "me_click", "1") to all three backends.
     */
    public static void track(String event_category, String event_action) {
        TCAgentTracker.track(event_category, event_action, "1");
        FirebaseTracker.get().track(event_category, event_action, "1");
        FacebookTracker.get().track(event_category, event_action, "1");
    }

    public static void trackLogin(String value) {
        TCAgentTracker.track("LogIn", "LogIn", value);
        FirebaseTracker.get().track("LogIn", "LogIn", value);
        FacebookTracker.get().track("LogIn", "LogIn", value);
        // Also writes the value to logcat at error level under the tag "tracker".
        Log.e("tracker", "Login 打点数据:" + value);

    }

    public static void trackLibrary(String value) {
        TCAgentTracker.track("library", "click", value);
        FirebaseTracker.get().track("library", "click", value);
        FacebookTracker.get().track("library", "click", value);
    }

    public static void trackDiscover(String value) {
        TCAgentTracker.track("Discover", "click", value);
        FirebaseTracker.get().track("Discover", "click", value);
        FacebookTracker.get().track("Discover", "click", value);
    }

    public static void trackMe(String value) {
        TCAgentTracker.track("Me", "click", value);
        FirebaseTracker.get().track("Me", "click", value);
        FacebookTracker.get().track("Me", "click", value);
    }

    public static void trackBook(String value) {
        TCAgentTracker.track("Book", "click", value);
        FirebaseTracker.get().track("Book", "click", value);
        FacebookTracker.get().track("Book", "click", value);
    }

    /**
     * The action is whatever setIPAPlace last chose, read separately for each backend call; the
     * value is the price label passed in.
     */
    public static void trackIAP(String value) {
        try {
            TCAgentTracker.track("IAP_Place", TrackEvent.getIAPPlace(), value);
            FirebaseTracker.get().track("IAP_Place", TrackEvent.getIAPPlace(), value);
            FacebookTracker.get().track("IAP_Place", TrackEvent.getIAPPlace(), value);
        } catch (Exception e) {
        }

    }

    public static void trackEarnJSExecuteStatus(String value) {
        try {
            TCAgentTracker.track("Earn_Bonus_loading", "Page_show", value);
            FirebaseTracker.get().track("Earn_Bonus_loading", "Page_show", value);
            FacebookTracker.get().track("Earn_Bonus_loading", "Page_show", value);
        } catch (Exception e) {
        }

    }

    /**
     * Passes all three strings through unchanged, so the caller chooses category and action as
     * well as value.
     */
    public static void trackForJSCallNative(String category, String action, String value) {
        try {
            TCAgentTracker.track(category, action, value);
            FirebaseTracker.get().track(category, action, value);
            FacebookTracker.get().track(category, action, value);
        } catch (Exception e) {
        }
    }
}
