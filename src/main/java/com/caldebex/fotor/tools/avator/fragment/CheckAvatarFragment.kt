/*
 * Lets the user pick a front-facing photo for avatar generation, checks it on the device, and then
 * either moves the host activity to its next tab or submits a generation task. A picker result
 * goes to startCheckAvatar, which runs ML Kit face detection off the main thread and passes the
 * faces to cropFaceBitmap2. That method crops, rescales and saves the face, then ends in
 * onCheckSucceed or onCheckFailed. Both outcomes wait until at least 1.5 seconds have passed since
 * the check began, then restore the buttons. The accepted path lives in the host activity's
 * frontAvatar, not in this fragment. Uploads go through AvatorPayModel, whose LiveData results are
 * handled in initObserver.
 */
package com.caldebex.fotor.tools.avator.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.aigc.utils.BitmapUtils
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotor.avatar.AvatarImagePickerActivity
import com.caldebex.fotor.tools.avator.AIToolAvatorActivity
import com.caldebex.fotor.tools.avator.viewmode.AvatarCheckModel
import com.caldebex.fotor.tools.avator.viewmode.AvatorPayModel
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.detector.DetectorPresets
import com.caldebex.fotorsdk.editor.feature.AvatarCropper
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils
import com.caldebex.fotorsdk.store.utils.NetworkErrorDialogs
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentAiToolsCheckPhotoBinding
import com.tradplus.ads.AiAvatarUploadedEvent
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.common.InputImage
import com.tradplus.ads.AnalyticsHub
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus

/**
 * Needs an AIToolAvatorActivity host for most features: getCheckedPath, result storage and tab
 * changes all do nothing, or return null, under any other activity, and uploadFile casts without a
 * check.
 */
class CheckAvatarFragment : BaseMvvmFragment<AvatarCheckModel>() {

    /**
     * The request code is matched in onActivityResult. The key is shared by the fragment arguments
     * and the saved instance state.
     */
    companion object {
        const val EXTRA_UPLOAD_TASK_ID = "extra_upload_task_id"
        const val sChoiceAvatarRequestCode = 0x9E5

        @JvmStatic
        fun newInstance(taskId: String?): CheckAvatarFragment {
            val args = Bundle()
            args.putString(EXTRA_UPLOAD_TASK_ID, taskId)
            val fragment = CheckAvatarFragment()
            fragment.arguments = args
            return fragment
        }
    }

    //region  //////////////////////////////////////////////////// Init ////////////////////////////////////////////////////

    private val payModelViewModel by lazy { ViewModelProviders.of(this).get(AvatorPayModel::class.java) }

    /**
     * Read in onCreateView and, after a restore, overwritten in initData. It controls both the
     * Next action and the Next button's label.
     */
    private var failedTaskId: String? = null

    /**
     * Shows the good-example samples in a horizontal strip. Its item widths are computed per bind
     * in convert.
     */
    private var mGoodExampleAdapter: AvatarAdapter = AvatarAdapter()

    /**
     * Kept so that a repeated upload failure dismisses the old retry dialog before it shows a new
     * one.
     */
    private var mUploadDialog: FotorActionDialog? = null
    private var mProgressDialog: FotorProgressDialog? = null

    /**
     * Set in startCheckAvatar. Both result handlers subtract it from the current time to pad the
     * checking animation to 1.5 seconds.
     */
    private var startCheckTime = 0L

