/*
 * A navigation button that can draw a "new" badge in its top-right corner and always draws a small
 * circle at its bottom center. Badge margins come from styled attributes, and setIsShowNew toggles
 * the badge. setApplied controls the circle: while it is false, the circle paint is set to the
 * transparent color resource before drawing, otherwise the paint's existing color is used. The
 * circle's center is fixed on the first draw.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.R;

public class FotorNavigationNewIndicatorButton extends FotorAbstractNavigationButton {

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 2dp at density 2.75
	 * is 5.5, which becomes 6.
	 */
	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	private boolean showNew;
	private Drawable indicatorDrawable;
	private int indiMarginRight;
	private int indiMarginTop;
	private boolean applied;

	/**
	 * The value -1 marks a center that has not been computed yet. onDraw fills it once from the
	 * size at that moment and does not recompute it afterwards.
	 */
	int indicatorCenterX = -1;
	int indicatorCenterY = -1;
	int indicatorRadius;

	public FotorNavigationNewIndicatorButton(Context context) {
		super(context);
		initAttributes(null, 0);
	}

	public FotorNavigationNewIndicatorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs, 0);
	}

	public FotorNavigationNewIndicatorButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs, defStyle);
	}

	@Override
	protected void applyStyleDefaults() {
		super.applyStyleDefaults();

		iconSizeRatio = 0.45F;
		iconTopRatio = 0.15F;
		textTopRatio = 0.71F;
		textSizeRatio = 0.03F;
		
		indicatorRadius = dpToPx(getContext(), 2);
	}

	/**
	 * Runs after the superclass constructor. The badge stays hidden until setIsShowNew(true) is
	 * called.
	 */
	private void initAttributes(AttributeSet attrs, int defStyle) {
		applyAttributes(getContext().obtainStyledAttributes(attrs, R.styleable.FotorNavigationButton, defStyle, 0));

		this.showNew = false;
		this.indicatorDrawable = getResources().getDrawable(R.drawable.fotor_new_indicator_drawable);
	}

	protected void applyAttributes(TypedArray a) {
		setIndiMarginTop(a.getDimensionPixelOffset(R.styleable.FotorNavigationButton_fotorNavigationBtn_IndicatorMarginTop, 0));
		setIndiMarginRight(a.getDimensionPixelOffset(R.styleable.FotorNavigationButton_fotorNavigationBtn_IndicatorMarginRight, 0));
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.showNew) {
			final int width = getWidth();
			final int height = getHeight();

			if (height > 0 && width > 0) {
				// The badge is anchored to the right edge. For example, a width of 100, badge
				// width 12 and right margin 4 give left = 84.
				final int left = width - this.indicatorDrawable.getIntrinsicWidth() - this.indiMarginRight;
				final int top = this.indiMarginTop;
				this.indicatorDrawable
						.setBounds(left, top, left + this.indicatorDrawable.getIntrinsicWidth(), top + this.indicatorDrawable.getIntrinsicHeight());
				this.indicatorDrawable.draw(canvas);
			}
		}
		
		if (indicatorCenterX == -1 || indicatorCenterY == -1) {
			indicatorCenterX = getWidth() / 2;
			// Placing the center one radius above the bottom makes the circle's lower edge touch
			// the view's bottom.
			indicatorCenterY = getHeight() - indicatorRadius;
		}
		
		if (!applied) {
			circlePaint.setColor(getContext().getResources().getColor(R.color.fotor_transparent));
		}

		canvas.drawCircle(indicatorCenterX, indicatorCenterY, indicatorRadius, circlePaint);
	}

	public void setApplied(boolean applied) {
		// Unchanged values return early to avoid a needless redraw.
		if (this.applied == applied) return;
		this.applied = applied;
		invalidate();
	}

	public void setIndiMarginRight(int indiMarginRight) {
		// Negative margins are ignored. postInvalidate allows the call from a non-UI thread.
		if (indiMarginRight >= 0) {
			this.indiMarginRight = indiMarginRight;
			postInvalidate();
		}
	}

	public void setIndiMarginTop(int indiMarginTop) {
		if (indiMarginTop >= 0) {
			this.indiMarginTop = indiMarginTop;
			postInvalidate();
		}
	}

	public void setIsShowNew(boolean showNew) {
		this.showNew = showNew;
		invalidate();
	}
}
