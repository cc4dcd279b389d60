/*
 * broadcastSessionOffline sends an intent that carries only the SESSION_OFFLINE action. A subclass
 * registered through register receives it in onReceive, which calls onSessionOffline.
 */
package com.caldebex.fotorsdk.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Session的Receiver。当前Session掉线时会收到通知。
 */
public abstract class SessionOfflineReceiver extends BroadcastReceiver {

    public static void broadcastSessionOffline(Context context) {
        // A broadcast through the Context limited to this app's package, unlike SessionChangeReceiver's local one.
        context.sendBroadcast(new Intent("com.caldebex.fotor.account.SESSION_OFFLINE").setPackage(context.getPackageName()));
    }

    public abstract void onSessionOffline();

    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.caldebex.fotor.account.SESSION_OFFLINE");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps do not reach it. Older versions use the call without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent != null && "com.caldebex.fotor.account.SESSION_OFFLINE".equals(intent.getAction())) {
            onSessionOffline();
        }
    }
}
