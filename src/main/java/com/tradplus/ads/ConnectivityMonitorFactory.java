/*
 * Picks a network monitor by checking whether the app holds the ACCESS_NETWORK_STATE permission.
 * With the permission, it returns a DefaultNetworkMonitor wired to the given listener. Without it,
 * it returns a NoOpNetworkMonitor, which is given no listener.
 */
package com.tradplus.ads;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class ConnectivityMonitorFactory implements NetworkMonitorFactory {
    @Override
    public NetworkMonitor createMonitor(Context context, NetworkMonitor.Listener listener) {
        boolean isNetworkPermissionGranted =
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                        == PackageManager.PERMISSION_GRANTED;
        // The permission outcome is logged only when debug logging is enabled for the
        // ConnectivityMonitor tag, so by default the check runs silently.
        if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
            Log.d(
                    "ConnectivityMonitor",
                    isNetworkPermissionGranted
                            ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
                            : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
        }

        return isNetworkPermissionGranted
                ? new DefaultNetworkMonitor(context, listener)
                : new NoOpNetworkMonitor();
    }
}
