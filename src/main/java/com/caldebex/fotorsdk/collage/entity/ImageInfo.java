package com.caldebex.fotorsdk.collage.entity;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;

/**
 * One picture placed in a collage slot: the picked picture, its loaded bitmap, the bitmap with
 * the slot's effect applied, a small thumbnail and the effect chosen for it.
 */
public class ImageInfo {

    private Picture picture;
    private Bitmap sourceBitmap;
    private Bitmap previewBitmap;
    private Bitmap thumbnail;
    private EffectInfo effectInfo;

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    /** The picked picture's id; -1 while no picture is set. */
    public int getImageId() {
        return picture == null ? -1 : picture.getImageId();
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public EffectInfo getEffectInfo() {
        return effectInfo;
    }

    public void setEffectInfo(EffectInfo effectInfo) {
        this.effectInfo = effectInfo;
    }
}
