/*
 * Delivers a timer tick as a broadcast: sendFireBroadcast sends an intent with a fixed action, and
 * each registered TimerReceiver hands it to its listener. register must be called with a context
 * before broadcasts reach an instance.
 */
package com.caldebex.fotor.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TimerReceiver extends BroadcastReceiver {
    public interface TimerListener {
        void onTimerFired(TimerReceiver receiver);
    }

    /**
     * Both sendFireBroadcast and the filter in register use this action, so they must stay
     * identical.
     */
    private static final String TIMER_FIRE_ACTION = "com.caldebex.fotor.FOTimerReceiver.FIRE";

    private final TimerListener listener;

    public TimerReceiver(final TimerListener listener) {
        this.listener = listener;
    }

    public static void sendFireBroadcast(Context context) {
        context.sendBroadcast(new Intent(TIMER_FIRE_ACTION));
    }

    public void register(final Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(TIMER_FIRE_ACTION);
        context.registerReceiver(this, filter);
    }

    public void unregister(final Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener is allowed, and the broadcast is then ignored.
        if (listener != null) {
            listener.onTimerFired(this);
        }
    }
}
