package com.caldebex.fotorsdk.collage.widget;

/**
 * Which layouts a canvas ratio allows. SVG layouts are drawn for a square canvas (their holes are
 * fitted by the smaller axis), so any other ratio is restricted: those layouts are left out.
 */
public final class CollageLayoutChecker {

    private CollageLayoutChecker() {
    }

    public static boolean isRestrictedRatio(float ratio) {
        return Math.abs(ratio - 1f) > 0.001f;
    }
}
