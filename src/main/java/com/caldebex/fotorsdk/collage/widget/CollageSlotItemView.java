/*
 * Draws one collage slot as a photo view cut to any path shape, and lets the user pan, zoom,
 * rotate, flip and filter the photo inside it. setOrgDrawPath takes a path in the parent's
 * coordinates, and updateSlotBounds moves it into local coordinates, sets the view's frame as
 * FrameLayout margins and builds the hit-test regions. onDraw calls drawSlot, which renders the
 * superclass image into an offscreen buffer and composites it onto the slot shape, then adds the
 * mask, ripple and drag-to-swap highlights on top. Touches that start inside the shape go to the
 * superclass gestures, but after a long press the moves go to the listener as screen deltas
 * instead. Edit state (angle, flips, effectsParams) lives beside the ImageInfo, is exported by
 * getSlotItemParam and restored by applySlotParam; setOrgDrawPath must run before the first draw,
 * since onDraw reads drawRect.
 */
package com.caldebex.fotorsdk.collage.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.ImageInfo;
import com.caldebex.fotorsdk.collage.params.CollageSlotItemParam;
import com.caldebex.fotorsdk.collage.utils.EffectsRenderQueue;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.RippleMaskDrawer;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.libcge.CGEImageProcessor;

public class CollageSlotItemView extends FotorImageView implements ICollageViewItem, FotorImageView.FotorImageViewListener, CGEImageProcessor.ResultListener {
    /**
     * Notified from onSingleTap with this view.
     */
    private CollageSlotItemView.OnSlotClickListener slotClickListener;
    /**
     * Dash pattern for the unselected outline. setShowAddIcon replaces it, and drawSlot puts it
     * back on strokePaint at each unselected draw, so the new pattern shows at the next redraw.
     */
    private DashPathEffect dashPathEffect;
    private Bitmap addIconBitmap;
    /**
     * Refilled from drawPath's bounds in onDrawForeground at every draw; the add icon is centred
     * in it.
     */
    private RectF addIconBounds;
    private boolean showAddIcon;
    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Used with DST_OUT in drawSlot to erase a band along the outline of an empty slot.
     */
    private Paint clearStrokePaint;

    private int dashLineColor;
    private int dashLineSelectedColor;
    private int backgroundColor;
    private int selectedBackgroundColor;
    /**
     * Fill colour for a slot in the Target switch state.
     */
    private int targetHighlightColor;
    /**
     * Same value as selectedBackgroundColor; fill for the Source switch state.
     */
    private int highlightColor;

    private float strokeWidth;
    private float clearStrokeWidth;
    /**
     * Sum of the stroke and clear-stroke widths; used for the solid outline drawn over a selected
     * image or a Target slot.
     */
    private float highlightStrokeWidth;
    /**
     * Alpha channel of selectedBackgroundColor, applied to the mask when setShowMask(true) is
     * called.
     */
    private int maskAlphaValue;

    /**
     * When false, an empty slot draws nothing and shows no add icon, and a selected filled slot
     * gets no outline.
     */
    private boolean drawNullSlot = true;
    private boolean selected;
    /**
     * Slot area in parent coordinates, used by containsPoint; drawRegion holds the same shape in
     * this view's local coordinates for touch-down tests.
     */
    private Region orgRegion;
    private Region drawRegion;
    /**
     * Alpha of the overlay drawn over the slot; 0 means no overlay. createSnapshot and
     * applyImageInfo reset it to 0.
     */
    private int maskAlpha;

    /**
     * Overwritten in initSlot with 3dp in pixels; it is the margin between the view frame and the
     * slot path on every side.
     */
    private int padding = 3;
    /**
     * This view's frame in parent coordinates: the path bounds grown by padding on each side.
     */
    private RectF drawRect;
    /**
     * Path in parent coordinates as the caller passed it; drawPath is a copy offset so its bounds
     * start at (padding, padding).
     */
    private Path orgDrawPath;
    private Path drawPath;
    private Paint maskPaint;

    /**
     * Total rotation in degrees, a multiple of 90 kept in [0, 360) by rotate.
     */
    private int imageAngle;
    private boolean flipH;
    private boolean flipV;
    private ImageInfo imageInfo;

    private EffectsParams effectsParams;

    private PaintFlagsDrawFilter drawFilter;

    // offscreen buffer the image is drawn into before being clipped to the slot path
    private Bitmap bufferBitmap;
    private Paint touchSwitchPaint;
    /**
     * padding minus 1dp. For example, at density 2, padding is 6 px and inset is 4 px; the image
     * is kept covering the view up to this distance from each edge.
     */
    private float inset;
    /**
     * Makes the first layout with a drawable reset the image matrix instead of refitting the
     * existing one.
     */
    private boolean firstLayout;
    /**
     * Raw screen coordinates of the last touch, so drag deltas do not depend on this view's own
     * position.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Set by an ACTION_DOWN inside drawRegion and cleared by ACTION_UP; only while it is set are
     * events passed to the superclass.
     */
    private boolean touchDragging;

    /**
     * Kept in sync by rippleListener, so onDraw draws the ripple only while it runs.
     */
    private boolean rippleActive;

    private int slotIndex;
    private int zIndex;

