/*
 * Shows a full-screen, transparent, non-cancellable dialog that plays one Lottie animation and
 * closes itself when the animation ends. The animation path comes from the fragment arguments
 * under the key FIFLE_PATH. initView loads and starts the animation and forwards each animator
 * event to listener when one is set. Load failures go to onFailure, which ignores them.
 */
package com.caldebex.fotor.dialog

import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.caldebex.photoeffectstudio.R

class LottieDialog : DialogFragment() {

    var listener: Animator.AnimatorListener? = null
        private set

    fun initView(): View {
        val context = LayoutInflater.from(context)
        val view = context.inflate(
            R.layout.dialog_lottie,
            null,
            false
        )
        val ivLottie = view.findViewById<LottieAnimationView>(R.id.ivLottieAnim)
        val filePath = arguments?.getString("FIFLE_PATH")
        // With no path, the bare layout is returned: nothing plays and no end callback is
        // attached, so the self-dismiss never fires.
        if (TextUtils.isEmpty(filePath)) {
            return view
        }
        ivLottie.apply {
            // Registered before setAnimation so a failure while loading the file reaches
            // onFailure.
            setFailureListener {
                onFailure(it)
            }
            setAnimation(filePath)
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    listener?.onAnimationStart(animation)
                }

                // Forwards first and then dismisses, so the listener sees the end while the dialog
                // is still shown.
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onAnimationEnd(animation)
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                    listener?.onAnimationCancel(animation)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    listener?.onAnimationRepeat(animation)
                }
            })
        }
        return view
    }

    private fun onFailure(throwable: Throwable) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Applies a custom window enter and exit animation; isCancelable false also stops the back
        // button from closing the dialog.
        window?.attributes?.windowAnimations = R.style.try_pro_feature_scale_anim
        isCancelable = false
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog?.setCanceledOnTouchOutside(false)
            //设置背景透明
            dialog!!.window?.setBackgroundDrawable(
                ColorDrawable(
                    dialog!!.context.getColor(R.color.transparent)
                )
            )
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // Stretches the window over the full screen so the transparent background covers
            // everything behind the animation.
            dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    companion object {

    }

}
