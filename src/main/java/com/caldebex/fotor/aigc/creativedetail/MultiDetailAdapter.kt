/*
 * Binds each generation task to a square grid cell that shows a loading, failed or image state.
 * Tasks with a local image path count as originals and show that local file. Task ids listed in
 * deletedId force the failed state with a delete message. Remote images load through Glide into a
 * target that checks a view tag, so a recycled holder ignores results meant for another item. Only
 * then does the download icon appear. Cell size and margins are set on every bind from the screen
 * width and the column.
 */
package com.caldebex.fotor.aigc.creativedetail

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import kotlin.math.ceil

class MultiDetailAdapter : BaseQuickAdapter<AiGeneratorCreativeDetail, BaseViewHolder>(R.layout.item_multiple_detail) {
    /**
     * Task ids to show as deleted. Callers fill it, isDeleted reads it, and the set keeps each id
     * once.
     */
    val deletedId = ArraySet<String>()
    override fun convert(holder: BaseViewHolder, item: AiGeneratorCreativeDetail?) {
        if (item == null) return
        val groupLoading: Group = holder.getView(R.id.group_loading)
        val loadingDes: TextView = holder.getView(R.id.loading_des)
        val tvLoading: TextView = holder.getView(R.id.loading_title)
        val groupFailed: View = holder.getView<Group>(R.id.group_failed)
        val imgContent: ImageView = holder.getView(R.id.image_content)

        val tvFailDes = holder.getView<TextView>(R.id.loading_des)
        val tvFailedTitle = holder.getView<TextView>(R.id.falied_text)

        // Any non-empty local path marks the item as an original, which takes priority over
        // failure for display.
        val isOrigin = !item.imageLocalPath.isNullOrEmpty()

        val isDelete = isDeleted(item)
        // Deleted items show only the failed group. A failed non-original shows the failed group.
        // A success or an original that is not deleted shows the image. Anything else, such as a
        // queued or generating task, shows the loading group.
        groupFailed.visibility = if (item.isFailure() && !isOrigin || isDelete) View.VISIBLE else View.GONE
        imgContent.visibility = if ((item.isSuccess() || isOrigin) && !isDelete) View.VISIBLE else View.GONE
        groupLoading.visibility = if (item.isFailure() || item.isSuccess() || isOrigin || isDelete) View.GONE else View.VISIBLE

        val tvHasten: TextView = holder.getView(R.id.generating_hasten)
        val tvQuickText: TextView = holder.getView(R.id.quick_time_str)

        // Reset first because holders are reused. The icon reappears only in the success callback
        // for non-originals.
        holder.setVisible(R.id.download_icon, false)
        holder.setVisible(R.id.origin_tag, isOrigin)
        holder.addOnClickListener(R.id.download_icon, R.id.root_view, R.id.generating_hasten)

        // The item is stored on the view so the asynchronous Glide callback can check the view
        // still belongs to it.
        imgContent.setTag(R.id.image_content, item)
        if (item.isSuccess() && !isDelete) {
            Glide.with(mContext).load(item.pictureUrl).placeholder(
                R.drawable.ic_create_gallery_placeholder
            ).error(R.drawable.ic_create_gallery_placeholder).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Identity check: if the holder was rebound to another item while loading,
                    // this result is dropped.
                    if (imgContent.getTag(R.id.image_content) !== item) return
                    loadImageSuccess(item, imgContent, groupLoading)
                    // Originals keep the local image loaded below, so only non-originals take the
                    // remote drawable here.
                    if (!isOrigin) imgContent.setImageDrawable(resource)
                    holder.setVisible(R.id.download_icon, !isOrigin)
                }
            })
        }

        if (groupFailed.visibility == View.VISIBLE) {
            // Deletion wins over a content violation, and any other failure is treated as a
            // network failure.
            tvFailedTitle.text = when {
                isDelete -> mContext.getString(R.string.aigc_detail_failed_delete)
                item.whetherViolations -> mContext.getString(R.string.aigc_falied_img_failed)
                else -> mContext.getString(R.string.aigc_falied_network_failed)
            }
        }
        if (imgContent.visibility == View.VISIBLE) {
            if (isOrigin) {
                Glide.with(mContext).load(item.imageLocalPath).placeholder(
                    R.drawable.ic_create_gallery_placeholder
                ).error(R.drawable.ic_create_gallery_placeholder).into(imgContent)
            } else {
                Glide.with(mContext).load(item.pictureUrl).placeholder(
                    R.drawable.ic_create_gallery_placeholder
                ).error(R.drawable.ic_create_gallery_placeholder).into(imgContent)
            }
        } else {
            holder.setVisible(R.id.download_icon, false)
        }
        // Only the loading state fills in the wait and speed-up texts. An empty quick-span string
        // hides both speed-up views.
        if (groupLoading.visibility == View.VISIBLE) {
            val showTime = item.getQuickSpanString(mContext)
            tvHasten.visibility = if (showTime.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvQuickText.visibility = if (showTime.isNullOrEmpty()) View.GONE else View.VISIBLE
            val sencod = AiCreateCountHelper.getInstance().getWaitingTime()
            //等待时间
            val waitTime = ceil(sencod / 60000f).toInt()
            //快速生成
            tvQuickText.text = (mContext.getString(R.string.quick_time_str_pref)
                    +" "+if (waitTime <= 1) mContext.getString(R.string.aigc_wait_time_one_min) else mContext.getString(
                R.string.aigc_loading_des_time, "$waitTime"))
            tvHasten.text = showTime
            //等待时间
            val waitTimeMins = item.getWaitTimeMins()
            // Only exactly 1 uses the one-minute wording. Other values, 0 included, go into the
            // numbered string.
            loadingDes.text = (mContext.getString(R.string.aigc_loading_des)
                    + if (waitTimeMins == 1) mContext.getString(R.string.aigc_wait_time_one_min) else mContext.getString(
                R.string.aigc_loading_des_time, "$waitTimeMins"))
            // A task that is no longer queued is generating, so the wait estimates and the
            // speed-up option are hidden. A queued task sets both back, as holders are reused.
            if (!item.isQueue()) { //生成中
                loadingDes.visibility = View.GONE
                tvHasten.visibility = View.GONE
                tvQuickText.visibility = View.GONE
                tvLoading.text = mContext.getString(R.string.aigc_multi_generating)
            } else {
                loadingDes.visibility = View.VISIBLE
                tvLoading.text = mContext.getString(R.string.aigc_loading_title)
            }
        } else {
            // Hidden explicitly so a reused holder from a loading cell does not keep these views
            // visible.
            tvHasten.visibility = View.GONE;
            tvQuickText.visibility = View.GONE
        }
        //resize item view to a fixed width and height
        val itemView = holder.itemView
        var layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Two columns share the width left after 45dp. For example, a 1080px screen at density 3
        // gives (1080 - 135) / 2 = 472px per side.
        var size = (ScreenUtils.getScreenWidth() - dp(45f)) / 2
        layoutParams.height = size
        layoutParams.width = size
        var pad=dp(7.5f)
        // Even positions are the left column (0 left, 7.5dp right) and odd positions the right,
        // giving a 15dp gap. A position of -1 leaves -1 % 2 = -1, so both margins get the padding.
        layoutParams.leftMargin = if (holder.bindingAdapterPosition % 2 == 0) 0 else pad
        layoutParams.rightMargin = if (holder.bindingAdapterPosition % 2 == 1) 0 else pad
        layoutParams.topMargin = dp(15f)
        itemView.layoutParams = layoutParams
    }

    fun isDeleted(item: AiGeneratorCreativeDetail): Boolean {
        return deletedId.contains(item.taskId)
    }

    /**
     * Marks the item's image as loaded and swaps the loading group for the given content view.
     */
    fun loadImageSuccess(item: AiGeneratorCreativeDetail, groupContent: View, groupLoading: Group) {
        item.imageLoaded = true
        groupContent.visibility = View.VISIBLE
        groupLoading.visibility = View.GONE
    }
}
