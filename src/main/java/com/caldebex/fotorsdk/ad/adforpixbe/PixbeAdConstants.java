/*
 * Groups the ad type codes and the argument keys shared by the ad manager, the response model and
 * the publish dialog.
 */
package com.caldebex.fotorsdk.ad.adforpixbe;

public final class PixbeAdConstants {

    //pixbe广告类型
    public final static class PixbeAdType {
        /**
         * These values are compared with PixbeAdInfo.getType() when PixbeAdResp picks out each
         * kind of ad.
         */
        public static final int AD_TYPE_SPLASH_EDIT = 0;
        public static final int AD_TYPE_MISSIONS = 1;
        public static final int AD_TYPE_SPLASH_PUBLISH = 2;
    }


    public final static class PixbeAdKey {
        /**
         * Used both to put and to read the dialog arguments, so both sides must keep these keys.
         */
        public static final String IMAGE_URL_KEY = "imageUrl";
        public static final String TARGET_URI_KEY = "targetUrl";

        public static final int PIXBE_AD_REQUEST_CODE = -872;
    }

}
