// Stand-in for the Tencent QQ open SDK (a sign-in/share service not on Maven Central): QQ is not there, so every share answers through the listener's error path.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    private final String appId;

    private c_2(String appId) {
        this.appId = appId;
    }

    /** Creates the API object for an app id. */
    public static c_2 a(String appId, Context context) {
        return new c_2(appId);
    }

    /** Creates the API object for an app id, with a file-provider authority. */
    public static c_2 a(String appId, Context context, String authority) {
        return new c_2(appId);
    }

    /** Shares to Qzone. */
    public void a(Activity activity, Bundle params, b listener) {
        fail(listener);
    }

    /** Shares to QQ. */
    public void b(Activity activity, Bundle params, b listener) {
        fail(listener);
    }

    /** Hands on an activity result; no request is ever pending. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** Releases the API object. */
    public void b() {
    }

    private static void fail(b listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.a(new d_2("QQ is not available")));
        }
    }
}
