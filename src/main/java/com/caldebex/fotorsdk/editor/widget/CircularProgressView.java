package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.widget.CircleProgressBar;

/**
 * The download progress ring of the effect lists: the SDK's circle progress bar, which also keeps
 * the last progress it was given.
 */
public class CircularProgressView extends CircleProgressBar {
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        super.setProgress(progress);
    }
}
