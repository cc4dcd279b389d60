package com.caldebex.fotor.tools.creativedetail

import android.util.Log
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.tradplus.ads.ee
import org.simple.eventbus.EventBus
import java.util.Objects

open class AiCreativeDetailV2Activity : BaseMVVMActivity<AiGeneratorToolViewModel>(),
    SubscriptionManager.StateListener, LongPressImageView.LongPressCallback {
    private val TAG = AiCreativeDetailV2Activity::class.java.simpleName
    var creativeDetails: MutableList<AigcDetailItem> = mutableListOf()
    var selectIndex: Int = -1
    private lateinit var mBinding: ActivityAiCreativeDetailV2Binding


    fun initObserver() {

        EventBus.getDefault().register(this)

        mViewModel?.creativeDetailObserver?.observe(this, Observer {

            // Any exception in this update is only printed; the event is then dropped and the
            // later EventBus post is skipped.
            try {
                Log.e(TAG, "initObserver: ${it}")
                it ?: return@Observer

                //替换数据,缓存图片
                creativeDetails.forEachIndexed { index, detailItem ->
                    if (!Objects.isNull(detailItem.creativeDetail?.taskId) && detailItem.creativeDetail?.taskId == it.taskId) {
                        if (!it.whetherViolations) {
                            // Keep the bitmap already cached for this task unless the new result
                            // is flagged as a violation, since the incoming detail replaces the
                            // old one.
                            it.pictureUrlBitmap = detailItem.creativeDetail?.pictureUrlBitmap
                        }
                        detailItem.creativeDetail = it
                        //生成成功
                        if (it.isSuccess) {
                            AiGeneratorImg2ImgActivity.setResultGenSuccess(true)
                        }
                        detailAdapter.notifyItemChanged(index)
                    }
                }

                //当前页面的数据
                if (creativeDetails[selectIndex].creativeDetail?.taskId == it.taskId) {
                    // The selected page gets a full refresh; other pages only reload their
                    // preview.
                    mBinding.stateView.setViewState(0)
                    checkPageStatus(5)
                    updateView(it)
                    updateStyle(it)
                } else {
                    mBinding.stateView.setViewState(0)
                    if (it.isVideoGenerator) {
                        loadVideoPreview(it)
                    } else {
                        loadPreview(it)
                    }
                }
                EventBus.getDefault().post(ee(it))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        mViewModel?.reportLiveData?.observe(this, Observer {
            DialogShowUtils.showReportDoneDeleteDialog(this, it) {

                mViewModel?.deleteAIImage(creativeDetails[selectIndex])
            }
        })
        mViewModel?.aigcTasksLiveData?.observe(this, Observer {

            // Stop the refresh spinner before the null check so a null result still ends the
            // refresh.
            mBinding.swipeRefreshLayout.isRefreshing = false

            if (it == null) {
                return@Observer
            }

            //替换数据
            creativeDetails.forEachIndexed { index, detailItem ->
                if (detailItem.creativeDetail?.taskId?.isNotEmpty() == true) {
                    it.forEach { i ->
                        if (detailItem.creativeDetail?.taskId == i?.taskId && i != null) {
                            if (!i.whetherViolations) {
                                i.pictureUrlBitmap = detailItem.creativeDetail?.pictureUrlBitmap
                            }
                            detailItem.creativeDetail = i
                            //生成成功
                            if (i.isSuccess) {
                                AiGeneratorImg2ImgActivity.setResultGenSuccess(true)
                            }
                            detailAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }

            it.forEachIndexed { _, aiGeneratorCreativeDetail ->
                if (aiGeneratorCreativeDetail == null) return@forEachIndexed
                //当前页面的数据

                val currentTask = creativeDetails[selectIndex].creativeDetail

                if (aiGeneratorCreativeDetail.isAiVideoRemove || aiGeneratorCreativeDetail.isVideoEnhancer) {
                    updateView(aiGeneratorCreativeDetail)
                    // Exits the whole observer, not just this item, so later items in the list are
                    // not processed.
                    return@Observer
                }

                // Full refresh only for the selected task whose bitmap is not cached yet;
                // otherwise only the preview is reloaded.
                if (currentTask?.taskId == aiGeneratorCreativeDetail.taskId && currentTask.pictureUrlBitmap == null) {
                    mBinding.stateView.setViewState(0)
                    checkPageStatus(5)
                    updateView(aiGeneratorCreativeDetail)
                    updateStyle(aiGeneratorCreativeDetail)
                } else {
                    if (aiGeneratorCreativeDetail.isVideoGenerator) {
                        loadVideoPreview(aiGeneratorCreativeDetail)
                    } else {
                        loadPreview(aiGeneratorCreativeDetail)
                    }
                }
            }

        })
        // Captured by the observer lambda, so it counts successful unlocks across all emissions
        // and is sent as the event value.
        var payTimes = 0
        mViewModel?.unlockSubmitObserver?.observe(this, Observer {
            // Clear and hide the loading dialog before the empty check so an empty result still
            // dismisses it.
            dialog?.setMessage("")
            hideLoadingDialog()
            if (it.isEmpty()) return@Observer
            mViewModel?.vipChannelCoinSub1()
            mViewModel?.refreshAiCreateCountAndTime()

            it.forEach { pair ->
                detailAdapter.data.forEachIndexed p@{ index, item ->

                    if (pair.first != item.creativeDetail?.taskId) return@p

                    // A null result means the unlock failed; the item stays locked and is still
                    // reselected.
                    if (pair.second == null) {
                        addAIGCResultPageEvent("unlock", "2", "", "other")
                        item.locked = true
                        updateAdapterSlected(index)
                        return@p
                    }

                    item.locked = false
                    // The old task id is replaced by the one from the unlock result, or by an
                    // empty string if that result has none.
                    item.creativeDetail?.taskId = pair.second?.taskId ?: ""
                    item.creativeDetail?.waitTime = pair.second!!.waitTime
                    item.creativeDetail?.useChannel = pair.second!!.useChannel
                    item.creativeDetail?.serverTime = pair.second!!.serverTime

                    updateAdapterSlected(index)
                    payTimes += 1


                    addAIGCResultPageEvent("unlock", "1", "$payTimes", "")

                    // Posted after the fields are updated so receivers see the new task id and
                    // timing.
                    val detailEvent = ee(item.creativeDetail)
                    EventBus.getDefault().post(detailEvent)
                }
            }
        })
        mViewModel?.statusObserver?.observe(this, Observer {
            checkPageStatus(it)
        })
        mViewModel?.downloadResult?.observe(this, Observer {


            if (it.isEmpty()) {
                ToastUtils.showShort(
                    getString(R.string.gallery_download_failed)
                )
                return@Observer
            }
        })
        mViewModel?.aiChangeToQuickChannel?.observe(this, Observer {
            if (it.isEmpty()) return@Observer
            //替换数据
            onQuickChannelChanged(it[0])
            detailAcceleratedClickAnalytics(true, "")
        })

        mViewModel?.creativeVideoDownloadLiveData?.observe(this, Observer {
            creativeDetails.forEach { detailItem ->
                if (detailItem.creativeDetail?.taskId == it?.taskId) {
                    loadVideoPreview(detailItem.creativeDetail!!)
                    // Stops after the first item whose task id matches.
                    return@Observer
                }
            }
        })

        MessageHelper.instanceHolder.latestTaskId.observe(this, Observer {

            // Only the video flows show loading while the detail reloads.
            val needLoading = isAiImage2Video || isAiText2Video || isVideoEnhancer || isAiVideoRemove

            creativeDetails.forEach { detailItem ->
                if (it != null && it == detailItem.creativeDetail?.taskId) {
                    mViewModel?.loadAiCreativeDetail(null, it, true, needLoading)
                }
            }
        })
        mViewModel?.deleteResult?.observe(this, Observer {
            if (it == true) {
                try {
                    // Origin and locked items cannot be deleted; if at most one deletable item is
                    // left, closing the screen replaces the removal.
                    val totalCount = detailAdapter.data.filterNot { it.isOrigin || it.locked }.size

                    val noMoreItem = totalCount <= 1
                    LogUtils.d(" deleteResult   ->  totalCount:$totalCount,noMoreItem:$noMoreItem")
                    if (noMoreItem) {
                        finish()
                        return@Observer
                    }

                    // Taken before removal, so it tells whether the deleted item was the last
                    // deletable one.
                    val newLastIndex =
                        detailAdapter.data.indexOfLast { !it.isOrigin && !it.locked }
                    detailAdapter.remove(selectIndex)
                    if (selectIndex == newLastIndex) {
                        // Recomputed after removal; selection moves to the new last deletable
                        // item.
                        val newLastIndex =
                            detailAdapter.data.indexOfLast { !it.isOrigin && !it.locked }

                        LogUtils.d(TAG, "deleteResult() called selectIndex=$selectIndex newLastIndex=$newLastIndex")
                        updateAdapterSlected(newLastIndex)
                        return@Observer
                    }
                    // If no unlocked item follows, the selection stays at the same index.
                    var newIndex = selectIndex
                    // first unlocked item at or after the deleted position
                    run loop@{
                        detailAdapter.data.forEachIndexed { index, item ->
                            if (index < selectIndex) {
                                return@forEachIndexed
                            }
                            // Origin items are not skipped here, only locked ones.
                            if (item.locked) return@forEachIndexed
                            newIndex = index
                            return@loop
                        }
                    }
                    LogUtils.d(TAG, "deleteResult() called selectIndex=$selectIndex newIndex=$newIndex")
                    updateAdapterSlected(newIndex)

                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e(TAG, " deleteResult--->initObserver() called e=$e")
                }

            }
        })
    }


}
