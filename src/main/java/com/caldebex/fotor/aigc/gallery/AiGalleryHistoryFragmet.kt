/*
 * Shows the gallery's history list by reusing the img2img gallery screen with a history view model
 * whose collectionType is "all". Once the view exists, it puts a tips banner at the top of the
 * gallery container. The banner is skipped when an MMKV flag shows it was closed before. Closing
 * it removes the banner and sets that flag.
 */
package com.caldebex.fotor.aigc.gallery

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.caldebex.fotor.aigc.gallery.vm.AiHistoryGalleryViewModel
import com.caldebex.goart.gallery.AiImg2ImgGalleryFragment
import com.caldebex.photoeffectstudio.databinding.LayoutPersonalTipsBinding
import com.tradplus.ads.MmkvStore

class AiGalleryHistoryFragmet : AiImg2ImgGalleryFragment() {

    /**
     * Lazy, so the banner is inflated at most once per fragment instance and is then reused if the
     * view is built again; it is not attached here, and binding.root only supplies layout params.
     */
    private val tipsBinding by lazy {
        LayoutPersonalTipsBinding.inflate(layoutInflater, binding.root, false)
    }

    private fun initTopTips() {
        // The tips banner stays hidden once the user has closed it
        val tipsShowed = MmkvStore.getInstance().getBoolean("personal_bin_tips_showed")
        if (tipsShowed) {
            return
        }

        (tipsBinding.root.parent as? ViewGroup)?.removeView(tipsBinding.root)
        tipsBinding.root.id = View.generateViewId()
        // Index 0 places the banner above everything already in the container.
        binding.llGalleryContainer.addView(tipsBinding.root, 0)

        tipsBinding.ivTipsClose.setOnClickListener {
            binding.llGalleryContainer.removeView(tipsBinding.root)
            // The flag is written only on close, so simply showing the banner does not stop it
            // from appearing on the next visit.
            MmkvStore.getInstance().putBoolean("personal_bin_tips_showed", true)
        }
    }

    override fun createViewModel() {
        viewModel = ViewModelProvider(this)[AiHistoryGalleryViewModel::class.java]
        viewModel.collectionType = "all"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopTips()
    }
}
