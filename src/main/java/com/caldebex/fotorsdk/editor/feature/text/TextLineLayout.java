/*
 * Immutable record of one laid-out line: index, column, two rectangles and a length. Both
 * rectangles are copied on construction, so later changes to the caller's Rect objects do not
 * reach it. Extent and span depend on the provider: only for a vertical line in a vertical layout
 * do they come from the text bounds height; otherwise they are bounds.right and length.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.graphics.Rect;

class TextLineLayout {

	private final int index, column;
	private final float length;
	private final Rect bounds, textBounds;
	private final boolean vertical;
	private final TextLayoutProvider provider;

	TextLineLayout(int index, int column, Rect bounds, Rect textBounds, float length, boolean vertical, TextLayoutProvider provider) {
		this.index = index;
		this.column = column;
		this.length = length;
		this.bounds = new Rect(bounds);
		this.textBounds = new Rect(textBounds);
		this.vertical = vertical;
		this.provider = provider;
	}

	int getExtent() {
		// For example, in a vertical layout a vertical line whose text bounds are 40 high gives
		// 40; any other case gives bounds.right.
		return provider.isVerticalLayout() ? (isVertical() ? textBounds.height() : bounds.right) : bounds.right;
	}

	float getSpan() {
		// Same choice as getExtent, but the fallback is the float length instead of bounds.right.
		return provider.isVerticalLayout() ? (isVertical() ? textBounds.height() : length) : length;
	}

	int getColumn() {
		return column;
	}

	float getLength() {
		return length;
	}

	Rect getTextBounds() {
		// Returns the internal copy itself, so a caller that modifies it changes this line's
		// stored bounds.
		return textBounds;
	}

	Rect getBounds() {
		return bounds;
	}

	int getIndex() {
		return index;
	}

	boolean isVertical() {
		return vertical;
	}
}
