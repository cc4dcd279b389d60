/*
 * Maps each store the app can be distributed through to three links, a download page, an in-store
 * rating link and a web rating link, with every constant overriding all three abstract getters
 * with fixed strings.
 */
package com.caldebex.fotor;

public enum MarketType {

    NORMAL {
        @Override
        public String getDownloadURL() {
            return "https://mobile.photoapp.example/";
        }

        @Override
        public String getMarketRateURL() {
            return "market://details?id=com.caldebex.photoeffectstudio";
        }

        @Override
        public String getWebRateURL() {
            return "https://play.google.com/store/apps/details?id=com.caldebex.photoeffectstudio";
        }
    },
    AMAZON {
        @Override
        public String getDownloadURL() {
            return "https://mobile.photoapp.example/";
        }

        @Override
        public String getMarketRateURL() {
            return "http://www.amazon.com/review/create-review/ref=cm_cr_dp_wrt_summary?ie=UTF8&asin=B00C54TPMS&channel=detail-glance&nodeID=2350149011&store=mobile-apps";
        }

        @Override
        public String getWebRateURL() {
            return "http://www.amazon.com/review/create-review/ref=cm_cr_dp_wrt_summary?ie=UTF8&asin=B00C54TPMS&channel=detail-glance&nodeID=2350149011&store=mobile-apps";
        }
    },
    TSTORE {
        @Override
        public String getDownloadURL() {
            return "https://mobile.photoapp.example/";
        }

        @Override
        public String getMarketRateURL() {
            return "http://tsto.re/0000664860";
        }

        @Override
        public String getWebRateURL() {
            return "http://tsto.re/0000664860";
        }
    };

    /**
     * Callers pick the constant for their store and read links from it; the market link can use a
     * scheme that only a store app opens, while the web link is the browser form, and for some
     * constants both return the same string.
     */
    public abstract String getDownloadURL();
    public abstract String getMarketRateURL();
    public abstract String getWebRateURL();
}
