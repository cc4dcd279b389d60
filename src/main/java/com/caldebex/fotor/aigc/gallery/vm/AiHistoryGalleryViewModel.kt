/*
 * Gallery list that requests with isHistory set to true; refresh sets page to 1, loadMore leaves
 * page unchanged.
 */
package com.caldebex.fotor.aigc.gallery.vm

import android.app.Application

class AiHistoryGalleryViewModel(application: Application) : AiImg2ImgGalleryViewModel(application) {
    override fun refresh() {
        page = 1
        getAiGalleryList(isHistory = true)
    }

    override fun loadMore() {
        getAiGalleryList(isHistory = true)
    }
}
