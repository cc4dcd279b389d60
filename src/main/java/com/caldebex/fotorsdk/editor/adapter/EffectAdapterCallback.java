package com.caldebex.fotorsdk.editor.adapter;

import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.ExpandCallback;
import com.caldebex.fotorsdk.expand.ExpandData;

/**
 * Adapter callbacks for effect selection, reset and expand-data changes.
 */
public interface EffectAdapterCallback extends ExpandCallback {
    void onEffectSelected(EffectInfo entity);

    void onEffectsReset();

    void onExpandDataChanged(ExpandData data);
}
