package com.caldebex.fotor.aigc;

import com.blankj.utilcode.util.NetworkUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: the device is online. utilcode's NetworkUtils.isAvailable() asks a public DNS name or pings a
 * public address, which this machine can't reach; the app's server (the stand-in) is reachable all the same.
 */
@Implements(NetworkUtils.class)
public class ShadowOnlineNetworkUtils {
    @Implementation
    protected static boolean isAvailable() {
        return true;
    }
}
