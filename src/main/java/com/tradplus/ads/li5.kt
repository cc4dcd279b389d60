package com.tradplus.ads

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs blocks of work off the main thread. */
object li5 {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun b(block: () -> Unit) {
        executor.execute(block)
    }
}
