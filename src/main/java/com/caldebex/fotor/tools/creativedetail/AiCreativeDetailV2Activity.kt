/*
 * Shows the results of one AI generation request. The top is a horizontal strip of task items: an
 * optional origin item, one item per submitted task and, for most image flows, four locked extra
 * slots. Below it a large preview switches between a queue or waiting panel, a failure panel, a
 * bitmap and a video player. onCreate reads the extras written by launch, builds creativeDetails,
 * then calls initView and initObserver; the list order and selectIndex are shared by the adapter,
 * the preview and every observer. New task data comes from AiGeneratorToolViewModel LiveData and
 * from EventBus subscribers, and each path replaces the matching item's creativeDetail by taskId
 * before calling updateView, loadPreview or loadVideoPreview. The flow comes from the FROM extra
 * and from whether an origin Uri and submitBean.whetherDoodling are present, and those isXxx
 * checks pick titles, bottom tools, analytics strings and which panels show.
 */
package com.caldebex.fotor.tools.creativedetail

import kotlinx.coroutines.runBlocking

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.Player
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotor.aigc.BaseMVVMActivity
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.tools.creativedetail.adapter.WorkExpandAdapter
import com.caldebex.fotorsdk.api.pojo.AIgcBottomItem
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.DictionaryEntity
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.urlEncode
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.caldebex.photoeffectstudio.databinding.ActivityAiCreativeDetailV2Binding
import com.caldebex.photoeffectstudio.databinding.MergeWorkInfoBottomBinding
import com.tradplus.ads.AnalyticsHub
import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotor.aigc.share.ShareFromSource
import com.caldebex.fotor.tools.business.AigcUtils
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.utils.Constants
import com.caldebex.photoeffectstudio.R
import com.google.android.gms.ads.AdSize
import com.tradplus.ads.DensityUtils
import java.util.Objects
import android.view.ViewGroup
import com.PinkiePie
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity
import com.caldebex.fotor.main.discover.PostEditActivity
import com.caldebex.fotor.widget.AigcBottomToolsView
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.ad.AdmobEEASettingHelper
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.StringUtils
import com.caldebex.fotorsdk.utils.TradPlusUtils
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import com.caldebex.fotor.account.utils.AccountNavigator
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AiImgStrengthConvertUtils
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotorsdk.api.pojo.AIShareButtonStyleResp
import com.caldebex.fotorsdk.utils.ClipBoardUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.widget.decoration.CommonLinerDecoration
import java.util.ArrayList
import android.graphics.Color
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotor.widget.DefaultPlayerController
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.exoplayer.MediaPlayerFactory
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.goart.aigenerator.model.pojo.ChangeToQuickChannelSubmitBean
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.MediaStoreSignature
import com.tradplus.ads.AiVideoDownloader
import com.bumptech.glide.request.target.SimpleTarget
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.VibrateUtils
import com.caldebex.fotor.aigc.imagepreview.GPreviewBuilder
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotor.main.discover.view.DiscoverImageToImagePrevActivity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.editor.FotorEditorActivity
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil
import android.view.MotionEvent
import android.widget.LinearLayout
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.caldebex.fotor.facedance.AiFaceDanceActivity
import com.caldebex.fotorsdk.paid.ToastUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.widget.AiResultPageImg2ImgGuideDialog
import android.animation.AnimatorInflater
import com.caldebex.fotorsdk.databinding.LayoutPublishRewardTipBinding
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import android.text.SpannableString
import android.text.Spanned
import androidx.lifecycle.ViewModelProvider
import androidx.media.session.gGCw.uHiSPLZpjGp
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.CenterImageSpan
import java.util.HashSet
import androidx.lifecycle.Observer
import com.caldebex.fotor.messagecenter.MessageHelper
import com.tradplus.ads.AiCreativeRefreshEvent
import org.simple.eventbus.EventBus
import android.os.Bundle
import android.util.TypedValue
import androidx.core.widget.TextViewCompat
import com.blankj.utilcode.util.GsonUtils
import com.caldebex.fotor.aigc.share.ShareSheetDialog
import com.caldebex.fotorsdk.tools.NotificationHelper
import com.caldebex.fotorsdk.widget.MyMarqueeView
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.ChangeToQuickChannelSucceedEvent
import org.simple.eventbus.Subscriber
import android.annotation.SuppressLint
import com.bytedance.sdk.component.d.c.a.a.ZemU.nWYE
import com.caldebex.fotor.facedance.VideoShareActivity
import com.caldebex.fotor.facedance.VideoShareLaunchParams
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.event.SharePayload
import com.caldebex.fotorsdk.event.WorksRewardInfo
import com.tradplus.ads.WorkDownloadedEvent
import com.tradplus.ads.PlayerMuteEvent
import android.content.Intent
import android.os.Parcelable

/**
 * 创作详情页(v2)
 *
 */
open class AiCreativeDetailV2Activity: BaseMVVMActivity<AiGeneratorToolViewModel>(), SubscribeManager.StateListener, LongPressImageView.LongPressCallback {


    /**
     * Intent extra keys and the launch helper. launch writes the keys as literal strings equal to
     * these constants, and onCreate reads them back with the same literals. The position,
     * challengeId and FROM keys have no constant.
     */
    companion object {
        /**
         * Built from the AiGeneratorCreativeDetail class name. Inside member code the instance
         * property TAG declared further down is found first, so member log calls use that one.
         */
        private val TAG = AiGeneratorCreativeDetail::class.java.simpleName

        const val AI_TASK_ID_KEY = "ai_task_id_key"

        const val SKETCH_LOCATION = "sketch_location"

        const val TITLE_SUFFIX = "title_suffix"

        const val AI_ORIGIN_PATH = "ai_origin_path"

        const val AI_SUBMIT_BEAN = "ai_submit_bean"

        const val AI_SUBMIT_RATIO = "ai_submit_ratio"

        const val AI_SUBMIT_TYPE = "ai_submit_type"

        const val AI_CLEAR_ACTIVITY = "ai_clear_activity"

        const val AI_SUBMIT_THEME_TAG = "ai_submit_theme_tag"

        const val AI_IS_MIXCHANNEL = "ai_is_mixchannel"
    


    



        // AIGC 视频去水印
        const val FROM_AI_VIDEO_REMOVE = "ai_video_remove"

        // AI文字生视频
        const val FROM_AI_TEXT_2_VIDEO = "ai_text_2_video"

        // 视频画质增益
        const val FROM_VIDEO_ENHANCER = "video_enhancer"

        /**
         * Mime-type string given to MediaStoreSignature in loadPreview, together with the origin
         * file's last-modified time, so the cached origin bitmap is keyed to that version of the
         * file.
         */
        private const val SAVE_IMAGE_TYPE = "jpg"
    


        /**
         * SPUtils flag, read with a default of true. showPostTipsGuide sets it false once the post
         * tip has actually been shown, so the tip appears once per install.
         */
        private const val AI_RESULT_PAGE_IMG_GUIDE_TIPS_SHOW = "ai_result_page_img_guide_tips_show"

        /**
         * SPUtils flag, read with a default of true by showAiGeneratorPostGuide. Together with
         * isText2ImgAi it decides whether the img2img guide dialog opens before the post tip.
         */
        private const val AI_RESULT_PAGE_IMG_GUIDE_LOTTIE_SHOW = "ai_result_page_img_guide_lottie_show"
    

        /**
         * Starts the activity with every argument packed as an intent extra. The task list and
         * theme tags go in as parcelable array lists, and ratio is cast to Parcelable to pick that
         * putExtra overload. With a null context, startActivity is never called.
         */
        fun launch(
            context: Context?,
            taskId: ArrayList<AiGeneratorSubmitResp>,
            bean: AiGeneratorSubmitBean?,
            type: AiGeneratorToolType?,
            ratio: AiGeneratorToolRatio?,
            uri: Uri? = null,
            sketchLocation: String = "",
            from: String = "",
            isMixChannel: Boolean = false,
            position: String? = "",
            challengeId: String? = null,
            titleSuffix: String? = null
        ) {
            val intent = Intent(context, AiCreativeDetailV2Activity::class.java)
            intent.putParcelableArrayListExtra("ai_task_id_key", taskId)
            intent.putExtra("ai_submit_bean", bean)
            intent.putExtra("ai_origin_path", uri)
            intent.putExtra("ai_is_mixchannel", isMixChannel)
            intent.putExtra("position", position)
            intent.putExtra("challengeId", challengeId)
            intent.putExtra("title_suffix", titleSuffix)
            // Written separately from the bean because onCreate copies this list back into
            // submitBean.labelList after unparcelling.
            intent.putParcelableArrayListExtra("ai_submit_theme_tag", bean?.labelList)
            intent.putExtra("sketch_location", sketchLocation)
            intent.putExtra("ai_submit_ratio", ratio as Parcelable?)
            intent.putExtra("ai_submit_type", type)
            // FROM selects the flow (face_swap, ai_baby_generator, ai_face_dance, ai_image_2_video
            // or one of the FROM_* constants). onCreate stores it in mFrom for every isXxx check.
            intent.putExtra("FROM", from)
            context?.startActivity(intent)
        }
    
}

    private val logTag = "AiCreativeDetail"

    //是否需要show第一个动画
    private var needShowFirstAnim = true

    //每个作品的二级页代表
    private var resultEffectMap: MutableMap<String, Bitmap> = mutableMapOf()

    //使用中的模板
    private var usedTemplateIds: MutableList<String> = mutableListOf()

    //保存云端的id
    private var saveCloudIds: HashSet<String> = HashSet()

    /**
     * Bitmap of the origin image. It is filled by onBitmapLoaded when the origin item loads, by
     * loadImage2VideoOrigin, or by decoding in startRotateAnim. showOriginView draws it for the
     * compare gesture, and the share tool copies it into lastBitmap.
     */
    private var originBitmap: Bitmap? = null

    /**
     * Bitmap last put into the preview. onTaskItemClick fades it out over the next selection.
     * updateView sets it to null for queued, waiting or failed tasks, so no fade plays when
     * leaving those states.
     */
    private var lastBitmap: Bitmap? = null

    /**
     * Banner container created in initAdView only for non-pro users where ads may initialise. It
     * stays null otherwise, so every reader either falls back to a height of 0 or skips.
     */
    private var adManagerAdView: FrameLayout? = null


    //记录的下标
    private var selectIndex = 0

    /**
     * The position extra. The value eventsPublish marks the discover-publish entry, which
     * suppresses the notification prompt and the post guides.
     */
    private var positionExtraStr: String? = null

    /**
     * Guard so showAiGeneratorPostGuide starts the post tip directly at most once per activity
     * instance.
     */
    private var showingImg2ImgGuidetips = false

    /**
     * Set when the img2img guide dialog is opened. Afterwards neither branch of
     * showAiGeneratorPostGuide starts again; the tip then comes only from the dialog's dismissal.
     */
    private var showingImg2ImgGuideDialog = false

    /**
     * True while the flip from origin to result runs. Strip clicks and preview clicks are ignored
     * during it, and onBitmapLoaded refreshes in place instead of moving the selection.
     */
    private var firstAnimShowing = false



    /**
     * Inflated in onCreate before any other setup. It is lateinit, so nothing may touch it
     * earlier.
     */
    lateinit var mBinding: ActivityAiCreativeDetailV2Binding

    /**
     * Bound to the same root view as mBinding in initOptionViews. applyPreviewImageRatio and
     * updateStyle read it, so they must not run before initOptionViews.
     */
    private lateinit var mergeWorkInfoBottomBinding: MergeWorkInfoBottomBinding

    /**
     * Created in initTaskRecyclerView and given creativeDetails through setNewData. playerListener
     * and every observer read it, so initView creates it before initObserver registers anything.
     */
    lateinit var detailAdapter: AiGeneratorDetailsAdapter

    /**
     * Style chosen at submit time. It is copied into every placeholder detail and shown as the
     * style row of the info panel.
     */
    private var type: AiGeneratorToolType? = null

    /**
     * Ratio chosen at submit time. It is copied into every detail; its ratio string feeds
     * calculateRatio and the ratio row.
     */
    private var ratio: AiGeneratorToolRatio? = null

    /**
     * Submitted tasks from the intent. onCreate turns each into a status-0 detail carrying its id,
     * channel, wait time and server time.
     */
    private var creativeTaskIds: ArrayList<AiGeneratorSubmitResp>? = null

    /**
     * The submitted request. onCreate forces pictureNums to 1 and useChannel to vip on the
     * unparcelled copy. Its content, modelFlag, videoQuality, userStrength and customAppName drive
     * the info panel and the type checks.
     */
    private var submitBean: AiGeneratorSubmitBean? = null

    /**
     * The sketch_location extra. It is forwarded to the view model and is the last fallback of
     * analyticsClickLocation.
     */
    private var mLocation:String? = null

    /**
     * The FROM extra that every FROM-based isXxx check compares against. A null value matches none
     * of them.
     */
    private var mFrom:String? = null

    /**
     * Input image. When it is not null, an origin item is added at position 0 and the cartoon,
     * sketch and text-to-image checks change meaning.
     */
    internal var originUri:Uri? = null

    /**
     * Read from the intent in handlerInvite. When true, the invite guide is queued after layout,
     * and the trial privilege text is not used.
     */
    private var isMixChannel = false


    /**
     * Passed unchanged to PostEditActivity when a work is posted.
     */
    private var challengeId: String? = null

    /**
     * Collapsed prompt height, measured in caculateScrollHeight. It stays 0 until the posted
     * measurement runs.
     */
    private var startH = 0

    /**
     * Fully expanded prompt height plus room for the info rows. It stays 0 until the posted
     * measurement runs.
     */
    private var endH = 0

    /**
     * Rows of the info panel (label, value, optional icon). initOptionViews rebuilds them;
     * updateStyle and updateView edit them in place and then notify mExpandAdapter.
     */
    private val mExpandList: MutableList<DictionaryEntity> = ArrayList()

    private var mExpandAdapter: WorkExpandAdapter? = null


    /**
     * The one-shot refresh posted by startDelayRefreshTask. onDestroy removes it from rvAigcTasks
     * so it cannot run after the views are gone.
     */
    private var delayTask : Runnable? = null

    /**
     * Shared by every player loadVideoPreview creates, and removed again in releaseVideo. Any
     * playback error shows the generic failure toast.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Only STATE_READY matters here. The range check below keeps a -1 or stale
            // selectedPosition from indexing outside the adapter's data.
            if (playbackState == Player.STATE_READY) {
                // show video action: the bottom tools of the selected result are enabled now that
                // its video plays.
                if (detailAdapter.selectedPosition in (0 until detailAdapter.itemCount)) {
                    val creativeDetail = detailAdapter.data[detailAdapter.selectedPosition].creativeDetail
                    updateBottomMenuEnable(creativeDetail)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Toast.makeText(this@AiCreativeDetailV2Activity, com.caldebex.fotorsdk.template.R.string.generate_failed_tip, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * All items in display order: origin (if any), one per submitted task, then the locked slots.
     * selectIndex points into this list.
     */
    private var creativeDetails: MutableList<AigcDetailItem> = mutableListOf()


