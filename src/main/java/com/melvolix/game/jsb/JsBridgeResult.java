/*
 * Callback through which managers report a code, message and data back to the bridge.
 */
package com.melvolix.game.jsb;

public interface JsBridgeResult {
    void onResult(int code, String msg, Object data);
}
