/*
 * Carries portrait-right updates between parts of one app process through LocalBroadcastManager.
 * Senders call the two static helpers, which fire the same action with different extras. A
 * subclass registers an instance and implements handleUpdate, which onReceive calls only for that
 * action.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caldebex.fotor.picturemarket.portraiture_right.entity.BasicPortraitRightEntity;

public abstract class PortraitRightReceiver extends BroadcastReceiver {
    /**
     * Built from the class name, so both helpers and the filter in register share one fixed action
     * string.
     */
    public static final String ACTION = PortraitRightReceiver.class.getName();

    public static void broadcastEntity(Context context, BasicPortraitRightEntity result) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("basicPortraitRightEntity", result);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    public static void broadcastPendingRefresh(Context context) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("key_pending_refresh", true);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips null intents and any other action, even though register already filters by ACTION.
        if (intent != null && ACTION.equals(intent.getAction())) {
            handleUpdate(intent);
        }
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(this, filter);
    }

    /**
     * Both broadcasts share ACTION, so an implementation must read the extras to tell an entity
     * update from a pending-refresh flag.
     */
    public abstract void handleUpdate(Intent intent);
}
