package com.caldebex.fotor.utils

import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.editor.utils.EffectDiffLoader

fun loadDiffEffect() {
    // A missing key and a stored 0 both count as no saved id.
    val packageId: Int = SPUtils.getInstance().getInt("local_max_pack_id", 0)
    // Falls back to the loader's own max package id when none is stored
    EffectDiffLoader.getInstance().fetchEffectsFromServer(
        if (packageId == 0) EffectDiffLoader.getInstance().getMaxPackageId()
        else packageId
    )
}
