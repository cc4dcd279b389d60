/*
 * Holds the mutable state of one text item and serves it through both TextItem and TextItemData.
 * The TextItemData getters (getPositionX, getTransform, getBoundsPoints, getControlPoints,
 * getFontName) read the same fields as their TextItem counterparts. Copies come from two places.
 * The TextItem constructor brings the extra style fields only when its source is itself a
 * TextItemModel. fromData keeps the source's id through a private constructor. Corner arrays and
 * the matrix are copied both in and out, so callers never share them with the model.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.graphics.Matrix;

import com.caldebex.fotorsdk.entity.TypefaceInfo;

import java.util.Arrays;

public class TextItemModel implements TextItem, TextItemData {

	private final long itemId;
	private float x;
	private float y;
	/**
	 * Rotation 0 and scale 1 are the untransformed defaults that both constructors start from.
	 */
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
	/**
	 * Defaults to 100, and getOpacity and getTextOpacity both return this one field.
	 */
	private int opacity = 100;

	public boolean locked;

	/**
	 * Text style flags as the text panel hands them on; written and read directly, like locked.
	 */
	public int textStyle;

	/**
	 * Opaque white as ARGB, kept unless a setter or a copy source overrides it.
	 */
	private int textColor = 0xFFFFFFFF;
	private int fontSize;
	private int shadowRadius;
	private int shadowColor;
	private int strokeColor;
	private int lineSpacing;
	private int backgroundColor;
	private String texturePath;

	/**
	 * Both arrays start as eight zeros; the setters replace them with copies of whatever length is
	 * passed.
	 */
	private float[] originalCorners = new float[8];
	private float[] currentCorners = new float[8];
	/**
	 * Final: the Matrix object is never replaced, and setMatrix, the copy constructor and fromData
	 * overwrite its values with set.
	 */
	private final Matrix matrix = new Matrix();

	public TextItemModel() {
		// The id is the current time in milliseconds at construction.
		itemId = System.currentTimeMillis();
	}

	/**
	 * Used only by fromData, so a copy keeps its source's id instead of taking a new timestamp.
	 */
	private TextItemModel(long itemId) {
		this.itemId = itemId;
	}

	/**
	 * For a source that is not a TextItemModel, fields outside TextItem stay at their defaults,
	 * for example textColor stays white and fontSize stays 0.
	 */
	public TextItemModel(TextItem source) {
		itemId = source.getItemId();
		x = source.getX();
		y = source.getY();
		text = source.getText();
		boxWidth = source.getBoxWidth();
		boxHeight = source.getBoxHeight();
		orientation = source.getOrientation();
		alignment = source.getAlignment();

		shadowType = source.getShadowType();
		typeface = source.getTypeface();
		fontFamily = source.getFontFamily();
		letterSpacing = source.getLetterSpacing();
		opacity = source.getOpacity();
		scale = source.getScale();
		rotation = source.getRotation();
		locked = source.isLocked();

		float[] originalCorners = source.getOriginalCorners();
		// Corner arrays are copied whatever the source, so this model never shares an array with
		// another TextItem implementation.
		this.originalCorners = Arrays.copyOf(originalCorners, originalCorners.length);
		float[] currentCorners = source.getCurrentCorners();
		this.currentCorners = Arrays.copyOf(currentCorners, currentCorners.length);

		// Matrix.set copies values into this model's own matrix.
		matrix.set(source.getMatrix());

		// A model's own look (colour, texture, shadow, spacing, style) goes with its copy too: the
		// applied step and the saved file draw from copies.
		if (source instanceof TextItemModel) {
			TextItemModel model = (TextItemModel) source;
			textStyle = model.textStyle;
			textColor = model.textColor;
			fontSize = model.fontSize;
			shadowRadius = model.shadowRadius;
			shadowColor = model.shadowColor;
			strokeColor = model.strokeColor;
			lineSpacing = model.lineSpacing;
			backgroundColor = model.backgroundColor;
			texturePath = model.texturePath;
		}
	}

	/**
	 * A mutable copy of a read-only text item (a sticker's data). Bounds are the untransformed
	 * corners and control points the transformed ones, as in the corner arrays here.
	 */
	public static TextItemModel fromData(TextItemData source) {
		// Fields that TextItemData does not supply stay at their defaults: orientation, box size,
		// alignment, shadowType, shadowColor, strokeColor, texturePath and textStyle.
		TextItemModel model = new TextItemModel(source.getItemId());
		model.x = source.getPositionX();
		model.y = source.getPositionY();
		model.rotation = source.getRotation();
		model.scale = source.getScale();
		model.text = source.getText();
		model.typeface = source.getTypeface();
		model.fontFamily = source.getFontName();
		model.fontSize = source.getFontSize();
		model.textColor = source.getTextColor();
		model.shadowRadius = source.getShadowRadius();
		model.opacity = source.getOpacity();
		model.lineSpacing = source.getLineSpacing();
		model.backgroundColor = source.getBackgroundColor();
		model.letterSpacing = source.getLetterSpacing();
		model.locked = source.isLocked();
		// A null array or transform leaves the default: eight zeros for the corners and the
		// identity for the matrix.
		if (source.getBoundsPoints() != null) {
			model.setBoundsPoints(source.getBoundsPoints());
		}
		if (source.getControlPoints() != null) {
			model.setControlPoints(source.getControlPoints());
		}
		if (source.getTransform() != null) {
			model.matrix.set(source.getTransform());
		}
		return model;
	}

	@Override
	public float getPositionX() {
		return x;
	}

	public void setPositionX(float x) {
		this.x = x;
	}

	@Override
	public float getPositionY() {
		return y;
	}

	public void setPositionY(float y) {
		this.y = y;
	}

	@Override
	public Matrix getTransform() {
		// Goes through getMatrix, so it also returns a new Matrix.
		return getMatrix();
	}

	public void setTransform(Matrix matrix) {
		setMatrix(matrix);
	}

	@Override
	public float[] getBoundsPoints() {
		return getOriginalCorners();
	}

	public void setBoundsPoints(float[] points) {
		// Writes the same field as setOriginalCorners, so bounds points and original corners are
		// one value.
		this.originalCorners = Arrays.copyOf(points, points.length);
	}

	@Override
	public float[] getControlPoints() {
		return getCurrentCorners();
	}

	public void setControlPoints(float[] points) {
		// Control points and current corners are one field, copied on the way in.
		setCurrentCorners(points);
	}

	@Override
	public String getFontName() {
		return fontFamily;
	}

	@Override
	public int getFontSize() {
		return fontSize;
	}

	@Override
	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	@Override
	public int getShadowRadius() {
		return shadowRadius;
	}

	public void setShadowRadius(int shadowRadius) {
		this.shadowRadius = shadowRadius;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}

	@Override
	public int getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	@Override
	public int getBackgroundColor() {
		return backgroundColor;
	}

	public String getTexturePath() {
		return texturePath;
	}

	public void setTexturePath(String texturePath) {
		this.texturePath = texturePath;
	}

	public int getTextOpacity() {
		// Same value as getOpacity; both read the one opacity field.
		return opacity;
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
		// Returns a fresh Matrix, so changing the result never changes this model's transform.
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
		// Returns a fresh array on each call; writes to it do not reach the model.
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
		// Negative heights are clamped to 0; for example -5 is stored as 0.
		if(boxHeight < 0)
			this.boxHeight = 0;
	}

	public void setBoxWidth(int boxWidth) {
		this.boxWidth = boxWidth;
		// Negative widths are clamped to 0, in the same way as setBoxHeight.
		if(boxWidth < 0)
			this.boxWidth = 0;
	}

	public void setMatrix(Matrix matrix) {
		// Copies the values of the given matrix into this model's own instance.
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
