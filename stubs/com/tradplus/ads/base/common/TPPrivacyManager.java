// Stand-in for the TradPlus ad SDK (a service not on Maven Central): the privacy-region lookup callback.
package com.tradplus.ads.base.common;

public class TPPrivacyManager {
    public interface OnPrivacyRegionListener {
        void onSuccess(boolean isEu, boolean isCn, boolean isCalifornia);

        void onFailed();
    }
}
