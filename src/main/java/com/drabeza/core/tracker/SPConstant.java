/*
 * Preference keys for the counters that AdjustTracker increments and FacebookTracker reads.
 */
package com.drabeza.core.tracker;

public class SPConstant {
    public static final String DISPLAY_VIDEO_TIMES = "display_video_times";
    public static final String DISPLAY_INTER_TIMES = "display_inter_times";
    public static final String READ_CHAPTER_COUNT = "read_chapter_count";
}
