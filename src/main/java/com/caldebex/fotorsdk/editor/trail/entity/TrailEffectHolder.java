package com.caldebex.fotorsdk.editor.trail.entity;

import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.plugins.PackDataSource;

import java.util.List;

/**
 * The trail effects cached on this device, with the local source their assets are read from
 * (TrailEffectOperator.loadLocalTrails builds it; the effect pack loader lists the effects under
 * the favorites pack).
 */
public class TrailEffectHolder implements TrailEntity {
    private final List<EffectInfo> effects;
    private final PackDataSource.LocalSource pluginRef;

    public TrailEffectHolder(List<EffectInfo> effects, PackDataSource.LocalSource pluginRef) {
        this.effects = effects;
        this.pluginRef = pluginRef;
    }

    public List<EffectInfo> getEffects() {
        return effects;
    }

    public PackDataSource.LocalSource getPluginRef() {
        return pluginRef;
    }

    /** The title of the (first) trail effect. */
    @Override
    public String getTitle() {
        return effects == null || effects.isEmpty() ? null : effects.get(0).getTitle();
    }
}
