/*
 * Lets Java callers run a Runnable in a coroutine bound to a LifecycleOwner, on the Default pool
 * or the main thread. Destroying the lifecycle cancels work not yet started, but a running
 * Runnable is not interrupted.
 */
package com.caldebex.fotorsdk.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object JavaLifeScope {

    @JvmStatic
    fun launchBg(lifecycleOwner: LifecycleOwner, runnable: Runnable) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            runnable.run()
        }
    }

    fun launchMain(lifecycleOwner: LifecycleOwner, runnable: Runnable) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            runnable.run()
        }
    }

}
