/*
 * Holds the bundle key for passing an ad image URL.
 */
package com.caldebex.fotorsdk.ad;

public final class AdConstants {

    public static final String IMAGE_URL_KEY = "image_url";
}
