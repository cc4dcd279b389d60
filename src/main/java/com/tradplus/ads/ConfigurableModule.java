/*
 * Adds a no-op registerComponents hook to the configurable base and an isEnabled flag that
 * defaults to true.
 */
package com.tradplus.ads;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class ConfigurableModule extends ConfigurableGlideModule {
    public void registerComponents(Context context, Registry registry) {
    }

    public boolean isEnabled() {
        return true;
    }
}
