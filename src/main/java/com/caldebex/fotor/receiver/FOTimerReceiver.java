/*
 * Timer tick relay over an app-wide broadcast. fire sends a fixed action, and every registered
 * instance forwards it to its listener. register must come before fire for a tick to reach the
 * receiver, and each register must be matched by one unregister.
 */
package com.caldebex.fotor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class FOTimerReceiver extends BroadcastReceiver {
	
	private OnTimerFireListener listener;
	
	public static void fire(Context context) {
		Intent intent = new Intent("com.caldebex.fotor.FOTimerReceiver.FIRE");
		context.sendBroadcast(intent);
	}
	
	public FOTimerReceiver(OnTimerFireListener listener) {
		this.listener = listener;
	}
	
	public void register(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.caldebex.fotor.FOTimerReceiver.FIRE");
		context.registerReceiver(this, filter);		
	}
	
	public void unregister(Context context) {
		// Unregistering an instance that is not registered throws IllegalArgumentException.
		context.unregisterReceiver(this);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The action is not checked because the filter set in register admits only the fire
		// action. The listener may be null, and then ticks are dropped.
		if (listener != null) {
			listener.onTimerFired(this);
		}
	}
	
	public interface OnTimerFireListener {
		public void onTimerFired(FOTimerReceiver receiver);
	}
}
