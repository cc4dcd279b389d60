/*
 * Runs an AI clothes-changing feature: it loads garment presets, tracks which one is selected,
 * submits the user's photo with a preset and polls for the generated images. loadPresets fills the
 * categories list, and selectPreset changes the selection flags inside it. submitTask checks and
 * uploads the source bitmap, sends the request, merges the reply into submitTasks and then starts
 * querySubmitTasks. Polling calls back into queryHandler, resultHandler and errorHandler.
 * submitTasks is shared by the submit coroutine and the polling callbacks and is guarded by
 * synchronizing on itself. The UI reads every outcome through the LiveData fields.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes

import android.accounts.NetworkErrorException
import android.app.Application
import android.graphics.Bitmap
import android.util.ArrayMap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.AiClothesCategory
import com.caldebex.fotorsdk.api.pojo.AiClothesPreset
import com.caldebex.fotorsdk.api.pojo.AiClothesReq
import com.caldebex.fotorsdk.api.pojo.AiCreate
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.BaseResponseListBean
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.AIException
import com.caldebex.fotorsdk.editor.feature.BaseAiViewModel
import com.caldebex.fotorsdk.editor.feature.common.AiFeatureResultLogic
import com.caldebex.fotorsdk.editor.feature.common.BusinessFailedBody
import com.caldebex.fotorsdk.utils.EditResourceLoaderHelper
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * AI 换衣 ViewModel
 */
class AiClothesViewModel(app: Application) : BaseAiViewModel(app) {

    companion object {
        private const val TAG = "BaseAiViewModel"
    }

    /**
     * Holds the ordered categories from buildCategoryList. loadPresets replaces its contents,
     * while selectPreset and resetPresetSelection change the presets inside it.
     */
    private val categories = ArrayList<AiClothesCategory>(3)

    /**
     * Generated bitmaps keyed by the preset's resultUrl. Entries stay until clearBitmapCache, even
     * after resetPresetSelection nulls the URLs that pointed to them.
     */
    private val resultBitmaps: ArrayMap<String, Bitmap> = ArrayMap(6)

    /**
     * A null value means loading failed or the resource had no categories.
     */
    val categoriesLiveData = MutableLiveData<List<AiClothesCategory>?>()
    val tasksLiveData = MutableLiveData<List<AiGeneratorCreativeDetail>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<BusinessFailedBody>()
    val throwableLiveData = MutableLiveData<Throwable?>()
    val messageLiveData = MutableLiveData<String?>()
    val historyLiveData = MutableLiveData<List<AiGeneratorCreativeDetail>>()
    val submittingLiveData = MutableLiveData<Boolean>()
    /**
     * Each index is a position inside its own category's preset list, so indexes from different
     * categories share one list.
     */
    val selectedIndexesLiveData = MutableLiveData<ArrayList<Int>>()

    /**
     * Created once per ViewModel from the construction time in milliseconds and passed to every
     * uploadImage call from this instance.
     */
    private val sessionId = System.currentTimeMillis().toString()

    var selectedPreset: AiClothesPreset? = null
        private set

    private var submitJob: Job? = null
    private var tasksJob: Job? = null

    override fun getFeatureName(): String {
        return "beauty_clothes_ai"
    }

    /**
     * These three overrides throw when called. Submission and result queries go through the public
     * submitTask and querySubmitTasks below.
     */
    override fun applyEffect(bitmap: Bitmap, effectType: Int): Bitmap {
        throw IllegalAccessException("")
    }

    override suspend fun queryCreateResult(creativeId: String): AiCreate {
        throw IllegalAccessException("")
    }

    override suspend fun submitTask(jsonReq: String): String {
        throw IllegalAccessException("")
    }

    /**
     * Checks the last posted category list, not the private categories field. A null value gives
     * false.
     */
    fun hasAnyResult(): Boolean =
        categoriesLiveData.value?.firstOrNull { category -> category.presets?.firstOrNull { it.hasResult() } != null } != null

    fun cacheResultBitmap(preset: AiClothesPreset, bitmap: Bitmap) {
        val resultUrl = preset.resultUrl
        if (!resultUrl.isNullOrEmpty()) {
            resultBitmaps[preset.resultUrl] = bitmap
        }
    }

