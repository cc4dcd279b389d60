package com.caldebex.fotorsdk.utils;

import java.math.BigDecimal;

/**
 * Decimal conversions that go through the shortest decimal text of a value, so a float such as
 * 0.1f becomes the double 0.1 rather than 0.10000000149011612.
 */
public final class BigDecimalUtil {

    private BigDecimalUtil() {
    }

    public static double convertsToDouble(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Float.toString(value)).doubleValue();
    }

    /** Null for NaN or an infinite value, which BigDecimal cannot hold. */
    public static BigDecimal getBD(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return null;
        }
        return BigDecimal.valueOf(value);
    }
}
