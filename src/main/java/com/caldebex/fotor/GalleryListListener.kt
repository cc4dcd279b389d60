package com.caldebex.fotor

class GalleryListListener(
    private val galleryAdapter: ProfileGalleryAdapter,
    private val leftDrawerFragment: LeftDrawerFragment
) : (List<String>?) -> Unit {
    override fun invoke(listResp: List<String>?) {
        // A null list keeps the current items and skips the refresh call.
        if (listResp == null) return

        galleryAdapter.setNewData(listResp)
        galleryAdapter.notifyDataSetChanged()

        leftDrawerFragment.binding.srLayout.finishRefresh()
    }
}
