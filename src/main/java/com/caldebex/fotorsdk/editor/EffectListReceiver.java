/*
 * Carries changes to the effect list as a single string over the app-local broadcast bus. Senders
 * use the static sendEffectIds, and listeners subclass, override onEffectIdsChanged and call
 * register.
 */
package com.caldebex.fotorsdk.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 通过本地广播通知特效列表的变化
 */
public class EffectListReceiver extends BroadcastReceiver {

    public static String EFFECT_LIST_ACTION = "com.caldebex.android.ACTION_EFFECT_LIST_CHANGED";
    private static final String KEY_EFFECT_IDS = "KEY_EFFECT_IDS";

    public EffectListReceiver() {
    }

    /**
     * Empty and null id strings are sent as "None", so a receiver sees that marker rather than an
     * empty value.
     */
    public static void sendEffectIds(Context packageContext, String effectIds) {
        Intent intent = new Intent(EFFECT_LIST_ACTION);
        intent.putExtra(KEY_EFFECT_IDS, TextUtils.isEmpty(effectIds) ? "None" : effectIds);
        LocalBroadcastManager.getInstance(packageContext).sendBroadcast(intent);
    }

    public void register(Context packageContext) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(EFFECT_LIST_ACTION);
        // LocalBroadcastManager only delivers within the process, so senders must use
        // sendEffectIds, which posts through the same manager.
        LocalBroadcastManager.getInstance(packageContext).registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String effectIds = intent.getStringExtra(KEY_EFFECT_IDS);
            onEffectIdsChanged(effectIds);
        }
    }

    /**
     * Does nothing by default. It receives the string as sent, which may be "None".
     */
    protected void onEffectIdsChanged(String effectIds) {

    }
}
