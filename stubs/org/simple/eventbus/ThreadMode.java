// Stand-in for AndroidEventBus (org.simple:androideventbus, not served on Maven Central): only what this app calls.
package org.simple.eventbus;

/** Where a subscriber method runs: the main thread, the posting thread, or a background thread. */
public enum ThreadMode {
    MAIN,
    POST,
    ASYNC
}
