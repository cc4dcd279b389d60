/*
 * Manages a single instance, built through the LazySingleton companion from a Context, that holds
 * the time of the last screen shot and a list of recent paths. The constructor rejects a null
 * context with IllegalArgumentException and caches the display's real size from WindowManager.
 * reset clears only the time, and unregister also clears the paths. Every entry point calls
 * checkMainThread, which logs calls made off the main thread but still lets them run.
 */
package com.caldebex.fotorsdk.editor.utils

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.caldebex.fotorsdk.editor.utils.ScreenShotLogger.Companion.log

/**
 * 截屏监听
 */
class ScreenShotListener private constructor(ctx: Context?) {

    /**
     * The private constructor is reached only through the companion, which receives it as a
     * function reference.
     */
    companion object : LazySingleton<ScreenShotListener, Context>(::ScreenShotListener)

    fun reset() {
        checkMainThread()
        lastScreenShotTime = 0
    }

    /** Stops listening: forgets the last shot and the paths seen. */
    fun unregister() {
        checkMainThread()
        lastScreenShotTime = 0
        recentPaths.clear()
    }

    private val context: Context
    private var screenRealSize: Point? = null
    private var lastScreenShotTime = 0L
    private val recentPaths = ArrayList<String>()
    private val excludedModels = arrayOf("OnePlus", "z3q")
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        log("init")
        checkMainThread()

        if (ctx == null) {
            throw IllegalArgumentException("The context must not be null.")
        }
        context = ctx
        if (screenRealSize == null) {
            screenRealSize = getRealScreenSize()
            screenRealSize?.let {
                log("Screen Real Size: ${it.x} * ${it.y}")
            } ?: run {
                log("Get screen real size failed.")
            }
        }
    }


    private fun checkMainThread() {
        // The check only logs the caller's stack frame and does not throw, so the work continues
        // on any thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            val stack = Thread.currentThread().stackTrace
            val str = if (stack != null && stack.size >= 4) stack[3].toString() else null
            log("Call the method must be in main thread: $str")
        }
    }

    /**
     * Asks the default display for its real size. If the lookup throws, the trace is printed and
     * the Point created beforehand is returned as it was.
     */
    private fun getRealScreenSize(): Point? {
        var point: Point? = null
        try {
            point = Point()
            point.also {
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return point
    }
}
