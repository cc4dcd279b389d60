/*
 * Fetches the socket host through an API call and caches it for a single listener, retrying failed
 * fetches with growing delays. requestUrl marks the fetch as running. Its callback either stores
 * the host and notifies the listener, or reports the error and schedules another attempt through
 * the handler.
 */
package com.caldebex.fotor.socket;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.connectivity.NetworkManager;

public class SocketUrlObtainer {
    private static final LoggerFactory.Logger LOG = LoggerFactory.createLogger(SocketUrlObtainer.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    private static final SocketUrlObtainer INSTANCE = new SocketUrlObtainer();
    /**
     * Message 1 runs a delayed retry, counting it before the new request goes out.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                retryCount++;
                LOG.debug("retry obtain socket url retry count:" + retryCount);
                requestUrl();
            }
        }
    };
    private String url;
    private int retryCount;
    private boolean obtaining;
    private UrlListener listener;

    private SocketUrlObtainer() {
    }

    private void onUrlObtained(String url) {
        // A success resets the retry budget for later fetches.
        this.retryCount = 0;
        this.url = url;
        if (listener != null) {
            listener.onUrlObtained(this, url);
        }
    }

    public static SocketUrlObtainer getInstance() {
        return INSTANCE;
    }

    private void requestUrl() {
        obtaining = true;
        ApiRequests.fetchSimpleResult(new ApiClient.ResponseCallback<SimpleModel>() {

            @Override
            public void onSuccessed(SimpleModel data) {
                obtaining = false;
                onUrlObtained(data.getData());
                LOG.debug("obtain socket url success :" + data);
            }

            @Override
            public void onFailure(String errMsg) {
                obtaining = false;
                LOG.debug("obtain socket failure:" + errMsg);
                scheduleRetry();
            }
        });
    }

    private void scheduleRetry() {
        if (listener != null) {
            listener.onUrlError(this);
        }
        // At most three retries follow a failed fetch: with counts 0, 1 and 2 the waits are 10, 20
        // and 30 s, and a failure at count 3 stops. Retries are also skipped while the network is
        // down.
        if (retryCount < 3 && NetworkManager.getInstance().isNetworkAvailable()) {
            handler.removeMessages(1);
            long delay = (retryCount + 1) * 10 * 1000;
            handler.sendEmptyMessageDelayed(1, delay);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setListener(UrlListener listener) {
        this.listener = listener;
    }

    public boolean hasNoUrl() {
        // True for both null and the empty string, so clearUrl makes this true.
        return TextUtils.isEmpty(url);
    }

    public boolean isObtaining() {
        return obtaining;
    }

    public void clearUrl() {
        url = null;
    }

    /**
     * Resets the budget and cancels any scheduled retry so it does not fire on top of this
     * immediate request.
     */
    public void restart() {
        retryCount = 0;
        handler.removeMessages(1);
        requestUrl();
    }

    public interface UrlListener {

        void onUrlError(SocketUrlObtainer sub);

        void onUrlObtained(SocketUrlObtainer sub, String url);
    }

}
