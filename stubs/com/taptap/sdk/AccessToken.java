package com.taptap.sdk;

/**
 * 替身 (stand-in): TapTap 登录SDK 的授权令牌.
 */
public class AccessToken {
}
