/*
 * Stateless static helpers over Android services: package info, intents, the main looper and the
 * clipboard; a failed lookup is logged and mapped to an empty string, other failures reach the
 * caller.
 */
package com.melvolix.game.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.melvolix.game.App;

public class AppUtils {

    // 当前应用的版本名
    public static String getAppVersion() {
        App app = App.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error("getAppVersion error: " + e.getMessage());
            // An empty string, not null, tells callers the version could not be read.
            return "";
        }
    }

    // 用浏览器打开链接
    public static void openUrl(Context context, String url) {
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException,
        // which reaches the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // 投递到主线程, 调用方返回后执行
    public static void runAsync(Runnable runnable) {
        // All such handlers share the main looper's queue, so runnables run in posting order.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static String getClipboardText(Activity activity) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // No clip, or a clip with no items, gives an empty string instead of null.
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read; coerceToText also turns URI or intent items into text.
        return clip.getItemAt(0).coerceToText(activity).toString();
    }

    public static void setClipboardText(Activity activity, String text) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
