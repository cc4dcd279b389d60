/*
 * Drives an AI eye or mouth change. It publishes the list of levels, submits a server task for the
 * chosen level, and caches each result under a key built from the level and an index. Before any
 * new task starts, selectLevel checks that cache and reuses a stored result if there is one.
 * selectLevel must run before submitTask or applyEffect, because both read selectedLevel with !!.
 * Subclasses supply the levels, the task type, the feature name and the server level names.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth

import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiChangeEyeOrMouthReq
import com.caldebex.fotorsdk.api.pojo.AiCreate
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.editor.feature.BaseAiViewModel
import com.caldebex.fotorsdk.editor.feature.goart.GoArtResult
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.launch

abstract class EyeOrMouthViewModel(app: Application) : BaseAiViewModel(app) {
    companion object {

    }
    // Whether the task is submitted against the free quota instead of credits
    private var freeQuota = true
    /**
     * Set to loading by startLoading, then replaced by the createLevels list once the IO coroutine
     * posts it.
     */
    private val mutableLevels = MutableLiveData<BaseData<List<ChangeLevel>>>()
    val levels: LiveData<BaseData<List<ChangeLevel>>> = mutableLevels

    override fun isSingleFaceCropAllowed(): Boolean = !isFaceDetectEnabled()

    /**
     * Set only by selectLevel; calling submitTask or applyEffect before it throws
     * NullPointerException.
     */
    private var selectedLevel: ChangeLevel? = null

    /**
     * Stores the bitmap, with the value from scaleToSourceSize as its mask, under the current
     * level and index so that a later selectLevel can show it without a new task. The bitmap is
     * returned unchanged.
     */
    override fun applyEffect(bitmap: Bitmap, selectedIndex: Int): Bitmap {
        val mask = scaleToSourceSize(bitmap)
        selectedLevel!!.run {
            val key = buildCacheKey(this, selectedIndex)
            getGoArtCache().put(key, createGoArtResult(bitmap, mask))
        }
        return bitmap
    }

    /**
     * Records the quota mode and the level first, because submitTask reads both. It then either
     * posts a cached bitmap paired with true or starts a new task.
     */
    fun selectLevel(changeLevel: ChangeLevel, faceRectOnScreen: RectF?, selectedIndex: Int, isFreeDownloadable: Boolean) {
        freeQuota = isFreeDownloadable
        selectedLevel = changeLevel

        changeLevel.run {
            val key = buildCacheKey(this, selectedIndex)
            val artResult = getGoArtCache()[key] as GoArtResult?
            val resultBitmap = artResult?.bitmap
            // A recycled bitmap cannot be drawn, so it counts as a cache miss.
            if (resultBitmap != null && !resultBitmap.isRecycled) {
                resultLiveD.postValue(resultBitmap to true)
            } else {
                // The crop path passes only the bitmap; the face rect and index are passed only
                // when falling back to the source bitmap.
                getCropBitmap()?.run {
                    startCreate(this)
                } ?: getSourceBitmapValue()?.run {
                    startCreate(this, faceRectOnScreen, selectedIndex)
                }
            }
        }
    }

    /**
     * For example, level MEDIUM at index 2 gives "MEDIUM_2". applyEffect, selectLevel and
     * findCachedItem all use this same key.
     */
    private fun buildCacheKey(changeLevel: ChangeLevel, selectedIndex: Int): String {
        return "${changeLevel.level}_${selectedIndex}"
    }

    private fun loadLocalFxList() {
        viewModelScope.launch(Dispatchers.IO) {
            mutableLevels.postValue(BaseData(createLevels()))
        }
    }

    abstract fun createLevels(): List<ChangeLevel>

    fun startLoading() {
        // Setting value is synchronous, so this must run on the main thread; the list itself
        // arrives later through postValue.
        mutableLevels.value = BaseData.loading<List<ChangeLevel>>()
        loadLocalFxList()
    }

    private suspend fun postAiEffectTask(imageUrl: String, changeLevel: ChangeLevel): String {
        // The payment mode is "free" when the last selectLevel call passed isFreeDownloadable as
        // true, and "credits" otherwise. A level with no server name, such as ORIGIN, passes null.
        val req = AiChangeEyeOrMouthReq(
            "",
            imageUrl,
            getServerLevelName(changeLevel),
            getTaskType(),
            if (freeQuota) "free" else "credits"
        )
        val result = FotorApiManager.getInstance().api.submitEyesMouthTask(req)
        // A failure is reported to analytics with the server code, then thrown as an ApiException
        // carrying that code.
        if (!result.isSuccess) {
            AnalyticsHub.reportEditorFeatureResult(getFeatureName(), false, "submitTask_${result.code}")
            throw ApiException(result.code, "post ai change task failed")
        }
        // Only the first entry's taskId is used; a missing entry or id throws
        // NullPointerException.
        return (result.data[0]!! as AiGeneratorCreativeDetail).taskId!!
    }

    abstract fun getTaskType(): String
    abstract fun getServerLevelName(level: ChangeLevel): String?

    override suspend fun submitTask(imageUrl: String): String {
        return postAiEffectTask(imageUrl, selectedLevel!!)
    }

    override suspend fun queryCreateResult(taskId: String): AiCreate {
        val models = FotorApiManager.getInstance().api.getV2PictureUrls(taskId)
        // Returns the first entry of the task's picture results; null data throws.
        return models.data!![0]!!
    }

    /**
     * Looks the item up with the same key format as selectLevel, without starting a task.
     */
    fun findCachedItem(changeLevel: ChangeLevel, selectedIndex: Int): GoArtResult? {
        val key = buildCacheKey(changeLevel, selectedIndex)
        return getGoArtByKey(key)
    }
}
