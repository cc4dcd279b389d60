/*
 * Keeps a feature's navigation-bar cancel button disabled for a set delay. delayCancelEnable
 * disables cancel and launches a main-thread coroutine that re-enables it after 3 seconds when
 * EnvironmentSwitch.isDebug() is true, or 10 seconds otherwise. cancelDelayJob re-enables cancel
 * at once and drops the job, and onDestroy calls it.
 */
package com.caldebex.fotorsdk.editor.feature

import androidx.lifecycle.lifecycleScope
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class CloseableFeature(host: EditorHost) : AbstractFeature(host) {

    private var delayJob: Job? = null
    private val cancelDelayMillis = if (EnvironmentSwitch.isDebug()) {
        3 * 1000L
    } else {
        10 * 1000L
    }

    // Cancel stays disabled until the delay has passed.
    protected fun delayCancelEnable() {
        // Clearing any earlier job first keeps at most one timer running, so a repeated call
        // restarts the delay instead of adding another.
        cancelDelayJob()
        navigationBar.setCancelEnable(false)
        delayJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(cancelDelayMillis)
            navigationBar.setCancelEnable(true)
        }
    }

    protected fun cancelDelayJob() {
        navigationBar.setCancelEnable(true)
        delayJob?.cancel()
        delayJob = null
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelDelayJob()
    }
}
