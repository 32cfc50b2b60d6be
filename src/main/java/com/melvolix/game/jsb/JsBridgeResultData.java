/*
 * Holds the code, message and data passed to JsCallUtils.callJs as the single argument of a script
 * callback.
 */
package com.melvolix.game.jsb;

/**
 * JsBridge中所有结果回调的数据模型
 */
public class JsBridgeResultData {
    public Integer code;
    public String message;
    public Object data;

    public JsBridgeResultData(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
