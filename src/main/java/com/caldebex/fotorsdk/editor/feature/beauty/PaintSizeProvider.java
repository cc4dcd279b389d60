/*
 * Single-method contract for supplying the current paint size as a float.
 */
package com.caldebex.fotorsdk.editor.feature.beauty;

public interface PaintSizeProvider {
    float getPaintSize();
}
