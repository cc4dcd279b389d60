package com.caldebex.fotorsdk.collage.painter;

/**
 * One layer of a collage render (background, a slot's picture, an attachment); the render draws
 * the layers in ascending z-index (ZIndexPainterComparator) and casts each by its type.
 */
public interface ICollagePainter {

    enum PainterType {
        Canvas,
        Slot,
        Attachment
    }

    PainterType getPainterType();

    int getZIndex();
}
