// Stand-in for BlurView by Dimezis (eightbitlab, not served on Maven Central): only what this app calls.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A frame whose background is a blurred picture of what the root view (given to setupWith)
 * shows behind it. The picture is taken at one eighth of the size, blurred, and drawn scaled up;
 * with auto update it is taken again before each frame is drawn.
 */
public class BlurView extends FrameLayout implements BlurViewFacade {
    private static final float SCALE = 8f;

    private ViewGroup rootView;
    private BlurAlgorithm algorithm;
    private float blurRadius = 16f;
    private boolean autoUpdate = true;
    private boolean blurEnabled = true;
    private boolean capturing;
    private Bitmap blurred;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] rootLocation = new int[2];
    private final int[] ownLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        // A frame is about to be drawn anyway: no invalidate here, or each frame would ask for another.
        if (autoUpdate && isShown()) {
            update(false);
        }
        return true;
    };

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Blurs what this root view draws behind this view. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        if (this.rootView != null) {
            this.rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        this.rootView = rootView;
        if (algorithm == null) {
            algorithm = new RenderScriptBlur(getContext());
        }
        if (autoUpdate) {
            rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        update();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        if (rootView != null && enabled != autoUpdate) {
            if (enabled) {
                rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            } else {
                rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
        }
        this.autoUpdate = enabled;
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        this.blurEnabled = enabled;
        invalidate();
        return this;
    }

    /** Takes a new picture of the root behind this view and blurs it. */
    private void update() {
        update(true);
    }

    private void update(boolean redraw) {
        if (rootView == null || algorithm == null || !blurEnabled || capturing) {
            return;
        }
        int width = (int) Math.ceil(getMeasuredWidth() / SCALE);
        int height = (int) Math.ceil(getMeasuredHeight() / SCALE);
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap capture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(capture);
        rootView.getLocationOnScreen(rootLocation);
        getLocationOnScreen(ownLocation);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(-(ownLocation[0] - rootLocation[0]), -(ownLocation[1] - rootLocation[1]));
        capturing = true;
        try {
            rootView.draw(canvas);
        } finally {
            capturing = false;
        }
        blurred = algorithm.blur(capture, blurRadius);
        if (redraw) {
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // This view draws nothing into the picture of what is behind it.
        if (capturing) {
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurEnabled && blurred != null) {
            canvas.save();
            canvas.scale(getWidth() / (float) blurred.getWidth(), getHeight() / (float) blurred.getHeight());
            canvas.drawBitmap(blurred, 0, 0, paint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rootView != null && autoUpdate) {
            rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }
}
