package com.caldebex.fotor.tools.creativedetail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.PinkiePie
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.main.discover.PostEditActivity
import com.caldebex.fotor.widget.AigcBottomToolsView
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.ad.AdmobEEASettingHelper
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.StringUtils
import com.caldebex.fotorsdk.utils.TradPlusUtils
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.t5
import com.tradplus.ads.wu1

open class AiCreativeDetailV2Activity : BaseMVVMActivity<AiGeneratorToolViewModel>(),
    SubscriptionManager.StateListener, LongPressImageView.LongPressCallback {

    private val TAG = AiCreativeDetailV2Activity::class.java.simpleName

    var adManagerAdView: FrameLayout? = null
        /**
         * Only initAdView assigns this. It is null whenever no banner was created.
         */
        private set

    private var challengeId: String? = null

    lateinit var mBinding: ActivityAiCreativeDetailV2Binding

    private fun initAdView() {

        // Pro users and devices where ad init is not allowed get no banner, and adManagerAdView
        // stays null. Every later access uses ?. for that reason.
        if (SubscriptionManager.getInstance().isProUser || !AdmobEEASettingHelper.instance.canInitAd2(this)) return
        LogUtils.d(TAG, "initAdView() called")
        adManagerAdView = FrameLayout(this).apply {
            this.setBackgroundColor(resources.getColor(R.color.color_ff141414))
        }

        TradPlusUtils.getInstance().showTpBannerAd(
            true,
            this, adManagerAdView, "YOUR_TRADPLUS_BANNER_AD_UNIT_ID",
            object : BannerAdListener() {
                override fun onAdLoaded(tpAdInfo: TPAdInfo?) {
                    PinkiePie.DianePie()
                    setPreviewImageRatio()
                    adManagerAdView?.visibility = View.VISIBLE
                    // Posted so the banner has been measured before its height is read. Before
                    // layout, measuredHeight is 0 and the content would not be pushed below the
                    // banner.
                    mBinding.contentRootView.post {   mBinding.llScrollViewContent.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = adManagerAdView?.measuredHeight ?: 0
                        LogUtils.d(
                            TAG,
                            "Tradplus () called 高度 topMargin=${params.topMargin}"
                        )
                        layoutParams = params
                    } }
                }

                override fun onAdClosed(tpAdInfo: TPAdInfo?) {
                    super.onAdClosed(tpAdInfo)
                     // The margin is reset in a posted block but the banner is hidden right away,
                     // so for one frame the content may still sit below an already-gone banner.
                     mBinding.contentRootView.post {   mBinding.llScrollViewContent.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = 0
                        layoutParams = params
                    } }
                    adManagerAdView?.visibility = View.GONE
                }

                override fun onAdImpression(tpAdInfo: TPAdInfo?) {
                    super.onAdImpression(tpAdInfo)
                    setPreviewImageRatio()
                    mBinding.contentRootView.post {   mBinding.llScrollViewContent.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = adManagerAdView?.measuredHeight ?: 0
                        LogUtils.d(TAG, "Tradplus () called 高度 topMargin=${params.topMargin}")
                        layoutParams = params
                    } }
                    wu1.c("AIGC_result")
                }
            })

        // The banner keeps the 320x50 aspect ratio stretched to screen width. Multiplying before
        // dividing keeps integer precision, so a 1080 px wide screen gives 1080 * 50 / 320 = 168
        // px.
        val adHeight = ScreenUtils.getScreenWidth() * 50 / 320

        // The banner is added hidden and only becomes visible from onAdLoaded, so a failed load
        // leaves no empty strip above the content.
        adManagerAdView?.visibility = View.GONE
        mBinding.contentRootView.addView(
            adManagerAdView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                adHeight
            )
        )
    }

    /**
     * The branches are checked in order and the first matching type wins, so a type that satisfies
     * several checks gets the earliest branch's tools.
     */
    private fun initBottomToolsView() {
        if (isAiBabyType()) {
            mBinding.bottomToolsView.showAiBabyTools(false)
            mBinding.bottomToolsView.isPostButtonVisible = false
        } else if (isAiFaceDance()) {
            mBinding.bottomToolsView.showDetailTools()
            mBinding.bottomToolsView.isPostButtonVisible = true
            mBinding.rvAigcTasks.visibility = View.GONE
        } else if (isAiVideoRemove() || isVideoEnhancer()) {
            mBinding.bottomToolsView.isPostButtonVisible = false
            mBinding.bottomToolsView.showDetailTools(showEdit = false)
            mBinding.rvAigcTasks.visibility = View.GONE
        } else if (isAiImage2Video() || isAiText2Video()) {
            mBinding.bottomToolsView.showVideoTools(false)
            mBinding.bottomToolsView.isPostButtonVisible = true

            mBinding.rvAigcTasks.visibility = View.GONE
        } else {
            mBinding.bottomToolsView.showFaceMimic = isAiFaceSwapType()
            mBinding.bottomToolsView.setPostStatus(false,false)
            mBinding.bottomToolsView.setIsGalleryDetail(false)

            // Text-to-image and cartoon results show the post button and hide the other tools.
            // Every other type in this branch shows tools and no post button.
            mBinding.bottomToolsView.isPostButtonVisible = isText2ImgAi() || isCartoonAi()
            mBinding.bottomToolsView.showAiImg2img2(isText2ImgAi())
            mBinding.bottomToolsView.setToolsShown(!(isText2ImgAi() || isCartoonAi()))
        }
        mBinding.bottomToolsView.setToolsClicklistener(object : AigcBottomToolsView.ToolsClickListener {
            override fun itemClick(id: Int) {
                // Ids come from the bottom tools view. Ids not listed here are ignored.
                when (id) {
                    // share
                    2 -> {
                        // The last bitmap is set before sharing so the share flow works on the
                        // original bitmap.
                        setLastBitmap(originBitmap)
                        onShareClick(selectedAiCreativeDetail)
                        selectedAiCreativeDetail?.let { saveCloudImage(it) }
                    }
                    // download
                    1 -> {
                        // With no selected result nothing is downloaded, yet the download-click
                        // flag below is still set.
                        selectedAiCreativeDetail?.let {
                            addSaEvent("download")
                            wu1.z("all_save")
                            selectedAiCreativeDetail?.let {
                                wu1.l(
                                    StringUtils.getAiTypeSaStr(getAIType()),
                                    "ai_result", it.pictureTypeInfo?.id, it.operatorModelId,
                                    it.taskId
                                )
                            }
                            mViewModel?.run {
                                // Posting is disabled on the downloaded item whenever
                                // downloadEnablePost() returns false.
                                download(arrayListOf(it), disablePost = !downloadEnablePost())
                            }
                            saveCloudImage(it)
                        }
                        AiGeneratorImg2ImgActivity.setResultDownloadClick(true)
                    }
                    // delete
                    9 -> {
                        deleteClick()
                    }
                    // edit tools
                    3, 4, 5, 6, 8, 10, 12, 14 ->
                        onEditClick(selectedAiCreativeDetail, id)
                    // generate once more
                    7 -> {
                        addSaEvent("once_more")
                        // Generating once more just closes this screen.
                        finish()
                    }
                    // report
                    17 -> {
                        addSaEvent("Report")
                        DialogShowUtils.showReportDialog(this@AiCreativeDetailV2Activity, mBinding.root, object : ItemClickCallback {
                            override fun retry() {
                            }

                            override fun back() {
                            }
                        })

                    }
                    // video remover
                    18 -> {
                        onVideoRemoverClick(selectedAiCreativeDetail)
                    }
                    // video enhancer
                    19 -> {
                        onVideoEnhanceClick(selectedAiCreativeDetail)
                    }
                    // post the creation, or ask to log in first
                    15 -> {
                        selectedAiCreativeDetail?.let {
                            wu1.R("creation_result_page", "", it.postCreateType)
                            // Only a logged-in session reaches the post editor. Otherwise t5.k is
                            // called with this activity.
                            if (Session.isSessionOpend()) {
                                val resp = WorkEnablePublishResp().apply {
                                    workId = it.taskId
                                    // The image URL falls back from picture URL, to cover path, to
                                    // video path, and is null only if all three are null.
                                    imageUrl = it.pictureUrl ?: it.coverPath ?: it.videoPath
                                    originImgUrl = it.originalImageUrl
                                    videoUrl = it.videoPath
                                    // True when the result has non-empty creation content.
                                    prompts = !it.createContent.isNullOrEmpty()
                                    customTemplateCreate = it.customTemplate
                                    // A style id is sent only for custom styles. All other styles
                                    // send an empty string.
                                    aigcCustomerStyleId = if(it.pictureTypeInfo?.isCustomStyle==true) it.pictureTypeInfo?.id else ""
                                    type = it.postType()
                                }
                                PostEditActivity.buildIntent(
                                    this@AiCreativeDetailV2Activity,
                                    resp,
                                    challengeId,
                                    "create_result",
                                    type = it.postType()
                                )
                            } else
                                t5.k(this@AiCreativeDetailV2Activity, false, null, 1000, "")
                        }
                    }
                    // face mimic
                    16 ->
                        onFaceMimicClick(selectedAiCreativeDetail, "face_mimic")
                    // image to video
                    20 ->{
                        onImg2VideoClick(selectedAiCreativeDetail)
                        addSaEvent("ai_img_to_video")
                    }
                    else -> {
                    }
                }
            }
        })
    }

}
