/*
 * A base AppCompatActivity that draws edge to edge and lets subclasses adjust window insets and
 * back handling through open hooks. onCreate turns on edge-to-edge before super.onCreate. onStart,
 * when needFitStatusBar allows, puts an insets listener on the first child of the content view and
 * sets the status icon colour from the theme. It then registers a back callback when
 * needInterceptBackPressed is true. The listener stores the system bar insets in insetsRect,
 * decides whether a toolbar took the top inset, pads the root view, and consumes the insets.
 */
package com.caldebex.fotorsdk

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ContentFrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.tradplus.ads.ThemeManager

open class FotorCompatBaseActivity : AppCompatActivity() {

    private val TAG = "FotorCompatBaseActivity"
    /**
     * Rewritten on each insets pass and passed to applyOtherViewOffset and updateTopToolbar.
     */
    var insetsRect = Rect()
    private var backPressCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // On API 30 and up, content may also draw into display cutouts; this is set before
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.attributes.apply {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            }
        }
        super.onCreate(savedInstanceState)
    }

    private fun fitStatusBar() {
        // The content view must already be set, which is why this runs from onStart and not from
        // onCreate.
        val baseView = findViewById<ContentFrameLayout>(android.R.id.content).getChildAt(0)
        ViewCompat.setOnApplyWindowInsetsListener(baseView) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            insetsRect.set(bars.left, bars.top, bars.right, bars.bottom)
            Log.d(TAG, "fitStatusBar() called with: v = $v, insetsRect = ${insetsRect.toShortString()} this=$this ")
            // When a subclass supplies getOffsetToolBar, the toolbar gets bars.top as top padding
            // and the root gets none; for example, a top of 80 pads the toolbar by 80 and the root
            // by 0. Otherwise updateTopToolbar decides, and if it throws, the root takes the top
            // inset.
            var needOffsetToolBar = needOffsetStatusBar()
            val topToolBarUpdated = if (needOffsetToolBar) {
                if (getOffsetToolBar() != null) {
                    getOffsetToolBar()?.setPadding(0, bars.top, 0, 0)
                    true
                } else {
                    try {
                        updateTopToolbar(insetsRect)
                    } catch (e: Exception) {
                        false
                    }
                }
            } else {
                try {
                    updateTopToolbar(insetsRect)
                } catch (e: Exception) {
                    false
                }
            }


            // The bottom adds the keyboard height only when needFitBottomInputView is true: a bar
            // of 48 and a keyboard of 800 give 848.
            v.setPadding(
                bars.left,
                if (topToolBarUpdated) 0 else bars.top,
                bars.right,
                bars.bottom + if (needFitBottomInputView()) imeBottom else 0
            )

            applyOtherViewOffset(insetsRect)
            // Consuming the insets keeps child views from applying them a second time.
            WindowInsetsCompat.CONSUMED
        }

    }

    open fun applyOtherViewOffset(insetsRect: Rect) {

    }

    open fun needOffsetStatusBar(): Boolean {
        return true
    }

    open fun updateTopToolbar(insetsRect: Rect): Boolean {
        return false
    }

    open fun getOffsetToolBar(): View? {
        return null
    }

    open fun needFitStatusBar(): Boolean {
        return true
    }

    open fun needFitBottomInputView(): Boolean {
        return false
    }

    open fun enableLightMode(): Boolean {
        return false
    }

    open fun needInterceptBackPressed(): Boolean {
        return false
    }

    /**
     * Passing true gives dark status bar icons, for light backgrounds.
     */
    fun darkStatusBarIcon(lightMode: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView);
        controller.isAppearanceLightStatusBars = lightMode
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.d(TAG, "onBackPressed() called")
    }

    override fun onStart() {
        super.onStart()
        if (needFitStatusBar()) {
            fitStatusBar()
            darkStatusBarIcon(ThemeManager.getInstance().isLightTheme(this))
        }
        registerBackPress()
    }


    private fun registerBackPress() {
        if (needInterceptBackPressed()) {
            // onStart runs on every return to the foreground, so the old callback is removed
            // first; without this, callbacks would pile up.
            backPressCallback?.remove()
            // The callback is created enabled, so every system back goes to onBackInvoke and not
            // to the default handling.
            backPressCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackCancelled() {
                    super.handleOnBackCancelled()
                    Log.d(TAG, "handleOnBackCancelled() called")
                }

                override fun handleOnBackPressed() {
                    Log.d(TAG, "handleOnBackPressed() called")
                    onBackInvoke()
                }

                override fun handleOnBackProgressed(backEvent: BackEventCompat) {
                    super.handleOnBackProgressed(backEvent)
                    Log.d(TAG, "handleOnBackProgressed() called with: backEvent = $backEvent")
                }

                override fun handleOnBackStarted(backEvent: BackEventCompat) {
                    Log.d(TAG, "handleOnBackStarted() called with: backEvent = $backEvent")
                    super.handleOnBackStarted(backEvent)
                }

            }.also { onBackPressedDispatcher.addCallback(it) }
        }
    }

    /**
     * By default this finishes the activity; subclasses that call super keep that behaviour.
     */
    open fun onBackInvoke() {
        finish()
    }

    override fun onDestroy() {
        // Exceptions thrown by super.onDestroy are printed and not passed on.
        try {
            super.onDestroy()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
