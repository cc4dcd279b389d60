package com.tradplus.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * The home screen's popup chain. setHost(host) attaches the host (null detaches it); markDone(key)
 * marks the popup under key as done, and the host then clears its current dialog.
 */
public class PopDialogChain {

    /** The host of the chain (MainActivity). */
    public interface Host {
        /** The current popup is done. */
        void clearCurrentDialog();

        /** Shows the update popup. */
        void showUpdatePopup(String content, String title, boolean isForce, String appVersion);
    }

    private final Set<String> doneKeys = new HashSet<>();
    private Host host;

    public void setHost(Host host) {
        this.host = host;
    }

    public void markDone(String key) {
        doneKeys.add(key);
        if (host != null) {
            host.clearCurrentDialog();
        }
    }

    public boolean isDone(String key) {
        return doneKeys.contains(key);
    }
}
