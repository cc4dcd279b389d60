/*
 * Passes a string of effect ids within the app through LocalBroadcastManager: broadcastEffectIds
 * sends it under a fixed action and extra key, and a registered instance unpacks it in onReceive
 * and passes it to onEffectIdsReceived.
 */
package com.caldebex.fotorsdk.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

public class EffectListChangedReceiver extends BroadcastReceiver {
    public static String effectListChangedAction = "com.caldebex.android.ACTION_EFFECT_LIST_CHANGED";
    private static String effectIdsKey = "KEY_EFFECT_IDS";

    public static void broadcastEffectIds(Context context, String effectIds) {
        Intent intent = new Intent(effectListChangedAction);
        // Null or empty ids go out as "None", so this sender never delivers an empty value.
        if (TextUtils.isEmpty(effectIds)) {
            effectIds = "None";
        }
        intent.putExtra(effectIdsKey, effectIds);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(effectListChangedAction);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            onEffectIdsReceived(intent.getStringExtra(effectIdsKey));
        }
    }

    // Hook for subclasses; does nothing by default.
    protected void onEffectIdsReceived(String effectIds) {

    }
}
