/*
 * Requests a message reload by type. broadcastLoadData puts the type into a local Intent, and a
 * registered subclass receives it in onReceive and passes it on to onLoadData.
 */
package com.caldebex.fotor.message.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class PersonalMsgLoadReceiver extends BroadcastReceiver {

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caldebex.photoeffectstudio.message.LOADDATA");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    /**
     * The type goes under the "type" extra, the same key that onReceive reads.
     */
    public static void broadcastLoadData(Context context, int msgType) {
        Intent intent = new Intent("com.caldebex.photoeffectstudio.message.LOADDATA");
        intent.putExtra("type", msgType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if("com.caldebex.photoeffectstudio.message.LOADDATA".equals(intent.getAction())) {
            // When the extra is missing, the type falls back to 2.
            onLoadData(intent.getIntExtra("type", 2));
        }
    }

    /**
     * Implemented by subclasses; receives either the sent type or the fallback of 2.
     */
    protected abstract void onLoadData(int msgType);
}
