package com.caldebex.fotorsdk.editor.art;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.caldebex.fotorsdk.brush.toolkit.ViewCamera;
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicPainter;
import com.caldebex.fotorsdk.entity.MosaicPath;

import java.util.List;

/**
 * Edits the person mask of a cutout. The cutout gives the first mask; brush strokes
 * (MosaicPath.TYPE_SMUDGE) add to it and eraser strokes (TYPE_CLEAN) take from it. The person
 * bitmap is the source kept where the mask is. The screen shows the dimmed source with the person
 * over it.
 */
public class PersonPainter extends MosaicPainter {

    private static final int DEFAULT_SIZE_PROGRESS = 50;
    private static final int BACKGROUND_ALPHA = 90;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint maskInPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint lumaMaskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap sourceBitmap;
    private Bitmap cutoutMask;
    private Bitmap blackSrcBitmap;
    private RectF cutoutRect;
    private float horizontalMarginFactor;
    private float verticalMarginFactor;
    private float displayBottomMargin;
    private boolean editing = true;

    /** MosaicPath.TYPE_SMUDGE while restoring, TYPE_CLEAN while erasing. */
    public int paintMode = MosaicPath.TYPE_SMUDGE;

    public PersonPainter(Context context) {
        this(context, null);
    }

    public PersonPainter(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setAlpha(BACKGROUND_ALPHA);
        maskInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        lumaMaskPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0})));
        for (Paint paint : new Paint[]{brushPaint, eraserPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.BLACK);
        }
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    // --- source and cutout ---

    /** source is the picture; mask is its cutout mask (alpha or black/white), scale unused when 1. */
    public void initBitmap(Bitmap source, Bitmap mask, float scale) {
        sourceBitmap = source;
        cutoutMask = mask;
        super.setBitmaps(source, source, true);
        invalidate();
    }

    /** The cut-out person, its mask and the bounds of the content. */
    public void setCutoutResult(Bitmap finalBitmap, Bitmap mask, RectF rect) {
        if (finalBitmap != null) {
            sourceBitmap = finalBitmap;
        }
        cutoutMask = mask != null ? mask : finalBitmap;
        cutoutRect = rect;
        super.setBitmaps(sourceBitmap, sourceBitmap, true);
        invalidate();
    }

    /** A raw cutout whose person keeps its own alpha, with the margins it was cut with. */
    public void setCutoutResult(Bitmap rawBitmap, float horizontalMarginFactor, float verticalMarginFactor) {
        this.horizontalMarginFactor = horizontalMarginFactor;
        this.verticalMarginFactor = verticalMarginFactor;
        setCutoutResult(rawBitmap, rawBitmap, null);
    }

    public void setBlackSrcBitmap(Bitmap bitmap) {
        blackSrcBitmap = bitmap;
    }

    @Override
    public void setPreView(Bitmap preview) {
        super.setPreView(preview);
        if (sourceBitmap == null && preview != null) {
            sourceBitmap = preview;
            super.setBitmaps(preview, preview, true);
        }
    }

    // --- brush and eraser ---

    public void setRestoreMode() {
        paintMode = MosaicPath.TYPE_SMUDGE;
    }

    public void startRestore() {
        setRestoreMode();
    }

    public void switchToBrush() {
        setRestoreMode();
    }

    public void setEraserMode() {
        paintMode = MosaicPath.TYPE_CLEAN;
    }

    public void startErase() {
        setEraserMode();
    }

    public void switchToEraser() {
        setEraserMode();
    }

    public void setEraseMode(boolean erase, boolean redraw) {
        paintMode = erase ? MosaicPath.TYPE_CLEAN : MosaicPath.TYPE_SMUDGE;
        if (redraw) {
            invalidate();
        }
    }

    public boolean isEraserMode() {
        return paintMode == MosaicPath.TYPE_CLEAN;
    }

    public boolean isEraseMode() {
        return isEraserMode();
    }

    public int getPaintType() {
        return paintMode;
    }

    public int getCurrentPathType() {
        return paintMode;
    }

    public void enterEditMode() {
        editing = true;
    }

    public void exitEditMode() {
        editing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editing) {
            return false;
        }
        boolean handled = super.onTouchEvent(event);
        // The stroke just begun takes this painter's mode.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            List<MosaicPath> paths = getPathList();
            if (!paths.isEmpty()) {
                paths.get(paths.size() - 1).type = paintMode;
            }
        }
        invalidate();
        return handled;
    }

    // --- state ---

    public boolean isPathEmpty() {
        return getPathList().isEmpty();
    }

    public boolean isUnchanged() {
        return isPathEmpty();
    }

    public boolean isPainted() {
        return !isPathEmpty();
    }

    public boolean isModified() {
        return !isPathEmpty();
    }

    public int getDefaultDisplaySizeProgress() {
        return DEFAULT_SIZE_PROGRESS;
    }

    /** Drops every stroke, so the mask is the cutout's again; withSize also resets the brush size. */
    public void reset(boolean withSize) {
        getPathList().clear();
        clearRedoStack();
        if (withSize) {
            setPaintSizeByProgress(DEFAULT_SIZE_PROGRESS);
        }
        invalidate();
    }

    public void reset() {
        reset(false);
    }

    public void resetCanvas(boolean withSize) {
        reset(withSize);
    }

    public void clearPaths() {
        reset(false);
    }

    public void clearPaths(boolean redraw) {
        reset(false);
    }

    /** Bakes the strokes into the cutout mask, so later strokes start from the result. */
    public void commit() {
        if (sourceBitmap == null || isPathEmpty()) {
            return;
        }
        cutoutMask = createMaskBitmap(true, true);
        getPathList().clear();
        clearRedoStack();
        invalidate();
    }

    public void commitDraw() {
        commit();
    }

    public void finishPaint() {
        commit();
    }

    public void onDrawComplete() {
        invalidate();
    }

    public void release() {
        sourceBitmap = null;
        cutoutMask = null;
        blackSrcBitmap = null;
        getPathList().clear();
        clearRedoStack();
    }

    // --- viewport ---

    public void updateViewport(float scale, float offsetX, float offsetY) {
        ViewCamera camera = getViewCamera();
        camera.getPosition()[0] = offsetX;
        camera.getPosition()[1] = offsetY;
        camera.setScale(scale);
        invalidate();
    }

    public void setViewport(float scale, float offsetX, float offsetY) {
        updateViewport(scale, offsetX, offsetY);
    }

    public void updateMatrix(float scale, float translateX, float translateY) {
        updateViewport(scale, translateX, translateY);
    }

    public void updateDisplay() {
        invalidate();
    }

    @Override
    public void setBottomMargin(float bottomMargin) {
        super.setBottomMargin(bottomMargin);
        displayBottomMargin = bottomMargin;
    }

    // --- results ---

    /** The edited mask: opaque where the person is. Null before a source is set. */
    public Bitmap createMaskBitmap(boolean withStrokes, boolean fullSize) {
        if (sourceBitmap == null) {
            return null;
        }
        Bitmap mask = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        if (cutoutMask != null && !cutoutMask.isRecycled()) {
            canvas.drawBitmap(cutoutMask, null, new RectF(0, 0, mask.getWidth(), mask.getHeight()),
                    cutoutMask.hasAlpha() ? bitmapPaint : lumaMaskPaint);
        }
        if (withStrokes) {
            for (MosaicPath path : getPathList()) {
                Paint paint = path.type == MosaicPath.TYPE_CLEAN ? eraserPaint : brushPaint;
                paint.setStrokeWidth(path.size);
                canvas.drawPath(path.path, paint);
            }
        }
        return mask;
    }

    /** The source kept where the edited mask is, transparent elsewhere. */
    public Bitmap getPersonBitmap(boolean withStrokes, boolean fullSize) {
        if (sourceBitmap == null) {
            return null;
        }
        Bitmap person = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap mask = createMaskBitmap(withStrokes, fullSize);
        new Canvas(person).drawBitmap(mask, 0, 0, maskInPaint);
        return person;
    }

    public Bitmap createPersonBitmap(boolean withStrokes, boolean fullSize) {
        return getPersonBitmap(withStrokes, fullSize);
    }

    public Bitmap renderPerson(boolean withStrokes, boolean fullSize) {
        return getPersonBitmap(withStrokes, fullSize);
    }

    public Bitmap createCutoutBitmap(boolean withStrokes, boolean fullSize) {
        return getPersonBitmap(withStrokes, fullSize);
    }

    public Bitmap getPersonMaskBitmap() {
        return createMaskBitmap(true, true);
    }

    /** Scale from the mask's pixels to the source's (1 when they are the same size). */
    public float getPersonPathScale() {
        if (sourceBitmap == null || cutoutMask == null || cutoutMask.getWidth() == 0) {
            return 1f;
        }
        return sourceBitmap.getWidth() * 1f / cutoutMask.getWidth();
    }

    /** All restore strokes as one path, for renderers that redraw the person's outline. */
    public MosaicPath getPersonPath() {
        MosaicPath person = new MosaicPath();
        person.type = MosaicPath.TYPE_SMUDGE;
        person.path = new Path();
        person.size = getRealPaintSize();
        for (MosaicPath path : getPathList()) {
            if (path.type != MosaicPath.TYPE_CLEAN && path.path != null) {
                person.path.addPath(path.path);
            }
        }
        return person;
    }

    /**
     * Renders the person at output size onto canvas, as the editor showed it: the cutout mask
     * (stretched over the picture, as createMaskBitmap does, so it takes personMaskScale and scale
     * with it) plus the strokes, already in output coordinates (TYPE_CLEAN ones with eraserPaint,
     * the others with brushPaint), then the picture kept where that mask is (maskInPaint is DST_IN).
     * fromEffect takes the picture from effectBitmap, else from sourceBitmap; withStrokes adds the
     * strokes to the mask.
     */
    public static void drawPerson(boolean fromEffect, boolean withStrokes, Bitmap effectBitmap, Bitmap sourceBitmap,
                                  Paint brushPaint, Paint eraserPaint, Paint maskInPaint, Paint bitmapPaint,
                                  Canvas canvas, Bitmap personMask, float personMaskScale,
                                  List<MosaicPath> paths, float scale) {
        Bitmap picture = fromEffect ? effectBitmap : sourceBitmap;
        RectF bounds = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        Bitmap mask = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(mask);
        if (personMask != null && !personMask.isRecycled()) {
            maskCanvas.drawBitmap(personMask, null, bounds, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        if (withStrokes && paths != null) {
            for (MosaicPath path : paths) {
                Paint paint = path.type == MosaicPath.TYPE_CLEAN ? eraserPaint : brushPaint;
                paint.setStrokeWidth(path.size);
                maskCanvas.drawPath(path.path, paint);
            }
        }
        int layer = canvas.saveLayer(bounds, null);
        canvas.drawBitmap(picture, null, bounds, bitmapPaint);
        canvas.drawBitmap(mask, 0, 0, maskInPaint);
        canvas.restoreToCount(layer);
        mask.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            super.onDraw(canvas);
            return;
        }
        ViewCamera camera = getViewCamera();
        camera.applyTransform(canvas, displayBottomMargin);
        canvas.drawBitmap(sourceBitmap, 0, 0, dimPaint);
        Bitmap person = getPersonBitmap(true, false);
        if (person != null) {
            canvas.drawBitmap(person, 0, 0, bitmapPaint);
        }
        camera.restoreTransform(canvas);
    }
}
