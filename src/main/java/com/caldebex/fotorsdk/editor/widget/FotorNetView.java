/*
 * Draws a semi-transparent white grid over the rect where the attached image view shows its
 * picture: an outline plus drawLines evenly spaced lines each way. attach and setDrawLines only
 * store state and invalidate. onDraw reads the image view's content bounds on every frame, so the
 * grid follows the picture as it moves or resizes.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldebex.fotorsdk.widget.AutoFitImageView;

/**
 * The grid drawn over the distort preview: drawLines lines each way, spread evenly over the part
 * of the attached image view that shows the picture.
 */
public class FotorNetView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AutoFitImageView imageView;
    private Bitmap sourceBitmap;
    private int drawLines = 3;

    public FotorNetView(Context context) {
        this(context, null);
    }

    public FotorNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.argb(160, 255, 255, 255));
        // The stroke is one density unit wide, so the lines stay about one dp thick on any screen
        // density.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void attach(AutoFitImageView imageView, Bitmap sourceBitmap) {
        this.imageView = imageView;
        this.sourceBitmap = sourceBitmap;
        invalidate();
    }

    public void setDrawLines(int drawLines) {
        this.drawLines = drawLines;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until attach has given a view and a live bitmap, and a count of zero or
        // less also skips the outline.
        if (imageView == null || sourceBitmap == null || sourceBitmap.isRecycled() || drawLines <= 0) {
            return;
        }
        RectF bounds = imageView.getImageContentBounds();
        // An empty rect draws nothing, which avoids an outline collapsed to a point or a line.
        if (bounds.isEmpty()) {
            return;
        }
        canvas.drawRect(bounds, linePaint);
        // drawLines + 1 cells each way: a width of 400 with 3 lines gives a step of 100, so the
        // lines fall at left + 100, + 200 and + 300, and the outline closes the outer cells.
        float stepX = bounds.width() / (drawLines + 1);
        float stepY = bounds.height() / (drawLines + 1);
        for (int i = 1; i <= drawLines; i++) {
            float x = bounds.left + stepX * i;
            float y = bounds.top + stepY * i;
            canvas.drawLine(x, bounds.top, x, bounds.bottom, linePaint);
            canvas.drawLine(bounds.left, y, bounds.right, y, linePaint);
        }
    }
}
