package com.caldebex.fotorsdk.collage.adapter;

/** Hears a CollageThumbnailTask start and finish. */
public interface CollageThumbnailTaskListener {
    void onTaskStarted();

    void onTaskFinished();
}
