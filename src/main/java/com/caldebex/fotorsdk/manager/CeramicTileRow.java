package com.caldebex.fotorsdk.manager;

/**
 * One row of the tile layout: its height, how many tiles it holds and the adapter position of
 * its first tile.
 */
public class CeramicTileRow {
    public final int height;
    public final int itemCount;
    public final int firstPosition;

    public CeramicTileRow(int height, int itemCount, int firstPosition) {
        this.height = height;
        this.itemCount = itemCount;
        this.firstPosition = firstPosition;
    }
}
