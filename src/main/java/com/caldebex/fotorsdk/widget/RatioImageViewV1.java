/*
 * Image view that reads its width-to-height ratio and its base side from XML attributes through
 * the same setters callers use, then measures to that ratio. With a ratio of zero or less it
 * measures as a plain image view.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caldebex.fotorsdk.R;

/**
 * 可以根据宽度/高度动态计算高度/宽度的一个{@link AppCompatImageView}
 */

public class RatioImageViewV1 extends AppCompatImageView {

	/**
	 * baseWidth true derives height from width, false derives width from height.
	 */
	private boolean baseWidth = true;
	private float ratio;            // w / h

	public RatioImageViewV1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RatioImageViewV1(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyleAttr, 0);
		handleAttr(typedArray);
	}

	private void handleAttr(TypedArray typedArray) {
		// Defaults are baseWidth true and ratio 0, so an absent ratio keeps normal measuring.
		setBaseWidth(typedArray.getBoolean(R.styleable.RatioView_fotorBaseWidth, true));
		setRatio(typedArray.getFloat(R.styleable.RatioView_fotorRatio, 0));

		// The array is released here, so it must not be read after this call.
		typedArray.recycle();
	}

	/**
	 * 设置是否根据宽度计算高度，默认为true
	 *
	 * @param baseWidth true为根据宽度计算，false为根据高度计算
	 */
	public void setBaseWidth(boolean baseWidth) {
		this.baseWidth = baseWidth;
	}

	/**
	 * 设置宽高比值，<= 0 时按默认方式测量
	 *
	 * @param ratio 宽高比(w/h)
	 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (ratio > 0d) {
			int newWidth;
			int newHeight;
			if (baseWidth) {
				// 以宽度为基准，按照设置的比例计算高度
				newWidth = MeasureSpec.getSize(widthMeasureSpec);
				// Width 400 and ratio 1.25 give height 320; with baseWidth false, height 400 and
				// ratio 0.75 give width 300.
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
