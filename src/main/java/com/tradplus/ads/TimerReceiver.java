/*
 * A BroadcastReceiver for one private action string. register listens for that action,
 * sendFireBroadcast sends an Intent carrying it, and each delivery calls the TimerListener with
 * this receiver. unregister does nothing.
 */
package com.tradplus.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public class TimerReceiver extends BroadcastReceiver {
    private static final String ACTION = "com.caldebex.fotor.FOTimerReceiver.FIRE";
    private final TimerListener listener;

    public interface TimerListener {
        void onTimerFired(TimerReceiver timerReceiver);
    }

    public TimerReceiver(TimerListener timerListener) {
        this.listener = timerListener;
    }

    public static void sendFireBroadcast(Context context) {
        // The intent carries only the action, so any receiver registered for it through register
        // gets the broadcast.
        context.sendBroadcast(new Intent(ACTION));
    }

    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        // The filter holds only ACTION, so onReceive never needs to check the intent's action.
        ContextCompat.registerReceiver(context, this, intentFilter, 4);
    }

    public void unregister(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener is tolerated, and the broadcast is then ignored.
        TimerListener timerListener = this.listener;
        if (timerListener != null) {
            timerListener.onTimerFired(this);
        }
    }
}
