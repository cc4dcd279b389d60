/*
 * Runs the screen where a user types a text prompt, picks a style and, in one of two modes, a
 * video quality and length, then spends credits to submit a text-to-video generation request.
 * onCreate binds the layout and then runs initView, initObserver and initData in that order, so
 * listeners and LiveData observers exist before the intent is read and data loads start. It also
 * registers session, subscription and event-bus listeners, which onDestroy removes. A create tap
 * flows through submitToGenerator, checkCreditsForGenerator, submitAiGenerator and
 * createAiGeneratorSubmitBean, and the view model's submitObserver result opens a detail screen.
 * Quality and time selections live in the view model and are mirrored by two adapters, while
 * soft-keyboard callbacks swap the prompt and negative-prompt sample panels in and out.
 */
package com.caldebex.fotor.aigc.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.caldebex.fotor.aigc.api.pojo.QualityOpt
import com.caldebex.fotor.aigc.api.pojo.TimeOpt
import com.caldebex.fotor.aigc.api.pojo.isValidVideoQuality
import com.caldebex.fotor.aigc.api.pojo.isValidVideoTime
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.viewmodel.AiText2VideoGeneratorViewModel
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.ad.OpenAdManager
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolChannel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.api.pojo.VideoGeneratorSubmitWrapper
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.dialog.InteractDialog
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.editor.feature.aifill.AiHistoryCache
import com.caldebex.fotorsdk.editor.feature.utils.BasePageAdapter
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.PopAdTestBHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.NormalTwoButtonDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiText2VideoGeneratorBinding
import com.tradplus.ads.AiGenerationAnalytics
import com.caldebex.fotor.aigc.view.SoftKeyboardListener
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.AiCreateCountRefreshEvent
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.util.Locale

/**
 * Builds on the shared generator base with its own view model. It is also the sample-replace
 * listener handed to sample fragments in showSampleView, the keyboard callback set in
 * initObserver, and the subscription listener added in onCreate.
 */
