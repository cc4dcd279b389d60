package com.caldebex.fotor.aigc.view

import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity
import com.caldebex.fotor.aigc.utils.AppPref
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.main.discover.PersonalActivity
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotor.widget.AigcExpendGuideView
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.FotorUrls
import com.caldebex.fotorsdk.api.pojo.AIText2ImgStyleResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.editor.feature.aifill.AiHistoryCache
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.widget.NormalTwoButtonDialog
import com.caldebex.goart.aigenerator.view.AiGeneratorToolThemeAdapter
import com.caldebex.goart.aigenerator.view.AiSelectThemeFragment
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.AnalyticsHub
import com.caldebex.fotor.aigc.view.SoftKeyboardListener

class AiGeneratorToolActivity :
    CommonAiGenerateActivity<AiGeneratorToolViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    SoftKeyboardListener.SoftKeyboardCallback,
    AiGeneratorToolThemeAdapter.OnDeleteViewClickListener,
    AiSelectThemeFragment.ThemeSelectListener,
    SubscribeManager.StateListener {

    companion object Companion {
    }

    private var mCurrentRealSelectedTab: AIText2ImgStyleResp? = null

    private var mThemeAdapter: AiGeneratorToolThemeAdapter? = null
    private var mRatioAdapter: AiGeneratorToolRatioAdapter? = null

    private var floatAdShowing = false

    private var generateFromGuideFlag = 0  // 1:根据引导提示点击,2:根据新手引导
    private var homeExpendGuideView: AigcExpendGuideView? = null

    private var sampleFragment: AiSampleAndHistoryFragment? = null

    private var firstExampledata: List<AiGeneratorToolRecommend>? = null
    private var selectedRatio: AiGeneratorToolRatio? = null

    /**
     * Passed to the view model when the generation count is increased.
     */
    private var createChannel: String = "free"

    /**
     * False while a guide prompt is being printed. Random and clear taps are ignored until it
     * turns true.
     */
    private var guidePromptFinished = true

    private fun onRandomViewClick(activity: AiGeneratorToolActivity, view: View) {
        //正在打印提示词时，不可点击
        if (!activity.guidePromptFinished) return

        activity.startRandomLottie()

        // With no sample fragment yet, firstExampledata is built from the view model's demo list
        // so the draw below has something to pick from.
        if (activity.sampleFragment == null) {
            val sampleDemo = activity.mViewModel?.aiGenerationDemoList?.value
            activity.firstExampledata = activity.mViewModel?.changeSampleData(sampleDemo!!,true)
        }
        AnalyticsHub.reportEventWithParam(
            "fotor_mobile\$click_up\$AI_Generate_project_Homepage",
            "button_position", "surprise"
        )

        // The fragment's list is preferred once the fragment exists; firstExampledata is only the
        // fallback.
        val sampleData = activity.sampleFragment?.textList ?: activity.firstExampledata

        var isSameContent = true

        // Draws again only when the sample fragment has a non-empty list and the draw equals the
        // current input. Without the fragment, the first draw is always taken, even if it matches.
        while (isSameContent) {
            val recommendItem = sampleData?.random()
            isSameContent =
                (activity.sampleFragment?.textList?.size ?: 0) > 0 && (recommendItem?.content == activity.mBinding.inputDesc.text.toString())
            if (!isSameContent) {
                // Without the fragment the text goes into the input, which may ask for
                // confirmation first. With the fragment, the fragment itself selects the sample.
                if (activity.sampleFragment == null) {
                    activity.replaceInputDesc(recommendItem?.content)
                } else {
                    activity.sampleFragment?.selectSample(recommendItem)
                }
            }
        }

        activity.updateBottomRightAdState(true)
    }

    private fun onFaqClick(activity: AiGeneratorToolActivity, view: View) {
        activity.launchFaq()
        activity.analySaEvent("activity")
        activity.updateBottomRightAdState(true)
        AnalyticsHub.reportEventWithParam(
            "fotor_mobile\$click_up\$AI_Generate_project_Homepage",
            "button_position", "faq"
        )
    }

    private fun onBackButtonClick(activity: AiGeneratorToolActivity, view: View) {
        // Routes through the title bar's back button so both back controls share one handler.
        activity.mBinding.titleBar.backButton.performClick()
    }

    private fun onNavigationClick(activity: AiGeneratorToolActivity, view: View) {
        // While the keyboard is open, back only hides it. A second back leaves the screen.
        if (FastClickUtils.safeClick()) {
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                activity.hideSoftInput()
            } else {
                activity.onBackPressed()
            }
        }
    }

    private fun onFotorProClick(activity: AiGeneratorToolActivity, view: View) {
        activity.analySaEvent("fotor_pro")
        activity.launchSubscribeActivity("ai_generated_top_btn")
    }

    private fun onFotorProSecondClick(activity: AiGeneratorToolActivity, view: View) {
        activity.analySaEvent("fotor_pro")
        activity.launchSubscribeActivity("ai_generated_top_btn")
    }

    private fun onRechargeClick(activity: AiGeneratorToolActivity, view: View) {
        CreditsActivity.launch(activity._this, false, "AI_Generate_recharge")
        activity.analySaEvent("recharge")

        activity.updateBottomRightAdState(true)
    }

    private fun onInitViewError(e: Throwable) {
    }

    private fun onCreditsClick(activity: AiGeneratorToolActivity, view: View) {
        activity.analySaEvent("my_credits")
        // Pro users go to credits. Everyone else is sent to the subscription page.
        if(SubscribeManager.getInstance().isProUser) {
            CreditsActivity.launch(activity._this,false, "home_ai_generate_credits")
        }else{
            activity.launchSubscribeActivity("ai_generated_top_btn")
        }
        activity.updateBottomRightAdState(true)
    }

    private fun onGalleryClick(activity: AiGeneratorToolActivity, view: View) {
        if(FastClickUtils.isFastClick()) return
        activity.updateBottomRightAdState(true)
        activity.analySaEvent("gallery")
        // Signed-in users see their own gallery by uid. Others get the AI gallery with the "text"
        // entry.
        if (Session.isSessionOpend()) {
            PersonalActivity.startActivity(
                activity,
                Session.getActiveSession().uid,
                "Gallery"
            )
        } else {
            AiGalleryActivity.launch(activity, "text")
        }
    }

    private fun onAddCountClick(activity: AiGeneratorToolActivity, view: View) {
        activity.mViewModel?.addGeneratorNum(activity.createChannel)
        activity.updateBottomRightAdState(true)
    }

    private fun onSubCountClick(activity: AiGeneratorToolActivity, view: View) {
        activity.mViewModel?.subGeneratorNum()
        activity.updateBottomRightAdState(true)
    }

    private fun onGenerateClick(activity: AiGeneratorToolActivity, view: View) {
        if(FastClickUtils.isFastClick()) return
        // Generating while the guide is on screen counts as guide-driven (flag 1), and the guide
        // is advanced before the request is submitted.
        activity.homeExpendGuideView?.let {
            activity.generateFromGuideFlag = 1
            activity.onNewGuideClick()
        }
        activity.analySaEvent("generate", styleModel = activity.mCurrentRealSelectedTab?.id)
        activity.submitToGenerator()
        activity.updateBottomRightAdState(true)
    }

    private fun onEditorAction(
        activity: AiGeneratorToolActivity,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        LogUtils.e("setOnEditorActionListener actionId ===== ", actionId)
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideSoftInput()
        }
        // Returns false so the default editor action handling still runs after the keyboard is
        // hidden.
        return false
    }

    private fun onInputTouch(view: View, event: MotionEvent?): Boolean {
        if (view.id == R.id.input_desc) {
            // Keeps the parent from taking over the gesture while the finger is on the input. This
            // lets the input scroll its own text, and the hold is released on ACTION_UP.
            view.parent.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK strips pointer-index bits so multi-touch actions compare correctly.
            when (event!!.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returns false so the input still receives and handles the touch.
        return false
    }

    private fun onClearInputClick(activity: AiGeneratorToolActivity, view: View) {
        //正在打印提示词时，不可点击
        if (!activity.guidePromptFinished) return

        // The length counter is reset explicitly along with the text.
        activity.mBinding.inputDesc.setText(null)
        activity.updateTextLength(0)
        activity.updateBottomRightAdState(true)
    }

    private fun onImageTypeFaqClick(activity: AiGeneratorToolActivity, view: View) {
        val title = activity.getString(R.string.ai_image_type_faq_title)
        val tips = activity.getString(R.string.ai_image_type_faq_content)
        activity.showTips(title, tips)
        activity.updateBottomRightAdState(true)
    }

    private fun onStyleLabelItemClick(
        activity: AiGeneratorToolActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The adapter is expected to hold only AiGeneratorStyleLabel items.
        val item: AiGeneratorStyleLabel = adapter.data[position] as AiGeneratorStyleLabel
        activity.mViewModel?.updateLabelSelect(item)
        activity.smoothScrollToMiddle(activity.styleLabelRecyclerView, position)
        // Both label lists scroll to the same position, so they are expected to hold the labels in
        // the same order.
        activity.smoothScrollToMiddle(activity.mBinding.rvMoreStylesLabels, position)
    }

    private fun onMoreStylesClick(activity: AiGeneratorToolActivity, view: View) {
        activity.showSelectTypeView()
        activity.updateBottomRightAdState(true)
        activity.mViewModel?.setReadMoreNew()
    }

    private fun onThemeFaqClick(activity: AiGeneratorToolActivity, view: View) {
        val title = activity.getString(R.string.ai_image_theme_faq_title)
        val tips = activity.getString(R.string.ai_image_theme_faq_content)
        activity.showTips(title, tips)
        activity.updateBottomRightAdState(true)
    }

    private fun onThemeItemClick(
        activity: AiGeneratorToolActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        activity.updateBottomRightAdState(true)

        // An out-of-range position is printed instead of crashing.
        try {
            val item: AiGeneratorToolTheme? = activity.mThemeAdapter?.data?.get(position)
            // The theme whose id is "0" opens the theme picker, the same as the add button.
            if (item?.id ?: null == "0") {
                activity.showSelectThemeView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onThemeAddClick(activity: AiGeneratorToolActivity, view: View) {
        activity.showSelectThemeView()
        activity.updateBottomRightAdState(true)
    }

    private fun onRatioFaqClick(activity: AiGeneratorToolActivity, view: View) {
        val title = activity.getString(R.string.ai_image_ratio_faq_title)
        val tips = activity.getString(R.string.ai_image_ratio_faq_content)
        activity.showTips(title, tips)
        activity.updateBottomRightAdState(true)
    }

    private fun onRatioItemClick(
        activity: AiGeneratorToolActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        activity.updateBottomRightAdState(true)

        // Single selection: the previous ratio is cleared, the new one is marked, and the whole
        // list is refreshed since two rows change.
        activity.selectedRatio?.isSelected = false
        activity.selectedRatio = activity.mRatioAdapter?.data?.get(position)
        activity.selectedRatio?.isSelected = true
        activity.mRatioAdapter?.notifyDataSetChanged()
    }


    private fun onEmptyClick(view: View) {
    }

    private fun isFirstLaunchToady(): Boolean {
        // True when the stored last launch time is not today.
        return !TimeUtils.isToday(AppPref.getLashAILaunchTime(this))
    }

    private fun isFirstTouristAiToady(): Boolean {
        return !TimeUtils.isToday(AppPref.getLashTouristAILaunchTime(this))
    }

    /**
     * Restores the ad container and the create bar once the keyboard is gone.
     */
    private fun onKeyBoardHidden(activity: AiGeneratorToolActivity) {
        activity.mBinding.fmAdview.visibility = View.VISIBLE
        activity.mBinding.bottomLayout.llImgCreate.visibility = View.VISIBLE
        activity.floatAdShowing = false
    }

    private fun launchFaq() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra_title", getString(R.string.web_title_faq))
        intent.putExtra(
            "extra_web_url",
            FotorUrls.getAiGenerateFaqUrl()
        )
        startActivity(intent)
    }

    private fun launchSubscribeActivity(entryKey: String) {
        launchSubscribePage(entryKey, "ai_generate")
        updateBottomRightAdState(true)
    }

    private fun onAiCreateCountRefreshEvent(activity: AiGeneratorToolActivity) {
        activity.mViewModel?.refreshAiCreateCountAndTime()
    }

    /**
     * Returns false when no guide view is attached, when a prompt is still printing, or while the
     * sample view is visible. Returns true otherwise, including when the tip stays on screen.
     */
    fun onNewGuideClick(): Boolean {
        if (homeExpendGuideView == null || mBinding.aiContentContainer.indexOfChild(
                homeExpendGuideView
            ) == -1
        ) return false
        // A tap during printing only marks the prompt finished. The next tap advances the guide.
        if (!guidePromptFinished){
            guidePromptFinished = true
            return false
        }
        if (mBinding.aiSampleView.visibility == View.VISIBLE) return false

        homeExpendGuideView?.tipEntity?.let {
            if (it.isDismissOnComplete) {
                // Keeps 1 when the guide was ended by the generate button, and marks it 2 only if
                // no cause was set yet.
                if (generateFromGuideFlag <= 0) {
                    generateFromGuideFlag = 2
                }
                // Stored so the new-user guide is not shown again, then the view is detached and
                // dropped so later calls return false early.
                SPUtils.getInstance().put("show_new_user_ai_text2image_guide", false)
                mBinding.aiContentContainer.removeView(homeExpendGuideView)
                homeExpendGuideView = null
            }
        }
        return true
    }

    private fun quickChannelSelected() {
        updateCreateTips()
    }


    private fun replaceInputDesc(text: String?) {
        // Replaces without asking when the input is empty or when the tourist launch time is
        // already today. Otherwise a confirmation dialog decides.
        if (mBinding.inputDesc.text.isNullOrEmpty() || !isFirstTouristAiToady()) {
            setInputText(text)
        } else {
            val dialog =
                NormalTwoButtonDialog.newInstance(
                    "",
                    getString(R.string.ai_tools_text_input_replace),
                    getString(R.string.ai_tools_text_replace_confirm),
                    getString(R.string.string_cancel)
                )
            dialog.buttonClickListener = object : NormalTwoButtonDialog.ButtonClickListener {
                override fun onOkClick() {
                    setInputText(text)
                }

                override fun onCancelClick() {
                }
            }

            dialog.show(supportFragmentManager, "TAG_REPLACE")
            // The time is recorded when the dialog is shown, whether or not the user confirms.
            AiHistoryCache.setGeneratorSampleReplaceTime(System.currentTimeMillis())
        }
    }

    private fun scrollToTop() {
        mBinding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * Sets the guide's generation count, starts printing the prompt, then switches to the second
     * style tab and selects its first style.
     */
    private fun selectGuideToolType() {
        mViewModel?.initGuideGenerateNum()
        startGuidePromptPrintTask()
        mBinding.tvStyleModel2.performClick()
        selectItemStyle(0)
    }
}
