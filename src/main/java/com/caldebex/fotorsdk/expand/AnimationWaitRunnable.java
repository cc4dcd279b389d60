/*
 * Runnable the adapter posts with a delay; when run, it asks the adapter to scroll to the position
 * once item animations finish.
 */
package com.caldebex.fotorsdk.expand;

public final class AnimationWaitRunnable implements Runnable {
    private final BasePackageAdapter adapter;
    private final int position;

    public AnimationWaitRunnable(BasePackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        adapter.scrollWhenAnimationDone(position);
    }
}
