/*
 * Limits drags on a crop rectangle to bounds fixed at construction, rounded to whole pixels.
 * resizeRect copies the given rectangle and, by the dragged handle, either resizes it or moves it
 * by dx and dy. Corner drags change both sides; with a non-zero ratio the height follows the width
 * as width divided by ratio, and a zero ratio sizes freely. Edge drags change one side, and a
 * center drag only moves. Clamps run in a fixed order, bounds then minimum size or the reverse, so
 * a later clamp can override an earlier one.
 */
package com.caldebex.fotorsdk.editor.widget.helper;

import android.graphics.RectF;

import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;

/**
 * 裁剪趟大小修改助手，裁剪趟的拖拽调整大小类
 * 
 * 
 */
public class CropRectResizer {
    // 限制区域
    private int  left;
    private int  top;
    private int  right;
    private int  bottom;
    /**
     * Smallest width or height the resize clamps allow.
     */
    private int minSize;

    /**
     * Right and bottom come from left plus width and top plus height, each rounded on its own; for
     * example left 10.4 and width 100.3 give left 10 and right round(110.7), which is 111.
     */
    public CropRectResizer(RectF rectF,int minSize) {
        super();
        left = Math.round(rectF.left);
        top = Math.round(rectF.top);
        right = Math.round(rectF.left + rectF.width());
        bottom = Math.round(rectF.top + rectF.height());

        this.minSize = minSize;
    }

    public int getLeft() {
        return left;
    }

