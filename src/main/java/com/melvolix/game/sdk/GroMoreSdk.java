/*
 * Starts the GroMore mediation SDK with the application context, not the activity, under a fixed
 * app ID.
 */
package com.melvolix.game.sdk;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * GroMore 广告SDK初始化
 */
public class GroMoreSdk {

    public static void init(Activity activity) {
        GMMediationAdSdk.initialize(activity.getApplicationContext(), "YOUR_GROMORE_APP_ID");
    }
}
