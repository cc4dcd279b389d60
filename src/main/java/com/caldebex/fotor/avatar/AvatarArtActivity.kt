/*
 * Lets the user put a photo's cut-out person onto avatar artwork and save the result. The image
 * goes through the inherited background-removal flow, while loadItems builds the resource list
 * from the avatar plugin packs of the current theme. onResultFinished and onArtListLoaded can each
 * be the one that picks the starting resource (the class id from the intent, otherwise the first
 * one). Picking a resource loads its back and front bitmaps into avatarCanvas, and saving renders
 * that canvas to a file. avatarCanvas must be set by createPreviewView before any of these run.
 */
package com.caldebex.fotor.avatar

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotor.api.pojo.AvatarConfigData
import com.caldebex.fotorsdk.editor.art.ArtLayer
import com.caldebex.fotorsdk.editor.art.ArtRenderTask
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter
import com.caldebex.fotorsdk.editor.art.backgroundremove.BackgroundRemoverAdapter
import com.caldebex.fotorsdk.editor.art.backgroundremove.BgRemoverActivity
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo
import com.caldebex.fotorsdk.expand.ExpandData
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.plugins.PluginType
import com.caldebex.fotorsdk.services.PluginLoader
import com.caldebex.fotorsdk.store.v2.Store2Manager
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.photoeffectstudio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class AvatarArtActivity : BgRemoverActivity() {

    /**
     * Assigned in createPreviewView; the result, save, subscribe and selection paths all draw from
     * or into it, so using it before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var avatarCanvas: AvatarCanvas
    /**
     * Filled from the intent in readIntentArgs and may become null there; selectFirstInnerRes2
     * uses it once and then resets it to "", so later selections fall back to the first item.
     */
    private var pendingClassId: String? = ""
    /**
     * The same instance is returned from createResourceAdapter, so the data set in onArtListLoaded
     * is both what the panel shows and what selectFirstInnerRes2 searches.
     */
    private val resourceAdapter = BackgroundRemoverAdapter()
    /**
     * Only written, set to true when the intent's class id matched a resource.
     */
    private var firstResSelected = false

    /** Where downloaded avatar packs are unpacked (one folder per pack id). */
    private val featureDir: File by lazy {
        File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), getDownloadType().downloadPackDir)
    }

    /**
     * Chooses the starting resource only once listLoaded is true. If the list arrives later,
     * onArtListLoaded does the choosing instead through its processing check.
     */
    override fun onResultFinished(layer: ArtLayer) {
        super.onResultFinished(layer)
        avatarCanvas.syncRatioToBitmap()
        if (listLoaded) {
            selectFirstInnerRes2()
        }
    }

    override fun onArtListLoaded(success: Boolean?, list: MutableList<DoubleExposurePackInfo.DoubleExposureInfo>?) {
        super.onArtListLoaded(success, list)
        // With a null list the adapter keeps its previous data and nothing is selected.
        if (list == null) {
            return
        }
        resourceAdapter.setNewData(list)
        if (processing) {
            selectFirstInnerRes2()
        }
    }

    /**
     * The avatar packs (PluginType.AVATAR) of this screen's theme ("profile_pics"), a divider
     * between consecutive packs. Each class of a pack's config is one resource: its back plate and
     * front mask files, the "s_"/"m_" icon and preview and the bare name as original and id.
     */
    override fun loadItems(): MutableList<DoubleExposurePackInfo.DoubleExposureInfo> {
        val items = ArrayList<DoubleExposurePackInfo.DoubleExposureInfo>()
        val packList = ArrayList<DoubleExposurePackInfo>()
        // The lambda runs per plugin and fills packList; a pack is only added when its config has
        // classes.
        PluginLoader.loadPlugins(
            Store2Manager.getInstance().pluginService, getDownloadType(), packList,
            DoubleExposurePackInfo::class.java, AvatarConfigData::class.java
        ) { ref, list, packInfo, config ->
            packInfo.setPluginRef(ref)
            packInfo.setTheme(config.theme)
            packInfo.setTitle(config.title)
            val classes = config.classes ?: return@loadPlugins
            val packItems = ArrayList<DoubleExposurePackInfo.DoubleExposureInfo>()
            for (classe in classes) {
                val info = DoubleExposurePackInfo.DoubleExposureInfo()
                info.pluginRef = ref
                // For example, resName "cat.png" gives icon "s_cat.png" and preview "m_cat.png",
                // while the original path and unique id stay "cat.png".
                info.iconPath = "s_" + classe.resName
                info.previewPath = "m_" + classe.resName
                info.originalPath = classe.resName
                info.uniqueId = classe.resName
                info.backItem = classe.back_item
                info.frontItem = classe.front_item
                // Kept as a string so it can be compared with the intent extra in
                // selectFirstInnerRes2 and put into getClassId.
                info.classeId = classe.classeId.toString()
                info.isPro = classe.is_pro
                info.isDownloadRes = classe.is_download_res
                // A class shipped inside the pack is bound to it; a download one is installed once its files are in.
                info.isBind = !classe.is_download_res
                info.isInstalled = info.isBind || isResourceInstalled(info)
                packItems.add(info)
            }
            packInfo.setItemList(packItems)
            list.add(packInfo)
        }
        // Only packs whose theme equals this screen's theme are kept. For example, packs A (3
        // items) and B (2 items) give A1 A2 A3, divider, B1 B2.
        for (packInfo in packList) {
            val packItems = packInfo.itemList
            if (TextUtils.equals(packInfo.theme, theme) && packItems != null) {
                if (items.isNotEmpty()) {
                    items.add(DoubleExposurePackInfo.DoubleExposureDivider())
                }
                items.addAll(packItems)
            }
        }
        return items
    }

    override fun createEmptyList(): List<DoubleExposurePackInfo.DoubleExposureInfo> {
        return emptyList()
    }

    private fun isResourceInstalled(item: DoubleExposurePackInfo.DoubleExposureInfo): Boolean {
        // Both the back and the front file must exist under featureDir/<packID>/; one missing file
        // counts as not installed.
        return File(featureDir, "${item.packID}${File.separator}${item.backItem}").exists()
                && File(
            featureDir,
            "${item.packID}${File.separator}${item.frontItem}"
        ).exists()
    }

    // Selects the resource matching the class id passed in the intent, otherwise the first one.
    private fun selectFirstInnerRes2() {
        LogUtils.d("selectFirstInnerRes() called")
        // With no class id the first adapter item is chosen; on an empty adapter getItem(0) gives
        // null and nothing is selected.
        if (pendingClassId.isNullOrEmpty()) {
            resourceAdapter.getItem(0)?.let { onItemSelected(it) }
        } else {
            val item = resourceAdapter.data.firstOrNull {
                try {
                    // The extra is trimmed first, so " 12 " matches a classeId of "12".
                    it.classeId == pendingClassId!!.trim()
                } catch (e: Exception) {
                    resourceAdapter.getItem(0)?.let { onItemSelected(it) }
                    false
                }
            }
            if (item != null) {
                firstResSelected = true
                // A download resource whose files are not yet present gets a loading dialog and a
                // disabled save button before it is selected.
                if (!isResourceInstalled(item) && !item.isBind) {
                    showLoadingDialog()
                    saveButton.isEnabled = false
                }
                // The position counts dividers too, since they sit in the same adapter data the
                // panel scrolls through.
                val position = resourceAdapter.data.indexOf(item)
                onItemSelected(item)
                if (position > -1) {
                    panelView.scrollToPosition(position)
                }
            } else {
                resourceAdapter.getItem(0)?.let { onItemSelected(it) }
            }
            pendingClassId = ""
        }
    }

    override fun saveCutout() {
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = BitmapUtils.createBitmap(avatarCanvas)
            // Scale the result to 800 px wide
            val scale = 800 * 1.0f / bitmap.width
            // For example, a 1600 × 1200 canvas gives scale 0.5 and a 800 × 600 bitmap.
            val scaleBitmap = BitmapUtils.createScaleBitmap(bitmap, scale, scale, true)
            val path = QFileUtils.saveBitmap(
                this@AvatarArtActivity,
                scaleBitmap
            )
            delay(300)
            withContext(Dispatchers.Main) {
                // Usage is recorded before the path is checked, so a failed save counts as well.
                VipFunLimitHelper.getInstance().recordUsage(1)
                dismissLoadingDialog()
                // A null or empty path from saveBitmap is treated as a failed save.
                if (!path.isNullOrEmpty()) {
                    onSaveSuccess(Uri.parse(path))
                } else {
                    onSaveError()
                }
            }
        }
        // Runs right after the coroutine is launched, so tracking happens before the file is
        // written and whatever the outcome.
        trackSave("${artInfo.packID}", artInfo.originalPath, "")
    }

    override fun updateCanvasVisibility(isFirstEnter: Boolean) {
        super.updateCanvasVisibility(isFirstEnter)
        saveButton.visibility = View.VISIBLE
        backView.visibility = View.VISIBLE
        reselectView.visibility = View.VISIBLE

        // The aspect ratio is only re-synced once the person layer has been painted.
        if (personPainter.isPainted()) {
            avatarCanvas.syncRatioToBitmap()
        }
    }

    override fun isCustomResource(): Boolean {
        return false
    }

    override fun onItemSelected(baseArtInfo: BaseArtInfo): Boolean {
        // Other BaseArtInfo types are rejected without touching the canvas.
        val info = baseArtInfo as? DoubleExposurePackInfo.DoubleExposureInfo ?: return false
        // If the superclass refuses the selection, no bitmaps are loaded.
        if (!super.onItemSelected(info)) {
            return false
        }
        // Redraws the list so the new selection state shows.
        resourceAdapter.notifyDataSetChanged()
        lifecycleScope.launch(Dispatchers.IO) {
            // submit().get() blocks until Glide finishes, which is why this runs on the IO
            // dispatcher. Without its background (not downloaded yet, or undecodable) the canvas
            // is left as it is.
            val bgSrc = try {
                Glide.with(this@AvatarArtActivity).asBitmap()
                    .load(ExpandData.createImageUri(info.backItem, info.pluginRef)).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            // The front image is optional: if it fails to load, the canvas gets a null foreground
            // together with the loaded background.
            var fgSrc: Bitmap? = null
            try {
                fgSrc = Glide.with(this@AvatarArtActivity).asBitmap()
                    .load(ExpandData.createImageUri(info.frontItem, info.pluginRef)).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // setBitmaps and refreshSelected change views, so they run back on the main thread.
            withContext(Dispatchers.Main) {
                avatarCanvas.setBitmaps(bgSrc, fgSrc)
                panelView.refreshSelected()
            }
        }
        return true
    }

    override fun createResourceAdapter(): ArtResourceAdapter<DoubleExposurePackInfo.DoubleExposureInfo> {
        return resourceAdapter
    }

    override fun showSubscribeDialog(artBitmapListener: ArtRenderTask.ArtActionCallback?) {
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            // The canvas is rendered off the main thread, and the bitmap reaches the callback on
            // the main thread; with a null listener it is dropped.
            val bitmap = BitmapUtils.createBitmap(avatarCanvas)
            withContext(Dispatchers.Main) {
                artBitmapListener?.onBitmapReady(bitmap)
            }
        }
    }

    override fun needInitData(): Boolean {
        // Checks access for one use, the same count that saveCutout records.
        return VipFunLimitHelper.getInstance().checkCutoutAccess(this, 1)
    }

    override fun createPreviewView(): View {
        val previewView =
            layoutInflater.inflate(R.layout.art_avatar_canvas_view, null, false)
        // Must happen here, since every other use of avatarCanvas depends on this assignment.
        avatarCanvas = previewView.findViewById(R.id.avatar_canvas)
        return previewView
    }

    override fun getClassId(): String {
        // For example, classeId "12" gives "profile_pics_12"; without a selected
        // DoubleExposureInfo the id is "".
        return if (artInfo is DoubleExposurePackInfo.DoubleExposureInfo) {
            "profile_pics_${(artInfo as DoubleExposurePackInfo.DoubleExposureInfo).classeId}"
        } else {
            ""
        }
    }

    override fun getProLevel(): Int {
        // No selected art means pro level 0.
        return artInfo?.let {
            it.isPro
        } ?: 0
    }

    override fun getLoginSource(): String? {
        return "profile_pics"
    }

    override fun getSubscribeSource(): String? {
        return "pro_trial_guide_profile_pics"
    }

    override fun launchImagePicker() {
        super.launchImagePicker()
    }

    override fun initData() {
        RecentUseUtils.addUsedFun(getToolsItemType())
        super.initData()
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.fotor_navigation_help).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                openHelpCenter(this@AvatarArtActivity, it)
            }
        }
    }

    override fun onCancelReload() {
        super.onCancelReload()
        saveButton.visibility = View.GONE
        backView.visibility = View.VISIBLE
        reselectView.visibility = View.GONE
    }

    override fun readIntentArgs() {
        super.readIntentArgs()
        titleText = "Avatar"
        // Null when the caller passed no class id; selectFirstInnerRes2 then picks the first item.
        pendingClassId = intent.getStringExtra("extra_class_id")
    }

    override fun hasStatus() = false

    private fun getToolsItemType(): ToolsItemType = ToolsItemType.avatar

    private fun getDownloadType(): PluginType = PluginType.AVATAR

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback bound in onResume.
        VipFunLimitHelper.getInstance().clearCallback()
    }

    override fun onResume() {
        super.onResume()
        // Reload for subscribers once the limit check reports back, otherwise leave
        VipFunLimitHelper.getInstance().bindCallback { isSuccess, _ ->
            if (isSuccess) {
                kotlin.run {
                    // After a successful check, a pro user gets the data reloaded (which also
                    // records recent use again), and anyone else closes the screen; an
                    // unsuccessful check does nothing.
                    if (SubscriptionManager.getInstance().isProUser) {
                        initData()
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        kotlin.run {
            // While a result is shown and the edit view is visible, back leaves edit mode and
            // resets the tools instead of leaving the screen.
            if (processing && resultLoaded) {
                if (editView != null && editView.visibility == View.VISIBLE) {
                    personPainter?.exitEditMode()
                    panelView?.resetTools()
                    return
                }

            }
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after the superclass so the login or bind guide can handle its own request
        // codes.
        LoginOrBindGuideHelper.mInstance.onActivityResult(requestCode, resultCode, data, this)
    }

    companion object {
        /**
         * classId may be null, in which case the screen starts on the first resource.
         */
        fun start(context: Context, imageUri: Uri, classId: String?) {
            val intent = Intent(context, AvatarArtActivity::class.java)
            intent.data = imageUri
            intent.putExtra("extra_class_id", classId)
            // the screen's title and its watermark read it (IBaseArtActivity's artTitle)
            intent.putExtra("art_title_extra", context.getString(R.string.avatar_list_title))
            context.startActivity(intent)
        }

        private fun openHelpCenter(context: AvatarArtActivity, view: View) {
            // The deep link carries from=profile_pics so the help center knows which screen opened
            // it.
            JumpHelper.jump(
                context,
                "fotor://helpcenter?from=profile_pics"
            )
        }

    }
}
