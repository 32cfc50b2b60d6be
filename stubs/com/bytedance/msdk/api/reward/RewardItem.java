package com.bytedance.msdk.api.reward;

import java.util.Map;

/**
 * 替身 (stand-in): GroMore 广告SDK 的奖励信息.
 */
public class RewardItem {
    private final Map<String, Object> customData;

    private final boolean valid;

    public RewardItem(Map<String, Object> customData, boolean valid) {
        this.customData = customData;
        this.valid = valid;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public boolean rewardVerify() {
        return valid;
    }
}
