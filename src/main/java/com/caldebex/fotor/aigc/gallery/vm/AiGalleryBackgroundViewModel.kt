/*
 * Gallery list for type 3 with an empty second argument; refresh resets page to 1, loadMore keeps
 * the current page.
 */
package com.caldebex.fotor.aigc.gallery.vm

import android.app.Application

class AiGalleryBackgroundViewModel(application: Application) : AiImg2ImgGalleryViewModel(application) {
    override fun refresh() {
        page = 1
        getAiGalleryList(
            3, ""
        )
    }

    override fun loadMore() {
        getAiGalleryList(
            3, ""
        )
    }

}
