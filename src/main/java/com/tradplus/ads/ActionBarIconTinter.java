package com.tradplus.ads;

import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Tints an action bar icon: tint(color, icon) draws the icon's image in that colour.
 */
public final class ActionBarIconTinter {
    private ActionBarIconTinter() {
    }

    public static void tint(int color, ImageView icon) {
        if (icon != null) {
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
