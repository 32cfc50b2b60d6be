package com.tapsdk.antiaddictionui;

import java.util.Map;

/**
 * 替身 (stand-in): TapTap 防沉迷SDK 的回调.
 */
public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> extras);
}
