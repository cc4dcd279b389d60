package com.caldebex.fotor.tools.creativedetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.VibrateUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.main.discover.view.DiscoverImageToImagePrevActivity
import com.caldebex.fotor.tools.business.AigcUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.tradplus.ads.bm5
import com.tradplus.ads.pa1
import com.tradplus.ads.q35
import com.tradplus.ads.wu1
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

open class AiCreativeDetailV2Activity : BaseMVVMActivity<AiGeneratorToolViewModel>(), SubscriptionManager.StateListener, LongPressImageView.LongPressCallback {
    private var type: AiGeneratorToolType? = null
    private var usedTemplateIds: List<String>? = null
    private var lastBitmap: Bitmap? = null
    private var submitBean: AiGeneratorSubmitBean? = null
    private val TAG = ""
    lateinit var mBinding: ActivityAiCreativeDetailV2Binding
    lateinit var detailAdapter: AiGeneratorDetailsAdapter

    private fun onEditClick(aiGeneratorDetail: AiGeneratorCreativeDetail?, itemId: Int) {
        var path: String? = aiGeneratorDetail?.pictureUrl.orEmpty()
        // Results marked as violations pass a fixed marker to every editor entry instead of their
        // picture URL.
        if (aiGeneratorDetail != null && aiGeneratorDetail.whetherViolations) {
            path = "-2021"
        }
        Log.d(
            TAG,
            "onEditClick() called with: aiGeneratorDetail = $aiGeneratorDetail, itemId = $itemId path=$path"
        )
        // Any open editor is closed first, so launching from here does not stack editor screens.
        ActivityUtils.finishActivity(FotorEditorActivity::class.java)
        // Unknown itemIds do nothing. Only ids 6, 4, 5 and 8 also call wu1.z with "all_save".
        if (6 == itemId) {
            addSaEvent("edit")
            wu1.z("all_save")
            path?.let { FotorEditorActivity.n7(this, it, AigcUtils.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 4) {
            addSaEvent("background_remove")
            wu1.z("all_save")
            path?.let { FotorEditorActivity.f7(this, it, AigcUtils.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 5) {
            addSaEvent("magic_remove")
            wu1.z("all_save")
            path?.let { FotorEditorActivity.l7(this, it, AigcUtils.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 8) {
            addSaEvent("background_blur")
            wu1.z("all_save")
            path?.let { FotorEditorActivity.e7(this, it, AigcUtils.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 3) {
            addSaEvent("ai_face")
            JumpHelper.jump(this, "fotor://AI_Image_From_Image?uri=$path&templateId=-2")
        } else if (itemId == 10) {
            addSaEvent("super_resolution")
            path?.let { FotorEditorActivity.m7(this, it, AigcUtils.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 12) {
            addSaEvent("crop")
            path?.let { FotorEditorActivity.h7(this, it, AigcUtils.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 14) {
            addSaEvent("ai_replace")
            path?.let { FotorEditorActivity.c7(this, it, AigcUtils.getEditorFromType(aiGeneratorDetail)) }
        }
    }

    private fun onFaceMimicClick(
        aiGeneratorDetail: AiGeneratorCreativeDetail?,
        buttonPosition: String,
        id: String? = null
    ) {
        // Violating results are never sent to face mimic, and no event is recorded for them.
        if (aiGeneratorDetail?.whetherViolations == true) {
            return
        }
        addSaEvent(buttonPosition)
        val path: String? = aiGeneratorDetail?.pictureUrl
        Glide.with(this).b().P0(path).D0(object : q35<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: bm5<in Bitmap>?) {
                // The image loads asynchronously. If the editor has come to the top by the time it
                // is ready, the save is skipped.
                if (ActivityUtils.getTopActivity() !is FotorEditorActivity) {
                    saveToFaceMimic(resource, id)
                }
            }
        })
    }

    private fun onImageClick(aiGeneratorDetail: AiGeneratorCreativeDetail?) {
        // Null, unfinished and "origin" placeholder entries have no preview.
        if (aiGeneratorDetail == null || !aiGeneratorDetail.isSuccess || aiGeneratorDetail.taskId == "origin") {
            return
        }
        // Generated videos open through the player instead of the image preview.
        if (aiGeneratorDetail.isAiVideoGenerator) {
            mBinding.viewPlayer.performClick()
            return
        }
        // These video results have no image preview, so a click does nothing.
        if (aiGeneratorDetail.isFaceDance
            || aiGeneratorDetail.isAiVideoRemove
            || aiGeneratorDetail.isVideoEnhancer
        ) {
            return
        }
        if (aiGeneratorDetail.isAiImg2Img) {
            DiscoverImageToImagePrevActivity.factory.start(
                this, null, mBinding.imageView,
                aiGeneratorDetail.originalImageUrl, aiGeneratorDetail.pictureUrl
            )
        } else {
            val rect = Rect()
            mBinding.imageView.getGlobalVisibleRect(rect)
            val preViewInfo = PreViewInfo(aiGeneratorDetail.pictureUrl)
            // Both edges move down by the same status bar height, so the rect keeps its size and
            // only shifts.
            rect.top = rect.top + getStatusBarHeight(getBaseContext())
            rect.bottom = rect.bottom + getStatusBarHeight(getBaseContext())
            val ratio: Float = calculateRatio(aiGeneratorDetail)
            if (ratio >= 1) {
                // For a ratio of at least 1 the bounds become a horizontal band centred on the
                // vertical midpoint. For example, a 1000-wide rect with ratio 2 gets a band 500
                // tall. The full visible width is kept.
                val width = (rect.width() / ratio).toInt()
                val top = (rect.bottom + rect.top) / 2
                rect.top = top - width / 2
                rect.bottom = top + width / 2
            } else {
                // For a ratio below 1 the bounds become a vertical band centred on the horizontal
                // midpoint. For example, a 1200-tall rect with ratio 0.5 gets a band 600 wide.
                val height = (rect.height() * ratio).toInt()
                val top = (rect.left + rect.right) / 2
                rect.left = top - height / 2
                rect.right = top + height / 2
            }
            preViewInfo.setPhotoBigUrl(aiGeneratorDetail.pictureUrl)
            preViewInfo.setBounds(rect)
            preViewInfo.setMaxScale(3f)
            preViewInfo.setDoubleTapScale(2f)
            if (aiGeneratorDetail.isAiFaceSwap) {
                preViewInfo.setPictureType(aiGeneratorDetail.subChannel)
            }
            onPhotoClick(mutableListOf(preViewInfo))
            // Analytics are sent only when a location is set.
            if (!TextUtils.isEmpty(this.analyticsLocation)
            ) {
                val tID = aiGeneratorDetail.pictureTypeInfo?.id
                aiCreateDetailClickAnalytics("view_large_image", tID)
            }
        }
    }

    private fun onImg2VideoClick(aiGeneratorDetail: AiGeneratorCreativeDetail?) {
        // Violating results cannot be turned into a video.
        if (aiGeneratorDetail == null || aiGeneratorDetail.whetherViolations) {
            return
        }
        JumpHelper.jump(
            this,
            if (RemoteConfigManager.getInstance().isImg2VideoTemplateEnabled()) "fotor://imageToVideo?uri=" + aiGeneratorDetail.pictureUrl + "&notGuide=true&templateId=cb4f6d5c-39af-4e5b-992a-23fbb8b2b508"
            else "fotor://imageToVideo?uri=" + aiGeneratorDetail.pictureUrl + "&notGuide=true"
        )

    }

    private fun onPhotoClick(previewInfos: List<PreViewInfo?>?) {
        GPreviewBuilder.from(this)
            .setData(previewInfos)
            .setCurrentIndex(0)
            .setType(GPreviewBuilder.IndicatorType.Dot)
            .setSingleShowType(false)
            .setSingleFling(true)
            .start()
    }

    private fun onQuickChannelChanged(data: AiGeneratorSubmitResp) {
        // Every item with the same taskId takes the new wait and server time, so later countdowns
        // read the updated values.
        detailAdapter.data.forEach {
            if (it.creativeDetail.taskId == data.taskId) {
                it.creativeDetail.waitTime = data.waitTime
                it.creativeDetail.serverTime = data.serverTime
            }
        }
        mBinding.tvChangeToQuick.visibility = View.GONE
        mBinding.tvQuickTime.visibility = View.GONE
        val waitTime = getWaitTime(data)
        // The wait time is in milliseconds and is rounded up to whole minutes. 90000 gives 2 and
        // the "2 minutes" text. 30000 or 0 gives at most 1, which shows the one-minute string.
        val timeMin = ceil(waitTime / 1000f / 60f).toInt()
        mBinding.loadingDes.let {
            it.text = getString(R.string.aigc_loading_des) +
                    if (timeMin <= 1) getString(R.string.aigc_wait_time_one_min)
                    else getString(R.string.aigc_loading_des_time, "" + timeMin)
        }
        mBinding.loadingTitle.text = getString(R.string.aigc_loading_title)
        mBinding.loadingDes.visibility = View.VISIBLE
    }

    private fun onTaskItemClick(position: Int) {
        // The previous bitmap is laid over the view and faded out, so switching items is not an
        // abrupt change.
        lastBitmap?.let {
            mBinding.animImageView.visibility = View.VISIBLE
            mBinding.animImageView.setImageBitmap(it)
            mBinding.animImageView.setAlpha(1f)
            mBinding.animImageView.animate().alpha(0f).start()
            lifecycleScope.launch(pa1.c()) {
                delay(500)
                mBinding.animImageView.visibility = View.VISIBLE
            }
        }
        // position must be a valid index into the adapter data.
        val item = detailAdapter.data[position]
        // 如果是原图
        if (item.isOrigin) {
            mBinding.ivCompare.visibility = View.GONE
            mBinding.tvImg2VideoButton.visibility = View.GONE
            mBinding.tvFaceMimicButton.visibility = View.GONE
            updateAdapterSlected(position)
            return
        }
        if (item.locked) {
            addSaEvent("unlock")
            // The server credit info is used only when the local total is exactly 0. A missing
            // credit info counts as 0.
            var subScore = AiCreateCountHelper.getLazyInstance().getTotalScore().toInt()
            if (subScore == 0){
                subScore = SplashLoader.getInstance().creditInfo?.subScore?:0
            }
            // With no credits no unlock request is sent. Non-pro users go to subscription and pro
            // users get the recharge dialog.
            if (subScore <= 0) {
                if (!SubscriptionManager.getInstance().isProUser()) {
                    launchSubscribeActivity("ai_unlock")
                } else {
                    val description = StringUtils.getString(R.string.aigc_sketch_go_buy_credits)
                    DialogShowUtils.showAiChangedToQuickCoinRechargeDialog(this, "ai_sketch", description)
                }
                return
            }
            detailAdapter.isFirstLockAnim = false
            // A firstLockIndex of -1 means there is no first-lock item to reset. Otherwise its
            // lottie is hidden. Its state icon stays visible only if it is a different item that
            // is still locked.
            if (detailAdapter.firstLockIndex > -1) {
                val firstunLockLottie: LottieAnimationView = detailAdapter.getViewByPosition(
                    mBinding.rvAigcTasks, detailAdapter.firstLockIndex, R.id.firstunLockLottie
                ) as LottieAnimationView
                val firstview: View? = detailAdapter.getViewByPosition(
                    mBinding.rvAigcTasks, detailAdapter.firstLockIndex, R.id.ivState
                )
                val firstItem: AigcDetailItem? = detailAdapter.getItem(detailAdapter.firstLockIndex)
                firstview?.visibility =
                    if (detailAdapter.firstLockIndex != position && firstItem?.locked == true) View.VISIBLE else View.GONE
                Log.d(TAG,"onTaskItemClick() 隐藏动画 called with: position = $position detailAdapter.firstLockIndex=${detailAdapter.firstLockIndex}")
                firstunLockLottie.visibility = View.GONE
            }
            val unLockLottie: LottieAnimationView = detailAdapter.getViewByPosition(
                mBinding.rvAigcTasks, position, R.id.unLockLottie
            ) as LottieAnimationView
            val loadingLottie: LottieAnimationView = detailAdapter.getViewByPosition(
                mBinding.rvAigcTasks, position, R.id.loadingLottie
            ) as LottieAnimationView
            val view: View? = detailAdapter.getViewByPosition(
                mBinding.rvAigcTasks, position, R.id.ivState
            )
            unLockLottie.visibility = View.VISIBLE
            if (!unLockLottie.r()) {
                unLockLottie.g(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Swap the unlock animation for the loading state once it finishes
                        unLockLottie.visibility = View.GONE
                        view?.visibility = View.GONE
                        loadingLottie.visibility = View.VISIBLE
                    }
                })
                unLockLottie.x()
                // Vibrates for 500 ms alongside the unlock animation.
                VibrateUtils.vibrate(500)
            }
            if (subScore > 0) {
                // With no submitBean nothing is requested and the dialog message stays unchanged.
                submitBean?.let { bean ->
                    mViewModel?.unlock(bean, item.creativeDetail.taskId, type, usedTemplateIds)
                    dialog?.setMessage(getString(R.string.ai_avatars_pay_uploading))
                }
            } else {
                view?.postDelayed({
                    view.visibility = View.VISIBLE
                }, 2000)
            }
            // Locked items never become selected here; selection is only updated for unlocked
            // items.
            return
        }
        updateAdapterSlected(position)
    }

}
