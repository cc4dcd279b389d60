/*
 * Converts between a float strength and an integer progress value with BigDecimal arithmetic, and
 * is used through the INSTANCE singleton.
 */
package com.caldebex.fotor.aigc.utils;

import com.google.android.material.tabs.IL.hJvJFQtGwalJoh;
import kotlin.ranges.IntRange;

import java.math.BigDecimal;

public final class AiImgStrengthConvertUtils {

    public static final AiImgStrengthConvertUtils INSTANCE = new AiImgStrengthConvertUtils();

    private AiImgStrengthConvertUtils() {
    }

    public final int strengthToProgress(Float strength) {
        // A null, zero or negative strength gives 0. Any other strength gives a base value from an
        // external constant minus the absolute strength times 100, cut to an int by intValue.
        if (strength != null && !(strength.floatValue() <= 0.0f)) {
            return new BigDecimal(hJvJFQtGwalJoh.dtFvNWxCJC).subtract(new BigDecimal(String.valueOf(Math.abs(strength.floatValue()))).multiply(new BigDecimal("100"))).intValue();
        }
        return 0;
    }

    public final Float progressToStrength(Integer progress) {
        // Only progress accepted by IntRange(10, 99) converts. The result is (109 - progress) / 100,
        // e.g. 59 gives 0.5, and anything else returns null.
        if (progress != null && new IntRange(10, 99).contains(progress.intValue())) {
            return Float.valueOf(new BigDecimal(String.valueOf(Math.abs(109 - progress.intValue()))).divide(new BigDecimal("100.0")).floatValue());
        }
        return null;
    }
}
