package com.caldebex.encryption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test only: stands for a passed native integrity check, whose algorithm is then ready. */
@Implements(value = NativeEncryption.class, isInAndroidSdk = false)
public class ShadowPassedNativeEncryption {

    @Implementation
    protected boolean initAlgorithm() {
        return true;
    }
}
