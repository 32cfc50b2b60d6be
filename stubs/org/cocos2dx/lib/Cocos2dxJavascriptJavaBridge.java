package org.cocos2dx.lib;

import android.util.Log;

/**
 * 替身 (stand-in): Cocos2d-x 引擎的 JS 桥. 没有 JS 引擎: 把收到的脚本写到日志 (TAG), 供运行和测试读取.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJsBridge";

    public static int evalString(String script) {
        Log.i(TAG, script);
        return 0;
    }
}
