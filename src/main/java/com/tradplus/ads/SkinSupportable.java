package com.tradplus.ads;

/** A view that redraws itself when the app's skin (light or dark theme) changes. */
public interface SkinSupportable {
    void applySkin();
}
