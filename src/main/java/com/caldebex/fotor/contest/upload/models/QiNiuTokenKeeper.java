/*
 * Caches one upload token for the whole process and shares a single in-flight request among every
 * caller that needs one. obtainToken answers at once while the cached token is non-empty and no
 * older than TOKEN_EXPIRED_TIME; otherwise it starts a fetch only when none is pending and queues
 * the caller. The shared response callback hands the token or the error to each queued caller,
 * empties the queue and clears the pending request, so the next miss starts a new fetch. lock
 * guards the queue and the check-then-request step.
 */
package com.caldebex.fotor.contest.upload.models;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.caldebex.fotor.App;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotor.api.SimpleModel;

import java.util.ArrayList;
import java.util.Iterator;

public class QiNiuTokenKeeper {

    /**
     * 3,000,000 ms, which is 50 minutes counted from the moment the token was obtained.
     */
    private static final long TOKEN_EXPIRED_TIME = 3000000;

    private static QiNiuTokenKeeper instance;
    private String mToken = null;
    private long mTokenObtainTime = 0;
    private ArrayList<ITokenObtainCallback> mTokenObtainCallbacks;
    private final Object lock = new Object();
    private Context mAppContext;
    private Request mRequest;

    private QiNiuTokenKeeper() {
        mAppContext = App.instance;
        mTokenObtainCallbacks = new ArrayList<>();
    }

    public static QiNiuTokenKeeper getInstance() {
        if (instance == null) {
            instance = new QiNiuTokenKeeper();
        }
        return instance;
    }

    private ApiClient.ResponseCallback<SimpleModel> mRequestCallback = new ApiClient.ResponseCallback<SimpleModel>() {
        @Override
        public void onSuccessed(SimpleModel response) {
            mToken = response.getData();
            mTokenObtainTime = System.currentTimeMillis();
            synchronized (lock) {
                // Each waiter is told once and then removed, so a later response never reaches a
                // caller that was already answered.
                Iterator<ITokenObtainCallback> iterator = mTokenObtainCallbacks.iterator();
                while (iterator.hasNext()) {
                    ITokenObtainCallback next = iterator.next();
                    next.onTokenObtainSuccess(mToken);
                    iterator.remove();
                }
            }
            mRequest = null;
        }

        @Override
        public void onFailure(String error) {
            synchronized (lock) {
                Iterator<ITokenObtainCallback> iterator = mTokenObtainCallbacks.iterator();
                while (iterator.hasNext()) {
                    ITokenObtainCallback next = iterator.next();
                    next.onTokenObtainFailed(error);
                    iterator.remove();
                }
            }
            mRequest = null;
        }
    };

    private boolean isTokenValid() {
        // clearToken leaves mTokenObtainTime unchanged, so this empty check is what makes a
        // cleared token invalid.
        if (TextUtils.isEmpty(mToken)) {
            return false;
        }

        return System.currentTimeMillis() - mTokenObtainTime <= TOKEN_EXPIRED_TIME;
    }

    private void registerCallback(ITokenObtainCallback callback) {
        synchronized (lock) {
            mTokenObtainCallbacks.add(callback);
        }
    }

    public void clearToken() {
        synchronized (lock) {
            mToken = null;
        }
    }

    public void obtainToken(String accessToken, ITokenObtainCallback callback) {
        synchronized (lock) {
            if (isTokenValid()) {
                // A fresh token is delivered synchronously, on the calling thread and while lock
                // is held.
                callback.onTokenObtainSuccess(mToken);
            } else {
                // A non-null mRequest means a fetch is already pending, so later callers only join
                // the queue. The response handler drains the queue under the same lock, so a
                // response arriving on another thread cannot skip a caller registered here.
                if (mRequest == null) {
                    mRequest = ApiRequests.fetchSimpleByCode(mAppContext, accessToken, mRequestCallback);
                }
                registerCallback(callback);
            }
        }
    }

    public void unregisterCallback(ITokenObtainCallback callback) {
        synchronized (lock) {
            // Removing a callback that is not queued does nothing, and the pending request keeps
            // running either way.
            mTokenObtainCallbacks.remove(callback);
        }
    }

    public interface ITokenObtainCallback {
        void onTokenObtainSuccess(String token);

        void onTokenObtainFailed(String errorMsg);
    }
}
