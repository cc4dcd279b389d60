/*
 * Backs the AI background gallery page with AiGalleryBackgroundViewModel, obtained through
 * ViewModelProvider so it is scoped to this fragment.
 */
package com.caldebex.fotor.aigc.gallery

import androidx.lifecycle.ViewModelProvider
import com.caldebex.fotor.aigc.gallery.vm.AiGalleryBackgroundViewModel
import com.caldebex.goart.gallery.AiImg2ImgGalleryFragment

/**
 * The gallery's page of AI background creations.
 */
class AiGalleryBackgroundFragment : AiImg2ImgGalleryFragment() {

    override fun createViewModel() {
        viewModel = ViewModelProvider(this)[AiGalleryBackgroundViewModel::class.java]
    }
}
