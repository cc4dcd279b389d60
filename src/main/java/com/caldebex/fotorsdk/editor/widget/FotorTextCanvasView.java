/*
 * Shows text stickers over a picture and switches its drawing and touch handling on canvasState.
 * In text-editing state it draws and hit-tests live TextStickerView items held in textItems, and
 * the list order is also the draw order; in every other state it paints textBitmap through
 * bitmapMatrix. Sticker callbacks arrive through the BaseItem.OnItemChangeListener methods and are
 * passed on to a TextItemListener and a TextCanvasListener. baseMatrix is the committed transform,
 * originalMatrix and maxMatrix are the fitted and doubled-scale transforms built from it, and
 * bitmapMatrix is what gets drawn. A capture method fills startValues and endValues, and
 * interpolateMatrix then animates between them.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.text.CurveGridDrawer;
import com.caldebex.fotorsdk.editor.feature.text.TextItem;
import com.caldebex.fotorsdk.editor.feature.text.TextItemModel;
import com.caldebex.fotorsdk.editor.feature.text.TextStickerView;
import com.caldebex.fotorsdk.entity.TypefaceInfo;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FotorTextCanvasView extends View implements
        BaseItem.OnItemChangeListener,
        StickerTouchCallback {
    private static final String logTag = FotorTextCanvasView.class.getSimpleName();
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory
            .createLogger(logTag, FotorLoggerFactory.LoggerType.CONSOLE);
    private Context context;
    private LinkedList<TextStickerView> textItems;
    private TextItemListener itemListener;
    /**
     * Written only in onItemSelected, which compares it with the new current item to decide
     * whether onItemChanged fires.
     */
    private TextStickerView previousItem = null;
    private TextStickerView currentItem = null;
    private GestureDetector gestureDetector;
    private float itemSpacing;
    /**
     * While true, onTouchEvent consumes every event without passing it to any sticker;
     * startAnimation sets it and endAnimation clears it.
     */
    private boolean locked = false;
    private boolean animating = false;
    /**
     * Keeps onItemDragStarted to one call per gesture; onItemSelected resets it.
     */
    private boolean dragging;
    private BaseItem.Tween animation;
    private PaintFlagsDrawFilter drawFilter;
    private Bitmap textBitmap;
    private Paint bitmapPaint;
    /**
     * bitmapMatrix is the drawn transform. baseMatrix is its committed value, originalMatrix the
     * fitted pose, maxMatrix that pose at twice the scale, and scrollMatrix the target of a scroll
     * animation.
     */
    private Matrix bitmapMatrix, baseMatrix, originalMatrix, maxMatrix, scrollMatrix;
    /**
     * The picture's bounds in view coordinates; addTextItem and fitItemsToPic read it, so
     * setPicParam must be called before either.
     */
    private RectF picRect;
    private CurveGridDrawer netRenderer;
    private boolean showNetView;
    /**
     * Both hold nine Matrix entries; one of the capture methods fills them before
     * interpolateMatrix blends them.
     */
    private final float[] startValues = new float[9];
    private final float[] endValues = new float[9];
    /**
     * The x and y scale entries of originalMatrix, recorded by setTextBitmapMatrix; limitScale
     * bounds its zoom range by the smaller of the two.
     */
    private float baseScaleX, baseScaleY;
    /**
     * Either STATE_BASE_PIC or STATE_TEXT_EDITING; onDraw, onTouchEvent and isTouchable all branch
     * on it.
     */
    private int canvasState = STATE_BASE_PIC;
    private float pivotX, pivotY;
    private int lastOperation;
    private TextCanvasListener textCanvasListener;

    public FotorTextCanvasView(Context context) {
        this(context, null);
    }

    public FotorTextCanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FotorTextCanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("NewApi")
    private void initView(Context context) {
        this.context = context;
        // Turns on anti-aliasing and bitmap filtering for every canvas this filter is set on.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        textItems = new LinkedList<TextStickerView>();
        // Diagonal step between stacked new stickers in addTextItem, in pixels.
        itemSpacing = this.context.getResources().getDimensionPixelOffset(R.dimen.fotor_design_margin_low);
        baseMatrix = new Matrix();
        originalMatrix = new Matrix();
        bitmapMatrix = new Matrix();
        maxMatrix = new Matrix();
        scrollMatrix = new Matrix();
        bitmapPaint = new Paint();
        // A View skips onDraw by default unless this flag is cleared.
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(this.context, gestureListener);
        netRenderer = new CurveGridDrawer(context);
    }

    /**
     * Runs from onDraw only. On each frame it sets the current sticker's rotation from the tween
     * at the current animation time and invalidates again until the tween finishes. A missing item
     * or tween ends the animation at once, which also unlocks touch.
     */
    private void updateAnimation() {
        if (animating) {
            TextStickerView currentItem = this.currentItem;
            if (currentItem != null && this.animation != null) {
                float rotation = this.animation.getValue(AnimationUtils.currentAnimationTimeMillis());
                currentItem.setRotation(rotation);
                if (!this.animation.isFinished()) {
                    this.invalidate();
                } else {
                    this.endAnimation();
                }
            } else {
                this.endAnimation();
            }
        }
    }

    /**
     * Blends each matrix entry linearly, so 0 gives startValues and 1 gives endValues; a scale
     * entry going from 1 to 2 at progress 0.25 becomes 1.25. One of the capture methods must run
     * first.
     */
    public void interpolateMatrix(float progress) {
        float[] newValues = new float[9];
        for (int i = 0; i < 9; i++) {
            newValues[i] = startValues[i] + (endValues[i] - startValues[i]) * progress;
        }
        bitmapMatrix.setValues(newValues);
        invalidate();
    }

    /**
     * Moves the scroll target that captureScrollRange set up and stores it as the end state, so
     * interpolateMatrix then runs from the current transform to the scrolled one.
     */
    public void prepareScrollEnd(float distanceX, float distanceY) {
        scrollMatrix.postTranslate(distanceX, distanceY);
        scrollMatrix.getValues(endValues);
    }

    /**
     * Applies a zoom of scaleFactor around the point (scaleX, scaleY), bounded by half to twice
     * the smaller base scale. With a base scale of 0.8 the bounds are 0.4 and 1.6, so a result of
     * 1.2 is written to bitmapMatrix. Only values[0] is tested, so uniform scaling is assumed.
     */
    public void limitScale(float scaleFactor, float scaleX, float scaleY) {
        logger.d("limitMatrix factor ： " + scaleFactor);
        Matrix temp = new Matrix(bitmapMatrix);
        temp.postScale(scaleFactor, scaleFactor, scaleX, scaleY);
        float[] values = new float[9];
        temp.getValues(values);
        float base = Math.min(baseScaleX, baseScaleY);
        if (values[0] < base * 0.5f) {
            values[0] = base * 0.5f;
            values[4] = base * 0.5f;
        } else if (values[0] > base * 2f) {
            values[0] = base * 2f;
            values[4] = base * 2f;
        } else {
            bitmapMatrix.setValues(values);
        }
        logger.d("limit Matrix : " + bitmapMatrix.toString());
        invalidate();
    }

    /**
     * Builds the three transforms from baseMatrix: scale about the pivot, then translate. From an
     * identity base, with scale 0.5, pivot (100,100) and translation (10,0), the translation
     * becomes (60,50); maxMatrix uses scale 1.0 and gets (10,0). setPivot must be called first.
     */
    public void setTextBitmapMatrix(float scaleX, float scaleY, float trX, float trY) {
        logger.d("setTextBitmapMatrix , transX : " + trX + " , transY : " + trY + " , xScale : " + scaleX + " , yScale : " + scaleY);
        Matrix m = new Matrix();
        m.set(baseMatrix);
        m.postScale(scaleX, scaleY, pivotX, pivotY);
        m.postTranslate(trX, trY);
        bitmapMatrix.set(m);
        logger.d("setTextBitmapMatrix , mBitmapMatrix : " + bitmapMatrix.toString());
        Matrix m2 = new Matrix();
        m2.set(baseMatrix);
        m2.postScale(scaleX, scaleY, pivotX, pivotY);
        m2.postTranslate(trX, trY);
        originalMatrix.set(m2);
        logger.d("setTextBitmapMatrix , mOriMatrix : " + originalMatrix.toString());
        Matrix m3 = new Matrix();
        m3.set(baseMatrix);
        m3.postScale(scaleX * 2f, scaleY * 2f, pivotX, pivotY);
        m3.postTranslate(trX, trY);
        maxMatrix.set(m3);
        logger.d("setTextBitmapMatrix , mMaxMatrix : " + maxMatrix.toString());
        // Base scales come from originalMatrix, so with a non-identity baseMatrix they include its
        // scale as well.
        float[] matrix = new float[9];
        originalMatrix.getValues(matrix);
        baseScaleX = matrix[0];
        baseScaleY = matrix[4];
        invalidate();
    }

    /**
     * Canvas cannot draw into an immutable bitmap, so such a source is first replaced by a copy
     * from BitmapUtils. Each sticker not flagged selected then draws its preview in list order, so
     * later stickers cover earlier ones.
     */
    public void drawItemsOnBitmap(Bitmap sourceBitmap) {
        Bitmap overlay = sourceBitmap;
        if (!overlay.isMutable()) {
            overlay = BitmapUtils.createBitmap(sourceBitmap);
        }
        Canvas canvas = new Canvas(overlay);
        canvas.setDrawFilter(drawFilter);
        for (TextStickerView itemView : textItems) {
            if (!itemView.selected) {
                itemView.drawPreview(canvas);
            }
        }
    }

    /**
     * Keeps each sticker's unscaled offset from the picture centre and scales it by the smaller
     * size ratio, clamped to the sticker's own limits. Old rect (0,0,200,100) with a sticker at
     * (120,60) gives an offset of (20,10); new rect (0,0,400,300) gives ratios 2 and 3, so scale 2
     * and position (220,160).
     */
    public void fitItemsToPic(RectF newRect) {
        RectF oldRect = new RectF(picRect);
        for (TextStickerView stickerView : textItems) {
            TextItemModel item = stickerView.getModel();
            float dx = item.getPositionX() - (oldRect.left + oldRect.width() * 0.5f);
            float dy = item.getPositionY() - (oldRect.top + oldRect.height() * 0.5f);
            float widthRatio = newRect.width() / oldRect.width();
            float heightRatio = newRect.height() / oldRect.height();
            float scale = widthRatio < heightRatio ? widthRatio : heightRatio;
            item.setPositionX(newRect.left + newRect.width() * 0.5f + dx);
            item.setPositionY(newRect.top + newRect.height() * 0.5f + dy);
            float minscale = stickerView.getMinScale();
            float maxscale = stickerView.getMaxScale();
            float currentscale = item.getScale() * scale;
            if (currentscale < minscale) {
                currentscale = minscale;
            }
            if (currentscale > maxscale) {
                currentscale = maxscale;
            }
            item.setScale(currentscale);
        }
        // picRect is replaced only after the loop, because every item's offset is measured from
        // the old centre.
        setPicParam(newRect);
        this.invalidate();
    }

    /**
     * Places a new sticker at the picture centre, or at the first diagonal step i*itemSpacing (i
     * below the item count) whose exact position no sticker holds. With spacing 8 and stickers at
     * steps 0 and 1, both are taken and the new one goes to step 2. itemListener must be set,
     * since it is called without a null check.
     */
    public void addTextItem(TextItemModel it) {
        if (it != null) {
            float positionX = picRect.left + picRect.width() * 0.5f;
            float positionY = picRect.top + picRect.height() * 0.5f;
            if (textItems.size() > 0) {
                int size = textItems.size();
                boolean stop = false;
                float nextX = 0f;
                float nextY = 0f;
                // find the first diagonal offset not already taken by another item
                for (int i = 0; i < size && !stop; i++) {
                    nextX = positionX + i * itemSpacing;
                    nextY = positionY + i * itemSpacing;
                    boolean occupied = false;
                    for (int j = 0; j < size && !occupied; j++) {
                        TextStickerView next = textItems.get(j);
                        if (nextX == next.getPositionX() && nextY == next.getPositionY()) {
                            occupied = true;
                        }
                    }
                    if (!occupied) {
                        stop = true;
                    }
                }
                // All tried steps were taken, so use the step one past them, equal to the item
                // count.
                if (!stop) {
                    positionX += size * itemSpacing;
                    positionY += size * itemSpacing;
                } else {
                    positionX = nextX;
                    positionY = nextY;
                }
            }
            it.setPositionX(positionX);
            it.setPositionY(positionY);
            TextStickerView itemView = new TextStickerView(getContext(), it, true);
            itemView.setListener(this);
            itemView.setTypeface(it.getTypeface());
            // Appending puts the new sticker on top in draw order and first in hit-testing.
            textItems.add(itemView);
            if (currentItem != null) {
                currentItem.setBorderVisible(false);
            }
            currentItem = itemView;
            itemListener.onItemChanged();
            invalidate();
        }
    }

    @Override
    public void onTweenUpdated(BaseItem.Tween tween) {
        animation = tween;
        animation.start();
        startAnimation();
        invalidate();
    }

    /**
     * The sticker's delete button: it leaves the canvas and the topmost remaining one becomes
     * current. onItemsEmpty fires only once the list is empty.
     */
    @Override
    public void onItemDeleted(BaseItem item) {
        TextStickerView sticker = (TextStickerView) item;
        textItems.remove(sticker);
        currentItem = null;
        if (textItems.size() > 0) {
            currentItem = textItems.getLast();
        }
        if (itemListener != null) {
            itemListener.onItemRemoved();
        }
        if (textCanvasListener != null) {
            if (textItems.size() <= 0) {
                textCanvasListener.onItemsEmpty();
            }
        }
    }

    @Override
    public boolean isTouchable() {
        return canvasState == STATE_BASE_PIC;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Raises the current sticker's letter spacing by one.
     */
    public void increaseCurrentRotation() {
        if (currentItem != null) {
            currentItem.setLetterSpacing(currentItem.getLetterSpacing() + 1);
            invalidate();
        }
    }

    /**
     * Moves only the drawn transform; saveBitmapMatrix commits the move into baseMatrix.
     */
    public void panBitmap(float moveX, float moveY) {
        bitmapMatrix.postTranslate(moveX, moveY);
        invalidate();
    }

    /**
     * Scales base, original and max matrices by the same factor with preScale, so the pivot is in
     * the bitmap's own coordinates. bitmapMatrix is reset to the new base, which drops any pan not
     * saved with saveBitmapMatrix.
     */
    public void scaleBitmap(float scale, float scaleX, float scaleY) {
        Matrix temp = new Matrix();
        temp.set(baseMatrix);
        temp.preScale(scale, scale, scaleX, scaleY);
        baseMatrix.set(temp);
        bitmapMatrix.set(temp);
        Matrix temp2 = new Matrix();
        temp2.set(originalMatrix);
        temp2.preScale(scale, scale, scaleX, scaleY);
        originalMatrix.set(temp2);
        Matrix temp3 = new Matrix();
        temp3.set(maxMatrix);
        temp3.preScale(scale, scale, scaleX, scaleY);
        maxMatrix.set(temp3);
        invalidate();
    }

    /**
     * Resets only baseMatrix; bitmapMatrix keeps drawing with its old value until one of the
     * matrix setters replaces it.
     */
    public void setBaseBitmap(Bitmap baseBitmap) {
        textBitmap = baseBitmap;
        baseMatrix.reset();
        invalidate();
    }

    @Override
    public void onItemMoved(BaseItem item) {
        if (itemListener != null) {
            itemListener.onItemGestureEnd();
        }
    }

    /**
     * Raises the current sticker's line spacing by one.
     */
    public void increaseCurrentStretch() {
        if (currentItem != null) {
            currentItem.setLineSpacing(currentItem.getLineSpacing() + 1);
            invalidate();
        }
    }

    /**
     * Pivot that setTextBitmapMatrix scales around; it has no effect until that method is called.
     */
    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    /**
     * The dragging flag makes onItemDragStarted fire once per gesture. onItemSelected clears it.
     */
    @Override
    public void onItemScaled(BaseItem item) {
        if (dragging) {
            return;
        }
        dragging = true;
        if (itemListener != null) {
            itemListener.onItemDragStarted();
        }
    }

    /**
     * Adds 10 to the current sticker's shadow radius. The check comes before the step, so 95
     * becomes 105 while 100 or more is left unchanged.
     */
    public void increaseCurrentFontSize() {
        if (currentItem != null) {
            int currentRadius = currentItem.getShadowRadius();
            if (currentRadius >= 100) {
                return;
            }
            currentItem.setShadowRadius(currentRadius + 10);
            invalidate();
        }
    }

    @Override
    public void onItemRotated(BaseItem item) {
        if (itemListener != null) {
            itemListener.onItemSelected((TextStickerView) item);
        }
    }

    /**
     * Sets up interpolateMatrix to run from the drawn transform to the doubled-scale one.
     */
    public void captureMatrixRange() {
        Matrix source = new Matrix(bitmapMatrix);
        Matrix dest = new Matrix(maxMatrix);
        source.getValues(startValues);
        dest.getValues(endValues);
    }

    /**
     * A tap on a sticker that is not current: it becomes current. onItemChanged fires only when the
     * current item changed, and the border is hidden afterwards (the sticker then shows its own).
     */
    @Override
    public void onItemSelected(BaseItem item) {
        dragging = false;
        // When nothing was current, previous and current become the same item, so the first
        // selection does not fire onItemChanged.
        previousItem = (currentItem == null) ? (TextStickerView) item : currentItem;
        currentItem = (TextStickerView) item;
        if (itemListener != null) {
            if (previousItem != currentItem) {
                itemListener.onItemChanged();
            }
        }
        if (currentItem != null) {
            currentItem.setBorderVisible(false);
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // The grid is drawn first, so stickers or the text bitmap appear above it.
        if (showNetView) {
            netRenderer.draw(canvas);
        }
        // In editing mode live stickers are drawn in list order, so later items overlap earlier
        // ones, and the rotation tween is advanced as part of drawing.
        if (canvasState == STATE_TEXT_EDITING) {
            canvas.setDrawFilter(drawFilter);
            updateAnimation();
            for (TextStickerView itemView : textItems) {
                if (!itemView.selected) {
                    itemView.draw(canvas);
                }
            }
        } else {
            if (textBitmap != null) {
                canvas.save();
                // setMatrix replaces the canvas's whole transform, so the save and restore keep it
                // from leaking into later drawing.
                canvas.setMatrix(bitmapMatrix);
                canvas.drawBitmap(textBitmap, 0f, 0f, bitmapPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canvasState == STATE_TEXT_EDITING) {
            // A running animation or a locked current sticker swallows every event, so no sticker
            // reacts during it.
            if (locked || (currentItem != null && currentItem.isLocked())) {
                return true;
            }
            // views are drawn in the order of the array. Since we will
            // do hit-detection, we need to test for overlaps in the opposite
            // order. This ensures things are seen as we know they are ordered.
            int j = textItems.size();
            for (int i = j - 1; i >= 0; i--) {
                if (textItems.get(i).onTouchEvent(ev)) {
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        // move the touched to the very end of the array.
                        if (i != j - 1) {
                            TextStickerView temp = textItems.remove(i);
                            textItems.addLast(temp);
                        }
                    }
                    // only allow interaction with one object
                    // at a time.
                    invalidate();
                    return true;
                }
            }
            // No sticker took the event; returning false on a down tells the framework this view
            // wants no more of that gesture.
            invalidate();
            return false;
        } else {
            // Outside editing mode the default View handling applies; sticker touches then go
            // through onTouch and the gesture detector.
            return super.onTouchEvent(ev);
        }
    }

    /**
     * The view owns the bitmap passed to setBaseBitmap or setTextBitmap and recycles it here, so
     * callers must not draw it afterwards.
     */
    public void release() {
        textItems.clear();
        currentItem = null;
        if (textBitmap != null && !textBitmap.isRecycled()) {
            textBitmap.recycle();
        }
        textBitmap = null;
        baseMatrix.reset();
        bitmapMatrix.reset();
        originalMatrix.reset();
        maxMatrix.reset();
        scrollMatrix.reset();
        invalidate();
    }

    /**
     * Returns the drawn and committed transforms to the fitted pose, dropping any pan or zoom.
     */
    public void applyOriginalMatrix() {
        Matrix temp = new Matrix();
        temp.set(originalMatrix);
        baseMatrix.set(temp);
        bitmapMatrix.set(temp);
        invalidate();
    }

    /**
     * Shows the frame of the current sticker; other stickers' frames are hidden by the code paths
     * that change the current item.
     */
    public void selectCurrentItem() {
        if (currentItem != null) {
            currentItem.setBorderVisible(true);
            invalidate();
        }
    }

    public void setCanvasState(int state) {
        canvasState = state;
        invalidate();
    }

    public void setCurrentText(String text) {
        if (currentItem != null) {
            currentItem.setText(text);
            invalidate();
        }
    }

    public void setCurrentTextAlignment(int align) {
        if (currentItem != null) {
            currentItem.setAlignment(align);
            invalidate();
        }
    }

    public void setCurrentTextBold(boolean bold) {
        if (currentItem != null) {
            currentItem.setBold(bold);
            invalidate();
        }
    }

    public void setCurrentTextColor(int color) {
        if (currentItem != null) {
            currentItem.setFillType(color);
            invalidate();
        }
    }

    public void setCurrentTextItalic(boolean italic) {
        if (currentItem != null) {
            currentItem.setItalic(italic);
            invalidate();
        }
    }

    public void setCurrentTextOpacity(int opacity) {
        if (currentItem != null) {
            currentItem.setOpacity(opacity);
            invalidate();
        }
    }

    public void setCurrentTextureId(String id) {
        if (currentItem != null) {
            currentItem.setTextureResource(id);
            invalidate();
        }
    }

    public void setCurrentTypeface(TypefaceInfo info) {
        if (currentItem != null) {
            currentItem.setTypeface(info);
            invalidate();
        }
    }

    public void setDirection(int direction) {
        if (currentItem != null) {
            currentItem.setOrientation(direction);
            invalidate();
        }
    }

    /**
     * A locked current sticker makes onTouchEvent swallow all touches in editing mode.
     */
    public void setEditMode(boolean edit) {
        if (currentItem != null) {
            currentItem.setLocked(edit);
            invalidate();
        }
    }

    public void setLastOperation(int lastOperation) {
        this.lastOperation = lastOperation;
    }

    public void setPicParam(RectF pic) {
        // A copy is kept, so later changes to the caller's rect do not move the stickers'
        // reference; the grid is bounded by the same rect.
        picRect = new RectF(pic);
        netRenderer.setBounds(pic);
    }

    public void setShowNetView(boolean showNetView) {
        this.showNetView = showNetView;
    }

    public void setTextBitmap(Bitmap bitmap) {
        textBitmap = bitmap;
        invalidate();
    }

    public void setTextCanvasListener(TextCanvasListener listener) {
        this.textCanvasListener = listener;
    }

    public void setTextItemOnBlurListener(TextItemListener listener) {
        itemListener = listener;
    }

    /**
     * Replaces the contents of the view's own list, treats null as empty and clears the current
     * item; each sticker is wired to report back here.
     */
    public void setTextItems(List<? extends TextStickerView> items) {
        textItems.clear();
        currentItem = null;
        if (items == null) {
            items = new ArrayList<TextStickerView>();
        }
        for (TextStickerView view : items) {
            view.setListener(this);
            textItems.add(view);
        }
    }

    public void startAnimation() {
        locked = true;
        animating = true;
    }

    /**
     * Sets up interpolateMatrix to run from the drawn transform back to the fitted pose.
     */
    public void captureOriginalRange() {
        Matrix source = new Matrix(bitmapMatrix);
        Matrix dest = new Matrix(originalMatrix);
        source.getValues(startValues);
        dest.getValues(endValues);
    }

    @Override
    public void onItemFlipped(BaseItem item) {
        if (itemListener != null) {
            itemListener.onItemEdited((TextStickerView) item);
        }
    }

    public void endAnimation() {
        locked = false;
        animating = false;
    }

    /**
     * Updates only the end state, so an animation already in progress retargets to the fitted pose
     * from its old start.
     */
    public void captureOriginalEnd() {
        Matrix dest = new Matrix(originalMatrix);
        dest.getValues(endValues);
    }

    /**
     * Reports taps on stickers: onDown finds the hit and raises tapPending, and the first tap
     * callback that follows sends its type to textCanvasListener once and clears the flag.
     */
    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        private boolean tapPending = false;

        private boolean consumePendingTap(int type) {
            if (tapPending) {
                if (textCanvasListener != null) {
                    textCanvasListener.onTextCanvasTap(type);
                }
                tapPending = false;
                return true;
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            return consumePendingTap(TextCanvasListener.TAP_TYPE_DOUBLE);
        }

        @Override
        public boolean onDown(MotionEvent ev) {
            float x = ev.getX(), y = ev.getY();
            // Each new down clears any tap left from an earlier gesture, so a down on empty space
            // reports nothing.
            tapPending = false;
            PointF point = new PointF(x, y);
            for (int i = textItems.size() - 1; i >= 0; i--) {
                TextStickerView entry = textItems.get(i);
                // do the hit detection
                if (entry.selected || !entry.containsPoint(point, bitmapMatrix)) {
                    continue;
                }
                tapPending = true;
                if (currentItem != null) {
                    currentItem.setBorderVisible(false);
                }
                currentItem = entry;
                currentItem.setBorderVisible(true);
                break;
            }
            if (currentItem != null && tapPending) {
                // shift the item to the top
                textItems.remove(currentItem);
                textItems.addLast(currentItem);
            }
            // Returning false leaves the down unconsumed by the detector, so onTouch reports it as
            // not handled.
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return consumePendingTap(TextCanvasListener.TAP_TYPE_SINGLE);
        }
    };

    /**
     * Returns the live matrix, so changes by the caller change what is drawn.
     */
    public Matrix getBitmapMatrix() {
        return this.bitmapMatrix;
    }

    /**
     * Builds a list of new TextItemModel objects, one from each sticker's model, in draw order.
     */
    public List<TextItem> getTextItemParams() {
        List<TextItem> result = new ArrayList<TextItem>();
        for (TextStickerView itemView : textItems) {
            result.add(new TextItemModel(itemView.getModel()));
        }
        return result;
    }

    /**
     * The start state and the scroll target both begin at the drawn transform; prepareScrollEnd
     * then moves the target.
     */
    public void captureScrollRange() {
        Matrix source = new Matrix(bitmapMatrix);
        source.getValues(startValues);
        scrollMatrix = new Matrix(bitmapMatrix);
        scrollMatrix.getValues(endValues);
    }

    public boolean isShowNetView() {
        return this.showNetView;
    }

    /**
     * Lowers the current sticker's letter spacing by one.
     */
    public void decreaseCurrentRotation() {
        if (currentItem != null) {
            currentItem.setLetterSpacing(currentItem.getLetterSpacing() - 1);
            invalidate();
        }
    }

    /**
     * Lowers the current sticker's line spacing by one.
     */
    public void decreaseCurrentStretch() {
        if (currentItem != null) {
            currentItem.setLineSpacing(currentItem.getLineSpacing() - 1);
            invalidate();
        }
    }

    /**
     * Subtracts 10 from the current sticker's shadow radius; no lower bound is checked here.
     */
    public void decreaseCurrentFontSize() {
        if (currentItem != null) {
            int currentRadius = currentItem.getShadowRadius();
            currentItem.setShadowRadius(currentRadius - 10);
            invalidate();
        }
    }

    /**
     * Returns the live list, whose order is the draw order used by onDraw and the hit tests.
     */
    public List<TextStickerView> getTextItems() {
        return this.textItems;
    }

    /**
     * Commits the drawn transform, so later scaleBitmap calls build on the current pan and zoom.
     */
    public void saveBitmapMatrix() {
        baseMatrix.set(bitmapMatrix);
    }

    public TextStickerView getCurrentItem() {
        return this.currentItem;
    }

    public int getLastOperation() {
        return this.lastOperation;
    }

    /**
     * Callbacks fired by this view for sticker events: addition and selection changes, deletion,
     * drags, gesture ends, and the relayed rotate and flip events.
     */
    public interface TextItemListener {

        public void onItemEdited(TextStickerView item);

        public void onItemGestureEnd();

        public void onItemSelected(TextStickerView item);

        public void onItemChanged();

        /**
         * 文字贴纸已经被移除
         */
        public void onItemRemoved();

        public void onItemDragStarted();
    }

    /**
     * The two values canvasState takes; only STATE_TEXT_EDITING draws live stickers.
     */
    public static final int STATE_BASE_PIC = 0x01;
    public static final int STATE_TEXT_EDITING = 0x02;

    /**
     * onItemsEmpty fires after the last sticker is deleted; onTextCanvasTap receives
     * TAP_TYPE_SINGLE or TAP_TYPE_DOUBLE for a tap on a sticker.
     */
    public static interface TextCanvasListener {

        public static final int TAP_TYPE_DOUBLE = 0x01;
        public static final int TAP_TYPE_SINGLE = 0x02;

        public boolean onItemsEmpty();

        void onTextCanvasTap(int tapType);
    }
}
