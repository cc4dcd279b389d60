/*
 * Runs the AI beauty-makeup feature. It builds a fixed list of eight styles and lets the user pick
 * one. For the picked style it either reuses a cached result or starts a generation from the
 * cropped face, or else from the source bitmap. The overrides submitTask, queryCreateResult and
 * applyEffect all read selectedStyle, so selectStyle must set it before they run, or their
 * non-null assertions throw.
 */
package com.caldebex.fotorsdk.editor.feature.makeup

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiCreate
import com.caldebex.fotorsdk.api.pojo.BeautyMakeupReq
import com.caldebex.fotorsdk.api.pojo.BeautyMakeupStyle
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.BaseAiViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.tradplus.ads.AnalyticsHub

class BeautyMakeupViewModel(app: Application): BaseAiViewModel(app) {

    /**
     * Filled by createStyles, where index 0 is the original-image entry that updateCoverUrl
     * refreshes.
     */
    private val styles = ArrayList<BeautyMakeupStyle>(8)

    // results are cached per style, keyed by the style's resource type
    private var selectedStyle: BeautyMakeupStyle? = null

    /**
     * Posted from applyEffect with the styles position of the style whose result was just stored.
     */
    private val selectedIndex: MutableLiveData<Int> = MutableLiveData()

    override fun getFeatureName() = "ai_beauty_makeup"

    fun getSelectedIndexLiveData(): MutableLiveData<Int> {
        return selectedIndex
    }

    fun createStyles(): List<BeautyMakeupStyle> {
        // Resource type -1 marks the untouched original, whose cover is the current source URI
        // instead of a bundled image.
        val original =
            BeautyMakeupStyle("original", -1, getString(R.string.fotor_original), getSourceUri().toString())
        val fullFace =
            BeautyMakeupStyle("1_Full_face", 0, getString(R.string.fotor_feature_beauty_makeup_style_whole), "full_face.jpg", 0.8f)
        val skinBase =
            BeautyMakeupStyle("2_Skin_base", 1, getString(R.string.fotor_feature_beauty_makeup_style_basic), "skin_base.jpg", 0.8f)
        val girlish =
            BeautyMakeupStyle("3_Girlish", 2, getString(R.string.fotor_feature_beauty_makeup_style_girl), "girlish.jpg", 0.8f)
        val vibrant =
            BeautyMakeupStyle("4_Vibrant", 3, getString(R.string.fotor_feature_beauty_makeup_style_vitality), "vibrant.jpg", 0.8f)
        val elegant =
            BeautyMakeupStyle("5_Elegant", 4, getString(R.string.fotor_feature_beauty_makeup_style_elegant), "elegant.jpg", 0.8f)
        val seductive =
            BeautyMakeupStyle("6_Seductive", 5, getString(R.string.fotor_feature_beauty_makeup_style_seductive), "seductive.jpg", 0.6f)
        val plum =
            BeautyMakeupStyle("7_Plum", 6, getString(R.string.fotor_feature_beauty_makeup_style_plum), "plum.jpg", 0.6f)

        // Clearing first stops repeated calls from duplicating entries; callers get the same list
        // instance, so they see later cover updates.
        styles.clear()
        styles.addAll(listOf(original, fullFace, skinBase, girlish, vibrant, elegant, seductive, plum))
        return styles
    }



    /**
     * Does nothing until createStyles has run.
     */
    fun updateCoverUrl() {
        styles.getOrNull(0)?.let {
            it.coverUrl = getSourceUri().toString()
        }
    }

    override fun isSingleFaceCropAllowed() = true

    override suspend fun submitTask(url: String): String {
        val req = BeautyMakeupReq(selectedStyle!!.resourceType, url, selectedStyle!!.strength)
        val resp = FotorApiManager.getInstance().api.submitBeautyMakeup(req)

        // A failed call or an illegal result is reported to analytics with the response code, then
        // thrown as ApiException.
        if (!resp.isSuccess || !resp.isLegal) {
            AnalyticsHub.reportEditorFeatureResult(getFeatureName(), false, "submitTask_${resp.code}")
            throw ApiException(resp.code, "task submit failed")
        }

        return resp.data!!.taskId!!
    }

    override suspend fun queryCreateResult(taskId: String): AiCreate {
        val resp =
            FotorApiManager.getInstance().api.getV2PictureUrls(taskId)
        return resp.data[0]!!
    }

    override fun applyEffect(bitmap: Bitmap, style: Int): Bitmap {
        val scaled = scaleToSourceSize(bitmap)
        // Only the cache entry holds the scaled copy; the returned bitmap is the unscaled input.
        getGoArtCache()[styleKey(selectedStyle!!)] = createGoArtResult(bitmap, scaled)

        selectedStyle!!.hasResult = true
        // indexOf matches by equality, and a style that is not in the list posts no index.
        styles.indexOf(selectedStyle!!).takeIf { it >= 0 }?.let {
            selectedIndex.postValue(it)
        }
        return bitmap
    }

    /**
     * A cached bitmap is posted with true and ends the call; otherwise generation starts from the
     * crop, or else from the source, and does nothing if neither exists.
     */
    fun selectStyle(style: BeautyMakeupStyle) {
        selectedStyle = style
        getGoArtCache()[styleKey(selectedStyle!!)]?.bitmap?.let {
            resultLiveD.postValue(Pair(it, true))
            return
        }
        getCropBitmap()?.let { startCreate(it) }
            ?: getSourceBitmapValue()?.let { startCreate(it) }
    }

    fun getSelectedStyle(): BeautyMakeupStyle? {
        return selectedStyle
    }

    /**
     * Styles that share a resource type share a cache entry; for example, Girlish maps to "2".
     */
    fun styleKey(style: BeautyMakeupStyle): String {
        return style.resourceType.toString()
    }

}
