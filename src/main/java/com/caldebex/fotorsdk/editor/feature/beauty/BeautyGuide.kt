/*
 * Shows a non-cancelable guide dialog for one beauty tool: a looping Lottie animation and a
 * description. Which tool is shown depends on the type string stored in the arguments. initView
 * reads that type first, and only then does it map the type to an asset folder and a string
 * resource. initView also records in SPUtils that this guide was shown. onStart fixes the dialog
 * width at 280dp.
 */
package com.caldebex.fotorsdk.editor.feature.beauty

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.filter.params.BaseParams
import java.io.File

class BeautyGuide : BaseDialogFragment() {

    companion object Factory {

        /**
         * The type travels in the arguments under "type". initView reads it back, so an
         * instance not built here shows no animation and no description.
         */
        fun create(type: String): BeautyGuide {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = BeautyGuide()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var lottieAnimationView: LottieAnimationView
    /**
     * Null until initView reads the arguments; getAssetFolder and getDescription both return empty
     * results before that.
     */
    private var type: String? = null

    private fun getDescription(): String? {
        // A missing or unknown type gives empty text; null is returned only when the fragment has
        // no context.
        val type = type ?: return ""
        val resId = when (type) {
            BaseParams.ParamsType.BEAUTY_SKIN.name -> R.string.fotor_feature_guide_beauty_skin
            BaseParams.ParamsType.BEAUTY_WRINKLE.name -> R.string.fotor_feature_guide_beauty_wrinkle
            BaseParams.ParamsType.BEAUTY_FRECKLE.name -> R.string.fotor_feature_guide_beauty_freckle
            BaseParams.ParamsType.BEAUTY_SHAPE.name -> R.string.fotor_feature_guide_beauty_shape
            BaseParams.ParamsType.BEAUTY_CLONE.name -> R.string.fotor_feature_guide_beauty_clone
            BaseParams.ParamsType.BEAUTY_EYE.name -> R.string.fotor_feature_guide_beauty_eye
            BaseParams.ParamsType.BEAUTY_TOOTH.name -> R.string.fotor_feature_guide_beauty_tooth
            else -> return ""
        }
        return context?.getString(resId)
    }

    private fun getAssetFolder(): String {
        val type = type
        val folder = when (type) {
            BaseParams.ParamsType.BEAUTY_SKIN.name -> "skin"
            BaseParams.ParamsType.BEAUTY_WRINKLE.name -> "wrinkle"
            BaseParams.ParamsType.BEAUTY_FRECKLE.name -> "freckle"
            BaseParams.ParamsType.BEAUTY_SHAPE.name -> "shape"
            BaseParams.ParamsType.BEAUTY_CLONE.name -> "clone"
            BaseParams.ParamsType.BEAUTY_EYE.name -> "eye"
            BaseParams.ParamsType.BEAUTY_TOOTH.name -> "tooth"
            else -> ""
        }
        // An empty result tells initView to skip the animation.
        if (folder.isEmpty()) {
            return ""
        }
        // For example, BEAUTY_EYE yields "beauty/eye/", which initView extends to
        // "beauty/eye/images" and "beauty/eye/data.json".
        return "beauty/${folder}${File.separator}"
    }

    override fun initView(): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_beauty_guide, null)

        // Must come before getAssetFolder below, which reads this field.
        type = arguments?.getString("type")

        lottieAnimationView = view.findViewById(R.id.lottie_view)
        val folder = getAssetFolder()
        if(folder.isNotEmpty())  {
            lottieAnimationView.setImageAssetsFolder("${folder}images")
            lottieAnimationView.setAnimation("${folder}data.json")
            // -1 is Lottie's infinite repeat count, so the animation loops until the dialog
            // closes.
            lottieAnimationView.repeatCount = -1
            lottieAnimationView.playAnimation()
        }

        // The key is per type, e.g. "key_beauty_guide_BEAUTY_EYE"; with no type in the arguments
        // it becomes "key_beauty_guide_null".
        SPUtils.getInstance().put("key_beauty_guide_$type", true)
        view.findViewById<View>(R.id.close).setOnClickListener(this::onCloseClick)
        view.findViewById<TextView>(R.id.desc).setText(getDescription())
        return view
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps no longer dismiss the dialog, so the close button is the
        // only way out.
        isCancelable = false
        dialog?.let { dialog ->
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // Width is fixed at 280dp and height follows the content; this is done in onStart
            // because the dialog window exists by then.
            dialog.window!!.setLayout(SizeUtils.dp2px(280f), FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }
}
