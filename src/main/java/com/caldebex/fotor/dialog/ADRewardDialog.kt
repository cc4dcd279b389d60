/*
 * Shows a full-screen, non-cancelable reward-success dialog whose title, description and button
 * label come from optional arguments. Pressing the button starts a two-stage exit. If an anchor
 * view exists, the content container shrinks to 9% and slides so that its centre lands on the
 * anchor's centre, and only then is the dialog dismissed. With no anchor it dismisses at once.
 * Both paths ask AiCreateCountHelper to fetch the AI create count.
 */
package com.caldebex.fotor.dialog

import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener
import com.caldebex.photoeffectstudio.R

class ADRewardDialog : DialogFragment() {
    /**
     * Exposed read-only so the companion's animation code can scale, move and recolour it.
     */
    var container: View? = null
        private set
    /**
     * Hidden at first; it is made visible once the shrink animation ends.
     */
    var transitionCircle: View? = null
        private set
    private var anchorView: View? = null
    /**
     * If set, runs after every dismissal, whichever path caused it.
     */
    private var dismissAction: Runnable? = null
    public open interface RewardCallback

    fun getRewardCallback(): RewardCallback? {
        return null
    }

    /**
     * Missing arguments leave the layout's default texts in place.
     */
    fun initView(): View {
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.dialog_ad_reward_success, null, false)
        container = contentView.findViewById(com.blankj.utilcode.R.id.container)
        val title: TextView = contentView.findViewById(R.id.dialog_try_pro_feature_title)
        transitionCircle = contentView.findViewById(R.id.transition_circle)
        val rf1 = contentView.findViewById<View>(R.id.rf1)
        val describe: TextView = contentView.findViewById(R.id.dialog_try_pro_feature_desc)
        val success: ImageView = contentView.findViewById(R.id.success_image)
        val nav: TextView = contentView.findViewById(R.id.dialog_alert_done_button)
        // The button's view is passed along, but shrinkToAnchor does not use it.
        nav.setOnClickListener { shrinkToAnchor(this@ADRewardDialog, rf1, success, it) }
        val args = arguments
        if (args != null) {
            if (args.containsKey("title")) {
                title.text = args.getString("title")
            }
            if (args.containsKey("desc")) {
                describe.text = args.getString("desc")
            }
            if (args.containsKey("navigation")) {
                nav.text = args.getString("navigation")
            }
            if (args.containsKey("amount")) {
                args.getInt("amount")
            }
        }
        return contentView
    }

    /**
     * Disabling cancel means back presses cannot close the dialog, so the button is the only way
     * out.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.try_pro_feature_scale_anim
        isCancelable = false
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.run()
    }

    /**
     * Stretching the window to MATCH_PARENT lets the 50% black background cover the whole screen
     * behind the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)

            it.window?.setBackgroundDrawable(ColorDrawable(it.context.getColor(R.color.black_50_percent_opacity)))
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)

            // Assumes the dialog already has a window by onStart.
            it.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    /**
     * Moves the container by the given offsets over 250 ms with acceleration. It dismisses 10 ms
     * after the animation ends, so the last frame is drawn first.
     */
    private fun slideOutAndDismiss(containerX: Float, containerY: Float) {
        container!!.animate().translationX(containerX).translationY(containerY).setInterpolator(AccelerateInterpolator()).setListener(object : AnimationEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                container!!.postDelayed({ this@ADRewardDialog.dismiss() }, 10)
            }
        })?.duration = 250
    }

    companion object {
        private fun slideContainer(dialog: ADRewardDialog, containerX: Float, containerY: Float) {
            dialog.slideOutAndDismiss(containerX, containerY)
        }

        /**
         * Runs both exit stages on the given dialog. Without an anchor it only refreshes the count
         * and dismisses.
         */
        private fun shrinkToAnchor(dialog: ADRewardDialog, rf1: View, success: ImageView, view: View) {
            val anchor = dialog.anchorView

            if (anchor == null) {
                AiCreateCountHelper.getLazyInstance().fetchAiCreateCount()
                dialog.dismiss()
                return
            }

            anchor.let {
                val anchorViewLoc = intArrayOf(0, 0)
                it.getLocationInWindow(anchorViewLoc)
                val containerViewLoc = intArrayOf(0, 0)
                val containerView= dialog.container
                containerView!!.getLocationInWindow(containerViewLoc)
                // Horizontal offset from the container's centre to the anchor's centre, plus half
                // the container's shrunken width. For example, anchor x=500 and width 100, with
                // container x=40 and width 800, gives 500+50-400-40+36 = 146. The integer halves
                // drop odd pixels.
                val transitionA = anchorViewLoc[0] + (it.measuredWidth / 2) -
                        (containerView.measuredWidth / 2) - containerViewLoc[0] + (0.09f * containerView.measuredWidth / 2)
                // Vertical offset between the two centres. For example, container y=100 and height
                // 1000, with anchor y=1800 and height 80, gives -100-500+1800+40 = 1240.
                val transitionB = 0 - containerViewLoc[1] -
                        (containerView.measuredHeight / 2.0f) + anchorViewLoc[1] + it.measuredHeight / 2
                // The anticipate interpolator dips slightly before shrinking to 9% over 300 ms.
                // The slide starts only after this ends, so the offsets apply to the already
                // shrunken container.
                containerView.animate().scaleX(0.09f).scaleY(0.09f).setInterpolator(AnticipateInterpolator()).setListener(object : AnimationEndListener() {
                    private fun moveContainer(dialog: ADRewardDialog, containerX: Float, containerY: Float) {
                        slideContainer(dialog, containerX, containerY)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        dialog.transitionCircle?.visibility = View.VISIBLE
                        rf1.visibility = View.GONE
                        success.visibility = View.GONE
                        // A fully transparent background leaves just the transition circle visible
                        // while the container slides.
                        dialog.container?.setBackgroundColor(Color.parseColor("#00000000"))
                        // Posting with zero delay starts the slide on a later message-loop pass,
                        // after the visibility changes above.
                        dialog.container!!.postDelayed({
                            moveContainer(dialog, transitionA, transitionB)
                        }, 0);
                        dialog.getRewardCallback()
                        AiCreateCountHelper.getLazyInstance().fetchAiCreateCount()
                    }
                }).duration = 300
            }
        }
    }
}
