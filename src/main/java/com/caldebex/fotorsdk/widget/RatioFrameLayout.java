/*
 * Forces a width-to-height ratio on a FrameLayout by rewriting both measure specs to EXACTLY
 * before the normal measure. The ratio and the side it is based on come from XML attributes or the
 * setters; a ratio of zero or less leaves measuring unchanged.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.R;

public class RatioFrameLayout extends FrameLayout {
	/**
	 * Zero until an attribute or setRatio sets it, which turns the ratio sizing off.
	 */
	private float ratio; // w/h
	private boolean baseWidth = true;

	public RatioFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0, 0);
	}

	public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs, defStyleAttr, 0);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioView, defStyleAttr, defStyleRes);
		// Attributes that are absent keep the field defaults.
		if (typedArray.hasValue(R.styleable.RatioView_fotorRatio)) {
			this.ratio = typedArray.getFloat(R.styleable.RatioView_fotorRatio, 0.0f);
		}
		if (typedArray.hasValue(R.styleable.RatioView_fotorBaseWidth)) {
			this.baseWidth = typedArray.getBoolean(R.styleable.RatioView_fotorBaseWidth, true);
		}
		typedArray.recycle();
	}

	public void setRatio(float ratio) {
		// Not applied until the next measure pass; nothing here requests one.
		this.ratio = ratio;
	}

	public void setBaseWidth(boolean baseWidth) {
		this.baseWidth = baseWidth;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (ratio > 0d) {
			int newWidth;
			int newHeight;
			if (baseWidth) {
				// 以宽度为基准，按照设置的比例计算高度
				newWidth = MeasureSpec.getSize(widthMeasureSpec);
				// The spec's size is used whatever its mode; width 300 with ratio 1.5 gives height
				// 200, with the fraction dropped.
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
