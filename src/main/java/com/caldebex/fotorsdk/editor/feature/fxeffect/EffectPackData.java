/*
 * Plain mutable holder for effect packs: an ordered list plus integer-keyed lookups for packs and
 * effects.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.util.SparseArray;

import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.entity.EffectInfo;

import java.util.ArrayList;
import java.util.List;

public class EffectPackData {
    public List<EffectPackInfo> packs = new ArrayList<>();
    public SparseArray<EffectPackInfo> packsById = new SparseArray<>();
    /**
     * Selected pack; null until something assigns it.
     */
    public EffectPackInfo currentPack;
    public SparseArray<EffectInfo> effectsById = new SparseArray<>();
}
