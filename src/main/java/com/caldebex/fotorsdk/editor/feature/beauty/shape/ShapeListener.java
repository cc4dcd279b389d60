/*
 * Callbacks a shape editor raises on point updates, commit and reset.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape;

public interface ShapeListener {
    void onPointsUpdated(String str);

    void onShapeCommitted();

    void onShapeReset();
}
