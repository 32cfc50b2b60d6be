/*
 * Loads rewarded video ads with the activity and callback fixed at construction. getRewardAd gives
 * the ad from the latest load call, or null before the first one, whether or not it has finished
 * loading.
 */
package com.melvolix.game.sdk;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

/**
 * 激励视频广告加载器
 */
public class RewardAdLoader {

    private final Activity activity;

    private final GMRewardedAdLoadCallback loadCallback;

    private GMRewardAd rewardAd;

    public RewardAdLoader(Activity activity, GMRewardedAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * 加载广告位的激励视频, 结果回调给 loadCallback
     *
     * @param adUnitId    广告位ID
     * @param orientation 横竖屏方向
     */
    public void load(String adUnitId, int orientation) {
        // Each call replaces the held ad, so an earlier ad is no longer reachable here.
        rewardAd = new GMRewardAd(activity, adUnitId);
        rewardAd.loadAd(orientation, loadCallback);
    }

    public GMRewardAd getRewardAd() {
        return rewardAd;
    }
}
