/*
 * Full-screen transparent dialog that shows either a looping loading animation or a static icon,
 * with a line of text, and can dismiss itself after a delay. The chained setters only store state
 * and return `this`, so they belong before `showTip`. `onViewCreated` applies the stored state
 * through `updateView`, and `refresh` re-applies it while a view exists. `setupWindow` runs from
 * `onCreateView` to make the window fill the screen. `showing` follows calls to `show` and
 * `dismiss`.
 */
package com.caldebex.fotor.main.discover.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.caldebex.photoeffectstudio.databinding.DialogSimpleTipBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SimpleTipDialog : DialogFragment() {

    /**
     * Inflated on first access, normally from `onCreateView`. Every later access reuses the same
     * binding.
     */
    private val binding by lazy {
        DialogSimpleTipBinding.inflate(layoutInflater)
    }

    /**
     * Transparent by default. It is read only in `setupWindow`, so a change after the view is
     * created has no effect.
     */
    private var statusBarColor = 0x00000000

    private var tip = ""

    private var iconResId = 0

    private var showing = false

    private var loading = false

    /**
     * Milliseconds. A value of 0 or below turns auto-dismiss off. The default closes the dialog
     * 800ms after each `updateView`, in loading mode too.
     */
    private var dismissDelay = 800L

    /**
     * `requestWindowFeature` must run before the dialog sets its content, which is why this is
     * called from `onCreateView`.
     */
    private fun setupWindow() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog!!.window!!.decorView.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams = dialog!!.window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = lp
        dialog!!.window!!.setStatusBarColor(statusBarColor)
        dialog!!.window!!.setNavigationBarColor(Color.BLACK)
    }

    private fun updateView() {
        if (loading) {
            binding.lottieAnim.apply {
                setFailureListener { throwable ->
                    onFailure(throwable)
                }
                setAnimation("aigc/ic_loading.json")
                // Loops until `cancelAnimation`, which runs when switching to icon mode or in
                // `onDetach`.
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
                isVisible = true
            }
            binding.ivIcon.isVisible = false
        } else {
            binding.lottieAnim.cancelAnimation()
            binding.lottieAnim.isVisible = false
            binding.ivIcon.setImageResource(iconResId)
            binding.ivIcon.isVisible = true
        }

        binding.contentTv.text = tip
        // Dismiss automatically once the delay has passed
        if (dismissDelay > 0) {
            // Runs in the fragment's lifecycle scope, so the timer is cancelled if the fragment is
            // destroyed first. Each `refresh` starts another timer. With an 800ms delay, a refresh
            // at 500ms still lets the first timer dismiss at 800ms.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(dismissDelay)
                dismiss()
            }
        }
    }

    private fun onFailure(throwable: Throwable) {

    }

    val isLoading: Boolean
        get() = loading

    fun setStatusBarColor(statusBarColor: Int): SimpleTipDialog {
        this.statusBarColor = statusBarColor
        return this
    }

    /**
     * This and `setIconResId` both write `loading`, so whichever is called last decides the mode.
     */
    fun setLoading(): SimpleTipDialog {
        this.loading = true
        return this
    }

    fun setIconResId(@DrawableRes iconRes: Int): SimpleTipDialog {
        this.iconResId = iconRes
        this.loading = false
        return this
    }

    fun setTip(tip: String): SimpleTipDialog {
        this.tip = tip
        return this
    }

    fun cancelable(cancelable: Boolean): SimpleTipDialog {
        // Delegates to `DialogFragment.setCancelable`, so this can be used inside a call chain.
        super.setCancelable(cancelable)
        return this
    }

    fun setDismissDelay(delay: Long): SimpleTipDialog {
        this.dismissDelay = delay
        return this
    }

    fun showTip(manager: FragmentManager, tag: String?): SimpleTipDialog {
        show(manager, tag)
        return this
    }

    val isShowing: Boolean
        get() = showing

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Set after `super.show`, which commits the fragment transaction asynchronously. The flag
        // records the call, not that the view is on screen.
        showing = true
    }

    override fun dismiss() {
        super.dismiss()
        showing = false
    }

    fun refresh(): SimpleTipDialog {
        // `view` is null before `onCreateView` or after the view is destroyed. In that case the
        // stored values wait for `onViewCreated`.
        if (view != null) {
            updateView()
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupWindow()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the infinite loading loop, so it doesn't keep running after detach.
        binding.lottieAnim.cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateView()
    }
}
