/*
 * Holds the image-to-image generator's style catalogue and uploads the source image. loadToolData
 * runs its fetch steps in order on one IO coroutine, and loadStyles fills two shared mutable
 * lists: allStyles is the pool of every style, and allStyleLabels holds labels that point at
 * styles by id through their styleId lists. Every custom-style method edits both lists together so
 * that label ids and pool entries stay paired. selectStyleLabel sets the selection flags,
 * refreshes the "new" badges and posts the chosen label's styles. uploadImage turns an OkHttp
 * upload into a suspend call, polls until the file is reachable, then posts its key.
 */
package com.caldebex.goart.aigenerator.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.api.upload.OkHttpUploadHelper
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabelKt
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener
import com.caldebex.fotorsdk.editor.feature.aifill.AiHistoryCache
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.goart.aigenerator.repository.RemoteAiTextTagRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

open class AiImg2ImgGeneratorViewModel(application: Application) : AiGeneratorToolViewModel(application) {
    companion object {
        const val TAG = "AiGeneratorToolViewModel"

        const val STATE_MORE_THAN_MAX = 100
        const val STATE_LESS_THAN_MIN = 101
        const val STATE_MORE_THAN_VIP_COUNT = 102
        const val STATE_MORE_THAN_FREE_COUNT = 103

        const val FREE_CHANNEL = "free"
        const val VIP_CHANNEL = "vip"
    }

    /**
     * Null until loadStyles gets labels; every method treats null as nothing to do. Position 1 is
     * where loadStyles puts the generated custom label.
     */
    private var allStyleLabels: MutableList<AiGeneratorStyleLabel>? = null
    /**
     * Flat pool that labels reference by id; getLabelStyles resolves the ids against it.
     */
    private var allStyles: MutableList<AiGeneratorToolType>? = null
    /**
     * Set by startUpload, cleared by either UploadListener callback and cancelled in onCleared.
     */
    var uploadCall: Call? = null
    private val remoteAiTextTagRepository = RemoteAiTextTagRepository()

    /**
     * Receives the uploaded image's key on success, or an empty value when the upload throws.
     */
    private val _generatorOriginUrl = MutableLiveData<String>()
    val generatorOriginUrl: LiveData<String>
        get() = _generatorOriginUrl

    /**
     * An empty or null response posts an empty label list and returns without touching the
     * previous lists. The custom label goes in at index 1, so [A, B] becomes [A, custom, B]. Read
     * state is refreshed before labels are posted so badges arrive correct. Any exception also
     * posts an empty list.
     */
    protected override suspend fun loadStyles() {
        try {
            val loadedTags = remoteAiTextTagRepository.loadAiGeneratorStyles("fotorAppCartoon")
            if (loadedTags == null || loadedTags.styleLabel.isNullOrEmpty()) {
                _styleLabelLiveData.postValue(emptyList())
                return
            }

            allStyles = loadedTags.style
            allStyleLabels = loadedTags.styleLabel

            allStyleLabels?.apply {
                if (this.isNotEmpty()) {
                    genCustomStyle()?.let { add(1, it) }
                }
            }

            updateStylesNewRead()
            _styleLabelLiveData.postValue(allStyleLabels)
            loadCustomStyle(true)
        } catch (e: Exception) {
            Log.e(TAG, "loadStyles: ", e)
            _styleLabelLiveData.postValue(emptyList())
        }
    }

    /**
     * Compares with ===, so a label that is equal but a different object gives false.
     */
    fun currentIsFirstLabel(): Boolean {
        return allStyleLabels?.isNotEmpty() == true && allStyleLabels?.get(0) === currentLabel
    }

    /**
     * A selected label with a null or empty id, or the All label, gives null and so adds no
     * suffix. With nothing selected, the safe call at the end also yields null.
     */
    override fun getResultTitleSuffix(): String? {
        val currentLabel: AiGeneratorStyleLabel? = selectStyleLabel
        if (currentLabel != null) {
            val labelId = currentLabel.id
            if (labelId == null || labelId.isEmpty()) {
                return null
            }
            if (isAllLabelId(labelId)) {
                return null
            }
        }
        return selectStyleLabel?.i18nAttr?.let { AiGeneratorStyleLabelKt.getI18nTitle(it) }
    }

