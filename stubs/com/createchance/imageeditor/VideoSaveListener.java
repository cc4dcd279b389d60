// Stand-in for ImageEditor's save callback: told the end of a video save, and its progress.
package com.createchance.imageeditor;

import java.io.File;

public abstract class VideoSaveListener {
    public abstract void onSaveSuccess(File file);

    public abstract void onSaveFailed();

    /** Progress from 0 to 1. */
    public void onSaveProgress(float progress) {
    }
}
