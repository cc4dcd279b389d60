/*
 * Holds the display data for one editor feature: its FeatureType, its thumbnail and title resource
 * IDs, and public badge flags read and written directly. The type can be set from the enum value
 * or from its constant name.
 */
package com.caldebex.fotorsdk.editor.widget.entity;

import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;

public class FeatureInfo {
    private FotorFeaturesFactory.FeatureType featureType;
    private int thumbnailResID;
    private int titleResID;
    
    public boolean hasNew;
    /** Badges of the feature button: new, new materials (dot), beta. */
    public boolean showNewIcon;
    public boolean showDotIcon;
    public boolean showBetaIcon;
    
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return featureType;
    }
    
    public int getThumbnailResID() {
        return thumbnailResID;
    }
    
    public int getTitleResID() {
        return titleResID;
    }
    
    public void setFeatureType(FotorFeaturesFactory.FeatureType featureType) {
        this.featureType = featureType;
    }
    
    /**
     * Uses Enum.valueOf, so a name that matches no constant throws IllegalArgumentException, and
     * null throws NullPointerException.
     */
    public void setFeatureType(String featureType) {
        this.featureType = FotorFeaturesFactory.FeatureType.valueOf(featureType);
    }

    public void setThumbnailResID(int thumbnailResID) {
        this.thumbnailResID = thumbnailResID;
    }

    public void setTitleResID(int titleResID) {
        this.titleResID = titleResID;
    }
}
