package com.caldebex.fotor.tools.creativedetail

import android.animation.Animator
import android.animation.AnimatorInflater
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.databinding.LayoutPublishRewardTipBinding
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.tradplus.ads.kd
import com.tradplus.ads.kl4
import com.tradplus.ads.pa1
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AiCreativeDetailV2Activity : BaseMVVMActivity<AiGeneratorToolViewModel>(), SubscriptionManager.SubscribeListener, LongPressImageView.LongPressCallback {

    private lateinit var mBinding: ActivityAiCreativeDetailV2Binding

    private var selectIndex: Int = 0

    private var originBitmap: Bitmap? = null

    private var lastBitmap: Bitmap? = null

    private var needShowFirstAnim: Boolean = false

    private var firstAnimShowing: Boolean = false

    private var isMixChannel: Boolean = false

    private var originUri: Uri? = null

    private var creativeDetails = mutableListOf<AigcDetailItem>()
    private var delayTask: Runnable? = null

    private fun showProPrivilegeViewDelay() {
        // Returns unless a trial is active, or the remote config tip is enabled and the user is
        // pro.
        if (!SubscriptionManager.getInstance().isTrialActive()
            && (!RemoteConfigManager.getInstance().isProPrivilegeTipEnabled() || !SubscriptionManager.getInstance().isProUser)
        ) {
            return
        }
        // Only these tool types show the privilege tip.
        if (isCartoonAi() || isText2ImgAi() || isAiFaceSwapType() || isAiBabyType() || isAiFaceDance()
            || isVideoEnhancer() || isAiVideoRemove() || isAiText2Video() || isAiImage2Video() || isSketchAi()
        ) {
            lifecycleScope.launch(pa1.c()) {
                // Waits 500 ms before showing the tip.
                delay(500L)
                val useTrialTip = RemoteConfigManager.getInstance().isTrialPrivilegeTipEnabled()
                // Trial wording needs all three conditions; otherwise the default wording is used.
                if (useTrialTip && !isMixChannel && SubscriptionManager.getInstance().isTrialActive()) {
                    mBinding.viewProPrivilege.setTipText(getString(R.string.aigc_result_pro_privilege_tip2))
                } else mBinding.viewProPrivilege.setTipText(getString(R.string.aigc_result_pro_privilege_tip))

                mBinding.viewProPrivilege.show()
            }
        }
    }

    private fun showPublishSuccessTip() {
        val rewardTipBinding =
            LayoutPublishRewardTipBinding.inflate(layoutInflater, mBinding.container, false)
        Glide.with(this).load(this.selectedAiCreativeDetail?.pictureUrl)
            .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
            .into(rewardTipBinding.postImageView)
        val params = rewardTipBinding.getRoot().layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = kl4.b(60)
        mBinding.container.addView(rewardTipBinding.getRoot(), params)
        // Removes the tip after 5 s. Being in lifecycleScope, this is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            delay(5000L)
            mBinding.container.removeView(rewardTipBinding.getRoot())

        }
        rewardTipBinding.tvPublishRewardBtn.setOnClickListener {
            // Taps inside a 200 ms window are ignored.
            if (FastClickUtils.isFastClick(200)) {
                return@setOnClickListener
            }
            // Without an open session the tap does nothing.
            if (!Session.isSessionOpend()) return@setOnClickListener
            // If PersonalActivity is already in the stack, finishing returns to it instead of
            // opening a second one.
            if (ActivityUtils.isActivityExistsInStack(PersonalActivity::class.java)) {
                finish()
            } else PersonalActivity.startActivityWithDefaults(
                this,
                Session.getActiveSession()?.uid
            )
        }
    }

    private fun showVideoDownloadLoading() {
        mBinding.lloading.visibility = View.VISIBLE
        mBinding.loadingTitle.visibility = View.GONE
        mBinding.loadingDes.visibility = View.GONE
        mBinding.tvChangeToQuick.visibility = View.GONE
        mBinding.tvQuickTime.visibility = View.GONE

    }
    private fun startDelayRefreshTask() {
        delayTask = Runnable{
            refreshTasks()
        }
        // Refreshes after 60 s. The Runnable is kept in delayTask so the posted callback can be
        // referenced later.
        mBinding.rvAigcTasks.postDelayed(delayTask, 60 * 1000)

    }
    private fun startRotateAnim(detailLocalPath: String?) {

        // The flip runs only while needShowFirstAnim is set, no flip is already running, and the
        // path differs from the origin.
        if (!firstAnimShowing && (detailLocalPath != originUri?.toString()) && needShowFirstAnim) {
            // Tools other than cartoon and sketch clear the flag, so no flip is tried again.
            if (!isCartoonAi() && !isSketchAi()) {
                needShowFirstAnim = false
                return
            }
            firstAnimShowing = true
            if (mBinding.waitingGeneratingContainer.getVisibility() != View.VISIBLE) {
                mBinding.waitingGeneratingContainer.visibility = View.VISIBLE
            }
            if (originBitmap == null) {
                // Decoded once and cached. Both bounds are the screen width minus 2 × 16 dp; for
                // example, a 1080 px screen at density 3 gives 1080 − 96 = 984 px. originUri must
                // be set here or the !! throws.
                originBitmap = BitmapDecodeUtils.decode(
                    mBinding.imageView.context,
                    originUri!!,
                    ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f * 2),
                    ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f * 2)
                )
            }
            mBinding.imageViewOrigin.setImageBitmap(originBitmap)
            mBinding.imageViewOrigin.visibility = View.VISIBLE
            val animatorIn = AnimatorInflater.loadAnimator(
                mBinding.imageView.context,
                R.animator.rotate_in_anim
            )
            val animatorOut = AnimatorInflater.loadAnimator(
                mBinding.imageView.context,
                R.animator.rotate_out_anim
            )
            // Camera distance is scaled by density; at density 3 this is 48000. It keeps the
            // rotated views from being distorted during the flip.
            val distance = 16000
            val scale = resources.displayMetrics.density
            mBinding.imageView.cameraDistance = distance * scale
            mBinding.imageViewOrigin.cameraDistance = distance * scale
            animatorOut.setTarget(mBinding.imageViewOrigin)
            animatorIn.setTarget(mBinding.imageView)
            animatorOut.start()
            animatorIn.start()
            setWattingVisible(false)
            // Cancel is handled like end, so rotateAnimEnd runs either way.
            animatorOut.addListener(object :
                com.caldebex.fotorsdk.widget.utils.AnimationEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    rotateAnimEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    rotateAnimEnd()
                }
            })
        }
    }

    private fun startVideo() {
        mBinding.viewPlayer.player?.let {
            if (it.isPlaying)
                return
            // Idle needs prepare, ended restarts from 0, and buffering is left to continue on its
            // own.
            when (it.getPlaybackState()) {
                Player.STATE_IDLE -> it.prepare()
                Player.STATE_ENDED -> {
                    it.seekTo(0)
                    it.play()
                }

                Player.STATE_BUFFERING -> {

                }

                Player.STATE_READY -> it.play()
                else -> {}
            }
        }

    }
    // region ** private func
    /**
     * 更新列表当前选中数据
     * selectIndex：选中的位置
     */
    private fun updateAdapterSlected(selectIndex: Int) {
        // Negative indices are ignored; selectIndex must also be within creativeDetails.
        if (selectIndex < 0) return
        // The old position is read before the update so both the old and the new rows get rebound.
        val index = detailAdapter.selectedPosition
        (detailAdapter).setSelectedPosition(selectIndex)
        detailAdapter.notifyItemChanged(index)
        detailAdapter.notifyItemChanged(selectIndex)
        this.selectIndex = selectIndex
        updateView(this.creativeDetails[this.selectIndex].creativeDetail)
        updateStyle(this.creativeDetails[this.selectIndex].creativeDetail)
    }

    private fun updateBottomMenuEnable(detail: AiGeneratorCreativeDetail) {
        // For video results, the tools are enabled only when the task succeeded and the local file
        // exists.
        if (detail.isVideoGenerator || detail.isAiVideoRemove || isVideoEnhancer()) {
            val exist = detail.isSuccess && (kd.a.e(detail)?.exists() ?: false)
            mBinding.bottomToolsView.setToolsEnabled(exist)
            mBinding.bottomToolsView.updatePublishState(detail.isPosted, exist)
            if (detail.isFailure) {
                mBinding.bottomToolsView.showFailureState()
            }
        } else {
            val enable =
                (detail.pictureUrlBitmap != null && !detail.whetherViolations && detail.taskId != "origin")
            mBinding.bottomToolsView.updatePublishState(detail.isPosted, enable)
            mBinding.bottomToolsView.setToolsEnabled(enable)
            if (detail.isFailure) {
                mBinding.bottomToolsView.showFailureState()
            }
        }
    }


    private fun updatePreviewBitmapAndAnimation(
        detail: AiGeneratorCreativeDetail,
        bitmap: Bitmap?,
        detailLocalPath: String?
    ) {
        creativeIsSuccess(detail)
        mBinding.imageView.setImageBitmap(bitmap)
        lastBitmap = bitmap
        // The origin image is shown directly without the flip; the compare button is shown only
        // for cartoon results.
        if (detailLocalPath == originUri?.toString()) {
            mBinding.imageView.visibility = View.VISIBLE
            var isAigcCartoonResult = false
            if (isCartoonAi() && !isOriginPath(detailLocalPath)) {
                isAigcCartoonResult = true
            }
            mBinding.ivCompare.setVisibility(if (isAigcCartoonResult) View.VISIBLE else View.GONE)
        } else {
            startRotateAnim(detailLocalPath)// 旋转到最后一次显示
        }

        detailAdapter.notifyItemChanged(this.selectIndex)
        updateBottomMenuEnable(detail)
    }

}
