/*
 * Plain mutable holder for one filled slot, with no checks on its values. The canvas fills it and
 * SlotPainter reads it at save time. There, imageAngle is added to the picture's own orientation,
 * userScale multiplies the centre-crop fill, and displayCenterX/Y choose which point of the turned
 * image sits at the slot's centre. CollageParam.toJsonStr writes only the slot index, angle and
 * flips.
 */
package com.caldebex.fotorsdk.collage.params;

import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;

/**
 * One filled slot of a collage as the save needs it: the picture, its effects, turn and flips, the
 * slot and its drawing order, the user's zoom, the thumbnail size it was shown at, and the shown
 * centre as a fraction of the shown image.
 */
public class CollageSlotItemParam {

    private Picture picture;
    private EffectsParams effectParams;
    /**
     * Degrees added to the picture's orientation before SlotPainter rotates the bitmap; for
     * example an orientation of 90 plus an imageAngle of 90 turns the picture 180.
     */
    private int imageAngle;
    private boolean flipH;
    private boolean flipV;
    /**
     * Written to the JSON as "slotIndex", which is what ties a saved item back to its template
     * slot.
     */
    private int slotIndex;
    private int zIndex;
    /**
     * Defaults to 0, which SlotPainter treats as 1 (plain fill), as it does any value not above 0;
     * for example 1.5 draws the picture at 1.5 times the size that just fills the slot.
     */
    private float userScale;
    private int thumbnailWidth;
    private int thumbnailHeight;
    /**
     * 0.5 keeps the image centre at the slot centre; SlotPainter computes left = slot centre x -
     * displayCenterX * width * scale, so with a centre at 300, a width of 1000 and a scale of 0.6
     * the image starts at x = 0.
     */
    private float displayCenterX = 0.5f;
    private float displayCenterY = 0.5f;

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public EffectsParams getEffectParams() {
        return effectParams;
    }

    public void setEffectParams(EffectsParams effectParams) {
        this.effectParams = effectParams;
    }

    public int getImageAngle() {
        return imageAngle;
    }

    public void setImageAngle(int imageAngle) {
        this.imageAngle = imageAngle;
    }

    public boolean isFlipH() {
        return flipH;
    }

    public void setFlipH(boolean flipH) {
        this.flipH = flipH;
    }

    public boolean isFlipV() {
        return flipV;
    }

    public void setFlipV(boolean flipV) {
        this.flipV = flipV;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public float getUserScale() {
        return userScale;
    }

    public void setUserScale(float userScale) {
        this.userScale = userScale;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public float getDisplayCenterX() {
        return displayCenterX;
    }

    public void setDisplayCenterX(float displayCenterX) {
        this.displayCenterX = displayCenterX;
    }

    public float getDisplayCenterY() {
        return displayCenterY;
    }

    public void setDisplayCenterY(float displayCenterY) {
        this.displayCenterY = displayCenterY;
    }
}
