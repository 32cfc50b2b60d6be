/*
 * Runs one rewarded-ad request at a time for the script bridge. init sets up the ad SDK, the
 * loader with its load callback, and the playback listener. playAd starts a load and keeps the
 * caller's callback as pendingResult. When the ad is cached while a request waits, it is shown. A
 * load failure, show failure, skip, video error or close then calls finishPending, which reports
 * once, with isComplete set from the reward verification.
 */
package com.melvolix.game.manager;

import android.text.TextUtils;

import com.melvolix.game.constant.ResultCode;
import com.melvolix.game.jsb.JsBridgeResult;
import com.melvolix.game.sdk.GroMoreSdk;
import com.melvolix.game.sdk.RewardAdLoader;
import com.melvolix.game.util.LogUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TToast;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

public class RewardAdController {

    public static RewardAdController INSTANCE = new RewardAdController();

    private RewardAdLoader adLoader;

    /**
     * Set by the load callbacks and cleared once an ad is shown or loading fails; showRewardAd
     * needs it true.
     */
    private boolean rewardCached;

    /**
     * True from playAd until finishPending, so a cached ad is shown automatically.
     */
    private boolean waitingToShow;

    private GMRewardedAdListener rewardListener;

    /**
     * Non-null while a playAd request is open; a second playAd in this state gets AD_LOADING.
     */
    private JsBridgeResult pendingResult;

    /**
     * Reset to false by each playAd and set only in onRewardVerify, so a play with no verification
     * reports isComplete 0.
     */
    private boolean rewarded;

    private void createLoader() {
        adLoader = new RewardAdLoader(SdkRouter.activity, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                rewardCached = true;
                LogUtils.info("load RewardVideo ad success !");
            }

            @Override
            public void onRewardVideoCached() {
                rewardCached = true;
                LogUtils.debug("onRewardVideoCached....缓存成功");
                if (waitingToShow) {
                    showRewardAd();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                rewardCached = false;
                LogUtils.info("load RewardVideo ad error : " + adError.code + ", " + adError.message);
                // Ends the open request with rewarded still false from playAd, so a failed load
                // reports isComplete 0 under code OK.
                finishPending();
            }
        });
    }

    private void createListener() {
        rewardListener = new GMRewardedAdListener() {

            @Override
            public void onRewardClick() {
                LogUtils.debug("onRewardClick");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Map<String, Object> customData = rewardItem.getCustomData();
                // Defaults to valid. Only the server-side branch can make it false, through
                // rewardItem.rewardVerify; every other branch, including null custom data, just
                // logs.
                boolean rewardValid = true;
                if (customData != null) {
                    Boolean isReadyServerVerify = (Boolean) customData.get("isGroMoreServerSideVerify");
                    if (isReadyServerVerify != null && isReadyServerVerify) {// 开发者服务器验证
                        // 验证奖励是否有效
                        rewardValid = rewardItem.rewardVerify();
                        Integer reason = (Integer) customData.get("reason");
                        if (reason != null) {
                            LogUtils.debug("rewardItem，开发者服务器回传的reason，开发者不传时为空");
                        }
                        Integer status = (Integer) customData.get("errorCode");
                        if (status != null) {
                            String status_msg = (String) customData.get("errorMsg");
                            LogUtils.debug("rewardItem, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + status
                                    + ", errMsg: " + status_msg
                            );
                        }
                        String jsonInfo = (String) customData.get("gromoreExtra");
                        LogUtils.debug("rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + jsonInfo);

                        String transId = (String) customData.get("transId");
                        LogUtils.debug("rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + transId);
                    } else {// 客户端验证
                        String adNetName = (String) customData.get("adnName");
                        if (!TextUtils.isEmpty(adNetName)) {
                            switch (adNetName) {
                                case "gdt":
                                    LogUtils.debug("rewardItem gdt: " + customData.get("transId"));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                LogUtils.debug("onRewardVerify");
                rewarded = rewardValid;
            }

            @Override
            public void onRewardedAdClosed() {
                LogUtils.debug("onRewardedAdClosed");
                finishPending();
            }

            @Override
            public void onRewardedAdShow() {
                LogUtils.debug("onRewardedAdShow");
            }

            @Override
            public void onRewardedAdShowFail(AdError error) {
                if (error == null) {
                    // A null error returns without ending the request, so pendingResult stays set.
                    return;
                }
                LogUtils.debug("onRewardedAdShowFail, errCode: " + error.code + ", errMsg: " + error.message);
                finishPending();
            }

            @Override
            public void onSkippedVideo() {
                // A skip ends the request, so a later close finds no pending result and does
                // nothing.
                finishPending();
            }

            @Override
            public void onVideoComplete() {
                LogUtils.debug("onVideoComplete");
            }

            @Override
            public void onVideoError() {
                LogUtils.debug("onVideoError");
                finishPending();
            }

        };
    }

    private void finishPending() {
        JsBridgeResult callback = pendingResult;
        // The null check makes the end callbacks report once; e.g. after a skip followed by a
        // close, only the skip reports.
        if (callback == null) {
            return;
        }
        pendingResult = null;
        waitingToShow = false;
        Map<String, Object> data = new HashMap<>();
        // Failures still report code OK; the script tells them apart by isComplete, which is 1
        // only when a valid reward was verified.
        data.put("isComplete", rewarded ? 1 : 0);
        callback.onResult(ResultCode.OK, "ok", data);
    }

    private void showRewardAd() {
        if (rewardCached && adLoader != null) {
            // If the ad is cached but missing or not ready, nothing is shown and the request stays
            // open until another callback ends it.
            if (adLoader.getRewardAd() != null && adLoader.getRewardAd().isReady()) {
                // The listener is attached right before showing, so playback events reach
                // finishPending.
                adLoader.getRewardAd().setRewardAdListener(rewardListener);
                adLoader.getRewardAd().showRewardAd(SdkRouter.activity);
                // Cleared so the shown ad isn't shown again until a new load caches one.
                rewardCached = false;
            }
        } else {
            TToast.show(SdkRouter.activity, "请先加载广告");
        }
    }

    public void init(Map<String, Object> params, JsBridgeResult result) {
        GroMoreSdk.init(SdkRouter.activity);
        createLoader();
        createListener();
        // Reports OK synchronously, which SdkRouter counts as one of its two results.
        result.onResult(ResultCode.OK, "ok", null);
    }

    public void playAd(String slotId, JsBridgeResult result) {
        // 已有等待中的播放请求时直接返回
        if (pendingResult != null) {
            result.onResult(ResultCode.AD_LOADING, "广告加载中请等待...", null);
            return;
        }

        // adLoader is created by init, so init must run before the first playAd.
        adLoader.load(slotId, 1);
        pendingResult = result;
        waitingToShow = true;
        rewarded = false;
    }
}
