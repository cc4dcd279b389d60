/*
 * Covers the screen with a translucent black layer while a slot's picture is being moved, outlines
 * each slot region and turns a finger lift into a choice. updateRegions supplies the canvas offset
 * and the regions and shows the view. Each ACTION_UP is shifted into canvas coordinates and tested
 * against the regions, giving onSlotSelected or onCancel. hideMask hides the view and drops the
 * regions.
 */
package com.caldebex.fotorsdk.collage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * The swap mask: while a slot's picture is being moved, it dims the screen, outlines the slots
 * (regions in canvas coordinates, the canvas at bounds) and reports the slot tapped, or a cancel
 * for a tap outside every slot.
 */
public class CollageSwitchMaskView extends View {

    public interface SwitchMaskClickListener {
        void onCancel();

        void onSlotSelected(int slotIndex);
    }

    private final Paint dimPaint = new Paint();
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    /**
     * Keyed by slot index; the key, not the position in the array, is what onSlotSelected
     * receives.
     */
    private SparseArray<Region> regions;
    private SwitchMaskClickListener listener;

    public CollageSwitchMaskView(Context context) {
        this(context, null);
    }

    public CollageSwitchMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(0x88, 0, 0, 0));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.rgb(0x18, 0x84, 0xFC));
    }

    public void setSwitchMaskClickListener(SwitchMaskClickListener listener) {
        this.listener = listener;
    }

    /** Takes the canvas bounds and the slot regions, and shows the mask. */
    public void updateRegions(Rect canvasBounds, SparseArray<Region> slotRegions) {
        bounds.set(canvasBounds);
        regions = slotRegions;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hideMask() {
        setVisibility(GONE);
        regions = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dim layer covers the whole view even when no regions are set.
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        if (regions == null) {
            return;
        }
        canvas.save();
        // Regions are in canvas coordinates, so drawing is shifted by the canvas's offset inside
        // the mask.
        canvas.translate(bounds.left, bounds.top);
        for (int i = 0; i < regions.size(); i++) {
            Path outline = regions.valueAt(i).getBoundaryPath();
            canvas.drawPath(outline, outlinePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            // The tap gets the same shift in reverse: with bounds.left 40 and a lift at x 100, the
            // regions are tested at x 60.
            int x = (int) event.getX() - bounds.left;
            int y = (int) event.getY() - bounds.top;
            if (regions != null) {
                for (int i = 0; i < regions.size(); i++) {
                    // SparseArray keeps keys ascending, so where slots overlap the lowest slot
                    // index containing the point wins and only one slot is reported.
                    if (regions.valueAt(i).contains(x, y)) {
                        listener.onSlotSelected(regions.keyAt(i));
                        return true;
                    }
                }
            }
            listener.onCancel();
        }
        // Every event is consumed, ACTION_DOWN included, which keeps the following ACTION_UP
        // coming to this view and stops touches reaching the views below; with no listener set,
        // taps do nothing.
        return true;
    }
}
