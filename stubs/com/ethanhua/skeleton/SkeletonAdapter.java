// Stand-in for Skeleton by ethanhua (com.ethanhua.skeleton, not served on Maven Central): only what this app calls.
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The placeholder list shown while real rows load: item count rows of the given layout, over
 * which, with shimmer on, a light band of the shimmer colour sweeps at the shimmer angle, once per
 * shimmer duration.
 */
public class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int itemCount;
    private int layoutReference;
    private boolean shimmer;
    private int shimmerColor;
    private int shimmerAngle;
    private int shimmerDuration;

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLayoutReference(int layoutReference) {
        this.layoutReference = layoutReference;
    }

    public void shimmer(boolean shimmer) {
        this.shimmer = shimmer;
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
    }

    public void setShimmerAngle(int shimmerAngle) {
        this.shimmerAngle = shimmerAngle;
    }

    public void setShimmerDuration(int shimmerDuration) {
        this.shimmerDuration = shimmerDuration;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View row = inflater.inflate(layoutReference, parent, false);
        // With shimmer on, this stub wraps the row in a frame that draws its own band and starts
        // animating on attach. The Skeleton library instead inflates its shimmer layout around the
        // row and starts the shimmer in onBindViewHolder.
        if (shimmer) {
            ShimmerFrame frame = new ShimmerFrame(parent, shimmerColor, shimmerAngle, shimmerDuration);
            frame.setLayoutParams(row.getLayoutParams());
            frame.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row = frame;
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /** A frame that draws a moving band of light over its children while it is attached. */
    private static final class ShimmerFrame extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix matrix = new Matrix();
        private final int color;
        private final int angle;
        private final int duration;
        private float progress;
        private ValueAnimator animator;

        ShimmerFrame(ViewGroup parent, int color, int angle, int duration) {
            super(parent.getContext());
            this.color = color;
            this.angle = angle;
            this.duration = duration > 0 ? duration : 1000;
            setWillNotDraw(false);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator = ObjectAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int width = getWidth();
            if (width == 0) {
                return;
            }
            float band = width / 3f;
            int clear = color & 0x00FFFFFF;
            Shader shader = new LinearGradient(0, 0, band, 0, new int[]{clear, color, clear}, null, Shader.TileMode.CLAMP);
            matrix.reset();
            matrix.setRotate(angle);
            matrix.postTranslate(-band + progress * (width + band), 0);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawRect(0, 0, width, getHeight(), paint);
        }
    }
}
