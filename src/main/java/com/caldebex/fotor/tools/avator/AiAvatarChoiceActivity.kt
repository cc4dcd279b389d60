/*
 * Lets the user pick between mChoicePictureMin and mChoicePictureMax photos in the image picker,
 * shows them in a horizontal strip, then checks each one with ML Kit face detection and packs the
 * accepted face crops into a zip. Selection state lives in the PictureSelection singleton, which
 * the picker fragment also reads. onItemSelected and removeAvatar keep the adapter list, the
 * fragment and the count label in step with it. The continue button runs startCheckFace2 on each
 * selected picture in turn on an IO coroutine, which fills fileList, originFileList,
 * checkFailFileList and bestPercentCount. choiceAvatarComplete then either reports the failures or
 * zips the crops and passes the zip on through toActivity. setupView must run initFaceOption
 * before any detection, because every detector reads the lateinit mFaceOptions.
 */
package com.caldebex.fotor.tools.avator

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ZipUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.db.room_db.RoomDBManager
import com.caldebex.fotor.db.room_db.entity.UploadAiAvatarEntity
import com.caldebex.fotor.tools.avator.viewmode.AvatorPayModel
import com.caldebex.fotorsdk.api.pojo.AiAvatarStyle
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.detector.DetectorPresets
import com.caldebex.fotorsdk.editor.feature.AvatarCropper
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.store.utils.NetworkErrorDialogs
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.ExifUtils
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiAvatarChoiceBinding
import com.google.mlkit.vision.face.FaceDetector
import com.tradplus.ads.AiAvatarUploadedEvent
import com.jaeger.library.StatusBarUtil
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.common.InputImage
import com.tradplus.ads.AnalyticsHub
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

import kotlin.coroutines.resume
import kotlin.math.ceil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.simple.eventbus.EventBus

/**
 * Registers itself with SubscriptionManager in setupView and unregisters in onDestroy.
 * onSubscribeStateChanged and onResume both refresh the subscribe guide, so it follows changes in
 * pro status.
 */
