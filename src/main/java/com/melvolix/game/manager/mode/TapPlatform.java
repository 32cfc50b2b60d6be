/*
 * Connects the game to TapTap login, the TapTap anti-addiction UI and Alipay payment. init must
 * run first to set up both TapTap SDKs with SdkRouter.activity. login then gets a profile, either
 * the already signed-in one or one from the TapTap login screen, and hands its openid to the
 * anti-addiction startup. That startup reports back through onCallback, which reads the static
 * mProfile and mResult that login stored and completes the pending login request. pay is
 * independent and runs Alipay's blocking payV2 on a worker thread.
 */
package com.melvolix.game.manager.mode;

import android.text.TextUtils;

import com.melvolix.game.constant.ResultCode;
import com.melvolix.game.jsb.JsBridgeResult;
import com.melvolix.game.manager.SdkRouter;
import com.melvolix.game.util.JsonUtils;
import com.melvolix.game.util.LogUtils;
import com.alipay.sdk.app.PayTask;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.LoginSdkConfig;
import com.taptap.sdk.Profile;
import com.taptap.sdk.RegionType;
import com.taptap.sdk.TapLoginHelper;

import java.util.Arrays;
import java.util.Map;

public class TapPlatform implements IPlatform, AntiAddictionUICallback {

    /**
     * Shared between login and onCallback: it is set just before AntiAddictionUIKit.startup and
     * handed to the caller when the callback reports success.
     */
    private static Profile mProfile = null;

    /**
     * Pending login callback; it stays null until the first login reaches startup, so onCallback
     * ignores events before then, and each later login overwrites it.
     */
    private static JsBridgeResult mResult;

    @Override
    public void init(Map<String, Object> data, final JsBridgeResult result) {

        LoginSdkConfig loginSdkConfig = new LoginSdkConfig();
        loginSdkConfig.regionType = RegionType.IO;
        TapLoginHelper.init(SdkRouter.activity.getApplicationContext(), "YOUR_TAPTAP_CLIENT_ID", loginSdkConfig);

        Config config = new Config.Builder()
                .withClientId("YOUR_TAPTAP_CLIENT_ID")
                .showSwitchAccount(false)
                .build();
        // Registers this object as the anti-addiction callback, so all startup results arrive in
        // onCallback.
        AntiAddictionUIKit.init(SdkRouter.activity, config, this);
        // Reports success immediately; nothing here waits on an SDK response.
        result.onResult(ResultCode.OK, "ok", null);
    }

    @Override
    public void login(final JsBridgeResult result) {
        new Thread(() -> {
            LogUtils.info("TapTap authorization start");
            Profile profile = TapLoginHelper.getCurrentProfile();
            // An already signed-in profile skips the login screen and goes straight to
            // anti-addiction startup.
            if(profile != null) {
                mProfile = profile;
                // Both fields must be set before startup, since onCallback reads them when startup
                // reports back.
                mResult = result;
                AntiAddictionUIKit.startup(SdkRouter.activity, profile.getOpenid(), true);
            }else {
                // The callback is registered before startTapLogin so the outcome is not missed;
                // cancel and error end the request here, while success continues to startup and
                // finishes in onCallback.
                TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
                    @Override
                    public void onLoginSuccess(AccessToken token) {

                        Profile profile = TapLoginHelper.getCurrentProfile();
                        LogUtils.info("TapTap authorization succeed. profile: " + JsonUtils.toJson(profile));
                        mProfile = profile;
                        mResult = result;
                        AntiAddictionUIKit.startup(SdkRouter.activity, profile.getOpenid(), true);
                    }

                    @Override
                    public void onLoginCancel() {
                        LogUtils.error("TapTap authorization cancelled");
                        result.onResult(ResultCode.LOGIN_ERROR, "authorization cancelled", null);
                    }

                    @Override
                    public void onLoginError(AccountGlobalError error) {
                        LogUtils.error("TapTap authorization failed. cause: " + error.getMessage());
                        result.onResult(ResultCode.LOGIN_ERROR, "authorization failed", null);

                    }
                });
                TapLoginHelper.startTapLogin(SdkRouter.activity, "public_profile");
                LogUtils.info("TapTap authorization start2");
            }
        }).start();
    }

    @Override
    public void onCallback(int code, Map<String, Object> map) {

        LogUtils.info("onCallback:=====  " + code + "   " + map);
        // Events that arrive with no pending login are dropped.
        if (mResult == null) return;
        switch (code) {
            case 500:
                //登录成功
                LogUtils.error("Token obtained: " + (AntiAddictionUIKit.currentToken() != null));
                mResult.onResult(ResultCode.OK, "", mProfile);
                break;
            // These codes, like any code not listed in this switch, send no result, so the login
            // request stays pending.
            case 1000:
            case 1001:
            case 1030:
            case 1050:
                // 这些回调不做处理
                break;
            case 9002:
                //实名失败场景
                mResult.onResult(ResultCode.LOGIN_ERROR, "real name authentication failed", null);
                break;
        }
    }

    @Override
    public void pay(PayOrder payOrder, final JsBridgeResult result) {
        final String data = payOrder.getData();
        new Thread(() -> {
            try {
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread; the result callback therefore fires on that thread too.
                Map<String, String> map = new PayTask(SdkRouter.activity).payV2(data, true);
                String resultStatus = null;
                if (map != null) {
                    resultStatus = map.get("resultStatus");
                }
                // Only a resultStatus of "9000" counts as success; a null map gives a null status,
                // which TextUtils.equals handles and which is reported as "错误码: null".
                if (TextUtils.equals(resultStatus, "9000")) {
                    result.onResult(ResultCode.OK, "ok", null);
                } else {
                    result.onResult(ResultCode.MISC_ERROR, "错误码: " + resultStatus, null);
                }
            } catch (Exception e) {
                // Any thrown exception is logged with its stack trace and reported as RESULT_ERROR
                // rather than MISC_ERROR.
                LogUtils.error("pay_error: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
                result.onResult(ResultCode.RESULT_ERROR, "支付失败", null);
            }
        }).start();
    }
}
