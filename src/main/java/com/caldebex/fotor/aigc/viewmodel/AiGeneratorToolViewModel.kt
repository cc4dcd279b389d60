/*
 * Backs an AI generation tool screen. It loads the tool's data one step after another (credit
 * counts, default image settings, demo prompts, ratios, then models with their styles and labels),
 * keeps the user's model, label and style choice in mutable fields, and publishes each change
 * through LiveData for the page to render. allStyleModels holds the two loaded models, and the
 * custom-style methods edit their allStyles and allStyleLabels lists in place, so any of them can
 * change what getStylesByLabel returns next. Selection has an order: loadStyles must fill
 * allStyleModels before selectModel has any effect, selectModel sets currentModel,
 * selectModelLabel then sets currentLabel, and selectDefaultStyle and updateStyleSelect need both.
 * It also submits image, video and unlock requests, keeps the local credit counts in step after a
 * submit, keeps prompt history, rotates demo samples, and tracks creative video downloads until
 * the ViewModel is cleared.
 */
package com.caldebex.fotor.aigc.viewmodel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.api.NftApi
import com.caldebex.fotor.aigc.api.ResponseCode
import com.caldebex.fotor.aigc.utils.VideoCreativeDownloader
import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.utils.loadAigcCredits
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.FotorApiService
import com.caldebex.fotorsdk.api.pojo.AIText2ImgModel
import com.caldebex.fotorsdk.api.pojo.AIText2ImgStyleResp
import com.caldebex.fotorsdk.api.pojo.ActivityStyleList
import com.caldebex.fotorsdk.api.pojo.AiCreateChannelCountEntity
import com.caldebex.fotorsdk.api.pojo.AiCreateTimeEntity
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.AiImageConfigsResp
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomTypeResp
import com.caldebex.fotorsdk.api.pojo.I18nAttr
import com.caldebex.fotorsdk.api.pojo.ImageCartoonToVideoParams
import com.caldebex.fotorsdk.api.pojo.ImageToVideoParams
import com.caldebex.fotorsdk.api.pojo.PageWrapper
import com.caldebex.fotorsdk.api.pojo.RemixCustomizeStyleReq
import com.caldebex.fotorsdk.api.pojo.TextToVideoParams
import com.caldebex.fotorsdk.api.pojo.VideoGeneratorSubmitWrapper
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabelKt
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.feature.aifill.AiHistoryCache
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.UriUtil
import com.caldebex.fotorsdk.utils.getString
import com.caldebex.goart.aigenerator.model.AiGeneratorRepository
import com.caldebex.goart.aigenerator.model.pojo.AiCreativeItem
import com.caldebex.goart.aigenerator.repository.RemoteAiTextTagRepository
import com.caldebex.photoeffectstudio.R
import com.google.android.gms.dynamite.ZXK.BLMgLPASAiqLi
import com.tradplus.ads.AiGenerationAnalytics
import com.tradplus.ads.AiVideoDownloader
import kotlinx.coroutines.Job
import com.tradplus.ads.AiCreateCountRefreshEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus
import java.util.ArrayList
import kotlin.math.min
import kotlin.random.Random

/**
 * Open class: subclasses can replace the open loaders, the history saving and the custom-style
 * list edits. Loading flags, throwable observers, submitObserver, lastSubmitBean and netWorkScope
 * are used here without being declared in this class.
 */
open class AiGeneratorToolViewModel constructor(application: Application) : AiGalleryViewModel(application) {
    companion object {
        const val TAG = "AiGeneratorToolViewModel"

        const val SERVER_RANDOM_ID = "random"

        /**
         * Used as the id of defaultType. defaultImgType and defaultImgCustomizeType write the same
         * "random" id as a literal.
         */
        const val DEFAULT_ID = "random"
        const val DEFAULT_ID_2 = "-2"
        const val EMPTY_ID = "0"
        const val SERVER_CUSTOMIZE_ID = "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9"
        /**
         * The generatorNumState codes. subGeneratorNum posts STATE_LESS_THAN_MIN (101) and
         * addGeneratorNum posts STATE_MORE_THAN_MAX (100).
         */
        const val STATE_LESS_THAN_MIN = 101
        const val STATE_MORE_THAN_FREE_COUNT = 103
        const val STATE_MORE_THAN_MAX = 100
        const val STATE_MORE_THAN_VIP_COUNT = 102
        /**
         * loadCustomStyle adds the "create" entry at the head of a reloaded custom-style page only
         * while totalCustomStyleCount is below this limit.
         */
        const val MAX_CUSTOM_COUNT = 100
        const val NONE_VIDEO_ID = ""

        const val MIN_GENERATOR_NUM = 1

        /**
         * Size of the window that changeSampleData returns from a longer demo list.
         */
        const val SAMPLE_SHOW_MAX = 5

        /**
         * 历史记录最多保存的条数
         */
        const val HISTORY_SIZE_MAX = 10

        /**
         * loadStyles rejects a response with fewer models than this and keeps only the first
         * NEED_MODEL_COUNT. selectModel(Boolean) acts only when exactly this many are loaded, with
         * index 0 and index 1 as its two choices.
         */
        const val NEED_MODEL_COUNT = 2

        /**
         * Compared with AiGeneratorSubmitBean.useChannel and with the channel arguments, so these
         * strings decide the standard and fast branches for analytics and credit counting.
         */
        const val FREE_CHANNEL = "free"
        const val VIP_CHANNEL = "vip"
    }
    /**
     * Key under which NewMaterialsManager keeps the read state of the "more" entry.
     * updateStylesNewRead checks it and setReadMoreNew marks it.
     */
    protected val MORE_ID = "_more_local"
    val mModel: AiGeneratorRepository = AiGeneratorRepository()
    private val remoteAiTextTagRepository = RemoteAiTextTagRepository()
    val toolDataThrowableObserver = MutableLiveData<Throwable>()

    /**
     * 历史记录
     */
    internal val loadHistoryObserver = MutableLiveData<List<AiGeneratorToolRecommend>>()
    internal val creativeDetailObserver = MutableLiveData<AiGeneratorCreativeDetail>()

    private val _aiGenerationDemoList = MutableLiveData<List<AiGeneratorToolRecommend>>()
    val aiGenerationDemoList: LiveData<List<AiGeneratorToolRecommend>> get() = _aiGenerationDemoList

    /**
     * 创建页面的默认配置
     */
    val defaultImageConfigs = MutableLiveData<AiImageConfigsResp>()
    /**
     * 推荐关键字
     */
    protected val _recommendTagList = MutableLiveData<List<AiGeneratorToolType>>()
    open val recommendTagList: LiveData<List<AiGeneratorToolType>> get() = _recommendTagList
    /**
     * 风格标签
     */
    protected val _styleLabelLiveData = MutableLiveData<List<AiGeneratorStyleLabel>>()
    val styleLabelLiveData: LiveData<List<AiGeneratorStyleLabel>> get() = _styleLabelLiveData

    /**
     * 推荐的关键字分组
     */
    private val _aiGenerationToolTheme = MutableLiveData<List<AiGeneratorToolTheme>>()

    /**
     * 预设的比例
     */
    private val _recommendRatioList = MutableLiveData<List<AiGeneratorToolRatio>>()
    open val recommendRatioList: LiveData<List<AiGeneratorToolRatio>> get() = _recommendRatioList


    /**
     * Holds the credit balances. The *Sub1 methods change this entity in place and then post the
     * same instance again, so observers see the lowered counts before the server refresh arrives.
     */
    internal val _aiCreateChannelCount = MutableLiveData<AiCreateChannelCountEntity>()
    /**
     * * AI 生图次数
     */
    val aiCreateChannelCount: LiveData<AiCreateChannelCountEntity> get() = _aiCreateChannelCount

    /**
     * * AI 生图预计等待时间
     */
    private val _aiCreateTime = MutableLiveData<List<AiCreateTimeEntity>>()
    val aiCreateTime: LiveData<List<AiCreateTimeEntity>> get() = _aiCreateTime

    internal var timer: Job? = null

    val aiGenerationToolTheme: LiveData<List<AiGeneratorToolTheme>> get() = _aiGenerationToolTheme

    /**
     * 数据请求失败的处理
     */
    private val _fetchError = MutableLiveData<Boolean>()
    val fetchError: LiveData<Boolean> get() = _fetchError
    private val _generatorNumState = MutableLiveData<Int>()
    val generatorNumState: LiveData<Int> get() = _generatorNumState
    protected val _showFetchLoadingDialog = MutableLiveData<Boolean>()
    val showFetchLoadingDialog: LiveData<Boolean> get() = _showFetchLoadingDialog

    /**
     * ==>  default is '-1'
     */
    val _generatorNum = MutableLiveData<Int>(-1)
    val generatorNum: LiveData<Int> get()=_generatorNum

    /**
     * 最多只能创建6张图
     */
    var MAX_GENERATOR_NUM = 6
    /**
     * Page of the creative list, starting at 1. loadAiCreativeList resets it, moves it forward,
     * and steps it back when a request fails.
     */
    private var creativePage = 1
    fun getCreativePage() = creativePage

    fun setCreativePage(page: Int) {
        creativePage = page
    }

    /**
     * *** default is '-1'
     */
    private var sampleIndex = -1