    private lateinit var mBinding: FragmentAiToolsCheckPhotoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentAiToolsCheckPhotoBinding.inflate(inflater)
        failedTaskId = arguments?.getString(EXTRA_UPLOAD_TASK_ID)
        return mBinding.root
    }


    /**
     * Pairs with initData, so a task id passed in arguments survives a recreation of the fragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_UPLOAD_TASK_ID, failedTaskId)
    }

    /**
     * initData must run before initView, because updateNextButtonText reads failedTaskId.
     * mFaceOptions is only needed later, once a picker result starts a check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
        initView()
        initObserver()
        initFaceOption()
    }

    //endregion

    private fun initData(savedInstanceState: Bundle?) {
        // A saved state wins over the arguments that onCreateView read, including a saved null.
        savedInstanceState?.run {
            failedTaskId = this.getString(EXTRA_UPLOAD_TASK_ID)
        }
    }

    private fun initView() {
        initRecyclerView()

        bindListener()

        mBinding.ivUpdatePhoto.setImageResource(R.drawable.ic_avtars_upload_n)
        // Puts the upload button in its neutral style, without the retry icon.
        setUploadStatus()
        val checkPath = getCheckedPath()
        // An existing frontAvatar from an earlier check brings back the reupload and Next buttons
        // and the stored image.
        if (checkPath != null && checkPath.isNotEmpty()) {
            mBinding.tvUpload.visibility = View.INVISIBLE
            mBinding.tvReupload.visibility = View.VISIBLE
            mBinding.tvNext.visibility = View.VISIBLE
            Glide.with(requireContext()).load(getCheckedPath()).into(mBinding.ivUpdatePhoto)
        } else {
            mBinding.tvUpload.visibility = View.VISIBLE
            mBinding.tvReupload.visibility = View.GONE
            mBinding.tvNext.visibility = View.GONE
        }
        mBinding.updatePhotoTitle.setGradient(Color.parseColor("#FF7AF7B4"), Color.parseColor("#FF7A99F5"))

        updateNextButtonText()
    }


    private fun initRecyclerView() {
        val gridLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.rvGoodExpample.adapter = mGoodExampleAdapter
        mBinding.rvGoodExpample.layoutManager = gridLayoutManager

        // The gender is null when the host is not an AIToolAvatorActivity, and it is passed to
        // getGoodExampleList as it is.
        val gender = (activity as? AIToolAvatorActivity)?.getSelectGender()
        mViewModel?.getGoodExampleList(gender)?.run {
            mGoodExampleAdapter.addData(this)
        }
    }

    /**
     * Used as the minimum width and height, in pixels, that the final bitmap must reach. It is
     * also passed to cropAvatar.
     */
    private var mImageRotate = 512//能裁剪的最小尺寸
    private lateinit var mFaceOptions: FaceDetectorOptions

    /**
     * Returns true only when the face is usable: all four landmarks are found and every head Euler
     * angle lies strictly within ±20 degrees. For example, a 25-degree turn on Y rejects the
     * photo.
     */
    private fun invalidFacePosition(oneFace: Face): Boolean {
        LogUtils.d("正脸检测 invalidFacePosition() called with: oneFace = $oneFace")
        return oneFace.getLandmark(4) != null && oneFace.getLandmark(10) != null &&
                oneFace.getLandmark(3) != null && oneFace.getLandmark(9) != null &&
                Math.abs(oneFace.headEulerAngleX) < 20 && Math.abs(oneFace.headEulerAngleY) < 20 && Math.abs(oneFace.headEulerAngleZ) < 20
    }

    /**
     * Runs on the main dispatcher because it touches views, and it may be called from background
     * threads. It stops if the fragment is no longer attached.
     */
    private fun onCheckFailed() {
        lifecycleScope.launch(Dispatchers.Main) {

            if (context == null) return@launch

            // 至少1.5秒后才显示结果
            val time = 1500 - (System.currentTimeMillis() - startCheckTime)
            // If the check already took longer than 1.5 seconds, the value is zero or negative and
            // delay returns at once. For example, 400 ms elapsed gives a 1100 ms wait.
            delay(time)

            // Makes the next upload click report a re-upload. It also switches the image to its
            // selected (error) state.
            imageFailed = true
            mBinding.ivUpdatePhoto.isSelected = true
            showCheckingAnimation(false)
            updateButtonEnable(true)
            updateDescTips(false)
            setUploadStatus(true)
            showUploadSuccessButtons(false)
        }
    }

    /**
     * Runs on Dispatchers.Default. It accepts exactly one face; zero faces or several faces both
     * fail.
     */
    private fun cropFaceBitmap2(
        faces: List<Face>,
        imgArea: Double,
        bitmap: Bitmap
    ) {
        if (faces.isEmpty() || faces.size > 1) {
            onCheckFailed()
            return
        }

        val oneFace = faces[0]
        var b = oneFace.boundingBox
        var width = b.width()
        // The face box's share of the whole image area. A 400×500 box in a 1000×1000 image gives
        // 0.2.
        var ratio = width * b.height() / imgArea

        // 必须是正脸
        if (!invalidFacePosition(oneFace)) {
            onCheckFailed()
            return
        }

        // cropImage
        var cropSuccess = true
        var scaledBitmap = bitmap

        // From 0.2 to 0.45 the image is kept uncropped. Above 0.45, for example 700×700 in
        // 1000×1000 (0.49), the photo is rejected. Below 0.2, for example 200×200 (0.04),
        // cropAvatar is asked to zoom in on the box.
        if (ratio in 0.2F..0.45F) {
            // 人脸比例合适，无需裁剪
        } else if (ratio > 0.45f) {//前脸过大
            cropSuccess = false
        } else {
            val ret = AvatarCropper.INSTANCE.cropAvatar(scaledBitmap, b, 0.2f, 0.2f, 0.45f, mImageRotate)
            val croppedBitmap = ret.second
            // Only a zero status code together with a non-null bitmap counts as a successful crop.
            if (ret.first == 0 && croppedBitmap != null) {
                scaledBitmap = croppedBitmap
            } else {
                cropSuccess = false
            }
        }

        if (cropSuccess) {
            // Rescaling can shrink the crop below mImageRotate on either edge, so the size is
            // checked after scaling.
            scaledBitmap = Utils.scaleBitmapToAiAvatar(scaledBitmap)
            if (scaledBitmap.width >= mImageRotate && scaledBitmap.height >= mImageRotate) {
            } else {
                cropSuccess = false
            }
        }
        if (!cropSuccess) {
            onCheckFailed()
            return
        }

        // The file goes into the front-avatar folder that startCheckAvatar emptied before this
        // check.
        val aiFrontPath = Utils.generateAIAvatarFrontPath()
        val cropSaveSuccess = Utils.saveBitmap2Path(aiFrontPath, scaledBitmap, 80, false)
        LogUtils.d("final-bitmap width = ${scaledBitmap.width} height = ${scaledBitmap.height}")
        if (cropSaveSuccess) {
            onCheckSucceed(aiFrontPath!!)
        } else {
            onCheckFailed()
        }

    }


    /**
     * imageFailed is cleared before the padding delay, so a click during the wait already counts
     * as a re-upload of a checked image.
     */
    private fun onCheckSucceed(aiFrontPath: String) {
        if (!isAdded) {
            return
        }
        val activity = activity ?: return
        imageFailed = false

        lifecycleScope.launch(Dispatchers.Main) {

            // 至少1.5秒后才显示结果
            delay(max(0L, 1500 - (System.currentTimeMillis() - startCheckTime)))

            showCheckingAnimation(false)

            // The path is only stored when this fragment is still the activity's current page. A
            // result that arrives after the user has moved away is not saved.
            if (activity is AIToolAvatorActivity) {
                val curFragment = activity.curFragment
                if (curFragment is CheckAvatarFragment) {
                    activity.frontAvatar = aiFrontPath

                    // First-time flows advance to the next tab right away, then wait another 1.5
                    // seconds before they redraw this page's success state.
                    if (failedTaskId.isNullOrEmpty()) {
                        nextTabChange()
                        delay(1500)
                    }
                }
            }
            showCheckAvatarSuccessUi()
        }
    }

    /**
     * Reloads the image from the activity's frontAvatar, so it shows the saved crop rather than
     * the raw picked image.
     */
    private fun showCheckAvatarSuccessUi() {
        val activity = activity ?: return
        Glide.with(activity).load(getCheckedPath()).into(mBinding.ivUpdatePhoto)
        updateDescTips(true)
        setUploadStatus()
        showUploadSuccessButtons(true)
        updateButtonEnable(true)
    }

    /**
     * A null upload result means failure: either the network call failed or uploadFile posted null
     * because an input was missing. Retry calls uploadFile again, and cancel restores the success
     * UI.
     */
    private fun initObserver() {
        //上传图片和创建avator任务
        payModelViewModel.uploadFileNetLiveData.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it == null) {

                AnalyticsHub.reportAvatarsProduct("retry", "")
                mUploadDialog?.dismiss()
                mUploadDialog = NetworkErrorDialogs.showUploadErrorDialog(object : FotorActionDialog.ActionDialogListener {
                    override fun onPovButtonClick(dialog: FotorActionDialog?) {
                        dialog?.dismiss()
                        uploadFile()
                    }

                    override fun onNevButtonClick(dialog: FotorActionDialog?) {
                        dialog?.dismiss()
                        showCheckAvatarSuccessUi()
                    }
                })
            } else {

                // A non-null result is broadcast on the EventBus with the id it carries.
                EventBus.getDefault().post(AiAvatarUploadedEvent(true, it))
            }
        }

        // Hands the task to the activity only while this fragment is its current page.
        payModelViewModel.uploadAvatarTaskSuccess.observe(viewLifecycleOwner) {
            val activity = activity as? AIToolAvatorActivity
            if (activity != null && activity.curFragment == this@CheckAvatarFragment) {
                activity.onAvatarTaskUploaded(it!!)
            }
        }
    }

    private fun bindListener() {
        mBinding.checkLottie.setFailureListener {
        }

        val updatePhotoListener = View.OnClickListener {//上传 和 重新上传
            // Clicks are ignored while the checking animation is visible, which stops a second
            // check from starting on top of a running one.
            if (FastClickUtils.isFastClick() || mBinding.checkLottie.visibility == View.VISIBLE) return@OnClickListener

            val activity = activity ?: return@OnClickListener

            // Read before the picker opens, so the analytics action reflects the state at the time
            // of the click.
            val avatarChecked = activity is AIToolAvatorActivity && !activity.frontAvatar.isNullOrEmpty()
            AvatarImagePickerActivity.launchForResult(activity, sChoiceAvatarRequestCode)

            val reportAction = if (imageFailed || avatarChecked) {
                "front_re_upload"
            } else {
                "front_upload"
            }
            AnalyticsHub.reportAvatarsProduct(reportAction, "")
        }
        mBinding.ivUpdatePhoto.setOnClickListener(updatePhotoListener)
        mBinding.tvUpload.setOnClickListener(updatePhotoListener)

        mBinding.tvReupload.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            AvatarImagePickerActivity.launchForResult(activity, sChoiceAvatarRequestCode)

            AnalyticsHub.reportAvatarsProduct("front_re_upload", "")
        }

        // With no failed task the user simply moves on. With one, the checked photo, gender and
        // styles are resubmitted against that task id.
        mBinding.tvNext.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener

            val isAvatarTab = activity is AIToolAvatorActivity
            val reportAction = "front_continue"
            AnalyticsHub.reportAvatarsProduct(reportAction, "")
            if (failedTaskId.isNullOrEmpty()) {
                nextTabChange()
            } else {
                uploadFile()
            }
        }
    }

    /**
     * If gender, photo or styles are missing, it reports failure through the same LiveData, and
     * the observer then shows the retry dialog.
     */
    private fun uploadFile() {

        val gender = (activity as AIToolAvatorActivity).getSelectGender()
        val checkedAvatarPath = getCheckedPath()
        val selectedAvatarStyles = (activity as AIToolAvatorActivity).getSelectStyles()
        if (gender.isNullOrEmpty() || checkedAvatarPath.isNullOrEmpty() || selectedAvatarStyles.isNullOrEmpty()) {
            payModelViewModel.uploadFileNetLiveData.postValue(null)
            return
        }

        // The dialog is closed by dismissLoading when the upload LiveData fires.
        showLoading(getString(R.string.ai_avatars_pay_uploading))
        payModelViewModel.submitAvatarTask(gender, checkedAvatarPath, selectedAvatarStyles, failedTaskId)
    }

    private fun dismissLoading() {
        mProgressDialog?.dismiss()
        SubscribeDialogUtils.instance.dismissSubscribeLoading2()

    }

    private fun showLoading(tips: String) {
        val activity = activity ?: return
        mProgressDialog = FotorProgressDialog.show(activity, "", tips)
    }


    private var imageFailed = false

    /**
     * Does nothing outside AIToolAvatorActivity. Otherwise it selects tab index 3 and keeps the
     * reupload and Next buttons visible.
     */
    private fun nextTabChange() {
        val activity = activity
        if (activity != null && activity is AIToolAvatorActivity) {
            activity.setTabSelect(3)
            showUploadSuccessButtons(true)
        }
    }

    /**
     * A failed check turns the upload button into a left-aligned re-upload button with a retry
     * icon. The default restores the centered text without an icon.
     */
    private fun setUploadStatus(uploadFailed: Boolean = false) {
        if (uploadFailed) {
            mBinding.tvUpload.text = getString(R.string.check_avatar_re_upload)

            mBinding.tvUpload.gravity = Gravity.CENTER_VERTICAL
            mBinding.tvUpload.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gallery_avatars_retry_black, 0, 0, 0)

        } else {
            mBinding.tvUpload.text = getString(R.string.check_avatar_upload)
            mBinding.tvUpload.gravity = Gravity.CENTER
            mBinding.tvUpload.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun showCheckingAnimation(show: Boolean) {
        if (show) {
            mBinding.checkLottie.visibility = View.VISIBLE
            mBinding.checkLottie.playAnimation()
        } else {
            mBinding.checkLottie.cancelAnimation()
            mBinding.checkLottie.visibility = View.GONE
        }
    }

    private fun getCheckedPath(): String? = (activity as? AIToolAvatorActivity)?.frontAvatar

    /**
     * Switches between the initial single upload button and the pair shown after success.
     * INVISIBLE keeps the upload button's space in the layout.
     */
    private fun showUploadSuccessButtons(show: Boolean) {
        LogUtils.d("showOrHideReuploadView() called with: show = $show")
        if (show) {
            mBinding.tvReupload.visibility = View.VISIBLE
            mBinding.tvNext.visibility = View.VISIBLE
            mBinding.tvUpload.visibility = View.INVISIBLE
        } else {
            mBinding.tvReupload.visibility = View.GONE
            mBinding.tvNext.visibility = View.GONE
            mBinding.tvUpload.visibility = View.VISIBLE
        }
    }

    private fun initFaceOption() {
        mFaceOptions = DetectorPresets.createDetector().faceModel
    }

    /**
     * The activated flag marks that an image was chosen, and the selected flag is cleared until a
     * failure sets it. Buttons stay disabled until onCheckSucceed or onCheckFailed re-enables
     * them.
     */
    private fun startCheckAvatar(uri: Uri) {
        mBinding.ivUpdatePhoto.isActivated = true
        mBinding.ivUpdatePhoto.isSelected = false

        startCheckTime = System.currentTimeMillis()
        showCheckingAnimation(true)
        updateButtonEnable(false)

        lifecycleScope.launch(Dispatchers.Default) {

            try {
                // Empties the front-avatar folder so that each check starts with no earlier crop
                // files.
                FileUtils.delete(Utils.generateAIAvatarFrontDir())
                FileUtils.createOrExistsDir(Utils.generateAIAvatarFrontDir())
                val bitmap = BitmapUtils.loadRotateBitmap(activity, uri, 3000)
                val scaledBitmap = com.caldebex.fotor.aigc.utils.Utils.scaleBitmapToAiAvatar(bitmap)
                val frame = InputImage.fromBitmap(scaledBitmap, 0)
                // The area of the scaled bitmap, the same bitmap the detector sees, so the box
                // ratio in cropFaceBitmap2 uses matching coordinates.
                val imageArea = scaledBitmap.width * scaledBitmap.height * 1.0
                val detector = FaceDetection.getClient(mFaceOptions)
                val result = detector.process(frame)
                // ML Kit task listeners registered without an executor run on the main thread, so
                // cropping is moved back to Dispatchers.Default.
                result.addOnSuccessListener {
                    lifecycleScope.launch(Dispatchers.Default) {
                        cropFaceBitmap2(it, imageArea, scaledBitmap)
                    }
                }.addOnFailureListener {
                    it.printStackTrace()
                    onCheckFailed()
                }.addOnCompleteListener {
                    detector.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onCheckFailed()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                onCheckFailed()
            }
        }
    }

    private fun updateButtonEnable(enable: Boolean) {
        mBinding.tvUpload.isEnabled = enable
        mBinding.tvReupload.isEnabled = enable
        mBinding.tvNext.isEnabled = enable
    }

    /**
     * Success uses grey text with the success message, and failure uses red text with the failure
     * message.
     */
    private fun updateDescTips(success: Boolean) {
        mBinding.tvUpdatePhotoDesc.setTextColor(if (success) Color.parseColor("#FF646566") else Color.parseColor("#FFFF1B3E"))
        mBinding.tvUpdatePhotoDesc.text = if (success) context?.getString(R.string.check_avatar_success) else context?.getString(R.string.check_avatar_failed)
    }


    /**
     * Puts the page back to its empty upload state. It does not clear the activity's frontAvatar.
     */
    fun resetCheckAvatar() {
        mBinding.ivUpdatePhoto.setImageResource(R.drawable.ic_avtars_upload_n)
        mBinding.tvUpload.visibility = View.VISIBLE
        mBinding.tvUpload.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        context?.run { mBinding.tvUpload.setTextColor(this.getColor(com.tradplus.meditaiton.tools.R.color.colorPrimary)) }
        updateDescTips(true)
        showUploadSuccessButtons(false)
        mBinding.ivUpdatePhoto.isActivated = false
        mBinding.ivUpdatePhoto.isSelected = false
    }

    fun resetPage() {
        mBinding.checkLottie.visibility = View.GONE
    }

    /**
     * Shows the continue label on first use and the publish label when an existing task id is
     * being resubmitted.
     */
    private fun updateNextButtonText() {
        mBinding.tvNext.text =
            if (failedTaskId.isNullOrEmpty()) {
                getString(R.string.experience_dialog_continue)
            } else {
                getString(R.string.events_publish_btntitle)

            }
    }


    /**
     * Only a successful result for this fragment's request code that carries data is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // happy path only
        if (data == null || resultCode != Activity.RESULT_OK || requestCode != sChoiceAvatarRequestCode) {
            return
        }

        val uri = data.data
        // The picked image is shown at once. A null URI leaves it shown but starts no check.
        Glide.with(mBinding.ivUpdatePhoto).load(uri).into(mBinding.ivUpdatePhoto)
        if (uri != null) {
            startCheckAvatar(uri)
        }
        // Resets the tip to its neutral success wording and grey color while the check runs.
        updateDescTips(true)
    }

    override fun createViewModel(): AvatarCheckModel {
        return ViewModelProvider(this).get(AvatarCheckModel::class.java)
    }


    //region
    open class AvatarAdapter : BaseQuickAdapter<CheckSampleAvatar, BaseViewHolder>(R.layout.item_front_sample_avator) {

        /**
         * Setting this rebinds every item, because the item width depends on it.
         */
        var isInDialog: Boolean = false
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun convert(helper: BaseViewHolder, item: CheckSampleAvatar?) {
            item ?: return

            helper.setImageResource(R.id.ivAvator, item.resId)
            helper.setImageResource(R.id.ivAvatorState, item.stateResId)
            helper.setText(R.id.tvAvatarDesc, item.desc)
            val itemLayoutParams = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Only the first item drops its left margin and only the last drops its right margin,
            // so inner gaps total 10dp.
            itemLayoutParams.leftMargin = if (helper.adapterPosition == 0) 0 else 5F.dp()
            itemLayoutParams.rightMargin = if (helper.adapterPosition == mData.size - 1) 0 else 5F.dp()
            val dialogBgRatio = if (isInDialog) 0.75F else 1F
            // At a density of 1px per dp on a 1080px screen, the width is (1080 − 32 − 30) / 3.6 =
            // 282px outside a dialog. In a dialog it is (810 − 62) / 4 = 187px.
            val widthSubtract = (ScreenUtils.getAppScreenWidth() * dialogBgRatio).minus(32F.dp()).minus(30F.dp())
            val columnRatio = if (isInDialog) 4F else 3.6f
            itemLayoutParams.width = (widthSubtract / columnRatio).toInt()
            helper.itemView.layoutParams = itemLayoutParams
        }
    }


    /**
     * resId and stateResId are drawable ids that convert binds to the two image views. desc is the
     * caption.
     */
    data class CheckSampleAvatar(val resId: Int = 0, val stateResId: Int = 0, val desc: String)

    //endregion

}
