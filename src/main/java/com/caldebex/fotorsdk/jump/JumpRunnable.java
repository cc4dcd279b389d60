/*
 * Holds an activity and action, and when run passes them to JumpHelper.dispatchSubscribe, which
 * may open a subscription screen.
 */
package com.caldebex.fotorsdk.jump;

import androidx.fragment.app.FragmentActivity;

final public class JumpRunnable implements Runnable{
    public final FragmentActivity activity;
    public final String action;

    public JumpRunnable(FragmentActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    final public void run() {
        JumpHelper.dispatchSubscribe(activity, action);
    }
}
