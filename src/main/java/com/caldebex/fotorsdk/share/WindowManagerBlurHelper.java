/*
 * Static wrapper that writes a blur-behind radius into WindowManager.LayoutParams; nothing changes
 * on screen until those params reach a window.
 */
package com.caldebex.fotorsdk.share;

import android.view.WindowManager;

public final class WindowManagerBlurHelper {

    public static void setBlurBehindRadius(final WindowManager.LayoutParams layoutParams,
                                           final int blurRadius) {
        layoutParams.setBlurBehindRadius(blurRadius);
    }
}
