/*
 * Shows a source photo under a pan-and-zoom ViewCamera and overlays, at half opacity, the filled
 * outlines of the selected objects in mData plus the user's brush and eraser strokes.
 * setSourceImage must come first: it sets the camera's fit scale and allocates the source-sized
 * layer bitmaps and canvases that onDraw and the layer getters rely on. On each draw,
 * drawPathLayer scales the object paths from crop-box units to source pixels, redrawCustomPath
 * copies that layer and replays mCustomPaths over it, and the result is drawn over the photo.
 * createMaskBitmap repeats the same scaling and stroke replay on a fresh bitmap to export the
 * selection as a mask.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItem;
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItemItem;
import com.caldebex.fotorsdk.api.pojo.PathInfo;
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera;
import com.caldebex.fotorsdk.editor.art.LongPressView;
import com.caldebex.fotorsdk.entity.MosaicPath;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AiChangerMainCanvas extends LongPressView {
    public Canvas mCustomPathCanvas;
    private Bitmap mSourceBitmap;
    /**
     * mPathBitmap holds only the filled outlines of selected objects, redrawn from mData;
     * mCustomPathBitmap holds a copy of it plus the brush and eraser strokes, and it is the layer
     * onDraw shows.
     */
    public Bitmap mPathBitmap;
    public Canvas mPathCanvas;
    public Bitmap mCustomPathBitmap;
    private final ViewCamera mViewCamera = new ViewCamera(this);
    private float bottomMargin;
    private final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ObjectInfoItem mData;
    private final Paint mPathPaint;
    private final Paint bitmapPaint;
    private final String tag;
    public Bitmap emptyBitmap;
    public Bitmap mMixPathBitmap;
    public Canvas mMixPathCanvas;
    private boolean drawAll;
    private final Paint mCustomPathPaint;
    private final Paint paintClean;
    /**
     * Brush and eraser strokes in source-pixel coordinates, replayed in list order; null means
     * there are no strokes.
     */
    private List<MosaicPath> mCustomPaths;

    public final Paint getBitmapPaint() {
        return this.bitmapPaint;
    }

    public final float getBottomMargin() {
        return this.bottomMargin;
    }

    /**
     * This getter and the other layer getters throw UninitializedPropertyAccessException until
     * setSourceImage has allocated the layer; the return null after the throw is never reached.
     */
    public final Bitmap getEmptyBitmap() {
        Bitmap bitmap = this.emptyBitmap;
        if (bitmap != null) {
            return bitmap;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("emptyBitmap");
            return null;
        }
    }

    public final Bitmap getMCustomPathBitmap() {
        Bitmap bitmap = this.mCustomPathBitmap;
        if (bitmap != null) {
            return bitmap;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCustomPathBitmap");
            return null;
        }
    }

    public final Canvas getMCustomPathCanvas() {
        Canvas canvas = this.mCustomPathCanvas;
        if (canvas != null) {
            return canvas;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCustomPathCanvas");
            return null;
        }
    }

    public final Paint getMCustomPathPaint() {
        return this.mCustomPathPaint;
    }

    public final List<MosaicPath> getMCustomPaths() {
        return this.mCustomPaths;
    }

    public final ObjectInfoItem getMData() {
        return this.mData;
    }

    public final Bitmap getMMixPathBitmap() {
        Bitmap bitmap = this.mMixPathBitmap;
        if (bitmap != null) {
            return bitmap;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMixPathBitmap");
            return null;
        }
    }

    public final Canvas getMMixPathCanvas() {
        Canvas canvas = this.mMixPathCanvas;
        if (canvas != null) {
            return canvas;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMixPathCanvas");
            return null;
        }
    }

    public final Bitmap getMPathBitmap() {
        Bitmap bitmap = this.mPathBitmap;
        if (bitmap != null) {
            return bitmap;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPathBitmap");
            return null;
        }
    }

    public final Canvas getMPathCanvas() {
        Canvas canvas = this.mPathCanvas;
        if (canvas != null) {
            return canvas;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPathCanvas");
            return null;
        }
    }

    public final Paint getMPathPaint() {
        return this.mPathPaint;
    }

    public final Bitmap getMSourceBitmap() {
        return this.mSourceBitmap;
    }

    public final ViewCamera getMViewCamera() {
        return this.mViewCamera;
    }

    public final Paint getPaintClean() {
        return this.paintClean;
    }

    public final PorterDuffXfermode getSrcInXformode() {
        return this.srcInXfermode;
    }

    private final PorterDuffXfermode srcInXfermode;

    public AiChangerMainCanvas(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Flag 1 is ANTI_ALIAS_FLAG, the same flag defaultPaint is built with.
        this.mPathPaint = new Paint(1);
        this.bitmapPaint = new Paint(1);
        this.srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST);
        this.tag = "AiChangerMainCanvas";
        this.drawAll = true;
        this.mCustomPathPaint = new Paint(1);
        this.mPathPaint.setColor(Color.parseColor("#D62626"));
        this.mPathPaint.setStyle(Paint.Style.FILL);
        // Alpha 128 of 255 makes the overlay roughly half transparent, so the photo shows through
        // it in onDraw.
        this.bitmapPaint.setAlpha(128);
        // Round joins and caps keep stroked brush paths smooth at corners and at their ends.
        this.mCustomPathPaint.setStyle(Paint.Style.STROKE);
        this.mCustomPathPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mCustomPathPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mCustomPathPaint.setColor(Color.parseColor("#D62626"));
        this.mCustomPathPaint.setDither(true);
        // copied after configuration so the eraser shares the stroke settings
        this.paintClean = new Paint(this.mCustomPathPaint);
        // DST_OUT removes destination pixels wherever the stroke covers, so drawing with
        // paintClean erases rather than paints.
        this.paintClean.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Draws one stroke onto pathCanvas: eraser strokes (TYPE_CLEAN) cut through with paintClean,
     * and every other type paints with mCustomPathPaint. The stroke width is reset from the path's
     * size on each call because both paints are shared by all paths.
     */
    private final void drawSinglePath2(MosaicPath lastPath, Canvas pathCanvas) {
        int width = lastPath.type;
        int TYPE_CLEAN = MosaicPath.TYPE_CLEAN;
        if (width == TYPE_CLEAN) {
            this.paintClean.setStrokeWidth(lastPath.size);
            pathCanvas.drawPath(lastPath.path, this.paintClean);
            return;
        }
        Paint paintClean = this.paintClean;
        this.mCustomPathPaint.setStrokeWidth(lastPath.size);
        pathCanvas.drawPath(lastPath.path, this.mCustomPathPaint);
        LogUtils.d("drawSinglePath() called with: lastPath = [" + lastPath + "], pathCanvas = [" + pathCanvas + "], paintClean = [" + paintClean + "], paintPath = [" + this.mCustomPathPaint + "]");

    }

    /**
     * Rebuilds the visible layer from scratch: clear it, copy the object layer in, then replay
     * every custom stroke in list order. Clearing keeps strokes from piling onto the previous
     * frame, and order matters because an eraser stroke only removes pixels drawn before it,
     * including object areas from the copy.
     */
    private final void redrawCustomPath() {
        getMCustomPathBitmap().eraseColor(0);
        getMCustomPathCanvas().drawColor(0, PorterDuff.Mode.CLEAR);
        getMCustomPathCanvas().drawBitmap(getMPathBitmap(), 0f, 0f, null);
        List<MosaicPath> list = this.mCustomPaths;
        if (list != null) {
            Iterator<MosaicPath> iterator = list.iterator();
            while (iterator.hasNext()) {
                drawSinglePath2(iterator.next(), getMCustomPathCanvas());
            }
        }
        drawAll = false;
    }

    /**
     * Repaints mPathBitmap with the filled paths of every selected item in mData, then rebuilds
     * the custom layer from it; onDraw calls this on every frame.
     */
    private final void drawPathLayer() {
        getMPathBitmap().eraseColor(0);
        // Saved so the scale below can be undone before redrawCustomPath draws strokes in unscaled
        // pixels.
        int i10 = getMPathCanvas().save();

        ObjectInfoItem list = this.mData;
        if (list != null && !list.isEmpty()) {
            // The last crop_box entry of the first item is used as the reference height, and the
            // canvas is scaled by source height over it. Example: source height 3000 and last
            // entry 1500 give scale 2, so a path point at y 700 lands at pixel 1400.
            // CollectionsKt.last throws NoSuchElementException if crop_box is empty.
            int i12 = 0;
            ObjectInfoItemItem first = (ObjectInfoItemItem) list.get(0);
            List<Integer> cropBox;
            Integer value;
            if (first != null && (cropBox = first.getCrop_box()) != null
                    && (value = CollectionsKt.last(cropBox)) != null) {
                i12 = value;
            }

            Bitmap sourceBitmap = this.mSourceBitmap;
            float f12 = (float) (sourceBitmap != null ? sourceBitmap.getHeight() : 0) / i12;
            getMPathCanvas().scale(f12, f12);
        }
        ObjectInfoItem list2 = this.mData;
        if (list2 != null) {
            Iterator<ObjectInfoItemItem> iterator = list2.iterator();
            while (iterator.hasNext()) {
                ObjectInfoItemItem objectInfoItem = iterator.next();
                // Only selected items are painted; unselected ones leave nothing in the layer.
                if (objectInfoItem.isSelected()) {
                    LogUtils.d(tag, "onDraw() called 绘制选中的涂抹区域");
                    List<PathInfo> pathInfo = objectInfoItem.getPathInfo();
                    if (pathInfo != null) {
                        for (PathInfo pathInfo2 : pathInfo) {
                            Path path = pathInfo2.getPath();
                            if (path != null) {
                                getMPathCanvas().drawPath(path, this.mPathPaint);
                            }
                        }
                    }
                }
            }
        }
        // Undoes the scale before the custom strokes, which are already in source pixels.
        getMPathCanvas().restoreToCount(i10);
        redrawCustomPath();
    }

    // Mask in source size: selected areas and custom strokes in white, erased strokes and the rest in black.
    public final Bitmap createMaskBitmap() {
        // Returns null when no source image is set; otherwise returns a new ARGB_8888 bitmap of
        // source size, built without touching the display layers or their canvases.
        Bitmap sourceBitmap = this.mSourceBitmap;
        if (sourceBitmap == null) {
            return null;
        }
        Intrinsics.checkNotNull(sourceBitmap);
        int width = sourceBitmap.getWidth();
        Bitmap bitmap = this.mSourceBitmap;
        Intrinsics.checkNotNull(bitmap);
        Bitmap createBitmap = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        createBitmap.eraseColor(-16777216);
        Canvas cavnas = new Canvas(createBitmap);
        // The copy keeps mPathPaint's fill style and changes only the color, so the shared display
        // paint is left as it is.
        Paint pathPaint = new Paint(this.mPathPaint);
        pathPaint.setColor(-1);
        int save = cavnas.save();
        ObjectInfoItem list = this.mData;
        if (list != null && !list.isEmpty()) {
            // Same crop-box scaling as drawPathLayer, so the mask lines up with the displayed
            // selection; the save above lets it be undone before the strokes.
            int i10 = 0;
            ObjectInfoItemItem first = (ObjectInfoItemItem) list.get(0);
            List<Integer> cropBox;
            Integer value;
            if (first != null && (cropBox = first.getCrop_box()) != null
                    && (value = CollectionsKt.last(cropBox)) != null) {
                i10 = value;
            }
            Bitmap source = this.mSourceBitmap;
            float f10 = (float) (source != null ? source.getHeight() : 0) / i10;
            cavnas.scale(f10, f10);
        }
        ObjectInfoItem list2 = this.mData;
        if (list2 != null) {
            Iterator<ObjectInfoItemItem> iterator = list2.iterator();
            while (iterator.hasNext()) {
                ObjectInfoItemItem objectInfoItem = iterator.next();
                if (objectInfoItem.isSelected()) {
                    LogUtils.d(tag, "onDraw() called 绘制选中的涂抹区域");
                    List<PathInfo> pathInfo = objectInfoItem.getPathInfo();
                    if (pathInfo != null) {
                        for (PathInfo pathInfo2 : pathInfo) {
                            Path path = pathInfo2.getPath();
                            if (path != null) {
                                cavnas.drawPath(path, pathPaint);
                            }
                        }
                    }
                }
            }
        }
        cavnas.restoreToCount(save);

        // Both paints are copies of mCustomPathPaint, so they keep its stroke style and round caps
        // and joins. paintCleanBG is copied from paintBG, not paintClean, so it has no DST_OUT
        // mode: eraser strokes paint opaque instead of cutting holes, and the mask stays fully
        // opaque.
        final Paint paintBG = new Paint(mCustomPathPaint);
        paintBG.setColor(Color.WHITE);
        final Paint paintCleanBG = new Paint(paintBG);
        paintCleanBG.setColor(Color.BLACK);
        List<MosaicPath> list3 = this.mCustomPaths;
        if (list3 != null) {
            // Strokes replay in list order, so a later brush stroke can cover an area an earlier
            // eraser stroke cleared, and the reverse.
            Iterator<MosaicPath> iterator = list3.iterator();
            while (iterator.hasNext()) {
                MosaicPath mosaicPath = iterator.next();
                if (mosaicPath.type == MosaicPath.TYPE_CLEAN) {
                    paintCleanBG.setStrokeWidth(mosaicPath.size);
                    cavnas.drawPath(mosaicPath.path, paintCleanBG);
                } else {
                    Paint paintBG2 = paintBG;
                    paintBG2.setStrokeWidth(mosaicPath.size);
                    cavnas.drawPath(mosaicPath.path, paintBG2);
                }
            }
        }
        return createBitmap;
    }

    protected final void setDrawAll(boolean z) {
        this.drawAll = z;
    }

    /**
     * The margin is also read by setSourceImage and onDraw; setSourceImage uses its value at call
     * time, so set the margin first if the fit scale should allow for it.
     */
    public final void setBottomMargin(float f) {
        this.bottomMargin = f;
        postInvalidate();
    }

    public final void setEmptyBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<set-?>");
        this.emptyBitmap = bitmap;
    }

    public final void setMCustomPathBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<set-?>");
        this.mCustomPathBitmap = bitmap;
    }

    public final void setMCustomPathCanvas(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "<set-?>");
        this.mCustomPathCanvas = canvas;
    }

    public final void setMCustomPaths(List<MosaicPath> list) {
        this.mCustomPaths = list;
    }

    public final void setMData(ObjectInfoItem objectInfoItem) {
        this.mData = objectInfoItem;
    }

    public final void setMMixPathBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<set-?>");
        this.mMixPathBitmap = bitmap;
    }

    public final void setMMixPathCanvas(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "<set-?>");
        this.mMixPathCanvas = canvas;
    }

    public final void setMPathBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<set-?>");
        this.mPathBitmap = bitmap;
    }

    public final void setMPathCanvas(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "<set-?>");
        this.mPathCanvas = canvas;
    }

    /**
     * Only stores the reference: unlike setSourceImage it neither resizes the camera nor allocates
     * layers, so onDraw throws from getMPathBitmap if no earlier setSourceImage has allocated
     * them.
     */
    public final void setMSourceBitmap(Bitmap bitmap) {
        this.mSourceBitmap = bitmap;
    }

    /**
     * Null is ignored. The fit scale is the smaller of view width over image width and (view
     * height minus bottomMargin) over image height. Example: a 1080 by 1920 view, margin 320 and a
     * 1000 by 2000 image give 1.08 and 0.8, so 0.8, with 2.4 as the last scale-range value. The
     * view must already be laid out; before layout its width and height are 0, and the scale comes
     * out 0 or less.
     */
    public final void setSourceImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        mSourceBitmap = bitmap;
        ViewCamera viewCamera = this.mViewCamera;
        float width = (getWidth() * 1.0f) / bitmap.getWidth();
        float height = ((getHeight() - bottomMargin) * 1.0f) / bitmap.getHeight();
        float minScale = Math.min(width, height);
        viewCamera.setGestureEnabled(true);
        viewCamera.setContentSize(bitmap.getWidth(), bitmap.getHeight());
        viewCamera.setScaleRange(minScale, minScale, minScale * 3);
        // Four source-sized ARGB_8888 bitmaps come from Glide's shared bitmap pool, and each call
        // replaces the previous layers; the canvases are created after the bitmaps are set so they
        // draw into the new ones.
        Bitmap bitmap1 = Glide.get(getContext()).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap1, "get(...)");
        setMPathBitmap(bitmap1);
        Bitmap bitmap2 = Glide.get(getContext()).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap2, "get(...)");
        setEmptyBitmap(bitmap2);
        Bitmap bitmap3 = Glide.get(getContext()).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap3, "get(...)");
        setMMixPathBitmap(bitmap3);
        Bitmap bitmap4 = Glide.get(getContext()).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap4, "get(...)");
        setMCustomPathBitmap(bitmap4);
        setMPathCanvas(new Canvas(getMPathBitmap()));
        setMCustomPathCanvas(new Canvas(getMCustomPathBitmap()));
        setMMixPathCanvas(new Canvas(getMMixPathBitmap()));
        postInvalidate();
    }

    /**
     * Unlike setMData, this rejects null and schedules a redraw, so the new selection appears on
     * the next frame.
     */
    public final void updateDataInfo2(ObjectInfoItem objectInfoItem) {
        Intrinsics.checkNotNullParameter(objectInfoItem, "data");
        LogUtils.d(tag, "updateDataInfo() called with: data = " + objectInfoItem);
        this.mData = objectInfoItem;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        if (mSourceBitmap == null) {
            return;
        }
        // The camera transform is applied first, then the translate puts the bitmap's centre at
        // the camera origin: a 1000 by 2000 image is shifted by -500 and -1000.
        mViewCamera.applyTransform(canvas, bottomMargin);
        Bitmap bitmap = mSourceBitmap;
        Intrinsics.checkNotNull(bitmap);
        float width = -bitmap.getWidth() / 2.0f;
        Bitmap bitmap2 = mSourceBitmap;
        Intrinsics.checkNotNull(bitmap2);
        canvas.translate(width, -bitmap2.getHeight() / 2.0f);
        if (mSourceBitmap != null) {
            canvas.drawBitmap(mSourceBitmap, 0f, 0f, defaultPaint);
        }
        // Layers are rebuilt on every frame while showLongPress is false, so changes to mData or
        // mCustomPaths show on the next invalidate; when it is true, only the source photo is
        // drawn.
        if (!showLongPress) {
            drawPathLayer();
            canvas.drawBitmap(getMCustomPathBitmap(), 0f, 0f, bitmapPaint);
        }
        mViewCamera.restoreTransform(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The camera sees every event first for pan and zoom, then checkEvent2 handles it;
        // returning true claims the whole gesture, so the later events of it keep arriving here.
        this.mViewCamera.onTouchEvent(motionEvent);
        checkEvent2(motionEvent);
        return true;
    }

    /**
     * Stores the list reference itself, so later changes to that list appear on the next draw;
     * invalidate must run on the UI thread, unlike the postInvalidate used by setBottomMargin and
     * updateDataInfo2.
     */
    public final void setCustomPath(ArrayList<MosaicPath> arrayList) {
        LogUtils.d(tag, "setCustomPath() called with: pathList = " + arrayList);
        this.mCustomPaths = arrayList;
        invalidate();
    }
}
