/*
 * Shows the user's favorited AI creations in a two-column grid, on top of BasePersonalListFragment
 * and a PersonalFavoritesAiViewModel. initListView installs an AiGalleryAdapter. Its item taps
 * either toggle a cell's selection, when the adapter is in multi-select mode, or open the preview
 * screen; child-view taps either favorite a work or ask to speed up its generation. The selection
 * lives in the adapter's selectedList. toggleSelection and clearSelection change it and then call
 * postEventBusEvent, and batchDeleteSelected turns it into task ids for the view model. The view
 * model's delete-result LiveData clears the selection once a delete succeeds.
 */
package com.caldebex.fotor.main.discover

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.gallery.adapter.AiGalleryAdapter
import com.caldebex.fotor.aigc.utils.GridItemDecoration
import com.caldebex.fotor.main.discover.viewmodel.PersonalFavoritesAiViewModel
import com.caldebex.fotor.widget.XGridLayoutManager
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelSubmitBean
import com.caldebex.goart.gallery.AiGalleryPreviewActivity
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.CustomLoadMoreView

open class PersonalFavoritesAiFragment :
    BasePersonalListFragment<AiGeneratorCreativeDetail, PersonalFavoritesAiViewModel>() {

    companion object {}

    override fun getCreatePhotoText(): String {
        return getString(R.string.personal_self_creations_empty_btn)
    }

    override fun getEmptyDescText(): String {
        return getString(R.string.personal_favorite_ai_empty_tip_self)
    }

    override fun shouldShowCreatePhoto(): Boolean {
        return false
    }

    /**
     * Paging is enabled only after initListView has stored an AiGalleryAdapter; before that, or
     * with another adapter type, this returns false.
     */
    override fun canLoadMore(): Boolean {
        val aiGalleryAdapter = adapter as? AiGalleryAdapter
        return aiGalleryAdapter != null
    }

    override fun initListView() {
        adapter = AiGalleryAdapter()
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        // With a preload number of 10, the next page is requested while about ten items are still
        // left below the visible area, not when the very last cell shows.
        adapter!!.setPreLoadNumber(10)
        binding.rvList.layoutManager = XGridLayoutManager(context, 2)
        binding.rvList.addItemDecoration(
            GridItemDecoration(
                16f.dp(),
                12f.dp(),
                16f.dp(),
                12f.dp()
            )
        )
        binding.rvList.adapter = adapter
        adapter!!.setOnItemChildClickListener(itemChildClickListener)
        adapter!!.setOnItemClickListener(itemClickListener)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The selector view is ignored here, before the data cast, so tapping it does nothing
        // through this listener.
        if (view.id == R.id.iv_selector) {
            return
        }
        // The unchecked cast relies on the adapter holding AiGeneratorCreativeDetail items, and
        // position must be inside its data list.
        val data = adapter.data[position] as AiGeneratorCreativeDetail

        if (view.id == R.id.iv_favorite) {
            toggleFavorite(adapter, position, data)
            return
        }
        if (view.id == R.id.generating_hasten) {
            hastenGeneration(data)
            return
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val aiGalleryAdapter = adapter as AiGalleryAdapter
        if (aiGalleryAdapter.multiSelected) {
            val data: AiGeneratorCreativeDetail? = aiGalleryAdapter.data[position]
            // Works that are still waiting cannot be selected, and null entries are skipped.
            if (data != null && !data.isWaiting) {
                toggleSelection(data)
            }
        } else {
            // safeClick filters out rapid repeated taps so that one tap opens one preview.
            if (FastClickUtils.safeClick()) {
                launchPreview(position, aiGalleryAdapter.data)
            }
        }
    }

    private fun toggleFavorite(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        data: AiGeneratorCreativeDetail
    ) {
        // Favoriting is handed whole to the view model; the list is not changed here.
        mViewModel?.collectAiWork(data)
    }

    private fun hastenGeneration(data: AiGeneratorCreativeDetail) {
        // A second tap within the fast-click window is dropped, which keeps duplicate speed-up
        // requests from being sent.
        if (FastClickUtils.isFastClick()) {
            return
        }

        val taskId = data.taskId
        // Without a task id there is nothing to submit, so the request is abandoned.
        if (taskId.isNullOrEmpty()) {
            return
        }
        // requireActivity below throws when the fragment is detached, so this check must come
        // first.
        if (activity == null) {
            return
        }

        // The request carries a list holding this single task id.
        val requestBean = ChangeToQuickChannelSubmitBean()
        val idList = ArrayList<String>()
        idList.add(taskId)
        requestBean.setRequestId(idList)
        mViewModel?.run {
            // goToAiSubscribe is passed to the view model as a callback; when it runs is decided
            // there.
            changeToQuickChannel(requireActivity(), requestBean, {
                goToAiSubscribe()
            })
        }
    }

    private fun clearSelection() {
        val aiGalleryAdapter = adapter as? AiGalleryAdapter ?: return
        aiGalleryAdapter.selectedList.clear()

        // The event is posted after clearing, so listeners see the empty selection.
        postEventBusEvent()
    }

    private fun toggleSelection(data: AiGeneratorCreativeDetail) {
        val aiGalleryAdapter = adapter as? AiGalleryAdapter ?: return
        val selectedList = aiGalleryAdapter.selectedList

        if (selectedList.contains(data)) {
            selectedList.remove(data)
        } else {
            // The selection is capped at 20. With 20 selected, tapping a 21st shows a toast and
            // returns before notifying or posting. Deselecting is never blocked.
            if (selectedList.size >= 20) {
                ToastUtils2.showShortFormatted(
                    getString(
                        R.string.aigc_gallery_max_toast
                    )
                )
                return
            }
            selectedList.add(data)
        }
        // A full redraw refreshes the selection marks on every visible cell.
        aiGalleryAdapter.notifyDataSetChanged()

        postEventBusEvent()
    }

    override fun createViewModel(): PersonalFavoritesAiViewModel {
        // The provider is scoped to this fragment, so the view model is kept across configuration
        // changes of this fragment.
        return ViewModelProvider(this).get(PersonalFavoritesAiViewModel::class.java)
    }

    override fun initViewModel() {
        super.initViewModel()
        mViewModel?.showLoadingDialog?.observe(viewLifecycleOwner) {
        }
        // false shows a failure toast and keeps the selection; true empties it through
        // clearSelection.
        mViewModel?.deleteResultLiveData?.observe(viewLifecycleOwner) {
            if (!it) {
                ToastUtils2.showLongResource(R.string.personal_creations_batch_delete_failed)
            } else {
                clearSelection()
            }
        }
        mViewModel?.deleteLoadingLiveData?.observe(viewLifecycleOwner) {
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
    }

    /**
     * Each visibility change empties the selection and then sets multi-select mode to the new
     * visibility. Becoming visible therefore starts multi-select with nothing chosen.
     */
    override fun onUserVisibleChanged(isUserVisible: Boolean) {
        val aiGalleryAdapter = adapter as? AiGalleryAdapter ?: return
        val selectedList = aiGalleryAdapter.selectedList
        selectedList.clear()
        aiGalleryAdapter.multiSelected = isUserVisible
        aiGalleryAdapter.notifyDataSetChanged()
    }

    fun batchDeleteSelected() {
        val aiGalleryAdapter = adapter as? AiGalleryAdapter ?: return
        // Items whose task id is null or empty are skipped. For example, three selected items with
        // one missing id produce a list of two ids.
        val taskIdList = aiGalleryAdapter.selectedList.mapNotNull {
            val taskId = it.taskId
            if (taskId != null && taskId.length > 0) taskId else null
        }
        mViewModel?.deleteTasks(taskIdList)
    }

    /**
     * Both listeners are kept as properties, so initListView registers the same instances each
     * time.
     */
    private val itemClickListener =
        BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
    private val itemChildClickListener =
        BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            onItemChildClick(
                adapter,
                view,
                position
            )
        }

    /**
     * Open so that subclasses can change the preview target. Null entries are dropped and the rest
     * are copied into a new ArrayList before launching.
     */
    protected open fun launchPreview(position: Int, galleryInfos: List<AiGeneratorCreativeDetail?>) {
        activity?.let {
            AiGalleryPreviewActivity.launcher.launch(
                it,
                position,
                ArrayList(galleryInfos.filterNotNull()),
                1122,
                true
            )
        }
    }

    /**
     * Opens the AI subscription screen with "ai_accelerate" as its source; nothing happens when
     * the fragment has no activity.
     */
    fun goToAiSubscribe() {
        activity?.let {
            FOSubscribeHelper.goAiSubscribeActivity(
                it,
                "ai_accelerate"
            )
        }

    }

}
