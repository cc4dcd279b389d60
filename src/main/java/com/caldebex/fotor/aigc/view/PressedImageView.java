package com.caldebex.fotor.aigc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A gallery thumbnail that shows it is being touched: while pressed, a translucent dark layer is
 * drawn over the picture.
 */
public class PressedImageView extends AppCompatImageView {

    private static final int PRESSED_MASK_COLOR = Color.argb(0x4D, 0, 0, 0);

    public PressedImageView(Context context) {
        super(context);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The mask follows the pressed state, so the view is redrawn whenever it changes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
            canvas.drawColor(PRESSED_MASK_COLOR);
        }
    }
}