open class AiAvatarChoiceActivity : ImagePickerBaseActivity(),
    SubscriptionManager.UiProvider, SubscriptionManager.StateListener {
    /**
     * The tag comes from AIToolAvatorActivity's simple name, so log lines from this class appear
     * under that name.
     */
    internal val TAG = AIToolAvatorActivity::class.java.simpleName
    companion object {
        /**
         * Extra keys written by launch and read back in onCreate and setupView.
         */
        const val KEY_STYLE_LIST = "key_style_list"
        const val KEY_IS_OLD_LT_72: String="key_is_old"
        const val KEY_SCORE_RETRY: String="key_score_retry"
        const val KEY_GENDER="key_gender"

        /**
         * Companion fields live for the whole process, shared by every instance.
         * choiceAvatarComplete reads this one, and a null or empty value adds no entry to
         * avatarList.
         */
        var frontUrl: String? = ""

        /**
         * toActivity sets this to 2 just before it returns a result to the caller.
         */
        var sSelectIndex: Int = 0
        /**
         * When isFree is true the shared selection is cleared, so the picker starts empty. When it
         * is false the earlier selection is kept, and initRecyclerView shows it again.
         * KEY_SCORE_RETRY stores the inverse of isFree and selects the bottom slide animations and
         * the close icon. taskId travels as "TYPE", and an empty value means the zip goes back to
         * the caller as a result rather than to uploadAiAvatar.
         */
        fun launch(context: Activity,taskId:String="", styleList: ArrayList<AiAvatarStyle> = arrayListOf(),isOldLt72:Boolean=false,gender:String="",requestCode:Int=0,isFree: Boolean = true) {
            if (isFree) {
                PictureSelection.getInstance().clearAll()
            }
            val intent = Intent(context, AiAvatarChoiceActivity::class.java)
            intent.putExtra("TYPE",taskId)
            intent.putExtra(KEY_STYLE_LIST, styleList)
            intent.putExtra(KEY_IS_OLD_LT_72, isOldLt72)
            intent.putExtra(KEY_SCORE_RETRY, !isFree)
            intent.putExtra(KEY_GENDER,gender)
            intent.putExtra("extra_image_picker_type", 4)
            context.startActivityForResult(intent, requestCode)
        }
        /**
         * Path of the last zip built. The retry button of the upload error dialog uploads from it
         * again, so it holds whatever choiceAvatarComplete wrote most recently.
         */
        var sZipPath: String = ""
    }

    /**
     * Passed to togglePicture as the cap through getMaxCount, and shown as the denominator of the
     * count label.
     */
    protected var mChoicePictureMax = 15
    /**
     * The continue button refuses fewer selected pictures than this. choiceAvatarComplete treats
     * fewer accepted crops than this as a failed check.
     */
    protected var mChoicePictureMin = if (EnvironmentSwitch.isDebug()) 3 else 8
    /**
     * Minimum side length in pixels. onItemSelected rejects a picture whose width or height is
     * below it, the crop step requires crops above it, and scaled crops below it are rejected.
     */
    internal var mImageRotate = 512
    /**
     * Target size passed to scaleBitmapToAiAvatar for the final crops.
     */
    internal var mMaxImageRotate = 1024
    /**
     * Counts accepted pictures whose face covers 0.2 to 0.4 of the image. It is reset at the start
     * of each check pass and feeds the score in toActivity.
     */
    var bestPercentCount = 0
    var tmpSize = 0
    /**
     * Holds the "TYPE" extra. When it is non-empty, initUploadFailView observes uploads and
     * toActivity uploads instead of returning a result.
     */
    private var mTaskId: String?=null

    /**
     * Null until setupView inflates it, which is why every access goes through ?.
     */
    protected var mBinding: ActivityAiAvatarChoiceBinding? = null

    private var mAvatorPayModelViewModel: AvatorPayModel? = null

    /**
     * When true, initUploadFailView loads the existing UploadAiAvatarEntity from Room instead of
     * creating a new one.
     */
    private var isOldTask: Boolean=false
    /**
     * Set from KEY_SCORE_RETRY in onCreate. It selects the enter and exit animations and the back
     * icon.
     */
    private var isScoreRetry = false


    /**
     * Mirrors the selected pictures for the strip. Every change to PictureSelection here is
     * followed by a matching adapter change.
     */
    private val mAdapter = ChoiceAvatarAdapter()
    private var mProgressDialog: FotorProgressDialog? = null
    internal var gender: String = ""
    /**
     * Absolute paths of the saved JPEG crops. They are appended from IO coroutines during a check
     * pass and cleared when the next pass starts.
     */
    val fileList: MutableList<String> = mutableListOf()
    /**
     * Picture URIs as strings. checkFaceValid adds them for pictures with zero or several faces,
     * and startCheckFace2 adds them for accepted pictures, so this list can be longer than
     * fileList.
     */
    val originFileList: MutableList<String> = mutableListOf()
    /**
     * Pictures that failed detection or checkFaceValid. Pictures whose bitmap could not be loaded
     * are not added here.
     */
    val checkFailFileList: MutableList<Picture> = mutableListOf()
    /**
     * Assigned on an IO coroutine in initUploadFailView, so it may still be null just after
     * setupView returns.
     */
    internal var mUploadAiAvatarEntity: UploadAiAvatarEntity?=null

    var totalCount = PictureSelection.getInstance().selectedCount

    /**
     * The entry animation is chosen before super.onCreate. Score retries slide up from the bottom;
     * other launches slide in from the right with a fade. finish plays the matching exit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isScoreRetry=intent.getBooleanExtra(KEY_SCORE_RETRY, false)
        if (isScoreRetry) {
            overridePendingTransition(R.anim.slide_in_bottom, 0)
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.fotor_fade_out)
        }
        super.onCreate(savedInstanceState)

    }
    /**
     * Overrides the base hook with an empty body, so text passed here is not shown.
     */
    override fun showToast(text: String?) {
    }

    /**
     * Undoes the addUiProvider2 call from setupView and releases the guide created by
     * showSubscribeGuide.
     */
    override fun onDestroy() {
        SubscriptionManager.getInstance().removeUiProvider2(this)
        mSubscribeGuideView?.release()
        super.onDestroy()
    }


    /**
     * Checks run in a fixed order before anything is toggled. A null picture or one already marked
     * non-compliant is ignored. A width or height of zero or less gives the broken-file toast. A
     * side under mImageRotate or a path ending in ".gif" gives the unsupported toast. For example,
     * a 600x400 photo stops here because 400 is less than 512. Only a picture that passes all of
     * these reaches togglePicture.
     */
    override fun onItemSelected(
        fragment: ImagePickerBaseFragment?,
        pictures: MutableList<Picture>?,
        changedPicture: Picture?
    ) {
        if (changedPicture == null) return
        if (!TextUtils.isEmpty(PictureSelection.getInstance().getNotComplianceType(changedPicture))) return
        val width = changedPicture.width
        val height = changedPicture.height
        if (width <= 0 || height <= 0) {
            ToastUtils2.showShort(R.string.fotor_image_picker_breaking_file)
            return
        }
        val path: String = Utils.Uri2Path(this,changedPicture.imageUri)
        if (width < mImageRotate || height < mImageRotate || path.endsWith(".gif")) {
            ToastUtils2.showShort(R.string.long_pic_ratio_not_support)
            return
        }
        // togglePicture flips the picture's membership under the getMaxCount cap, and is given
        // showMaxTips and updateSubscribeGuide as its two callbacks.
        PictureSelection.getInstance().togglePicture(changedPicture, getMaxCount(), {
            showMaxTips()
        }, {
            updateSubscribeGuide()
        })
        mMainFragment.updateSelectedView()

        // Membership is read after the toggle, so it decides whether the strip gains or loses this
        // picture.
        val selected = PictureSelection.getInstance().isSelected(changedPicture)
        if (selected) {
            mAdapter.addData(changedPicture)
            // Scrolls to the newly appended last item after 500 ms rather than right away.
            mBinding?.rvAvatar?.postDelayed({
                mBinding?.rvAvatar?.scrollToPosition(mAdapter.data.size -1)
            }, 500)
        } else {
            // The item is removed by equality and the whole list is then redrawn, since the
            // position is not tracked.
            mAdapter.data.remove(changedPicture)
            mAdapter.notifyDataSetChanged()
        }
        val selectedCount = PictureSelection.getInstance().selectedCount
        setBottomViewStatus(selectedCount)
    }

    private fun getMaxCount(): Int {
        return mChoicePictureMax
    }


    open fun showMaxTips() {
        ToastUtils2.showResourceWithArgs(R.string.ai_avatars_photo_max, mChoicePictureMax)
    }

    /**
     * Created lazily by showSubscribeGuide and released in onDestroy.
     */
    private var mSubscribeGuideView: SubscribeGuideInEdit?=null
    /**
     * The guide view is built and inserted at child index 1 of the fragment's rootContainer only
     * once. Later calls only run showGuide again.
     */
    private fun showSubscribeGuide() {
        if (mSubscribeGuideView == null) {
            mSubscribeGuideView =
                SubscribeGuideInEdit(this, false, "GUIDE_ALBUM_STITCHING", "GUIDE_ALBUM_STITCHING")
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            mMainFragment.rootContainer.addView(mSubscribeGuideView?.guideView, 1, layoutParams)
        }
        mSubscribeGuideView?.showGuide(
            "stitching",
            "album",
            "album"
        )
    }

    /**
     * The view is not removed here; refreshGuide is left to change what it shows.
     */
    private fun hideSubscribeGuide() {
        mSubscribeGuideView?.refreshGuide()
    }

    /**
     * Sets up the label and the continue button. Below the minimum the button only shows a toast.
     * Otherwise it shows the loading dialog and starts an IO coroutine, which resets the four
     * accumulators and checks the pictures one after another. That works because startCheckFace2
     * suspends until each picture is recorded, so choiceAvatarComplete sees the finished lists.
     */
    open fun setBottomView() {
        setBottomViewStatus(PictureSelection.getInstance().selectedCount)
        mBinding?.choiceAvatar?.setOnClickListener {
            if (PictureSelection.getInstance().selectedCount < mChoicePictureMin) {
                ToastUtils2.showShort(R.string.ai_avatars_photo_least)
            } else {
                AnalyticsHub.reportAvatarsProduct("album_continue", "")
                showLoading(StringUtils.getString(R.string.ai_avatars_photo_check))
                CoroutineScope(Dispatchers.IO).launch {
                    fileList.clear()
                    originFileList.clear()
                    checkFailFileList.clear()
                    bestPercentCount = 0
                    // Iterates a snapshot, so removals from the selection during the pass do not
                    // disturb the loop.
                    for (picture in PictureSelection.getInstance().selectedPictures.toList()) {
                        startCheckFace2(picture)
                    }
                    // Called on the IO thread; choiceAvatarComplete posts its view work to
                    // rvAvatar.
                    choiceAvatarComplete(fileList, originFileList, checkFailFileList, bestPercentCount)
                }
            }
        }
    }

    /**
     * The message carries the number of failed pictures. Any exception from building or showing
     * the dialog is swallowed, and in that case no dialog appears.
     */
    private fun showPhotosCheckResultDialog(picturesList: List<Picture>) {
        try {
            val dialog: FotorAlertDialog = FotorAlertDialog.newInstance("", getString(R.string.ai_avatars_photo_check_result, picturesList.size.toString()), "", getString(R.string.aigc_detail_failed_confirm), false)
            dialog.show(this.supportFragmentManager, "showPhotosCheckResultDialog")
        } catch (e: Exception) {
        }
    }

    /**
     * Scratch rects reused by both resize methods. compressRect holds the bitmap bounds and
     * tempResizeRect the candidate crop.
     */
    private val compressRect = Rect()
    private val tempResizeRect = Rect()

    // Grows the face rect one pixel per side per step until the face/crop ratio fits.
    // Result code: 0 = cropped, 1 = no fitting crop, 2 = crop too small after scaling.
    private suspend fun checkResizeCanBestOrSuccess(compressBitmap: Bitmap, faceRect: Rect,checkBest: Boolean=true):Pair<Int,Bitmap?> =
        suspendCancellableCoroutine<Pair<Int, Bitmap?>> { cont ->
            compressRect.set(0,0,compressBitmap.width,compressBitmap.height)
            // Each step grows the rect by one pixel on every side that can still move. Left and
            // top stop at 0; right and bottom stop at the bitmap's right and bottom edges.
            var faceLeft = faceRect.left
            var faceRight = faceRect.right
            var faceTop = faceRect.top
            var faceBottom = faceRect.bottom
            var canCrop = false
            // The face area stays fixed while the candidate grows, so the ratio falls step by
            // step. For example, a 200x200 face in a 300x300 candidate gives 40000/90000 ≈ 0.44,
            // and at 317x317 it gives about 0.398, inside the best band.
            val faceSize = faceRect.width() * faceRect.height()
            var resultBitmap: Bitmap? = null
            var tmpPercentage: Double
            var resultBitmap2 = compressBitmap
            while (true) {
                var canResize = false
                if (faceRight > 0 && faceRight < compressRect.right) {
                    faceRight++
                    canResize = true
                }
                if (faceBottom > 0 && faceBottom < compressRect.bottom) {
                    faceBottom++
                    canResize = true
                }
                if (faceTop > 0) {
                    faceTop--
                    canResize = true
                }
                if (faceLeft > 0) {
                    faceLeft--
                    canResize = true
                }
                // Once no side can move, the loop ends. A recorded crop is scaled toward
                // mMaxImageRotate and gives code 2 if either side drops below mImageRotate. With
                // no crop the result is code 1.
                if (!canResize) {
                    if (canCrop) {
                        resultBitmap = Utils.scaleBitmapToAiAvatar(
                            resultBitmap,
                            mMaxImageRotate
                        )
                        LogUtils.d("最后一步尝试压缩到1024 之后再看大小 w=${resultBitmap2.width} h=${resultBitmap2.height} resultBitmap w=${resultBitmap.width} h=${resultBitmap.height}")
                        if (resultBitmap.width < mImageRotate
                            || resultBitmap.height < mImageRotate){
                            cont.resume(2 to null)
                            return@suspendCancellableCoroutine
                        }

                    }
                    if (canCrop) {
                        cont.resume(0 to resultBitmap)
                    } else {
                        cont.resume(1 to null)
                    }
                    return@suspendCancellableCoroutine
                }

                tempResizeRect[faceLeft, faceTop, faceRight] = faceBottom
                tmpPercentage = faceSize.toDouble() / (tempResizeRect.width() * tempResizeRect.height())

                // checkBest selects the accepted ratio band: 0.2 to 0.4, or 0.1 to 0.2 otherwise.
                val minPressTmp = if (checkBest) 0.2f else 0.1f
                val maxPressTmp = if (checkBest) 0.4f else 0.2f

                LogUtils.d("checkResizeCanBestOrSuccess() called with: compressBitmap = $compressBitmap, faceRect = $faceRect, checkBest = $checkBest, tmpPercentage = $tmpPercentage","tempResizeRect=$tempResizeRect faceLeft=$faceLeft faceTop=$faceTop faceRight=$faceRight faceBottom=$faceBottom")
                // Every in-band step crops again and overwrites the result when both sides exceed
                // mImageRotate. The crop kept is therefore the largest in-band candidate that is
                // large enough.
                if (minPressTmp <= tmpPercentage && tmpPercentage <= maxPressTmp) {
                    val scale:Float=resultBitmap2.width/compressBitmap.width.toFloat()

                    val src = RectF(tempResizeRect.left * scale,tempResizeRect.top * scale,tempResizeRect.right * scale,tempResizeRect.bottom * scale)
                    val scrRect=Rect()
                    src.roundOut(scrRect)

                    resultBitmap2 = BitmapUtils.cropBitmap(compressBitmap, tempResizeRect)
                    if (resultBitmap2.width > mImageRotate && resultBitmap2.height > mImageRotate){
                        resultBitmap = resultBitmap2
                        canCrop = true
                    }else{
                        LogUtils.d("checkResizeCanBestOrSuccess()  触发了size 边界：called with: compressBitmap = $compressBitmap, faceRect = $faceRect,  checkBest = $checkBest,scrRect=$scrRect ")
                    }
                    Log.d("ai avatar", "ai avatar图标识别抠图处理：$tmpPercentage ${resultBitmap2.width} ${resultBitmap2.height} " +
                        "tmpPercentage=$tmpPercentage")
                }
            }
        }

    // Halves the gap between the face rect and the outer bounds each step to find a crop
    // whose face ratio fits. Result codes as in checkResizeCanBestOrSuccess.
    private suspend fun checkResizeCanBestOrSuccess2(compressBitmap: Bitmap, faceRect: Rect,checkBest: Boolean=true):Pair<Int,Bitmap?> =
        suspendCancellableCoroutine<Pair<Int, Bitmap?>> { cont ->
            compressRect.set(0,0,compressBitmap.width,compressBitmap.height)
            var faceLeft = faceRect.left
            var faceRight = faceRect.right
            var faceTop = faceRect.top
            var faceBottom = faceRect.bottom
            var canCrop = false
            val faceSize = faceRect.width() * faceRect.height()
            var resultBitmap: Bitmap? = null
            val minPressTmp = if (checkBest) 0.2f else 0.1f
            val maxPressTmp = if (checkBest) 0.4f else 0.2f

            // Outer bounds start as the whole bitmap and move inward whenever a candidate is too
            // large. The face rect moves outward whenever a candidate is too small, so each step
            // is a binary search between the two.
            var tmpFaceLeft=0
            var tmpFaceTop=0
            var tmpFaceRight=compressRect.right
            var tmpFaceBottom=compressRect.bottom

            var tmpPercentage: Double

            while (true){
                var resizeFaceRight=faceRight
                var resizeFaceBottom=faceBottom
                var resizeFaceLeft=faceLeft
                var resizeFaceTop=faceTop

                // Each side of the candidate moves halfway from the face edge toward the outer
                // bound. For example, faceRight 400 and tmpFaceRight 1000 give 700.
                if (faceRight<tmpFaceRight){
                    resizeFaceRight = (tmpFaceRight-faceRight)/2 +faceRight
                }

                if (faceBottom<tmpFaceBottom){
                    resizeFaceBottom= faceBottom+(tmpFaceBottom-faceBottom)/2
                }

                if (faceTop >tmpFaceTop){
                    resizeFaceTop=faceTop-(faceTop-tmpFaceTop)/2
                }

                if (faceLeft>tmpFaceLeft){
                    resizeFaceLeft=faceLeft-(faceLeft-tmpFaceLeft)/2
                }

                // Integer halving stops moving a side once its gap is under 2 pixels. When no side
                // moves, the search ends with no crop, which gives code 1.
                if (resizeFaceLeft==faceLeft&&
                    resizeFaceRight==faceRight&&
                    resizeFaceTop==faceTop&&
                    resizeFaceBottom==faceBottom){
                    break
                }
                tempResizeRect[resizeFaceLeft, resizeFaceTop, resizeFaceRight] = resizeFaceBottom
                Log.e(TAG,"checkResizeCanBestOrSuccess2: "+tempResizeRect.toString())
                tmpPercentage =
                    faceSize.toDouble() / (tempResizeRect.width() * tempResizeRect.height())
                // A ratio below the band means the candidate is too large. It becomes the new
                // outer bound and the face rect stays put, so the next candidate lies halfway
                // closer.
                if (tmpPercentage < minPressTmp){
                    tmpFaceLeft=resizeFaceLeft
                    tmpFaceTop=resizeFaceTop
                    tmpFaceRight=resizeFaceRight
                    tmpFaceBottom=resizeFaceBottom
                    continue
                }

                // A ratio inside the band with both sides over mImageRotate crops and stops.
                // Anything else, meaning a ratio above the band or a candidate too narrow, grows
                // the face rect to the candidate.
                if (tmpPercentage <= maxPressTmp
                    &&tempResizeRect.width() >mImageRotate
                    &&tempResizeRect.height() >mImageRotate){
                    val scale:Float=compressBitmap.width/compressBitmap.width.toFloat()

                    val src = RectF(tempResizeRect.left * scale,tempResizeRect.top * scale,tempResizeRect.right * scale,tempResizeRect.bottom * scale)
                    val scrRect=Rect()
                    src.roundOut(scrRect)

                    resultBitmap = BitmapUtils.cropBitmap(compressBitmap, tempResizeRect)
                    canCrop = true
                    break
                }else{
                    faceLeft=resizeFaceLeft
                    faceTop=resizeFaceTop
                    faceRight=resizeFaceRight
                    faceBottom=resizeFaceBottom
                }
            }

            // The final scaling and its size check give the same codes as the first resize method.
            if (canCrop){
                resultBitmap = Utils.scaleBitmapToAiAvatar(
                    resultBitmap,
                    mMaxImageRotate
                )
                LogUtils.d("最后一步尝试压缩到1024 resultBitmap w=${resultBitmap.width} h=${resultBitmap.height}")
                if (resultBitmap.width < mImageRotate
                    || resultBitmap.height < mImageRotate){
                    cont.resume(2 to null)
                    return@suspendCancellableCoroutine
                }

            }
            if (canCrop) {
                cont.resume(0 to resultBitmap)
            } else {
                cont.resume(1 to null)
            }
        }

    /**
     * Builds the "<label>(n/max)" text. Only the characters between the first "(" and the last "/"
     * are coloured white, so in "(8/15)" just the 8 is highlighted.
     */
    private fun setBottomViewStatus(selectedCount: Int) {
        val countText =
            StringUtils.getString(R.string.ai_avatars_photo_select) + "(" + selectedCount + "/" + mChoicePictureMax + ")"
        val builder = SpannableString(countText)
        val sColor = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
        val bStart = countText.indexOf("(") + 1
        val bEnd = countText.lastIndexOf("/")
        builder.setSpan(sColor, bStart, bEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding?.avatorChoiceAvatarTips?.text = builder
    }

    private fun initBlurView() {}
    /**
     * Order matters here. The binding is inflated and set as content before any helper touches
     * mBinding. The intent extras are read before initUploadFailView uses mTaskId, isOldTask and
     * gender. initFaceOption fills mFaceOptions before detection can run.
     */
    override fun setupView() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.close_101011), 0)
        mBinding = ActivityAiAvatarChoiceBinding.inflate(layoutInflater)
        setContentView(mBinding?.root)
        mAvatorPayModelViewModel = ViewModelProviders.of(this).get(
            AvatorPayModel::class.java)

        mTaskId=intent.getStringExtra("TYPE")
        isOldTask=intent.getBooleanExtra(KEY_IS_OLD_LT_72, false)
        intent.getStringExtra(KEY_GENDER)?.let {
            gender=it
        }

        window.navigationBarColor = ColorUtils.getColor(R.color.status_bar_color)
        initBlurView()
        initRecyclerView()
        setBottomView()
        initFaceOption()
        SubscriptionManager.getInstance().addUiProvider2(this)
        AnalyticsHub.reportAvatarsShow("album")
        initUploadFailView()
    }

    /**
     * Does nothing without a task id. Otherwise it observes upload results and prepares the upload
     * entity.
     */
    private fun initUploadFailView() {

        if (TextUtils.isEmpty(mTaskId)){
            return
        }

        mAvatorPayModelViewModel?.let { avatorPayModelViewModel ->
            avatorPayModelViewModel.uploadFileNetLiveData?.observe(this, Observer {
                // The loading dialog is dismissed for every result, whether or not the upload
                // worked.
                dismissLoading()
                // A null value is treated as a failed upload. Any earlier retry dialog is
                // dismissed before a new one is shown, and its positive button uploads sZipPath
                // again.
                if (it == null) {
                    AnalyticsHub.reportAvatarsProduct("retry","")
                    mUploadDialog?.dismiss()
                    mUploadDialog = NetworkErrorDialogs.showUploadErrorDialog(object : FotorActionDialog.ActionDialogListener {
                        override fun onPovButtonClick(dialog: FotorActionDialog) {
                            uploadAiAvatar(sZipPath)
                        }

                        override fun onNevButtonClick(dialog: FotorActionDialog) {
                        }
                    })
                } else {
                    // A non-null result is broadcast on EventBus as a successful
                    // AiAvatarUploadedEvent that carries the value.
                    EventBus.getDefault().post(AiAvatarUploadedEvent(true,it))
                }
            })
        }


        // Runs off the main thread because the old-task branch reads Room. A new task gets a fresh
        // entity stamped with the current time and gender. The non-null assertions rely on the
        // empty check at the top of this method.
        CoroutineScope(Dispatchers.IO).launch {
            if (!isOldTask) {
                mUploadAiAvatarEntity = UploadAiAvatarEntity(
                    mTaskId!!,
                    System.currentTimeMillis(),
                    gender,
                    ""
                )
            } else {
                mUploadAiAvatarEntity = RoomDBManager.getInstance().getUploadAiAvatarEntity(mTaskId!!)
                withContext(Dispatchers.Main) {
                }
            }
        }
    }

    /**
     * Sends the upload click event. button_positions is included only when types is non-empty, and
     * is_success is always set.
     */
    private fun uploaddAvatarEvent(isSuccess:Boolean, types:List<String>? = null) {
        val params = HashMap<String, Any>()
        if (!types.isNullOrEmpty()) params["button_positions"] = types
        params["is_success"] = isSuccess
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Avatars_project_upload", params)
    }

    /**
     * Resumes with the downscaled bitmap whenever detection succeeds, whatever faces were found,
     * and with null when detection fails. A null uri returns null before anything is decoded.
     */
    private suspend fun checkFaceShouludRotationByUri(uri: Uri?): Bitmap? {
        if (uri == null) return null
        return suspendCancellableCoroutine<Bitmap?> { cont ->
            val exifOrientation = ExifUtils.getExifOrientation(uri)
            val compressBitmap: Bitmap = Utils.scaleBitmapToAiAvatar(Utils.getBitmapFromUri(uri))
            val image = InputImage.fromBitmap(compressBitmap, 0)
            val detector: FaceDetector = FaceDetection.getClient(mFaceOptions)
            detector.process(image)
                .addOnSuccessListener {
                    cont.resume(compressBitmap)
                }.addOnFailureListener {
                    LogUtils.d(TAG, "checkFaceShouludRotationByUri() called")
                    cont.resume(null)
                }
        }
    }

    /**
     * Suspends the caller until this picture is recorded, which keeps the pass sequential. An
     * unloadable bitmap gives a toast and records nothing, so that picture is neither accepted nor
     * listed as failed. The detector is closed in the complete listener after success or failure.
     */
    internal suspend fun startCheckFace2(picture: Picture) {
        // bestPercentCount is set to 0 once per pass in setBottomView, and checkFaceValid may
        // increment it for each picture.
        suspendCancellableCoroutine<Unit> { cont ->
            val bitmap = com.caldebex.fotor.aigc.utils.BitmapUtils.loadRotateBitmap(this, picture.imageUri, 3000)
            if (bitmap == null) {
                ToastUtils2.showShort(R.string.image_access_failed_tips_android_14)
                cont.resume(Unit)
            } else {
                // Detection runs on the downscaled bitmap, so the face bounding box is in resizeBm
                // coordinates, and checkFaceValid crops from that same bitmap.
                val resizeBm: Bitmap = Utils.scaleBitmapToAiAvatar(bitmap)
                val image = InputImage.fromBitmap(resizeBm, 0)
                val detector: FaceDetector = FaceDetection.getClient(mFaceOptions)
                detector.process(image)
                    .addOnSuccessListener { faceList ->
                        CoroutineScope(Dispatchers.IO).launch {
                            val checkResult = checkFaceValid(resizeBm, picture, faceList)
                            val resultBitmap = checkResult.second
                            if (checkResult.first && resultBitmap != null) {
                                // A failed save is stored as "", so fileList still
                                // gains one entry per accepted picture.
                                fileList.add(File(Utils.generateAIAvatarTmpPath()).let { f -> if (com.blankj.utilcode.util.ImageUtils.save(resultBitmap, f, Bitmap.CompressFormat.JPEG, 100)) f.absolutePath else "" })
                                originFileList.add(picture.imageUri.toString())
                            } else {
                                checkFailFileList.add(picture)
                            }
                            cont.resume(Unit)
                        }
                    }.addOnFailureListener {
                        // A detector failure counts as a failed check, just like an invalid face.
                        checkFailFileList.add(picture)
                        cont.resume(Unit)
                    }.addOnCompleteListener {
                        detector.close()
                    }
            }
        }
    }

    // notComplianceType: "3" no face, "4" more than one face, "2"/"1" face ratio out of range, "5" no crop result
    internal fun checkFaceValid(resizeBm: Bitmap, picture: Picture, faceList: List<Face>): Pair<Boolean, Bitmap?> {
        // Rejections for no face or several faces also record the URI in originFileList.
        // Rejections based on the face ratio do not.
        if (faceList.isEmpty()) {
            picture.notComplianceType = "3"
            originFileList.add(picture.imageUri.toString())
            return false to null
        }
        if (faceList.size > 1) {
            picture.notComplianceType = "4"
            originFileList.add(picture.imageUri.toString())
            return false to null
        }
        var resultBitmap = resizeBm
        val imgArea = resizeBm.width * resizeBm.height
        val faceRect: Rect = faceList[0].boundingBox
        // The ratio compares the face box with the whole image. For example, a 300x300 face in a
        // 1000x1000 image gives 0.09, which goes to cropping. An 800x700 face gives 0.56, which is
        // rejected as "2". A ratio from 0.2 up to 0.5 is kept uncropped, but only up to 0.4 does
        // it count as best.
        var ratio = (faceRect.width() * faceRect.height()).toDouble() / imgArea
        if (ratio > 0.5) {
            picture.notComplianceType = "2"
            return false to null
        }
        if (ratio < 0.2f) {
            // A first value other than 0 is a failure: 1 maps to "1" and any other code maps to
            // "2". The third value replaces the ratio, so the best-size test below uses the crop's
            // ratio.
            val cropRectInfo = AvatarCropper.INSTANCE.cropAvatar(resizeBm, faceRect, 0.2f, 0.1f, 0.4f, mImageRotate)
            if (cropRectInfo.first != 0) {
                if (cropRectInfo.first == 1) {
                    picture.notComplianceType = "1"
                } else {
                    picture.notComplianceType = "2"
                }
                return false to null
            }
            val cropBitmap = cropRectInfo.second
            if (cropBitmap == null) {
                picture.notComplianceType = "5"
                return false to null
            }
            ratio = cropRectInfo.third
            resultBitmap = cropBitmap
        }
        // The range is inclusive, so ratios of exactly 0.2 and exactly 0.4 both count toward
        // bestPercentCount.
        val isBestSize = ratio in 0.2..0.4
        if (isBestSize) bestPercentCount ++
        return true to Utils.scaleBitmapToAiAvatar(resultBitmap, mMaxImageRotate)
    }

    /**
     * 13 or more entries give 70, 10 to 12 give 65, and fewer give 60. toActivity calls it with
     * the origin URI list.
     */
    private fun getBaseScore(faceList: List<String>): Int {
        val baseScore = when {
            faceList.count() >= 13 -> {
                70
            }
            faceList.count() >= 10 -> {
                65
            }
            else -> {
                60
            }
        }
        return baseScore
    }

    /**
     * Also closes any subscribe loading shown through showSubscribeLoading.
     */
    override fun dismissLoading() {
        mProgressDialog?.dismiss()
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()
    }

    /**
     * Only the newest dialog is kept in mProgressDialog, so dismissLoading reaches only that one.
     */
    private fun showLoading(message: String) {
        mProgressDialog = FotorProgressDialog.show(this, "", message)
    }

    /**
     * A one-row horizontal staggered grid. The close icon removes its picture through
     * removeAvatar. When the activity opens with a selection already present, the strip is seeded
     * from a copy of the shared LinkedList, so later adapter edits do not change that list.
     */
    private fun initRecyclerView() {
        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        mBinding?.rvAvatar?.adapter = mAdapter
        mBinding?.rvAvatar?.layoutManager = layoutManager
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val picture = mAdapter.data[position]
            if (view.id == R.id.iv_close) {
                removeAvatar(picture)
            }
        }
        val collectedSet = PictureSelection.getInstance().selectedPictures
        if (collectedSet != null && !collectedSet.isEmpty()) {
            val pictures: LinkedList<Picture> = PictureSelection.getInstance().selectedPictures
            mAdapter.setNewData(pictures.toMutableList())
            setBottomViewStatus(PictureSelection.getInstance().selectedCount)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val picture = mAdapter.data[position]
        }
    }

    /**
     * Runs the same sequence as deselecting in onItemSelected: the singleton, then the fragment,
     * then the adapter, then the label.
     */
    private fun removeAvatar(picture: Picture?) {
        if (picture == null) return
        PictureSelection.getInstance().removeById(picture.imageId)
        mMainFragment.updateSelectedView()
        mAdapter.data.remove(picture)
        mAdapter.notifyDataSetChanged()
        setBottomViewStatus(PictureSelection.getInstance().selectedCount)
    }

    /**
     * Each item loads its URI with Glide and shows a close icon that reports clicks back to
     * initRecyclerView's child listener.
     */
    private inner class ChoiceAvatarAdapter :
        BaseQuickAdapter<Picture, BaseViewHolder>(R.layout.item_choice_avator) {
        override fun convert(
            helper: BaseViewHolder,
            item: Picture?
        ) {
            if (item == null) return
            val imageView = helper.getView<View>(R.id.ivAvator) as ImageView
            helper.setVisible(R.id.iv_close, true)
            Glide.with(mContext).load(item.imageUri).into(imageView)
            helper.addOnClickListener(R.id.iv_close)
        }
    }

    /**
     * Must run before startCheckFace2 or checkFaceShouludRotationByUri, which read mFaceOptions.
     */
    private fun initFaceOption() {
        mFaceOptions = DetectorPresets.createDetector().faceModel
    }


    /**
     * lateinit: reading it before initFaceOption throws.
     */
    internal lateinit var mFaceOptions: FaceDetectorOptions

    private fun fecognitionFace(bitmap: Bitmap) {
        val image = InputImage.fromBitmap(bitmap, 0)
        val detector: FaceDetector = FaceDetection.getClient(mFaceOptions)
        detector.process(image)
            .addOnSuccessListener {
            }.addOnFailureListener { e: Exception -> e.printStackTrace() }
    }

    /**
     * Returns 0 while the binding is null.
     */
    override fun getMainFragmentContainerId(): Int {
        return mBinding?.ffPictureContent?.id ?: 0
    }

    /**
     * The guide is refreshed on every resume because the subscription state may have changed while
     * the activity was away. Score retries swap in the close icon.
     */
    override fun onResume() {
        super.onResume()
        updateSubscribeGuide()
        if (isScoreRetry) {
            setBackBtnIcon(R.drawable.close_icon_feed_testb)
        }
    }

    override fun onSubscribeStateChanged() {
        updateSubscribeGuide()
    }

    /**
     * The guide is shown only to non-pro users when showGuidePro() returns true. In every other
     * case refreshGuide is called instead.
     */
    private fun updateSubscribeGuide() {
        val checkGuideMode = !SubscriptionManager.getInstance().isProUser && showGuidePro()
        if (checkGuideMode) {
            showSubscribeGuide()
        } else {
            hideSubscribeGuide()
        }
    }

    override fun showSubscribeLoading(type: Int, load: Boolean) {
        SubscribeDialogUtils.instance.showSubscribeLoadingByType2(this, type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs on the IO thread after a check pass. With fewer accepted crops than mChoicePictureMin,
     * for example 7 out of 10 selected when the minimum is 8, it moves to the main thread to mark
     * and remove the failed pictures, dismiss loading, show the failure dialog and log a failed
     * upload event with the non-compliance types.
     */
    internal fun choiceAvatarComplete(
        selectPathList: List<String>,
        originPaths: List<String>,
        checkFailFileList: List<Picture>,
        bestCount: Int
    ) {
        if (selectPathList.isNullOrEmpty()||selectPathList.size < mChoicePictureMin) {
            mBinding?.rvAvatar?.post {
                for (picture in checkFailFileList) {
                    PictureSelection.getInstance().updateNotCompliance(picture)
                    removeAvatar(picture)
                }
                dismissLoading()
                showPhotosCheckResultDialog(checkFailFileList)
                uploaddAvatarEvent(false,PictureSelection.getInstance().getNotComplianceTypes())
            }
        } else {
            // Success path. Failed pictures are removed on the main thread while the zip is built
            // on this thread. The zip file is recreated empty before zipFiles writes into it.
            try {
                // Failing pictures are dropped from the selection on the main thread. Only the
                // cropped files in selectPathList go into the archive.
                mBinding?.rvAvatar?.post {
                    for (picture in checkFailFileList) {
                        PictureSelection.getInstance().updateNotCompliance(picture)
                        removeAvatar(picture)
                    }
                }
                val zipFilePath = Utils.generateAIAvatarTmpZip()
                FileUtils.createFileByDeleteOldFile(zipFilePath)
                val avatarList: MutableList<String> = ArrayList()
                if (!frontUrl.isNullOrEmpty()) {
                    avatarList.add(frontUrl!!)
                }
                avatarList.addAll(selectPathList)
                ZipUtils.zipFiles(selectPathList, zipFilePath)
                // Stored so that the retry dialog in initUploadFailView can upload the same
                // archive again.
                sZipPath = zipFilePath!!
                toActivity(zipFilePath,originPaths,bestCount)

                uploaddAvatarEvent(true)
                Log.e(TAG, "AI Avatar 获取压缩文件大小" + FileUtils.getSize(zipFilePath))
            } catch (e: Exception) {
                e.printStackTrace()
                mBinding?.rvAvatar?.post {
                    dismissLoading()
                }
                CrashReport.postCatchedException(e)
            }
        }
    }

    internal fun uploadAiAvatar(zipFilePath:String){
    }

    /**
     * The exit animation mirrors the entry animation chosen in onCreate.
     */
    override fun finish() {
        super.finish()
        if (isScoreRetry) {
            overridePendingTransition(0, R.anim.slide_out_bottom)
        } else {
            overridePendingTransition(0, R.anim.slide_out_right)
        }
    }

    /**
     * With a task id the zip is uploaded. Otherwise the zip path, the origin URI list and a score
     * go back to the caller as the activity result. Score = ceil(bestCount × 25 / list size) +
     * getBaseScore. For example, 6 best out of 12 gives 12.5, ceil gives 13, and 13 + 65 = 78. The
     * list may include URIs rejected for zero or several faces, which enlarges the divisor.
     */
    private fun toActivity(zipFilePath:String, selectPathList: List<String>,bestCount: Int){
        if(!TextUtils.isEmpty(mTaskId)){
            uploadAiAvatar(zipFilePath)
        }else{
            sSelectIndex=2
            intent.putExtra("path", zipFilePath)
            intent.putStringArrayListExtra("Constants.IntentKey.PATH_LIST", ArrayList(selectPathList))
            if (EnvironmentSwitch.isDebug()) {
                ToastUtils2.showShortText("bestCount=$bestCount");
            }

            val percent = bestCount * 25.0f / selectPathList.size
            val score: Float = ceil(percent.toDouble()).toFloat()
            intent.putExtra("Constants.IntentKey.SCORE", score.toInt() + getBaseScore(selectPathList))
            setResult(Activity.RESULT_OK, intent)
            finish()
            // Loading is dismissed on the main thread after the result is set and finish has been
            // called.
            mBinding?.rvAvatar?.post {
                dismissLoading()
            }
        }
    }

    /**
     * Holds the current upload error dialog, so a new failure dismisses it before showing another.
     */
    private var mUploadDialog: FotorActionDialog? = null
}
