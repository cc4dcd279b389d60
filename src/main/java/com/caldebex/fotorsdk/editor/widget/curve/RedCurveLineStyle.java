/*
 * Gives BaseCurveView the red color resource IDs: a full line color and the 60-percent variant
 * returned as the faded line color.
 */
package com.caldebex.fotorsdk.editor.widget.curve;

import android.content.Context;
import android.graphics.RectF;

import com.caldebex.fotorsdk.editor.R;

public class RedCurveLineStyle extends BaseCurveView {
    public RedCurveLineStyle(Context context, RectF rectF) {
        super(context, rectF);
    }

    @Override
    protected int getLineColor() {
        return R.color.fotor_curve_line_red;
    }

    @Override
    protected int getFadedLineColor() {
        return R.color.fotor_curve_line_red_60_percent;
    }
}
