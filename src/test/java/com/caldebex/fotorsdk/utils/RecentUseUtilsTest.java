/*
 * Checks that RecentUseUtils keeps only the last four tools, oldest first, and that it reads the
 * same list back after its in-memory copy is dropped.
 */
package com.caldebex.fotorsdk.utils;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "recent" row of the all-tools screen: the last four tools used, saved across runs. */
@RunWith(RobolectricTestRunner.class)
public class RecentUseUtilsTest {

    private static Object names() {
        return new ArrayList<>(RecentUseUtils.INSTANCE.getUseList().snapshot().keySet());
    }

    @Test
    public void keepsTheLastFourMostRecentLastAndSurvivesARestart() throws Exception {
        for (ToolsItemType type : new ToolsItemType[] {ToolsItemType.crop, ToolsItemType.adjust,
                ToolsItemType.filters, ToolsItemType.text, ToolsItemType.sticker}) {
            RecentUseUtils.INSTANCE.addUsedFun(type);
        }
        // Five adds go into four places, so crop, the oldest, falls out.
        assertEquals(Arrays.asList("adjust", "filters", "text", "sticker"), names());
        // Adding adjust again moves it to the end instead of storing it twice.
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.adjust);
        assertEquals(Arrays.asList("filters", "text", "sticker", "adjust"), names());

        // a new run reads the saved list back
        Field cache = RecentUseUtils.class.getDeclaredField("useList");
        cache.setAccessible(true);
        // Nulling the cached field makes getUseList rebuild the list, and the test expects the
        // saved order back.
        cache.set(RecentUseUtils.INSTANCE, null);
        assertEquals(Arrays.asList("filters", "text", "sticker", "adjust"), names());
    }
}
