/*
 * Wraps the main pop-dialog manager for an activity. isSupported always returns false, and
 * dismissPopDialog clears the manager's current dialog before answering.
 */
package com.tradplus.ads;

import androidx.appcompat.app.AppCompatActivity;

import com.caldebex.fotorsdk.utils.MainPopDialogManager;

public class PopDialogHelper {

    private final AppCompatActivity activity;

    public PopDialogHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void dismissPopDialog(DismissCallback callback) {
        MainPopDialogManager.Companion.getInstance().setCurrentShowDialog(null);
        // The callback is called synchronously and always gets false, even though the current
        // dialog was just cleared.
        callback.onResult(false);
    }

    public static boolean isSupported() {
        return false;
    }

    public interface DismissCallback {
        void onResult(boolean hasDismiss);
    }
}
