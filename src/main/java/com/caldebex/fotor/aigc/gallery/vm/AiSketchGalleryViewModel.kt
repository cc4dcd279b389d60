/*
 * Gallery list for type 4; refresh sets page to 1 before requesting, loadMore reuses the current
 * page.
 */
package com.caldebex.fotor.aigc.gallery.vm

import android.app.Application

class AiSketchGalleryViewModel(application: Application) : AiImg2ImgGalleryViewModel(application) {


    override fun refresh() {
        page = 1
        getAiGalleryList(type = 4)
    }

    override fun loadMore() {
        getAiGalleryList(type = 4)
    }

}
