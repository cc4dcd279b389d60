/*
 * Mutable holder for one android.graphics.Path together with its string form, bounds, area, and
 * hollow and selected flags. Nothing here keeps these fields in step, so setting path leaves
 * pathString, bounds and area as they were. Path and bounds start null, area starts at 0 and
 * pathString starts empty.
 */
package com.caldebex.fotorsdk.api.pojo;

import android.graphics.Path;
import android.graphics.RectF;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class PathInfo implements INonProguard {
    private float area;

    private RectF bounds;
    private boolean isHollow;
    private boolean isSelected;

    private Path path;

    private String pathString = "";

    public final float getArea() {
        return this.area;
    }

    public final RectF getBounds() {
        return this.bounds;
    }

    public final Path getPath() {
        return this.path;
    }

    public final String getPathString() {
        return this.pathString;
    }

    public final boolean isHollow() {
        return this.isHollow;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setArea(float area) {
        this.area = area;
    }

    public final void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public final void setHollow(boolean isHollow) {
        this.isHollow = isHollow;
    }

    /**
     * Stores the caller's Path object itself, so later edits to it show through getPath; setBounds
     * does the same with its RectF.
     */
    public final void setPath(Path path) {
        this.path = path;
    }

    public final void setPathString(String pathString) {
        this.pathString = pathString;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
