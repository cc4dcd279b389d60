/*
 * Drives the GoArt effect screen: it loads the effect catalog from cached preferences or a bundled
 * asset, merges the favourites saved in a Room database into it, and publishes the categories and
 * the favourite list as LiveData. Picking an effect re-blends a cached result at once when one
 * exists. Otherwise the effect and payment mode are stored in currentEntity and freeMode, and
 * startCreate from the base class is called. submitTask, applyEffect and scaleToSourceSize all
 * dereference currentEntity, and blending needs both the source bitmap and workBitmap, so
 * setSourceBitmap2 and applyFxEffect must run before them.
 */
package com.caldebex.fotorsdk.editor.feature.goart

import com.caldebex.goart.ConfigResult
import android.app.Application
import android.graphics.Bitmap
import android.util.ArrayMap
import android.util.Log
import androidx.core.graphics.scale
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.component.e.a.a.a.a.jOeC.QqriQnS
import com.tradplus.ads.xa2
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.AiCreate
import com.caldebex.fotorsdk.api.pojo.AiEffectsReq
import com.caldebex.fotorsdk.api.pojo.AiEffectsResult
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.BaseAiViewModel
import com.caldebex.fotorsdk.editor.feature.goart.collections.GoArtDatabase
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.filter.AdjustFilter
import com.caldebex.fotorsdk.filter.params.AdjustParams
import com.caldebex.fotorsdk.filter.AssetsLevel
import com.caldebex.fotorsdk.filter.textureloader.AssetTextureLoader
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.svg.strings.StringConstants
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 功能描述：GoArt特效 ViewModel
 */
class GoArtFxViewModel(app: Application) : BaseAiViewModel(app) {
    companion object {
        private const val TAG = "GoArtFxViewModel"
    }

    /**
     * Blank ARGB_8888 buffer the size of the source, created by setSourceBitmap2. blendEffect
     * writes into it whenever the effect bitmap has the same size, so a later blend overwrites an
     * earlier one.
     */
    private var workBitmap: Bitmap? = null
    /**
     * Starts in the loading state until setSourceBitmap2 sets the bitmap.
     */
    private val mutableBitmapData = MutableLiveData(BaseData.loading<Bitmap?>())
    val bitmapData: LiveData<BaseData<Bitmap?>> = mutableBitmapData

    private val mutableCategories = MutableLiveData<BaseData<List<FxV2Category>>>()
    val categories: LiveData<BaseData<List<FxV2Category>>> = mutableCategories

    /**
     * Favourite effects. loadLocalFxList passes the same list instance to this LiveData and to the
     * favourite category, so inserting or deleting here also changes that category's effectList.
     */
    val mutableEffectList = MutableLiveData<BaseData<MutableList<FxV2Entity>>>()

    /**
     * Latest result for the chosen effect, or its loading or error state; applyFxEffect reads its
     * state before showing loading.
     */
    private val mutableResult = MutableLiveData<BaseData<Pair<FxV2Entity, Bitmap?>>>()

    private val resultCache = ArrayMap<String, AiEffectsResult>()

    // 是否存在邀请有礼活动
    private var hasInviteTask = false
    /**
     * Effect whose remote task is running; every reader uses !! on it.
     */
    private var currentEntity: FxV2Entity? = null
    /**
     * Chooses "free" or "credits" as the payment mode of the submitted task.
     */
    private var freeMode = true

    /**
     * One database per view model, closed in onCleared.
     */
    private val database = Room.databaseBuilder(
        getApplication(),
        GoArtDatabase::class.java, "goart_collections_db"
    ).build()

    /**
     * Runs AdjustFilter with both denoise values at 50, reading the input and writing into a copy
     * of it; the processed result is asserted non-null.
     */
    private fun applyDenoise(bitmap: Bitmap): Bitmap {
        val denoiseParams = AdjustParams().apply {
            denoiseToolParams.setPrimaryValue(50F)
            denoiseToolParams.setSecondaryValue(50F)
        }
        val dst = BitmapUtils.copy(bitmap, bitmap.config)
        val filter = AdjustFilter({ getApplication<Application>() }, bitmap, dst, denoiseParams, null)
        filter.setTextureLoader(AssetTextureLoader(getApplication<Application>(), null, AssetsLevel.ORIGINAL))
        return filter.process()!!
    }

