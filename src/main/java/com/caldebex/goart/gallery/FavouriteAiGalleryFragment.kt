/*
 * Favourites tab of the AI gallery: it reuses AiImg2ImgGalleryFragment with the view model
 * switched to the "favourites" collection. Collection events update its list in place without
 * reloading. The empty-state create button either retries loading or asks the host
 * AiGalleryActivity to switch to its all tab.
 */
package com.caldebex.goart.gallery

import android.view.View

import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.AiCollectionEvent
import com.tradplus.ads.AiGalleryFirstPageEvent

import org.simple.eventbus.Subscriber

class FavouriteAiGalleryFragment : AiImg2ImgGalleryFragment() {
    private var isAllEmpty: Boolean = false

    /**
     * The view model exists only after super runs, so the collection type is set afterwards.
     */
    override fun createViewModel() {
        super.createViewModel()
        viewModel.collectionType = "favourites"
        viewModel.type = 0
    }

    override fun initView() {
        super.initView()

        binding.tvCreatePhoto.setOnClickListener { onCreateClick(it) }
    }

    /**
     * When retry is showing, a tap refreshes the list. Otherwise it switches tabs, and does
     * nothing if the host is not AiGalleryActivity.
     */
    private fun onCreateClick(view: View) {
        if (viewModel.getShowRetry().value == true) {
            binding.refreshLayout.autoRefresh()
        } else {
            if (requireActivity() !is AiGalleryActivity) return

            (requireActivity() as AiGalleryActivity).switchToAll()
        }
    }

    override fun getEmptyCollectionText(): String {
        return ""
    }

    override fun getEmptyCollectionTip(): String {
        return getString(R.string.aigc_gallery_no_data)
    }

    // a() is true when the item was added, false when it was removed.
    override fun onAiCollectionEvent(event: AiCollectionEvent) {
        // A removal deletes the first item with a matching taskId. An addition puts event.info at
        // the top. Both then re-check the empty state.
        if (!event.isCollection) {
            var index: Int = -1
            for (i in aiGalleryAdapter.getData().indices) {
                if (aiGalleryAdapter.getData().get(i).taskId == event.info.taskId) {
                    index = i
                    break
                }
            }
            if (index > -1) {
                aiGalleryAdapter.getData().removeAt(index)
                aiGalleryAdapter.notifyItemRemoved(index)
                checkEmpty(aiGalleryAdapter.getData())
            }
        } else {
            aiGalleryAdapter.getData().add(0, event.info)
            aiGalleryAdapter.notifyItemInserted(0)
            checkEmpty(aiGalleryAdapter.getData())
        }
    }

    @Subscriber
    fun onAllAiGalleryEmptyEvent(event: AiGalleryFirstPageEvent?) {
        // Null events and events whose type() is not 1 are ignored.
        if (event == null || event.type() != 1) return
        // Records whether the all-items gallery's first page came back empty.
        this.isAllEmpty = event.isEmpty()
    }
}
