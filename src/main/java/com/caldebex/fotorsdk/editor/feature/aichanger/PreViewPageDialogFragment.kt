/*
 * Shows a full-screen dialog that previews AI-generated results for the task ids passed in its
 * arguments, and lets the user choose among them in a horizontal list. AIChangerViewModel is
 * polled every 10 seconds until every returned task is a success, and each poll result reselects
 * the current item through updateSelectedImage2. That method sets loadingState and loads the
 * picture with Glide, and the loadingState observer switches between the loading, failed and
 * content layouts. Pressing the compare button or long-pressing the image swaps in the original
 * photo, which is loaded in the background. Apply posts the current result to resultLiveData, and
 * cancel dismisses the dialog and posts to dismissLiveData.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.api.AiChangerGenResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.FragmentAiChangerPreviewBinding
import com.caldebex.fotorsdk.widget.LongPressImageView
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import com.bumptech.glide.request.target.SimpleTarget
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class PreViewPageDialogFragment : DialogFragment() {

    lateinit var mBinding: FragmentAiChangerPreviewBinding

    lateinit var mAdapter: AiChangerPreViewAdapter

    var originalBitmap: Bitmap? = null

    /**
     * Created in initView and cancelled either once every polled task has succeeded or when the
     * view is destroyed.
     */
    var timer: Timer? = null
        private set

    /**
     * Starts as one placeholder per response with status 0, then is replaced by the non-null
     * entries of each poll result.
     */
    var creativeDetails: MutableList<AiGeneratorCreativeDetail>? = null
    var resultBitmap: Bitmap? = null
    /**
     * Position in the adapter data. The poll observer resets it only when it is negative, so each
     * poll result must have more than selectIndex entries.
     */
    var selectIndex: Int = 0
    /**
     * Holds SUCCESS, LOADING or FAILED and starts as LOADING, so the loading layout shows before
     * any result arrives.
     */
    val loadingState = MutableLiveData<Int>(LOADING)

    val resultLiveData = MutableLiveData<Bitmap>()
    val dismissLiveData = MutableLiveData<Boolean>()
    private val tag = "PreViewPageDialogFragme"
    /**
     * Read from the "isAllPhoto" argument, defaulting to true, and handed to the adapter.
     */
    private var allPhoto: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TextFeatureDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            FragmentAiChangerPreviewBinding.inflate(inflater)
        // The whole screen is wired up here, before the root view is returned.
        initView()
        return mBinding.root
    }

    private fun initView() {
        // Apply stays disabled until a result bitmap is loaded, and updateApplyEnabled
        // re-evaluates it.
        mBinding.fotorNavigationApply.isEnabled = false
        // The "data" argument must be present, because a null cannot be cast to the non-null list
        // type.
        val resps = arguments?.get("data") as List<AiChangerGenResp>
        allPhoto = arguments?.getBoolean("isAllPhoto") ?: true
        val path = arguments?.getString("path")
        LogUtils.d(tag, "initView() called resps=$resps")
        // The original photo is fetched with a blocking Glide get on the IO dispatcher. If it
        // fails, originalBitmap stays null and the compare gestures leave the shown image alone.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                originalBitmap = Glide.with(this@PreViewPageDialogFragment)
                    .asBitmap()
                    .load(path)
                    .submit(1080, 1920)
                    .get()
            } catch (e: Exception) {
                LogUtils.d(tag, "original bitmap load failed: $e")
            }
        }
        scheduleTipsGuide()
        val aiViewModel = ViewModelProvider(this)[AIChangerViewModel::class.java]
        // Comma-joined task ids, with a null id becoming an empty entry. For example, ids a and b
        // give "a,b". The first fetch and every PollTask reuse this string.
        val joinTo = resps.joinTo(StringBuilder(), ",") { it.taskId ?: "" }

        // Exactly one of the three layouts is shown for each state. The texts below need the
        // current adapter item and are skipped when none exists at selectIndex.
        loadingState.observe(this) {
            mBinding.contentLoading.isVisible = (it != null && it == LOADING)
            mBinding.failedLayout.isVisible = (it != null && it == FAILED)
            mBinding.preViewcontent.isVisible = (it != null && it == SUCCESS)
            val detail = mAdapter.getItem(selectIndex) ?: return@observe
            if (it != null && it == FAILED) {
                // A violation shows the image failure text; any other failure shows the network
                // text.
                if (detail.whetherViolations) {
                    mBinding.faliedText.text =
                        getString(R.string.aigc_falied_img_failed)
                } else {
                    mBinding.faliedText.text = getString(R.string.aigc_falied_network_failed)
                }
            }
            if (it != null && it == LOADING) {
                val waitTimeMins = detail.getWaitTimeMins()
                // For a queued task, the description adds a wait time. 0 or 1 minutes uses the
                // one-minute string, while 5 is formatted into the template as "5".
                if (detail.isQueue()) {
                    mBinding.loadingDes.text =
                        requireActivity().getString(R.string.aigc_loading_des) + if (waitTimeMins <= 1) {
                            requireActivity().getString(R.string.aigc_wait_time_one_min)
                        } else {
                            requireActivity().getString(
                                R.string.aigc_loading_des_time,
                                "$waitTimeMins"
                            )
                        }
                    mBinding.loadingTitle.text = resources.getString(R.string.aigc_loading_title)
                    mBinding.loadingDes.isVisible = true
                    mBinding.loadingTitle.isVisible = true
                } else if (detail.isWaiting) {
                    mBinding.loadingTitle.text =
                        resources.getString(R.string.aigc_multi_generating)
                    mBinding.loadingDes.isVisible = false
                    mBinding.loadingTitle.isVisible = true
                } else {
                    mBinding.loadingTitle.isVisible = false
                    mBinding.loadingDes.isVisible = false
                }
            }
        }

        // Down shows the original, and up or cancel restores resultBitmap, which clears the image
        // while it is null. Returning false lets the view's own touch handling still run.
        mBinding.ivShowOrigin.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                mBinding.ivShowOrigin.isPressed = true
                if (originalBitmap != null) {
                    mBinding.preImageView.setImageBitmap(originalBitmap)
                }
            } else if (event.action == MotionEvent.ACTION_UP
                || event.action == MotionEvent.ACTION_CANCEL
            ) {
                mBinding.preImageView.setImageBitmap(resultBitmap)
                mBinding.ivShowOrigin.isPressed = false
            }
            false
        }
        // Long press performs the same original/result swap as the compare button.
        mBinding.preImageView.longPressCallback = object : LongPressImageView.LongPressCallback {
            override fun longPressDown() {
                if (originalBitmap != null) {
                    mBinding.preImageView.setImageBitmap(originalBitmap)
                }
            }

            override fun longPressUp() {
                mBinding.preImageView.setImageBitmap(resultBitmap)
            }

            override fun onSingleTapConfirmed() {

            }

        }
        mAdapter =
            AiChangerPreViewAdapter(allPhoto)
        if (creativeDetails == null) {
            creativeDetails = ArrayList()
        }
        // Placeholders let the list show one entry per task before the first poll answers.
        resps.forEach { resp ->
            creativeDetails!!.add(
                AiGeneratorCreativeDetail().apply {
                    taskId = resp.taskId ?: ""
                    status = 0
                }
            )
        }
        mAdapter.setNewData(creativeDetails)
        // The first fetch passes true, while the periodic polls pass false.
        aiViewModel.getAigcTaskInfo(
            joinTo.toString(),
            true
        )
        Log.d(tag, "initView() called viewModel=$aiViewModel")
        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerView.adapter = mAdapter
        // The list is shown only when more than one task was requested.
        mBinding.recyclerView.isVisible = resps.size > 1
        aiViewModel.aigcTaskInfosLivedata.observe(this) { details ->
            creativeDetails = details.filterNotNull().toMutableList()
            mAdapter.setNewData(details)
            if (selectIndex < 0) {
                selectIndex = 0
                mAdapter.setSelectIndex(0)
                updateSelectedImage2(details[0])
            } else {
                mAdapter.setSelectIndex(selectIndex)
                updateSelectedImage2(details[selectIndex])

            }
            // Counts successful entries, where null entries never count. With 3 entries and 2
            // successes, index is 2 and polling continues.
            var index = 0
            details.forEach { detail ->
                if (detail != null && detail.isSuccess()) {
                    index++
                }
            }
            // Stop polling once every task has succeeded
            if (index == details.size) {
                timer?.cancel()
            }
        }
        // A tap moves the selection and reloads the preview for that item.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setSelectIndex(position)
            selectIndex = position
            updateSelectedImage2(mAdapter.data[position])
        }
        aiViewModel.aigcErrorLiveData.observe(this) {

        }
        aiViewModel.aigcLoadingLiveData.observe(this) {

        }
        // Dismisses first, then tells observers the dialog was cancelled.
        mBinding.fotorNavigationCancel.setOnClickListener {
            dismissAllowingStateLoss()
            dismissLiveData.postValue(true)
        }
        mBinding.fotorNavigationApply.setOnClickListener {
            // Only posts the bitmap; the dialog stays open.
            resultLiveData.postValue(resultBitmap)
        }
        // Poll the task status every 10 seconds
        timer = Timer()
        // The task runs on the Timer's own thread with no initial delay, so the first poll follows
        // the fetch above at once.
        val task = PollTask(aiViewModel, joinTo)
        timer?.schedule(task, 0, 10000)
    }

    private fun scheduleTipsGuide() {
        // Posting delays the tips until contentLoading has been laid out.
        mBinding.contentLoading.post {
            mBinding.tipsGuideLayout.showTipsView(
                "ai_changer_preview",
                mutableListOf(mutableListOf<View>(mBinding.contentLoading)),
                false
            )
        }
    }

    /**
     * Chooses the loading state for one item and, on success, loads its picture into the preview.
     * It is called from item clicks and from every poll result.
     */
    fun updateSelectedImage2(detail: AiGeneratorCreativeDetail?) {
        if (detail == null) {
            return
        }
        // Clearing first keeps Apply disabled and the compare release blank until the new picture
        // arrives.
        resultBitmap= null
        if (detail.isSuccess()) {
            val imageUrl = detail.pictureUrl
            // A cached URL shows the content layout at once, although Glide still loads the
            // picture again.
            if (bitmapCache[imageUrl] != null) {
                loadingState.postValue(SUCCESS)
            } else {
                loadingState.postValue(LOADING)
            }
            LogUtils.d(tag, "updateSelectedImage() called with isSuccess : imageUrl = $imageUrl")
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        LogUtils.d(tag, "onResourceReady() called with: resource = $resource, transition = $transition")
                        // If the selection moved to another item while loading, this result is
                        // dropped.
                        if (mAdapter.getItem(selectIndex)?.pictureUrl != imageUrl) {
                            return
                        }
                        loadingState.postValue(SUCCESS)
                        bitmapCache[imageUrl ?: ""] = resource
                        mBinding.preImageView.setImageBitmap(resource)
                        resultBitmap = resource
                        updateApplyEnabled()
                    }

                    override fun onStart() {
                        super.onStart()
                        updateApplyEnabled()
                        LogUtils.d(tag, "onStart() called")
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        LogUtils.d(tag, "onLoadFailed() called with: errorDrawable = $errorDrawable")
                        updateApplyEnabled()
                        // A failed download returns to LOADING rather than FAILED, so the next
                        // poll reselects the item and tries again.
                        loadingState.postValue(LOADING)
                    }
                })
        } else {
            updateApplyEnabled()
            // Statuses other than failure, queue or waiting leave loadingState unchanged.
            if (detail.isFailure()) {
                loadingState.postValue(FAILED)
            } else if (detail.isQueue() || detail.isWaiting) {
                loadingState.postValue(LOADING)
            }
        }
    }

    fun updateApplyEnabled() {
        // Apply is enabled exactly when a result bitmap is held.
        mBinding.fotorNavigationApply.isEnabled = resultBitmap != null
    }

    override fun onStart() {
        super.onStart()
        //宽度占满全屏
        val dialog = dialog
        if (dialog != null) {
            // Both width and height are set to match the parent.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops polling once the view is gone, so no later poll results arrive for it.
        timer?.cancel()
        timer = null
    }

    /**
     * Maps picture URLs to loaded bitmaps for the life of this fragment, with no size limit.
     */
    val bitmapCache: MutableMap<String, Bitmap> = mutableMapOf()

    /**
     * The joined ids are read again on each run, so the same ids are polled every time.
     */
    class PollTask(
        private val viewModel: AIChangerViewModel,
        private val joinTo: StringBuilder,
    ) : TimerTask() {
        override fun run() {
            viewModel.getAigcTaskInfo(joinTo.toString(), false)
        }
    }

    companion object {
        // Values of loadingState
        private const val SUCCESS = 1
        private const val LOADING = 2
        private const val FAILED = 3
    }
}