    /**
     * A null resultUrl passes this check but finds nothing, because cacheResultBitmap never stores
     * under a null or empty key.
     */
    fun getCachedBitmap(preset: AiClothesPreset?): Bitmap? {
        if (preset == null || preset.resultUrl?.isEmpty() == true) {
            return null
        }
        return resultBitmaps[preset.resultUrl]
    }

    fun clearBitmapCache() {
        resultBitmaps.clear()
    }

    /**
     * 加载预设列表
     */
    fun loadPresets(retry: Boolean = false) {
        // Runs on the IO dispatcher. On retry it asks the loader to reload, then waits a fixed 500
        // ms before reading the resource.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (retry) {
                    EditResourceLoaderHelper.getInstance().loadAiClothesResource(getApplication())
                    kotlinx.coroutines.delay(500L)
                }
                val actualCategories: List<AiClothesCategory>? = EditResourceLoaderHelper.getInstance().aiClothesResource
                // When the resource is empty or null, the previous contents of categories are left
                // unchanged.
                if (actualCategories.isNullOrEmpty()) {
                    categoriesLiveData.postValue(null)
                } else {
                    categories.clear()
                    categories.addAll(buildCategoryList(actualCategories))
                    // New data starts with nothing selected and no result URLs. The posted copy is
                    // a new list, but it holds the same preset objects.
                    resetPresetSelection()
                    categoriesLiveData.postValue(ArrayList(categories))
                }
            } catch (e: Exception) {
                Log.e(TAG, "loadPresets: ", e)
                categoriesLiveData.postValue(null)
            }
        }
    }

    /**
     * Resets only the preset flags and URLs. It does not touch selectedPreset or the bitmap cache.
     */
    private fun resetPresetSelection() {
        for (category in categories) {
            category.presets?.forEach {
                it.selected = false
                it.resultUrl = null
            }
        }
    }

    /**
     * Keeps the first upper, the first lower and the first full category, in that fixed order, and
     * renames each with a localized string. Other and duplicate categories are dropped. For
     * example, [full, upper, upperB] becomes [upper, full].
     */
    private fun buildCategoryList(actualCategories: List<AiClothesCategory>): List<AiClothesCategory> {
        val resultCategories: MutableList<AiClothesCategory> = ArrayList(3)

        actualCategories.firstOrNull { it.isUpper() }?.let {
            it.categoryName = getString(R.string.editor_ai_dress_category_upper)
            resultCategories.add(it)
        }

        actualCategories.firstOrNull { it.isLower() }?.let {
            it.categoryName = getString(R.string.editor_ai_dress_category_lower)
            resultCategories.add(it)
        }

        actualCategories.firstOrNull { it.isFull() }?.let {
            it.categoryName = getString(R.string.editor_ai_dress_category_full)
            resultCategories.add(it)
        }

        return resultCategories
    }

    /**
     * coerceAtMost gives the shorter side. State 1 means that side is under 256 px, either at
     * first or after scaling down to 1280. For example, 200x1000 gives state 1. Any other case
     * gives state 0.
     */
    private fun checkBitmapSize(bitmap: Bitmap): Pair<Int, Bitmap> {
        val maxEdge = bitmap.width.coerceAtMost(bitmap.height)
        if (maxEdge < 256) {
            return 1 to bitmap
        } else {
            val scaledBitmap = scaleDownBitmap(bitmap, 1280)
            if (scaledBitmap.width.coerceAtMost(scaledBitmap.height) < 256) {
                return 1 to scaledBitmap
            }
            return 0 to scaledBitmap
        }
    }

    /**
     * Deselects every other selected preset in all categories and selects each preset matching
     * presetId, recording both kinds of index. If the previous selection was index 2 in one
     * category and the new one is index 0 in another, the result is [2, 0]. If no id matches,
     * selectedPreset stays null.
     */
    fun selectPreset(presetId: String) {
        val result = ArrayList<Int>(2)
        selectedPreset = null
        for (category in categories) {
            category.presets?.forEachIndexed { index, preset ->
                if (preset.selected && preset.id != presetId) {
                    preset.selected = false
                    result.add(index)
                } else if (preset.id == presetId) {
                    preset.selected = true
                    selectedPreset = preset
                    result.add(index)
                }
            }
        }
        selectedIndexesLiveData.postValue(result)
    }

    fun submitTask(preset: AiClothesPreset, count: Int, generateMore: Boolean, unlockIndex: Int) {
        val bitmap = getSourceBitmapValue()
        if (bitmap == null || bitmap.isRecycled) {
            Log.e(TAG, "submitTask: no legal bitmap")
            return
        }
        submitTaskReally(getSourceBitmapValue()!!, preset, count, generateMore, unlockIndex)
    }

    private fun submitTaskReally(
        bitmap: Bitmap,
        preset: AiClothesPreset,
        count: Int,
        generateMore: Boolean,
        unlockIndex: Int
    ) {
        // Both flags are posted before the coroutine starts. For a single new task (count <= 1 and
        // unlockIndex < 0), this class turns loading off only on error paths.
        submittingLiveData.postValue(true)
        loadingLiveData.postValue(true)

        submitJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only the size state is used. The scaled bitmap is discarded, and the original is
                // uploaded below with 1280 passed on.
                val (state, _) = checkBitmapSize(bitmap)
                if (state == 1) {
                    val e = IllegalArgumentException()
                    // Error code 1 marks a source image that is too small.
                    val body = BusinessFailedBody(1, e, false)
                    loadingLiveData.postValue(false)
                    errorLiveData.postValue(body)
                    return@launch
                }

                val pictureUrl = uploadImage(bitmap, sessionId, 1280)

                val req = AiClothesReq(
                    pictureUrl,
                    bitmap.width,
                    bitmap.height,
                    count,
                    preset.prompt ?: "",
                    preset.comfyuiParams?.id ?: ""
                )
                val response = FotorApiManager.getInstance().getApi().submitClothesChanger(req)
                // A failed or illegal reply becomes code -1 and is also reported as AIException
                // "c7777" with the server code.
                if (!response.isSuccess || !response.isLegal) {
                    val e = NetworkErrorException()
                    val body = BusinessFailedBody(-1, e, false)
                    loadingLiveData.postValue(false)
                    errorLiveData.postValue(body)
                    handleApiError(AIException("c7777", response.code, ""))
                    return@launch
                }

                val data = response.data
                // 启动轮询，将延后的 loading 关闭
                synchronized(submitTasks) {
                    val result = AiFeatureResultLogic.buildSubmitTasks(data, submitTasks, generateMore, unlockIndex)
                    if (result != null) {
                        tasksLiveData.postValue(ArrayList(submitTasks))
                        (result.second as? String?)?.let {
                            if (it.isNotEmpty()) {
                                messageLiveData.postValue(it)
                            }
                        }
                    }
                }
                if (count > 1 || unlockIndex >= 0) {
                    loadingLiveData.postValue(false)
                }
                // Polling gets a snapshot copy, so later changes to submitTasks do not change the
                // list it queries.
                querySubmitTasks(synchronized(submitTasks) { ArrayList(submitTasks) })
            } catch (e: Exception) {
                Log.e(TAG, "submitTaskReally: ", e)
                // Coroutine cancellation throws this same exception type, so a cancelled submit
                // posts no error.
                if (e is CancellationException) {
                    // do nothing
                } else {
                    handleApiError(e)
                    // The login-expired check runs first. After it, codes "510" and "603" map to 3
                    // and 4, and everything else maps to -1.
                    val body = when {
                        e is ApiException && ResponseCodes.isLoginExpired(e.getCode()) ->
                            BusinessFailedBody(2, e, false)

                        e is ApiException && "510" == e.getCode() ->
                            BusinessFailedBody(3, e, false)

                        e is ApiException && "603" == e.getCode() ->
                            BusinessFailedBody(4, e, false)

                        else ->
                            BusinessFailedBody(-1, e, false)
                    }

                    loadingLiveData.postValue(false)
                    errorLiveData.postValue(body)
                }
            } finally {
                // Runs on every exit, including the early returns and cancellation.
                submittingLiveData.postValue(false)
                submitJob = null
            }
        }
    }

    private val submitTasks = ArrayList<AiGeneratorCreativeDetail>()

    private fun querySubmitTasks(tasks: ArrayList<AiGeneratorCreativeDetail>) {
        // Cancels any earlier polling run so that only one tasksJob is active.
        cancelTasksJob()
        tasksJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Holds the success count from the previous callback of this run, starting at 0.
                // Null results are ignored.
                val ref: Ref.IntRef = Ref.IntRef()
                AiFeatureResultLogic.querySubmitTasks(tasks, ::queryHandler, { it?.let { list -> resultHandler(ref, list) } }, ::errorHandler)
            } catch (e: Exception) {
                Log.e(TAG, "querySubmitTasks: ", e)
                if (e !is CancellationException) {
                    loadingLiveData.postValue(false)
                    errorLiveData.postValue(BusinessFailedBody(-1, e, true))
                }
            } finally {
                // Clears the field only if it still points to this coroutine, so a newer job
                // started later is not dropped.
                if (tasksJob === coroutineContext[Job]) {
                    tasksJob = null
                }
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until the request finishes. It returns null after an
     * exception, a result with the code (or "-1") and no data on failure, and a copy of the data
     * on success.
     */
    fun queryHandler(ids: String): AiFeatureResultLogic.QueryTasksResult? = runBlocking {
        var response: BaseResponseListBean<AiGeneratorCreativeDetail>? = null
        try {
            response = FotorApiManager.getInstance().getApi().getV2PictureUrls(ids)
        } catch (e: Exception) {
            Log.e(TAG, "querySubmitTasks: ", e)
            handleApiError(e)
        }

        if (response == null) {
            null
        } else if (!response.isSuccess) {
            handleApiError(AIException("c7778", response.code, ""))
            val code = response.code ?: "-1"
            AiFeatureResultLogic.QueryTasksResult(code, null)
        } else {
            AiFeatureResultLogic.QueryTasksResult(response.code, ArrayList(response.data))
        }
    }

    /**
     * Unlike the submit errors, this body is built with true as its third argument. It is also
     * reported as "c7779".
     */
    fun errorHandler(e: Exception) {
        loadingLiveData.postValue(false)
        val st = BusinessFailedBody(-1, e, true)
        errorLiveData.postValue(st)
        handleApiError(AIException("c7779", "", ""))
    }

    private fun resultHandler(ref: Ref.IntRef, queryResult: ArrayList<AiGeneratorCreativeDetail>) {
        // In debug builds, a reply whose size differs from submitTasks throws.
        if (EnvironmentSwitch.isDebug()) {
            Log.d(TAG, "querySubmitTasks: queryResult=$queryResult")
            if (submitTasks.size != queryResult.size) {
                throw IllegalStateException("??")
            }
        }

        val successCount = queryResult.count { it.isSuccess() }
        // Posts only when the success count changes. With ref at 0, a reply with 0 successes is
        // skipped, 1 success posts, a second reply with 1 is skipped, and 2 posts again. Changes
        // in failed tasks alone post nothing.
        if (ref.element == successCount) {
            return
        }

        ref.element = successCount
        synchronized(submitTasks) {
            submitTasks.clear()
            submitTasks.addAll(queryResult)
            historyLiveData.postValue(ArrayList(submitTasks))
        }
        AnalyticsHub.reportEditorFeature(getFeatureName(), true)
    }

    /**
     * Returns whether the job was still active before cancellation, and false when there is no
     * job.
     */
    fun cancelTasksJob(): Boolean {
        val job = tasksJob
        if (job != null) {
            val active = job.isActive
            job.cancel()
            tasksJob = null
            return active
        }
        return false
    }

    /**
     * Polling is cancelled explicitly. The framework also cancels viewModelScope, including
     * submitJob, when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        cancelTasksJob()
    }

    /**
     * Works the same way as cancelTasksJob. The submit coroutine's finally block also resets
     * submitJob.
     */
    fun cancelSubmitJob(): Boolean {
        val job = submitJob
        if (job != null) {
            val active = job.isActive
            job.cancel()
            submitJob = null
            return active
        }
        return false
    }

}
