package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

/**
 * 替身 (stand-in): TapTap 登录SDK. 没有 TapTap 服务: startTapLogin 立即以本地生成的 openid 登录成功.
 */
public class TapLoginHelper {

    private static Profile currentProfile;

    private static TapLoginResultCallback loginCallback;

    public static void init(Context context, String clientId, LoginSdkConfig config) {
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        loginCallback = callback;
    }

    /**
     * Logs in at once with a random openid, with no TapTap UI or network, unlike the SDK.
     */
    public static void startTapLogin(Activity activity, String... permissions) {
        currentProfile = new Profile(UUID.randomUUID().toString());
        loginCallback.onLoginSuccess(new AccessToken());
    }

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }
}
