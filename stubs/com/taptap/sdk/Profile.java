package com.taptap.sdk;

/**
 * 替身 (stand-in): TapTap 登录SDK 的玩家资料.
 */
public class Profile {
    private final String openid;

    Profile(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }
}
