package com.caldebex.fotorsdk;

import android.content.Context;

import java.util.Map;

/**
 * Hands the SDK's events to the application: the app registers itself once at start, and the SDK
 * reports analytics events and the signed-in user's activity through the registered callback.
 */
public final class SdkBridge {

    /** What the application does with the events the SDK reports. */
    public interface Callback {

        void logEvent(String eventName, Map<String, String> params);

        void trackActivity(Context context, String userId);
    }

    private static Callback callback;

    private SdkBridge() {
    }

    public static void register(Callback cb) {
        callback = cb;
    }
}
