/*
 * In-app reload signal for message lists. sendReloadBroadcast posts a local intent carrying an int
 * type. Subclasses that call register receive it in onReceive, which passes the type to onReload.
 * LocalBroadcastManager delivers the intent only inside this app's process.
 */
package com.caldebex.fotor.message.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class MsgReloadReceiver extends BroadcastReceiver {

    /**
     * The action string must match the one used in register and onReceive exactly, or receivers
     * never see the intent.
     */
    public static void sendReloadBroadcast(Context context, int type) {
        Intent intent = new Intent("com.caldebex.photoeffectstudio.message.LOADDATA");
        intent.putExtra("type", type);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    protected abstract void onReload(int type);

    /**
     * unregister must be called with this same instance to remove the registration.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caldebex.photoeffectstudio.message.LOADDATA");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.caldebex.photoeffectstudio.message.LOADDATA".equals(intent.getAction())) {
            // An intent without the "type" extra reloads with type 2.
            int type = intent.getIntExtra("type", 2);
            onReload(type);
        }
    }
}
