package com.caldebex.fotorsdk.utils;

/**
 * The size of a picture as stored, before it was scaled down for display.
 */
public class ImageSize {
    private int originalWidth;
    private int originalHeight;

    public void setOriginalSize(int width, int height) {
        this.originalWidth = width;
        this.originalHeight = height;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }
}