    /**
     * When true, drawSlot hides the photo and draws the empty-slot look in its place.
     */
    private boolean longPressSwitchMode;

    /**
     * Role of the slot in drag-to-swap highlighting: onDraw fills a Source slot with
     * highlightColor and a Target slot with targetHighlightColor plus a solid outline. None shows
     * no overlay and is the only state in which drawSlot draws an empty slot's dashed outline.
     */
    public enum SlotTouchSwitchType {
        Source, Target, None
    }

    private SlotTouchSwitchType touchSwitchType = SlotTouchSwitchType.None;

    private RippleMaskDrawer rippleMaskDrawer;

    private CollageSlotItemView.OnSlotLongPressListener slotLongPressListener;

    /**
     * Mirrors the ripple's start and end into rippleActive and redraws the view for each ripple
     * frame.
     */
    private RippleMaskDrawer.OnRippleDrawListener rippleListener = new RippleMaskDrawer.OnRippleDrawListener() {


        @Override
        public void onRippleDrawStart() {
            rippleActive = true;
        }

        @Override
        public void onRippleDrawEnd() {
            rippleActive = false;
        }

        @Override
        public void notifyInvalidate() {
            invalidate();
        }
    };

    /**
     * The two shorter constructors delegate here, so initSlot runs exactly once for any of them.
     */
    public CollageSlotItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSlot();
    }

    public CollageSlotItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollageSlotItemView(Context context) {
        this(context, null);
    }

    /**
     * Clears only the per-slot edit state; the bitmaps held by imageInfo are left as they are.
     */
    private void resetEffect() {
        effectsParams = null;
        imageAngle = 0;
        flipH = false;
        flipV = false;
    }

    /**
     * Composites the slot without the overlays: the path is filled with the background, and then
     * either the buffered photo is clipped to it, or (with no photo, or in swap mode) the empty
     * look with a dashed outline is drawn. It returns early for an empty slot when drawNullSlot is
     * false, when there is no path and when the view has no size. The stroke colour and dash are
     * set again on each call because onDraw changes them for the Target state.
     */
    private void drawSlot(Canvas canvas) {
        if (!hasSourceBitmap() && !drawNullSlot) {
            return;
        }
        // Set before the path check, so the anti-alias and bitmap-filter flags apply to everything
        // drawn on this canvas afterwards.
        canvas.setDrawFilter(drawFilter);

        if (drawPath == null) {
            return;
        }

        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        fillPaint.setColor(backgroundColor);
        strokePaint.setStrokeWidth(strokeWidth);

        if (selected) {
            strokePaint.setColor(dashLineSelectedColor);
            strokePaint.setPathEffect(null);
        } else {
            strokePaint.setColor(dashLineColor);
            strokePaint.setPathEffect(dashPathEffect);
        }

        if (hasSourceBitmap()) {
            // The buffer is reused across frames, so it is cleared first; otherwise pixels from an
            // earlier image position would remain.
            bufferBitmap.eraseColor(0x00000000);
            // The superclass draws the image with its current matrix into the buffer instead of
            // onto the screen.
            super.onDraw(new Canvas(bufferBitmap));
        }
        // Isolates the compositing, so SRC_ATOP and SRC_IN below act only on pixels drawn in this
        // layer and not on whatever is under the view.
        int canvasCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        fillPaint.setXfermode(null);
        // This fill gives the layer pixels only inside the slot shape, which the SRC_ATOP draws
        // below rely on.
        canvas.drawPath(drawPath, fillPaint);

        if (hasSourceBitmap() && !longPressSwitchMode) {
            // SRC_ATOP keeps the buffered image only where the fill put pixels, so the photo is
            // cut to the path with anti-aliased edges.
            fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(bufferBitmap, 0, 0, fillPaint);
            if (selected && drawNullSlot) {
                // SRC_ATOP again: the wider outline shows only its half inside the path, so the
                // highlight never spills past the slot shape.
                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                strokePaint.setStrokeWidth(highlightStrokeWidth);
                canvas.drawPath(drawPath, strokePaint);
            }
        } else {
            if (touchSwitchType == SlotTouchSwitchType.None) {
                // An inner layer, so the DST_OUT erase below removes only this empty-slot artwork
                // and not the background fill already in the outer layer.
                int c = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

                fillPaint.setXfermode(null);
                canvas.drawPath(drawPath, fillPaint);

                // SRC_IN keeps only the part of the centred stroke that lies over the fill, which
                // is the inner half of the dash.
                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawPath(drawPath, strokePaint);

                // DST_OUT erases fill and dash within half of clearStrokeWidth inside the outline.
                clearStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas.drawPath(drawPath, clearStrokePaint);

                canvas.restoreToCount(c);
            }
        }

        canvas.restoreToCount(canvasCount);
    }

    /**
     * Centres the icon in addIconBounds. For example, bounds 200 wide and an icon 48 wide give aX
     * = left + 76.
     */
    private void drawAddIcon(Canvas canvas) {
        canvas.save();
        float aX = addIconBounds.left + (addIconBounds.width() - addIconBitmap.getWidth()) / 2f;
        float aY = addIconBounds.top + (addIconBounds.height() - addIconBitmap.getHeight()) / 2f;
        canvas.drawBitmap(addIconBitmap, aX, aY, null);
        canvas.restore();
    }

    /**
     * A true vertical negates the x scale and mirrors left-right; a true horizontal negates the y
     * scale and mirrors top-bottom. The bitmap is built with filtering on.
     */
    private Bitmap flipBitmap(Bitmap src, boolean vertical, boolean horizontal) {
        int w = src.getWidth();
        int h = src.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(vertical ? -1f : 1f, horizontal ? -1f : 1f);
        return BitmapUtils.createBitmap(src, 0, 0, w, h, matrix, true);
    }

    /**
     * Sets up the paints, colours and sizes once per instance; every paint field is created here,
     * so drawing works only after it has run.
     */
    private void initSlot() {
        setDoubleClickEnable(false);

        setWillNotDraw(false);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        Resources res = getContext().getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // 3dp rounded to the nearest pixel. For example, density 2.75 gives 8.25 + 0.5, truncated
        // to 8 px, and inset is then 8 − 2.75 = 5.25 px.
        padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics) + .5f);
        inset = padding - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics);

        // Theme attributes take priority; each colour falls back to the library colour resource
        // when the theme does not set it.
        TypedArray a = getContext().obtainStyledAttributes(R.styleable.Theme);
        dashLineColor = a.getColor(R.styleable.Theme_fotorCollageSlotDashLineColor, res.getColor(R.color.fotor_collage_slot_default_stroke));
        dashLineSelectedColor = a.getColor(R.styleable.Theme_fotorCollageSlotDashLineSelectedColor, res.getColor(R.color.fotor_collage_slot_selected_stroke));
        backgroundColor = a.getColor(R.styleable.Theme_fotorCollageSlotBackground, res.getColor(R.color.fotor_collage_slot_default_background));
        selectedBackgroundColor = a.getColor(R.styleable.Theme_fotorCollageSlotBackgroundSelected, res.getColor(R.color.fotor_collage_slot_selected_background));

        targetHighlightColor = a.getColor(R.styleable.Theme_fotorCollageSlotHighlightColor, res.getColor(R.color.fotor_collage_slot_highlight_color));

        a.recycle();

        highlightColor = selectedBackgroundColor;

        orgRegion = new Region();
        drawRegion = new Region();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);

        strokeWidth = res.getDimensionPixelSize(R.dimen.fotor_collage_slot_stroke_width);
        clearStrokeWidth = res.getDimensionPixelSize(R.dimen.fotor_collage_slot_clear_stroke_width);
        // For example, a 2 px stroke and a 4 px clear stroke give a 6 px highlight outline.
        highlightStrokeWidth = strokeWidth + clearStrokeWidth;

        strokePaint = new Paint();
        strokePaint.setColor(dashLineColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // Dashes of 4 stroke widths with gaps of 2 and a phase of 1; a 2 px stroke gives 8 px
        // dashes and 4 px gaps.
        dashPathEffect = new DashPathEffect(new float[]{strokeWidth * 4, strokeWidth * 2}, 1);
        strokePaint.setPathEffect(dashPathEffect);

        clearStrokePaint = new Paint();
        clearStrokePaint.setStyle(Paint.Style.STROKE);
        clearStrokePaint.setStrokeWidth(clearStrokeWidth);

        // No extra edge margin and no upper zoom bound; calcFitScale and zoomTo read these
        // inherited fields.
        edgePadding = 0f;
        maxZoom = Float.MAX_VALUE;
        setIsCanFitMove(true);

        // Adds the anti-alias and bitmap-filter flags to every paint used on a canvas this filter
        // is set on, and clears none.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        setFotorImageViewListener(this);

        showAddIcon = true;
        addIconBounds = new RectF();

        maskAlpha = 0;
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        maskPaint.setStrokeWidth(1f);
        maskPaint.setColor(selectedBackgroundColor);

        maskAlphaValue = Color.alpha(selectedBackgroundColor);

        touchSwitchPaint = new Paint();
        touchSwitchPaint.setAntiAlias(true);
        touchSwitchPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        touchSwitchPaint.setStrokeWidth(1f);
        touchSwitchPaint.setColor(highlightColor);

        firstLayout = true;

        rippleMaskDrawer = new RippleMaskDrawer();
        rippleMaskDrawer.setListener(rippleListener);

        // Decoded once here and reused by every drawAddIcon call.
        addIconBitmap = BitmapFactory.decodeResource(res, R.drawable.fotor_collage_canvas_item_icon_add);
    }

    /**
     * Rotates by angle degrees through a matrix, with filtering on; rotate passes only +90 or −90.
     */
    private Bitmap rotateBitmap(Bitmap src, int angle) {
        int w = src.getWidth();
        int h = src.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return BitmapUtils.createBitmap(src, 0, 0, w, h, matrix, true);
    }

    /**
     * Starts a ripple at the tap point in local coordinates, shaped by drawPath; it does nothing
     * without a path or a size.
     */
    private void startRippleAt(float x, float y) {
        if (drawPath == null) {
            return;
        }

        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        rippleMaskDrawer.startAnimal(x, y, drawPath);
    }

    /**
     * Moves the slot path into local coordinates and places the view. For example, path bounds
     * (100,50)-(300,250) with padding 6 give drawPath bounds (6,6)-(206,206), and drawRect
     * (94,44)-(306,256). The view is then 212×212 at margins 94,44, so the local point (6,6) lies
     * at the parent point (100,50). Each Region is clipped to its path's bounds, truncated to
     * whole pixels.
     */
    private void updateSlotBounds() {
        if (orgDrawPath == null) {
            return;
        }
        RectF orgSlotBounds = new RectF();
        orgDrawPath.computeBounds(orgSlotBounds, true);

        orgRegion.setPath(orgDrawPath, new Region((int) orgSlotBounds.left, (int) orgSlotBounds.top, (int) orgSlotBounds.right, (int) orgSlotBounds.bottom));

        drawPath = new Path();
        orgDrawPath.offset(-orgSlotBounds.left + padding, -orgSlotBounds.top + padding, drawPath);

        RectF slotBounds = new RectF();
        drawPath.computeBounds(slotBounds, true);

        drawRegion.setPath(drawPath, new Region((int) slotBounds.left, (int) slotBounds.top, (int) slotBounds.right, (int) slotBounds.bottom));

        drawRect = new RectF();
        drawRect.left = orgSlotBounds.left - padding;
        drawRect.top = orgSlotBounds.top - padding;
        drawRect.right = drawRect.left + orgSlotBounds.width() + padding * 2;
        drawRect.bottom = drawRect.top + orgSlotBounds.height() + padding * 2;

        // Width, height and margins are truncated to ints; onDraw shifts by the lost fraction of
        // left and top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) drawRect.width(), (int) drawRect.height());
        params.leftMargin = (int) drawRect.left;
        params.topMargin = (int) drawRect.top;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        setLayoutParams(params);
        invalidate();
    }

    /**
     * Refits after a size change while keeping the user's zoom when it still covers the view. For
     * example, baseScale 1.5 and a current scale of 1.2 post a 1.25 scale; a scale at or above
     * baseScale is left alone. Either way the translation is then re-clamped.
     */
    private void fitToSlot() {
        float scale = getScale();
        updateZoomLimits();
        if (baseScale > scale) {
            float s = baseScale / scale;
            suppMatrix.postScale(s, s);
        }
        fixTranslation(baseScale);
    }

    /**
     * The preview bitmap carries any effect result, so it is preferred over the unedited source.
     */
    private void refreshPreview(boolean regenerate) {
        if (imageInfo.getPreviewBitmap() != null) {
            replaceImageBitmap(imageInfo.getPreviewBitmap(), regenerate);
        } else {
            replaceImageBitmap(imageInfo.getSourceBitmap(), regenerate);
        }
    }

    @Override
    public void onSingleTap(FotorImageView v) {
        if (slotClickListener != null) {
            slotClickListener.onSlotClick(this);
        }
    }

    @Override
    public void onDoubleTap(FotorImageView v) {

    }

    @Override
    public void onLongPressEnd(FotorImageView v) {
        if (slotLongPressListener != null) {
            slotLongPressListener.onSlotLongPressEnd(this);
        }
    }

    @Override
    public void onLongPressStart(FotorImageView v) {
        if (slotLongPressListener != null) {
            slotLongPressListener.onSlotLongPressStart(this);
        }
    }

    public interface OnSlotClickListener {
        void onSlotClick(CollageSlotItemView view);
    }

    public interface OnSlotLongPressListener {
        void onSlotDrag(CollageSlotItemView view, float startX, float startY, float diffX, float diffY);

        void onSlotLongPressStart(CollageSlotItemView view);

        void onSlotLongPressEnd(CollageSlotItemView view);
    }

    /**
     * Starts the ripple after the superclass has handled the tap.
     */
    @Override
    protected void onSingleTapAt(float x, float y) {
        super.onSingleTapAt(x, y);
        startRippleAt(x, y);
    }

    /**
     * Clamps to [minZoom, maxZoom] and applies the ratio to the current scale around the focus
     * point. For example, a target of 3 at a current scale of 2 posts a scale of 1.5. The image is
     * then clamped to the slot.
     */
    @Override
    public void zoomTo(float scale, float scaleX, float scaleY) {
        if (scale > maxZoom) {
            scale = maxZoom;
        } else if (scale < minZoom) {
            scale = minZoom;
        }

        float curScale = scale / getScale();
        suppMatrix.postScale(curScale, curScale, scaleX, scaleY);
        setImageMatrix(getImageViewMatrix());
        fixTranslation(baseScale);
    }

    /**
     * Computes a pan that keeps the image covering the view up to inset on each axis. At or above
     * min it uses the real image rect: if the top edge is below inset it moves up to inset, or
     * else if the bottom edge is above viewHeight − inset it moves down. Below min it applies the
     * same checks to an image of the size it would have at min, centred on the current centre;
     * both checks run there, and the second one wins. For example, viewHeight 400, inset 4 and a
     * rect from 10 to 410 give deltaY −6.
     */
    protected void fixTranslation(float min) {
        Drawable d = getDrawable();
        if (d == null)
            return;

        RectF displayRect = getBitmapRect(suppMatrix);
        float rectHeight = displayRect.height();
        float rectWidth = displayRect.width();

        float deltaX = 0, deltaY = 0;
        float centerX = displayRect.left + rectWidth / 2;
        float centerY = displayRect.top + rectHeight / 2;

        // The image size at scale min, used only when the current scale is below min.
        float intrinsicWidth = d.getIntrinsicWidth() * min;
        float intrinsicHeight = d.getIntrinsicHeight() * min;

        if (getScale() < min) {
            float top = centerY - intrinsicHeight / 2;
            if (top > inset) {
                deltaY = -top + inset;
            }
            float bottom = top + intrinsicHeight;
            if (bottom < viewHeight - inset) {
                deltaY = viewHeight - inset - bottom;
            }
        } else {
            if (displayRect.top > inset) {
                deltaY = -displayRect.top + inset;
            } else if (displayRect.bottom < viewHeight - inset) {
                deltaY = viewHeight - inset - displayRect.bottom;
            }
        }

        if (getScale() < min) {
            float left = centerX - intrinsicWidth / 2;
            if (left > inset) {
                deltaX = -left + inset;
            }

            float right = left + intrinsicWidth;
            if (right < viewWidth - inset) {
                deltaX = viewWidth - inset - right;
            }
        } else {
            if (displayRect.left > inset) {
                deltaX = -displayRect.left + inset;
            } else if (displayRect.right < viewWidth - inset) {
                deltaX = viewWidth - inset - displayRect.right;
            }
        }
        panBy(deltaX, deltaY);
    }

    /**
     * Records the effect on imageInfo and queues a render for this slot, tagged with the slot
     * index. The first effect makes a preview copy of the source, so the render has a separate
     * preview beside the unedited source. effectsParams is reused across calls and only its
     * script, pack and id are replaced. This view is the result listener, so onResult reloads the
     * preview when the render finishes.
     */
    public void applyEffect(EffectInfo effectinfo, PackDataSource.AssetSource pack, EffectsRenderQueue renderQueue) {
        if (imageInfo == null) {
            return;
        }

        imageInfo.setEffectInfo(effectinfo);

        if (imageInfo.getPreviewBitmap() == null) {
            Bitmap source = imageInfo.getSourceBitmap();
            Bitmap preview = BitmapUtils.copy(source, source.getConfig());
            imageInfo.setPreviewBitmap(preview);
        }

        if (effectsParams == null) {
            effectsParams = new EffectsParams();
        }

        effectsParams.setEffectScript(effectinfo.getEffectScript());
        effectsParams.setFeaturePack(pack.getFeaturePack());
        effectsParams.setId(effectinfo.getId());
        Bitmap source = imageInfo.getSourceBitmap();
        Bitmap preview = imageInfo.getPreviewBitmap();
        String tag = String.valueOf(slotIndex);
        renderQueue.enqueue(tag, effectsParams, this, source, preview, pack);
    }

    /**
     * Cover fit: the larger of the two axis ratios, so the image fills the area inside inset on
     * both axes. For example, a 212×212 view with inset 4 and a 1000×500 image gives max(0.204,
     * 0.408) = 0.408; the height then fits 204 px and the 408 px width overflows and can be
     * panned. With no drawable it returns 1.
     */
    protected float calcFitScale() {
        float scale = 1.0f;
        Drawable d = getDrawable();
        if (d == null) {
            return scale;
        }
        return Math.max((viewWidth - edgePadding - inset * 2) / d.getIntrinsicWidth(), (viewHeight - edgePadding - inset * 2) / d.getIntrinsicHeight());
    }

    /**
     * A true orientation mirrors the bitmaps top-bottom and a false one left-right, and both
     * source and preview are replaced by the mirrored copies.
     */
    public void flip(boolean orientation) {
        if (imageInfo == null) {
            return;
        }

        // At 90 or 270 degrees the flag toggled is swapped, since the mirror is applied to the
        // already-rotated bitmap, whose axes are exchanged relative to the unrotated image.
        if (imageAngle == 90 || imageAngle == 270) {
            if (orientation) {
                flipH = !flipH;
            } else {
                flipV = !flipV;
            }
        } else {
            if (orientation) {
                flipV = !flipV;
            } else {
                flipH = !flipH;
            }
        }

        Bitmap source = imageInfo.getSourceBitmap();
        Bitmap preview = imageInfo.getPreviewBitmap();

        if (source != null) {
            Bitmap temp = flipBitmap(source, !orientation, orientation);
            // Keeps the stored bitmaps in ARGB_8888 even if the mirrored copy came back in another
            // config.
            if (temp.getConfig() != Bitmap.Config.ARGB_8888) {
                temp = BitmapUtils.copy(temp, Bitmap.Config.ARGB_8888);
            }
            imageInfo.setSourceBitmap(temp);
        }

        if (preview != null) {
            Bitmap temp = flipBitmap(preview, !orientation, orientation);
            if (temp.getConfig() != Bitmap.Config.ARGB_8888) {
                temp = BitmapUtils.copy(temp, Bitmap.Config.ARGB_8888);
            }
            imageInfo.setPreviewBitmap(temp);
        }

        refreshPreview(false);
    }

    /**
     * Rotates both the source and the preview by 90 degrees and keeps imageAngle in [0, 360). For
     * example, 270 + 90 = 360 becomes 0, and 0 − 90 = −90 becomes 270.
     */
    public void rotate(boolean cW) {
        if (imageInfo == null) {
            return;
        }

        int angle = cW ? 90 : -90;
        imageAngle += angle;

        if (imageAngle >= 360) {
            imageAngle -= 360;
        }

        if (imageAngle < 0) {
            imageAngle += 360;
        }

        Bitmap source = imageInfo.getSourceBitmap();
        Bitmap preview = imageInfo.getPreviewBitmap();

        if (source != null) {
            Bitmap temp = rotateBitmap(source, angle);
            if (temp.getConfig() != Bitmap.Config.ARGB_8888) {
                temp = BitmapUtils.copy(temp, Bitmap.Config.ARGB_8888);
            }
            imageInfo.setSourceBitmap(temp);
        }

        if (preview != null) {
            Bitmap temp = rotateBitmap(preview, angle);
            if (temp.getConfig() != Bitmap.Config.ARGB_8888) {
                temp = BitmapUtils.copy(temp, Bitmap.Config.ARGB_8888);
            }
            imageInfo.setPreviewBitmap(temp);
        }

        refreshPreview(true);
    }

    /**
     * Renders only drawSlot's output, so the snapshot has no mask, ripple, switch highlight or add
     * icon. For example, zoom 2 on a 212×212 view gives a 424×424 bitmap. It also sets maskAlpha
     * to 0, which hides the mask on screen as well.
     */
    public Bitmap createSnapshot(float zoom) {
        maskAlpha = 0;
        Bitmap bitmap = BitmapUtils.createBitmap((int) (getWidth() * zoom), (int) (getHeight() * zoom), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        canvas.scale(zoom, zoom);
        drawSlot(canvas);
        canvas.restore();
        return bitmap;
    }

    public boolean hasSourceBitmap() {
        return imageInfo != null && imageInfo.getSourceBitmap() != null;
    }

    /**
     * Tests in parent coordinates, truncated to whole pixels.
     */
    public boolean containsPoint(float x, float y) {
        return orgRegion.contains((int) x, (int) y);
    }

    /**
     * Setting the same instance only redraws. A different object with the same image id keeps the
     * edit state. When retainEffect is false, it also takes over the current picture, preview,
     * source and thumbnail, and only redraws, because the displayed bitmaps stay the same. A
     * different image with retainEffect false clears the edit state. With retainEffect true, the
     * angle, flips and effects set by the caller are kept and the bitmap is loaded.
     */
    public void applyImageInfo(ImageInfo info, boolean retainEffect) {
        maskAlpha = 0;
        if (info == imageInfo) {
            invalidate();
            return;
        }

        boolean includeEffect = false;
        if (imageInfo != null && info != null && imageInfo.getImageId() == info.getImageId()) {
            includeEffect = true;
        }

        if (!retainEffect && includeEffect && imageInfo != null && info != null) {
            info.setPicture(imageInfo.getPicture());
            info.setPreviewBitmap(imageInfo.getPreviewBitmap());
            info.setSourceBitmap(imageInfo.getSourceBitmap());
            info.setThumbnail(imageInfo.getThumbnail());
        }

        if (!retainEffect && !includeEffect) {
            resetEffect();
        }

        imageInfo = info;

        if (imageInfo != null) {
            if (includeEffect && !retainEffect) {
                invalidate();
            } else if (imageInfo.getPreviewBitmap() != null) {
                setImageBitmap(imageInfo.getPreviewBitmap());
            } else {
                setImageBitmap(imageInfo.getSourceBitmap());
            }
        } else {
            setImageBitmap(null);
        }
    }

    /**
     * 0 stands for "no effect", both for an empty slot and for an image without an effect.
     */
    public int getCurrentEffectId() {
        if (imageInfo == null || imageInfo.getEffectInfo() == null) {
            return 0;
        }
        return imageInfo.getEffectInfo().getId();
    }

    @Override
    public ICollageViewItem.CollageDrawItemType getDrawItemType() {
        return ICollageViewItem.CollageDrawItemType.SLOT;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public Path getOrgDrawPath() {
        return orgDrawPath;
    }

    public Region getOrgRegion() {
        return orgRegion;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    /**
     * Returns null for an empty slot. Thumbnail size comes from the current source bitmap, which
     * is already rotated and flipped.
     */
    public CollageSlotItemParam getSlotItemParam() {
        if (hasSourceBitmap()) {
            CollageSlotItemParam param = new CollageSlotItemParam();
            param.setEffectParams(effectsParams);
            param.setPicture(imageInfo.getPicture());
            param.setImageAngle(imageAngle);
            param.setFlipH(flipH);
            param.setFlipV(flipV);
            param.setSlotIndex(slotIndex);
            param.setZIndex(zIndex);
            // the user's zoom over the cover fit, as the full-size painter applies it
            param.setUserScale(getScale() / baseScale);

            int w = imageInfo.getSourceBitmap().getWidth();
            int h = imageInfo.getSourceBitmap().getHeight();
            param.setThumbnailWidth(w);
            param.setThumbnailHeight(h);

            RectF displayRect = getBitmapRect(suppMatrix);

            if (displayRect != null) {
                // The view centre as a fraction of the image rect. For example, a 212-wide view
                // with the rect at left −50 and 400 wide gives (106 + 50) / 400 = 0.39.
                float centerX = CollageSlotItemView.this.getWidth() / 2f - displayRect.left;
                float centerY = CollageSlotItemView.this.getHeight() / 2f - displayRect.top;
                param.setDisplayCenterX(centerX / displayRect.width());
                param.setDisplayCenterY(centerY / displayRect.height());
            }
            return param;
        }
        return null;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }

    /**
     * Long press fires 300 ms minus delayTime after scheduling; for example, a delayTime of 100
     * fires after 200 ms. longPressed is cleared for the new gesture, and the runnable is created
     * once and reused.
     */
    @Override
    protected void scheduleLongPress(long delayTime) {
        if (isLongPressEnabled()) {
            longPressed = false;
            if (longPressRunnable == null) {
                longPressRunnable = new FotorImageView.LongPressRunnable();
            }
            handler.postDelayed(longPressRunnable, 300 - delayTime);
        }
    }

    public void setSlotSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * The minimum zoom is half the cover scale, so the image can shrink below cover while zooming;
     * fixTranslation then centres it using the size it has at cover.
     */
    @Override
    public void updateZoomLimits() {
        baseScale = calcFitScale();
        minZoom = baseScale / 2;
    }

    /**
     * Restores a slot from saved params. The effect is rebuilt into a fresh EffectsParams through
     * setFrom rather than by keeping the param's own instance. retainEffect true keeps
     * applyImageInfo from resetting the restored state. A null param clears both the edit state
     * and the image.
     */
    public void applySlotParam(CollageSlotItemParam param, ImageInfo imageInfo) {
        if (param != null) {
            effectsParams = null;
            if (param.getEffectParams() != null) {
                effectsParams = new EffectsParams();
                effectsParams.setFrom(param.getEffectParams());
            }
            imageAngle = param.getImageAngle();
            flipH = param.isFlipH();
            flipV = param.isFlipV();
            applyImageInfo(imageInfo, true);
        } else {
            resetEffect();
            applyImageInfo(null, true);
        }
    }

    /**
     * A long press also counts as a tap, so it starts a ripple at the press point.
     */
    @Override
    protected void onLongPressAt(float startX, float startY) {
        onSingleTapAt(startX, startY);
    }

    /**
     * Must be called before the first draw, because onDraw reads drawRect, which is set only by
     * updateSlotBounds.
     */
    public void setOrgDrawPath(Path orgDrawPath) {
        this.orgDrawPath = orgDrawPath;
        updateSlotBounds();
    }

    /**
     * Draws in layers: the slot, then the mask, the ripple and the switch highlight, each on top
     * of the one before. The canvas is first shifted by the fractional part of drawRect's left and
     * top, which the int layout margins drop. For example, a left of 94.6 becomes margin 94 plus a
     * 0.6 px shift.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        float dx = drawRect.left;
        float dy = drawRect.top;
        int bx = (int) dx;
        int by = (int) dy;
        canvas.translate(dx - bx, dy - by);

        drawSlot(canvas);

        if (drawPath != null) {
            if (getWidth() > 0 && getHeight() > 0) {
                if (maskAlpha > 0) {
                    maskPaint.setAlpha(maskAlpha);
                    canvas.drawPath(drawPath, maskPaint);
                }
            }
        }

        if (rippleActive) {
            rippleMaskDrawer.draw(canvas);
        }

        if (touchSwitchType != SlotTouchSwitchType.None) {
            if (touchSwitchType == SlotTouchSwitchType.Source) {
                touchSwitchPaint.setColor(highlightColor);
            } else if (touchSwitchType == SlotTouchSwitchType.Target) {
                touchSwitchPaint.setColor(targetHighlightColor);
                // These strokePaint changes last until drawSlot sets them again on the next frame.
                strokePaint.setColor(dashLineSelectedColor);
                strokePaint.setPathEffect(null);
            }
            canvas.drawPath(drawPath, touchSwitchPaint);
            if (touchSwitchType == SlotTouchSwitchType.Target) {
                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                strokePaint.setStrokeWidth(highlightStrokeWidth);
                canvas.drawPath(drawPath, strokePaint);
            }
        }

        canvas.restore();
    }

    /**
     * Draws the add icon over an empty slot only when drawNullSlot and showAddIcon are both set;
     * its bounds are recomputed from drawPath at each draw.
     */
    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (!hasSourceBitmap() && drawNullSlot) {
            drawPath.computeBounds(addIconBounds, false);

            if (showAddIcon) {
                drawAddIcon(canvas);
            }
        }
    }

    /**
     * Stores the size and centre used by the fit and clamp code. The first layout that has a
     * drawable resets its matrix; later size changes refit the existing one with fitToSlot.
     * firstLayout is cleared only once a drawable is present, so an image set later still gets a
     * reset. The layout listener runs only when the bounds changed.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            viewWidth = right - left;
            viewHeight = bottom - top;
            center.x = viewWidth / 2.0f;
            center.y = viewHeight / 2.0f;
        }

        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (changed) {
                if (firstLayout) {
                    resetDrawableMatrix(drawable);
                } else {
                    fitToSlot();
                }
                setImageMatrix(getImageViewMatrix());
            }
            firstLayout = false;
        }
        if (changed) {
            if (layoutListener != null) {
                layoutListener.onLayoutChanged();
            }
        }
    }

    /**
     * The buffer matches the view size; at a zero size the old buffer is kept.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            bufferBitmap = BitmapUtils.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * A down outside the slot shape returns false and is not consumed, so touches on the parts of
     * the rectangular frame outside the shape can reach views below. After a long press, moves go
     * to the listener as screen-space deltas and are not passed on, so the photo does not pan
     * while it is dragged. Other actions are passed to the superclass only during a touch that
     * started inside the shape.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        float rawX = e.getRawX();
        float rawY = e.getRawY();

        int action = e.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            default:
                if (touchDragging) {
                    return super.onTouchEvent(e);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchX = rawX;
                lastTouchY = rawY;
                if (drawRegion.contains((int) x, (int) y)) {
                    touchDragging = true;
                    return super.onTouchEvent(e);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchDragging) {
                    touchDragging = false;
                    return super.onTouchEvent(e);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (longPressed && touchDragging) {
                    float diffX = rawX - lastTouchX;
                    float diffY = rawY - lastTouchY;
                    lastTouchX = rawX;
                    lastTouchY = rawY;
                    if (slotLongPressListener != null) {
                        slotLongPressListener.onSlotDrag(this, rawX, rawY, diffX, diffY);
                    }
                } else if (touchDragging) {
                    return super.onTouchEvent(e);
                }
        }

        return false;
    }

    /**
     * Ignores the bitmap passed in and reloads the preview from imageInfo.
     */
    @Override
    public void onResult(Bitmap bitmap) {
        refreshPreview(false);
    }

    public void setIsDrawNullSlot(boolean drawNullSlot) {
        this.drawNullSlot = drawNullSlot;
        invalidate();
    }

    public void setIsLongPressedSwitchMode(boolean selected) {
        this.longPressSwitchMode = selected;
        invalidate();
    }

    public void setOnSlotClickListener(CollageSlotItemView.OnSlotClickListener clickListener) {
        this.slotClickListener = clickListener;
    }

    public void setOnSlotLongPressListener(CollageSlotItemView.OnSlotLongPressListener longPressListener) {
        this.slotLongPressListener = longPressListener;
    }

    /**
     * With the icon hidden, a denser dash is used: 2 stroke widths on and 1 off. This does not
     * redraw; the dash changes at the next unselected drawSlot.
     */
    public void setShowAddIcon(boolean show) {
        this.showAddIcon = show;

        if (showAddIcon) {
            dashPathEffect = new DashPathEffect(new float[]{strokeWidth * 4, strokeWidth * 2}, 1);
        } else {
            dashPathEffect = new DashPathEffect(new float[]{strokeWidth * 2, strokeWidth * 1}, 1);
        }
    }

    /**
     * Redraws only if the alpha actually changes.
     */
    public void setShowMask(boolean mask) {
        int ori = maskAlpha;
        if (mask) {
            maskAlpha = maskAlphaValue;
        } else {
            maskAlpha = 0;
        }
        if (ori != maskAlpha) {
            invalidate();
        }
    }

    /**
     * retainEffect false: a new image clears the edits, and the same image id keeps its edited
     * bitmaps.
     */
    public void setSlotImage(ImageInfo im) {
        applyImageInfo(im, false);
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    /**
     * Redraws only when the type changes.
     */
    public void setTouchSwitchType(SlotTouchSwitchType switchType) {
        boolean change = touchSwitchType != switchType;
        this.touchSwitchType = switchType;
        if (change) {
            invalidate();
        }
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Animated version of the edge clamp, using the matrix translation (indices 2 and 5) and the
     * current scale. Each edge that leaves a gap wider than inset gets its own 200 ms scroll. For
     * example, viewWidth 212, inset 4, left −300 and an image 408 wide leave the right edge at
     * 108; finalXOffset is 212 − 4 − 108 = 100, so it scrolls 100 px right.
     */
    @Override
    public void adjustBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        float deltaX = 0, deltaY = 0;

        float finalLeft = getMatrixValue(suppMatrix, 2);
        float finalTop = getMatrixValue(suppMatrix, 5);

        // Check if the image needs to be translated
        float finalXOffset = viewWidth - inset - (finalLeft + d.getIntrinsicWidth() * getScale());
        float finalYOffset = viewHeight - inset - (finalTop + d.getIntrinsicHeight() * getScale());

        if (finalLeft > inset) {
            deltaX = -finalLeft + inset;
            animateScrollX(deltaX, 200);
        }

        if (finalTop > inset) {
            deltaY = -finalTop + inset;
            animateScrollY(deltaY, 200);
        }

        if (finalXOffset > 0) {
            deltaX = finalXOffset;
            animateScrollX(deltaX, 200);
        }

        if (finalYOffset > 0) {
            deltaY = finalYOffset;
            animateScrollY(deltaY, 200);
        }
    }
}
