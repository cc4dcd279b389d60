package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.caldebex.fotorsdk.editor.feature.entity.StickersEntity;
import com.caldebex.fotorsdk.editor.utils.StickersDecodeUtils;

/**
 * One sticker on FotorStickerCanvasView. The sticker itself (drawing, handles, drag, pinch,
 * rotate, delete) is a StickerWidget; this widget gives it the TransformableWidget shape the
 * canvas and the sticker feature work with. Offsets are the sticker's position within its
 * bounds (the picture's rect on the view), as StickersParams stores them.
 */
public class StickerItemWidget extends TransformableWidget {

    private final StickerWidget sticker;

    public StickerItemWidget(Context context, StickersEntity entity, StickersDecodeUtils.StickersResLoadMode mode) {
        super(context);
        sticker = new StickerWidget(context, entity, mode);
    }

    public StickerWidget getSticker() {
        return sticker;
    }

    /** Places a newly added sticker within its bounds; index and count spread the stickers out. */
    void layoutAt(int index, int totalCount) {
        sticker.layoutAt(index, totalCount);
    }

    void setItemListener(BaseItem.OnItemChangeListener listener) {
        sticker.setListener(listener);
    }

    /** Shows or hides the outline and handles (the selection). */
    void setSelected(boolean selected) {
        sticker.setVisible(selected);
    }

    public StickersEntity getStickerEntity() {
        return sticker.getStickerEntity();
    }

    public void setColor(int color) {
        sticker.setColorFilterColor(color);
    }

    public boolean isColorEnabled() {
        return sticker.isColorEnabled();
    }

    public int getColor() {
        return sticker.getColorFilterColor();
    }

    public int getAlpha() {
        return sticker.getOpacity();
    }

    public void setAlpha(int alpha) {
        sticker.setOpacity(alpha);
    }

    /** The sticker has no mirror tool. */
    public boolean isMirrored() {
        return false;
    }

    /** The sticker has no brightness tool; 0 is unchanged. */
    public int getBrightness() {
        return 0;
    }

    /** The sticker has no contrast tool; 0 is unchanged. */
    public int getContrast() {
        return 0;
    }

    /** The sticker has no hue tool; 0 is unchanged. */
    public int getHue() {
        return 0;
    }

    @Override
    public RectF getBounds() {
        return sticker.getBounds();
    }

    @Override
    public void setBounds(RectF bounds) {
        super.setBounds(bounds);
        sticker.setBounds(bounds);
    }

    @Override
    public float getOffsetX() {
        return sticker.getPositionX();
    }

    @Override
    public float getOffsetY() {
        return sticker.getPositionY();
    }

    @Override
    public float getScale() {
        return sticker.getScale();
    }

    @Override
    public void setScale(float scale) {
        sticker.setScale(scale);
    }

    @Override
    public float getRotation() {
        return sticker.getRotation();
    }

    @Override
    public void setRotation(float rotation) {
        sticker.setRotation(rotation);
    }

    /**
     * Draws the sticker onto an output canvas the size of the picture (the arguments are that
     * canvas's centre), at the place it has on the view.
     */
    @Override
    public void drawContent(Canvas canvas, float centerX, float centerY) {
        sticker.drawItem(canvas, centerX * 2f, centerY * 2f);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        return enabled && sticker.onTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        sticker.draw(canvas);
    }

    @Override
    public void updateBounds(RectF viewportBounds) {
        super.setBounds(viewportBounds);
        sticker.updateBounds(viewportBounds);
    }
}
