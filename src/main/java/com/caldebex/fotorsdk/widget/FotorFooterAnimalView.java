/*
 * A FrameLayout that, while animating, shows a grey circle centred in the view and draws its own
 * rendered content only inside that circle. The listener built in initView sets the animating flag
 * on start and clears it on end, passing both events to the AnimatorListener. onSizeChanged sizes
 * the offscreen buffer that draw copies the content into. setCircleRadius changes the radius and
 * redraws, so it can be driven frame by frame.
 */
package com.caldebex.fotorsdk.widget;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FotorFooterAnimalView extends FrameLayout {

    AnimatorSet animator = null;
    AnimatorSet pendingAnimator = null;

    /**
     * The circle's radius in pixels, measured from the view's centre.
     */
    float circleRadius = 0f;

    /**
     * Chooses between the circle drawing and the plain FrameLayout drawing in draw.
     */
    boolean animating = false;

    Animator.AnimatorListener animatorAdapter;

    AnimatorListener listener;

    Paint paint;

    /**
     * The buffer has the same size as the view and holds a render of its content for the circle
     * drawing.
     */
    Canvas bufferCanvas;
    Bitmap bufferBitmap;

    public interface AnimatorListener {
        public void onStart();

        public void onEnd();
    }

    public FotorFooterAnimalView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        // A layout normally skips its own drawing; clearing the flag keeps it drawn.
        setWillNotDraw(false);

        animatorAdapter = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (FotorFooterAnimalView.this.listener != null) {
                    FotorFooterAnimalView.this.listener.onStart();
                }
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (FotorFooterAnimalView.this.listener != null) {
                    FotorFooterAnimalView.this.listener.onEnd();
                }
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }
        };

        paint = new Paint();
        paint.setColor(Color.argb(255, 200, 200, 200));

    }

    @Override
    public void draw(Canvas canvas) {
        if (animating) {
            // The offscreen layer starts transparent, so the SRC_ATOP step below blends only with
            // the circle and never with what lies behind the view.
            int saveCount = canvas.saveLayer(0, 0, getWidth(),
                    getHeight(), null,
                    Canvas.MATRIX_SAVE_FLAG
                            | Canvas.CLIP_SAVE_FLAG
                            | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                            | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                            | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            int cx = getWidth() / 2;
            int cy = getHeight() / 2;

            System.err.println("~~~~~~~~~draw: ~~~~~~~~~~");
            // The buffer is only redrawn while the animator runs; at other times the last buffered
            // frame is used again.
            if (animator != null && animator.isRunning()) {
                // Clears the buffer first, so frames do not pile up on top of each other.
                bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                super.draw(bufferCanvas);

            }

            // For a 200x100 view with radius 30 the oval spans from (70,20) to (130,80).
            canvas.drawOval(
                    new RectF(cx - circleRadius, cy - circleRadius, cx
                            + circleRadius, cy + circleRadius), paint);

            // keep the buffered content only inside the circle
            Paint p = new Paint();
            // SRC_ATOP keeps the layer's existing alpha, so the bitmap shows only where the opaque
            // circle is.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

            canvas.drawBitmap(bufferBitmap, 0, 0, p);

            // Restoring merges the layer onto the real canvas.
            canvas.restoreToCount(saveCount);

        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped because a bitmap cannot be created with them; the old buffer then
        // stays.
        if (w > 0 && h > 0) {
            bufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(bufferBitmap);
        }
    }

    public void setAnimatorListener(AnimatorListener listener) {
        this.listener = listener;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
        System.err.println("**************radius: " + this.circleRadius + "***********");
        invalidate();
    }
}
