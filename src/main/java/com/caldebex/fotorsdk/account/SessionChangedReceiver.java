/*
 * Sends session changes between components of one app as local broadcasts under a single action.
 * sendToTarget packs the Session, as a Parcelable, and a change type into the intent. onReceive
 * unpacks them and hands them to the subclass's onSessionChanged. A subclass receives broadcasts
 * only between its register and unRegister calls.
 */
package com.caldebex.fotorsdk.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class SessionChangedReceiver extends BroadcastReceiver {
	
	public static final int TYPE_OPEN = 0;
	
	public static final int TYPE_CLOSE = 1;
	
	public static final int TYPE_REFRESH = 2;
	
	public static final int TYPE_OFFLINE = 3;
	
	public static final int TYPE_USER_INFO = 4;
	
	public static final int TYPE_EXPIRE = 5;
	
	private static final String ACTION = "com.caldebex.fotor.account.SESSION_CHANGED";
	
	private static final String EXTRA_SESSION = "extra_session";
	
	private static final String EXTRA_TYPE = "extra_type";
	
	public static String getActionBroadCast() {
		return ACTION;
	}
	
	/**
	 * An open also records a token refresh through AccountPreferenceUtils before the broadcast is
	 * sent; the session may be null.
	 */
	public static void sendToTarget(Context context, Session session, int type) {
		
		if (type == TYPE_OPEN) {
			AccountPreferenceUtils.refreshTokenSuccess(context);
		}
		
		Intent intent = new Intent(ACTION);
		intent.putExtra(EXTRA_SESSION, session);
		intent.putExtra(EXTRA_TYPE, type);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents carrying any other action are ignored.
		if (ACTION.equals(intent.getAction())) {
			Session session = intent.getParcelableExtra(EXTRA_SESSION);
			// A missing type is read as TYPE_OPEN.
			int type = intent.getIntExtra(EXTRA_TYPE, TYPE_OPEN);
			
			onSessionChanged(session, type);
		}
	}
	
	public abstract void onSessionChanged(Session session, int type);
	
	public void register(Context context) {
		IntentFilter filter = new IntentFilter(ACTION);
		LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
	}
	
	public void unRegister(Context context) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
	}
}
