package com.caldebex.fotorsdk.remoteconfig;

/**
 * Typed reads of the remote config values. The remote config service is not part of the build, so
 * each value is the default that RemoteConfigDefaults holds, and false or 0 for a key without one.
 */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Seconds the splash ad counts down before it closes itself. */
    public long getSplashCountdown() {
        return getLong("splash_ad_countdown") / 1000;
    }

    public boolean isDiscountUiTestB() {
        return getBoolean("discount_ui_test_b");
    }

    public boolean isShowDiscount() {
        return getBoolean("show_discount");
    }

    private long getLong(String key) {
        Object value = RemoteConfigDefaults.getInstance().getDefaults().get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    private boolean getBoolean(String key) {
        Object value = RemoteConfigDefaults.getInstance().getDefaults().get(key);
        return value instanceof Boolean ? (Boolean) value : false;
    }
}
