/*
 * Immutable value for one recorded clone stroke: its smear path, the two CloneArea values named
 * clone and repair, the brush size and the alpha. CloneFilter replays a list of these in order,
 * and UndoRedoManager stores one beside each saved image file. The fields are set once in the
 * constructor and only read afterwards.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clone;

import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;

public final class CloneParams {
    private final CloneArea cloneArea;
    private final int alpha;
    private final CloneArea repairArea;
    private final float size;
    private final Path smearPath;

    public CloneParams(Path smearPath, CloneArea cloneArea, CloneArea repairArea, float size, int alpha) {
        this.smearPath = smearPath;
        this.cloneArea = cloneArea;
        this.repairArea = repairArea;
        this.size = size;
        this.alpha = alpha;
    }

    /**
     * Two instances are equal only when all five fields match; the path and areas go through
     * Intrinsics.areEqual, which treats two nulls as equal, and size uses Float.compare, so NaN
     * equals NaN while 0.0f and -0.0f differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloneParams)) {
            return false;
        }
        CloneParams cloneParams = (CloneParams) obj;
        if (!Intrinsics.areEqual(this.smearPath, cloneParams.smearPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cloneArea, cloneParams.cloneArea)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.repairArea, cloneParams.repairArea)) {
            return false;
        }
        if (Float.compare(this.size, cloneParams.size) != 0) {
            return false;
        }
        return this.alpha == cloneParams.alpha;
    }

    public final int getAlpha() {
        return this.alpha;
    }

    public final CloneArea getCloneArea() {
        return this.cloneArea;
    }

    public final CloneArea getRepairArea() {
        return this.repairArea;
    }

    public final float getSize() {
        return this.size;
    }

    public final Path getSmearPath() {
        return this.smearPath;
    }

    /**
     * Combines the fields in the same order equals checks them, using the common multiplier of 31;
     * Float.hashCode agrees with Float.compare, so instances that are equal always get the same
     * hash.
     */
    @Override
    public int hashCode() {
        return (((((((this.smearPath.hashCode() * 31) + this.cloneArea.hashCode()) * 31) + this.repairArea.hashCode()) * 31) + Float.hashCode(this.size)) * 31) + Integer.hashCode(this.alpha);
    }

    @Override
    public String toString() {
        Path path = this.smearPath;
        CloneArea clone = this.cloneArea;
        CloneArea repair = this.repairArea;
        float brushSize = this.size;
        return "CloneParams(smearPath=" + path + ", cloneArea=" + clone + ", repairArea=" + repair + ", size=" + brushSize + ", alpha=" + this.alpha + ")";
    }
}
