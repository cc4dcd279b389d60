package com.caldebex.fotorsdk.editor.feature.mosaic;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The magnifier shown while a brush paints: a square patch of the picture around the finger,
 * drawn at a corner of the view. The patch moves to the other top corner when the finger comes
 * near it, and it hides while the finger is off the picture.
 */
public final class MosaicBrush {
    private final int displayWidth;
    private final int displayHeight;
    private final int offsetX;
    private final int offsetY;
    private final float cornerRadius;
    private final int viewWidth;
    private final int bitmapWidth;
    private final int bitmapHeight;

    private final Rect sourceRect = new Rect();
    private final RectF destinationRect = new RectF();
    private int size;
    private float paintSize;
    private float centerX;
    private float centerY;

    /** True while the finger is off the picture: nothing is to be drawn. */
    public boolean hidden = true;

    /**
     * displayWidth and displayHeight: the patch's size on screen and, at zoom 1, in picture pixels;
     * offsetX and offsetY: its distance from the view's top corner; viewWidth: the view's width;
     * bitmapWidth and bitmapHeight: the picture's size.
     */
    public MosaicBrush(int displayWidth, int displayHeight, int offsetX, int offsetY, float cornerRadius,
                       int viewWidth, int bitmapWidth, int bitmapHeight) {
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.cornerRadius = cornerRadius;
        this.viewWidth = viewWidth;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.size = Math.max(displayWidth, displayHeight);
    }

    /**
     * Places the patch for a finger at (viewX, viewY) on the view, which is (bitmapX, bitmapY) on
     * the picture.
     */
    public void update(float viewX, float viewY, float bitmapX, float bitmapY) {
        hidden = bitmapX < 0 || bitmapY < 0 || bitmapX > bitmapWidth || bitmapY > bitmapHeight
                || bitmapWidth <= 0 || bitmapHeight <= 0;
        if (hidden) {
            return;
        }
        int side = Math.max(1, Math.min(size, Math.min(bitmapWidth, bitmapHeight)));
        int left = Math.round(bitmapX - side / 2f);
        int top = Math.round(bitmapY - side / 2f);
        left = Math.max(0, Math.min(left, bitmapWidth - side));
        top = Math.max(0, Math.min(top, bitmapHeight - side));
        sourceRect.set(left, top, left + side, top + side);

        float destLeft = offsetX;
        // A finger over the left patch sends it to the right corner.
        if (viewX <= offsetX + displayWidth && viewY <= offsetY + displayHeight) {
            destLeft = viewWidth - offsetX - displayWidth;
        }
        destinationRect.set(destLeft, offsetY, destLeft + displayWidth, offsetY + displayHeight);

        float scale = displayWidth / (float) side;
        centerX = destinationRect.left + (bitmapX - left) * scale;
        centerY = destinationRect.top + (bitmapY - top) * scale;
    }

    public Rect getSourceRect() {
        return sourceRect;
    }

    public RectF getDestinationRect() {
        return destinationRect;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public float getPaintSize() {
        return paintSize;
    }

    public void setPaintSize(float paintSize) {
        this.paintSize = paintSize;
    }

    /** The side of the picture patch, in picture pixels. */
    public void setSize(int size) {
        this.size = Math.max(1, size);
    }
}
