// Stand-in for the Xiaomi MiPush SDK (a push service not on Maven Central): registers nothing, so no message or token ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // No push service delivers to this receiver.
    }

    /** A pass-through message arrived. */
    public void a(Context context, MiPushMessage message) {
    }

    /** A notification was clicked. */
    public void b(Context context, MiPushMessage message) {
    }

    /** A notification arrived. */
    public void c(Context context, MiPushMessage message) {
    }

    /** A command finished. */
    public void a(Context context, MiPushCommandMessage message) {
    }

    /** Registration finished. */
    public void b(Context context, MiPushCommandMessage message) {
    }
}
