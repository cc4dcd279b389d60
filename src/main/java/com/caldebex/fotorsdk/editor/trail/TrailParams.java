/*
 * Immutable pair of feature type and resource item id, built from the launch intent and reused
 * when the user picks another image.
 */
package com.caldebex.fotorsdk.editor.trail;

import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;

class TrailParams {
    private final TrailFeatureType type;
    private final int resItemId;

    TrailParams(TrailFeatureType type, int resItemId) {
        this.type = type;
        this.resItemId = resItemId;
    }

    int getResItemId() {
        return resItemId;
    }

    TrailFeatureType getType() {
        return type;
    }
}
