package com.caldebex.fotor.tools.creativedetail

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotorsdk.api.pojo.DictionaryEntity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.widget.AiResultPageImg2ImgGuideDialog
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.caldebex.photoeffectstudio.databinding.MergeWorkInfoBottomBinding
import com.tradplus.ads.kl4
import com.tradplus.ads.pa1
import com.tradplus.ads.ts0
import com.tradplus.ads.v90

open class AiCreativeDetailV2Activity : BaseMVVMActivity<AiGeneratorToolViewModel>(), SubscribeManager.StateListener,
        LongPressImageView.LongPressCallback {
    private var adManagerAdView: FrameLayout? = null
    lateinit var mBinding: ActivityAiCreativeDetailV2Binding
    private lateinit var mergeWorkInfoBottomBinding: MergeWorkInfoBottomBinding
    private var originBitmap: Bitmap? = null
    private var selectIndex = 0
    private var showingImg2ImgGuideDialog = false
    private var showingImg2ImgGuidetips = false
    private val TAG: String = ""
    private var creativeDetails: List<AigcDetailItem> = ArrayList()
    private var resultEffectMap: Map<String, Bitmap> = HashMap()
    private val mExpandList: List<DictionaryEntity> = ArrayList()

    /**
     * 设置图片的最大宽高
     */
    private fun applyPreviewImageRatio(width: Int) {
        val screenHeight = ScreenUtils.getScreenHeight()
        val screenHeightNoAndroidBar = screenHeight - mBinding.titleLayout.height
        val contentHeight = screenHeightNoAndroidBar - mBinding.bottomToolsView.height // 可显示内容的高度
        val adViewMaxHeight = adManagerAdView?.measuredHeight ?: 0
        LogUtils.d(
            TAG, "setPreviewImageRatio() called",
            "mBinding.titleLayout.height=${mBinding.titleLayout.height} " +
                    "mBinding.bottomToolsView.height=${mBinding.bottomToolsView.height}",
            "toolsHeight=${mergeWorkInfoBottomBinding.llBottomLayout.height}",
            "adViewManagerHeight=$adViewMaxHeight"
        )

        val maxImageHeight =
            (contentHeight - kl4.a(72f) - kl4.a(60f) - mergeWorkInfoBottomBinding.llBottomLayout.height - adViewMaxHeight).toInt()

        val parentLp = mBinding.rltContent.layoutParams
        val imageLp = mBinding.imageView.layoutParams
        val imageContainerLp = mBinding.imageContainer.layoutParams

        imageContainerLp.width = width
        imageContainerLp.height = width
        parentLp.width = width
        parentLp.height = ViewGroup.LayoutParams.MATCH_PARENT

        mBinding.rltContent.layoutParams = parentLp

        val contentLp = mBinding.llContent.layoutParams as RelativeLayout.LayoutParams
        contentLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        mBinding.llContent.layoutParams = contentLp

        mBinding.imageView.setMaxWidth(width)
        mBinding.imageView.setMaxHeight(maxImageHeight)

        mBinding.imageViewOrigin.setMaxWidth(width)
        mBinding.imageViewOrigin.setMaxHeight(maxImageHeight)

        mBinding.animImageView.setMaxWidth(width)
        mBinding.animImageView.setMaxHeight(maxImageHeight)

        mBinding.spaceImageView.setMaxWidth(width)
        mBinding.spaceImageView.setMaxHeight(maxImageHeight)

        mBinding.imageView.layoutParams = imageLp
        mBinding.imageViewOrigin.layoutParams = imageLp
        mBinding.animImageView.layoutParams = imageLp
        mBinding.spaceImageView.layoutParams = imageLp

        v90.d(ts0.a(pa1.b())) {
        }
    }

    private fun setWattingVisible(isVisible: Boolean) {
        if (isVisible) {
            mBinding.ivGenerating.setBackgroundResource(R.drawable.ic_create_gallery_generating_bg)
            mBinding.lloading.visibility = View.VISIBLE
            val detail = creativeDetails[selectIndex].creativeDetail
            if (detail.isFreeChannel && SubscribeManager.getInstance().isProUser && !isAiText2Video()
                && !isAiImage2Video() && !isAiVideoRemove() && !isVideoEnhancer()
            ) {
                val waitMins = getWaitTimeMins(detail)
                mBinding.tvChangeToQuick.isVisible = waitMins > 1
                mBinding.tvQuickTime.isVisible = waitMins > 1
            } else {
                mBinding.tvChangeToQuick.isVisible = false
                mBinding.tvQuickTime.isVisible = false
            }
            mBinding.tvQuickTime.isVisible = true
        } else {
            mBinding.ivGenerating.setBackgroundColor(ColorUtils.getColor(R.color.red))
            mBinding.lloading.visibility = View.INVISIBLE
            mBinding.tvChangeToQuick.isVisible = false
            mBinding.tvQuickTime.isVisible = false
        }
    }

    /**
     * 检查生图后文生图引导
     */
    internal fun showAiGeneratorPostGuide() {
        if (isFromDiscoverPublish()) return
        val sp = SPUtils.getInstance()
        val needShowImg2ImgGuideDialog =
            sp.getBoolean(AI_RESULT_PAGE_IMG_GUIDE_LOTTIE_SHOW, true) && isText2ImgAi()
        Log.d(TAG, "checkGuideImg2Img() called needShowImg2ImgGuideDialog=$needShowImg2ImgGuideDialog")
        if (needShowImg2ImgGuideDialog && !showingImg2ImgGuideDialog) {
            showingImg2ImgGuideDialog = true
            val dialog = AiResultPageImg2ImgGuideDialog.newInstance()
            dialog.setDismissCallback {
                showPostTipsGuide()
            }
            try {
                dialog.show(supportFragmentManager, "AiResultPagePostGuideDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (!needShowImg2ImgGuideDialog && !showingImg2ImgGuidetips && !showingImg2ImgGuideDialog) {
            showingImg2ImgGuidetips = true
            showPostTipsGuide()
        }
    }

    private fun showEffectView() {
        mBinding.ivCompare.isPressed = false
        val creativeDetail = getSelectedAiCreativeDetail()
        val bitmap = resultEffectMap[creativeDetail?.pictureUrl]
        mBinding.imageView.setImageBitmap(bitmap)
        if (isAiImage2Video()) mBinding.playerController.isVisible = true
    }

    private fun showExpandBottom() {
        mergeWorkInfoBottomBinding.rvExpand.isVisible = mExpandList.isNotEmpty()
    }

    private fun showOriginView() {
        mBinding.ivCompare.isPressed = true
        mBinding.imageView.setImageBitmap(originBitmap)
        if (isAiImage2Video()) mBinding.playerController.visibility = View.INVISIBLE
    }

    /**
     * 显示帖子引导
     */
    private fun showPostTipsGuide() {
        if (isFromDiscoverPublish()) return
        val sp = SPUtils.getInstance()
        val tipsShouldShow =
            sp.getBoolean(AI_RESULT_PAGE_IMG_GUIDE_TIPS_SHOW, true) && isText2ImgAi()
        Log.d(TAG, "checkTipsGuide() called tipsShouldShow=$tipsShouldShow")
        if (tipsShouldShow) {
            mBinding.bottomToolsView.binding.recyclerView.post {
                val view = mBinding.bottomToolsView.binding.tvPost
                Log.d(
                    TAG,
                    "checkTipsGuide() called tipsShouldShow=$tipsShouldShow" +
                            " view=$view"
                )
                mBinding.tipsGuideView.showGuide("ai_result_page_post_guide".lowercase(), listOf(listOf(view)), false)
                SPUtils.getInstance().put(AI_RESULT_PAGE_IMG_GUIDE_TIPS_SHOW, false)
            }
        }
    }

    companion object {
        private const val AI_RESULT_PAGE_IMG_GUIDE_TIPS_SHOW = "ai_result_page_img_guide_tips_show"
        private const val AI_RESULT_PAGE_IMG_GUIDE_LOTTIE_SHOW = "ai_result_page_img_guide_lottie_show"
    }
}