    /**
     * Appends four locked placeholders. Only the first gets firstLocked. With an origin image,
     * each placeholder is also built with the origin Uri as a string.
     */
    private fun addLockedItem() {
        repeat(4) { it ->
            val detail = AiGeneratorCreativeDetail()
            // Ids are negative, so they never match a server task id: it = 0 gives -1 - 0 = -1,
            // and it = 3 gives -4. refreshTasks skips them because they are locked.
            detail.taskId = (-1 - it).toString()
            detail.pictureRatioInfo = ratio
            detail.pictureTypeInfo = type
            detail.status = 0
            val item: AigcDetailItem = if (isShowOriginPreview()) {
                AigcDetailItem(detail, true, false, 0, originUri?.toString(), false)
            } else {
                AigcDetailItem(detail, true)
            }
            if (it == 0) {
                item.firstLocked = true
            }
            this.creativeDetails.add(item)
        }
    }

    /**
     * True only for submissions whose customAppName is fotorAppSketch. A null bean or null name
     * compares as an empty string.
     */
    private fun aiSketchGenerator(): Boolean {
        return "fotorAppSketch" == (submitBean?.customAppName ?: "")
    }

    /**
     * Reports one page-show event whose location comes from the first matching check, in this
     * order. When checks overlap, for example a cartoon check and a FROM flow, the earlier branch
     * wins.
     */
    private fun analyticsEnter() {
        if (isCartoonAi()) {
            AnalyticsHub.reportEventWithParam(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "ai_result_face"
            )
        } else if (isSketchAi()) {
            AnalyticsHub.reportEventWithParam(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "ai_result_sketch"
            )
        } else if (isAiFaceSwapType()) {
            AnalyticsHub.reportEventWithParam(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "ai_result_swap"
            )
        } else if (isAiBabyType()) {
            AnalyticsHub.reportEventWithParam(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "ai_baby"
            )
        } else if (isAiImage2Video()) {
            AnalyticsHub.reportEventWithParam("fotor_mobile\$show\$AIGC_page", "location", "ai_result_img_to_video")
        } else if (isAiText2Video()) {
            AnalyticsHub.reportEventWithParam("fotor_mobile\$show\$AIGC_page", "location", "ai_result_text_to_video")
        } else if (isAiVideoRemove()) {
            AnalyticsHub.reportEventWithParam("fotor_mobile\$show\$AIGC_page", "location", "result_full_video_eraser")
        } else if (isVideoEnhancer()) {
            AnalyticsHub.reportEventWithParam(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "result_full_video_enhancer"
            )
        } else if (isAiFaceDance()) {
            AnalyticsHub.reportEventWithParam("fotor_mobile\$show\$AIGC_page", "location", "face_mimic")
        } else {
            AnalyticsHub.reportEventWithParam(
                "fotor_mobile\$show\$AIGC_page",
                "location",
                "ai_result_generate"
            )
        }
        // Dispatched on every entry, whatever the flow.
        AnalyticsHub.dispatch("all_save", null)
    }

    private fun aiCreateDetailClickAnalytics(
        location: String?,
        clickType: String? = null,
        pos: Int = -1,
        extraIndex: Int = -1
    ) {
        if (clickType == null) analyticsStyle
    }

    /**
     * 测量提示文字折叠（两行）与完全展开时的高度
     */
    private fun caculateScrollHeight(mExpandList: List<DictionaryEntity>) {
        // Two hidden text views measure the same prompt, one capped at two lines and one
        // unbounded.
        mBinding.tvMeasureExpandText.text = submitBean?.content
        mBinding.tvMeasureExpandText.maxLines = 2
        mBinding.tvMeasureExpandText.ellipsize = TextUtils.TruncateAt.END
        // Posted so the measure runs after layout gives the hidden view a height. startH is the
        // two-line height plus 23dp.
        mBinding.tvMeasureExpandText.post {
            startH = SizeUtils.dp2px(23f) + mBinding.tvMeasureExpandText.measuredHeight
        }
        mBinding.tvMeasureExpandText2.setSingleLine(false)
        mBinding.tvMeasureExpandText2.maxLines = 2000
        mBinding.tvMeasureExpandText2.text = submitBean?.content
        // endH is the full height plus 47dp, plus 38dp per info row; for example, three rows add
        // 114dp.
        mBinding.tvMeasureExpandText2.post {
            endH = SizeUtils.dp2px(47f) + mBinding.tvMeasureExpandText2.measuredHeight +
                    SizeUtils.dp2px(38f) * mExpandList.size
        }
    }


    /**
     * Always 1:1, so setPreviewImageRatio computes a ratio of 1 and sizes the preview square.
     */
    private fun calculatePreviewRatio(): String {
        return "1:1"
    }


    private fun calculateRecyclerView() {
    }

    /**
     * 检查是否需要跳转会员
     */
    private fun checkGoSubscribe(position: Int): Boolean {
        // Returns true only when a non-pro user taps a pro edit item in the face-swap flow, after
        // opening the subscribe page with the face_swap_tool source. Every other case returns
        // false with no side effect.
        if (!SubscribeManager.getInstance().isProUser() && AIgcBottomItem.isEditProTypeItem(position)) {
            if (this.isAiFaceSwapType()) {
                FOSubscribeHelper.goAiSubscribeActivity(_this, "face_swap_tool")
                return true
            }
        }
        return false
    }

    /**
     * Resets the panels for a finished task: the image area shows, and the waiting and
     * quick-channel views hide. The img2video button appears only for img2img, text-to-image,
     * baby, sketch and face-swap results.
     */
    private fun creativeIsSuccess(creativeDetail: AiGeneratorCreativeDetail?) {
        mBinding.tvFaceMimicButton.visibility = View.GONE
        mBinding.tvImg2VideoButton.visibility = if (creativeDetail?.isAiImg2Img() == true || creativeDetail?.isTextToImgType() == true
            || creativeDetail?.isAiBabyGenerator() == true || creativeDetail?.isAiSketch() == true
            || creativeDetail?.isAiFaceSwap() == true) View.VISIBLE else View.GONE
        // The compare button appears only in the cartoon flow, and not on the origin item.
        mBinding.ivCompare.visibility = if (isCartoonAi() && !isOriginPath(creativeDetail?.pictureUrl)) View.VISIBLE else View.GONE
        mBinding.llImageContainer.visibility = View.VISIBLE
        mBinding.tvChangeToQuick.visibility = View.GONE
        mBinding.tvQuickTime.visibility = View.GONE
        mBinding.waitingGeneratingContainer.visibility = View.INVISIBLE
        mBinding.filterContainer.visibility = View.GONE
        mBinding.imageView.visibility = View.VISIBLE
        // A flagged result still gets the filter and refund layout with the failure text, so it
        // looks like a failure over the image.
        if (creativeDetail?.whetherViolations == true) {
            mBinding.filterContainer.visibility = View.VISIBLE
            mBinding.returnCoinLayout.visibility = View.VISIBLE
            mBinding.failedRason.text = getInvalidImageDes(creativeDetail)
        }
    }


    /**
     * Maps a status code onto the state view. Codes 0 and 5 show content (state 0). Codes 3 and 4
     * show state 1 only when the selected item failed. Any other code leaves the state view
     * unchanged.
     */
    private fun checkPageStatus(creativeStatus: Int?) {
        if (creativeStatus == 0 || creativeStatus == 5) {
            mBinding.stateView.setViewState(0)
        } else if (creativeStatus == 4 || creativeStatus == 3) {
            val current = creativeDetails[selectIndex]
            mBinding.stateView.setViewState(if (current.creativeDetail.isFailure()) 1 else 0)
        }
    }

    /**
     * 检查是否需要隐藏广告（服务端vip）
     */
    private fun checkHideAdView() {
        // Runs from onResume and from subscription changes, so a user who becomes pro loses the
        // banner without a restart. It only hides the banner and never shows it again.
        if (SubscribeManager.getInstance().isProUser) {
            LogUtils.d(logTag, "checkHideAdView() called")
            if (adManagerAdView != null) {
                adManagerAdView!!.visibility = View.GONE
            }
        }
    }



    private fun calculateImageWH(creativeDetail: AiGeneratorCreativeDetail?): Float {
        // Width over height of the result; for example, 1024 x 768 gives 1.333. A zero width or
        // height returns 1.
        if (creativeDetail?.width != 0 && creativeDetail?.height != 0) {
            return creativeDetail!!.width * 1.0f / creativeDetail!!.height
        } else {
            return 1f
        }
    }


    /**
     * Prefers the ratio string of the chosen ratio info; for example, 3:4 gives 0.75. A missing
     * string, or one that does not split into exactly two parts, falls back to the image's own
     * size. Both parts must parse as numbers.
     */
    private fun calculateRatio(creativeDetail: AiGeneratorCreativeDetail): Float {
        val ratioInfo = creativeDetail.pictureRatioInfo
        val ratioData = ratioInfo?.ratio
        val split = ratioData?.split(":")
        return if (split == null || split.size != 2) {
            calculateImageWH(creativeDetail)
        } else {
            split[0].toFloat() / split[1].toFloat()
        }
    }


    fun getSelectedAiCreativeDetail(): AiGeneratorCreativeDetail? {
        // Null when selectIndex is at or past the end of creativeDetails.
        return if (creativeDetails.size <= selectIndex) {
            null
        } else {
            creativeDetails[selectIndex].creativeDetail
        }
    }

    /**
     * Remaining wait in milliseconds: the server's target time minus the server's current time.
     * For example, 180000 - 60000 = 120000, which onQuickChannelChanged turns into 2 minutes.
     */
    private fun getWaitTime(resp: AiGeneratorSubmitResp): Long {
        return resp.waitTime - resp.serverTime
    }

    private fun getWaitTimeMins(detail: AiGeneratorCreativeDetail): Int {
        val mins = AigcUtils.INSTANCE.gengeraWaitTimeMins(detail)
        return mins
    }

    /**
     * Shows only the waiting panel with the generic title. Unlike showQueueStateView, loadingDes
     * keeps whatever text it last had.
     */
    private fun creativeIsWaiting() {
        mBinding.tvFaceMimicButton.visibility = View.GONE
        mBinding.tvImg2VideoButton.visibility = View.GONE
        mBinding.viewPlayer.visibility = View.GONE
        mBinding.playerController.visibility = View.GONE
        mBinding.imageView.visibility = View.GONE
        mBinding.tvChangeToQuick.visibility = View.GONE
        mBinding.tvQuickTime.visibility = View.GONE
        mBinding.filterContainer.visibility = View.GONE
        mBinding.waitingGeneratingContainer.visibility = View.VISIBLE
        mBinding.loadingTitle.text =
            getString(R.string.aigc_loading_title)
        mBinding.loadingDes.visibility = View.VISIBLE
    }

    private fun getInvalidImageDes(detail: AiGeneratorCreativeDetail): String {
        // The text depends only on the flow: every video flow shares one failure text, and all
        // other flows share the image text.
        return if (isAiVideoRemove() || isAiImage2Video() || isAiText2Video() || isVideoEnhancer()) {
            getString(R.string.aigc_falied_video_failed)
        } else {
            getString(R.string.aigc_falied_img_failed)
        }

    }

    /**
     * Shows the failure panel. The quick-channel offer stays visible only for image flows. The
     * reason is checked in order: violation, then missing face, then a network message.
     */
    private fun genFailed(detail: AiGeneratorCreativeDetail?) {
        mBinding.tvFaceMimicButton.visibility = View.GONE
        mBinding.tvImg2VideoButton.visibility = View.GONE
        mBinding.viewPlayer.visibility = View.GONE
        mBinding.playerController.visibility = View.GONE
        if (isAiVideoRemove() || isAiText2Video() || isAiImage2Video() || isVideoEnhancer()) {
            mBinding.tvChangeToQuick.visibility = View.GONE
            mBinding.tvQuickTime.visibility = View.GONE
        } else {
            mBinding.tvChangeToQuick.visibility = View.VISIBLE
            mBinding.tvQuickTime.visibility = View.VISIBLE
        }
        mBinding.waitingGeneratingContainer.visibility = View.INVISIBLE
        mBinding.imageView.visibility = View.GONE
        mBinding.filterContainer.visibility = View.VISIBLE
        mBinding.returnCoinLayout.visibility = View.VISIBLE
        if (detail?.whetherViolations == true) {
            mBinding.failedRason.text =
                getInvalidImageDes(detail)
        } else if (detail?.isNoFaceFail() == true) {
            mBinding.failedRason.text = getString(R.string.aigc_image_no_face)
        } else {
            //其他错误
            mBinding.failedRason.text =
                getString(R.string.aigc_falied_network_failed)
        }
        // The refund note is replaced with aigc_failed_tips unless goartCastCoins is true, in
        // which case it keeps its layout text.
        if (detail?.goartCastCoins != true) {
            mBinding.tvReturnReason.text = getString(R.string.aigc_failed_tips)
        }
    }

    private fun deleteClick() {
        detailAdapter.curItem?.apply {
            // A failed task is deleted at once, without a dialog. A successful one asks for
            // confirmation first. A null current item does nothing.
            if (this.creativeDetail.isFailure()) {
                mViewModel?.delete(mutableListOf(this.creativeDetail.taskId ?: ""))
            } else {
                showDeleteDialog()
            }
        }
    }

    private fun handlerInvite() {
        if (isFromDiscoverPublish()) {
            return
        }
        // If the India or Russia invite shows, it replaces the other guides and nothing more runs
        // here.
        if (LoginOrBindGuideHelper.mInstance
                .checkShowInviteIndiaOrRussia(_this, "ai_sketch", false)
        ) {
            return
        }
        isMixChannel = intent.getBooleanExtra("ai_is_mixchannel", false)
        // For mixed-channel launches, the pending-subscribe flag is set, and the general invite
        // check is posted to run after the first layout pass. Its source is ai_sketch for sketch
        // submissions and ai_generate for everything else.
        if (isMixChannel) {
            mBinding.root.post {
                LoginOrBindGuideHelper.penddingSubcribePage = true
                val from = if (aiSketchGenerator()) "ai_sketch" else "ai_generate"
                LoginOrBindGuideHelper.mInstance.checkShouldShowInvite(this, this, from, false);
            }
        }
    }

    private fun detailAcceleratedClickAnalytics(accelerated: Boolean, location: String?) {
        // Reports an accelerate result only when a submitBean exists. A null location is sent as
        // an empty string.
        submitBean?.let {
            mViewModel?.addAIGCResultpageSA("accelerate", it, accelerated, location ?: "")
        }
    }

    private fun getFastChannelWaitTime(detail: AiGeneratorCreativeDetail): Long {
        // Cartoon tasks use the normal waiting time, and all other tasks the VIP waiting time.
        return if (detail.isCartoonAi()) AiCreateCountHelper.getLazyInstance()
            .getWaitingTime() else AiCreateCountHelper.getLazyInstance().getVipWaitingTime();
    }

    private val shareFrom: Int
        get() = ShareFromSource.FROM_AI_CREATE_DETAIL.ordinal

    /**
     * Maps the flow to a Constants.AIType ordinal for analytics and sharing. FROM-based flows are
     * tested first. Otherwise no origin Uri means plain generation, and with an origin the
     * customAppName picks sketch or face.
     */
    private val aiType: Int
        get() = if (isAiFaceSwapType()) {
            Constants.AIType.FACE_SWAP.ordinal
        } else if (isAiBabyType()) {
            Constants.AIType.AI_BABY_GENERATOR.ordinal
        } else if (isAiFaceDance()) {
            Constants.AIType.AI_FACE_DANCE.ordinal
        } else if (isAiVideoRemove()) {
            Constants.AIType.AI_VIDEO_REMOVER.ordinal
        } else if (isVideoEnhancer()) {
            Constants.AIType.AI_VIDEO_ENHANCER.ordinal
        } else if (isAiImage2Video()) {
            Constants.AIType.AI_IMAGE_2_VIDEO.ordinal
        } else if (isAiText2Video()) {
            Constants.AIType.AI_TEXT_2_VIDEO.ordinal
        } else if (originUri == null || Objects.isNull(originUri) || Objects.equals(
                originUri,
                ""
            )
        ) {
            Constants.AIType.AI_GENERATE.ordinal
        } else {
            (if ("fotorAppSketch" == submitBean?.customAppName ?: "") Constants.AIType.AI_SKECTH else Constants.AIType.AI_FACE).ordinal
        }

