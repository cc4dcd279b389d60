package com.caldebex.fotorsdk.editor.adapter;

import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.expand.PackageSelectionListener;

/**
 * Adapter callbacks for effect selection, reset and expand-data changes.
 */
public interface EffectAdapterCallback extends PackageSelectionListener {
    void onEffectSelected(EffectInfo entity);

    void onEffectsReset();

    void onExpandDataChanged(ExpandData data);

    /** A pack row opened or closed; the effect features need nothing done here. */
    @Override
    default void onPackageSelectionChanged(ExpandData entity, int position, boolean isSelected) {
    }
}
