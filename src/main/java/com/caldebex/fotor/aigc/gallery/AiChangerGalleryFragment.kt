/*
 * Backs the AI changer gallery page with AiChangerGalleryViewModel, obtained through
 * ViewModelProvider so it is scoped to this fragment.
 */
package com.caldebex.fotor.aigc.gallery

import androidx.lifecycle.ViewModelProvider
import com.caldebex.fotor.aigc.gallery.vm.AiChangerGalleryViewModel
import com.caldebex.goart.gallery.AiImg2ImgGalleryFragment

/**
 * The gallery's page of AI changer creations.
 */
class AiChangerGalleryFragment : AiImg2ImgGalleryFragment() {

    override fun createViewModel() {
        viewModel = ViewModelProvider(this)[AiChangerGalleryViewModel::class.java]
    }
}