    private val acceleratedBtnPosition: String
        get() {
            // Button position string for accelerate analytics: cartoon, sketch or plain
            // generation.
            return if (isCartoonAi()) "ai_cartoon_generator_accelerated_btn" else if (isSketchAi()) "ai_sketch_generator_accelerated_btn" else "ai_generator_accelerated_btn"
        }

    private val adSize: AdSize
        get() {
            // Screen width in dp for the adaptive banner; for example, 1080 px at density 3 gives
            // 360.
            val width = (ScreenUtils.getAppScreenWidth() / ScreenUtils.getScreenDensity()).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                width,
            )
        }

    private val analyticsLocation: String
        get() = if (isCartoonAi()) "ai_cartoon_generator" else if (isSketchAi()) "ai_sketch" else "ai_generator"

    private val analyticsStyle: String?
        get() = if (submitBean?.templateId != "random") submitBean?.templateId else null

    private val analyticsClickLocation: String?
        get() {
            // Location string sent with every addSaEvent and result event. FROM flows come first.
            // With an origin image, the sketch app gives ai_sketch and anything else home_ai_face.
            return if (isAiBabyType()) {
                "ai_baby"
            } else if (isAiFaceDance()) {
               "face_mimic"
            } else if (isAiVideoRemove()) {
                "result_full_video_eraser"
            } else if (isVideoEnhancer()) {
                "result_full_video_enhancer"
            } else if (isAiImage2Video()) {
                "home_ai_img_to_video"
            } else if (isAiText2Video()) {
                "home_ai_text_to_video"
            } else if(isAiFaceSwapType()) {
                "face_swap"
            } else {
                if ((originUri != null) && !(Objects.isNull(originUri)) && !(Objects.equals(
                        originUri,
                        ""
                    ))
                ) {
                    if (aiSketchGenerator()) {
                        "ai_sketch"
                    } else {
                        "home_ai_face"
                    }
                } else {
                    // Without an origin, a scheme launch maps to home_ai_generate. Otherwise the
                    // raw sketch_location is used, falling back to once_more_ai_face when it is
                    // null.
                    if (Objects.equals(mLocation, "scheme")) {
                        "home_ai_generate"
                    } else {
                        mLocation ?: "once_more_ai_face"
                    }
                }
            }
        }

    /**
     * Splits the width left after four DensityUtils.dpToPxF(75f) slots into five equal gaps. For example, if
     * DensityUtils.dpToPxF(75f) is 200, a 1080 width gives (1080 - 800) / 5 = 56.
     */
    private val detailMargin: Int
        get() = ((ScreenUtils.getAppScreenWidth() - DensityUtils.dpToPxF(75f)
            .times(4)) / 5).toInt()

    /**
     * Reads the platform's status_bar_height dimen by name. It returns 0 when that resource cannot
     * be found.
     */
    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }



    private val TAG = AiCreativeDetailV2Activity::class.java.simpleName

    private fun initAdView() {

        // Only non-pro users get a banner, and only when the EEA consent helper allows ads to
        // initialise.
        if (SubscriptionManager.getInstance().isProUser || !AdmobEEASettingHelper.getInstance().canInitAd2(this)) return
        LogUtils.d(TAG, "initAdView() called")
        // The container is created before the ad call so the listener can show it and measure it.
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
                    // Posted so the banner has been measured before its height becomes the scroll
                    // content's top margin.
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
                     // When the ad closes, the top margin goes back to 0 and the banner hides.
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
                    AnalyticsHub.reportAdvertiseShow("AIGC_result")
                }
            })

        // Placeholder height for a 320x50 banner scaled to the screen width; for example, 1080 *
        // 50 / 320 = 168 px after integer division.
        val adHeight = ScreenUtils.getScreenWidth() * 50 / 320

        // Added hidden. It becomes visible only when a load or impression callback arrives.
        adManagerAdView?.visibility = View.GONE
        mBinding.contentRootView.addView(
            adManagerAdView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                adHeight
            )
        )
    }

    private fun initBottomToolsView() {
        // Chooses which tools the bar shows for each flow. Face dance, video remove, video enhance
        // and both video generation flows also hide the task strip. Image flows show the post
        // button only for text-to-image and cartoon.
        if (isAiBabyType()) {
            mBinding.bottomToolsView.showAiBabyTools(false)
            mBinding.bottomToolsView.setPostButtonVisible(false)
        } else if (isAiFaceDance()) {
            mBinding.bottomToolsView.showDetailTools()
            mBinding.bottomToolsView.setPostButtonVisible(true)
            mBinding.rvAigcTasks.visibility = View.GONE
        } else if (isAiVideoRemove() || isVideoEnhancer()) {
            mBinding.bottomToolsView.setPostButtonVisible(false)
            mBinding.bottomToolsView.showDetailTools()
            mBinding.rvAigcTasks.visibility = View.GONE
        } else if (isAiImage2Video() || isAiText2Video()) {
            mBinding.bottomToolsView.showVideoTools(false)
            mBinding.bottomToolsView.setPostButtonVisible(true)

            mBinding.rvAigcTasks.visibility = View.GONE
        } else {
            mBinding.bottomToolsView.showFaceMimic = isAiFaceSwapType()
            mBinding.bottomToolsView.setPostStatus(false,false)
            mBinding.bottomToolsView.setIsGalleryDetail(false)

            mBinding.bottomToolsView.setPostButtonVisible(isText2ImgAi() || isCartoonAi())
            mBinding.bottomToolsView.showAiImg2img2(isText2ImgAi())
            mBinding.bottomToolsView.setToolsShown(!(isText2ImgAi() || isCartoonAi()))
        }
        mBinding.bottomToolsView.toolsClicklistener = (object : AigcBottomToolsView.ToolsClickListener {
            override fun itemClick(id: Int) {
                when (id) {
                    // share
                    2 -> {
                        // Copies originBitmap into lastBitmap before sharing, so the next strip
                        // tap fades out from the origin image.
                        lastBitmap = originBitmap
                        onShareClick(getSelectedAiCreativeDetail())
                        // Also uploads the work to the cloud when the user's auto-clear setting is
                        // on; see saveCloudImage.
                        getSelectedAiCreativeDetail()?.let { saveCloudImage(it) }
                    }
                    // download
                    1 -> {
                        getSelectedAiCreativeDetail()?.let {
                            addSaEvent("download")
                            AnalyticsHub.reportSimpleEvent("all_save")
                            getSelectedAiCreativeDetail()?.let {
                                AnalyticsHub.reportAigcDownload(
                                    StringUtils.getAiTypeSaStr(aiType),
                                    "ai_result", it.pictureTypeInfo?.id, it.operatorModelId,
                                    it.taskId
                                )
                            }
                            // The download goes through the view model. An empty getDownloadResult
                            // list shows a failure toast in initObserver.
                            mViewModel?.run {
                                // The post offer after the download (onWorkDownloaded) is
                                // shown only when downloadEnablePost() allows it.
                                download(arrayListOf(it))
                            }
                            saveCloudImage(it)
                        }
                        // Static flag on AiGeneratorImg2ImgActivity. It is set even when no detail
                        // is selected.
                        AiGeneratorImg2ImgActivity.resultDownloadClick = true
                    }
                    // delete
                    9 -> {
                        deleteClick()
                    }
                    // edit tools
                    3, 4, 5, 6, 8, 10, 12, 14 ->
                        onEditClick(getSelectedAiCreativeDetail(), id)
                    // generate once more
                    7 -> {
                        addSaEvent("once_more")
                        // Generating again just finishes this activity.
                        finish()
                    }
                    // report
                    17 -> {
                        addSaEvent("Report")
                        // The report dialog's result comes back through reportLiveData, whose
                        // observer offers to delete the selected task.
                        DialogShowUtils.showReportDialog(this@AiCreativeDetailV2Activity, mBinding.root, ItemClickReport(this@AiCreativeDetailV2Activity))

                    }
                    // video remover
                    18 -> {
                        onVideoRemoverClick(getSelectedAiCreativeDetail())
                    }
                    // video enhancer
                    19 -> {
                        onVideoEnhanceClick(getSelectedAiCreativeDetail())
                    }
                    // post the creation, or ask to log in first
                    15 -> {
                        getSelectedAiCreativeDetail()?.let {
                            AnalyticsHub.reportCommunityWorkPost("creation_result_page", "", it.getPostCreateType())
                            // Only a logged-in session reaches the post editor. Otherwise AccountNavigator.startAccountEntranceForResult is
                            // called with this activity.
                            if (Session.isSessionOpend()) {
                                // Builds the publish request from the selected work. The image
                                // falls back from pictureUrl to coverPath to videoPath. isPrompts
                                // is true only when there was prompt text. A style id is sent only
                                // for custom styles, and an empty string otherwise.
                                val resp = WorkEnablePublishResp().apply {
                                    workId = it.taskId
                                    imageUrl = it.pictureUrl ?: it.coverPath ?: it.videoPath
                                    originImgUrl = it.originalImageUrl
                                    videoUrl = it.videoPath
                                    isPrompts = !it.createContent.isNullOrEmpty()
                                    isCustomTemplateCreate = it.customTemplate
                                    aigcCustomerStyleId = if(it.pictureTypeInfo?.isCustomStyle==true) it.pictureTypeInfo?.id else ""
                                    type = it.postType()
                                }
                                PostEditActivity.launchPost(
                                    this@AiCreativeDetailV2Activity,
                                    resp,
                                    challengeId,
                                    "create_result",
                                    supportType = it.postType() ?: ""
                                )
                            } else
                                AccountNavigator.startAccountEntranceForResult(this@AiCreativeDetailV2Activity, false, null, 1000, "")
                        }
                    }
                    // face mimic
                    16 ->
                        onFaceMimicClick(getSelectedAiCreativeDetail(), "face_mimic")
                    // image to video
                    20 ->{
                        onImg2VideoClick(getSelectedAiCreativeDetail())
                        addSaEvent("ai_img_to_video")
                    }
                    else -> {
                    }
                }
            }
        })
    }


    private fun initOptionViews() {
        mExpandList.clear()
        // The bottom info panel is part of mBinding's layout, so it is bound from the same root
        // instead of being inflated.
        mergeWorkInfoBottomBinding = MergeWorkInfoBottomBinding.bind(mBinding.root)

        // The prompt block, copy button and divider show only when submitBean has content.
        // rvExpand's visibility is set again at the end by showExpandBottom, based on whether any
        // rows were added.
        val showContent = !submitBean?.content.isNullOrEmpty()

        mergeWorkInfoBottomBinding.run {
            ivPromptCopy.setOnClickListener {
                val content = submitBean?.content ?: ""
                ClipBoardUtils.copyTextToClipBoard(this@AiCreativeDetailV2Activity, content)
            }

            tvExpandText.visibility = if (showContent) View.VISIBLE else View.GONE
            layoutPromptCopy.visibility = if (showContent) View.VISIBLE else View.GONE
            lineExpandDivider.visibility = if (showContent) View.VISIBLE else View.GONE
            rvExpand.visibility = if (showContent.not()) View.VISIBLE else View.GONE

            if (tvExpandText.visibility == View.VISIBLE) {
                val content = submitBean?.content ?: ""
                // Collapses the prompt to three lines with a more action. The action lifts maxLine
                // to Int.MAX_VALUE and puts the full text back.
                UIUtils.setTextLineSMore(
                    tvExpandText,
                    content,
                    {
                        mergeWorkInfoBottomBinding.tvExpandText.maxLine = Int.MAX_VALUE
                        mergeWorkInfoBottomBinding.tvExpandText.text = submitBean?.content
                    },
                    3
                )
            }

            // The adapter starts with an empty list and receives mExpandList through setData once
            // all rows are added.
            val data = ArrayList<DictionaryEntity>()

            mExpandAdapter = WorkExpandAdapter(this@AiCreativeDetailV2Activity, data)
            tvExpandText.text = submitBean?.content
            rvExpand.adapter = mExpandAdapter
            // Rows are added in a fixed order: tool name, video model and quality, style, model
            // name, similarity, ratio.
            if (isAiVideoRemove() || isVideoEnhancer()) {
                mExpandList.add(DictionaryEntity(getString(R.string.detail_item_tools), mBinding.titleText.text))
            }
            if (isAiText2Video() || isAiImage2Video()) {
                val modelFlag = submitBean?.modelFlag
                // M2 is labelled plus and any other flag standard. Quality is listed only for M2:
                // 3 is 1080p, 1 is 720p, and any other value 360p.
                val videoModel = if (modelFlag == "M2") getString(R.string.aigc_mode_plus) else getString(R.string.aigc_mode_standard)
                mExpandList.add(DictionaryEntity(getString(R.string.ai_tools_video_model), videoModel))

                // video quality
                if (submitBean?.modelFlag == "M2") {
                    val videoQuality = when (submitBean?.videoQuality) {
                        3 -> getString(R.string.video_1080p)
                        1 -> getString(R.string.video_720p)
                        else -> getString(R.string.video_360p)
                    }
                    mExpandList.add(DictionaryEntity(getString(R.string.ai_tools_video_quality), videoQuality))
                }
            }

            // The style row is added only when the chosen style has a title; updateView and
            // updateStyle rewrite it later.
            this@AiCreativeDetailV2Activity.type?.title?.let { typeName ->
                mExpandList.add(
                    DictionaryEntity(
                        getString(R.string.ai_tools_text_style),
                        typeName,
                        this@AiCreativeDetailV2Activity.type?.imageUrl
                    )
                )
            }

            if (isText2ImgAi() && submitBean?.operatorModelName?.isNotEmpty() == true) {
                mExpandList.add(DictionaryEntity(getString(R.string.model_str), submitBean?.operatorModelName))
            }

            // Similarity row, only for cartoon or image-to-video tasks that are neither the none
            // type nor M2. The value is the submitted strength if positive, else the style's
            // strength if positive, else a dash, converted to a progress number.
            if ((isCartoonAi() || isAiImage2Video()) && !isImage2VideoNoneType() && submitBean?.modelFlag != "M2") {
                val percentValue = if (submitBean?.userStrength != null && submitBean?.userStrength!! > 0f) {
                    AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(submitBean?.userStrength).toString()
                } else if (this@AiCreativeDetailV2Activity.type?.userStrength != null && this@AiCreativeDetailV2Activity.type?.userStrength!! > 0f) {
                    AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(this@AiCreativeDetailV2Activity.type?.userStrength).toString()
                } else {
                    "-"
                }
                mExpandList.add(
                    DictionaryEntity(
                        getString(R.string.ai_tools_text_image_similarity),
                        percentValue
                    )
                )
            }

            ratio?.ratio?.let {
                mExpandList.add(DictionaryEntity(getString(R.string.ai_tools_text_ratio), it))
            }

            mExpandAdapter?.setData(mExpandList)

            // Heights are measured only when there is prompt text to collapse.
            if (showContent) {
                caculateScrollHeight(mExpandList)
            }

            showExpandBottom()
        }

    }


    private fun initRefreshLayout() {
        mBinding.run {
            // A pull refreshes every real task on the page; see refreshTasks.
            swipeRefreshLayout.setOnRefreshListener {
                refreshTasks()
            }
        }
    }

    private fun initTaskRecyclerView() {
        detailAdapter = AiGeneratorDetailsAdapter()
        // No item animator, so notifyItemChanged redraws cells without crossfades.
        mBinding.rvAigcTasks.itemAnimator = null
        calculateRecyclerView()
        mBinding.run {
            rvAigcTasks.layoutManager = LinearLayoutManager(
                this@AiCreativeDetailV2Activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            rvAigcTasks.adapter = detailAdapter
            // Cells are spaced by detailMargin, with half of it as the second decoration argument.
            rvAigcTasks.addItemDecoration(
                CommonLinerDecoration(
                    detailMargin,
                    detailMargin / 2
                )
            )

            // Strip taps are ignored while the first flip animation runs.
            detailAdapter.setOnItemClickListener { _, _, position ->
                if (firstAnimShowing) {
                    return@setOnItemClickListener
                }
                onTaskItemClick(position)
            }

            // The selection is set before setNewData, so the first bind already highlights
            // selectIndex.
            detailAdapter.selectedPosition = selectIndex
            detailAdapter.setSketch(isSketchAi())
            detailAdapter.setNewData(creativeDetails)
            // 卡通、文生图和手绘不锁定
            val isFirstLockAnim = !((isCartoonAi() || isText2ImgAi() || isSketchAi()))
            detailAdapter.setFirstLockAnim(isFirstLockAnim)
        }
    }

    private fun onBackClick(view: View) {
        // Debounced, so a double tap cannot trigger two back presses.
        if (FastClickUtils.safeClick()) {
            onBackPressed()
        }
    }

    private fun onGalleryClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        addSaEvent("gallery")
        // Logged-in users go to the Gallery tab of their own profile; others go to the local AI
        // gallery.
        if (Session.isSessionOpend()) {
            PersonalActivity.startActivity(
                this@AiCreativeDetailV2Activity,
                Session.getActiveSession().uid, "Gallery", null
            )
        } else {
            AiGalleryActivity.launch(this@AiCreativeDetailV2Activity, "ai_gallery_all", "ai_result")
        }
        // Unless launched from evolve, this page closes behind the gallery.
        if (mFrom != "evolve") {
            finish()
        }
    }

    // Consumes the click without any action
    private fun onEmptyClick(view: View) {

    }

    private fun onQuickChangeClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        onChangeToQuickClick()
    }

    private fun onImagePreviewClick(view: View) {
        // Ignored during a fast repeat tap and while the first flip runs.
        if (!FastClickUtils.isFastClick() && !firstAnimShowing) {
            onImageClick(getSelectedAiCreativeDetail())
        }
    }

    private fun refreshShareButtonStyle(activity: AiCreativeDetailV2Activity) {
        activity.run {
            // Text-to-image gets the text2img style, a pure cartoon result the img2img style, and
            // every other flow an empty style type.
            val styleType = when {
                isText2ImgAi() -> {
                    AIShareButtonStyleResp.text2img_rs_share
                }
                // 卡通
                (isCartoonAi() && !isSketchAi() && !isAiFaceSwapType() && !isAiImage2Video() && !isAiText2Video()) -> {
                    AIShareButtonStyleResp.img2img_rs_share
                }
                else -> {
                    ""
                }
            }
            mBinding.bottomToolsView.setShareButtonStyleType(styleType)
        }
    }

    private fun onFaqClick(view: View) {
        launchFaq()
    }

    private fun onImg2VideoButtonClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        val creativeDetail = getSelectedAiCreativeDetail()
        onImg2VideoClick(creativeDetail)

        addSaEvent("goto_generate_video")
    }

    private fun onFaceMimicButtonClick(view: View) {
        if (FastClickUtils.isFastClick()) {
            return
        }
        // Passes a fixed face-dance id through onFaceMimicClick to saveToFaceMimic, which hands it
        // to AiFaceDanceActivity.
        onFaceMimicClick(
            getSelectedAiCreativeDetail(),
            "goto_face_mimic",
            "276d8dec15084c10bab5f7b09b735dde"
        )
    }

    private fun isAiBabyType(): Boolean {
        // These checks compare mFrom with one fixed value each, so exactly one matches a known
        // FROM value, and a null or unknown FROM matches none.
        return "ai_baby_generator" == mFrom
    }

    private fun isAiFaceDance(): Boolean {
        return "ai_face_dance" == mFrom
    }

    private fun isAiFaceSwapType(): Boolean {
        return "face_swap" == mFrom
    }

    private fun isAiImage2Video(): Boolean {
        return "ai_image_2_video" == mFrom
    }


    private fun isAiText2Video(): Boolean =
        FROM_AI_TEXT_2_VIDEO == mFrom

    private fun isAiVideoRemove(): Boolean =
        FROM_AI_VIDEO_REMOVE == mFrom

    /**
     * Cartoon, sketch and text-to-image are told apart by the origin Uri and whetherDoodling, not
     * by FROM. Origin with doodling false is cartoon, origin with doodling true is sketch, and no
     * origin with doodling false is text-to-image. A null submitBean makes all three false, and
     * the video generation flows are excluded.
     */
    private fun isCartoonAi() = originUri != null && submitBean?.whetherDoodling == false && !isAiImage2Video() && !isAiText2Video()

    private fun isSketchAi() = originUri != null && submitBean?.whetherDoodling == true && !isAiImage2Video() && !isAiText2Video()

    private fun isText2ImgAi() = originUri == null && submitBean?.whetherDoodling == false && !isAiImage2Video() && !isAiText2Video()

    /**
     * True only in image-to-video when the chosen style is marked as the none type.
     */
    private fun isImage2VideoNoneType() = isAiImage2Video() && type?.isImage2VideoNone == true

    /**
     * The origin item's pictureUrl is set to exactly originUri.toString() in onCreate, so this
     * string comparison identifies that item.
     */
    private fun isOriginPath(path: String?) = path == originUri?.toString()

    /**
     * An origin image means the strip starts with an origin item.
     */
    private fun isShowOriginPreview() = originUri != null

    private fun isVideoEnhancer() = FROM_VIDEO_ENHANCER == mFrom

    private fun launchFaq() {
        addSaEvent("faq")
        WebViewActivity.launch(this, getString(com.caldebex.photoeffectstudio.R.string.web_title_faq), WebUrls.getFaqUrl())
    }

    private fun launchSubscribeActivity(source: String) {
        // Opens the subscribe page with the given source string for analytics.
        val intent = FOSubscribeHelper.genIntent(this, "", source)
        startActivity(intent)
    }

    // 加载原图
    private fun loadImage2VideoOrigin(detail: AiGeneratorCreativeDetail) {
        val resultUrl = detail.originalImageUrl
        // Shows the still image for image-to-video results. The bitmap lands in originBitmap, and
        // the compare button appears only once it has loaded, so pressing it always has an image
        // to show.
        mBinding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        mBinding.imageView.setBackgroundColor(Color.TRANSPARENT)
        mBinding.imageView.isVisible = true
        Glide.with(this)
            .asBitmap()
            .load(resultUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    originBitmap = resource
                    mBinding.ivCompare.isVisible = true
                }
            })
    }

    private fun loadPreview(detail: AiGeneratorCreativeDetail) {
        // Target size is the screen width minus 32dp on each axis; for example, 1080 - 96 = 984 px
        // at density 3.
        val targetSize = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f)
        // Without a picture URL there is nothing to load.
        val resultUrl = detail.pictureUrl ?: return

        // The origin item reuses originBitmap when it is already there, skipping a second load.
        if (isOriginPath(resultUrl)) {
            if (originBitmap != null) {
                onBitmapLoaded(resultUrl, originBitmap!!, detail)
            } else if (!Objects.isNull(originUri)) {
                // A missing file gives lastModified 0, which still forms a valid signature key.
                val originFile = UriUtils.uri2File(originUri)
                val lastModified: Long = originFile?.lastModified() ?: 0L
                // The signature ties the cache entry to the file's last-modified time, so an
                // edited file at the same Uri is not served from Glide's cache.
                Glide.with(this)
                    .asBitmap()
                    .load(resultUrl)
                    .signature(MediaStoreSignature(SAVE_IMAGE_TYPE, lastModified, 0))
                    .into(object : SimpleTarget<Bitmap>(targetSize, targetSize) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            onBitmapLoaded(resultUrl, resource, detail)
                        }
                    })
            }
        } else {
            // Results load without a signature; each one goes through onBitmapLoaded with its own
            // URL.
            Glide.with(this)
                .asBitmap()
                .load(resultUrl)
                .into(object : SimpleTarget<Bitmap>(targetSize, targetSize) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        onBitmapLoaded(resultUrl, resource, detail)
                    }
                })
        }

    }

    private fun loadVideoPreview(detail: AiGeneratorCreativeDetail) {
        // Returns without touching any view unless the detail is a video result or the flow is
        // video enhance.
        if (!detail.isVideoGenerator() && !detail.isAiVideoRemove() && !isVideoEnhancer()) return
        mBinding.imageView.isVisible = false
        // Video results play only from a local file; without one, the view model downloads it and
        // creativeVideoDownloadLiveData calls back here.
        val localVideoFile = AiVideoDownloader.instance.creativeVideoFile(detail)
        if (localVideoFile?.exists() == true) {
            detail.localVideoPath = localVideoFile.path
            // The strip cell is redrawn once localVideoPath is set on its detail.
            detailAdapter.data.forEachIndexed { index, data ->
                if (data.creativeDetail.taskId == detail.taskId) {
                    detailAdapter.notifyItemChanged(index)
                }
            }
            // The previous player is stopped and released before a new one is attached, so each
            // call leaves a single player on viewPlayer.
            val oldPlayer = mBinding.viewPlayer.player
            oldPlayer?.stop()
            oldPlayer?.clearMediaItems()
            oldPlayer?.release()
            mBinding.tvFaceMimicButton.isVisible = false
            mBinding.tvImg2VideoButton.isVisible = false
            mBinding.llImageContainer.isVisible = true
            mBinding.tvChangeToQuick.isVisible = false
            mBinding.tvQuickTime.isVisible = false
            mBinding.waitingGeneratingContainer.isInvisible = true
            mBinding.filterContainer.isVisible = false
            updateBottomMenuEnable(detail)
            mBinding.faceMimicCover.isVisible = detail.isFaceDance()
            mBinding.viewPlayer.isVisible = true
            mBinding.playerController.isVisible =
                (detail.isAiVideoRemove() || detail.isVideoGenerator() || detail.isVideoEnhancer())
            mBinding.playerController.setMarginHorizontal(DensityUtils.dpToPx(6))
            mBinding.playerController.controlListener = object : DefaultPlayerController.ControlListener() {
                override fun onSeekStart() {
                    addSaEvent("progressbar")
                }

                override fun onToFull() {
                    addSaEvent("fullscreen")
                }
            }
            // The new player shares playerListener, which enables the tools once it reaches
            // STATE_READY. localVideoPath was just set above, so the !! holds.
            val player = MediaPlayerFactory.createPlayer(this).apply {
                mBinding.viewPlayer.player = this
                addListener(playerListener)
                setMediaItem(MediaItem.fromUri(detail.localVideoPath!!))
                prepare()
            }
            // The custom controller is bound only when it is shown, which is for video remove,
            // generation and enhancer results.
            if (mBinding.playerController.isVisible) {
                mBinding.playerController.setPlayer(player, mBinding.viewPlayer)
            }
            // isShown is true only when the cover and all its parents are visible, so the origin
            // image loads only for face-dance results actually on screen.
            if (mBinding.faceMimicCover.isShown) {
                Glide.with(this).load(detail.originalImageUrl).placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
                    .error(SkinGlideResUtils.getGlideImagePlaceHolder()).into(mBinding.faceMimicCover)
            }
            if (AdVideoDispatcher.instance.isMuted) {
                mBinding.viewPlayer.player?.volume = 1f
            } else {
                mBinding.viewPlayer.player?.volume = 0f
            }
            // Image-to-video moves the compare button above the controller and loads the still it
            // swaps in.
            if (isAiImage2Video()) {
                mBinding.ivCompare.layoutParams = (mBinding.ivCompare.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = dp(56f)
                    rightMargin = dp(10f)
                }
                loadImage2VideoOrigin(detail)

            }
        } else {
            // No local file yet: start the download and show the loading panel without text.
            mViewModel?.downloadAiFaceDanceVideo(detail)
            showVideoDownloadLoading()
        }
    }

    fun onBitmapLoaded(pictureUrl: String, originBitmap: Bitmap, detail: AiGeneratorCreativeDetail) {
        // Only the origin URL updates the cached origin bitmap; every result is also cached by URL
        // for showEffectView.
        if (isOriginPath(pictureUrl)) {
            this.originBitmap = originBitmap
        }
        Log.d(TAG, "加载图片：${detail.taskId}==${selectIndex}==$originBitmap")
        resultEffectMap[pictureUrl] = originBitmap
        detail.pictureUrlBitmap = originBitmap
        // Refresh in place when the loaded item is already selected or is the origin, or when the
        // first flip has already happened or is running. Otherwise this is the first result to
        // arrive, and the selection jumps to it.
        if (getSelectedAiCreativeDetail()?.taskId == detail.taskId || "origin" == detail.taskId
            || !needShowFirstAnim || firstAnimShowing
        ) {
            // 选中项：直接刷新
            detailAdapter.data.forEachIndexed { index, data ->
                if (data.creativeDetail.pictureUrl == pictureUrl) {
                    detailAdapter.notifyItemChanged(index)
                }
            }
            if (getSelectedAiCreativeDetail()?.taskId == detail.taskId) {
                updatePreviewBitmapAndAnimation(detail, originBitmap, pictureUrl)
            }
        } else {
            // 未选中项：先动画再刷新
            var toIndex = -1
            detailAdapter.data.forEachIndexed { index, data ->
                if (data.creativeDetail.pictureUrl == pictureUrl) {
                    toIndex = index
                }
            }
            // Example: with the origin at 0 and tasks at 1 to 4, if the task at 3 loads first,
            // selectIndex moves from 1 to 3, cells 1 and 3 are redrawn, and the preview flips to
            // that result.
            if (toIndex >= 0) {
                val formIndex = detailAdapter.selectedPosition
                detailAdapter.selectedPosition = toIndex
                detailAdapter.notifyItemChanged(formIndex)
                detailAdapter.notifyItemChanged(toIndex)
                selectIndex = toIndex
                updatePreviewBitmapAndAnimation(detail, originBitmap, pictureUrl)
                updateStyle(detail)
            } else {
                detailAdapter.data.forEachIndexed { index, data ->
                    if (data.creativeDetail.pictureUrl == pictureUrl) {
                        detailAdapter.notifyItemChanged(index)
                    }
                }
                if (getSelectedAiCreativeDetail()?.taskId == detail.taskId) {
                    updatePreviewBitmapAndAnimation(detail, originBitmap, pictureUrl)
                }
            }
        }
    }

    private fun onChangeToQuickClick() {
        // Only the selected task is moved to the fast channel; a null task id stops here.
        getSelectedAiCreativeDetail()?.let { creativeDetail ->
            val requestId = creativeDetail.taskId ?: return@let
            addSaEvent("accelerate")
            val submitBean = ChangeToQuickChannelSubmitBean()
            submitBean.requestId = ArrayList<String>().apply { add(requestId) }
            // the results of these checks are not used
            if (!isCartoonAi()) {
                isSketchAi()
            }
            // Without credits the user is offered the subscription page.
            mViewModel?.changeToQuickChannel(this, submitBean, Runnable {
                launchSubscribeActivity("ai_generator_showcase_accelerated_btn")
            })
        }
    }

    private fun onEditClick(aiGeneratorDetail: AiGeneratorCreativeDetail?, itemId: Int) {
        // A null detail or URL becomes an empty path. A flagged result is sent to the tools as the
        // marker -2021 instead of its URL.
        var path: String? = aiGeneratorDetail?.pictureUrl.orEmpty()
        if (aiGeneratorDetail != null && aiGeneratorDetail.whetherViolations) {
            path = "-2021"
        }
        Log.d(
            TAG,
            "onEditClick() called with: aiGeneratorDetail = $aiGeneratorDetail, itemId = $itemId path=$path"
        )
        // Any open editor is finished first, so the new launch does not stack on an existing one.
        ActivityUtils.finishActivity(FotorEditorActivity::class.java)
        // Unknown itemIds do nothing. Only ids 6, 4, 5 and 8 also call AnalyticsHub.reportSimpleEvent with "all_save".
        if (6 == itemId) {
            addSaEvent("edit")
            AnalyticsHub.reportSimpleEvent("all_save")
            path?.let { FotorEditorActivity.launch(this, it, AigcUtils.INSTANCE.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 4) {
            addSaEvent("background_remove")
            AnalyticsHub.reportSimpleEvent("all_save")
            path?.let { FotorEditorActivity.launchBackgroundRemover(this, it, AigcUtils.INSTANCE.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 5) {
            addSaEvent("magic_remove")
            AnalyticsHub.reportSimpleEvent("all_save")
            path?.let { FotorEditorActivity.launchObjectRemover(this, it, AigcUtils.INSTANCE.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 8) {
            addSaEvent("background_blur")
            AnalyticsHub.reportSimpleEvent("all_save")
            path?.let { FotorEditorActivity.launchBackgroundBlur(this, it, AigcUtils.INSTANCE.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 3) {
            addSaEvent("ai_face")
            // Id 3 goes through a deep link with the path inserted as is and templateId -2.
            JumpHelper.jump(this, "fotor://AI_Image_From_Image?uri=$path&templateId=-2")
        } else if (itemId == 10) {
            addSaEvent("super_resolution")
            path?.let { FotorEditorActivity.launchSuperResolution(this, it, AigcUtils.INSTANCE.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 12) {
            addSaEvent("crop")
            path?.let { FotorEditorActivity.launchCrop(this, it, AigcUtils.INSTANCE.getEditorFromType(aiGeneratorDetail)) }
        } else if (itemId == 14) {
            addSaEvent("ai_replace")
            path?.let { FotorEditorActivity.launchAiReplace(this, it, AigcUtils.INSTANCE.getEditorFromType(aiGeneratorDetail)) }
        }
    }

    private fun onFaceMimicClick(
        aiGeneratorDetail: AiGeneratorCreativeDetail?,
        buttonPosition: String,
        id: String? = null
    ) {
        // Flagged works are ignored, and nothing is reported.
        if (aiGeneratorDetail?.whetherViolations == true) {
            return
        }
        addSaEvent(buttonPosition)
        val path: String? = aiGeneratorDetail?.pictureUrl
        Glide.with(this).asBitmap().load(path).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // The loaded image is saved and handed to face dance only if FotorEditorActivity
                // is not the top activity when loading finishes.
                if (ActivityUtils.getTopActivity() !is FotorEditorActivity) {
                    saveToFaceMimic(resource, id)
                }
            }
        })
    }

    private fun onImageClick(aiGeneratorDetail: AiGeneratorCreativeDetail?) {
        // Only successful real results open a viewer; a null detail, an unfinished task or the
        // origin item do nothing.
        if (aiGeneratorDetail == null || !aiGeneratorDetail.isSuccess() || aiGeneratorDetail.taskId == "origin") {
            return
        }
        // Generated videos forward the tap to the player view. Face dance, remove and enhance
        // videos ignore it.
        if (aiGeneratorDetail.isAiVideoGenerator()) {
            mBinding.viewPlayer.performClick()
            return
        }
        if (aiGeneratorDetail.isFaceDance()
            || aiGeneratorDetail.isAiVideoRemove()
            || aiGeneratorDetail.isVideoEnhancer()
        ) {
            return
        }
        // Img2img results open the before/after viewer; all other images open the zoom preview
        // starting from the image view's on-screen bounds.
        if (aiGeneratorDetail.isAiImg2Img()) {
            DiscoverImageToImagePrevActivity.start(
                this, null, mBinding.imageView,
                aiGeneratorDetail.originalImageUrl, aiGeneratorDetail.pictureUrl
            )
        } else {
            val rect = Rect()
            mBinding.imageView.getGlobalVisibleRect(rect)
            val preViewInfo = PreViewInfo(aiGeneratorDetail.pictureUrl)
            // The global rect is shifted down by the status bar height.
            rect.top = rect.top + getStatusBarHeight(getBaseContext())
            rect.bottom = rect.bottom + getStatusBarHeight(getBaseContext())
            val ratio: Float = calculateRatio(aiGeneratorDetail)
            // The rect is cut to the image's aspect inside the view. A 1000 x 1000 box centred at
            // y 600 with ratio 2 becomes 500 tall, spanning 350 to 850. Ratio 0.5 makes the same
            // box 500 wide around its horizontal centre.
            if (ratio >= 1) {
                val width = (rect.width() / ratio).toInt()
                val top = (rect.bottom + rect.top) / 2
                rect.top = top - width / 2
                rect.bottom = top + width / 2
            } else {
                val height = (rect.height() * ratio).toInt()
                val top = (rect.left + rect.right) / 2
                rect.left = top - height / 2
                rect.right = top + height / 2
            }
            preViewInfo.setPhotoBigUrl(aiGeneratorDetail.pictureUrl)
            preViewInfo.setBounds(rect)
            preViewInfo.setMaxScale(3f)
            preViewInfo.setDoubleTapScale(2f)
            // Face-swap results pass their sub channel as the picture type.
            if (aiGeneratorDetail.isAiFaceSwap()) {
                preViewInfo.setPictureType(aiGeneratorDetail.subChannel)
            }
            onPhotoClick(mutableListOf(preViewInfo))
            if (!TextUtils.isEmpty(this.analyticsLocation)
            ) {
                val tID = aiGeneratorDetail.pictureTypeInfo?.id
                aiCreateDetailClickAnalytics("view_large_image", tID)
            }
        }
    }

    private fun onImg2VideoClick(aiGeneratorDetail: AiGeneratorCreativeDetail?) {
        if (aiGeneratorDetail == null || aiGeneratorDetail.whetherViolations) {
            return
        }
        // Deep link to image-to-video with the URL-encoded result. When the remote template flag
        // is on, a fixed template id is added. A null or flagged detail does nothing.
        JumpHelper.jump(
            this,
            if (RemoteConfigManager.getInstance().isImg2VideoTemplateEnabled()) "fotor://imageToVideo?uri=" + aiGeneratorDetail.pictureUrl.urlEncode() + "&notGuide=true&templateId=cb4f6d5c-39af-4e5b-992a-23fbb8b2b508"
            else "fotor://imageToVideo?uri=" + aiGeneratorDetail.pictureUrl.urlEncode() + "&notGuide=true"
        )

    }

    private fun onPhotoClick(previewInfos: List<PreViewInfo?>?) {
        // Opens the preview at its first and only entry, with dot indicators and single-fling
        // closing.
        GPreviewBuilder.from(this)
            .setData(previewInfos)
            .setCurrentIndex(0)
            .setType(GPreviewBuilder.IndicatorType.Dot)
            .setSingleShowType(false)
            .setSingleFling(true)
            .start()
    }

    private fun onQuickChannelChanged(data: AiGeneratorSubmitResp) {
        // Every adapter item with the same task id gets the new wait and server times.
        detailAdapter.data.forEach {
            if (it.creativeDetail.taskId == data.taskId) {
                it.creativeDetail.waitTime = data.waitTime
                it.creativeDetail.serverTime = data.serverTime
            }
        }
        mBinding.tvChangeToQuick.visibility = View.GONE
        mBinding.tvQuickTime.visibility = View.GONE
        val waitTime = getWaitTime(data)
        // Remaining minutes, rounded up; for example, 90000 ms gives ceil(1.5) = 2. One minute or
        // less uses the one-minute text.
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
        // The previous bitmap fades out over the new preview; after 500 ms the overlay is hidden
        // again.
        lastBitmap?.let {
            mBinding.animImageView.visibility = View.VISIBLE
            mBinding.animImageView.setImageBitmap(it)
            mBinding.animImageView.setAlpha(1f)
            mBinding.animImageView.animate().alpha(0f).start()
            lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                mBinding.animImageView.visibility = View.GONE
            }
        }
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
            // Credits come from the total score, or from the splash credit info when that is 0.
            // With none, non-pro users go to subscribe and pro users see the buy-credits dialog.
            var subScore = AiCreateCountHelper.getLazyInstance().getTotalScore().toInt()
            if (subScore == 0){
                subScore = SplashLoader.getInstance().creditInfo?.subScore?:0
            }
            if (subScore <= 0) {
                if (!SubscriptionManager.getInstance().isProUser()) {
                    launchSubscribeActivity("ai_unlock")
                } else {
                    val description = com.blankj.utilcode.util.StringUtils.getString(R.string.aigc_sketch_go_buy_credits)
                    DialogShowUtils.showAiChangedToQuickCoinRechargeDialog(this, "ai_sketch", description)
                }
                return
            }
            detailAdapter.firstLockAnim = false
            // Once anything is unlocked, the first cell's hint animation is hidden. Its state icon
            // stays only while that first cell is still locked and is not the one tapped.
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
            // The unlock animation plays once, with a 500 ms vibration. When it ends, the state
            // icon hides and the loading animation takes over.
            unLockLottie.visibility = View.VISIBLE
            if (!unLockLottie.isAnimating) {
                unLockLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Swap the unlock animation for the loading state once it finishes
                        unLockLottie.visibility = View.GONE
                        view?.visibility = View.GONE
                        loadingLottie.visibility = View.VISIBLE
                    }
                })
                unLockLottie.playAnimation()
                VibrateUtils.vibrate(500)
            }
            if (subScore > 0) {
                // The unlock request carries the template ids already in use, and the loading
                // dialog switches to the uploading message. unlockSubmitObserver then updates the
                // slot.
                submitBean?.let { bean ->
                    mViewModel?.unlock(bean, item.creativeDetail.taskId, type, usedTemplateIds)
                    dialog?.setMessage(getString(R.string.ai_avatars_pay_uploading))
                }
            } else {
                view?.postDelayed({
                    view.visibility = View.VISIBLE
                }, 2000)
            }
            return
        }
        updateAdapterSlected(position)
    }


    private fun onTaskItemClickLambda(selectedView: View) {
        selectedView.visibility = View.VISIBLE
    }

    private fun onVideoEnhanceClick(mSelectedItem: AiGeneratorCreativeDetail?) {
        mSelectedItem?.let {
            // Flagged works do nothing; otherwise the local video path is sent to the enhancer
            // deep link.
            if (mSelectedItem.whetherViolations) {
                return
            }
        }
        addSaEvent("video_enhancer")
        JumpHelper.jump(this, "fotor://videoEnhancer?localVideoPath=${mSelectedItem?.localVideoPath}")
    }

    private fun onVideoRemoverClick(mSelectedItem: AiGeneratorCreativeDetail?) {
        mSelectedItem?.let {
            // Flagged works do nothing; otherwise the local video path is sent to the remover deep
            // link.
            if (mSelectedItem.whetherViolations) {
                return
            }
        }
        addSaEvent("video_eraser")
        JumpHelper.jump(this, "fotor://videoRemover?localVideoPath=${ mSelectedItem?.localVideoPath}")
    }

    private fun pauseVideo() {
        mBinding.viewPlayer.player?.pause()
    }

    private fun refreshTasks() {
        // Offline: a toast shows and the spinner stops, with no request sent.
        val isConnected = NetworkUtils.isConnected()
        // 网络链接状态
        if (!isConnected) {
            com.blankj.utilcode.util.ToastUtils.showLong(R.string.fotor_dialog_alert_message_network_exception)
            mBinding.swipeRefreshLayout.isRefreshing = false
            return
        }
        val businessPid = detailAdapter.let {
            if (it.itemCount <= 0) {
                mBinding.swipeRefreshLayout.isRefreshing = false
                return
            }
            // Only unlocked, non-origin items are refreshed, so the negative placeholder ids never
            // reach the server. Their ids are joined with commas, for example a,b,c.
            val items = it.data
                .filter { item -> !item.locked && item.creativeDetail.taskId != "origin" }
            if (items.isEmpty()) {
                mBinding.swipeRefreshLayout.isRefreshing = false
                return
            }
            items.joinTo(StringBuilder(), separator = ",") { item -> item.creativeDetail.taskId ?: "" }
        }
        if (businessPid == null) {
            mBinding.swipeRefreshLayout.isRefreshing = false
            return
        } else {
            // aigcTasksLiveData receives the reply and stops the spinner.
            mViewModel?.loadAiCreativeDetailList(businessPid.toString())
        }
    }

    private fun releaseVideo() {
        val player = mBinding.viewPlayer.player
        player?.let {
            // The listener is detached before release, so late callbacks do not touch the adapter.
            // Called from onPause when finishing and from onDestroy.
            player.removeListener(playerListener)
            player.stop()
            player.clearMediaItems()
            player.release()
        }
    }

    private fun rotateAnimEnd() {
        // Resets the origin overlay after the flip: hidden, opaque and unrotated.
        // needShowFirstAnim goes false, so the flip never repeats on this page.
        firstAnimShowing = false
        mBinding.imageViewOrigin.visibility = View.GONE
        mBinding.imageViewOrigin.alpha = 1f
        mBinding.imageViewOrigin.rotationY = 0f
        needShowFirstAnim = false
        // Restores the waiting indicator that startRotateAnim hid, and recomputes the
        // quick-channel offer.
        setWattingVisible(true)
        mBinding.ivCompare.visibility =
            if (isCartoonAi() && !isOriginPath(getSelectedAiCreativeDetail()?.pictureUrl)) View.VISIBLE else View.GONE
    }

    private fun saveToFaceMimic(bitmap: Bitmap, savePath: String? = null) {
        // 创建目标文件
        val targetFile = baseContext.externalCacheDir?.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
        // 保存
        val saved = ImageUtils.save(bitmap, targetFile, Bitmap.CompressFormat.JPEG)
        // Face dance opens only if the JPEG was written. It gets the id, passed as savePath, and
        // the cache file path, which is named by the current time.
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
        // Press shows the origin; release or cancel shows the result again. Returning true keeps
        // the whole gesture on this button.
        mBinding.ivCompare.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                showOriginView()
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                showEffectView()
            }
            true
        }
    }

    private fun setPreviewImageRatio() {
        // 处理图片宽高比问题，避免由于宽高比差异过大，引起图片过于拉伸的问题
        if (originUri != null && !isAiImage2Video()) {
            // Cartoon: the preview height is the screen width times the ratio, clamped to between
            // 1 and 4/3. That size is applied to all four image layers and the container.
            if (isCartoonAi()) {
                val ar = calculatePreviewRatio().split(":")
                var ratio = ar[1].toFloat() / ar[0].toFloat()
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
                    val bitmap = Glide.with(this@AiCreativeDetailV2Activity).asBitmap()
                        .load(originUri).submit().get()
                    withContext(Dispatchers.Main) {
                        mBinding.imageViewOrigin.setImageBitmap(bitmap)
                    }
                }
            } else {
                // Other origin flows, except image-to-video, cap the size in
                // applyPreviewImageRatio after layout, when titleLayout and bottomToolsView have
                // heights.
                val screenWidth = ScreenUtils.getScreenWidth()
                mBinding.imageView.post { applyPreviewImageRatio(screenWidth) }
            }
        } else {
            // Without an origin, or in image-to-video, the ratio is capped at 4/3 and the
            // container is made a square of the screen width.
            val ar = calculatePreviewRatio().split(":")
            var ratio = ar[1].toFloat() / ar[0].toFloat()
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
            containerLp.height = screenWidth
            mBinding.imageContainer.layoutParams = containerLp
        }
    }


    /**
     * 设置图片的最大宽高
     */
    private fun applyPreviewImageRatio(width: Int) {
        val screenHeight = ScreenUtils.getScreenHeight()
        // Example: screen 2400, title 150 and tools 300 give content 1950. Subtracting 72dp and
        // 60dp (216 and 180 at density 3), a 200 px info panel and no banner leaves 1354 px as the
        // maximum image height.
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
            (contentHeight - DensityUtils.dpToPxF(72f) - DensityUtils.dpToPxF(60f) - mergeWorkInfoBottomBinding.llBottomLayout.height - adViewMaxHeight).toInt()

        val parentLp = mBinding.rltContent.layoutParams
        val imageLp = mBinding.imageView.layoutParams
        val imageContainerLp = mBinding.imageContainer.layoutParams

        // The container is set square at the given width, and the content is centred in
        // rltContent.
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

        // The same params object goes to all four layers, so they stay the same size and only
        // their max bounds differ from before.
        mBinding.imageView.layoutParams = imageLp
        mBinding.imageViewOrigin.layoutParams = imageLp
        mBinding.animImageView.layoutParams = imageLp
        mBinding.spaceImageView.layoutParams = imageLp

        CoroutineScope(Dispatchers.IO).launch {
        }
    }

    private fun setWattingVisible(isVisible: Boolean) {
        // true restores the generating indicator. For a pro user on the free channel in an image
        // flow, it offers the quick channel only when the wait exceeds one minute.
        if (isVisible) {
            mBinding.ivGenerating.setBackgroundResource(R.drawable.ic_create_gallery_generating_bg)
            mBinding.lloading.visibility = View.VISIBLE
            // Reads creativeDetails[selectIndex], so the list must not be empty when this runs.
            val detail = creativeDetails[selectIndex].creativeDetail
            if (detail.isFreeChannel() && SubscribeManager.getInstance().isProUser && !isAiText2Video()
                && !isAiImage2Video() && !isAiVideoRemove() && !isVideoEnhancer()
            ) {
                val waitMins = getWaitTimeMins(detail)
                mBinding.tvChangeToQuick.isVisible = waitMins > 1
                mBinding.tvQuickTime.isVisible = waitMins > 1
            } else {
                mBinding.tvChangeToQuick.isVisible = false
                mBinding.tvQuickTime.isVisible = false
            }
        } else {
            // false (during the flip) shows the red background and hides the indicator and the
            // offer.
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
        // For text-to-image while its flag is set, the dialog opens first, and its dismissal
        // chains to the post tip. Otherwise the tip runs directly.
        val needShowImg2ImgGuideDialog =
            sp.getBoolean(AI_RESULT_PAGE_IMG_GUIDE_LOTTIE_SHOW, true) && isText2ImgAi()
        Log.d(TAG, "checkGuideImg2Img() called needShowImg2ImgGuideDialog=$needShowImg2ImgGuideDialog")
        if (needShowImg2ImgGuideDialog && !showingImg2ImgGuideDialog) {
            showingImg2ImgGuideDialog = true
            val dialog = AiResultPageImg2ImgGuideDialog.create()
            dialog.setDismissCallback {
                showPostTipsGuide()
            }
            // Showing can throw once state has been saved; the error is only printed.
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
        // Restores the result from resultEffectMap by the selected item's URL. A URL not in the
        // map sets a null bitmap.
        val bitmap = resultEffectMap[creativeDetail?.pictureUrl]
        mBinding.imageView.setImageBitmap(bitmap)
        if (isAiImage2Video()) mBinding.playerController.isVisible = true
    }

    private fun showExpandBottom() {
        // The row list is hidden when no row was added.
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
            // Posted on the tools list so tvPost is laid out before the tip points at it. The flag
            // is cleared only once the tip has been shown.
            mBinding.bottomToolsView.binding.recyclerView.post {
                val view = mBinding.bottomToolsView.binding.tvPost
                Log.d(
                    TAG,
                    "checkTipsGuide() called tipsShouldShow=$tipsShouldShow" +
                            " view=$view"
                )
                mBinding.tipsGuideView.showTipsView("ai_result_page_post_guide".lowercase(), listOf(listOf(view)), false)
                SPUtils.getInstance().put(AI_RESULT_PAGE_IMG_GUIDE_TIPS_SHOW, false)
            }
        }
    }

    private fun showProPrivilegeViewDelay() {
        // Runs only if a trial is active, or if the remote tip flag is on and the user is pro.
        if (!SubscriptionManager.getInstance().isTrialActive()
            && (!RemoteConfigManager.getInstance().isProPrivilegeTipEnabled() || !SubscriptionManager.getInstance().isProUser)
        ) {
            return
        }
        if (isCartoonAi() || isText2ImgAi() || isAiFaceSwapType() || isAiBabyType() || isAiFaceDance()
            || isVideoEnhancer() || isAiVideoRemove() || isAiText2Video() || isAiImage2Video() || isSketchAi()
        ) {
            // Shown after 500 ms. The trial text is used when its remote flag is on, the launch is
            // not mixed-channel and a trial is active.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(500L)
                val useTrialTip = RemoteConfigManager.getInstance().isTrialPrivilegeTipEnabled()
                if (useTrialTip && !isMixChannel && SubscriptionManager.getInstance().isTrialActive()) {
                    mBinding.viewProPrivilege.setTipText(getString(R.string.aigc_result_pro_privilege_tip2))
                } else mBinding.viewProPrivilege.setTipText(getString(R.string.aigc_result_pro_privilege_tip))

                mBinding.viewProPrivilege.show()
            }
        }
    }

    private fun showPublishSuccessTip() {
        // The reward tip sits 60dp below the top of container and is removed after five seconds
        // through lifecycleScope.
        val rewardTipBinding =
            LayoutPublishRewardTipBinding.inflate(layoutInflater, mBinding.container, false)
        Glide.with(this).load(this.getSelectedAiCreativeDetail()?.pictureUrl)
            .placeholder(SkinGlideResUtils.getGlideImagePlaceHolder())
            .into(rewardTipBinding.postImageView)
        val params = rewardTipBinding.getRoot().layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = DensityUtils.dpToPx(60)
        mBinding.container.addView(rewardTipBinding.getRoot(), params)
        lifecycleScope.launch {
            delay(5000L)
            mBinding.container.removeView(rewardTipBinding.getRoot())

        }
        rewardTipBinding.tvPublishRewardBtn.setOnClickListener {
            if (FastClickUtils.isFastClick(200)) {
                return@setOnClickListener
            }
            // For a logged-in user, the button returns to an existing profile page by finishing
            // this one, or opens a new profile page.
            if (!Session.isSessionOpend()) return@setOnClickListener
            if (ActivityUtils.isActivityExistsInStack(PersonalActivity::class.java)) {
                finish()
            } else PersonalActivity.startActivity(
                this,
                Session.getActiveSession()?.uid
            )
        }
    }

    private fun showVideoDownloadLoading() {
        // Loading panel for a video download, with no title or description text.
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
        // A single refresh 60 000 ms after creation; it is not rescheduled.
        mBinding.rvAigcTasks.postDelayed(delayTask, 60 * 1000)

    }

    private fun startRotateAnim(detailLocalPath: String?) {

        // Flips from the origin to the first result once per page. It runs only when no flip is in
        // progress, the result is not the origin and the flip has not happened yet.
        if (!firstAnimShowing && (detailLocalPath != originUri?.toString()) && needShowFirstAnim) {
            // Flows other than cartoon and sketch skip the flip and just mark it done.
            if (!isCartoonAi() && !isSketchAi()) {
                needShowFirstAnim = false
                return
            }
            firstAnimShowing = true
            if (mBinding.waitingGeneratingContainer.getVisibility() != View.VISIBLE) {
                mBinding.waitingGeneratingContainer.visibility = View.VISIBLE
            }
            if (originBitmap == null) {
                // The cartoon and sketch checks guarantee originUri is not null. The decode fits a
                // square of the screen width minus 32dp when loadPreview has not cached the
                // bitmap.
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
            // Camera distance of 16000 times the density (48000 at density 3) keeps the rotationY
            // flip from distorting near the screen edges.
            val distance = 16000
            val scale = resources.displayMetrics.density
            mBinding.imageView.cameraDistance = distance * scale
            mBinding.imageViewOrigin.cameraDistance = distance * scale
            animatorOut.setTarget(mBinding.imageViewOrigin)
            animatorIn.setTarget(mBinding.imageView)
            animatorOut.start()
            animatorIn.start()
            // The waiting indicator is hidden during the flip; rotateAnimEnd runs when the
            // outgoing animator ends or is cancelled.
            setWattingVisible(false)
            animatorOut.addListener(object :
                com.caldebex.fotorsdk.widget.utils.AnimationEndListener() {
                override fun onAnimationEnd(animation: Animator) {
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
        // Playing players are left alone. Idle prepares only, ended rewinds to 0 and plays, ready
        // plays, and buffering waits.
        mBinding.viewPlayer.player?.let {
            if (it.isPlaying)
                return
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
        // Negative indexes, such as indexOfLast finding nothing, are ignored. The index must be
        // inside creativeDetails.
        if (selectIndex < 0) return
        val index = detailAdapter.selectedPosition
        (detailAdapter).setSelectedPosition(selectIndex)
        // Redraws the old and new cells, then loads the new item into the preview and the info
        // rows.
        detailAdapter.notifyItemChanged(index)
        detailAdapter.notifyItemChanged(selectIndex)
        this.selectIndex = selectIndex
        updateView(this.creativeDetails[this.selectIndex].creativeDetail)
        updateStyle(this.creativeDetails[this.selectIndex].creativeDetail)
    }

    private fun updateBottomMenuEnable(detail: AiGeneratorCreativeDetail) {
        // Video results enable the tools only when the task succeeded and its file is on disk.
        if (detail.isVideoGenerator() || detail.isAiVideoRemove() || isVideoEnhancer()) {
            val exist = detail.isSuccess() && (AiVideoDownloader.instance.creativeVideoFile(detail)?.exists() ?: false)
            mBinding.bottomToolsView.updateEnable2(exist)
            mBinding.bottomToolsView.setPostStatus(detail.isPosted(), exist)
            if (detail.isFailure()) {
                mBinding.bottomToolsView.enableRemixAndDelete()
            }
        } else {
            // Image results need a loaded bitmap, no violation, and must not be the origin item.
            // Post status follows the same flag.
            val enable =
                (detail.pictureUrlBitmap != null && !detail.whetherViolations && detail.taskId != "origin")
            mBinding.bottomToolsView.setPostStatus(detail.isPosted(), enable)
            mBinding.bottomToolsView.updateEnable2(enable)
            // Failures still allow remix and delete, even though the other tools stay disabled.
            if (detail.isFailure()) {
                mBinding.bottomToolsView.enableRemixAndDelete()
            }
        }
    }


    private fun updatePreviewBitmapAndAnimation(
        detail: AiGeneratorCreativeDetail,
        bitmap: Bitmap?,
        detailLocalPath: String?
    ) {
        // Puts the bitmap in the preview and remembers it for the next fade.
        creativeIsSuccess(detail)
        mBinding.imageView.setImageBitmap(bitmap)
        lastBitmap = bitmap
        // For the origin item, isOriginPath is true, so isAigcCartoonResult stays false and the
        // compare button hides. Any other item may start the one-time flip.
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


    override fun createViewModel(): AiGeneratorToolViewModel {
        return ViewModelProvider(this).get(AiGeneratorToolViewModel::class.java)
    }

    private fun updateStyle(detail: AiGeneratorCreativeDetail) {
        // Only fotorAppCartoon submissions change the info rows per selection.
        if (submitBean?.customAppName != "fotorAppCartoon") return

        // The info panel is hidden, keeping its space, while index 0 is selected; with an origin
        // image that is the origin item.
        mergeWorkInfoBottomBinding.llBottomLayout.visibility =
            if (selectIndex == 0) View.INVISIBLE else View.VISIBLE

        if (mExpandList.isNotEmpty()) {
            for (item in mExpandList) {
                when (item.key) {
                    getString(R.string.ai_tools_text_style) -> {
                        item.value = detail.pictureTypeInfo?.title
                        item.icon = type?.imageUrl
                        mExpandAdapter?.notifyDataSetChanged()
                    }
                    // The similarity row takes the selected task's style strength if positive,
                    // otherwise a dash.
                    getString(R.string.ai_tools_text_image_similarity) -> {
                        item.value = detail.pictureTypeInfo?.userStrength
                            ?.takeIf { it > 0 }
                            ?.let { AiImgStrengthConvertUtils.INSTANCE.strengthToProgress(it).toString() }
                            ?: "-"
                        mExpandAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun addAIGCResultPageEvent(type: String, vipEntry: String?, failReason: String?, chooseCount: String?) {
        // Result event tagged with the same click location as addSaEvent.
        AnalyticsHub.reportAigcResult(type, analyticsClickLocation, vipEntry, failReason, chooseCount)
    }

    fun addSaEvent(buttonPosition: String) {
        AnalyticsHub.reportAiFaceResult(analyticsClickLocation, buttonPosition)
    }

    fun getQuickSpanString(aiGeneratorDetail: AiGeneratorCreativeDetail): SpannableString? {
        // Returns the accelerate label with an icon, or null when accelerating would not help.
        val waitTimeMin = getWaitTimeMins(aiGeneratorDetail)
        //等待时长换算为分钟,向上取整且至少为1
        val quickTimeMin = run {
            // Fast-channel wait in minutes, rounded up and at least 1; for example, 150000 ms
            // gives ceil(2.5) = 3.
            val temp =
                ceil(AiCreateCountHelper.getLazyInstance().getWaitingTime() / 60000.0f).toInt()
            if (temp <= 0) {
                return@run 1
            } else {
                return@run temp
            }
        }
        // A task waiting 3 minutes or less against that 3-minute fast wait gets null, while a
        // 5-minute task gets the label, unless it already uses vip.
        if (waitTimeMin <= quickTimeMin) {
            LogUtils.d("getQuickSpanString() called with: mContext =  waitTimeMin=$waitTimeMin quickTimeMin=$quickTimeMin")
            return null
        }
        if (aiGeneratorDetail.useChannel == "vip") {
            //vip channel
            LogUtils.d("${uHiSPLZpjGp.MYzqtF}$waitTimeMin quickTimeMin=$quickTimeMin 使用的是VIP 通道")
            return null
        }

        val drawable = getDrawable(R.drawable.ic_create_accelerate)
            ?.apply {
                setBounds(0, 0, 14f.dp(), 14f.dp())
            }
        val flashStr = getString(R.string.ai_accelerate_btn)
        val sb = "[img1] $flashStr "
        val spanStr = SpannableString(sb)

        // The [img1] token is replaced by a centred icon span over its six characters.
        val start = spanStr.indexOf("[img1]")
        if (start > -1) {
            drawable?.let {
                spanStr.setSpan(
                    CenterImageSpan(this, R.drawable.ic_create_accelerate),
                    start,
                    start + "[img1]".count(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        return spanStr
    }

    fun downloadEnablePost(): Boolean {
        // True only when the post button is enabled and visible and the selected work is img2img
        // or text-to-image; onWorkDownloaded relies on it.
        if (!(mBinding.bottomToolsView.binding.tvPost.isEnabled && mBinding.bottomToolsView.binding.tvPost.isVisible)) return false
        if (getSelectedAiCreativeDetail()?.isAiImg2Img() == true) {
            return true
        } else getSelectedAiCreativeDetail()?.isTextToImgType()?.let {
            if (it) {
                return true
            }
        }
        return false
    }

    override fun handleApiExp(apiException: ApiException) {
        // Codes 504 to 506 and 510 refresh credits and show the no-credits toast, and are reported
        // as other or fast_credits_exhausted. Any other code is reported as other and handled by
        // the base class.
        when (apiException.code) {
            "504", "505", "506" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                com.blankj.utilcode.util.ToastUtils.showShort(com.blankj.utilcode.util.StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                detailAcceleratedClickAnalytics(false, "other")
            }

            "510" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                com.blankj.utilcode.util.ToastUtils.showShort(com.blankj.utilcode.util.StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                detailAcceleratedClickAnalytics(false, "fast_credits_exhausted")
            }

            else -> {
                detailAcceleratedClickAnalytics(false, "other")
                super.handleApiExp(apiException)
            }
        }
    }


    fun initObserver() {

        // Must run after initView, because the observers use detailAdapter and the bindings.
        // onDestroy unregisters from EventBus.
        EventBus.getDefault().register(this)

        mViewModel?.creativeDetailObserver?.observe(this, Observer {

            try {
                Log.e(TAG, "initObserver: ${it}")
                // One updated detail. It replaces the matching item by task id and keeps the
                // cached bitmap unless the new data is flagged.
                it ?: return@Observer

                //替换数据,缓存图片
                creativeDetails.forEachIndexed { index, detailItem ->
                    if (!Objects.isNull(detailItem.creativeDetail?.taskId) && detailItem.creativeDetail?.taskId == it.taskId) {
                        if (!it.whetherViolations) {
                            it.pictureUrlBitmap = detailItem.creativeDetail?.pictureUrlBitmap
                        }
                        detailItem.creativeDetail = it
                        //生成成功
                        if (it.isSuccess()) {
                            AiGeneratorImg2ImgActivity.resultGenSuccess = true
                        }
                        detailAdapter.notifyItemChanged(index)
                    }
                }

                //当前页面的数据
                if (creativeDetails[selectIndex].creativeDetail?.taskId == it.taskId) {
                    mBinding.stateView.setViewState(0)
                    checkPageStatus(5)
                    updateView(it)
                    updateStyle(it)
                } else {
                    mBinding.stateView.setViewState(0)
                    if (it.isVideoGenerator()) {
                        loadVideoPreview(it)
                    } else {
                        loadPreview(it)
                    }
                }
                // Exceptions in this block are printed and dropped, so a bad update does not crash
                // the page.
                EventBus.getDefault().post(AiCreativeRefreshEvent(it))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        mViewModel?.reportLiveData?.observe(this, Observer {
            DialogShowUtils.showReportDoneDeleteDialog(this, it) {

                mViewModel?.delete(mutableListOf(creativeDetails[selectIndex].creativeDetail.taskId ?: ""))
            }
        })
        mViewModel?.aigcTasksLiveData?.observe(this, Observer {

            // The spinner stops even when the reply is null.
            mBinding.swipeRefreshLayout.isRefreshing = false

            if (it == null) {
                return@Observer
            }

            //替换数据
            creativeDetails.forEachIndexed { index, detailItem ->
                if (detailItem.creativeDetail?.taskId?.isNotEmpty() == true) {
                    it.forEach { i ->
                        if (detailItem.creativeDetail?.taskId == i?.taskId && i != null) {
                            if (!i.whetherViolations) {
                                i.pictureUrlBitmap = detailItem.creativeDetail?.pictureUrlBitmap
                            }
                            detailItem.creativeDetail = i
                            //生成成功
                            if (i.isSuccess()) {
                                AiGeneratorImg2ImgActivity.resultGenSuccess = true
                            }
                            detailAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }

            it.forEachIndexed { _, aiGeneratorCreativeDetail ->
                if (aiGeneratorCreativeDetail == null) return@forEachIndexed
                //当前页面的数据

                val currentTask = creativeDetails[selectIndex].creativeDetail

                // A video remove or enhancer result updates the view and ends the whole observer
                // at the first such item.
                if (aiGeneratorCreativeDetail.isAiVideoRemove() || aiGeneratorCreativeDetail.isVideoEnhancer()) {
                    updateView(aiGeneratorCreativeDetail)
                    return@Observer
                }

                // The selected task gets a full refresh only while its bitmap is not loaded yet;
                // otherwise results are just preloaded.
                if (currentTask?.taskId == aiGeneratorCreativeDetail.taskId && currentTask.pictureUrlBitmap == null) {
                    mBinding.stateView.setViewState(0)
                    checkPageStatus(5)
                    updateView(aiGeneratorCreativeDetail)
                    updateStyle(aiGeneratorCreativeDetail)
                } else {
                    if (aiGeneratorCreativeDetail.isVideoGenerator()) {
                        loadVideoPreview(aiGeneratorCreativeDetail)
                    } else {
                        loadPreview(aiGeneratorCreativeDetail)
                    }
                }
            }

        })
        // Counts successful unlocks over the page's life, sent as the count in the unlock event: 1
        // for the first, 2 for the second.
        var payTimes = 0
        // Each pair is (placeholder id, new task or null). Any non-empty reply first calls
        // vipChannelCoinSub1 and refreshes credits.
        mViewModel?.unlockSubmitObserver?.observe(this, Observer {
            dialog?.setMessage("")
            hideLoadingDialog()
            if (it.isEmpty()) return@Observer
            mViewModel?.vipChannelCoinSub1()
            mViewModel?.refreshAiCreateCountAndTime()

            it.forEach { pair ->
                detailAdapter.data.forEachIndexed p@{ index, item ->

                    if (pair.first != item.creativeDetail?.taskId) return@p

                    // A null new task means the unlock failed. The slot stays locked, is selected,
                    // and is reported with vip entry 2.
                    if (pair.second == null) {
                        addAIGCResultPageEvent("unlock", "2", "", "other")
                        item.locked = true
                        updateAdapterSlected(index)
                        return@p
                    }

                    // On success, the slot takes the new task id, wait time, channel and server
                    // time, is unlocked and selected, and a refresh event is posted.
                    item.locked = false
                    item.creativeDetail?.taskId = pair.second?.taskId ?: ""
                    item.creativeDetail?.waitTime = pair.second!!.waitTime
                    item.creativeDetail?.useChannel = pair.second!!.useChannel
                    item.creativeDetail?.serverTime = pair.second!!.serverTime

                    updateAdapterSlected(index)
                    payTimes += 1


                    addAIGCResultPageEvent("unlock", "1", "$payTimes", "")

                    EventBus.getDefault().post(AiCreativeRefreshEvent(item.creativeDetail))
                }
            }
        })
        mViewModel?.statusObserver?.observe(this, Observer {
            checkPageStatus(it)
        })
        mViewModel?.getDownloadResult()?.observe(this, Observer {


            if (it.isEmpty()) {
                com.blankj.utilcode.util.ToastUtils.showShort(
                    getString(R.string.gallery_download_failed)
                )
                return@Observer
            }
        })
        // Only the first returned task is applied to the loading text.
        mViewModel?.aiChangeToQuickChannel?.observe(this, Observer {
            if (it.isEmpty()) return@Observer
            //替换数据
            onQuickChannelChanged(it[0])
            detailAcceleratedClickAnalytics(true, "")
        })

        // After a video download, the first matching item's preview is reloaded and the observer
        // stops.
        mViewModel?.creativeVideoDownloadLiveData?.observe(this, Observer {
            creativeDetails.forEach { detailItem ->
                if (detailItem.creativeDetail?.taskId == it?.taskId) {
                    loadVideoPreview(detailItem.creativeDetail!!)
                    return@Observer
                }
            }
        })

        // A task update announced by MessageHelper reloads that task's detail, with loading shown
        // in video flows. Ids that are not on this page are ignored.
        MessageHelper.instanceHolder.latestTaskId.observe(this, Observer {

            val needLoading = isAiImage2Video() || isAiText2Video() || isVideoEnhancer() || isAiVideoRemove()

            creativeDetails.forEach { detailItem ->
                if (it != null && it == detailItem.creativeDetail?.taskId) {
                    mViewModel?.loadAiCreativeDetail(null, it, true, needLoading)
                }
            }
        })
        mViewModel?.getDeleteResult()?.observe(this, Observer {
            if (it == true) {
                try {
                    // Counts the real items (not origin, not locked). If at most one existed, the
                    // page closes instead of removing it.
                    val totalCount = detailAdapter.data.filterNot { it.isOrigin || it.locked }.size

                    val noMoreItem = totalCount <= 1
                    LogUtils.d(" deleteResult   ->  totalCount:$totalCount,noMoreItem:$noMoreItem")
                    if (noMoreItem) {
                        finish()
                        return@Observer
                    }

                    // Computed before removal. Example: origin, A, B, C, then the locked slots.
                    // Deleting C at index 3, the last real item, selects B at 2. Deleting A at 1
                    // selects B, which has moved into index 1.
                    val newLastIndex =
                        detailAdapter.data.indexOfLast { !it.isOrigin && !it.locked }
                    detailAdapter.remove(selectIndex)
                    if (selectIndex == newLastIndex) {
                        val newLastIndex =
                            detailAdapter.data.indexOfLast { !it.isOrigin && !it.locked }

                        LogUtils.d(TAG, "deleteResult() called selectIndex=$selectIndex newLastIndex=$newLastIndex")
                        updateAdapterSlected(newLastIndex)
                        return@Observer
                    }
                    var newIndex = selectIndex
                    // first unlocked item at or after the deleted position
                    run loop@{
                        detailAdapter.data.forEachIndexed { index, item ->
                            if (index < selectIndex) {
                                return@forEachIndexed
                            }
                            if (item.locked) return@forEachIndexed
                            newIndex = index
                            return@loop
                        }
                    }
                    LogUtils.d(TAG, "deleteResult() called selectIndex=$selectIndex newIndex=$newIndex")
                    updateAdapterSlected(newIndex)

                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e(TAG, " deleteResult--->initObserver() called e=$e")
                }

            }
        })
    }



    protected open fun initView() {
        // Fixed setup order: ad, bottom tools, title, click handlers, strip, info panel, preview
        // size, then the selected item. updateView needs the strip, and applyPreviewImageRatio
        // needs the info panel binding.
        mBinding.imageView.longPressCallback = this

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
            // A suffix is joined with a hyphen; for example, title X and suffix Y give X-Y.
            title = if (suffix.isNullOrEmpty()) title else (title + "-" + suffix)
            mBinding.titleText.text = title
            mBinding.titleText.apply {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                // Auto-sizes between 12sp and 16sp in 1sp steps, so long titles fit.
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

        // The toolbar's activity icon opens the FAQ page, as on the gallery preview.
        mBinding.activityView.setOnClickListener {
            onFaqClick(it)
        }
        mBinding.tvImg2VideoButton.setOnClickListener {
            onImg2VideoButtonClick(it)
        }
        mBinding.tvFaceMimicButton.setOnClickListener {
            onFaceMimicButtonClick(it)
        }
        // Cartoon results place the compare button 40dp from the bottom and 16dp from the right.
        if (isCartoonAi()) {
            mBinding.ivCompare.apply {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = 40f.dp()
                lp.rightMargin = 16f.dp()
                layoutParams = lp
            }
        }

        mBinding.backButton.setOnClickListener { onBackClick(it) }

        initRefreshLayout()

        // The red dot reflects the current value only and is not observed here.
        mBinding.hasNew.visibility = (if (MessageHelper.getInstanceHolder().aigcRedDot.value == true) View.VISIBLE else View.GONE)

        mBinding.flGallery.setOnClickListener { onGalleryClick(it) }
        mBinding.filterContainer.setOnClickListener { onEmptyClick(it) }
        mBinding.tvChangeToQuick.setOnClickListener { onQuickChangeClick(it) }
        mBinding.imageView.setOnClickListener { onImagePreviewClick(it) }

        initTaskRecyclerView()
        initOptionViews()
        setPreviewImageRatio()
        updateView(creativeDetails[selectIndex].creativeDetail)
        mBinding.tvUnlockTips.setContent(getString(R.string.sketch_creation_credits_desc))
        // The unlock tip is keyed per app name, with AiVideoRemove for the remover. Every marquee
        // loop callback sets the key false, so the tip does not come back on later pages.
        val showUnlockTipsKey = if (isAiVideoRemove()) "AiVideoRemove" else submitBean?.customAppName
        var showUnlockTips = (isAiFaceSwapType() || isAiBabyType() || isAiFaceDance() || isVideoEnhancer()).not() && MmkvStore.getInstance()
            .getBoolean(showUnlockTipsKey, true)
        mBinding.flUnlockTips.isVisible = showUnlockTips
        mBinding.tvUnlockTips.setOnMarqueeLoopListener(object :MyMarqueeView.OnMarqueeLoopListener{
            override fun onMarqueeLoopChanged(isRefresh: Boolean) {
                runOnUiThread {
                    mBinding.flUnlockTips.isVisible = isRefresh.not()
                    MmkvStore.getInstance().putBoolean(showUnlockTipsKey, false)
                }
            }
        })

        SplashLoader.getInstance().apply {
            // The styles may arrive on an IO thread; the button is restyled on the main thread.
            loadAigcShareButtonStyle {
                runOnUiThread { refreshShareButtonStyle(this@AiCreativeDetailV2Activity) }
            }
        }
        setCompareListener()
    }

    fun isFromDiscoverPublish() = positionExtraStr == "eventsPublish"

    open fun launchShareDialog(path: String, countIndex: Int, detail: AiGeneratorCreativeDetail?) {
        // Opens the image share sheet. Face-swap passes halloween2023 as the activity type, other
        // flows the detail's own type. A null detail opens nothing.
        if (detail != null) {
            ShareSheetDialog.launchCartoonAiImage(this,
                ShareFromSource.AI_RESULT.ordinal,
                detail.originalImageUrl ?: "",
                path,
                detail.createContent ?: "",
                detail.isTextToImgType(),
                detail.width, detail.height,
                aiType,
                if (isAiFaceSwapType()) "halloween2023" else detail.activityType
            )
        }
    }

    override fun longPressDown() {
        // Long press compares only when the compare button is showing.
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
    fun onChangeToQuickChannelSucceedEvent(event: ChangeToQuickChannelSucceedEvent) {
        // Every matching task is marked vip. Only for the selected task are the loading text and
        // its cell refreshed.
        event.tasks().forEach { resp ->
            creativeDetails.forEachIndexed { index, aigcDetailItem ->
                if (aigcDetailItem.creativeDetail.taskId == resp.taskId) {
                    if (creativeDetails[selectIndex].creativeDetail.taskId == resp.taskId ){
                        onQuickChannelChanged(resp)
                        detailAdapter.notifyItemChanged(index)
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
        // The local copy is forced to one picture on the vip channel; unlock later sends this
        // bean.
        submitBean?.apply { pictureNums = 1 }
        submitBean?.apply { useChannel = "vip" }
        ratio = intent.getParcelableExtra("ai_submit_ratio")
        type = intent.getParcelableExtra("ai_submit_type")
        originUri = intent.getParcelableExtra("ai_origin_path")
        creativeTaskIds = intent.getParcelableArrayListExtra("ai_task_id_key")
        submitBean?.apply { labelList = intent.getParcelableArrayListExtra("ai_submit_theme_tag") }
        mFrom = intent.getStringExtra("FROM")
        handlerInvite()
        positionExtraStr = intent.getStringExtra("position")
        challengeId = intent.getStringExtra("challengeId")
        mLocation = intent.getStringExtra("sketch_location")

        if (!isFromDiscoverPublish()) {
            NotificationHelper.INSTANCE.showNotificationPrompt(this, 1)
        }
        AiCreateCountHelper.getLazyInstance().fetchAiCreateCount()

        LogUtils.e(TAG, "submitBean = ${GsonUtils.toJson(submitBean)} originUri = $originUri")

        // With an origin image, the origin item goes first and selectIndex becomes 1, so the first
        // task starts selected.
        if (isShowOriginPreview()) {
            val origin = AiGeneratorCreativeDetail().apply {
                taskId = "origin"
                status = 1
                pictureRatioInfo = ratio
                pictureUrl = originUri?.toString()
            }
            creativeDetails.add(AigcDetailItem(origin, originPath = originUri?.toString()))
            selectIndex = 1
        }
        // One status-0 item per submitted task, in the order given.
        creativeTaskIds?.forEachIndexed { _, it ->
            val item = AiGeneratorCreativeDetail().apply {
                taskId = it.taskId ?: ""
                useChannel = it.useChannel
                waitTime = it.waitTime
                serverTime = it.serverTime
                pictureRatioInfo = ratio
                pictureTypeInfo = type
                status = 0
            }
            val creativeDetailItem: AigcDetailItem = if (isShowOriginPreview()) {
                AigcDetailItem(item, originPath = originUri?.toString())
            } else {
                AigcDetailItem(item)
            }
            creativeDetails.add(creativeDetailItem)
        }

        // The four locked slots are added only for the image flows. Example: origin plus two
        // cartoon tasks gives origin, t1, t2, -1, -2, -3, -4.
        if (!isAiFaceSwapType() && !isAiBabyType() && !isAiFaceDance() && !isAiImage2Video() && !isAiText2Video() && !isAiVideoRemove() && !isVideoEnhancer()) {
            addLockedItem()
        }

        // initView and initObserver run only after creativeDetails is built, because both read
        // creativeDetails[selectIndex].
        initView()
        initObserver()
        SubscribeManager.getInstance().addStateListener(this)
        analyticsEnter()
        showProPrivilegeViewDelay()
        mViewModel?.setLocation(mLocation)
        // Schedules the one-minute refresh; onDestroy cancels it.
        startDelayRefreshTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        SubscribeManager.getInstance().removeStateListener(this)
        releaseVideo()
        mBinding.tvUnlockTips.stopScroll()
        // Removes the pending refresh so it cannot touch the views after destruction.
        delayTask?.let { mBinding.rvAigcTasks.removeCallbacks(it) }
    }

    override fun onPause() {
        super.onPause()
        // Releasing on finish frees the player early; otherwise onStop only pauses it.
        if (isFinishing) {
            releaseVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        checkHideAdView()
    }

    fun onShareClick(detail: AiGeneratorCreativeDetail?) {
        var path = detail?.pictureUrl ?: nWYE.WigUAviDEaeccrr
        // A flagged work is shared with the path -2021.
        if(detail?.whetherViolations == true){
            path = "-2021"
        }
        addSaEvent("share")
        // Video results open the video share screen with the local file, pausing playback first.
        // Without a local file nothing happens. Only generated videos pass their original video
        // URL as the image.
        if (detail?.isVideoGenerator() == true || detail?.isAiVideoRemove() == true || detail?.isVideoEnhancer() == true) {
            detail.localVideoPath.takeIf {
                !it.isNullOrEmpty()
            }?.let {
                pauseVideo()
                var imgUrl: String? = null
                if (!detail.isAiVideoRemove() && !detail.isVideoEnhancer()) {
                    imgUrl = detail.originalVideoUrl
                }
                VideoShareActivity.start(
                    this, VideoShareLaunchParams(
                        detail.localVideoPath!!, imgUrl,
                        ShareFromSource.AI_RESULT, detail.getVideoShareAiType().ordinal
                    )
                )
            }
        } else {
            launchShareDialog(path, shareFrom, detail)
        }
    }

    override fun onSingleTapConfirmed() {
        onImageClick(getSelectedAiCreativeDetail())
    }

    override fun onStop() {
        super.onStop()
        pauseVideo()
    }

    /**
     * A subscription change refreshes the credits and may hide the banner.
     */
    override fun onSubscribeStateChanged() {
        mViewModel?.refreshAiCreateCountAndTime()
        checkHideAdView()
    }

    @Subscriber
    fun onWorkDownloaded(event: WorkDownloadedEvent) {
        val tvPostBtn = mBinding.bottomToolsView.binding.tvPost
        // The download-success dialog offers posting (it runs the post button's click) only when
        // posting is allowed after a download.
        if (downloadEnablePost()) {
            WorkUtils.showDownloadSuccessDialog(
                this, event.work(),
                PerformPostClick(tvPostBtn)
            )
        }
    }

    @Subscriber
    fun onPlayerMuteEvent(event: PlayerMuteEvent) {
        if (AdVideoDispatcher.instance.isMuted()) {
            mBinding.viewPlayer.player?.volume = 1f
        } else {
            mBinding.viewPlayer.player?.volume = 0f
        }
    }


    @Subscriber
    fun onWorkPublishedEvent(worksRewardInfo: WorksRewardInfo) {
        // Marks the published work as posted (postStatus 1) while iterating a copy of the list. It
        // then refreshes the selected tools and shows the reward tip.
        worksRewardInfo.item ?: return
        ArrayList(creativeDetails).forEach { aigcDetail ->
            if (aigcDetail.creativeDetail?.taskId == worksRewardInfo.item?.source_id) {
                aigcDetail.creativeDetail.postStatus = 1
            }
        }
        if (selectIndex >= 0 && selectIndex < creativeDetails.size) {
            val aigcDetailItem = creativeDetails[selectIndex]
            aigcDetailItem?.creativeDetail?.let {
                updateBottomMenuEnable(it)
            }
            showPublishSuccessTip()
        }

    }

    @Subscriber
    fun publishFail(sharePayload: SharePayload) {
        // A checked payload deletes the local work, using the message as its id. A loading payload
        // marks the matching task as posted and refreshes the tools.
        if (sharePayload.isChecked) {
            mViewModel?.deleteLocal(listOf(sharePayload.message!!))
        } else if (sharePayload.isLoading) {
            ArrayList(creativeDetails).forEach { aigcDetail ->
                if (aigcDetail.creativeDetail?.taskId == sharePayload.message) {
                    aigcDetail.creativeDetail.postStatus = 1
                }
            }
            if (selectIndex >= 0 && selectIndex < creativeDetails.size) {
                val aigcDetailItem = creativeDetails[selectIndex]
                aigcDetailItem?.creativeDetail?.let {
                    updateBottomMenuEnable(it)
                }
            }
        }

    }

    fun saveCloudImage(detail: AiGeneratorCreativeDetail?) {
        // Uploads only when the user's auto-clear setting is on. The id is remembered in
        // saveCloudIds, as an empty string for a null id.
        if (detail == null) return
        val info = SplashLoader.getInstance().userClearInfo
        if (info == null || !info.autoClearStatus) {
            return
        }
        mViewModel?.saveCloud(listOf(detail))
        saveCloudIds.add(detail.taskId ?: "")
    }

    fun showDeleteDialog() {
        val dialog = FotorAlertDialog.newInstance()
        val arguments = Bundle()
        arguments.putCharSequence(
            "MESSAGE", getText(
                R.string.aigc_delete_tips
            )
        )
        arguments.putCharSequence(
            "POSITIVE_BUTTON_TEXT",
            getText(R.string.aigc_delete_confirm)
        )
        arguments.putCharSequence(
            "NEGATIVE_BUTTON_TEXT",
            getText(R.string.aigc_delete_cancel)
        )
        dialog.setArguments(arguments)
        // Not cancellable. Only the positive button deletes the adapter's current item.
        dialog.setCancelable(false)
        dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
            override fun onNeutralClick(dialog: FotorAlertDialog) {

            }

            override fun onNegativeClick(dialog: FotorAlertDialog) {

            }

            override fun onPositiveClick(dialog: FotorAlertDialog) {
                val viewModel = mViewModel
                viewModel?.delete(
                    listOf(
                        detailAdapter.curItem?.creativeDetail?.taskId ?: ""
                    )
                )
            }
        })
        dialog.show(supportFragmentManager, "AccountChangePwdDlg")
    }

    @SuppressLint("SetTextI18n")
    fun showQueueStateView(aiGeneratorDetail: AiGeneratorCreativeDetail) {
        // Queue panel. The loading text gives the wait in minutes, with the one-minute text at 1
        // or less. The quick offer shows only for pro users on the free channel who wait longer
        // than that.
        mBinding.stateView.viewState = 0
        mBinding.tvFaceMimicButton.visibility = View.GONE
        mBinding.tvImg2VideoButton.visibility = View.GONE
        mBinding.viewPlayer.visibility = View.GONE
        mBinding.playerController.visibility = View.GONE
        mBinding.imageView.visibility = View.GONE
        mBinding.filterContainer.visibility = View.GONE

        mBinding.waitingGeneratingContainer.visibility = View.VISIBLE

        mBinding.tvChangeToQuick.text = getQuickSpanString(aiGeneratorDetail)

        val queueTimeLength = getWaitTimeMins(aiGeneratorDetail)
        var src = getString(R.string.aigc_loading_des)
        src = if (queueTimeLength <= 1) {
            mBinding.tvChangeToQuick.visibility = View.GONE
            mBinding.tvQuickTime.visibility = View.GONE
            src + getString(R.string.aigc_wait_time_one_min)
        } else {
            val quickChannel =
                SubscribeManager.getInstance().isProUser && aiGeneratorDetail.isFreeChannel()
            mBinding.tvChangeToQuick.visibility =
                if (quickChannel) View.VISIBLE else View.GONE
            mBinding.tvQuickTime.visibility =
                if (quickChannel) View.VISIBLE else View.GONE
            src + getString(R.string.aigc_loading_des_time, "" + queueTimeLength)
        }
        // Video flows add a tip line and never offer the quick channel.
        if (isAiImage2Video() || isAiText2Video() || isAiVideoRemove() || isVideoEnhancer()) {
            src += "\n" + getString(R.string.ai_video_generator_result_tips)
            mBinding.tvChangeToQuick.visibility = View.GONE
            mBinding.tvQuickTime.visibility = View.GONE
        }
        mBinding.loadingDes.text = src
        // A task past the queue shows the generating title, with no description and no offer.
        if (!aiGeneratorDetail.isQueue()) {
            mBinding.loadingTitle.text = getString(R.string.aigc_multi_generating)
            mBinding.loadingDes.visibility = View.GONE
            mBinding.tvChangeToQuick.visibility = View.GONE
            mBinding.tvQuickTime.visibility = View.GONE
        }
    }


    open fun updateView(aiGeneratorDetail: AiGeneratorCreativeDetail) {
        LogUtils.d(logTag, "updateView() called aiGeneratorDetail=$aiGeneratorDetail")
        // The image container is hidden first; only creativeIsSuccess or loadVideoPreview show it
        // again.
        mBinding.llImageContainer.visibility = View.INVISIBLE
        if (aiGeneratorDetail.isSuccess()) {
            if (aiGeneratorDetail.isVideoGenerator() || aiGeneratorDetail.isAiVideoRemove() || aiGeneratorDetail.isVideoEnhancer()) {
                loadVideoPreview(aiGeneratorDetail)
            } else {
                // While the image bitmap is missing, the queue panel stands in, except for the
                // origin item.
                if (aiGeneratorDetail.pictureUrlBitmap == null) {
                    //这里显示图片
                    loadPreview(aiGeneratorDetail)
                    if (!isOriginPath(aiGeneratorDetail.pictureUrl)) {
                        showQueueStateView(aiGeneratorDetail)
                    }
                    mBinding.tvImg2VideoButton.visibility = View.GONE
                    mBinding.tvFaceMimicButton.visibility = View.GONE
                    mBinding.ivCompare.visibility = View.GONE
                } else {
                    creativeIsSuccess(aiGeneratorDetail)
                    mBinding.imageView.setImageBitmap(aiGeneratorDetail.pictureUrlBitmap)
                    lastBitmap = aiGeneratorDetail.pictureUrlBitmap
                    // An image that is already cached is shown at once and may still trigger the
                    // one-time flip.
                    startRotateAnim(aiGeneratorDetail.pictureUrl)
                    detailAdapter.notifyItemChanged(selectIndex)
                }
            }
        } else if (aiGeneratorDetail.isQueueState()) {
            lastBitmap = null
            showQueueStateView(aiGeneratorDetail)
        } else if (aiGeneratorDetail.isWaiting) {
            lastBitmap = null
            creativeIsWaiting()
        } else if (aiGeneratorDetail.isFailure()) {
            lastBitmap = null
            genFailed(aiGeneratorDetail)
        }
        // estimated waiting time in whole minutes, rounded up
        val estimatedMin =
            Math.ceil((AiCreateCountHelper.getLazyInstance().getWaitingTime() / 60000f).toDouble()).toFloat().toInt()
        val preTimeStr = getString(R.string.quick_time_str_pref)
        val timeDes =
            if (estimatedMin <= 1) getString(R.string.aigc_wait_time_one_min) else getString(
                R.string.aigc_loading_des_time,
                "$estimatedMin"
            )
        mBinding.tvQuickTime.text = "$preTimeStr $timeDes"

        // Tools follow the task's state, and the style row follows the task's own style whenever
        // it has one.
        updateBottomMenuEnable(aiGeneratorDetail)
        mExpandList.forEachIndexed { index, item ->
            // a task made with no style of the server's (a video's original style) keeps the row's
            // style, as the row was made only for a style with a name
            val taskStyle = aiGeneratorDetail.pictureTypeInfo
            if (getString(R.string.ai_tools_text_style) == item?.key && taskStyle != null) {
                item.value = taskStyle.title
                item.icon = taskStyle.imageUrl
                mExpandAdapter?.notifyDataSetChanged()
            }
        }
    }
}