    /**
     * Asynchronous: the callback only caches the fresh list in preferences, so it affects the next
     * load, not the one that triggered it.
     */
    private fun fetchFxConfig() {
        GoArtFxApi.requestFxList(getApplication<Application>(), FxConfigCallback())
    }

    class FxConfigCallback : ApiRequests.ResponseCallback<ConfigResult?> {
        override fun onSuccessed(result: ConfigResult?) {
            // Only successful responses with data are written, so a failure or empty response
            // leaves any earlier cached list in place.
            if (result?.isSuccess == true && result.data != null) {
                val spUtils = SPUtils.getInstance("goart_fx_v2_list")
                val resultJson = GsonProvider.getGson().toJson(result)
                spUtils.put(StringConstants.goartFxListDataKey, resultJson)
            }
        }

        override fun onFailure(errorCode: String?) {
            LogUtils.d("fetchGoArtConfig onFailure! errorCode = $errorCode")
        }
    }

    /**
     * Stamps every effect with its category id as a string so later lookups can tell which
     * category it belongs to.
     */
    private fun assignCategoryIds(result: FxV2Resp) {
        result.data?.forEach { category ->
            category.effectList.forEach { entity ->
                entity.categoryId = category.categoryId.toString()
            }
        }
    }

    /**
     * Refreshes each stored favourite with the current catalog fields (name, URL, VIP and grey
     * flags, blend, crop) of the first catalog effect with the same id; favourites missing from
     * the catalog keep their stored values. Then, of the categories that need a face check, only
     * the first one gives its id to matching favourites. The input list is changed in place and
     * returned.
     */
    private fun mergeEffectList(effectList: MutableList<FxV2Entity>, result: FxV2Resp): MutableList<FxV2Entity> {
        // 每个收藏只取第一个匹配的特效信息
        effectList.forEach effectLoop@{ item ->
            result.data?.forEach { category ->
                category.effectList?.forEach { entity ->
                    if (item.id == entity.id) {
                        item.name = entity.name
                        item.enName = entity.enName
                        item.tagName = entity.tagName
                        item.special_type = entity.special_type
                        item.isvip = entity.isvip
                        item.blend = entity.blend
                        item.url = entity.url
                        item.isgray = entity.isgray
                        item.cropFace = entity.cropFace
                        // Ends the lambda for this favourite only, so the loop continues with the
                        // next favourite.
                        return@effectLoop
                    }
                }
            }
        }
        // Empty when the response has no data, which skips the category assignment below.
        val list = result.data?.filter { category ->
            category.needFaceCheck()
        } ?: ArrayList()
        if (list.isNotEmpty()) {
            val category = list[0]
            effectList.forEach { entity ->
                category.effectList.forEach { item ->
                    if (entity.id == item.id) {
                        entity.categoryId = category.categoryId.toString()
                    }
                }
            }
        }
        return effectList
    }

    /**
     * Runs on the IO dispatcher, which is why results are sent with postValue.
     */
    private fun loadLocalFxList() {
        val ctx = getApplication<Application>()
        viewModelScope.launch(Dispatchers.IO) {
            val sp = SPUtils.getInstance("goart_fx_v2_list")
            var localFxListJson = sp.getString("goart_fx_list_data")
            // A missing or blank cache falls back to the bundled asset and starts a fetch so a
            // later load can use fresher data.
            if (localFxListJson.isNullOrBlank()) {
                val `is` = ctx.assets.open("go_art_fx_list.json")
                localFxListJson = `is`.reader().use { it.readText() }
                fetchFxConfig()
            }
            val localFxList = FxV2Resp.of(GsonProvider.getGson().fromJson(localFxListJson, ConfigResult::class.java),
                ctx.getString(R.string.feature_name_goart_ghibli))

            // 检查是否需要升级收藏的特效
            // GoArtDatabase holds only the FxV2Entity table (versions 1 to 5), so there are no
            // favourites of the older effect list to carry over: the flag is only cleared.
            if (SPUtils.getInstance().getBoolean("goart_favorite_effect_db_upgrade")) {
                SPUtils.getInstance().put("goart_favorite_effect_db_upgrade", false)
            }

            // A failed database read is logged and reported, and loading continues with no
            // favourites.
            val favoriteList = try {
                database.fxV2Dao().getAllFxV2().toMutableList()
            } catch (e: Exception) {
                Log.e(TAG, "loadLocalFxList: ", e)
                (getApplication<Application>() as xa2).reportException(e)
                ArrayList<FxV2Entity>()
            }

            assignCategoryIds(localFxList) // 给Entity赋值CategoryId字段方便查找

            val newEffectList = mergeEffectList(favoriteList, localFxList)

            // Sentinel entries: id "-1" is the original image, selected by default, and id "-2" is
            // the random entry.
            val noEffectEntity = FxV2Entity().apply {
                id = "-1"
                selected = true
                name = ToastUtils2.context.getString(R.string.fotor_original)
            }
            val randomEntity = FxV2Entity().apply {
                id = "-2"
            }
            // 原图插入到最前列
            localFxList.data?.forEach { remote ->
                remote.effectList.add(0, noEffectEntity)
                // The same two sentinel objects are inserted into every category, so a change to
                // one, such as its selected flag, shows in all of them. They are added before the
                // newRead loop so they also get a flag.
                remote.effectList.add(1, randomEntity)
                remote.effectList?.forEach {
                    it.newRead = NewMaterialsManager.isMaterialRead(ToolsItemType.ai_art_effects, it.id)
                }
            }

            // The favourite category is added after the loop above, so it gets no sentinel entries
            // and no newRead flags.
            localFxList.data?.add(
                0,
                FxV2Category(
                    "-1",
                    getApplication<Application>().getString(R.string.fotor_fx_effect_category_favorite),
                    getApplication<Application>().getString(R.string.fotor_fx_effect_category_favorite),
                    newEffectList
                )
            )

            mutableCategories.postValue(BaseData(localFxList.data))
            mutableEffectList.postValue(BaseData(newEffectList))
        }
    }

