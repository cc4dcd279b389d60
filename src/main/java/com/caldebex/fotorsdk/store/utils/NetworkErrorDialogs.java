/*
 * Shows retry-or-cancel alert dialogs over whichever activity is currently on top, one for a
 * network failure and one for an upload failure. Both methods find the top activity and build a
 * FotorActionDialog with an empty title, a localized message and retry and cancel labels. They
 * then show it through that activity's support fragment manager and return it to the caller.
 * Button clicks go to the supplied listener.
 */
package com.caldebex.fotorsdk.store.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorActionDialog;

public class NetworkErrorDialogs {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(NetworkErrorDialogs.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    public static FotorActionDialog showNetworkErrorDialog(FotorActionDialog.ActionDialogListener listener) {
        final Activity currentActivity = ActivityUtils.getTopActivity();
        // Only a FragmentActivity has the support fragment manager needed to host the dialog
        // fragment.
        if (currentActivity != null && currentActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) currentActivity;
            FotorActionDialog fragment = FotorActionDialog.newInstance(
                    "",
                    fragmentActivity.getString(R.string.fotor_dialog_alert_message_network_exception),
                    fragmentActivity.getString(R.string.art_cut_fail_tryagain),
                    fragmentActivity.getString(android.R.string.cancel),
                    true,
                    listener
            );
            // Showing commits the fragment asynchronously, so the dialog may not be visible yet
            // when it is returned.
            fragment.show(fragmentActivity.getSupportFragmentManager(), "showNetworkErrorDialog");

            return fragment;
        }
        // With no top activity, or one that is not a FragmentActivity, nothing is shown and
        // callers get null, which they must check.
        return null;
    }

    /**
     * Same flow as showNetworkErrorDialog, differing only in the message and retry label strings.
     */
    public static FotorActionDialog showUploadErrorDialog(FotorActionDialog.ActionDialogListener listener) {
        final Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity != null && currentActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) currentActivity;
            FotorActionDialog fragment = FotorActionDialog.newInstance(
                    "",
                    fragmentActivity.getString(R.string.ai_avatars_pay_uploading_failed),
                    fragmentActivity.getString(R.string.aigc_multi_try_again),
                    fragmentActivity.getString(android.R.string.cancel),
                    true,
                    listener
            );
            // Reuses the network dialog's tag, so both dialogs share one tag in the fragment
            // manager.
            fragment.show(fragmentActivity.getSupportFragmentManager(), "showNetworkErrorDialog");

            return fragment;
        }
        return null;
    }
}
