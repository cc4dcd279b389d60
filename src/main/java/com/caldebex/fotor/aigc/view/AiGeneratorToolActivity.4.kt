package com.caldebex.fotor.aigc.view

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.VibrateUtils
import com.caldebex.fotor.aigc.utils.DialogShowUtils
import com.caldebex.fotor.aigc.utils.OneButtonDialog
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.ad.bean.FullAdResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.editor.feature.aifill.AiSampleAndHistoryFragment
import com.caldebex.fotorsdk.editor.feature.utils.BasePageAdapter
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.goart.aigenerator.view.AiGeneratorToolThemeAdapter
import com.caldebex.goart.aigenerator.view.AiSelectThemeFragment
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.k85
import com.tradplus.ads.wu1

/*
 * This file is an excerpt of AiGeneratorToolActivity. It covers input error styling,
 * the coin recharge prompt, the bottom-right ad, the sample and history panel,
 * and the theme selection panel.
 *
 * Members used here and declared in other parts:
 *   private fun aiGenerateClickAnalytics(s: String)
 *   private fun checkAndDealSelectThemeList()
 *   private fun scrollToTop()
 *   private fun onSelectCancelClick(activity: AiGeneratorToolActivity, list: ArrayList<String>, list2: ArrayList<AiGeneratorToolTheme>, view: View)
 *   private fun onTypeSelectViewClick(activity: AiGeneratorToolActivity, list: ArrayList<String>, list2: ArrayList<AiGeneratorToolTheme>, view: View)
 *   private fun updateBottomRightAdState(z1: Boolean)
 *   val mBinding: ActivityAiGeneratorToolBinding
 *   fun hideSoftInput()
 */
