/*
 * Static helpers that read or set a view's alpha, scale, pivot, rotation and translation. Each
 * picks one of two paths from ViewProxy.NEEDS_PROXY. When the flag is true, the call goes to
 * ViewProxy's wrapper for the view. Otherwise it goes to the View's own property methods through
 * LegacyViewProperties. The flag is read on every call, and a setter writes through exactly one
 * path.
 */
package com.tradplus.ads;

import android.view.View;

public final class ViewPropertyCompat {

    /**
     * Returns whatever the chosen path reports, with no clamping or conversion.
     */
    public static float getAlpha(View view) {
        if (ViewProxy.NEEDS_PROXY) {
            return ViewProxy.wrap(view).getAlpha();
        }
        return LegacyViewProperties.getAlpha(view);
    }

    /**
     * Scale 1 means unscaled. Like the other getters, this returns the chosen path's value
     * directly.
     */
    public static float getScaleX(View view) {
        if (ViewProxy.NEEDS_PROXY) {
            return ViewProxy.wrap(view).getScaleX();
        }
        return LegacyViewProperties.getScaleX(view);
    }

    public static float getScaleY(View view) {
        if (ViewProxy.NEEDS_PROXY) {
            return ViewProxy.wrap(view).getScaleY();
        }
        return LegacyViewProperties.getScaleY(view);
    }

    /**
     * The return after the proxy call keeps the value from also being written to the view through
     * the direct path.
     */
    public static void setAlpha(View view, float alpha) {
        if (ViewProxy.NEEDS_PROXY) {
            ViewProxy.wrap(view).setAlpha(alpha);
            return;
        }
        LegacyViewProperties.setAlpha(view, alpha);
    }

    /**
     * The pivot is the point that the scale and rotation set here turn and grow around, measured
     * in pixels from the view's left edge.
     */
    public static void setPivotX(View view, float pivotX) {
        if (ViewProxy.NEEDS_PROXY) {
            ViewProxy.wrap(view).setPivotX(pivotX);
            return;
        }
        LegacyViewProperties.setPivotX(view, pivotX);
    }

    public static void setPivotY(View view, float pivotY) {
        if (ViewProxy.NEEDS_PROXY) {
            ViewProxy.wrap(view).setPivotY(pivotY);
            return;
        }
        LegacyViewProperties.setPivotY(view, pivotY);
    }

    /**
     * Rotation is in degrees, about the pivot set by setPivotX and setPivotY.
     */
    public static void setRotation(View view, float rotation) {
        if (ViewProxy.NEEDS_PROXY) {
            ViewProxy.wrap(view).setRotation(rotation);
            return;
        }
        LegacyViewProperties.setRotation(view, rotation);
    }

    /**
     * The scale setters are separate, so scaling both axes takes one call to each.
     */
    public static void setScaleX(View view, float scaleX) {
        if (ViewProxy.NEEDS_PROXY) {
            ViewProxy.wrap(view).setScaleX(scaleX);
            return;
        }
        LegacyViewProperties.setScaleX(view, scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        if (ViewProxy.NEEDS_PROXY) {
            ViewProxy.wrap(view).setScaleY(scaleY);
            return;
        }
        LegacyViewProperties.setScaleY(view, scaleY);
    }

    /**
     * Translation is in pixels, offset from the position given by layout.
     */
    public static void setTranslationX(View view, float translationX) {
        if (ViewProxy.NEEDS_PROXY) {
            ViewProxy.wrap(view).setTranslationX(translationX);
            return;
        }
        LegacyViewProperties.setTranslationX(view, translationX);
    }

    public static void setTranslationY(View view, float translationY) {
        if (ViewProxy.NEEDS_PROXY) {
            ViewProxy.wrap(view).setTranslationY(translationY);
            return;
        }
        LegacyViewProperties.setTranslationY(view, translationY);
    }

    /**
     * One-line forwarders to View's own getters and setters, with no proxying and no change to the
     * values.
     */
    private static final class LegacyViewProperties {

        static float getAlpha(View view) {
            return view.getAlpha();
        }

        static float getScaleX(View view) {
            return view.getScaleX();
        }

        static float getScaleY(View view) {
            return view.getScaleY();
        }

        static void setAlpha(View view, float alpha) {
            view.setAlpha(alpha);
        }

        static void setPivotX(View view, float pivotX) {
            view.setPivotX(pivotX);
        }

        static void setPivotY(View view, float pivotY) {
            view.setPivotY(pivotY);
        }

        static void setRotation(View view, float rotation) {
            view.setRotation(rotation);
        }

        static void setScaleX(View view, float scaleX) {
            view.setScaleX(scaleX);
        }

        static void setScaleY(View view, float scaleY) {
            view.setScaleY(scaleY);
        }

        static void setTranslationX(View view, float translationX) {
            view.setTranslationX(translationX);
        }

        static void setTranslationY(View view, float translationY) {
            view.setTranslationY(translationY);
        }
    }
}
