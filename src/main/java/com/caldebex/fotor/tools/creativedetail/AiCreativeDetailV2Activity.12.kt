package com.caldebex.fotor.tools.creativedetail

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.share.ShareFromSource
import com.caldebex.fotor.aigc.share.ShareSheetDialog
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.tools.NotificationHelper
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.fotorsdk.widget.MyMarqueeView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.tradplus.ads.kn2
import com.tradplus.ads.ye0
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

open class AiCreativeDetailV2Activity :  BaseMVVMActivity<AiGeneratorToolViewModel>(), LongPressImageView.LongPressCallback,SubscribeManager.StateListener {
    private val TAG: String = ""

    private lateinit var mBinding: ActivityAiCreativeDetailV2Binding

    private var submitBean: AiGeneratorSubmitBean? = null
    private var ratio: AiGeneratorToolRatio? = null
    private var type: AiGeneratorToolType? = null
    private var originUri: Uri? = null
    private var creativeTaskIds: ArrayList<AiGeneratorSubmitResp>? = null
    private var mFrom: String? = null
    private var positionExtraStr: String? = null
    private var challengeId: String? = null

    private val creativeDetails: MutableList<AigcDetailItem> = mutableListOf()

    private var selectIndex = 0

    private var delayTask: Runnable? = null
    private var mLocation: String? = null

    protected open fun initView() {
        mBinding.imageView.setLongPressCallback(this)

        mBinding.bottomToolsView.visibility = View.VISIBLE
        initAdView()
        initBottomToolsView()

        if (isText2ImgAi() || isCartoonAi()) {
            var title = if (isText2ImgAi()) {
                getString(R.string.ai_tools_text_image)
            } else {
                getString(R.string.all_feature_aigc)
            }
            val suffix = intent.getStringExtra("title_suffix")
            // A non-empty suffix is joined with a dash, so a title "A" and suffix "B" give "A-B".
            title = if (suffix.isNullOrEmpty()) title else (title + "-" + suffix)
            mBinding.titleText.text = title
            mBinding.titleText.apply {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                // Auto-sizes the title between 12sp and 16sp in 1sp steps so long titles fit.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 12, 16, 1, TypedValue.COMPLEX_UNIT_SP)
            }
        } else if (isSketchAi()) {
            mBinding.titleText.text = getString(R.string.ai_sketch_loading_page_title)
        } else if (isAiFaceSwapType()) {
            mBinding.titleText.text = getString(R.string.feature_face_swap)
        } else if (isAiBabyType()) {
            mBinding.titleText.text = getString(R.string.fotor_feature_ai_baby_generator)
        } else if (isAiFaceDance()) {
            mBinding.titleText.text = getString(R.string.fotor_feature_ai_face_dance)
        } else if (isAiVideoRemove()) {
            mBinding.titleText.text = getString(R.string.fotor_feature_ai_video_remove)
        } else if (isVideoEnhancer()) {
            mBinding.titleText.text = getString(R.string.fotor_feature_video_enhancer)
        }else if (isAiImage2Video()){
            mBinding.titleText.text = getString(R.string.fotor_feature_ai_image_to_video)
        }else if (isAiText2Video()){
            mBinding.titleText.text = getString(R.string.fotor_feature_ai_text_to_video)
        } else {
            mBinding.titleText.text = null
        }

        mBinding.activityView.setOnClickListener {
            onActivityViewClick(this, it)
        }
        mBinding.tvImg2VideoButton.setOnClickListener {
            onImg2VideoButtonClick(this,it)
        }
        mBinding.tvFaceMimicButton.setOnClickListener {
            onFaceMimicButtonClick(this,it)
        }
        if (isCartoonAi()) {
            mBinding.ivCompare.apply {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                // Cartoon results move the compare button to 40dp above the bottom and 16dp from
                // the right.
                lp.bottomMargin = 40f.dp()
                lp.rightMargin = 16f.dp()
                layoutParams = lp
            }
        }

        mBinding.backButton.setOnClickListener { onBackButtonClick(this, it) }

        initRefreshLayout()

        mBinding.hasNew.visibility = (if (MessageHelper.getInstanceHolder().aigcRedDot.value == true) View.VISIBLE else View.GONE)

        mBinding.flGallery.setOnClickListener { onGalleryClick(this, it) }
        mBinding.filterContainer.setOnClickListener { onFilterContainerClick(it) }
        mBinding.tvChangeToQuick.setOnClickListener { onChangeToQuickClick(this, it) }
        mBinding.imageView.setOnClickListener { onImageViewClick(this, it) }

        initTaskRecyclerView()
        initOptionViews()
        setPreviewImageRatio()
        // Reads the item at selectIndex, so onCreate must have added at least selectIndex + 1
        // items before initView runs. With the origin preview shown, that means the origin plus at
        // least one task or the locked item.
        updateView(creativeDetails[selectIndex].creativeDetail)
        mBinding.tvUnlockTips.setContent(getString(R.string.sketch_creation_credits_desc))
        // The key is per customAppName. Video removal uses a fixed key instead.
        val showUnlockTipsKey = if (isAiVideoRemove()) "AiVideoRemove" else submitBean?.customAppName
        // The tip shows only when the stored value for the key is true, with a default of true.
        // Face-swap, baby, face-dance and enhancer screens never show it.
        var showUnlockTips = (isAiFaceSwapType() || isAiBabyType() || isAiFaceDance() || isVideoEnhancer()).not() && kn2.b()
            .d(showUnlockTipsKey, true)
        mBinding.flUnlockTips.isVisible = showUnlockTips
        mBinding.tvUnlockTips.setOnMarqueeLoopListener(object :MyMarqueeView.OnMarqueeLoopListener{
            override fun onMarqueeLoopChanged(isRefresh: Boolean) {
                // Visibility changes are posted to the UI thread. After a marquee loop the key is
                // stored as false, so later screens with the same key start with the tip hidden.
                runOnUiThread {
                    mBinding.flUnlockTips.isVisible = isRefresh.not()
                    kn2.b().n(showUnlockTipsKey, false)
                }
            }
        })

        SplashLoader.getInstance().apply {
            onAigcShareStyleLoaded { handleAigcShareStyleLoaded(this@AiCreativeDetailV2Activity) }
        }
        setCompareListener()
    }

