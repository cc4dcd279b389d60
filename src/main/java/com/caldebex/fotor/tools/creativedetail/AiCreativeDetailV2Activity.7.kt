package com.caldebex.fotor.tools.creativedetail

import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.media3.common.Player
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.facedance.AiFaceDanceActivity
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.ToastUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

// This file is one part of AiCreativeDetailV2Activity. It covers the video enhancer and remover
// entry points, player release, refreshing the task list, showing the compare view, and sizing
// the preview image. Members used here but declared in other parts of the class:
// private fun calculatePreviewRatio(): String
// fun getSelectedAiCreativeDetail(): AiGeneratorCreativeDetail?
// private fun isAiImage2Video(): Boolean
// private fun isCartoonAi(): Boolean
// private fun isOriginPath(s: String?): Boolean
// private fun setPreviewImageRatioLambda(activity: AiCreativeDetailV2Activity, width: Int)
// private fun setWattingVisible(z1: Boolean)
// private fun showEffectView()
// private fun showOriginView()
// fun addSaEvent(buttonPosition: String)
// fun getDetailAdapter(): AiGeneratorDetailsAdapter?
// fun getOriginUri(): Uri?
open class AiCreativeDetailV2Activity : BaseMVVMActivity<AiGeneratorToolViewModel>(),
    SubscriptionManager.StateListener, LongPressImageView.LongPressCallback {

    lateinit var mBinding: ActivityAiCreativeDetailV2Binding
    private var originUri: Uri? = null
    private var needShowFirstAnim = false
    private var firstAnimShowing = false

    private fun onTaskItemClickLambda(selectedView: View) {
        selectedView.visibility = View.VISIBLE
    }

    private fun onVideoEnhanceClick(mSelectedItem: AiGeneratorCreativeDetail?) {
        mSelectedItem?.let {
            // An item flagged for violations neither logs the event nor navigates.
            if (mSelectedItem.whetherViolations) {
                return
            }
        }
        addSaEvent("video_enhancer")
        JumpHelper.jump(this, "fotor://videoEnhancer?localVideoPath=${mSelectedItem?.localVideoPath}")
    }

    private fun onVideoRemoverClick(mSelectedItem: AiGeneratorCreativeDetail?) {
        mSelectedItem?.let {
            // An item flagged for violations neither logs the event nor navigates.
            if (mSelectedItem.whetherViolations) {
                return
            }
        }
        addSaEvent("video_eraser")
        JumpHelper.jump(this, "fotor://videoRemover?localVideoPath=${ mSelectedItem?.localVideoPath}")
    }

    private val playerListener = object : Player.Listener {
    }

    private fun pauseVideo() {
        mBinding.viewPlayer.player?.pause()
    }

    private fun refreshTasks() {
        val isConnected = NetworkUtils.isConnected()
        // 网络链接状态
        if (!isConnected) {
            ToastUtils.showLongResource(R.string.fotor_dialog_alert_message_network_exception)
            mBinding.swipeRefreshLayout.isRefreshing = false
            return
        }
        // Every early return below also clears the refresh spinner. The result is null only when
        // there is no adapter.
        val businessPid = getDetailAdapter()?.let {
            if (it.itemCount <= 0) {
                mBinding.swipeRefreshLayout.isRefreshing = false
                return
            }
            val items = it.data
                .filter { item -> !item.locked && item.creativeDetail.taskId != "origin" }
            if (items.isEmpty()) {
                mBinding.swipeRefreshLayout.isRefreshing = false
                return
            }
            // Builds a comma-separated id list, e.g. unlocked items "t1" and "t2" give "t1,t2".
            // Locked items and the "origin" entry are never sent.
            items.joinTo(StringBuilder(), separator = ",") { item -> item.creativeDetail.taskId }
        }
        if (businessPid == null) {
            mBinding.swipeRefreshLayout.isRefreshing = false
            return
        } else {
            mViewModel?.loadAiCreativeDetailList(businessPid.toString())
        }
    }

    private fun releaseVideo() {
        val player = mBinding.viewPlayer.player
        player?.let {
            // The listener is removed before stop() so it gets no callbacks from the stop and
            // clear. release() comes last because the player cannot be used after it.
            player.removeListener(playerListener)
            player.stop()
            player.clearMediaItems()
            player.release()
        }
    }

    private fun rotateAnimEnd() {
        firstAnimShowing = false
        mBinding.imageViewOrigin.visibility = View.GONE
        // Alpha and rotation are reset so the origin view starts from a neutral state the next
        // time it is shown.
        mBinding.imageViewOrigin.alpha = 1f
        mBinding.imageViewOrigin.rotationY = 0f
        needShowFirstAnim = false
        setWattingVisible(true)
        // The compare button is shown only for cartoon results whose picture is not the origin
        // path.
        mBinding.ivCompare.visibility =
            if (isCartoonAi() && !isOriginPath(getSelectedAiCreativeDetail()?.pictureUrl)) View.VISIBLE else View.GONE
    }

    private fun saveToFaceMimic(bitmap: Bitmap, savePath: String? = null) {
        // 创建目标文件
        val targetFile = baseContext.externalCacheDir?.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
        // 保存
        val saved = ImageUtils.save(bitmap, targetFile, Bitmap.CompressFormat.JPEG)
        // The face-mimic screen opens only if the JPEG was written. The file is named by the
        // current time in milliseconds.
        if (saved) {
            startActivity(
                AiFaceDanceActivity.createIntent(
                    this,
                    savePath,
                    targetFile
                ))
        }
    }

    private fun setCompareListener() {
        mBinding.ivCompare.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                showOriginView()
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                showEffectView()
            }
            // Consuming ACTION_DOWN makes this view receive the matching UP or CANCEL. So the
            // original shows only while the finger is held down.
            true
        }
    }

    private fun setPreviewImageRatio() {
        // 处理图片宽高比问题，避免由于宽高比差异过大，引起图片过于拉伸的问题
        if (originUri != null && !isAiImage2Video()) {
            if (isCartoonAi()) {
                val ar = calculatePreviewRatio().split(":")
                // The ratio string is "width:height" and ratio is height over width. For example,
                // "3:4" gives 1.333 and "16:9" gives 0.5625.
                var ratio = ar[1].toFloat() / ar[0].toFloat()
                // In the cartoon case the ratio is clamped to [1, 4/3]. With a 1080 px screen,
                // "9:16" gives 1.78, which is capped to 1440 px tall, and "16:9" is raised to 1080
                // px.
                if (ratio > 4f / 3) {
                    ratio = 4f / 3
                } else if (ratio < 1f) {
                    ratio = 1f
                }
                val containerLp = mBinding.imageContainer.layoutParams as LinearLayout.LayoutParams
                val imageViewParams = mBinding.imageView.layoutParams
                val screenWidth = ScreenUtils.getScreenWidth()
                imageViewParams.width = screenWidth
                imageViewParams.height = (screenWidth * ratio).toInt()
                mBinding.imageView.layoutParams = imageViewParams
                mBinding.imageViewOrigin.layoutParams = imageViewParams
                mBinding.animImageView.layoutParams = imageViewParams
                mBinding.spaceImageView.layoutParams = imageViewParams
                containerLp.width = screenWidth
                containerLp.height = imageViewParams.height
                mBinding.imageContainer.layoutParams = containerLp
                // Load the original image off the main thread, then show it on the main thread
                CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {
                    // submit().get() blocks until the bitmap is ready, so it must stay on the IO
                    // dispatcher. Any failure goes to the empty handler and leaves the origin view
                    // unchanged.
                    val bitmap = Glide.with(this@AiCreativeDetailV2Activity).asBitmap()
                        .load(getOriginUri()).submit().get()
                    withContext(Dispatchers.Main) {
                        mBinding.imageViewOrigin.setImageBitmap(bitmap)
                    }
                }
            } else {
                val screenWidth = ScreenUtils.getScreenWidth()
                // Posted so that it runs after the image view's next layout pass.
                mBinding.imageView.post { setPreviewImageRatioLambda(this, screenWidth) }
            }
        } else {
            val ar = calculatePreviewRatio().split(":")
            var ratio = ar[1].toFloat() / ar[0].toFloat()
            // Only the upper 4/3 bound applies here, so wide images can be shorter than square.
            if (ratio > 4f / 3) {
                ratio = 4f / 3
            }
            val containerLp = mBinding.imageContainer.layoutParams as LinearLayout.LayoutParams
            val imageViewParams = mBinding.imageView.layoutParams
            val screenWidth = ScreenUtils.getScreenWidth()
            imageViewParams.width = screenWidth
            imageViewParams.height = (screenWidth * ratio).toInt()
            mBinding.imageView.layoutParams = imageViewParams
            mBinding.imageViewOrigin.layoutParams = imageViewParams
            mBinding.animImageView.layoutParams = imageViewParams
            containerLp.width = screenWidth
            // The container is always kept square at screen width, whatever the image height.
            containerLp.height = screenWidth
            mBinding.imageContainer.layoutParams = containerLp
        }
    }

}
