package com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Custom {@link ImageView} with ability to set its height based on a ratio set via {@link
 * #setHeightRatio(double) setHeightRatio()}.
 */
public class DynamicHeightImageView extends ImageView {

	private double heightRatio;

	public DynamicHeightImageView(Context context) {
		super(context);
	}

	public DynamicHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public double getHeightRatio() {
		return heightRatio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (heightRatio > 0.0) {
			// set the image views size
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Height is width times the ratio, rounded up, and the height spec is ignored here.
			// For example, width 300 at ratio 0.75 gives 225, and at 0.751 gives 226 (225.3
			// rounded up).
			int height = (int) Math.ceil((double) width * heightRatio);
			setMeasuredDimension(width, height);
		}
		else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Set the height ratio of this image view.
	 */
	public void setHeightRatio(double ratio) {
		// A ratio of zero or below falls back to normal measuring. An unchanged ratio skips the
		// relayout.
		if (ratio != heightRatio) {
			heightRatio = ratio;
			requestLayout();
		}
	}
}
