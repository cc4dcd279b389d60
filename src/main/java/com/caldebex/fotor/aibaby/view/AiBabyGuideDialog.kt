/*
 * Shows a guide dialog with a horizontal list of good example images, a close button and an
 * open-album area. initView builds the binding and wires both clicks, then onStart sizes the
 * window. Both clicks save the inverse of the checkbox under one SharedPreferences key. The
 * open-album click also hands the view to a listener supplied by the caller.
 */
package com.caldebex.fotor.aibaby.view

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.tools.avator.fragment.CheckAvatarFragment
import com.caldebex.fotor.tools.avator.viewmode.AvatarCheckModel
import com.caldebex.fotorsdk.ad.BaseDialogFragment
import com.caldebex.photoeffectstudio.databinding.FragmentGuideFaceSwapBinding

class AiBabyGuideDialog : BaseDialogFragment() {
    companion object {
    }

    /**
     * Should be set before the user clicks; when null, the open-album click only saves the
     * preference.
     */
    private var extraClickListener: View.OnClickListener? = null
    private val avatarAdapter = CheckAvatarFragment.AvatarAdapter()
    lateinit var mBinding: FragmentGuideFaceSwapBinding

    fun setExtraClickListener(listener: View.OnClickListener?) {
        this.extraClickListener = listener
    }

    override fun initView(): View {
        // Scoped to this dialog fragment, so the example list comes from a view model the dialog
        // owns rather than the activity.
        val vm = ViewModelProvider(this).get(AvatarCheckModel::class.java)
        mBinding = FragmentGuideFaceSwapBinding.inflate(LayoutInflater.from(context))
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvGoodExpample.adapter = avatarAdapter
        mBinding.rvGoodExpample.layoutManager = linearLayoutManager
        avatarAdapter.isInDialog = true
        avatarAdapter.setNewData(vm.getGoodExampleListFaceSwap())
        mBinding.close.setOnClickListener { onCloseClick(it) }
        mBinding.layoutOpenAlbum.setOnClickListener { onOpenAlbumClick(it) }
        return mBinding.root
    }

    /**
     * Dismisses first, then saves the preference; a checked box stores false under the key.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
        SPUtils.getInstance().put("ai_face_swap_guide_dialog_show", !mBinding.checkbox.isChecked)
    }

    /**
     * Does not dismiss the dialog itself; it only forwards the click and saves the same preference
     * as close.
     */
    private fun onOpenAlbumClick(view: View) {
        extraClickListener?.onClick(view)
        SPUtils.getInstance().put("ai_face_swap_guide_dialog_show", !mBinding.checkbox.isChecked)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            // Width is 75% of the screen width truncated by toInt, e.g. 1080 px gives 810 px;
            // height wraps the content.
            dialog.window!!.setLayout(
                (metrics.widthPixels * 0.75).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
