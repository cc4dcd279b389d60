/*
 * Carries one string of effect ids between parts of the same app through LocalBroadcastManager.
 * sendEffectIds posts the string under a fixed action and extra key. An instance that has been
 * passed to register receives it in onReceive, which hands the value to the overridable
 * onEffectIdsReceived. Sender and receiver must agree on both the action and KEY_EFFECT_IDS.
 */
package com.caldebex.fotorsdk.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class EffectListChangeReceiver extends BroadcastReceiver {

    public static String EFFECT_LIST_CHANGED_ACTION = "com.caldebex.android.ACTION_EFFECT_LIST_CHANGED";
    private static final String KEY_EFFECT_IDS = "KEY_EFFECT_IDS";

    public static void sendEffectIds(Context context, String ids) {
        Intent intent = new Intent(EFFECT_LIST_CHANGED_ACTION);
        // Null or empty ids are sent as the literal "None", so a receiver never gets an empty
        // value from this sender.
        if (TextUtils.isEmpty(ids)) {
            ids = "None";
        }
        intent.putExtra(KEY_EFFECT_IDS, ids);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Subclass hook that does nothing by default; it receives the extra exactly as sent, so "None"
     * stands for an empty list.
     */
    protected void onEffectIdsReceived(String effectIds) {

    }

    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EFFECT_LIST_CHANGED_ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is ignored, and the hook is not called.
        if (intent != null) {
            String effectIds = intent.getStringExtra(KEY_EFFECT_IDS);
            onEffectIdsReceived(effectIds);
        }
    }
}
