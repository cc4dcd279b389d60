/*
 * Runs the AI hairstyle feature on top of `BaseAiViewModel`. `loadStyles` posts a loading state,
 * then on the IO dispatcher reads the style list from the shared `EditResourceLoaderHelper` cache,
 * loading it first if the cache is empty. It resets each style's selection state and posts the
 * list. `selectStyle` records the style, color and free flag, and reuses a cached result keyed by
 * the style's union key; otherwise it starts a remote task. `submitTask` and `applyEffect`
 * dereference `selectedStyle` with `!!`, so `selectStyle` must run first.
 */
package com.caldebex.fotorsdk.editor.feature.changehair

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiChangeHairReq
import com.caldebex.fotorsdk.api.pojo.AiCreate
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.ChangeHairStyle
import com.caldebex.fotorsdk.api.pojo.HairColor
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.feature.BaseAiViewModel
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.utils.EditResourceLoaderHelper
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.ToolsItemType
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.launch

class ChangeHairViewModel(app: Application) : BaseAiViewModel(app) {
    private val stylesLiveData = MutableLiveData<BaseData<List<ChangeHairStyle>>>()
    val stylesData: LiveData<BaseData<List<ChangeHairStyle>>> = stylesLiveData

    private var selectedStyle: ChangeHairStyle? = null
    private var selectedColor: HairColor? = null

    // 是否使用的是免费次数
    private var isFree = true

    override fun getFeatureName(): String {
        return "ai_hairstyle"
    }

    override fun isSingleFaceCropAllowed(): Boolean {
        // A single-face crop is allowed only while face detection is disabled.
        return !isFaceDetectEnabled()
    }

    fun loadStyles() {
        stylesLiveData.value = BaseData.loading()
        loadLocalFxList()
    }

    override fun applyEffect(bitmap: Bitmap, strength: Int): Bitmap {
        val scaleBitmap = scaleToSourceSize(bitmap)
        // The result is stored under the selected style's union key, which `selectStyle` checks
        // before creating a new task. The input bitmap itself is returned unchanged.
        getGoArtCache()[selectedStyle!!.getUnionKey()] = createGoArtResult(bitmap, scaleBitmap)
        return bitmap
    }

    private fun loadLocalFxList() {
        viewModelScope.launch(Dispatchers.IO) {
            // 尝试从缓存获取发型资源列表数据，没有则加载本地资源
            val resp = EditResourceLoaderHelper.instance.changeHairResp
            // A load runs only when the cached response or its data is null. The helper's field is
            // then read again to pick up what was loaded.
            if (resp?.data == null) {
                EditResourceLoaderHelper.instance.loadAiChangeHairResource(getApplication<Application>())
            }

            val changeHairResp = EditResourceLoaderHelper.instance.changeHairResp
            val data = changeHairResp?.data
            if(data != null)
            {
                for (item in data) {
                    // A style with no colors gets one white entry, so the color list is never
                    // empty. These resets change the shared cached objects in place, so each
                    // `loadStyles` clears the previous selection on the same instances.
                    if (item.colors.isEmpty()) {
                        item.colors.add(HairColor("#FFFFFF", "", ""))
                    }
                    for (color in item.colors) {
                        color.hasResult = false
                    }
                    item.selectedColorIndex = -1
                    item.selected = false
                    item.isNewRead = NewMaterialsManager.isMaterialRead(ToolsItemType.ai_hairstyle, item.id)
                }
            }
            val changeHairResp1 = EditResourceLoaderHelper.instance.changeHairResp
            val data1 = changeHairResp1?.data
            // If data is still null after the load, nothing is posted and the loading state stays
            // in place.
            if(data1 != null)
            {
                stylesLiveData.postValue(BaseData(data1))
            }
        }
    }

    fun selectStyle(fxEntity: ChangeHairStyle, color: HairColor, isFree: Boolean) {
        selectedStyle = fxEntity
        selectedColor = color
        this.isFree = isFree
        // A cache hit posts the stored bitmap with `true` and starts no task.
        val result = getGoArtCache()[fxEntity.getUnionKey()]?.bitmap
        if(result != null) {
            resultLiveD.postValue(Pair(result, true))
            return
        }
        // The cropped bitmap is preferred over the source. If both are null, selecting does
        // nothing beyond recording the choice.
        val currentBitmap = getCropBitmap()
        if(currentBitmap != null){
            startCreate(currentBitmap)
        }
        else if(getSourceBitmapValue() != null) {
            startCreate(getSourceBitmapValue()!!)
        }
    }

    override suspend fun submitTask(imageUrl: String): String {
        return postAiEffectTask(imageUrl, selectedStyle!!)
    }

    override suspend fun queryCreateResult(taskId: String): AiCreate {
        // Takes the first `AiCreate` of the response. A null data list or a null first entry
        // throws `NullPointerException`, and an empty list throws `IndexOutOfBoundsException`.
        return FotorApiManager.instance.api.getV2PictureUrls(taskId).data!![0]!!
    }

    @Throws(ApiException::class)
    private suspend fun postAiEffectTask(imageUrl: String?, fxEntity: ChangeHairStyle): String {
        // With no color selected, the request carries an empty prompt.
        val colorPrompt = selectedColor?.prompt ?: ""
        val req = AiChangeHairReq("", imageUrl, fxEntity.id, colorPrompt, method = if (isFree) "free" else "credits")
        val model = FotorApiManager.instance.api.submitChangeHair(req)
        // The failure code is sent to analytics before the `ApiException` is thrown to the caller.
        if (!model.isSuccess) {
            AnalyticsHub.reportEditorFeatureResult("ai_hairstyle", false, "submitTask_${model.code}")
            throw ApiException(model.code, "post ai特效 task failed")
        }

        // The task id comes from the first detail entry. A null entry or id throws.
        val aiGeneratorCreativeDetail: AiGeneratorCreativeDetail = model.data[0]!!
        return aiGeneratorCreativeDetail.taskId!!
    }

    companion object
}
