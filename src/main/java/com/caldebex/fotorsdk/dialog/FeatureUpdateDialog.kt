/*
 * Shows a full-screen dialog whose bottom panel can be dragged down to dismiss it, with close and
 * confirm buttons that report to a Listener. While the panel is dragged, touch moves set its
 * translationY directly and fade the background view by backgroundAlpha. On release,
 * animatePanelTo either springs the panel back to 0 or slides it to its full height, and
 * AnimationEndListener then dismisses the dialog. The single animator field is shared, so each new
 * animation cancels the one before it, and onDismiss cancels it too. Subclasses can extend
 * initView and release, and release runs during onDismiss.
 */
package com.caldebex.fotorsdk.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.DialogFeatureUpdateBinding
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.ValueAnimator
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs

open class FeatureUpdateDialog : DialogFragment() {

    protected lateinit var binding: DialogFeatureUpdateBinding

    /**
     * Fades the background in step with the panel offset. For a 1000 px panel at translationY 200
     * it gives 1 - 0.2 = 0.8, clamped to 0..1. It reads binding, so it is only valid after
     * onCreateView.
     */
    private val backgroundAlpha: Float
        get() = MathUtils.clamp(1.0f - binding.clPanel.translationY / binding.clPanel.height, 0.0f, 1.0f)

    /**
     * Raw screen position of the last ACTION_DOWN; only its y is used to measure the drag
     * distance.
     */
    private val touchDownPoint = PointF()
    /**
     * The running panel animation, kept so that a later release or a dismissal can cancel it.
     */
    private var animator: ValueAnimator? = null

    // 根布局高度占满窗口时，为面板底部留出导航栏的高度
    private fun applyNavigationBarMargin() {
        dialog?.window?.let { window ->
            window.decorView?.let { decor ->
                val isFullScreen = (decor.height - ImmersionBar.getStatusBarHeight(this)) > binding.root.height
                if (!isFullScreen) {
                    val clPanelParams = binding.clPanel.layoutParams as ViewGroup.MarginLayoutParams
                    clPanelParams.bottomMargin = DeviceUtils.getNavigationBarHeight(this.requireContext())
                    binding.clPanel.layoutParams = clPanelParams
                }
            }
        }
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    protected open fun initView() {
        // Back presses don't cancel, and onStart turns off outside touches, so closing is left to
        // the buttons and the drag gesture.
        isCancelable = false
        binding.root.isClickable = true

        binding.clPanel.let {
            val clPanelParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // Pushes the panel below the status bar, because onStart lays the window out
            // MATCH_PARENT with a transparent background.
            clPanelParams.topMargin = ImmersionBar.getStatusBarHeight(this)
            it.layoutParams = clPanelParams
        }

        // Posted because the margin check needs the measured heights of the decor view and the
        // root.
        binding.clPanel.post {
            applyNavigationBarMargin()
        }

        binding.ivClose.setOnClickListener {
            handleCloseClick(it)
        }

        binding.tvConfirm.setOnClickListener {
            handleConfirmClick(it)
        }

        binding.clPanel.setOnTouchListener(touchListener)
    }

    private fun handleCloseClick(view: View) {
        // Dismisses first and then notifies; dismissAllowingStateLoss does not throw when the host
        // state is already saved.
        dismissAllowingStateLoss()
        listener?.onClose(this)
    }

    private fun handleConfirmClick(view: View) {
        dismissAllowingStateLoss()
        listener?.onConfirm(this)
    }

    private val touchListener = View.OnTouchListener { v, event ->
        return@OnTouchListener handleTouch(v, event)
    }

    /**
     * Always returns true, so the panel keeps receiving the whole gesture from DOWN through MOVE
     * to UP.
     */
    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Indexed assignment on PointF calls set(x, y), storing both raw coordinates.
            touchDownPoint[event.rawX] = event.rawY
        } else if (event.actionMasked == MotionEvent.ACTION_UP) {
            val currentTranslateY = binding.clPanel.translationY
            // Releasing past 20% of the height closes the dialog. For a 1000 px panel, an offset
            // of 250 slides on to 1000 and dismisses, while 150 springs back to 0.
            if (currentTranslateY > binding.clPanel.height * 0.2f) {
                animatePanelTo(currentTranslateY, binding.clPanel.height.toFloat(), true)
            } else {
                animatePanelTo(currentTranslateY, 0F, false)
            }
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            // Only downward drags move the panel, capped at 80% of its height, so during a drag
            // the background alpha never falls below 0.2.
            val movedHeight = MathUtils.clamp(event.rawY - touchDownPoint.y, 0F, binding.clPanel.height * 0.8f)
            binding.clPanel.translationY = movedHeight
            binding.viewBackground.alpha = backgroundAlpha
        }
        return true
    }

    private fun animatePanelTo(currentTranslateY: Float, finalTranslateY: Float, isClose: Boolean) {
        // 时长按移动距离占面板高度的比例计算，整段为 400
        val duration = 400 * (abs(currentTranslateY - finalTranslateY) / binding.clPanel.height)
        // Cancels any animation still running, so two animators never drive translationY at once.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(currentTranslateY, finalTranslateY)
        animator?.apply {
            setDuration(duration.toLong())
            addUpdateListener {
                onAnimationUpdate(it)
            }
            addListener(AnimationEndListener(isClose, this@FeatureUpdateDialog))
            start()
        }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        val translation = animation.getAnimatedValue() as Float
        binding.clPanel.translationY = translation
        binding.viewBackground.alpha = backgroundAlpha
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Black)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFeatureUpdateBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops a running slide, notifies the listener and lets subclasses free their resources
        // before the base dismiss handling.
        animator?.cancel()
        listener?.onDismissed(this)
        release()
        super.onDismiss(dialog)
    }

    protected open fun release() {

    }

    /**
     * Each start makes the window transparent and full-screen, so the layout's own background view
     * and panel draw everything visible.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(false)

        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.navigationBarColor = Color.BLACK
    }

    /**
     * Only onDismissed must be implemented; onConfirm and onClose default to doing nothing.
     */
    abstract class Listener {
        open fun onConfirm(dialog: FeatureUpdateDialog) {}

        open fun onClose(dialog: FeatureUpdateDialog) {}

        abstract fun onDismissed(dialog: FeatureUpdateDialog)
    }

    private class AnimationEndListener(
        private val isClose: Boolean,
        private val dialog: FeatureUpdateDialog
    ) : AnimatorListenerAdapter() {
        /**
         * Clears its own listeners from the finished animator, then dismisses only when the
         * animation was the slide-out.
         */
        override fun onAnimationEnd(animation: Animator?) {
            val valueAnimator = animation as? ValueAnimator
            valueAnimator?.removeAllUpdateListeners()
            animation?.removeAllListeners()
            if (isClose) {
                // Triggers onDismiss, which in turn notifies the listener.
                dialog.dismiss()
            }
        }
    }

    /**
     * Any exception thrown by show, such as a commit after the host saved its state, is logged
     * instead of crashing, and the dialog is returned for chaining either way.
     */
    fun showSafe(manager: FragmentManager, tag: String?): FeatureUpdateDialog {
        try {
            show(manager, tag)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "showSafe: ", e)
        }
        return this
    }
}
