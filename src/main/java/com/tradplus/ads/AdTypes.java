/*
 * Exposes one public, non-final static string for the native banner type.
 */
package com.tradplus.ads;

public class AdTypes {
    public static String nativeBannerType = "native_banner";
}
