package com.taptap.sdk;

/**
 * 替身 (stand-in): TapTap 登录SDK 的登录错误.
 */
public class AccountGlobalError extends Exception {
}