    /**
     * default is null
     */
    var sampleLastId: String? = null
    private val _showAiGeneratorLoadingDialog = MutableLiveData<Boolean>()
    val showAiGeneratorLoadingDialog: LiveData<Boolean> get() = _showAiGeneratorLoadingDialog

    private var location: String? = null
    fun getLocation() = location

    fun setLocation(location: String?) {
        this.location = location
    }

    /**
     * Written only after the repository accepts a video submission, so it always holds the last
     * accepted wrapper and never a failed one.
     */
    private var lastSubmitBean2: VideoGeneratorSubmitWrapper? = null
    fun getLastSubmitBean2() = lastSubmitBean2

    fun setLastSubmitBean2(lastSubmitBean2: VideoGeneratorSubmitWrapper?) {
        this.lastSubmitBean2 = lastSubmitBean2
    }
    
    /**
     * unlock posts a one-element list here that pairs the unlockId with the first returned result.
     */
    val unlockSubmitObserver = MutableLiveData<List<Pair<String?, AiGeneratorSubmitResp?>>>()

    internal val aigcTasksLiveData = MutableLiveData<List<AiGeneratorCreativeDetail>>()

    val creativeListObserver = MutableLiveData<PageWrapper<AiCreativeItem>>()

    val creativeVideoDownloadLiveData: MutableLiveData<AiGeneratorCreativeDetail> = MutableLiveData()

    /**
     * 正在下载中的视频列表, 用于销毁VM后的释放处理
     */
    private val downloadingCreatives = ArrayList<AiGeneratorCreativeDetail>(3)

    fun getCreativeDetailObserver() = creativeDetailObserver

