package com.caldebex.fotorsdk.filter.params;

import com.caldebex.fotorsdk.plugins.PackDataSource;

/**
 * A filter from a filter pack: its id, script and blend, with the filter's name, pack id, pro
 * flag (1 for pro) and the pack its textures are read from.
 */
public class NewFilterParams extends EffectBaseParams {

    public String filterName;
    public int pkgId;
    public int isPro;
    public PackDataSource.AssetSource plugin;

    public NewFilterParams() {
        super(ParamsType.FILTER);
    }
}
