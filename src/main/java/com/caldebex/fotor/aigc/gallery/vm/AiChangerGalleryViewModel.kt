/*
 * Gallery list that requests type 2 with the "aiChanger" argument; refresh resets page to 1 first,
 * loadMore keeps it.
 */
package com.caldebex.fotor.aigc.gallery.vm

import android.app.Application

class AiChangerGalleryViewModel(application: Application) : AiImg2ImgGalleryViewModel(application) {

    override fun refresh() {
        page = 1
        getAiGalleryList(
            2,
            "aiChanger"
        )
    }

    override fun loadMore() {
        getAiGalleryList(
            2, "aiChanger"
        )
    }

}
