package com.caldebex.fotor

class GalleryListListener(
    private val galleryAdapter: ProfileGalleryAdapter,
    private val leftDrawerFragment: LeftDrawerFragment
) : (List<String>?) -> Unit {
    override fun invoke(listResp: List<String>?) {
        // A null list keeps the current items and only ends the refresh.
        if (listResp == null) {
            leftDrawerFragment.binding.srLayout.finishRefresh()
            return
        }

        galleryAdapter.setNewData(listResp)
        galleryAdapter.notifyDataSetChanged()

        leftDrawerFragment.binding.srLayout.finishRefresh()
    }
}