    /**
     * Effects that are not GoArt are posted and returned unchanged. For GoArt effects the source,
     * made greyscale when isgray is set, is blended with the effect bitmap by the given strength.
     * Because applyEffect scales to a 2880 long side, a 1000x800 source with a 2880x2304 effect
     * needs a fresh buffer; workBitmap is reused only when the sizes match.
     */
    private fun blendEffect(fxEntity: FxV2Entity, bitmap: Bitmap, blend: Float): Bitmap {
        if (!fxEntity.isGoArtFx) {
            mutableResult.postValue(BaseData(Pair(fxEntity, bitmap)))
            return bitmap
        }
        val sourceBitmap = getSourceBitmapValue()!!
        val dgsrcBitmap = workBitmap!!
        val black = if (fxEntity.isgray) BitmapUtils.toGreyScale(sourceBitmap) else sourceBitmap
        // 检查dst图片大小是否相同
        val dst = if (bitmap.width != dgsrcBitmap.width || bitmap.height != dgsrcBitmap.height) {
            bitmap.run {
                Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
            }
        } else {
            dgsrcBitmap
        }
        BitmapUtils.doBlend(black, bitmap, dst, blend)
        mutableResult.postValue(BaseData(Pair(fxEntity, dst)))
        return dst
    }

    /**
     * A failed submit is reported as "submitTask_" plus the response code and thrown as an
     * ApiException with that code. On success the task id is asserted non-null.
     */
    private suspend fun postAiEffectTask(img: String, eid: String): String {
        val effectReq = AiEffectsReq(img, eid, if (freeMode) "free" else "credits")
        val pr = FotorApiManager.getInstance().api.submitGoArtEffect(effectReq)
        if (!pr.isSuccess) {
            val result = "submitTask_" + pr.code
            AnalyticsHub.reportEditorFeatureResult(QqriQnS.dMsfbshb, false, result)
            throw ApiException(pr.code, "post ai特效 task failed")
        }
        return pr.data.taskId!!
    }

    /**
     * Flags every entry with this id, in all categories and in the favourites, since the same
     * effect can appear in several places. The lists are changed in place and no new value is
     * posted.
     */
    private fun markHasResult(fxEntity: FxV2Entity) {
        val categories = categories.value
        categories?.data?.forEach { category ->
            category.effectList?.forEach { effect ->
                if (effect.id == fxEntity.id) {
                    effect.hasResult = true
                }
            }
        }
        val effectList = mutableEffectList.value
        effectList?.data?.forEach { effect ->
            if (effect.id == fxEntity.id) {
                effect.hasResult = true
            }
        }
    }

    /**
     * Face angle limits for the base class: 70 for X and Y, 60 for Z.
     */
    override fun getMaxEulerX(): Int {
        return 70
    }

    override fun getMaxEulerY(): Int {
        return 70
    }

