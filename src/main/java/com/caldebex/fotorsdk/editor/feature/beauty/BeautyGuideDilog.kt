/*
 * Shows a non-cancelable guide dialog for an editing tool, choosing a looping Lottie animation and
 * a description from the type string given to newInstance. newInstance stores the type in the
 * arguments; initView reads it back, builds the view and marks the guide as seen under the same
 * preference key that BeautyBaseFeature checks. onStart sizes the window to 280 dp wide. The close
 * button and dismissal post result codes to resultData.
 */
package com.caldebex.fotorsdk.editor.feature.beauty

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.widget.RatioFrameLayout
import java.io.File

class BeautyGuideDilog : BaseDialogFragment() {
    private val resultData = MutableLiveData<Int>()
    private var guideType: String? = null
    lateinit var lottieAnimationView: LottieAnimationView

    /**
     * A null type gives an empty string. Types with no string here, such as BACKGROUND_BLUR or
     * hdr_camera, also give an empty string. A missing context gives null.
     */
    private val guideDescription: String?
        get() {
            if (guideType == null) {
                return ""
            }
            return when (guideType) {
                "COLORIZE" -> context?.getString(R.string.fotor_feature_colorize_des)
                "BEAUTY_FRECKLE" -> context?.getString(R.string.fotor_feature_guide_beauty_freckle)
                "BEAUTY_SKIN" -> context?.getString(R.string.fotor_feature_guide_beauty_skin)
                "BEAUTY_EYE" -> context?.getString(R.string.fotor_feature_guide_beauty_eye)
                "BEAUTY_CLONE" -> context?.getString(R.string.fotor_feature_guide_beauty_clone)
                "BEAUTY_SHAPE" -> context?.getString(R.string.fotor_feature_guide_beauty_shape)
                "BEAUTY_WRINKLE" -> context?.getString(R.string.fotor_feature_guide_beauty_wrinkle)
                "BEAUTY_TOOTH" -> context?.getString(R.string.fotor_feature_guide_beauty_tooth)
                else -> ""
            }
        }

    /**
     * Example: "BEAUTY_SKIN" maps to "beauty/skin/", and initView then loads "beauty/skin/images"
     * and "beauty/skin/data.json". "hdr_camera" uses its own lottie folder.
     */
    private fun getAssetFolder(): String {
        if ("hdr_camera" == guideType) {
            return "lottie/hdr_camera_guide/"
        }
        val subPath = when (guideType) {
            "COLORIZE" -> "colorize"
            "BEAUTY_FRECKLE" -> "freckle"
            "BEAUTY_SKIN" -> "skin"
            "BEAUTY_EYE" -> "eye"
            "BEAUTY_CLONE" -> "clone"
            "BEAUTY_SHAPE" -> "shape"
            "BEAUTY_WRINKLE" -> "wrinkle"
            "BEAUTY_TOOTH" -> "tooth"
            "BACKGROUND_BLUR" -> "background_blur"
            else -> ""
        }
        // An unknown or null type gives an empty path, so initView starts no animation.
        if (subPath.length == 0) {
            return ""
        }
        return "beauty/" + subPath + File.separator
    }

    override fun initView(): View? {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_beauty_guide, null)
        // guideType is set only here, so guideDescription and getAssetFolder depend on initView
        // having read it.
        guideType = arguments?.getString("type")

        lottieAnimationView = rootView.findViewById(R.id.lottie_view)
        val frameLayout: RatioFrameLayout = rootView.findViewById(R.id.ratio_frame_layout)
        val assetFolder = getAssetFolder()
        if (assetFolder.isNotEmpty()) {
            // Each folder needs an images subfolder and a data.json file. The animation loops
            // forever.
            lottieAnimationView.setImageAssetsFolder("${assetFolder}images")
            lottieAnimationView.setAnimation("${assetFolder}data.json")
            lottieAnimationView.repeatCount = LottieDrawable.INFINITE
            lottieAnimationView.playAnimation()
        }
        val mCheckBox: CheckBox = rootView.findViewById(R.id.checkbox)
        val vCheckLayout: View = rootView.findViewById(R.id.layout_check)
        // The guide is marked as seen as soon as its view is built, even if the user never taps
        // close. hdr_camera, matched without regard to case, is never recorded.
        if (!"hdr_camera".equals(guideType, ignoreCase = true)) {
            SPUtils.getInstance().put("key_beauty_guide_" + guideType, true)
        }
        // The close button dismisses the dialog even after state is saved, sets
        // colorize_guide_checked and posts RESULT_CLOSED.
        rootView.findViewById<TextView>(R.id.close).setOnClickListener {
            dismissAllowingStateLoss()
            SPUtils.getInstance().put("colorize_guide_checked", true)
            resultData.postValue(RESULT_CLOSED)
        }
        val descriptionTextView: TextView = rootView.findViewById(R.id.desc)
        descriptionTextView.text = guideDescription
        val dotsTextview = rootView.findViewById<TextView>(R.id.goback_text)
        // COLORIZE gets a fixed aspect ratio based on width, and its back text and checkbox row
        // are hidden.
        if ("COLORIZE".equals(guideType, ignoreCase = true)) {
            frameLayout.setRatio(1.072340425531915f)
            frameLayout.setBaseWidth(true)
            dotsTextview.visibility = View.GONE
            vCheckLayout.visibility = View.GONE
        }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resultData.postValue(RESULT_DISMISSED)
    }

    override fun onStart() {
        super.onStart()
        // Back presses and touches outside no longer dismiss the dialog, so the close button is
        // the only way out here.
        isCancelable = false
        val dialog = dialog
        if (dialog != null) {
            // colorize_guide_checked is written every time the dialog starts, not only on close.
            SPUtils.getInstance().put("colorize_guide_checked", true)
            val displayMetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val window: Window = dialog.window!!
            // The width is 280 dp converted to pixels, and the height wraps its content.
            window.setLayout(SizeUtils.dp2px(280f), LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * In this file, onDismiss posts RESULT_DISMISSED (1) and the close button posts RESULT_CLOSED
     * (4).
     */
    companion object {
        private const val RESULT_DISMISSED = 1
        private const val RESULT_CHECKED = 2
        private const val RESULT_SKIPPED = 3
        private const val RESULT_CLOSED = 4

        /**
         * BeautyBaseFeature passes the feature type name here and also uses it as the fragment
         * tag.
         */
        fun newInstance(type: String): BeautyGuideDilog {
            val bundle = Bundle()
            bundle.putString("type", type)
            val guideDilog = BeautyGuideDilog()
            guideDilog.arguments = bundle
            return guideDilog
        }
    }
}
