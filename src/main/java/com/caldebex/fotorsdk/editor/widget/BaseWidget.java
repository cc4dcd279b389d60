/*
 * Defines the abstract base for widgets drawn on a Canvas, plus a small time-driven animation
 * helper. Subclasses supply touch handling, drawing and bound updates, and share the offsets, an
 * integer state and a single WidgetListener slot. TimedAnimation works by polling: start() stamps
 * the start time from the animation clock, then each frame calls getValueAt with a time from that
 * same clock until isFinished reports true. CubicEaseAnimation supplies an ease-in cubic curve for
 * it.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

public abstract class BaseWidget {

    /**
     * Offsets start at zero; subclasses read and change them.
     */
    protected float offsetX;
    protected float offsetY;

    protected int state;
    protected WidgetListener listener;

    protected Context context;

    public BaseWidget(Context context) {
        // Only the application context is kept, so the widget holds no reference to the Activity
        // or view context it was given.
        this.context = context.getApplicationContext();
        this.offsetX = 0;
        this.offsetY = 0;
        this.state = 0;
    }

    public abstract boolean handleTouch(MotionEvent event);

    public abstract void draw(Canvas canvas);

    public abstract void updateBounds(RectF viewportBounds);

    public void setListener(WidgetListener listener) {
        this.listener = listener;
    }

    public interface WidgetListener {

        void onWidgetSelected(BaseWidget widget);

        void onWidgetMoved(BaseWidget widget);

        void onWidgetReleased(BaseWidget widget);

        void onWidgetDoubleTapped(BaseWidget widget);

        void onWidgetRemoved(BaseWidget widget);

        void onAnimationFinished(TimedAnimation animation);

        void onWidgetAdded(BaseWidget widget);
    }

    /**
     * Interpolates from startValue to endValue over duration milliseconds; subclasses give only
     * the curve through computeValue.
     */
    public abstract static class TimedAnimation {

        protected long duration;

        protected long startTime;
        protected float startValue;
        protected float endValue;
        protected boolean finished;

        public TimedAnimation(long duration, float startValue, float endValue) {
            // finished starts true, so isFinished reports true until start() is called.
            this.finished = true;
            this.duration = duration;
            this.startValue = startValue;
            this.endValue = endValue;
        }

        /**
         * currentTime must come from AnimationUtils.currentAnimationTimeMillis, the clock start()
         * uses. Before the start it returns startValue, at or past the end it returns endValue,
         * and both cases set finished.
         */
        public float getValueAt(long currentTime) {
            long time = currentTime - this.startTime;

            float result;
            if (time < 0) {
                result = this.startValue;
                this.finished = true;
            } else if (time >= this.duration) {
                result = this.endValue;
                this.finished = true;
            } else {
                // The third argument is the span (end minus start), so computeValue returns start
                // plus the eased share of that span.
                result = this.computeValue((float) time, this.startValue, this.endValue - this.startValue, (float)this.duration);
            }


            return result;
        }

        protected abstract float computeValue(float time, float from, float to, float duration);

        public boolean isFinished() {
            return this.finished;
        }

        public void start() {
            this.finished = false;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
        }
    }

    /**
     * Non-static inner class, so creating one needs an enclosing BaseWidget instance.
     */
    public class CubicEaseAnimation extends TimedAnimation {

        public CubicEaseAnimation(long duration, float from, float to) {
            super(duration, from, to);
        }

        @Override
        protected float computeValue(float time, float from, float to, float duration) {
            return this.easeInCubic(time, from, to, duration);
        }

        private float easeInCubic(float time, float from, float to, float duration) {
            // Example: duration 400, start 0, end 100, time 200 gives t = 0.5 and 100 × 0.125 + 0
            // = 12.5.
            return to * (time /= duration) * time * time + from;
        }
    }
}
