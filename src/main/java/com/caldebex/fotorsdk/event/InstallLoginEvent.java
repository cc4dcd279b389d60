package com.caldebex.fotorsdk.event;

import android.app.Activity;

/**
 * Result of the login shown after install: the type chosen and the screen it came from.
 */
public class InstallLoginEvent {

    private final int type;
    private final Activity activity;

    public InstallLoginEvent(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    public int getType() {
        return type;
    }

    public Activity getActivity() {
        return activity;
    }
}
