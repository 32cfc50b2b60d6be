package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 替身 (stand-in): 支付宝 SDK 的 PayTask. 没有支付服务: 订单一律未支付 (6001), 只有测试自己会把 paid 置为 true.
 */
public class PayTask {

    public static boolean paid = false;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        return result;
    }
}
