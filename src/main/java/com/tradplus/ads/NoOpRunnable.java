/*
 * Shared Runnable whose run does nothing; the private constructor leaves INSTANCE as the way to
 * obtain one.
 */
package com.tradplus.ads;

/**
 * Runnable that does nothing.
 */
public final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    private NoOpRunnable() {

    }

    @Override public final void run() {

    }
}
