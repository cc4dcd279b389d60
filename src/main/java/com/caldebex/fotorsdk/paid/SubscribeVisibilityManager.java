/*
 * Decides whether subscription entry points are shown. The decision uses whether
 * SubscriptionManager reports itself initialized, plus a persisted flag recording that it was
 * initialized before. init2 must run first, because it loads the SharedPreferences that getState2
 * reads.
 */
package com.caldebex.fotorsdk.paid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;

public class SubscribeVisibilityManager {

	private static SubscribeVisibilityManager instance = new SubscribeVisibilityManager();

	public SubscribeVisibilityManager() {

	}

	public static SubscribeVisibilityManager getInstance() {
		return instance;
	}


	// 后台连接状态
	private boolean subscribed;
	private SharedPreferences preferences;
	private static final String KEY_CONNECTED = "connected";

	/**
	 * 存储连接状态
	 */
	private void setConnected2() {
		Log.d("SubscribeShowHide", "setConnected() called");
		preferences.edit().putInt(KEY_CONNECTED, 1).apply();
	}

	// 显示状态
	static final int STATE_SHOW = 0;
	static final int STATE_HIDE_DISCONNECTED = 1;
	static final int STATE_HIDE_CONNECTED = 2;

	boolean initialized = false;

	/**
	 * With flag 0, an uninitialized manager gives STATE_HIDE_DISCONNECTED, while an initialized
	 * one stores flag 1 and gives STATE_SHOW. Once the flag is 1, the result is STATE_SHOW or
	 * STATE_HIDE_CONNECTED and never hide-disconnected again.
	 */
	public int getState2() {
		subscribed = SubscriptionManager.getInstance().isInitialized();
		Log.d("SubscribeShowHide", "getState() called");
		if (preferences.getInt(KEY_CONNECTED, 0) == 0) {
			// 未连接过
			if (subscribed) {
				setConnected2();
				return STATE_SHOW;
			} else {
				return STATE_HIDE_DISCONNECTED;
			}
		} else {
			// 已连接过
			if (subscribed) {
				// 已连接上
				return STATE_SHOW;
			} else {
				// 未连接上
				return STATE_HIDE_CONNECTED;
			}
		}
	}

	/**
	 * Repeat calls only log; the preferences and the first subscribed value come from the first
	 * call's context.
	 */
	public void init2(Context context) {
		if (!initialized) {
			// 0 0 未连接 默认状态
			preferences = context.getSharedPreferences("SubscribeShowHide", 0);
			subscribed = SubscriptionManager.getInstance().isInitialized();
			initialized = true;
		}
		Log.d("SubscribeShowHide", "init() called with: context = [" + context + "]");
	}


	/**
	 * 是否应隐藏订阅入口
	 *
	 * @return boolean
	 */
	public boolean isHidden() {
		// Only the never-connected state hides; STATE_HIDE_CONNECTED counts as visible.
		return getState2() == STATE_HIDE_DISCONNECTED;
	}

	/**
	 * 打印当前显示状态
	 */
	public void logState2() {
		int state = getState2();
		String stateString;
		switch (state) {
			case STATE_SHOW:
				stateString = "显示";
				break;
			case STATE_HIDE_DISCONNECTED:
				stateString = "隐藏";
				break;
			// STATE_HIDE_CONNECTED also lands here.
			default:
				stateString = "错误";
		}
		Log.d("SubscribeShowHide", "logState() called" + stateString + "state" + state);
		Log.e("SubscribeShowHide", "当前显示状态： " + stateString);
	}


	/**
	 * getState2 repeats this refresh of subscribed itself, so the result is the same as calling
	 * getState2.
	 */
	public int checkGoogleApiAvailability() {
		boolean googleApiAvailability  = SubscriptionManager.getInstance().isInitialized();
		this.subscribed = googleApiAvailability;
		Log.e("SubscribeShowHide", "googleApiAvailability： " + googleApiAvailability);

		return getState2();
	}
}
