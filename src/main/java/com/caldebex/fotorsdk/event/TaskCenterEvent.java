package com.caldebex.fotorsdk.event;

import android.app.Activity;

/**
 * Asks the main screen to open the task center from the given screen.
 */
public class TaskCenterEvent {

    private final Activity activity;
    private final String source;
    private final int type;

    public TaskCenterEvent(Activity activity, String source, int type) {
        this.activity = activity;
        this.source = source;
        this.type = type;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }
}
