/*
 * Drives the sky-replacement screen by loading the source bitmap and the sky list together,
 * applying a chosen or custom sky through the repository, and saving the edited bitmap. Each
 * result reaches observers through LiveData as a BaseData state: loading, progress, content or
 * error. pendingEntity and pendingUri keep the last unfinished apply or custom-sky request for
 * retry, and each is cleared only when its result has content.
 */
package com.caldebex.fotorsdk.editor.art.changesky

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.editor.trail.entity.constants.StringConstants
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo
import com.caldebex.fotorsdk.utils.QFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeSkyViewModel : ViewModel() {

    private val repository = ChangeSkyRepo()

    /**
     * Pairs the loaded bitmap with a sky list that may be null.
     */
    val initResult = MutableLiveData<BaseData<Pair<Bitmap, List<DoubleExposurePackInfo.DoubleExposureInfo>?>>>()
    val submitResult = MutableLiveData<BaseData<Pair<ChangeSkyEntity, Bitmap>>>()
    val customResult = MutableLiveData<BaseData<Pair<ChangeSkyEntity, Bitmap>>>()
    val processing = MutableLiveData<Boolean>(false)

    val saveResult = MutableLiveData<BaseData<Uri>>()

    // 重试所需的数据
    private var pendingEntity: ChangeSkyEntity? = null
    private var pendingUri: Uri? = null

    /**
     * Loading is set synchronously on the calling thread. Later values are posted from the IO
     * coroutine. A failed or empty result leaves pendingUri set, so retry can repeat the request.
     */
    fun addCustomSky(uri: Uri) {
        customResult.setValue(BaseData.loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                pendingUri = uri // 保存以便重试
                val data = repository.addCustom(uri)
                if (data.isContent()) {
                    pendingUri = null // 成功后清除
                }
                customResult.postValue(data)
            } catch (e: Exception) {
                e.printStackTrace()
                customResult.postValue(BaseData.error("999", "出错"))
            }
        }
    }

    fun recordSkySelection(skyEntity: DoubleExposurePackInfo.DoubleExposureInfo) {
        repository.applyDoubleExposure(skyEntity)
    }

    /**
     * Prefers the entity from submitResult over the one from customResult, and returns null when
     * neither holds data.
     */
    fun getCurrentEntity(): ChangeSkyEntity? {
        // 优先从当前结果获取（可能是选中的预设或自定义）
        submitResult.value?.data?.first?.let { return it }
        customResult.value?.data?.let { return it.first }
        return null
    }

    fun initChangeSky(context: Context, uri: Uri) {
        initResult.setValue(BaseData.loading())
        // Runs on the main dispatcher. The bitmap loads there while the list loads on IO, and both
        // must finish before setValue. A failure in either produces the single error result.
        viewModelScope.launch {
            try {
                val bitmapJob = async {
                    repository.loadBitmap(context, uri)
                }
                val entityListJob = async(Dispatchers.IO) {
                    repository.loadEntityList(context)
                }
                initResult.setValue(BaseData(bitmapJob.await() to entityListJob.await()))
            } catch (e: Exception) {
                initResult.setValue(BaseData.error("999", "出错"))
                e.printStackTrace()
            }
        }
    }

    /**
     * A pending apply wins over a pending custom sky. When neither is pending, nothing happens.
     */
    fun retry() {
        pendingEntity?.let { entity ->
            submitChange(entity)
        } ?: pendingUri?.let { uri ->
            addCustomSky(uri)
        }
    }

    /**
     * A null bitmap posts nothing.
     */
    fun saveResult(context: Context, bitmap: Bitmap?) {
        bitmap?.let {
            viewModelScope.launch(Dispatchers.IO) {
                val savedPath = QFileUtils.saveBitmap(context, it, false)
                saveResult.postValue(BaseData(Uri.parse(savedPath)))
            }
        }
    }

    fun submitChange(skyEntity: ChangeSkyEntity) {
        // Returns at once when the entity is already selected. On a cache hit, the result appears
        // immediately with no loading or progress states.
        if (skyEntity.isSelected) return
        val cacheBitmap = repository.getCachedBitmap(skyEntity)
        if (cacheBitmap != null) {
            submitResult.setValue(BaseData(skyEntity to cacheBitmap))
        } else {
            submitResult.setValue(BaseData.loading())
            // This is posted after the synchronous loading value, so observers see loading first
            // and progress 1 afterwards.
            submitResult.postValue(BaseData.progress(1))
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    pendingEntity = skyEntity // 保存以便重试
                    // 1. 虚拟进度条开始渲染
                    val progressJob = launch {
                        delay(500) // 延迟500毫秒开始
                        repeat(3) {
                            submitResult.postValue(BaseData.progress((it + 1) * 30))
                            delay(3000) // 每3秒更新一次进度
                        }
                    }
                    // 2. 请求接口
                    val data = try {
                        repository.submitChange(skyEntity)
                    } finally {
                        progressJob.cancel()
                    }
                    // 3. 请求完毕, 虚拟进度条快速渲染至96%
                    submitResult.postValue(BaseData.progress(96))
                    if (data.isContent()) {
                        pendingEntity = null // 成功后清除
                    }
                    // postValue calls made in quick succession may deliver only the last one. This
                    // pause gives observers a chance to receive 96 before the final result.
                    delay(150)
                    submitResult.postValue(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    submitResult.postValue(BaseData.error(StringConstants.statusCode999, "出错"))
                }
            }
        }
    }
}
