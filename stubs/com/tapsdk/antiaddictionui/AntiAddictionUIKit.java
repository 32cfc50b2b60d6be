package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.Config;

import java.util.HashMap;

/**
 * 替身 (stand-in): TapTap 防沉迷SDK. 没有实名认证服务: startup 以 startupCode 回调 (500 为通过).
 */
public class AntiAddictionUIKit {

    // 只有测试会改写, 例如 9002 (实名失败)
    public static int startupCode = 500;

    private static AntiAddictionUICallback callback;

    private static String token;

    public static void init(Activity activity, Config config, AntiAddictionUICallback uiCallback) {
        callback = uiCallback;
    }

    /**
     * Calls back at once with startupCode and shows no real-name UI, unlike the SDK.
     */
    public static void startup(Activity activity, String userId, boolean isTapUser) {
        token = startupCode == 500 ? userId : null;
        callback.onCallback(startupCode, new HashMap<>());
    }

    public static String currentToken() {
        return token;
    }
}
