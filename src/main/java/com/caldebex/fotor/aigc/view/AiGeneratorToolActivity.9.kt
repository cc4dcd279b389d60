package com.caldebex.fotor.aigc.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotorlongpicturesplicing.util.text.TextConstants
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeTag
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolChannel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.goart.aigenerator.view.AiGeneratorToolThemeAdapter
import com.caldebex.goart.aigenerator.view.AiSelectThemeFragment
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAiGeneratorToolBinding
import com.tradplus.ads.k85
import com.tradplus.ads.o45

class AiGeneratorToolActivity : CommonAiGenerateActivity<AiGeneratorToolViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    k85.b,
    AiGeneratorToolThemeAdapter.OnDeleteViewClickListener,
    AiSelectThemeFragment.ThemeSelectListener,
    SubscribeManager.StateListener {

    private val mThemeFragments = ArrayList<AiSelectThemeFragment>()
    private val selectNumList = ArrayList<Int>()
    lateinit var mBinding: ActivityAiGeneratorToolBinding
    private var mRatioAdapter: AiGeneratorToolRatioAdapter? = null
    private var skeletonRatio: o45? = null
    var leavePageCoinCount = 0



    companion object {
        fun getIntent(
            context: Context?, content: String?, from: String, label: AiGeneratorStyleLabel? = null,
            type: AiGeneratorToolType? = null, list: ArrayList<AiGeneratorCreativeTag>? = null,
            ratio: AiGeneratorToolRatio? = null, channel: AiGeneratorToolChannel? = null,
            workId: String? = "",
            position: String? = "",
            challengeId: String? = "",
            custom_style: String? = "",
        ): Intent {
            val intent = Intent(context, AiGeneratorToolActivity::class.java).apply {
                putExtra(TextConstants.content, content)
                putExtra("launch_from", from)
                putExtra("workId", workId)
                putExtra("position", position)
                putExtra("challengeId", challengeId)
                // The parcelable arguments travel in a nested Bundle under "bundle", so readers
                // must fetch that extra before reading label, type, theme_list, ratio or channel.
                val bundle = Bundle().apply {
                    putParcelable("label", label)
                    putParcelable("type", type)
                    putParcelableArrayList("theme_list", list)
                    putParcelable("ratio", ratio)
                    putParcelable("channel", channel)
                }
                putExtra("bundle", bundle)
                putExtra("custom_style", custom_style)
            }
            return intent
        }

        /**
         * Only launch_from is set here, so every other extra read by the screen is absent.
         */
        fun launch(context: Context?, position: String) {
            val intent = Intent(context, AiGeneratorToolActivity::class.java).apply {
                putExtra("launch_from", position)
            }
            context?.startActivity(intent)
        }

        fun launchWithData(
            context: Context?,
            content: String?, label: AiGeneratorStyleLabel? = null,
            type: AiGeneratorToolType?,
            list: java.util.ArrayList<AiGeneratorCreativeTag>?,
            ratio: AiGeneratorToolRatio?,
            channel: AiGeneratorToolChannel?,
            position: String
        ) {
            val intent = getIntent(context, content, position, label, type, list, ratio, channel)
            // This marks a relaunch that carries the previous inputs, so it can be told apart from
            // a plain entry.
            intent.putExtra("from_once_more", true)
            context?.startActivity(intent)
        }
    }

    override fun replaceBySample(recommend: AiGeneratorToolRecommend?) {
        setInputText(recommend?.content)
    }

    override fun setDefaultGenNum(defaultGenNum: Int) {
        // A missing extra reads as empty, so only an explicit "album" value overrides the default
        // count.
        val value = intent.getStringExtra("launch_from") ?: ""
        // Launches from the album always generate a single image by default
        mViewModel?.setDefaultGenNum(if (value == "album") 1 else defaultGenNum)
    }

    override fun retrySubmit() {
        submitToGenerator()
    }

    fun setInputText(text: String?) {
        mBinding.inputDesc.setText(text)
        // The cursor moves to the end of the new text, and a null text skips this step.
        text?.let {
            mBinding.inputDesc.setSelection(it.length)
        }
    }

    fun updateTextLength(length: Int) {
        mBinding.currentNumber.text = "$length"
        // The counter turns red only above 2000 characters; exactly 2000 stays grey.
        if (length > 2000) {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_ff4343, null))
        } else {
            mBinding.currentNumber.setTextColor(resources.getColor(R.color.color_c8c8c8, null))
        }
    }

    fun updateProMark() {
        // The Pro mark is hidden every time, whatever the state.
        mBinding.bottomLayout.layoutPro.visibility = View.GONE
    }

    fun showHomeBottomRightAd() {
        val ad = FotorAdManager.getInstance().getTextToImageEntry(this@AiGeneratorToolActivity)
        // Without an ad the container is hidden and no click listeners are attached.
        if (ad == null) {
            mBinding.fmAdview.visibility = View.GONE
            return
        }
        UIUtils.showFloatAd(
            mBinding.fmAdview, mBinding.bottommRightlottie, mBinding.bottommRightImage, ad,
            "text_to_image_ad",
            "window_button_ai_generate"
        )
        mBinding.fmAdview.setOnClickListener {
            showHomeBottomRightAdClick(
                this@AiGeneratorToolActivity,
                ad, it
            )
        }
        mBinding.adClose.setOnClickListener {
            showHomeBottomRightAdClose(
                this@AiGeneratorToolActivity,
                ad, it
            )
        }
    }

    override fun updateGenerateInfo() {
        updateCreateTips()
        checkCreditsNotEnoughLayoutShow(true)
    }

    override fun updateSelectType(type: AiGeneratorToolType?) {
        // A null type or empty id leaves the current style selection untouched.
        if (type != null && !type.id.isNullOrEmpty()) {
            val selectIndex = mViewModel?.updateStyleSelect(type)
            // A negative index skips the scroll.
            if (selectIndex!! >= 0) {
                smoothScrollToMiddle(getStyleRecyclerView(), selectIndex)
            }
        }
    }

    override fun showFetchLoadingDialog() {
        // The skeleton is shown only once the ratio adapter exists, and it is kept so it can be
        // dismissed later.
        mRatioAdapter?.let {
            skeletonRatio = showRecyclerViewSkeleton(
                mBinding.imageRatioRecycleView,
                it,
                R.layout.item_ai_generator_ratio
            )
        }
        super.showFetchLoadingDialog()

    }

    override fun themeSelectedChange(num: Int, fragment: AiSelectThemeFragment) {
        var index = mThemeFragments.indexOf(fragment)
        if (index >= 0) {
            // Each tab's badge shows how many themes are selected in that tab
            selectNumList[index] += num
            if (selectNumList[index] > 0) {
                mBinding.selectThemeTopTab.showBadge(index, selectNumList[index], 2)
            } else {
                mBinding.selectThemeTopTab.hideBadge(index)
            }
        }
        // The ad state is refreshed on every change, even when the fragment is not one of the
        // tabs.
        updateBottomRightAdState(true)
    }

}
