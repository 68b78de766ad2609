/*
 * Holds the event names, categories and value labels used for analytics tracking, plus two pieces
 * of process-wide state. Plain string constants are fixed literals, while the group built with
 * getString is read from Android string resources once, when the class is first initialized.
 * setIPAPlace chooses the place label that getIAPPlace returns and that TrackerManager.trackIAP
 * sends as the action, so it has to run before trackIAP for the label to match the screen. The two
 * setEarnBonusTrack overloads set a flag that isEarnBonusTrack reports back.
 */
package com.drabeza.core.tracker;

import android.text.TextUtils;

import com.drabeza.core.R;

import static com.drabeza.core.utils.StringUtil.getString;

public class TrackEvent {

    /**
     * Defaults to false until either setEarnBonusTrack overload runs; being static, one value is
     * shared by every caller in the process and the last write wins.
     */
    private static boolean isEarnBonusTrack;

    /**
     * Returns the flag as last set; nothing in this class resets it, so it stays true until a
     * later setEarnBonusTrack call clears it.
     */
    public static boolean isEarnBonusTrack() {
        return isEarnBonusTrack;
    }

    /**
     * Writes IAP_Place: true gives "Shop", false gives "PromPage". Because trackIAP reads the
     * place at send time, a purchase reported after setIPAPlace(false) goes out with action
     * "PromPage" until setIPAPlace(true) is called again.
     */
    public static void setIPAPlace(boolean isShop) {
        if (isShop)
            IAP_Place = "Shop";
        else
            IAP_Place = "PromPage";
    }

    // GA And TA
    public static final String FIRST_OPEN = "m85djr";
    public static final String TRACK_METHOD = "tracker_event";
    public static final String LOGGING = "logging";
    public static final String FACEBOOK_LOGGING = "facebook_logging";
    public static final String GOOGLE_LOGGING = "google_logging";
    public static final String EMAIL_LOGGING = "email_logging";
    public static final String GUEST = "guest";
    public static final String DISPLAY = "display";
    public static final String REQUEST = "request";
    // GA
    public static final String CLICK = "click";
    // 首页
    public static final String RECOMMEND_CLICK = "recommend_click";
    public static final String GENRES_CLICK = "genres_click";
    public static final String DISCOVER_CLICK = "discover_click";
    public static final String READING_CLICK = "reading_click";
    public static final String ME_CLICK = "me_click";
    // EarnBonus
    public static final String EARNBONUS_CLICK = "EarnBonus_Click";

    // 书库
    public static final String LIBRARY_CLICK = "library_click";

    // work
    public static final String WORK_CLICK = "work_click";

    //AD
    public static final String ADS_BANNER_READING = "ads_banner_reading";
    public static final String ADS_INT_READING = "ads_int_reading";
    public static final String ADS_NATIVE_READING = "ads_native_reading";

    public static final String ADS_RV_UNLOCK = "ads_rv_unlock";

