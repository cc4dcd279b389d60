/*
 * Shows an image picked by URI from the launch intent, fitted to the free screen area, and lets
 * the user crop it before sending it on to the sketch generator. handleIntent sets mOrgImageUri
 * and calls loadImage, which either starts a LoadImageTask or asks for storage permission. A
 * loaded bitmap goes to setPreView, which measures the fitted size and stores a resized copy in
 * mSourceBitmap. That field is the shared state: the crop overlay sizes itself from it,
 * saveCropBitmap passes its size to AiCropTask, and uploadBitmap hands it to the generator flow. A
 * saved crop replaces mOrgImageUri and is reloaded through the same preview path.
 */
package com.caldebex.fotor.tools.aisketch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.utils.AiCropTask
import com.caldebex.fotor.aigc.utils.CropParams
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotor.aigc.utils.OnAiCropSaveListener
import com.caldebex.fotor.aigc.utils.PermissionHelper
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.ImageSize
import com.caldebex.fotorsdk.utils.LoadImageTask
import com.caldebex.fotorsdk.widget.LinearGradientTextView
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivitySketchLoadedBinding
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SketchLoadedActivity : BaseSketchGeneratorActivity<ActivitySketchLoadedBinding>() {

    companion object {
        const val TAG = "SketchLoadedActivity"
        const val REQUEST_FROM_AI_CARTOON = 1234
        const val REQUEST_PERMISSION_FROM_AI_CARTOON = 1235
        const val EXTRA_LOAD_URI = "extra_load_uri"

        /**
         * The URI is stored as a string under EXTRA_LOAD_URI only when non-null. prompt defaults
         * to "" here, so a direct call with no prompt still puts an empty extra_prompt; launch
         * defaults prompt to null, so it adds no extra_prompt at all.
         */
        fun getIntent(context: Context?, position: String = "", uri: Uri? = null, prompt: String? = ""): Intent {
            val intent = Intent(context, SketchLoadedActivity::class.java)
            intent.putExtra("launch_from", position)
            uri?.let {
                intent.putExtra(EXTRA_LOAD_URI, it.toString())
            }
            prompt?.let {
                intent.putExtra("extra_prompt", it)
            }
            return intent
        }

        @JvmStatic
        fun launch(activity: Activity?, position: String = "", uri: Uri? = null, prompt: String? = null) {
            val intent = getIntent(activity, position, uri, prompt)
            activity?.startActivity(intent)
            // Called right after startActivity so the custom enter and exit animations apply to
            // this transition.
            activity?.overridePendingTransition(R.anim.activity_action_in, R.anim.activity_action_out)
        }
    }

    var mOrgImageUri: Uri? = null
    private var mSourceBitmap: Bitmap? = null

    /**
     * dpToPxF(0f) gives 0, so getPictureRectF insets by padding alone unless this is changed.
     */
    var cropExpand = DensityUtils.dpToPxF(0f).toInt()

    /**
     * Starts from an empty rect at the origin, so mapRect yields only the matrix translation,
     * which becomes the picture's top-left. The right and bottom edges mirror the left and top
     * margins. Example: view width 1080, translation 0, paddingLeft 40 → left 40, right 1080 − 40
     * = 1040.
     */
    private fun getPictureRectF(imageView: ImageView): RectF {
        val rect = RectF()
        imageView.imageMatrix.mapRect(rect)
        rect.left += (imageView.paddingLeft + cropExpand).toFloat()
        rect.top += (imageView.paddingTop + cropExpand).toFloat()
        rect.right = imageView.width - rect.left - cropExpand
        rect.bottom = imageView.height - rect.top - cropExpand
        return rect
    }

    private fun initCropView() {
        mBinding.aiCropView.cropView.refresh()
        // Any drag marks the image as cropped through the isCrop flag.
        mBinding.aiCropView.cropView.setDragListener {
            isCrop = true
        }
        mBinding.aiCropView.cropView.setDragListener {
            isCrop = true
        }
        // Cancel closes the overlay and re-enables the start button that the crop button disabled,
        // leaving mSourceBitmap unchanged.
        mBinding.aiCropView.ivCropCancel.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            mBinding.aiCropView.rootView.visibility = View.GONE
            mBinding.tvStartGraffiti.isEnabled = true
            AnalyticsHub.reportAiSketchAction("crop_cancel")
        }
        // Apply closes the overlay first, then starts the asynchronous crop. The start button is
        // re-enabled before the cropped image has reloaded.
        mBinding.aiCropView.ivCropApply.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            mBinding.aiCropView.rootView.visibility = View.GONE
            saveCropBitmap()
            mBinding.tvStartGraffiti.isEnabled = true
            AnalyticsHub.reportAiSketchAction("crop_apply")
        }
    }

    /**
     * Loads without a permission check when permission is already granted or the URI starts with
     * the app's own content prefix. In every other case it requests storage permission, and the
     * load happens later from onRequestPermissionsResult, onResume or onActivityResult.
     */
    private fun loadImage() {
        if (isPermissionGranted ||
            mOrgImageUri?.toString()?.startsWith("content://com.caldebex.photoeffectstudio") == true) {
            loadImageAsync(mOrgImageUri)
            mViewModel?.setSampleIndex(-1)
        } else {
            if (mOrgImageUri == null) {
                requestPermission(REQUEST_PERMISSION_FROM_AI_CARTOON)
            } else {
                requestPermission(REQUEST_PERMISSION_FROM_AI_CARTOON)
            }
        }
    }

    /**
     * Decodes at DeviceUtils.getRecommendPreviewSize(). Only a non-null bitmap reaches setPreView.
     * Start and error callbacks do nothing, so a failed load leaves the previous preview and
     * mSourceBitmap in place.
     */
    private fun loadImageAsync(uri: Uri?, reload: Boolean = true) {
        val loader = LoadImageTask(this@SketchLoadedActivity, uri, DeviceUtils.getRecommendPreviewSize())
        loader.setOnLoadListener(object : LoadImageTask.OnLoadImageListener {
            override fun onLoadStart() {
            }

            override fun onLoadComplete(bitmap: Bitmap?, drawable: Drawable?, projectSize: ImageSize?) {
                bitmap?.let {
                    setPreView(it)
                }
            }

            override fun onLoadError(errorMessage: String?) {
            }
        })
        loader.execute()
    }

    private fun onStartGraffitiClick() {
        // mSourceBitmap stays null until setPreView's posted resize has run, so a tap before that
        // only shows the empty toast.
        if (mSourceBitmap == null) {
            ToastUtils.showShort(R.string.sketch_is_empty)
            return
        }

        val inputPrompts = mInputPrompts
        // Reports whether a prompt was typed, then hands off to the generator, which reads the
        // image through uploadBitmap.
        AnalyticsHub.reportAiSketchValidity("generate_upload", !inputPrompts.isNullOrEmpty())
        submitToGenerator()
    }

    /**
     * The callback shows the permission info's deniedMsgId text, closes this screen and sets
     * penddingAppSettingPermission.
     */
    private fun requestPermission(requestCode: Int) {
        mPermissionHelper.requestPermissions(this,
            arrayOf(PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE),
            requestCode) { permissionIndex, permissionInfo ->
            Toast.makeText(this, permissionInfo.deniedMsgId, Toast.LENGTH_SHORT).show()
            finish()
            penddingAppSettingPermission = true
        }
    }

    /**
     * Does nothing when no bitmap has loaded. The crop angle and bounds come from the crop view,
     * and the size passed is mSourceBitmap's, which is the resized preview copy. AiCropTask itself
     * reads from mOrgImageUri.
     */
    private fun saveCropBitmap() {
        mSourceBitmap?.let {
            val rotateDegree = mBinding.aiCropView.cropView.straightenSize
            val cropRectF = mBinding.aiCropView.cropView.cropBounds
            val cropParams = CropParams(
                rotateDegree,
                cropRectF,
                it.width,
                it.height)

            val task = AiCropTask(
                this,
                mOrgImageUri, cropParams, DeviceUtils.getRecommendPreviewSize())
            task.onAiCropSaveListener = (object : OnAiCropSaveListener {
                override fun onSaved(path: String) {
                    if (path.isNotEmpty()) {
                        // The saved path replaces mOrgImageUri, so a later crop starts from the
                        // cropped image. The reload is posted to the main thread because
                        // setPreView touches views.
                        mOrgImageUri = Uri.parse(path)
                        runOnUiThread {
                            loadImageAsync(Uri.parse(path), false)
                        }
                    }
                }
            })
            task.setOnLoadListener(object : LoadImageTask.OnLoadImageListener {
                override fun onLoadStart() {

                }

                override fun onLoadComplete(bitmap: Bitmap?, drawable: Drawable?, projectSize: ImageSize?) {
                    isCrop = true
                }

                override fun onLoadError(errorMessage: String?) {

                }
            })
            task.execute()
        }
    }

    private fun setCropView(previewWidth: Int, previewHeight: Int, previewCrop: Boolean = false) {
        // showCropView passes 0×0 when no bitmap is loaded, and this guard then leaves the overlay
        // shown but unconfigured.
        if (previewWidth <= 0 || previewHeight <= 0) {
            return
        }

        // This is the free height between the title bar, the bottom bar and the status bar.
        // setPreView uses the same formula.
        val screenHeightDeduceHeader = ScreenUtils.getScreenHeight() - mBinding.titleLayout.height -
                mBinding.llBottomView.height - getStatusBarHeight()

        var previewWidthRet = previewWidth
        var previewHeightRet = previewHeight

        val lp = mBinding.aiCropView.ivCropPreview.layoutParams

        // A preview that spans the full screen width loses 40dp. Example: 1080 px at density 3 →
        // 1080 − 120 = 960.
        if (previewWidth == ScreenUtils.getScreenWidth()) {
            previewWidthRet -= DensityUtils.dpToPxF(40f).toInt()
        }

        // A preview that exactly fills the free height loses 100dp in the same way.
        if (previewHeight == screenHeightDeduceHeader) {
            previewHeightRet -= DensityUtils.dpToPxF(100f).toInt()
        }

        lp.width = previewWidthRet
        lp.height = previewHeightRet
        mBinding.aiCropView.ivCropPreview.layoutParams = lp

        mBinding.aiCropView.ivCropPreview.setImageBitmap(mSourceBitmap)
        // Runs after layout so the view sizes are real. It fits the ivPreview drawable into
        // ivPreview's bounds and gives cropView that size. If view height × picture width ≤ view
        // width × picture height, height limits the fit; otherwise width does. Example: view
        // 1000×1500, picture 800×600: 1,200,000 > 600,000, so the result is 1000×750. Integer
        // division truncates.
        mBinding.aiCropView.ivCropPreview.post {
            val viewWidth = mBinding.ivPreview.width
            val viewHeight = mBinding.ivPreview.height
            val pictureWidth = mBinding.ivPreview.drawable.intrinsicWidth
            val pictureHeight = mBinding.ivPreview.drawable.intrinsicHeight
            if (viewHeight * pictureWidth <= viewWidth * pictureHeight) {
                previewWidthRet = pictureWidth * viewHeight / pictureHeight
                previewHeightRet = viewHeight
            } else {
                previewWidthRet = viewWidth
                previewHeightRet = viewWidth * pictureHeight / pictureWidth
            }

            val layoutParams = mBinding.aiCropView.cropView.layoutParams
            layoutParams.width = previewWidthRet
            layoutParams.height = previewHeightRet
            mBinding.aiCropView.cropView.layoutParams = layoutParams
        }

        mSourceBitmap?.let {
            // Posted after the sizing runnable on the same view's queue, so cropView has its new
            // size before setImage maps the picture rect and the bitmap dimensions.
            mBinding.aiCropView.ivCropPreview.post {
                val width = it.width
                val height = it.height
                mBinding.aiCropView.cropView.setImage(getPictureRectF(mBinding.aiCropView.ivCropPreview), width,
                    height)
                mBinding.aiCropView.cropView.postInvalidate()
            }
        }
    }

    private fun setPreView(bitmap: Bitmap) {
        // ivPreview is sized to the full screen width and the free height, with FIT_CENTER.
        CoroutineScope(Dispatchers.Main).launch {
            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight() - mBinding.titleLayout.height -
                    mBinding.llBottomView.height - getStatusBarHeight()

            // views are set on the main thread (IO made each setLayoutParams fail)
            withContext(Dispatchers.Main) {
                val lp = mBinding.ivPreview.layoutParams
                lp.width = screenWidth
                lp.height = screenHeight
                mBinding.ivPreview.layoutParams = lp
                mBinding.ivPreview.scaleType = ImageView.ScaleType.FIT_CENTER
                mBinding.ivPreview.setImageBitmap(bitmap)
                // After layout, it works out the on-screen fitted size with the same aspect test
                // as setCropView. Example: view 1080×1600, picture 2000×1000: 3,200,000 >
                // 1,080,000, so the result is 1080×540.
                mBinding.ivPreview.post {
                    var viewWidth = mBinding.ivPreview.width
                    var viewHeight = mBinding.ivPreview.height
                    val pictureWidth = mBinding.ivPreview.drawable.intrinsicWidth
                    val pictureHeight = mBinding.ivPreview.drawable.intrinsicHeight
                    var previewWidth: Int
                    var previewHeight: Int
                    if (viewHeight * pictureWidth <= viewWidth * pictureHeight) {
                        previewWidth = pictureWidth * viewHeight / pictureHeight
                        previewHeight = viewHeight
                    } else {
                        previewWidth = viewWidth
                        previewHeight = viewWidth * pictureHeight / pictureWidth
                    }
                    // mSourceBitmap becomes a copy scaled to the displayed size, not the decoded
                    // size. Every later crop and upload sees those dimensions.
                    CoroutineScope(Dispatchers.Main).launch {
                        mSourceBitmap = BitmapUtils.resizeBitmap(bitmap, previewWidth, previewHeight,
                            BitmapUtils.ResizeMode.NONE, 0, true)
                    }
                }
            }
        }
    }

    private fun showCropView() {
        mBinding.aiCropView.rootView.visibility = View.VISIBLE
        // A missing bitmap yields 0×0, which setCropView ignores.
        val path = mSourceBitmap?.width ?: 0
        val previewHeight = mSourceBitmap?.height ?: 0
        setCropView(path, previewHeight)
    }

    override val enterAnalyticsPosition: String get() {
        return "ai_sketch_upload_page"
    }

    override val rewardDialogSubscribeClickPosition: String get() {
        return "ai_sketch_upload_page_submit"
    }

    override val promptTextView: LinearGradientTextView get() {
        return mBinding.tvPrompt
    }

    override val promptIconView: ImageView get() {
        return mBinding.iconPrompt
    }

    override val promptLayout: ConstraintLayout get() {
        return mBinding.layoutPrompt
    }

    override fun initData() {
        handleIntent(getIntent())
    }

    /**
     * Returns the resized preview copy, or null before the first load has finished.
     */
    override val uploadBitmap: Bitmap? get() {
        return mSourceBitmap
    }

    /**
     * A null intent is ignored. Any other intent is handled again and triggers a fresh load.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        handleIntent(intent)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)

        // A missing extra becomes an empty string. The URI and launch position are only replaced
        // when a path is present, so an intent without one reloads the previous URI.
        extraPath = intent.getStringExtra(EXTRA_LOAD_URI) ?: ""

        if (!TextUtils.isEmpty(extraPath)) {
            mOrgImageUri = Uri.parse(extraPath)
            position = intent.getStringExtra("launch_from") ?: ""
            AnalyticsHub.reportAiFaceEnter(position)
        }
        loadImage()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // requestCode is not checked. The loop stops at the first denied permission for which the
        // system no longer shows a rationale, which it does after a permanent denial, and opens
        // the rationale dialog instead.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            val denyList = ArrayList<String>()
            permissions.forEachIndexed { index, perm ->
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    denyList.add(perm)
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                        showPermissionRationaleDialog()
                        return@onRequestPermissionsResult
                    }
                }
            }

            // Any other denial sets the flag, shows a toast naming the app and closes the screen.
            if (denyList.size > 0) {
                penddingAppSettingPermission = true
                ToastUtils.showShort(getString(R.string.permission_storage_denied_msg,
                    getString(com.tradplus.ads.core.R.string.app_name)))
                finish()
                return
            }

            // All permissions were granted, so the load is retried through the normal path.
            loadImage()
        } else if (permissions.isNotEmpty() || grantResults.isNotEmpty()) {
            penddingAppSettingPermission = true
            ToastUtils.showShort(getString(R.string.permission_storage_denied_msg,
                getString(com.tradplus.ads.core.R.string.app_name)))
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before being acted on, so each return to this screen retries at most
        // once. If permission is still missing, the request is repeated.
        if (penddingAppSettingPermission) {
            penddingAppSettingPermission = false
            if (isPermissionGranted) {
                loadImageAsync(mOrgImageUri)
                mViewModel?.setSampleIndex(-1)
            } else {
                Toast.makeText(this,
                    PermissionHelper.PermissionInfo.WRITE_EXTERNAL_STORAGE.deniedMsgId,
                    Toast.LENGTH_SHORT).show()
                requestPermission(REQUEST_PERMISSION_FROM_AI_CARTOON)
            }
        }
    }

    override fun initView() {
        initCropView()

        mBinding.backButton.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }

            finish()
        }

        mBinding.tvStartGraffiti.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }

            onStartGraffitiClick()
        }

        // The start button stays disabled while the crop overlay is open. Cancel or apply
        // re-enables it.
        mBinding.ivCrop.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }

            showCropView()
            mBinding.tvStartGraffiti.isEnabled = false
            AnalyticsHub.reportAiSketchAction("crop")
        }
        mViewModel?.sketchDraw = false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackInvoke() {
        // Back is handled only while the start button is enabled, so it is swallowed while the
        // crop overlay is open.
        if (mBinding.tvStartGraffiti.isEnabled) {
            super.onBackInvoke()
        }
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result for the permission request code retries loadImage.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PERMISSION_FROM_AI_CARTOON) {
                loadImage()
            }
        }
    }
}
