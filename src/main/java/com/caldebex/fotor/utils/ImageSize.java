package com.caldebex.fotor.utils;

import com.google.gson.Gson;

/**
 * A picture size the camera supports, stored as JSON in the app settings.
 */
public class ImageSize {
    public int width;
    public int height;

    public ImageSize() {
    }

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A size read back from storage is usable only when both sides are positive.
     */
    public boolean isValid() {
        return width > 0 && height > 0;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
