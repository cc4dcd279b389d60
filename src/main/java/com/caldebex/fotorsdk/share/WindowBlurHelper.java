/*
 * Thin static wrapper that applies a background blur radius to a Window.
 */
package com.caldebex.fotorsdk.share;

import android.view.Window;

public final class WindowBlurHelper {

    public static void setBlurRadius(final Window window, final int blurRadius) {
        window.setBackgroundBlurRadius(blurRadius);
    }
}
