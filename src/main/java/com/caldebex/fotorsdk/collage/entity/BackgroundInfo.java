package com.caldebex.fotorsdk.collage.entity;

import android.text.TextUtils;

/**
 * One collage background: a texture (an image file of its pack, tiled) when it has a resource
 * name (read from the pack's description), else a plain colour written as "0xRRGGBB".
 */
public class BackgroundInfo {
    private String resName;
    private String color;

    public BackgroundInfo() {
    }

    public BackgroundInfo(BackgroundInfo other) {
        if (other != null) {
            resName = other.resName;
            color = other.color;
        }
    }

    public boolean isTexture() {
        return !TextUtils.isEmpty(resName);
    }

    public String getResName() {
        return resName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /** The same texture, or for colours the same colour. */
    public boolean isSameBackground(BackgroundInfo other) {
        if (other == null || isTexture() != other.isTexture()) {
            return false;
        }
        return isTexture() ? TextUtils.equals(resName, other.resName) : TextUtils.equals(color, other.color);
    }
}
