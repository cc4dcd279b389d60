/*
 * Drives a result panel for an AI image tool: it adds a layout to a caller's container, lists
 * generated task details in a horizontal strip, and shows the selected item as a failure message,
 * a pending or queue message, or a loaded preview image. Lists arrive through setDetails or
 * updateDetails, and row clicks reach showDetail through handleItemClick. A Glide listener then
 * stores the loaded bitmap and detail and re-evaluates comparing. The shared pair currentBitmap
 * and currentDetail is wiped on each new selection and filled only when an image loads. initLayout
 * is the call that attaches the view and wires every listener.
 */
package com.caldebex.fotorsdk.editor.feature.common

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.bytedance.sdk.component.e.a.a.a.a.jOeC.QqriQnS
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.imagepreview.GPreviewActivity
import com.caldebex.fotor.aigc.imagepreview.PreViewInfo
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.LayoutAiFeatureResultBinding
import com.caldebex.fotorsdk.editor.feature.aifill.WrapperLinearLayoutManager
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.scrollToMid
import com.caldebex.fotorsdk.widget.AutoFitImageView
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.AnalyticsHub

import kotlinx.coroutines.launch

/**
 * AI工具结果
 **/
class AiFeatureResult(private val activity: Activity, private val resultInterface: ResultCallback2) {

    /**
     * The binding is inflated on first access and reused afterwards, and every view lookup in this
     * class goes through it.
     */
    private val bindingLazy = lazy { LayoutAiFeatureResultBinding.inflate(LayoutInflater.from(activity)) }
    private val resultsAdapterLazy = lazy { AiFeatureResultAdapter() }
    private val binding: LayoutAiFeatureResultBinding
        by bindingLazy
    private val resultsAdapter: AiFeatureResultAdapter
        by resultsAdapterLazy
    /**
     * Set only by ResourceReadyListener once an image has loaded, and reset to null when another
     * item is shown or results are cleared; together with currentBitmap it decides whether
     * comparing is enabled.
     */
    private var currentDetail: AiGeneratorCreativeDetail? = null
    /**
     * Result bitmap shown in the preview; while it is null, the long-press, touch-up and tap
     * handlers do nothing.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * Rapid repeat taps are dropped here before the callback is asked to start another generation.
     */
    private val generateClickListener = View.OnClickListener {
        if (FastClickUtils.isFastClick()) {
            return@OnClickListener
        }
        resultInterface.onGenerateRequested()
    }
    /**
     * Hold-to-compare on the preview: a long press swaps in the original image and lifting the
     * finger restores the result, both only while a result bitmap is held.
     */
    private val previewEventListener = object : AutoFitImageView.TouchEventListener {
        override fun onScroll2(view: AutoFitImageView, distanceX: Float, distanceY: Float) {}
        override fun onTouchUp(view: AutoFitImageView) {
            currentBitmap?.let { preBitmap ->
                binding.preImageView.setImageBitmap(preBitmap)
            }
        }

        override fun onLongPress2(view: AutoFitImageView) {
            currentBitmap?.let {
                binding.preImageView.setImageBitmap(resultInterface.originalBitmap)
            }
        }

        // Opens the full-screen viewer, throttled through FastClickUtils with 500, and only when
        // the selected item has a URL and the held bitmap has not been recycled.
        override fun onSingleTap(view: AutoFitImageView) {
            if (FastClickUtils.isFastClick(500)) {
                return
            }
            resultsAdapter.getSelectedItem()?.let { detail ->
                detail.pictureUrl?.let { pictureUrl ->
                    currentBitmap?.takeIf { !it.isRecycled }?.let { bitmap ->
                        showFullPreview(pictureUrl, bitmap)
                    }
                }
            }
        }
    }

