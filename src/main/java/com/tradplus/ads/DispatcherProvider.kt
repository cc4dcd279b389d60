package com.tradplus.ads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the app's view models and helpers run on. */
object DispatcherProvider {
    @JvmStatic
    fun default(): CoroutineContext = Dispatchers.Default

    @JvmStatic
    fun background(): CoroutineContext = Dispatchers.IO

    @JvmStatic
    fun main(): CoroutineContext = Dispatchers.Main
}
