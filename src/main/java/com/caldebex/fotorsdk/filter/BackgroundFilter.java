/*
 * Places the source image, centered, on a new canvas whose aspect ratio comes from the texture
 * proportion. The canvas is filled with either a solid color or a texture image loaded through
 * Glide. The source is scaled to fit inside the canvas and then scaled again by the target scale.
 * The Canvas is kept in a field so that release can detach it from its bitmap.
 */
package com.caldebex.fotorsdk.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.caldebex.fotorsdk.filter.params.BackgroundParams;

import java.util.concurrent.ExecutionException;

public class BackgroundFilter extends BaseFilter {

    private Canvas canvas;

    public BackgroundFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, BackgroundParams params) {
        super(contextProvider, srcBitmap, dstBitmap, params, false);
    }

    @Override
    public void release() {
        super.release();
        if (canvas != null) {
            canvas.setBitmap(null);
        }
    }

    @Override
    public Bitmap process() {
        BackgroundParams backgroundParams = (BackgroundParams) getParams();

        Paint paint = new Paint();
        float scale;
        int w, h;
        int bitmapH = srcBitmap.getHeight();
        int bitmapW = srcBitmap.getWidth();
        float bgOrigRatio = bitmapW * 1.0f / bitmapH;
        // A proportion of 1.0 gives a square on the shorter side; otherwise the source keeps its
        // full side on one axis. Example: a 400x300 source with proportion 0.75 gives 225x300, and
        // with 2.0 gives 400x200.
        if (backgroundParams.getTextureProportion() == 1.0f) {
            w = h = Math.min(bitmapW, bitmapH);
        } else if (bgOrigRatio < backgroundParams.getTextureProportion()) {
            w = bitmapW;
            h = (int) (w / backgroundParams.getTextureProportion());
        } else {
            h = bitmapH;
            w = (int) (h * backgroundParams.getTextureProportion());
        }
        // The target is taken from Glide's bitmap pool rather than allocated directly.
        Bitmap target = Glide.get(context).getBitmapPool().get(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(target);
        float sX, sY;
        sX = w * 1.0f / bitmapW;
        sY = h * 1.0f / bitmapH;
        // The smaller factor fits the source inside the canvas: for 400x300 into 225x300, sX
        // 0.5625 and sY 1.0 give 0.5625.
        scale = Math.min(sX, sY);
        // Model 0 fills the canvas with the parsed color. Any other model needs a texture; when
        // there is none, or loading fails, the unchanged source is returned instead of the target.
        if (backgroundParams.getModel() == 0) {
            canvas.drawColor(Color.parseColor(backgroundParams.getColorString()));
        } else {
            Uri bmPath = backgroundParams.getTextureUri();
            if (bmPath == null || bmPath == Uri.EMPTY) {
                return srcBitmap;
            }

            Bitmap mBitmap;
            try {
                // Blocks the calling thread until Glide delivers the texture center-cropped to w
                // by h.
                mBitmap = Glide.with(context).asBitmap().load(bmPath).transform(new CenterCrop()).submit(w, h).get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                return srcBitmap;
            }
            if (mBitmap == null) {
                return srcBitmap;
            }
            canvas.drawBitmap(mBitmap, 0, 0, paint);
        }
        canvas.save();
        scale *= backgroundParams.getTargetScale();
        // Scaling about the canvas center and then drawing the source at centered offsets keeps it
        // centered at any scale.
        canvas.scale(scale, scale, w / 2.0f, h / 2.0f);
        canvas.drawBitmap(srcBitmap, (w - srcBitmap.getWidth()) / 2.0f, (h - srcBitmap.getHeight()) / 2.0f, paint);
        canvas.restore();
        return target;
    }
}
