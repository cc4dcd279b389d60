package com.tradplus.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.main.ServerProtocolConfirmDialog;
import com.caldebex.fotor.preference.PreferenceUtils2;
import com.caldebex.fotor.utils.ChinaProtocolGate;

/**
 * Server-protocol consent at start: showIfNeeded(callback) shows the consent sheet when consent is
 * not yet recorded and reports when the user applies; shouldShowChinaProtocol() is true while
 * consent is still required (links wait until then).
 */
public class ServerProtocolConsent {

    public interface Callback {
        void onResult(boolean applied);
    }

    private final Activity activity;

    public ServerProtocolConsent(Activity activity) {
        this.activity = activity;
    }

    public static boolean shouldShowChinaProtocol() {
        return ChinaProtocolGate.shouldShowChinaProtocol();
    }

    public void showIfNeeded(Callback callback) {
        if (PreferenceUtils2.isServerProtocolApplied(activity) || !(activity instanceof FragmentActivity)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        ServerProtocolConfirmDialog dialog = new ServerProtocolConfirmDialog();
        dialog.callback = callback;
        dialog.setCancelable(false);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "ServerProtocolConfirmDialog");
    }
}
