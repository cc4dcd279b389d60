/*
 * Lazily builds a single shared FOMediationSdkImpl and hands it out through a static getter.
 */
package com.caldebex.base.fomediation;

public class FOMediationSdkFactory {

    private static FOMediationSdk mediationSdk;

    private FOMediationSdkFactory() {

    }

    public static FOMediationSdk getMediationSdk() {
        // The unlocked check skips the lock once the instance exists, and the inner check stops
        // two racing threads from both constructing one.
        if (mediationSdk == null) {
            synchronized (FOMediationSdkFactory.class) {
                if (mediationSdk == null) {
                    mediationSdk = new FOMediationSdkImpl();
                }
            }
        }
        return mediationSdk;
    }
}
