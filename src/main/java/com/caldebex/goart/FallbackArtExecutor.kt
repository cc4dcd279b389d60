package com.caldebex.goart

import org.tensorflow.lite.InterpreterApi

/** For low-memory devices and after a native crash: the models run on two CPU threads only. */
class FallbackArtExecutor : ArtExecutor {
    override fun createOptions(): InterpreterApi.Options = InterpreterApi.Options().setNumThreads(2)
}