    /**
     * The input rectangle is never changed; all work is done on a copy. cropRatio is dereferenced
     * unconditionally and handleTag is switched on, so either one being null throws
     * NullPointerException.
     */
    public RectF resizeRect(final RectF rectF, final DragBlockTag handleTag,
            final CommonRatioInfo.Ratio cropRatio, int dx, int dy) {
        // clone this rect
        final RectF tempRect = new RectF(rectF);
        // Width over height, since heights are derived as dw / ratio; zero means no fixed ratio.
        final float ratio = cropRatio.cropRatio();
        // startLeft and startTop anchor the bottom and right edge drags; startWidth and
        // startHeight keep the size in a center drag.
        final float startLeft = tempRect.left;
        final float startTop = tempRect.top;
        final float startWidth = tempRect.width();
        final float startHeight = tempRect.height();
        float dw, dh, targetWidth, targetHeight, targetLeft, targetTop;
        switch (handleTag) {
        /**
         * ========================== 四角拖拽start
         * =========================
         */
        case LEFT_TOP:
            // A negative dx widens the box because the left edge moves left, and 0.5 is added as a
            // rounding bias. Example: box at 100,100, 200 wide and 100 high, ratio 2, dx -20 gives
            // dw 220.5, dh 110.25 plus 0.5, which is 110.75, targetLeft 79.5 and targetTop 89.25.
            dw = tempRect.width() + (-dx) + 0.5f;
            dh = ratio == 0 ? tempRect.height() - dy : (dw / ratio);
            dh += 0.5f;
            // The right and bottom edges stay fixed, so the new left and top are moved back by how
            // much the box grew.
            targetLeft = tempRect.left - (dw - tempRect.width());
            targetTop = tempRect.top - (dh - tempRect.height());
            // Clamps to the left bound, recomputes the width so the right edge holds, then derives
            // the height from the ratio again.
            if (targetLeft < left) {
                targetLeft = left;
                dw = tempRect.width() - (targetLeft - tempRect.left);
                if (ratio != 0) {
                    dh = dw / ratio;
                    dh += 0.5f;
                    targetTop = tempRect.top - (dh - tempRect.height());
                }
            }
            if (targetTop < top) {
                targetTop = top;
                dh = tempRect.height() - (targetTop - tempRect.top);
                if (ratio != 0) {
                    dw = dh * ratio;
                    dw += 0.5f;
                    targetLeft = tempRect.left - (dw - tempRect.width());
                }
            }
            // The minimum size is checked after the bounds, so it wins if the two conflict.
            if (dw < minSize) {
                dw = minSize;
                targetLeft = tempRect.left - (dw - tempRect.width());
                if (ratio != 0) {
                    dh = dw / ratio;
                    dh += 0.5f;
                    targetTop = tempRect.top - (dh - tempRect.height());
                }
            }
            if (dh < minSize) {
                dh = minSize;
                targetTop = tempRect.top - (dh - tempRect.height());
                if (ratio != 0) {
                    dw = dh * ratio;
                    dw += 0.5f;
                    targetLeft = tempRect.left - (dw - tempRect.width());
                }
            }

            tempRect.left = targetLeft;
            tempRect.top = targetTop;
            tempRect.right = tempRect.left + dw;
            tempRect.bottom = tempRect.top + dh;
            break;
        // The top and right edges stay fixed; a positive dy grows the height and a negative dx
        // grows the width. The bottom bound is checked last and so has the final word.
        case LEFT_BOTTOM:
            dw = tempRect.width() + (-dx) + 0.5f;
            dh = ratio == 0 ? tempRect.height() + dy : (dw / ratio);
            dh += 0.5f;
            targetLeft = tempRect.left - (dw - tempRect.width());
            targetTop = tempRect.top;
            if (targetLeft < left) {
                targetLeft = left;
                dw = tempRect.width() - (targetLeft - tempRect.left);
                if (ratio != 0) {
                    dh = dw / ratio;
                    dh += 0.5f;
                }
            }
            if (dw < minSize) {
                dw = minSize;
                targetLeft = tempRect.left - (dw - tempRect.width());
                if (ratio != 0) {
                    dh = dw / ratio;
                    dh += 0.5f;
                }
            }
            if (dh < minSize) {
                dh = minSize;
                if (ratio != 0) {
                    dw = dh * ratio;
                    dw += 0.5f;
                    targetLeft = tempRect.left - (dw - tempRect.width());
                }
            }
            if (targetTop + dh > bottom) {
                dh = bottom - targetTop;
                if (ratio != 0) {
                    dw = ratio * dh;
                    dw += 0.5f;
                    targetLeft = tempRect.left - (dw - tempRect.width());
                }
            }
            tempRect.left = targetLeft;
            tempRect.top = targetTop;
            tempRect.right = tempRect.left + dw;
            tempRect.bottom = tempRect.top + dh;
            break;
        // The top-left corner is anchored, so only the right and bottom bounds need checks. They
        // run after the minimum size and win; for example left 100, right bound 400 and dw 350
        // give dw 300.
        case RIGHT_BOTTOM:
            dw = tempRect.width() + (dx) + 0.5f;
            dh = ratio == 0 ? tempRect.height() + dy : (dw / ratio);
            dh += 0.5f;
            targetLeft = tempRect.left;
            targetTop = tempRect.top;

            if (dw < minSize) {
                dw = minSize;
                if (ratio != 0) {
                    dh = dw / ratio;
                    dh += 0.5f;
                }
            }
            if (dh < minSize) {
                dh = minSize;
                if (ratio != 0) {
                    dw = dh * ratio;
                    dw += 0.5f;
                }
            }
            if (targetLeft + dw > right) {
                dw = right - targetLeft;
                if (ratio != 0) {
                    dh = dw / ratio;
                    dh += 0.5f;
                }
            }
            if (targetTop + dh > bottom) {
                dh = bottom - targetTop;
                if (ratio != 0) {
                    dw = dh * ratio;
                    dw += 0.5f;
                }
            }

            tempRect.left = targetLeft;
            tempRect.top = targetTop;
            tempRect.right = tempRect.left + dw;
            tempRect.bottom = tempRect.top + dh;
            break;
        // The left and bottom edges stay fixed; a negative dy raises the top and grows the height.
        // The right bound is applied last.
        case RIGHT_TOP:
            dw = tempRect.width() + (dx) + 0.5f;
            dh = ratio == 0 ? tempRect.height() - dy : (dw / ratio);
            dh += 0.5f;
            targetLeft = tempRect.left;
            targetTop = tempRect.top - (dh - tempRect.height());
            if (targetTop < top) {
                targetTop = top;
                dh = tempRect.height() - (targetTop - tempRect.top);
                if (ratio != 0) {
                    dw = dh * ratio;
                    dw += 0.5f;
                }
            }
            if (dw < minSize) {
                dw = minSize;
                if (ratio != 0) {
                    dh = dw / ratio;
                    dh += 0.5f;
                    targetTop = tempRect.top - (dh - tempRect.height());
                }
            }
            if (dh < minSize) {
                dh = minSize;
                targetTop = tempRect.top - (dh - tempRect.height());
                if (ratio != 0) {
                    dw = dh * ratio;
                    dw += 0.5f;
                }
            }
            if (targetLeft + dw > right) {
                dw = right - targetLeft;
                if (ratio != 0) {
                    dh = dw / ratio;
                    dh += 0.5f;
                    targetTop = tempRect.top - (dh - tempRect.height());
                }
            }

            tempRect.left = targetLeft;
            tempRect.top = targetTop;
            tempRect.right = tempRect.left + dw;
            tempRect.bottom = tempRect.top + dh;
            break;
        /**
         * ========================== 四角拖拽end
         * =========================d
         */

        /**
         * ========================== 四边拖拽start
         * =========================
         */
        case LINE_TOP:
            // Only the top edge moves and the bottom stays put. Because of the else-if, the
            // minimum height is checked only when the top was not clamped to the bound.
            targetTop = tempRect.top + dy;
            targetHeight = tempRect.height() - dy;
            if (targetTop < top) {
                targetTop = top;
                targetHeight = tempRect.height() - (targetTop - tempRect.top);
            } else if (targetHeight < minSize) {
                targetHeight = minSize;
                targetTop = tempRect.top - (targetHeight - tempRect.height());
            }
            tempRect.top = targetTop;
            tempRect.bottom = tempRect.top + targetHeight;
            break;
        case LINE_BOTTOM:
            // The top is anchored at startTop. The bottom bound is checked only when the height is
            // not below the minimum.
            targetHeight = tempRect.height() + dy;
            if (targetHeight < minSize) {
                targetHeight = minSize;
            } else if (startTop + targetHeight > bottom) {
                targetHeight = bottom - startTop;
            }
            tempRect.bottom = tempRect.top + targetHeight;
            break;
        case LINE_LEFT:
            // Mirrors the top edge: the right edge stays, and the minimum width is checked only
            // when the left was not clamped.
            targetLeft = tempRect.left + dx;
            targetWidth = tempRect.width() - dx;
            if (targetLeft < left) {
                targetLeft = left;
                targetWidth = tempRect.width() - (targetLeft - tempRect.left);
            } else if (targetWidth < minSize) {
                targetWidth = minSize;
                targetLeft = tempRect.left - (targetWidth - tempRect.width());
            }
            tempRect.left = targetLeft;
            tempRect.right = tempRect.left + targetWidth;
            break;
        case LINE_RIGHT:
            // The left is anchored at startLeft. The right bound is checked only when the width is
            // not below the minimum.
            targetWidth = tempRect.width() + dx;
            if (targetWidth < minSize) {
                targetWidth = minSize;
            } else if (startLeft + targetWidth > right) {
                targetWidth = right - startLeft;
            }
            tempRect.right = tempRect.left + targetWidth;
            break;
        /**
         * ========================== 四边拖拽end
         * =========================
         */

        /**
         * ========================== 拖拽中心开始
         * =========================
         */
        case CENTER:
            // no resize
            targetLeft = tempRect.left + dx;
            targetTop = tempRect.top + dy;
            // Each axis is clamped on its own, keeping the size. Example: bounds 0 to 500, width
            // 200, left 250 and dx 100 give 350; 350 + 200 exceeds 500, so left becomes 300.
            if (targetLeft < left) {
                targetLeft = left;
            } else if (targetLeft + tempRect.width() > right) {
                targetLeft = right - tempRect.width();
            }
            if (targetTop < top) {
                targetTop = top;
            } else if (targetTop + tempRect.height() > bottom) {
                targetTop = bottom - tempRect.height();
            }
            tempRect.left = targetLeft;
            tempRect.top = targetTop;
            // Right and bottom are rebuilt from the starting size, so a move never resizes.
            tempRect.right = targetLeft + startWidth;
            tempRect.bottom = targetTop + startHeight;
            break;
        /**
         * ========================== 拖拽中心结束
         * =========================
         */
        }
        // A tag with no case above returns the copy unchanged.
        return tempRect;
    }

    public int getTop() {
        return top;
    }
}
