// Stand-in for legacy Google Cloud Messaging (gcm.jar, not served): nothing is ever registered.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    /** Whether the device is registered on the app server: never, without GCM. */
    public static boolean j(Context context) {
        return false;
    }
}
