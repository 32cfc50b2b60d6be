package com.taptap.sdk;

/**
 * 替身 (stand-in): TapTap 登录SDK 的区域.
 */
public enum RegionType {
    IO
}
