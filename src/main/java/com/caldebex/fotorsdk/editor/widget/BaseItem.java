/*
 * Defines the shared base for editor items, which hold an application context, a position and flag
 * bits, and report changes to a single registered listener. Subclasses supply bounds updates,
 * touch handling and drawing. The nested Tween maps elapsed animation time to a value between two
 * endpoints: start() records the clock, then getValue() is polled, and isFinished() tells when the
 * end value was reached. CubicTween eases in along a cubic curve.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

public abstract class BaseItem {
    protected Context context;
    protected float positionX;
    protected float positionY;
    protected int flags;

    public interface OnItemChangeListener {

        void onItemSelected(BaseItem item);

        void onTweenUpdated(Tween tween);

        void onItemMoved(BaseItem item);

        void onItemRotated(BaseItem imageItem);

        void onItemScaled(BaseItem imageItem);

        void onItemDeleted(BaseItem imageItem);

        /** The item lost the selection; nothing to do for listeners that do not track it. */
        default void onItemDeselected(BaseItem item) {
        }

        /** The finger left the item. */
        default void onItemTouchUp(BaseItem item) {
        }

        /** The item was tapped (no move). */
        default void onItemClicked(BaseItem item) {
        }

        void onItemFlipped(BaseItem imageItem);
    }


    /**
     * Only one listener is held; setListener replaces any earlier one, and the field stays null
     * until it is set.
     */
    protected OnItemChangeListener listener;


    public BaseItem(Context context) {
        // Stores the application context instead of the given one, so an item does not hold on to
        // a shorter-lived context.
        this.context = context.getApplicationContext();
        this.positionX = 0.0f;
        this.positionY = 0.0f;
        this.flags = 0;
    }

    public void setListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    public abstract void updateBounds(RectF rect);

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void draw(Canvas canvas);

    /**
     * Class {@code Tween}<P>
     * 补间动画操作处理
     */
    public static abstract class Tween {
        protected boolean finished;
        protected long startTime;
        protected long duration;
        protected float fromValue;
        protected float toValue;

        public Tween(long duration, float fromValue, float toValue) {
            // finished starts true, so a tween that was never started reads as finished.
            finished = true;
            this.duration = duration;
            this.fromValue = fromValue;
            this.toValue = toValue;
        }

        protected abstract float interpolate(float timeLoc, float start, float duration, float scale);

        public float getValue(long currentTime) {
            // Time elapsed since start(); before start() runs, startTime is 0, so this is the raw
            // clock value.
            long timeLoc = currentTime - startTime;
            if (timeLoc < 0) {
                finished = true;
                return fromValue;
            }

            if (timeLoc >= duration) {
                finished = true;
                return toValue;
            } else {
                // Between the ends, the subclass curve gets the elapsed time, start value, total
                // change and duration, and finished is left unchanged.
                return this.interpolate(timeLoc, fromValue, toValue - fromValue, duration);
            }
        }

        public boolean isFinished() {
            return finished;
        }

        public void start() {
            finished = false;
            // Reads the animation clock, so getValue should be passed a time from the same clock.
            startTime = AnimationUtils.currentAnimationTimeMillis();
        }
    }

    /**
     * Because this is an inner class, a CubicTween can only be created through an enclosing
     * BaseItem instance.
     */
    public class CubicTween extends Tween {
        public CubicTween(long duration, float fromValue, float toValue) {
            super(duration, fromValue, toValue);
        }

        private float cubic(float t, float b, float c, float d) {
            // Cubic ease-in: the change times (t/d) cubed, plus the start; e.g. 0 to 100 over 1000
            // ms at t = 500 gives 100 × 0.125 = 12.5.
            return c * (t /= d) * t * t + b;
        }

        @Override
        protected float interpolate(float t, float b, float c, float d) {
            return this.cubic(t, b, c, d);
        }
    }
}
