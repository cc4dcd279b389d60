package com.caldebex.fotor

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.fotor.api.pojo.HomeBannerResp
import com.caldebex.fotor.api.pojo.HomeProEnterIcon
import com.caldebex.fotor.api.pojo.HomeProEnterIconResp
import com.caldebex.fotor.avatar.BaseAvatarViewModel
import com.caldebex.fotor.main.HomeCreditsGiveActivityDialog
import com.caldebex.fotor.main.discover.DiscoverFragment
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotor.utils.MainPopDialogChainHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.pojo.FeedResp
import com.caldebex.fotorsdk.api.pojo.ProConfigPageCardResp
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity
import com.caldebex.fotorsdk.editor.feature.entity.EffectAllUIInfo
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectCategoryLoader
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectDataManager
import com.caldebex.fotorsdk.editor.feature.fxeffect.loader.FxEffectPackLoader
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.services.PluginService
import com.caldebex.fotorsdk.services.ServiceLocator
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.MainPopDialogManager
import com.caldebex.photoeffectstudio.R
import com.google.gson.reflect.TypeToken
import com.tradplus.ads.HomeBannerGuide
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.FotorApi
import com.tradplus.ads.AnalyticsHub
import java.lang.reflect.Type
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : BaseAvatarViewModel(application) {
    private val logTag = "MainViewModel"

    /**
     * 是否进入到AI工具栏目,进入该栏目之后,在主栏目才会触发发放次数的逻辑
     */
    private var enteredAiToolsPage = false

    companion object {

    }

    init {
        // Runs once per ViewModel instance, when it is created.
        LoginOrBindGuideHelper.mInstance.queryLoginGuideCount(application)
    }

    private val flagLiveData = MutableLiveData<Boolean>()
    private val pictureLiveData = MutableLiveData<Picture?>()
    private val effectsLiveData = MutableLiveData<List<EffectAllUIInfo?>?>()
    private val effectRecommendLiveData = MutableLiveData<EffectRecommendWrap?>()
    private var startTimeMillis = System.currentTimeMillis()
    private val proEnterIconsLiveData = MutableLiveData<List<HomeProEnterIcon>>()
    private val creditsGiveLiveData = MutableLiveData<Boolean?>()
    private val contentRect = Rect()
    private val textLiveData = MutableLiveData<String>()

    /**
     * Whether the home recent-use guide shows: HomePageFragment sets it once the recent row has
     * animated in, and MainActivity shows its overlay around getContentRect while it is true.
     */
    fun getRecentGuideShown(): MutableLiveData<Boolean> = flagLiveData

    /** A tab switch drops the recent-use guide. */
    fun resetRecentGuide() {
        if (flagLiveData.value == true) {
            flagLiveData.value = false
        }
    }

    /** Startup loads that MainActivity starts once: the pro entry icons. */
    fun init(context: Context) {
        fetchProEnterIcons(context)
    }

    /** MainActivity's first data load: the cached feed id for the unread count. */
    fun loadData() {
        loadCachedFeedId()
    }

    fun getContentRect(): Rect {
        return contentRect
    }

    private var pendingJoinType = 0
    fun getPendingJoinType(): Int {
        return pendingJoinType
    }

    private var pendingLocation = ""
    fun getPendingLocation(): String {
        return pendingLocation
    }

    /**
     * 根据用户权益,返回对应的套餐ui数据源
     */
    fun getCardForPlan(skipFree: Boolean = false): ProConfigPageCardResp.Card? {
        // A free user gets the "pro" card when skipFree is true. A Pro+ user who is not Ultimate
        // gets "pro+", and every other Pro+ user gets "ultimate". Returns null when the config or
        // a card of that type is missing.
        val type = if (!SubscriptionManager.getInstance().isProPlusUser()) {
            if (!SubscriptionManager.getInstance().isFreeUser() || skipFree) {
                "pro"
            } else {
                "free"
            }
        } else {
            if (SubscriptionManager.getInstance().isProPlusUser() && !SubscriptionManager.getInstance().isUltimateUser()) {
                "pro+"
            } else {
                if (SubscriptionManager.getInstance().isUltimateUser()) {
                    "ultimate"
                } else {
                    "ultimate"
                }
            }
        }

        val proConfig = SplashLoader.instance.getProConfigCard(getApplication<Application>())
        return proConfig?.data?.cards?.firstOrNull { it.type == type }
    }
    fun getProEnterIconsLiveData(): LiveData<List<HomeProEnterIcon>> = proEnterIconsLiveData

    fun getCreditsGiveLiveData(): MutableLiveData<Boolean?> = creditsGiveLiveData

    /**
     * SEND takes the image from EXTRA_STREAM, while EDIT and VIEW take it from the intent data.
     * The intent is handled only when its MIME type starts with "image/". Returns true when the
     * editor was opened.
     */
    fun handleViewIntent(intent: Intent?, activity: MainActivity?): Boolean {
        if (activity == null || intent == null) {
            return false
        }
        var img: Uri? = null
        val action = intent.action
        if (Intent.ACTION_SEND == action) {
            img = intent.getParcelableExtra(Intent.EXTRA_STREAM)
        } else if (Intent.ACTION_EDIT == action) {
            img = intent.data
        } else if (Intent.ACTION_VIEW == action) {
            img = intent.data
        }
        LogUtils.d("intent uri:$img")
        if (img != null && intent.type != null && intent.type!!.startsWith("image/")) {
            AnalyticsHub.reportEventWithParam("fotor_mobile\$click_up\$fotor_shortcuts", "feature_name", "albums_edit")
            EditorLauncher.launchEditor(activity, img)
            LogUtils.d("end juper->time " + (System.currentTimeMillis() - startTimeMillis))
            return true
        }
        return false
    }

    fun handleShortcutIntent(intent: Intent?, activity: MainActivity?): Boolean {
        if (activity == null || intent == null) {
            return false
        }
        // 有可能是从快捷方式跳转过来的
        val shortcutAction = intent.getStringExtra("extra_shortcut_type")

        Log.d("handleShortcut", "shortcutAction " + shortcutAction)
        if (!TextUtils.isEmpty(shortcutAction)) {
            val shortcutType = ShortcutType.getTypeByAction(shortcutAction)
            if (shortcutType != null) {
                when {
                    ShortcutType.EDITOR == shortcutType -> {
                        activity.startActivityForResult(
                            EditorImagePickerActivity.createIntentWithOptions(activity, null, null, true, null, false),
                            2
                        )
                        AnalyticsHub.reportShortcutFeature("home_edit")
                    }

                    ShortcutType.COLLAGE == shortcutType -> {
                        Log.d("handleShortcut", "collageClick")
                        EditorLauncher.launchCollageEditor(activity)
                        AnalyticsHub.reportShortcutFeature("home_collage")
                    }

                    ShortcutType.DESIGN == shortcutType -> {
                        activity.refreshHomeFragment(true)
                        AnalyticsHub.reportShortcutFeature("home_design")
                    }

                    ShortcutType.TONY_ENHANCE == shortcutType -> {
                        JumpHelper.jump(activity, "fotor://pictureTools?type=editor&subType=tonyenhance")
                        AnalyticsHub.reportShortcutFeature("home_enhance")
                    }

                    ShortcutType.MAGIC_REMOVE == shortcutType -> {
                        JumpHelper.jump(activity, "fotor://pictureTools?type=editor&subType=ObjectRemover")
                    }

                    ShortcutType.AI_AVATAR == shortcutType -> {
                        JumpHelper.jump(activity, "fotor://AIAvatars")
                        AnalyticsHub.reportShortcutFeature("home_avatars")
                    }

                    ShortcutType.UNINSTALL == shortcutType -> {
                        JumpHelper.jump(activity, "fotor://uninstall")
                        AnalyticsHub.reportShortcutFeature("home_uninstall")
                    }
                }
                // The extra is removed and the intent stored back, so the same shortcut is not run
                // again when the activity reads its intent later.
                intent.removeExtra("extra_shortcut_type")
                activity.setIntent(intent)
                // The content view is made visible 100 ms later, both for a known shortcut and for
                // an unknown one. When the extra is empty, the view is left as it is.
                activity.findViewById<View>(android.R.id.content).postDelayed({
                    activity.findViewById<View>(android.R.id.content).visibility = View.VISIBLE
                }, 100L)
                // Returns true only for a recognized shortcut type.
                return true
            } else {
                activity.findViewById<View>(android.R.id.content).postDelayed({
                    activity.findViewById<View>(android.R.id.content).visibility = View.VISIBLE
                }, 100L)
            }
        }
        return false
    }

    /**
     * Suspends until onPacksLoaded fires and never resumes on its own otherwise. A second
     * onPacksLoaded call would resume the continuation twice, which throws.
     */
    private suspend fun loadEffects(context: Context) {
        suspendCoroutine<Boolean> { cont ->
            val pluginService = ServiceLocator.getInstance().getService(PluginService::class.java) as PluginService
            val loader = FxEffectPackLoader(context, pluginService)
            loader.setCallback(object : FxEffectPackLoader.LoadCallback {
                override fun onLoadStart() {}

                override fun onPacksLoaded(wrap: EffectDataWrapper, isSDKDownload: Boolean) {
                    // Category info is reloaded synchronously when empty, before the data wrapper
                    // is handed to FxEffectDataManager.
                    val categoryInfos = EffectCategoryLoader.getInstance().getCategoryInfos()
                    if (categoryInfos.size() == 0) {
                        EffectCategoryLoader.getInstance().reloadSync()
                    }

                    FxEffectDataManager.getInstance(getApplication<Application>()).applyData(wrap, isSDKDownload)
                    cont.resume(true)
                }
            })
            loader.requestLoad(true)
        }
    }

    fun loadCachedFeedId() {
        feedCache = MmkvStore.getInstance().getString("feed_recomend_cache_feed")
        val feedResp = GsonProvider.getGson().fromJson<FeedResp?>(feedCache, FeedResp::class.java)
        // Uses the id of the first cached feed. With no cache, the count is requested with a null
        // id.
        val feedId = feedResp?.feeds?.firstOrNull()?.id
        fetchFeedNewCount(feedId)
    }

    /**
     * 满足条件时,延迟弹出签到送积分的弹框
     */
    fun resetCreditsGiveDelayTime(activity: FragmentActivity?, needRestart: Boolean) {
        // Acts only when the join state is 1, a restart is requested, and the AI tools page has
        // been entered.
        LogUtils.d(logTag, "resetCreditsGiveDelayTime() called with: needRestart = $needRestart enteredAiToolsPage= $enteredAiToolsPage")
        val creditsJoinState = SplashLoader.instance.getCreditsJoinState()
        if (creditsJoinState == 1) {
            if (!needRestart || !enteredAiToolsPage || activity == null) {
                return
            }
            activity.lifecycleScope.launch {
                delay(50)
                showCreditsGiveDialog(activity, creditsJoinState, false, "index_features")
            }
        }
    }

    fun setEnteredAiToolsPage(enterAiToolsPage: Boolean) {
        this.enteredAiToolsPage = enterAiToolsPage
    }


    private var lastFeedRefreshTime: Long = 0L
    fun setLastFeedRefreshTime(time: Long) {
        lastFeedRefreshTime = time
    }

    /**
     * A manual call skips every check, including the passive_show_credits preference and the type
     * value.
     */
    fun showCreditsGiveDialog(
        activity: FragmentActivity?,
        type: Int,
        isManual: Boolean = false,
        location: String = "",
    ) {
        val canShowCreditsGive = SPUtils.getInstance().getBoolean("passive_show_credits", true)
        LogUtils.d(logTag, "showCreditsGiveDialog() called with: activity = $activity, joinType = $type, isManual = $isManual location=$location")
        activity ?: return
        if (isManual) {
            HomeCreditsGiveActivityDialog.newInstance(type, location, creditsSource).show(activity.supportFragmentManager, "showCreditsGiveDialog")
        } else {
            if (!canShowCreditsGive) {
                return
            }
            var hasDialogFragment = false
            activity.supportFragmentManager.fragments.forEach {
                if (it is DialogFragment) {
                    if (it.showsDialog) {
                        hasDialogFragment = true
                    }
                    val show = it.dialog?.isShowing
                    LogUtils.d(
                        logTag, "showCreditsGiveDialog() called " +
                                "当前的 dialogfragment $it show 状态 ${it.showsDialog} $show "
                    )
                }
            }
            // While any DialogFragment reports showsDialog, the popup is queued in
            // MainPopDialogManager. The location and type are kept for getPendingLocation and
            // getPendingJoinType.
            if (hasDialogFragment) {
                MainPopDialogManager.getInstance().addToDelayDialog(MainPopDialogManager.PopType.pop_credits)
                pendingLocation = location
                pendingJoinType = type
                return
            }
            if (type <= 0) {
                return
            }
            try {
                // Never shown automatically on the profile tab. Type 2 is also not shown on the AI
                // tools tab.
                if (activity is MainActivity) {
                    if (activity.isProfileTab()) {
                        return
                    }
                    if (type == 2 && activity.isAiToolsTab()) {
                        return
                    }
                }
                HomeCreditsGiveActivityDialog.newInstance(type, location, creditsSource)
                    .show(activity.supportFragmentManager, "showCreditsGiveDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * location = ai_tools 就代表从AI工具页进入
     */
    fun checkShowCreditsGiveInAiToolsPage(activity: FragmentActivity?) {
        val canShowCreditsGive = SPUtils.getInstance().getBoolean("passive_show_credits", true)
        LogUtils.d(logTag, "checkShowCreditsGiveInAiToolsPage() called canShowCreditsGive=$canShowCreditsGive")
        if (!canShowCreditsGive) {
            return
        }
        val creditsJoinState = SplashLoader.instance.getCreditsJoinState()
        // Join state 2 is never offered from the AI tools page.
        if (creditsJoinState == 2) {
            return
        }
        activity?.lifecycleScope?.launch {
            delay(50)
            // creditsSource is set just before the dialog is built, because the dialog reads it.
            // It is 3 for join state 1 and 4 otherwise.
            creditsSource = if (creditsJoinState == 1) 3 else 4
            showCreditsGiveDialog(activity, creditsJoinState, false, "ai_tools")
        }
    }

    fun checkShowCreditsGiveInHomePage(activity: FragmentActivity?) {
        val canShowCreditsGive = SPUtils.getInstance().getBoolean("passive_show_credits", true)
        LogUtils.d(logTag, "checkShowCreditsGiveInHomePage() called canShowCreditsGive=$canShowCreditsGive enteredAiToolsPage=$enteredAiToolsPage")
        // The home page offer only appears after the AI tools page has been entered.
        if (!enteredAiToolsPage || !canShowCreditsGive) {
            return
        }
        val creditsJoinState = SplashLoader.instance.getCreditsJoinState()
        activity?.lifecycleScope?.launch {
            delay(50)
            creditsSource = if (creditsJoinState == 1) 3 else 4
            showCreditsGiveDialog(activity, creditsJoinState, false, "index_features")
        }
    }

    private var creditsSource = 0

    private var feedCache: String? = null
    fun fetchEffects(picture: Picture) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loadEffects(getApplication<Application>())
                val categoryCoverEffects =
                    FxEffectDataManager.getInstance(getApplication<Application>()).getCategoryCoverEffects()

                // Thumbnail side length in pixels. Example: a 1080 px wide screen at density 3
                // gives (1080 - 135) / 3.5 = 270.
                val thumbScaleSize =
                    ((1F * ScreenUtils.getScreenWidth() - SizeUtils.dp2px(45F)) / 3.5).toInt()

                var thumb: Bitmap?
                try {
                    // get() blocks until Glide finishes, so this runs on the launched coroutine's
                    // dispatcher. If it fails, decoding falls back to BitmapDecodeUtils, and an
                    // OutOfMemoryError leaves the thumbnail null.
                    thumb =
                        Glide.with(getApplication<Application>()).asBitmap().override(thumbScaleSize, thumbScaleSize)
                            .load(picture.imageUri).submit().get()
                } catch (e: Exception) {
                    try {
                        thumb = BitmapDecodeUtils.decode(
                            getApplication<Application>(), picture.imageUri, thumbScaleSize, thumbScaleSize
                        )
                    } catch (e: OutOfMemoryError) {
                        thumb = null
                    }
                }
                if (BitmapDecodeUtils.isTransportBitmap(getApplication<Application>(), picture.imageUri)) {
                    if (thumb != null) {
                        thumb = BitmapDecodeUtils.convertToWhiteBackground(thumb)
                    }
                }
                val effectRecommendWrap = EffectRecommendWrap(picture, thumb, categoryCoverEffects)
                effectRecommendLiveData.postValue(effectRecommendWrap)
            } catch (e: Exception) {
                e.printStackTrace()
                val effectRecommendWrap = EffectRecommendWrap(picture, null, null)
                effectRecommendLiveData.postValue(effectRecommendWrap)
            }
        }
    }

    fun fetchProEnterIcons(context: Context) {
        FotorApi.fetchProEnterIcons(context, object : ApiRequests.ResponseCallback<HomeProEnterIconResp?> {
            override fun onSuccessed(response: HomeProEnterIconResp?) {
                proEnterIconsLiveData.postValue(response?.data)
            }

            override fun onFailure(error: String?) {
            }
        })
    }

    fun getEffectRecommendLiveData(): LiveData<EffectRecommendWrap?> {
        return effectRecommendLiveData
    }

    private val unreadCountLiveData = MutableLiveData<Int>()
    fun fetchFeedNewCount(nextId: String?) {
        netWorkScope.launch {
            // A failed request or a failed response leaves unreadCountLiveData unchanged. No value
            // is posted.
            val feedNewCount = try {
                FotorApiManager.getInstance().api.getFeedNewCount(nextId)
            } catch (e: Exception) {
                return@launch
            }
            try {
                if (feedNewCount.isSuccess) {
                    Log.d("TAG", "getFeedNewCount() called feedNewCount.data.count=${feedNewCount.data.count}")
                    unreadCountLiveData.postValue(feedNewCount.data.count)
                }
            } catch (_: Exception) {
            }
        }
    }

    fun getUnreadCountLiveData(): MutableLiveData<Int> {
        return unreadCountLiveData
    }

    /**
     * 引导的banner
     */
    private fun buildGuideBanner(): HomeBannerResp.HomeBannerObject? {
        // The guide banner is shown for 24 hours (86,400,000 ms) from the first time it is built.
        // That start time is persisted only once. If the clock is earlier than the stored time,
        // the banner is not shown.
        val guideIndex = MmkvStore.getInstance().getInt("guide_label_selected", -1)
        if (!HomeBannerGuide.isValidBannerIndex(guideIndex)) {
            return null
        }
        val currentTS = MmkvStore.getInstance().getLong("guide_label_start_shown_timestamp", -1L)
        var currentTSValid = currentTS
        if (currentTSValid < 0) {
            currentTSValid = System.currentTimeMillis()
            MmkvStore.getInstance().putLong("guide_label_start_shown_timestamp", currentTSValid)
        }
        val durationSinceCurrentTS = System.currentTimeMillis() - currentTSValid
        if (durationSinceCurrentTS in 0L..86_400_000L) {
            val guideBanner = HomeBannerResp.HomeBannerObject(
                HomeBannerGuide.getBannerImage(guideIndex),
                HomeBannerGuide.getBannerDeepLink(guideIndex),
                HomeBannerGuide.getBannerCategory(guideIndex)
            )
            guideBanner.coverType = "image"
            guideBanner.type = 2
            guideBanner.firstTitle = getString(HomeBannerGuide.getBannerTitle(guideIndex))
            guideBanner.secondTitle = getString(HomeBannerGuide.getBannerDescription(guideIndex))
            return guideBanner
        }
        return null
    }

    /**
     * 该本方法只会在首次触发,3天之后自动消失
     */
    private fun buildLocalBanner(): HomeBannerResp.HomeBannerObject? {
        // Shown only after key_local_banner_init is set. On the first call, the end time is now
        // plus 259,200,000 ms (3 days), moved to 23:59:59 of that day. Example: a first call at
        // 10:00 on day D ends at 23:59:59 on day D+3. The end time is written once and then only
        // read.
        if (SPUtils.getInstance().getBoolean("key_local_banner_init")) {
            var localShowTime = SPUtils.getInstance().getLong("key_local_banner_show_time")
            if (localShowTime <= 0) {
                localShowTime = System.currentTimeMillis() + 259200000L
                // 首次触发,写入显示时长
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = localShowTime
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }
                LogUtils.d(" 首次触发。写入结束时间 ${TimeUtils.millis2String(calendar.timeInMillis)}")
                SPUtils.getInstance().put("key_local_banner_show_time", calendar.timeInMillis)
                localShowTime = calendar.timeInMillis
            }
            Log.d(logTag, "initBnanerView() called localbanner show time=${TimeUtils.millis2String(localShowTime)}")
            if (localShowTime > 0 && localShowTime > System.currentTimeMillis()) {
                val obj = HomeBannerResp.HomeBannerObject(
                    R.drawable.home_ad,
                    "fotor://funtionExperience/home",
                    "-1"
                )
                obj.coverType = "image"
                obj.firstTitle = getString( R.string.home_banner_subscibe_title)
                obj.secondTitle =getString( R.string.home_banner_subscibe_desc)
                return obj
            }
        }
        return null
    }

    /**
     * The parcel layout is: picture, bitmap, an int flag (0 for a null list, 1 otherwise), then
     * the size and each item. createFromParcel must read in exactly this order. The flag keeps a
     * null list distinct from an empty one.
     */
    class EffectRecommendWrap(
        val picture: Picture? = null,
        val thumbBitmap: Bitmap? = null,
        val effectAllUIInfo: List<EffectAllUIInfo?>? = null
    ) : MultiItemEntity,
        Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(picture, flags)
            dest.writeParcelable(thumbBitmap, flags)
            val total = effectAllUIInfo
            if (total == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(total.size)
                for (child in total) {
                    dest.writeParcelable(child, flags)
                }
            }
        }

        override fun getItemType(): Int {
            return 0
        }

        class ParcelCreator : Parcelable.Creator<EffectRecommendWrap> {
            override fun createFromParcel(source: Parcel): EffectRecommendWrap {
                val pic: Picture? = source.readParcelable<Picture?>(EffectRecommendWrap::class.java.classLoader)
                val bitmap: Bitmap? = source.readParcelable<Bitmap?>(EffectRecommendWrap::class.java.classLoader)
                var list: MutableList<EffectAllUIInfo?>? = null

                if (source.readInt() == 0) {
                    list = null
                } else {
                    val size = source.readInt()
                    list = ArrayList<EffectAllUIInfo?>(size)
                    for (i in 0..<size) {
                        val data: EffectAllUIInfo? = source.readParcelable<EffectAllUIInfo?>(EffectRecommendWrap::class.java.classLoader)
                        list.add(data)
                    }
                }
                return EffectRecommendWrap(pic, bitmap, list)
            }

            override fun newArray(size: Int): Array<EffectRecommendWrap?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EffectRecommendWrap> = ParcelCreator()
        }
    }

    fun checkNotificationResult() {
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$callback\$index_message_push_result", mapOf(
                "is_success" to NotificationUtils.areNotificationsEnabled()
            )
        )

        MainPopDialogChainHelper.instance.showPopDialog()
        LogUtils.d("首页弹窗", "checkNotificationResult() called")
    }

    fun checkRefreshFeedUnreadCount(loginSuccess: Boolean = false) {
        Log.d(logTag, "checkRefreshFeedUnReadCount() called with: isLogin = $loginSuccess lastFeedRefreshTime=$lastFeedRefreshTime")
        // Zero means setLastFeedRefreshTime has never been called, so no refresh is done yet.
        if (lastFeedRefreshTime <= 0) {
            return
        }
        // Refreshes only with an open session, and only right after a login or after
        // refreshIntervalMs has passed since the last refresh. The refresh time is then reset to
        // now.
        if (Session.isSessionOpend() && (loginSuccess || (System.currentTimeMillis() - lastFeedRefreshTime > DiscoverFragment.refreshIntervalMs))) {
            loadCachedFeedId()
            MessageHelper.getInstanceHolder()
                .fetchUnreadMessageNum(Session.getAllUid())
            lastFeedRefreshTime = System.currentTimeMillis()
            Log.i(logTag, "checkRefreshFeedUnReadCount() called with: isLogin = $loginSuccess 触发刷新了")
        }
    }

    private fun getFirstBannerId(): String {
        LogUtils.d(logTag, "getFirstId() called")
        return SPUtils.getInstance().getString("key_banner_first_id")
    }

    /**
     * Finds where the rotation left off. The id stored as the first entry of the last cached list
     * is located in the cached list and in the server list. If the server list still holds it,
     * that index is the offset and no reset is needed. Otherwise the cached entries from that old
     * position onward are scanned, and the first one still present on the server gives the offset,
     * with needReset set to true. Example: cached [A,B,C,D], stored id B, server [A,C,D]. B is
     * gone, the scan starts at B, and C is found at index 1, so the result is (1, true). If
     * nothing matches, the result is (-1, true).
     */
    private fun findBannerOffset(
        remoteData: List<HomeBannerResp.HomeBannerObject>, localData: List<HomeBannerResp.HomeBannerObject>
    ): Pair<Int, Boolean> {
        val lastFirstId = SPUtils.getInstance().getString("key_local_last_banner_id")
        var lastIndex = -1
        var i = 0
        for (obj in localData) {
            if (obj.id == lastFirstId) {
                lastIndex = i
                break
            }
            i++
        }
        var currentIndex = -1
        //遍历当前
        i = 0
        for (obj in remoteData) {
            if (obj.id == lastFirstId) {
                currentIndex = i
                break
            }
            i++
        }
        var newOffset = currentIndex
        var needReset = false
        //发生了删除 应该找到跟上一次index最接近的id
        if (currentIndex == -1) {
            var j = 0
            for (obj2 in localData) {
                if (j >= lastIndex) {
                    if (newOffset == -1) {
                        var matchIndex = -1
                        i = 0
                        for (it in remoteData) {
                            if (it.id == obj2.id) {
                                matchIndex = i
                                break
                            }
                            i++
                        }
                        if (matchIndex > -1) {
                            newOffset = matchIndex
                        }
                    }
                }
                j++
            }
            needReset = true
        }
        return Pair(newOffset, needReset)
    }

    /**
     * 数据合并,服务端的顺序优先
     * 本地缓存带有上次切换的offset值
     */
    private fun mergeBanners(remoteData: MutableList<HomeBannerResp.HomeBannerObject>): MutableList<HomeBannerResp.HomeBannerObject> {
        // Works on the list passed in, so the caller's list also gains the guide banner at index 0
        // and the local banner at the end. Both take part in the rotation below.
        var needResetCache = false
        var offset = 0
        // banner 引导
        val guideBanner = buildGuideBanner()
        if (guideBanner != null) {
            remoteData.add(0, guideBanner)
        }
        // 本地的banner
        val localBanner = buildLocalBanner()
        if (localBanner != null) {
            remoteData.add(localBanner)
        }
        // 没有任何数据,直接重置
        if (remoteData.isEmpty()) {
            resetCache(remoteData)
            return remoteData
        }
        // 本地缓存的数据
        val localDataStr =
            SPUtils.getInstance().getString("key_local_banner_list")
        val herTypeToken: Type = object : TypeToken<List<HomeBannerResp.HomeBannerObject>>() {
        }.type
        val localData: MutableList<HomeBannerResp.HomeBannerObject> = localDataStr?.let {
            GsonProvider.getGson().fromJson<MutableList<HomeBannerResp.HomeBannerObject>>(it, herTypeToken)
        } ?: ArrayList()

        if (EnvironmentSwitch.isDebug()) {
            Log.d(logTag, "本地缓存的banner=$localData")
        }
        // Before anything has been cached, the server order is returned unchanged and nothing is
        // written here.
        if (localData.isEmpty()) {
            localData.addAll(remoteData)
            return localData
        } else {
            val findBannerOffset = findBannerOffset(remoteData, localData)
            offset = findBannerOffset.first
            needResetCache = findBannerOffset.second
            // A found index is always below remoteData.size, so in practice this branch only
            // catches -1. In that case the server order is used as is.
            if (offset < 0 || offset > remoteData.size) { // offset值越界,本地缓存数据清除重来
                localData.clear()
                localData.addAll(remoteData)
                return localData
            }
            localData.clear()
            // 偏移位置之前的数据放在后面
            val lastSet = remoteData.subList(0, offset)
            // 偏移位置之后的数据放在前面
            val firstSet = remoteData.subList(offset, remoteData.size)
            localData.addAll(firstSet)
            localData.addAll(lastSet)
            if (needResetCache) {
                resetCacheWithShowTime(localData)
                incrementFirstShowTimes()
            }
        }
        if (EnvironmentSwitch.isDebug()) {
            Log.d(logTag, "校正之后本地的banner=$localData")
        }
        return localData
    }

    fun processBannerData(data: HomeBannerResp.DataWrapper?, fromRefresh: Boolean): List<HomeBannerResp.HomeBannerObject> {
        // 服务端返回的数据
        var remoteData = data?.banner ?: ArrayList<HomeBannerResp.HomeBannerObject>()
        val networkData: ArrayList<HomeBannerResp.HomeBannerObject> = if (data == null || data.banner.isNullOrEmpty()) {
            ArrayList()
        } else {
            ArrayList(data.banner)
        }
        val localData = mergeBanners(networkData)
        // When only the guide banner or local banner exist and the server sent none, they are
        // returned without touching the cache.
        if (remoteData.isNullOrEmpty() && localData.isNotEmpty()) {
            return localData
        }
        if (localData.isEmpty()) {
            resetCache(networkData)
            return networkData
        }
        val resetTime = data?.showTime?.toLongOrNull() ?: 0L
        val resetCount = data?.showNum?.toIntOrNull() ?: 0
        if (EnvironmentSwitch.isDebug()) {
            LogUtils.d(
                logTag,
                "后台配置的条件() called with: resetTime = $resetTime resetCount=$resetCount banbner 首个ID=${SPUtils.getInstance().getString("key_local_last_banner_id")}"
            )
        }
        // When neither a time limit nor a count limit is configured, no rotation happens. The
        // server order is cached and the stored first id becomes "0", so the next call with limits
        // set starts by resetting.
        if (resetTime <= 0 && resetCount <= 0) {
            resetCache(networkData)
            cacheFirstBannerId("0")
            return networkData
        }
        // networkData was already changed by mergeBanners, so when a guide banner exists, its id
        // is the one compared here.
        val firstBannerId = networkData.getOrNull(0)?.id ?: ""
        val localFirstId = getFirstBannerId()
        if (localFirstId != firstBannerId) { // 服务端的第一张图发生变化,重置一切条件
            LogUtils.d("服务端的第一条数据发生变化,重置一切数据")
            cacheFirstBannerId(firstBannerId)
            resetCacheWithShowTime(networkData)
            incrementFirstShowTimes()
            return networkData
        }
        val firstShowTime = SPUtils.getInstance().getLong("key_banner_first_show_minutes")
        val delta = System.currentTimeMillis() - firstShowTime
        // resetTime is in minutes. For example, 30 means rotation once more than 1,800,000 ms have
        // passed since the first banner was first shown.
        val resetMinsFilter = resetTime > 0 && (resetTime * 60 * 1000) < delta
        // A refresh counts as one more showing before the compare. With resetCount 3, rotation
        // happens once the total reaches 4.
        val showTimes = SPUtils.getInstance().getInt(
            "key_banner_first_show_times", 0
        ) + (if (fromRefresh) 1 else 0)
        val resetCountFilter = resetCount > 0 && showTimes > resetCount
        LogUtils.d(
            "reset check resetMinsFilter=$resetMinsFilter resetCountFilter=$resetCountFilter",
            "resetTime=$resetTime 间隔时间=${(System.currentTimeMillis() - firstShowTime) / 60000} 分钟",
            "展示次数=$showTimes resetCount=$resetCount"
        )
        if (!resetMinsFilter && !resetCountFilter) {
            // 触发刷新次数
            if (fromRefresh) {
                incrementFirstShowTimes()
            }
            return localData
        }
        // 首个数据往后移动
        val first = localData.removeAt(0)
        localData.add(first)
        resetCacheWithShowTime(localData)
        incrementFirstShowTimes()
        return localData
    }

    private fun incrementFirstShowTimes() {
        val firstShowTimes = SPUtils.getInstance().getInt("key_banner_first_show_times", 0)
        SPUtils.getInstance().put("key_banner_first_show_times", firstShowTimes + 1)
    }

    /**
     * 缓存banner的第一个id
     */
    private fun cacheFirstBannerId(id: String) {
        LogUtils.d(logTag, "cacheFirstId() called with: id = $id")
        SPUtils.getInstance().put("key_banner_first_id", id)
    }

    private fun resetCacheWithShowTime(remoteData: List<HomeBannerResp.HomeBannerObject>) {
        resetCache(remoteData)
        // 首次显示的第一个banner,写入本次的时间用于后面的时长判断
        SPUtils.getInstance().put("key_banner_first_show_minutes", System.currentTimeMillis())
    }

    /**
     * 清除展示次数和分钟数统计,并更新本地缓存的banner数据
     */
    private fun resetCache(remoteData: List<HomeBannerResp.HomeBannerObject>?) {
        // Always clears both counters. The list and its first id are stored only when the list is
        // non-empty. On an empty list, only the stored list is removed, and the stored last first
        // id is kept.
        LogUtils.d(logTag, "resetCache() called with: data = $remoteData")
        // 首次显示的第一个banner的时间
        SPUtils.getInstance().remove("key_banner_first_show_minutes")
        // 首次显示的第一个banner次数统计
        SPUtils.getInstance().remove("key_banner_first_show_times")
        if (!remoteData.isNullOrEmpty()) { // 本地缓存用于后台校正
            val localDataStr = GsonProvider.getGson().toJson(remoteData)
            SPUtils.getInstance().put("key_local_banner_list", localDataStr)
            SPUtils.getInstance().put("key_local_last_banner_id", remoteData[0].id)
        } else {
            SPUtils.getInstance().remove("key_local_banner_list")
        }
    }
}
