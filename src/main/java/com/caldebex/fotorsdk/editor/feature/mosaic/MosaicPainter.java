/*
 * Draws a picture with mosaic strokes painted over it and keeps those strokes as an undoable list.
 * Each touch stroke is mapped into picture pixels through the ViewCamera and stored in pathList;
 * recompose then rebuilds the result bitmap by replaying every stored stroke into a mask filled
 * from the current effect or texture, and onDraw shows that result. Setters for the bitmaps,
 * texture and eraser mode change shared state that recompose reads, so they call it again. Undo
 * and redo move strokes between pathList and redoList and report both counts to the listener.
 */
package com.caldebex.fotorsdk.editor.feature.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldebex.fotorsdk.brush.toolkit.ViewCamera;
import com.caldebex.fotorsdk.editor.feature.beauty.PaintSizeProvider;
import com.caldebex.fotorsdk.entity.MosaicPath;

import java.util.ArrayList;
import java.util.List;

/**
 * The mosaic brush view. It shows the source picture, and each stroke reveals the mosaic effect
 * (the rendered smudge bitmap or a texture) under it; eraser strokes take it away again. Strokes
 * are kept in picture pixels, so MosaicFilter can replay them on the full picture with a mask of
 * the source's size. Two fingers pan and zoom through the ViewCamera.
 */
public class MosaicPainter extends View implements PaintSizeProvider {

    /** Hears of the strokes and of undo and redo. */
    public interface MosaicListener {
        void onMosaicDrawComplete(int pathSize);

        void onUndoComplete(int undoCount, int redoCount);

        void onRedoComplete(int undoCount, int redoCount);

        void onTouchDown();

        void onTouchUp();

        /** A touch outside the picture hides the subscribe prompt, where the listener shows one. */
        default void hideSubscribe() {
        }
    }

    /** The model of getSelectMskModel when a texture fills the strokes. */
    public static final int MODEL_TEXTURE = 1;

    /**
     * The brush size on screen runs linearly between these two dp values, picked by sizeProgress
     * in 0..100.
     */
    private static final float MIN_PAINT_SIZE_DP = 10f;
    private static final float MAX_PAINT_SIZE_DP = 60f;
    private static final int DEFAULT_SIZE_PROGRESS = 50;
    private static final int CHECKER_SIZE_DP = 8;

    /**
     * Maps touches into picture pixels and applies the pan and zoom when drawing.
     */
    private final ViewCamera viewCamera;
    /**
     * Strokes in drawing order, replayed in full by recompose; the order matters because eraser
     * strokes only cut what earlier strokes drew.
     */
    private final List<MosaicPath> pathList = new ArrayList<>();
    /**
     * Strokes taken off by undo, last one on top, so redo restores them newest first.
     */
    private final List<MosaicPath> redoList = new ArrayList<>();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint();
    private final Paint cleanPaint = new Paint();
    private final Paint checkerPaint = new Paint();

    private Bitmap sourceBitmap;
    private Bitmap effectBitmap;
    private Bitmap textureBitmap;
    private Uri textureUri;
    private Bitmap previewBitmap;
    private Bitmap resultBitmap;
    /**
     * Source-sized layer the strokes are drawn into; it is reallocated only when the source size
     * changes.
     */
    private Bitmap maskBitmap;

    private MosaicListener listener;
    private MosaicPath currentPath;
    /**
     * Either MosaicPath.TYPE_SMUDGE or MODEL_TEXTURE; recompose fills strokes from effectBitmap
     * only for TYPE_SMUDGE and from textureBitmap for any other value.
     */
    private int selectModel = MosaicPath.TYPE_SMUDGE;
    private boolean eraserMode;
    private boolean showPreview;
    private boolean showTransparentBackground;
    private float bottomMargin;
    private int sizeProgress = DEFAULT_SIZE_PROGRESS;
    /**
     * Set once the camera takes a gesture, so the half-drawn stroke is dropped only on the first
     * camera event and not on each later one.
     */
    private boolean inCameraGesture;

    public MosaicPainter(Context context) {
        this(context, null);
    }

