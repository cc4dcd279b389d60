package com.caldebex.goart

import org.tensorflow.lite.InterpreterApi
import org.tensorflow.lite.experimental.GpuDelegate

/** Runs the models on the GPU delegate when its native library loads, else on four CPU threads. */
class DefaultArtExecutor : ArtExecutor {
    override fun createOptions(): InterpreterApi.Options {
        val options = InterpreterApi.Options().setNumThreads(4)
        try {
            options.addDelegate(GpuDelegate())
        } catch (e: Throwable) {
            // No GPU delegate on this device: the CPU runs the model.
        }
        return options
    }
}
