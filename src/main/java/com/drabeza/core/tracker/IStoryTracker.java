/*
 * Static helper whose track method has an empty body and does nothing.
 */
package com.drabeza.core.tracker;

public class IStoryTracker {

    private IStoryTracker() {
    }

    public static void track(String location, String entrance, Object value) {
    }
}
