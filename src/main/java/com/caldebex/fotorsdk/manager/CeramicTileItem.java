package com.caldebex.fotorsdk.manager;

/**
 * The size a tile is laid out at, in pixels. A 0 by 0 tile is not shown.
 */
public class CeramicTileItem {
    private final int width;
    private final int height;

    public CeramicTileItem(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
