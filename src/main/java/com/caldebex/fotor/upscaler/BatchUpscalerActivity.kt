/*
 * Runs the batch upscaling screen on top of a shared batch activity base, supplying its task
 * adapter, view model, tracking labels and a usage-limit assistant. The view model's result stream
 * sends any limit action to handleLimitedException, and every loading emission tells the assistant
 * a task succeeded. The assistant's credit retry calls back into the view model, and release tells
 * it the feature closed. Opening the screen clears a "new" flag and records the tool as recently
 * used.
 */
package com.caldebex.fotor.upscaler

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction
import com.caldebex.fotorsdk.editor.art.changesky.strings.LiteralStrings
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.photoeffectstudio.R
import com.facebook.widget.text.span.Uda.UgohveKjy
import com.tradplus.ads.MmkvStore

class BatchUpscalerActivity : AbsBatchActivity<UpscalerTask, BatchUpscalerViewModel>() {
    private val upscalerTaskAdapter: BatchUpscalerTaskAdapter by lazy { BatchUpscalerTaskAdapter() }
    private val limitedAssistant: UpscalerLimitedAssistant by lazy { UpscalerLimitedAssistant(this) }

    override fun getSourcePage(): String = "upscaler_next"
    override fun getLocation(): String = "batch_upscaler"
    override fun getResultSource(): String = UgohveKjy.IMWqcRsRKYPA
    override fun getSubscribeSource(): String = getString(R.string.batch_upscaler_subscribe_tips)

    override fun getTaskAdapter(): BaseQuickAdapter<UpscalerTask, *> = upscalerTaskAdapter

    /**
     * Reads a persisted boolean that defaults to false when nothing has been stored.
     */
    override fun canDeleteDirectly(): Boolean {
        return MmkvStore.getInstance().getBoolean("BATCH_UPSCALER_DELETE_NOT_SHOW_AGAIN", false)
    }

    override fun onDeleteConfirmed(isChecked: Boolean) {
        // Only a checked box writes the flag; an unchecked box leaves any earlier value in place
        // rather than resetting it.
        if (isChecked) {
            MmkvStore.getInstance().putBoolean(LiteralStrings.BATCH_UPSCALER_DELETE_NOT_SHOW_AGAIN, true)
        }
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel?.resultLiveData?.observe(this) {
            // Results without an action are ignored here.
            it.action?.let { handleLimitedException(it) }
        }
        // Fires on every loading emission, whatever its value.
        mViewModel?.loadingLiveData?.observe(this) { limitedAssistant.onTaskSucceed() }
    }

    override fun initView() {
        super.initView()
        binding.tvTitle.setText(R.string.fotor_feature_batch_upscaler)
        // Detaches these three views from the root layout so they are not shown on this screen.
        binding.root.removeView(binding.viewBgRemoveApply)
        binding.root.removeView(binding.viewPersonalPainterApply)
        binding.root.removeView(binding.flEditLayout)
        // Reading the lazy property forces the assistant to be built during view setup instead of
        // on the first limit event.
        limitedAssistant.nothing()
    }

    override fun createViewModel(): BatchUpscalerViewModel {
        return ViewModelProvider(this).get(BatchUpscalerViewModel::class.java)
    }

    companion object {
        fun createIntent(context: Activity, pics: ArrayList<Picture>? = null): Intent {
            val intent = Intent(context, BatchUpscalerActivity::class.java)
            // With the default null, the extra is still written, with a null value.
            intent.putExtra("extraPics", pics)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SPUtils.getInstance().put("key_show_new_batch_upscaler", false)
        RecentUseUtils.addUsedFun(ToolsItemType.batch_upscaler)
    }

    override fun release() {
        super.release()
        limitedAssistant.onFeatureClosed()
    }

    private fun handleLimitedException(limited: ApiLimitNextAction) {
        // Only the credits case acts; upgrade and queuing do nothing, and anything else is just
        // logged.
        when {
            limited.isUpgrade -> {

            }
            limited.isCredits -> {
                limitedAssistant.postShowUpgradeProPlusDialog()
            }
            limited.isQueuing -> {
            }
            else -> {
                Log.d(BatchUpscalerActivity::class.java.simpleName, "handleLimitedException: ?")
            }
        }
    }

    /**
     * Inner, so it can read getLocation and mViewModel from the activity.
     */
    private inner class UpscalerLimitedAssistant(context: FragmentActivity) : AigcLimitedAssistant(context) {
        override val analyPosition: String
            get() = getLocation()
        override val featureType: String
            get() = "aiUpscaler"

        fun nothing() {

        }

        override fun onLimitDialogShowed() {

        }

        override fun onDelayRetry() {

        }

        /**
         * Retries the task whether withCredits is true or false.
         */
        override fun onRetryWithCredits(withCredits: Boolean) {
            mViewModel?.retryTask()
        }
    }
}
