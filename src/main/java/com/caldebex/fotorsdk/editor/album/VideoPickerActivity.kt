/*
 * Lets the user pick one video from the local album and returns its URI as the activity result,
 * after checking it against the limits passed in the launch intent. Launcher puts the limits into
 * the intent, and onCreate reads them back into fields. onItemSelected checks each picked video
 * against those fields in a fixed order. On the first failed check it shows a toast and, for most
 * checks, marks the item as not compliant; if every check passes it sets the result and finishes.
 * The frame-rate check reads metadata on the IO dispatcher and returns to Main to finish. A
 * subscription guide view is added to the layout in onCreate and released in onDestroy.
 */
package com.caldebex.fotorsdk.editor.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.utils.VideoMetadataUtils
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPickerActivity : ImagePickerBaseActivity() {
    companion object Launcher {
        /**
         * The fixed extras set up the base picker for a video-only local album with no camera
         * item; the limit extras are read back by readIntentExtras.
         */
        fun createIntent(
            context: Context,
            maxDurationMs: Long,
            maxSizeBytes: Long,
            limitResolution: Int,
            maxFps: Int,
            limitFormats: ArrayList<String>?,
            commonTip: String?
        ): Intent = Intent(context, VideoPickerActivity::class.java).apply {
            putExtra("extra_fotor_is_hide_web_album", true)
            putExtra("extra_fotor_is_expand_album_first", false)
            putExtra("extra_fotor_show_camera_item", false)
            putExtra("extra_fotor_need_record_album", false)
            putExtra("extra_image_picker_type", 6)
            putExtra(EXTRA_MAX_DUR, maxDurationMs)
            putExtra(EXTRA_MAX_SIZE, maxSizeBytes)
            putExtra(EXTRA_MAX_FPS, maxFps)
            putExtra(EXTRA_LIMIT_FORMATS, limitFormats)
            putExtra(EXTRA_LIMIT_RESOLUTION, limitResolution)
            putExtra(EXTRA_COMMON_TIP, commonTip)
        }

        /**
         * The defaults turn each limit off. A duration of 0 falls back to the 15 s rule, a size of
         * 0 skips the size check, and Int.MAX_VALUE can't be exceeded by any width or height. An
         * fps of -1 skips the frame-rate probe, and null formats skip the extension check.
         */
        fun start(
            context: Activity,
            requestCode: Int,
            maxDurationMs: Long = 0L,
            maxSizeBytes: Long = 0L,
            limitResolution: Int = Int.MAX_VALUE,
            maxFps: Int = -1,
            limitFormats: ArrayList<String>? = null,
            commonTip: String? = null
        ) {
            val intent = createIntent(
                context,
                maxDurationMs,
                maxSizeBytes,
                limitResolution,
                maxFps,
                limitFormats,
                commonTip
            )
            context.startActivityForResult(intent, requestCode)
        }

        private const val EXTRA_MAX_DUR = "extra_max_dur"
        private const val EXTRA_MAX_SIZE = "extra_max_size"
        private const val EXTRA_MAX_FPS = "extra_max_fps"
        private const val EXTRA_LIMIT_FORMATS = "extra_limit_formats"
        private const val EXTRA_LIMIT_RESOLUTION = "extra_limit_resolution"
        private const val EXTRA_COMMON_TIP = "extra_common_tip"
    }

    /**
     * Created in onCreate and released in onDestroy; onResume dereferences it with !!, so it must
     * be set before the first resume.
     */
    private var guideInEdit: SubscribeGuideInEdit? = null
    override fun getGuideInEdit() = guideInEdit
    override fun getMainFragmentContainerId(): Int = R.id.edit_imagepicker_main_container

    private var maxDurationMs: Long = 0
    private var maxSizeBytes: Long = 0
    private var maxFps: Int = -1
    private var limitResolution: Int = Int.MAX_VALUE

    /**
     * These fallbacks match the defaults of start, so a missing extra means the same as "no
     * limit". The format list goes to setLimitFormats and is read back later as limitFormats.
     */
    private fun readIntentExtras() {
        maxDurationMs = intent.getLongExtra(EXTRA_MAX_DUR, 0L)
        maxSizeBytes = intent.getLongExtra(EXTRA_MAX_SIZE, 0L)
        maxFps = intent.getIntExtra(EXTRA_MAX_FPS, -1)
        limitResolution = intent.getIntExtra(EXTRA_LIMIT_RESOLUTION, Int.MAX_VALUE)
        intent.getStringArrayListExtra(EXTRA_LIMIT_FORMATS)?.let {
            setLimitFormats(it)
        }
    }

    /**
     * The xor flips the lowest bit of the base options: it clears the bit if set and sets it if
     * clear.
     */
    override fun getDefaultSystemUIOptions(): Int =
        super.getDefaultSystemUIOptions() xor 1

    override fun setupView() {
        setContentView(R.layout.album_picker_main)
    }

    /**
     * initGuideInEdit looks up edit_imagepicker_main_ll, so the content view must already be in
     * place when it runs after super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initGuideInEdit()
        readIntentExtras()
    }

    override fun hideGuideInEdit() {
        super.hideGuideInEdit()
    }

    /**
     * Releases the guide before the base teardown runs.
     */
    override fun onDestroy() {
        guideInEdit?.release()
        super.onDestroy()
    }

    /**
     * Appends the guide view below the picker content as a full-width, wrap-height row.
     */
    private fun initGuideInEdit() {
        guideInEdit = SubscribeGuideInEdit(
            this,
            false,
            "edit_album",
            SubscribeGuideInEdit.FeatureLocationType.GUIDE_ALBUM_EDIT.toString()
        ).also {
            val mainLayout = findViewById<LinearLayout>(R.id.edit_imagepicker_main_ll)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mainLayout.addView(it.guideView, lp)
        }
    }

    /**
     * Refreshes the guide only for pro users, but checkShowGuideInEdit runs for every user on each
     * resume.
     */
    override fun onResume() {
        super.onResume()
        if (SubscriptionManager.getInstance().isProUser()) {
            guideInEdit!!.refreshGuide()
        }
        checkShowGuideInEdit()
    }

    /**
     * Checks run in order: duration, size, format, resolution, then frame rate. The first failing
     * check returns.
     */
    override fun onItemSelected(fragment: ImagePickerBaseFragment, pictures: List<Picture>, image: Picture?) {
        if (null == image) {
            return
        }

        // Items already marked non-compliant return silently, so picking a rejected video again
        // shows no second toast.
        if (!TextUtils.isEmpty(image.notComplianceType) || PictureSelection.getInstance().getNotComplianceType(image) != null) {
            return
        }
        if(image.duration <= 0) return // invalid video

        // 视频素材不合规的处理逻辑
        val notComplianceHandle: () -> Unit = {
            image.notComplianceType = "nothing"
            PictureSelection.getInstance().updateNotCompliance(image)
            mMainFragment?.resetAlbumPosition()
        }
        // The custom tip replaces the default message for every rejection except the frame-rate
        // one.
        val customCommonTip = intent.getStringExtra(EXTRA_COMMON_TIP)
        // With maxDurationMs = 60000, a 75000 ms video is rejected here. With 0, the else branch
        // applies a 15000 ms cap, so 15000 passes and 15001 fails.
        if (maxDurationMs > 0) {
            if (image.duration > maxDurationMs) {
                if(customCommonTip.isNullOrEmpty()){
                    ToastUtils.showShort(R.string.publish_slect_video_max_time)
                } else {
                    ToastUtils.showShort(customCommonTip)
                }
                notComplianceHandle()
                return
            }

            // Runs only when a duration limit is given, so maxSizeBytes must be passed with
            // maxDurationMs. With the default 0, no size limit is applied.
            if (maxSizeBytes > 0 && image.size > maxSizeBytes) {
                if(customCommonTip.isNullOrEmpty()){
                    ToastUtils.showShort(R.string.publish_slect_video_max_size)
                } else {
                    ToastUtils.showShort(customCommonTip)
                }
                notComplianceHandle()
                return
            }
        } else {
            // 如果没有限制视频长度，默认不能超过 15 秒
            if(image.duration > 15000){
                if(customCommonTip.isNullOrEmpty()) {
                    ToastUtils.showShort(getString(R.string.upload_video_limit_10sec))
                } else
                    ToastUtils.showShort(customCommonTip)
                notComplianceHandle()
                return
            }
        }

        // The extension must exactly match an entry in the list.
        if (!limitFormats.isNullOrEmpty()) {
            val extension = FileUtil.getExtensionName(image.displayName)
            if (!limitFormats!!.contains(extension)) {
                ToastUtils.showShort(customCommonTip ?: "")
                notComplianceHandle()
                return
            }
        }

        // With a limit of 1920, a 1080x2400 video fails because its height exceeds the limit.
        if (limitResolution < image.width || limitResolution < image.height) {
            ToastUtils.showShort(customCommonTip ?: "")
            notComplianceHandle()
            return
        }

        // Returns the picked URI as the result data and adds the current album id only when
        // mNeedRecordAlbum is set.
        val selectBlock: () -> Unit = {
            val imageUri = image.imageUri
            val result = Intent()
            result.data = imageUri
            if (mNeedRecordAlbum) {
                val localAlbumId: String? = obtainLocalAlbumId()
                result.putExtra("current_album_id", localAlbumId)
            }
            setResult(RESULT_OK, result)
            analyticsPickerExit()
            finish()
        }

        // With maxFps = 30, a 60 fps video is rejected and a 30 fps one passes. A rejection here
        // doesn't mark the item, so picking it again repeats the probe. selectBlock runs on Main
        // because it calls setResult and finish.
        if (maxFps > 0) {
            lifecycleScope.launch(Dispatchers.IO) {
                val frameRate = VideoMetadataUtils.getFrameRate(applicationContext, image.imageUri.toString())
                if (frameRate > maxFps) {
                    ToastUtils.showShort(getString(R.string.video_remove_video_invalid))
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    selectBlock()
                }
            }
        } else {
            // With no fps limit, the video is selected at once on the calling thread.
            selectBlock()
        }
    }
}