    public MosaicPainter(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewCamera = new ViewCamera(this);
        // Both stroke paints get the same round joins and caps, so a painted stroke and an eraser
        // stroke of equal width cover the same shape.
        for (Paint paint : new Paint[]{strokePaint, cleanPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
        }
        strokePaint.setColor(Color.RED);
        // DST_OUT removes mask alpha wherever the eraser passes, so the source shows through there
        // again.
        cleanPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public ViewCamera getViewCamera() {
        return viewCamera;
    }

    public void setMosaicInterFace(MosaicListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the picture to paint on and the effect its strokes reveal. With reset, the strokes and
     * the redo history are dropped.
     */
    public void setBitmaps(Bitmap source, Bitmap effect, boolean reset) {
        sourceBitmap = source;
        effectBitmap = effect;
        if (reset) {
            pathList.clear();
            redoList.clear();
            selectModel = MosaicPath.TYPE_SMUDGE;
            eraserMode = false;
        }
        if (source != null) {
            // Gives the camera the picture's size; mapPoint then yields points in the same pixel
            // space as maskBitmap, which is what keeps strokes in picture pixels.
            viewCamera.setContentSize(source.getWidth(), source.getHeight());
            if (maskBitmap == null || maskBitmap.getWidth() != source.getWidth()
                    || maskBitmap.getHeight() != source.getHeight()) {
                maskBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
        }
        // Rebuilt even without reset, since the kept strokes must be replayed over the new source
        // and effect.
        recompose();
        postInvalidate();
    }

    /** A new smudge rendering: the strokes now reveal it, and eraser mode ends. */
    public void updateBitmap(Bitmap effect, boolean invalidate) {
        effectBitmap = effect;
        selectModel = MosaicPath.TYPE_SMUDGE;
        eraserMode = false;
        // All stored strokes, including earlier ones, are refilled from the new effect, because
        // recompose uses one shader for every stroke.
        recompose();
        if (invalidate) {
            postInvalidate();
        }
    }

    /** A texture fills the strokes from now on, and eraser mode ends. */
    public void setTexture(Bitmap texture, Uri uri) {
        textureBitmap = texture;
        textureUri = uri;
        selectModel = MODEL_TEXTURE;
        eraserMode = false;
        recompose();
        postInvalidate();
    }

    public Uri getTextureUri() {
        return textureUri;
    }

    /** Next strokes erase the mosaic. */
    public void enterEraserMode() {
        eraserMode = true;
    }

    public int getSelectMskModel() {
        return selectModel;
    }

    public List<MosaicPath> getPathList() {
        return pathList;
    }

    /** The picture with the strokes applied, at the source's size. */
    public Bitmap getResultBitmap() {
        // The result is null until a recompose has run with a source and mask in place; this gives
        // it one more try.
        if (resultBitmap == null) {
            recompose();
        }
        // Falls back to the source itself when no result could be built, e.g. before any source
        // was set.
        return resultBitmap != null ? resultBitmap : sourceBitmap;
    }

    /** The picture shown while the compare button is held. */
    public void setPreView(Bitmap preview) {
        previewBitmap = preview;
    }

    /** While true the picture without strokes is shown. */
    public void setPreView(boolean preview) {
        showPreview = preview;
        invalidate();
    }

    public void setShowTransportBackground(boolean show) {
        showTransparentBackground = show;
        invalidate();
    }

    public void setBottomMargin(float bottomMargin) {
        this.bottomMargin = bottomMargin;
        invalidate();
    }

    /** The brush size on screen, in view pixels. */
    @Override
    public float getPaintSize() {
        float density = getResources().getDisplayMetrics().density;
        float min = MIN_PAINT_SIZE_DP * density;
        float max = MAX_PAINT_SIZE_DP * density;
        // Example: with density 2, min is 20 px and max is 120 px; progress 50 gives 20 + 100 *
        // 0.5 = 70 px.
        return min + (max - min) * sizeProgress / 100f;
    }

    /** The brush size in picture pixels at the present zoom. */
    public float getRealPaintSize() {
        float scale = viewCamera.getScale();
        // Dividing by the zoom keeps the on-screen width fixed: 70 view px at scale 2 becomes a 35
        // px stroke in the picture. A scale of zero or less falls back to the view size.
        return scale > 0 ? getPaintSize() / scale : getPaintSize();
    }

    public int getDisplaySizeProgress() {
        return sizeProgress;
    }

    public void setPaintSizeByProgress(int progress) {
        // Out-of-range input is clamped, so 130 becomes 100 and -5 becomes 0.
        sizeProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void undo() {
        if (pathList.isEmpty()) {
            return;
        }
        // The newest stroke moves onto the redo stack; the mask is rebuilt from the remaining
        // list.
        redoList.add(pathList.remove(pathList.size() - 1));
        recompose();
        invalidate();
        if (listener != null) {
            listener.onUndoComplete(pathList.size(), redoList.size());
        }
    }

    public void redo() {
        if (redoList.isEmpty()) {
            return;
        }
        // The last undone stroke goes back to the end of the list, where it was before undo.
        pathList.add(redoList.remove(redoList.size() - 1));
        recompose();
        invalidate();
        if (listener != null) {
            listener.onRedoComplete(pathList.size(), redoList.size());
        }
    }

    public void clearRedoStack() {
        redoList.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No touches are taken before a source is set, so the camera and strokes never see a
        // picture-less state.
        if (sourceBitmap == null) {
            return false;
        }
        if (viewCamera.onTouchEvent(event)) {
            // A second finger turns the gesture into a pan or zoom: the stroke begun is dropped.
            if (!inCameraGesture && currentPath != null) {
                // The stroke was already added to pathList on ACTION_DOWN, so it must be removed,
                // and the mask rebuilt, for it to leave no trace.
                pathList.remove(currentPath);
                currentPath = null;
                recompose();
            }
            inCameraGesture = true;
            return true;
        }
        // Touch points become picture pixels before they reach the path.
        float[] point = viewCamera.mapPoint(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                inCameraGesture = false;
                currentPath = new MosaicPath();
                currentPath.path = new Path();
                currentPath.path.moveTo(point[0], point[1]);
                // The path type only marks painting or erasing; the fill is chosen later in
                // recompose from selectModel.
                currentPath.type = eraserMode ? MosaicPath.TYPE_CLEAN : MosaicPath.TYPE_SMUDGE;
                // Width is fixed in picture pixels at touch-down, so zooming later does not change
                // this stroke.
                currentPath.size = getRealPaintSize();
                pathList.add(currentPath);
                if (listener != null) {
                    listener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // Every move replays all strokes into the mask so the stroke shows as it is
                    // drawn.
                    currentPath.path.lineTo(point[0], point[1]);
                    recompose();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    // The lift point ends the stroke; clearing currentPath stops later moves from
                    // extending it.
                    currentPath.path.lineTo(point[0], point[1]);
                    currentPath = null;
                    recompose();
                    invalidate();
                    if (listener != null) {
                        listener.onTouchUp();
                        listener.onMosaicDrawComplete(pathList.size());
                    }
                } else if (listener != null) {
                    listener.onTouchUp();
                }
                inCameraGesture = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap == null) {
            return;
        }
        // Drawing happens in picture pixels from here until restoreTransform, so bitmaps are drawn
        // at the origin.
        viewCamera.applyTransform(canvas, bottomMargin);
        if (showTransparentBackground) {
            drawChecker(canvas, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        }
        Bitmap shown;
        if (showPreview) {
            shown = previewBitmap != null ? previewBitmap : sourceBitmap;
        } else {
            shown = resultBitmap != null ? resultBitmap : sourceBitmap;
        }
        // A recycled bitmap would throw when drawn, so nothing is drawn then.
        if (!shown.isRecycled()) {
            canvas.drawBitmap(shown, 0, 0, bitmapPaint);
        }
        viewCamera.restoreTransform(canvas);
    }

    private void drawChecker(Canvas canvas, int width, int height) {
        // Example: at density 2 a cell is 16 px; the cell at x=16, y=0 gives 1 + 0 = 1, odd, so
        // white, while the one at 0,0 is light gray.
        int cell = (int) (CHECKER_SIZE_DP * getResources().getDisplayMetrics().density);
        for (int y = 0; y < height; y += cell) {
            for (int x = 0; x < width; x += cell) {
                checkerPaint.setColor(((x / cell + y / cell) % 2 == 0) ? Color.LTGRAY : Color.WHITE);
                // The last row and column are cut to the picture's edge, e.g. width 50 ends with a
                // 2 px wide column from 48.
                canvas.drawRect(x, y, Math.min(x + cell, width), Math.min(y + cell, height), checkerPaint);
            }
        }
    }

    /** Draws the strokes into the mask and lays the mask over a copy of the source. */
    private void recompose() {
        // The mask only exists once a source has been set, so nothing can be composed before that.
        if (sourceBitmap == null || sourceBitmap.isRecycled() || maskBitmap == null) {
            return;
        }
        if (resultBitmap == null || resultBitmap.getWidth() != sourceBitmap.getWidth()
                || resultBitmap.getHeight() != sourceBitmap.getHeight()) {
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas resultCanvas = new Canvas(resultBitmap);
        // The result is cleared before the source is drawn so no pixels of the last composition
        // survive where the source is transparent.
        resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        resultCanvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);

        Bitmap fill = selectModel == MosaicPath.TYPE_SMUDGE ? effectBitmap : textureBitmap;
        // With no fill or no strokes the result is a plain copy of the source.
        if (fill == null || fill.isRecycled() || pathList.isEmpty()) {
            return;
        }
        // The mask is rebuilt from the whole list each time, which is how undo and erasing take
        // effect.
        maskBitmap.eraseColor(Color.TRANSPARENT);
        Canvas maskCanvas = new Canvas(maskBitmap);
        // The shader sits at the mask's origin, so each mask pixel takes the fill pixel at the
        // same position; CLAMP repeats the fill's edge pixels where the source is larger.
        strokePaint.setShader(new BitmapShader(fill, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        for (MosaicPath path : pathList) {
            // Later strokes win: a painted stroke after an eraser stroke paints the erased area
            // back.
            Paint paint = path.type == MosaicPath.TYPE_CLEAN ? cleanPaint : strokePaint;
            // The two paints are shared by all strokes, so each stroke's own width is set before
            // drawing it.
            paint.setStrokeWidth(path.size);
            maskCanvas.drawPath(path.path, paint);
        }
        // Only the stroke-covered mask pixels are opaque, so the source stays visible everywhere
        // else.
        resultCanvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
    }
}
