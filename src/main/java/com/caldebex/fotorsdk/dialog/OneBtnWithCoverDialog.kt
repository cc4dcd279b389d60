/*
 * Shows a full-screen single-button dialog that the back key and outside taps cannot close. Its
 * title, description, bottom tips, cover icon and button label come from an arguments Bundle built
 * by newInstance. onCreateView inflates the binding, then onViewCreated calls initView, which
 * needs that binding, to copy the arguments into views and wire the buttons; onStart styles the
 * window later. The OK and close buttons each report to the optional ConfirmDialogListener and
 * then dismiss, and a lottie type swaps the static icon for an animation played once.
 */
package com.caldebex.fotorsdk.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.DialogOneButtonWithCoverBinding

/**
 * @Package: com.caldebex.fotorsdk.dialog
 */
class OneBtnWithCoverDialog : DialogFragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: DialogOneButtonWithCoverBinding
    /**
     * Set through setListener and not stored in the arguments; when it is null, both buttons still
     * dismiss the dialog.
     */
    private var listener: ConfirmDialogListener? = null
    private var fallbackText = ""


    /**
     * Each key is applied only when present, so views keep their layout defaults for absent keys;
     * newInstance writes every key, so for dialogs built there every branch runs.
     */
    private fun initView() {
        with(arguments) {
            if (this != null) {
                if (containsKey(EXTRA_TITLE)) {
                    val title = getString(EXTRA_TITLE) ?: ""
                    binding.title.text = title
                    // GONE rather than INVISIBLE, so an empty title takes no space.
                    binding.title.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
                }

                if (containsKey(EXTRA_DESC)) {
                    val desc = getCharSequence(EXTRA_DESC) ?: ""
                    binding.subTitle.text = desc
                    binding.subTitle.visibility = if (desc.isEmpty()) View.GONE else View.VISIBLE
                }

                if (containsKey(EXTRA_BOTTOM_TIPS)) {
                    val bottomTips = getCharSequence(EXTRA_BOTTOM_TIPS) ?: ""
                    binding.tvBottomTips.text = bottomTips
                    binding.tvBottomTips.visibility = if (bottomTips.isEmpty()) View.GONE else View.VISIBLE
                }

                if (containsKey(EXTRA_SCHEME)) {
                    // -1 is the fallback for a missing value, and any value above -1 is used as a
                    // drawable resource id; e.g. newInstance(..., scheme = -1, ...) leaves the
                    // layout's own icon.
                    val schemeRes = getInt(EXTRA_SCHEME, -1)
                    if (schemeRes > -1) {
                        binding.icon.setImageResource(schemeRes)
                    }
                }

                if (containsKey(EXTRA_OK_BTN)) {
                    binding.takeBtn.text = getString(EXTRA_OK_BTN) ?: ""
                }

                if (containsKey(EXTRA_LOTTIE_TYPE)) {
                    // A value other than 0, 1 or 2, such as -1, matches no branch, so the static
                    // icon stays visible and the animation view is untouched.
                    when (getInt(EXTRA_LOTTIE_TYPE, -1)) {
                        IMAGE_CREDISTS_LOTTIE -> {
                            // INVISIBLE keeps the icon's space, so the layout does not shift when
                            // the animation view is shown in its place.
                            binding.icon.visibility = View.INVISIBLE
                            binding.lottie.setAnimation("lottie/signed_success/data_credits.json")
                            // Zero repeats means the animation plays once.
                            binding.lottie.repeatCount = 0
                            binding.lottie.visibility = View.VISIBLE
                            binding.lottie.playAnimation()
                        }
                        IMAGE_SAVE_LOTTIE -> {
                            binding.icon.visibility = View.INVISIBLE
                            binding.lottie.setAnimation("lottie/signed_success/data_save_count.json")
                            binding.lottie.repeatCount = 0
                            binding.lottie.visibility = View.VISIBLE
                            binding.lottie.playAnimation()
                        }
                        VIP_LOTTIE -> {
                            binding.icon.visibility = View.INVISIBLE
                            binding.lottie.setAnimation("lottie/signed_success/data_vip.json")
                            binding.lottie.repeatCount = 0
                            binding.lottie.visibility = View.VISIBLE
                            binding.lottie.playAnimation()
                        }
                    }
                }

            }
        }
        // Applied after the arguments, so the description colour is the same whatever text was
        // passed.
        binding.subTitle.setTextColor(requireContext().getColor(R.color.color_d2d2d2))
        binding.takeBtn.setOnClickListener {
            listener?.onOkClick()
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        binding.closeBtn.setOnClickListener {
            listener?.onCancelClick()
            dismissAllowingStateLoss()
        }
    }

    fun setListener(listener: ConfirmDialogListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOneButtonWithCoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // change the style of the window's background
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            // Together with the line above, this leaves the two buttons as the only way to close
            // the dialog.
            dialog.setCancelable(false)
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(dialog.context.getColor(R.color.fotor_black_50_percent_opacity)))
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // MATCH_PARENT in both directions makes the window fill the screen, so the translucent
            // background dims everything behind it.
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_DESC = "extra_desc"
        private const val EXTRA_OK_BTN = "extra_ok"
        private const val EXTRA_BOTTOM_TIPS = "extra_bottom_tips"
        private const val EXTRA_SCHEME = "extra_scheme"
        private const val EXTRA_LOTTIE_TYPE = "extra_lottie_type"
        const val IMAGE_CREDISTS_LOTTIE = 0
        const val IMAGE_SAVE_LOTTIE = 1
        const val VIP_LOTTIE = 2

        /**
         * Pass IMAGE_CREDISTS_LOTTIE, IMAGE_SAVE_LOTTIE or VIP_LOTTIE as lottieType to animate;
         * any other value keeps the static icon from scheme. The arguments survive recreation of
         * the fragment, but the listener does not.
         */
        fun newInstance(
            title: String,
            desc: CharSequence,
            okBtn: String,
            scheme: Int,
            bottomTips: String,
            //是否使用lottie动画
            lottieType: Int
        ): OneBtnWithCoverDialog {
            val dialog = OneBtnWithCoverDialog()
            val args = Bundle()
            args.putString(EXTRA_TITLE, title)
            args.putCharSequence(EXTRA_DESC, desc)
            args.putString(EXTRA_OK_BTN, okBtn)
            args.putString(EXTRA_BOTTOM_TIPS, bottomTips)
            args.putInt(EXTRA_SCHEME, scheme)
            args.putInt(EXTRA_LOTTIE_TYPE, lottieType)
            dialog.arguments = args
            return dialog
        }
    }
}
