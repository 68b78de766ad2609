/*
 * Interstitial listener whose callbacks do nothing, except load failure, which logs the error
 * details. Subclasses override only the events they need, as TopOnAdManager does.
 */
package com.drabeza.bookread.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.blankj.utilcode.util.LogUtils;

/**
 * 插屏广告回调的空实现，按需覆写
 */
public class ATSimpleInterstitialListener implements ATInterstitialListener {

    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // adError is read directly, so the SDK must pass a non-null error here.
        LogUtils.d("onInterstitialAdLoadFail :: " + adError.getFullErrorInfo());
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
    }
}
