/*
 * Keeps one process-wide watcher of the device's network. init records the current status and
 * registers a ConnectivityReceiver whose broadcasts call dispatchChange, which re-reads the
 * status, keeps it as lastStatus and notifies the two listener lists only on a real change. Status
 * queries do not use the stored value: each one asks ConnectivityManager afresh.
 */
package com.caldebex.fotorsdk.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the app whether the device is online and over which kind of network. After init, every
 * connectivity broadcast is compared with the last state: a change of being connected goes to the
 * ConnectivityListeners, a change of network kind to the NetworkStatusListeners.
 */
public class NetworkManager {

    public enum NetworkStatus {
        NONE, WIFI, MOBILE
    }

    public interface ConnectivityListener {
        void onConnectivityChanged(NetworkManager manager, boolean isConnected);
    }

    /**
     * Each listener gets both calls for a change; it overrides the one it needs.
     */
    public interface NetworkStatusListener {
        default void onNetworkStatusChanged(NetworkManager manager, NetworkStatus status) {
        }

        default void onNetworkChanged(NetworkManager manager, boolean connected) {
        }
    }

    /**
     * volatile so that the double-checked getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile NetworkManager instance;

    private final List<ConnectivityListener> connectivityListeners = new CopyOnWriteArrayList<>();
    private final List<NetworkStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private ConnectivityReceiver receiver;
    private NetworkStatus lastStatus = NetworkStatus.NONE;

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts listening to connectivity broadcasts; later calls do nothing.
     */
    public synchronized void init(Context context) {
        // A set receiver marks the manager as started, so a second init neither registers again
        // nor resets lastStatus.
        if (receiver != null) {
            return;
        }
        // The application context is kept because this singleton outlives any Activity passed in.
        this.context = context.getApplicationContext();
        // Taken before registering, so the first broadcast is compared with the real state instead
        // of the NONE default.
        lastStatus = getNetworkStatus();
        receiver = new ConnectivityReceiver() {
            @Override
            public void onConnectivityChanged() {
                dispatchChange();
            }
        };
        receiver.register(this.context);
    }

    private void dispatchChange() {
        NetworkStatus status = getNetworkStatus();
        NetworkStatus old = lastStatus;
        // Stored before the early return, so each broadcast becomes the baseline for the next even
        // when nothing changed.
        lastStatus = status;
        if (status == old) {
            return;
        }
        boolean connected = status != NetworkStatus.NONE;
        // Connectivity listeners hear only a switch between NONE and a network: WIFI to MOBILE
        // changes the status but leaves connected true on both sides, so only status listeners are
        // called.
        if (connected != (old != NetworkStatus.NONE)) {
            for (ConnectivityListener listener : connectivityListeners) {
                listener.onConnectivityChanged(this, connected);
            }
        }
        for (NetworkStatusListener listener : statusListeners) {
            listener.onNetworkStatusChanged(this, status);
            // Called on every status change, so the same connected value can arrive twice in a
            // row, as in WIFI to MOBILE where it is true both times.
            listener.onNetworkChanged(this, connected);
        }
    }

    public void addListener(ConnectivityListener listener) {
        // Null and duplicates are ignored; the copy-on-write lists let a listener remove itself
        // while being notified.
        if (listener != null && !connectivityListeners.contains(listener)) {
            connectivityListeners.add(listener);
        }
    }

    public void removeListener(ConnectivityListener listener) {
        connectivityListeners.remove(listener);
    }

    public void registerListener(NetworkStatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void unregisterListener(NetworkStatusListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * Read from the system on each call, so it is right before init too.
     */
    public NetworkStatus getNetworkStatus() {
        // Before init there is no stored context, so the app instance from Utils is used; with
        // neither, the result is NONE.
        Context ctx = context != null ? context : Utils.getApp();
        ConnectivityManager cm = ctx == null ? null : (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NONE;
        }
        // Ethernet is reported as WIFI; any other connected type falls through to MOBILE.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkStatus.WIFI;
        }
        return NetworkStatus.MOBILE;
    }

    public boolean isConnected() {
        return getNetworkStatus() != NetworkStatus.NONE;
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }

    public boolean isWifiConnected() {
        return getNetworkStatus() == NetworkStatus.WIFI;
    }

    public boolean isMobileConnected() {
        return getNetworkStatus() == NetworkStatus.MOBILE;
    }
}
