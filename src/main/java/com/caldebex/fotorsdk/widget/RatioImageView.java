/*
 * Image view that takes a width-to-height ratio from its setters and measures to it from the width
 * or the height. No XML attributes are read, so the ratio stays zero and the normal measure
 * applies until setRatio gives a positive value.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {
	private float ratio; // w/h
	private boolean baseWidth = true;

	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public void setBaseWidth(boolean baseWidth) {
		this.baseWidth = baseWidth;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height 300 with baseWidth false and ratio 0.5 gives width 150, with the fraction
		// dropped.
		if (ratio > 0d) {
			int newWidth;
			int newHeight;
			if (baseWidth) {
				// 以宽度为基准，按照设置的比例计算高度
				newWidth = MeasureSpec.getSize(widthMeasureSpec);
				newHeight = (int) (newWidth / ratio);
			} else {
				// 以高度为基准，按照设置的比例计算宽度
				newHeight = MeasureSpec.getSize(heightMeasureSpec);
				newWidth = (int) (newHeight * ratio);
			}

			super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}
}
