package com.caldebex.fotor.aigc.videoremove

import android.os.Handler
import android.os.Looper

/**
 * Creates the main-looper handler used for progress updates.
 */
internal val ProgressHandlerFactory: () -> Handler = { Handler(Looper.getMainLooper()) }
