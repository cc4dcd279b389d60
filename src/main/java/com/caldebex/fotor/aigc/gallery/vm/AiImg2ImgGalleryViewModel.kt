/*
 * Open base whose refresh and loadMore call the inherited getAiGalleryList with type 2; every
 * subclass here overrides both to change the arguments.
 */
package com.caldebex.fotor.aigc.gallery.vm

import android.app.Application
import com.caldebex.fotor.aigc.viewmodel.AiGalleryViewModel

/**
 * 管理图生图的type为2
 */
open class AiImg2ImgGalleryViewModel(application: Application) : AiGalleryViewModel(application) {
    override fun refresh() {
        page = 1
        getAiGalleryList(type = 2)
    }

    override fun loadMore() {
        getAiGalleryList(type = 2)
    }
}