class AiGeneratorToolActivity :
    CommonAiGenerateActivity<AiGeneratorToolViewModel>(),
    AiSampleAndHistoryFragment.ReplaceBySampleListener,
    k85.b,
    AiGeneratorToolThemeAdapter.OnDeleteViewClickListener,
    AiSelectThemeFragment.ThemeSelectListener,
    SubscribeManager.StateListener {

    private val mThemeFragments = ArrayList<AiSelectThemeFragment>()

    private var firstExampledata: List<AiGeneratorToolRecommend>? = null
    private var lastToHideState = false
    private var selectedThemeList: ArrayList<AiGeneratorToolTheme>? = null

    private val selectNumList: ArrayList<Int> = ArrayList()

    private var historyList: List<AiGeneratorToolRecommend>? = null

    private var mThemeAdapter: AiGeneratorToolThemeAdapter? = null

    private var sampleFragment: AiSampleAndHistoryFragment? = null

    private fun setInputErrorStyle(isError: Boolean) {
        if (isError) {
            VibrateUtils.vibrate(100)
        }
        mBinding.inputDesc.setHintTextColor(
            if (isError) Color.parseColor("#FFFF4460") else Color.parseColor("#666666")
        )
        if (isError) {
            // Shakes from -5dp to +5dp and back to 0. Each run takes 150 ms, and repeatCount 2
            // gives three runs, about 450 ms in total.
            val animator = ObjectAnimator.ofFloat(
                mBinding.inputLayout,
                View.TRANSLATION_X,
                -5.dp(),
                5.dp(),
                0f,
            ).setDuration(2.toLong() * 75)
            animator.repeatCount = 2
            animator.start()
        }
        mBinding.inputLayout.setBackgroundResource(
            if (isError) R.drawable.bg_aigc_input_bord_error else R.drawable.bg_aigc_input_bord
        )
    }

    private fun showCoinRechargeDialog() {
        aiGenerateClickAnalytics("error_coins_amounts_exhausted")
        Session.isTouristLogin()
        LoginOrBindGuideHelper.setPenddingSubcribePage(true)
        DialogShowUtils.showAiCreateCoinRechargeDialog(
            this,
            "ai_generate"
        )
    }

    private fun onHomeBottomRightAdClick(activity: AiGeneratorToolActivity, entity: FullAdResp.AdvertisementsEntity?, view: View) {
        // While the ad is in its hidden state, a click only restores it. It does not jump or track
        // the click.
        if (activity.lastToHideState) {
            activity.updateBottomRightAdState(false)
        } else {
            // The jump runs even when entity is null, but tracking happens only when it is not
            // null.
            JumpHelper.jump(activity, entity?.target)
            entity?.let {
                SAHelper.getInstance().trackEvent(
                    "click",
                    "window_button_ai_generate",
                    "${it.id}"
                )
            }
        }
    }

    private fun onHomeBottomRightAdClose(activity: AiGeneratorToolActivity, entity: FullAdResp.AdvertisementsEntity?, view: View) {
        activity.mBinding.fmAdview.setVisibility(View.GONE)
        entity?.let {
            SAHelper.getInstance().trackEvent(
                "close",
                "window_button_ai_generate",
                "${it.id}"
            )
        }
        // This is called even when entity is null, after the view is hidden.
        FotorAdManager.getInstance().closeFloatingAdPanel(entity)
    }

    private fun showNetErrorDialog() {
        // The tag check stops a second network error dialog from stacking on one already shown.
        val fragment = supportFragmentManager.findFragmentByTag("NetErrorDialog")
        if (fragment != null) {
            return
        }
        DialogShowUtils.showOneButtonDialog(
            this,
            "",
            getString(R.string.response_error_code_1000),
            getString(R.string.dialog_ok),
            "NetErrorDialog",
            object : OneButtonDialog.OnClickListener {
                override fun onOkClick() {
                    // Confirming the network error closes the screen. The close button leaves it
                    // open.
                    finish()
                }

                override fun onCloseClick() {}
            }
        )
    }

    private fun showOrHiddenSelectView(isShow: Boolean) {
        // The keyboard is hidden first so it does not cover the panel.
        hideSoftInput()
        // Showing slides the panel up from one full height below its position, and hiding slides
        // it down by its own height. Both take 200 ms.
        val translateAnimation = if (isShow) {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
        } else {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1.0f
            )
        }
        if (isShow) {
            scrollToTop()
        }
        translateAnimation.duration = 200
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mBinding.typeSelectView.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.typeSelectView.startAnimation(translateAnimation)
    }

    private fun showSampleView() {
        // This skips the panel only when there is no history and the demo list is loaded but
        // empty. A null demo list does not stop it.
        if (historyList.isNullOrEmpty() &&
            mViewModel?.aiGenerationDemoList?.getValue()?.isEmpty() == true
        ) {
            return
        }
        scrollToTop()
        mBinding.aiSampleView.setVisibility(View.VISIBLE)
        val fraList: MutableList<Fragment> = ArrayList()
        val tabList: MutableList<String?> = ArrayList()
        if (!historyList.isNullOrEmpty()) {
            tabList.add(getString(R.string.ai_tools_text_input_history))
            val textHistorySampleFragment = AiSampleAndHistoryFragment()
            textHistorySampleFragment.setHistory(true)
            textHistorySampleFragment.setTextList(historyList)
            textHistorySampleFragment.setInputText(mBinding.inputDesc.getText().toString())
            textHistorySampleFragment.setListener(this@AiGeneratorToolActivity)
            fraList.add(textHistorySampleFragment)
            // When history exists, the sample description and change button start hidden until the
            // Examples page is selected.
            mBinding.layoutInputSample.sampleDescContainerDesc.setVisibility(View.INVISIBLE)
            mBinding.layoutInputSample.sampleChangeBtn.setVisibility(View.GONE)
        }
        mBinding.layoutInputSample.sampleChangeBtn.setFailureListener {

        }
        if (mViewModel?.aiGenerationDemoList != null && mViewModel?.aiGenerationDemoList?.getValue() != null && !mViewModel?.aiGenerationDemoList?.getValue()!!.isEmpty()) {
            tabList.add(getString(R.string.ai_tools_text_input_example))
            sampleFragment = AiSampleAndHistoryFragment()
            // Cached first examples are reused if present. Otherwise the demo list is transformed
            // with the flag set to true.
            sampleFragment?.setTextList(
                firstExampledata ?: mViewModel?.changeSampleData(mViewModel?.aiGenerationDemoList!!.getValue()!!, true)
            )
            sampleFragment?.setInputText(mBinding.inputDesc.getText().toString())
            sampleFragment?.setListener(this@AiGeneratorToolActivity)
            sampleFragment?.setReplaceCallback(Runnable {
                wu1.J(
                    "fotor_mobile\$click_up\$AI_Generate_project_Homepage",
                    "button_position",
                    "prompt_example"
                )
            })
            fraList.add(sampleFragment!!)
        }
        // A limit equal to the tab count keeps every page alive, so sampleFragment stays attached
        // when the change button calls updateTextList.
        mBinding.layoutInputSample.aiSampleViewPager.setOffscreenPageLimit(tabList.size)
        val pageAdapter = BasePageAdapter(supportFragmentManager, fraList as List<Fragment>?, tabList)
        mBinding.layoutInputSample.aiSampleViewPager.adapter = pageAdapter
        mBinding.layoutInputSample.aiSampleTabLayout.setBaseTextSize(14f)
        mBinding.layoutInputSample.aiSampleTabLayout.setSelectedScaleEnable(false)
        mBinding.layoutInputSample.aiSampleTabLayout.setViewPager(mBinding.layoutInputSample.aiSampleViewPager)
        // With a single tab, the indicator is hidden by giving it zero height.
        if (tabList.size == 1) {
            mBinding.layoutInputSample.aiSampleTabLayout.setIndicatorHeight(0f)
        } else {
            mBinding.layoutInputSample.aiSampleTabLayout.setIndicatorHeight(2f)
        }
        mBinding.layoutInputSample.aiSampleViewPager.setCurrentItem(0)
        mBinding.layoutInputSample.sampleChangeBtn.setOnClickListener {
            mBinding.layoutInputSample.sampleChangeBtn.playAnimation()
            // This passes no flag, unlike the first load, and falls back to an empty list when the
            // demo data is null. Only the Examples page is refreshed.
            val demoList = mViewModel?.changeSampleData(mViewModel?.aiGenerationDemoList?.getValue() ?: emptyList())
            sampleFragment?.apply {
                updateTextList(demoList)
            }
            updateBottomRightAdState(true)
        }
        mBinding.layoutInputSample.aiSampleViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
                override fun onPageSelected(i: Int) {
                    // The Examples tab is always appended after History, so the change button
                    // shows only while the last tab is selected and stays hidden on History when
                    // both tabs exist.
                    val isSameChange = i != (tabList.size - 1)
                    mBinding.layoutInputSample.sampleChangeBtn.setVisibility(if (isSameChange) View.GONE else View.VISIBLE)
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
    }

    private fun showSelectThemeView() {
        // This returns only when the list is loaded and empty. A null list passes this check, and
        // the panel then opens with no tabs.
        if (mViewModel?.aiGenerationToolTheme?.getValue()?.size == 0) {
            return
        }
        if (selectedThemeList == null) {
            return
        }
        showOrHiddenSelectView(true)
        mBinding.aiSelectThemeContainer.setVisibility(View.VISIBLE)
        mBinding.layoutSelectPopStyle.setVisibility(View.GONE)
        mBinding.layoutSelectTitle.selectDesc.setVisibility(View.VISIBLE)
        mBinding.layoutSelectTitle.selectTitle.setText(getString(R.string.ai_tools_text_details_title))
        mBinding.layoutSelectTitle.selectDesc.setText(getString(R.string.ai_tools_text_details_des))
        // This is a snapshot of the selected ids taken when the panel opens. Cancel and mask
        // clicks receive it, so edits made in the fragments can be compared against or rolled back
        // to it. A selected theme with a null id throws here.
        val tempSelectId = ArrayList<String>()
        for (selectThemeBean in selectedThemeList!!) {
            tempSelectId.add(selectThemeBean.id!!)
        }
        val tabList: MutableList<String?> = ArrayList()
        mThemeFragments.clear()
        selectNumList.clear()
        mViewModel?.aiGenerationToolTheme?.getValue()?.let {
            for (selectThemeBean in it) {
                selectThemeBean.title?.let { it1 -> tabList.add(it1) }
                val fragment = AiSelectThemeFragment()
                fragment.setThemes(selectThemeBean.children)
                fragment.setSelectedThemes(selectedThemeList)
                fragment.setListener(this@AiGeneratorToolActivity)
                mThemeFragments.add(fragment)
                // Counts how many children of this category are already selected. For example, if
                // two of its children are in tempSelectId, the badge shows 2.
                var count = 0
                selectThemeBean.children?.forEach {
                    if (tempSelectId.contains(it.id)) count++
                }
                selectNumList.add(count)
                mBinding.aiSelectThemeViewPager.getAdapter()?.notifyDataSetChanged()
            }
        }
        mViewModel?.aiGenerationToolTheme?.getValue()?.let {
            mBinding.aiSelectThemeViewPager.setOffscreenPageLimit(
                it.size
            )
            mBinding.aiSelectThemeViewPager.adapter = BasePageAdapter(
                supportFragmentManager,
                mThemeFragments as List<Fragment>?,
                tabList
            )
            mBinding.selectThemeTopTab.setBaseTextSize(16f)
            mBinding.selectThemeTopTab.setSelectedScaleEnable(false)
            mBinding.selectThemeTopTab.setViewPager(mBinding.aiSelectThemeViewPager)
            mBinding.aiSelectThemeViewPager.setCurrentItem(0) //先设置viewpager
            // Badges are drawn after setViewPager has built the tabs. They go only on categories
            // with at least one selected child. Indices follow selectNumList, which matches the
            // fragment order, and they match the tab order only when every theme has a title.
            for ((index, i) in selectNumList.withIndex()) {
                if (i > 0) {
                    mBinding.selectThemeTopTab.showBadgeCount(index, i, 2)
                }
            }
        }
        mBinding.selectMask.setVisibility(View.VISIBLE)
        mBinding.cancelAndApplyView.setVisibility(View.VISIBLE)
        // Listeners are cleared and the fragment list emptied before notifying the adapter, so the
        // pager drops its theme pages. The tab reset waits 200 ms, the length of the slide-out
        // animation, so it happens after the panel is hidden.
        mBinding.selectConfirmBtn.setOnClickListener { v: View? ->
            checkAndDealSelectThemeList()
            mThemeAdapter?.notifyDataSetChanged()
            for (themeFragment in mThemeFragments) {
                themeFragment.setListener(null)
            }
            mThemeFragments.clear()
            mBinding.aiSelectThemeViewPager.adapter?.notifyDataSetChanged()
            showOrHiddenSelectView(false)
            mBinding.selectThemeTopTab.postDelayed(
                { mBinding.selectThemeTopTab.setCurrentTab(0) }, 200
            )
            updateBottomRightAdState(true)
        }
        // This starts empty and is shared by the cancel and mask handlers, so both work on the
        // same list.
        val tempSelectList = ArrayList<AiGeneratorToolTheme>()
        mBinding.selectCancelBtn.setOnClickListener { v: View? -> onSelectCancelClick(this@AiGeneratorToolActivity, tempSelectId, tempSelectList, v!!) }
        mBinding.typeSelectView.setOnClickListener { v: View? -> onTypeSelectViewClick(this@AiGeneratorToolActivity, tempSelectId, tempSelectList, v!!) }
    }
}
