/*
 * Contract for a sticker that reports whether it accepts touches and handles a motion event.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.view.MotionEvent;

public interface StickerTouchCallback {

	boolean isTouchable();

	boolean onTouch(MotionEvent motionEvent);
}
