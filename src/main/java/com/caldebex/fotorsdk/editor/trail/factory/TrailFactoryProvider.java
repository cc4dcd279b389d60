/*
 * Maps a feature type to its factory.
 */
package com.caldebex.fotorsdk.editor.trail.factory;

import android.content.Context;

import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;

public class TrailFactoryProvider {

    public static TrailFactory create(final Context context, final TrailFeatureType featureType) {
        // Passing a null featureType throws NullPointerException at this switch.
        switch (featureType) {
        case EFFECTS:
            return new EffectsTrailFactory(context);
        }
        // Only EFFECTS has a factory; BORDERS, FONTS and STICKERS reach this line, so callers must
        // check for null.
        return null;
    }
}
