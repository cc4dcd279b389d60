package com.caldebex.fotorsdk.entity;

import android.graphics.Path;

/**
 * One brush stroke of a mask or mosaic painter: its path, what it does (its type) and its stroke
 * width. Object removal strokes also carry the picture they stand for and the scale of their
 * segment data.
 */
public class MosaicPath {
    /** Paints the effect (or the mask) where the stroke goes. */
    public static final int TYPE_SMUDGE = 0;
    /** Erases what was painted. */
    public static final int TYPE_CLEAN = 1;
    /** Stands for a picture (imagePath) that an object removal step produced. */
    public static final int TYPE_OBJECT_REMOVE_PIC = 2;
    /** Outlines an object that was selected for removal. */
    public static final int TYPE_OBJECT_REMOVE_SELECTED = 3;

    public Path path;
    public int type;
    public float size;
    public String imagePath;
    public float objectRemoveScale;
    /** True for a stroke of the newer object remover, which keeps its own mask size. */
    public boolean objectRemoveV2;
    /** The size of the mask the stroke was drawn on. */
    public int maskWidth;
    public int maskHeight;

    public MosaicPath() {
    }

    /** A copy whose path can be changed without changing the original. */
    public MosaicPath(MosaicPath other) {
        this.path = other.path == null ? null : new Path(other.path);
        this.type = other.type;
        this.size = other.size;
        this.imagePath = other.imagePath;
        this.objectRemoveScale = other.objectRemoveScale;
        this.objectRemoveV2 = other.objectRemoveV2;
        this.maskWidth = other.maskWidth;
        this.maskHeight = other.maskHeight;
    }
}
