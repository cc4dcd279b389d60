/*
 * Defines integer ids for the rounded shape and shadow attributes as compile-time constants; the
 * same values appear, in the same order, as the entries of the arrays in R$styleable.
 */
package com.mivavik.fast.rounded;

public final class R$attr {
    public static final int rounded_background_color = 2130970154;

    public static final int rounded_border_color = 2130970155;

    public static final int rounded_border_size = 2130970156;

    public static final int rounded_radius = 2130970157;

    public static final int rounded_radius_bottom_left = 2130970158;

    public static final int rounded_radius_bottom_right = 2130970159;

    public static final int rounded_radius_top_left = 2130970160;

    public static final int rounded_radius_top_right = 2130970161;

    public static final int rounded_shadow_blur = 2130970162;

    public static final int rounded_shadow_color = 2130970163;

    public static final int rounded_shadow_offsetX = 2130970164;

    public static final int rounded_shadow_offsetY = 2130970165;

    /**
     * The private constructor prevents instances, so only the static constants can be used.
     */
    private R$attr() {
    }
}
