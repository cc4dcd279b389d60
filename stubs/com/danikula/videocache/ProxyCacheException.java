// Stand-in for AndroidVideoCache (com.danikula.videocache, not served on Maven Central): only what this app calls.
package com.danikula.videocache;

/** A failure of the video caching proxy. */
public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super(cause);
    }
}
