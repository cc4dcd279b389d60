package com.tradplus.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * The home screen's popup chain. d(host) attaches the host (null detaches it); c(key) marks the
 * popup under key as done, and the host then clears its current dialog.
 */
public class dr5 {

    /** The host of the chain (MainActivity). */
    public interface b {
        /** The current popup is done. */
        void X0();

        /** Shows the update popup. */
        void h5(String content, String title, boolean isForce, String appVersion);
    }

    private final Set<String> doneKeys = new HashSet<>();
    private b host;

    public void d(b host) {
        this.host = host;
    }

    public void c(String key) {
        doneKeys.add(key);
        if (host != null) {
            host.X0();
        }
    }

    public boolean isDone(String key) {
        return doneKeys.contains(key);
    }
}
