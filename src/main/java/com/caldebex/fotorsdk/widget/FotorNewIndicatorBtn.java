/*
 * An image button that can draw a "new" badge drawable at its top-right corner. Badge margins come
 * from styled attributes through the two margin setters, and setIsShowNew toggles the badge.
 * onDraw positions the badge from its intrinsic size and the current view size on every pass.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.R;

public class FotorNewIndicatorBtn extends FotorImageButton {
	private boolean showNew;
	private Drawable indicatorDrawable;
	private int indiMarginTop;
	private int indiMarginRight;

	public FotorNewIndicatorBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(attrs, defStyle);
	}

	public FotorNewIndicatorBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(attrs, 0);
	}

	/**
	 * Both margins default to 0 when the attribute is unset. The TypedArray is recycled and must
	 * not be reused.
	 */
	private void applyAttributes(TypedArray a) {
		this.setIndiMarginTop(a.getDimensionPixelOffset(R.styleable.FotorNewIndicatorBtn_fotorNewIndicator_IndicatorMarginTop, 0));
		this.setmIndiMarginRight(a.getDimensionPixelOffset(R.styleable.FotorNewIndicatorBtn_fotorNewIndicator_IndicatorMarginRight, 0));
		a.recycle();
	}

	private void init(AttributeSet attrs, int defStyle) {
		this.applyAttributes(this.getContext().obtainStyledAttributes(attrs, R.styleable.FotorNewIndicatorBtn, defStyle, 0));
		// Without this the view may skip onDraw, and the badge would never be painted.
		this.setWillNotDraw(false);
		// The badge starts hidden until setIsShowNew(true).
		this.showNew = false;
		this.indicatorDrawable = this.getResources().getDrawable(R.drawable.fotor_new_indicator_drawable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.showNew) {
			int width = this.getWidth();
			int height = this.getHeight();
			// Before layout the size is 0 and nothing is drawn.
			if (height > 0 && width > 0) {
				// For example, a width of 80, badge width 10 and right margin 6 give left = 64,
				// top = top margin.
				int left = width - this.indicatorDrawable.getIntrinsicWidth() - this.indiMarginRight;
				int top = this.indiMarginTop;
				this.indicatorDrawable
						.setBounds(left, top, left + this.indicatorDrawable.getIntrinsicWidth(), top + this.indicatorDrawable.getIntrinsicHeight());
				this.indicatorDrawable.draw(canvas);
			}
		}

	}

	public void setIndiMarginTop(int indiMarginTop) {
		// Negative values are ignored and the previous margin is kept. postInvalidate allows the
		// call from any thread.
		if (indiMarginTop >= 0) {
			this.indiMarginTop = indiMarginTop;
			this.postInvalidate();
		}

	}

	public void setIsShowNew(boolean showNew) {
		this.showNew = showNew;
		this.invalidate();
	}

	public void setmIndiMarginRight(int indiMarginRight) {
		if (indiMarginRight >= 0) {
			this.indiMarginRight = indiMarginRight;
			this.postInvalidate();
		}

	}
}
