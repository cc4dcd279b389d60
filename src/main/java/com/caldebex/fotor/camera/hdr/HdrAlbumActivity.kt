/*
 * Shows the HDR photos supplied by HdrAlbumViewModel in a three-column grid. A tap opens the
 * viewer on a photo, and in batch mode a tap instead builds a selection that can be saved to the
 * album or deleted. The view model's LiveData feeds the adapter, and save and delete outcomes come
 * back as OneShotEvents that drive toasts. The adapter's multiSelected flag and selectedList are
 * state shared by the item click handler, the bottom bar, toggleMultiSelect and the save and
 * delete calls. The bottom bar is visible only while that selection is non-empty.
 */
package com.caldebex.fotor.camera.hdr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.camera.save.HdrSavedActivity
import com.caldebex.fotorsdk.api.pojo.HdrPhoto
import com.caldebex.fotorsdk.dialog.IosThemeTwoButtonDialog
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityHdrAlbumBinding
import com.caldebex.photoeffectstudio.databinding.FooterEmptyPlaceholderBinding
import com.tradplus.ads.OneShotEvent
import com.tradplus.ads.AnalyticsHub
import androidx.lifecycle.ViewModelProvider

class HdrAlbumActivity : BaseMVVMActivity<HdrAlbumViewModel>() {

    /**
     * Created with the activity and holds the photo list, the batch-mode flag and the current
     * selection that the other handlers read and change.
     */
    private val adapter = HdrPhotoAdapter()
    /**
     * Assigned in onCreate before initView runs, because initView wires listeners onto views from
     * this binding.
     */
    private lateinit var mBinding: ActivityHdrAlbumBinding

