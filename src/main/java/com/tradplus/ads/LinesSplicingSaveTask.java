/*
 * Draws a list of spliced images top to bottom onto one result canvas, each scaled to the result
 * width and optionally mirrored. The first image is drawn at full height. Each later image is
 * cropped to scalePercent of its height, keeping its bottom part. After each image the canvas
 * moves down by the drawn height, so the next one starts below it. Bitmaps are loaded
 * synchronously through Glide, so drawImages blocks the calling thread.
 */
package com.tradplus.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.Glide;
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.BitmapUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;

public final class LinesSplicingSaveTask extends LongPictureSaveTask {
  private final String tag = "LinesSplicingSaveTask";
  /**
   * Percentage of each later image's height that is kept; 100 means no cropping.
   */
  private int scalePercent = 100;

  public LinesSplicingSaveTask(Context context, List<SplicingImage> imageList,
                               int splicingType) {
    super(context, imageList, splicingType);
  }

  @Override
  protected float getHeightRatio(int index) {
    if (index == 0) {
      return 1;
    }
    // Example: a scalePercent of 40 gives 0.4 for every index after the first.
    return (float) scalePercent * 1f / 100f;
  }

  @Override
  protected void drawImages(Canvas resultCanvas, int resultWidth, int resultHeight)
      throws InterruptedException, ExecutionException {
    int j = 0;
    for (Object obj : images) {
      int i = j;
      j++;
      SplicingImage image = (SplicingImage) obj;

      // The height follows the image's width-to-height ratio; for example, a width of 1080 and a
      // ratio of 1.5 give 720.
      int heightBitmap = (int) (resultWidth * 1f / image.ratio);
      int widthBitmap = resultWidth;
      float scaleX = image.isFlipH ? -1f : 1f;
      float scaleY = image.isFlipV ? -1f : 1f;
      Bitmap imageBitmap = Glide.with(ToastUtils2.context).asBitmap().load(image.uri)
              .submit(widthBitmap, heightBitmap).get();

      imageBitmap = BitmapUtils.scaleBitmap(imageBitmap, scaleX, scaleY);

      // Example: 720 times 0.4 gives 288 kept rows, with any fraction truncated.
      int heightSplicing = (int) (heightBitmap * getHeightRatio(i));
      // An image with zero width, zero height or zero kept height is neither drawn nor advanced
      // past.
      if (resultWidth > 0 && heightBitmap > 0 && heightSplicing > 0) {
        // Cropping path: the image is drawn into a pooled RGB_565 bitmap of the kept height,
        // shifted up by 288 - 720 = -432 in the example, so only its bottom 288 rows land in it.
        if (i > 0 && getHeightRatio(i) < 1.0f) {
          Bitmap partBitmap = Glide.get(ToastUtils2.context).getBitmapPool().get(resultWidth, heightSplicing, Bitmap.Config.RGB_565);
          Canvas subCanvas = new Canvas(partBitmap);
          subCanvas.drawBitmap(imageBitmap, 0f, heightSplicing - heightBitmap * 1.0f, null);
          if (resultCanvas != null) {
            resultCanvas.drawBitmap(partBitmap, 0f, 0f, null);
          }
        } else if (resultCanvas != null) {
          resultCanvas.drawBitmap(imageBitmap, 0f, 0f, null);
        }

        // The first image advances the canvas by its full height and later ones by their kept
        // height, so with 720 and 288 the third image starts at y 1008.
        float moveHeight = 0f;
        if (i > 0) {
          moveHeight = heightSplicing * 1.0f;
        } else {
          moveHeight = heightBitmap * 1.0f;
        }
        if (resultCanvas != null) {
          resultCanvas.translate(0f, moveHeight);
        }
      }
    }
  }

  /**
   * 设置scale百分比的值为小数百分比 0.1->10
   */
  public final void setScalePercent(int scalePercent) {
    // getHeightRatio reads this value for every image after the first on the next draw.
    this.scalePercent = scalePercent;
  }

}
