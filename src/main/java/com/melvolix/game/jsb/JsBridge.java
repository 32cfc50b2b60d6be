/*
 * Static entry points for script calls into native code. Asynchronous calls take a callbackId and
 * end in result, which posts to the GL thread and invokes the script function
 * jsb._i_calls.<callbackId> with a JsBridgeResultData. Init, login, pay and ads are forwarded to
 * the managers with a callback that relays their outcome. The getters return their values
 * directly.
 */
package com.melvolix.game.jsb;

import com.melvolix.game.constant.ResultCode;
import com.melvolix.game.manager.PlatformManager;
import com.melvolix.game.manager.RewardAdController;
import com.melvolix.game.manager.SdkRouter;
import com.melvolix.game.manager.mode.PayOrder;
import com.melvolix.game.util.AppUtils;
import com.melvolix.game.util.JsCallUtils;
import com.melvolix.game.util.JsonUtils;
import com.melvolix.game.util.LogUtils;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

public class JsBridge {

    public static void getClipboardText(String callbackId) {
        // Runs via AppUtils.runAsync and sends the clipboard text back as the result data.
        AppUtils.runAsync(() -> {
            String text = AppUtils.getClipboardText(SdkRouter.activity);
            JsBridge.result(callbackId, ResultCode.OK, "ok", text);
        });
    }

    public static String getPackageName() {
        return Cocos2dxHelper.getPackageName();
    }

    public static String getVersion() {
        return Cocos2dxHelper.getVersion();
    }

    /**
     * 初始化接口
     */
    public static void init(String callbackId, String extra) {
        try {
            // extra must be a JSON object; a parse failure lands in the catch and reports
            // INIT_ERROR with an empty message and null data.
            Map<String, Object> params = JsonUtils.parseMap(extra);
            SdkRouter.INSTANCE.init(params, (code, message, data) -> {
                result(callbackId, code, message, data);
            });
        } catch (Exception e) {
            result(callbackId, ResultCode.INIT_ERROR, "", null);
            LogUtils.info("init error");
        }
    }

    /**
     * 登录接口
     *
     * @param callbackId 回调函数ID
     */
    public static void login(String callbackId) {
        try {
            PlatformManager.INSTANCE.login((code, message, data) -> {
                result(callbackId, code, message, data);
            });
        } catch (Exception e) {
            result(callbackId, ResultCode.LOGIN_ERROR, "", null);
            LogUtils.info("login error");
        }
    }

    /**
     * 创建订单接口
     *
     * @param callbackId 回调函数ID
     * @param extra      额外字段
     */
    public static void pay(String callbackId, String extra) {
        try {
            // extra is mapped onto PayOrder by JsonUtils.fromJson; a mapping failure is caught and
            // reported with an error code.
            PayOrder order = JsonUtils.fromJson(extra, PayOrder.class);
            PlatformManager.INSTANCE.pay(order, (code, message, data) -> {
                result(callbackId, code, message, data);
            });
        } catch (Exception e) {
            result(callbackId, ResultCode.LOGIN_ERROR, "", null);
            LogUtils.info("pay error");
        }
    }

    /**
     * 播放激励广告接口
     *
     * @param callbackId 回调函数ID
     * @param extra      额外字段
     */
    public static void playAd(String callbackId, String extra) {
        try {
            // extra is passed through as the ad slot id.
            RewardAdController.INSTANCE.playAd(extra, (code, message, data) -> {
                result(callbackId, code, message, data);
            });
        } catch (Exception e) {
            result(callbackId, ResultCode.LOGIN_ERROR, "", null);
            LogUtils.info("login error");
        }
    }

    /**
     * 调用JS方法，回调结果
     */
    public static void result(String callbackId, int code, String message, Object data) {
        // Hops to the GL thread before calling into script; e.g. callbackId "7" targets
        // jsb._i_calls.7.
        SdkRouter.activity.runOnGLThread(() -> {
            try {
                JsCallUtils.callJs("jsb._i_calls." + callbackId, new JsBridgeResultData(code, message, data));
            } catch (Exception e) {
                LogUtils.info("result error. msg: " + e.getMessage());
                JsCallUtils.callJs("jsb._i_calls." + callbackId, new JsBridgeResultData(ResultCode.RESULT_ERROR, message, data));
            }
        });
    }

    public static void setClipboardText(String callbackId, String text) {
        AppUtils.runAsync(() -> {
            AppUtils.setClipboardText(SdkRouter.activity, text);
            // Reports an empty string as data once the clipboard is set.
            JsBridge.result(callbackId, ResultCode.OK, "ok", "");
        });
    }

    public static void terminateProcess() {
        Cocos2dxHelper.terminateProcess();
    }
}
