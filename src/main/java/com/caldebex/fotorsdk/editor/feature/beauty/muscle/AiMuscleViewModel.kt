/*
 * Drives the AI muscle feature by loading styles into categories for the picker, tracking the
 * selected style and sending it with the prepared image to the remote muscle service.
 * preprocessBitmap rejects or shrinks the source and records its size, and the public submitTask
 * stores the tier and starts a job through startCreate. The suspend overrides build the request,
 * read back the task id and fetch the result. applyEffect caches each result under the selected
 * style's id, so a style must be selected before submitting.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.muscle

import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiCreate
import com.caldebex.fotorsdk.api.pojo.AiMuscleReq
import com.caldebex.fotorsdk.api.pojo.MuscleCategory
import com.caldebex.fotorsdk.api.pojo.MuscleStyle
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.BaseAiViewModel
import com.caldebex.fotorsdk.utils.EditResourceLoaderHelper
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiMuscleViewModel(app: Application) : BaseAiViewModel(app) {

    private var submitJob: Job? = null

    private var categories = ArrayList<MuscleCategory>(3)
    var selectedStyle: MuscleStyle? = null
        private set
    private var imageWidth = 0
    private var imageHeight = 0

    val stylesLiveData = MutableLiveData<List<MuscleCategory>>()
    /**
     * Positions, within each category's style list, whose selected flag changed in the last
     * selectStyle call.
     */
    val selectedIndexes = MutableLiveData<ArrayList<Int>>()

    // 图片太小
    val imageTooSmall = MutableLiveData<Boolean>()

    private var useFreeTier = true

    /**
     * Every style goes into the male category; the female category is returned with an empty list.
     */
    private fun buildCategories(styles: List<MuscleStyle>): List<MuscleCategory> {
        val maleCategory = MuscleCategory(getString(R.string.editor_ai_muscle_category_male), ArrayList())
        val femaleCategory = MuscleCategory(getString(R.string.editor_ai_muscle_category_female), ArrayList())
        styles.forEach { maleCategory.addStyle(it) }
        return listOf(maleCategory, femaleCategory)
    }

    private fun clearSelection() {
        categories.forEach {
            it.styles?.forEach { style ->
                style.selected = false
                style.resultUrl = null
            }
        }
    }

    fun loadStyles(forceUpdate: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (forceUpdate) {
                    EditResourceLoaderHelper.getInstance().loadAMuscleResource(getApplication())
                    // Waits 500 ms after the reload before reading the resource list.
                    delay(500)
                }

                val models = EditResourceLoaderHelper.getInstance().aiMuscleResource
                // An empty or missing list posts null, as does any exception below, so observers
                // must handle null.
                if (models.isNullOrEmpty()) {
                    stylesLiveData.postValue(null)
                } else {
                    val built = buildCategories(models)
                    // The categories are replaced and all selections and result URLs reset on the
                    // main thread, then a copy of the list is posted.
                    withContext(Dispatchers.Main) {
                        categories.clear()
                        categories.addAll(built)
                        clearSelection()
                        stylesLiveData.postValue(ArrayList(categories))
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "loadStyles: ", e)
                stylesLiveData.postValue(null)
            }
        }
    }

    /**
     * Example: a 400x2000 image is rejected at once, while a 3000x2000 image is scaled down
     * because its long side exceeds 1280. The short side is checked again because shrinking can
     * push it below 512. The final size is kept for the task request.
     */
    override fun preprocessBitmap(source: Bitmap): Bitmap? {
        if (minOf(source.width, source.height) < MIN_SIZE) {
            imageTooSmall.postValue(true)
            return null
        }

        val bitmap = if (maxOf(source.width, source.height) > RESOLUTION_HIGH) {
            scaleDownBitmap(source, RESOLUTION_HIGH)
        } else {
            source
        }

        if (minOf(bitmap.width, bitmap.height) < MIN_SIZE) {
            imageTooSmall.postValue(true)
            return null
        }

        this.imageWidth = bitmap.width
        this.imageHeight = bitmap.height
        return bitmap
    }

    /**
     * 提交任务，是否用免费次数
     */
    fun submitTask(useFreeTier: Boolean) {
        val source = getSourceBitmapValue()
        // No job starts without a live source bitmap and a selected style.
        if (source == null || source.isRecycled || selectedStyle == null) {
            Log.e(TAG, "submitTask: no style selected")
            return
        }
        this.useFreeTier = useFreeTier
        // Any running job is cancelled first, so only the latest submission stays active.
        cancelTask()
        submitJob = startCreate(source)
    }

    /**
     * Returns true only if a job existed and was still active.
     */
    fun cancelTask(): Boolean {
        submitJob?.let {
            val active = it.isActive
            it.cancel()
            submitJob = null
            return active
        }
        return false
    }

    override fun getFeatureName(): String = FEATURE_NAME

    override suspend fun submitTask(imageUrl: String): String {
        // A missing style sends an empty id.
        val param = AiMuscleReq(1, imageUrl, imageWidth, imageHeight, selectedStyle?.id ?: "", if (useFreeTier) TIER_FREE else TIER_CREDITS)
        val taskResp = FotorApiManager.getInstance().api.submitMuscle(param)
        // Only a successful, legal response with at least one task entry returns, and only the
        // first task id is used. Any other outcome is reported and thrown as ApiException carrying
        // the response code.
        if (taskResp.isSuccess && taskResp.isLegal) {
            if (taskResp.data!!.taskInfo!!.isNotEmpty()) {
                return taskResp.data!!.taskInfo!![0].taskId!!
            }
        }
        AnalyticsHub.reportEditorFeatureResult(getFeatureName(), false, "submitTask_${taskResp.code}")
        throw ApiException(taskResp.code, "task submit failed")
    }

    override suspend fun queryCreateResult(taskId: String): AiCreate {
        return FotorApiManager.getInstance().api.getV2PictureUrls(taskId).data[0]!!
    }

    override suspend fun uploadImage(afterBitmap: Bitmap, index: String, maxSize: Int): String {
        // The caller's maxSize is ignored; uploads always use RESOLUTION_HIGH.
        return super.uploadImage(afterBitmap, index, RESOLUTION_HIGH)
    }

    override fun applyEffect(bitmap: Bitmap, index: Int): Bitmap {
        // Needs a selected style. The result is cached under its id and its URL is stored on the
        // style, where clearSelection later resets it.
        val result = scaleToSourceSize(bitmap)
        val goArtResult = createGoArtResult(bitmap, result)
        getGoArtCache()[selectedStyle!!.id] = goArtResult
        selectedStyle!!.resultUrl = goArtResult.getResultUrl()
        return result
    }

    fun getResultBitmap(): Bitmap? {
        // Null when no style is selected or nothing is cached for its id.
        return selectedStyle?.id?.let { getGoArtByKey(it)?.getGoArtBitmap() }
    }

    /**
     * Example: with styles [A selected, B, C] in one category, selecting C's id clears A and
     * selects C, posting [0, 2]. Indexes are per category, so two categories can report the same
     * number. An id that matches no style only clears the old selection.
     */
    fun selectStyle(id: String?) {
        val indexes = ArrayList<Int>(2)
        selectedStyle = null
        categories.forEach {
            it.styles.forEachIndexed { i, style ->
                if (style.selected && style.id != id) {
                    style.selected = !style.selected
                    indexes.add(i)
                } else if (style.id == id) {
                    style.selected = true
                    selectedStyle = style
                    indexes.add(i)
                }
            }
        }
        selectedIndexes.postValue(indexes)
    }

    fun hasResult2(): Boolean {
        // Reads the list last set on the LiveData and returns false if it is null.
        stylesLiveData.value?.forEach { category ->
            category.styles.forEach { style ->
                if (style.hasResult()) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private const val TAG = "BaseAiViewModel"
        private const val MIN_SIZE = 512
        /**
         * Longest side allowed before scaling, also used as the upload size.
         */
        private const val RESOLUTION_HIGH = 1280
        private const val FEATURE_NAME = "beauty_muscle_ai"
        private const val TIER_FREE = "free"
        private const val TIER_CREDITS = "credits"
    }
}