    override fun getMaxEulerZ(): Int {
        return 60
    }

    override fun isSingleFaceMode(): Boolean {
        return false
    }

    override fun getFeatureName(): String {
        return "ai_art_effects"
    }

    /**
     * Throws if applyFxEffect has not set currentEntity first.
     */
    override suspend fun submitTask(img: String): String {
        return postAiEffectTask(img, currentEntity!!.id!!)
    }

    /**
     * The response data is asserted non-null without checking a success code.
     */
    override suspend fun queryCreateResult(taskId: String): AiCreate {
        val result = FotorApiManager.getInstance().api.getGoArtEffectResult(taskId)
        return result.data!!
    }

    /**
     * For GoArt effects the returned bitmap is scaled so its long side is 2880 while keeping the
     * source's aspect ratio, then denoised when remote config enables it. Other effects go
     * straight to scaleToSourceSize.
     */
    override fun applyEffect(mask: Bitmap, progress: Int): Bitmap {
        var mask = mask
        val fxEntity = currentEntity!!
        if (fxEntity.isGoArtFx) {
            // 按原图宽高比缩放，长边为 2880
            val targetSize = 6 * 480F
            // For example, a 4000x3000 source gives a ratio of 1.333 and a target of 2880x2160, a
            // 3000x4000 source gives 2160x2880, and a square source gives 2880x2880.
            val sourceOriginalRatio = getSourceBitmapValue()!!.width * 1.0f / getSourceBitmapValue()!!.height
            val targetHeight: Int
            val targetWidth: Int
            if (getSourceBitmapValue()!!.width > getSourceBitmapValue()!!.height) {
                targetWidth = targetSize.toInt()
                targetHeight = (targetSize / sourceOriginalRatio).toInt()
            } else if (getSourceBitmapValue()!!.width < getSourceBitmapValue()!!.height) {
                targetHeight = targetSize.toInt()
                targetWidth = (sourceOriginalRatio * targetSize).toInt()
            } else {
                targetWidth = targetSize.toInt()
                targetHeight = targetSize.toInt()
            }

            mask = mask.scale(targetWidth, targetHeight)
            if (RemoteConfigManager.getInstance().enableInputImageDenoise()) {
                mask = applyDenoise(mask)
            }
        }
        var showBitmap: Bitmap = scaleToSourceSize(mask)
        // Cached by effect id before blending, so applyFxEffect and updateEffectStrength can blend
        // again at any strength without a new task.
        getGoArtCache()[currentEntity!!.id] = createGoArtResult(mask, showBitmap)
        showBitmap = blendEffect(currentEntity!!, showBitmap, currentEntity!!.blend)
        markHasResult(currentEntity!!)
        return showBitmap
    }

    /**
     * Despite its name, for GoArt effects this scales to the same 2880 long side as applyEffect
     * rather than to the source size. Other effects use the base class behaviour.
     */
    override fun scaleToSourceSize(maskBitmap: Bitmap): Bitmap {
        val fxEntity = currentEntity!!
        if (fxEntity.isGoArtFx) {
            // 按原图宽高比缩放，长边为 2880
            val sourceOriginalRatio = getSourceBitmapValue()!!.width * 1.0f / getSourceBitmapValue()!!.height
            val targetSize = 6 * 480
            var targetHeight: Int
            var targetWidth: Int
            if (getSourceBitmapValue()!!.width > getSourceBitmapValue()!!.height) {
                targetWidth = targetSize
                targetHeight = (targetWidth / sourceOriginalRatio).toInt()
            } else if (getSourceBitmapValue()!!.width < getSourceBitmapValue()!!.height) {
                targetHeight = targetSize
                targetWidth = (sourceOriginalRatio * targetHeight).toInt()
            } else {
                targetWidth = targetSize
                targetHeight = targetSize
            }
            return maskBitmap.scale(targetWidth, targetHeight)
        }
        return super.scaleToSourceSize(maskBitmap)
    }

    /**
     * Deletes by sId, using an empty string when it is null, on the IO dispatcher. It then removes
     * the entity from the shared favourite list on the main thread, matched by FxV2Entity
     * equality, and posts the list again.
     */
    fun deleteCollections(entity: FxV2Entity?) {
        if (entity == null) return
        viewModelScope.launch(Dispatchers.IO) {
            database.fxV2Dao().delete(entity.sId ?: "")
            withContext(Dispatchers.Main) {
                val data = mutableEffectList.value?.data
                data?.remove(entity)
                mutableEffectList.postValue(BaseData(data))
            }
            ToastUtils.showShort(R.string.favorite_cancel_success_str)
        }
    }

