package com.tapsdk.antiaddiction;

/**
 * 替身 (stand-in): TapTap 防沉迷SDK 的配置.
 */
public class Config {

    public static class Builder {
        public Builder withClientId(String clientId) {
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        /**
         * Arguments are ignored here; the SDK's Config keeps them.
         */
        public Config build() {
            return new Config();
        }
    }
}
