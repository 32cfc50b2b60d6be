package com.bytedance.msdk.api;

/**
 * 替身 (stand-in): GroMore 广告SDK 的错误.
 */
public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
