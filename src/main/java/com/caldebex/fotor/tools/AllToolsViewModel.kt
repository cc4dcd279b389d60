/*
 * Builds and maintains the tool lists for a tools screen. The init block creates one ToolsItem per
 * ToolsItemType in mAllTools, and the init* methods filter, reorder and flag those shared objects
 * into per-category lists published through MutableLiveData. The editable header list comes either
 * from a comma-separated string of type names saved in SPUtils or from MainEntranceManager's guide
 * tools. Edit mode snapshots the header into mLastItems, so cancel can restore it and applyAndSave
 * can persist it. New, beta, hot and new-material flags come from preference keys,
 * FeatureNewExpiresManager and NewMaterialsManager. findNewItem reports only the first section
 * that turns up a new item, so the order in which initLocalTools, initRecentUseList and
 * initAllItemInfo finish decides which section is reported.
 */
package com.caldebex.fotor.tools

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.SqPq.aWxIRmNJ
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotor.utils.MainEntranceManager
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.formatTimeSimple
import com.caldebex.fotorsdk.utils.ToolsItemTypeKt.isDeletedType
import com.caldebex.fotorsdk.widget.FotorToolsActionDialog
import com.caldebex.photoeffectstudio.R
import com.sensorsdata.analytics.android.thirdparty.listener.EGYZ.MRhKNCT
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.launch
import java.util.Collections

class AllToolsViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG: String = "AllToolsViewModel"
    /**
     * Master list holding one ToolsItem per supported type. Every category list and the header
     * reuse these same objects, so a flag set on an item here changes it in every list that
     * contains it.
     */
    private val mAllTools: MutableList<ToolsItem> = ArrayList()
    /**
     * Copy of the header list taken when edit mode starts. cancel restores it and cancelClick
     * compares the current header against it.
     */
    private var mLastItems : MutableList<ToolsItem> = ArrayList()
    /**
     * Posted true by cancelClick when the header differs from the snapshot, asking the UI to
     * confirm leaving edit mode.
     */
    val showExitEditDialogObsever: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Most items the header may hold. addItem refuses to go beyond this, and genLocalToolsData
     * truncates saved lists to it.
     */
    final val MAX_COUNT = 9
    /**
     * Number of short toasts addItem shows for a full header before it switches to a dialog.
     */
    final val MAX_TOAST_COUNT = 2
    /**
     * Used only doubled: genLocalToolsData adds fixed guide tools when fewer than 10 names were
     * saved.
     */
    final val HANDLE_COUNT = 5
    /**
     * Counts the toasts shown since the last dialog; it is reset to 0 when the dialog is shown.
     */
    private var usedToastCount = 0
    val isEditModeObserver: MutableLiveData<Boolean> = MutableLiveData(false)
    val headerItemsObserver: MutableLiveData<MutableList<ToolsItem>> = MutableLiveData()
    val recentItemsObserver: MutableLiveData<MutableList<ToolsItem>> = MutableLiveData()
    val editItemsObserver: MutableLiveData<MutableList<ToolsItem>> = MutableLiveData()
    val aiVideoItemsObserver: MutableLiveData<MutableList<ToolsItem>> = MutableLiveData()
    val aiToolsItemsObserver: MutableLiveData<MutableList<ToolsItem>> = MutableLiveData()
    val splicingItemsObserver: MutableLiveData<MutableList<ToolsItem>> = MutableLiveData()
    val beautyItemsObserver: MutableLiveData<MutableList<ToolsItem>> = MutableLiveData()
    val cutoutItemsObserver: MutableLiveData<MutableList<ToolsItem>> = MutableLiveData()
    val batchItemsObserver: MutableLiveData<MutableList<ToolsItem>> = MutableLiveData()
    /**
     * The first value is one of the new_position_type_* section constants, not an index within a
     * list. The second is the first item in that section whose hasNew() is true.
     */
    val firstNewPosition :MutableLiveData<Pair<Int, ToolsItem>> = MutableLiveData()
    /**
     * Set true once applyAndSave has persisted the header. initLocalTools reads the stored
     * preference instead of this property.
     */
    var isSaved = false
    /**
     * Latches after the first new item is reported, so firstNewPosition is posted at most once per
     * ViewModel.
     */
    var findNewFeature = false


    /**
     * Section identifiers passed to findNewItem; their numeric values do not follow the order in
     * which sections are built.
     */
    companion object {
        const val new_position_type_header = 0
        const val new_position_type_recent = 1
        const val new_position_type_edit = 2
        const val new_position_type_aitools = 6
        const val new_position_type_ai_video = 7
        const val new_position_type_splic = 3
        const val new_position_type_beauty = 4
        const val new_position_type_cutout = 5
        const val new_position_type_batch = 8
        /**
         * For saveOldVersion below 764, copies the current MainEntranceManager edit tools into the
         * saved-header key, once only because tools_is_saved is set first. Example: 700 with no
         * flag stores the joined names, while 800 does nothing. initLocalTools then treats the
         * header as saved.
         */
        @JvmStatic
        fun saveOldDefaultDataToLocalIfNeed(saveOldVersion: Int) {
            if (saveOldVersion < 764 && !SPUtils.getInstance().getBoolean("tools_is_saved")) {
                SPUtils.getInstance().put("tools_is_saved", true)
                val oldEditTools = MainEntranceManager.INSTANCE.getEditTools().map { it.type.name }.joinToString(",")
                SPUtils.getInstance().put("key_tools_edit_save_data", oldEditTools)
            }
        }
    }


    /**
     * Fills mAllTools in ToolsItemType declaration order, skipping more, edit, ai_tools and add;
     * the more item is built by initMainTools instead. A type whose item construction throws is
     * printed and left out, so getToolsItemFromAll returns null for it.
     */
    init {
        for (type in ToolsItemType.entries) {
            if (type == ToolsItemType.more || type == ToolsItemType.edit || type == ToolsItemType.ai_tools
                    || type == ToolsItemType.add) {
                continue
            }
            try {
                val item = getToolsItem(type)
                item.isNewFeature = isNewFeature(item)
                item.isBetaFeature = isBetaFeature(item)
                // isNewFeature must be set before this call because setToolsHot never marks a new
                // item as hot.
                setToolsHot(item)
                mAllTools.add(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Toggles edit mode. Leaving it saves the header; entering it snapshots the header, so
     * headerItemsObserver must already hold a list (initLocalTools posts one) or the !! throws.
     * The mode is updated with postValue, so reading its value right after this call may still
     * return the old state.
     */
    fun changeEditMode() {
        val isEdit = isEditModeObserver.value!!
        if (isEdit) {
            applyAndSave()
        } else {
            mLastItems.clear()
            mLastItems.addAll(headerItemsObserver.value!!)
        }
        isEditModeObserver.postValue(!isEdit)
    }

    /**
     * Persists the header as comma-separated type names, e.g. crop,filters,text, and marks it
     * saved. The analytics event carries the list of names and fires only when that string differs
     * from the one stored before.
     */
    private fun applyAndSave() {
        isSaved = true
        val spUtils = SPUtils.getInstance()
        spUtils.put("tools_is_saved", true)
        val toolsData = headerItemsObserver.value?.map { it.type.name }?.joinToString(",")
        val lastData = spUtils.getString("key_tools_edit_save_data")
        spUtils.put("key_tools_edit_save_data", toolsData)
        if (lastData != toolsData) {
            val list = toolsData?.split(",")?.toList()
            AnalyticsHub.dispatchEvent("fotor_mobile\$customize_save\$index_shortcuts", mapOf("features_name" to list))
        }
    }

    /**
     * Restores the snapshot taken on entering edit mode. A new ArrayList is posted because addItem
     * and remove change the header list in place, which would otherwise also change mLastItems.
     */
    fun cancel() {
        val last = ArrayList(mLastItems)
        headerItemsObserver.postValue(last)
        isEditModeObserver.postValue(false)
    }

    /**
     * Decides whether leaving edit mode needs confirmation by comparing sizes, then types position
     * by position. Example: a snapshot of [crop, text] against a header of [text, crop] differs at
     * index 0 and posts the dialog request. Identical lists cancel directly.
     */
    fun cancelClick() {
        LogUtils.d(TAG, "cancelClick() called mLastItems=${mLastItems}")
        var isChange = mLastItems.size != headerItemsObserver.value!!.size
        var i = 0

        // Positions beyond the snapshot's length are already covered by the size check above.
        headerItemsObserver.value?.forEach {
            if (mLastItems.size > i) {
                if (mLastItems[i].type != it.type) {
                    isChange = true
                }
            }
            i++
        }
        if (isChange) {
            showExitEditDialogObsever.postValue(true)
        } else {
            cancel()
        }
    }


    /**
     * Appends a tool to the header in place and reposts the list. When the header already holds
     * MAX_COUNT items nothing is added. The first two refused attempts show a toast; the third
     * shows a dialog and resets the counter. The sequence is therefore toast, toast, dialog,
     * toast, toast, dialog.
     */
    fun addItem(item: ToolsItem, activity: FragmentActivity) {
        var size = headerItemsObserver.value?.size ?: 0
        if (size >= MAX_COUNT) {
            if (usedToastCount >= MAX_TOAST_COUNT) {
                usedToastCount = 0
                FotorToolsActionDialog.newInstance(
                    "",
                    StringUtils.getString(R.string.tools_max_toast, MAX_COUNT),
                    activity.getString(R.string.feed_guide_btn_text),
                    "",
                    false,
                    object : FotorToolsActionDialog.ActionListener {
                        override fun onNevButtonClick(dialog: FotorToolsActionDialog?) {
                        }

                        override fun onPovButtonClick(dialog: FotorToolsActionDialog?) {
                            dialog?.dismiss()
                        }

                    }).show(activity.supportFragmentManager, "")
            } else {
                usedToastCount++
                ToastUtils2.showShortFormatted(
                    StringUtils.getString(R.string.tools_max_toast, MAX_COUNT)
                )
            }

            return
        }
        val toolItems = headerItemsObserver.value
        toolItems?.add(item)
        headerItemsObserver.postValue(toolItems)

    }

    /**
     * Removes the item at position when it exists. An out-of-range position still reposts the
     * unchanged list.
     */
    fun remove(position: Int) {
        val toolItems = headerItemsObserver.value
        if (toolItems != null && toolItems.size > position) {
            toolItems.removeAt(position)
        }
        headerItemsObserver.postValue(toolItems)
    }

    /**
     * Posts only the first non-null item seen over the ViewModel's life. Calls with null, or calls
     * made after the latch, do nothing.
     */
    private fun findNewItem(position: Int, item: ToolsItem?) {
        if (!findNewFeature) {
            if (item != null) {
                findNewFeature = true
                firstNewPosition.postValue(Pair(position, item))
            }

        }
    }

    /**
     * Recomputes isNewFeature for every master item, which also triggers FeatureNewExpiresManager
     * timestamp updates for flagged types.
     */
    private fun updateNewStatus() {
        mAllTools.forEach {
            it.isNewFeature = isNewFeature(it)
        }
    }

    /**
     * Builds every category list from mAllTools and publishes each one. The map is iterated in
     * insertion order. If no earlier call has reported a new item, the first section that contains
     * one is reported, checked in the order ai tools, edit, ai video, batch, splicing, beauty,
     * cutout.
     */
    fun initAllItemInfo() {
        // The category lists share item objects; for example, ai_retouch appears in both the AI
        // list and the beauty list, so flags set by one builder show in the other.
        val aiVideoItems = initAiVideoTools()
        val batchItems = initBatchTools()
        val aiItems = initAiTools()
        val editItems = initEditTools()
        val splicingItems = initSplicingTools()
        val beautyItems = initBeautyTools()
        val cutoutItems = initCutoutTools()
        aiToolsItemsObserver.postValue(aiItems)
        editItemsObserver.postValue(editItems)
        splicingItemsObserver.postValue(splicingItems)
        beautyItemsObserver.postValue(beautyItems)
        batchItemsObserver.postValue(batchItems)
        aiVideoItemsObserver.postValue(aiVideoItems)
        cutoutItemsObserver.postValue(cutoutItems)
        mapOf(
            new_position_type_aitools to aiItems,
            new_position_type_edit to editItems,
            new_position_type_ai_video to aiVideoItems,
            new_position_type_batch to batchItems,
            new_position_type_splic to splicingItems,
            new_position_type_beauty to beautyItems,
            new_position_type_cutout to cutoutItems
        ).forEach {
            val type = it.key
            findNewItem(type, it.value.find { item -> item.hasNew() })
        }
    }

    /**
     * Builds the header. Saved names are used when the stored flag is set and MainEntranceManager
     * reports the tools as edited; otherwise the guide tools are used. Each item's new, beta,
     * new-material and hot flags are refreshed before the list is posted, and the header may claim
     * the section in findNewItem.
     */
    fun initLocalTools() : MutableList<ToolsItem> {
        updateNewStatus()
        // This local value shadows the isSaved property, which is not consulted here.
        val isSaved = SPUtils.getInstance().getBoolean("tools_is_saved")
        val data: MutableList<ToolsItem> = ArrayList()
        if (isSaved && MainEntranceManager.isToolsEdited()) {
            val localTools = genLocalToolsData()
            if (localTools != null) {
                data.addAll(localTools)
            }
        } else {
            data.addAll(MainEntranceManager.INSTANCE.getGuideTools(false))
        }
        data.forEach {
            it.isNewFeature = isNewFeature(it)
            it.isBetaFeature = isBetaFeature(it)
            it.hasNewMaterials = NewMaterialsManager.hasNewMaterials(it.type)
            setToolsHot(it)
        }
        headerItemsObserver.postValue(data)
        findNewItem(new_position_type_header, data.find { it.hasNew() })
        return data
    }

    /**
     * 读取本地保存的工具列表，没有保存数据且无需补充时返回null
     */
    private fun genLocalToolsData(): MutableList<ToolsItem>? {
        // Rebuilds the header from the saved string. An empty string returns null unless the
        // key_tool_count flag was set; in that case the full guide list is returned and only the
        // names of its non-editable tools are stored. The flag is cleared on every path, so that
        // branch runs at most once.
        val saveData = SPUtils.getInstance().getString("key_tools_edit_save_data")
        val hasToolCount = MmkvStore.getInstance().getBoolean("key_tool_count", false)
        val isToolsEdited = MainEntranceManager.isToolsEdited()
        val data: MutableList<ToolsItem> = ArrayList()
        if (TextUtils.isEmpty(saveData)) {
            MmkvStore.getInstance().putBoolean("key_tool_count", false)
            if (hasToolCount) {
                data.addAll(MainEntranceManager.INSTANCE.getGuideTools(true))
                val fixedData = data.filter { !it.canEdit }.joinToString(",") { it.type.name }
                SPUtils.getInstance().put("key_tools_edit_save_data", fixedData)
                return data
            }
            return null
        }
        MmkvStore.getInstance().putBoolean("key_tool_count", false)
        // Names keep their saved order. Unknown names are skipped, and matches after the ninth are
        // dropped. Example: crop,old_tool,text yields [crop, text] when old_tool matches no master
        // item.
        val typeNames = saveData!!.split(",")
        for (typeName in typeNames) {
            for (item in mAllTools) {
                if (item.type.name != typeName) {
                    continue
                }
                if (data.size < MAX_COUNT) {
                    data.add(item)
                }
                break
            }
        }
        // Applied after truncation, so it can shrink the list, e.g. when both enhance and
        // super_resolution were saved.
        replaceSuperEnhancer(data)
        // Runs only when the flag was set, tools are not marked edited and fewer than 10 names
        // were saved. The resulting list is then written back as the new saved string.
        if (hasToolCount && !isToolsEdited && typeNames.size < HANDLE_COUNT * 2) {
            val fixedTools = MainEntranceManager.INSTANCE.getGuideTools(true).filter { !it.canEdit }
            for (fixedItem in fixedTools) {
                if (data.size < MAX_COUNT) {
                    val existItem = data.find { fixedItem.type == it.type }
                    if (existItem != null) {
                        data.add(existItem)
                    }
                }
            }
            SPUtils.getInstance().put("key_tools_edit_save_data", data.joinToString(",") { it.type.name })
        }
        return data
    }

    /**
     * 初始化主入口首页工具数据
     */
    fun initMainTools(): MutableList<ToolsItem> {
        // Builds the main-page list: the header from initLocalTools followed by a more item.
        // Because initLocalTools also posts headerItemsObserver, one call publishes both the
        // header and the main list.
        updateNewStatus()
        val data: MutableList<ToolsItem> = ArrayList()
        val localTools = initLocalTools()
        data.addAll(localTools)
        val displayName: String =
            ToastUtils2.context.getString(R.string.share_item_name_more)
        // The more item is created fresh on each call and is never in mAllTools, so its new and
        // material flags are derived from the other tools below.
        val more = ToolsItem(
            R.drawable.icon_main_more,
            "",
            displayName,
            "more",
            ToolsItemType.more
        )
        // Both helpers read data before more is appended, so they judge tools that are not already
        // shown on the main page.
        setMoreNewFeature(more, data)
        setMoreNewMaterials(more, data)
        more.isBetaFeature = isBetaFeature(more)
        data.add(more)
        // Repeats setToolsHot for header items that initLocalTools already processed; for an item
        // with a stored time this only recomputes the flag.
        data.forEach {
            setToolsHot(it)
        }
        mainItemsObserver.postValue(data)
        return data
    }

    /**
     * Declared after initMainTools but initialized with the other properties at construction. Only
     * initMainTools posts to it.
     */
    val mainItemsObserver: MutableLiveData<MutableList<ToolsItem>> = MutableLiveData()

    /**
     * 上次最近使用工具
     */
    fun initRecentUseList() {
        // Runs on the IO dispatcher, so results are published with postValue. findNewItem is
        // called from this thread too, so whether the recent section wins the first-new report
        // depends on when this finishes relative to the other init calls.
        viewModelScope.launch(Dispatchers.IO) {
            val recentUseItems: MutableList<ToolsItem> = ArrayList()

            // Each recorded type name is matched against mAllTools; names with no master item add
            // nothing.
            RecentUseUtils.getUseList().snapshot().values.forEach { typeName ->
                mAllTools.forEach {
                    if (it.type.name == typeName) {
                        recentUseItems.add(it)
                    }
                }
            }
            replaceSuperEnhancer(recentUseItems)
            // Reverses the order taken from the snapshot before the list is searched for new items
            // and published.
            recentUseItems.reverse()
            findNewItem(
                new_position_type_recent,
                recentUseItems.find { it.hasNew() })
            recentItemsObserver.postValue(recentUseItems)
        }
    }

    /**
     * 将列表中的超级分辨率或高清增强类型替换为 photo_enhancer_ai
     */
    private fun replaceSuperEnhancer(list: MutableList<ToolsItem>) {
        // Does nothing if photo_enhancer_ai is absent from mAllTools. super_resolution takes
        // priority: it is replaced in place and every enhance entry is removed. Otherwise only the
        // first enhance is replaced. Example: [enhance, crop, super_resolution] becomes [crop,
        // photo_enhancer_ai].
        val superResolution = mAllTools.find { it.type == ToolsItemType.photo_enhancer_ai } ?: return
        var index = list.indexOfFirst {
            it.type == ToolsItemType.super_resolution
        }
        if (index >= 0) {
            list[index] = superResolution
            list.removeAll { it.type == ToolsItemType.enhance }
            return
        }
        index = list.indexOfFirst { it.type == ToolsItemType.enhance }
        if (index >= 0) {
            list[index] = superResolution
        }
    }

    /**
     * Returns the shared master item, or null when that type was skipped or failed during init.
     */
    private fun getToolsItemFromAll(type: ToolsItemType): ToolsItem? {
        return mAllTools.find { it.type == type }
    }

    /**
     * Uses a fixed display order. The !! makes a missing master item throw rather than be skipped.
     */
    private fun initBeautyTools(): MutableList<ToolsItem> {
        val result: MutableList<ToolsItem> = ArrayList()
        result.add(getToolsItemFromAll(ToolsItemType.ai_retouch)!!)
        result.add(getToolsItemFromAll(ToolsItemType.ai_hairstyle)!!)
        result.add(getToolsItemFromAll(ToolsItemType.open_eyes)!!)
        result.add(getToolsItemFromAll(ToolsItemType.ai_smile)!!)
        result.add(getToolsItemFromAll(ToolsItemType.reshape)!!)
        result.add(getToolsItemFromAll(ToolsItemType.beauty_clothes_ai)!!)
        result.add(getToolsItemFromAll(ToolsItemType.beauty_muscle_ai)!!)
        result.add(getToolsItemFromAll(ToolsItemType.teeth_whitening)!!)
        result.add(getToolsItemFromAll(ToolsItemType.blemish_fix)!!)
        result.add(getToolsItemFromAll(ToolsItemType.wrinkle_remover)!!)
        result.add(getToolsItemFromAll(ToolsItemType.smoothing)!!)
        result.add(getToolsItemFromAll(ToolsItemType.magic_scene)!!)
        result.add(getToolsItemFromAll(ToolsItemType.ai_beauty_makeup)!!)
        result.add(getToolsItemFromAll(ToolsItemType.red_eye_removal)!!)
        result.add(getToolsItemFromAll(ToolsItemType.clone)!!)
        return result
    }

    /**
     * Selects the contiguous ordinal range from background_remover to outline, so membership
     * depends on ToolsItemType declaration order. ai_background is then inserted as the second
     * entry.
     */
    private fun initCutoutTools(): MutableList<ToolsItem> {
        val items = mAllTools.filter {
            ToolsItemType.background_remover.ordinal <= it.type.ordinal
                    && it.type.ordinal <= ToolsItemType.outline.ordinal
        }.toMutableList()
        val bgItem = mAllTools.find { it.type.ordinal == ToolsItemType.ai_background.ordinal }
        if (bgItem != null) {
            items.add(1, bgItem)
        }
        return items
    }

    /**
     * Items are sorted by their index in aiVideoTools. The filter guarantees each type is in that
     * list, so no index is -1.
     */
    private fun initAiVideoTools(): MutableList<ToolsItem> {
        val aiVideoTools = listOf(
            ToolsItemType.video_eraser,
            ToolsItemType.video_enhancer,
            ToolsItemType.ai_img_to_video,
            ToolsItemType.ai_text_to_video,
            ToolsItemType.live_portrait)
        val result = mAllTools.filter { aiVideoTools.contains(it.type) }.toMutableList()
        result.sortWith { o1, o2 -> aiVideoTools.indexOf(o1.type) - aiVideoTools.indexOf(o2.type)}
        result.forEach { setToolsHot(it) }
        return result
    }

    /**
     * Same filter-then-sort approach as initAiVideoTools, applied to the two batch types.
     */
    private fun initBatchTools(): MutableList<ToolsItem> {
        val batchTools = listOf(ToolsItemType.batch_upscaler, ToolsItemType.batch_bg_remover)
        val result = mAllTools.filter { batchTools.contains(it.type) }.toMutableList()
        result.sortWith { o1, o2 -> batchTools.indexOf(o1.type) - batchTools.indexOf(o2.type)}
        result.forEach { setToolsHot(it) }
        return result
    }

    /**
     * magic_scene, ai_retouch and several other beauty types appear here as the same objects that
     * initBeautyTools uses.
     */
    private fun initAiTools(): MutableList<ToolsItem> {
        val aiTools = listOf(
            ToolsItemType.ai_face,
            ToolsItemType.ai_avatars,
            ToolsItemType.magic_scene,
            ToolsItemType.ai_generate,
            ToolsItemType.ai_sketch,
            ToolsItemType.face_swap,
            ToolsItemType.colorize,
            ToolsItemType.magic_remove,
            ToolsItemType.photo_enhancer_ai,
            ToolsItemType.background_remover,
            ToolsItemType.ai_art_effects,
            ToolsItemType.color_splash,
            ToolsItemType.ai_retouch,
            ToolsItemType.background_blur,
            ToolsItemType.old_photo_restorer,
            ToolsItemType.face_unblur,
            ToolsItemType.ai_background,
            ToolsItemType.ai_extender,
            ToolsItemType.ai_replace,
            ToolsItemType.AIBaby,
            ToolsItemType.live_portrait,
            ToolsItemType.ai_hairstyle,
            ToolsItemType.open_eyes,
            ToolsItemType.ai_smile,
            ToolsItemType.beauty_muscle_ai,
            ToolsItemType.beauty_clothes_ai,
            ToolsItemType.ai_beauty_makeup
        )
        val result = mAllTools.filter { aiTools.contains(it.type) }.toMutableList()
        result.sortWith { o1, o2 ->  aiTools.indexOf(o1.type) - aiTools.indexOf(o2.type)}
        result.forEach {
            setToolsHot(it)
        }
        return result
    }

    /**
     * Because && binds tighter than ||, the filter takes the ordinal range stitching..split plus
     * design and collage. The sort uses splicingTools, so a type in that range but missing from
     * the list gets -1 and sorts first.
     */
    private fun initSplicingTools(): MutableList<ToolsItem> {
        val splicingTools = listOf(ToolsItemType.collage, ToolsItemType.design,
            ToolsItemType.stitching, ToolsItemType.split)
        val result = mAllTools.filter {
            ToolsItemType.stitching.ordinal <= it.type.ordinal
                    && it.type.ordinal <= ToolsItemType.split.ordinal
                    || it.type == ToolsItemType.design
                    || it.type == ToolsItemType.collage
        }.toMutableList()
        result.sortWith { o1, o2 ->  splicingTools.indexOf(o1.type) - splicingTools.indexOf(o2.type)}
        return result
    }

    /**
     * Chooses among three orders: the ad-user list when that MmkvStore flag is set, declaration
     * order when key_new_user_than_877 is set, or clutTools order otherwise. The last two then
     * pass through reSortIn887. Tools that pass isEffectiveEditTool but are absent from clutTools
     * get index -1 and move to the front.
     */
    private fun initEditTools(): MutableList<ToolsItem> {
        if (MmkvStore.getInstance().getBoolean("ai_enhaner_ad_new_user", false)) {
            return getAiEnhanceAdUserEditTools()
        }
        val isGroupClut = SPUtils.getInstance().getBoolean("key_new_user_than_877", false)
        val clutTools = listOf(
            ToolsItemType.effects,
            ToolsItemType.adjust,
            ToolsItemType.magic_remove,
            ToolsItemType.photo_enhancer_ai,
            ToolsItemType.photo_enhancer_ai,
            ToolsItemType.ai_art_effects,
            ToolsItemType.crop,
            ToolsItemType.resize,
            ToolsItemType.overlay,
            ToolsItemType.ai_replace,
            ToolsItemType.ai_extender,
            ToolsItemType.text,
            ToolsItemType.filters,
            ToolsItemType.face_unblur,
            ToolsItemType.colorize,
            ToolsItemType.old_photo_restorer,
            ToolsItemType.background,
            ToolsItemType.tiltshift,
            ToolsItemType.scenes,
            ToolsItemType.shape,
            ToolsItemType.mosaic,
            ToolsItemType.sticker,
            ToolsItemType.frames,
            ToolsItemType.structure,
            ToolsItemType.distort,
            ToolsItemType.rotation,
            ToolsItemType.recipe
        )
        val result = if (isGroupClut) {
            mAllTools.filter { isEffectiveEditTool(it) }.toMutableList()
        } else {
             mAllTools.filter { isEffectiveEditTool(it) }.toMutableList().apply {
                 sortWith { o1, o2 -> clutTools.indexOf(o1.type) - clutTools.indexOf(o2.type) }
            }
        }
        reSortIn887(result)
        return result
    }

    /**
     * Uses the same filter as initEditTools, ordered by enhanceAdNewUserTools, and is returned
     * without passing through reSortIn887.
     */
    private fun getAiEnhanceAdUserEditTools() : MutableList<ToolsItem> {
        val enhanceAdNewUserTools = listOf(
            ToolsItemType.photo_enhancer_ai,
            ToolsItemType.face_unblur,
            ToolsItemType.adjust,
            ToolsItemType.magic_remove,
            ToolsItemType.old_photo_restorer,
            ToolsItemType.colorize,
            ToolsItemType.crop,
            ToolsItemType.filters,
            ToolsItemType.ai_art_effects,
            ToolsItemType.ai_replace,
            ToolsItemType.ai_extender,
            ToolsItemType.tiltshift,
            ToolsItemType.structure,
            ToolsItemType.background,
            ToolsItemType.resize,
            ToolsItemType.rotation,
            ToolsItemType.overlay,
            ToolsItemType.text,
            ToolsItemType.effects,
            ToolsItemType.scenes,
            ToolsItemType.shape,
            ToolsItemType.mosaic,
            ToolsItemType.sticker,
            ToolsItemType.frames,
            ToolsItemType.distort,
            ToolsItemType.recipe,
        )
        val result = mAllTools.filter { isEffectiveEditTool(it) }.toMutableList().apply {
            sortWith { o1, o2 -> enhanceAdNewUserTools.indexOf(o1.type) - enhanceAdNewUserTools.indexOf(o2.type) }
        }
        return result
    }

    /**
     * 非新用户且远程配置未开启时，交换人气和滤镜位置
     * @param data
     */
    private fun reSortIn887(data: MutableList<ToolsItem>) {
        // Runs only when neither the stored new-user flag nor the RemoteConfigManager switch is
        // set. An absent type keeps its default index, 0 for effects and 1 for filters. Example:
        // filters at index 5 with no effects swaps positions 0 and 5.
        val isNewUser = SPUtils.getInstance().getBoolean("key_new_user_than_887", false)
        val isEnabled = RemoteConfigManager.getInstance().isEnabled
        if (!isNewUser && !isEnabled) {
            var firstIndex = 0
            var secondIndex = 1
            // If a type appears more than once, the last matching index wins.
            data.forEachIndexed { index, item ->
                if (item.type == ToolsItemType.effects) {
                    firstIndex = index
                }
                if (item.type == ToolsItemType.filters) {
                    secondIndex = index
                }
            }
            Collections.swap(data, firstIndex, secondIndex)
        }
    }

    /**
     * Parsed as (ordinal up to recipe, not ai_background, not deleted) or photo_enhancer_ai, so
     * photo_enhancer_ai passes whatever its ordinal or deleted status.
     */
    private fun isEffectiveEditTool(item: ToolsItem) : Boolean {
        return item.type.ordinal <= ToolsItemType.recipe.ordinal
                && item.type.ordinal != ToolsItemType.ai_background.ordinal
                && !isDeletedType(item.type) || item.type == ToolsItemType.photo_enhancer_ai
    }

    /**
     * Reads a per-type show-new preference that defaults to true, so a type counts as new until
     * something stores false under its key. stitching stays new while either of its two keys is
     * true, and unlisted types are never new. A true flag calls updateFeatureTimestamp on every
     * evaluation, and the expiry check can still turn the result false.
     */
    private fun isNewFeature(item: ToolsItem): Boolean {
        val isNew = when (item.type) {
            ToolsItemType.overlay -> SPUtils.getInstance()
                .getBoolean("key_show_new_overlay", true)
            ToolsItemType.face_unblur -> SPUtils.getInstance()
                .getBoolean("key_show_new_face_unblur", true)
            ToolsItemType.background_blur -> SPUtils.getInstance()
                .getBoolean("key_show_new_background_blur", true)
            ToolsItemType.resize -> SPUtils.getInstance()
                .getBoolean("key_show_new_resize", true)
            ToolsItemType.colorize -> SPUtils.getInstance()
                .getBoolean("key_show_new_color_rize", true)
            ToolsItemType.shape -> SPUtils.getInstance()
                .getBoolean("key_show_new_shape_crop", true)
            ToolsItemType.more -> SPUtils.getInstance()
                .getBoolean("key_show_new_main_more_item", true)
            ToolsItemType.ai_face -> SPUtils.getInstance()
                .getBoolean("key_show_new_aigc", true)
            ToolsItemType.ai_generate -> SPUtils.getInstance()
                .getBoolean("key_show_new_aigc_text", true)
            ToolsItemType.ai_tools -> SPUtils.getInstance()
                .getBoolean(
                    "key_show_new_aigc_tools",
                    true
                )
            ToolsItemType.magic_remove -> SPUtils.getInstance()
                .getBoolean(
                    "key_show_new_object_remove",
                    true
                )
            ToolsItemType.ai_avatars -> SPUtils.getInstance()
                .getBoolean(
                    "key_show_new_ai_avatar",
                    true
                )
            ToolsItemType.ai_sketch -> SPUtils.getInstance()
                .getBoolean(
                    "key_show_new_ai_sketch",
                    true
                )
            ToolsItemType.old_photo_restorer -> {
                SPUtils.getInstance()
                    .getBoolean(
                        aWxIRmNJ.TiIq,
                        true
                    )
            }
            ToolsItemType.ai_extender -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_ai_extender",
                    true
                )
            }
            ToolsItemType.ai_replace -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_ai_fill",
                    true
                )
            }
            ToolsItemType.ai_background -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_ai_background",
                    true
                )
            }
            ToolsItemType.face_swap -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_face_swap",
                    true
                )
            }
            ToolsItemType.magic_scene -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_beauty_ai_face",
                    true
                )
            }
            ToolsItemType.ai_hairstyle -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_beauty_change_hair",
                    true
                )
            }
            ToolsItemType.ai_smile -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_beauty_change_mouth",
                    true
                )
            }
            ToolsItemType.open_eyes -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_beauty_change_eyes",
                    true
                )
            }
            ToolsItemType.AIBaby -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_beauty_ai_baby_generator",
                    true
                )
            }
            ToolsItemType.live_portrait -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_ai_face_dance",
                    true
                )
            }
            ToolsItemType.ai_img_to_video -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_ai_image_to_video",
                    true
                )
            }
            ToolsItemType.ai_text_to_video -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_ai_text_to_video",
                    true
                )
            }
            ToolsItemType.stitching -> {
                (SPUtils.getInstance().getBoolean("key_show_new_chat_history", true)
                        || SPUtils.getInstance().getBoolean("key_show_new_actor_lines", true))
            }
            ToolsItemType.video_eraser -> {
                SPUtils.getInstance().getBoolean(
                    "key_show_new_ai_video_remove",
                    true
                )
            }
            ToolsItemType.video_enhancer -> {
                SPUtils.getInstance().getBoolean("key_show_new_video_enhancer", true)
            }
            ToolsItemType.ai_beauty_makeup -> {
                SPUtils.getInstance().getBoolean("key_show_new_beauty_makeup", true)
            }
            ToolsItemType.batch_upscaler -> {
                SPUtils.getInstance().getBoolean("key_show_new_batch_upscaler", true)
            }
            ToolsItemType.batch_bg_remover -> {
                SPUtils.getInstance().getBoolean("KEY_SHOW_NEW_BATCH_BG_REMOVAL", true)
            }
            ToolsItemType.beauty_clothes_ai -> {
                SPUtils.getInstance().getBoolean("KEY_SHOW_NEW_BEAUTY_CLOTHES_AI", true)
            }
            else -> {
                false
            }
        }
        if (isNew) {
            // 更新时间戳，用于判断新功能标记是否过期
            FeatureNewExpiresManager.INSTANCE.updateFeatureTimestamp(item.type)
        }
        // 开关为true且未过期时判定为新功能
        return isNew && !FeatureNewExpiresManager.INSTANCE.isFeatureExpires(item.type)
    }

    /**
     * Maps three types to the preference key that holds their first hot-display time. Every other
     * type gets an empty key, and setToolsHot then leaves its hot flag unchanged.
     */
    private fun getSpKey(item: ToolsItem) : String {
        SPUtils.getInstance().getBoolean("key_new_install", true)
        val key = when (item.type) {
            ToolsItemType.ai_face -> "last_show_time_img_2_img"
            ToolsItemType.ai_img_to_video -> MRhKNCT.yedtJptY
            ToolsItemType.ai_art_effects -> "ai_art_effects"
            else -> ""
        }
        return key
    }

    /**
     * A new item is never hot. Otherwise the stored time decides. A time of 0 or less makes the
     * item hot and stores the current time, so the window starts now. A time less than 1296000000
     * ms old keeps it hot, and anything older turns hot off. Example: a stored time of now minus
     * 1000 ms stays hot.
     */
    private fun setToolsHot(item: ToolsItem) {
        if (item.isNewFeature) {
            item.isHotFeature = false
        } else {
            val spKey = getSpKey(item)
            if (spKey.isEmpty()) {
                return
            }
            // If reading the key as a long throws, for example because the value under it has
            // another type, it is treated as 0.
            val time = try {
                SPUtils.getInstance().getLong(spKey)
            } catch (e : Exception) {
                0L
            }
            item.lastShowHotTime = time
            Log.d(TAG, "setToolsHot() called with: item = $item" +
                    " SP_KEY=$spKey lastShowHottime=${formatTimeSimple(time)}")
            item.isHotFeature = time <= 0 || System.currentTimeMillis() - time < 1296000000
            if (item.isHotFeature && time <= 0) {
                SPUtils.getInstance().put(spKey, System.currentTimeMillis())
            }
        }
    }

    /**
     * more shows as new only if its own preference says so and at least one new master tool is not
     * already in the main list; tools already visible do not count.
     */
    private fun setMoreNewFeature(item: ToolsItem, data: MutableList<ToolsItem>) {
        if (!isNewFeature(item)) {
            item.isNewFeature = false
        } else {
            item.isNewFeature = false
            val items = mAllTools.filter { it.isNewFeature }
            for (newItem in items) {
                if (!data.contains(newItem)) {
                    item.isNewFeature = true
                    break
                }
            }
        }
    }

    /**
     * Refreshes new-material flags on all master tools except more. more's own flag is then set
     * only when NewMaterialsManager reports more and some tool with new materials is absent from
     * data.
     */
    private fun setMoreNewMaterials(item: ToolsItem, data: MutableList<ToolsItem>) {
        mAllTools.forEach {
            if (it.type != ToolsItemType.more) {
                it.hasNewMaterials = NewMaterialsManager.hasNewMaterials(it.type)
            }
        }
        item.hasNewMaterials = false
        if (!NewMaterialsManager.hasNewMaterials(ToolsItemType.more)) {
            return
        }
        val items = mAllTools.filter { it.hasNewMaterials }
        for (newItem in items) {
            if (!data.contains(newItem)) {
                item.hasNewMaterials = true
                break
            }
        }
    }

    private fun setToolsNewMaterials(item: ToolsItem) {
        if (item.type != ToolsItemType.more) {
            item.hasNewMaterials = NewMaterialsManager.hasNewMaterials(item.type)
        }
    }

    /**
     * Unlike setMoreNewMaterials, this does not skip the more type, though init never adds a more
     * item to mAllTools.
     */
    fun updateFeatureNewMaterials() {
        mAllTools.forEach {
            it.hasNewMaterials = NewMaterialsManager.hasNewMaterials(it.type)
        }
    }

    /**
     * Only beauty_muscle_ai is flagged beta, so the more item built in initMainTools is never
     * beta.
     */
    private fun isBetaFeature(item: ToolsItem) : Boolean {
        return item.type == ToolsItemType.beauty_muscle_ai
    }

}
