/*
 * A view that previews the mosaic brush as a stroked circle at its centre. The stroke width and
 * colour come from styled attributes, with defaults of 10 and white. setBrushSize takes a diameter
 * and stores half of it as the radius that onDraw uses.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.caldebex.fotorsdk.editor.R;

public class FotorMosaicBrushSizeDisplayer extends View {

    private Paint paint;

    private float brushSize;

    public FotorMosaicBrushSizeDisplayer(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.fotorMosaicBrushSizeDisplayerStyle);
    }

    public FotorMosaicBrushSizeDisplayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this, onDraw might not be called for a plain View.
        this.setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FotorMosaicBrushSizeDisplaer, defStyle, 0);
        // The fallback of 10 is passed to getDimension, so it is in pixels.
        int defaultRim = 10;
        float strokeWidth = typedArray.getDimension(R.styleable.FotorMosaicBrushSizeDisplaer_fotorCircleStroke, defaultRim);
        paint.setColor(typedArray.getColor(R.styleable.FotorMosaicBrushSizeDisplaer_fotorCircleColor, Color.WHITE));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        brushSize = 0;
        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A size of zero or below draws nothing. Example: setBrushSize(60) gives radius 30. A
        // stroke of 10 is centred on that radius, so the outer edge reaches 35 px.
        if (brushSize > 0) {
            canvas.drawCircle(width / 2f, height / 2f,
                    brushSize, paint);
        }

    }

    public void setBrushSize(float size) {
        brushSize = size / 2f;
        invalidate();
    }
}
