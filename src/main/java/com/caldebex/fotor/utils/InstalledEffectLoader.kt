/*
 * Unless isEffectEmpty3 reports true, reloads FX effects through RecipeUtils with the registered
 * PluginService and an EffectInstallCallback, which imports the loaded packs.
 */
package com.caldebex.fotor.utils

import com.caldebex.fotor.App
import com.caldebex.fotorsdk.editor.db.EffectUiColumn
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeUtils
import com.caldebex.fotorsdk.services.PluginService
import com.caldebex.fotorsdk.services.ServiceLocator

fun loadInstalledEffect() {
    if (EffectUiColumn.isEffectEmpty3()) {
        return
    }
    val pluginService = ServiceLocator.getInstance()
        .getService(PluginService::class.java) as PluginService
    RecipeUtils.reloadFxEffects(
        App.instance,
        pluginService,
        EffectInstallCallback(),
        true
    )
}
