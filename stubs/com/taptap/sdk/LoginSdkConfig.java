package com.taptap.sdk;

/**
 * 替身 (stand-in): TapTap 登录SDK 的配置.
 */
public class LoginSdkConfig {
    public RegionType regionType;
}
