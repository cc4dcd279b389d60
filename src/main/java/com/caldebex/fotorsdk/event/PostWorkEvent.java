/*
 * Result of posting a work. The code, the failed flag and the optional work id are fixed at
 * construction, while the checked and loading flags stay mutable for whoever holds the event.
 */
package com.caldebex.fotorsdk.event;

/**
 * Posting a work failed with the given error code; the work id names the work to remove.
 */
public class PostWorkEvent {

    private final String code;
    private final boolean failed;
    private final String workId;
    private boolean isChecked;
    private boolean isLoading;

    public PostWorkEvent(String code, boolean failed) {
        // The two-argument form leaves workId null, so readers of getWorkId get null for such
        // events.
        this(code, failed, null);
    }

    public PostWorkEvent(String code, boolean failed, String workId) {
        this.code = code;
        this.failed = failed;
        this.workId = workId;
    }

    public String getCode() {
        return code;
    }

    public boolean getFailed() {
        return failed;
    }

    public String getWorkId() {
        return workId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
