package com.caldebex.fotor.aigc.view

import android.animation.AnimatorSet
import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.goart.aigenerator.view.AiGeneratorToolThemeAdapter
import com.caldebex.goart.aigenerator.view.AiSelectThemeFragment
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiGeneratorToolBinding
import com.tradplus.ads.EventTracker
import com.tradplus.ads.SkeletonLoader
import com.caldebex.fotor.aigc.view.SoftKeyboardListener

class AiGeneratorToolActivity : CommonAiGenerateActivity<AiGeneratorToolViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    SoftKeyboardListener.SoftKeyboardCallback,
    AiGeneratorToolThemeAdapter.OnDeleteViewClickListener,
    AiSelectThemeFragment.ThemeSelectListener,
    SubscribeManager.StateListener {

    companion object {
        const val TAG = "AiGeneratorToolActivity"
    }

    lateinit var mBinding: ActivityAiGeneratorToolBinding

    private var mRatioAdapter: AiGeneratorToolRatioAdapter? = null
    private var mThemeAdapter: AiGeneratorToolThemeAdapter? = null
    private var selectedRatio: AiGeneratorToolRatio? = null
    private var selectedThemeList: ArrayList<AiGeneratorToolTheme>? = null
    private var extraRatio: AiGeneratorToolRatio? = null
    private var extraThemeList: ArrayList<AiGeneratorCreativeTag>? = null
    private var extraLabel: AiGeneratorStyleLabel? = null
    private var extraType: AiGeneratorToolType? = null

    private var extraContent: String? = null

    var leavePageCoinCount: Int = 0

    private var bottomRightAdAnnimSet: AnimatorSet? = null
    private var lastToHideState: Boolean = false

    private var skeletonRatio: SkeletonLoader? = null

    override fun getStyleRecyclerView(): RecyclerView {
        return mBinding.imageTypeRecycleView
    }

    override fun getStyleLabelRecyclerView(): RecyclerView {
        return mBinding.rvStyleLabels
    }

    override fun getMoreTypeRecyclerView(): RecyclerView? {
        return mBinding.rvMoreStyles
    }

    override fun getInterceptView(): View {
        return mBinding.flIntercept
    }

    /**
     * Disabled uses a translucent white tint with SRC_IN; enabled uses plain white.
     */
    private fun undateClearBtnEnable(enable: Boolean) {
        mBinding.inputClearBtn.isEnabled = enable
        if (!enable) {
            mBinding.inputClearBtn.setColorFilter(
                getColor(R.color.color_66ffffff),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            mBinding.inputClearBtn.setColorFilter(getColor(com.tradplus.meditaiton.tools.R.color.white))
        }
    }


    override fun createViewModel(): AiGeneratorToolViewModel {
        return ViewModelProvider(this).get<AiGeneratorToolViewModel>(
            AiGeneratorToolViewModel::class.java
        )
    }

    /**
     * The skeleton is hidden before the base dialog so both disappear together.
     */
    override fun hideFetchLoadingDialog() {
        skeletonRatio?.hide()
        super.hideFetchLoadingDialog()
    }

    /**
     * Skipped while the loading dialog is showing. One AnimatorSet is created on first use and
     * reused after that. The hide state returned by the helper is fed back into the next call.
     */
    private fun updateBottomRightAdState(show: Boolean) {
        if (mViewModel?.showLoadingDialog?.value == true) {
            return
        }
        if (bottomRightAdAnnimSet == null) {
            bottomRightAdAnnimSet = AnimatorSet()
        }
        lastToHideState = UIUtils.updateBottomRightAdState(
            mBinding.fmAdview,
            show,
            lastToHideState,
            bottomRightAdAnnimSet!!
        )
    }


    /**
     * Missing credits count as 1 and use the singular string. For example, credits of 3 formats
     * "3" into the plural string.
     */
    private fun updateCreateTips() {
        val consumesCount = mViewModel?.selectStyle?.operatorModel?.credits ?: 1;
        if (consumesCount == 1) {
            mBinding.bottomLayout.creditsResumeText.text =
                getString(R.string.aigc_generate_consumes_one)
        } else {
            mBinding.bottomLayout.creditsResumeText.text =
                getString(R.string.aigc_generate_consumes_more, "$consumesCount")
        }
    }


    /**
     * At most one of the two model tabs is selected. Any other view clears both.
     */
    private fun updateModelSelect(view: View) {
        mBinding.tvStyleModel1.isSelected = view == mBinding.tvStyleModel1
        mBinding.tvStyleModel2.isSelected = view == mBinding.tvStyleModel2
    }

    /**
     * A null list leaves the adapter untouched, while an empty list still clears it. The first
     * item is used only when no earlier selection exists and no entry matched extraRatio. If
     * several entries share that id, all are flagged selected and the last becomes selectedRatio.
     */
    private fun updatePictureRatio(styleList: List<AiGeneratorToolRatio>?) {
        if (styleList == null) {
            return
        }
        if (styleList.isNotEmpty()) {
            extraRatio?.let {
                styleList.forEach {
                    if (it.id == extraRatio?.id) {
                        selectedRatio = it
                        it.isSelected = true
                    }
                }
            }
            if (selectedRatio == null) {
                selectedRatio = styleList[0]
                selectedRatio?.isSelected = true
            }
        }
        mRatioAdapter?.setNewData(styleList)
    }

    /**
     * Without extraThemeList the method returns before the adapter refresh. Only children are
     * matched against tag ids, never top-level themes. A duplicated tag id adds the same child
     * once per duplicate, and nothing is added while selectedThemeList is null.
     */
    private fun updatePictureThemeDetail(styleList: List<AiGeneratorToolTheme>?) {
        if (styleList == null || extraThemeList == null)
            return
        styleList.forEach {
            it.children?.forEach {
                extraThemeList?.forEach { extra ->
                    if (extra.tagId == it.id) {
                        selectedThemeList?.add(it)
                    }
                }
            }
        }
        checkAndDealSelectThemeList()
        mThemeAdapter?.notifyDataSetChanged()
    }

    private fun updateStyleMoreRedDot(show: Boolean) {
        mBinding.viewStyleMoreDot.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The extra label and type are applied only after the base class has set up its custom style.
     */
    override fun handleInitCustomStyle() {
        super.handleInitCustomStyle()
        val handleIntentSelect = mViewModel?.handleIntentSelect(extraLabel, extraType)
        Log.d(TAG, "handleModelLoaded() called with: handleIntentSelect = $handleIntentSelect")
    }


    /**
     * The item is marked read before the view model recomputes its new-item flags.
     */
    override fun handleNewItem(item: AiGeneratorToolType) {
        super.handleNewItem(item)
        NewMaterialsManager.markMaterialRead(ToolsItemType.ai_generate, item.id)
        mViewModel?.updateStylesNewRead()

    }

    override fun handleApiExp(apiException: ApiException) {
        // 504/505/506/510: no credits left; 603: input text rejected as sensitive
        when (apiException.code) {
            "504", "505", "506", "510" -> {
                mViewModel?.refreshAiCreateCountAndTime()
                ToastUtils.showShort(StringUtils.getString(R.string.sketch_tools_no_credits_desc))
                analySaEvent("generate", "fast_credits_exhausted")
            }
            "603" -> {
                val msg =
                    String.format(
                        getString(R.string.ai_tools_text_input_sensitive_toast),
                        apiException.message
                    )
                ToastUtils.showLong(msg)
                analySaEvent("generate", "others")
            }
            else -> {
                super.handleApiExp(apiException)
                analySaEvent("generate", "others")
            }
        }
    }

    override fun getToolsPosition(): String {
        return "generate"
    }

    /**
     * Focus is cleared as well as hiding the keyboard.
     */
    fun hideSoftInput() {
        mBinding.inputDesc.clearFocus()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Runs after the keyboard has closed, so only the focus is cleared.
     */
    override fun hideSoftInputed() {
        mBinding.inputDesc.clearFocus()
    }

    /**
     * The tool type string is shared by the tracker and the data load.
     */
    fun initData() {
        handleIntent(intent);
        EventTracker.track(
            SplashLoader.getInstance(),
            mViewModel?.throwableObserver,
            "textToImage"
        );
        mViewModel?.loadToolData("textToImage");
        mViewModel?.loadHistoryFromDisk();
        setInputText(extraContent);

    }
}
