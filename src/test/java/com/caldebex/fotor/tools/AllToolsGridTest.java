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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The all-tools grid lists the mapped tools, and tapping one jumps through its scheme to its screen. */
@RunWith(RobolectricTestRunner.class)
public class AllToolsGridTest {

    @Test
    public void cropToolOpensTheEditorPicker() {
        FoAllToolsActivity activity = Robolectric.buildActivity(FoAllToolsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView edit = activity.findViewById(R.id.recycler_edit);
        ToolsAdapter adapter = (ToolsAdapter) edit.getAdapter();
        int crop = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getType() == ToolsItemType.crop) crop = i;
        }
        assertTrue("crop is in the edit grid", crop >= 0);
        ToolsItem item = adapter.getData().get(crop);
        assertEquals(ToolsItemTypeMapping.Companion.getAllTitles().get(ToolsItemType.crop.ordinal()), item.getName());

        edit.measure(0, 0);
        edit.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = edit.findViewHolderForAdapterPosition(crop);
        assertNotNull(holder);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the jump started a screen", next);
        assertEquals(EditorImagePickerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Crop", next.getStringExtra("subType"));

        EditorImagePickerActivity picker = Robolectric.buildActivity(EditorImagePickerActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isFinishing());
    }
}
