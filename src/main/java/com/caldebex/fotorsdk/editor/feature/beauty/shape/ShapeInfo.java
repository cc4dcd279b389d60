/*
 * Immutable record of one committed shape stroke: a start id, an end id, a point list string and a
 * size progress. Equality and hashing cover all four fields, so records with the same values match
 * in lists and hash sets regardless of identity.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import kotlin.jvm.internal.Intrinsics;

public final class ShapeInfo {
    private final int endId;
    private final String pointList;
    private final int sizeProgress;
    private final int startId;

    /**
     * Arguments are in the order startId, endId, pointList, sizeProgress. A null pointList makes
     * the Kotlin check throw NullPointerException before any field is set.
     */
    public ShapeInfo(int i, int i2, String pointList, int i3) {
        Intrinsics.checkNotNullParameter(pointList, "pointList");
        this.startId = i;
        this.endId = i2;
        this.pointList = pointList;
        this.sizeProgress = i3;
    }

    public final int getStartId() {
        return this.startId;
    }

    public final int getEndId() {
        return this.endId;
    }

    public final String getPointList() {
        return this.pointList;
    }

    public final int getSizeProgress() {
        return this.sizeProgress;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShapeInfo)) {
            return false;
        }
        ShapeInfo shapeInfo = (ShapeInfo) obj;
        return this.startId == shapeInfo.startId && this.endId == shapeInfo.endId && Intrinsics.areEqual(this.pointList, shapeInfo.pointList) && this.sizeProgress == shapeInfo.sizeProgress;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme, and Integer.hashCode returns the value itself. For
        // example, ids 1 and 2, point-list hash h and size 3 give ((1*31+2)*31+h)*31+3 =
        // 31716+31h, with int overflow wrapping silently.
        return (((((Integer.hashCode(this.startId) * 31) + Integer.hashCode(this.endId)) * 31) + this.pointList.hashCode()) * 31) + Integer.hashCode(this.sizeProgress);
    }

    @Override
    public String toString() {
        return "ShapeInfo(startId=" + this.startId + ", endId=" + this.endId + ", pointList=" + this.pointList + ", sizeProgress=" + this.sizeProgress + ')';
    }
}