class AiText2VideoGeneratorActivity : CommonAiGenerateActivity<AiText2VideoGeneratorViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener, SoftKeyboardListener.SoftKeyboardCallback,
    SubscribeManager.StateListener {

    /**
     * Registered in onCreate and unregistered in onDestroy. Only change code 0 is handled; any
     * other code is ignored. The work is launched on the main dispatcher, so the count refresh and
     * view updates run on the UI thread whichever thread delivers the callback.
     */
    private val mReceiver: SessionChangedReceiver = object : SessionChangedReceiver() {
        override fun onSessionChanged(session: Session?, what: Int) {
            when (what) {
                0 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        onSessionChangedDelayed()
                    }
                }
            }
        }
    }

    /**
     * Set to true when updateSelectedType finds the launch style in a style list, and never set
     * back to false here. While it is false, a non-empty list that lacks the launch style shows
     * the retired-style toast.
     */
    private var handerDefault = false
    /**
     * Example prompts drawn by the random button while no sample panel is open. showSampleView
     * reuses this list for its example tab, so the panel opens on the same draw as the last random
     * pick.
     */
    private var firstExampledata: List<AiGeneratorToolRecommend>? = null
    private var sampleFragment: AiSampleAndHistoryFragment? = null
    private var aiNegativeInputFragment: AiNegativeInputFragment? = null
    private var negativeSampleFragment: AiSampleAndHistoryFragment? = null
    /**
     * Set by a touch on the main prompt and cleared in keyBoardHide. keyBoardShow reads it to
     * choose between the prompt sample panel and the negative sample panel.
     */
    private var inputDescSelect = false
    /**
     * Only ever compared with "free" for analytics: "free" reports "standard", and any other
     * value, including this initial one, reports "fast".
     */
    private var createChannel: String = "vip"
    private var fromOnceMore = false;
    private var launchFrom = "";
    private var positionExtraStr: String? = null
    private var workId = ""
    private var extraContent: String? = null
    private var extraType: AiGeneratorToolType? = null
    private var extraThemeList: ArrayList<AiGeneratorCreativeTag>? = null;
    private var extraRatio: AiGeneratorToolRatio? = null;
    private var extraChannel: AiGeneratorToolChannel? = null;
    private var selectedType: AiGeneratorToolType? = null;
    private var selectedRatio: AiGeneratorToolRatio? = null;
    /**
     * Taken from the intent and forwarded unchanged to whichever detail screen opens after a
     * submit. It becomes null when the extra is absent.
     */
    private var challengeId: String? = ""
    private var softKeyBoardListener: SoftKeyboardListener? = null
    private var historyList: List<AiGeneratorToolRecommend>? = null
    private var negativeHistoryList: List<AiGeneratorToolRecommend>? = null
    /**
     * Negative prompt from the launch intent, read only while the mode row switch is on. initData
     * copies a non-empty value into the negative field.
     */
    private var negative: String? = ""
    /**
     * Launch mode name. "standard" with the mode row visible selects mode 1; any other value, or a
     * hidden row, selects mode 2.
     */
    private var model: String? = ""
    /**
     * Trimmed negative prompt captured in submitToGenerator, and only while advanced options are
     * switched on. It is reset to "" at the start of every submit, and analySaEvent reports its
     * non-emptiness as advanced_switch.
     */
    private var inputNegativeDesc: String = ""

    private var mRatioAdapter: AiGeneratorToolRatioAdapter? = null

    var isLeave = false

    /**
     * Credit balance snapshot taken in onPause; it is 0 when no credit info has loaded.
     */
    var leavePageCoinCount = 0

    private var firstResume = false

    /**
     * Assigned in onCreate before any view setup. Callbacks that could arrive earlier check
     * isInitialized first, because reading an unset lateinit throws.
     */
    lateinit var mBinding: ActivityAiText2VideoGeneratorBinding

    /**
     * Handed to the negative input fragment each time showNegativeSampleView runs. When a sample
     * there changes the text, the text is copied into the negative field with the cursor at its
     * end, and the counter and clear button are refreshed.
     */
    private val negativeSampleListener: AiNegativeInputFragment.AiNegativeInputListener =
        object : AiNegativeInputFragment.AiNegativeInputListener {
            override fun onTextChanged(inputText: String?) {
                if (!this@AiText2VideoGeneratorActivity::mBinding.isInitialized) {
                    return
                }
                mBinding.inputNegativeDesc.setText(inputText)
                mBinding.inputNegativeDesc.setSelection(inputText?.length ?: 0)
                inputNegativeDescOnTextChanged(inputText)
            }
        }

    /**
     * Both adapters are given option lists from the view model. Selection changes go through the
     * view model and are then pushed to the list with notifyDataSetChanged.
     */
    private val qualityAdapter: VideoOptionAdapter<QualityOpt> by lazy { VideoOptionAdapter() }
    private val timeAdapter: VideoOptionAdapter<TimeOpt> by lazy { VideoOptionAdapter() }

    /**
     * Reports a generate click with a speed label derived from createChannel and the current
     * default generation count. The two trailing flags are always false here.
     */
    private fun aiGenerateClickAnalytics(reason: String) {
        AiGenerationAnalytics.trackCartoonGenerateClick(
            if (createChannel == "free") "standard" else "fast",
            defaultGenCount.toString(), reason,
            false, false
        )
    }

    /**
     * Builds the click-analytics map sent for every button. resource_id is added only for
     * "generating" with a null or empty fail reason, and then holds the selected style id or "".
     * For "generating", the non-standard mode also adds quality and duration codes. For example,
     * quality id 3 with 8 s gives quality_switch "2" and video_duration "1", quality 1 with 4 s
     * gives "1" and "0", and any other quality gives "0".
     */
    private fun analySaEvent(buttonPositon: String, failReason: String? = null) {
        val resourceId = if (buttonPositon == "generating" && failReason.isNullOrEmpty()) {
            selectedType?.id ?: ""
        } else null
        val params = mutableMapOf<String, Any>()
        params["button_position"] = buttonPositon
        // fail_reason is always present in the map, as "" when no reason is given.
        params["fail_reason"] = failReason ?: ""
        if (!failReason.isNullOrEmpty()) {
            params["fail_reason"] = failReason
        }
        if (buttonPositon == "generating") {
            params["advanced_switch"] = inputNegativeDesc.isNotEmpty()
            if (isStandardMode()) {
                params["mode_switch"] = "0"
            } else {
                params["mode_switch"] = "1"
                params["smart_fill"] = true
                params["quality_switch"] = if (mViewModel!!.getSelectedQualityId() == 3) {
                    "2"
                } else if (mViewModel!!.getSelectedQualityId() == 1) "1" else "0"
                params["video_duration"] = if (mViewModel!!.getSelectedTimeSec() == 8) "1" else "0"
            }
        }
        if (resourceId !== null) {
            params["resource_id"] = resourceId
        }

        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$click_up\$AI_Text_To_Video_project_Homepage",
            params
        )
    }

    /**
     * Mode 0 of the mode view is the standard mode. It selects the request builder, the credit
     * cost and the analytics mode_switch value.
     */
    private fun isStandardMode() = mBinding.aigcModeView.getMode() == 0

    /**
     * Runs after a session change: it re-fetches the generation count and time from the view
     * model, then refreshes the pro mark.
     */
    private fun onSessionChangedDelayed() {
        mViewModel?.refreshAiCreateCountAndTime()
        updateProMark()
    }

    /**
     * Last gate before a submit. A non-pro user with a pro-only style is sent to the subscribe
     * page first. Otherwise the balance (subScore, or 0 without credit info) is compared with the
     * cost for the current mode. For example, with a cost of 10, a balance of 10 submits and a
     * balance of 9 does not. On a shortage, the invite guide may take over; if it does not, pro
     * users get the credits page and others the subscribe page.
     */
    private fun checkCreditsForGenerator(text: String) {
        // Cleared before each attempt. The submit result later forwards this flag to the
        // multi-result detail screen.
        isMixChannel = false
        val mCreditsInfo = SplashLoader.instance.creditInfo
        val needConsume = mViewModel!!.getCreditsConsume(isStandardMode())
        val mCreditsRemain = mCreditsInfo?.subScore ?: 0
        if (!SubscribeManager.getInstance().isProUser && selectedType?.isPro == true) {
            launchSubscribeActivity("ai_text_to_video")
            return
        }
        if (mCreditsRemain >= needConsume) {
            submitAiGenerator(text)
        } else {
            analySaEvent("generating", "others")
            // A true result ends the flow here, so no credits or subscribe page opens on top of
            // what the helper showed.
            if (LoginOrBindGuideHelper.mInstance.checkShowInviteIndiaOrRussia(
                    _this,
                    "ai_generate",
                    false
                )
            ) {
                return
            }
            if (SubscribeManager.getInstance().isProUser) {
                CreditsActivity.launch(_this, false, "home_ai_img_to_video_credits")
            } else {
                launchSubscribeActivity("ai_text_to_video")
            }
        }
    }


    /**
     * Builds the shortage message from two localized strings. The first is the no-credits text
     * when the balance is exactly 0 or unknown, and the no-more-credits text otherwise. The
     * recharge text is appended and coloured. It runs from updateGenerateInfo whenever credit info
     * arrives, which replaces the placeholder text set in initView.
     */
    internal fun checkCreditsNotEnoughLayoutShow() {
        val mCreditsInfo = SplashLoader.instance.creditInfo
        val isRemainLayoutShow = (mCreditsInfo?.subScore ?: 0) == 0
        val arr1 =
            getString(if (isRemainLayoutShow) R.string.ai_tools_text_no_credits else R.string.ai_tools_text_no_more_credits)
        val arr2 = getString(R.string.ai_tools_text_recharge)
        val textView = mBinding.bottomLayout.creditNotEnoughText
        val text = arr1 + arr2
        val spanText = SpannableString(text)
        // The colour span covers the appended recharge text, found by its first index in the
        // combined string; it is skipped when indexOf returns -1.
        val indexOfUpdate = text.indexOf(arr2)
        if (indexOfUpdate > -1) {
            spanText.setSpan(
                ForegroundColorSpan(getColor(R.color.fotor_blue)),
                indexOfUpdate, indexOfUpdate + arr2.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        textView.text = spanText
    }

    /**
     * Triggered once the view model reports that tool data has loaded. It opens the subscribe page
     * on entry only when the remote switch is on, the user is not pro, and
     * PopAdTestBHelper.isShowSubscribe(6) returns true.
     */
    private fun checkFullAd() {
        if (RemoteConfigManager.getInstance().isToolOpenSubscribeEnabled()
            && !SubscribeManager.getInstance().isProUser
            && PopAdTestBHelper.isShowSubscribe(6)
        ) {
            launchSubscribePage("", "ai_text_to_video_open")
        }
    }

    /**
     * Shows each cost reminder at most once, because its stored flag defaults to true and is
     * written false as the reminder appears. Quality id 3 is checked first, then quality 1
     * combined with 8 s. Returning true makes submitToGenerator stop for this tap; the next tap
     * passes because the flag is now false.
     */
    private fun checkGenerateRemind(): Boolean {
        //若开启了弹窗提示且质量选择了1080P，会弹出生成提醒
        if (MmkvStore.getInstance().getBoolean("TEXT2VIDEO_1080P_GENERATE_TIP", true)) {
            if (mViewModel!!.getSelectedQualityId() == 3) {
                MmkvStore.getInstance().putBoolean("TEXT2VIDEO_1080P_GENERATE_TIP", false)
                val interactKt = InteractDialog().setTitle(getString(R.string.my_task_work_dialog_title))
                    .setContent(getString(R.string.ai_img2video_generate_1080_credits_tip))
                    .setInactiveText(null)
                    .setActiveText(getString(R.string.fotor_got_it))
                interactKt.show0(supportFragmentManager, null)
                return true
            }
        }

        if (MmkvStore.getInstance().getBoolean("TEXT2VIDEO_720P_8S_GENERATE_TIP", true)) {
            if (mViewModel!!.getSelectedQualityId() == 1 && mViewModel!!.getSelectedTimeSec() == 8) {
                MmkvStore.getInstance().putBoolean("TEXT2VIDEO_720P_8S_GENERATE_TIP", false)
                val interactKt = InteractDialog().setTitle(getString(R.string.my_task_work_dialog_title))
                    .setContent(getString(R.string.ai_img2video_generate_720p8s_credits_tip))
                    .setInactiveText(null)
                    .setActiveText(getString(R.string.fotor_got_it))
                interactKt.show0(supportFragmentManager, null)
                return true
            }
        }
        return false
    }

    /**
     * Points the tips overlay at the negative prompt field. initNegativeViews calls it 500 ms
     * after the advanced group is made visible.
     */
    private fun checkShowTipGuide() {
        val views: List<View> = listOf(mBinding.inputNegativeDesc)
        mBinding.tipsGuideView.setHasStatusBar(true)
        mBinding.tipsGuideView.showTipsView("ai_text2video".lowercase(Locale.getDefault()), listOf(views), false)
    }

    /**
     * Forces 4 s unless quality is 1 and the selected style is not hug/kiss. For example, quality
     * 3 gives 4 s, and quality 1 with a hug/kiss style also gives 4 s. Quality 1 with any other
     * style, or with no style, keeps the current time.
     */
    private fun correctVideoTime() {
        if (mViewModel!!.getSelectedQualityId() == 1 && selectedType?.hugOrKiss() != true) {
            return
        }
        // The time is stored first, so the enabled flags recomputed next reflect the forced 4 s.
        selectVideoTime(4)
        updateTimeOptsEnable()
    }

    companion object {
        const val TAG = "AiText2VideoGeneratorActivity"
        const val EXTRA_WORK_ID = "workId"
        const val EXTRA_FROM_ONCE_MORE = "from_once_more"
        const val LAUNCH_FROM = "launch_from"
        const val EXTRA_CONTENT = "content"
        const val EXTRA_BUNDLE = "bundle"
        const val EXTRA_TYPE = "type"
        const val EXTRA_THEME_LIST = "theme_list"
        const val EXTRA_RATIO = "ratio"
        const val EXTRA_CHANNEL = "channel"
        /**
         * Character limit checked on both trimmed prompts at submit. The counters turn red above
         * it: 1501 fails and 1500 passes.
         */
        const val DESC_MAX_LENGTH = 1500
        /**
         * Intent keys read back in handleIntent. getIntent writes the same literal strings rather
         * than these constants.
         */
        const val VIDEO_QUALITY = "videoQuality"
        const val VIDEO_TIME = "videoTime"

        /**
         * Builds the full launch intent. Plain values go in as top-level extras, while the
         * parcelable style, theme list, ratio and channel go in a nested bundle under
         * EXTRA_BUNDLE, which handleIntent unpacks. Quality defaults to 2 and time to 4, the same
         * fallbacks handleIntent applies when a value fails validation.
         */
        fun getIntent(
            context: Context?,
            content: String?,
            launchFrom: String,
            type: AiGeneratorToolType? = null,
            themeList: ArrayList<AiGeneratorCreativeTag>? = null,
            ratio: AiGeneratorToolRatio? = null,
            channel: AiGeneratorToolChannel? = null,
            workId: String? = "",
            position: String? = "",
            negative: String? = null,
            model: String? = null,
            videoQuality: Int = 2,
            videoTime: Int = 4,
            videoTemplateInfoId: String? = ""
        ): Intent {
            val intent = Intent(context, AiText2VideoGeneratorActivity::class.java)
            intent.putExtra(EXTRA_CONTENT, content)
            intent.putExtra(LAUNCH_FROM, launchFrom)
            intent.putExtra(EXTRA_WORK_ID, workId)
            intent.putExtra("position", position)
            intent.putExtra("negative", negative)
            intent.putExtra("model", model)
            intent.putExtra("videoQuality", videoQuality)
            intent.putExtra("videoTime", videoTime)
            intent.putExtra("videoTemplateInfoId", videoTemplateInfoId)
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_TYPE, type)
            bundle.putParcelableArrayList(EXTRA_THEME_LIST, themeList)
            bundle.putParcelable(EXTRA_RATIO, ratio)
            bundle.putParcelable(EXTRA_CHANNEL, channel)
            intent.putExtra(EXTRA_BUNDLE, bundle)
            return intent
        }

        const val AI_TEXT_2_VIDEO = "ai_text_2_video"


        @JvmStatic
        fun launch(context: Context?, position: String) {
            val intent = Intent(
                context,
                AiText2VideoGeneratorActivity::class.java
            )
            intent.putExtra(LAUNCH_FROM, position)
            context?.startActivity(intent)
        }
    }

    /**
     * ViewModelProvider scopes the view model to this activity, so the same instance survives
     * configuration changes.
     */
    override fun createViewModel(): AiText2VideoGeneratorViewModel {
        return ViewModelProvider(this).get(AiText2VideoGeneratorViewModel::class.java)
    }

    override fun getInterceptView(): View {
        return mBinding.flIntercept
    }

    override fun getStyleLabelRecyclerView(): RecyclerView {
        return mBinding.rvStyleLabels
    }

    override fun getStyleRecyclerView(): RecyclerView {
        return mBinding.imageTypeRecycleView
    }

    override fun isText2Img(): Boolean {
        return true
    }

    /**
     * After the base handling, marks this style's new flag as read for this tool and lets the view
     * model refresh the new flags on its style list.
     */
    override fun handleNewItem(item: AiGeneratorToolType) {
        super.handleNewItem(item)
        NewMaterialsManager.markMaterialRead(ToolsItemType.ai_text_to_video, item.id)
        mViewModel?.updateStylesNewRead()
    }

    /**
     * Standard mode sends the prompt, the negative prompt and the style id. The other mode sends
     * the prompt, style id, quality id and seconds, with no negative prompt. A null prompt and a
     * missing style both become "".
     */
    private fun createAiGeneratorSubmitBean(prompt: String?): VideoGeneratorSubmitWrapper {
        //若用户开启高级选项，传negativePrompt，否则传""
        val negativePrompt = if (mBinding.switchAdvancedOptions.isChecked) {
            // A switched-on but blank negative field collapses to "" after trimming, the same as a
            // switched-off one.
            mBinding.inputNegativeDesc.text?.toString()?.trim()?.takeIf { it.isNotEmpty() } ?: ""
        } else ""
        if (isStandardMode()) {
            return VideoGeneratorSubmitWrapper.buildTextToVideoRequest(
                prompt ?: "",
                negativePrompt,
                selectedType?.id ?: ""
            )
        }
        return VideoGeneratorSubmitWrapper.buildTextToVideoRequestV2(
            prompt ?: "",
            selectedType?.id ?: "",
            mViewModel!!.getSelectedQualityId(),
            mViewModel!!.getSelectedTimeSec()
        )
    }

    /**
     * Returns -1 for a null adapter or empty data. Otherwise it returns the index of the first
     * selected item, or 0 when none is selected; for example, [a, b*, c*] gives 1.
     */
    private fun findTypePosition(adapter: AiGeneratorToolTypeAdapter?): Int {
        if (adapter?.data?.isEmpty() != false) {
            return -1
        }
        var isSelectedIndex = 0
        val count = adapter.data.size
        for (i in 0 until count) {
            if (adapter.data[i]?.isSelected == true) {
                isSelectedIndex = i
                break
            }
        }
        return isSelectedIndex
    }


    /**
     * launchFrom is reported raw to AiGenerationAnalytics.trackGeneratorEnter first and then
     * normalized. Any value outside the five listed, including "", becomes "scheme". The style
     * comes from the bundle, falls back to an empty type for once-more launches, and is then
     * overridden by a top-level EXTRA_TYPE extra if one exists. The negative prompt is read only
     * while the mode row is enabled.
     */
    private fun handleIntent(it: Intent) {
        extraContent = it.getStringExtra(EXTRA_CONTENT)
        val bundle = it.getBundleExtra(EXTRA_BUNDLE)
        fromOnceMore = it.getBooleanExtra(EXTRA_FROM_ONCE_MORE, false)
        launchFrom = it.getStringExtra(LAUNCH_FROM) ?: ""
        positionExtraStr = it.getStringExtra("position")
        // Absent extra leaves challengeId null, replacing its "" initial value.
        challengeId = it.getStringExtra("challengeId")
        if (shouldShowMode()) {
            negative = it.getStringExtra("negative")
        }
        model = it.getStringExtra("model")
        workId = it.getStringExtra(EXTRA_WORK_ID) ?: ""
        if (null != bundle) {
            extraType = bundle.getParcelable(EXTRA_TYPE)
            extraThemeList =
                bundle.getParcelableArrayList<AiGeneratorCreativeTag>(EXTRA_THEME_LIST)
            extraRatio = bundle.getParcelable(EXTRA_RATIO)
            extraChannel = bundle.getParcelable(EXTRA_CHANNEL)
        }

        // A once-more launch whose bundle carried no style id gets the view model's empty type, so
        // the style matching below still has a type to compare.
        if (extraType?.id == null && fromOnceMore) {
            extraType = mViewModel?.emptyType(true)
        }

        AiGenerationAnalytics.trackGeneratorEnter(launchFrom, "ai_generator")
        if (launchFrom != "evolve"
            && launchFrom != "once_more"
            && launchFrom != "album"
            && launchFrom != "shop_generate"
            && launchFrom != "gallery_ai_generate") {
            launchFrom = "scheme"
        }

        // A top-level EXTRA_TYPE extra wins over the bundled one; getIntent never writes it, so
        // only other callers can supply it.
        if (it.hasExtra(EXTRA_TYPE)) {
            extraType = it.getParcelableExtra(EXTRA_TYPE)
        }

        AnalyticsHub.dispatchEvent("fotor_mobile\$enter\$AI_Face_project_Homepage", mapOf(
            "feature_name" to "ai_text_to_video",
            "location" to launchFrom
        ))

        PreferenceUtils.markEditFeatureEntered()
        // Must follow the model read above, because the mode choice depends on it.
        updateModelSelected()
        // Values the validators reject fall back to the defaults: any invalid time becomes 4 s,
        // and any invalid quality becomes 2.
        val videoTime = it.getIntExtra(VIDEO_TIME, 4)
        val validTime = if (videoTime.isValidVideoTime()) videoTime else 4
        val quality = it.getIntExtra(VIDEO_QUALITY, 2)
        val validQuality =
            if (quality.isValidVideoQuality()) quality else 2
        // Time is applied before quality because selectVideoQuality runs correctVideoTime, which
        // can override it. For example, videoTime 8 with quality 2 ends at 4 s.
        selectVideoTime(validTime)
        selectVideoQuality(validQuality)
    }

    /**
     * Undoes showNegativeSampleView when the keyboard closes. It moves the cursor to the end of
     * the text, drops focus 50 ms later, returns the tab strip to the first tab and detaches the
     * listener.
     */
    private fun hiddenNegativeSampleView() {
        mBinding.flNegativeSampleView.visibility = View.GONE
        val text: Editable? = mBinding.inputNegativeDesc.text

        //保证选择落在文字末尾
        mBinding.inputNegativeDesc.setSelection(text?.length ?: 0)
        mBinding.inputNegativeDesc.postDelayed({
            mBinding.inputNegativeDesc.clearFocus()
        }, 50)
        mBinding.layoutInputNegativeSample.aiSampleTabLayout.currentTab = 0
        negativeSampleFragment?.listener = null
    }

    /**
     * Undoes showSampleView. It restores the mode row (still subject to the stored switch) and the
     * smart-prompt row, and drops sampleFragment. With the fragment gone, the random button reads
     * from firstExampledata again and the next panel builds fresh fragments.
     */
    private fun hiddenSampleView() {
        mBinding.aiSampleView.visibility = View.GONE
        mBinding.llMode.visibility = if (shouldShowMode()) View.VISIBLE else View.GONE
        mBinding.clSmartPrompt.visibility = View.VISIBLE
        mBinding.layoutInputSample.aiSampleTabLayout.currentTab = 0
        sampleFragment?.listener = null
        sampleFragment = null
    }

    /**
     * Runs after initView and initObserver, so the observers are already registered when the loads
     * below are started.
     */
    private fun initData() {
        handleIntent(intent)

        SplashLoader.instance.B(mViewModel?.throwableObserver, "text2Video")
        mViewModel?.loadToolData("text2Video");
        mViewModel?.loadHistoryFromDisk()
        // A null launch prompt leaves the field empty and the cursor untouched.
        setInputText(extraContent)
        if (!negative.isNullOrEmpty()) {
            // A launch negative prompt switches advanced options on unless the model is "plus";
            // the text is placed in the field either way.
            mBinding.switchAdvancedOptions.isChecked = model != "plus"
            mBinding.inputNegativeDesc.setText(negative)
        }
    }

    /**
     * The advanced switch shows or hides the options group. Switching it on also scrolls to the
     * bottom and shows the tip guide after 500 ms.
     */
    private fun initNegativeViews() {
        mBinding.switchAdvancedOptions.setOnCheckedChangeListener { _, isChecked ->
            mBinding.groupAdvancedOptions.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                scrollToBottom()
                mBinding.groupAdvancedOptions.postDelayed({ checkShowTipGuide() }, 500)
            }
        }

        // Text wraps instead of scrolling sideways, and the field may grow to any number of lines.
        mBinding.inputNegativeDesc.setHorizontallyScrolling(false)
        mBinding.inputNegativeDesc.maxLines = Int.MAX_VALUE

        mBinding.inputNegativeDesc.doOnTextChanged { text, _, _, _ ->
            LogUtils.e("mBinding.inputDesc.doOnTextChanged text ===== ", text)
            inputNegativeDescOnTextChanged(text)
        }

        mBinding.inputNegativeDesc.setOnEditorActionListener { _, actionId, _ ->
            LogUtils.e("setOnEditorActionListener actionId ===== ", actionId)
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput()
            }

            return@setOnEditorActionListener false
        }
        // While a finger is on the field, the parent is told not to intercept touches, so a drag
        // scrolls the text rather than the page. On ACTION_UP the parent may intercept again.
        // Returning false keeps the field's own touch handling.
        mBinding.inputNegativeDesc.setOnTouchListener { v, event ->
            if (v.id == R.id.inputNegativeDesc) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }
        mBinding.inputNegativeClearBtn.setOnClickListener {
            mBinding.inputNegativeDesc.text = null
        }
        // Seeds the counter and clear-button tint from negative before any text-change event.
        // During onCreate this runs before initData has read the intent.
        inputNegativeDescOnTextChanged(negative)
    }

    /**
     * Refreshes the negative counter and clear-button tint from the length of the text's string
     * form.
     */
    private fun inputNegativeDescOnTextChanged(text: CharSequence?) {
        val inputString = text.toString()
        val length = inputString.length
        updateNegativeTextLength(length)
        updateNegativeClearBtnEnable(length > 0)
    }


    /**
     * Sets up the keyboard listener and all observers tied to this activity's lifecycle. It ends
     * by showing the cost for the initial mode.
     */
    private fun initObserver() {
        softKeyBoardListener = SoftKeyboardListener(this).apply {
            setCallback(this@AiText2VideoGeneratorActivity)
        }
        mViewModel?.recommendTagList?.observe(this) {
            updatePictureType(it)
        }

        SplashLoader.instance.creditInfoLiveData.observe(this) {
            //resume 之后再取 subscore
            lifecycleScope.launchWhenResumed {
                initObserverResp(it)
            }
        }

        mViewModel?.loadHistoryObserver?.observe(this) {
            historyList = it
        }

        mViewModel?.loadNegativeHistoryObserver?.observe(this) {
            negativeHistoryList = it
        }

        mViewModel?.throwableObserver?.observe(this) {
            handleError(it)
        }
        mViewModel?.showLoadingDialog?.observe(this) {
            if (it) showLoadingDialog() else hideLoadingDialog()
        }
        // An empty result list shows the failure toast. One result opens the single-detail screen
        // through the view model. More than one opens the multi-result detail screen with the last
        // submitted request and the mix-channel flag.
        mViewModel?.submitObserver?.observe(this) {
            hideLoadingDialog()
            if (it.isEmpty()) {
                ToastUtils.showShort(R.string.aigc_home_failed_toast)
            } else {
                analySaEvent("generating", "none")
                if (it.size == 1) {
                    mViewModel?.goSignleDetail(
                        this@AiText2VideoGeneratorActivity,
                        it,
                        selectedType,
                        selectedRatio,
                        null,
                        launchFrom,
                        positionExtraStr,
                        challengeId,
                        "ai_text_2_video"
                    )

                } else {
                    hideLoadingDialog()
                    hideLoadingDialog()
                    AiCreativeDetailV2Activity.launch(
                        this,
                        it as ArrayList<AiGeneratorSubmitResp>,
                        mViewModel?.lastSubmitBean,
                        selectedType,
                        selectedRatio,
                        null,
                        launchFrom,
                        "ai_text_2_video",
                        isMixChannel,
                        positionExtraStr,
                        challengeId,
                    )
                }
            }
        }
        mViewModel?._loadDataFinishLiveData?.observe(this) {
            checkFullAd()
        }


        // Fetch failures show a one-button dialog whose OK closes the screen.
        mViewModel?.fetchError?.observe(this) {
            hideLoadingDialog()
            showNetErrorDialog()
        }

        updateCreateTips()
    }

    /**
     * Shows the balance, or "0" when unknown, then recomputes the cost text and the shortage
     * message.
     */
    private fun initObserverResp(it: CreditInfoResp?) {
        mBinding.titleBar.reditsCount.setText(it?.subScore?.toString() ?: "0")
        updateGenerateInfo()
    }

    /**
     * Taps that FastClickUtils.isFastClick(100) flags are ignored.
     */
    private fun initQuality() {
        mBinding.ivQualityFaq.setOnClickListener {
            if (FastClickUtils.isFastClick(100)) return@setOnClickListener
            showQualityFaqDialog()
            analySaEvent("definition_tooltip")
        }

        mBinding.rvQuality.apply {
            layoutManager = LinearLayoutManager(this@AiText2VideoGeneratorActivity, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = qualityAdapter
        }
        qualityAdapter.setNewData(mViewModel!!.getQualityOpts())
        // A tap passes the option's id to selectVideoQuality, which may also reset the time.
        qualityAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as QualityOpt
            selectVideoQuality(item.id)
        }
    }

    /**
     * Before the sample panel has been opened, example data is pulled once from the demo list and
     * cached in firstExampledata. A pick is drawn from the samples that differ from the current prompt.
     * The pick goes straight into the prompt when the panel is closed, or through the fragment
     * when it is open.
     */
    private fun initRandomView() {
        mBinding.ivRandom.setOnClickListener {
            startRandomLottie()
            if (sampleFragment == null) {
                // Runs on every tap while no sample panel is open, so firstExampledata is replaced
                // with a new draw each time, not just once.
                firstExampledata = mViewModel?.changeSampleData(
                    mViewModel?.aiGenerationDemoList!!.value!!,
                    true
                )
            }
            analySaEvent("surprise")
            val textList = sampleFragment?.textList ?: firstExampledata


            val currentText = mBinding.inputDesc.text.toString()
            // Samples equal to the current text are skipped so the pick actually changes the
            // prompt. When nothing remains (an empty list, or only the current text), item is null
            // and the tap only plays the animation and sends analytics.
            val item = textList?.filter { it?.content != currentText }
                ?.takeIf { it.isNotEmpty() }?.random()
            if (item != null) {
                if (sampleFragment == null) {
                    replaceInputDesc(item.content)
                } else {
                    sampleFragment?.selectSample(item)
                }
            }
        }
    }

    /**
     * Mirrors initQuality for durations: a tap passes the option's seconds to selectVideoTime.
     */
    private fun initTime() {
        mBinding.ivTimeFaq.setOnClickListener {
            if (FastClickUtils.isFastClick(100)) return@setOnClickListener
            showTimeFaqDialog()
            analySaEvent("duration_tooltip")
        }

        mBinding.rvTime.apply {
            layoutManager = LinearLayoutManager(this@AiText2VideoGeneratorActivity, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = timeAdapter
        }
        timeAdapter.setNewData(mViewModel!!.getTimeOpts())
        timeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as TimeOpt
            selectVideoTime(item.sec)
        }
    }

    /**
     * Wires every static listener on the page. onCreate calls it before observers and intent data,
     * so the mode starts from model's initial "" and handleIntent later re-applies it.
     */
    fun initView() {
        mBinding.bottomLayout.tvCreate.setText(R.string.aigc_generate_video_btn_text)
        // Writes false to this key every time the page opens.
        SPUtils.getInstance().put("key_show_new_ai_text_to_video", false);
        mBinding.titleBar.activityView.setOnClickListener {
            launchFaq()
            analySaEvent("faq")
        }
        // Back first closes the keyboard when it is showing; only a tap with no keyboard leaves
        // the page. Taps that FastClickUtils.safeClick rejects are ignored.
        mBinding.titleBar.backButton.setOnClickListener {
            if (FastClickUtils.safeClick()) {
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    hideSoftInput()
                } else {
                    onBackPressed()
                }
            }
        }

        // The intercept overlay's back button reuses the title-bar back logic by performing its
        // click.
        mBinding.ivInterceptBack.setOnClickListener {
            mBinding.titleBar.backButton.performClick()
        }

        undateClearBtnEnable(false)

        mBinding.bottomLayout.layoutPro.setOnClickListener {
            analySaEvent("fotor_pro")
            launchSubscribeActivity("ai_text_to_video")
        }

        mBinding.bottomLayout.joinBtn.setOnClickListener {
            analySaEvent("fotor_pro")
            launchSubscribeActivity("ai_text_to_video")
        }
        // Placeholder shortage text with the trailing recharge part coloured and underlined.
        // checkCreditsNotEnoughLayoutShow replaces it with localized strings once credit info
        // arrives.
        mBinding.bottomLayout.creditNotEnoughText.setText(
            SpannableString("Insufficient points, will use the low-speed channel to generate, " + "Please Recharge>>").apply {
                val indexOfUpdate =
                    this.toString().indexOf("Please Recharge>>")
                if (indexOfUpdate > -1) {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#2C7DFA")),
                        indexOfUpdate,
                        indexOfUpdate + "Please Recharge>>".length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        UnderlineSpan(),
                        indexOfUpdate,
                        indexOfUpdate + "Please Recharge>>".length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            })
        mBinding.bottomLayout.creditTipsLayout.setOnClickListener {
            CreditsActivity.launch(_this, false, "ai_text_to_video_recharge")
            analySaEvent("recharge")
        }
        mBinding.titleBar.creditCountLottie.setFailureListener { _ -> }

        // Limits the rolling counter's characters to digits, matching the balance strings set in
        // initObserverResp.
        mBinding.titleBar.reditsCount.addCharOrder("0123456789")

        mBinding.titleBar.llCredits.setOnClickListener {
            analySaEvent("my_credits")

            if (SubscribeManager.getInstance().isProUser) {
                CreditsActivity.launch(_this, false, "home_ai_text_to_video_credits")
            } else {
                launchSubscribeActivity("ai_text_to_video")
            }
        }

        // Signed-in users go to their own profile's gallery tab; anyone else gets the gallery
        // screen opened with "text".
        mBinding.titleBar.flGallery.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            analySaEvent("gallery")

            if (Session.isSessionOpend()) {
                PersonalActivity.startActivity(this, Session.getActiveSession().uid, "Gallery")
                return@setOnClickListener
            }
            AiGalleryActivity.launch(this, "text")
        }

        mBinding.bottomLayout.llImgCreate.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            // 输入长度检测
            submitToGenerator()
        }

        mBinding.inputDesc.setHorizontallyScrolling(false)
        mBinding.inputDesc.maxLines = Int.MAX_VALUE
        // Keeps the counter, the comparison text of the open example panel and the clear button in
        // step with the prompt. It also clears any error styling as soon as the user types.
        mBinding.inputDesc.doOnTextChanged { text, _, _, _ ->
            val inputString = text.toString()
            updateTextLength(inputString.length)
            sampleFragment?.inputText = inputString
            undateClearBtnEnable(inputString.isNotEmpty())
            setInputErrorStyle(false)
        }

        mBinding.inputDesc.setOnEditorActionListener { _, actionId, _ ->
            LogUtils.e("setOnEditorActionListener actionId ===== ", actionId)
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput()
            }

            return@setOnEditorActionListener false
        }
        // Marks that the main prompt was touched, so the keyboard opening next shows the prompt
        // sample panel. It then applies the same intercept handling as the negative field.
        mBinding.inputDesc.setOnTouchListener { v, event ->
            if (v.id == R.id.input_desc) {
                inputDescSelect = true
                v.parent.requestDisallowInterceptTouchEvent(true)
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }

        // Clearing the text also fires the text watcher above, which disables the clear button and
        // updates the panel's text.
        mBinding.inputClearBtn.setOnClickListener {
            mBinding.inputDesc.text = null
            updateTextLength(0)
        }

        initStyleRecyclerView()

        //消息中心未读消息数量
        val unReadData = MessageHelper.getInstance().notifyCountLive
        // The red dot shows only when there are unread messages and
        // MessageHelper.shouldShowAlert() is false.
        unReadData.observe(this) {
            mBinding.titleBar.hasNew.visibility =
                if (it && !MessageHelper.shouldShowAlert()) View.VISIBLE else View.GONE
        }

        initRandomView()
        initNegativeViews()

        // The generation-count row is hidden, and the create button gets a 20 dp top margin.
        mBinding.bottomLayout.llGeneratorNum.visibility = View.GONE
        mBinding.bottomLayout.llImgCreate.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = dp(20f)
            this.layoutParams = layoutParams
        }

        mBinding.ivModeFaq.setOnClickListener {
            showAiVideoModelGuideDialog()
            analySaEvent("mode_tooltip")
        }
        // Mode 0 applies the standard setup. Mode 1 applies the other setup, hides the new badge
        // and stores false under its key. The cost text is refreshed for any mode value.
        mBinding.aigcModeView.setOnModelChangedListener { mode ->
            if (isStandardMode()) {
                onAigcStandardModeSelected()
            } else {
                if (mBinding.aigcModeView.getMode() == 1) {
                    onAigcPlusModeSelected()
                    mBinding.aigcModeView.setNewBadgeVisible(false)
                    SPUtils.getInstance().put("ai_text2video_v2_new_show", false)
                }
            }
            updateCreateTips()
        }
        // Applies the mode for the current model value before the quality and time rows are
        // filled.
        updateModelSelected()
        initRandomView()
        initQuality()
        initTime()
    }

    /**
     * Reads the stored switch that controls the mode row. handleIntent also uses it to decide
     * whether to read the negative prompt.
     */
    private fun shouldShowMode(): Boolean {
        return MmkvStore.getInstance().getBoolean("ai_text_img_to_video_show_mode")
    }

    /**
     * Only "standard" with the row visible selects mode 1, and it shows the new badge according to
     * its stored flag. Every other case stores false for the badge and selects mode 2. For
     * example, "standard" with the row hidden still gives mode 2.
     */
    private fun updateModelSelected() {
        mBinding.llMode.visibility = if (shouldShowMode()) View.VISIBLE else View.GONE
        if (model == "standard") {
            if (mBinding.llMode.visibility == View.VISIBLE) {
                mBinding.aigcModeView.setNewBadgeVisible(SPUtils.getInstance().getBoolean("ai_text2video_v2_new_show", false))
                mBinding.aigcModeView.selectMode1()
                onAigcStandardModeSelected()
                return
            }
            else {
                SPUtils.getInstance().put("ai_text2video_v2_new_show", false)
                mBinding.aigcModeView.selectMode2()
                onAigcPlusModeSelected()
            }
        }
        else {
            SPUtils.getInstance().put("ai_text2video_v2_new_show", false)
            mBinding.aigcModeView.selectMode2()
            onAigcPlusModeSelected()
        }
    }

    /**
     * Shows the advanced label, restores the options group to match the switch, sets the standard
     * hint and hides the quality and time rows.
     */
    private fun onAigcStandardModeSelected() {
        mBinding.groupAdvancedLabel.visibility = View.VISIBLE
        mBinding.groupAdvancedOptions.visibility =
            if (mBinding.switchAdvancedOptions.isChecked) View.VISIBLE else View.GONE
        mBinding.inputDesc.setHint(R.string.ai_tools_text_input_hint)
        updateCreateTips()
        showVideoQuality(false)
        showVideoTime(false)
    }

    /**
     * Hides the advanced label and options, sets the other hint and shows the quality and time
     * rows. createAiGeneratorSubmitBean sends no negative prompt in this mode.
     */
    private fun onAigcPlusModeSelected() {
        mBinding.groupAdvancedOptions.visibility = View.GONE
        mBinding.groupAdvancedLabel.visibility = View.GONE
        mBinding.inputDesc.setHint(R.string.ai_tools_text_input_hint_m2)
        updateCreateTips()
        showVideoQuality(true)
        showVideoTime(true)
    }

    private fun showVideoQuality(show: Boolean) {
        mBinding.groupQuality.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showVideoTime(show: Boolean) {
        mBinding.groupTime.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Disabled means a semi-transparent tint with SRC_IN and enabled means a white tint. Only this
     * variant also toggles isEnabled; the negative one changes the tint alone.
     */
    private fun undateClearBtnEnable(enable: Boolean) {
        mBinding.inputClearBtn.isEnabled = enable
        if (!enable) {
            mBinding.inputClearBtn.setColorFilter(getColor(R.color.color_66ffffff), PorterDuff.Mode.SRC_IN)
        } else {
            mBinding.inputClearBtn.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white))
        }
    }

    private fun updateNegativeClearBtnEnable(enable: Boolean) {
        if (!enable) {
            mBinding.inputNegativeClearBtn.setColorFilter(getColor(R.color.color_66ffffff), PorterDuff.Mode.SRC_IN)
        } else {
            mBinding.inputNegativeClearBtn.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white))
        }
    }

    /**
     * 创建/生成 价格显示层
     */
    private fun updateCreateTips() {
        // Cost comes from the view model for the current mode. It is called after each quality,
        // time and mode change so the text keeps up with them.
        val creditsConsume = mViewModel!!.getCreditsConsume(isStandardMode())
        mBinding.bottomLayout.creditsResumeText.text =
            getString(R.string.aigc_generate_consumes_more, creditsConsume.toString())
    }

    /**
     * 返回监听
     */
    override fun onBackPressed() {
        // The back event is sent after super has handled the press.
        super.onBackPressed()
        analySaEvent("back")
    }

    /**
     * The binding must exist before initView. The init order matters because handleIntent, called
     * from initData, selects quality and time through adapters that initView has already attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAiText2VideoGeneratorBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initObserver()
        initData()
        SubscribeManager.getInstance().addStateListener(this)
        mReceiver.register(this)
        EventBus.getDefault().register(this)

        // Added once here and only shown later in showNegativeSampleView. It receives the same
        // view model, so it reads and writes the same history.
        aiNegativeInputFragment = AiNegativeInputFragment()
        //公用Fragment模块，需要把Viewmodel传过去
        aiNegativeInputFragment?.mViewModel = mViewModel
        supportFragmentManager.beginTransaction().add(
            R.id.flNegativeSampleView,
            aiNegativeInputFragment!!
        ).commit()

        FotorAdManager.getInstance().preloadAd(baseContext)

        RecentUseUtils.addUsedFun(ToolsItemType.ai_text_to_video)

        NewMaterialsManager.markMaterialTypeRead(ToolsItemType.ai_text_to_video)
    }

    /**
     * Removes the three listeners that onCreate registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        mReceiver.unRegister(this)
        SubscribeManager.getInstance().removeStateListener(this)
        EventBus.getDefault().unregister(this)
    }

    override fun onItemStyleClick(position: Int) {
    }

    /**
     * Handles a relaunch into the existing activity. It re-reads the extras and re-applies the
     * style selection to the already loaded list. The ratio is re-applied only for once-more
     * launches whose ratio list has loaded.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null == intent) return
        handleIntent(intent)
        updatePictureType(mViewModel?.recommendTagList?.value)
        if (!fromOnceMore) return
        if (mViewModel?.recommendRatioList?.value != null) {
            updatePictureRatio(mViewModel?.recommendRatioList?.value!!)
        }
    }

    override fun onPause() {
        super.onPause()
        isLeave = true
        leavePageCoinCount = SplashLoader.instance.creditInfo?.subScore ?: 0
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            firstResume = true
        } else {
            mViewModel?.refreshAiCreateCountAndTime()
        }
        // Every resume refreshes the generation count and time, then the pro mark.
        mViewModel?.refreshAiCreateCountAndTime()
        updateProMark()
    }

    /**
     * The count refresh runs 3 s after a subscription change. A style tap held back for pro
     * (pendingSubscribePro) is applied once the user is pro.
     */
    override fun onSubscribeStateChanged() {
        updateProMark()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(3000)
            mViewModel?.refreshAiCreateCountAndTime()
        }
        if (pendingSubscribePro && SubscribeManager.getInstance().isProUser) {
            selectItemStyle(pendingSubscribePosition)
        }
    }


    private fun updateProMark() {
    }

    /**
     * A picked sample replaces the prompt, with the cursor placed at its end.
     */
    override fun replaceBySample(sampleToolRecommend: AiGeneratorToolRecommend?) {
        setInputText(sampleToolRecommend?.content)
    }

    /**
     * Album launches always use 1, and other launches use the value given. It reads the raw intent
     * extra, not the normalized launchFrom, though "album" survives normalization either way.
     */
    override fun setDefaultGenNum(num: Int) {
        val from = intent.getStringExtra(LAUNCH_FROM) ?: ""
        mViewModel?.setDefaultGenNum(
            if (from == "album")
                1 else num
        )
    }

    /**
     * Recomputes the cost text and the shortage message; initObserverResp calls it on every credit
     * update.
     */
    override fun updateGenerateInfo() {
        updateCreateTips()
        checkCreditsNotEnoughLayoutShow()
    }

    /**
     * Moves the selected flag from the old style to the new one and redraws every item. A null
     * style is ignored.
     */
    override fun updateSelectType(selectedType: AiGeneratorToolType?) {
        if (selectedType != null) {
            this.selectedType?.isSelected = false
            this.selectedType = selectedType
            selectedType.isSelected = true
            mTypeAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Posted so the scroll runs after the queued layout pass that includes newly shown views.
     */
    private fun scrollToBottom() {
        mBinding.scrollView.post { mBinding.scrollView.fullScroll(View.FOCUS_DOWN) }
    }

    private fun scrollToTop() {
        mBinding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * In error mode it vibrates for 100 ms, turns the hint red, swaps in the error border and
     * shakes the input by ±5 dp. The shake runs three times at 150 ms each, since repeatCount 2
     * adds two runs to the first. Non-error mode restores the grey hint and the normal border.
     */
    private fun setInputErrorStyle(isError: Boolean) {
        if (isError) {
            VibrateUtils.vibrate(100)
        }
        mBinding.inputDesc.setHintTextColor(Color.parseColor(if (isError) "#FFFF4460" else "#666666"))
        if (isError) {
            val translateAnim = ObjectAnimator.ofFloat(
                mBinding.inputLayout,
                View.TRANSLATION_X,
                -dp(5).toFloat(),
                dp(5).toFloat(),
                0f
            )
            translateAnim.duration = 150
            translateAnim.repeatCount = 2
            translateAnim.start()
        }
        mBinding.inputLayout.setBackgroundResource(if (isError) R.drawable.bg_aigc_input_bord_error else R.drawable.bg_aigc_input_bord)

    }

    /**
     * Shows the loading dialog, saves the raw field text (and a non-empty negative field) to
     * history, then submits the trimmed prompt with the style id. The result arrives through
     * submitObserver.
     */
    private fun submitAiGenerator(inputText: String) {
        showLoadingDialog()
        historyList = mViewModel?.addAiHistory(
            historyList!!,
            mBinding.inputDesc.text.toString()
        )
        if (mBinding.inputNegativeDesc.text?.isNotEmpty() == true) {
            negativeHistoryList = mViewModel?.addNegativeHistory(
                negativeHistoryList!!.toMutableList(), mBinding.inputNegativeDesc.text.toString()
            )
        }

        val params = createAiGeneratorSubmitBean(inputText)
        mViewModel?.submitAiVideoGeneratorV2(params, selectedType?.id)
    }

    /**
     * Checks run in order. A reminder dialog ends this tap. Then the keyboard is hidden and an ad
     * load starts. Then an empty trimmed prompt gets the error style, and a prompt over 1500
     * characters gets a toast. With advanced options on, an over-long negative prompt also gets a
     * toast. Only after all checks pass do credits get checked.
     */
    private fun submitToGenerator() {
        if (checkGenerateRemind()) {
            return
        }
        hideSoftInput()
        OpenAdManager.getInstance().loadAd2(applicationContext)
        // Reset on every tap so analytics never reports the negative prompt from an earlier
        // attempt.
        inputNegativeDesc = ""
        val inputText = mBinding.inputDesc.text?.toString()?.trim()
        if (inputText?.isNotEmpty() != true) {
            setInputErrorStyle(true)
            aiGenerateClickAnalytics("error_no_prompt")
            analySaEvent("generating", "others")
            return
        }
        if (inputText.length > DESC_MAX_LENGTH) {
            ToastUtils.showShort(getString(R.string.ai_tools_text_input_long_toast))
            aiGenerateClickAnalytics("error_prompt_extra_long")
            analySaEvent("generating", "others")
            return
        }
        if (mBinding.switchAdvancedOptions.isChecked) {
            inputNegativeDesc = mBinding.inputNegativeDesc.text?.toString()?.trim() ?: ""
            if (inputNegativeDesc.length > DESC_MAX_LENGTH) {
                ToastUtils.showShort(getString(R.string.ai_tools_text_input_long_toast))
                aiGenerateClickAnalytics("error_prompt_extra_long")
                analySaEvent("generating", "others")
                return
            }
        }
        checkCreditsForGenerator(inputText)
    }

    /**
     * 504, 505 and 506 refresh the counts and show the no-credits toast, as 510 does, but report a
     * different analytics reason. 603 puts the server message into the sensitive-content format
     * string, and 10087 shows a fixed sensitive toast. Any other code goes to the base handler.
     */
    override fun handleApiExp(e: ApiException) {
        when (e.code) {
            "504", "505", "506" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                analySaEvent("generating", "others")
            }

            "510" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                analySaEvent("generating", "fast_credits_exhausted")
            }

            "603" -> {
                val contentFormat =
                    getString(R.string.ai_tools_text_input_sensitive_toast)
                ToastUtils.showLong(String.format(contentFormat, e.message))
                analySaEvent("generating", "others")
            }
            "10087" -> {
                ToastUtils.showLong(getString(R.string.ai_text2video_has_sensitive_toast))
                analySaEvent("generating", "others")
            }

            else -> {
                super.handleApiExp(e)
                analySaEvent("generating", "others")
            }
        }
    }

    /**
     * The create button is hidden while the keyboard is up. inputDescSelect picks the panel, so a
     * keyboard not opened by touching the main prompt opens the negative panel.
     */
    override fun keyBoardShow(height: Int) {
        LogUtils.e(TAG, "keyBoardShow")
        mBinding.bottomLayout.llImgCreate.visibility = View.GONE
        if (inputDescSelect) {
            showSampleView()
        } else {
            showNegativeSampleView()
        }
    }

    /**
     * Closes whichever panel is visible, clears the touch flag and shows the create button again
     * after 50 ms on the main dispatcher.
     */
    override fun keyBoardHide(height: Int) {
        LogUtils.e(TAG, "keyBoardHide")
        if (mBinding.aiSampleView.visibility == View.VISIBLE) {
            hiddenSampleView()
        } else {
            hiddenNegativeSampleView()
        }

        inputDescSelect = false
        this@AiText2VideoGeneratorActivity.lifecycleScope.launch(Dispatchers.Main) {
            delay(50)
            mBinding.bottomLayout.llImgCreate.visibility = View.VISIBLE
        }
    }

    /**
     * Skips only when there is no history and the demo list has loaded empty; a null demo list
     * does not skip. It then hides the mode and smart-prompt rows and builds up to two tabs.
     */
    private fun showSampleView() {
        if (historyList.isNullOrEmpty() && mViewModel?.aiGenerationDemoList?.value?.isEmpty() == true
        ) {
            return
        }
        scrollToTop()
        mBinding.llMode.visibility = View.GONE
        mBinding.clSmartPrompt.visibility = View.GONE
        mBinding.aiSampleView.visibility = View.VISIBLE
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        // A history tab is added first when history exists, and in that case the example header
        // and change button are hidden.
        if (!historyList.isNullOrEmpty()) {
            titles.add(getString(R.string.ai_tools_text_input_history))
            val historyFragment = AiSampleAndHistoryFragment().apply {
                this.history = true
                this.textList = historyList?.toMutableList()
                this.inputText = mBinding.inputDesc.text.toString()
                this.listener = this@AiText2VideoGeneratorActivity
                this.replaceCallback = Runnable { analySaEvent("prompt_history") }
            }
            fragments.add(historyFragment)

            //有历史记录,去掉样板范例
            mBinding.layoutInputSample.sampleDescContainerDesc.visibility = View.INVISIBLE
            mBinding.layoutInputSample.sampleChangeBtn.visibility = View.GONE
        }
        mBinding.layoutInputSample.sampleChangeBtn.setFailureListener { _ -> }
        // The example tab reuses firstExampledata when present, so it matches the last random
        // pick; otherwise it draws a new list.
        if (mViewModel?.aiGenerationDemoList != null  && !mViewModel?.aiGenerationDemoList?.value.isNullOrEmpty()) {
            titles.add(getString(R.string.ai_tools_text_input_example))
            sampleFragment = AiSampleAndHistoryFragment().apply {
                this.history = false
            }.apply {
                this.textList = (firstExampledata ?: mViewModel?.changeSampleData(
                    mViewModel?.aiGenerationDemoList!!.value!!, true
                ))?.toMutableList()
            }.apply {
                this.inputText = mBinding.inputDesc.text.toString()
                this.listener = this@AiText2VideoGeneratorActivity
                this.replaceCallback = Runnable { analySaEvent("prompt_example") }
            }
            fragments.add(sampleFragment!!)
        }
        // Keeping as many off-screen pages as there are tabs holds both fragments alive while the
        // user switches tabs.
        mBinding.layoutInputSample.aiSampleViewPager.offscreenPageLimit = titles.size
        val pagerAdapter = BasePageAdapter(supportFragmentManager, fragments, titles)
        mBinding.layoutInputSample.aiSampleViewPager.adapter = pagerAdapter
        mBinding.layoutInputSample.aiSampleViewPager.clearOnPageChangeListeners()
        mBinding.layoutInputSample.aiSampleTabLayout.apply {
            setBaseTextSize(14f)
            setSelectedScaleEnable(false)
            setViewPager(mBinding.layoutInputSample.aiSampleViewPager)
        }
        // With one tab, the indicator height is 0, so no indicator shows.
        if (titles.size == 1) {
            mBinding.layoutInputSample.aiSampleTabLayout.setIndicatorHeight(0f)
        } else {
            mBinding.layoutInputSample.aiSampleTabLayout.setIndicatorHeight(2f)
        }
        mBinding.layoutInputSample.aiSampleViewPager.currentItem = 0

        // Draws another example list from the demos (or from an empty list when none loaded) and
        // hands it to the example fragment.
        mBinding.layoutInputSample.sampleChangeBtn.setOnClickListener {
            mBinding.layoutInputSample.sampleChangeBtn.x
            val recommend = mViewModel?.changeSampleData(
                mViewModel?.aiGenerationDemoList?.value ?: emptyList()
            )
            sampleFragment?.updateTextList(recommend?.toMutableList())
        }

        mBinding.layoutInputSample.aiSampleViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // The change button shows only on the last tab, which is the example tab whenever that
            // tab exists.
            override fun onPageSelected(position: Int) {
                mBinding.layoutInputSample.sampleChangeBtn.visibility =
                    if (position == titles.size - 1) View.VISIBLE else View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * Uses the same skip rule as the prompt panel, but with negative history. The fragment added
     * in onCreate is shown and given the current text, history and listener before it rebuilds its
     * tabs.
     */
    private fun showNegativeSampleView() {
        if (negativeHistoryList.isNullOrEmpty() && mViewModel?.aiGenerationDemoList?.value?.isEmpty() == true) {
            return
        }

        mBinding.flNegativeSampleView.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .show(aiNegativeInputFragment!!)
            .commit()
        aiNegativeInputFragment?.inputText = mBinding.inputNegativeDesc.text.toString()
        aiNegativeInputFragment?.negativeHistoryList = negativeHistoryList
        aiNegativeInputFragment?.negativeSampleListener = negativeSampleListener
        aiNegativeInputFragment?.initTabAndFragment()
    }

    /**
     * Cursor moves to the end only for non-null text.
     */
    fun setInputText(text: String?) {
        mBinding.inputDesc.setText(text)
        text?.also {
            mBinding.inputDesc.setSelection(it.length)
        }

    }

    /**
     * Drops focus from both fields before hiding the keyboard, so neither field reopens it.
     */
    fun hideSoftInput() {
        mBinding.inputDesc.clearFocus()
        mBinding.inputNegativeDesc.clearFocus()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Only drops focus from both fields, leaving the keyboard itself alone.
     */
    override fun hideSoftInputed() {
        mBinding.inputDesc.clearFocus()
        mBinding.inputNegativeDesc.clearFocus()
    }

    private fun launchFaq() {
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("extra_title", getString(R.string.web_title_faq))
            putExtra("extra_web_url", WebUrls.getFaqUrl("ai_generate"))
        }
        startActivity(intent)
    }

    private fun launchSubscribeActivity(position: String) {
        launchSubscribePage("ai_text_to_video", position)
    }

    /**
     * The first style is marked selected by default, and updateSelectedType may then move the
     * selection to the launch style. After 100 ms, the list scrolls to the first selected item.
     */
    private fun updatePictureType(list: List<AiGeneratorToolType>?) {
        list ?: return
        var typeList: List<AiGeneratorToolType> = list

        if (typeList.isNotEmpty()) {
            typeList[0].isSelected = true
            typeList = ArrayList<AiGeneratorToolType>().apply { addAll(list) }.toList()
            selectedType = typeList[0]
        }
        updateSelectedType(typeList)
        if (!mTypeAdapter?.data.isNullOrEmpty()) {
            val selectedPosition = findTypePosition(mTypeAdapter)
            mBinding.imageTypeRecycleView.postDelayed({
                smoothScrollToMiddle(
                    mBinding.imageTypeRecycleView,
                    selectedPosition
                )
            }, 100)
        }
    }

    /**
     * Selects every ratio whose id matches the launch ratio, and falls back to the first ratio
     * when selectedRatio is still null. Because selectedRatio persists across calls, a later list
     * gets no default once one has been chosen.
     */
    private fun updatePictureRatio(list: List<AiGeneratorToolRatio>?) {
        list ?: return
        if (list.isNotEmpty()) {
            if (extraRatio != null) {
                for (ratio in list) {
                    if (ratio.id == extraRatio?.id) {
                        selectedRatio = ratio
                        ratio.isSelected = true
                    }
                }
            }
            if (selectedRatio == null) {
                selectedRatio = list[0].apply { isSelected = true }
            }
        }
        mRatioAdapter?.setNewData(list)

    }

    /**
     * Stops at the first style whose id matches the launch style. The retired-style toast appears
     * when a launch style is set, the list is non-empty and no match has ever been found.
     */
    private fun updateSelectedType(list: List<AiGeneratorToolType>) {
        if (extraType != null) {
            for (type in list) {
                if (extraType?.id != type.id) continue
                selectedType?.isSelected = false
                type.isSelected = true
                selectedType = type
                handerDefault = true
                break
            }
            if (!handerDefault
                && list.isNotEmpty()
            ) {
                ToastUtils.showShort(R.string.style_retired)
            }
        }
        mTypeAdapter?.setNewData(if (list.isEmpty()) listOf() else list)
    }

    private fun showQualityFaqDialog() {
        DialogShowUtils.showFaqDialog( this, getString(R.string.ai_text2video_quality_faq_tip1))
    }

    private fun showTimeFaqDialog() {
        DialogShowUtils.showFaqDialog(
            this,
            getString(R.string.ai_img2video_time_faq_tip1),
            getString(R.string.ai_img2video_time_faq_tip2)
        )
    }

    // 选择质量
    private fun selectVideoQuality(quality: Int) {
        mViewModel!!.selectQuality(quality)
        qualityAdapter.notifyDataSetChanged()
        correctVideoTime()
        updateTimeOptsEnable()
        updateCreateTips()
    }

    // 选择视频时长
    private fun selectVideoTime(sec: Int) {
        mViewModel!!.selectTime(sec)
        timeAdapter.notifyDataSetChanged()
        updateCreateTips()
    }


    // 计算后更新时长是否可用
    private fun updateTimeOptsEnable() {
        mViewModel!!.updateTimeOptsEnable()
        timeAdapter.notifyDataSetChanged()
    }

    // 计算后更新质量是否可用
    private fun updateQualityOptsEnable() {
        mViewModel!!.updateQualityOptsEnable()
        qualityAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the animation view and hides it again when the animation ends.
     */
    private fun startRandomLottie() {
        mBinding.lottieAnimRandom.setFailureListener { _ -> }

        mBinding.lottieAnimRandom.visibility = View.VISIBLE
        mBinding.lottieAnimRandom.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                mBinding.lottieAnimRandom.visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        mBinding.lottieAnimRandom.playAnimation()
    }

    /**
     * The counter turns red only above 1500 characters: 1501 is red and 1500 stays grey.
     */
    fun updateTextLength(length: Int) {
        mBinding.currentNumber.text = length.toString()
        if (length > DESC_MAX_LENGTH) {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_ff4343, null))
        } else {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_c8c8c8, null))
        }
    }

    private fun updateNegativeTextLength(length: Int) {
        mBinding.negativeNumber.text = length.toString()
        if (length > DESC_MAX_LENGTH) {
            mBinding.negativeNumber.setTextColor(resources.getColor(R.color.color_ff4343, null))
        } else {
            mBinding.negativeNumber.setTextColor(resources.getColor(R.color.color_c8c8c8, null))
        }
    }

    /**
     * True when the stored last tourist launch time falls on a day other than today.
     */
    private fun isFirstTouristAiToady(): Boolean {
        return !TimeUtils.isToday(AppPref.getLashTouristAILaunchTime(this))
    }

    /**
     * Non-empty text is replaced only after a confirm dialog, and only when isFirstTouristAiToady
     * is true; otherwise the text is replaced directly. Cancel keeps the current text. The replace
     * time is stored whenever the dialog shows.
     */
    private fun replaceInputDesc(inputDesc: String?) {
        val text = mBinding.inputDesc.text
        if (!text.isNullOrEmpty() && isFirstTouristAiToady()) {
            val dialog = NormalTwoButtonDialog.newInstance(
                "",
                getString(R.string.ai_tools_text_input_replace),
                getString(R.string.ai_tools_text_replace_confirm),
                getString(R.string.string_cancel)
            )
            dialog.setButtonClickListener(object : NormalTwoButtonDialog.ButtonClickListener {
                override fun onOkClick() {
                    setInputText(inputDesc)
                }

                override fun onCancelClick() {
                    //do nothing
                }
            })
            dialog.show(supportFragmentManager, "TAG_REPLACE")
            AiHistoryCache.setText2VideoSampleReplaceTime(System.currentTimeMillis())
        } else {
            setInputText(inputDesc)
        }
    }

    /**
     * Event-bus handler registered in onCreate. The count refresh is posted on the root view 3 s
     * later.
     */
    @Subscriber
    fun onAiCreateCountRefreshEvent(event: AiCreateCountRefreshEvent?) {
        mBinding.root.postDelayed({ mViewModel?.refreshAiCreateCountAndTime() }, 3000)
    }

    /**
     * 显示网络错误弹窗
     */
    private fun showNetErrorDialog() {
        // A dialog already showing under this tag makes the method return, so repeated fetch
        // errors don't stack dialogs.
        if (supportFragmentManager.findFragmentByTag("NetErrorDialog") != null) {
            return
        }
        val content = getString(R.string.response_error_code_1000)
        val okText = getString(R.string.dialog_ok)
        DialogShowUtils.showOneButtonDialog(
            this,
            "",
            content,
            okText,
            "NetErrorDialog",
            object : OneButtonDialog.OnClickListener {
                override fun onOkClick() {
                    finish()
                }

                override fun onCloseClick() {

                }
            }
        )
    }
}
