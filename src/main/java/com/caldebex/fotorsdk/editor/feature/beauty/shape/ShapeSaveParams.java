/*
 * Groups the saved state of the shape tool under the BEAUTY_SHAPE type: a strength value and a
 * list of ShapeInfo stroke records. getScriptList returns the live list itself, so callers add or
 * clear records in place.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import com.caldebex.fotorsdk.filter.params.BaseParams;

import java.util.ArrayList;
import java.util.List;

public final class ShapeSaveParams extends BaseParams {
    private float strength;
    private final List<ShapeInfo> scriptList = new ArrayList<>();

    public ShapeSaveParams() {
        super(BaseParams.ParamsType.BEAUTY_SHAPE);
    }

    public final List<ShapeInfo> getScriptList() {
        return this.scriptList;
    }

    public final float getStrength() {
        return this.strength;
    }

    public final void setStrength(float f) {
        this.strength = f;
    }
}
