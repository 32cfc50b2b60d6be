/*
 * Platform contract for init, login and payment; each method reports its outcome through the
 * passed JsBridgeResult, not through a return value.
 */
package com.melvolix.game.manager.mode;

import com.melvolix.game.jsb.JsBridgeResult;

import java.util.Map;

public interface IPlatform {

    // 初始化
    void init(Map<String, Object> data, JsBridgeResult result);

    // 登录
    void login(final JsBridgeResult result);

    // 支付
    void pay(PayOrder order, final JsBridgeResult result);
}
