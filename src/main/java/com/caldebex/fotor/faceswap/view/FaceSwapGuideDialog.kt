/*
 * Shows a guide dialog with a horizontal list of good example photos, a close button, an
 * open-album button and a checkbox. The guide_type argument chooses which SPUtils preference key
 * gets written. Both buttons write the inverse of the checkbox to that key, so checking the box
 * stores false. Open album passes the click on to the listener given to showWithListener and
 * leaves dismissing to it, while close dismisses the dialog itself. onStart sets the window to 75%
 * of the screen width.
 */
package com.caldebex.fotor.faceswap.view

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.tools.avator.fragment.CheckAvatarFragment
import com.caldebex.fotor.tools.avator.viewmode.AvatarCheckModel
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.photoeffectstudio.databinding.FragmentGuideFaceSwapBinding

class FaceSwapGuideDialog: BaseDialogFragment() {
    companion object{
        /**
         * A null guideType is stored as is and later selects the default preference key.
         */
        fun newInstance(guideType:String? = null):FaceSwapGuideDialog{
            return FaceSwapGuideDialog().apply {
                arguments = Bundle().apply {
                    putString("guide_type", guideType)
                }
            }
        }
    }
    lateinit var binding: FragmentGuideFaceSwapBinding
    private var confirmClickListener: View.OnClickListener? = null
    private var guideType:String? = null
    private var adapter = CheckAvatarFragment.AvatarAdapter()

    /**
     * The listener field is read only when the button is tapped, so the value set here is the one
     * the open-album button calls.
     */
    fun showWithListener(manager: FragmentManager, tag: String?, listener: View.OnClickListener?) {
        super.show(manager, tag)
        confirmClickListener = listener
    }
    override fun initView(): View {
        // ViewModelProvider(this) scopes the model to this dialog rather than to its activity.
        val model = ViewModelProvider(this).get(AvatarCheckModel::class.java)
        binding = FragmentGuideFaceSwapBinding.inflate(LayoutInflater.from(context))
        guideType = arguments?.getString("guide_type")
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGoodExpample.adapter = adapter
        binding.rvGoodExpample.layoutManager = manager
        adapter.isInDialog = true
        adapter.setNewData(model.getGoodExampleListFaceSwap())
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
            // The literal comes first, so a null guideType matches neither string and falls
            // through to the default key.
            if("guide_type" == guideType){
                // The inverse is stored: a checked box writes false, and an unchecked one writes
                // true.
                SPUtils.getInstance().put("ai_baby_generator_guide_dialog_show", !binding.checkbox.isChecked)
            }else if("guide_type_custom_template" == guideType){
                SPUtils.getInstance().put("ai_face_swap_custom_template_guide_dialog_show", !binding.checkbox.isChecked)
            }else{
                SPUtils.getInstance().put("ai_face_swap_guide_dialog_show", !binding.checkbox.isChecked)
            }
        }
        // This button doesn't dismiss the dialog; it only forwards the click and records the
        // checkbox.
        binding.layoutOpenAlbum.setOnClickListener {
            confirmClickListener?.onClick(it)
            if("guide_type" == guideType){
                SPUtils.getInstance().put("ai_baby_generator_guide_dialog_show", !binding.checkbox.isChecked)
            }else if("guide_type_custom_template" == guideType){
                SPUtils.getInstance().put("ai_face_swap_custom_template_guide_dialog_show", !binding.checkbox.isChecked)
            }else{
                SPUtils.getInstance().put("ai_face_swap_guide_dialog_show", !binding.checkbox.isChecked)
            }
        }
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            var dm = DisplayMetrics()
            // The width comes from the default display's metrics, so a 1080px wide screen gives a
            // dialog 810px wide.
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // Only the width is fixed; the height wraps the content.
            dialog.window!!.setLayout((dm.widthPixels * 0.75).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
