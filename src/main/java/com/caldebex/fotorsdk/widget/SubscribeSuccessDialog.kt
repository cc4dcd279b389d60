/*
 * Shows a full-screen subscription-success dialog whose texts, icon, source tag and priority
 * travel in its arguments bundle; the companion's factories fill that bundle and initView applies
 * whichever keys are present over layout and subscription-state defaults. showWithPriority hands
 * the dialog to DialogManager under its priority, and onDetach releases that priority and runs the
 * stored dismiss callback. The done button either dismisses at once or, when an anchor view is
 * set, shrinks the container, swaps its content for the transition circle, slides it onto the
 * anchor and then dismisses. The shrink listener, slide-out and dismissal must run in that order,
 * and all of them rely on container having been set by initView.
 */
package com.caldebex.fotorsdk.widget

import android.animation.Animator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.manager.dialog.DialogManager
import com.caldebex.fotorsdk.manager.dialog.DialogPriority
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener

class SubscribeSuccessDialog : DialogFragment() {

    /**
     * Target the done animation flies toward; when null, the done button dismisses without
     * animating.
     */
    private var anchorView: View? = null
    /**
     * Run once in onDetach; showWithPriority overwrites whatever was set here with its own
     * argument.
     */
    private var dismissCallback: Runnable? = null

    /**
     * Starts at the none priority and is replaced by the bundled "priority" value in
     * showWithPriority or initView; onDetach releases whichever value it holds then.
     */
    private var priority: Int = DialogPriority.getNonePriority()

    /**
     * Both views are assigned only inside initView, so they stay null until the view is created;
     * the animation code dereferences container with !! on that assumption.
     */
    var transitionCircle: View? = null
        private set
    var container: View? = null
        private set

    fun setAnchorView(anchor: View) {
        this.anchorView = anchor
    }

    fun setDismissCallback(callback: Runnable?) {
        this.dismissCallback = callback
    }

    companion object Factory {
        /**
         * Puts every key into the bundle, so initView overrides the title, description, icon and
         * both button texts chosen from subscription state.
         */
        fun create(
            iconRes: Int,
            title: String,
            content: String,
            positive: String,
            navigation: String,
            from: String?,
            priority: Int
        ): SubscribeSuccessDialog {
            val dialog = SubscribeSuccessDialog()
            val args = Bundle()
            args.putInt("priority", priority)
            args.putString("from", from)
            args.putInt("icon", iconRes)
            args.putString("title", title)
            args.putString("desc", content)
            args.putString("positive", positive)
            args.putString("navigation", navigation)
            dialog.arguments = args
            return dialog
        }

        /**
         * Bundles only the source tag and priority, so the layout texts and the subscription-state
         * title, button and icon stay in effect.
         */
        fun createFrom(from: String?, priority: Int): SubscribeSuccessDialog {
            val dialog = SubscribeSuccessDialog()
            val args = Bundle()
            args.putString("from", from)
            args.putInt("priority", priority)
            dialog.arguments = args
            return dialog
        }

        // After the container has shrunk, show the transition circle and move it toward the anchor
        class ShrinkAnimationListener(
            private val dialog: SubscribeSuccessDialog,
            private val rf1: View,
            private val successImage: ImageView,
            private val targetX: Float,
            private val targetY: Float
        ) : AnimationEndListener() {
            /**
             * Runs once the shrink finishes: the circle replaces the hidden content and the
             * background is cleared, and the slide is posted with no delay so it starts on a later
             * pass of the main loop, after this callback returns.
             */
            override fun onAnimationEnd(animation: Animator) {
                if (dialog.transitionCircle != null) {
                    dialog.transitionCircle!!.setVisibility(View.VISIBLE)
                }
                rf1.setVisibility(View.GONE)
                successImage.setVisibility(View.GONE)
                dialog.container?.setBackgroundColor(Color.parseColor("#00000000"))
                dialog.container!!.postDelayed(
                    { dialog.slideOutAndDismiss(targetX, targetY) },
                    0
                )
            }
        }

    }

