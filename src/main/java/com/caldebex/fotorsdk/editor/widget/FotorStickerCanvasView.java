package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The view over the picture that holds the stickers the user adds, moves, scales, rotates and
 * deletes. Stickers are placed within the picture's rect on this view; setBitmap flattens them
 * onto the full-size picture.
 */
public class FotorStickerCanvasView extends View implements BaseItem.OnItemChangeListener {

    /** Most stickers laid out in the spread of a new sticker's first place (the feature's cap). */
    private static final int LAYOUT_SLOTS = 10;

    private final List<TransformableWidget> items = new ArrayList<>();
    private final RectF pictureBounds = new RectF();
    private TransformableWidget currentItem;
    /** The item that took the current gesture's down. */
    private TransformableWidget touchedItem;
    private BaseItem.Tween rotateTween;
    private StickerCanvasListener canvasListener;

    public FotorStickerCanvasView(Context context) {
        super(context);
    }

    public FotorStickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FotorStickerCanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStickerCanvasListener(StickerCanvasListener listener) {
        this.canvasListener = listener;
    }

    /** The live list, in drawing order (the last one on top). */
    public List<TransformableWidget> getAdornItemsList() {
        return items;
    }

    /** Adds a sticker on top, within the picture, and selects it. */
    public void addItem(TransformableWidget item) {
        item.setBounds(pictureBounds);
        if (item instanceof StickerItemWidget) {
            StickerItemWidget sticker = (StickerItemWidget) item;
            sticker.setItemListener(this);
            sticker.layoutAt(items.size() % LAYOUT_SLOTS, LAYOUT_SLOTS);
        }
        items.add(item);
        select(item);
        if (canvasListener != null) {
            canvasListener.onItemSelected(item);
            canvasListener.onAdornItemsSelected(items);
        }
        invalidate();
    }

    public void removeItem(TransformableWidget item) {
        items.remove(item);
        if (currentItem == item) {
            currentItem = null;
        }
        if (touchedItem == item) {
            touchedItem = null;
        }
        invalidate();
    }

    /** Draws every sticker onto the bitmap (the picture at full size). */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        for (TransformableWidget item : items) {
            item.drawContent(canvas, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
    }

    public void setCurrentItemColor(int color) {
        if (currentItem instanceof StickerItemWidget) {
            ((StickerItemWidget) currentItem).setColor(color);
            invalidate();
        }
    }

    public void setCurrentItemAlpha(int alpha) {
        if (currentItem instanceof StickerItemWidget) {
            ((StickerItemWidget) currentItem).setAlpha(alpha);
            invalidate();
        }
    }

    /** The picture's rect on this view; stickers added from now on are placed within it. */
    public void setPictureBounds(RectF rect, int bitmapWidth, int bitmapHeight) {
        pictureBounds.set(rect);
        for (TransformableWidget item : items) {
            item.setBounds(rect);
        }
        invalidate();
    }

    /** The picture moved or resized on the view: the stickers follow it, keeping their place on it. */
    public void updatePictureBounds(RectF rect, int bitmapWidth, int bitmapHeight) {
        if (pictureBounds.isEmpty()) {
            setPictureBounds(rect, bitmapWidth, bitmapHeight);
            return;
        }
        pictureBounds.set(rect);
        for (TransformableWidget item : items) {
            item.updateBounds(rect);
        }
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (TransformableWidget item : items) {
            item.setEnabled(enabled);
        }
        if (canvasListener != null) {
            if (enabled) {
                canvasListener.onEnabled();
            } else {
                canvasListener.onDisabled();
            }
        }
    }

    private void select(TransformableWidget item) {
        currentItem = item;
        for (TransformableWidget other : items) {
            if (other instanceof StickerItemWidget) {
                ((StickerItemWidget) other).setSelected(other == item);
            }
        }
    }

    private TransformableWidget findWidget(BaseItem item) {
        for (TransformableWidget widget : items) {
            if (widget instanceof StickerItemWidget && ((StickerItemWidget) widget).getSticker() == item) {
                return widget;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || rotateTween != null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchedItem = null;
            // The topmost sticker under the finger takes the gesture.
            for (int i = items.size() - 1; i >= 0; i--) {
                TransformableWidget item = items.get(i);
                if (item.handleTouch(event)) {
                    touchedItem = item;
                    break;
                }
            }
            if (touchedItem == null) {
                boolean hadSelection = currentItem != null;
                select(null);
                if (hadSelection && canvasListener != null) {
                    canvasListener.onResetToolPanel();
                }
            }
            invalidate();
            return touchedItem != null;
        }
        if (touchedItem == null) {
            return false;
        }
        TransformableWidget item = touchedItem;
        item.handleTouch(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedItem = null;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rotateTween != null && currentItem != null) {
            currentItem.setRotation(rotateTween.getValue(AnimationUtils.currentAnimationTimeMillis()));
            if (rotateTween.isFinished()) {
                rotateTween = null;
            } else {
                postInvalidateOnAnimation();
            }
        }
        for (TransformableWidget item : items) {
            item.draw(canvas);
        }
    }

    @Override
    public void onItemSelected(BaseItem item) {
        TransformableWidget widget = findWidget(item);
        if (widget == null) {
            return;
        }
        select(widget);
        if (canvasListener != null) {
            canvasListener.onItemSelected(widget);
        }
    }

    /** The sticker's reset handle turns it back upright over the tween. */
    @Override
    public void onTweenUpdated(BaseItem.Tween tween) {
        rotateTween = tween;
        rotateTween.start();
        invalidate();
    }

    @Override
    public void onItemMoved(BaseItem item) {
        invalidate();
    }

    @Override
    public void onItemRotated(BaseItem imageItem) {
        invalidate();
    }

    @Override
    public void onItemScaled(BaseItem imageItem) {
        invalidate();
    }

    @Override
    public void onItemDeleted(BaseItem imageItem) {
        TransformableWidget widget = findWidget(imageItem);
        if (widget == null) {
            return;
        }
        removeItem(widget);
        if (canvasListener != null) {
            canvasListener.onResetToolPanel();
            canvasListener.onAdornItemsSelected(items);
        }
    }

    @Override
    public void onItemFlipped(BaseItem imageItem) {
        invalidate();
    }

    public interface StickerCanvasListener {
        void onItemSelected(TransformableWidget item);

        /** The stickers on the canvas after one was added or deleted. */
        void onAdornItemsSelected(List<TransformableWidget> items);

        /** No sticker is selected any more. */
        void onResetToolPanel();

        void onEnabled();

        void onDisabled();
    }
}
