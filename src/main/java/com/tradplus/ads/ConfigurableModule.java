package com.tradplus.ads;

import android.content.Context;

import com.bumptech.glide.b;

public abstract class ConfigurableModule extends ConfigurableGlideModule {
    public void registerComponents(Context context, b registry) {
    }

    /**
     * Enabled unless a subclass overrides this.
     */
    public boolean isEnabled() {
        return true;
    }
}
