package com.caldebex.fotor.aigc.videoremove

import android.os.Handler
import android.os.Looper

/**
 * Creates the main-looper handler used for seek timeouts.
 */
internal val SeekTimeoutHandlerFactory: () -> Handler = { Handler(Looper.getMainLooper()) }
