/*
 * A navigation button that keeps the base behavior and only replaces four layout ratios with its
 * own values.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FotorNavigationButton extends FotorAbstractNavigationButton {

	public FotorNavigationButton(Context context) {
        super(context);
    }
	
    public FotorNavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FotorNavigationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void applyStyleDefaults() {
    	// The base defaults run first, so these assignments override whatever it set.
    	super.applyStyleDefaults();
    	
    	iconSizeRatio = 0.45F;
        iconTopRatio = 0.15F;
        textTopRatio = 0.66F;
        textSizeRatio = 0.03F;
    }
}