    //FBA
    public static final String READING_START = getString(R.string.reading_start);
    /**
     * Like READING_START, this and every field down to FIRST_CONSUMPTION_COINS is looked up
     * through StringUtil.getString during class initialization and then kept as final, so a later
     * change in what getString returns is not picked up. The first call to any TrackEvent method,
     * or the first read of one of these resource-backed fields, runs all of these lookups; reading
     * a literal constant such as CLICK does not, because it is a compile-time constant.
     */
    public static final String READING_CHAPTER_NUM1 = getString(R.string.reading_chapter_num1);
    public static final String READING_CHAPTER_NUM2 = getString(R.string.reading_chapter_num2);
    public static final String READING_CHAPTER_NUM3 = getString(R.string.reading_chapter_num3);
    public static final String READING_CHAPTER_NUM4 = getString(R.string.reading_chapter_num4);
    public static final String READING_CHAPTER_NUM5 = getString(R.string.reading_chapter_num5);
    public static final String READING_CHAPTER_NUM10 = getString(R.string.reading_chapter_num10);
    public static final String READING_CHAPTER_NUM15 = getString(R.string.reading_chapter_num15);
    public static final String READING_CHAPTER_NUM20 = getString(R.string.reading_chapter_num20);
    public static final String READING_CHAPTER_NUM50 = getString(R.string.reading_chapter_num20);
    public static final String READING_CHAPTER_NUM100 = getString(R.string.reading_chapter_num100);
    /**
     * Video display milestones, resolved from resources in the same way as the reading milestones
     * above.
     */
    public static final String DISPLAY_VIDEO_NUM1 = getString(R.string.display_video_num1);
    public static final String DISPLAY_VIDEO_NUM2 = getString(R.string.display_video_num2);
    public static final String DISPLAY_VIDEO_NUM3 = getString(R.string.display_video_num3);
    public static final String DISPLAY_VIDEO_NUM4 = getString(R.string.display_video_num4);
    public static final String DISPLAY_VIDEO_NUM5 = getString(R.string.display_video_num5);
    public static final String DISPLAY_VIDEO_NUM6 = getString(R.string.display_video_num6);
    public static final String DISPLAY_VIDEO_NUM7 = getString(R.string.display_video_num7);
    public static final String DISPLAY_VIDEO_NUM8 = getString(R.string.display_video_num8);
    public static final String DISPLAY_VIDEO_NUM9 = getString(R.string.display_video_num9);
    public static final String DISPLAY_VIDEO_NUM10 = getString(R.string.display_video_num10);
    public static final String DISPLAY_VIDEO_NUM15 = getString(R.string.display_video_num15);
    public static final String DISPLAY_VIDEO_NUM20 = getString(R.string.display_video_num20);
    public static final String DISPLAY_INTERSTITIAL_NUM1 = getString(R.string.display_interstitial_num1);
    public static final String DISPLAY_INTERSTITIAL_NUM2 = getString(R.string.display_interstitial_num2);
    public static final String DISPLAY_INTERSTITIAL_NUM3 = getString(R.string.display_interstitial_num3);
    public static final String DISPLAY_INTERSTITIAL_NUM4 = getString(R.string.display_interstitial_num4);
    public static final String DISPLAY_INTERSTITIAL_NUM5 = getString(R.string.display_interstitial_num5);
    public static final String DISPLAY_INTERSTITIAL_NUM6 = getString(R.string.display_interstitial_num6);
    public static final String DISPLAY_INTERSTITIAL_NUM7 = getString(R.string.display_interstitial_num7);
    public static final String DISPLAY_INTERSTITIAL_NUM8 = getString(R.string.display_interstitial_num8);
    public static final String DISPLAY_INTERSTITIAL_NUM9 = getString(R.string.display_interstitial_num9);
    public static final String DISPLAY_INTERSTITIAL_NUM10 = getString(R.string.display_interstitial_num10);
    public static final String DISPLAY_INTERSTITIAL_NUM15 = getString(R.string.display_interstitial_num15);
    public static final String DISPLAY_INTERSTITIAL_NUM20 = getString(R.string.display_interstitial_num20);
    /**
     * Purchase events keyed by coin amount, followed by the subscription periods, all
     * resource-backed like the fields above.
     */
    public static final String PURCHASE_COINS_100 = getString(R.string.purchase_coins_100);
    public static final String PURCHASE_COINS_300 = getString(R.string.purchase_coins_300);
    public static final String PURCHASE_COINS_500 = getString(R.string.purchase_coins_500);
    public static final String PURCHASE_COINS_1000 = getString(R.string.purchase_coins_1000);
    public static final String PURCHASE_COINS_2000 = getString(R.string.purchase_coins_2000);
    public static final String PURCHASE_COINS_3000 = getString(R.string.purchase_coins_3000);
    public static final String PURCHASE_COINS_5000 = getString(R.string.purchase_coins_5000);
    public static final String PURCHASE_COINS_10000 = getString(R.string.purchase_coins_10000);
    public static final String PURCHASE_SUB_YEAR = getString(R.string.purchase_sub_year);
    public static final String PURCHASE_SUB_MONTH = getString(R.string.purchase_sub_month);
    public static final String PURCHASE_SUB_WEEK = getString(R.string.purchase_sub_week);
    public static final String FIRST_CONSUMPTION_COINS = getString(R.string.first_consumption_coins);

