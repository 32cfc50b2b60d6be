package com.bytedance.msdk.api;

import android.content.Context;
import android.widget.Toast;

/**
 * 替身 (stand-in): GroMore 广告SDK 的提示.
 */
public class TToast {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
