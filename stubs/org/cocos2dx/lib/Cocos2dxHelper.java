package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * 替身 (stand-in): Cocos2d-x 引擎的 Cocos2dxHelper, 只读取正在运行的应用.
 */
public class Cocos2dxHelper {

    private static Activity activity;

    static void init(Activity activity) {
        Cocos2dxHelper.activity = activity;
    }

    public static String getPackageName() {
        return activity.getPackageName();
    }

    public static String getVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void terminateProcess() {
        Process.killProcess(Process.myPid());
    }
}