    fun isFromDiscoverPublish() = positionExtraStr == "eventsPublish"

    open fun launchShareDialog(path: String, countIndex: Int, detail: AiGeneratorCreativeDetail?) {
        if (detail != null) {
            ShareSheetDialog.launchCartoonAiImage(this,
                ShareFromSource.AI_RESULT.ordinal,
                detail.originalImageUrl ?: "",
                path,
                detail.createContent ?: "",
                detail.isTextToImgType,
                detail.width, detail.height,
                getAIType(),
                if (isAiFaceSwapType()) "halloween2023" else detail.activityType
            )
        }
    }

    /**
     * Pressing shows the original picture only when the compare button is visible. Releasing
     * restores the effect.
     */
    override fun longPressDown() {
        if (mBinding.ivCompare.isVisible) {
            showOriginView()
        }
    }

    override fun longPressUp() {
        if (mBinding.ivCompare.isVisible) {
            showEffectView()
        }
    }

    override fun loginCancelNeedClose(): Boolean {
        return false
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onBackInvoke() {
        super.onBackInvoke()
        addSaEvent("back")
    }

    @Subscriber
    fun onChangeToQuickChannelSucceedEvent(event: ye0) {
        // Items are matched by taskId. Any item whose taskId equals resp.taskId is switched to the
        // "vip" channel.
        event.a().forEach { resp ->
            creativeDetails.forEachIndexed { index, aigcDetailItem ->
                if (aigcDetailItem.creativeDetail.taskId == resp.taskId) {
                    // Only the selected item triggers onQuickChannelChanged and an adapter rebind.
                    // Other matching items just get their channel updated.
                    if (creativeDetails[selectIndex].creativeDetail.taskId == resp.taskId ){
                        onQuickChannelChanged(resp)
                        getDetailAdapter().notifyItemChanged(index)
                    }
                    aigcDetailItem.creativeDetail.useChannel = "vip"
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAiCreativeDetailV2Binding.inflate(layoutInflater)
        setContentView(mBinding.root)
        submitBean = intent.getParcelableExtra("ai_submit_bean")
        // Detail requests always ask for one picture on the "vip" channel, whatever the submitting
        // screen set.
        submitBean?.apply { pictureNums = 1 }
        submitBean?.apply { useChannel = "vip" }
        ratio = intent.getParcelableExtra("ai_submit_ratio")
        type = intent.getParcelableExtra("ai_submit_type")
        originUri = intent.getParcelableExtra("ai_origin_path")
        creativeTaskIds = intent.getParcelableArrayListExtra("ai_task_id_key")
        // Replaces labelList with the theme tags from the intent. It becomes null when that extra
        // is absent.
        submitBean?.apply { labelList = intent.getParcelableArrayListExtra("ai_submit_theme_tag") }
        mFrom = intent.getStringExtra("FROM")
        handlerInvite()
        positionExtraStr = intent.getStringExtra("position")
        challengeId = intent.getStringExtra("challengeId")
        mLocation = intent.getStringExtra("sketch_location")

        // The notification check is skipped when the position extra is "eventsPublish".
        if (!isFromDiscoverPublish()) {
            NotificationHelper.check(this)
        }
        AiCreateCountHelper.getLazyInstance().fetchAiCreateCount()

        LogUtils.e(TAG, "submitBean = ${GsonUtils.toJson(submitBean)} originUri = $originUri")

        if (isShowOriginPreview()) {
            val origin = AiGeneratorCreativeDetail().apply {
                taskId = "origin"
                // The origin gets status 1 and the marker taskId "origin". Real tasks start with
                // status 0 below.
                status = 1
                pictureRatioInfo = ratio
                pictureUrl = originUri?.toString()
            }
            creativeDetails.add(AigcDetailItem(origin, localOriginalFile = originUri?.toString()))
            // The origin item sits at index 0, so selection starts on the first task at index 1
            // instead of on the original picture.
            selectIndex = 1
        }
        creativeTaskIds?.forEachIndexed { _, it ->
            val item = AiGeneratorCreativeDetail().apply {
                // A task without an id gets an empty taskId. Items are later matched by this id.
                taskId = it.taskId ?: ""
                useChannel = it.useChannel
                waitTime = it.waitTime
                serverTime = it.serverTime
                pictureRatioInfo = ratio
                pictureTypeInfo = type
                status = 0
            }
            val creativeDetailItem: AigcDetailItem = if (isShowOriginPreview()) {
                AigcDetailItem(item, localOriginalFile = originUri?.toString())
            } else {
                AigcDetailItem(item)
            }
            creativeDetails.add(creativeDetailItem)
        }

        // The locked item is added only for tools outside the face-swap, baby, face-dance,
        // video-remove, enhancer and video-generation types.
        if (!isAiFaceSwapType() && !isAiBabyType() && !isAiFaceDance() && !isAiImage2Video() && !isAiText2Video() && !isAiVideoRemove() && !isVideoEnhancer()) {
            addLockedItem()
        }

        initView()
        initObserver()
        SubscribeManager.getInstance().addStateListener(this)
        analyticsEnter()
        showProPrivilegeViewDelay()
        mViewModel?.setLocation(mLocation)
        startDelayRefreshTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops @Subscriber events and subscription callbacks from reaching this destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        SubscribeManager.getInstance().removeStateListener(this)
        releaseVideo()
        mBinding.tvUnlockTips.stopScroll()
        // Removes the pending delayed refresh so it cannot run after destroy.
        delayTask?.let { mBinding.rvAigcTasks.removeCallbacks(it) }
    }

    override fun onPause() {
        super.onPause()
        // Video is released as soon as the activity is finishing, and again in onDestroy.
        // releaseVideo is therefore called twice on that path.
        if (isFinishing) {
            releaseVideo()
        }
    }
}
