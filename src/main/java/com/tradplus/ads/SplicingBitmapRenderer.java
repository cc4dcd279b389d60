/*
 * Draws a list of images onto one canvas as a long strip, stacked down or across, each fetched
 * through Glide at a size that keeps its aspect ratio. Images keep list order, and a running
 * offset advances by each image's length, so each one starts where the previous ended. Flip flags
 * mirror an image inside its own slot.
 */
package com.tradplus.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage;
import com.caldebex.fotorsdk.paid.ToastUtils2;

import java.util.List;
import java.util.concurrent.ExecutionException;

public final class SplicingBitmapRenderer extends LongPictureSaveTask {
    public SplicingBitmapRenderer(Context context, List<SplicingImage> images, int orientation) {
        super(context, images, orientation);
    }

    @Override
    protected void drawImages(Canvas canvas, int width, int height) throws InterruptedException, ExecutionException {
        // Orientation 1 stacks the images top to bottom, otherwise left to right.
        boolean orientationVertical = orientation == 1;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        int offsetX = 0;
        int offsetY = 0;
        int cnt = images.size();
        for (int i = 0; i < cnt; i++) {
            SplicingImage image = images.get(i);
            int imageWidth, imageHeight;
            if (orientationVertical) {
                imageWidth = width;
                // A vertical slot spans the full width: width 1080 with ratio 1.5 gives height
                // 720, and the cast truncates any fraction.
                imageHeight = (int) (width / image.ratio);
            } else {
                imageHeight = height;
                // A horizontal slot spans the full height: height 600 with ratio 2 gives width
                // 1200.
                imageWidth = (int) (height * image.ratio);
            }

            // get blocks until Glide delivers the bitmap, so this must run off the main thread;
            // load failures surface as ExecutionException.
            Bitmap bitmap = Glide.with(ToastUtils2.context).asBitmap().load(image.uri).submit(imageWidth, imageHeight).get();
            // save and restore keep this image's flip transform from reaching the next image.
            canvas.save();
            // Mirror the canvas so a flipped image still lands on its own slot.
            float scaleX = 1, scaleY = 1;
            float xAdjust = 0, yAdjust = 0;
            boolean flipH = image.isFlipH;
            boolean flipV = image.isFlipV;
            if (flipH) {
                scaleX = -1;
                // Scaling x by -1 about 0 and then translating by -xAdjust maps x to xAdjust - x;
                // with offsetX 100 and width 50, xAdjust is 250, so 100 maps to 150 and 150 to
                // 100, the same slot mirrored.
                xAdjust = offsetX * 2 + imageWidth;
            }
            if (flipV) {
                scaleY = -1;
                yAdjust = offsetY * 2 + imageHeight;
            }
            canvas.scale(scaleX, scaleY, 0, 0);
            canvas.translate(-xAdjust, -yAdjust);
            canvas.drawBitmap(bitmap, offsetX, offsetY, paint);
            canvas.restore();

            if (orientationVertical) {
                // Only the stacking axis advances; the other offset stays 0 for the whole loop.
                offsetY += imageHeight;
            } else {
                offsetX += imageWidth;
            }
        }
    }
}
