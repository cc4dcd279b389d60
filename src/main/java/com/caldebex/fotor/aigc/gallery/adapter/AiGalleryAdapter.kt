/*
 * Binds AI generation task records into a grid of square cards. Each card shows one of three
 * states: a failure message, a loading panel with wait-time estimates, or the finished image or
 * video thumbnail. convert() derives the state from isFailure and isSuccess, then sets texts and
 * visibility for that state. Video thumbnails get a listener that reveals the video badge only
 * once loading finishes. selectedList survives data swaps: setNewData first prunes selections
 * whose taskId is gone, then replaces the data.
 */
package com.caldebex.fotor.aigc.gallery.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.tools.business.AigcUtils
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.ThemeManager
import kotlin.math.ceil

class AiGalleryAdapter(layoutResId: Int = R.layout.item_gallery_photos)
    : BaseQuickAdapter<AiGeneratorCreativeDetail, BaseViewHolder>(layoutResId) {
    /**
     * Membership is checked by taskId, not object identity, so a refreshed record for the same
     * task stays selected.
     */
    val selectedList = mutableListOf<AiGeneratorCreativeDetail>()
    var img2imgGallery: Boolean = false
    /**
     * When true, the selector shows on every non-loading card and the favorite icon is hidden.
     */
    var multiSelected = false
    var vipChannelNum = 0L //vip 渠道个数

    /**
     * Drops selected entries whose taskId is absent from the incoming list; a null list leaves the
     * selection untouched. iterator.remove avoids modifying the list while looping over it.
     */
    private fun deleteDirtyItemInSelectedList(data: MutableList<AiGeneratorCreativeDetail>?) {
        val iterator = selectedList.iterator()
        while (iterator.hasNext()) {
            val myData = iterator.next()
            if (data != null && data.isSelected(myData).not()) {
                iterator.remove()
            }
        }
    }

    private fun updateContent(
        imageContent: ImageView,
        item: AiGeneratorCreativeDetail,
        helper: BaseViewHolder
    ) {
        if (imageContent.isVisible && item.isSuccess()) {
            Glide.with(mContext)
                .load(item.pictureUrl)
                .placeholder(R.drawable.placeholder_ai_gallery)
                .error(R.drawable.placeholder_ai_gallery)
                .into(imageContent)
            helper.setVisible(R.id.from_tag, !item.platform.isNullOrEmpty() && item.isFromFotor().not())
            helper.setText(R.id.from_tag, item.platform)
        }
    }

    /**
     * Holders are recycled, so every badge, group and text below is set on each bind rather than
     * relying on layout defaults.
     */
    override fun convert(helper: BaseViewHolder, item: AiGeneratorCreativeDetail?) {
        if (item == null) {
            return
        }
        helper.setImageResource(
            R.id.iv_selector,
            R.drawable.drawable_ai_gallery_select_state
        )
        val loadingTitle = helper.getView<TextView>(R.id.loading_title)
        val imageContent = helper.getView<ImageView>(R.id.iv_photo)
        val loadingDescTextView = helper.getView<TextView>(R.id.loading_des)
        val faliedTextview = helper.getView<TextView>(R.id.falied_text)
        val lottie = helper.getView<LottieAnimationView>(R.id.lottie_favorite)
        val videoLogoIv = helper.getView<ImageView>(R.id.iv_video_logo)
        // The favorite icon needs status 1, no violation, no running favorite animation and no
        // multi-select, so it never overlaps the lottie or the selector.
        helper.setVisible(R.id.generating_hasten, false)
            .setVisible(R.id.from_tag, false)
            .setVisible(
                R.id.iv_favorite, item.status == 1
                        && item.whetherViolations.not()
                        && lottie.isAnimating.not()
                        && multiSelected.not()
            )
            .getView<ImageView>(R.id.iv_selector).isSelected = (selectedList.isSelected(item))
        (helper.getView<ImageView>(R.id.iv_favorite)).isSelected = item.collection == 1
        helper.addOnClickListener(R.id.iv_selector, R.id.iv_favorite, R.id.generating_hasten)
        val groupLoading = helper.getView<Group>(R.id.group_loading)
        val groupFailed = helper.getView<Group>(R.id.group_failed)
        // Failure wins over everything; loading means neither failed nor succeeded, so a record
        // with both flags false shows the loading group.
        groupFailed.isVisible = item.isFailure()
        groupLoading.isVisible = item.isFailure().not() && item.isSuccess().not()
        loadingDescTextView.isVisible = groupLoading.isVisible
        imageContent.isInvisible = item.isSuccess().not()

        if (groupFailed.isVisible) {
            // Violations get an image or a video wording depending on the task kind; other
            // failures show the no-face text or fall back to the network message.
            faliedTextview.text = if (item.whetherViolations) {
                if (!item.isAiVideoRemove() && !item.isAiVideoGenerator() && !item.isVideoEnhancer()) mContext.getString(
                    R.string.aigc_falied_img_failed
                ) else mContext.getString(R.string.aigc_falied_video_failed)
            } else {
                if (item.isNoFaceFail()) mContext.getString(R.string.aigc_image_no_face) else mContext.getString(
                    R.string.aigc_falied_network_failed
                )
            }
        }

        loadingTitle.text = mContext.getString(R.string.aigc_loading_title)

        // Loading cards never show the selector, so pending tasks can't be picked in multi-select.
        helper.setVisible(R.id.iv_selector, (multiSelected && !groupLoading.isVisible))

        val hastenTv = helper.getView<TextView>(R.id.generating_hasten)
        val quickTimeStrTv = helper.getView<TextView>(R.id.quick_time_str)
        LogUtils.d(
            TAG,
            "convert() called  groupFailed.isVisible=" + groupFailed.isVisible,
            "  groupLoading.isVisible=" + groupLoading.isVisible + "     ",
            " imageContent . isInvisible =" + imageContent.isVisible,
            "position=" + helper.bindingAdapterPosition
        )
        if (groupLoading.isVisible) {
            val text = item.getQuickSpanString(mContext)
            hastenTv.text = text
            // An empty span string hides both the hasten button and its time line together.
            hastenTv.isGone = TextUtils.isEmpty(text)
            quickTimeStrTv.isGone = TextUtils.isEmpty(text)
            // Milliseconds become whole minutes, rounded up: 90,000 ms gives 1.5, ceil 2, and the
            // "2" template; 60,000 or 0 ms give 1 or 0 and use the one-minute string.
            val waitingTag =
                ceil((AiCreateCountHelper.getInstance().getWaitingTime()) / (60 * 1000f)).toInt()
            quickTimeStrTv.text = mContext.getString(R.string.quick_time_str_pref) + " " + if (waitingTag <= 1) {
                mContext.getString(R.string.aigc_wait_time_one_min)
            } else {
                mContext.getString(R.string.aigc_loading_des_time, "" + waitingTag)
            }
            val waitingTime = AigcUtils.INSTANCE.gengeraWaitTimeMins(item)
            val loadingDesTv = "${mContext.getString(R.string.aigc_loading_des)}"
            val loadingDesTvStr = loadingDesTv + if (waitingTime <= 1) {
                mContext.getString(R.string.aigc_wait_time_one_min)
            } else {
                mContext.getString(R.string.aigc_loading_des_time, "" + waitingTime)
            }
            loadingDescTextView.text = loadingDesTvStr
            // Video removal and enhancer tasks never offer hastening, even with a non-empty span.
            if (item.isAiVideoRemove() || item.isVideoEnhancer()) {
                hastenTv.isVisible = false
                quickTimeStrTv.isVisible = false
            }
            // A task that is not queued is already generating, so the wait texts and hasten
            // controls are replaced by the generating title.
            if (item.isQueue().not()) {
                loadingDescTextView.isVisible = false
                hastenTv.isVisible = false
                quickTimeStrTv.isVisible = false
                loadingTitle.text = mContext.getString(R.string.aigc_multi_generating)
            }
        } else {
            hastenTv.isVisible = false
            quickTimeStrTv.isVisible = false
        }

        // The taskId tag lets the async Glide listener check that this recycled view still belongs
        // to the same task before showing the badge, which starts hidden.
        videoLogoIv.tag = item.taskId
        helper.setVisible(R.id.iv_video_logo, false)

        if (item.isSuccess() && item.isVideoType()) {
            // Text-to-video, image-to-video and enhancer tasks use coverPath, video removal uses
            // fullCoverPath, and any other video kind falls back to the original image.
            val thumbnailUrl = if (item.isText2Video() || item.isImage2Video() || item.isVideoEnhancer()) {
                item.coverPath
            } else if (item.isAiVideoRemove()) item.fullCoverPath else item.originalImageUrl

            Glide.with(mContext)
                .load(thumbnailUrl)
                .placeholder(
                    if (ThemeManager.getInstance().isLightTheme(mContext)) {
                        R.drawable.ic_create_gallery_placeholder_light
                    } else {
                        R.drawable.ic_create_gallery_placeholder
                    }
                )
                .error(
                    if (ThemeManager.getInstance().isLightTheme(mContext)) {
                        R.drawable.ic_create_gallery_placeholder_light
                    } else {
                        R.drawable.ic_create_gallery_placeholder
                    }
                )
                .listener(AiGalleryAdapterConvertListener(videoLogoIv, item, helper))
                .into(imageContent)
        } else if (item.isSuccess()) {
            Glide.with(mContext)
                .load(item.pictureUrl)
                .placeholder(
                    if (ThemeManager.getInstance().isLightTheme(mContext)) {
                        R.drawable.ic_create_gallery_placeholder_light
                    } else {
                        R.drawable.ic_create_gallery_placeholder
                    }
                )
                .error(
                    if (ThemeManager.getInstance().isLightTheme(mContext)) {
                        R.drawable.ic_create_gallery_placeholder_light
                    } else {
                        R.drawable.ic_create_gallery_placeholder
                    }
                )
                .into(imageContent)
            // The source tag appears only for non-empty platforms other than Fotor; it was hidden
            // earlier in the bind.
            helper.setVisible(R.id.from_tag, item.platform.isNotEmpty() && item.isFromFotor().not())
        } else {
            // Any non-success state keeps the image area hidden so a stale recycled bitmap never
            // shows.
            imageContent.isInvisible = true
        }

        // Two square columns: width = (screen − 45dp) / 2, e.g. a 1080 px screen at density 3
        // gives (1080 − 135) / 2 = 472 px, and height copies it.
        val layoutParams = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.apply {
            width = (ScreenUtils.getScreenWidth() - dp(45.0f)) / 2
            height = width
        }
        helper.itemView.layoutParams = layoutParams
    }

    /**
     * Ids come from the taskId hash so rebinding keeps cards stable across data refreshes;
     * positions beyond data fall back to the base adapter.
     */
    override fun getItemId(position: Int): Long {
        if (position < data.size) {
            return data[position].taskId.hashCode().toLong()
        }
        return super.getItemId(position)
    }

    /**
     * Marks the record loaded and swaps the loading group for the content view.
     */
    internal fun loadImageSuccess(
        item: AiGeneratorCreativeDetail,
        groupContent: View,
        groupLoading: Group
    ) {
        item.imageLoaded = true
        groupContent.isVisible = true
        groupLoading.isVisible = false
    }

    /**
     * Linear scan matching on taskId; stops at the first hit.
     */
    private fun MutableList<AiGeneratorCreativeDetail>.isSelected(item: AiGeneratorCreativeDetail): Boolean {
        val iterator = this.iterator()
        var selected = false
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (item.taskId == next.taskId) {
                selected = true
                break
            }
        }
        return selected
    }

    /**
     * The selection is pruned against the new list before the base adapter replaces data and
     * rebinds, so convert sees only valid selections.
     */
    override fun setNewData(data: MutableList<AiGeneratorCreativeDetail>?) {
        deleteDirtyItemInSelectedList(data)
        super.setNewData(data)
    }

    private fun getFastChannelWaitTime(): Long {
        return if (img2imgGallery.not()) {
            AiCreateCountHelper.getInstance().getVipWaitingTime()
        } else {
            AiCreateCountHelper.getInstance().getWaitingTime()
        }
    }
}
