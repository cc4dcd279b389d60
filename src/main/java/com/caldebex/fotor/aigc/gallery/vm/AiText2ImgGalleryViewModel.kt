/*
 * Gallery list for type 1; refresh sets page to 1 before requesting, loadMore reuses the current
 * page.
 */
package com.caldebex.fotor.aigc.gallery.vm

import android.app.Application

class AiText2ImgGalleryViewModel(application: Application) : AiImg2ImgGalleryViewModel(application) {

    override fun refresh() {
        page = 1
        getAiGalleryList(type = 1)
    }

    override fun loadMore() {
        getAiGalleryList(type = 1)
    }
}
