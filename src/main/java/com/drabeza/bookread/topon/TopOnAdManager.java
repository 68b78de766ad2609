/*
 * Process-wide manager for one interstitial ad object and one reward video ad object, each built
 * once by its init helper using the application context. The SDK has to be set up through initSDK
 * before ads are created. Each ad object keeps a fixed internal listener that forwards events to
 * whichever caller listener the latest successful show call stored. On close, that caller listener
 * is cleared before the close event is forwarded, and the next load starts.
 */
package com.drabeza.bookread.topon;

import android.app.Activity;
import android.app.Application;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;

/**
 * TopOn（AnyThink）广告：插屏与激励视频。
 * 预加载一份广告；展示时把回调转给调用方的监听，关闭后再加载下一份。没有可用广告时返回 false。
 */
public class TopOnAdManager {
    private static final String APP_ID = "TOPON_APP_ID_PLACEHOLDER";
    private static final String APP_KEY = "TOPON_APP_KEY_PLACEHOLDER";
    private static final String PLACEMENT_INTERSTITIAL = "TOPON_INTERSTITIAL_PLACEHOLDER";
    private static final String PLACEMENT_REWARD_VIDEO = "TOPON_REWARD_VIDEO_PLACEHOLDER";

    private ATInterstitial mInterstitial;
    private ATRewardVideoAd mRewardVideoAd;
    private ATSimpleInterstitialListener mInterListener;
    private ATSimpleRewardVideoListener mRewardListener;

    /**
     * Holder idiom: the instance is created the first time get touches SingleHolder, and class
     * initialization makes sure only one is ever built.
     */
    private static class SingleHolder {
        private static final TopOnAdManager INSTANCE = new TopOnAdManager();
    }

    public static TopOnAdManager get() {
        return SingleHolder.INSTANCE;
    }

    public void initSDK(Application application) {
        ATSDK.init(application, APP_ID, APP_KEY);
    }

    /**
     * 预加载插屏与激励视频
     */
    public void preloadAds(Activity activity) {
        // Both init helpers return early when the ad object already exists, so repeated calls only
        // start new loads.
        initInterstitial(activity);
        initRewardVideo(activity);
        mInterstitial.load();
        mRewardVideoAd.load();
    }

    private void initInterstitial(Activity activity) {
        if (mInterstitial != null) {
            return;
        }
        // Using the application context keeps the long-lived ad object from holding on to the
        // activity that first created it.
        mInterstitial = new ATInterstitial(activity.getApplicationContext(), PLACEMENT_INTERSTITIAL);
        // onInterstitialAdLoaded and onInterstitialAdLoadFail are not overridden, so load results
        // only reach the inherited log line and never the caller's listener.
        mInterstitial.setAdListener(new ATSimpleInterstitialListener() {
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                if (mInterListener != null) mInterListener.onInterstitialAdShow(atAdInfo);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                if (mInterListener != null) mInterListener.onInterstitialAdClicked(atAdInfo);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // The field is copied and cleared before the event is forwarded. This way each
                // listener gets one close event, and a show call made from inside that close
                // callback installs its new listener without it being wiped.
                ATSimpleInterstitialListener listener = mInterListener;
                mInterListener = null;
                if (listener != null) listener.onInterstitialAdClose(atAdInfo);
                // 关闭后加载下一个
                mInterstitial.load();
            }
        });
    }

    private void initRewardVideo(Activity activity) {
        if (mRewardVideoAd != null) {
            return;
        }
        mRewardVideoAd = new ATRewardVideoAd(activity.getApplicationContext(), PLACEMENT_REWARD_VIDEO);
        // As on the interstitial side, load success and failure are not forwarded; only playback,
        // click, reward and close events reach the caller.
        mRewardVideoAd.setAdListener(new ATSimpleRewardVideoListener() {
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                if (mRewardListener != null) mRewardListener.onRewardedVideoAdPlayStart(atAdInfo);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                if (mRewardListener != null) mRewardListener.onRewardedVideoAdPlayEnd(atAdInfo);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                if (mRewardListener != null) mRewardListener.onRewardedVideoAdPlayClicked(atAdInfo);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                if (mRewardListener != null) mRewardListener.onReward(atAdInfo);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // Cleared before forwarding for the same reason as the interstitial close: one
                // close per listener, and room for a new show from inside the callback.
                ATSimpleRewardVideoListener listener = mRewardListener;
                mRewardListener = null;
                if (listener != null) listener.onRewardedVideoAdClosed(atAdInfo);
                // 关闭后加载下一个
                mRewardVideoAd.load();
            }
        });
    }

    /**
     * 展示插屏广告
     *
     * @return 有可展示的广告时 true
     */
    public boolean showInterstitialAd(Activity activity, ATSimpleInterstitialListener listener) {
        initInterstitial(activity);
        // When no ad is ready, the call only starts a load. The caller's listener is not stored,
        // so it gets no events from that load, and the caller must try again later.
        if (!mInterstitial.isAdReady()) {
            mInterstitial.load();
            return false;
        }
        // The listener is stored before show so that events fired during or after showing reach
        // it.
        mInterListener = listener;
        mInterstitial.show(activity);
        return true;
    }

    /**
     * 展示激励视频
     *
     * @return 有可展示的广告时 true
     */
    public boolean showRewardAd(Activity activity, ATSimpleRewardVideoListener listener) {
        initRewardVideo(activity);
        // Same contract as the interstitial path: false means a load was started and nothing was
        // shown.
        if (!mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.load();
            return false;
        }
        mRewardListener = listener;
        mRewardVideoAd.show(activity);
        return true;
    }
}
