/*
 * Immutable value for a video's stored width and height, duration in milliseconds and rotation in
 * degrees. equals, hashCode and toString are built over all four fields. getSize reports display
 * dimensions, swapping width and height when rotation is not a multiple of 180.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.util.Size;

public final class VideoInfo2 {
    private final int rotation;
    private final int width;
    private final long durationMs;
    private final int height;

    public VideoInfo2(int width, int height, long durationMs, int rotation) {
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
        this.rotation = rotation;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final Size getSize() {
        // For example, 1920 x 1080 at rotation 90 or -90 gives Size(1080, 1920), while rotation 0
        // or 180 keeps 1920 x 1080.
        return (rotation % 180) != 0 ? new Size(height, width) : new Size(width, height);
    }

    /**
     * Compares the stored width and height, not getSize(). A 1920 x 1080 video at rotation 90
     * therefore differs from a 1080 x 1920 one at rotation 0, though both report the same size.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof VideoInfo2)) {
            return false;
        }
        VideoInfo2 localVideoInfo = (VideoInfo2) obj;
        if (this.width != localVideoInfo.width) {
            return false;
        }
        if (this.height != localVideoInfo.height) {
            return false;
        }
        if (this.durationMs != localVideoInfo.durationMs) {
            return false;
        }
        return this.rotation == localVideoInfo.rotation;
    }

    /**
     * Chains width, height, durationMs and rotation with multiply-by-31 steps, so objects equal
     * under equals hash equally.
     */
    public int hashCode() {
        int i = (31 * Integer.hashCode(this.width) + Integer.hashCode(this.height)) * 31;
        long l = this.durationMs;
        return (31 * (i + Long.hashCode(l))) + Integer.hashCode(this.rotation);
    }

    /**
     * Prints all four raw fields under the label VideoInfo, for example VideoInfo(width=1920,
     * height=1080, durationMs=5000, rotation=90).
     */
    public String toString() {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("VideoInfo(width=");
        localStringBuilder.append(this.width);
        localStringBuilder.append(", height=");
        localStringBuilder.append(this.height);
        localStringBuilder.append(", durationMs=");
        localStringBuilder.append(this.durationMs);
        localStringBuilder.append(", rotation=");
        localStringBuilder.append(this.rotation);
        localStringBuilder.append(")");
        return localStringBuilder.toString();
    }
}
