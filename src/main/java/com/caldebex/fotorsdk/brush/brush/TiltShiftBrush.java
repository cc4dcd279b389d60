/*
 * Brush subclass that only declares its two tilt-shift modes, VECTOR and ELLIPSE.
 */
package com.caldebex.fotorsdk.brush.brush;

import com.caldebex.fotorsdk.brush.BaseBrush;

public class TiltShiftBrush extends BaseBrush {

	public static enum TiltShiftMode {
		VECTOR, ELLIPSE,
	}
}
