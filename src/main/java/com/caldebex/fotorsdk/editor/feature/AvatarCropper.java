/*
 * Crops a face-centred region out of a bitmap. cropAvatar builds a target box around the face
 * centre, clamps it to the image, moves any lost width or height to the opposite side, and then
 * spreads whatever is still missing over all four sides. It crops the bitmap only when the
 * face-to-crop area ratio and both crop side lengths pass their checks.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Triple;

public final class AvatarCropper {
    /**
     * Shared stateless instance; the private constructor keeps it the only one.
     */
    public static final AvatarCropper INSTANCE = new AvatarCropper();

    private AvatarCropper() {}

    /**
     * 对头像进行裁剪
     *
     * @param imageBm         源图
     * @param faceRect        脸部矩形范围. 该矩形需要在图片范围内.
     * @param upscaleLimit    允许图片放大的上限. >= 1. 头像图片会尝试往外延伸来遵从这个裁剪比例. 意味着面部占比1/这个值. 如 = 5, 面部占比就是 1/5 = 20%.
     * @param percentMinimum  头像图片面部占比的下限.
     * @param percentMaximum  头像图片面部占比的上限
     * @param longestSideSize 头像图片最小长度. (头像的宽和高都不小于这个大小)
     * @return 状态(0 成功, 1 面部占比超出范围, 2 裁剪尺寸过小), 图片和实际面部占比
     */
    public final Triple<Integer, Bitmap, Double> cropAvatar(
            Bitmap imageBm,
            Rect faceRect,
            float upscaleLimit,
            float percentMinimum,
            float percentMaximum,
            int longestSideSize
    ) {
        Intrinsics.checkNotNullParameter(imageBm, "imageBm");
        Intrinsics.checkNotNullParameter(faceRect, "faceRect");

        //计算边沿
        // [0, width-1], [0, height-1]
        final Rect imageRect = new Rect(
                0, 0, imageBm.getWidth(), imageBm.getHeight()
        );

        // Each side is scaled by sqrt(1/upscaleLimit), so the target area is the face area divided
        // by upscaleLimit. For example, upscaleLimit 4 gives a ratio of 0.5, and a 200x100 face
        // gets a 100x50 target centred on the face.
        double ratio = Math.sqrt(1.0 / upscaleLimit);

        double width = faceRect.width() * ratio, height = faceRect.height() * ratio;
        double left = faceRect.centerX() - width / 2D, right = faceRect.centerX() + width / 2D;
        double top = faceRect.centerY() - height / 2D, bottom = faceRect.centerY() + height / 2D;

        left = Math.max(left, 0);
        right = Math.min(right, imageRect.right);
        // This is the shortfall left after clamping. When it is positive, both edges move out by
        // it and are clamped again, so a box cut off at x = 0 grows on the right instead. Height
        // follows the same steps below.
        double widthRemain = width - (right - left);
        if (widthRemain > 0) {
            left = Math.max(left - widthRemain, 0);
            right = Math.min(right + widthRemain, imageRect.right);
            widthRemain = width - (right - left);
        }

        top = Math.max(top, 0);
        bottom = Math.min(bottom, imageRect.bottom);
        double heightRemain = height - (bottom - top);
        if (heightRemain > 0) {
            top = Math.max(top - heightRemain, 0);
            bottom = Math.min(bottom + heightRemain, imageRect.bottom);
            heightRemain = height - (bottom - top);
        }

        //如果所得矩形宽高不足, 那么向四周平坦地扩张. 这种情况很可能出现在面部处于图片边缘时.
        double remain = heightRemain + widthRemain;
        // Each pass tries to move the edges out by extend pixels in the order left, right, top,
        // bottom. It subtracts only the room each side really had, and that room is read before
        // the edge moves.
        while (remain > 0) {
            final double extend = Math.max(1, remain / 2d);  // 向四个方向划分
            double remainF = remain - Math.min(left, extend);  // 向左扩张 extend 像素
            left = Math.max(left - extend, 0);
            if (remainF <= 0) break;
            remainF = remainF - Math.min((imageRect.right - right), extend);  // 向右扩张 extend 像素
            right = Math.min(right + extend, imageRect.right);
            if (remainF <= 0) break;
            remainF = remainF - Math.min(top, extend);  // 向上扩张 extend 像素
            top = Math.max(top - extend, 0);
            if (remainF <= 0) break;
            remainF = remainF - Math.min((imageRect.bottom - bottom), extend);  // 向下扩张 extend 像素
            bottom = Math.min(bottom + extend, imageRect.bottom);
            remain = remainF;
            // Ends the loop once every floored edge matches the image bounds. Without this check,
            // a shortfall left when no side can grow would keep the loop running.
            if (imageRect.top == (int) Math.floor(top)
                    && imageRect.bottom == (int) Math.floor(bottom)
                    && imageRect.left == (int) Math.floor(left)
                    && imageRect.right == (int) Math.floor(right)) {
                break;
            }
        }

        // Left and top are floored, while right and bottom are rounded to the nearest integer. For
        // example, left 10.7 becomes 10, and right 120.5 becomes 120, because rint rounds halves
        // to even.
        final Rect cropRect = new Rect(
                (int) Math.floor(left),
                (int) Math.floor(top),
                (int) Math.rint(right),
                (int) Math.rint(bottom)
        );
        // Face area divided by crop area, both taken from integer Rect sizes; a 100x100 face in a
        // 200x250 crop gives 0.2.
        final double percent = ((double) (faceRect.width() * faceRect.height())) / (cropRect.width() * cropRect.height());

        // Only in debug builds: logs the three rectangles and throws if any unrounded edge lies
        // outside the image.
        if (EnvironmentSwitch.isDebug()) {
            // 如果左右或上下宽度大于本图, 那么抛出异常.
            Log.d("AvatarCropper", "cropAvatarImage: \n" +
                    "cropRect=" + cropRect + " width=" + cropRect.width() + " height=" + cropRect.height() + "\n" +
                    "faceRect=" + faceRect + " width=" + faceRect.width() + " height=" + faceRect.height() + "\n" +
                    "imageRect=" + imageRect + " width=" + imageRect.width() + " height=" + imageRect.height() + "\n" +
                    "percent=" + percent);
            if (left < 0 || right > imageRect.right) throw new IllegalStateException("?");
            if (top < 0 || bottom > imageRect.bottom) throw new IllegalStateException("?");
        }

        // Both bounds allow a 0.001 tolerance; with percentMinimum 0.2, a percent of 0.1995 still
        // passes.
        if (((percentMinimum - percent) > 0.001F) || ((percent - percentMaximum) > 0.001F)) {
            return new Triple<>(1, null, percent);
        }

        // A crop with either side below longestSideSize yields status 2, still reporting the
        // percent but with a null bitmap.
        if (cropRect.width() < longestSideSize || cropRect.height() < longestSideSize) {
            return new Triple<>(2, null, percent);
        }
        final Bitmap avatarBm = BitmapUtils.cropBitmap(imageBm, cropRect);
        return new Triple<>(0, avatarBm, percent);
    }
}
