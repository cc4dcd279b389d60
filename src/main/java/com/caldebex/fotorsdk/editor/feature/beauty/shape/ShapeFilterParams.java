/*
 * Holds one reshape stroke's settings and turns them into a filter script line. The settings are
 * the point coordinate string, a radius derived from a progress value, a strength and a view id.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ShapeFilterParams extends BaseParams {
    private String point;
    private float size;
    private float strength;
    private int viewId;

    public ShapeFilterParams() {
        super(BaseParams.ParamsType.BEAUTY_SHAPE);
        this.point = "";
        // Strength starts at 0.5 and size at 0 until setSizeByProgress runs. Strength is not part
        // of the generated script.
        this.strength = 0.5f;
    }

    /**
     * A viewId of 0 starts with reshapeInit, and any other id references that view. For example,
     * viewId 0, size 0.1 and point "P" give "basicAdjust reshapeInit; basicAdjust reshapeMap
     * stress 1 radius relToWidth 0.1 coordinate P;".
     */
    public final String genCreateScript() {
        String str;
        int i = this.viewId;
        if (i == 0) {
            str = "basicAdjust reshapeInit;";
        } else {
            str = "view " + this.viewId + ";";
        }
        return str + " basicAdjust reshapeMap stress 1 radius relToWidth " + this.size + " coordinate " + this.point + ";";
    }

    public final String getPoint() {
        return this.point;
    }

    public final float getStrength() {
        return this.strength;
    }

    public final int getViewId() {
        return this.viewId;
    }

    public final void setPoint(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.point = str;
    }

    /**
     * The progress is passed as the input to InterpolationUtils.linearInterpolate with the pairs
     * (0, 0.025) and (100, 0.25). The result replaces size outright.
     */
    public final void setSizeByProgress(int i) {
        this.size = InterpolationUtils.linearInterpolate(0.0f, 0.025f, 100.0f, 0.25f, i);
    }

    public final void setStrength(float f) {
        this.strength = f;
    }

    public final void setViewId(int i) {
        this.viewId = i;
    }
}
