/*
 * Picks one dispatcher when the class loads and returns that same one afterwards. Unless the
 * system property kotlinx.coroutines.main.delay is true, c.g is used; otherwise the provider's
 * main context is used when it is present and is a d, with c.g as the fallback.
 */
package com.tradplus.ads;

import kotlinx.coroutines.c;
import kotlinx.coroutines.d;

public final class MainDispatcherHolder {
    private static final d mainDispatcher;
    private static final boolean delayEnabled = SystemPropertyReader.getBoolean("kotlinx.coroutines.main.delay", false);

    public static final d getMainDispatcher() {
        return mainDispatcher;
    }

    private static final d createMainDispatcher() {
        if (!delayEnabled) {
            return c.g;
        } else {
            CoroutineContextType main = DispatcherProvider.getMain();
            return !CoroutineUtils.isMissing(main) && main instanceof d ? (d) main : c.g;
        }
    }

    static {
        mainDispatcher = createMainDispatcher();
    }
}
