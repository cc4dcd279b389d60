/*
 * Local in-process broadcast channel for portrait-right updates. The two static senders build an
 * Intent with the shared ACTION and carry either an entity extra or a pending-refresh flag, then
 * send it through LocalBroadcastManager. A subclass calls register to join the same manager.
 * onReceive passes each matching intent to handleIntent, which tells the two kinds apart by their
 * extras.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caldebex.fotor.picturemarket.portraiture_right.entity.BasicPortraitRightEntity;

public abstract class AddOrCreateRightReceiver extends BroadcastReceiver {
    /**
     * The action is the class's fully qualified name, so it does not clash with other actions in
     * the app.
     */
    public static final String ACTION = AddOrCreateRightReceiver.class.getName();
    public static final String KEY_ENTITY = "basicPortraitRightEntity";
    public static final String KEY_PENDING_REFRESH = "key_pending_refresh";

    public static void sendEntity(Context context, BasicPortraitRightEntity entity) {
        Intent localIntent = new Intent(ACTION);
        localIntent.putExtra(KEY_ENTITY, entity);
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
    }

    public static void sendPendingRefresh(Context context) {
        Intent localIntent = new Intent(ACTION);
        localIntent.putExtra(KEY_PENDING_REFRESH, true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    /**
     * Each intent carries only one of the two keys, so implementations should check KEY_ENTITY and
     * KEY_PENDING_REFRESH separately.
     */
    public abstract void handleIntent(Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter already limits the action; this also drops null intents and anything
        // delivered by another route.
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        handleIntent(intent);
    }
}
