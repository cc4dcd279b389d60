/*
 * Binds each AI avatar gallery entry into one of three row states: finished results, a failed
 * upload awaiting retry, or generation still in progress. In convert, isSuccess is checked first,
 * then isWaitUpload, and every other item is treated as in progress. The action button's label,
 * color, enabled flag and click handler change with the state. Progress is estimated from
 * timestamps by calProgressTime and getDistanceTime, and updateProgress reuses them to refresh a
 * row's bar and text without rebinding it. The host can set a background color and
 * openPushClistener before rows are bound.
 */
package com.caldebex.fotor.aigc.gallery.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.NotificationUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.api.pojo.AiAvatarGalleryResp
import com.caldebex.fotor.aigc.api.pojo.AiAvatarStyleInfo
import com.caldebex.fotor.aigc.gallery.AiAvatarListPageActivity
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.tools.avator.AIToolAvatorActivity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.utils.formatTime
import com.caldebex.photoeffectstudio.R
import com.makeramen.roundedimageview.RoundedImageView
import com.tradplus.ads.ThemeManager
import com.tradplus.ads.AnalyticsHub

class AiAvatarAdapter : BaseQuickAdapter<AiAvatarGalleryResp, BaseViewHolder>(R.layout.item_ai_avatar_gallery) {

    /**
     * Zero means no custom color, and convert then leaves the row background untouched; inside
     * AiGalleryActivity this value is ignored.
     */
    private var itemBackgroundColor: Int = 0

    /**
     * Used only by in-progress rows while notifications are disabled; if it is null, the button
     * click does nothing.
     */
    var openPushClistener: View.OnClickListener? = null

    fun setItemBackgroundColor(itemBackgroundColor: Int) {
        this.itemBackgroundColor = itemBackgroundColor
    }

