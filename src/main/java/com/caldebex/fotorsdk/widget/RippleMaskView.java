/*
 * Hosts a RippleMaskDrawer. Each touch-down starts a ripple at the touch point, limited to a
 * rectangle covering the whole view. The drawer asks for redraws through its listener, and onDraw
 * hands the canvas to the drawer.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldebex.fotorsdk.utils.RippleMaskDrawer;

public class RippleMaskView extends View {

    RippleMaskDrawer drawer;

    public RippleMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        drawer = new RippleMaskDrawer();
        // notifyInvalidate is the drawer's route to redrawing this view; the start and end
        // callbacks do nothing here.
        drawer.setListener(new RippleMaskDrawer.OnRippleDrawListener() {
            @Override
            public void onRippleDrawStart() {

            }

            @Override
            public void notifyInvalidate() {
                invalidate();
            }

            @Override
            public void onRippleDrawEnd() {

            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawer.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the down event starts a ripple. Later events of the gesture reach this view only if
        // the superclass accepts the down event, as it does when the view is clickable.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            float x = event.getX();
            float y = event.getY();


            int w = getWidth();
            int h = getHeight();

            Path path = new Path();
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            path.addRect(rect, Path.Direction.CCW);
            drawer.startAnimal(x, y, path);

        }
        return super.onTouchEvent(event);
    }
}
