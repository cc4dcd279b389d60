/*
 * Holds one picked Picture with a small and a large bitmap and a selection flag; getBitmap returns
 * one of the two depending on the isSmall argument.
 */
package com.caldebex.fotorsdk.collage.imagepicker;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;

/**
 * Slot，图片容器
 */
public class ImageSlot {
    private Bitmap smallBitmap;
    private Bitmap largeBitmap;
    private Picture picture;
    private boolean selected = false;

    public Bitmap getBitmap(boolean isSmall) {
        return isSmall ? smallBitmap : largeBitmap;
    }

    public Picture getPicture() {
        return picture;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBitmaps(Bitmap smallBitmap, Bitmap largeBitmap) {
        this.smallBitmap = smallBitmap;
        this.largeBitmap = largeBitmap;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
        // Setting a new picture always clears the selection. The bitmaps are left as they are and
        // must be replaced separately through setBitmaps.
        selected = false;
    }
}
