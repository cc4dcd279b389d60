/*
 * Carries foreground and background changes as app-internal broadcasts. sendStateBroadcast emits
 * one of two actions, and an instance set up with register turns each matching intent into a call
 * on its listener. Sender and receiver agree only through the two action strings, so both must
 * change together.
 */
package com.caldebex.fotorsdk.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public class ForegroundReceiver extends BroadcastReceiver {

    public interface Listener {

        void onBecameBackground(ForegroundReceiver receiver);

        void onBecameForeground(ForegroundReceiver receiver);
    }

    private Listener listener;

    public ForegroundReceiver(Listener listener) {
        this.listener = listener;
    }

    private static final String ACTION_BACKGROUND = "com.caldebex.fotorsdk.receive.ACTION_BECAME_BACKGROUND";
    private static final String ACTION_FOREGROUND = "com.caldebex.fotorsdk.receive.ACTION_BECAME_FOREGROUND";

    public static void sendStateBroadcast(Context context, boolean isBackground) {
        Intent intent = new Intent(isBackground ? ACTION_BACKGROUND : ACTION_FOREGROUND);
        // Limiting the intent to this app's package keeps it from being delivered to other
        // installed apps.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_BACKGROUND);
        filter.addAction(ACTION_FOREGROUND);
        // ContextCompat needs an explicit export flag and applies it on the platform versions that
        // accept one.
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (ACTION_BACKGROUND.equals(intent.getAction())) {
                // A null listener makes the broadcast a no-op; actions other than these two are
                // ignored.
                if (listener != null) {
                    listener.onBecameBackground(this);
                }
            } else if (ACTION_FOREGROUND.equals(intent.getAction())) {
                if (listener != null) {
                    listener.onBecameForeground(this);
                }
            }
        }
    }
}
