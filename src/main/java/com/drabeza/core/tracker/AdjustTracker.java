/*
 * Reports analytics events to Adjust: milestone events driven by counters kept in shared
 * preferences, and revenue events for purchases. Each counting method reads its counter, adds one,
 * stores it back, then fires an event only when the new count hits a listed milestone.
 * FacebookTracker reads the same counters without changing them. Purchases are routed by entrance
 * string to a revenue event, and for coin packs also to TrackerManager.trackIAP.
 */
package com.drabeza.core.tracker;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.blankj.utilcode.util.SPUtils;

/**
 * The private constructor keeps this static-only helper from being instantiated.
 */
public class AdjustTracker {
    private AdjustTracker() {
    }

    /**
     * Sends a plain Adjust event with no revenue or parameters; the string is used as the
     * AdjustEvent token.
     */
    public static void track(String event) {
        AdjustEvent adjustEvent = new AdjustEvent(event);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Counts chapter reads across launches. For example, a stored 9 becomes 10, is saved and fires
     * READING_CHAPTER_NUM10. A stored 6 becomes 7 and fires nothing. Past 100 the count keeps
     * rising with no further events.
     */
    public static void trackChapterProgress() {
        // A missing key reads as 0, so the very first call stores 1 and fires the first milestone.
        int times = SPUtils.getInstance().getInt(SPConstant.READ_CHAPTER_COUNT, 0);
        times++;
        // The new count is saved before any event is sent, so the stored value already includes
        // this call when the switch runs.
        SPUtils.getInstance().put(SPConstant.READ_CHAPTER_COUNT, times);
        switch (times) {
            case 1:
                track(TrackEvent.READING_CHAPTER_NUM1);
                break;
            case 2:
                track(TrackEvent.READING_CHAPTER_NUM2);
                break;
            case 3:
                track(TrackEvent.READING_CHAPTER_NUM3);
                break;
            case 4:
                track(TrackEvent.READING_CHAPTER_NUM4);
                break;
            case 5:
                track(TrackEvent.READING_CHAPTER_NUM5);
                break;
            case 10:
                track(TrackEvent.READING_CHAPTER_NUM10);
                break;
            case 15:
                track(TrackEvent.READING_CHAPTER_NUM15);
                break;
            case 20:
                track(TrackEvent.READING_CHAPTER_NUM20);
                break;
            case 50:
                track(TrackEvent.READING_CHAPTER_NUM50);
                break;
            case 100:
                track(TrackEvent.READING_CHAPTER_NUM100);
                break;
        }
    }

    /**
     * Same counting scheme for video displays, with milestones at every count from 1 to 10, then
     * only at 15 and 20.
     */
    public static void trackDisplayVideo() {
        int times = SPUtils.getInstance().getInt(SPConstant.DISPLAY_VIDEO_TIMES, 0);
        times++;
        SPUtils.getInstance().put(SPConstant.DISPLAY_VIDEO_TIMES, times);
        switch (times) {
            case 1:
                track(TrackEvent.DISPLAY_VIDEO_NUM1);
                break;
            case 2:
                track(TrackEvent.DISPLAY_VIDEO_NUM2);
                break;
            case 3:
                track(TrackEvent.DISPLAY_VIDEO_NUM3);
                break;
            case 4:
                track(TrackEvent.DISPLAY_VIDEO_NUM4);
                break;
            case 5:
                track(TrackEvent.DISPLAY_VIDEO_NUM5);
                break;
            case 6:
                track(TrackEvent.DISPLAY_VIDEO_NUM6);
                break;
            case 7:
                track(TrackEvent.DISPLAY_VIDEO_NUM7);
                break;
            case 8:
                track(TrackEvent.DISPLAY_VIDEO_NUM8);
                break;
            case 9:
                track(TrackEvent.DISPLAY_VIDEO_NUM9);
                break;
            case 10:
                track(TrackEvent.DISPLAY_VIDEO_NUM10);
                break;
            case 15:
                track(TrackEvent.DISPLAY_VIDEO_NUM15);;
                break;
            case 20:
                track(TrackEvent.DISPLAY_VIDEO_NUM20);
                break;
        }
    }

    /**
     * Same scheme for interstitial displays on a separate counter, with the same milestones as
     * video displays.
     */
    public static void trackDisplayInter() {
        int times = SPUtils.getInstance().getInt(SPConstant.DISPLAY_INTER_TIMES, 0);
        times++;
        SPUtils.getInstance().put(SPConstant.DISPLAY_INTER_TIMES, times);
        switch (times) {
            case 1:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM1);
                break;
            case 2:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM2);
                break;
            case 3:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM3);
                break;
            case 4:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM4);
                break;
            case 5:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM5);
                break;
            case 6:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM6);
                break;
            case 7:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM7);
                break;
            case 8:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM8);
                break;
            case 9:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM9);
                break;
            case 10:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM10);
                break;
            case 15:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM15);;
                break;
            case 20:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM20);
                break;
        }
    }

    /**
     * Maps a product entrance string to its purchase event. Coin packs also send an IAP label
     * through TrackerManager, and that call runs even when revenue is zero or negative, since only
     * trackRevenue skips those. Subscriptions send revenue only, and an unknown entrance does
     * nothing.
     */
    public static void trackVipBuy(String entrance, double revenue) {
        // entrance must be non-null, because equals is called on it directly.
        if (entrance.equals("buy_coin_100")) {
            trackRevenue(TrackEvent.PURCHASE_COINS_100, revenue);
            TrackerManager.trackIAP("IAP_0.99");
        } else if (entrance.equals("buy_coin_300")) {
            TrackerManager.trackIAP("IAP_2.99");
            trackRevenue(TrackEvent.PURCHASE_COINS_300, revenue);
        } else if (entrance.equals("buy_coin_500")) {
            TrackerManager.trackIAP("IAP_4.99");
            trackRevenue(TrackEvent.PURCHASE_COINS_500, revenue);
        } else if (entrance.equals("buy_coin_1000")) {
            TrackerManager.trackIAP("IAP_9.99");
            trackRevenue(TrackEvent.PURCHASE_COINS_1000, revenue);
        } else if (entrance.equals("buy_coin_2000")) {
            TrackerManager.trackIAP("IAP_19.99");
            trackRevenue(TrackEvent.PURCHASE_COINS_2000, revenue);
        } else if (entrance.equals("buy_coin_3000")) {
            TrackerManager.trackIAP("IAP_29.99");
            trackRevenue(TrackEvent.PURCHASE_COINS_3000, revenue);
        } else if (entrance.equals("buy_coin_5000")) {
            TrackerManager.trackIAP("IAP_49.99");
            trackRevenue(TrackEvent.PURCHASE_COINS_5000, revenue);
        } else if (entrance.equals("buy_coin_10000")) {
            TrackerManager.trackIAP("IAP_99.99");
            trackRevenue(TrackEvent.PURCHASE_COINS_10000, revenue);
        } else if (entrance.equals("sub_month")) {
            trackRevenue(TrackEvent.PURCHASE_SUB_MONTH, revenue);
        } else if (entrance.equals("sub_week")) {
            trackRevenue(TrackEvent.PURCHASE_SUB_WEEK, revenue);
        }
    }

    /**
     * Sends an event carrying revenue in US dollars. A value of 0 or less returns early, so
     * revenue 0.0 sends no event at all.
     */
    public static void trackRevenue(String event, double revenue) {
        if(revenue <= 0){
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(event);
        adjustEvent.setRevenue(revenue, "USD");
        Adjust.trackEvent(adjustEvent);
    }
}
