/*
 * Runs a named JavaScript function in the Cocos2d-x engine with one JSON argument.
 */
package com.melvolix.game.util;

import android.text.TextUtils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsCallUtils {

    // 调用js
    public static int callJs(String cmd, Object params) {
        if (TextUtils.isEmpty(cmd)) {
            return -1;
        }
        // Example: cmd "onPay" with a map {code=0} evaluates onPay({"code":0}); null params give
        // onPay({}), and a String is inserted unquoted.
        String code = cmd + "(" + JsonUtils.toJson(params) + ")";
        return Cocos2dxJavascriptJavaBridge.evalString(code);
    }
}
