/*
 * Holds the sticker step as a list of StickerParam, one per sticker. StickerItem is the only
 * subclass shown that fills those fields, all at construction, and it adds the canvas's tone
 * values and mirroring. setParamObjList replaces the list with a copy, so later edits to the
 * caller's list do not reach this step, while getParamObjList hands out the live list itself.
 */
package com.caldebex.fotorsdk.editor.filter.params;

import android.graphics.RectF;

import com.caldebex.fotorsdk.editor.feature.entity.StickersEntity;
import com.caldebex.fotorsdk.filter.params.BaseParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers placed on the picture, in drawing order, under the STICKERS type.
 */
public class StickersParams extends BaseParams {

    /**
     * Starts empty rather than null, so the list can be read before any set.
     */
    private List<StickerParam> paramObjList = new ArrayList<>();

    public StickersParams() {
        super(BaseParams.ParamsType.STICKERS);
    }

    public List<StickerParam> getParamObjList() {
        return paramObjList;
    }

    public void setParamObjList(List<? extends StickerParam> list) {
        // Copying lets a list of StickerItem be stored as List<StickerParam>; a null argument
        // throws NullPointerException from the ArrayList constructor.
        paramObjList = new ArrayList<>(list);
    }

    /** Where and how one sticker is drawn. */
    public static class StickerParam {
        protected StickersEntity entity;
        protected RectF showBorderRect;
        protected float rotateAngle;
        /**
         * 1 means unscaled. StickerParam has no setter for it, so only a subclass changes it.
         */
        protected float scale = 1f;
        protected float tranX;
        protected float tranY;
        protected int originalSizeW;
        protected int originalSizeH;
        protected int effectColor;
        protected int effectLevel;
        /**
         * Only setEffectColor sets this, so a StickerItem built by its constructor leaves it
         * false.
         */
        protected boolean enableColor;

        public StickersEntity getEntity() {
            return entity;
        }

        public RectF getShowBorderRect() {
            return showBorderRect;
        }

        public float getRotateAngle() {
            return rotateAngle;
        }

        public float getScale() {
            return scale;
        }

        public float getTranX() {
            return tranX;
        }

        public float getTranY() {
            return tranY;
        }

        public int getOriginalSizeW() {
            return originalSizeW;
        }

        public int getOriginalSizeH() {
            return originalSizeH;
        }

        public int getEffectColor() {
            return effectColor;
        }

        public int getEffectLevel() {
            return effectLevel;
        }

        public boolean isEnableColor() {
            return enableColor;
        }

        /**
         * Any colour, 0 included, also turns colouring on, and nothing here turns it back off.
         */
        public void setEffectColor(int color) {
            effectColor = color;
            enableColor = true;
        }
    }

    /** A sticker as the sticker canvas holds it: its bounds, offset, scale, angle and tone. */
    public static class StickerItem extends StickerParam {
        /**
         * The tone values and mirroring are final and read-only, so a changed sticker needs a new
         * item.
         */
        private final int brightness;
        private final int contrast;
        private final int saturation;
        private final int opacity;
        private final boolean mirrored;

        /** originalSizeW and H: the size of the sticker's image as the canvas drew it, which the filter scales its full image back to. */
        public StickerItem(StickersEntity entity, RectF rect, int originalSizeW, int originalSizeH, float offsetX, float offsetY,
                           float scale, float angle, int brightness, int contrast, int saturation, int opacity, boolean mirrored) {
            // Nothing is checked or clamped, so a scale of 0 or a negative size is stored as
            // given; offsetX and offsetY become tranX and tranY, and angle becomes rotateAngle.
            this.entity = entity;
            this.showBorderRect = rect;
            this.tranX = offsetX;
            this.tranY = offsetY;
            this.scale = scale;
            this.rotateAngle = angle;
            this.originalSizeW = originalSizeW;
            this.originalSizeH = originalSizeH;
            this.brightness = brightness;
            this.contrast = contrast;
            this.saturation = saturation;
            this.opacity = opacity;
            // The filter draws each sticker at its effect level: the item's opacity.
            this.effectLevel = opacity;
            this.mirrored = mirrored;
        }

        public int getBrightness() {
            return brightness;
        }

        public int getContrast() {
            return contrast;
        }

        public int getSaturation() {
            return saturation;
        }

        public int getOpacity() {
            return opacity;
        }

        public boolean isMirrored() {
            return mirrored;
        }
    }
}
