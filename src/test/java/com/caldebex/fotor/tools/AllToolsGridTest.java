/*
 * Opens the all-tools screen and finds the crop entry in the edit grid's adapter, checking its
 * title against the title mapping. It then taps that row and checks that the resulting intent
 * starts EditorImagePickerActivity with subType Crop. Finally it checks that the picker, built
 * from that same intent, does not finish. The first-visit guide is tapped away first so that the
 * row tap reaches the grid.
 */
package com.caldebex.fotor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The all-tools grid lists the mapped tools, and tapping one jumps through its scheme to its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AllToolsGridTest {

    @Test
    public void cropToolOpensTheEditorPicker() {
        FoAllToolsActivity activity = Robolectric.buildActivity(FoAllToolsActivity.class).setup().get();
        // Runs the main-looper tasks queued during setup, so the grid is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // a first visit shows the guide to the Manage button over the page; a tap puts it away
        UserTap.tap(activity.findViewById(R.id.tips_guide_layout));

        RecyclerView edit = activity.findViewById(R.id.recycler_edit);
        ToolsAdapter adapter = (ToolsAdapter) edit.getAdapter();
        int crop = -1;
        // Every item is scanned and the last crop index is kept; it stays -1 when crop is absent,
        // which the next assertion reports.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getType() == ToolsItemType.crop) crop = i;
        }
        assertTrue("crop is in the edit grid", crop >= 0);
        ToolsItem item = adapter.getData().get(crop);
        // getAllTitles is indexed by the enum's ordinal, so the title at crop's ordinal must match
        // the name the item shows.
        assertEquals(ToolsItemTypeMapping.Companion.getAllTitles().get(ToolsItemType.crop.ordinal()), item.getName());

        // This is null when the row at that position is not laid out, and the assertion turns that
        // into a clear failure.
        RecyclerView.ViewHolder holder = edit.findViewHolderForAdapterPosition(crop);
        assertNotNull(holder);
        UserTap.tap(holder.itemView);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the jump started a screen", next);
        assertEquals(EditorImagePickerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Crop", next.getStringExtra("subType"));

        // Building the picker from the exact intent the tap produced checks that its extras are
        // enough to keep the screen open.
        EditorImagePickerActivity picker = Robolectric.buildActivity(EditorImagePickerActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isFinishing());
    }
}
