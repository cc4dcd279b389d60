/*
 * A Paint subclass whose setAlpha clamps the value to 0..255 before applying it. The two
 * constructors that take a PorterDuff.Mode also install that mode as the transfer mode. Below API
 * 30, alpha is applied by rewriting the color; on newer levels it goes through the framework's
 * setAlpha. setTextLocales is overridden to do nothing.
 */
package com.tradplus.ads;


import androidx.core.math.MathUtils;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public class ClampedAlphaPaint extends Paint {
    public ClampedAlphaPaint() {
    }

    public ClampedAlphaPaint(int flags) {
        super(flags);
    }

    public ClampedAlphaPaint(int flags, PorterDuff.Mode xferMode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(xferMode));
    }

    public ClampedAlphaPaint(PorterDuff.Mode xferMode) {
        super();
        setXfermode(new PorterDuffXfermode(xferMode));
    }

    @Override
    public void setAlpha(int a) {
        // Before API 30 the alpha is written straight into the color's top byte
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            // This replaces only the top byte and keeps RGB. For example, a = 300 with color
            // 0x80FF0000 clamps to 255 and gives 0xFFFF0000, and a = -5 gives 0x00FF0000.
            setColor((MathUtils.clamp(a, 0, 255) << 24) | (color & 0x00FFFFFF));
        } else {
            // The value is clamped on this path too, so out-of-range values never reach the
            // framework.
            int alpha = MathUtils.clamp(a, 0, 255);
            super.setAlpha(alpha);
        }
    }

    @Override
    public void setTextLocales(LocaleList locales) {

    }
}
