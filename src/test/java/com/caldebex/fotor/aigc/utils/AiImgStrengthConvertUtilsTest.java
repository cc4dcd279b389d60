/*
 * Checks the two-way conversion between the AI image slider position and the strength sent to the
 * server, at exact points and at the edges of the slider's range.
 */
package com.caldebex.fotor.aigc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AI image screens show the strength sent to the server as a slider from 10 to 99. */
@RunWith(RobolectricTestRunner.class)
public class AiImgStrengthConvertUtilsTest {

    private static final AiImgStrengthConvertUtils U = AiImgStrengthConvertUtils.INSTANCE;

    @Test
    public void sliderAndStrengthConvertBothWaysWithoutRounding() {
        // A delta of 0 demands exact float equality. Each pair here sums to 109 as progress plus
        // 100 × strength: 59 with 0.5, 10 with 0.99, 99 with 0.1.
        assertEquals(0.5f, U.progressToStrength(59), 0f);
        assertEquals(59, U.strengthToProgress(0.5f));
        assertEquals(0.99f, U.progressToStrength(10), 0f);
        assertEquals(10, U.strengthToProgress(0.99f));
        assertEquals(99, U.strengthToProgress(0.1f));
    }

    @Test
    public void outOfRangeValuesGiveNoStrengthOrZeroProgress() {
        // 9 and 100 fall just outside the slider's 10 to 99.
        assertNull(U.progressToStrength(9));
        assertNull(U.progressToStrength(100));
        assertNull(U.progressToStrength(null));
        // The other way, a missing or negative strength gives 0, not null.
        assertEquals(0, U.strengthToProgress(null));
        assertEquals(0, U.strengthToProgress(-0.3f));
    }
}
