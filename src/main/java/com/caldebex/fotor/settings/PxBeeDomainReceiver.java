/*
 * Carries a "domain changed" signal inside this process through LocalBroadcastManager. Any code
 * can call sendDomainModifyBroadcast. Subclasses implement onDomainModified and receive the signal
 * only between their register and unregister calls. onReceive forwards only intents that carry the
 * matching action.
 */
package com.caldebex.fotor.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class PxBeeDomainReceiver extends BroadcastReceiver {

    private static final String ACTION_PXBEE_DOMAIN_MODIFY = "com.caldebex.fotor.pxxbee.ACTION_PXBEE_DOMAIN_MODIFY";

    public static void sendDomainModifyBroadcast(Context context) {
        Intent intent = new Intent(ACTION_PXBEE_DOMAIN_MODIFY);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    protected abstract void onDomainModified();

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent within this app process
     * reach it. Pair it with unregister when the owner is torn down.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PXBEE_DOMAIN_MODIFY);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Rechecks the action so an intent delivered outside the filter, or a null one, never
        // triggers onDomainModified.
        if (intent != null && ACTION_PXBEE_DOMAIN_MODIFY.equals(intent.getAction())) {
            onDomainModified();
        }
    }
}
