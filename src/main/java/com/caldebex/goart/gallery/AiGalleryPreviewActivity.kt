package com.caldebex.goart.gallery

import com.caldebex.fotor.aigc.viewmodel.AiGalleryViewModel

class AiGalleryPreviewActivity : BaseLocalGalleryPreviewActivity() {

    private var viewModel: AiGalleryViewModel? = null

    // Reports the chosen item for the detail currently shown.
    internal class ItemClickCallback(private val activity: AiGalleryPreviewActivity) :
        Function1<Int, Unit> {
        override fun invoke(position: Int): Unit {
            // Does nothing while viewModel is null. The detail is read when the item is clicked,
            // not when this callback is created.
            activity.viewModel?.reportItem(position, activity.getDetail())
        }
    }

    internal class DeleteCallback(private val activity: AiGalleryPreviewActivity) :
        Function0<Unit> {
        override fun invoke() {
            activity.deleteCurrent()
        }
    }
}
