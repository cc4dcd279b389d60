// Stand-in for ShapeBlurView (net.center.blurview, not served on Maven Central): only what this app calls.
package net.center.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.renderscript.Toolkit;

/**
 * A view that shows, inside its shape (mode 0 a rectangle, 1 a circle, 2 an oval), a blurred
 * picture of what its window draws behind it. The picture is taken when refreshView is called
 * and whenever the view's size changes.
 */
public class ShapeBlurView extends View {
    public static final int MODE_RECTANGLE = 0;
    public static final int MODE_CIRCLE = 1;
    public static final int MODE_OVAL = 2;
    private static final float SCALE = 8f;

    private int blurMode = MODE_RECTANGLE;
    private float blurRadius = 25f;
    private boolean capturing;
    private Bitmap blurred;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF bounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();

    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts a set of blur settings for refreshView. */
    public static BlurBuilder build(Context context) {
        return new BlurBuilder();
    }

    /** Takes the settings and blurs what is behind the view again. */
    public void refreshView(BlurBuilder builder) {
        if (builder != null) {
            blurMode = builder.blurMode;
            blurRadius = builder.blurRadius;
        }
        capture();
        invalidate();
    }

    private void capture() {
        View root = getRootView();
        int width = (int) Math.ceil(getWidth() / SCALE);
        int height = (int) Math.ceil(getHeight() / SCALE);
        if (root == null || root == this || width <= 0 || height <= 0) {
            return;
        }
        int[] rootLocation = new int[2];
        int[] ownLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        getLocationOnScreen(ownLocation);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(-(ownLocation[0] - rootLocation[0]), -(ownLocation[1] - rootLocation[1]));
        capturing = true;
        try {
            root.draw(canvas);
        } finally {
            capturing = false;
        }
        int radius = Math.max(1, Math.min(25, Math.round(blurRadius)));
        blurred = Toolkit.blur(picture, radius);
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        blurred = null;
        if (w > 0 && h > 0) {
            post(() -> {
                capture();
                invalidate();
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurred == null) {
            return;
        }
        BitmapShader shader = new BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderMatrix.setScale(getWidth() / (float) blurred.getWidth(), getHeight() / (float) blurred.getHeight());
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        bounds.set(0, 0, getWidth(), getHeight());
        switch (blurMode) {
            case MODE_CIRCLE:
                float r = Math.min(getWidth(), getHeight()) / 2f;
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
                break;
            case MODE_OVAL:
                canvas.drawOval(bounds, paint);
                break;
            case MODE_RECTANGLE:
            default:
                canvas.drawRect(bounds, paint);
                break;
        }
    }

    /** Blur settings: the shape mode and the blur radius (1 to 25). */
    public static class BlurBuilder {
        private int blurMode = MODE_RECTANGLE;
        private float blurRadius = 25f;

        public BlurBuilder setBlurMode(int blurMode) {
            this.blurMode = blurMode;
            return this;
        }

        public BlurBuilder setBlurRadius(float blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }
    }
}
