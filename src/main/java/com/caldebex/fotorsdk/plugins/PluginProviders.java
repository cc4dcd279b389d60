package com.caldebex.fotorsdk.plugins;

/**
 * What the plugin lists ask of a pack.
 */
public final class PluginProviders {

    private PluginProviders() {
    }

    /** A pack's id and plugin type. */
    public interface PackInfoProvider {
        long getPackId();

        int getType();
    }
}
