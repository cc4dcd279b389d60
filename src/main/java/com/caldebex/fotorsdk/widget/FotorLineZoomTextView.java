/*
 * Shrinks the font of a single line of text until it fits the view's width. Each draw first paints
 * the text at the current size, then fitTextToWidth measures it with a copy of the view's paint,
 * stepping the size down one pixel at a time. It then applies the result as a pixel text size. The
 * size is read back from getTextSize on every pass, so it can only shrink or stay the same, never
 * grow.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 用于一行文字过长时，减小字号
 * 
 */
public class FotorLineZoomTextView extends FotorTextView {

	private float originalTextSize;

	private Paint textPaint;

	public FotorLineZoomTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FotorLineZoomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// ==========================================================================
	// Private
	// ==========================================================================

	private float measureTextWidth(float textSize, String text) {
		textPaint.setTextSize(textSize);
		float width = textPaint.measureText(text);
		return width;
	}

	/**
	 * A width of 0, as before layout, skips fitting entirely. The paint copy keeps trial sizes off
	 * the view's own paint.
	 */
	private void fitTextToWidth(String text, int maxWidth) {
		if (maxWidth > 0) {
			originalTextSize = getTextSize();
			textPaint = new Paint();
			textPaint.set(this.getPaint());
			
			Drawable[] drawables = getCompoundDrawables();
			int drawableWidth = 0;
			for (int i = 0; i < drawables.length; i++) {
				Drawable drawable = drawables[i];
				if (drawable != null) {
					drawableWidth += drawables[i].getBounds().width();
				}
			}
			
			// getCompoundDrawablePadding is subtracted once, however many drawables are present.
			// For example, a width of 200 with 10px of padding on each side and no drawables gives
			// 180.
			int targetWidth = maxWidth - getPaddingLeft() - getPaddingRight() - getCompoundDrawablePadding() - drawableWidth;
			float size = originalTextSize;
			
			// Reduce the font size until it fits the target width.
			while (size > 1 && measureTextWidth(size, text) > targetWidth) {
				textPaint.setTextSize(--size);
			}
			
			originalTextSize = size;
			setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Re-fit text.
		String text = getText().toString();
		fitTextToWidth(text, getWidth());
	}
}
