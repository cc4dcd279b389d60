/*
 * Shows a bottom sheet of face-swap template groups as pager tabs, filtered by a gender switch
 * that opens a small popup menu. State lives in the activity-scoped FaceSwapViewModel. Each config
 * emission, and each real gender change in updateGender, rebuilds the parallel items, titles and
 * fragments lists and re-binds the pager and tab strip. Red "new" dots on tabs and on the gender
 * options are computed through NewMaterialsManager and cleared as groups are opened or genders
 * viewed. A delayed guide overlay highlights the gender switch and first tab, and the sheet cannot
 * be cancelled while it shows.
 */
package com.caldebex.fotor.faceswap.view

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.faceswap.viewmodel.FaceSwapViewModel
import com.caldebex.fotorsdk.api.pojo.FaceSwapConfig
import com.caldebex.fotorsdk.api.pojo.Style
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.feature.utils.BasePageAdapter
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.LayoutFaceSwapMoreTemplatesBinding
import com.caldebex.photoeffectstudio.databinding.PopupFaceSwapGenderBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tradplus.ads.DensityUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Selection state is kept in the view model rather than here, so reopening the sheet in the same
 * activity starts from the previous tab, gender and selections.
 */
class MoreTemplateDialog : BottomSheetDialogFragment() {
    lateinit var binding: LayoutFaceSwapMoreTemplatesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate and not later.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutFaceSwapMoreTemplatesBinding.inflate(inflater, container, false)
        // Scoped to the activity, so the page fragments and the host screen resolve the same
        // instance; it must be assigned before initView, which reads it throughout.
        viewModel = ViewModelProvider(requireActivity()).get(FaceSwapViewModel::class.java)
        initView()
        // initView's updateGender(viewModel.gender) passes the current value and so never changes
        // it; this records the gender in effect when the sheet opened.
        viewModel.defaultGender = viewModel.gender
        return binding.root
    }

    lateinit var viewModel: FaceSwapViewModel

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending re-schedule posted by the tab-strip scroll listener so it cannot run
        // after destruction.
        handler.removeCallbacks(guideRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isHideable = false
            peekHeight = (500.0f).dp()
            val view = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
            view.layoutParams.height = (500.0f).dp()
        }
    }

    private fun initView() {
        // Every dismissal route, including swipe and outside tap, runs confirmSelection before the
        // fragment is removed.
        dialog?.setOnDismissListener {
            LogUtils.d("initView() called setOnDismissListener")
            viewModel.confirmSelection()
            dismissAllowingStateLoss()
        }
        binding.selectThemeTopTab.setRedPointStyle(R.drawable.drawable_materials_red_point)
        binding.selectThemeTopTab.setRedPointTranslate(floatArrayOf(DensityUtils.dpToPxF(-12f), 0f))
        // The gender switch starts hidden when the view model asks for a reset; INVISIBLE, not
        // GONE, keeps its space so the layout does not shift.
        binding.llGenderContent.visibility = if (viewModel.shouldResetSelection()) View.INVISIBLE else View.VISIBLE
        // Each emission rebuilds the three lists in step, so index i in items, titles and
        // fragments always names the same group; a page fragment receives only that index.
        viewModel.configLiveData.observe(viewLifecycleOwner) {
            titles.clear()
            fragments.clear()
            items.clear()
            viewModel.getConfigItemsByGender().forEachIndexed { index, item ->
                items.add(item)
                titles.add(item.getNotEmptyTitle())
                fragments.add(MoreTemplatesTypeFragment.newInstance(index))
            }
            val pageAdapter = BasePageAdapter(childFragmentManager, fragments, titles)
            binding.aiSelectThemeViewPager.adapter = pageAdapter
            // Keeps every created page alive instead of destroying off-screen ones, so each page
            // fragment can still be asked for its selected count in the refresh observer.
            binding.aiSelectThemeViewPager.offscreenPageLimit = fragments.size
            val topTab = binding.selectThemeTopTab
            topTab.setBaseTextSize(14f)
            topTab.setSelectedScaleEnable(false)
            topTab.setViewPager(binding.aiSelectThemeViewPager)
            updateGenderDots()
            updateRedPoints()
            topTab.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(index: Int) {
                }

                override fun onTabSelect(index: Int) {
                    viewModel.selectedPosition = index
                    // The first tab hides the gender switch; every other tab shows it.
                    binding.llGenderContent.visibility = if (index == 0) View.INVISIBLE else View.VISIBLE
                }
            })
            binding.aiSelectThemeViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    viewModel.selectedPosition = position
                    binding.llGenderContent.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                    // Re-runs the guide after a page change so its rectangles match the new tab
                    // positions.
                    scheduleGuide()
                    lifecycleScope.launch {
                        // The short delay lets the page switch settle before the group is marked
                        // read and its tab dot cleared.
                        delay(50)
                        markGroupRead(position)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            viewModel.selectionChangedLiveData.postValue(false)
            // On reset the sheet opens on the first tab with the completed flag cleared.
            if (viewModel.shouldResetSelection()) {
                viewModel.selectedPosition = 0
                viewModel.completed = false
            }
            selectTabWithNewStyles()
            // A position of -1 means nothing is selected, so the gender switch stays hidden.
            if (viewModel.selectedPosition == -1) {
                binding.llGenderContent.visibility = View.INVISIBLE
            }
        }
        // Appends each page's selected count to its title, for example "Party" with 3 picks
        // becomes "Party (3)"; a count of 0 restores the plain title.
        viewModel.refreshLiveData.observe(viewLifecycleOwner) {
            fragments.forEachIndexed { index, fragment ->
                if (index >= 0 && index < items.size) {
                    val size = (fragment as? MoreTemplatesTypeFragment)?.countSelectedByGender() ?: 0
                    val item = items[index]
                    titles[index] = if (size > 0) "${item.getNotEmptyTitle()} ($size)" else item.getNotEmptyTitle()
                    updateRedPoints()
                }
            }
        }
        val selectConfirmBtn = binding.selectConfirmBtn
        binding.selectCancelBtn.setOnClickListener {
            // Cancel takes the same path as any dismissal: confirmSelection, then close.
            viewModel.confirmSelection()
            dismissAllowingStateLoss()
        }
        selectConfirmBtn.setOnClickListener {
            // Closes only when the view model allows submitting, and then stores the current
            // gender under "key_face_swap_gender".
            if (viewModel.canSubmit()) {
                dismissAllowingStateLoss()
                SPUtils.getInstance().put("key_face_swap_gender", viewModel.gender)
            }
        }
        binding.llGenderContent.setOnClickListener {
            // Opening the gender menu marks the combined "all" style set as read before the popup
            // appears.
            markStylesRead("all")
            showGenderPopup()
        }
        // Debounces scrolling: each scroll event cancels and reposts the runnable, so the guide is
        // rescheduled only after 100 ms without scrolling, then shown 1 s later.
        binding.selectThemeTopTab.setOnScrollChangeListener { _, _, _, _, _ ->
            handler.removeCallbacks(guideRunnable)
            handler.postDelayed(guideRunnable, 100)
        }
        // Must come before updateGender, which writes to popupBinding.
        initPopup()
        updateGender(viewModel.gender)
        scheduleGuide()
        binding.guideView.setDismissListener {
            updateGuideCancelable()
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val guideRunnable = Runnable {
        scheduleGuide()
    }

    private fun scheduleGuide() {
        // Posts on the view's own queue; every call adds another post and none cancels an earlier
        // one.
        binding.llGenderContent.postDelayed({
            showGuideTips()
        }, 1000L)
    }

    // Highlights the gender switch and, when visible, the first tab, with rects relative to the root view.
    private fun showGuideTips() {
        // rects and guideTarget stay in step: entry 0 is the gender switch, entry 1 the first tab
        // when it is included.
        val rects = ArrayList<Rect>()
        val guideTarget = ArrayList<List<View>>()
        guideTarget.add(listOf(binding.llGenderContent))
        val parentRect = Rect()
        binding.root.getGlobalVisibleRect(parentRect)
        val genderContentRect = Rect()
        binding.llGenderContent.getGlobalVisibleRect(genderContentRect)
        val targetContentHeight = genderContentRect.height()
        // Only the vertical edges are made relative to the root. For example, root top 800, switch
        // top 950, height 40 gives a rect top of 150 and bottom of 190; left and right stay
        // global.
        genderContentRect.top = genderContentRect.top - parentRect.top
        genderContentRect.bottom = genderContentRect.top + targetContentHeight
        rects.add(genderContentRect)
        val tabLayout = binding.selectThemeTopTab
        val tabsContainer = tabLayout.tabsContainer
        tabsContainer?.getChildAt(0)?.let {
            val dotRect = Rect()
            it.getGlobalVisibleRect(dotRect)
            val customX = it.x
            val x = dotRect.left
            val y = dotRect.top
            LogUtils.d("custom x = $customX  x = $x  y = $y  dotRect3 = ${dotRect.top} ${it.translationX}")
            // The first tab is highlighted only if its left edge is no more than 1 dp off the left
            // of the screen, i.e. not scrolled out of view.
            if (dotRect.left > (-1.0f).dp()) {
                val tabRect = Rect()
                it.getGlobalVisibleRect(tabRect)
                val targetHeight = tabRect.height()
                tabRect.top = tabRect.top - parentRect.top
                tabRect.bottom = tabRect.top + targetHeight
                guideTarget.add(listOf(it))
                rects.add(tabRect)
            }
        }
        // An already visible overlay is not re-shown, but cancelability is still refreshed below.
        if (binding.guideView.visibility != View.VISIBLE) {
            binding.guideView.setTipRects("ai_face_swap_template".lowercase(), rects)
            binding.guideView.showTipsView("ai_face_swap_template", guideTarget, false)
        }
        updateGuideCancelable()
    }

    private fun updateGuideCancelable() {
        // While the guide is visible, back presses and outside taps cannot close the sheet; the
        // guide's dismiss listener calls this again to restore both.
        dialog?.setCancelable(!(binding.guideView.visibility == View.VISIBLE))
        dialog?.setCanceledOnTouchOutside(!(binding.guideView.visibility == View.VISIBLE))
    }


    private fun selectTabWithNewStyles() {
        try {
            // A stored position that is a valid tab index wins; otherwise the first group holding
            // a selected style is chosen. For example, selected counts 0, 0, 2, 1 give index 2.
            if (viewModel.selectedPosition > -1 && viewModel.selectedPosition <= binding.selectThemeTopTab.tabCount - 1) {
                binding.selectThemeTopTab.setCurrentTab(viewModel.selectedPosition, false)
            } else {
                var tipIndex = -1
                viewModel.getConfigItemsByGender().forEachIndexed { index, item ->
                    val list = item.styles?.filter { it.selected == true }?.toMutableList()
                    val selectedCount = list?.size ?: 0
                    if (tipIndex == -1 && selectedCount > 0) {
                        tipIndex = index
                    }
                }
                // An index of 0 is not applied, since it matches the default first tab.
                if (tipIndex > 0 && tipIndex <= binding.selectThemeTopTab.tabCount - 1) {
                    binding.selectThemeTopTab.setCurrentTab(tipIndex, false)
                }
            }
        } catch (e: Throwable) {
            // Any failure while locating or selecting a tab is printed and swallowed, so the sheet
            // still opens.
            e.printStackTrace()
        }
    }

    /**
     * Parallel lists indexed by tab position; they are rebuilt together in the config observer and
     * in updateGender.
     */
    private var fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()
    private var items = ArrayList<FaceSwapConfig.Item>()

    private fun collectStyles(gender: String): ArrayList<Style> {
        val styles = ArrayList<Style>()
        // "all" is the male list followed by the female list, not a separate config query; a style
        // present in both appears twice.
        if (gender == "all") {
            viewModel.getConfigItemsByGender("male").forEach { item ->
                item.styles?.let { styles.addAll(it) }
            }
            viewModel.getConfigItemsByGender("female").forEach { item ->
                item.styles?.let { styles.addAll(it) }
            }
        } else {
            viewModel.getConfigItemsByGender(gender).forEach { item ->
                item.styles?.let { styles.addAll(it) }
            }
        }
        return styles
    }

    private fun hasNewStyles(gender: String): Boolean {
        val styles = collectStyles(gender)
        // The gender string is also the key NewMaterialsManager tracks, so "all", "male" and
        // "female" are read separately.
        return NewMaterialsManager.hasNewFaceSwapStyles(gender, styles)
    }

    private fun markStylesRead(gender: String) {
        val styles = collectStyles(gender)
        NewMaterialsManager.markFaceSwapStylesRead(gender, styles)
    }

    private fun markGroupRead(position: Int) {
        // An out-of-range position returns quietly; groupNewRead keeps a group from being marked
        // twice in this session.
        val item = items.getOrNull(position) ?: return
        if (item.hasNewStyles() && !item.groupNewRead) {
            val ids = item.getNewStyleIds()
            NewMaterialsManager.markItemsRead(ToolsItemType.face_swap, item.id, ids)
            item.groupNewRead = true
            updateRedPoints()
        }
    }

    private fun updateGenderDots() {
        val gender = viewModel.gender
        // The gender being viewed has its styles marked read and its option dot hidden; the other
        // gender's dot shows only if it still has unread styles.
        if (gender == "female") {
            markStylesRead("female")
            popupBinding.ivFemaleDot.visibility = View.GONE
            popupBinding.ivMaleDot.visibility = if (hasNewStyles("male")) View.VISIBLE else View.GONE
        } else if (gender == "male") {
            markStylesRead("male")
            popupBinding.ivMaleDot.visibility = View.GONE
            popupBinding.ivFemaleDot.visibility = if (hasNewStyles("female")) View.VISIBLE else View.GONE
        } else {
            // Viewing all genders marks all three keys read, so both option dots go away.
            markStylesRead("all")
            markStylesRead("female")
            markStylesRead("male")
            popupBinding.ivFemaleDot.visibility = View.GONE
            popupBinding.ivMaleDot.visibility = View.GONE
        }
        // The dot on the switch itself reflects only the "all" key.
        binding.ivGenderDot.visibility = if (hasNewStyles("all")) View.VISIBLE else View.GONE
    }

    private fun updateRedPoints() {
        val positions = ArrayList<Int>()
        items.forEachIndexed { index, item ->
            if (item.hasNewStyles() && !item.groupNewRead) {
                // Re-asks the manager for groups not yet flagged, caching a true answer on the
                // item so later passes skip the query.
                item.groupNewRead = NewMaterialsManager.areAllItemsRead(
                    ToolsItemType.face_swap, item.id, item.getNewStyleIds()
                )
                if (!item.groupNewRead) positions.add(index)
            }
        }
        binding.selectThemeTopTab.setRedPointPositions(positions)
    }

    private lateinit var popupBinding: PopupFaceSwapGenderBinding
    private var genderPopup: PopupWindow? = null

    private fun initPopup() {
        popupBinding = PopupFaceSwapGenderBinding.inflate(layoutInflater)
        popupBinding.flGenderMale.setOnClickListener {
            updateGender("male")
            updateGenderDots()
            genderPopup?.dismiss()
        }
        popupBinding.flGenderFemale.setOnClickListener {
            updateGender("female")
            updateGenderDots()
            genderPopup?.dismiss()
        }
        popupBinding.flGenderAll.setOnClickListener {
            updateGender("all")
            updateGenderDots()
            genderPopup?.dismiss()
        }
        // The focusable popup takes touches and closes on outside taps; dismissing it by any route
        // un-highlights the arrow.
        genderPopup = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isTouchable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener {
                binding.ivGenderArrow.isSelected = false
            }
        }
    }

    private fun showGenderPopup() {
        // Posted so the popup is placed after the anchor has been laid out.
        binding.llGenderContent.post {
            genderPopup?.showAsDropDown(binding.llGenderContent, 0, (8.0f).dp())
            binding.ivGenderArrow.isSelected = true
        }
        updateGenderDots()
    }

    private fun updateGender(gender: String) {
        // All six options are cleared first, so exactly one label-and-frame pair ends up selected;
        // any unknown value falls into the "all" branch for display.
        popupBinding.tvGenderMale.isSelected = false
        popupBinding.flGenderMale.isSelected = false
        popupBinding.tvGenderFemale.isSelected = false
        popupBinding.flGenderFemale.isSelected = false
        popupBinding.tvGenderAll.isSelected = false
        popupBinding.flGenderAll.isSelected = false

        val (text, icon) = when (gender) {
            "male" -> {
                popupBinding.tvGenderMale.isSelected = true
                popupBinding.flGenderMale.isSelected = true
                resources.getString(R.string.ai_avatars_gender_male) to R.drawable.ic_face_swap_switch_all_male
            }
            "female" -> {
                popupBinding.tvGenderFemale.isSelected = true
                popupBinding.flGenderFemale.isSelected = true
                resources.getString(R.string.ai_avatars_gender_female) to R.drawable.ic_face_swap_switch_female
            }
            else -> {
                popupBinding.tvGenderAll.isSelected = true
                popupBinding.flGenderAll.isSelected = true
                resources.getString(R.string.gallery_all) to R.drawable.ic_face_swap_switch_all_genders
            }
        }
        // Runs while viewModel.gender still holds the previous value, since the new one is only
        // stored below.
        updateGenderDots()
        binding.ivGender.setImageResource(icon)
        binding.tvGender.text = text
        // Rebuilding happens only on a real change, so the call from initView with the current
        // gender only refreshes the labels and icon.
        if (gender != viewModel.gender) {
            viewModel.gender = gender
            fragments.clear()
            titles.clear()
            items.clear()
            viewModel.getConfigItemsByGender().forEachIndexed { index, item ->
                items.add(item)
                titles.add(item.getNotEmptyTitle())
                fragments.add(MoreTemplatesTypeFragment.newInstance(index))
            }
            // Unlike the config observer, this rebind leaves offscreenPageLimit, the tab listeners
            // and the reset logic untouched.
            val pageAdapter = BasePageAdapter(childFragmentManager, fragments, titles)
            binding.aiSelectThemeViewPager.adapter = pageAdapter
            binding.selectThemeTopTab.setViewPager(binding.aiSelectThemeViewPager)
            updateRedPoints()
            // The stored position is reused when it is still a valid index for the new gender's
            // tabs; otherwise the first group with a selected style is chosen.
            selectTabWithNewStyles()
        }
    }

    companion object
}