    /**
     * destX and destY are translations, i.e. offsets from the container's laid-out position, not
     * absolute coordinates; the 250 ms accelerating slide ends by posting dismiss 10 ms later.
     */
    private fun slideOutAndDismiss(destX: Float, destY: Float) {
        container!!.animate().translationX(destX).translationY(destY)
            .setInterpolator(AccelerateInterpolator())
            .setListener(object : AnimationEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    container!!.postDelayed({
                        dismiss()
                    }, 10)
                }
            }).setDuration(250)

    }

    /**
     * Makes the dialog window fill the screen with a transparent background and ignore outside
     * taps; activity!! requires the fragment to be attached when this runs.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            val display = activity!!.windowManager.defaultDisplay
            display.getMetrics(dm)
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            val window = dialog.window!!
            window.setLayout(width, height)
        }
    }

    /**
     * Any exception from reading the priority or from the manager is logged, not rethrown, and the
     * callback is still stored afterwards, even when showing failed.
     */
    fun showWithPriority(dismissCallback: Runnable?) {
        try {
            val args = arguments
            if (args != null && args.containsKey("priority")) {
                this.priority = args.getInt("priority", DialogPriority.getNonePriority())
            }
            DialogManager.getInstance().showWithPriority(priority, this)
        } catch (e: Exception) {
            LogUtils.e("SubscribeSuccessDialog", e.toString())
        }
        this.dismissCallback = dismissCallback
    }

    /**
     * Uses the state-loss variant so that the close, submit and animation paths can dismiss even
     * after the host state has been saved.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    fun initView(): View {
        val mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_fotor_alert_subscribe_success, null, false)
        container = mRootView.findViewById(R.id.container)
        val cancelView = mRootView.findViewById<View?>(R.id.dialog_alert_new_close)
        cancelView?.setOnClickListener { this@SubscribeSuccessDialog.dismiss() }
        val titleView = mRootView.findViewById<TextView>(R.id.dialog_alert_new_title)
        transitionCircle = mRootView.findViewById(R.id.transition_circle)
        val rf1 = mRootView.findViewById<View>(R.id.rf1)
        val descView = mRootView.findViewById<TextView>(R.id.dialog_alert_new_desc)
        val positiveView = mRootView.findViewById<TextView>(R.id.dialog_alert_new_button)
        val submitView = mRootView.findViewById<View?>(R.id.dialog_alert_new_button)
        // The deep-link jump happens only when the context is a FragmentActivity, but the dialog
        // is dismissed in every case.
        submitView?.setOnClickListener {
            val context = context
            if (context is FragmentActivity) {
                val args = arguments
                val from = args?.getString("from")
                JumpHelper.jump(context, "fotor://funtionExperience/home?from=" + from)
            }

            dismiss()
        }
        // shouldClearDiscount selects the pro-plus variants of the button background, title and
        // success icon; the title and icon can still be replaced below by bundled "title" and
        // "icon" values.
        positiveView.setBackgroundResource(
            if (SubscribeManager.getInstance().shouldClearDiscount()) R.drawable.pro_plus_subscribe_button_23dp
            else R.drawable.pro_subscribe_button_23dp
        )

        val tvTitle = mRootView.findViewById<TextView>(R.id.dialog_alert_new_title)
        tvTitle?.setText(
            if (SubscribeManager.getInstance().shouldClearDiscount()) R.string.subscribe_done_pro_plus_title
            else R.string.subscribe_done_title
        )


        val successImage = mRootView.findViewById<ImageView>(R.id.success_image)
        successImage.setImageResource(
            if (SubscribeManager.getInstance().shouldClearDiscount()) R.drawable.subscribe_success_icon_pro_plus
            else R.drawable.subscribe_success_icon_pro
        )

        val doneButton = mRootView.findViewById<TextView>(R.id.dialog_alert_done_button)

        doneButton.setOnClickListener {
            if (anchorView != null) {
                // Offset that moves the shrunk container's center onto the anchor's center
                val anchorLocation = IntArray(2)
                anchorView!!.getLocationInWindow(anchorLocation)
                val containerLocation = IntArray(2)
                container!!.getLocationInWindow(containerLocation)
                // Worked example: with the anchor at x 500 and width 40, and the container at x 0
                // and width 400, destX = 500 + 20 - 200 - 0 + 400 * 0.09 / 2 = 338; the anchor
                // width is halved with integer division.
                val destX =
                    (anchorLocation[0] + anchorView!!.getMeasuredWidth() / 2 - container!!.measuredWidth / 2 - containerLocation[0]
                            + container!!.measuredWidth * .09f / 2)
                // Worked example: with the container at y 0 and height 800, and the anchor at y
                // 1000 and height 40, destY = -0 - 400 + 1000 + 20 = 620.
                val destY =
                    (-containerLocation[1] - container!!.measuredHeight / 2.0f + anchorLocation[1]).toFloat() + anchorView!!.measuredHeight / 2
                // Scales the container to 9% over 300 ms with an anticipating interpolator; the
                // listener then chains the reveal and the slide using the offsets computed above.
                container!!.animate().scaleX(.09f).scaleY(.09f).setInterpolator(AnticipateInterpolator()).setListener(
                    ShrinkAnimationListener(this, rf1, successImage, destX, destY)
                ).setDuration(300)

            } else {
                dismiss()
            }

        }


        // Bundled values are applied last, so each present key overrides the defaults set above;
        // missing keys leave those defaults untouched.
        val args = arguments
        if (args != null) {
            if (args.containsKey("icon")) {
                successImage.setImageResource(args.getInt("icon"))
            }
            if (args.containsKey("title")) {
                titleView.text = args.getString("title")
            }
            if (args.containsKey("desc")) {
                descView.text = args.getString("desc")
            }

            if (args.containsKey("positive")) {
                positiveView.text = args.getString("positive")
            }
            if (args.containsKey("navigation")) {
                doneButton.text = args.getString("navigation")
            }

            if (args.containsKey("priority")) {
                this.priority = args.getInt("priority", DialogPriority.getNonePriority())
            }
        }

        return mRootView
    }

    /**
     * The supplied inflater and parent are not used; initView inflates with a null parent, so the
     * root layout params come only from onStart's window sizing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        LogUtils.d("onCancel() called with: dialog = [" + dialog + "]")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Runs on every detach, whatever caused it, so the priority slot is always released and
        // the callback is run if one is set.
        DialogManager.getInstance().dismissByPriority(priority)
        if (dismissCallback != null) {
            dismissCallback!!.run()
        }
    }
}
