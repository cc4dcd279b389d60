/*
 * Holds the state of an AI image generator screen in LiveData fields, which are filled from
 * coroutines on Dispatchers.IO or from RxJava subscriptions, so most updates use postValue.
 * loadToolData runs the suspend fetches one after another inside a single loading dialog.
 * fetchAiCreateCount only launches its own coroutine, so it can still be running after that dialog
 * closes. The requested picture count (_generatorNum) and the channel balances
 * (_aiCreateChannelCount) are shared: the add, sub and channelSelected methods clamp the count,
 * and the *Sub1 methods subtract it from the balances. Errors from the fetches go through
 * handleErrorTips, which separates invalid-token failures from ordinary fetch failures.
 */
package com.caldebex.goart.aigenerator.viewmodel

import android.app.Activity
import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.api.ResponseCode
import com.caldebex.fotorsdk.api.pojo.PageWrapper
import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout
import com.caldebex.fotor.aigc.viewmodel.AiGalleryViewModel
import com.caldebex.fotor.utils.EventTracker
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AIText2ImgStyleResp
import com.caldebex.fotorsdk.api.pojo.ActivityStyleList
import com.caldebex.fotorsdk.api.pojo.AiCreateChannelCountEntity
import com.caldebex.fotorsdk.api.pojo.AiCreateTimeEntity
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.AiImageConfigsResp
import com.caldebex.fotorsdk.api.pojo.AiModelParams
import com.caldebex.fotorsdk.editor.feature.aifill.AiHistoryStorage
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.goart.aigenerator.model.AiGeneratorRepository
import com.caldebex.goart.aigenerator.model.pojo.AiCreativeItem
import com.caldebex.goart.aigenerator.repository.RemoteAiTextTagRepository
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.GoArtAiCreateCountRefreshEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.simple.eventbus.EventBus

import kotlin.math.min
import kotlin.random.Random

/**
 * Open so subclasses can replace loadToolData, queryAiWaitTime, fetchRecommendTagLit, the history
 * methods and the recommendTagList and recommendRatioList getters. Loading and error observers
 * such as _showLoadingDialog and throwableObserver are used here but declared in the
 * AiGalleryViewModel hierarchy.
 */
open class AiGeneratorToolViewModel(application: Application) : AiGalleryViewModel(application) {

    /**
     * Serves the RxJava loads for the creative detail and the paged creative list. The other
     * network data comes from suspend calls.
     */
    val mModel = AiGeneratorRepository()
    /**
     * Supplies the suspend fetches for demos, ratios and themes, and the unlock submit.
     */
    private val remoteAiTextTagRepository = RemoteAiTextTagRepository()

    val toolDataThrowableObserver = MutableLiveData<Throwable>()

    /**
     * Receives the list built by loadHistoryFromDisk. The list is empty when no user id or no
     * stored history exists.
     */
    val loadHistoryObserver = MutableLiveData<MutableList<AiGeneratorToolRecommend>>()

    /**
     * Receives either the server detail or the fallback failure detail that loadAiCreativeDetail
     * builds.
     */
    val creativeDetailObserver = MutableLiveData<AiGeneratorCreativeDetail>() //细节页

    /**
     * An empty list is posted on failure, so observers get a value after every fetch.
     */
    private val _aiGenerationDemoList = MutableLiveData<List<AiGeneratorToolRecommend>>()
    val aiGenerationDemoList: LiveData<List<AiGeneratorToolRecommend>>
        get() = _aiGenerationDemoList

    val aiCreateChannelCount: LiveData<AiCreateChannelCountEntity>
        get() = _aiCreateChannelCount

    /**
     * The *Sub1 methods change the held entity in place and then post the same instance again, so
     * observers are notified without a new object.
     */
    internal val _aiCreateChannelCount = MutableLiveData<AiCreateChannelCountEntity>()

    private val _aiCreateTime = MutableLiveData<List<AiCreateTimeEntity>>()
    val aiCreateTime: LiveData<List<AiCreateTimeEntity>>
        get() = _aiCreateTime

    val defaultImageConfigs = MutableLiveData<AiImageConfigsResp>()

    private val _recommendTagList = MutableLiveData<List<AiGeneratorToolType>>()
    open val recommendTagList: LiveData<List<AiGeneratorToolType>>
        get() = _recommendTagList

    private val _aiGenerationToolTheme = MutableLiveData<List<AiGeneratorToolTheme>>()
    val aiGenerationToolTheme: LiveData<List<AiGeneratorToolTheme>>
        get() = _aiGenerationToolTheme

    private val _recommendRatioList = MutableLiveData<List<AiGeneratorToolRatio>>()
    open val recommendRatioList: LiveData<List<AiGeneratorToolRatio>>
        get() = _recommendRatioList

    /**
     * Set to true by handleErrorTips for every error except invalid-token ones.
     */
    private val _fetchError = MutableLiveData<Boolean>()
    val fetchError: LiveData<Boolean>
        get() = _fetchError


