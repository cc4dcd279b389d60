/*
 * Gives subclasses a single callback for network connectivity changes. register listens for the
 * connectivity-change broadcast, and onReceive logs each intent and then calls
 * onConnectivityChanged.
 */
package com.caldebex.fotorsdk.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.log.FotorLoggerFactory.Logger;

public abstract class ConnectivityReceiver extends BroadcastReceiver {

    private static final Logger logger = FotorLoggerFactory.createLogger(ConnectivityReceiver.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    public abstract void onConnectivityChanged();
    /**
     * register receiver
     */
    public void register(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the system or this app. Any
            // exception during registration is only printed, so the receiver may silently receive
            // nothing.
            ContextCompat.registerReceiver(context, this, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's extras are never read, so the callback fires on every delivered broadcast,
        // whether the network went up or down.
        logger.debug("ConnectivityReceiver->onReceive: " + intent);
        onConnectivityChanged();
    }
}
