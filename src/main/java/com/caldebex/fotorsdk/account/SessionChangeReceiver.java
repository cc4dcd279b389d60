/*
 * Sends session changes inside the app through LocalBroadcastManager. broadcastSessionChange puts
 * the Session and an int change type into an intent with the SESSION_CHANGED action. Subclasses
 * call register, and onReceive unpacks the intent and passes the values to onSessionChanged. A
 * change type of 0 also stores the refresh time before the broadcast is sent. unregister must be
 * called on the same instance that was registered.
 */
package com.caldebex.fotorsdk.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class SessionChangeReceiver extends BroadcastReceiver {

    public static void broadcastSessionChange(Context context, Session activeSession, int changeType) {
        if (changeType == 0) {
            //记录刷新token的时间, 用重新登录后更新token的时间
            RefreshTokenHelper.saveRefreshTime(context);
        }
        Intent intent = new Intent("com.caldebex.fotor.account.SESSION_CHANGED");
        // The Session is later read back with getParcelableExtra, so it travels as a Parcelable.
        intent.putExtra("extra_session", activeSession);
        intent.putExtra("extra_type", changeType);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public abstract void onSessionChanged(Session session, int type);

    public void register(Context context) {
        IntentFilter filter = new IntentFilter("com.caldebex.fotor.account.SESSION_CHANGED");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.caldebex.fotor.account.SESSION_CHANGED".equals(intent.getAction())) {
            // An intent without "extra_type" yields type 0.
            onSessionChanged((Session) intent.getParcelableExtra("extra_session"),
                    intent.getIntExtra("extra_type", 0));
        }
    }
}
