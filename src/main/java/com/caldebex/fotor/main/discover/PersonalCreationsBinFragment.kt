/*
 * Shows the user's deleted AI creations by reusing PersonalFavoritesAiFragment's list and
 * replacing only the empty text, the create-button action, the preview launch and the view model.
 * On top of the inherited layout it adds a tips bar, but only until its close button stores a flag
 * in MmkvStore. While the bar is shown, the list is constrained below it. The view model's
 * loadingLiveData is mirrored into the inherited loading dialog.
 */
package com.caldebex.fotor.main.discover

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.caldebex.fotor.aigc.view.AiGeneratorToolActivity
import com.caldebex.fotor.main.discover.viewmodel.PersonalCreationsBinViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.goart.gallery.AiGalleryPreviewActivity
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.LayoutPersonalTipsBinding
import com.tradplus.ads.MmkvStore

class PersonalCreationsBinFragment : PersonalFavoritesAiFragment() {
    /**
     * The binding is lazy because it needs binding.root as its layout parent, and it is inflated
     * without being attached so that initTopTips can add it later.
     */
    private val tipsBindingLazy = lazy { LayoutPersonalTipsBinding.inflate(layoutInflater, binding.root, false) }
    private val tipsBinding: LayoutPersonalTipsBinding get() = tipsBindingLazy.value


    private val tipsCloseClickListener = View.OnClickListener {
        // Hiding the bar and storing the flag means initTopTips returns early on every later view
        // creation.
        tipsBinding.root.visibility = View.GONE
        MmkvStore.getInstance().putBoolean(personalBinTipsShowed, true)
    }

    override fun getEmptyDescText(): String {
        return getString(R.string.personal_self_bin_empty_tip)
    }

    override fun shouldShowCreatePhoto(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()

        initTopTips()
    }

    override fun initViewModel() {
        super.initViewModel()

        mViewModel?.loadingLiveData?.observe(viewLifecycleOwner) {
            // The loading dialog is shown when the value is true and hidden when it is false.
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
    }

    override fun onCreatePhotoClicked() {
        AiGeneratorToolActivity.launch(activity,"gallery_ai_generate")
        SAHelper.getInstance().trackCommunityPersonalClick("generate_now")
    }

    override fun launchPreview(pos: Int, galleryInfos: List<AiGeneratorCreativeDetail?>) {
        val activity = activity ?: return
        // Null entries are removed before the list is copied into the ArrayList that the preview
        // activity takes.
        val data = ArrayList(galleryInfos.filterNotNull())
        // Request code 1122 and isRecycleBin = true are passed, unlike the favorites preview this
        // method overrides.
        AiGalleryPreviewActivity.launch(activity, pos, data, 1122, false, isRecycleBin = true)
    }

    override fun createViewModel(): PersonalCreationsBinViewModel {
        val provider = ViewModelProvider(this)
        return provider[PersonalCreationsBinViewModel::class.java]
    }

    private fun initTopTips() {
        val showed = MmkvStore.getInstance().getBoolean(personalBinTipsShowed)
        if(showed) {
            return
        }
        // A fresh id is needed because the list's topToBottom constraint below refers to the bar
        // by id.
        tipsBinding.root.id = View.generateViewId()
        // Adding a view that already has a parent would throw, so the bar is added only when it is
        // not yet a child of the root.
        if(binding.root.indexOfChild(tipsBinding.root) != -1) {
            return
        }
        binding.root.addView(tipsBinding.root)
        // Place the list below the tips bar instead of at the top of the parent
        val layoutParams = binding.rvList.layoutParams as ConstraintLayout.LayoutParams
        // A height of 0 together with the top and bottom constraints makes the list fill the space
        // between the bar's bottom and the parent's bottom.
        layoutParams.height = 0
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        layoutParams.topToBottom = tipsBinding.root.id
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.rvList.layoutParams = layoutParams
        tipsBinding.ivTipsClose.setOnClickListener(tipsCloseClickListener)
    }

    companion object {
        /**
         * The same MmkvStore key is read by initTopTips and written by the close listener.
         */
        private const val personalBinTipsShowed = "personal_bin_tips_showed"
    }
}
