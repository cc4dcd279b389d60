/*
 * Callback with three notifications: clone changed, reset and finished.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clone;

public interface CloneCallback {
    void onCloneChanged();

    void onCloneReset();

    void onCloneFinished();
}
