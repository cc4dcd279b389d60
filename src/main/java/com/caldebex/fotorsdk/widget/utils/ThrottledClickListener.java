package com.caldebex.fotorsdk.widget.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防抖动的点击Listener, 以免同一时间重复点击
 */

public abstract class ThrottledClickListener implements View.OnClickListener {
	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		long currentClickTime = SystemClock.elapsedRealtime();
		// Clicks within ClickIntervalHelper.interval (1000 ms unless a tool changes it) of the last
		// accepted click are dropped, and a dropped click does not restart the window.
		if (currentClickTime - lastClickTime < ClickIntervalHelper.interval) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		onThrottledClick(v);
	}

	public abstract void onThrottledClick(View v);
}