    /**
     * With a cached result it blends at the given strength, posts it with true and returns.
     * Otherwise it records the effect and payment mode and starts a remote task. Without a source
     * bitmap it does nothing.
     */
    fun applyFxEffect(fxEntity: FxV2Entity, strength: Float, isFree: Boolean) {
        val source = getSourceBitmapValue() ?: return
        val mask = getGoArtCache()[fxEntity.id]?.getGoArtBitmap()
        if (mask != null) {
            val bitmap = blendEffect(fxEntity, mask, strength)
            resultLiveD.postValue(Pair(bitmap, true))
            return
        }
        val loading = BaseData.loading<Pair<FxV2Entity, Bitmap?>>().apply {
            // 记录正在加载的特效
            data = Pair(fxEntity, null)
        }
        // The loading value is set only when the current state is not 0. Setting value directly
        // means this must run on the main thread.
        if (mutableResult.value?.state != 0) {
            mutableResult.value = loading
        }
        currentEntity = fxEntity
        freeMode = isFree
        startCreate(source, checkFace = fxEntity.detectFaces)
    }

    /**
     * Does nothing until a result for this effect is cached. It posts with false, whereas
     * applyFxEffect posts with true.
     */
    fun updateEffectStrength(fxEntity: FxV2Entity, strength: Float) {
        val cache = getGoArtCache()[fxEntity.id]?.getGoArtBitmap()
        if (cache != null) {
            val bitmap = blendEffect(fxEntity, cache, strength)
            resultLiveD.postValue(Pair(bitmap, false))
        }
    }

    /**
     * Saves the favourite on the IO dispatcher, then adds it to the shared list and shows a toast.
     */
    fun insertCollections(entity: FxV2Entity?) {
        if (entity == null) return
        viewModelScope.launch(Dispatchers.IO) {
            database.fxV2Dao().insertFxV2(entity)
            withContext(Dispatchers.Main) {
                val data = mutableEffectList.value?.data
                // New favorites go to the front of the list. The same list object is changed in place
                // and posted again from the main thread.
                data?.add(0, entity)
                mutableEffectList.postValue(BaseData(data))
            }
            ToastUtils.showShort(R.string.favorite_success_str)
        }
    }

    /**
     * Sets value directly, so it must be called on the main thread. The loading state shows until
     * loadLocalFxList posts the new categories.
     */
    fun refreshFxList() {
        mutableCategories.value = BaseData.loading()
        loadLocalFxList()
    }

    /**
     * Sets the flag only when the response has a success code and a non-empty activityId. It never
     * clears the flag, and errors are only logged.
     */
    fun loadHasInviteTask() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val deviceId = PreferenceUtils.getOrCreateDeviceId(ToastUtils2.context)
                val entity = FotorApiManager.getInstance().api.getActivityOne("fotor_invite_share_credits", deviceId)
                if (entity != null && ResponseCodes.isSuccessCode(entity.code) && !entity.data?.activityId.isNullOrEmpty()) {
                    this@GoArtFxViewModel.setHasInviteTask(true)
                }
            } catch (e: Exception) {
                LogUtils.e("checkHasInviteTask error", e)
            }
        }
    }

    /**
     * Sets value directly, so it must be called on the main thread. workBitmap gets the source's
     * size, which is what lets blendEffect reuse it for same-size results.
     */
    fun setSourceBitmap2(bitmap: Bitmap) {
        mutableBitmapData.value = BaseData(bitmap)
        this.setSourceBitmap(bitmap)
        workBitmap = BitmapUtils.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )
    }

    fun isHasInviteTask(): Boolean = hasInviteTask
    fun setHasInviteTask(hasInviteTask: Boolean) {
        this.hasInviteTask = hasInviteTask
    }

    /**
     * Posts an error with code "999" and the exception message before the base class handles the
     * exception.
     */
    override fun notifyError(e: Exception) {
        mutableResult.postValue(BaseData.error("999", e.message))
        super.notifyError(e)
    }

    /**
     * super.onCleared cancels viewModelScope before the database is closed and the work buffer is
     * released.
     */
    override fun onCleared() {
        super.onCleared()
        database.close()
        workBitmap = null
    }
}
