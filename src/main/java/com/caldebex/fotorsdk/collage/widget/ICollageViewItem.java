package com.caldebex.fotorsdk.collage.widget;

/**
 * A view drawn on the collage canvas (a slot's picture); the canvas orders them by
 * z-index (ZIndexItemComparator).
 */
public interface ICollageViewItem {

    enum CollageDrawItemType {
        SLOT
    }

    CollageDrawItemType getDrawItemType();

    int getZIndex();
}
