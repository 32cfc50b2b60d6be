package com.bytedance.msdk.api.v2;

import android.content.Context;

/**
 * 替身 (stand-in): GroMore 广告SDK 的入口. 没有广告网络, 只记下已初始化.
 */
public class GMMediationAdSdk {

    private static boolean initialized;

    public static void initialize(Context context, String appId) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
