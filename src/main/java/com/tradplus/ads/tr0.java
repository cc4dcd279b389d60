package com.tradplus.ads;

import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Tints an action bar icon: a(color, icon) draws the icon's image in that colour.
 */
public final class tr0 {
    private tr0() {
    }

    public static void a(int color, ImageView icon) {
        if (icon != null) {
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
