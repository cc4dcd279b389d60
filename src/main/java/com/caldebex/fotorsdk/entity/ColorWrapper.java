package com.caldebex.fotorsdk.entity;

import androidx.annotation.NonNull;

/**
 * A solid colour as a Glide model ("#RRGGBB" / "#AARRGGBB"): ColorModelLoader turns it into a
 * colour drawable. Equal by colour string, which is also its cache key.
 */
public final class ColorWrapper {

    public final String colorString;

    public ColorWrapper(String colorString) {
        this.colorString = colorString;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ColorWrapper)) return false;
        ColorWrapper other = (ColorWrapper) o;
        return colorString != null ? colorString.equals(other.colorString) : other.colorString == null;
    }

    @Override
    public int hashCode() {
        return colorString != null ? colorString.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "ColorWrapper{" + colorString + '}';
    }
}
