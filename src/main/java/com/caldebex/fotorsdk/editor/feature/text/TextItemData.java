/*
 * Read-only view of one placed text item: its string, font, colour, opacity, spacing and shadow
 * settings, its position, scale, rotation, transform matrix and point arrays, and an id and lock
 * flag. No behaviour is defined here; implementations supply every value.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.graphics.Matrix;

import com.caldebex.fotorsdk.entity.TypefaceInfo;

public interface TextItemData {
    
    public float getScale();
    
    public int getFontSize();
    
    public String getFontName();
    
    public float getPositionY();
    
    public int getTextColor();
    
    public Matrix getTransform();
    
    public int getShadowRadius();
    
    public String getText();
    
    public float getPositionX();

    public int getOpacity();
    
    public int getLineSpacing();
    
    public int getBackgroundColor();
    
    public float[] getControlPoints();
    
    public TypefaceInfo getTypeface();
    
    public boolean isLocked();
    
    public int getLetterSpacing();
    
    public long getItemId();
    
    public float getRotation();
    
    public float[] getBoundsPoints();
}