    /**
     * Sends the click event only when the adapter's context is AiGalleryActivity; otherwise the
     * call does nothing. convert passes "view" or "re_upload".
     */
    fun addSaEvent(button_position: String) {

        val gallery = mContext
        if (gallery is AiGalleryActivity) {
            AnalyticsHub.dispatchEvent(
                "fotor_mobile\$click_up\$AI_Face_project_Gallerypage",
                mapOf(
                    "position" to gallery.getAnalyPosition(),
                    "location" to gallery.getAnalyLocation(),
                    "button_position" to button_position,
                )
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: AiAvatarGalleryResp) {
        val loadingbg = holder.getView<RoundedImageView>(R.id.loadingbg)
        val loadingtext = holder.getView<TextView>(R.id.loadingtext)
        val groupAvatar = holder.getView<Group>(R.id.groupAvatar)
        val groupLoading = holder.getView<Group>(R.id.groupLoading)
        val progress = holder.getView<ProgressBar>(R.id.progress)
        val loadingDes = holder.getView<TextView>(R.id.loadingDes)
        val tvUploadFiled = holder.getView<TextView>(R.id.tvUploadFiled)
        val title = holder.getView<TextView>(R.id.title)
        val viewBtn = holder.getView<FrameLayout>(R.id.viewBtn)
        val viewBtnText = holder.getView<TextView>(R.id.viewBtnText)
        val createTime = holder.getView<TextView>(R.id.createTime)
        val avatar1 = holder.getView<ImageView>(R.id.avatar1)
        val avatar2 = holder.getView<ImageView>(R.id.avatar2)
        val avatar3 = holder.getView<ImageView>(R.id.avatar3)
        val avatar4 = holder.getView<ImageView>(R.id.avatar4)

        holder.setVisible(R.id.ivUploadFailed, item.isWaitUpload)

        // 初始化默认背景色
        val gallery = mContext
        // The gallery activity always gets the fixed dark color, which overrides
        // setItemBackgroundColor.
        if (gallery is AiGalleryActivity) {
            holder.itemView.setBackgroundColor(gallery.resources.getColor(R.color.color_ff141414))
        } else if (itemBackgroundColor != 0) {
            holder.itemView.setBackgroundColor(itemBackgroundColor)
        }

        // 控制加载布局
        groupLoading.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        // 控制loading组件
        progress.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        loadingDes.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        // 控制引导组件
        loadingtext.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        loadingbg.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        // 控制结果展示布局
        groupAvatar.visibility = if (item.isSuccess) View.VISIBLE else View.GONE
        createTime.visibility = if (item.isSuccess) View.VISIBLE else View.GONE
        tvUploadFiled.visibility = if (item.isWaitUpload) View.VISIBLE else View.GONE
        // The else branch clears the compound drawable so that a recycled row coming from the
        // retry state does not keep the retry icon.
        if (item.isWaitUpload) {
            viewBtn.setBackgroundResource(R.drawable.shape_ai_avatar_gallery_re_upload_btn)
            val drawable = mContext.getDrawable(R.drawable.ic_gallery_avatars_retry)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            viewBtnText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            viewBtn.setBackgroundResource(R.drawable.shape_ai_avatar_gallery_open_btn)
            viewBtnText.setCompoundDrawables(null, null, null, null)
        }

        title.text = item.title

        // 控制列表分割线
        holder.setVisible(R.id.dividerView, holder.adapterPosition != mData.size - 1)

        // 控制创建时间
        createTime.text = mContext.formatTime(item.createTime, false)

        // A row can show only one state, so success wins even if isWaitUpload is also true.
        if (item.isSuccess) {
            // A cover list shorter than four entries leaves the remaining avatars on the
            // placeholder.
            try {
                // The same theme-dependent drawable is used both while loading and on error.
                val placeholderRes =
                    if (ThemeManager.getInstance().isLightTheme()) R.drawable.placeholder_ai_avatar_light else R.drawable.placeholder_ai_avatar
                val coverUrls = item.coverUrls
                Glide.with(mContext).asBitmap().placeholder(placeholderRes).error(placeholderRes)
                    .load(coverUrls?.getOrNull(0)).into(avatar1)
                Glide.with(mContext).asBitmap().placeholder(placeholderRes).error(placeholderRes)
                    .load(coverUrls?.getOrNull(1)).into(avatar2)
                Glide.with(mContext).asBitmap().placeholder(placeholderRes).error(placeholderRes)
                    .load(coverUrls?.getOrNull(2)).into(avatar3)
                Glide.with(mContext).asBitmap().placeholder(placeholderRes).error(placeholderRes)
                    .load(coverUrls?.getOrNull(3)).into(avatar4)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Set explicitly because a recycled row may arrive disabled from the in-progress
            // branch.
            viewBtn.isEnabled = true
            viewBtnText.text = mContext.getString(R.string.ai_avatars_gallery_view)
            viewBtnText.setTextColor(ColorUtils.getColor(R.color.fotor_blue))
            viewBtn.setOnClickListener {
                goDetailActivity(item)
                addSaEvent("view")
            }
        } else if (item.isWaitUpload) {
            viewBtn.isEnabled = true
            viewBtnText.text = mContext.getString(R.string.ai_avatars_gallery_upload)
            createTime.visibility = View.VISIBLE
            createTime.text = mContext.getString(R.string.ai_avatars_gallery_upload_failed)

            viewBtnText.setTextColor(ColorUtils.getColor(com.tradplus.meditaiton.tools.R.color.white))
            viewBtn.setOnClickListener {
                uploadFile(item)
                addSaEvent("re_upload")
            }
        } else {

            // first is a percentage from 0 to 99; second is true when the elapsed time is negative
            // or has reached the estimate.
            val progressTime = calProgressTime(item)

            // When the flag is set, only the percentage is shown; otherwise the text also gives
            // the estimated minutes remaining.
            loadingDes.text = if (progressTime.second) mContext.getString(
                R.string.ai_avatars_gallery_loading_1,
                progressTime.first.toString()
            ) else mContext.getString(
                R.string.ai_avatars_gallery_loading_progress,
                progressTime.first.toString(), getDistanceTime(item).toString()
            )
            progress.progress = progressTime.first

            // With notifications off, the button offers to turn on push; otherwise it stays
            // disabled and gray until the result is ready.
            if (!NotificationUtils.areNotificationsEnabled()) {
                viewBtn.isEnabled = true
                viewBtnText.text = mContext.getString(R.string.ai_avatars_gallery_push)
                viewBtnText.setTextColor(ColorUtils.getColor(R.color.fotor_blue))
                viewBtn.setOnClickListener {
                    openPushClistener?.onClick(it)
                }
            } else {
                viewBtnText.text = mContext.getString(R.string.ai_avatars_gallery_view)
                viewBtn.isEnabled = false
                viewBtnText.setTextColor(ColorUtils.getColor(R.color.color_333335))
            }

        }
    }

    /**
     * Elapsed time is the server clock at fetch (serverTime) plus the local time since
     * localUpdateTime, minus submitTime. The total duration is estimatedTime minus submitTime,
     * floored at 1 so the division cannot be by zero. Example: submit 0, estimate 600000,
     * serverTime 120000, 30000 ms since the local update gives 150000 elapsed, 150000*100/600000 =
     * 25, so the result is (25, false).
     */
    private fun calProgressTime(item: AiAvatarGalleryResp): Pair<Int, Boolean> {
        val allTime = item.estimatedTime - item.submitTime
        val progress = allTime.coerceAtLeast(1)
        val time =
            (System.currentTimeMillis() - item.localUpdateTime + item.serverTime - item.submitTime)
        // Multiplying before dividing keeps whole-percent precision in Long arithmetic.
        val progressTime = time * 100 / progress
        // Negative progress gives (0, true), and anything at or above 100 is capped to (99, true),
        // so an unfinished row never shows 100.
        return when {
            progressTime < 100 -> {
                if (progressTime < 0) {
                    Pair(0, true)
                } else Pair(progressTime.toInt(), false)
            }
            else -> Pair(99, true)
        }
    }

    /**
     * Returns the remaining minutes, truncated by integer division and never below 1. Example:
     * total 600000 and elapsed 150000 leave 450000 ms, which is 450000/1000/60 = 7 minutes. Once
     * the estimate has passed, the negative result becomes 1.
     */
    private fun getDistanceTime(item: AiAvatarGalleryResp): Long {
        val allTime = item.estimatedTime - item.submitTime
        val time =
            (System.currentTimeMillis() - item.localUpdateTime + item.serverTime - item.submitTime)
        val l = (allTime - time) / 1000 / 60
        return if (l < 1) 1 else l
    }

    private fun goDetailActivity(item: AiAvatarGalleryResp) {
        //去查看
        AiAvatarListPageActivity.launch(mContext, item)
    }

    /**
     * Retries an upload by reopening AIToolAvatorActivity with request code 1379. Nothing happens
     * if the item has no id or there is no top activity. A gender of "person" is passed as
     * "other"; any other value, including null, is passed as is.
     */
    private fun uploadFile(item: AiAvatarGalleryResp) {
        // The "v2" version passes the stored style list, or a new empty list when none is stored;
        // all other versions use the launcher's default style list.
        val equals = TextUtils.equals("v2", item.version)
        if (equals) {
            val v2Styles = item.v2Styles
            item.id?.let {
                ActivityUtils.getTopActivity()?.let { topActivity ->
                    val gender =
                        if (item.avatarParams?.gender == "person") "other" else item.avatarParams?.gender
                    AIToolAvatorActivity.launch(
                        topActivity,
                        it,
                        true,
                        false,
                        gender,
                        (if (v2Styles == null || v2Styles.isEmpty()) ArrayList<AiAvatarStyleInfo>() else v2Styles) as ArrayList<AiAvatarStyleInfo>,
                        true,
                        1379,
                        item.planType
                    )
                }
            }
        } else {
            item.id?.let {
                // Runs before the top-activity check, so it is called even when no activity ends
                // up being launched.
                SplashLoader.instance.loadAiAvatarsType()
                ActivityUtils.getTopActivity()?.let { topActivity ->
                    val gender =
                        if (item.avatarParams?.gender == "person") "other" else item.avatarParams?.gender
                    // the style list is left at its default value
                    AIToolAvatorActivity.launch(
                        topActivity,
                        it,
                        true,
                        true,
                        gender,
                        isEnterAvatar = true,
                        requestCode = 1379,
                        proType = item.planType
                    )
                }
            }
        }
    }

    /**
     * 更新列表中的动态进度
     */
    fun updateProgress(position: Int) {
        // Only a row whose progress view can be found is updated. The item's state is not checked,
        // so for non-loading rows the values land on views that convert has hidden.
        val viewByPosition = getViewByPosition(position, R.id.progress)
        if (viewByPosition is ProgressBar) {
            // Returns early when the position has no item.
            val item = getItem(position) ?: return
            val progressTime = calProgressTime(item)
            viewByPosition.progress = progressTime.first
            val viewByPosition2 = getViewByPosition(position, R.id.loadingDes)
            if (viewByPosition2 is TextView) {
                // Builds the text the same way as convert does, so a refreshed row matches a
                // freshly bound one.
                viewByPosition2.text = if (progressTime.second) mContext.getString(
                    R.string.ai_avatars_gallery_loading_1,
                    progressTime.first.toString()
                ) else mContext.getString(
                    R.string.ai_avatars_gallery_loading_progress,
                    progressTime.first.toString(), getDistanceTime(item).toString()
                )
            }
        }
    }
}
