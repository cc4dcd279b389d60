/*
 * Receives clicks on an effect, the store entry or a pack, besides the package-selection callbacks
 * it inherits.
 */
package com.caldebex.fotorsdk.editor.adapter;

import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.expand.PackageSelectionListener;

public interface EffectActionListener extends PackageSelectionListener {
    void onEffectClick(EffectInfo effectInfo);
    void onStoreClick();
    void onPackClick(ExpandData data);
}
