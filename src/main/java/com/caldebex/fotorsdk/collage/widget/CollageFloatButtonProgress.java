/*
 * Draws a filled circle in one color, then a pie wedge in a second color over it, both after the
 * text view's own drawing. setPercentValue stores the fraction that sets the wedge's sweep and
 * asks for a redraw.
 */
package com.caldebex.fotorsdk.collage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.caldebex.fotorsdk.collage.R;
import com.nineoldandroids.animation.AnimatorSet;

public class CollageFloatButtonProgress extends TextView {

    /**
     * Fraction of a full turn. 0 draws no wedge and 1 draws a full circle.
     */
    float percentValue = 0;

    AnimatorSet callback = null;

    int downloadBackgroundColor;
    int downloadProgressColor;


    public CollageFloatButtonProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        downloadBackgroundColor = getResources().getColor(R.color.fotor_collage_image_picker_floatbutton_download_background);
        downloadProgressColor = getResources().getColor(R.color.fotor_collage_image_picker_floatbutton_download_progress);
        setElevation(getResources().getDimension(R.dimen.fotor_collage_image_picker_floatbutton_elevation));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint progressPaint = new Paint();
        progressPaint.setColor(downloadBackgroundColor);
        progressPaint.setAntiAlias(true);

        int w = getWidth();
        int h = getHeight();
        RectF frame = new RectF(0, 0, w, h);
        // The radius is half the width, so the circle fills the view only when it is square. The
        // arc uses the full width-by-height frame instead.
        int r = w / 2;
        canvas.drawCircle(w / 2, h / 2, r, progressPaint);
        progressPaint.setColor(downloadProgressColor);
        // The sweep starts at -90 degrees, which is twelve o'clock, and runs clockwise. A fraction
        // of 0.25 gives a 90 degree quarter wedge. Values are not clamped.
        canvas.drawArc(frame, -90, 360 * percentValue, true, progressPaint);
    }


    public void setPercentValue(float v){
        percentValue = v;
        invalidate();
    }
}
