/*
 * Groups the attribute ids from R$attr into two int arrays, one for the four shadow attributes and
 * one for the eight shape attributes, and gives each attribute its position in its array as an
 * index constant.
 */
package com.mivavik.fast.rounded;

public final class R$styleable {
    public static final int[] RoundedShadowView = new int[]{2130970162, 2130970163, 2130970164, 2130970165};

    public static final int RoundedShadowView_rounded_shadow_blur = 0;

    public static final int RoundedShadowView_rounded_shadow_color = 1;

    public static final int RoundedShadowView_rounded_shadow_offsetX = 2;

    public static final int RoundedShadowView_rounded_shadow_offsetY = 3;

    /**
     * Example: RoundedView_rounded_radius is 3, which selects 2130970157, the same value as
     * R$attr.rounded_radius; an index constant and its array must stay in step.
     */
    public static final int[] RoundedView = new int[]{2130970154, 2130970155, 2130970156, 2130970157, 2130970158, 2130970159, 2130970160, 2130970161};

    public static final int RoundedView_rounded_background_color = 0;

    public static final int RoundedView_rounded_border_color = 1;

    public static final int RoundedView_rounded_border_size = 2;

    public static final int RoundedView_rounded_radius = 3;

    public static final int RoundedView_rounded_radius_bottom_left = 4;

    public static final int RoundedView_rounded_radius_bottom_right = 5;

    public static final int RoundedView_rounded_radius_top_left = 6;

    public static final int RoundedView_rounded_radius_top_right = 7;

    private R$styleable() {
    }
}
