package com.caldebex.fotorsdk.common

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import com.blankj.utilcode.util.EncryptUtils
import com.caldebex.fotorsdk.api.pojo.AiAvatarStyle
import com.caldebex.fotorsdk.api.pojo.FloorNewsItem
import com.caldebex.fotorsdk.api.pojo.NewMaterials
import com.caldebex.fotorsdk.api.pojo.NewMaterialsResp
import com.caldebex.fotorsdk.api.pojo.Style
import com.caldebex.fotorsdk.entity.AiBackgroundPackInfo
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.tencent.mmkv.MMKV
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NewMaterialsManager {

    private const val AI_BACKGROUND_TYPE = "imageToBackGround"
    private const val LIVE_PORTRAIT_TYPE = "livePortrait"
    private const val FACE_SWAP_TYPE = "aiFaceSwap"
    private const val AI_ART_EFFECTS_TYPE = "artisticSpecialEffect"
    private const val MAGIC_SCENE_TYPE = "aiBeauty"
    private const val AI_AVATAR_TYPE = "aiAvatar"
    private const val AI_GENERATE_TYPE = "textToImage"
    private const val AI_TEXT_TO_VIDEO_TYPE = "textToVideo"
    private const val AI_FACE_TYPE = "imageToImage"
    private const val AI_IMG_TO_VIDEO_TYPE = "imageToVideo"
    private const val SP_FLAG_MORE_READ = "more_"

    private var materialsResp: NewMaterialsResp? = null
    private var fetchExtra: Boolean = false

    /**
     * Reports unread material for one tool type. It is false whenever the last response lacks
     * whetherNew = true or has an empty list, so nothing shows as new before a load succeeds.
     */
    fun hasNewMaterials(toolsType: ToolsItemType): Boolean {
        if (materialsResp?.whetherNew != true) return false
        val materials = materialsResp?.materialList ?: return false
        if (materials.isEmpty()) return false

        // The "more" entry has its own read flag. Once set, it hides every tool's new state until
        // the combined id list changes and the key changes with it.
        if (toolsType == ToolsItemType.more) {
            val moreKey = buildMoreKey()
            if (getPreferences().getBoolean(moreKey, false)) return false
            
            // The recursion ends because getToolsTypes never contains more.
            getToolsTypes().forEach {
                if (hasNewMaterials(it)) {
                    return true
                }
            }
            return false
        }

        // These flags use the enum name (for example "face_swap_<id>"), not the server tool key
        // used by markMaterialRead and isMaterialRead. The two sets of flags are separate, and
        // marking one never clears the other.
        getMaterialIds(toolsType)?.forEach {
            if (!getPreferences().getBoolean(buildTypeKey(toolsType, it), false)) {
                return true
            }
        }

        return false
    }

    /**
     * Returns null when the type has no tool key. Returns an empty list when the response has no
     * entry of that type, so callers then find nothing unread.
     */
    private fun getMaterialIds(toolsType: ToolsItemType): MutableList<String>? {
        val toolKey = getToolKey(toolsType) ?: return null
        if (toolKey.isEmpty()) return null

        val result = mutableListOf<String>()
        materialsResp?.materialList?.firstOrNull { it.type == toolKey }?.materialIdList?.forEach {
            result.add(it)
        }
        return result
    }

    private fun getToolKey(type: ToolsItemType): String? {
        return when (type) {
            ToolsItemType.live_portrait -> {
                LIVE_PORTRAIT_TYPE
            }
            ToolsItemType.ai_background -> {
                AI_BACKGROUND_TYPE
            }
            ToolsItemType.face_swap -> {
                FACE_SWAP_TYPE
            }
            ToolsItemType.ai_art_effects -> {
                AI_ART_EFFECTS_TYPE
            }
            ToolsItemType.magic_scene -> {
                MAGIC_SCENE_TYPE
            }
            ToolsItemType.ai_avatars -> {
                AI_AVATAR_TYPE
            }
            ToolsItemType.ai_generate -> {
                AI_GENERATE_TYPE
            }
            ToolsItemType.ai_text_to_video -> {
                AI_TEXT_TO_VIDEO_TYPE
            }
            ToolsItemType.ai_face -> {
                AI_FACE_TYPE
            }
            ToolsItemType.ai_img_to_video -> {
                AI_IMG_TO_VIDEO_TYPE
            }
            ToolsItemType.ai_hairstyle -> {
                "changehairstyle"
            }
            else -> null
        }
    }

    private fun getToolsTypes(): Array<ToolsItemType> {
        return arrayOf(
            ToolsItemType.face_swap,
            ToolsItemType.ai_background,
            ToolsItemType.live_portrait,
            ToolsItemType.ai_art_effects,
            ToolsItemType.magic_scene,
            ToolsItemType.ai_avatars,
            ToolsItemType.ai_generate,
            ToolsItemType.ai_text_to_video,
            ToolsItemType.ai_face,
            ToolsItemType.ai_img_to_video,
            ToolsItemType.ai_hairstyle,
        )
    }

    /**
     * “更多”入口的已读标记键：全部素材ID拼接后取MD5
     */
    private fun buildMoreKey(): String {
        // Ids are joined in response order before hashing. The same ids in a different order, or
        // any added id, give a new key, so "more" shows new again.
        var moreStr = ""
        materialsResp?.materialList?.forEach {
            it.materialIdList?.forEach { materialId ->
                moreStr += materialId
            }
        }
        moreStr = EncryptUtils.encryptMD5ToString(moreStr)
        return "${SP_FLAG_MORE_READ}${moreStr}"
    }

    private fun getPreferences(): MMKV {
        return MmkvStore.getInstance().getNamedStore("new_materials")
    }

    fun reloadMaterials(fetch: Boolean) {
        // Stored before launching, and read inside the coroutine. A later call can change it
        // before an earlier load reaches it.
        fetchExtra = fetch
        loadNewMaterials()
    }

    private fun loadNewMaterials() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val idType =
                    if (MmkvStore.getInstance().getBoolean("art_effect_avatar_need", false)) "" else "avatar"
                val resp = FotorApiManager.getInstance().api.getNewMaterialPoints(idType)
                val floorNewsResp =
                    if (fetchExtra) FotorApiManager.getInstance().api.getFloorNewsEntrance() else null
                if (EnvironmentSwitch.isDebug()) {
                    Log.d(this.javaClass.simpleName, "loadNewMaterials: $resp")
                }
                // A failed, illegal or throwing request keeps the previous response, so read
                // checks keep using the old material list.
                if (resp.isSuccess && resp.isLegal) {
                    materialsResp = resp.data
                    // With fetchExtra, everything just loaded is marked read at once, so none of
                    // it shows as new afterwards.
                    if (fetchExtra) {
                        markAllMaterialsRead()
                        // floorNewsResp is null when fetchExtra is false, and this branch only
                        // runs when fetchExtra is true.
                        markFloorNewsRead(floorNewsResp?.data)
                    }
                }
            } catch (ex: Exception) {
                Log.e(this.javaClass.simpleName, "loadNewMaterials: ", ex)
            }
        }
    }

    private fun markFloorNewsRead(data: List<FloorNewsItem>?) {
        data?.forEach {
            markKeyRead(it.tid)
        }
    }

    private fun markAllMaterialsRead() {
        getToolsTypes().forEach {
            // This writes both key forms for each material: the enum-name flags and the tool-key
            // flags.
            markMaterialTypeRead(it)
            findMaterials(it)?.let { materials ->
                materials.materialIdList?.forEach { id ->
                    markMaterialRead(it, id)
                }
            }
        }
    }

    private fun buildTypeKey(toolsType: ToolsItemType, materialId: String): String {
        return "${toolsType.name}_${materialId}"
    }

    private fun buildMaterialKey(type: ToolsItemType, materialId: String): String? {
        val toolKey = getToolKey(type) ?: return null
        if (toolKey.isEmpty()) return null
        // Example: ai_background with id "x1" gives "imageToBackGround_x1".
        return "${toolKey}_${materialId}".trim()
    }

    fun markMaterialTypeRead(toolsType: ToolsItemType) {
        if (toolsType == ToolsItemType.more) {
            getPreferences().putBoolean(buildMoreKey(), true)
            return
        }
        getMaterialIds(toolsType)?.forEach {
            getPreferences().putBoolean(buildTypeKey(toolsType, it), true)
        }
    }

    /**
     * 工具单项素材
     */
    fun markMaterialRead(toolsType: ToolsItemType, materialId: String?) {
        // Null or empty ids are ignored. Types without a tool key (for example more) write
        // nothing.
        if (materialId.isNullOrEmpty()) return
        val key = buildMaterialKey(toolsType, materialId) ?: return
        getPreferences().putBoolean(key, true)
    }

    fun markItemsRead(
        toolsType: ToolsItemType,
        materialId: String?,
        styleArray: MutableList<String>?
    ) {
        // Nothing is written unless there is a material id and at least one style id.
        if (materialId.isNullOrEmpty() || styleArray.isNullOrEmpty()) return
        styleArray.forEach {
            getPreferences().putBoolean(buildTypeMaterialKey(toolsType, materialId, it), true)
        }
    }

    fun areAllItemsRead(
        toolsType: ToolsItemType,
        materialId: String?,
        styleArray: List<String>?
    ): Boolean {
        // A missing material id or an empty style list counts as all read.
        if (materialId.isNullOrEmpty() || styleArray.isNullOrEmpty()) return true
        styleArray.forEach {
            if (!getPreferences().getBoolean(
                    buildTypeMaterialKey(
                        toolsType,
                        materialId,
                        it
                    ), false
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * 判断工具的某个素材是否已读
     */
    fun isMaterialRead(toolsType: ToolsItemType, materialId: String?): Boolean {
        // A missing id or an unmapped type counts as unread.
        if (materialId.isNullOrEmpty()) return false
        val key = buildMaterialKey(toolsType, materialId) ?: return false
        return getPreferences().getBoolean(key, false)
    }

    /**
     * 标记工具素材
     */
    fun markToolMaterialsRead(toolId: String, vararg toolsTypes: ToolsItemType) {
        if (toolsTypes.isEmpty()) return
        for (type in toolsTypes) {
            val materials = findMaterialsByType(type) ?: continue
            materials.materialIdList?.forEach {
                getPreferences().putBoolean(buildToolMaterialKey(toolId, type, it), true)
            }
        }

    }

    /**
     * 判断工具的所有素材是否都已阅读
     */
    fun isAllMaterialsRead(toolId: String, vararg toolsTypes: ToolsItemType): Boolean {
        // Types with no entry in the response, or with no id list, are skipped. With no types at
        // all, the result is true.
        if (toolsTypes.isEmpty()) return true
        toolsTypes.forEach { type ->
            val materials = findMaterialsByType(type) ?: return@forEach
            materials.materialIdList?.forEach {
                val key = buildToolMaterialKey(toolId, type, it)
                if (!getPreferences().getBoolean(key, false)) {
                    return false
                }
            } ?: return@forEach
        }
        return true
    }

    private fun buildToolMaterialKey(
        toolId: String,
        type: ToolsItemType,
        materialId: String,
    ): String {
        // Example: tool "t1", face_swap, material "m2" gives "t1_face_swap_m2".
        return "${toolId}_${type.name}_${materialId}"
    }

    private fun buildTypeMaterialKey(
        type: ToolsItemType,
        materialId: String,
        styleId: String,
    ): String {
        return "${type.name}_${materialId}_${styleId}"
    }

    private fun findMaterials(type: ToolsItemType): NewMaterials? {
        val typeKey = getToolKey(type)
        return materialsResp?.materialList?.firstOrNull { it.type == typeKey }
    }

    private fun findMaterialsByType(type: ToolsItemType): NewMaterials? {
        val typeKey = getToolKey(type)
        if (typeKey.isNullOrEmpty()) return null
        val materials = materialsResp?.materialList ?: return null
        return materials.firstOrNull { it.type == typeKey }
    }

    private fun containsMaterialId(type: ToolsItemType, id: String?): Boolean {
        val materials = findMaterialsByType(type) ?: return false
        materials.materialIdList?.forEach {
            if (it == id) return true
        }
        return false
    }

    /**
     * 换脸对应的风格扣除
     */
    fun markFaceSwapStylesRead(gender: String, styles: List<Style>?) {
        buildFaceSwapStylesKey(gender, styles)?.let {
            getPreferences().putBoolean(it, true)
        }
    }

    /**
     * 判断换脸的风格是否为新素材
     */
    fun hasNewFaceSwapStyles(gender: String, styles: List<Style>?): Boolean {
        val key = buildFaceSwapStylesKey(gender, styles)
        // A null key means no given style is in the current face-swap list, so nothing is new.
        if (key.isNullOrEmpty()) return false;
        if (getPreferences().getBoolean(key, false)) return false;
        // The non-null key proves at least one style matched, so styles is not null here.
        val newStyles = styles!!.filter { it.isNew() }
        if (newStyles.isEmpty()) return false
        newStyles.forEach {
            if (!isMaterialRead(ToolsItemType.face_swap, it.id)) {
                return true
            }
        }
        return false
    }

    private fun buildFaceSwapStylesKey(gender: String, styles: List<Style>?): String? {
        // Only styles whose id is in the current face-swap material list are counted. Their ids
        // are joined in the given order and hashed. Example: ids "a" and "b" with gender "female"
        // give "aiFaceSwap_female_" plus the hash of "ab".
        var faceSwapStr = ""
        styles?.forEach {
            if (containsMaterialId(ToolsItemType.face_swap, it.id)) {
                faceSwapStr += it.id
            }
        }
        if (faceSwapStr.isNotEmpty()) {
            faceSwapStr = EncryptUtils.encryptMD5ToString(faceSwapStr)
        }
        val typeKey = getToolKey(ToolsItemType.face_swap)
        return if (faceSwapStr.isEmpty()) null else "${typeKey}_${gender}_${faceSwapStr}".trim()
    }

    /**
     * AI背景对应的风格扣除
     */
    fun markBackgroundsRead(gender: String, backgrounds: List<AiBackgroundPackInfo.AiBackgroundInfo>) {
        // Writes nothing when no background matches the current list.
        buildBackgroundsKey(gender, backgrounds)?.let {
            getPreferences().putBoolean(it, true)
        }
    }

    /**
     * 判断AI背景的风格是否为新素材
     */
    fun hasNewBackgrounds(
        mode: String,
        backgrounds: List<AiBackgroundPackInfo.AiBackgroundInfo>
    ): Boolean {
        val key = buildBackgroundsKey(mode, backgrounds)
        if (key.isNullOrEmpty()) return false
        if (getPreferences().getBoolean(key, false)) return false
        val newStyles = backgrounds.filter { it.isNew }
        if (newStyles.isEmpty()) return false
        newStyles.forEach {
            if (!isMaterialRead(ToolsItemType.ai_background, it.uniqueId)) {
                return true
            }
        }
        return false
    }

    private fun buildBackgroundsKey(
        gender: String,
        backgrounds: List<AiBackgroundPackInfo.AiBackgroundInfo>?
    ): String? {
        // Empty ids and ids missing from the ai_background materials are skipped. The key changes
        // whenever the matching set or its order changes.
        var aiBackgroundStr = ""
        backgrounds?.forEach {
            val id = it.uniqueId
            if (!id.isNullOrEmpty() && containsMaterialId(ToolsItemType.ai_background, id)) {
                aiBackgroundStr += id
            }
        }
        if (aiBackgroundStr.isNotEmpty()) {
            aiBackgroundStr = EncryptUtils.encryptMD5ToString(aiBackgroundStr)
        }
        // ai_background always maps to a tool key, so this cannot fail.
        val typeKey = getToolKey(ToolsItemType.ai_background)!!
        return if (aiBackgroundStr.isEmpty()) null else "${typeKey}_${gender}_${aiBackgroundStr}".trim()
    }

    /**
     * AI头像对应的风格扣除
     */
    fun markAvatarStylesRead(gender: String, styles: List<AiAvatarStyle>) {
        buildAvatarStylesKey(gender, styles)?.let {
            getPreferences().putBoolean(it, true)
        }
    }

    /**
     * 判断AI头像的风格是否为新素材
     */
    fun hasNewAvatarStyles(gender: String, styles: List<AiAvatarStyle>): Boolean {
        val key = buildAvatarStylesKey(gender, styles)
        if (key.isNullOrEmpty()) return false
        if (getPreferences().getBoolean(key, false)) return false
        val newStyles = styles.filter { it.isNew() }
        if (newStyles.isEmpty()) return false
        newStyles.forEach {
            if (!isMaterialRead(ToolsItemType.ai_avatars, it.id)) {
                return true
            }
        }
        return false
    }

    private fun buildAvatarStylesKey(gender: String, styles: List<AiAvatarStyle>?): String? {
        // Same scheme as the face-swap key, using ai_avatars ids and skipping empty ids.
        var aiAvatarStr = ""
        styles?.forEach {
            val id = it.id
            if (!id.isNullOrEmpty() && containsMaterialId(ToolsItemType.ai_avatars, it.id)) {
                aiAvatarStr += id
            }
        }
        if (aiAvatarStr.isNotEmpty()) {
            aiAvatarStr = EncryptUtils.encryptMD5ToString(aiAvatarStr)
        }
        val typeKey = getToolKey(ToolsItemType.ai_avatars)!!
        return if (aiAvatarStr.isEmpty()) null else "${typeKey}_${gender}_${aiAvatarStr}".trim()
    }

    @JvmStatic
    fun markKeyRead(activityId: String?) {
        // Only null is skipped. An empty id is still written as a key.
        if (activityId != null) {
            getPreferences().putBoolean(activityId, true)
        }
    }

    @JvmStatic
    fun isKeyRead(activityId: String?): Boolean {
        // Null or empty ids report unread without reading storage.
        return if (activityId.isNullOrEmpty()) false else getPreferences().getBoolean(
            activityId,
            false
        )
    }
}