    /**
     * Starts the detail load on an IO coroutine. Note that taskId moves from second place here to
     * fifth in the internal call.
     */
    fun loadAiCreativeDetail(
        layout: PixSwipeRefreshLayout? = null,
        taskId: String,
        isFirstInit: Boolean,
        showLoading: Boolean,
        retryCount: Long = 0L
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loadAiCreativeDetailInternal(layout, isFirstInit, showLoading, taskId, retryCount)
        }
    }

    fun getDeleteCustomStyleLiveData(): MutableLiveData<String> {
        return deleteCustomStyleLiveData
    }

    /**
     * Cursor for custom-style paging. A reload clears it first. After that, an empty value on a
     * non-reload call means there are no more pages.
     */
    var customStyleNextId: String? = ""

    /**
     * Holds every custom-style page loaded since the last reload. Only a reload clears it.
     */
    var customStyleList: MutableList<GeneratorCustomType> = ArrayList()

    /**
     * Each post is (isReload, items of this page only, success). The page tells a fresh list from
     * an appended page, and a failed load from an empty result, by the first and last values.
     */
    internal val customStyleListLiveData = MutableLiveData<Triple<Boolean, List<GeneratorCustomType>, Boolean>>()

    fun getCustomStyleListLiveData() = customStyleListLiveData

    /**
     * Set from the server total on each reload and adjusted by plus/minusTotalCustomStyleCount.
     * loadCustomStyle compares it with MAX_CUSTOM_COUNT.
     */
    var totalCustomStyleCount = 0
    internal val remixStyleInsertErrorLiveData = MutableLiveData<Throwable>()
    fun getRemixStyleInsertErrorLiveData()=remixStyleInsertErrorLiveData

    /**
     * Lazy, so the title string is read from resources on first use rather than when the ViewModel
     * is built.
     */
    val defaultImgCustomizeType: AiGeneratorToolType by lazy {
        AiGeneratorToolType("random", App.instance.getString(R.string.ai_type_default_title), "", false)
    }

    val defaultImgType: AiGeneratorToolType by lazy {
        AiGeneratorToolType("random", App.instance.getString(R.string.ai_type_default_title), "", false)
    }

    /**
     * 删除自定义风格
     */
    internal val deleteCustomStyleLiveData = MutableLiveData<String>()

    /**
     * Current selection. getStylesByLabel sets each style's isSelected by comparing ids with
     * selectStyle, so changing this field changes the flags on the next style lookup.
     */
    internal var selectStyle: AiGeneratorToolType? = null
    private var currentModel: AIText2ImgModel? = null
    internal var currentLabel: AiGeneratorStyleLabel? = null

    internal var selectStyleLabel: AiGeneratorStyleLabel? = null

    /**
     * Style id the screen was opened with. On reload it is fetched on its own through the remix
     * call and filtered out of the fetched page, so it does not appear twice.
     */
    var initCustomStyle: String? = ""

    /**
     * Loads one page of custom styles. With remixStyle true the list starts over: the cursor is
     * cleared, the initial style is fetched and selected, local and model custom styles are
     * cleared, and the "create" entry may be added. With remixStyle false the next page is
     * appended using customStyleNextId.
     */
    suspend fun loadCustomStyle(remixStyle: Boolean) {
        try {
            if (remixStyle) {
                customStyleNextId = ""
            }

            // A follow-up call with no cursor posts an empty successful page and makes no request,
            // so the page can stop asking for more.
            if (!remixStyle && customStyleNextId.isNullOrEmpty()) {
                customStyleListLiveData.postValue(Triple(remixStyle, emptyList(), true))
                return
            }

            var remixCustomType: GeneratorCustomType? = null
            val style = this.initCustomStyle
            if (remixStyle && !style.isNullOrEmpty()) {
                try {
                    val fotorApiService = FotorApiManager.getInstance().api
                    val req = RemixCustomizeStyleReq()
                    req.styleId = this.initCustomStyle
                    val resp = fotorApiService.remixCustomizeStyle(req)
                    if (resp.isSuccess) {
                        remixCustomType = resp.data as GeneratorCustomType?
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed remix call is reported on its own LiveData. The page list is still
                    // loaded after it.
                    remixStyleInsertErrorLiveData.postValue(e)
                }
                remixCustomType?.isSelected = true
                // Runs whether or not the remix call worked. If the call failed or returned no
                // data, remixCustomType is null and selectStyle is cleared.
                selectStyle = remixCustomType
            }

            val fotorApiService: FotorApiService = FotorApiManager.getInstance().api
            // Asks for 20 items after the current cursor. An empty cursor asks for the first page.
            val resp = fotorApiService.getCustomizeStyleList(this.customStyleNextId, 20)
            if (resp.isSuccess) {
                // A response that is not a success posts nothing, and the cursor stays where it
                // was.
                if (remixStyle) {
                    val data = resp.data as GeneratorCustomTypeResp?
                    val total = data?.total
                    this.totalCustomStyleCount = total ?: 0
                    // 重新加载情况下， 清除老数据
                    customStyleList.clear()
                    // Removes the previous custom styles from both models as well, so the reloaded
                    // page does not sit next to stale entries.
                    clearCustomStyleList()
                }
                val data = resp.data as GeneratorCustomTypeResp?
                val customizes = data?.aigcCustomizeStyle?.toMutableList() ?: ArrayList()

                val list = customizes.filter { it: GeneratorCustomType ->
                    !((this.initCustomStyle != null) && (it.id == this.initCustomStyle))
                }

                val createCustomizeList = list.toMutableList()
                if (remixStyle) {
                    val genCustomStyleId = createCustomizeList.firstOrNull()?.id
                    // The remixed style goes to the head of the page unless it is already first
                    // there. A deleted one is shown locked.
                    if (remixCustomType?.id != genCustomStyleId && remixCustomType != null) {
                        if (remixCustomType.deleted) {
                            remixCustomType.lock = true
                        }
                        createCustomizeList.add(0, remixCustomType)
                    }
                }

                // Example: with a total of 99 the "create" entry goes in front, and with 100 it
                // does not. An empty page never gets it.
                if (createCustomizeList.isNotEmpty() && remixStyle && (totalCustomStyleCount < MAX_CUSTOM_COUNT)) {
                    // first-> refresh or insert
                    createCustomizeList.add(0, genAddCustomItem())
                }
                customStyleList.addAll(createCustomizeList)

                customStyleListLiveData.postValue(Triple(remixStyle, createCustomizeList, true))

                val respDta = resp.data as GeneratorCustomTypeResp?
                customStyleNextId = respDta?.nextId
            }
        } catch (e: Exception) {
            // Posts a failed page before rethrowing, so the list UI gets a result even though the
            // caller handles the exception as well.
            customStyleListLiveData.postValue(Triple(remixStyle, emptyList(), false))
            // 继续异常流程
            e.printStackTrace()
            throw e
        }
    }

    /**
     * The two models kept by loadStyles. Their allStyles and allStyleLabels lists are shared state
     * that the custom-style methods edit in place.
     */
    private var allStyleModels: List<AIText2ImgModel>? = null

    val modelsLiveData = MutableLiveData<List<AIText2ImgModel>>()

    val labelsLiveData = MutableLiveData<List<AiGeneratorStyleLabel>>()

    val stylesLiveData = MutableLiveData<List<AiGeneratorToolType>>()

    val modelSelectChangedLiveData = MutableLiveData<Int>()

    val labelSelectChangedLiveData = MutableLiveData<List<Int>>()
    val styleSelectChangedLiveData = MutableLiveData<List<Int>>()
    val moreNewLiveData = MutableLiveData<Boolean>()

    @Deprecated("")
    val aiTextStylesLiveData: MutableLiveData<List<AIText2ImgStyleResp>> = MutableLiveData()

    fun plusTotalCustomStyleCount() {
        totalCustomStyleCount++
    }

    fun minusTotalCustomStyleCount() {
        totalCustomStyleCount--
    }

    /**
     * Asks the tag repository for demo prompts under the "demo" key. On failure it posts an empty
     * list, so observers always get a value, and then reports the error.
     */
    protected open suspend fun fetchAiGenerationDemo(appName: String) {
        try {
            val aiGeneratorToolRecommends = remoteAiTextTagRepository.getRecommendDemo("demo", appName)
            _aiGenerationDemoList.postValue(aiGeneratorToolRecommends)
        } catch (e: Exception) {
            e.printStackTrace()
            _aiGenerationDemoList.postValue(emptyList())
            handleErrorTips(e)
        }
    }

    internal var showFetchError = false

    fun setShowFetchError(showFetchError: Boolean) {
        this.showFetchError = showFetchError
    }

    fun getShowFetchError() = showFetchError
    /**
     * loadToolData posts null here once every step has run, as a finish signal with no payload.
     */
    val _loadDataFinishLiveData = MutableLiveData<Any>()

    /**
     * 得到可以改变 图片的比例
     */
    private suspend fun fetchAiGeneratorToolRatioLit() {
        try {
            val aiGeneratorToolRatios = remoteAiTextTagRepository.getAiGeneratorToolRatios()
            _recommendRatioList.postValue(aiGeneratorToolRatios)
        } catch (e: Exception) {
            e.printStackTrace()
            _recommendRatioList.postValue(emptyList())
            handleErrorTips(e)
        }
    }

    /**
     * token 失效交给页面处理，其他错误标记为请求失败
     */
    fun handleErrorTips(e: Exception) {
        // Example: an ApiException whose code ResponseCode.isInvalidToken accepts goes only to
        // _throwableLiveData. Any other exception, including the plain Exception() used by
        // loadStyles, sets fetchError and showFetchError, and loadToolData clears showFetchError
        // again at its next start.
        if ((e is ApiException) && ResponseCode.isInvalidToken(e.code)) {
            _throwableLiveData.postValue(e)
        } else {
            _fetchError.postValue(true)
            showFetchError = true
        }
    }

    /**
     * Posts a list in both branches, empty when there is no user id, so history observers always
     * get a result.
     */
    open fun loadHistoryFromDisk() {
        val histories = ArrayList<AiGeneratorToolRecommend>()
        val uid = Session.getAllUid()
        if (!uid.isNullOrEmpty()) {
            AiHistoryCache.getGeneratorHistory(uid).forEach {
                histories.add(AiGeneratorToolRecommend(it))
            }
            loadHistoryObserver.postValue(histories)
        } else {
            loadHistoryObserver.postValue(histories)
        }
    }

    fun getLoadHistoryObserver() = loadHistoryObserver

    /**
     * 请求创建页面的默认配置
     */
    suspend fun getDefaultImageConfigs() {
        try {
            val imageSettings = FotorApiManager.getInstance().api.getImageSettings()
            // A response that is not a success is turned into an ApiException, so handleErrorTips
            // can spot an invalid-token code in it.
            if (!imageSettings.isSuccess) {
                throw ApiException(imageSettings.code, imageSettings.msg)
            }
            defaultImageConfigs.postValue(imageSettings.data as AiImageConfigsResp?)
        } catch (e: Exception) {
            handleErrorTips(e)
        }

    }

    /**
     * Loads the models, then for each of the first two loads its styles and labels. Any missing or
     * empty part stops the whole load with a generic fetch error, so models are published only
     * when both are complete.
     */
    protected open suspend fun loadStyles() {
        try {
            val list = remoteAiTextTagRepository.loadAiGeneratorModels("fotorApp")
            if (list.isNullOrEmpty() || list.size < NEED_MODEL_COUNT) {
                handleErrorTips(Exception())
                return
            }
            // After the size check above this is always NEED_MODEL_COUNT.
            val len = min(list.size, NEED_MODEL_COUNT)
            for (i in 0 until len) {
                val modelId = list[i].id
                val resp = remoteAiTextTagRepository.loadAiGeneratorStyles("fotorApp", modelId)
                if (resp == null) {
                    handleErrorTips(Exception())
                    return
                }
                if (resp.style.isNullOrEmpty() || (resp.styleLabel.isNullOrEmpty())) {
                    handleErrorTips(Exception())
                    return
                }
                list[i].allStyles = resp.style
                // Inserts the custom label at index 1, after the first server label. The size
                // check keeps add(1, ...) inside the list's range.
                list[i].allStyleLabels = resp.styleLabel?.apply {
                    if (size > 0) {
                        genCustomStyle()?.let {
                            add(1, it)
                        }
                    }
                }
            }

            // Published only after both models are filled. updateStylesNewRead runs first so the
            // posted models already carry their new-style flags.
            allStyleModels = list.subList(0, NEED_MODEL_COUNT)
            updateStylesNewRead()
            modelsLiveData.postValue(allStyleModels)
            // Runs last, so custom styles are cleared and re-added on models that already exist.
            loadCustomStyle(true)
        } catch (e: Exception) {
            Log.e(BLMgLPASAiqLi.rWNVAFEtrFaL, "loadStyles: ", e)
            // The caught exception is passed on, so an invalid-token ApiException, including one
            // rethrown by loadCustomStyle, reaches the page through _throwableLiveData.
            handleErrorTips(e)
        }
    }

    /**
     * Builds a comma-joined string of generateNum template ids from selectedStyle.styleList,
     * preferring ids not in select. Without a style list it returns fnName unchanged.
     */
    fun randomTemplateId(
        selectedStyle: AiGeneratorToolType? = null,
        generateNum: Int,
        select: List<String>? = null,
        fnName: String? = null
    ): String? {
        // The ids picked here are joined with commas at the end of the method.
        val styleList = selectedStyle?.styleList ?: return fnName

        val list = arrayListOf<String?>()
        val listPool = arrayListOf<ActivityStyleList>()
        val tip = select?.size ?: 0
        // Exclusion applies only while some styles are still unused. Example: 4 styles and 1 used
        // id leave 3 candidates, while 4 used ids bring back all 4. A null select filters
        // everything out, and the next line then falls back to the full list.
        val listReal =
            if (tip >= styleList.size) styleList else styleList.filter { select != null && !select.contains(it.id) }

        listPool.addAll(if (listReal.isEmpty()) styleList else listReal)
        // Example with candidates [b,c,d]: generateNum 2 draws two distinct ids from them.
        // generateNum 5 takes b,c,d, then draws 2 more from the pool, which still holds all three,
        // and refills the pool from styleList whenever it runs empty.
        if (listPool.size <= generateNum) {
            val needGenNum = generateNum - listPool.size
            list.addAll(listPool.map { it.id })
            repeat(needGenNum) {
                if (listPool.isEmpty()) {
                    listPool.addAll(styleList)
                }
                // A new Random seeded from System.nanoTime() is made for each draw. removeAt keeps
                // ids from repeating within one pass over the pool.
                val index = Random(System.nanoTime()).nextInt(0, listPool.size)
                list.add(listPool.getOrNull(index)?.id)
                listPool.removeAt(index)
            }
        } else {
            repeat(generateNum) { _ ->
                val index = Random(System.nanoTime()).nextInt(0, listPool.size)
                list.add(listPool.getOrNull(index)?.id)
                listPool.removeAt(index)
            }
        }
        return list.joinToString(",")
    }

    /**
     * Keeps only non-null prompt texts and saves nothing when no user id is present.
     */
    private fun saveAiHistory(memory: List<AiGeneratorToolRecommend>) {
        val histories = memory.mapNotNull {
            it.content
        }
        val uid = Session.getAllUid()
        if (!uid.isNullOrEmpty()) {
            saveHistoryToPref(uid, ArrayList<String>(histories))
        }
    }

    open fun saveHistoryToPref(uid: String, histories: ArrayList<String>) {
        AiHistoryCache.saveGeneratorHistory(uid, histories)
    }

    open fun addAiHistory(historyList: List<AiGeneratorToolRecommend>, content: String?): List<AiGeneratorToolRecommend> {
        // The new prompt goes first and older entries with the same text are dropped. Example:
        // history [b, a] plus content a gives [a, b].
        val mutableListOf = arrayListOf<AiGeneratorToolRecommend>(AiGeneratorToolRecommend(content))
        var retList: List<AiGeneratorToolRecommend> = mutableListOf
        for (aiText2ImgReq in historyList) {
            if (aiText2ImgReq.content != content) {
                mutableListOf.add(aiText2ImgReq)
            }
        }

        // Above HISTORY_SIZE_MAX the list is cut to its first HISTORY_SIZE_MAX entries, so 11
        // entries become 10. Both paths persist the result.
        if (mutableListOf.size > HISTORY_SIZE_MAX) {
            retList = mutableListOf.subList(0, HISTORY_SIZE_MAX)
            saveAiHistory(retList)
        } else {
            saveAiHistory(retList)
        }
        return retList
    }

    /**
     * Matches the label and style passed in against the loaded models and selects the model that
     * contains them. It returns true only when a match fixed the model, and falls back to
     * selectModel(false) or to the last model whose label matched.
     */
    fun handleIntentSelect(selectStyleLabel: AiGeneratorStyleLabel?, selectStyle: AiGeneratorToolType?): Boolean {
        var defaultModel: AIText2ImgModel? = null
        val modelList = allStyleModels
        if (modelList.isNullOrEmpty()) {
            selectModel(false)
            return false
        }

        if (selectStyleLabel == null && selectStyle == null) {
            selectModel(false)
            return false
        }

        // Search by label first. A model whose label matches but which lacks the requested style
        // is remembered as defaultModel, and the search goes on.
        if (selectStyleLabel != null && (modelList != null)) {
            for (model in modelList) {
                for (label in model.allStyleLabels ?: emptyList()) {
                    if (label.id == selectStyleLabel.id) {
                        this.selectStyleLabel = label
                        if (selectStyle == null) {
                            selectModel(model)
                            return true
                        }
                        for (style in model.allStyles ?: emptyList()) {
                            if (style.id == selectStyle.id) {
                                this.selectStyle = style
                                selectModel(model)
                                return true
                            }
                        }
                        defaultModel = model
                    }
                }
            }
        }

        // Example: a label id found in no model leaves defaultModel null. selectModel(null) then
        // finds index -1 and so picks the model at index 1.
        if (selectStyle == null) {
            selectModel(defaultModel)
            return false
        }

        // Search by style. It takes the first model that has the style and the first label of that
        // model whose id list contains it. Labels with no id list are skipped.
        modelList.forEach { model ->
            val selectList = model.allStyles?.filter { style: AiGeneratorToolType -> style.id == selectStyle.id }
            if (!selectList.isNullOrEmpty()) {
                for (label in model.allStyleLabels ?: emptyList()) {
                    if (label.styleId != null) {// 有些标签没有选项
                        if (label.styleId!!.contains(selectStyle.id)) {
                            this.selectStyleLabel = label
                            for (style in model.allStyles ?: emptyList()) {
                                if (style.id == selectStyle.id) {
                                    this.selectStyle = style
                                    selectModel(model)
                                    return true
                                }
                            }

                            selectModel(model)
                            return true
                        }
                    }
                }
            }
        }

        selectModel(defaultModel)
        return false
    }

    open fun queryAiWaitTime(isRefresh: Boolean = false) {}

    /**
     * First refreshes isReadNew for every style of every model. Then, for currentModel only, it
     * recomputes hasNewStyles on the "all" labels and sets every other label to false. The ids
     * gathered along the way decide whether the "more" entry is still unread.
     */
    open fun updateStylesNewRead() {
        val toolsItemType = ToolsItemType.ai_generate
        allStyleModels?.forEach { model ->
            model.allStyles?.forEach { style ->
                style.isReadNew = NewMaterialsManager.isMaterialRead(toolsItemType, style.id)
            }
        }
        val moreNewIds = ArrayList<String>()
        allStyleModels?.forEach { model ->
            if (model != currentModel) {
                return@forEach
            }
            model.allStyleLabels?.forEach { label ->
                if (!isAllLabelId(label.id ?: "")) {
                    label.hasNewStyles = false
                    return@forEach
                }
                val styles = getStylesByLabel(model, label)
                val showNewStyle = styles.firstOrNull { it.isShowNew }
                val ids = styles.filter { it.isNewTag }.mapNotNullTo(ArrayList<String>()) { it.id }
                // A label counts as new only when one of its styles is to be shown as new and the
                // new-tagged ids have not all been read under that label's id.
                label.hasNewStyles = (
                    showNewStyle != null && !NewMaterialsManager.areAllItemsRead(toolsItemType, label.id, ids)
                    )
                moreNewIds.addAll(ids)
            }
        }
        // 看看"点击更多"的列是否 均阅读了
        moreNewLiveData.postValue(!NewMaterialsManager.areAllItemsRead(toolsItemType, MORE_ID, moreNewIds))
    }

    /**
     * Picks the default style for currentLabel and returns its index, or -1. A selection that
     * already exists is kept and its index within this label returned, which is -1 if the label
     * lacks it.
     */
    fun selectDefaultStyle(): Int {
        var defaultStyle = -1
        if (currentModel != null && currentLabel != null) {
            val style = getStylesByLabel(currentModel!!, currentLabel!!)
            if (style.isEmpty()) {
                return -1
            }
            if (selectStyle != null) {
                updateDefaultSelectStyleNew()
                return style.indexOf(selectStyle)
            }
            val changed = ArrayList<Int>(2)
            var firstProIndex = 0
            // Example: styles [pro, pro, free] first select index 0 and then move to index 2,
            // posting changed [0, 2] and returning 2. firstProIndex counts the leading pro styles,
            // so it equals the index of the first free one. If every style is pro, index 0 stays
            // selected.
            for (it in style) {
                if (firstProIndex == 0) {
                    selectStyle = it
                    changed.add(0)
                    defaultStyle = 0
                }
                if (it.isPro) {
                    // default select first style without free = false
                    firstProIndex++
                    continue
                }
                if (selectStyle != it) {
                    selectStyle = it
                    changed.add(firstProIndex)
                }
                defaultStyle = firstProIndex
                break
            }
            updateDefaultSelectStyleNew()
            // Sets the flag directly, because the loop only assigns selectStyle and does not touch
            // isSelected.
            selectStyle!!.isSelected = true
            selectStyleLabel = currentLabel
            styleSelectChangedLiveData.postValue(changed)
            return defaultStyle
        }
        return defaultStyle
    }

    /**
     * 依次加载生成次数、默认配置、示例、比例和风格
     */
    open fun loadToolData(location: String? = "") {
        // isRequesting keeps loads from overlapping.
        if (isRequesting) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            showFetchError = false
            _showFetchLoadingDialog.postValue(true)
            // fetchAiCreateCount starts its own coroutine, so this step is not waited for and may
            // finish after the others.
            this@AiGeneratorToolViewModel.fetchAiCreateCount(false, location)
            this@AiGeneratorToolViewModel.getDefaultImageConfigs()
            this@AiGeneratorToolViewModel.fetchAiGenerationDemo("fotorApp")
            this@AiGeneratorToolViewModel.fetchAiGeneratorToolRatioLit()
            this@AiGeneratorToolViewModel.loadStyles()
            queryAiWaitTime(false)
            _showLoadingDialog.postValue(false)
            _showFetchLoadingDialog.postValue(false)
            _loadDataFinishLiveData.postValue(null)
        }
    }

    /**
     * Each check is true only for its own channel. isLessThanMaxNum is true when the named
     * channel's balance is below MAX_GENERATOR_NUM.
     */
    private fun isFreeChannelLessThanMaxNum(channel: String) = (FREE_CHANNEL == channel) && freeChannelNum() < MAX_GENERATOR_NUM
    private fun isFastChannelLessThanMaxNum(channel: String) = (VIP_CHANNEL == channel) && fastChannelNum() < MAX_GENERATOR_NUM

    fun isVipChannel(channel: String): Boolean = VIP_CHANNEL == channel

    private fun isLessThanMaxNum(channel: String): Boolean = isFastChannelLessThanMaxNum(channel) || isFreeChannelLessThanMaxNum(channel)

    /**
     * Clamps the count to the balance of the chosen channel. Example: fast channel with subScore 2
     * and nftCoin 1 and a current count of 6 gives 3. A zero balance gives 1.
     */
    fun channelSelected(channel: String) {
        val num = generatorNum.value ?: 0
        var numReal = 1
        if (isVipChannel(channel)) {
            if (fastChannelNum() != 0L) {
                numReal = fastChannelNum().toInt().coerceAtMost(num)
            }
        } else {
            if (freeChannelNum() != 0L) {
                numReal = freeChannelNum().toInt().coerceAtMost(num)
            }
        }
        _generatorNum.postValue(numReal)
    }

    fun setDefaultGenNum(num: Int) {
        // Uses setValue, so unlike the post-based setters it must be called on the main thread and
        // takes effect at once.
        _generatorNum.value = num
    }

    fun initGuideGenerateNum() {
        _generatorNum.postValue(1)
    }

    fun updateUserInfo(entity: AiCreateChannelCountEntity?) {
    }

    fun updateAiCreateCount(entity: AiCreateChannelCountEntity?) {
        if (entity != null) {
            _aiCreateChannelCount.postValue(entity)
        }
    }

    /**
     * Acts only when the selected style is shown as new. It marks the style read, recomputes the
     * flags, and posts the current label's index so that label row redraws without its marker.
     */
    private fun updateDefaultSelectStyleNew() {
        if (selectStyle != null && selectStyle!!.isShowNew) {
            NewMaterialsManager.markMaterialRead(ToolsItemType.ai_generate, selectStyle!!.id)
            updateStylesNewRead()
            // 默认选中的风格已标记为已读，同步刷新当前标签
            val currentModel = this.currentModel
            val currentLabel = this.currentLabel
            if (currentModel != null && currentLabel != null) {
                currentModel.allStyleLabels?.let {
                    labelSelectChangedLiveData.postValue(listOf(it.indexOf(currentLabel)))
                }
            }
        }
    }

    /**
     * Maps a model to its index. Index 0 selects the first model, and any other index, including
     * -1 for null or an unknown model, selects the second. Nothing happens before models are
     * loaded.
     */
    private fun selectModel(current: AIText2ImgModel?) {
        val allStyleModels = this.allStyleModels ?: return
        val index = allStyleModels.indexOf(current)
        selectModel(index == 0)
    }

    /**
     * true selects index 0, false selects index 1. currentModel is set before updateStylesNewRead,
     * because that method computes label flags only for currentModel.
     */
    fun selectModel(isMidjourneyModel: Boolean) {
        if ((allStyleModels != null) && (allStyleModels!!.size == NEED_MODEL_COUNT)) {
            val index = if (isMidjourneyModel) {
                0
            } else {
                1
            }
            currentModel = allStyleModels!![index]

            updateStylesNewRead()
            modelSelectChangedLiveData.postValue(index)
            labelsLiveData.postValue(currentModel!!.allStyleLabels!!)
        }
    }

    /**
     * Label ids that count as "all" labels. EnvironmentSwitch.isDebug() picks which pair applies.
     * Only these labels get new-style flags, are marked read, and feed the "more" entry, and
     * getResultTitleSuffix gives no suffix for them.
     */
    protected open fun isAllLabelId(id: String): Boolean {
        return if (EnvironmentSwitch.isDebug()) {
            "f4da3755-5d19-4450-87a4-c4490fc65804" == id || "df43bd16-e953-4b7f-8290-8ba06a988daf" == id
        } else {
            "1c2aee5a-eb36-4107-9044-c075b9830312" == id || "1c2aee5a-eb36-4107-9044-c075b9830311" == id
        }
    }

    /**
     * AiCreateCountHelper's isFetching flag is shared through its singleton, so any caller that
     * finds a query running returns without starting another. The finally block clears the flag
     * even when the query throws, and errors are only logged.
     */
    fun fetchAiCreateCount(isFirstDraw: Boolean = false, location: String? = null) {
        // 有在获取新的，就不去再次查询。
        if (AiCreateCountHelper.getInstance().isFetching) return
        viewModelScope.launch(Dispatchers.IO) {
            AiCreateCountHelper.getInstance().isFetching = true
            try {
                val resp = AiCreateCountHelper.getInstance().queryScore()
                _aiCreateChannelCount.postValue(resp)
                // the app's own credit figure (SplashLoader's) follows the server's too
                loadAigcCredits(location, SplashLoader.instance, null, null)
            } catch (e: Exception) {
                LogUtils.d(e)
            } finally {
                AiCreateCountHelper.getInstance().isFetching = false
            }
        }
    }

    fun subGeneratorNum() {
        // Example: 1 becomes 0, which posts STATE_LESS_THAN_MIN and keeps the count at 1. The
        // value read is .value, which does not yet reflect a postValue that is still pending.
        val num = (generatorNum.value ?: 0) - 1
        if (num < 1) {
            _generatorNumState.postValue(STATE_LESS_THAN_MIN)
        }
        _generatorNum.postValue(maxOf(num, 1))// 最小1张图

    }

    fun addGeneratorNum(channel: String) {
        // Example: 6 becomes 7, which posts STATE_MORE_THAN_MAX and keeps 6. A null count gives 0.
        // The channel argument does not affect the result.
        var num = generatorNum.value?.plus(1) ?: 0
        if (num > MAX_GENERATOR_NUM) {
            _generatorNumState.postValue(STATE_MORE_THAN_MAX)
            num = MAX_GENERATOR_NUM
        }
        _generatorNum.postValue(num)
    }

    /**
     * Sets each child's super id to its parent theme's id, the same linking that setChildSuperId
     * does for fetchThemeDetails.
     */
    fun dealRecommendTags(it: List<AiGeneratorToolTheme>?) {
        it?.forEach { parent ->
            parent.children?.forEach { child ->
                child.setSuperId(parent.id)
            }
        }
    }


    fun coinNum(): Long {
        return aiCreateChannelCount.value?.nftCoin ?: 0L
    }

    fun creditsNum(): Long? {
        return aiCreateChannelCount.value?.subScore
    }

    /**
     * subScore + nftCoin
     */
    fun fastChannelNum(): Long {
        return (aiCreateChannelCount.value?.subScore ?: 0L) + (aiCreateChannelCount.value?.nftCoin ?: 0L)
    }

    fun freeChannelNum(): Long {
        return aiCreateChannelCount.value?.freeScore ?: 0
    }

    /**
     * Deducts the generation count locally, from subScore first and then from nftCoin. Example:
     * subScore 3, nftCoin 5 and a cost of 4 give nftCoin 4 and subScore 0. A cost of 2 gives
     * subScore 1 with the coins unchanged.
     */
    fun vipChannelSub1() {
        val needCost = (generatorNum.value ?: 0).toLong()
        if (vipChannelNum() >= needCost) {// 代币够用，直接扣分数
            _aiCreateChannelCount.value?.let {
                it.subScore = _aiCreateChannelCount.value?.subScore?.minus(needCost)
            }
        } else {// 需要扣除币
            _aiCreateChannelCount.value?.let {
                it.nftCoin = _aiCreateChannelCount.value?.nftCoin?.minus(needCost - vipChannelNum())
            }
            _aiCreateChannelCount.value?.subScore = 0
        }
        _aiCreateChannelCount.postValue(_aiCreateChannelCount.value)
    }

    /**
     * Posts the current entity again with no change to its counts, so observers re-read the values
     * already held.
     */
    fun vipChannelCoinSub1() {
        val needCost = _generatorNum.value
        _aiCreateChannelCount.value?.nftCoin
        _aiCreateChannelCount.postValue(_aiCreateChannelCount.value)
    }

    fun vipChannelNum(): Long {
        return aiCreateChannelCount.value?.subScore ?: 0
    }

    /**
     * Example: freeScore 4 and a count of 3 leave 1. The entity is changed in place and then
     * posted again.
     */
    fun freeChannelSub1() {
        val needCost = generatorNum.value ?: 0
        _aiCreateChannelCount.value?.let {
            it.freeScore = _aiCreateChannelCount.value?.freeScore?.minus(needCost)
        }
        _aiCreateChannelCount.postValue(_aiCreateChannelCount.value)
    }

    fun getAigcTasksLiveData(): MutableLiveData<List<AiGeneratorCreativeDetail>> = aigcTasksLiveData

    /**
     * Loads 12 creative items per page. An init call goes back to page 1 and posts status 1 while
     * isFirstInit is still set, otherwise 2. A later call asks for the next page.
     */
    fun loadAiCreativeList(isInit: Boolean) {
        if (isInit) {
            creativePage = 1
            statusObserver.postValue(if (isFirstInit) 1 else if (isInit) 2 else 0)
        } else {
            creativePage++
        }
        val subscribe = mModel.loadCreativeItemPage(creativePage, 12).subscribe({
            LogUtils.e("AiGeneratorToolViewModel", "请求成功", it)
            creativeListObserver.postValue(it)
            isFirstInit = false
        }, {
            // Steps the page back so a retry asks for the same page again. Status 4 marks the
            // failure.
            if (creativePage > 1) {
                creativePage--
            }
            statusObserver.postValue(4)
            throwableObserver.postValue(it)
            LogUtils.e("AiGeneratorToolViewModel", "请求异常", it)
        })

        // The subscription is handed to addToLifecycle for disposal.
        subscribe?.let { addToLifecycle(it) }
    }

    fun loadAiCreativeDetailList(taskIds: String) {
        netWorkScope.launch {
            loadAiCreativeDetailListInternal(taskIds)
        }
    }

    /**
     * Marks every new-tagged style under the "all" labels of the current model as read under
     * MORE_ID, then clears the "more" marker. Without a current model it does nothing.
     */
    open fun setReadMoreNew() {
        val currentModel = this.currentModel ?: return
        val allNewStyleIds = ArrayList<String>()
        allStyleModels?.forEach { model ->
            if (model == currentModel) {
                model.allStyleLabels?.forEach { label ->
                    if (isAllLabelId(label.id ?: "")) {
                        getStylesByLabel(model, label).filter { it.isNewTag }.mapNotNullTo(allNewStyleIds) { it.id }
                    }
                }
            }
        }
        NewMaterialsManager.markItemsRead(ToolsItemType.ai_generate, MORE_ID, allNewStyleIds)
        moreNewLiveData.postValue(false)
    }

    /**
     * Selects the label of currentModel whose id equals selectStyleLabel's id. If selectStyleLabel
     * is not in the list, including when it is null, the first label is selected. Example: labels
     * [A, Custom, B] with B remembered post changed [2] and return 2.
     */
    fun selectModelLabel(): Int {
        var defaultLabel = -1
        if (currentModel != null && !currentModel!!.allStyleLabels.isNullOrEmpty()) {
            val changed = ArrayList<Int>(2)
            currentModel!!.allStyleLabels!!.forEachIndexed { index, model ->
                if (model.id == selectStyleLabel?.id) {
                    model.selected = true
                    currentLabel = model
                    changed.add(index)
                    defaultLabel = index
                } else if (index == 0 && !currentModel!!.allStyleLabels!!.contains(selectStyleLabel)) {
                    model.selected = true
                    currentLabel = model
                    changed.add(index)
                    defaultLabel = index
                } else {
                    model.selected = false
                }
            }
            // Runs before the flags are recomputed, so the label just opened no longer shows as
            // new. The styles for the chosen label are posted afterwards.
            setReadCurrentLabelNew()
            updateStylesNewRead()
            labelSelectChangedLiveData.postValue(changed)
            if (currentLabel != null) {
                stylesLiveData.postValue(getStylesByLabel(currentModel!!, currentLabel!!))
            }
        }
        return defaultLabel
    }

    /**
     * Only "all" labels are marked. Their new-tagged style ids are recorded as read under the
     * label's own id, and the flag is cleared.
     */
    open fun setReadCurrentLabelNew() {
        if (currentModel != null && currentLabel != null) {
            if (isAllLabelId(currentLabel?.id ?: "")) {
                currentLabel!!.hasNewStyles = false
                val style = getStylesByLabel(currentModel!!, currentLabel!!)
                val ids = style.filter { it.isNewTag }.mapNotNullTo(ArrayList<String>()) { it.id }
                NewMaterialsManager.markItemsRead(ToolsItemType.ai_generate, currentLabel!!.id, ids)
            }
        }
    }

    /**
     * Moves the label selection to the given label's id. changed lists only the rows whose state
     * flipped. Example: moving from index 0 to index 2 posts [0, 2].
     */
    fun updateLabelSelect(label: AiGeneratorStyleLabel) {
        if (currentModel != null && !currentModel!!.allStyleLabels.isNullOrEmpty()) {
            val changed = ArrayList<Int>(2)
            currentModel!!.allStyleLabels!!.forEachIndexed { index, model ->
                val lastSelected = model.selected
                model.selected = model.id == label.id
                if (lastSelected != model.selected) {
                    changed.add(index)
                }
                if (model.selected) {
                    currentLabel = model
                }
            }
            // 当前Label 如果包含了 式样选择
            val contains = getStylesByLabel(currentModel!!, currentLabel!!).firstOrNull { it.id == selectStyle?.id }
            // selectStyleLabel follows the new label only when that label holds the selected
            // style, so the label remembered for the style never points to one without it.
            if (contains != null) {
                selectStyleLabel = currentLabel
            }

            // The argument may be a different object from the list entry with the same id. In that
            // case its own flag is cleared so only the list entry is marked.
            if (label != currentLabel) {
                label.selected = false
            }
            setReadCurrentLabelNew()
            updateStylesNewRead()
            labelSelectChangedLiveData.postValue(changed)
            if (currentLabel != null) {
                stylesLiveData.postValue(getStylesByLabel(currentModel!!, currentLabel!!))
            }
        }
    }

    /**
     * Marks the style with the given id within the current label and returns its index, or -1 if
     * it is not there. Only rows whose flag changed are posted.
     */
    fun updateStyleSelect(style: AiGeneratorToolType): Int {
        var index = -1
        if (currentModel != null && currentLabel != null) {
            val copyStyle = getStylesByLabel(currentModel!!, currentLabel!!)
            if (copyStyle.isEmpty()) {
                return -1
            }
            val lastSelectStyle = selectStyle
            val result = arrayListOf<Int>()
            copyStyle.forEachIndexed { i, model ->
                val lastSelected = model.isSelected
                model.isSelected = model.id == style.id
                if (lastSelected != model.isSelected) {
                    result.add(i)
                }
                if (model.isSelected) {
                    selectStyle = model
                    index = i
                }
            }
            // The previous style may come from another label and so be missing from this list, so
            // its flag is cleared here directly.
            if ((selectStyle != lastSelectStyle) && lastSelectStyle != null) {
                lastSelectStyle.isSelected = false
            }
            selectStyleLabel = currentLabel
            styleSelectChangedLiveData.postValue(result)
        }
        return index
    }

    fun initCustomStyle(initCustomStyle: String?) {
        this.initCustomStyle = initCustomStyle
    }

    fun isCustomStyleInit() = (this.initCustomStyle?.isNotEmpty() == true)

    /**
     * Looks for the initial custom style with the models in reverse order, so the second model is
     * checked first. It takes the first model that has both the style and a label listing its id.
     */
    open fun handleIntentSelectCustomeStyle() {
        val modelList = allStyleModels ?: return
        val entries = modelList.reversed()
        entries.forEach { model ->
            val selectList = model.allStyles?.filter { it.id == initCustomStyle }
            if (selectList.isNullOrEmpty()) return@forEach
            val label = model.allStyleLabels?.find {
                it.styleId != null && it.styleId!!.contains(initCustomStyle)
            } ?: return@forEach
            selectStyleLabel = label
            model.allStyles?.find {
                it.id == initCustomStyle
            }?.let {
                selectStyle = it
                selectModel(model)
                return
            }
            selectModel(model)
            return
        }
    }

    /**
     * Builds a label's styles in the order of its styleId list, taking for each id the first style
     * with that id and skipping ids with no match. Example: ids [s3, s1, x] over styles [s1, s2,
     * s3] give [s3, s1]. As a side effect it sets isSelected on each returned style by comparing
     * it with selectStyle.
     */
    private fun getStylesByLabel(model: AIText2ImgModel, stylesByLabel: AiGeneratorStyleLabel): ArrayList<AiGeneratorToolType> {
        var result = ArrayList<AiGeneratorToolType>()
        stylesByLabel.styleId?.forEach {
            model.allStyles?.let { allStyles ->
                // 每个 id 只取第一个匹配的风格
                for (style in allStyles) {
                    if (it == style.id) {
                        result.add(style)
                        style.isSelected = selectStyle?.id == style.id
                        break
                    }
                }
            }
        }
        return result
    }

    fun setSelectStyle(selectStyle: AiGeneratorToolType?) {
        this.selectStyle = selectStyle
    }

    fun setCurrentModel(currentModel: AIText2ImgModel?) {
        this.currentModel = currentModel
    }

    fun setCurrentLabel(currentLabel: AiGeneratorStyleLabel?) {
        this.currentLabel = currentLabel
    }

    fun setSelectStyleLabel(selectStyleLabel: AiGeneratorStyleLabel?) {
        this.selectStyleLabel = selectStyleLabel
    }

    fun getSelectStyle() = selectStyle

    fun getCurrentModel() = currentModel

    fun getCurrentLabel() = currentLabel

    fun getSelectStyleLabel()=selectStyleLabel

    fun setSampleIndex(sampleIndex:Int){
        this.sampleIndex = sampleIndex
    }

    fun getSampleIndex() = this.sampleIndex

    /**
     * Returns the localized title of the selected label. It returns null when there is no label,
     * when the label id is empty, or when the label is an "all" label.
     */
    open fun getResultTitleSuffix(): String? {
        val selectStyleLabel = this.selectStyleLabel
        if (selectStyleLabel != null) {
            val id = selectStyleLabel.id
            if (id.isNullOrEmpty() || isAllLabelId(id)) {
                return null
            }
        }
        return this.selectStyleLabel?.i18nAttr?.let { AiGeneratorStyleLabelKt.getI18nTitle(it) }
    }

    /**
     * 刷新余额
     */
    fun refreshAiCreateCountAndTime() {
        // Refreshes the balance through the shared fetch guard and the wait time through
        // queryAiWaitTime, which does nothing in this class.
        fetchAiCreateCount(true, null)
        queryAiWaitTime(true)
    }

    // 本质是从头位置开始按照5位一组循环显示
    fun changeSampleData(recommendDemos: List<AiGeneratorToolRecommend>, isInit: Boolean = false): List<AiGeneratorToolRecommend> {

        // Lists of five or fewer are returned as they are and do not move sampleLastId.
        if (recommendDemos.size <= SAMPLE_SHOW_MAX) {
            return recommendDemos
        }
        /**
         * 对于刷新按钮， 则从零列表第一位开始，然后切换下一组。
         */
        if (isInit) {
            sampleLastId = null
        }
        // 多个sample 请求的情况下, 取last 位置到last+4的位置，超过总的进入范围则需要从start 开始取
        if (sampleLastId.isNullOrEmpty()) {
            sampleLastId = recommendDemos[SAMPLE_SHOW_MAX - 1].id
            return recommendDemos.subList(0, SAMPLE_SHOW_MAX)
        }
        // If sampleLastId is not in the list, index stays 0 and the next group starts from the
        // beginning.
        var index = 0
        recommendDemos.forEachIndexed { i, it ->
            if (it.id == sampleLastId) {
                index = i + 1
            }
        }
        // Example with 7 demos d0 to d6: the first call gives d0 to d4. The next has index 5,
        // takes d5 and d6 from the end and d0 to d2 from the start, and stores d2. The call after
        // that starts at d3.
        return if ((recommendDemos.size - index) >= SAMPLE_SHOW_MAX) {
            val endIndex = recommendDemos[index + SAMPLE_SHOW_MAX - 1]
            sampleLastId = endIndex.id
            recommendDemos.subList(index, index + SAMPLE_SHOW_MAX)
        } else {
            // 按照规则去得到位置，然后直接取出来
            val fromEnd = recommendDemos.subList(index, recommendDemos.size)
            val fromZero = recommendDemos.subList(0, (SAMPLE_SHOW_MAX + index - recommendDemos.size))
            val item = recommendDemos[SAMPLE_SHOW_MAX + index - recommendDemos.size - 1]
            sampleLastId = item.id
            fromEnd + fromZero
        }
    }

    /**
     * Removes the custom style with this id from every model's styles and from the id list of the
     * first custom label. Only GeneratorCustomType entries are removed from the styles.
     */
    open fun deleteLocalCustomStyle(deleteCustomStyleId: String?) {
        if (!allStyleModels.isNullOrEmpty()) {
            allStyleModels!!.forEach { model: AIText2ImgModel ->
                model.allStyles?.let {
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if ((next is GeneratorCustomType) && next.id == deleteCustomStyleId) {
                            iterator.remove()
                        }
                    }
                }
                model.allStyleLabels?.also {
                    it.firstOrNull { it.isCustom() }?.apply {
                        styleId?.let {
                            val iterator = it.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                if (next == deleteCustomStyleId) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Like deleteLocalCustomStyle, except that any style with the matching id is removed, not only
     * GeneratorCustomType entries.
     */
    open fun removeCustomIdFromStyleList(deleteCustomStyleId: String?) {
        if (!allStyleModels.isNullOrEmpty()) {
            allStyleModels!!.forEach { model: AIText2ImgModel ->
                model.allStyles?.let {
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.id == deleteCustomStyleId) {
                            iterator.remove()
                        }
                    }
                }
                model.allStyleLabels?.also {
                    it.firstOrNull { it.isCustom() }?.apply {
                        styleId?.let {
                            val iterator = it.listIterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                if (next == deleteCustomStyleId) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Removes every style marked isCustomStyle, and its id from the custom label. The ids are
     * gathered before the styles are removed, because afterwards they can no longer be found.
     */
    open fun clearCustomStyleList() {
        if (!allStyleModels.isNullOrEmpty()) {
            allStyleModels!!.forEach { model: AIText2ImgModel ->
                val styleIds = model.allStyles?.filter { it.isCustomStyle }?.map { it.id }
                model.allStyles?.let {
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.isCustomStyle) {
                            iterator.remove()
                        }
                    }
                }
                model.allStyleLabels?.also { allStyleLabels ->
                    allStyleLabels.find { it.isCustom() }?.let { customStyleLabel ->
                        customStyleLabel.styleId?.let {
                            val iterator = it.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                // 删除所有isCustomStyle==true 的自定义式样
                                val updateCustomStyleLabel = (styleIds?.indexOfFirst { selectCustomStyleId: String? ->
                                    next == selectCustomStyleId
                                } ?: -1) > -1
                                if (updateCustomStyleLabel) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    fun newAiGeneratorSubmitTag(
        labelId: String?, styleId: String?, title: String
    ): AiGeneratorSubmitTag {
        val result = AiGeneratorSubmitTag()
        result.typeId = labelId
        result.tagId = styleId
        result.title = title
        return result
    }

    /**
     * Submits a video generation. On success it builds a new lastSubmitBean from the wrapper's
     * stages. Stages are read in order, so a later stage overwrites fields set by an earlier one.
     */
    fun submitAiVideoGeneratorV2(submitBean: VideoGeneratorSubmitWrapper, fnName: String?, useFreeCount: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            // 请求服务器数据
            _showLoadingDialog.postValue(true)
            try {
                val result = remoteAiTextTagRepository.submitAiVideoGeneratorV2(submitBean)
                setLastSubmitBean2(submitBean)
                lastSubmitBean = AiGeneratorSubmitBean()
                submitBean.stages.forEach {
                    val submitParams = it.params
                    when (submitParams) {
                        is ImageCartoonToVideoParams -> {
                            this@AiGeneratorToolViewModel.lastSubmitBean?.content = submitParams.content
                            this@AiGeneratorToolViewModel.lastSubmitBean?.userStrength = submitParams.userStrength
                            this@AiGeneratorToolViewModel.lastSubmitBean?.originalImageUrl = submitParams.originalImageUrl
                            this@AiGeneratorToolViewModel.lastSubmitBean?.customAppName = "appImg2Video"
                        }

                        is ImageToVideoParams -> {
                            this@AiGeneratorToolViewModel.lastSubmitBean?.originalImageUrl = submitParams.originalImageUrl
                            this@AiGeneratorToolViewModel.lastSubmitBean?.customAppName = "appImg2Video"
                        }

                        is TextToVideoParams -> {
                            this@AiGeneratorToolViewModel.lastSubmitBean?.content = submitParams.content
                            this@AiGeneratorToolViewModel.lastSubmitBean?.customAppName = "appText2Video"
                            // Image-to-video requests store the prompt instead of content and are
                            // labelled as image-to-video, so both kinds of request fill
                            // lastSubmitBean the same way.
                            if (submitBean.isImageToVideoRequestV2) {// 图片的情况--统一逻辑
                                this@AiGeneratorToolViewModel.lastSubmitBean?.content = submitParams.prompt
                                this@AiGeneratorToolViewModel.lastSubmitBean?.customAppName = "appImg2Video"
                            }
                        }

                        else -> {}
                    }
                }
                this@AiGeneratorToolViewModel.lastSubmitBean?.videoQuality = submitBean.videoQuality
                this@AiGeneratorToolViewModel.lastSubmitBean?.intelligentPrompt = submitBean.intelligentPrompt
                this@AiGeneratorToolViewModel.lastSubmitBean?.modelFlag = submitBean.modelFlag

                submitObserver.postValue(result)
                // Posts a refresh event on the default EventBus so that listeners reload the
                // credit counts after the server has spent them.
                EventBus.getDefault().post(AiCreateCountRefreshEvent())
            } catch (e: Exception) {
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
            }
            _showLoadingDialog.postValue(false)
        }
    }

    /**
     * Submits an image generation through NftApi. A response that is not a success becomes an
     * ApiException, so one catch handles both the failure analytics and the error reporting.
     */
    fun submitAiGenerator(submitBean: AiGeneratorSubmitBean, isCrop: Boolean = false, location: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            _showLoadingDialog.postValue(true)
            _showAiGeneratorLoadingDialog.postValue(true)
            try {
                val nftApi: NftApi = ApiManager.getInstance().nftApi
                val result = nftApi.submitAiGeneratorData(submitBean)
                if (!result.isSuccess) {
                    throw ApiException(result.code, result.msg)
                }
                // Stored only on success, so lastSubmitBean never holds a submission the server
                // rejected.
                lastSubmitBean = submitBean
                submitObserver.postValue(result.data)
                EventBus.getDefault().post(AiCreateCountRefreshEvent())
                SplashLoader.instance.B(action = location)
                aiGenerateClickAnalytics(submitBean, "", isCrop, true)
            } catch (e: Exception) {
                LogUtils.d(e)
                throwableObserver.postValue(e)
                _throwableLiveData.postValue(e)
                // Failure analytics are sent only for codes 504, 505, 506 and 510. Code 510 is
                // reported as standard or fast depending on the submission's channel.
                if (e is ApiException) {
                    when (e.code) {
                        "506" -> {
                            aiGenerateClickAnalytics(submitBean, "error_coins_amounts_exhausted", isCrop, false)
                        }

                        "505" -> {
                            aiGenerateClickAnalytics(
                                submitBean,
                                "error_fast_amounts_exhausted",
                                isCrop,
                                false
                            )
                        }

                        "510" -> {
                            val tracer = if (submitBean.useChannel == FREE_CHANNEL) "error_standard_amounts_exhausted" else
                                "error_fast_amounts_exhausted"
                            aiGenerateClickAnalytics(submitBean, tracer, isCrop, false)
                        }

                        "504" -> {
                            aiGenerateClickAnalytics(
                                submitBean,
                                "error_standard_amounts_exhausted",
                                isCrop,
                                false
                            )
                        }
                    }
                }
            }
            _showLoadingDialog.postValue(false)
            _showAiGeneratorLoadingDialog.postValue(false)
        }
    }

    private fun aiGenerateClickAnalytics(
        aiGeneratorSubmitBean: AiGeneratorSubmitBean,
        creativeResult: String?,
        useCoin: Boolean,
        isSuccess: Boolean
    ) {
        // Any channel other than FREE_CHANNEL is reported as "fast". A submission with an original
        // image is tracked as a cartoon (image-to-image) click.
        val std_channel = aiGeneratorSubmitBean.useChannel == FREE_CHANNEL
        val algorithm = if (std_channel) "standard" else "fast"
        val originalImageUrl = aiGeneratorSubmitBean.originalImageUrl
        if (originalImageUrl.isNullOrEmpty()) {
            AiGenerationAnalytics.trackGenerateClick(
                algorithm, aiGeneratorSubmitBean.pictureNums.toString(), creativeResult, useCoin, isSuccess
            )
        } else {// 图生图
            AiGenerationAnalytics.trackCartoonGenerateClick(
                algorithm, aiGeneratorSubmitBean.pictureNums.toString(), creativeResult, useCoin, isSuccess
            )
        }
    }

    /**
     * Submits one unlock request. Activity submissions that are not directional templates first
     * get new template ids, chosen to avoid ids already used.
     */
    fun unlock(
        submitBean: AiGeneratorSubmitBean, unlockId: String?, type: AiGeneratorToolType? = null, usedTemplateIds: MutableList<String>? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _showLoadingDialog.postValue(true)
            try {
                if (!submitBean.activityType.isNullOrEmpty() && (submitBean.directionalTemplate != true)) { // 导向模板
                    val styleSize = type?.styleList?.size ?: 0
                    var selectSize = usedTemplateIds?.size ?: 0
                    // Records the previous ids while some styles are still unused. Example: 4
                    // styles, used [a], templateId "b" and 2 pictures give used [a, b] and the new
                    // ids "c,d".
                    if (styleSize > selectSize) {
                        val selectStyles = submitBean.templateId?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
                        usedTemplateIds?.addAll(selectStyles)
                    }
                    submitBean.templateId = randomTemplateId(type, submitBean.pictureNums, usedTemplateIds, null)
                }


                // Only the first result is paired with unlockId.
                val result = remoteAiTextTagRepository.submitAiGeneratorData(submitBean)
                unlockSubmitObserver.postValue(listOf(unlockId to result[0]))
                EventBus.getDefault().post(AiCreateCountRefreshEvent())
            } catch (e: Exception) {
                LogUtils.d(e)
                throwableObserver.postValue(e)
                _throwableLiveData.postValue(e)
                // On failure, unlockId is posted without a result so its slot can show the error.
                withContext(Dispatchers.Main) {
                    unlockId?.also {
                        submitUnlockId(it)
                    }
                }
            }
            _showLoadingDialog.postValue(false)
        }
    }

    /**
     * Shows the loading dialog right away on the calling thread, then continues on an IO
     * coroutine.
     */
    fun toSketchLoadingActivity(activity: Activity, url: String, prompt: String? = "") {
        _showLoadingDialog.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            toSketchLoadingActivityInternal(activity, url, prompt)
        }
    }

    /**
     * Puts the "create" entry at the front of each model's styles and its id at the front of the
     * custom label. The plain return leaves the whole method at the first model that already has
     * an entry, so later models are not checked.
     */
    open fun insertAddCustomItem() {
        allStyleModels?.forEach { model: AIText2ImgModel ->
            val remixCustomStyle = model.allStyles?.find { styleType ->
                styleType is GeneratorCustomType && styleType.isAddItem
            }
            if (remixCustomStyle != null) {
                return
            }
            model.allStyles?.let { // 在上面添加
                it.add(0, genAddCustomItem())
            }
            model.allStyleLabels?.run {
                firstOrNull { it.isCustom() }?.styleId?.add(0, "custom_id_add")
            }
        }
    }

    /**
     * Appends the given styles to every model and their ids to the custom label, creating the id
     * list if needed. The same objects are added to each model, so a flag set through one model
     * shows in the others.
     */
    open fun insertCustomStyle(customStyle: List<GeneratorCustomType>) {
        allStyleModels?.forEach { model: AIText2ImgModel ->

            model.allStyleLabels?.run {
                val find = firstOrNull { it.isCustom() }
                find?.run {
                    if (this.styleId == null) {
                        this.styleId = ArrayList()
                    }
                    customStyle.forEach {
                        it.id?.let { it1 -> this.styleId?.add(it1) }
                    }
                }
            }
            model.allStyles?.addAll(customStyle)
        }
        Log.d(TAG, "insertCustomStyle() called with: customStyle = $customStyle")
    }

    /**
     * 把自定义风格插入到“创建”条目之后
     */
    open fun insertLocalCustomStyle(generatorCustomType: GeneratorCustomType) {
        // Adds a "create" entry at the end when the model has no custom styles, then inserts the
        // new style right after that entry and its id at index 1 of the custom label. When the
        // model has custom styles but no "create" entry, the index is -1 and the style is not
        // added to allStyles.
        allStyleModels?.forEach { model: AIText2ImgModel ->
            val remixCustomStyle = model.allStyles?.find { styleType -> styleType.isCustomStyle }
            if (remixCustomStyle == null) {
                model.allStyles?.add(genAddCustomItem())
            }

            val addCustomizeIndex = model.allStyles?.indexOfFirst { styleType ->
                styleType is GeneratorCustomType && styleType.isAddItem
            } ?: -1
            if (addCustomizeIndex > -1) {
                model.allStyles?.add(addCustomizeIndex + 1, generatorCustomType)
            }

            model.allStyleLabels?.run {
                val find = firstOrNull { it.isCustom() }
                find?.run {
                    generatorCustomType.id?.let { this.styleId?.add(1, it) }
                }
            }
        }
    }


    /**
     * Removes every "create" entry and every "custom_id_add" id, undoing insertAddCustomItem.
     */
    open fun removeAddCustomItem() {
        allStyleModels?.forEach { model: AIText2ImgModel ->
            model.allStyles?.run {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    val tmp = iterator.next()
                    if (tmp is GeneratorCustomType && tmp.isAddItem) {
                        iterator.remove()
                    }
                }
            }
            model.allStyleLabels?.run {
                val find = firstOrNull { it.isCustom() }
                find?.run {
                    val iterator = this.styleId?.iterator()
                    while (iterator?.hasNext() == true) {
                        val next = iterator.next()
                        if (next == "custom_id_add") {
                            iterator.remove()
                        }
                    }
                }
            }
        }
    }


    /**
     * The custom label has one English title attribute and starts with an empty mutable id list,
     * so the insert methods can add ids to it.
     */
    fun genCustomStyle() = AiGeneratorStyleLabel(
        AiGeneratorStyleLabel.id_custom, mutableListOf(
            I18nAttr(
                "en",
                getString(R.string.custom_style_title),
                getString(R.string.custom_style_title)
            )
        ), ArrayList()
    )

    /**
     * The "custom_id_add" id must stay the same as the literal that the insert and remove methods
     * match against.
     */
    fun genAddCustomItem() = GeneratorCustomType().also {
        it.isAddItem = true
        it.id = "custom_id_add"
        it.title = ToastUtils2.context.getString(R.string.custome_style_create)
        it.name = ToastUtils2.context.getString(R.string.custome_style_create)
    }


    fun defaultTheme(): AiGeneratorToolTheme = AiGeneratorToolTheme(
        EMPTY_ID, App.instance.getString(R.string.ai_tools_text_details_click_add), false
    )

    fun defaultType(isSelected: Boolean): AiGeneratorToolType = AiGeneratorToolType(
        DEFAULT_ID, App.instance.getString(R.string.ai_type_default_title), "", isSelected
    )

    fun emptyType(isSelected: Boolean): AiGeneratorToolType = AiGeneratorToolType(
        EMPTY_ID, App.instance.getString(R.string.ai_tools_text_style_undefined), "", isSelected
    )

    private fun setChildSuperId(allRemoteTags: List<AiGeneratorToolTheme>) {
        allRemoteTags.forEach { parent ->
            parent.children?.run {
                forEach {
                    it.setSuperId(parent.id)
                }
            }
        }
    }

    /**
     * Loads the home tags and links each child to its parent id before posting. On failure it
     * posts an empty list and reports the error.
     */
    suspend fun fetchThemeDetails()  {
        try {
            // 服务器返回的首页tag
            val allRemoteTags = remoteAiTextTagRepository.getAllAiTags()
            setChildSuperId(allRemoteTags)
            // 放到livedata里头方便使用。
            _aiGenerationToolTheme.postValue(allRemoteTags)
            LogUtils.d("Text2ImageLoadingViewModel", "downloadImage thread :" + Thread.currentThread().name)
        } catch (e: Exception) {
            LogUtils.d(e)
            _aiGenerationToolTheme.postValue(emptyList())
            handleErrorTips(e)
        }
    }

    /**
     * A null id is sent as an empty string. On success the same value is posted, so observers get
     * "" for a null id.
     */
    fun deleteCustomStyle(id: String?) {
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            val resultData = FotorApiManager.getInstance().api.deleteCustomizeStyle(id ?: "")
            if (resultData.isSuccess) {
                // 从列表里面删除掉这个。
                deleteCustomStyleLiveData.postValue(id ?: "")
            }
            _showLoadingDialog.postValue(false)
        }
    }

    /**
     * Returns the local path of an already downloaded video, found by the URL's file name and the
     * creative's uid. It returns null if either part is missing or the file does not exist.
     */
    fun isAiFaceDanceVideoDownloaded(creativeDetail: AiGeneratorCreativeDetail): String? {
        val videoUrl = creativeDetail.videoPath
        return if (!videoUrl.isNullOrEmpty()) {
            val url = UriUtil.getUrlFileName(videoUrl)
            val uid = creativeDetail.uid
            if (!url.isNullOrEmpty() && !uid.isNullOrEmpty()) AiVideoDownloader.instance.creativeVideoFile(url, uid).run {
                if (this.exists()) this.path else null
            } else {
                null
            }
        } else {
            null
        }

    }

    /**
     * The callback posts the creative on success and null on failure. A creative is tracked for
     * cancelling only when the downloader returned a source.
     */
    fun downloadAiFaceDanceVideo(creativeDetail: AiGeneratorCreativeDetail) {
        val downloadSource = VideoCreativeDownloader.downloadCreativeVideo(creativeDetail) { success: String? ->
            if (success != null) {

                creativeVideoDownloadLiveData.postValue(creativeDetail)
            } else {
                creativeVideoDownloadLiveData.postValue(null)
            }
        }
        if (downloadSource != null) {
            downloadingCreatives.add(creativeDetail)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the tracked downloads so they do not go on after the ViewModel is gone.
        VideoCreativeDownloader.cancelDownloadCreatives(downloadingCreatives)
    }
}
