/*
 * Gallery list for type 5; refresh resets page to 1 before requesting, loadMore requests with the
 * current page.
 */
package com.caldebex.fotor.aigc.gallery.vm

import android.app.Application

class AiFaceSwapGalleryViewModel(application: Application) : AiImg2ImgGalleryViewModel(application) {
    override fun refresh() {
        page = 1
        getAiGalleryList(5)
    }

    override fun loadMore() {
        getAiGalleryList(5)
    }
}
