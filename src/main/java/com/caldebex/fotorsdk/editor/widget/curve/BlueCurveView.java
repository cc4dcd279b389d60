/*
 * Supplies the blue line color and its faded variant, as resource ids, for a curve that otherwise
 * behaves as BaseCurveView.
 */
package com.caldebex.fotorsdk.editor.widget.curve;

import android.content.Context;
import android.graphics.RectF;

import com.caldebex.fotorsdk.editor.R;

public class BlueCurveView extends BaseCurveView {

	public BlueCurveView(Context context,RectF bounds) {
		super(context,bounds);
	}

	@Override
	protected int getFadedLineColor() {
		return R.color.fotor_curve_line_blue_60_percent;
	}

	@Override
	protected int getLineColor() {
		return R.color.fotor_curve_line_blue;
	}

}
