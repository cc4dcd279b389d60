/*
 * Shows a guide dialog with either a looping Lottie animation or a static image, plus description
 * text, and picks one of four variants from the fragment tag passed when it is shown: extender,
 * fill, GoArt update, or the default img2img guide. Each variant writes false to its own SPUtils
 * key as soon as its view is built. A callback stored through setDismissCallback runs from
 * notifyDismissed, which is reached both from onDismiss and from the dismiss listener set in
 * onStart; onDestroy clears it. Back presses and outside touches don't cancel the dialog, so the
 * close button is the only way out.
 */
package com.caldebex.fotorsdk.widget

import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.databinding.LayoutAiImg2imgGuideBinding
import java.lang.ref.WeakReference

class AiResultPageImg2ImgGuideDialog : BaseDialogFragment() {

    /**
     * Assigned in initView; reading it before the view is created throws.
     */
    lateinit var binding: LayoutAiImg2imgGuideBinding

    /**
     * The tag comparisons are exact and case-sensitive, so a null or unknown tag matches none of
     * them and gives the default img2img variant.
     */
    private fun isAiFillFeature() = tag == "AIFillFeature"

    private fun isAiExtenderFeature() = tag == "AIExtenderFeature"

    private fun isAiGoArtUpdateGuide() = tag == "AiGoArtUpdateGuide"

    private var dismissCallback: Runnable? = null

    fun setDismissCallback(callback: Runnable?) {
        // Passing null clears the stored callback, which onDestroy relies on.
        dismissCallback = callback?.let { WeakReference(it).get() }
    }

    override fun initView(): View {
        binding = LayoutAiImg2imgGuideBinding.inflate(LayoutInflater.from(context))
        with(binding.lottieView) {
            // Only the extender animation is stretched with FIT_XY; the other variants keep the
            // layout's scale type.
            if (isAiExtenderFeature()) {
                scaleType = ImageView.ScaleType.FIT_XY
            }
            setFailureListener {
                handleFailure(it)
            }
            if (isAiExtenderFeature()) {
                setImageAssetsFolder("anims/aiextenderguide/images")
                setAnimation("anims/aiextenderguide/data.json")
            } else if (isAiFillFeature()) {
                // The frame ratio is changed only for the fill variant; the other variants keep
                // the ratio set by the layout.
                binding.ratioFrameLayout.setRatio(1.39f)
                setImageAssetsFolder("anims/aifillguide/images")
                setAnimation("anims/aifillguide/data.json")
            } else {
                setImageAssetsFolder("anims/aiimg2img_guide_lottie/images")
                setAnimation("anims/aiimg2img_guide_lottie/data.json")
            }
            // The animation loops forever and starts in every variant, even GoArt, where the next
            // line hides it.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
            isVisible = !isAiGoArtUpdateGuide()
        }

        with(binding.imageView) {
            // The image view's visibility is always the opposite of the Lottie view's, so exactly
            // one of them is visible.
            isVisible = isAiGoArtUpdateGuide()
            if (isAiGoArtUpdateGuide()) {
                binding.imageView.setImageResource(R.drawable.save_recommend_bg_goart)
            }
        }
        binding.close.setOnClickListener {
            onCloseClicked(it)
        }
        // Each branch marks its own guide as shown when the view is built, not when it is
        // dismissed. Only the GoArt branch shows the title.
        if (isAiExtenderFeature()) {
            binding.desc.text = getString(R.string.ai_extender_intro_tip)
            SPUtils.getInstance().put("ai_extender_guide_lottie_show", false)
        } else if (isAiFillFeature()) {
            binding.desc.text = getString(R.string.ai_replacer_intro_tip)
            SPUtils.getInstance().put("ai_fill_guide_lottie_show", false)
        } else if (isAiGoArtUpdateGuide()) {
            binding.title.isVisible = true
            binding.title.text = getString(R.string.goart_effect_update_tip_title)
            binding.desc.text = getString(R.string.goart_effect_update_tip)
            SPUtils.getInstance().put("goart_effect_upgrade_guide", false)
        } else {
            SPUtils.getInstance().put("ai_result_page_img_guide_lottie_show", false)
        }
        return binding.root
    }

    private fun onCloseClicked(view: View) {
        // Allowing state loss lets the close button work even after the host has saved its
        // instance state.
        dismissAllowingStateLoss()
    }

    private fun handleFailure(e: Throwable) {

    }

    companion object {

        fun create(): AiResultPageImg2ImgGuideDialog {
            return AiResultPageImg2ImgGuideDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        setDismissCallback(null)
    }

    private fun notifyDismissed(di: DialogInterface) {
        dismissCallback?.run()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        notifyDismissed(dialog)
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false
        dialog?.let {
            it.setOnDismissListener {
                notifyDismissed(it)
            }
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // The width is fixed at 280 dp converted to pixels, and the height wraps the content.
            it.window!!.setLayout(SizeUtils.dp2px(280f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
