/*
 * Holds the string key under which the collage type extra is stored.
 */
package com.caldebex.fotorsdk.share;

public class ShareExtras {

    public static String EXTRA_COLLAGE_TYPE = "extra_collage_type";

}
