/*
 * Carries a toast text and duration; ToastUtils2 posts it to its main-looper handler, and run()
 * then shows the toast through show3.
 */
package com.caldebex.fotorsdk.paid;

public final class ToastRunnable implements Runnable {
    public final CharSequence text;
    public final int duration;

    public ToastRunnable(CharSequence text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public final void run() {
        ToastUtils2.show3(this.text, this.duration);
    }
}
