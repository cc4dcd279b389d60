package com.caldebex.fotorsdk.share;

import androidx.annotation.DrawableRes;

/**
 * A feature the save page recommends next: its feature type (as FotorFeaturesFactory names it),
 * shown title, the scheme that opens it, its card image and the key its clicks are reported under.
 */
public final class RecommendItem {

    private final String featureType;
    private final String title;
    private final String scheme;
    @DrawableRes
    private final int imageRes;
    private final String eventKey;

    public RecommendItem(String featureType, String title, String scheme, @DrawableRes int imageRes, String eventKey) {
        this.featureType = featureType;
        this.title = title;
        this.scheme = scheme;
        this.imageRes = imageRes;
        this.eventKey = eventKey;
    }

    public String getFeatureType() {
        return featureType;
    }

    public String getTitle() {
        return title;
    }

    public String getScheme() {
        return scheme;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getEventKey() {
        return eventKey;
    }
}
