package com.tradplus.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.main.ServerProtocolConfirmDialog;
import com.caldebex.fotor.preference.PreferenceUtils2;
import com.caldebex.fotor.utils.ChinaProtocolGate;

/**
 * Server-protocol consent at start: a(callback) shows the consent sheet when consent is not yet
 * recorded and reports when the user applies; b() is true while consent is still required (links
 * wait until then).
 */
public class wu4 {

    public interface a {
        void a(boolean applied);
    }

    private final Activity activity;

    public wu4(Activity activity) {
        this.activity = activity;
    }

    public static boolean b() {
        return ChinaProtocolGate.shouldShowChinaProtocol();
    }

    public void a(a callback) {
        if (PreferenceUtils2.isServerProtocolApplied(activity) || !(activity instanceof FragmentActivity)) {
            if (callback != null) {
                callback.a(false);
            }
            return;
        }
        ServerProtocolConfirmDialog dialog = new ServerProtocolConfirmDialog();
        dialog.callback = callback;
        dialog.setCancelable(false);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "ServerProtocolConfirmDialog");
    }
}
