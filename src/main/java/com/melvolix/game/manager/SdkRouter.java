/*
 * Runs both manager inits and merges their results into one callback.
 */
package com.melvolix.game.manager;

import com.melvolix.game.activity.MainActivity;
import com.melvolix.game.constant.ResultCode;
import com.melvolix.game.jsb.JsBridgeResult;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkRouter {

    public static MainActivity activity;

    public static SdkRouter INSTANCE = new SdkRouter();

    public void init(Map<String, Object> params, JsBridgeResult result) {
        // Counts two results: an OK waits until both have arrived, and an error is forwarded at
        // once. E.g. OK then OK: the first leaves 1 and is held, the second leaves 0 and is
        // forwarded. Error then OK: the error is forwarded and the count reset to 0, then the OK
        // drops it to -1 and is swallowed.
        AtomicInteger counter = new AtomicInteger(2);
        JsBridgeResult realCallback = (code, message, data) -> {
            counter.getAndDecrement();
            if (code == ResultCode.OK && counter.get() != 0) {
                return;
            }
            counter.set(0);
            result.onResult(code, message, data);
        };
        PlatformManager.INSTANCE.init(params, realCallback);
        RewardAdController.INSTANCE.init(params, realCallback);
    }
}
