package com.caldebex.fotorsdk.editor.widget.helper;

/**
 * The part of the crop frame that a drag holds: a corner, an edge, the centre (moves the frame),
 * or nothing.
 */
public enum DragBlockTag {
    NONE,
    CENTER,
    LEFT_TOP,
    LINE_TOP,
    RIGHT_TOP,
    LINE_RIGHT,
    RIGHT_BOTTOM,
    LINE_BOTTOM,
    LEFT_BOTTOM,
    LINE_LEFT
}
