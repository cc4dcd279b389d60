/*
 * Imports loaded effect packs into local storage through EffectUiColumn.importLocalData3 on a new
 * single-thread executor; loading start needs no action, and isFromCache is ignored.
 */
package com.caldebex.fotor.utils

import com.caldebex.fotor.App
import com.caldebex.fotorsdk.editor.db.EffectUiColumn
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper
import com.caldebex.fotorsdk.editor.feature.fxeffect.loader.FxEffectPackLoader

import java.util.concurrent.Executors

class EffectInstallCallback : FxEffectPackLoader.LoadCallback {

    override fun onLoadStart() {

    }

    override fun onPacksLoaded(wrapper: EffectDataWrapper, isFromCache: Boolean) {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            saveEffect(wrapper)
        }
        // shutdown lets the queued import finish and then releases the thread, because each
        // callback creates its own executor.
        executor.shutdown()
    }

    private fun saveEffect(wrapper: EffectDataWrapper) {
        EffectUiColumn.importLocalData3(App.instance, wrapper)
    }
}