    companion object Launcher{
        /**
         * Started without a request code, so the caller receives no result from this screen.
         */
        fun launch(context: Activity) {
            context.startActivity(Intent(context, HdrAlbumActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHdrAlbumBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        AnalyticsHub.reportCameraShow("history")
    }

    /**
     * AnalyticsHub.reportCameraClick runs on every path that calls finish(), including the back button and the 9689 result.
     */
    override fun finish() {
        super.finish()
        AnalyticsHub.reportCameraClick("history_back")
    }

    override fun initDefaultObserver() {
        super.initDefaultObserver()

        // Each new list replaces the adapter data. An empty list disables the batch button and
        // shows the empty view, and any photo enables the button and hides that view.
        mViewModel?.hdrPhotos?.observe(this) {
            adapter.setNewData(it)
            mBinding.toolbar.rightText.isEnabled = it.isNotEmpty()
            mBinding.includeEmptyView.root.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        mViewModel?.downloadResult?.observe(this) {
            handleShareResult(it)
        }
        mViewModel?.deleteStatus?.observe(this) {
            handleDeleteResult(it)
        }

        // The load is requested only after all three observers are registered.
        mViewModel?.loadHdrPhotos()
    }


    private fun handleDeleteResult(result: OneShotEvent<Boolean>) {
        // The block runs only when getContentIfNotHandled returns a value, so a null result shows
        // no toast.
        result.getContentIfNotHandled()?.run {
            if (this) {
                ToastUtils2.showLongResource(R.string.contest_dialog_image_removed_message)
                // On success the toolbar button and empty view are recomputed from adapter.data as
                // it stands here, not from a freshly delivered list.
                mBinding.bottomView.visibility = View.GONE
                mBinding.toolbar.rightText.isEnabled = adapter.data.isNotEmpty()
                mBinding.includeEmptyView.root.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            } else {
                ToastUtils2.showLongResource(R.string.gallery_delete_failed)
            }
        }
    }

    private fun handleShareResult(result: OneShotEvent<HdrResult>) {
        result.getContentIfNotHandled()?.run {
            // Any HdrResult other than Success, whatever its kind, shows the failure toast.
            if (this is HdrResult.Success<*>) {
                ToastUtils2.showLongResource(R.string.share_saving_successfully)
            } else {
                ToastUtils2.showLongResource(R.string.share_saving_faild)
            }
        }
    }

    private fun initView() {
        mBinding.toolbar.backBtn.setOnClickListener { finish() }
        mBinding.toolbar.rightText.run {
            visibility = View.VISIBLE
            mBinding.toolbar.rightIcon.visibility = View.GONE
            mBinding.toolbar.titleView.text = getString(R.string.title_hdr_album)
            mBinding.toolbar.rightText.text = getString(R.string.aigc_gallery_batch)
            mBinding.toolbar.rightText.isEnabled = false
            // Stretches the batch/cancel text to the full toolbar height.
            mBinding.toolbar.rightText.layoutParams = this.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            mBinding.toolbar.rightText.setTextColor(getColorStateList(R.color.color_state_fotor_blue))
            mBinding.toolbar.rightText.setOnClickListener {
                toggleMultiSelect()
            }
        }
        mBinding.layoutDownload.setOnClickListener {
            // Only pro users reach saveSelected, and others are sent to the subscription flow
            // tagged "hdr_save". Deleting has no such check.
            if (!SubscriptionManager.getInstance().isProUser()) {
                FOSubscribeHelper.handlerGoSubscribe(this, "", true, "hdr_save")
            } else {
                saveSelected()
            }
        }
        mBinding.layoutDeleteAll.setOnClickListener { showDeleteDialog() }
        mBinding.rvPhotos.layoutManager = GridLayoutManager(baseContext, 3)
        mBinding.rvPhotos.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // In batch mode a tap toggles membership. Tapping one photo twice adds it and then
            // removes it, so with no other selection the bottom bar goes VISIBLE and then GONE.
            if (adapter.multiSelected) {
                if (adapter.selectedList.contains(item)) {
                    adapter.selectedList.remove(item)
                } else {
                    adapter.selectedList.add(item)
                }
                adapter.notifyItemChanged(position)
                mBinding.bottomView.visibility =
                    if (adapter.selectedList.isEmpty()) View.GONE else View.VISIBLE
            } else {
                // Outside batch mode this opens the viewer with the whole list and the tapped
                // index. The cast requires adapter.data to be an ArrayList at runtime, and
                // onActivityResult matches on request code 9689.
                HdrSavedActivity.launch(
                    this,
                    adapter.data as ArrayList<HdrPhoto>,
                    position,
                    "from_hdr_album",
                    9689
                )
            }
        }
        // The empty view stays hidden until the first list arrives, and its create button is
        // hidden for good.
        mBinding.includeEmptyView.root.visibility = View.GONE
        mBinding.includeEmptyView.tvCreatePhoto.visibility = View.GONE
        // The footer adds 80dp of blank space below the last row of the grid.
        adapter.setFooterView(createFooterView())
    }

    private fun toggleMultiSelect() {
        // The selection is cleared on entry and on exit, so each batch session starts empty.
        // notifyDataSetChanged redraws every cell for the new mode.
        adapter.multiSelected = !adapter.multiSelected
        adapter.selectedList.clear()
        adapter.notifyDataSetChanged()
        if (adapter.multiSelected) {
            mBinding.toolbar.rightText.text = getString(R.string.string_cancel)
        } else {
            mBinding.toolbar.rightText.text = getString(R.string.aigc_gallery_batch)
            mBinding.bottomView.visibility = View.GONE
        }

    }

    private fun saveSelected() {
        // Passes the live selectedList, and nothing here clears the selection after saving.
        mViewModel?.downloadHdrToAlbum(adapter.selectedList)
    }

    private fun createFooterView(): View {
        val inflate = FooterEmptyPlaceholderBinding.inflate(layoutInflater)
        val emptyView = inflate.emptyView
        emptyView.layoutParams = emptyView.layoutParams.apply {
            height = dp(80F)
        }
        return inflate.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the viewer launched with 9689 closes this album as well.
        if (requestCode == 9689 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    private fun deleteSelected() {
        mViewModel?.deleteHdr(adapter.selectedList)
    }

    private fun showDeleteDialog() {
        val manager = supportFragmentManager
        // The tag lookup stops a second delete dialog from stacking when the button is tapped
        // repeatedly.
        if (manager.findFragmentByTag("DELETE_PHOTO_DIALOG") != null) return

        val tips = getString(R.string.aigc_delete_tips)
        val ok = getString(R.string.aigc_detail_delete)
        val cancel = getString(R.string.stringCancel)
        val dialog = IosThemeTwoButtonDialog.create("", tips, ok, cancel)
        dialog.setClickListener(object : IosThemeTwoButtonDialog.ClickListener {
            // Cancel leaves the selection as it is.
            override fun onCancelClick() {
            }

            override fun onOkClick() {
                // Deletes whatever is selected when OK is pressed, and the outcome arrives through
                // deleteStatus.
                deleteSelected()
            }
        })
        dialog.show(manager, "DELETE_PHOTO_DIALOG")
    }

    override fun createViewModel(): HdrAlbumViewModel {
        // Scoped to this activity through ViewModelProvider, so the same instance is returned
        // while the activity's ViewModelStore lives.
        return ViewModelProvider(this)[HdrAlbumViewModel::class.java]
    }

}
