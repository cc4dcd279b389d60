package com.caldebex.fotorsdk.editor.art;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourCanvas;

/**
 * Canvas of the art background tools (background remover, AI background): a subclass draws each
 * frame into viewBitmap through mResultCanvas and then shows viewBitmap. targetBitmap is the
 * picture placed on the background, textureBitmap the background (bgType 0 colour, 1 image,
 * 2 pattern).
 */
public class ArtCanvasView extends ContourCanvas {
    protected Bitmap targetBitmap;
    protected Bitmap textureBitmap;
    protected Bitmap viewBitmap;
    protected Canvas mResultCanvas;
    protected final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected int bgType;
    /** Width / height of textureBitmap. */
    protected float changeRatio = 1f;
    /** The scale that fits targetBitmap into the canvas (set by initialize()). */
    protected float scaleSafeRate = 1f;
    protected boolean isBgRemover;
    private int bottomMargin;

    public ArtCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The background picture shown behind the person (null for a colour or no background). */
    public Bitmap getTextureBitmap() {
        return textureBitmap;
    }

    public int getCanvasWidth() {
        return getWidth();
    }

    public int getCanvasHeight() {
        return getHeight() - bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        initialize();
        invalidate();
    }

    /**
     * (Re)creates the view-sized result bitmap and its canvas, and the fit scale of targetBitmap.
     * Does nothing before the view has a size.
     */
    protected void initialize() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (viewBitmap == null || viewBitmap.isRecycled() || viewBitmap.getWidth() != width || viewBitmap.getHeight() != height) {
            viewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mResultCanvas = new Canvas(viewBitmap);
        }
        if (targetBitmap != null && !targetBitmap.isRecycled() && getCanvasHeight() > 0) {
            scaleSafeRate = Math.min(getCanvasWidth() * 1f / targetBitmap.getWidth(), getCanvasHeight() * 1f / targetBitmap.getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initialize();
    }

    /**
     * The scale the target is drawn at. A view that has a size recomputes it (fit to the canvas)
     * when a new target is set; a view without one keeps this value.
     */
    public void setTargetScale(float scale) {
        scaleSafeRate = scale;
    }

    public void setTargetBitmap(Bitmap targetBitmap) {
        this.targetBitmap = targetBitmap;
        initialize();
        invalidate();
    }

    /** A plain colour background. */
    public void setColorString(String color) {
        textureBitmap = null;
        bgType = 0;
        shaderPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    /** The scale a matrix applies (rotation taken out). */
    public float getScaleSafeRate(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** Called with the result canvas already moved to the target's place, before it is drawn. */
    protected void onBeforeDraw(Canvas canvas) {
    }

    /** Fills the result area with the background picture, when there is one. */
    protected void drawResultRect(Canvas canvas, RectF rect) {
        if (textureBitmap != null && !textureBitmap.isRecycled()) {
            canvas.drawBitmap(textureBitmap, null, rect, drawPaint);
        }
    }

    public Bitmap getResultBitmap() {
        return viewBitmap;
    }
}