    /**
     * Fixed literal counterparts of the resource-backed names above; they need no resource lookup
     * and, being compile-time constants, reading one does not trigger class initialization.
     */
    public static final String FB_READING_START = "reading_start";
    public static final String FB_READING_CHAPTER_NUM1 = "reading_chapter_num1";
    public static final String FB_READING_CHAPTER_NUM2 = "reading_chapter_num2";
    public static final String FB_READING_CHAPTER_NUM3 = "reading_chapter_num3";
    public static final String FB_READING_CHAPTER_NUM4 = "reading_chapter_num4";
    public static final String FB_READING_CHAPTER_NUM5 = "reading_chapter_num5";
    public static final String FB_READING_CHAPTER_NUM10 = "reading_chapter_num10";
    public static final String FB_READING_CHAPTER_NUM15 = "reading_chapter_num15";
    public static final String FB_READING_CHAPTER_NUM20 = "reading_chapter_num20";
    public static final String FB_READING_CHAPTER_NUM50 = "reading_chapter_num50";
    public static final String FB_READING_CHAPTER_NUM100 = "reading_chapter_num100";
    public static final String FB_DISPLAY_VIDEO_NUM1 = "display_video_num1";
    public static final String FB_DISPLAY_VIDEO_NUM2 = "display_video_num2";
    public static final String FB_DISPLAY_VIDEO_NUM3 = "display_video_num3";
    public static final String FB_DISPLAY_VIDEO_NUM4 = "display_video_num4";
    public static final String FB_DISPLAY_VIDEO_NUM5 = "display_video_num5";
    public static final String FB_DISPLAY_VIDEO_NUM6 = "display_video_num6";
    public static final String FB_DISPLAY_VIDEO_NUM7 = "display_video_num7";
    public static final String FB_DISPLAY_VIDEO_NUM8 = "display_video_num8";
    public static final String FB_DISPLAY_VIDEO_NUM9 = "display_video_num9";
    public static final String FB_DISPLAY_VIDEO_NUM10 = "display_video_num10";
    public static final String FB_DISPLAY_VIDEO_NUM15 = "display_video_num15";
    public static final String FB_DISPLAY_VIDEO_NUM20 = "display_video_num20";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM1 = "display_interstitial_num1";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM2 = "display_interstitial_num2";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM3 = "display_interstitial_num3";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM4 = "display_interstitial_num4";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM5 = "display_interstitial_num5";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM6 = "display_interstitial_num6";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM7 = "display_interstitial_num7";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM8 = "display_interstitial_num8";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM9 = "display_interstitial_num9";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM10 = "display_interstitial_num10";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM15 = "display_interstitial_num15";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM20 = "display_interstitial_num20";

    // ME_CLICK
    public interface Me {
        /**
         * Interface fields are implicitly public static final, so each nested interface here is a
         * namespace of constant labels, referenced as TrackEvent.Me.VIP and so on.
         */
        String BANNER = "Banner";
        String VIP = "Vip";
        String EARN_BONUS = "EarnBonus";
        String TOP_UP = "TopUp";
        String FOLLOW_US = "FollowUs";
        String AUTHOR = "Author";
        String FEED_BACK = "Feedback";
    }

    // BOOK_CLICK
    public interface Book {
        /**
         * Constant labels, each a fixed literal with no resource lookup.
         */
        String READ_NOW = "ReadNow";
        String ADD_TO_LIBRARY = "AddToLibrary";
        String SHARE = "Share";
        String DOWNLOAD = "Download";
    }

    // IAP
    public interface IAP {
        /**
         * The identifier uses underscores where the value uses a dot, e.g. IAP_4_99 holds
         * "IAP_4.99", so the text cannot be rebuilt from the field name by simple substitution.
         */
        String IAP_0_99 = "IAP_0.99";
        String IAP_2_99 = "IAP_2.99";
        String IAP_4_99 = "IAP_4.99";
        String IAP_9_99 = "IAP_9.99";
        String IAP_19_99 = "IAP_19.99";
        String IAP_29_99 = "IAP_29.99";
        String IAP_49_99 = "IAP_49.99";
        String IAP_99_99 = "IAP_99.99";
    }

    // Discover_CLICK
    public interface Discover {
        String COMPLETED = "Completed";
        String LISTS = "Lists";
        String GENRES = "Genres";
        String RWWARDS = "Rewards";
        String BANNER = "Banner";
    }

    // LogIn
    public interface LogInValue {
        /**
         * These are capitalized, unlike the lower-case GUEST declared on TrackEvent itself
         * ("guest"), so swapping one for the other changes the text that is sent.
         */
        String GUEST = "Guest";
        String FACEBOOK = "Facebook";
        String GOOGLE = "Google";
        String EMAIL = "Email";
    }

    // TAB_Library
    public interface TabLibrary {
        /**
         * "Banner" here is the same text as Me.BANNER and Discover.BANNER; only the enclosing
         * interface tells them apart in code, and the strings themselves are equal.
         */
        String BANNER = "Banner";
        String ADD = "Add";
        String READING = "Reading";
        String HISTORY = "History";
        String EDIT = "Edit";
    }

    /**
     * Starts as "Shop", so trackIAP reports "Shop" if setIPAPlace was never called; only
     * setIPAPlace changes it afterwards.
     */
    private static String IAP_Place = "Shop";

    public static String getIAPPlace() {
        return IAP_Place;
    }

    /**
     * Sets the flag directly; the String overload below derives it from a url instead.
     */
    public static void setEarnBonusTrack(boolean earnBonusTrack) {
        isEarnBonusTrack = earnBonusTrack;
    }

    /**
     * Null or empty input gives false, since TextUtils.isEmpty treats both as empty. Otherwise the
     * flag is true when the url contains "welfare" anywhere, matched case-sensitively:
     * "/welfare/list" gives true, while "/Welfare" or "/shop" give false.
     */
    public static void setEarnBonusTrack(String url) {
        if (TextUtils.isEmpty(url)) {
            isEarnBonusTrack = false;
        } else
            isEarnBonusTrack = url.contains("welfare");
    }
}