    /**
     * Takes the first label whose styleId list contains initCustomStyle. selectStyleLabel then
     * sets currentLabel again and posts that label's styles.
     */
    override fun handleIntentSelectCustomeStyle() {
        if (allStyleLabels == null) {
            return
        }
        for (label in allStyleLabels!!) {
            if (label.styleId?.contains(initCustomStyle) == true) {
                currentLabel = label
                selectStyleLabel(label)
                return
            }
        }
    }

    /**
     * Does nothing if an add item is already in the pool. The add item goes just before the first
     * GeneratorCustomType. If the pool has none, the pool is left as it is, but the custom label
     * still gets "custom_id_add" at index 0.
     */
    override fun insertAddCustomItem() {
        if (allStyles?.firstOrNull { (it is GeneratorCustomType) && it.isAddItem } != null) {
            return
        }

        val index = allStyles?.indexOfFirst { it is GeneratorCustomType } ?: -1
        if (index > -1) {
            allStyles?.add(index, genAddCustomItem())
        }

        allStyleLabels?.firstOrNull { it.isCustom() }?.apply {
            styleId?.apply {
                add(0, "custom_id_add")
            }
        }
    }

    /**
     * Reverses insertAddCustomItem by removing every add item from the pool and every
     * "custom_id_add" id from the custom label.
     */
    override fun removeAddCustomItem() {
        allStyles?.removeAll {
            (it is GeneratorCustomType) && it.isAddItem
        }
        allStyleLabels?.firstOrNull { it.isCustom() }?.apply {
            styleId?.removeAll {
                it == "custom_id_add"
            }
        }
    }

    /**
     * Intentionally empty here; loadToolData still calls it as its last fetch step.
     */
    override fun queryAiWaitTime(show: Boolean) {
    }

