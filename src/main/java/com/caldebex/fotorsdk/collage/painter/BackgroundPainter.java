/*
 * Paints a collage background over a target area and then draws shadows under the given paths.
 * setParam supplies the background description and the source size, and setShadow the paths and
 * radius. draw rebuilds the paint and the drawable each time. It fills 0..targetWidth by
 * 0..targetHeight with either a repeating texture bitmap from the feature pack or a solid colour,
 * draws the shadows, and drops the drawable again, so a texture is decoded on every draw. draw
 * returns true when the drawable could not be made.
 */
package com.caldebex.fotorsdk.collage.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.caldebex.fotorsdk.collage.entity.BackgroundInfo;
import com.caldebex.fotorsdk.collage.params.BackgroundParam;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorIOUtils;

import java.io.InputStream;
import java.util.List;

public class BackgroundPainter implements ICollagePainter {
    private Context context;
    private BackgroundParam param;
    private Drawable drawable;
    /**
     * Template size passed to setParam; it is compared with the target size to scale textures.
     */
    private int sourceWidth, sourceHeight;
    private int targetWidth, targetHeight;
    private Paint paint;
    /**
     * In dp; converted to pixels when drawn.
     */
    private float shadowRadius;
    private List<Path> paths;
    private int zIndex = 0;

    public BackgroundPainter(Context context) {
        this.context = context;
    }

    private void drawBackground(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, targetWidth, targetHeight);
            drawable.draw(canvas);
        }
    }

    /**
     * Draws each path with the paint's fill colour and a black shadow layer of the given radius,
     * with no offset. Nothing is drawn when the radius is zero or negative or when no paths are
     * set.
     */
    private void drawShadow(Canvas canvas) {
        if (shadowRadius > 0 && paths != null) {
            int color = Color.argb(255, 0, 0, 0);
            float radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, shadowRadius, context.getResources()
                            .getDisplayMetrics());
            paint.setShadowLayer(radius, 0, 0, color);
            for (Path path : paths) {
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Must run before drawShadow, which uses the paint created here.
     */
    private boolean prepare(int targetWidth, int targetHeight) {
        paint = new Paint();
        paint.setColor(0xFFCCCCCC);
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        return loadDrawable();
    }

    /**
     * Returns false when no param is set, so draw then paints no background but still draws
     * shadows. Any exception during texture loading, including a failed decode, sets the error
     * flag.
     */
    private boolean loadDrawable() {
        if (param == null) {
            return false;
        }
        BackgroundInfo backgroundInfo = param.getBackgroundInfo();
        FeatureInternalPack featurePack = param.getFeaturePack();
        boolean hasError = false;
        drawable = null;
        if (backgroundInfo.isTexture()) {
            InputStream is = null;
            try {
                PackDataSource.AssetSource plugin = (PackDataSource.AssetSource) PackDataSource.create(context, featurePack);
                // bounds of the scaled preview image
                int[] size = new int[2];
                is = plugin.openStream("s_" + backgroundInfo.getResName());
                BitmapDecodeUtils.decodeImageBounds(is, size);
                FotorIOUtils.closeSilently(is);
                //加载图片
                is = plugin.openStream(backgroundInfo.getResName());
                Bitmap temp = BitmapDecodeUtils.decodeStream(is);
                FotorIOUtils.closeSilently(is);
                // Ratio that shrinks the full image to the preview size, taken on the smaller
                // axis: a 100x100 preview and a 400x400 full image give 0.25.
                float scaleFactor = (float) size[0] / temp.getWidth();
                scaleFactor = Math.min(scaleFactor, (float) size[1] / temp.getHeight());
                float templateZoomScale = Math.min((float) sourceWidth / targetWidth,
                        (float) sourceHeight / targetHeight);
                // Adjusted for screen density relative to 320 dpi, then divided by how much the
                // template is shrunk into the target. Continuing the example at 480 dpi, 0.25
                // becomes 0.375. With a 1000x1000 source and a 500x500 target the zoom scale is 2,
                // giving 0.1875, so each tile is 75 pixels wide.
                scaleFactor = (scaleFactor * (context.getResources().getDisplayMetrics().densityDpi / 320f)) / templateZoomScale;
                temp = BitmapUtils.createScaleBitmap(temp, scaleFactor, scaleFactor, true);
                BitmapDrawable bds = new BitmapDrawable(context.getResources(), temp);
                bds.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                drawable = bds;
            } catch (Exception e) {
                hasError = true;
            }
        } else {
            // Colours written as 0x-prefixed hex are turned into the #-prefixed form
            // Color.parseColor accepts; 0xFF336699 becomes #FF336699.
            String color = backgroundInfo.getColor().replace("0x", "#");
            drawable = new ColorDrawable(Color.parseColor(color));
        }
        if (drawable == null) {
            hasError = true;
        }
        return hasError;
    }

    private void clearDrawable() {
        drawable = null;
    }

    public boolean draw(Canvas canvas, int targetWidth, int targetHeight) {
        boolean hasError = false;
        hasError = prepare(targetWidth, targetHeight);
        if (hasError) {
            return hasError;
        }
        drawBackground(canvas);
        drawShadow(canvas);
        // The drawable is released after every draw, and the next draw reloads it.
        clearDrawable();
        return hasError;
    }

    @Override
    public PainterType getPainterType() {
        return PainterType.Canvas;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Must be called before draw. sourceWith and sourceHeight are the template size used to scale
     * texture tiles.
     */
    public void setParam(BackgroundParam param, int sourceWith, int sourceHeight) {
        this.param = param;
        this.sourceWidth = sourceWith;
        this.sourceHeight = sourceHeight;
    }

    public void setShadow(float radius, List<Path> paths) {
        this.shadowRadius = radius;
        this.paths = paths;
    }
}
