/*
 * Read-only view of a placed text item: id, position, rotation, scale, text and style values, lock
 * flag, corner arrays and transform Matrix.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.graphics.Matrix;

import com.caldebex.fotorsdk.entity.TypefaceInfo;

public interface TextItem {
	long getItemId();
	
	float getX();
	float getY();
	float getRotation();
	float getScale();

	int getOrientation();
	String getText();
	int getBoxWidth();
	int getBoxHeight();
	int getAlignment();
	int getShadowType();
	TypefaceInfo getTypeface();
	int getLetterSpacing();
	String getFontFamily();
	int getOpacity();
	boolean isLocked();

	float[] getOriginalCorners();
	float[] getCurrentCorners();

	Matrix getMatrix();
}
