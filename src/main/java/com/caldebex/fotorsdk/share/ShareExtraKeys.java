/*
 * Mutable static strings naming the fake-save and collage-type extra keys.
 */
package com.caldebex.fotorsdk.share;

/**
 * ShareIntent额外的参数key
 */
public class ShareExtraKeys {
    public static String FAKE_SAVE_KEY = "extra_fake_save";
    public static String COLLAGE_TYPE_KEY = "extra_collage_type";
}
