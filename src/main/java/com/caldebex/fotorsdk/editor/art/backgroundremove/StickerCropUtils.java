/*
 * Finds the box of a Bitmap's pixels that differ from a background color and returns it as a RectF
 * or as a cropped Bitmap. Each variant runs four scans in a fixed order: rows downward for top,
 * rows upward for bottom, then columns from the left and from the right between those rows. Each
 * scan starts from bounds the earlier ones set. The getContentBounds pair samples with two- or
 * three-pixel strides, so thin content can be missed; the cropToContent pair reads every pixel.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.blankj.utilcode.util.LogUtils;

/**
 * Finds the bounding box of the pixels that differ from a background color.
 */
public class StickerCropUtils {
    /**
     * Color.TRANSPARENT is 0, so any pixel value other than 0 counts as content.
     */
    public static RectF getContentBounds(Bitmap bmp) {
        return getContentBoundsWithColor(bmp, Color.TRANSPARENT);
    }

    /**
     * Coarse scan that samples every few pixels.
     */
    public static RectF getContentBoundsWithColor(Bitmap bmp, int color) {
        long startTime = System.currentTimeMillis();
        // Top and bottom scans read every third row and column; the left scan later steps 3
        // columns and 2 rows, the right scan 2 and 2.
        int topSidesPixelSpacing = 3;
        int topIntervalLinePixel = 3;
        int bottomSidesPixelSpacing = 3;
        int bottomIntervalLinePixel = 3;

        int width, height;
        int startx, starty, endy;
        int left, top, right, bottom;

        width = bmp.getWidth();
        height = bmp.getHeight();
        startx = 0;
        starty = 0;
        endy = height;
        // These bounds stay in place when the top scan finds nothing: top, bottom and left are 0,
        // and right is width - 1.
        left = bottom = 0;
        right = width - 1;
        top = 0;

        boolean topExit = false;
        int topLenth = 0;
        //find top pixel
        for (int y = starty; y < endy; y += topSidesPixelSpacing) {
            for (int x = 0; x < width; x += topIntervalLinePixel) {
                int locColor = bmp.getPixel(x, y);
                topLenth++;
                // Only this scan also treats a pixel value of 0 as background, so with a
                // non-transparent color, both 0 and color are skipped here.
                if (locColor !=  color && locColor != 0) {
                    top = bottom = y;
                    left = right = x;
                    topExit = true;
                    break;
                }
            }
            if (topExit) {
                break;
            }
        }
        LogUtils.d("findTop count = " + topLenth);
        //find bottom pixel
        int bottomLength = 0;
        int bsidesPixelSpacing = starty + height - 1;
        // Scans upward from the last row and stops before reaching top, so bottom stays at top when
        // no lower sampled row has content.
        for (int y = bsidesPixelSpacing; y > top; y -= bottomSidesPixelSpacing) {
            for (int x = 0; x < width; x += bottomIntervalLinePixel) {
                int locColor = bmp.getPixel(x, y);
                bottomLength++;
                if (locColor != color) {
                    bottom = y;
                    // The bottom hit only widens left and right by the first hit x in that row;
                    // the column scans refine them next.
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    break;
                }
            }
            if (bottom > top) {
                break;
            }
        }
        LogUtils.d("findTop count = " + bottomLength);

        //find left pixel
        boolean leftExit = false;
        int leftLength = 0;
        // Only columns before the current left are read, over the rows from top to bottom; the
        // first column with a hit becomes left, and if left is already 0 this loop does not run.
        for (int x = startx; x < left; x += 3) {
            for (int y = top; y <= bottom; y += 2) {
                int locColor = bmp.getPixel(x, y);
                leftLength++;
                if (locColor != color) {
                    left = x;
                    leftExit = true;
                    break;
                }
            }
            if (leftExit) {
                break;
            }
        }
        LogUtils.d("findTop count = " + leftLength);

        //find right pixel
        boolean rightExit = false;
        int rightLength = 0;
        // Walks from the last column toward the current right, so any hit is at or beyond right
        // and right can only move outward.
        for (int x = startx + width - 1; x >= right; x -= 2) {
            for (int y = top; y <= bottom; y += 2) {
                int locColor = bmp.getPixel(x, y);
                rightLength++;
                if (locColor != color) {
                    right = x;
                    rightExit = true;
                    break;
                }
            }
            if (rightExit) {
                break;
            }
        }
        LogUtils.d("findTop count = " + rightLength);

        // Example, a 10x10 bitmap with content at x and y 3 to 6: the top scan hits (3,3), so top,
        // bottom, left and right are 3. The bottom scan skips row 9 and hits (3,6), so bottom is
        // 6. The left scan reads only column 0 and misses. The right scan reads columns 9, 7 and 5
        // and hits at x=5. The result is (3, 3, 5, 6).
        int l = (int) Math.max(left, 0);
        int t = (int) Math.max(top, 0);
        int width1 = Math.min(right - left, bmp.getWidth() - l);
        int height1 = Math.min(bottom - top, bmp.getHeight() - t);
        if (l + width1 > bmp.getWidth()) {
            width1 = bmp.getWidth();
            l = 0;
        }
        if (t + height1 > bmp.getHeight()) {
            height1 = bmp.getHeight();
            t = 0;
        }
        RectF rectF = new RectF(l, t, l + width1, t + height1);
        LogUtils.i("xx", " 运行时间 cutStickerBitmap " + (System.currentTimeMillis() - startTime) + " count = " + rightLength + "rect=" + rectF);
        return new RectF(l, t, l + width1, t + height1);
    }

