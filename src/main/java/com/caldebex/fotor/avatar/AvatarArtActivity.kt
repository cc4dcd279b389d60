package com.caldebex.fotor.avatar

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.editor.art.ArtBitmapListenerHolder
import com.caldebex.fotorsdk.editor.art.ArtProcessResult
import com.caldebex.fotorsdk.editor.art.ArtResourceAdapter
import com.caldebex.fotorsdk.editor.art.backgroundremove.BgRemoverActivity
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.plugins.PluginType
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

    lateinit var avatarCanvas: AvatarCanvas
    private var pendingClassId: String? = ""

    override fun onResultFinished(artProcessResult: ArtProcessResult) {
        super.onResultFinished(artProcessResult)
        // The canvas ratio is re-synced to the new bitmap once processing completes.
        avatarCanvas.syncRatioToBitmap()
    }

    override fun initRatioList() {
        super.initRatioList()
        // The avatar screen keeps the ratio list hidden after the base class builds it.
        getRatioListView()?.visibility = View.GONE
    }

    override fun createEmptyList(): List<DoubleExposurePackInfo.DoubleExposureInfo> {
        return emptyList()
    }

    override fun isResourceInstalled(item: DoubleExposurePackInfo.DoubleExposureInfo): Boolean {
        // A resource counts as installed only if both its back and front files exist under
        // featureDir/packID.
        return File(featureDir, "${item.packID}${File.separator}${item.backItem}").exists()
                && File(
            featureDir,
            "${item.packID}${File.separator}${item.frontItem}"
        ).exists()
    }

    // Selects the resource matching the class id passed in the intent, otherwise the first one.
    override fun selectFirstInnerRes2() {
        LogUtils.d("selectFirstInnerRes() called")
        if (pendingClassId.isNullOrEmpty()) {
            onPackageSelected2(getResourceAdapter().getItem(0))
        } else {
            // The extra's id is trimmed before comparing, so surrounding whitespace in the intent
            // value still matches a classeId.
            val item = getResourceAdapter().data.firstOrNull {
                try {
                    it.classeId == pendingClassId!!.trim()
                } catch (e: Exception) {
                    onPackageSelected2(getResourceAdapter().getItem(0))
                    false
                }
            }
            if (item != null) {
                firstResSelected = true
                // If a pack is neither downloaded nor bound, saving stays disabled behind a
                // progress dialog until it becomes available.
                if (!isResourceInstalled(item) && !item.isBind) {
                    showProgressDialog()
                    saveButton.isEnabled = false
                }
                val position = getResourceAdapter().data.indexOf(item)
                onPackageSelected2(item)
                // indexOf gives -1 when the item is not in the data, so scrolling is skipped then.
                if (position > -1) {
                    panelView.scrollToPosition(position)
                }
            } else {
                onPackageSelected2(getResourceAdapter().getItem(0))
            }
            // Cleared after one use, so later calls fall back to the first item instead of
            // reselecting the intent's class.
            pendingClassId = ""
        }
    }

    override fun saveCutout() {
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = BitmapUtils.createBitmap(avatarCanvas)
            // Scale the result to 800 px wide
            val scale = 800 * 1.0f / bitmap.width
            // For example, a 1600 px wide canvas gives 800 / 1600 = 0.5, so the output is 800 px
            // wide with the height scaled by the same factor.
            val scaleBitmap = BitmapUtils.createScaleBitmap(bitmap, scale, scale, true)
            val path = QFileUtils.saveBitmap(
                this@AvatarArtActivity,
                scaleBitmap
            )
            delay(300)
            withContext(Dispatchers.Main) {
                // Usage is recorded whether or not the file was written.
                VipFunLimitHelper.getInstance().recordUsage(1)
                dismissLoadingDialog()
                if (!path.isNullOrEmpty()) {
                    onSaveSuccess(Uri.parse(path))
                } else {
                    onSaveFail()
                }
            }
        }
        // Runs as soon as the save is launched, before the coroutine finishes.
        trackSave("${artInfo.packID}", artInfo.originalPath, "")
    }

    override fun updateCanvasVisibility(isFirstEnter: Boolean) {
        super.updateCanvasVisibility(isFirstEnter)
        saveButton.visibility = View.VISIBLE
        backView.visibility = View.VISIBLE
        reselectView.visibility = View.VISIBLE

        if (personPainter.isPainted()) {
            avatarCanvas.syncRatioToBitmap()
        }
    }

    override fun isCustomResource(): Boolean {
        return false
    }

    override fun onResourceSelected(info: DoubleExposurePackInfo.DoubleExposureInfo) {
        lifecycleScope.launch(Dispatchers.IO) {
            // submit().get() blocks until Glide finishes, which is why this runs on the IO
            // dispatcher; a failure here is not caught.
            val bgSrc = Glide.with(this@AvatarArtActivity).asBitmap()
                .load(info.createAvatarUri(info.backItem, info.pluginRef)).submit().get()
            // The foreground is optional: if it fails to load, the canvas gets a null foreground
            // with the background alone.
            var fgSrc: Bitmap? = null
            try {
                fgSrc = Glide.with(this@AvatarArtActivity).asBitmap()
                    .load(info.createAvatarUri(info.frontItem, info.pluginRef)).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                avatarCanvas.setBitmaps(bgSrc, fgSrc)
                panelView.onPreviewUpdated()
            }
        }
    }

    override fun createResourceAdapter(): ArtResourceAdapter<DoubleExposurePackInfo.DoubleExposureInfo> {
        return super.createResourceAdapter()
    }

    override fun showSubscribeDialog(artBitmapListener: ArtBitmapListenerHolder.ArtBitmapListener?) {
        // This method does not dismiss the loading dialog after handing the bitmap to the
        // listener.
        showLoadingDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = BitmapUtils.createBitmap(avatarCanvas)
            withContext(Dispatchers.Main) {
                artBitmapListener?.onBitmapCreated(bitmap)
            }
        }
    }

    override fun shouldShowOrigin(): Boolean {
        return false
    }

    override fun needInitData(): Boolean {
        return VipFunLimitHelper.getInstance().checkCutoutAccess(this, 1)
    }

    override fun createPreviewView(): View {
        val previewView =
            layoutInflater.inflate(R.layout.art_avatar_canvas_view, null, false)
        // avatarCanvas is lateinit and first assigned here, so every method that touches it needs
        // the preview view created first.
        avatarCanvas = previewView.findViewById(R.id.avatar_canvas)
        setCanvasView(avatarCanvas)
        return previewView
    }

    override fun getClassId(): String {
        // The id gets a "profile_pics_" prefix; any other artInfo type yields an empty string.
        return if (artInfo is DoubleExposurePackInfo.DoubleExposureInfo) {
            "profile_pics_${(artInfo as DoubleExposurePackInfo.DoubleExposureInfo).classeId}"
        } else {
            ""
        }
    }

    override fun getProLevel(): Int {
        // With no artInfo the level is 0.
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
        RecentUseUtils.addUsedFun(ToolsItemType.avatar)
        super.initData()
    }

    override fun initView() {
        super.initView()
        panelView.setBgRemove(false)
        findViewById<View>(R.id.fotor_navigation_help).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                openHelpCenter(this@AvatarArtActivity, it)
            }
        }
    }

    override fun onCancelEdit() {
        super.onCancelEdit()
        saveButton.visibility = View.GONE
        backView.visibility = View.VISIBLE
        reselectView.visibility = View.GONE
    }

    override fun parseIntent() {
        super.parseIntent()
        featureName = "Avatar"
        // May be null when the extra is absent; selectFirstInnerRes2 then selects the first
        // resource.
        pendingClassId = intent.getStringExtra("extra_class_id")
    }

    override fun hasStatus() = false

    override fun getToolsItemType(): ToolsItemType = ToolsItemType.avatar

    override fun getDownloadType(): PluginType = PluginType.AVATAR

    override fun onDestroy() {
        super.onDestroy()
        // Releases the callback bound in onResume.
        VipFunLimitHelper.getInstance().clearCallback()
    }

    override fun onResume() {
        super.onResume()
        // Reload for subscribers once the limit check reports back, otherwise leave
        VipFunLimitHelper.getInstance().bindCallback { isSuccess, _ ->
            if (isSuccess) {
                kotlin.run {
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
            // While a finished result is in edit mode, back leaves edit mode instead of closing
            // the screen.
            if (processing && resultLoaded) {
                if (editView != null && editView.visibility == View.VISIBLE) {
                    personPainter?.cancel()
                    panelView?.exitEdit()
                    return
                }

            }
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LoginOrBindGuideHelper.mInstance.onActivityResult(requestCode, resultCode, data, this)
    }

    companion object {
        fun start(context: Context, imageUri: Uri, classId: String?) {
            val intent = Intent(context, AvatarArtActivity::class.java)
            intent.data = imageUri
            intent.putExtra("extra_class_id", classId)
            context.startActivity(intent)
        }

        private fun openHelpCenter(context: AvatarArtActivity, view: View) {
            JumpHelper.jump(
                context,
                "fotor://helpcenter?from=profile_pics"
            )
        }

    }
}
