/*
 * Plain mutable holder for effect data: packs as a list and as a SparseArray keyed by int, one
 * favorite pack, and effect infos keyed by int. Nothing here fills the fields or keeps the list
 * and map in step.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.util.SparseArray;

import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.entity.EffectInfo;

import java.util.ArrayList;
import java.util.List;

public class EffectDataWrapper {

    public List<EffectPackInfo> effectPacks = new ArrayList<>();

    public EffectPackInfo favoritePack;

    public SparseArray<EffectPackInfo> effectPackMap = new SparseArray();

    public SparseArray<EffectInfo> effectInfos = new SparseArray<>();

    @Override
    public String toString() {
        return "EffectDataWrapper{" +
                "mEffectPacks=" + effectPacks +
                ", mFavoritePack=" + favoritePack +
                ", mEffectPackMap=" + effectPackMap +
                ", mEffectInfos=" + effectInfos +
                '}';
    }
}
