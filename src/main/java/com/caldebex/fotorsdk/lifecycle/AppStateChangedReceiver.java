/*
 * Relays app foreground and background changes through broadcasts. sendStateBroadcast sends one of
 * two actions, and an instance set up with register hands each matching broadcast to its
 * AppStateListener, passing itself to the callback. A receiver only hears broadcasts sent after
 * register has run.
 */
package com.caldebex.fotorsdk.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 说明：用来监听App的状态的Receiver
 */

public class AppStateChangedReceiver extends BroadcastReceiver {

    public interface AppStateListener{
        void onBecameForeground(AppStateChangedReceiver context);
        void onBecameBackground(AppStateChangedReceiver context);
    }

    public static final String ACTION_BECAME_BACKGROUND = "com.caldebex.fotorsdk.receive.ACTION_BECAME_BACKGROUND";
    public static final String ACTION_BECAME_FOREGROUND = "com.caldebex.fotorsdk.receive.ACTION_BECAME_FOREGROUND";
    private AppStateListener listener;

    public AppStateChangedReceiver(AppStateListener listener) {
        this.listener = listener;
    }

    public static void sendStateBroadcast(Context context, boolean background) {
        // With background true this sends ACTION_BECAME_BACKGROUND; with false it sends
        // ACTION_BECAME_FOREGROUND.
        Intent intent = new Intent(background ? ACTION_BECAME_BACKGROUND : ACTION_BECAME_FOREGROUND);
        context.sendBroadcast(intent);
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppStateChangedReceiver.ACTION_BECAME_BACKGROUND);
        filter.addAction(AppStateChangedReceiver.ACTION_BECAME_FOREGROUND);
        // This uses the context's global registerReceiver, so the instance receives these actions
        // from any sender.
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, any other action, or a null listener makes the broadcast a no-op.
        if (intent != null) {
            if (ACTION_BECAME_BACKGROUND.equals(intent.getAction())) {
                if(listener != null){
                    listener.onBecameBackground(this);
                }
            } else if (ACTION_BECAME_FOREGROUND.equals(intent.getAction())) {
                if(listener != null){
                    listener.onBecameForeground(this);
                }
            }
        }
    }
}
