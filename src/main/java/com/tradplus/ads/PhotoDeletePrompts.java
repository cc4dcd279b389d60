package com.tradplus.ads;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;

/**
 * The prompts of deleting one's own contest photo: showDeleted() tells it was deleted, confirmDelete() asks to confirm the
 * deletion (the listener's positive click deletes), showCannotDelete() tells the photo can't be deleted (a winning photo,
 * or the server refused).
 */
public final class PhotoDeletePrompts {
    private static final String TAG_CONFIRM = "photo_delete_confirm";
    private static final String TAG_REFUSED = "photo_delete_refused";

    private PhotoDeletePrompts() {
    }

    public static void showDeleted(FragmentActivity activity) {
        EToast.makeText(activity, R.string.community_photo_deleted, Toast.LENGTH_SHORT).show();
    }

    public static void confirmDelete(FragmentActivity activity, FotorAlertDialog.AlertActionListener listener) {
        FotorAlertDialog.newInstance(null, activity.getText(R.string.community_photo_delete_confirm),
                        activity.getText(android.R.string.cancel), activity.getText(R.string.community_photo_delete), true)
                .setAlertActionListener(listener)
                .show(activity.getSupportFragmentManager(), TAG_CONFIRM, true);
    }

    public static void showCannotDelete(FragmentActivity activity) {
        FotorAlertDialog.newInstance(null, activity.getText(R.string.community_photo_delete_refused), null,
                        activity.getText(android.R.string.ok), true)
                .show(activity.getSupportFragmentManager(), TAG_REFUSED, true);
    }
}
