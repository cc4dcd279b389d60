/*
 * Lets the user pick a photo, checks it against the rules for the feature named by the
 * "extra_from_position" extra, and either returns it to the caller or opens AvatarArtActivity.
 * Face-based features decode the image on Dispatchers.Default, run ML Kit face detection on a
 * downscaled copy, and compare the face box area with that copy's area. They then crop or scale
 * the image, write JPEGs to cache, and return the file paths in a result Intent. A failing picture
 * gets a notComplianceType code and goes through rejectPicture. onCreate must run before any
 * selection, because it reads the intent extras and sets up mFaceOptions.
 */
package com.caldebex.fotor.avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.caldebex.fotor.App
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.detector.DetectorPresets
import com.caldebex.fotorsdk.editor.album.ArtImagePickerActivity
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FotorResUtils
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.photoeffectstudio.R
import com.mbridge.msdk.splash.f.PWY.iGxWq
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.common.InputImage
import java.io.File
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvatarImagePickerActivity : ArtImagePickerActivity() {
    /**
     * Holds the dialog opened by showLoading so that dismissLoading can close it later; it stays
     * null until the first check starts.
     */
    private var loadingDialog: FotorProgressDialog? = null
    /**
     * Replaced in onCreate by the "extra_from_position" extra, which may be null; the == checks
     * below treat null as matching no feature.
     */
    private var fromPosition: String? = ""
    /**
     * Set by initFaceOption from onCreate; a selection handled before that would throw, because
     * the property is lateinit.
     */
    private lateinit var mFaceOptions: FaceDetectorOptions
    /**
     * Shared size target: a threshold and scale target in findBestFaceCrop and
     * handleAiFaceSwapSelect, and a max side in processFaces. It starts at 256, and processFaces
     * or a web-view face swap sets it to 768; being a field, that value carries over to later
     * picks in the same activity.
     */
    var mImageRotate = 256

    /**
     * Read only from the intent in onCreate; launchForResult writes that extra only when it is
     * true.
     */
    var isFromWebView = false  //源自webview
        private set
    /**
     * minRatio and maxRatio are read only by handleAiFaceSwapSelect, and only while isFromWebView
     * is true.
     */
    var minRatio = 0f //如果 isFromWebView 为true 则以此为准，否则 minRatio 0.05
        private set
    var maxRatio = 1f //如果 isFromWebView 为true 则以此为准，否则 maxRatio 0.6
        private set

    private fun isPositionStyle(): Boolean {
        return "position_style" == fromPosition
    }

    private fun isFromFaceSwapTemplate(): Boolean {
        return fromPosition == "from_face_swap_template"
    }

    /**
     * Routes a picked picture by fromPosition, and the first matching branch wins. The
     * asynchronous routes (template, face swap, baby/face dance) return true right away and finish
     * or reject later from a coroutine. A picture already marked non-compliant returns true with
     * no action, so tapping a rejected photo again does nothing. Example: "ai_avatar" with a
     * 600x400 picture fails the 512 check and returns false.
     */
    override fun handleSinglePictureSelected(pic: Picture, needCheck: Boolean): Boolean {
        if (!isPictureValid(pic, needCheck)) return false
        // 选中发现是不合规图片，不做任何操作
        if (!pic.notComplianceType.isNullOrEmpty()) return true
        // Used with !! on the non-custom path, so a null imageUri throws there.
        val uri = pic.imageUri
        //换脸模版
        if (isFromFaceSwapTemplate()) {
            return handleAiFaceSwapTemplateSelect(pic)
        }
        //ai换脸
        if (fromPosition == "face_swap") {
            return handleAiFaceSwapSelect(pic)
        }

        val isBabyGenerator =
            (fromPosition == "ai_baby_generator")
        val isFaceDance = (fromPosition == "AIFaceDance")
        //ai 宝宝生成
        if (isBabyGenerator || isFaceDance) {
            return handleAiBabySelect(pic)
        }

        if (fromPosition == "ai_avatar") {
            //超分图片大小 仅限制ai头像
            if (pic.width < 512 || pic.height < 512) {
                val string = getString(
                    FotorResUtils.getStringId(this, "dialog_super_resolution_too_small_title")
                )
                ToastUtils2.showFormattedLong(string)
                return false
            }
        }
        if (isPositionStyle()) {
            handlePositionStyleSelect(pic)
            return true
        }

        // isCustom is true only when the activity was started through launchForResult.
        // launchForClassId starts leave by AvatarArtActivity with the class id, and custom starts
        // return the uri.
        if (!isCustom) {
            AvatarArtActivity.start(this, uri!!, intent.getStringExtra("extra_class_id"))
            finish()
            return true
        } else {
            finishWithResult(uri)
            return true
        }
    }


    /**
     * Refuses only when both sides are under 512 (&&), so a 1000x300 photo goes on to face
     * detection. Detection runs on a copy scaled with a 1024 argument. On success a new coroutine
     * decodes the original again and hands both bitmaps to processFaces, which ends the activity
     * or rejects the picture. The method returns true before any of that finishes.
     */
    private fun handleAiBabySelect(pic: Picture): Boolean {
        /**宽高都小于512时不支持**/
        if (pic.width < 512 && pic.height < 512) {
            val string = getString(FotorResUtils.getStringId(this, "long_pic_ratio_not_support"))
            ToastUtils2.showFormattedLong(string)
            return false
        }
        val string = StringUtils.getString(R.string.ai_avatars_photo_check)
        showLoading(string)
        lifecycleScope.launch(Dispatchers.Default) {
            val detector = FaceDetection.getClient(mFaceOptions)
            val sourceBitmap = BitmapDecodeUtils.decode(baseContext, pic.imageUri)
            val compressedBitmap = Utils.scaleBitmapToAiAvatar(sourceBitmap, 1024)
            // The face ratio is measured against this scaled copy, not the original. The Double
            // type makes the later division in processFaces floating point.
            val faceArea = compressedBitmap.width * compressedBitmap.height.toDouble()
            // Rotation 0 treats the bitmap as already upright. The complete listener closes the
            // detector on success and on failure alike.
            detector.process(InputImage.fromBitmap(compressedBitmap, 0))
                .addOnCompleteListener { detector.close() }
                .addOnSuccessListener { faces ->
                    lifecycleScope.launch(Dispatchers.Default) {
                        val decodedBitmap = BitmapDecodeUtils.decode(baseContext, pic.imageUri)
                        // The !! throws if the second decode yields null.
                        processFaces(pic, decodedBitmap!!, faces, faceArea, compressedBitmap)
                    }
                }
                .addOnFailureListener {
                    dismissLoading()
                    rejectPicture(pic)
                }
        }
        return true
    }

    /**
     * Runs on a background dispatcher; every outcome reaches the UI thread through runOnUiThread.
     * Example: a 1024x768 copy (786432 px) with a 400x400 face gives 160000 / 786432 ≈ 0.20, which
     * is in range. A 200x200 face gives ≈ 0.05, which takes the crop branch.
     */
    private fun processFaces(
        pic: Picture,
        sourceBitmap: Bitmap,
        faces: List<Face>,
        faceArea: Double,
        compressedBitmap: Bitmap
    ) {
        var thumbFaceBitmap = sourceBitmap
        var faceSwapBitmap = sourceBitmap
        // Only a single face continues. Face ratio 0.15 to 0.45 uses the whole source scaled to
        // 768 as the face-swap image. Below 0.15, the image is cropped to a 0.3 face ratio first.
        // Above 0.45, it is rejected with "2". A result failing the coerceAtMost >= 512 check is rejected
        // with "5".
        var faceCheckSuc = faces.size == 1
        // Also serves as the max side on the small-face branch, and stays 768 for later calls on
        // this activity.
        mImageRotate = 768
        if (faceCheckSuc) {
            val oneFace = faces[0]
            val faceRect = oneFace.boundingBox
            val faceRectWidth = faceRect.width()
            val faceRectHeight = faceRect.height()
            val detectFaceArea = faceRectWidth * faceRectHeight
            val percentage = detectFaceArea / faceArea
            if (percentage in 0.15f..0.45f) {
                // In this branch, cropFaceBitmap is given the 768-scaled image as its source. Its
                // scale factor becomes 768-scaled width / compressed width, for example 768 / 1024
                // = 0.75.
                faceSwapBitmap = BitmapUtils.scaleBitmapToMax(sourceBitmap, 768, false)
                faceCheckSuc = faceSwapBitmap.width.coerceAtMost(faceSwapBitmap.height) >= 512
                if (!faceCheckSuc) {
                    pic.notComplianceType = "5"
                } else {
                    thumbFaceBitmap = cropFaceBitmap(
                        faceRect,
                        detectFaceArea,
                        0.3f,
                        compressedBitmap,
                        faceSwapBitmap
                    )
                }
            } else if (!(percentage > 0.45f)) {
                val croppedBitmap = cropFaceBitmap(
                    faceRect,
                    detectFaceArea,
                    0.3f,
                    compressedBitmap,
                    sourceBitmap
                )
                // The ARGB_8888 copy gives the thumb its own bitmap, apart from the one scaled on
                // the next line.
                thumbFaceBitmap = BitmapUtils.copy(croppedBitmap, Bitmap.Config.ARGB_8888)
                faceSwapBitmap = BitmapUtils.scaleBitmapToMax(croppedBitmap, mImageRotate, false)
                faceCheckSuc = faceSwapBitmap.width.coerceAtMost(faceSwapBitmap.height) >= 512
                if (!faceCheckSuc) {
                    pic.notComplianceType = "5"
                }
            } else {
                pic.notComplianceType = "2"
                faceSwapBitmap = thumbFaceBitmap
            }
        } else {
            // Any face count other than one ends here: "4" for several faces and "3" for none.
            faceSwapBitmap = thumbFaceBitmap
            if (faces.size > 1) {
                pic.notComplianceType = "4"
            } else if (faces.isEmpty()) {
                pic.notComplianceType = "3"
            }
        }
        // Both files are written at quality 80. Only the face-swap save result decides whether
        // deliverFaceResult returns the picture or rejects it.
        if (faceCheckSuc) {
            val outPath = createTempFilePath("thumb")
            val faceSwap = createTempFilePath("faceswap")
            Utils.saveBitmap2Path(outPath, thumbFaceBitmap, 80, true)
            val saveBitmap2Path = Utils.saveBitmap2Path(faceSwap, faceSwapBitmap, 80, true)
            LogUtils.d("bitmap width = ${faceSwapBitmap.width} height = ${faceSwapBitmap.height}")
            runOnUiThread {
                deliverFaceResult(saveBitmap2Path, pic, outPath, faceSwap)
            }

        } else runOnUiThread {
            rejectAndDismiss(pic)
        }
    }

    /**
     * Builds a square around the face centre, in compressed coordinates, whose area would make the
     * face take targetPercentage of it. The square is then mapped onto sourceBitmap. Example: a
     * 100x100 face (area 10000) at 0.3 gives an ideal area of 33333 and an edge of ≈182.6. With
     * centre (300,200) the rect becomes left 208, top 108, right 391, bottom 291.
     */
    private fun cropFaceBitmap(
        faceRect: Rect,
        detectFaceArea: Int,
        targetPercentage: Float,
        compressedBitmap: Bitmap,
        sourceBitmap: Bitmap
    ): Bitmap {
        val centerX = faceRect.width() / 2 + faceRect.left
        val centerY = faceRect.height() / 2 + faceRect.top
        var cropLeft = faceRect.left
        var cropTop = faceRect.top
        var cropRight = faceRect.right
        var cropBottom = faceRect.bottom
        val idealFaceArea = detectFaceArea / targetPercentage
        val idealEdgeLength = sqrt(idealFaceArea.toDouble())
        if (compressedBitmap.width >= idealEdgeLength && compressedBitmap.height >= idealEdgeLength) {
            //正常情况
            cropTop = (centerY - idealEdgeLength / 2).toInt()
            cropBottom = (centerY + idealEdgeLength / 2).toInt()
            cropLeft = (centerX - idealEdgeLength / 2).toInt()
            cropRight = (centerX + idealEdgeLength / 2).toInt()
        } else if (compressedBitmap.width < idealEdgeLength) {
//            图片宽不足
            val incompleteEdgeLength = idealFaceArea / compressedBitmap.width
            cropTop = (centerY - incompleteEdgeLength / 2).toInt()
            cropBottom = (centerY + incompleteEdgeLength / 2).toInt()
        } else if (compressedBitmap.height < idealEdgeLength) {
//            图片高不足
            val incompleteEdgeLength = idealFaceArea / compressedBitmap.height
            cropLeft = (centerX - incompleteEdgeLength / 2).toInt()
            cropRight = (centerX + incompleteEdgeLength / 2).toInt()
        }
        // The rect is not clamped to the bitmap here; near an edge its coordinates can fall
        // outside the image.
        val faceBounds = Rect(cropLeft, cropTop, cropRight, cropBottom)
        // One factor serves both axes, taken from the widths, so it is right only while source and
        // compressed copy share an aspect ratio.
        val scaleX = sourceBitmap.width.toFloat() / compressedBitmap.width
        val faceScale = RectF(
            faceBounds.left * scaleX,
            faceBounds.top * scaleX,
            faceBounds.right * scaleX,
            faceBounds.bottom * scaleX
        )
        val cropRect = Rect()
        // roundOut floors left/top and ceils right/bottom, so rounding never cuts into the mapped
        // area.
        faceScale.roundOut(cropRect)
        val cropBitmap = BitmapUtils.cropBitmap(sourceBitmap, cropRect)
        return cropBitmap
    }

    /**
     * Prefers external cache and falls back to internal cache, creating the folder if needed.
     * Names are current millis + suffix + ".jpg", so the "thumb" and "faceswap" files made in the
     * same millisecond still differ.
     */
    private fun createTempFilePath(suffix: String): String {
        var cacheDir = App.instance.externalCacheDir
        if (cacheDir == null) {
            cacheDir = App.instance.cacheDir
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath + File.separator + System.currentTimeMillis() + suffix + ".jpg"
    }

    /**
     * Refuses only when both sides are under 256. thumbFaceBitmap is captured by the coroutine
     * below and set only by the thumbnail crop for non-web-view callers. Returns true before
     * detection ends.
     */
    private fun handleAiFaceSwapSelect(pic: Picture): Boolean {
        val imageUri = pic.imageUri
        var thumbFaceBitmap: Bitmap? = null
        if (pic.width < 256 && pic.height < 256) {
            val string = getString(FotorResUtils.getStringId(this, "long_pic_ratio_not_support"))
            ToastUtils2.showFormattedLong(string)
            return false
        }
        val string = StringUtils.getString(R.string.ai_avatars_photo_check)
        showLoading(string)
        lifecycleScope.launch(Dispatchers.Default) {
            val detector = FaceDetection.getClient(mFaceOptions)
            val sourceBitmap = BitmapDecodeUtils.decode(baseContext, pic.imageUri)
            //压缩 bitmap
            val compressedBitmap = Utils.scaleBitmapToAiAvatar(sourceBitmap)
            // An Int area; the ratio below converts it to Double before dividing.
            val faceArea = compressedBitmap.width * compressedBitmap.height
            detector.process(InputImage.fromBitmap(compressedBitmap, 0))
                .addOnCompleteListener { detector.close() }
                .addOnSuccessListener { faces ->
                    lifecycleScope.launch(Dispatchers.Default) {
                        // Stays the compressed copy unless a findBestFaceCrop search succeeds.
                        var faceSwapBitmap: Bitmap? = compressedBitmap
                        val oriBitmap = BitmapDecodeUtils.decode(baseContext, pic.imageUri)
                        // 人脸数为1时才 进入模编区域
                        var faceCheckSuc = faces.size == 1
                        // The frontal-pose check applies only to web-view callers; a failure there
                        // is marked "6".
                        if (faceCheckSuc && isFromWebView) {
                            val oneFace = faces[0]
                            faceCheckSuc = isFacePoseValid(oneFace)
                            if (!faceCheckSuc) {
                                pic.notComplianceType = "6"
                            }
                        }
                        if (faceCheckSuc) {
                            if (isFromWebView) {
                                // Outside web view, mImageRotate keeps its current value: 256 at
                                // first, or 768 after processFaces has run on this activity.
                                mImageRotate = 768
                            }
                            val oneFace = faces[0]
                            val faceRect = oneFace.boundingBox
                            val faceRectWidth = faceRect.width()
                            val faceRectHeight = faceRect.height()
                            val detectFaceArea = faceRectWidth * faceRectHeight
                            val percentage = detectFaceArea / faceArea.toDouble()
                            LogUtils.d("脸部占比 called with: percentage = $percentage")
                            val faceMinRatio =
                                if (isFromWebView) minRatio else 0.05f
                            val faceMaxRatio =
                                if (isFromWebView) maxRatio else 0.6f
                            // Non-web-view callers use the fixed range 0.05..0.6. Web-view callers
                            // use the range from the intent, which defaults to 0..1.
                            if (percentage in faceMinRatio.toDouble()..faceMaxRatio.toDouble()) {
                                // 人脸宽高都不超过 mImageRotate 时，再扩大裁剪区域
                                faceCheckSuc =
                                    faceRectWidth > mImageRotate || faceRectHeight > mImageRotate
                                if (!faceCheckSuc) {
                                    // findBestFaceCrop calls its callback before returning, so
                                    // faceCheckSuc and faceSwapBitmap are already updated when the
                                    // check on faceCheckSuc below runs.
                                    findBestFaceCrop(
                                        compressedBitmap,
                                        faceRect,
                                        oriBitmap!!,
                                        faceMinRatio,
                                        faceMaxRatio,
                                    ) { status, resultBitmap ->
                                        if (status == 0 && resultBitmap != null) {
                                            faceCheckSuc = true
                                            faceSwapBitmap = resultBitmap
                                        }
                                    }
                                }
                            } else {
                                faceCheckSuc = false
                                // Only a face that is too small gets a search, since growing the
                                // crop lowers the ratio. A face above the max stays failed.
                                if (percentage < faceMinRatio) {
                                    findBestFaceCrop(
                                        compressedBitmap,
                                        faceRect,
                                        oriBitmap!!,
                                        faceMinRatio,
                                        faceMaxRatio,
                                    ) { status, resultBitmap ->
                                        if (status == 0 && resultBitmap != null) {
                                            faceSwapBitmap = resultBitmap
                                            faceCheckSuc = true
                                        }
                                    }
                                }
                            }
                            if (faceCheckSuc) {
                                // The thumbnail is a separate 0.3..0.6 crop with the size check
                                // skipped. If it finds nothing, the face-swap bitmap is saved as
                                // the thumb too.
                                if (!isFromWebView) {
                                    findBestFaceCrop(
                                        compressedBitmap,
                                        faceRect,
                                        oriBitmap!!,
                                        0.3f,
                                        0.6f, true
                                    ) { status, resultBitmap ->
                                        if (status == 0 && resultBitmap != null) {
                                            thumbFaceBitmap = resultBitmap
                                        }
                                    }

                                }
                                //开始写文件
                                val createEditorPath = createTempFilePath("thumb")
                                val createEditorPathswap = createTempFilePath("faceswap")
                                Utils.saveBitmap2Path(
                                    createEditorPath,
                                    thumbFaceBitmap ?: faceSwapBitmap,
                                    100, true
                                )
                                Utils.saveBitmap2Path(
                                    createEditorPathswap,
                                    faceSwapBitmap, 100, true
                                )
                                withContext(Dispatchers.Main) {
                                    val intent = Intent()
                                    intent.data = imageUri
                                    intent.putExtra(
                                        "extra_thumb_bitmap",
                                        createEditorPath
                                    )
                                    intent.putExtra(
                                        "extra_first_result_bitmap",
                                        createEditorPathswap
                                    )
                                    intent.putExtra(
                                        "extra_thumb_bitmap",
                                        createEditorPath
                                    )
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }
                            } else {
                                // "1" covers faces below the minimum and in-range faces whose crop
                                // search found nothing; "2" covers faces above the maximum.
                                pic.notComplianceType =
                                    if (percentage > faceMaxRatio)
                                        "2"
                                    else "1"
                            }
                        } else if (faces.size < 1) {
                            pic.notComplianceType = "3"
                        } else if (faces.size > 1) {
                            pic.notComplianceType = "4"
                        }
                        // Runs on success too, after finish, so the loading dialog is closed on
                        // every path that reaches here.
                        withContext(Dispatchers.Main) {
                            if (!faceCheckSuc) {
                                rejectPicture(pic)
                            }
                            dismissLoading()
                        }
                    }
                }.addOnFailureListener {
                    dismissLoading()
                    rejectPicture(pic)
                }
        }
        return true
    }

    /**
     * Has no size precheck and always requires a frontal pose. It accepts face ratios 0.01..0.80
     * and saves the compressed copy, scaled to a 1278 max side, at quality 70 into a sandbox path.
     * The same path is returned under both result extras.
     */
    private fun handleAiFaceSwapTemplateSelect(pic: Picture): Boolean {
        val imageUri = pic.imageUri
        val string = StringUtils.getString(R.string.ai_avatars_photo_check)
        showLoading(string)
        lifecycleScope.launch(Dispatchers.Default) {
            val detector = FaceDetection.getClient(mFaceOptions)
            val sourceBitmap = BitmapDecodeUtils.decode(baseContext, pic.imageUri)
            //压缩 bitmap
            val compressedBitmap = Utils.scaleBitmapToAiAvatar(sourceBitmap)
            val faceArea = compressedBitmap.width * compressedBitmap.height
            detector.process(InputImage.fromBitmap(compressedBitmap, 0))
                .addOnCompleteListener { detector.close() }
                .addOnSuccessListener { faces ->
                    lifecycleScope.launch(Dispatchers.Default) {
                        BitmapDecodeUtils.decode(baseContext, pic.imageUri)
                        // 人脸数为1时才 进入模编区域
                        var faceCheckSuc = faces.size == 1
                        if (faceCheckSuc) {
                            val oneFace = faces[0]
                            faceCheckSuc = isFacePoseValid(oneFace)
                            if (!faceCheckSuc) {
                                pic.notComplianceType = "6"
                            }
                        }
                        if (faceCheckSuc) {
                            val oneFace = faces[0]
                            val faceRect = oneFace.boundingBox
                            val faceRectWidth = faceRect.width()
                            val faceRectHeight = faceRect.height()
                            val detectFaceArea = faceRectWidth * faceRectHeight
                            val percentage = detectFaceArea / faceArea.toDouble()
                            LogUtils.d("脸部占比 called with: percentage = $percentage")
                            faceCheckSuc = percentage in 0.01f..0.80f// [0.01f到0.80f]
                            if (!faceCheckSuc) {
                                pic.notComplianceType =
                                    if (percentage > 0.80f) "2"
                                    else "1"
                            }
                            if (faceCheckSuc) {
                                // The output is built from the compressed copy, not from a fresh
                                // decode of the original.
                                val maxSideBitmap =
                                    BitmapUtils.scaleBitmapToMax(
                                        compressedBitmap,
                                        1278
                                    )
                                val generateSandboxPath =
                                    com.caldebex.fotor.aigc.utils.Utils.generateSandboxPath(baseContext)
                                Utils.saveBitmap2Path(
                                    generateSandboxPath,
                                    maxSideBitmap, 70, true
                                )
                                withContext(Dispatchers.Main) {
                                    LogUtils.d("faceThummBitmap =$generateSandboxPath  templateOriginPath =$generateSandboxPath")
                                    val intent = Intent()
                                    intent.data = imageUri
                                    intent.putExtra(
                                        "extra_first_result_bitmap",
                                        generateSandboxPath
                                    )
                                    intent.putExtra(
                                        "extra_thumb_bitmap",
                                        generateSandboxPath
                                    )
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }
                            }
                        } else if (faces.size < 1) {
                            pic.notComplianceType = "3"
                        } else if (faces.size > 1) {
                            pic.notComplianceType = "4"
                        }
                        withContext(Dispatchers.Main) {
                            if (!faceCheckSuc) {
                                rejectPicture(pic)
                            }
                            dismissLoading()
                        }
                    }
                }.addOnFailureListener {
                    dismissLoading()
                    rejectPicture(pic)
                }
        }
        return true
    }

    /**
     * 正脸检测
     */
    private fun isFacePoseValid(oneFace: Face): Boolean {
        // getLandmark returns null when that landmark was not detected. Whether landmarks are
        // produced at all depends on the options from DetectorPresets, so without them this check
        // always fails.
        val leftEye = oneFace.getLandmark(4)
        val rightEye = oneFace.getLandmark(10)
        val noseBase = oneFace.getLandmark(3)
        val mouthBase = oneFace.getLandmark(9)
        LogUtils.d("正脸检测 invalidFacePosition() called with: oneFace = $oneFace")
        // All four landmarks must be present, and each head Euler angle (X, Y, Z) must be under 20 in
        // absolute value.
        return (leftEye != null
                && rightEye != null
                && noseBase != null
                && mouthBase != null
                && abs(oneFace.headEulerAngleX) < 20f
                && abs(oneFace.headEulerAngleY) < 20f
                && abs(oneFace.headEulerAngleZ) < 20f)

    }


    /**
     * Needs a short side of at least 512 and a width/height ratio within 1/8..8. Examples:
     * 4096x500 fails on the short side, and 5000x600 fails on a ratio of ≈8.33.
     */
    private fun handlePositionStyleSelect(pic: Picture): Boolean {
        val shortSide = Math.min(pic.width, pic.height)
        val scale = pic.width.toFloat() / pic.height
        if (shortSide < 512 || scale < (1f / 8) || scale > 8) {
            ToastUtils2.showShort(R.string.custom_create_error_image_size)
            return false
        } else {
            finishWithResult(pic.imageUri)
            return true
        }
    }

    /**
     * launchForClassId starts a non-custom picker. launchForResult sets is_custom, so the picked
     * uri or files come back to the caller.
     */
    companion object Launcher {
        /**
         * entrance
         *
         * @param context the show activity
         * @param classId class entity
         */
        fun launchForClassId(context: Context, classId: String?) {
            val intent = Intent(context, AvatarImagePickerActivity::class.java)
                .putExtra("extra_class_id", classId)
            context.startActivity(intent)
        }

        /**
         * entrance
         *
         * @param context the show activity
         * @param requestCode request code
         */
        fun launchForResult(
            context: FragmentActivity,
            requestCode: Int,
            fromPosition: String? = "ai_avatar",
            isFromWebView: Boolean = false,
            minRatio: Float = 0f,
            maxRatio: Float = 1f
        ) {
            // The picker type extra is set only for the listed positions. The default "ai_avatar"
            // and any other value leave it unset.
            val intent = Intent(context, AvatarImagePickerActivity::class.java)
                .putExtra("is_custom", true)
            intent.putExtra("extra_from_position", fromPosition)
            if (fromPosition == "from_face_swap_template") {
                intent.putExtra(
                    "extra_image_picker_type",
                    7
                )
            }
            if (fromPosition == "face_swap") {
                intent.putExtra(
                    "extra_image_picker_type",
                    4
                )
            }
            if (fromPosition == "ai_baby_generator" ||
                fromPosition == "AIFaceDance"
            ) {
                intent.putExtra(
                    "extra_image_picker_type",
                    5
                )
            }
            // Without this extra, onCreate falls back to 0 and 1 for the ratios, and
            // handleAiFaceSwapSelect uses its fixed 0.05..0.6 range.
            if (isFromWebView) {
                intent.putExtra("extra_from_webview", true)
                intent.putExtra(
                    "extra_from_webview_min_ratio",
                    minRatio
                )
                intent.putExtra(
                    "extra_from_webview_max_ratio",
                    maxRatio
                )
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Marks and refreshes the picture first, then closes the dialog.
     */
    private fun rejectAndDismiss(pic: Picture) {
        rejectPicture(pic)
        dismissLoading()
    }

    /**
     * The dialog is closed before either outcome. On success the thumb path goes under iGxWq.WaM
     * and the face-swap path under "extra_first_result_bitmap"; on failure the picture is marked
     * rejected and the picker stays open.
     */
    private fun deliverFaceResult(
        success: Boolean,
        pic: Picture,
        createEditorPath: String,
        createEditorPathswap: String
    ) {
        dismissLoading()
        if (success) {
            val intent = Intent()
            intent.data = pic.imageUri
            intent.putExtra(
                iGxWq.WaM,
                createEditorPath
            )
            intent.putExtra(
                "extra_first_result_bitmap",
                createEditorPathswap
            )
            intent.putExtra(
                iGxWq.WaM,
                createEditorPath
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            rejectPicture(pic)
        }
    }

    /**
     * Records the non-compliance in the shared PictureSelection and redraws the fragment so the
     * mark shows. That stored mark is what makes handleSinglePictureSelected ignore the picture
     * next time.
     */
    private fun rejectPicture(pic: Picture) {
        PictureSelection.getInstance().updateNotCompliance(pic)
        mMainFragment.updateSelectedView()
        ToastUtils2.showShort(R.string.face_swap_bad_image)
    }

    /**
     * Scratch bounds reused by each findBestFaceCrop call and reset at its start.
     */
    private val imageBounds = Rect()

    /**
     * find best face crop size
     * @param skipSizeCheck if true 则 跳过裁剪结果的宽高检测
     * @param useSmallScale if true 则 最短边不小于512、最长边不大于768 才能通过
     */
    protected fun findBestFaceCrop(
        compressBitmap: Bitmap,
        faceRect: Rect,
        oriBitmap: Bitmap,
        minRatio: Float,
        maxRatio: Float,
        skipSizeCheck: Boolean = false, //跳过 宽高检测
        useSmallScale: Boolean = false,
        callBack: (status: Int, bitmap: Bitmap?) -> Unit
    ) {
        imageBounds.set(0, 0, compressBitmap.width, compressBitmap.height)

        var faceLeft = faceRect.left
        var faceTop = faceRect.top
        var faceRight = faceRect.right
        var faceBottom = faceRect.bottom

        val originalFaceArea = faceRect.width() * faceRect.height()

        var bestSuccess = false
        var findBitmap: Bitmap? = null
        var canResize: Boolean
        do {
            canResize = false
            // A side grows only while strictly inside the image. Right and bottom also need a
            // value above 0, and a side at 0 or at the image edge stops.
            if (faceRight > 0 && faceRight < imageBounds.right) {
                // 可以扩大
                faceRight += 1
                canResize = true
            }
            if (faceBottom > 0 && faceBottom < imageBounds.bottom) {
                // 可以扩大
                faceBottom += 1
                canResize = true
            }
            if (faceTop > 0) {
                // 可以扩大
                faceTop -= 1
                canResize = true
            }
            if (faceLeft > 0) {
                // 可以扩大
                faceLeft -= 1
                canResize = true
            }
            // 说明 不能在扩大了
            if (!canResize) {
                LogUtils.d("checkResizeCanBestOrSuccess() checkSuccess=$bestSuccess")
                if (bestSuccess) {
                    callBack(0, findBitmap)
                } else {
                    //没有用的图片
                    callBack(1, null)
                }
                return
            }
            // tempResizeRect is a field declared further down and reused for every step, like
            // imageBounds.
            tempResizeRect.set(
                faceLeft,
                faceTop,
                faceRight,
                faceBottom
            )
            val tmpPercentage = (originalFaceArea.toDouble() / (tempResizeRect.width() *
                    tempResizeRect.height()))
            LogUtils.d(
                "checkResizeCanBestOrSuccess() called with: compressBitmap = $compressBitmap, faceRect = $faceRect," +
                        " oriBitmap = $oriBitmap, checkBest = , tmpPercentage = $tmpPercentage",
                "tempResizeRect=$tempResizeRect faceLeft=$faceLeft faceTop=$faceTop " +
                        "faceRight=$faceRight faceBottom=$faceBottom"
            )


            if (tmpPercentage in minRatio..maxRatio) {
                // Crops from compressBitmap, which shares faceRect's coordinates.
                var tempResizeBitmap = BitmapUtils.cropBitmap(compressBitmap, tempResizeRect)
                if (useSmallScale) {
                    //如果大于768像素 则 压缩到512
                    if (tempResizeBitmap.width.coerceAtLeast(tempResizeBitmap.height) > 768) {
                        tempResizeBitmap = com.caldebex.fotor.aigc.utils.BitmapUtils.scaleBitmapToMax(
                            tempResizeBitmap, 512
                        )
                    }
                } else {
                    // Normal mode scales the crop and then sizes it against mImageRotate, so that
                    // value decides which crops pass the check below.
                    tempResizeBitmap = Utils.scaleBitmapToAiAvatar(tempResizeBitmap)
                    tempResizeBitmap = Utils.scaleBitmapToMin(tempResizeBitmap, mImageRotate)
                }
                // With useSmallScale, coerceAtLeast of the crop size must be at most 768 and coerceAtMost at
                // least 512. Otherwise both sides being below mImageRotate fails the check. A
                // failing crop is skipped, and the loop goes on growing the rectangle.
                if (!skipSizeCheck && (
                            useSmallScale && (tempResizeBitmap.width.coerceAtLeast(tempResizeBitmap.height) > 768 ||
                                    tempResizeBitmap.width.coerceAtMost(tempResizeBitmap.height) < 512)
                                    ||
                                    !useSmallScale && (tempResizeBitmap.width < mImageRotate &&
                                            tempResizeBitmap.height < mImageRotate)
                            )
                ) {
                    LogUtils.d(
                        "checkResizeCanBestOrSuccess()  触发了size 边界：" +
                                "called with: compressBitmap = $compressBitmap," +
                                " faceRect = $faceRect, oriBitmap = $oriBitmap, " +
                                "checkBest =" + "," + "scrRect= "
                    )
                    continue
                }
                // Later passing crops overwrite earlier ones, so the largest passing crop is the
                // one reported.
                findBitmap = tempResizeBitmap
                bestSuccess = true
            }
        } while (true)

    }

    private val tempResizeRect = Rect()

    /**
     * Any feature-specific launch gets the close icon in place of the default back icon.
     */
    override fun onResume() {
        super.onResume()
        if (!fromPosition.isNullOrEmpty()) {
            setBackBtnIcon(R.drawable.close_icon_feed_testb)
        }
    }


    /**
     * initFaceOption runs here so that mFaceOptions exists before the base picker can deliver a
     * selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromPosition = intent.getStringExtra("extra_from_position")
        isFromWebView =
            intent.getBooleanExtra("extra_from_webview", false)
        minRatio =
            intent.getFloatExtra("extra_from_webview_min_ratio", 0f)
        initFaceOption()
        //The ratio of the face area to the full image area
        maxRatio =
            intent.getFloatExtra("extra_from_webview_max_ratio", 1f)
    }

    /**
     * Clears the shared selection, including non-compliance marks, so it does not carry into the
     * next picker.
     */
    override fun onDestroy() {
        super.onDestroy()
        PictureSelection.getInstance().clearAll()
    }

    /** Started for a custom avatar (extra is_custom): the picture goes back instead of on to AvatarArtActivity. */
    private val isCustom: Boolean
        get() = intent.getBooleanExtra("is_custom", false)

    /**
     * Every detection path builds its client from these options.
     */
    private fun initFaceOption() {
        mFaceOptions = DetectorPresets.createDetector().faceModel
    }

    override fun finish() {
        super.finish()
        isCustom
    }

    private fun showLoading(message: String) {
        loadingDialog = FotorProgressDialog.show(this, "", message)
    }

    /**
     * Leaves the reference in place, so a second call dismisses the same dialog again.
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Turns off the base picker's AI-create item for this activity.
     */
    override fun needShowAiCreateItem(): Boolean {
        return false
    }
}
