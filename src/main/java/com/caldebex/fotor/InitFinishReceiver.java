/*
 * Lets code in the same process announce that initialization has finished, using
 * LocalBroadcastManager. sendInitFinishBroadcast sends an intent whose action is this class's name
 * plus ".INIT_FINISH". A subclass instance calls register to listen for that action, gets
 * onInitFinish for each such broadcast, and calls unregister when it no longer needs it.
 */
package com.caldebex.fotor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

abstract class InitFinishReceiver extends BroadcastReceiver {

	private static final String initFinishAction = InitFinishReceiver.class.getName() + ".INIT_FINISH";

	static void sendInitFinishBroadcast(Context context) {
		Intent intent = new Intent(initFinishAction);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	protected abstract void onInitFinish();

	@SuppressWarnings("WeakerAccess")
	public void register(Context context) {
		IntentFilter filter = new IntentFilter(initFinishAction);
		LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
	}

	@SuppressWarnings("WeakerAccess")
	public void unregister(Context context) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Guards against a null intent and against any other action that reaches this receiver.
		if (intent != null && TextUtils.equals(intent.getAction(), initFinishAction)) {
			onInitFinish();
		}
	}
}
