/*
 * Drawable that owns an array of child drawables and forwards drawing, bounds, colour and
 * start/stop to them. Subclasses supply the children through createChildren, which the constructor
 * calls once. The array is never reassigned afterwards.
 */
package com.tradplus.ads;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class AnimationGroupDrawable extends AbstractDrawable {
    private int color;

    private AbstractDrawable[] children;

    /**
     * createChildren runs during the superclass constructor, before any subclass field
     * initialisers, so an implementation must not depend on subclass fields. Each child gets this
     * drawable as its callback before setChildren is called.
     */
    public AnimationGroupDrawable() {
        children = createChildren();
        attachChildren();
        setChildren(children);
    }


    public abstract AbstractDrawable[] createChildren();

    /**
     * Empty hook; the constructor hands it the same array it stored.
     */
    public void setChildren(AbstractDrawable... children) {

    }


    @Override
    protected void onDrawContent(Canvas canvas) {

    }

    /**
     * Each child draws between its own save and restoreToCount, so canvas transforms one child
     * applies do not carry into the next.
     */
    public void drawChildren(Canvas canvas) {
        if (children != null) {
            for (AbstractDrawable item : children) {
                int sc = canvas.save();
                item.draw(canvas);
                canvas.restoreToCount(sc);
            }
        }
    }

    public AbstractDrawable getChild(int index) {
        return children == null ? null : children[index];
    }

    public int getChildCount() {
        return children == null ? 0 : children.length;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawChildren(canvas);
    }

    @Override
    public boolean isRunning() {
        // True if DrawableUtils reports any child as running or the superclass reports itself as
        // running.
        return DrawableUtils.isRunning(children) || super.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        for (AbstractDrawable item : children) {
            item.setBounds(bounds);
        }
    }

    @Override
    public ValueAnimator createAnimator() {
        return null;
    }

    @Override
    public void start() {
        super.start();
        DrawableUtils.start(children);
    }

    @Override
    public void stop() {
        super.stop();
        DrawableUtils.stop(children);
    }

    /**
     * Stores the colour and pushes it to each child. When there are no children, getChildCount is
     * 0, so getChild is never reached with a null array.
     */
    @Override
    public void setColor(int color) {
        this.color = color;
        for (int c = 0; c < getChildCount(); c++) {
            getChild(c).setColor(color);
        }
    }

    private void attachChildren() {
        if (children == null) {
            return;
        }
        for (AbstractDrawable item : children) {
            item.setCallback(this);
        }
    }

}
