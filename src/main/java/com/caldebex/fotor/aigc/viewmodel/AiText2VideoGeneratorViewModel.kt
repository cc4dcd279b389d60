/*
 * Adds text-to-video behaviour to the generator tool view model. loadToolData starts one IO
 * coroutine that runs the fetches in order: create count, image configs, demos, negative demos,
 * styles and wait time. Each fetch posts its result to LiveData. Positive and negative prompt
 * histories are read from and written to AiHistoryCache under the session uid. Quality and
 * duration options are built on first use, and their selected flags decide the credit cost.
 * changeNegativeSampleData pages through the negative demos five at a time, using
 * negativeSampleLastId as its cursor.
 */
package com.caldebex.fotor.aigc.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotor.aigc.api.pojo.QualityOpt
import com.caldebex.fotor.aigc.api.pojo.TimeOpt
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.AiModelParams
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.feature.aifill.AiHistoryCache
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.goart.aigenerator.repository.RemoteAiTextTagRepository
import com.caldebex.photoeffectstudio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class AiText2VideoGeneratorViewModel(application: Application) : AiGeneratorToolViewModel(application) {
    companion object {
        const val customAppName = "appText2Video"

        const val TAG = "AiText2VideoGeneratorViewModel"
    }

    private val remoteAiTextTagRepository = RemoteAiTextTagRepository()

    /**
     * Holds the last fetched styles so that updateStylesNewRead can refresh their flags. It stays
     * null until a fetch succeeds.
     */
    private var listAigcType: MutableList<AiGeneratorToolType>? = null

    /**
     * Paging cursor that holds the id of the last item in the current negative-sample page. Null
     * or empty means the next page starts at index 0.
     */
    var negativeSampleLastId: String? = null

    private val _aiNegativeGenerationDemoList =
        MutableLiveData<List<AiGeneratorToolRecommend>>()
    val aiNegativeGenerationDemoList: LiveData<List<AiGeneratorToolRecommend>> =
        _aiNegativeGenerationDemoList //推荐模版列表
    val loadNegativeHistoryObserver =
        MutableLiveData<List<AiGeneratorToolRecommend>>()

    /**
     * Posts the demo list for typeId. On any exception it posts an empty list instead, so
     * observers still receive a value, and then passes the error to handleErrorTips.
     */
    private suspend fun fetchAiNegativeGenerationDemo(typeId: String) {
        try {
            val templateList =
                remoteAiTextTagRepository.getRecommendDemo("demo", typeId, true)
            _aiNegativeGenerationDemoList.postValue(templateList)
        } catch (e: Exception) {
            e.printStackTrace()
            _aiNegativeGenerationDemoList.postValue(emptyList())
            handleErrorTips(e)
        }
    }

    private suspend fun fetchRecommendTagLit(typeId: String) {
        try {
            val tagList =
                remoteAiTextTagRepository.loadAiGeneratorStyles(typeId, "all")

            // A null response or a null style list throws here. The catch block below then posts
            // an empty tag list and shows the error tips.
            val style = tagList!!.style!!
            style.forEach {
                if (it.isActivity) { // 活动风格单独设置模型参数
                    // Styles marked as activity styles get these fixed model params in place of
                    // the values the server sent.
                    val modelParams = AiModelParams(0f, null, null, 0, 0.59f, 0f)
                    it.aiModelParams = modelParams
                }
            }
            listAigcType = mutableListOf<AiGeneratorToolType>().apply {
                addAll(style)
            }
            // Must run after listAigcType is assigned, because it walks that field.
            updateStylesNewRead()

            _recommendTagList.postValue(listAigcType)
        } catch (e: Exception) {
            e.printStackTrace()
            _recommendTagList.postValue(emptyList())
            handleErrorTips(e)
        }
    }

//负向， list转换
    private fun loadNegativeHistoryFromDisk() {
        // Without a uid this posts an empty list. Otherwise it wraps each cached string in cache
        // order.
        val historyList = mutableListOf<AiGeneratorToolRecommend>()
        val uid = Session.getAllUid()
        if (uid.isNullOrEmpty()) {
            loadNegativeHistoryObserver.postValue(historyList)
            return
        }

        val historyRawList = AiHistoryCache.getText2VideoNegativeHistory(uid)
        if (historyRawList.isNullOrEmpty().not()) {
            historyRawList?.forEach {
                historyList.add(AiGeneratorToolRecommend(it))
            }
        }
        loadNegativeHistoryObserver.postValue(historyList)
    }

    /**
     * Null contents are skipped. Without a uid nothing is written.
     */
    private fun saveNegativeHistory(historyList: MutableList<AiGeneratorToolRecommend>) {
        val saveData = mutableListOf<String>().apply {
            historyList.forEach {
                it.content?.let { it1 -> add(it1) }
            }
        }

        val uid = Session.getAllUid()
        if (uid.isNullOrEmpty()) {
            return
        }

        AiHistoryCache.saveText2VideoNegativeHistory(uid, saveData)
    }

    open fun addNegativeHistory(
        historyList: MutableList<AiGeneratorToolRecommend>,
        item: String?,
    ): MutableList<AiGeneratorToolRecommend> {
        // The new item goes first, and every older entry with equal content is dropped. Re-adding
        // an existing prompt therefore moves it to the front: [a, b, c] plus b gives [b, a, c].
        val list = mutableListOf(AiGeneratorToolRecommend(item))

        // 去重
        historyList.forEach {
            if (it.content != item) {
                list.add(it)
            }
        }

        // 保存数据最大限制 10 条
        return if (list.size > 10) {
            // When there are more than 10 entries, only indices 0 to 9 are kept and saved, so 11
            // entries become 10.
            val deleteHistoryList = list.subList(0, 10) // 范围是前闭后开
            // subList is a view over list, so the saved and returned list shares its storage.
            saveNegativeHistory(deleteHistoryList)
            deleteHistoryList
        } else {
            saveNegativeHistory(list)
            list
        }
    }

    /**
     * Returns five consecutive demos and wraps around the end of the list. A list of five or fewer
     * is returned whole, and the cursor is left as it was. isForce clears the cursor so paging
     * restarts from the first page.
     */
    fun changeNegativeSampleData(
        demoList: MutableList<AiGeneratorToolRecommend>,
        isForce: Boolean = false,
    ): List<AiGeneratorToolRecommend> {
        if (demoList.size <= 5) {
            return demoList
        }

        if (isForce) {
            negativeSampleLastId = null
        }

        if (negativeSampleLastId.isNullOrEmpty()) {
            negativeSampleLastId = demoList[4].id
            return demoList.subList(0, 5) // 范围是前闭后开
        } else {
            // If the cursor id is not found, startIndex stays 0 and paging restarts.
            // return@forEach only skips to the next index; it does not stop the loop, so with
            // duplicate ids the last match wins.
            var startIndex = 0
            demoList.run {
                indices.forEach {
                    if (get(it).id == negativeSampleLastId) {
                        startIndex = it + 1
                        return@forEach
                    }
                }
            }

            if (demoList.size - startIndex >= 5) {
                negativeSampleLastId = demoList[startIndex + 4].id
                return demoList.subList(startIndex, startIndex + 5) // 范围是前闭后开
            } else {
                // Wrap-around example: with size 7 and the cursor at index 4, startIndex is 5 and
                // only 2 items remain. supplement is 5+5-7=3, so the page is items 5, 6, 0, 1, 2
                // and the cursor becomes item 2's id.
                val supplement = startIndex + 5 - demoList.size
                val newList =
                    demoList.subList(startIndex, demoList.size) +   // 范围是前闭后开
                            demoList.subList(0, supplement)
                negativeSampleLastId = demoList[supplement - 1].id
                return newList
            }
        }
    }

    /**
     * Members pay 5. Non-members pay 10 for quality id 2 and 50 for id 3. Any other id pays 40 for
     * an 8-second duration and 20 otherwise.
     */
    fun getCreditsConsume(isMember: Boolean): Int {
        if (isMember) {
            return 5
        }
        val qualityId = getSelectedQualityId()
        if (qualityId == 2) {
            return 10
        }else if (qualityId == 3) {
            return 50
        }else {
            if (getSelectedTimeSec() == 8) {
                return 40
            }else {
                return 20
            }
        }
    }

    /**
     * Filled on first use with ids 2, 1 and 3, in that order, labelled 360p, 720p and 1080p.
     */
    private val qualityOpts = ArrayList<QualityOpt>()
    fun getQualityOpts(): ArrayList<QualityOpt> {
        if (qualityOpts.isEmpty()){
            qualityOpts.add(QualityOpt(2, getString(R.string.video_360p)))
            qualityOpts.add(QualityOpt(1, getString(R.string.video_720p)))
            qualityOpts.add(QualityOpt(3, getString(R.string.video_1080p)))
        }
        return qualityOpts
    }

    fun getSelectedQuality(): QualityOpt {
        if (qualityOpts.isEmpty()){
            getQualityOpts()
        }

        // first throws NoSuchElementException if no entry has id 2.
        return qualityOpts.find { it.selected == true }
            ?: // 如果没有被选择的元素，选择id是2的元素
            qualityOpts.first { it.id == 2 }
    }

    fun getSelectedQualityId(): Int {
        return getSelectedQuality().id
    }

    private val timeOpts = ArrayList<TimeOpt>()
    fun getSelectedTime(): TimeOpt {
        if (timeOpts.isEmpty()){
            getTimeOpts()
        }
        // first throws NoSuchElementException if no entry has sec 4.
        return timeOpts.find { it.selected == true }
            ?: // 如果没有被选择的元素，选择sec是4的元素
            timeOpts.first { it.sec == 4 }
    }

    fun getSelectedTimeSec(): Int {
        return getSelectedTime().sec
    }

    fun getTimeOpts(): ArrayList<TimeOpt> {
        if (timeOpts.isEmpty()){

            timeOpts.add(TimeOpt(4, getString(R.string.ai_img2video_4s)))
            timeOpts.add(TimeOpt(8, getString(R.string.ai_img2video_8s)))
        }
        return timeOpts
    }

    /**
     * Selects only the entry whose sec matches and clears all others. An unknown sec leaves
     * nothing selected, so getSelectedTime falls back to 4 seconds.
     */
    fun selectTime(sec: Int) {
        if (timeOpts.isEmpty()){
            getTimeOpts()
        }
        timeOpts.forEach {
            it.selected = it.sec == sec
        }
    }
    /**
     * An unknown id clears every selection, so getSelectedQuality falls back to id 2.
     */
    fun selectQuality(qualityId: Int) {
        if (qualityOpts.isEmpty()){
            getQualityOpts()
        }
        qualityOpts.forEach {
            it.selected = it.id == qualityId
        }
    }

    /**
     * The 4-second option stays enabled. Every other duration is enabled only while quality id 1
     * is selected, so call this after selectQuality to keep the flags current.
     */
    fun updateTimeOptsEnable() {
        if (timeOpts.isEmpty()){
            getTimeOpts()
        }
        timeOpts.forEach {
            when (it.sec) {
                4 -> {
                    it.enable = true
                }
                else -> {
                    it.enable = getSelectedQualityId() == 1
                }
            }
        }
    }
    /**
     * Both branches set the same value, so every quality option ends up enabled.
     */
    fun updateQualityOptsEnable() {
        if (qualityOpts.isEmpty()){
            getQualityOpts()
        }
        qualityOpts.forEach {
            when (it.id) {
                2 -> {
                    it.enable = true
                }
                else -> {
                    it.enable = true
                }
            }
        }
    }

    /**
     * Posts the positive history and then loads the negative history, both with and without a uid.
     */
    override fun loadHistoryFromDisk() {
        val historyList = mutableListOf<AiGeneratorToolRecommend>()

        val uid = Session.getAllUid()
        if (uid.isNullOrEmpty()) {
            loadHistoryObserver.postValue(historyList)
            loadNegativeHistoryFromDisk()
            return
        }

        val historyRawList = AiHistoryCache.getText2VideoHistory(uid)
        if (historyRawList.isNullOrEmpty().not()) {
            historyRawList?.forEach {
                historyList.add(AiGeneratorToolRecommend(it))
            }
        }

        loadHistoryObserver.postValue(historyList)
        loadNegativeHistoryFromDisk()
    }


    /**
     * 从网络加载文生视频的相关信息
     */
    override fun loadToolData(location: String?) {
        // Skips the launch while isRequesting is set.
        if (isRequesting) {
            return
        }
        // The fetches run one after another in this coroutine. The loading dialog therefore hides,
        // and the finish signal posts, only after every fetch has returned. postValue is used
        // because this runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            setShowFetchError(false)
            _showFetchLoadingDialog.postValue(true)


            fetchAiCreateCount(location = location)

            getDefaultImageConfigs()

            fetchAiGenerationDemo(customAppName)
            fetchAiNegativeGenerationDemo(customAppName)

            // Posts the style list, or an empty list on failure, to _recommendTagList.
            fetchRecommendTagLit(customAppName) // 风格列表接口
            queryAiWaitTime(false)

            _showFetchLoadingDialog.postValue(false)
            _loadDataFinishLiveData.postValue(null)
        }
    }

    /**
     * Stores the positive history under the text-to-video cache entry.
     */
    override fun saveHistoryToPref(uid: String, histories: ArrayList<String>) {
        AiHistoryCache.saveText2VideoHistory(uid, histories)
    }

    /**
     * Looks up each style's read state under ai_text_to_video. It does nothing before the styles
     * have loaded.
     */
    override fun updateStylesNewRead() {
        listAigcType?.forEachIndexed { _, it: AiGeneratorToolType ->
            it.isReadNew = NewMaterialsManager.isMaterialRead(ToolsItemType.ai_text_to_video, it.id)
        }
    }


}
