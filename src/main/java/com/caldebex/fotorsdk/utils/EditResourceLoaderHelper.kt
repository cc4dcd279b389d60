/*
 * Loads and holds the editing catalogues (makeup effects, backgrounds, background-removal images,
 * hair styles, clothes categories and muscle styles) in one process-wide instance. Each public
 * load method launches on a shared IO coroutine scope. Makeup, background, background-removal and
 * hair try the network first. They save a good response as JSON in SPUtils and otherwise fall back
 * to that saved string, then to a bundled asset file. Clothes and muscle publish the saved or
 * bundled list first and replace it with a legal network answer. Results land in mutable fields;
 * nothing signals completion, so a reader that runs before a launch finishes sees null or an empty
 * default.
 */
package com.caldebex.fotorsdk.utils

import android.content.Context
import android.util.Log
import androidx.media3.ui.SqPq.MediaUiStringConstants
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.ApiUrls2
import com.caldebex.fotorsdk.api.pojo.AiBackgroundResp
import com.caldebex.fotorsdk.api.pojo.AiClothesCategory
import com.caldebex.fotorsdk.api.pojo.AiMakeUpEntity
import com.caldebex.fotorsdk.api.pojo.AiMakeUpResp
import com.caldebex.fotorsdk.api.pojo.BgRemoveResp
import com.caldebex.fotorsdk.api.pojo.ChangeHairResp
import com.caldebex.fotorsdk.api.pojo.MuscleStyle
import com.caldebex.fotorsdk.paid.GsonProvider
import com.google.common.reflect.TypeToken
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.InputStreamReader
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class EditResourceLoaderHelper {

    /**
     * Used as the log tag by the scope's exception handler and by the clothes and muscle loaders.
     */
    val TAG = "EditResourceLoaderHelpe"

    /**
     * SupervisorJob keeps one failed launch from cancelling the others or the scope. The handler
     * only logs throwables that escape a launch body, such as Errors, because each body catches
     * Exception itself. The scope is never cancelled, so it lives as long as the singleton.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO +  SupervisorJob()  + CoroutineExceptionHandler { coroutineContext, throwable ->
        LogUtils.w(TAG, "null() called with: coroutineContext = $coroutineContext, throwable = $throwable")
    } + CoroutineName("SplashLoader") )

    /**
     * Null until loadBgRemoveResource or loadBgRemoveDataFromCache assigns a parsed value.
     */
    var bgRemoveResp: BgRemoveResp? = null
    private var aiMakeUpResp: AiMakeUpResp? = null
    private var aiBackgroundResp: AiBackgroundResp? = null
    var changeHairResp : ChangeHairResp? = null

    var aiClothesResource: List<AiClothesCategory>? = null
    var aiMuscleResource: List<MuscleStyle>? = null

    // Cached JSON first, bundled asset as fallback
    private fun loadAiMakeUpDataFromCache(context: Context) {
        // The field is assigned only after a parse finishes. A missing asset or bad JSON throws
        // first and leaves the previous aiMakeUpResp in place.
        try {
            val cacheValue = SPUtils.getInstance().getString(cacheKey_ai_makeup)
            aiMakeUpResp = if (!cacheValue.isNullOrEmpty()) {
                GsonProvider.getGson()
                    .fromJson(cacheValue, AiMakeUpResp::class.java)
            } else {
                // The whole asset is read as UTF-8 text, and use closes the reader even when
                // reading fails.
                var json = InputStreamReader(context.assets.open("ai_make_up_resource.json"), Charsets.UTF_8).use { it.readText() }
                GsonProvider.getGson().fromJson(json, AiMakeUpResp::class.java)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Takes only the saved or bundled path, without a network request, off the caller's thread.
     */
    fun loadAiMakeUpDataFromCacheBg(context: Context){
        coroutineScope.launch(Dispatchers.IO) {
            loadAiMakeUpDataFromCache(context)
        }
    }

    /**
     * Network first: a successful response with non-empty data is saved and published. For
     * example, isSuccess true with an empty data list falls back to the cache path, and since
     * nothing is written, an earlier good saved copy survives. The whole response is saved, which
     * matches how loadAiMakeUpDataFromCache parses it back as AiMakeUpResp.
     */
    fun loadAiMakeUpResource(context: Context) {
        coroutineScope.launch {
            try {
                val resp = getAiAvatarResources(context)
                if (resp.isSuccess && !resp.data.isNullOrEmpty()) {
                    SPUtils.getInstance().put(
                        cacheKey_ai_makeup,
                        GsonProvider.getGson().toJson(resp)
                    )
                    aiMakeUpResp = resp
                } else {
                    loadAiMakeUpDataFromCache(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loadAiMakeUpDataFromCache(context)
            }
        }
    }

    /**
     * Prefers the SPUtils string, then the bundled asset, and returns null if either parse or
     * asset read fails.
     */
    private fun loadAiClothesFromCache(context: Context): MutableList<AiClothesCategory>? {
        try {
            var json = SPUtils.getInstance().getString(cacheKey_ai_clothes, null)
            val type = object : TypeToken<List<AiClothesCategory>>() {}.type
            if(json.isNullOrEmpty()){
                json = InputStreamReader(context.assets.open("default_ai_clothes_source.json"), Charsets.UTF_8).use { it.readText() }
            }
            // Reached only when the saved string was missing and the asset itself is empty.
            if(json.isNullOrEmpty()){
                return null
            }
            return GsonProvider.getGson().fromJson(json, type)
        } catch (e: Exception) {
            Log.e(TAG, "loadAiClothesFromCache: ", e)
            return null
        }
    }

    /**
     * The saved or bundled list is published before the request, so readers have data while it
     * runs. A failed or non-legal response keeps that list. This method keeps the network list in
     * memory only.
     */
    fun loadAiClothesResource(context: Context) {
        coroutineScope.launch {
            try {
                aiClothesResource = loadAiClothesFromCache(context)
                val resp = FotorApiManager.getInstance().api.getClothesCategories()
                if (resp.isSuccess && resp.isLegal) {
                    aiClothesResource = resp.data
                }
            } catch (e: Exception) {
                Log.e(TAG, "loadAiClothesResource: ", e)
            }
        }
    }

    /**
     * Same order and failure rules as loadAiClothesFromCache, with the muscle key and asset.
     */
    private fun loadAiMuscleFromCache(context: Context): MutableList<MuscleStyle>? {
        try {
            var json = SPUtils.getInstance().getString(cacheKey_ai_muscle, null)
            val type = object : TypeToken<List<MuscleStyle>>() {}.type
            if(json.isNullOrEmpty()){
                json = InputStreamReader(context.assets.open("default_ai_muscle_source.json"), Charsets.UTF_8).use { it.readText() }
            }
            if(json.isNullOrEmpty()){
                return null
            }
            return GsonProvider.getGson().fromJson(json, type)
        } catch (e: Exception) {
            Log.e(TAG, "loadAiMuscleFromCache: ", e)
            return null
        }
    }

    /**
     * Publishes the saved or bundled muscle list first, then replaces it only when the response is
     * both successful and legal.
     */
    fun loadAMuscleResource(context: Context) {
        coroutineScope.launch {
            try {
                aiMuscleResource = loadAiMuscleFromCache(context)

                val resp = FotorApiManager.getInstance().api.getMuscleStyles()
                if (resp.isSuccess && resp.isLegal) {
                    aiMuscleResource = resp.data
                }
            } catch (e: Exception) {
                Log.e(TAG, "loadAMuscleResource: ", e)
            }
        }
    }

    /**
     * Turns the callback request into a suspend call. onFailure and a null body both resume with
     * ApiException, which loadAiMakeUpResource catches to fall back to the cache.
     */
    private suspend fun getAiAvatarResources(context: Context): AiMakeUpResp =
        suspendCancellableCoroutine { continuation ->
            val key = "art_effect_avatar_need"
            // The "type" filter is only sent when the flag is off
            val needValues = if (MmkvStore.getInstance()
                    .getBoolean(key, false)
            ) null else mutableMapOf("type" to "avatar")

            // The query map is null when the MMKV flag is set, and otherwise holds the single type
            // entry.
            ApiRequests.getRequestWithParams(
                context, ApiUrls2.getEffectListAvatarUrl(), null,
                needValues,
                object : ApiRequests.ResponseCallback<AiMakeUpResp?> {
                    override fun onFailure(s: String) {
                        continuation.resumeWithException(ApiException(s))
                    }

                    override fun onSuccessed(res: AiMakeUpResp?) {
                        if (res != null) continuation.resume(res)
                        else continuation.resumeWithException(ApiException("empty response"))
                    }
                }, AiMakeUpResp::class.java
            )
        }


    /**
     * Same saved-then-bundled order as the makeup loader. The bundled file name comes from
     * MediaUiStringConstants.
     */
    private fun loadAiBackgroundDataFromCache(context: Context) {
        try {
            // The outdated v1 cache entry is dropped
            if(SPUtils.getInstance().contains(cacheKey_ai_background_v1)){
                SPUtils.getInstance().remove(cacheKey_ai_background_v1)
            }
            // After the removal above, only the v2 key can supply saved data.
            val cacheValue = SPUtils.getInstance().getString(cacheKey_ai_background)
            aiBackgroundResp = if (!cacheValue.isNullOrEmpty()) {
                GsonProvider.getGson()
                    .fromJson(cacheValue, AiBackgroundResp::class.java)
            } else {
                var json = InputStreamReader(context.assets.open(MediaUiStringConstants.aiBackgroundResourceFile), Charsets.UTF_8).use { it.readText() }
                GsonProvider.getGson().fromJson(json, AiBackgroundResp::class.java)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Saved or bundled background path only, run on IO without a network request.
     */
    fun loadAiBackgroundDataFromCacheBg(context: Context){
        coroutineScope.launch(Dispatchers.IO) {
            loadAiBackgroundDataFromCache(context)
        }
    }

    /**
     * Unlike makeup, this saves resp.data rather than the whole response. The saved string must
     * therefore stay an AiBackgroundResp, which is what loadAiBackgroundDataFromCache parses.
     */
    fun loadAiBackgroundResource(context: Context) {
        coroutineScope.launch {
            try {
                val resp = FotorApiManager.getInstance().api.aiBackgroundResource(2, true)
                if (resp.isSuccess && resp.data != null) {
                    aiBackgroundResp = resp.data
                    SPUtils.getInstance()
                        .put(cacheKey_ai_background, GsonProvider.getGson().toJson(resp.data))
                } else {
                    loadAiBackgroundDataFromCache(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loadAiBackgroundDataFromCache(context)
            }
        }
    }

    /**
     * Never null: when nothing is loaded, each read returns a new empty AiBackgroundResp that is
     * not stored. Changes made to that default are lost on the next read.
     */
    val aiBackgrounds: AiBackgroundResp?
        get() = aiBackgroundResp ?: AiBackgroundResp()

    /**
     * Returns the effectList of the first data entry, or a new empty list when the response, its
     * data or that effectList is null.
     */
    fun getAiMakeUpList(): MutableList<AiMakeUpEntity>? {
        return aiMakeUpResp?.data?.get(0)?.effectList?:ArrayList()
    }

    /**
     * Public and synchronous, so it reads preferences and assets on the caller's thread. Use the
     * Bg variant to run it on IO.
     */
    fun loadBgRemoveDataFromCache(context: Context) {
        try {
            val cacheValue = SPUtils.getInstance().getString(cacheKey)
            bgRemoveResp = if (!cacheValue.isNullOrEmpty()) {
                GsonProvider.getGson().fromJson(cacheValue, BgRemoveResp::class.java)
            } else {
                var json = InputStreamReader(context.assets.open("bgremove_resource.json"), Charsets.UTF_8).use { it.readText() }
                GsonProvider.getGson().fromJson(json, BgRemoveResp::class.java)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun loadBgRemoveDataFromCacheBg(context: Context){
        coroutineScope.launch(Dispatchers.IO) {
            loadBgRemoveDataFromCache(context)
        }
    }

    fun loadBgRemoveResource(context: Context){
        coroutineScope.launch {
            try {
                // Only a successful response whose data holds a non-empty list is saved, as
                // resp.data, matching the BgRemoveResp parse in loadBgRemoveDataFromCache. Any
                // other outcome keeps the saved copy and reloads from it.
                val resp = FotorApiManager.getInstance().api.backgroundRemoveResource(1, 100, 20, "fotorApp", "background_img", "web")
                if (resp.isSuccess && resp.data.list != null && resp.data?.list?.isNotEmpty()==true) {
                    SPUtils.getInstance().put(cacheKey, GsonProvider.getGson().toJson(resp.data))
                    bgRemoveResp = resp.data
                } else {
                    loadBgRemoveDataFromCache(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loadBgRemoveDataFromCache(context)
            }
        }
    }
    /**
     * Same saved-then-bundled order and failure rule as the other cache loaders, for hair styles.
     */
    private fun loadAiChangeHairRepFromCache(context: Context) {
        try {
            val cacheValue = SPUtils.getInstance().getString(cacheKey_ai_change_hair)
            changeHairResp = if (!cacheValue.isNullOrEmpty()) {
                GsonProvider.getGson().fromJson(cacheValue, ChangeHairResp::class.java)
            } else {
                var json = InputStreamReader(context.assets.open("ai_change_hair_resource.json"), Charsets.UTF_8).use { it.readText() }
                GsonProvider.getGson().fromJson(json, ChangeHairResp::class.java)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    /**
     * The request is sent with an empty string argument. The whole response is saved when it is
     * successful and its data is non-empty, matching the ChangeHairResp parse in the cache loader.
     */
    fun loadAiChangeHairResource(context: Context) {
        coroutineScope.launch {
            try {
                val resp = FotorApiManager.getInstance().api.getAiChangeHairStyles("")
                if (resp.isSuccess && resp.data?.isNotEmpty() == true) {
                    SPUtils.getInstance().put(cacheKey_ai_change_hair, GsonProvider.getGson().toJson(resp))
                    changeHairResp = resp
                } else {
                    loadAiChangeHairRepFromCache(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loadAiChangeHairRepFromCache(context)
            }
        }
    }

    companion object{
        /**
         * Renaming the Java getter to instance() leaves the JVM name getInstance free for the
         * explicit static method below, which would otherwise clash with the property getter.
         */
        @get:JvmName("instance")
        val instance: EditResourceLoaderHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The lazy block is synchronized, so concurrent first callers get one shared instance
            // and one shared coroutine scope.
            EditResourceLoaderHelper()
        }

        /** The same singleton as [instance], by the name most callers use. */
        @JvmStatic
        fun getInstance(): EditResourceLoaderHelper = instance
        /**
         * All keys refer to the default SPUtils store.
         */
        val cacheKey = "bgremove_cache_key"
        /**
         * This older key is only checked so it can be removed; nothing reads data from it.
         */
        val cacheKey_ai_background_v1 = "ai_background_cache_key"
        val cacheKey_ai_background = "ai_background_cache_key_v2"
        val cacheKey_ai_makeup = "cacheKey_ai_makeup_v2"
        val cacheKey_ai_change_hair = "cacheKey_ai_change_hair"
        val cacheKey_ai_clothes = "cacheKey_ai_clothes"
        val cacheKey_ai_muscle = "cacheKey_ai_muscle"
    }
}