    /**
     * Bound to one detail: when its bitmap arrives it marks that detail loaded, redraws the
     * selected row, and publishes detail and bitmap as current before re-evaluating compare.
     * Returning false lets Glide still deliver the bitmap to the target view.
     */
    class ResourceReadyListener(private val detail: AiGeneratorCreativeDetail, private val result: AiFeatureResult) : RequestListener<Bitmap> {
        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            detail.imageLoaded = true
            result.resultsAdapter.refreshSelectedItem()
            result.currentDetail = detail
            result.currentBitmap = resource
            result.refreshGenerateButton()
            return false
        }

        /**
         * A failed load changes no state, so currentBitmap stays null and comparing stays off.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    /**
     * The generate button is computed from the incoming list first; the first row is selected only
     * when the adapter reports no existing selection.
     */
    fun setDetails(details: List<AiGeneratorCreativeDetail>) {
        updateGenerateButton(details)
        setVisibleState(true)
        resultsAdapter.setNewData(details)
        if (!resultsAdapter.hasSelection()) {
            resultsAdapter.selectAt(0)
        }
    }

    /**
     * Drops the reference after recycling so later touch handlers do not draw a recycled bitmap;
     * also stops the loading animation.
     */
    fun recycleBitmap() {
        if (currentBitmap?.isRecycled == false) {
            currentBitmap?.recycle()
            currentBitmap = null
        }
        binding.lottieLoading.cancelAnimation()
    }

    /**
     * Empties the panel without recycling the bitmap; scrolling runs before the data is cleared,
     * and the preview and failure views are reset so nothing from the previous run stays visible.
     */
    fun clearResults() {
        currentBitmap = null
        currentDetail = null

        binding.rvResultItems.scrollToPosition(0)
        resultsAdapter.setNewData(null)
        resultsAdapter.clearSelection()

        binding.preImageView.setImageBitmap(null)
        binding.clResultFailed.isVisible = false
    }

    fun getActivity(): Activity = activity
    fun getResultInterface() = resultInterface

    /**
     * An unknown task id leaves both selection and scroll position untouched.
     */
    fun selectTask(taskId: String) {
        val selectIndex = resultsAdapter.data.indexOfFirst { it.taskId == taskId }.takeIf { it >= 0 }

        selectIndex?.let { index ->
            resultsAdapter.selectAt(index)
            binding.rvResultItems.scrollToMid(binding.rvResultItems, index)
        }
    }

    fun getCurrentBitmap() = currentBitmap
    fun getCurrentDetail() = currentDetail
    /**
     * Reports the state to the callback on every call, even when it did not change.
     */
    fun setVisibleState(state: Boolean) {
        binding.root.isVisible = state
        resultInterface.onVisibilityChanged(state)
    }

    fun isShowing() = binding.root.isVisible
    fun isResultEmpty() = resultsAdapter.data.isEmpty()

    /**
     * Errors are routed in priority order: an expired login goes to the login flow, API code 510
     * shows the buy-credits toast even when silent, and anything else shows the network-failure
     * toast unless silent.
     */
    fun handleError(e: Throwable, silent: Boolean) {
        if (handleSessionExpired(e)) {
            return
        }
        if (e is ApiException && "510" == e.code) {
            ToastUtils.showShort(getStringRes(R.string.aigc_sketch_go_buy_credits))
            return
        }
        if (!silent) {
            ToastUtils.showShort(R.string.aigc_falied_network_failed)
        }
    }

