/*
 * Raw Comparator that casts both arguments to EffectCategoryInfo and returns
 * FxEffectDataManager.compareCategories; any other element type throws ClassCastException.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import com.caldebex.fotorsdk.editor.feature.entity.EffectCategoryInfo;

import java.util.Comparator;

public final class EffectCategoryComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object ano_obj) {
        return FxEffectDataManager.compareCategories((EffectCategoryInfo) obj, (EffectCategoryInfo)
                ano_obj);
    }

}
