package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 替身 (stand-in): GroMore 激励视频广告. 没有广告网络: 广告位ID非空即加载成功 (同网络SDK一样, 在 loadAd 返回后于主线程回调),
 * 播放时立即看完并发放奖励.
 */
public class GMRewardAd {

    /** GroMore 服务端验证奖励的结果; 没有服务器, 为 null 时客户端验证. 只有测试设它. */
    public static Boolean serverVerifyResult;

    private final String adUnitId;

    private boolean ready;

    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(int orientation, GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!GMMediationAdSdk.isInitialized() || TextUtils.isEmpty(adUnitId)) {
                callback.onRewardVideoLoadFail(new AdError(40016, "no ad for ad unit: " + adUnitId));
                return;
            }
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fires show, verify, complete and closed back to back with no video played, where the SDK
     * reports them as the ad plays and is closed.
     */
    public void showRewardAd(Activity activity) {
        ready = false;
        listener.onRewardedAdShow();
        Map<String, Object> customData = new HashMap<>();
        if (serverVerifyResult != null) {
            customData.put("isGroMoreServerSideVerify", true);
        }
        listener.onRewardVerify(new RewardItem(customData, serverVerifyResult == null || serverVerifyResult));
        listener.onVideoComplete();
        listener.onRewardedAdClosed();
    }
}
