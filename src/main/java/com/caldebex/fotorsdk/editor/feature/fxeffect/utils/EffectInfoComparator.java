package com.caldebex.fotorsdk.editor.feature.fxeffect.utils;

import com.caldebex.fotorsdk.entity.EffectInfo;

import java.util.Comparator;

/**
 * Puts favourite effects in the user's order: ascending fxOrder, as FxEffectManager assigns it
 * when an effect is added or moved.
 */
public class EffectInfoComparator implements Comparator<EffectInfo> {
    @Override
    public int compare(EffectInfo o1, EffectInfo o2) {
        return Float.compare(o1.getFxOrder(), o2.getFxOrder());
    }
}
