/*
 * Keeps one upload token that all callers share. obtainToken answers at once while the cached
 * token is non-empty and at most 50 minutes old. Otherwise it starts a request through AccountApi,
 * but only when none is pending, and queues the callback. When the response arrives, every queued
 * callback is notified and removed under the lock. On success the token and the time it was
 * obtained are stored first. mRequest is then cleared, so the next cache miss sends a new request.
 */
package com.caldebex.fotor.contest.upload.s3.models;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.caldebex.fotor.App;
import com.caldebex.fotor.api.AccountApi;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.api.ApiClient.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Token 管理类
 */
public class QiNiuTokenKeeper {
	private static QiNiuTokenKeeper instance;

	// token 可用时长
	private static final long TOKEN_EXPIRED_TIME = 3000 * 1000; // 50分钟, 按毫秒计数

	private ApiCallback<SimpleModel> mRequestCallback = new ApiCallback<SimpleModel>() {
		@Override
		public void onFailure(String errorMessage) {
			synchronized (lock) {
				for (Iterator<ITokenObtainCallback> iterator = mTokenObtainCallbacks.iterator(); iterator.hasNext(); ) {
					ITokenObtainCallback callback = iterator.next();
					callback.onTokenObtainFailed(errorMessage);
					iterator.remove();
				}
			}
			// Cleared only after the callbacks have run, so a later miss starts a fresh request
			// instead of waiting on this finished one.
			mRequest = null;
		}

		@Override
		public void onSuccessed(SimpleModel simpleModel) {
			mToken = simpleModel.getData();
			// The validity window is measured from here, the time the response arrived, and not
			// from when the request was sent.
			mTokenObtainTime = System.currentTimeMillis();
			synchronized (lock) {
				for (Iterator<ITokenObtainCallback> iterator = mTokenObtainCallbacks.iterator(); iterator.hasNext(); ) {
					ITokenObtainCallback callback = iterator.next();
					callback.onTokenObtainSuccess(mToken);
					iterator.remove();
				}
			}
			mRequest = null;
		}
	};

	private Request mRequest;

	private String mToken = null;
	private long mTokenObtainTime = 0;

	private final Object lock = new Object();

	private QiNiuTokenKeeper() {

	}

	public static QiNiuTokenKeeper getInstance() {
		if (instance == null) {
			instance = new QiNiuTokenKeeper();
		}
		return instance;
	}

	public void obtainToken(String accessToken, ITokenObtainCallback callback) {
		if (isTokenValid()) {
			// A cached token reaches the callback right away on the caller's thread, and the
			// callback is never queued.
			callback.onTokenObtainSuccess(mToken);
		} else {
			if (mRequest == null) {
				mRequest = AccountApi.requestQiNiuToken(mAppContext, accessToken, mRequestCallback);
			}
			registerCallback(callback);
		}
	}

	private boolean isTokenValid() {
		// For example, a token stored at t=0 is still valid at 3,000,000 ms because of the <=, and
		// has expired at 3,000,001 ms.
		return !TextUtils.isEmpty(mToken) && System.currentTimeMillis() - mTokenObtainTime <= TOKEN_EXPIRED_TIME;
	}

	private void registerCallback(ITokenObtainCallback callback) {
		synchronized (lock) {
			mTokenObtainCallbacks.add(callback);
		}
	}

	/**
	 * Removing a callback that is not queued leaves the list unchanged.
	 */
	public void unregisterCallback(ITokenObtainCallback callback) {
		synchronized (lock) {
			mTokenObtainCallbacks.remove(callback);
		}
	}

	private Context mAppContext = App.appContext;

	private ArrayList<ITokenObtainCallback> mTokenObtainCallbacks = new ArrayList<ITokenObtainCallback>();

	public interface ITokenObtainCallback {
		void onTokenObtainSuccess(String token);

		void onTokenObtainFailed(String errorMessage);
	}
}
