/*
 * Border effect whose script is a format template, filled with a thickness chosen by asset level:
 * original, medium or thumbnail size. The template comes from EffectInfo, and the three thickness
 * values are set through the setters.
 */
package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.filter.AssetsLevel;

import java.util.Locale;

public class BorderInfo extends EffectInfo {
    private static final String THICKNESS_KEY = "thickness";

    private float originalThickness;
    private float mediumThickness;
    private float thumbnailThickness;

    @Override
    public String getEffectScript() {
        return getEffectScript(AssetsLevel.ORIGINAL);
    }

    @Override
    public String getEffectScript(AssetsLevel level) {
        String result = null;
        // An id below zero, such as the default -1 of an effect whose algorithm string was never
        // parsed, returns null.
        if (getId() >= 0) {
            // Calls EffectInfo's version directly. Calling this class's own no-argument override
            // would come back into this method and recurse without end.
            result = super.getEffectScript();
            float thickness = getThickness(level);
            // The template must hold one float placeholder, e.g. %f with a medium thickness of 2.5
            // gives 2.500000. Locale.ENGLISH keeps the decimal point a dot in any device locale.
            // The script must be set once the id is non-negative, since String.format throws on a
            // null format.
            result = String.format(Locale.ENGLISH, result, thickness);
        }
        return result;
    }

    public float getMediumThickness() {
        return mediumThickness;
    }

    public float getOriginalThickness() {
        return originalThickness;
    }

    protected float getThickness(AssetsLevel level) {
        float thickness = 0;
        switch (level) {
            case ORIGINAL:
                thickness = originalThickness;
                break;
            case MEDIUM:
                thickness = mediumThickness;
                break;
            case SMALL:
                thickness = thumbnailThickness;
                break;
            // Any level not listed above gives a thickness of 0.
            default:
                break;
        }
        return thickness;
    }

    public float getThumbnailThickness() {
        return thumbnailThickness;
    }

    public void setMediumThickness(float mediumThickness) {
        this.mediumThickness = mediumThickness;
    }

    public void setOriginalThickness(float originalThickness) {
        this.originalThickness = originalThickness;
    }

    public void setThumbnailThickness(float thumbnailThickness) {
        this.thumbnailThickness = thumbnailThickness;
    }
}
