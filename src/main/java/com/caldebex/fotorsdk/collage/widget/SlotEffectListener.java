package com.caldebex.fotorsdk.collage.widget;

import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.plugins.PackDataSource;

/** Hears an effect chosen for a slot's picture (the slot, the effect and the pack it comes from). */
public interface SlotEffectListener {
    void onEffectApplied(int imageSlot, EffectInfo effectInfo, PackDataSource.AssetSource effectPack);
}
