/*
 * Draws small template thumbnails into new ARGB_8888 bitmaps, coloured by a ThumbnailState, with
 * the selected hole filled in. createThumbnail picks the drawing by template type: polygon
 * templates follow their polygons inside bounds shaped by a width/height ratio, shape and poster
 * templates get a plain square, and SVG templates get their holes cut out of a filled square.
 * Stroke widths and selection insets are fractions of thumbSize, so each drawing scales with it. A
 * hole is filled only when its index equals selectedIndex and the state allows it.
 */
package com.caldebex.fotorsdk.collage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;

import com.caldebex.fotorsdk.collage.CollageThumbColors;
import com.caldebex.fotorsdk.collage.entity.Polygon;
import com.caldebex.fotorsdk.collage.entity.SVGHole;
import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateThumbnailCreator {
    private static final String LOG_TAG = "TemplateThumbnailCreator";
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(TemplateThumbnailCreator.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Returns null for any template type the switch does not list. For SVG templates,
     * packDataSource must be a PackDataSource.AssetSource or the cast throws. Only polygon thumbnails
     * use itemRatio.
     */
    public static Bitmap createThumbnail(Context context, Template itemData,
                                         PackDataSource.FeaturePluginHandle packDataSource, ThumbnailState state,
                                         int selectedIndex, int thumbSize, float itemRatio) {
        Bitmap bmp = null;
        LOGGER.info("create Thumbnail size:" + thumbSize);

        switch (itemData.getType()) {
            case Polygon:
                bmp = createPolygonThumbnail(itemData, state, selectedIndex, thumbSize, itemRatio);
                break;
            case Shape:
            case Poster:
                bmp = createShapeThumbnail(state, selectedIndex, thumbSize);
                break;
            case SVG:
                bmp = createSvgThumbnail(itemData, (PackDataSource.AssetSource) packDataSource, state, selectedIndex, thumbSize);
                break;
        }

        return bmp;
    }

    /**
     * PRESSED and HOLE_SELECTED use the pressed colour; NORMAL and HOLE_NORMAL use the default
     * colour.
     */
    private static final int getStateColor(ThumbnailState state) {
        switch (state) {
            case PRESSED:
            case HOLE_SELECTED:
                return CollageThumbColors.thumbColorPressed;
            default:
                return CollageThumbColors.thumbColorDefault;
        }
    }

    /**
     * Unlike the other thumbnails, this one uses fixed colour strings rather than
     * CollageThumbColors, and a stroke of 10% of thumbSize; selectedIndex is not read.
     */
    public static Bitmap createRectThumbnail(ThumbnailState state, int selectedIndex, int thumbSize) {
        int boundsWidth = thumbSize;
        int boundsHeight = thumbSize;
        float size = thumbSize;
        float strokeWidth = size * 0.1f;
        float offset = strokeWidth * 0.5f; //绘制线会偏移接近0.5个像素
        Bitmap bmp = BitmapUtils.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.TRANSPARENT);
        //paint
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#d3d3d3"));
        // PRESSED and HOLE_SELECTED switch the outline to the same colour as the fill.
        if (state == ThumbnailState.PRESSED || state == ThumbnailState.HOLE_SELECTED) {
            strokePaint.setColor(Color.parseColor("#2C7DF9"));
        }
        strokePaint.setStrokeWidth(strokeWidth);

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#2C7DF9"));

        //path
        Path path = new Path();
        RectF rectF = new RectF(0, 0, boundsWidth, boundsHeight);
        path.addRect(rectF, Path.Direction.CW);
        // The rectangle lies on the bitmap edges and a stroke is centred on its path, so only its
        // inner half shows; for thumbSize 100 that is 5 pixels.
        canvas.drawPath(path, strokePaint);

        //draw pressed
        if (state == ThumbnailState.HOLE_SELECTED) {
            float inset = (-size * 0.052f) - offset; //a negative inset shrinks the rect inward
            Path pressedPath = new Path();
            // For thumbSize 100: stroke 10, offset 5, inset −5.2 − 5 = −10.2, so the filled
            // rectangle spans 10.2 to 89.8 on both axes.
            rectF.set(rectF.left - inset, rectF.top - inset, rectF.right + inset, rectF.bottom + inset);
            pressedPath.addRect(rectF, Path.Direction.CW);
            canvas.drawPath(pressedPath, fillPaint);
        }

        return bmp;
    }

    private static Bitmap createPolygonThumbnail(Template itemData, ThumbnailState state,
                                                 int selectedIndex, int thumbSize, float ratio) {
        float alignSize = thumbSize;
        float boundsWidth = alignSize;
        float boundsHeight = alignSize;
        // Ratio is width over height; for thumbSize 100, ratio 2 gives 100×50, ratio 0.5 gives
        // 50×100, and a ratio of exactly 1 or of 0 or less keeps 100×100.
        if (ratio > 1) {
            boundsHeight = alignSize / ratio;
        } else if (ratio > 0 && ratio < 1) {
            boundsWidth = alignSize * ratio;
        }

        float size = thumbSize;
        float strokeWidth = size * 0.05f;
        float offset = strokeWidth * 0.5f; //绘制线会偏移接近0.5个像素
        // Adding 0.5 before the int cast rounds each bound to the nearest pixel.
        Bitmap bmp = BitmapUtils.createBitmap((int) (boundsWidth + 0.5f), (int) (boundsHeight + 0.5f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.TRANSPARENT);

        //paint
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getStateColor(state));
        strokePaint.setStrokeWidth(strokeWidth);

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getStateColor(state));

        ArrayList<PointF> points = itemData.getVertices();
        ArrayList<Polygon> polygons = itemData.getPolygons();
        LOGGER.info("getPolygonThumbnail:" + polygons + ",vertices:" + points);
        //draw
        MagicPath magicPath;
        // For bounds 100 the stroke is 5, the inner size is 95 and the path is shifted by 2.5, so
        // the centred stroke covers 0 to 100 and stays inside the bitmap.
        float innerWidth = boundsWidth - strokeWidth;
        float innerHeight = boundsHeight - strokeWidth;
        for (int i = 0; i < polygons.size(); i++) {
            magicPath = polygons.get(i).getMagicPath(points, innerWidth, innerHeight);
            Path path = magicPath.toAndroidPath();
            path.offset(offset, offset);
            canvas.drawPath(path, strokePaint);

            //draw pressed
            if ((state == ThumbnailState.HOLE_NORMAL || state == ThumbnailState.HOLE_SELECTED) && i == selectedIndex) {
                float inset = -(size * 0.052f); //a negative inset shrinks the path inward
                // Reached only for HOLE_NORMAL or HOLE_SELECTED when i equals selectedIndex, so an
                // index outside the list fills nothing; for thumbSize 100, offset receives 5.2,
                // and the fill uses the state colour.
                magicPath = magicPath.offset(-inset);
                path = magicPath.toAndroidPath();
                path.offset(offset, offset);
                canvas.drawPath(path, fillPaint);
            }
        }

        return bmp;
    }

    /**
     * 方形缩略图
     */
    public static Bitmap createShapeThumbnail(ThumbnailState state, int selectedIndex, int thumbSize) {
        int boundsWidth = thumbSize;
        int boundsHeight = thumbSize;
        float size = thumbSize;
        float strokeWidth = size * 0.05f;
        float offset = strokeWidth * 0.5f; //绘制线会偏移接近0.5个像素
        // Taking the stroke off the size and shifting by half of it keeps the whole stroke inside
        // the bitmap, as in the polygon thumbnail.
        float width = size - strokeWidth;
        float height = size - strokeWidth;
        Bitmap bmp = BitmapUtils.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.TRANSPARENT);

        //paint
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getStateColor(state));
        strokePaint.setStrokeWidth(strokeWidth);

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getStateColor(state));

        //path
        MagicPath magicPath = new MagicPath();
        magicPath.addPoint(MagicPath.PathType.MOVE_TO, new PointF(0 + 0, 0 + 0));
        magicPath.addPoint(MagicPath.PathType.LINE_TO, new PointF(width + 0, 0 + 0));
        magicPath.addPoint(MagicPath.PathType.LINE_TO, new PointF(width + 0, height + 0));
        magicPath.addPoint(MagicPath.PathType.LINE_TO, new PointF(0 + 0, height + 0));
        // The point given with CLOSE is a zero PointF.
        magicPath.addPoint(MagicPath.PathType.CLOSE, new PointF());

        //draw
        Path path = magicPath.toAndroidPath();
        path.offset(offset, offset);
        canvas.drawPath(path, strokePaint);

        //draw pressed
        if (state == ThumbnailState.HOLE_SELECTED) {
            float inset = -(size * 0.052f); //a negative inset shrinks the path inward
            // Same inward offset as the polygon thumbnail, 5.2 for thumbSize 100.
            magicPath = magicPath.offset(-inset);
            path = magicPath.toAndroidPath();
            path.offset(offset, offset);
            canvas.drawPath(path, fillPaint);
        }

        return bmp;
    }

    /**
     * Fills the whole bitmap with the state colour, clears each hole to transparency, then fills
     * the selected hole back in with the state colour.
     */
    private static Bitmap createSvgThumbnail(Template itemData, PackDataSource.AssetSource assetSource, ThumbnailState state,
                                             int selectedIndex, int thumbSize) {
        int boundsWidth = thumbSize;
        int boundsHeight = thumbSize;
        float size = thumbSize;
        float strokeWidth = size * 0.05f;
        float offset = strokeWidth * 0.5f; //绘制线会偏移接近0.5个像素
        Bitmap bmp = BitmapUtils.createBitmap(boundsWidth, boundsHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Unlike the other thumbnails, the background is the state colour, not transparent.
        canvas.drawColor(getStateColor(state));

        //paint
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.TRANSPARENT);
        // SRC_IN keeps the source only where the destination has alpha; with a transparent source
        // colour, the painted hole becomes fully transparent.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        strokePaint.setStrokeWidth(strokeWidth);

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getStateColor(state));

        float innerWidth = size - strokeWidth;
        float innerHeight = size - strokeWidth;
        // For thumbSize 100 the inner size is 95; an original of 600×400 gives min(0.158, 0.2375)
        // ≈ 0.158, so the wider side sets the fit.
        float scale = Math.min((innerWidth / itemData.getOriginalWidth()), (innerHeight / itemData.getOriginalHeight()));
        List<SVGHole> holes = itemData.getSvgHoles();
        // A null or empty hole list logs an error and returns the filled square with nothing cut
        // out.
        if (holes == null || holes.size() == 0) {
            Log.e(LOG_TAG, "svg file is invalid");
            return bmp;
        }

        //draw
        int len = holes.size();
        SVGHole svgHole;
        Path path;
        for (int i = 0; i < len; i++) {
            svgHole = holes.get(i);
            // Differs from the selected-hole call below only in its last argument, 0 here against
            // size × 0.01 there.
            path = svgHole.createAndroidPath(itemData, scale, assetSource, innerWidth, innerHeight, 0, 0F);
            path.offset(offset, offset);
            canvas.drawPath(path, strokePaint);

            // Unlike createShapeThumbnail, HOLE_NORMAL also fills the selected hole here, in the
            // default colour.
            if ((state == ThumbnailState.HOLE_NORMAL || state == ThumbnailState.HOLE_SELECTED) && i == selectedIndex) {
                float inset = (size * 0.01f);
                path = svgHole.createAndroidPath(itemData, scale, assetSource, innerWidth, innerHeight, 0, inset);
                path.offset(offset, offset);
                canvas.drawPath(path, fillPaint);
            }
        }

        return bmp;
    }

    /**
     * The HOLE states let polygon and SVG thumbnails fill the hole at selectedIndex; HOLE_SELECTED
     * also fills the rect and shape thumbnails, and PRESSED only recolours.
     */
    public enum ThumbnailState {
        NORMAL,
        PRESSED,
        HOLE_NORMAL,
        HOLE_SELECTED
    }
}
