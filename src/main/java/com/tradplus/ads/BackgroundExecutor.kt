package com.tradplus.ads

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs blocks of work off the main thread. */
object BackgroundExecutor {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(block: () -> Unit) {
        executor.execute(block)
    }
}
