/*
 * Keeps a process-wide flag for whether the network looks like mainland China. The flag starts
 * true when the default locale's country is China's. Each time NetworkManager reports a
 * connection, a background AsyncTask recomputes it from IPAddressUtils.isChinaIpAddress. At most
 * one detection is in flight at a time. A Runnable given to runWhenDetected runs on the main
 * thread when that detection finishes.
 */
package com.caldebex.fotorsdk.api;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.caldebex.fotorsdk.connectivity.NetworkManager;
import com.caldebex.fotorsdk.utils.IPAddressUtils;

import java.util.Locale;

/**
 * 检测由当前的IP地址和语言变量所决定的区域
 */
public class NetEnvDetector implements NetworkManager.ConnectivityListener, NetworkManager.NetworkStatusListener {

    private static NetEnvDetector instance;

    /**
     * volatile because the background task writes it while other threads read it.
     */
    private static volatile boolean chinaMainland;

    static {
        String country = Locale.getDefault().getCountry();
        if(TextUtils.equals(country, Locale.CHINA.getCountry())){
            //fast-switch when the default country is China.
            chinaMainland = true;
        }
    }

    private NetEnvDetector() {
        NetworkManager.getInstance().addListener(this);
        NetworkManager.getInstance().registerListener(this);
    }

    private NetEnvDetectTask detectTask;

    private Runnable callback;

    /**
     * Starts a task only when none exists or the last one has finished, so a pending or running
     * task absorbs repeated network events.
     */
    private void startDetect() {
        if(detectTask == null) {
            detectTask = new NetEnvDetectTask();
            detectTask.execute();
        } else {
            AsyncTask.Status status = detectTask.getStatus();
            if(status == AsyncTask.Status.FINISHED) {
                detectTask = new NetEnvDetectTask();
                detectTask.execute();
            }
        }
    }

    /**
     * Not synchronized. The constructor registers with NetworkManager, so detection follows
     * network changes only after the first call.
     */
    public static NetEnvDetector getInstance() {
        if(instance == null) {
            instance = new NetEnvDetector();
        }
        return instance;
    }

    public static synchronized boolean isChinaMainlandSync() {
        return chinaMainland;
    }

    @Override
    public void onNetworkStatusChanged(NetworkManager manager, NetworkManager.NetworkStatus status) {
        if(manager.isConnected()) {
            startDetect();
        }
    }

    @Override
    public void onConnectivityChanged(NetworkManager manager, boolean networkConnected) {
        if(networkConnected) {
            startDetect();
        }
    }

    /**
     * 每次网络状态发生改变的时候，将进行检测
     */
    class NetEnvDetectTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            chinaMainland = IPAddressUtils.isChinaIpAddress("img.global-cdn.example",
                    "img.cn-cdn.example");
            Log.e("NetEnvDetector", "#########is china mainland environment " + chinaMainland + "#########");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Clearing detectTask lets the next startDetect create a fresh task, since an
            // AsyncTask can be executed only once.
            if(detectTask != null) {
                detectTask = null;
            }
            if(NetEnvDetector.this.callback != null) {
                NetEnvDetector.this.callback.run();
            }
            NetEnvDetector.this.callback = null;
        }
    }

    /**
     * Only one callback is held: a second call before detection ends replaces the first, which
     * then never runs.
     */
    public void runWhenDetected(Runnable run) {
        this.callback = run;
        startDetect();
    }

}
