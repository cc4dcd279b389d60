/*
 * Carries a share outcome (a success flag and a platform name) from any sender to in-process
 * listeners through LocalBroadcastManager. The static sendTargetReceiver builds and posts the
 * broadcast. A subclass instance calls register to start hearing it, then onReceive filters by
 * action and hands the values to onResult, and unRegister detaches it. An empty or missing
 * platform is turned into "unknown" on both the sending and the receiving side.
 */
package com.caldebex.fotor.aigc.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

public abstract class ShareManagerReceiver extends BroadcastReceiver {

	private static final String EXTRA_RESULT = "result";
	private static final String EXTRA_PLATFORM = "platform";

	private static final String ACTION = "com.caldebex.goart.action.ShareManagerReceiver";

	private static final String UNKNOWN_PLATFORM = "unknown";

	public static void sendTargetReceiver(Context context, boolean result, String platform) {
		if (TextUtils.isEmpty(platform)) {
			platform = UNKNOWN_PLATFORM;
		}
		// Locale.US keeps the result the same on every device locale, so "Twitter" always arrives
		// as "twitter".
		platform = platform.toLowerCase(Locale.US);

		Intent intent = new Intent(ACTION);
		intent.putExtra(EXTRA_RESULT, result);
		intent.putExtra(EXTRA_PLATFORM, platform);
    	LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action check is a second guard in case this receiver is registered with a broader
		// filter elsewhere.
		if (intent == null || !ACTION.equals(intent.getAction())) {
			return;
		}

		// A broadcast without the flag counts as a failure.
		boolean result = intent.getBooleanExtra(EXTRA_RESULT, false);
		String platform = intent.getStringExtra(EXTRA_PLATFORM);
		if (TextUtils.isEmpty(platform)) {
			platform = UNKNOWN_PLATFORM;
		}

		onResult(result, platform);
	}

	protected abstract void onResult(boolean result, String platform);

	public void register(Context context) {
        IntentFilter filter = new IntentFilter(ACTION);
		LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
	}

	public void unRegister(Context context) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
	}
}
