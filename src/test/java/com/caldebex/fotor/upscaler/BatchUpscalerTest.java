package com.caldebex.fotor.upscaler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotorsdk.dialog.RemindDialog;
import com.caldebex.fotorsdk.editor.album.MultiPickerAct;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.photoeffectstudio.R;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** fotor://batchSuperResolution: the batch screen asks the multi picker for pictures; a free user's tasks stay locked and saving asks to subscribe. */
@RunWith(RobolectricTestRunner.class)
public class BatchUpscalerTest {

    @Test
    public void pickedPicturesWaitLockedAndSavingAsksAFreeUserToSubscribe() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(JumpHelper.jump(host, "fotor://batchSuperResolution"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BatchUpscalerActivity.class.getName(), opened.getComponent().getClassName());

        BatchUpscalerActivity batch = Robolectric.buildActivity(BatchUpscalerActivity.class, opened).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(batch).getNextStartedActivityForResult();
        assertEquals(MultiPickerAct.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.requestCode);
        // the picker itself opens on that intent
        Robolectric.buildActivity(MultiPickerAct.class, pick.intent).setup();

        ArrayList<Picture> pictures = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            Picture picture = new Picture();
            picture.setPicType(Picture.PictureType.Local);
            picture.setImageId(id);
            pictures.add(picture);
        }
        shadowOf(batch).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("result_pics", pictures));
        shadowOf(Looper.getMainLooper()).idle();
        // the "add" slot and the two pictures; nothing is sent to the server for a free user
        assertEquals(3, ((RecyclerView) batch.findViewById(R.id.rvTasks)).getAdapter().getItemCount());
        assertTrue(batch.getMViewModel().hasLockedTask());
        assertEquals(0, batch.getMViewModel().getSucceededCount());

        batch.findViewById(R.id.clSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(batch.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RemindDialog));
    }
}
