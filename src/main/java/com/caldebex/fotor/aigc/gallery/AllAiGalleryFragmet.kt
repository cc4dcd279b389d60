package com.caldebex.fotor.aigc.gallery

import com.caldebex.goart.gallery.AiImg2ImgGalleryFragment

/**
 * The gallery's first tab: every creation of the user, whatever tool made it.
 */
class AllAiGalleryFragmet : AiImg2ImgGalleryFragment() {

    override fun createViewModel() {
        super.createViewModel()
        viewModel.collectionType = "all"
    }
}