    /**
     * Receives STATE_MORE_THAN_MAX or STATE_LESS_THAN_MIN when addGeneratorNum or subGeneratorNum
     * has to clamp the count.
     */
    private val _generatorNumState = MutableLiveData<Int>()
    val generatorNumState: LiveData<Int>
        get() = _generatorNumState

    /**
     * Starts at -1. From that value addGeneratorNum posts 0, while subGeneratorNum computes -2,
     * which is below MIN_GENERATOR_NUM, so it posts 1.
     */
    val _generatorNum = MutableLiveData<Int>(-1)
    val generatorNum: LiveData<Int>
        get() = _generatorNum

    /**
     * Page index for loadAiCreativeList, starting at 1. It is reset on refresh, raised before a
     * load-more request and lowered again if that request fails.
     */
    var creativePage = 1
    val creativeListObserver = MutableLiveData<PageWrapper<AiCreativeItem>>()

    protected val _showAiGeneratorLoadingDialog = MutableLiveData<Boolean>()
    val showAiGeneratorLoadingDialog: LiveData<Boolean>
        get() = _showAiGeneratorLoadingDialog

    /**
     * Each post holds one pair: the unlockId and the first element of the unlock response.
     */
    val unlockSubmitObserver = MutableLiveData<List<Pair<String?, AiGeneratorSubmitResp?>>>()
    val aigcTasksLiveData = MutableLiveData<List<AiGeneratorCreativeDetail>>()

    var location: String? = null

    /**
     * Upper bound that addGeneratorNum keeps the count within. It is a var, so callers may change
     * the cap.
     */
    var MAX_GENERATOR_NUM = 6

    var sampleIndex = -1
    /**
     * Cursor for changeSampleData: the id of the last demo shown. When null, the next window
     * starts from the beginning.
     */
    var sampleLastId: String? = null
    /**
     * A plain field, set together with _fetchError, so it can be read synchronously while the
     * posted LiveData value is still pending.
     */
    var showFetchError = false

    var timer: Job? = null

    /**
     * Filled by fetchRecommendTagLit, not by _recommendTagList.
     */
    val aiTextStylesLiveData = MutableLiveData<List<AIText2ImgStyleResp>>()

    /**
     * Speed is "standard" only for FREE_CHANNEL; any other channel counts as "fast". The text
     * event is tracked when originalImageUrl is null or empty, and the image event otherwise.
     * Successful submits pass an empty errorType.
     */
    private fun aiGenerateClickAnalytics(bean: AiGeneratorSubmitBean, errorType: String, isCrop: Boolean, isSuccess: Boolean) {
        val speed = if (bean.useChannel == FREE_CHANNEL) "standard" else "fast"
        if (bean.originalImageUrl.isNullOrEmpty()) {
            EventTracker.trackTextGenerateClick(speed, bean.pictureNums.toString(), errorType, isCrop, isSuccess)
        } else {
            EventTracker.trackImageGenerateClick(speed, bean.pictureNums.toString(), errorType, isCrop, isSuccess)
        }
    }

    /**
     * Returns a rotating window of SAMPLE_SHOW_MAX (5) demos and wraps to the start of the list.
     * With ids a..h, successive calls return a–e, then f,g,h,a,b, then c–g. Lists of 5 or fewer
     * are returned unchanged, and sampleLastId is not touched.
     */
    fun changeSampleData(recommendDemos: List<AiGeneratorToolRecommend>, isRefresh: Boolean = false): List<AiGeneratorToolRecommend> {

        if (recommendDemos.size > SAMPLE_SHOW_MAX) {
            val dataList: List<AiGeneratorToolRecommend>

            if (isRefresh)
                sampleLastId = null

            // In this branch and the next one, subList returns a view backed by recommendDemos,
            // not a copy.
            if (sampleLastId.isNullOrEmpty()) {
                dataList = recommendDemos.subList(0, SAMPLE_SHOW_MAX)
                sampleLastId = recommendDemos[SAMPLE_SHOW_MAX - 1].id
            } else {
                // If sampleLastId is no longer in the list, lastIndex stays 0 and the window
                // restarts at the head. If the id occurs twice, the later match wins.
                var lastIndex = 0
                recommendDemos.forEachIndexed { index, data ->
                    if (data.id == sampleLastId) {
                        lastIndex = index + 1
                    }
                }

                if (recommendDemos.size - lastIndex >= SAMPLE_SHOW_MAX) {
                    val endIndex = lastIndex + SAMPLE_SHOW_MAX
                    dataList = recommendDemos.subList(lastIndex, endIndex)
                    sampleLastId = recommendDemos[endIndex - 1].id
                } else {
                    // For 8 items with lastIndex 5: endIndex is 5+5-8=2. The window is items 5..7
                    // followed by items 0..1, and item 1 becomes the new cursor.
                    val endIndex = lastIndex + SAMPLE_SHOW_MAX - recommendDemos.size
                    val beforeItems = recommendDemos.subList(lastIndex, recommendDemos.size)
                    val afterItems = recommendDemos.subList(0, endIndex)

                    dataList = beforeItems + afterItems
                    sampleLastId = recommendDemos[endIndex - 1].id
                }
            }

            return dataList
        }

        return recommendDemos
    }

