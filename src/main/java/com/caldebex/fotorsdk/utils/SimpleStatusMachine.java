package com.caldebex.fotorsdk.utils;

/**
 * Holds a feature's current status (an int the feature defines) and tells a listener when it is
 * set: OnStatusChanged when it differs from the previous one, OnStatusUpdated on every set.
 */
public class SimpleStatusMachine {

    public interface OnStatusChangeListener {
        void OnStatusChanged(int oldStatus, int newStatus);

        void OnStatusUpdated(int status);
    }

    private int currentStatus;
    private OnStatusChangeListener listener;

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setStatus(int status) {
        int old = currentStatus;
        currentStatus = status;
        if (listener != null) {
            if (old != status) {
                listener.OnStatusChanged(old, status);
            }
            listener.OnStatusUpdated(status);
        }
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.listener = listener;
    }
}
