// Stand-in for the RenderScript Intrinsics Replacement Toolkit (not served on Maven Central): only what this app calls.
package com.google.android.renderscript;

/** A rectangle of pixels [startX, endX) x [startY, endY) that an operation is limited to. */
public class Range2d {
    public final int startX;
    public final int endX;
    public final int startY;
    public final int endY;

    public Range2d(int startX, int endX, int startY, int endY) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }
}