    /**
     * Returns at once while isRequesting is true. The fetch methods report their own errors, so
     * one failing fetch does not stop the later ones. location is used only as the refreId of the
     * count request. The demo and tag fetches always send "fotorApp".
     */
    open fun loadToolData(location: String? = "") {

        if (isRequesting) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Cleared first so that only errors from this round can set it again.
            showFetchError = false
            _showLoadingDialog.postValue(true)

            fetchAiCreateCount(refreId = location)
            getDefaultImageConfigs()
            fetchAiGenerationDemo("fotorApp")
            fetchAiGeneratorToolRatioLit()
            fetchRecommendTagLit("fotorApp")
            // Does nothing in this class unless a subclass overrides queryAiWaitTime.
            queryAiWaitTime()

            // Runs after the last suspend fetch returns. The count request is launched separately
            // and is not awaited.
            _showLoadingDialog.postValue(false)
        }
    }

    open fun queryAiWaitTime(updateReord: Boolean = false) {}

    /**
     * A non-success response is turned into an ApiException with the server code and message, so
     * it reaches handleErrorTips the same way a network error does. Unlike the list fetches,
     * nothing is posted on failure.
     */
    suspend fun getDefaultImageConfigs() {
        try {
            val result = FotorApiManager.getInstance().api.aiCharacterImageConfigs().let {
                if (it.isSuccess) {
                    it.data
                } else {
                    throw ApiException(it.code, it.msg)
                }
            }

            defaultImageConfigs.postValue(result)
        } catch (e: Exception) {
            handleErrorTips(e)
        }
    }

    fun queryDetail(taskId: String) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * Skips the request while the given swipe layout is already refreshing. Logged-in users get an
     * Rx request observed on the main thread; all others are routed to queryDetail. pasteOther is
     * copied onto the fallback detail only.
     */
    fun loadAiCreativeDetail(
        whichSwipeToRefresh: PixSwipeRefreshLayout? = null,
        taskId: String,
        ignoreError: Boolean,
        isRetry: Boolean,
        pasteOther: Long = 0L
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (whichSwipeToRefresh != null && whichSwipeToRefresh.isRefreshing) {
                return@launch
            }

            if (AccountUtils.hasLogin()) {
                val startLoadInterface = System.currentTimeMillis()
                mModel.loadAiCreativeDetail(taskId)?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({
                        //以网络的数据为准
                        LogUtils.e("AiGeneratorToolViewModel", "请求成功")
                        val aiCreativeDetail = AiGeneratorCreativeDetail(it)
                        creativeDetailObserver.postValue(aiCreativeDetail)
                        // The raw response, not the wrapped detail, is written to the database,
                        // with null as the first argument.
                        AiGeneratorCreativeDetail.saveAiCreativeToDB(null, it)
                        // Safe to touch the view here because the result is observed on the main
                        // thread.
                        whichSwipeToRefresh?.isRefreshing = false
                    }, {
                        LogUtils.e("AiGeneratorToolViewModel", "请求异常", it)
                        // When a swipe layout is passed and ignoreError is true, the error is not
                        // reported at all. Without a layout, it is always posted to
                        // throwableObserver.
                        if (whichSwipeToRefresh != null) {
                            if (!ignoreError) {
                                throwableObserver.postValue(it)
                                whichSwipeToRefresh.isRefreshing = false
                            }
                        } else {
                            throwableObserver.postValue(it)
                        }
                        // The fallback detail carries STATUS_UNAUTHORIZED and a fixed message, so
                        // the screen can show its failure state.
                        if (!ignoreError) {
                            //展示Fail界面
                            val detail = AiGeneratorCreativeDetail.defaultDetail(null)
                            detail.pasteOther = pasteOther
                            detail.errorMsg = "Unable to access the current task."
                            detail.state = AiCreativeState.STATUS_UNAUTHORIZED
                            val endLoadInterface = System.currentTimeMillis()
                            // isShowContent is set only when the failure came more than 2000 ms
                            // after the request started. A failure after 2500 ms sets it; a
                            // failure after 800 ms leaves the default.
                            if (endLoadInterface - startLoadInterface > 2000) {
                                detail.isShowContent = true
                            }
                            creativeDetailObserver.postValue(detail)
                        }
                    }, {
                        //no op
                    })?.apply(::addToLifecycle)
            } else {
                //no user
                queryDetail(taskId)
            }
        }
    }

    /**
     * Requests the "demo" list with the given refreId. An empty list replaces the data on failure.
     */
    suspend fun fetchAiGenerationDemo(refreId: String?) {
        try {
            val list = remoteAiTextTagRepository.fetchRecommendList("demo", refreId)
            _aiGenerationDemoList.postValue(list)
        } catch (e: Exception) {
            e.printStackTrace()
            _aiGenerationDemoList.postValue(emptyList())
            handleErrorTips(e)
        }
    }

    /**
     * Returns without a request while AiCreateCountHelper reports a load in progress. It launches
     * its own IO coroutine and returns at once. ignoreError=true hides the error from
     * handleErrorTips, which is what refreshAiCreateCountAndTime uses.
     */
    fun fetchAiCreateCount(ignoreError: Boolean = false, refreId: String? = null) {
        if (AiCreateCountHelper.instance.isLoading()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val entity = FotorApiManager.getInstance().api.aiCreateCount(refreId).let {
                    if (it.isSuccess) {
                        it.data
                    } else {
                        throw ApiException(it.code, it.msg)
                    }
                }
                // A success with null data leaves the current balances as they are, because
                // updateAiCreateCount ignores null.
                updateAiCreateCount(entity)
            } catch (e: Exception) {
                if (!ignoreError) {
                    handleErrorTips(e)
                }
            }
        }
    }

    /**
     * Refreshes quietly: count errors are not surfaced, and queryAiWaitTime is called with its
     * update flag set.
     */
    fun refreshAiCreateCountAndTime() {
        fetchAiCreateCount(true)
        queryAiWaitTime(true)
    }


    private suspend fun fetchAiGeneratorToolRatioLit() {
        try {
            val list = remoteAiTextTagRepository.fetchRatioList()
            _recommendRatioList.postValue(list)
        } catch (e: Exception) {
            e.printStackTrace()
            _recommendRatioList.postValue(emptyList())
            handleErrorTips(e)
        }
    }

    /**
     * Links each child to its parent before posting, so observers never see children without a
     * superId. loadToolData does not call this, so callers must trigger it themselves.
     */
    suspend fun fetchThemeDetails() {
        try {
            val result = remoteAiTextTagRepository.fetchThemeList()
            setChildSuperId(result)
            _aiGenerationToolTheme.postValue(result)
            LogUtils.d("Text2ImageLoadingViewModel", "downloadImage thread :${Thread.currentThread().name}")
        } catch (e: Exception) {
            LogUtils.d(e)
            _aiGenerationToolTheme.postValue(emptyList())
            handleErrorTips(e)
        }
    }

    /**
     * Does the same as dealRecommendTags, but on a non-null list. Parents whose children are null
     * are skipped.
     */
    private fun setChildSuperId(result: List<AiGeneratorToolTheme>) {
        for (parent in result) {
            val children = parent.children
            if (children != null) {
                for (child in children) {
                    child.superId = parent.id
                }
            }
        }
    }

    /**
     * Keeps only the styles whose styleList is non-empty. The request always sends "fotorApp",
     * whatever refreId is passed.
     */
    open suspend fun fetchRecommendTagLit(refreId: String?) {
        try {
            val resp = FotorApiManager.getInstance().api.aiType("fotorApp")
            val result = resp.data
                .filter {
                    !it.styleList.isNullOrEmpty()
                }
            aiTextStylesLiveData.postValue(result)
        } catch (e: Exception) {
            e.printStackTrace()
            aiTextStylesLiveData.postValue(emptyList())
            handleErrorTips(e)
        }
    }

    /**
     * Builds a newest-first history. aiContent goes to the front and earlier entries with equal
     * content are dropped. With [a,b,c] and b, the result is [b,a,c]. An 11th entry is trimmed to
     * HISTORY_SIZE_MAX (10), which drops the oldest. The trimmed result is a subList view.
     */
    open fun addAiHistory(historyList: List<AiGeneratorToolRecommend>, aiContent: String?) : MutableList<AiGeneratorToolRecommend> {
        val result = mutableListOf(
            AiGeneratorToolRecommend(aiContent)
        )

        for (item in historyList) {
            if (item.content != aiContent) {
                result.add(item)
            }
        }

        if (result.size > HISTORY_SIZE_MAX) {
            val subResult = result.subList(0, HISTORY_SIZE_MAX)
            saveAiHistory(subResult)

            return subResult
        }

        saveAiHistory(result)

        return result
    }

    /**
     * Entries with null content are left out of storage. Nothing is saved when Session.getAllUid()
     * is null or empty, so history is kept per user id only.
     */
    private fun saveAiHistory(list: MutableList<AiGeneratorToolRecommend>) {
        val aiHistoryList: MutableList<String> = arrayListOf()

        for (item in list) {
            if (item.content != null) {
                aiHistoryList.add(item.content!!)
            }
        }

        val userId = Session.getAllUid()
        if (userId.isNullOrEmpty()) {
            return
        }
        AiHistoryStorage.saveHistory(userId, aiHistoryList)
    }

    /**
     * The stored order is kept, so the list comes back newest first, as addAiHistory saved it.
     */
    open fun loadHistoryFromDisk() {
        val result = ArrayList<AiGeneratorToolRecommend>()
        val aiHistoryList = AiHistoryStorage
        val userId = Session.getAllUid()

        if (userId.isNullOrEmpty()) {
            loadHistoryObserver.postValue(result)
            return
        }

        val history = aiHistoryList.loadHistory(userId)

        if (history != null) {
            for (content in history) {
                result.add(AiGeneratorToolRecommend(content))
            }
        }

        loadHistoryObserver.postValue(result)
    }

    /**
     * An ApiException with an invalid-token code goes only to _throwableLiveData and does not mark
     * a fetch error. All other errors set both _fetchError and showFetchError.
     */
    fun handleErrorTips(e: Exception) {
        if (e is ApiException) {
            if (ResponseCode.isInvalidToken(e.code)) {
                _throwableLiveData.postValue(e)
                return
            }
        }

        _fetchError.postValue(true)
        showFetchError = true
    }

    internal fun updateUserInfo(aiCreateChannelCount: AiCreateChannelCountEntity?) {
    }

    /**
     * Null is ignored, so a failed or empty count response keeps the last known balances.
     */
    fun updateAiCreateCount(entity: AiCreateChannelCountEntity?) {
        if (entity != null) {
            _aiCreateChannelCount.postValue(entity)
        }
    }

    /**
     * The title is read through the current top activity, so an activity must be on screen when
     * this is called.
     */
    fun defaultType(isOpenSelected: Boolean): AiGeneratorToolType {
        return AiGeneratorToolType(
            DEFAULT_ID,
            ActivityUtils.getTopActivity()
                .getString(R.string.ai_type_default_title),
            "",
            isOpenSelected
        )
    }

    /**
     * Same id and title as defaultType, plus preset model parameters. It differs from
     * defaultImgCustomizeType in the fifth AiModelParams value (0.59f against 0.7f).
     */
    fun defaultImgType(isOpenSelected: Boolean): AiGeneratorToolType {
        return AiGeneratorToolType(
            DEFAULT_ID,
            ActivityUtils.getTopActivity()
                .getString(R.string.ai_type_default_title),
            "",
            isOpenSelected
        ).apply {
            aiModelParams = AiModelParams(0.0f, null, null, 0, 0.59f, 0.0f)
        }
    }

    /**
     * Uses SERVER_CUSTOMIZE_ID and reads its title through App.instance, not through the top
     * activity.
     */
    fun defaultImgCustomizeType(isOpenSelected: Boolean): AiGeneratorToolType {
        return AiGeneratorToolType(
            SERVER_CUSTOMIZE_ID,
            App.instance.getString(R.string.ai_type_customize_title),
            "",
            isOpenSelected
        ).apply {
            aiModelParams = AiModelParams(0.0f, null, null, 0, 0.7f, 0.0f)
        }
    }

    fun emptyType(isOpenSelected: Boolean): AiGeneratorToolType {
        return AiGeneratorToolType(
            EMPTY_ID,
            ActivityUtils.getTopActivity()
                .getString(R.string.ai_tools_text_style_undefined),
            "",
            isOpenSelected
        )
    }

    /**
     * The literal id "0" is the same value as EMPTY_ID.
     */
    fun defaultTheme(): AiGeneratorToolTheme {
        return AiGeneratorToolTheme(
            "0",
            ActivityUtils.getTopActivity()
                .getString(R.string.ai_tools_text_details_click_add),
            false
        )
    }

    fun vipChannelCoinSub1() {
        val num = generatorNum.value ?: 0
        val current_default_value = _aiCreateChannelCount.value?.nftCoin?.toLong()

        _aiCreateChannelCount.postValue(_aiCreateChannelCount.value)
    }

    /**
     * Spends subScore first and takes any shortfall from nftCoin. Example: subScore 3, nftCoin 10,
     * count 5 gives nftCoin 8 and subScore 0. It reads the current generatorNum, so it must run
     * before the count changes. Nothing changes when no entity is loaded.
     */
    fun vipChannelSub1() {
        val num = generatorNum.value ?: 0
        if (vipChannelNum() >= num.toLong()) {
            _aiCreateChannelCount.value?.subScore = _aiCreateChannelCount.value?.subScore?.minus(num.toLong())
        } else {
            _aiCreateChannelCount.value?.nftCoin = _aiCreateChannelCount.value?.nftCoin?.minus((num - vipChannelNum()))
            _aiCreateChannelCount.value?.subScore = 0
        }

        _aiCreateChannelCount.postValue(_aiCreateChannelCount.value)
    }

    /**
     * Subtracts the whole count from freeScore, with no lower bound.
     */
    fun freeChannelSub1() {
        val num = generatorNum.value ?: 0
        _aiCreateChannelCount.value?.freeScore = _aiCreateChannelCount.value?.freeScore?.minus(num)

        _aiCreateChannelCount.postValue(_aiCreateChannelCount.value)
    }

    /**
     * Example with MAX_GENERATOR_NUM 6: at 6, a further add computes 7, posts STATE_MORE_THAN_MAX
     * and keeps 6. Because postValue is asynchronous, two calls made before the main thread
     * dispatches both read the same old value.
     */
    fun addGeneratorNum(channel: String) {
        var generatorNum = generatorNum.value?.plus(1) ?: 0
        if (generatorNum > MAX_GENERATOR_NUM) {
            _generatorNumState.postValue(STATE_MORE_THAN_MAX)
            generatorNum = MAX_GENERATOR_NUM
        }

        _generatorNum.postValue(generatorNum)
    }

    /**
     * Uses setValue, so it must be called on the main thread. The new value is visible
     * immediately.
     */
    fun setDefaultGenNum(num:Int){
        _generatorNum.value = num
    }

    /**
     * Example: at 1, a subtract computes 0, posts STATE_LESS_THAN_MIN and stays at
     * MIN_GENERATOR_NUM (1).
     */
    fun subGeneratorNum() {
        val num = generatorNum.value ?: 0
        var generatorNum = num - 1
        if (generatorNum < MIN_GENERATOR_NUM) {
            _generatorNumState.postValue(STATE_LESS_THAN_MIN)
            generatorNum = MIN_GENERATOR_NUM
        }

        _generatorNum.postValue(generatorNum)
    }

    /**
     * Returns 0 until a count entity has been loaded. freeChannelNum and vipChannelNum behave the
     * same way.
     */
    fun coinNum(): Long {
        return _aiCreateChannelCount.value?.nftCoin ?: 0L
    }

    fun vipChannelNum(): Long {
        return _aiCreateChannelCount.value?.subScore ?: 0L
    }

    fun freeChannelNum(): Long {
        return _aiCreateChannelCount.value?.freeScore ?: 0L

    }

    /**
     * The fast balance is subScore plus nftCoin. This matches vipChannelSub1, which can spend
     * coins once subScore runs out.
     */
    fun fastChannelNum(): Long {
        return (_aiCreateChannelCount.value?.subScore ?: 0L) + (_aiCreateChannelCount.value?.nftCoin ?: 0L)
    }

    /**
     * Unlike the other accessors, returns null, not 0, before any count is loaded.
     */
    fun creditsNum(): Long? {
        return _aiCreateChannelCount.value?.subScore
    }

    private fun isFreeChannelLessThanMaxNum(channel: String): Boolean {
        return FREE_CHANNEL == channel && freeChannelNum() < MAX_GENERATOR_NUM
    }

    fun isVipChannel(channel: String): Boolean {
        return VIP_CHANNEL == channel
    }

    private fun isFastChannelLessThanMaxNum(channel: String): Boolean {
        return VIP_CHANNEL == channel && fastChannelNum() < MAX_GENERATOR_NUM
    }

    private fun isLessThanMaxNum(channel: String): Boolean {
        return isFastChannelLessThanMaxNum(channel) || isFreeChannelLessThanMaxNum(channel)
    }

    /**
     * Never raises the count; it only lowers it to the balance. Example: count 4 with a free
     * balance of 2 gives 2; with a balance of 10 it stays 4. The vip channel is checked against
     * subScore plus nftCoin.
     */
    fun channelSelected(channel: String) {
        val generatorNum = generatorNum.value ?: 0
        val isVipChannel = isVipChannel(channel)
        //按所选通道的剩余次数限制生成张数，剩余为 0 时取 1
        val generatorNumNew = if (isVipChannel) {
            if (fastChannelNum() == 0L) {
                1
            } else {
                min(fastChannelNum().toInt(), generatorNum)
            }
        } else {
            if (freeChannelNum() == 0L) {
                1
            } else {
                min(freeChannelNum().toInt(), generatorNum)
            }
        }
        _generatorNum.postValue(generatorNumNew)
    }

    fun dealRecommendTags(tagTypeList: List<AiGeneratorToolTheme>?) {
        tagTypeList?.forEach { type ->
            type.children?.forEach { it.superId = type.id }
        }
    }

    fun newAiGeneratorSubmitTag(typeId: String?, tagId: String?, title: String): AiGeneratorSubmitTag {
        return AiGeneratorSubmitTag().apply {
            this.typeId = typeId
            this.tagId = tagId
            this.title = title
        }
    }

    /**
     * 解锁时提交生成任务，结果与 unlockId 一起回传到 unlockSubmitObserver
     * @param unlockId 解锁项的 id
     * @param type 风格数据，用于随机分配 templateId
     * @param usedTemplateIds 已使用过的 templateId 列表
     */
    fun unlock(
        submitBean: AiGeneratorSubmitBean,
        unlockId: String?,
        type: AiGeneratorToolType? = null,
        usedTemplateIds: MutableList<String>? = null
    ) {
        // The loading dialog is hidden after the try/catch, so it closes on both success and
        // failure.
        viewModelScope.launch(Dispatchers.IO) {
            _showLoadingDialog.postValue(true)
            try {
                // Template ids are reassigned only for activity submissions that do not have
                // directionalTemplate set to true.
                if (!submitBean.activityType.isNullOrEmpty() && submitBean.directionalTemplate != true) {
                    //风格数多于已使用的数量时，把当前的 templateId 记为已使用
                    val dSize = type?.styleList?.size ?: 0
                    // Example: 5 styles, used list [s1] and templateId "s2,". Then "s2" is
                    // appended, giving [s1,s2], and randomTemplateId avoids both. The caller's
                    // list is changed in place.
                    if (dSize > (usedTemplateIds?.size ?: 0)) {
                        val styleIds =
                            submitBean.templateId?.split(",")?.filter { it.isNotEmpty() }
                                ?: listOf<String>()
                        usedTemplateIds?.addAll(styleIds)
                    }

                    val templateId = randomTemplateId(
                        type,
                        submitBean.pictureNums,
                        usedTemplateIds
                    )
                    submitBean.templateId = templateId
                }

                val response = remoteAiTextTagRepository.unlockSubmit(submitBean)
                // Only the first response element is forwarded. The refresh event tells listeners
                // that the balances changed.
                unlockSubmitObserver.postValue(listOf(Pair(unlockId, response[0])))
                EventBus.getDefault().post(GoArtAiCreateCountRefreshEvent())
            } catch (e: Exception) {
                LogUtils.d(e)
                throwableObserver.postValue(e)
                _throwableLiveData.postValue(e)
                // unlockFailureUpdate is called on the main dispatcher, after both error observers
                // have been posted.
                withContext(Dispatchers.Main) {
                    unlockFailureUpdate(unlockId)
                }
            }
            _showLoadingDialog.postValue(false)
        }
    }

    /**
     * 获取一个随机生成风格的templateId
     * @param dictStyle 风格数据
     * @param showNumber 随机返回多少个templateId
     * @param dictList 需要移除的id列表
     * @param prefixStyleIds 没有风格列表时返回的值
     */
    fun randomTemplateId(
        dictStyle: AiGeneratorToolType? = null,
        showNumber: Int,
        dictList: List<String>? = null,
        prefixStyleIds: String? = null
    ): String? {
        // Returns prefixStyleIds when dictStyle or its styleList is null.
        var templateId: String? = prefixStyleIds
        if (dictStyle != null) {
            var dList = dictStyle.styleList
            if (dList != null) {
                //如果需要排除的templateId已经是风格列表的数量,则不做移除操作，因为可以重复随机
                if ((dictList?.size ?: 0) < dList.size) {
                    dList = dList.filter { !(dictList?.contains(it.id) ?: false) }
                }

                val prefixTemplateIds = arrayListOf<String?>()
                val findList = arrayListOf<ActivityStyleList>()
                findList.addAll(if (dList.isEmpty()) dictStyle.styleList else dList)

                // When there are too few candidates, all of them are taken, then the shortfall is
                // drawn at random. Candidates are removed as they are drawn, and the full list is
                // reloaded once it runs out. Example: candidates [b,c] and 5 wanted give b,c, then
                // two draws from [b,c], then one from the reloaded full list, such as "b,c,c,b,a".
                if (findList.size <= showNumber) {
                    val more = showNumber - findList.size
                    prefixTemplateIds.addAll(findList.map { it.id })
                    for (i in 0 until more) {
                        //如果没数据了,则全量循环取数据
                        if (findList.isEmpty()) {
                            findList.addAll(dictStyle.styleList)
                        }
                        // Each draw seeds a new Random from System.nanoTime(). The upper bound of
                        // nextInt is exclusive, so the index is always inside findList.
                        val random = Random(System.nanoTime()).nextInt(0, findList.size)
                        val first = findList[random]
                        prefixTemplateIds.add(first.id)
                        //循环删除掉已经取的数据
                        findList.removeAt(random)
                    }
                } else {
                    // With enough candidates, showNumber distinct ids are drawn without
                    // replacement.
                    for (i in 0 until showNumber) {
                        val start = Random(System.nanoTime()).nextInt(0, findList.size)
                        val first = findList[start]
                        prefixTemplateIds.add(first.id)
                        //循环删除掉已经取的数据
                        findList.removeAt(start)
                    }
                }

                // Comma-joined ids, the same format that unlock splits when it records used
                // templates.
                templateId = prefixTemplateIds.joinToString(",")
            }
        }

        return templateId
    }

    /**
     * Shows both the general and the generator loading dialog and hides both after either outcome.
     * On success it stores lastSubmitBean, posts the response, sends the count refresh event,
     * refreshes user info and tracks a successful click.
     */
    fun submitAiGenerator(submitBean: AiGeneratorSubmitBean, isCrop: Boolean = false, location: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val defaultChannel = FREE_CHANNEL
            val nonSufficientFunds = "error_fast_amounts_exhausted"
            _showLoadingDialog.postValue(true)
            _showAiGeneratorLoadingDialog.postValue(true)

            try {
                val response = ApiManager.getInstance().nftApi.submitAiGeneratorData(submitBean).let {
                    if (it.isSuccess) {
                        it.data
                    } else {
                        throw ApiException(it.code, it.msg)
                    }
                }
                lastSubmitBean = submitBean
                submitObserver.postValue(response)
                EventBus.getDefault().post(GoArtAiCreateCountRefreshEvent())

                SplashLoader.instance.refreshUserInfo(location = location)

                aiGenerateClickAnalytics(submitBean, "", isCrop, true)
            } catch (e: Exception) {
                LogUtils.d(e)
                throwableObserver.postValue(e)
                _throwableLiveData.postValue(e)
                // Failure analytics are recorded only for ApiException codes 504, 505, 506 and
                // 510. Code 510 is labelled by the submitted channel. Other errors are tracked
                // nowhere.
                if (e is ApiException) {
                    when (e.code) {
                        "504" -> aiGenerateClickAnalytics(submitBean, "error_standard_amounts_exhausted", isCrop, false)
                        "505" -> aiGenerateClickAnalytics(submitBean, nonSufficientFunds, isCrop, false)
                        "506" -> aiGenerateClickAnalytics(submitBean, "error_coins_amounts_exhausted", isCrop, false)
                        "510" -> aiGenerateClickAnalytics(submitBean, if (submitBean.useChannel == defaultChannel) "error_standard_amounts_exhausted" else nonSufficientFunds, isCrop, false)
                    }
                }
            }

            _showLoadingDialog.postValue(false)
            _showAiGeneratorLoadingDialog.postValue(false)
        }
    }

    /**
     * Loads pages of 12 items. On refresh, status 1 is posted before the first successful load and
     * 2 after it. A failure posts status 4 and steps creativePage back, so the next load-more asks
     * for the same page again. The subscription is not moved to the main thread, so every update
     * uses postValue.
     */
    fun loadAiCreativeList(refresh: Boolean) {
        if (refresh) {
            creativePage = 1
            statusObserver.postValue(
                if (this.isFirstInit) 1 else if (refresh) 2 else 0
            )
        } else {
            creativePage++
        }
        val observable = mModel.loadAiCreativeList(creativePage, 12)
        observable?.subscribe(
            {
                LogUtils.e("AiGeneratorToolViewModel", "请求成功", it)
                creativeListObserver.postValue(it)
                this.isFirstInit = false
            },
            {
                if (creativePage > 1) {
                    creativePage--
                }
                statusObserver.postValue(4)
                throwableObserver.postValue(it)
                LogUtils.e("AiGeneratorToolViewModel", "请求异常", it)
            }
        )?.apply(::addToLifecycle)
    }

    /**
     * Reads tasks from the database in netWorkScope for the given taskIds string and posts them
     * all at once.
     */
    fun loadAiCreativeDetailList(taskIds: String) {
        netWorkScope.launch {
            val entityList = getAigcTaskListByIdsFromDB(taskIds)
            aigcTasksLiveData.postValue(entityList)
        }
    }

    /**
     * The loading dialog is posted before the coroutine starts. This view model is passed to the
     * task together with the activity and url.
     */
    fun toSketchLoadingActivity(activity: Activity, url: String, from: String? = "") {
        _showLoadingDialog.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            toSketchLoadingActivityTask(activity, url, from, this@AiGeneratorToolViewModel)
        }
    }

    companion object {
        const val MIN_GENERATOR_NUM = 1

        /**
         * Posted on _generatorNumState when a count change is clamped at the top (100) or the
         * bottom (101).
         */
        const val STATE_MORE_THAN_MAX = 100
        const val STATE_LESS_THAN_MIN = 101
        const val STATE_MORE_THAN_VIP_COUNT = 102
        const val STATE_MORE_THAN_FREE_COUNT = 103
        const val FREE_CHANNEL = "free"
        const val VIP_CHANNEL = "vip"

        const val TAG = "AiGeneratorToolViewModel"
        /**
         * Window size used by changeSampleData.
         */
        const val SAMPLE_SHOW_MAX = 5
        /**
         * History cap used by addAiHistory.
         */
        const val HISTORY_SIZE_MAX = 10

        /**
         * Same value as SERVER_RANDOM_ID.
         */
        const val DEFAULT_ID = "random"
        const val DEFAULT_ID_2 = "-2"
        const val EMPTY_ID = "0"
        /**
         * Fixed id that defaultImgCustomizeType passes as the type id.
         */
        const val SERVER_CUSTOMIZE_ID = "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9" // 服务端给的自定义预设
        const val SERVER_RANDOM_ID = "random" // 服务端给的随机

    }
}
