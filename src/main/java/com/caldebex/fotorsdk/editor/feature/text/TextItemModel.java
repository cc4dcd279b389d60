package com.caldebex.fotorsdk.editor.feature.text;

import android.graphics.Matrix;

import com.caldebex.fotorsdk.entity.TypefaceInfo;

import java.util.Arrays;

/**
 * Mutable TextItem. Corner arrays and the matrix are copied in and out, so no caller shares them
 * with this object.
 */
public class TextItemModel implements TextItem {

	private final long itemId;
	private float x;
	private float y;
	private float rotation = 0;
	private float scale = 1f;
	private String text;
	private String fontFamily;
	private TypefaceInfo typeface;
	private int orientation;
	private int boxWidth;
	private int boxHeight;
	private int alignment = 0;
	private int shadowType = 0;
	private int letterSpacing = 0;
	private int opacity = 100;

	/**
	 * locked is a public field set directly, unlike the other properties.
	 */
	public boolean locked;

	private float[] originalCorners = new float[8];
	private float[] currentCorners = new float[8];
	private final Matrix matrix = new Matrix();

	public TextItemModel() {
		// The id is the creation time in milliseconds, so two models made in the same millisecond
		// share an id.
		itemId = System.currentTimeMillis();
	}

	public TextItemModel(TextItem source) {
		// A copy keeps the source id rather than taking a new one.
		itemId = source.getItemId();
		x = source.getX();
		y = source.getY();
		text = source.getText();
		boxWidth = source.getBoxWidth();
		boxHeight = source.getBoxHeight();
		orientation = source.getOrientation();
		alignment = source.getAlignment();

		shadowType = source.getShadowType();
		// The TypefaceInfo object is shared with the source, not copied.
		typeface = source.getTypeface();
		fontFamily = source.getFontFamily();
		letterSpacing = source.getLetterSpacing();
		opacity = source.getOpacity();
		scale = source.getScale();
		rotation = source.getRotation();
		locked = source.isLocked();

		float[] originalCorners = source.getOriginalCorners();
		// The source corner arrays are copied, so the source may keep changing its own; a null
		// array throws here.
		this.originalCorners = Arrays.copyOf(originalCorners, originalCorners.length);
		float[] currentCorners = source.getCurrentCorners();
		this.currentCorners = Arrays.copyOf(currentCorners, currentCorners.length);

		matrix.set(source.getMatrix());
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setLetterSpacing(int letterSpacing) {
		this.letterSpacing = letterSpacing;
	}

	public void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}

	public void setTypeface(TypefaceInfo typeface) {
		this.typeface = typeface;
	}

	public void setCurrentCorners(float[] currentCorners) {
		this.currentCorners = Arrays.copyOf(currentCorners, currentCorners.length);
	}

	@Override
	public int getBoxWidth() {
		return boxWidth;
	}

	@Override
	public int getShadowType() {
		return shadowType;
	}

	@Override
	public Matrix getMatrix() {
		// Returns a copy, so the stored transform only changes through setMatrix.
		return new Matrix(matrix);
	}

	@Override
	public int getLetterSpacing() {
		return letterSpacing;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public int getOpacity() {
		return opacity;
	}

	@Override
	public int getOrientation() {
		return orientation;
	}

	@Override
	public int getAlignment() {
		return alignment;
	}

	@Override
	public float[] getCurrentCorners() {
		return Arrays.copyOf(currentCorners, currentCorners.length);
	}

	public void setShadowType(int shadowType) {
		this.shadowType = shadowType;
	}

	public void setX(float x) {
		this.x = x;
	}

	@Override
	public int getBoxHeight() {
		return boxHeight;
	}

	@Override
	public float[] getOriginalCorners() {
		return Arrays.copyOf(originalCorners, originalCorners.length);
	}

	@Override
	public String getFontFamily() {
		return fontFamily;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public float getX() {
		return x;
	}

	public void setY(float y) {
		this.y = y;
	}

	@Override
	public TypefaceInfo getTypeface() {
		return typeface;
	}

	@Override
	public boolean isLocked() {
		return locked;
	}

	@Override
	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public void setOriginalCorners(float[] originalCorners) {
		this.originalCorners = Arrays.copyOf(originalCorners, originalCorners.length);
	}

	public void setBoxHeight(int boxHeight) {
		this.boxHeight = boxHeight;
		// Negative heights clamp to zero: setBoxHeight(-5) stores 0.
		if(boxHeight < 0)
			this.boxHeight = 0;
	}

	public void setBoxWidth(int boxWidth) {
		this.boxWidth = boxWidth;
		if(boxWidth < 0)
			this.boxWidth = 0;
	}

	public void setMatrix(Matrix matrix) {
		this.matrix.set(matrix);
	}

	@Override
	public long getItemId() {
		return itemId;
	}

	@Override
	public float getScale() {
		return scale;
	}
}
