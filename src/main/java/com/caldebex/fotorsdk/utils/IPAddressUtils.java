package com.caldebex.fotorsdk.utils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Works out from the network where the device is. Blocks on the network, so it is called off the
 * main thread.
 */
public final class IPAddressUtils {
    private static final int TIMEOUT_MS = 3000;

    private IPAddressUtils() {
    }

    /**
     * True when the device sits behind mainland China's network: the global host cannot be
     * reached while the mainland host can. With no network at all the answer is false.
     */
    public static boolean isChinaIpAddress(String globalHost, String chinaHost) {
        if (reachable(globalHost)) {
            return false;
        }
        return reachable(chinaHost);
    }

    private static boolean reachable(String host) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(EnvironmentSwitch.getApiBaseUrl("https://" + host + "/")).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("HEAD");
            connection.getResponseCode();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
