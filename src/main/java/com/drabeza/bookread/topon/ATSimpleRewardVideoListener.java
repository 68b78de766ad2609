/*
 * Reward video listener with empty callbacks apart from a log line on load failure. Callers extend
 * it and override just the events they care about, such as onReward.
 */
package com.drabeza.bookread.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.blankj.utilcode.util.LogUtils;

/**
 * 激励视频回调的空实现，按需覆写（onReward 发放奖励）
 */
public class ATSimpleRewardVideoListener implements ATRewardVideoListener {

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        LogUtils.d("onRewardedVideoAdFailed :: " + adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
    }
}
