/*
 * Singleton that forwards init, login and pay to the active IPlatform implementation.
 */
package com.melvolix.game.manager;

import com.melvolix.game.jsb.JsBridgeResult;
import com.melvolix.game.manager.mode.IPlatform;
import com.melvolix.game.manager.mode.PayOrder;
import com.melvolix.game.manager.mode.TapPlatform;
import com.melvolix.game.util.LogUtils;

import java.util.Map;

public class PlatformManager {

    public static PlatformManager INSTANCE = new PlatformManager();

    public IPlatform platform;

    public void init(Map<String, Object> params, JsBridgeResult result) {
        LogUtils.info("===========init start===========");
        // Each init creates a fresh TapPlatform. login and pay use the field directly, so init
        // must have run first, or platform is null.
        platform = new TapPlatform();
        platform.init(params, result);
        LogUtils.info("===========init end===========");
    }

    public void login(JsBridgeResult result) {
        platform.login(result);
    }

    public void pay(PayOrder order, JsBridgeResult result) {
        platform.pay(order, result);
    }
}