    public static Bitmap cropToContent(Bitmap bmp) {
        return cropToContentWithColor(bmp, Color.TRANSPARENT);
    }

    /**
     * Pixel-exact scan; returns null when the content area is empty.
     */
    public static Bitmap cropToContentWithColor(Bitmap bmp, int color) {
        long startTime = System.currentTimeMillis();
        // A stride of 1 everywhere makes the bounds exact, at the cost of up to width times height
        // getPixel calls.
        int topSidesPixelSpacing = 1;
        int topIntervalLinePixel = 1;
        int bottomSidesPixelSpacing = 1;
        int bottomIntervalLinePixel = 1;

        int width, height;
        int startx, starty, endy;
        int left, top, right, bottom;

        width = bmp.getWidth();
        height = bmp.getHeight();
        startx = 0;
        starty = 0;
        endy = height;
        left = bottom = 0;
        right = width - 1;
        top = 0;

        boolean topExit = false;
        int topLenth = 0;
        //find top pixel
        for (int y = starty; y < endy; y += topSidesPixelSpacing) {
            for (int x = 0; x < width; x += topIntervalLinePixel) {
                int locColor = bmp.getPixel(x, y);
                topLenth++;
                // Unlike the sampled scan, only color counts as background here.
                if (locColor !=  color ) {
                    top = bottom = y;
                    left = right = x;
                    topExit = true;
                    break;
                }
            }
            if (topExit) {
                break;
            }
        }
        LogUtils.d("findTop count = " + topLenth);
        //find bottom pixel
        int bottomLength = 0;
        int bsidesPixelSpacing = starty + height - 1;
        for (int y = bsidesPixelSpacing; y > top; y -= bottomSidesPixelSpacing) {
            for (int x = 0; x < width; x += bottomIntervalLinePixel) {
                int locColor = bmp.getPixel(x, y);
                bottomLength++;
                if (locColor != color) {
                    bottom = y;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    break;
                }
            }
            if (bottom > top) {
                break;
            }
        }
        LogUtils.d("findTop count = " + bottomLength);

        //find left pixel
        boolean leftExit = false;
        int leftLength = 0;
        for (int x = startx; x < left; x += 1) {
            for (int y = top; y <= bottom; y += 1) {
                int locColor = bmp.getPixel(x, y);
                leftLength++;
                if (locColor != color) {
                    left = x;
                    leftExit = true;
                    break;
                }
            }
            if (leftExit) {
                break;
            }
        }
        LogUtils.d("findTop count = " + leftLength);

        //find right pixel
        boolean rightExit = false;
        int rightLength = 0;
        for (int x = startx + width - 1; x >= right; x -= 1) {
            for (int y = top; y <= bottom; y += 1) {
                int locColor = bmp.getPixel(x, y);
                rightLength++;
                if (locColor != color) {
                    right = x;
                    rightExit = true;
                    break;
                }
            }
            if (rightExit) {
                break;
            }
        }
        LogUtils.d("findTop count = " + rightLength);

        // Example, a fully background 8x8 bitmap: the top and bottom scans find nothing, so top,
        // bottom and left are 0 and right is 7. The left scan has no columns, and the right scan
        // reads only (7,0). height1 is 0, so the method returns null.
        int l = (int) Math.max(left, 0);
        int t = (int) Math.max(top, 0);
        int width1 = Math.min(right - left, bmp.getWidth() - l);
        int height1 = Math.min(bottom - top, bmp.getHeight() - t);
        if (l + width1 > bmp.getWidth()) {
            width1 = bmp.getWidth();
            l = 0;
        }
        if (t + height1 > bmp.getHeight()) {
            height1 = bmp.getHeight();
            t = 0;
        }

        LogUtils.i("xx", " 运行时间 cutStickerBitmap " + (System.currentTimeMillis() - startTime) + " count = " + rightLength);
        // Bitmap.createBitmap rejects a zero width or height, so that case returns null instead.
        if (width1 != 0 && height1 != 0) return Bitmap.createBitmap(bmp, l, t, width1, height1);
        else return null;
    }
}
