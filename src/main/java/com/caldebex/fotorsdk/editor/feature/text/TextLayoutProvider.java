/*
 * Supplies the paint, line limit and layout and style flags that TextLineLayout consults.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.text.TextPaint;

interface TextLayoutProvider {
	int getMaxLines();
	TextPaint getTextPaint();
	boolean isVerticalLayout();
	boolean isHorizontal();

	boolean isBoldEnabled();

	boolean isItalicEnabled();
}
