/*
 * A compact navigation button variant that overrides the base layout ratios with its own
 * fractions.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.R;

public class FotorNavigationButtonShort extends FotorAbstractNavigationButton {
	/**
	 * There is no single-argument constructor; the two-argument one supplies the library's default
	 * navigation button style attribute.
	 */
	public FotorNavigationButtonShort(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.fotorDefaultNavigateBtnStyle);
	}

	public FotorNavigationButtonShort(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void applyStyleDefaults() {
		super.applyStyleDefaults();

		iconSizeRatio = 0.5F;
		// 1/12 is about 0.083 and 41/60 is about 0.683.
		iconTopRatio = 1.0F / 12.0F;
		textTopRatio = 41.0F / 60.0F;
		textSizeRatio = 0.05F;
	}
}
