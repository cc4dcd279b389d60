/*
 * Clips the image view's drawing to the largest circle centred in its bounds. The constructors
 * chain to the three-argument one, which calls initAttributes; the base version only calls
 * initDisplayOptions, which is empty here. Subclasses override these hooks to read their
 * attributes and fill displayOptions, which getDisplayOptions returns.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image view clipped to a circle. Subclasses read their attributes in {@link #initAttributes}
 * and build the image loader options in {@link #initDisplayOptions}.
 */
public class CircleImageView extends AppCompatImageView {

    protected DisplayImageOptions displayOptions;
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because this runs inside the constructor, an override executes before the subclass's own
        // field initializers.
        initAttributes(context, attrs, defStyleAttr);
    }

    protected void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        initDisplayOptions();
    }

    protected void initDisplayOptions() {
    }

    public DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so a 100x60 view clips to a circle of radius 30
        // centred at (50, 30).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Saving and restoring keeps the circular clip from affecting anything drawn on this
        // canvas afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
