/*
 * Draws a row of page marks, one per page, with the current page's mark in the fill paint and the
 * others in the page paint or the page drawable. setViewPager sets the page count and the current
 * page, and it follows page selections after that. onMeasure and onDraw both size the row from
 * markWidth, markHeight and gap, so a change to the radius, rect, stroke width or item distance
 * requests a new layout as well as a redraw.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * One mark per page of a pager, the current page's mark filled: circles of the given radius, or
 * rounded bars of the given size when rect mode is on. A page drawable, when set, draws the other
 * pages' marks.
 */
public class CirclePageIndicator extends View {

    /**
     * The constructor sets the defaults: translucent white for the other pages and opaque white
     * for the current one.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF markBounds = new RectF();
    /**
     * Marks are radius * 2 wide and high unless rect mode is on and a rect is set.
     */
    private float radius = 8f;
    private float strokeWidth;
    /** Space between two marks when set (not negative); else the stroke width or a mark's height. */
    private float itemDistance = -1f;
    private boolean centered = true;
    private boolean rectMode;
    private Rect rect;
    private Drawable pageDrawable;
    private int pageCount;
    private int currentItem;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(0x33FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /** Space left between two marks, besides their own size. */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        requestLayout();
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /** Turns the bar marks on or off. */
    public void setRect(boolean rectMode) {
        this.rectMode = rectMode;
        requestLayout();
        invalidate();
    }

    public Rect getRect() {
        return rect;
    }

    /** The size of one bar mark. */
    public void setRect(Rect rect) {
        this.rect = rect;
        requestLayout();
        invalidate();
    }

    public void setPageDrawable(@Nullable Drawable drawable) {
        this.pageDrawable = drawable;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        invalidate();
    }

    protected void setPageCount(int count) {
        pageCount = count;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // The page count is read only here. No adapter observer is registered.
        if (viewPager.getAdapter() != null) {
            setPageCount(viewPager.getAdapter().getCount());
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        // Matches the pager's current page straight away instead of waiting for the next
        // selection.
        setCurrentItem(viewPager.getCurrentItem());
    }

    private float markWidth() {
        // Rect mode has an effect only once a rect is set. Until then the marks keep the circle
        // size.
        return rectMode && rect != null ? rect.width() : radius * 2;
    }

    private float markHeight() {
        return rectMode && rect != null ? rect.height() : radius * 2;
    }

    public void setItemDistance(float distance) {
        this.itemDistance = distance;
        requestLayout();
        invalidate();
    }

    private float gap() {
        if (itemDistance >= 0) {
            return itemDistance;
        }
        // With the defaults (radius 8, stroke width 0, no item distance) the gap is 16, one mark
        // height.
        return Math.max(strokeWidth, markHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 3 pages with radius 8 and gap 16 give 3*16 + 2*16 = 80 px plus the
        // horizontal padding. With zero pages the gap count is clamped to 0, so only the padding
        // remains.
        int width = (int) Math.ceil(pageCount * markWidth() + Math.max(0, pageCount - 1) * gap())
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(markHeight()) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact spec, or a smaller at-most spec, override the computed size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0) {
            return;
        }
        // A looping pager hands out positions past the count; they wrap onto the marks.
        int current = ((currentItem % pageCount) + pageCount) % pageCount;
        float w = markWidth();
        float h = markHeight();
        float total = pageCount * w + (pageCount - 1) * gap();
        // When centred, the row is centred in the full width and the padding is ignored. Otherwise
        // it starts at the left padding.
        float left = centered ? (getWidth() - total) / 2f : getPaddingLeft();
        // Marks are centred vertically in the full height, without regard to the vertical padding.
        float top = (getHeight() - h) / 2f;
        for (int i = 0; i < pageCount; i++) {
            float x = left + i * (w + gap());
            markBounds.set(x, top, x + w, top + h);
            // The current mark always takes the round-rect branch with fillPaint, even when a page
            // drawable is set.
            if (i != current && pageDrawable != null) {
                pageDrawable.setBounds((int) markBounds.left, (int) markBounds.top, (int) markBounds.right, (int) markBounds.bottom);
                pageDrawable.draw(canvas);
            } else {
                // A corner of half the shorter side turns square marks into circles and gives bars
                // round ends.
                float corner = Math.min(w, h) / 2f;
                canvas.drawRoundRect(markBounds, corner, corner, i == current ? fillPaint : pagePaint);
            }
        }
    }
}
