/*
 * Shows a list of works in which rows whose view type is 2 use an ad layout and all other rows use
 * a work layout. Work rows are filled by WorkViewBindingUtils, and the tap listener set there
 * decides where a tap leads: a compare preview, a zoomable photo preview or the works detail
 * screen. Partial refreshes arrive as string payloads and update only the like state, the stats or
 * the reward totals. The adapter stays registered on the default EventBus only while it is
 * attached to a RecyclerView.
 */
package com.caldebex.fotor.main.discover

import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.aigc.utils.ImageUtils
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotor.main.discover.view.DiscoverImageToImagePrevActivity
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.formatThirdCount
import com.caldebex.photoeffectstudio.databinding.ItemListWorkBinding
import com.caldebex.photoeffectstudio.databinding.ItemWorkAdBinding
import org.simple.eventbus.EventBus

/**
 * cacheKey becomes the "<cacheKey>_list" tag that is shared by getLocationTag, row binding and
 * stats binding, and it is also passed to the detail screen.
 */
class ListWorksAdapter(val cacheKey: String = ""): WorkAdapter<BaseViewHolder>() {

    var sourcePage = ""
    var sourceId = ""

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registration is paired with the unregister call in onDetachedFromRecyclerView, so the
        // adapter receives events only while it is attached.
        EventBus.getDefault().register(this)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 2) {
            val adBinding: ItemWorkAdBinding = ItemWorkAdBinding.inflate(mLayoutInflater, parent, false)
            // An ad holder needs the RecyclerView and the visibility supplier, which a plain work
            // row does not.
            AdViewHolder(adBinding, recyclerView, false, userVisibleSupplier)
        } else {
            val binding: ItemListWorkBinding = ItemListWorkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VH(binding)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        Log.d(TAG, "onBindViewHolder() called with: holder = $holder, position = $position, payloads = $payloads")
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        EventBus.getDefault().unregister(this)
    }

    override fun getLocationTag(): String {
        return "${cacheKey}_list"
    }

    override fun convert(holder: BaseViewHolder, item: WorksItem?) {
        // Ad items use a safe cast, so an ad item in a holder that is not an AdViewHolder is left
        // unbound. Every other item must be in a VH, or the hard cast throws.
        if (item?.isAdType() == true) {
            (holder as? AdViewHolder)?.bindData(item)
        } else {
            (holder as VH).bindData(item)
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: WorksItem?, payloads: List<Any>) {
        Log.d(TAG, "convertPayloads() awardUpdateEvent called with: helper = $helper, item = $item, payloads = $payloads")
        // Each payload key is checked on its own, so a single payload list holding both "like" and
        // "award" refreshes both parts of the row.
        if (payloads.contains("like")) {
            (helper as? VH)?.updateLike(item)
        }
        if (payloads.contains("award")) {
            (helper as? VH)?.updateReward(item)
        }
        if (payloads.contains("award_socket")) {
            (helper as? VH)?.updateReward(item, true)
        }
        super.convertPayloads(helper, item, payloads)
    }

    inner class VH(val binding: ItemListWorkBinding) : BaseViewHolder(binding.root) {

        private val bindingUtils: WorkViewBindingUtils = WorkViewBindingUtils()

        fun bindData(item: WorksItem?) {
            if (item == null) return
            // bindListWork returns an object that takes the tap listener, so the listener is
            // replaced on every bind and always captures the current item.
            bindingUtils.bindListWork(binding, item, mContext, bindingAdapterPosition, this@ListWorksAdapter, "${cacheKey}_list")
                .setListener(object : WorkViewBindingUtils.WorkActionListener {
                    override fun onItemClick(position: Int, event: MotionEvent?) {
                        if (item.isCompareType()) {
                            // Compare works open their own preview only when the image itself is touched
                            val rect = Rect()
                            this@VH.binding.imageView.getGlobalVisibleRect(rect)
                            // rawX and rawY are screen coordinates, which is why they are compared
                            // with the global visible rect. A null event always falls back to the
                            // detail screen.
                            if (event != null && rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                                DiscoverImageToImagePrevActivity.start(mContext as FragmentActivity, item, this@VH.binding.imageView)
                            } else {
                                commonItemClick(item)
                            }
                        } else if (item.isTextToImage()) {
                            // A false result means no preview was opened, so the tap goes on to
                            // the detail screen.
                            if (!onPhotoClick(event, item)) {
                                commonItemClick(item)
                            }
                        } else {
                            commonItemClick(item)
                        }
                    }
                })

            // The last item hides its bottom margin
            binding.bottomMargin.visibility = if ((position == (mData.size - 1))) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Returns true only when the preview is launched. When the event is null, the bounds check
         * is skipped and the preview can still open.
         */
        fun onPhotoClick(event: MotionEvent?, item: WorksItem): Boolean {
            val rect = Rect()
            binding.imageView.getGlobalVisibleRect(rect)
            LogUtils.d("onPhotoClick() called with: event = ${event?.rawX} y=${event?.rawY} rect=${rect.toShortString()}")
            if (event != null) {
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    return false
                }
            }

            // get(0) on an empty image list throws, and the exception is turned into a false
            // result rather than a crash.
            val photoUrl = try {
                item.images?.get(0)?.image_url
            } catch (e: Exception) {
                return false
            }
            if (photoUrl == null) return false


            val infos: List<PreViewInfo> = mutableListOf(PreViewInfo(photoUrl))

            // Both edges move by the same status bar height, so the rect keeps its size. For
            // example, a top of 200 and a bottom of 600 with a height of 60 become 260 and 660.
            rect.top += ImageUtils.getStatusBarHeight(App.instance)
            rect.bottom += ImageUtils.getStatusBarHeight(App.instance)
            infos[0].photoBigUrl = photoUrl
            infos[0].bounds = rect
            // The preview can be zoomed to at most 3x, and a double tap zooms to 2x.
            infos[0].maxScale = 3f
            infos[0].doubleTapScale = 2f

            GPreviewBuilder.from(mContext as FragmentActivity)
                .setData(infos)
                .setCurrentIndex(0)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .setExifShowListener {  }
                .setSingleShowType(false)
                .setSingleFling(true)
                .start()

            return true
        }

        fun commonItemClick(item: WorksItem) {
            WorksDetailActivity.launch(
                mContext as FragmentActivity, item, null, cacheKey, binding.root
            )
            // The position of the opened row is recorded in the shared PlayerManager instance.
            PlayerManager.instance.listPosition = position
        }

        fun updateLike(item: WorksItem?) {
            // A null item or a null is_liked leaves the heart unselected.
            binding.likeIv.isSelected = item?.is_liked == true
            LogUtils.d("WorkViewBindingUtils", "likeIv() called with: animation = ${binding.likeIv.isSelected}")
            if (item != null) {
                WorkViewBindingUtils.bindStats(item, binding.tvNums, "${cacheKey}_list", binding.root)
            }
        }

        fun updateReward(item: WorksItem?, onlyUpdateTotal: Boolean = false) {
            LogUtils.d(TAG, "updaeteReward() called with: item = $item, onlyUpdateTotal = $onlyUpdateTotal")
            // The total is written even when total_award is null, and the null is passed straight
            // to formatThirdCount.
            binding.tvTotalReward.text = formatThirdCount(item?.total_award)
            if (!onlyUpdateTotal) {
                item?.basic_award?.toDoubleOrNull()
                item?.total_award?.toDoubleOrNull()
            }
            // The flag is true only after an "award_socket" refresh, and any plain "award" refresh
            // sets it back to false.
            item?.hasSocketUpdate = onlyUpdateTotal
        }
    }
}