    /**
     * Ignored while isRequesting is true. The steps run one after another in a single IO
     * coroutine, between the loading dialog being shown and hidden. The finish signal is posted
     * last, with null as its value.
     */
    override fun loadToolData(location: String?) {
        if (isRequesting) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            showFetchError = false
            _showFetchLoadingDialog.postValue(true)
            fetchAiCreateCount(false, location)
            getDefaultImageConfigs()
            fetchAiGenerationDemo("fotorAppCartoon")
            loadStyles()
            queryAiWaitTime(false)
            _showFetchLoadingDialog.postValue(false)
            _loadDataFinishLiveData.postValue(null)
        }
    }

    override fun clearCustomStyleList() {
        val customTypes = allStyles?.filter { it.isCustomStyle }
        // Ids are matched against the customTypes list built by filter before the pool is changed,
        // so the last line can run after this one.
        allStyleLabels?.firstOrNull { it.isCustom() }?.styleId?.removeAll { id -> customTypes?.firstOrNull { it.id == id } != null }
        allStyles?.removeAll { it.isCustomStyle }
    }

    /**
     * True only when the current label references an id that also exists in allStyles.
     */
    fun currentLabelContain(id: String): Boolean {
        val selectLabel = currentLabel ?: return false
        return getLabelStyles(selectLabel).firstOrNull { it.id == id } != null
    }

    /**
     * 获取 label 下所有的风格
     *
     */
    private fun getLabelStyles(label: AiGeneratorStyleLabel): ArrayList<AiGeneratorToolType> {
        // Output follows the label's styleId order, not the pool order. Ids with no matching style
        // are skipped. A style is added once for each time its id occurs, so duplicate ids give
        // duplicate entries.
        val stylesArray = ArrayList<AiGeneratorToolType >()
        for(styleId in label.styleId.orEmpty()){
            this.allStyles?.let {
                for(style in it){
                    if (styleId == style.id) {
                        stylesArray.add(style)
                    }
                }
            }
        }

        return stylesArray
    }

    /**
     * Resolution order: both arguments null gives the first label; otherwise a label with the same
     * id; otherwise the first label listing toolType's id; otherwise the first label. With a null
     * label, the id pass matches any label whose id is null. Returns null only when there are no
     * labels.
     */
    fun selectDefaultStyleLabel(label: AiGeneratorStyleLabel?, toolType: AiGeneratorToolType?): AiGeneratorStyleLabel? {
        if (label == null && toolType == null) {
            val l = allStyleLabels?.firstOrNull() ?: return null
            this.currentLabel = l
            selectStyleLabel(l)
            return l
        }

        allStyleLabels?.forEach {
            if (it.id == label?.id) {
                this.currentLabel = it
                selectStyleLabel(it)
                return it
            }
        }

        allStyleLabels?.forEach {
            if (it.styleId?.any { id -> id == toolType?.id } == true) {
                this.currentLabel = it
                selectStyleLabel(it)
                return it
            }
        }
        val l = allStyleLabels?.firstOrNull() ?: return null
        this.currentLabel = l
        selectStyleLabel(l)
        return l
    }

    /**
     * Entries with null content are dropped, and nothing is written unless Session returns a
     * non-empty uid value.
     */
    private fun saveAiHistory(list: List<AiGeneratorToolRecommend>) {
        val contentList = mutableListOf<String>()
        list.forEach {
            if (it.content != null) {
                contentList.add(it.content!!)
            }
        }
        Session.getAllUid()?.apply {
            if (this.isNotEmpty()) {
                AiHistoryCache.saveImg2ImgHistory(this, contentList)
            }
        }
    }

    /**
     * Keeps the history most-recent-first with no duplicates and at most 10 entries. For example,
     * history [a, b, c] with content b becomes [b, a, c]. Null content takes the first slot and is
     * then filtered out, so the saved list can hold 9 entries.
     */
    fun saveAiCustomizeHistory(content: String?) {
        Session.getAllUid()?.apply {
            if (this.isNotEmpty()) {
                val history = AiHistoryCache.getCustomizeHistory(this)?.toMutableList() ?: ArrayList()
                val arrayList = arrayListOf<String?>(content)
                var arr: MutableList<String?> = arrayList
                for (item in history) {
                    if (item != content) {
                        arrayList.add(item)
                    }
                }

                if (arrayList.size > 10) {
                    arr = arrayList.subList(0, 10)
                }
                AiHistoryCache.saveCustomizeHistory(this, arr.filterNotNull().toMutableList())
            }
        }
    }

    /**
     * Posts a list even when there is no uid, in which case it is empty, so observers always
     * receive a value.
     */
    override fun loadHistoryFromDisk() {
        val list = mutableListOf<AiGeneratorToolRecommend>()
        Session.getAllUid()?.apply {
            if (isNotEmpty()) {
                AiHistoryCache.getImg2ImgHistory(this)?.forEach {
                    val type = AiGeneratorToolRecommend(it)
                    list.add(type)
                }
            }
        }
        loadHistoryObserver.postValue(list)
    }

    override fun addAiHistory(historyList: List<AiGeneratorToolRecommend>,
                              content: String?): MutableList<AiGeneratorToolRecommend> {
        // Same ordering as saveAiCustomizeHistory: new content first, older equal entries dropped.
        val arrayList = arrayListOf<AiGeneratorToolRecommend>(AiGeneratorToolRecommend(content))
        var arr: MutableList<AiGeneratorToolRecommend> = arrayList
        for(item in historyList){
            if (item.content != content) {
                arrayList.add(item)
            }
        }

        // For example, 10 old entries plus a new one make 11, and only the first 10 are saved and
        // returned. subList is a view backed by arrayList.
        if (arrayList.size > 10) {
            arr = arrayList.subList(0, 10)
            saveAiHistory(arr)
        } else {
            saveAiHistory(arr)
        }
        return arr
    }

    /**
     * When an add item exists, the new style goes right after it, so the newest custom style comes
     * first.
     */
    override fun insertLocalCustomStyle(generatorCustomType: GeneratorCustomType) {
        var customItemIndex = allStyles?.indexOfFirst { (it is GeneratorCustomType) && it.isAddItem } ?: -1
        if (customItemIndex < 0) {
            allStyles?.add(genAddCustomItem())
            allStyles?.add(1, generatorCustomType)
        } else {
            allStyles?.add(customItemIndex + 1, generatorCustomType)
        }

        val customStyleLabel = allStyleLabels?.firstOrNull { it.isCustom() }
        val id = generatorCustomType.id
        if (customStyleLabel != null && id != null) {
            // Index 1 keeps the new id after the slot at index 0 that insertAddCustomItem uses.
            // This needs styleId to hold at least one entry; otherwise add(1, …) throws.
            customStyleLabel.styleId?.add(1, id)
        }
    }

    /**
     * Removes only GeneratorCustomType entries with this id, plus the id from the custom label.
     */
    override fun deleteLocalCustomStyle(id: String?) {
        allStyles?.removeAll {
            (it is GeneratorCustomType) && (it.id == id)
        }

        allStyleLabels?.firstOrNull { it.isCustom() }?.apply {
            this.styleId?.removeAll {
                it == id
            }
        }
    }

    /**
     * Unlike deleteLocalCustomStyle, this removes every style with the id, whatever its type.
     */
    override fun removeCustomIdFromStyleList(id: String?) {
        allStyles?.removeAll {
            it.id == id
        }

        allStyleLabels?.firstOrNull { it.isCustom() }?.apply {
            this.styleId?.removeAll {
                it == id
            }
        }
    }

    /**
     * Does nothing without a custom label. Creates a missing styleId list before appending. Styles
     * with a null id are still added to the pool but are never referenced by a label.
     */
    override fun insertCustomStyle(customStyle: List<GeneratorCustomType>) {
        allStyleLabels?.firstOrNull { it.isCustom() }?.apply {
            if (styleId == null) {
                styleId = ArrayList()
            }

            for (item in customStyle) {
                item.id?.let { styleId?.add(it) }
            }
            allStyles?.addAll(customStyle)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any upload still running when the ViewModel is destroyed.
        uploadCall?.cancel()
    }

    fun uploadImage(imagePath: String) {
        // Set with value on the calling thread before moving to IO; later updates use postValue.
        _showLoadingDialog.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val tokenInfo = remoteAiTextTagRepository.getUploadPath()
                // A null uploadUrl throws here; the catch below reports it.
                val uploadFileSucceed = startUpload(tokenInfo.uploadUrl!!, File(imagePath))
                if (!uploadFileSucceed) {
                    _showLoadingDialog.postValue(false)
                    return@launch
                }
                // Waits 2000 ms after upload before the first availability check.
                delay(2000L)

                //轮询check
                var headCode = ApiManager.getInstance().nftApi.checkEnable(tokenInfo.key).code()
                LogUtils.d(TAG, "uploadImage() called headCode =$headCode")

                var i = 0
                // Retries at most 3 times, 200 ms apart. For example, three non-200 codes in a row
                // end the loop with i = 3, and the key is still posted.
                while (headCode != 200 && i < 3) {
                    headCode = ApiManager.getInstance().nftApi.checkEnable(tokenInfo.key).code()
                    i++
                    delay(200L)
                }
                _generatorOriginUrl.postValue(tokenInfo.key)
            } catch (throwable: Exception) {
                LogUtils.d(throwable)
                _throwableLiveData.postValue(throwable)
                _showLoadingDialog.postValue(false)
                _generatorOriginUrl.postValue("")
            }
        }
    }

    private fun getUploadType(file: File): String {
        val fileName = file.name
        return if (fileName.contains("png", true)) {
            "png"
        } else {
            "jpeg"
        }
    }

    /**
     * Suspends until UploadListener resumes the continuation. The OkHttp call is stored so that
     * onCleared can cancel it.
     */
    private suspend fun startUpload(url: String, file: File): Boolean = suspendCancellableCoroutine { cont ->
        uploadCall = OkHttpUploadHelper.upload(url, file, UploadListener(cont, this))
    }
    /**
     * Bridges upload callbacks to the suspended startUpload. Success resumes with true unless the
     * continuation is cancelled. Failure resumes with a generic exception, which uploadImage
     * catches. Both paths clear uploadCall.
     */
    class UploadListener(private val cont: CancellableContinuation<Boolean>,
                         private val model: AiImg2ImgGeneratorViewModel) : ProgressListener {
        /**
         * Progress updates are ignored.
         */
        override fun onProgress(progress: Long, total: Long) { // progress is not reported
        }

        override fun onSucceed() {
            LogUtils.d("upload ", "onSucceed")
            if (!cont.isCancelled) {
                cont.resume(true)
            }
            model.uploadCall = null
        }

        override fun onFailure(e: Exception) {
            e.printStackTrace()
            LogUtils.d("upload", "upload failed", e.localizedMessage)
            cont.resumeWithException(Exception("file upload failed"))
            model.uploadCall = null
        }

    }

    /**
     * Marks the new styles of the current label as read
     */
    override fun setReadCurrentLabelNew() {
        // Acts only when the current label is the All label. A null id becomes "" and so is not
        // the All id.
        val currentLabel: AiGeneratorStyleLabel = this.currentLabel ?: return
        val labelId: String = currentLabel.id ?: ""
        // 新标签需要设置 没有“新template” 的气泡展示
        if (isAllLabelId(labelId)) {
            currentLabel.hasNewStyles = false
            val itemIds = ArrayList<String>()
            getLabelStyles(currentLabel).apply {
                filter { it.isNewTag }.forEach {
                    it.id?.let {
                        itemIds.add(it)
                    }
                }
            }

            // Only ids of new-tag styles are marked read, recorded under the label's own id.
            NewMaterialsManager.markItemsRead(ToolsItemType.ai_face, currentLabel.id, itemIds)
        }
    }

    /**
     * Collects the new-tag style ids of every All label, records them as read under MORE_ID and
     * hides the More badge.
     */
    override fun setReadMoreNew() {
        val itemIds = mutableListOf<String>()

        allStyleLabels?.apply {
            for (label in this) {
                val labelId = label.id ?: ""
                if (isAllLabelId(labelId)) {
                    getLabelStyles(label).filter { it.isNewTag }.apply {
                        forEach {
                            it.id?.let {
                                itemIds.add(it)
                            }
                        }
                    }
                } else {
                    continue
                }
            }
        }

        NewMaterialsManager.markItemsRead(ToolsItemType.ai_face, MORE_ID, itemIds)
        moreNewLiveData.postValue(false)
    }

    /**
     * 检查所有风格是否已读
     */
    override fun updateStylesNewRead() {
        // First copies each style's stored read state into isReadNew.
        allStyles?.apply {
            forEach {
                val isRead: Boolean =
                    NewMaterialsManager.isMaterialRead(ToolsItemType.ai_face, it.id)
                it.isReadNew = isRead
            }
        }

        val moreItemIds = mutableListOf<String>()
        allStyleLabels?.apply {
            for (label in allStyleLabels!!) {
                // 当前仅针对 “All” 标签
                val labelId: String = label.id ?: ""
                // Only the All label can show a badge; every other label is cleared.
                if (!isAllLabelId(labelId)) {
                    label.hasNewStyles = false
                    continue
                }

                val itemIds = mutableListOf<String>()
                getLabelStyles(label).apply {
                    val isNew = find {
                        it.isShowNew
                    }
                    filter { it.isNewTag }.apply {
                        forEach { type ->
                            type.id?.let { itemIds.add(it) }
                        }
                    }

                    // The badge is on when at least one style has isShowNew and not all of the
                    // label's new-tag ids are marked read.
                    label.hasNewStyles = isNew != null && !NewMaterialsManager.areAllItemsRead(ToolsItemType.ai_face, label.id, itemIds)
                }

                moreItemIds.addAll(itemIds)
            }
        }
        // The More badge uses the union of the new-tag ids from All labels, checked under MORE_ID.
        moreNewLiveData.postValue(!NewMaterialsManager.areAllItemsRead(ToolsItemType.ai_face, MORE_ID, moreItemIds))
    }

    override fun isAllLabelId(id: String): Boolean {
        // Which id counts as All depends on whether the debug environment is active.
        return if (EnvironmentSwitch.isDebug()) {
            "807458a3-1f3b-4ac7-a3ca-3c26c224678c" == id
        } else {
            "704de2bb-e1ed-4eb7-b047-5c45e04e7cb2" == id
        }
    }

    /**
     * Only the label equal to the argument stays selected. changeIndexs collects the positions
     * whose flag changed: moving from index 0 to 2 gives [0, 2]. If the label is not in the list,
     * every label is deselected and currentLabel keeps its old value. Read state is refreshed
     * before the changed indices and the label's styles are posted.
     */
    fun selectStyleLabel(label: AiGeneratorStyleLabel?) : AiGeneratorStyleLabel? {
        if (label == null) {
            return null
        }
        val changeIndexs = ArrayList<Int>(2)

        allStyleLabels?.forEachIndexed { index, aiGeneratorStyleLabel ->
            val lastSelected = aiGeneratorStyleLabel.selected
            aiGeneratorStyleLabel.selected = aiGeneratorStyleLabel == label
            if (lastSelected != aiGeneratorStyleLabel.selected) {
                changeIndexs.add(index)
            }
            if (aiGeneratorStyleLabel.selected) {
                this.currentLabel = aiGeneratorStyleLabel
            }
        }

        setReadCurrentLabelNew()
        updateStylesNewRead()
        labelSelectChangedLiveData.postValue(changeIndexs)
        //填充风格数据
        _recommendTagList.postValue(this.getLabelStyles(label))
        return label
    }
}
