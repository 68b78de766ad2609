/*
 * Sends app events to the Facebook SDK through one shared AppEventsLogger. The milestone methods
 * read the counters that AdjustTracker increments and log an event when the stored count equals a
 * milestone. Called after the matching AdjustTracker method, they report the count it just stored;
 * called before it, they report the previous one. The Context argument is only checked for null.
 */
package com.drabeza.core.tracker;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.appevents.AppEventsLogger;

public class FacebookTracker {

    /**
     * Static, but assigned in the private constructor, so it is set once when get() first creates
     * the singleton.
     */
    private static AppEventsLogger mAppEventsLogger;

    private FacebookTracker() {
        mAppEventsLogger = AppEventsLogger.newLogger(Utils.getApp());
    }

    /**
     * The holder class loads on the first call, so the instance and its logger are built lazily
     * and once, with class initialization guarding concurrent first calls.
     */
    public static FacebookTracker get() {
        return FacebookTracker.SingleHolder.INSTANCE;
    }
    public void track(String event){
        mAppEventsLogger.logEvent(event);
    }

    /**
     * Logs an event with one string parameter, stored in a Bundle under the given key.
     */
    public void track(String event, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        mAppEventsLogger.logEvent(event, bundle);
    }


    /**
     * A null context returns without logging. Otherwise, for example, a stored count of 50 logs
     * reading_chapter_num50, and counts between milestones log nothing.
     */
    public void trackChapterProgress(Context context){
        if(context == null){
            return;
        }
        // The counter is read without being incremented, so repeated calls at the same stored
        // count log the same milestone again.
        int times = SPUtils.getInstance().getInt(SPConstant.READ_CHAPTER_COUNT, 0);
        switch (times) {
            case 1:
                track("reading_chapter_num1");
                break;
            case 2:
                track("reading_chapter_num2");
                break;
            case 3:
                track("reading_chapter_num3");
                break;
            case 4:
                track("reading_chapter_num4");
                break;
            case 5:
                track("reading_chapter_num5");
                break;
            case 10:
                track("reading_chapter_num10");
                break;
            case 15:
                track("reading_chapter_num15");
                break;
            case 20:
                track("reading_chapter_num20");
                break;
            case 50:
                track("reading_chapter_num50");
                break;
            case 100:
                track("reading_chapter_num100");
                break;
        }
    }


    /**
     * Same read-only milestone check against the video display counter, with milestones 1 to 10,
     * 15 and 20.
     */
    public void trackDisplayVideo(Context context) {
        if(context == null){
            return;
        }
        int times = SPUtils.getInstance().getInt(SPConstant.DISPLAY_VIDEO_TIMES, 0);
        switch (times) {
            case 1:
                track("display_video_num1");
                break;
            case 2:
                track("display_video_num2");
                break;
            case 3:
                track("display_video_num3");
                break;
            case 4:
                track("display_video_num4");
                break;
            case 5:
                track("display_video_num5");
                break;
            case 6:
                track("display_video_num6");
                break;
            case 7:
                track("display_video_num7");
                break;
            case 8:
                track("display_video_num8");
                break;
            case 9:
                track("display_video_num9");
                break;
            case 10:
                track("display_video_num10");
                break;
            case 15:
                track("display_video_num15");;
                break;
            case 20:
                track("display_video_num20");
                break;
        }
    }

    /**
     * Same check against the interstitial display counter.
     */
    public void trackDisplayInter(Context context) {
        if(context == null){
            return;
        }
        int times = SPUtils.getInstance().getInt(SPConstant.DISPLAY_INTER_TIMES, 0);
        switch (times) {
            case 1:
                track("display_interstitial_num1");
                break;
            case 2:
                track("display_interstitial_num2");
                break;
            case 3:
                track("display_interstitial_num3");
                break;
            case 4:
                track("display_interstitial_num4");
                break;
            case 5:
                track("display_interstitial_num5");
                break;
            case 6:
                track("display_interstitial_num6");
                break;
            case 7:
                track("display_interstitial_num7");
                break;
            case 8:
                track("display_interstitial_num8");
                break;
            case 9:
                track("display_interstitial_num9");
                break;
            case 10:
                track("display_interstitial_num10");
                break;
            case 15:
                track("display_interstitial_num15");;
                break;
            case 20:
                track("display_interstitial_num20");
                break;
        }
    }

    /**
     * Initialization-on-demand holder that creates the single instance.
     */
    private static class SingleHolder {

        private static final FacebookTracker   INSTANCE =new FacebookTracker();

    }
}
