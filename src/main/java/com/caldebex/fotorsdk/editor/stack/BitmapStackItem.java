/*
 * Holds one editor stack entry, a file path, a weakly held bitmap and filter parameters, plus an
 * integer state that the four query methods test.
 */
package com.caldebex.fotorsdk.editor.stack;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.BaseParams;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class BitmapStackItem {
    public String bitmapPath;
    /**
     * The bitmap may be garbage collected, so get() can return null.
     */
    public WeakReference<Bitmap> bitmap;
    public BaseParams[] params;
    /**
     * Starts at 1, so a new item reports isReady().
     */
    private int state = 1;

    public void setState(int state) {
        this.state = state;
    }

    public boolean isReady() {
        return state == 1;
    }

    public boolean isIdle() {
        return state == 0;
    }

    public boolean isDone() {
        return state == 3;
    }

    public boolean isPending() {
        return state == 2;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "bitmapPath:%s, bitmap:" + bitmap, bitmapPath);
    }
}