    /**
     * The placeholder row with task id _unlock is never selected; it only vibrates when the
     * callback reports that position locked. Other rows become selected, and the previous image
     * state is wiped before one of the failure, success and pending layouts is chosen.
     */
    private fun showDetail(index: Int, detail: AiGeneratorCreativeDetail, fromUser: Boolean) {
        when (detail.taskId) {
            "_unlock" -> {
                if (resultInterface.isItemLocked(index)) {
                    VibrateUtils.vibrate(500)
                }
            }
            else -> {
                resultsAdapter.setSelectedItem(detail)
                if (fromUser) {
                    binding.rvResultItems.scrollToMid(index)
                }

                // Cleared before the new load so compare stays hidden and cannot show the previous
                // item's bitmap while this item loads.
                currentBitmap = null
                currentDetail = null
                refreshGenerateButton()

                when {
                    detail.isFailure() -> {
                        binding.run {
                            clResultFailed.isVisible = true
                            flResultLoading.isVisible = false
                            flResultPreview.isVisible = false
                            // Content flagged as violating gets the image-failed text; every other
                            // failure gets the network text.
                            tvFailed.text = if (detail.whetherViolations) {
                                getStringRes(R.string.aigc_falied_img_failed)
                            } else {
                                getStringRes(R.string.aigc_falied_network_failed)
                            }
                        }
                    }
                    detail.isSuccess() -> {
                        binding.run {
                            flResultPreview.isVisible = true
                            flResultLoading.isVisible = false
                            clResultFailed.isVisible = false
                        }

                        // Loads at original size into the preview; the listener carries this
                        // detail, so the stored state matches the item that produced the bitmap.
                        Glide.with(activity).asBitmap().load(detail.pictureUrl)
                                .placeholder(R.drawable.ic_changer_placeholder_small)
                                .apply(RequestOptions().override(Target.SIZE_ORIGINAL))
                                .listener(ResourceReadyListener(detail, this)).into(binding.preImageView)
                    }
                    else -> {
                        binding.flResultLoading.isVisible = true
                        binding.flResultPreview.isVisible = false
                        binding.clResultFailed.isVisible = false

                        // A queued task shows its estimated wait: 0 or 1 minute uses the
                        // one-minute text, while 4 formats "4" into the timed text. A pending task
                        // that is not queued shows the generating title and hides the description.
                        if (detail.isQueue()) {
                            val waitTime = detail.getWaitTimeMins()
                            var desText = getStringRes(R.string.aigc_loading_des)
                            binding.tvLoadingDesc.text = if (waitTime <= 1) {
                                desText + getStringRes(R.string.aigc_wait_time_one_min)
                            } else {
                                desText + getStringRes(R.string.aigc_loading_des_time, waitTime.toString())
                            }
                            binding.tvLoadingDesc.isVisible = true
                            binding.tvLoadingTitle.text = getStringRes(R.string.aigc_loading_title)
                        } else {
                            binding.tvLoadingTitle.text = getStringRes(R.string.aigc_multi_generating)
                            binding.tvLoadingDesc.isVisible = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Computes the screen rectangle the bitmap covers inside the preview and passes it to the
     * full-screen viewer; any exception is logged and nothing opens.
     */
    private fun showFullPreview(fileSource: String, bitmap: Bitmap) {
        try {
            val fragActivity = activity as FragmentActivity
            val comparisonBounds = Rect()
            binding.preImageView.getGlobalVisibleRect(comparisonBounds)
            // Both edges move down by twice the status bar height, so the rectangle shifts without
            // changing its height.
            comparisonBounds.top += BarUtils.getStatusBarHeight() * 2
            comparisonBounds.bottom += BarUtils.getStatusBarHeight() * 2
            // Shrink the bounds to the area the bitmap actually covers inside the view
            val predictRate = comparisonBounds.width() * 1.0f / comparisonBounds.height()
            val imageRate = bitmap.width * 1.0f / bitmap.height
            // When the image is wider than the view, the fitted height comes from the width. For a
            // 1000x1000 view and image ratio 2.0, the height is 500 and diff is 500, so top and
            // bottom each move in by 250. Otherwise the width shrinks the same way.
            if (predictRate < imageRate) {
                val bitmapWidth = (comparisonBounds.width() / imageRate).toInt()
                val diff = comparisonBounds.height() - bitmapWidth
                comparisonBounds.top += diff / 2
                comparisonBounds.bottom -= diff / 2
            } else {
                val bitmapWidth = (comparisonBounds.height() * imageRate).toInt()
                val diff = comparisonBounds.width() - bitmapWidth
                comparisonBounds.left += diff / 2
                comparisonBounds.right -= diff / 2
            }
            // PreViewInfo is built and configured by reflection: the URL string, the bounds, a
            // float 3.0 passed to a method whose name comes from a constant, and a double-tap
            // scale of 2.0.
            val p = PreViewInfo::class.java.getConstructor(String::class.java)
                .newInstance(Uri.parse(fileSource).toString())
            PreViewInfo::class.java.getMethod("setBounds", Rect::class.java).invoke(p, comparisonBounds)
            PreViewInfo::class.java.getMethod(QqriQnS.hNte, Float::class.javaPrimitiveType)
                .invoke(p, 3.0f)
            PreViewInfo::class.java.getMethod("setDoubleTapScale", Float::class.javaPrimitiveType)
                .invoke(p, 2.0f)
            val bundle = ArrayList(listOf(p as Parcelable))
            val key2 = GPreviewActivity.KEY_SHOW_AS_BITMAP

            // The viewer receives a one-item list under imagePaths; overridePendingTransition(0,
            // 0) suppresses the system activity animation.
            val intent = Intent(fragActivity, GPreviewActivity::class.java)
            intent.putParcelableArrayListExtra("imagePaths", bundle)
            intent.putExtra("isShow", false)
            intent.putExtra("isSingleFling", true)
            fragActivity.startActivity(intent)
            fragActivity.overridePendingTransition(0, 0)
        } catch (e: Exception) {
            Log.e("AiFeatureResult", "toFullPreviewImage: ", e)
        }
    }

    /**
     * Compare is available only when the current detail finished loading and a bitmap is held; the
     * icon and the callback are updated together.
     */
    private fun refreshGenerateButton() {
        val hasImage = currentDetail?.imageLoaded == true && currentBitmap != null
        binding.ivResultCompare.isVisible = hasImage
        resultInterface.setCompareEnabled(hasImage)
    }

    /**
     * While any non-placeholder item is waiting, generate is disabled at 0.6 alpha with a loading
     * label; a null list counts as none waiting. When enabled, usedCount 2 of totalCount 5 without
     * a subscription shows the pro title; otherwise it shows continue-generate.
     */
    private fun updateGenerateButton(taskDetails: List<AiGeneratorCreativeDetail>?) {
        val hasWaiting = taskDetails?.firstOrNull { it.isWaiting && it.taskId != "_unlock" }
        binding.tvResultGenerate.isEnabled = hasWaiting == null
        if (binding.tvResultGenerate.isEnabled) {
            binding.tvResultGenerate.alpha = 1f
            binding.tvResultGenerate.text = if (resultInterface.usedCount < resultInterface.totalCount && !SubscriptionManager.getInstance().isSubscribed()) {
                getStringRes(R.string.ai_tools_text_pro_layout_title)
            } else {
                getStringRes(R.string.ai_background_continue_generate)
            }
        } else {
            binding.tvResultGenerate.alpha = 0.6f
            binding.tvResultGenerate.text = getStringRes(R.string.aichanger_result_loading)
        }
    }

    /**
     * Press shows the original, and release or cancel restores currentBitmap, which clears the
     * view when null. Returning true keeps this view receiving the rest of the gesture.
     */
    fun handleCompareTouch(clickView: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                resultInterface.onComparePressed()
                binding.preImageView.setImageBitmap(resultInterface.originalBitmap)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                binding.preImageView.setImageBitmap(currentBitmap)
            }
        }
        return true
    }

    private fun getStringRes(@StringRes resId: Int, vararg formatArgs: Any) = activity.getString(resId, *formatArgs)

    /**
     * A null view marks a click not made by the user; only clicks with a view are throttled with
     * 200 and scroll the row to the middle.
     */
    fun handleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val fromUser = view != null
        if (FastClickUtils.isFastClick(200) && fromUser) {
            return
        }
        val item = adapter?.data?.get(position) as AiGeneratorCreativeDetail
        showDetail(position, item, fromUser)
    }

    /**
     * Returns true after reporting the event and starting the session-expired flow when the API
     * code counts as login expired, so handleError stops there.
     */
    private fun handleSessionExpired(e: Throwable): Boolean {
        if (e is ApiException) {
            if (ResponseCodes.isLoginExpired(e.code)) {
                AnalyticsHub.reportLoginExpired("login_expired", e.httpUrl, e.code)
                LoginHelper.sessionExpired(activity as FragmentActivity, Session.tryToGetAccessToken(), Session.getActiveSession(), true, null, false)
                return true
            }
        }
        return false
    }

    /**
     * Counts as changed only when the number of items or the number of successful items differs; a
     * status change that keeps both counts, such as a failure replacing a pending item, is
     * ignored.
     */
    private fun isSuccessSetChanged(new: List<AiGeneratorCreativeDetail>): Boolean {
        // 判断是否更新数据
        if (new.size != resultsAdapter.data.size) {
            return true
        }
        val oldSuccess = resultsAdapter.data.filter { it.isSuccess() }
        val newSuccess = new.filter { it.isSuccess() }
        if (oldSuccess.size != newSuccess.size) {
            return true
        }
        return false
    }

    /**
     * Recomputes the button from the data already in the adapter.
     */
    fun refreshGenerateButtonState() = updateGenerateButton(resultsAdapter.data)

    /**
     * The previously selected task is reselected by id and clicked again so its view is rebuilt
     * from the new data; without a prior selection the first row is selected.
     */
    fun updateDetails(details: List<AiGeneratorCreativeDetail>) {
        if (isSuccessSetChanged(details)) {
            val oldSelected = resultsAdapter.getSelectedItem()
            resultsAdapter.setNewData(details)
            if (oldSelected != null) {
                resultsAdapter.selectByTaskId(oldSelected.taskId ?: "")
                resultsAdapter.clickSelectedItem()
            } else {
                resultsAdapter.selectAt(0)
            }
            updateGenerateButton(details)
        } else {
            return
        }
    }

    /**
     * The activity must be a LifecycleOwner, or this cast throws.
     */
    private val lifecycleScope: LifecycleCoroutineScope
        get() = (activity as LifecycleOwner).lifecycleScope

    /**
     * Null params default to match-parent in both directions.
     */
    fun initLayout(container: ViewGroup, index: Int, params: FrameLayout.LayoutParams?) {
        val containerLayoutParams = params ?: FrameLayout.LayoutParams(0, 0).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        container.addView(binding.root, index, containerLayoutParams)

        // 截取UI下面的点击事件，防止操作穿透
        binding.root.isClickable = true

        // Compare works by press and release, so it uses a touch listener rather than a click
        // listener.
        binding.ivResultCompare.setOnTouchListener(View.OnTouchListener { view, event -> handleCompareTouch(view, event) })

        binding.preImageView.setDisallowUseScaleGesture(true)
        binding.preImageView.setEventListener(previewEventListener)

        binding.tvResultGenerate.setOnClickListener(generateClickListener)

        // Change animations are turned off, so refreshing the selected row does not run the item
        // change animation.
        binding.rvResultItems.run {
            layoutManager = WrapperLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = resultsAdapter
        }

        // The blurred original is computed on the IO dispatcher and passed to the adapter from
        // that thread.
        lifecycleScope.launch(Dispatchers.IO) {
            resultsAdapter.setPreviewBitmap(ImageUtils.fastBlur(resultInterface.originalBitmap, 0.2f, 25f))
        }

        resultsAdapter.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }

        // The panel starts hidden with generate enabled, and stays hidden until setDetails shows
        // it.
        updateGenerateButton(null)
        setVisibleState(false)
    }

    /**
     * Host contract: counts for the button label, the original image for comparing and blurring,
     * lock checks for placeholder rows, and notifications for compare state, generate requests,
     * compare presses and visibility.
     */
    interface ResultCallback2 {
        val usedCount: Int
        val totalCount: Int
        val originalBitmap: Bitmap
        fun isItemLocked(position: Int): Boolean
        fun setCompareEnabled(enabled: Boolean)
        fun onGenerateRequested()
        fun onComparePressed()
        fun onVisibilityChanged(isVisible: Boolean)
    }

}
