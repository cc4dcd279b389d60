/*
 * Checks the tool-type helpers: isDeletedType, by name and by enum value, and isSpecialToolType
 * across the whole enum.
 */
package com.caldebex.fotorsdk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tool grid and search drop retired tools and treat the grid's own entries apart. */
@RunWith(RobolectricTestRunner.class)
public class ToolsItemTypeKtTest {

    @Test
    public void retiredToolsAreKnownByNameAndByType() {
        assertTrue(ToolsItemTypeKt.isDeletedType("enhance"));
        assertTrue(ToolsItemTypeKt.isDeletedType(ToolsItemType.super_resolution));
        // Another enhancer type is not retired, so the check cannot match on the word alone.
        assertFalse(ToolsItemTypeKt.isDeletedType(ToolsItemType.photo_enhancer_ai));
        assertFalse(ToolsItemTypeKt.isDeletedType("crop"));
    }

    @Test
    public void onlyTheGridEntriesAreSpecial() {
        // Looping over every value means a newly added type is checked without changing the test.
        for (ToolsItemType type : ToolsItemType.values()) {
            boolean grid = type == ToolsItemType.edit || type == ToolsItemType.more
                    || type == ToolsItemType.add || type == ToolsItemType.ai_tools;
            // The type's name is the failure message, so a failure says which type broke.
            assertTrue(type.name(), ToolsItemTypeKt.isSpecialToolType(type) == grid);
        }
    }
}
