package com.caldebex.fotorsdk.paid;

/**
 * How purchases are made. PaidClientFactory creates only the Google Play billing client (or its
 * stand-in where Play is missing), so the pay mode is PAY_MODE_GOOGLE.
 */
public class PaidConfig {
    public static final int PAY_MODE_GOOGLE = 0;
    public static final int PAY_MODE_CHINA = 1;

    private static final PaidConfig INSTANCE = new PaidConfig();

    private final int payMode = PAY_MODE_GOOGLE;

    public static PaidConfig getInstance() {
        return INSTANCE;
    }

    public int getPayMode() {
        return payMode;
    }
}
