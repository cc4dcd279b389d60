/*
 * Runs an AI hairstyle panel with a horizontal list of styles and, below it, the chosen style's
 * colours, and sends generation requests through ChangeHairViewModel. Styles arrive through
 * observeViewModel into the style adapter. Picking a style (selectStyle) resets the colour and
 * picks a new one, and picking a colour (selectColor) checks the free count, pro status or an
 * existing result before applyHairColor asks the view model to generate. When updateBitmap
 * receives a result, the current style and colour become the applied pair, which onLimitCancelled
 * restores and getCancelResourceId reports. onApply hands the result bitmap, with the style id,
 * colour and effect path, to the host callback.
 */
package com.caldebex.fotorsdk.editor.feature.changehair

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotorsdk.api.pojo.ChangeHairStyle
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.dialog.FaceDanceGuideDialog
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.LayoutFooterChangeHairBinding
import com.caldebex.fotorsdk.editor.feature.StoreFeatureBase
import com.caldebex.fotorsdk.editor.feature.BaseAiCreateFeature
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.ArtLinearItemDivider
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.AutoFitImageView
import kotlin.Pair

class ChangeHairFeature(host: EditorHost) : BaseAiCreateFeature<ChangeHairViewModel>(host),
        AutoFitImageView.TouchEventListener {

    /**
     * The style highlighted in the list, which may not have a result yet.
     */
    private var currentStyle: ChangeHairStyle? = null
    /**
     * Last style whose result reached updateBitmap; onLimitCancelled goes back to it.
     */
    private var appliedStyle: ChangeHairStyle? = null

    private val TAG2 = "ChangeHairFeature"

    /**
     * Index into currentStyle.colors, where -1 means no colour is chosen; applyHairColor does
     * nothing while it is -1.
     */
    private var selectedColorIndex = -1
    /**
     * Starts at -1 as well, because selectedColorIndex is -1 when this initializer runs.
     */
    private var appliedColorIndex = selectedColorIndex
    private lateinit var hairStyleAdapter: HairStyleAdapter
    private val hairColorAdapter = HairColorAdapter()

    private val featureKey: String = "ai_hairstyle"
    private val effectKey: String = "ai_hairstyle"
    private val params = ChangeHairParams(BaseParams.ParamsType.BEAUTY_HAIR_AI)

    lateinit var footerBinding: LayoutFooterChangeHairBinding

    override fun getFeatureName(): String = getString(R.string.fotor_feature_beauty_hair_ai)
    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.BEAUTY_HAIR_AI
    override fun getAiFeatureType() = "aiChangeHairAndColor"

    fun isSupportSharing(): Boolean = false
    /**
     * Footer height is the navigation bar height plus the panel height.
     */
    override fun getFooterHeight(): Int {
        val bottomBarHeight = context.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
        return bottomBarHeight + context.resources.getDimensionPixelSize(R.dimen.fotor_goart_panel_height)
    }
    override fun getFeatureKey(): String = featureKey
    public override fun getHelpView(): View = navigationBar.helpButton
    override fun getSubscribeSource(): String = effectKey
    fun getCurrentStyleId(): String = currentStyle?.id ?: ""
    /**
     * The view model is scoped to the hosting activity, so repeated calls return the same instance
     * for that activity.
     */
    override fun createViewModel(): ChangeHairViewModel {
        return ViewModelProviders.of(context as FragmentActivity).get(ChangeHairViewModel::class.java)
    }


    override fun getTitle(): String = getFeatureName()
    fun getTrackingKey() = featureKey

    override fun loadAiCreateLimit(runnable: Runnable?) {
        mISplashLoader.p(runnable)
    }

    /**
     * Falls back to 999 when the loader returns no limit data.
     */
    override fun getFreeCount(): Int = mISplashLoader.c()?.remainNums ?: 999

    /**
     * setupRecyclers must run before observeViewModel and loadStyles, because the styles observer
     * writes into the lateinit hairStyleAdapter.
     */
    override fun initViews() {
        super.initViews()
        setupRecyclers()
        RecentUseUtils.addUsedFun(ToolsItemType.ai_hairstyle)
        observeViewModel()
        viewModel.loadStyles()
        NewMaterialsManager.markMaterialTypeRead(ToolsItemType.ai_hairstyle)
    }

    private fun showContent() {
        // Called from both the styles observer and the guide flow; the footer only appears once
        // both conditions hold, so whichever path finishes last reveals it.
        if (hairStyleAdapter.data.isNotEmpty() && isRetried()) footerBinding.root.visibility = View.VISIBLE
    }
    override fun refreshUnlockTips() {
        super.refreshUnlockTips()
        val hasStyle = currentStyle != null
        navigationBar.setApplyBtnEnable(hasStyle)
        // If the error state is showing while a style is selected, the request is sent again with
        // forceRequest.
        if (mLoadingBinding.stateError.visibility == View.VISIBLE && currentStyle != null) {
            applyHairColor(forceRequest = true)
        }
    }

    fun onSubscribeSuccess(subId: String) {
        // Checks every style and selects each one whose id matches subId.
        hairStyleAdapter.data.forEachIndexed { i, face ->
            if (face.id == subId) {
                selectStyle(i)
            }
        }
    }

    /**
     * Key of the applied pair; for a style with id a1 and applied colour brown the result is
     * styles_a1_brown.
     */
    override fun getCancelResourceId(): String = buildStyleKey(appliedStyle, appliedColorIndex)
    /**
     * Same key built from the current selection, used for tracking events and subscription
     * sources.
     */
    override fun getResourceId(): String = buildStyleKey(currentStyle, selectedColorIndex)

    override fun onFaceCheckSuccess() {
        super.onFaceCheckSuccess()
        showGuideOrEnter()
        restoreSelection()
    }

    // Selects the style and colour requested through the editor host, then clears the request.
    private fun restoreSelection() {
        // With no requested style id the method stops; the style request is cleared only when the
        // style is found, and the colour request only when that colour exists in the selected
        // style.
        val targetStyleId = host.featureController.tId ?: return
        val targetColor = host.featureController.color
        val styleIndex = hairStyleAdapter.data.indexOfFirst { it.id == targetStyleId }
        if (styleIndex > -1) {
            host.featureController.tId = ""
            selectStyle(styleIndex)
            val colorIndex = currentStyle?.colors?.indexOfFirst { it.color == targetColor } ?: -1
            if (colorIndex > -1) {
                selectColor(colorIndex)
                host.featureController.color = ""
            }
        }
    }

    override fun onLimitCancelled() {
        // Clears every selection marker, the colour list and the apply button before going back to
        // the applied pair.
        hairStyleAdapter.selectedIndex = -1
        currentStyle?.selectedColorIndex = -1
        currentStyle?.selected = false
        currentStyle = null
        selectedColorIndex = -1
        hairColorAdapter.selectedPosition = -1
        hairColorAdapter.setNewData(null)
        navigationBar.setApplyBtnEnable(false)

        // Go back to the last applied style and colour.
        val style = appliedStyle
        if (style != null && appliedColorIndex >= 0) {
            hairStyleAdapter.performItemClick(style)
            hairColorAdapter.performItemClick(appliedColorIndex)
        }
    }

    override fun onFeatureCreated() {
        mImageView.setDrawMargin(0F, getPanelHeight().toFloat())
    }

    fun reportExposure() {
        val views = arrayListOf<MutableList<View>>()
        // Only the first colour's view is reported, and only if it is already laid out.
        footerBinding.recyclerColors.findViewHolderForAdapterPosition(0)?.run {
            views.add(mutableListOf(itemView))
        }
        TipsGuideController.getInstance().showTipsList("ai_change_hair", views, editorHost)
    }

    override fun regenerate(generate: Boolean) {
        // generate true sends the request without forcing it; false forces it.
        applyHairColor(forceRequest = !generate)
    }

    override fun startGenerate() {
        addSaEvent("retry")
        // The retry button text decides which branch runs: subscription opens only when free uses
        // are used up, the user is not pro and the button shows the join text, and otherwise
        // generation is retried.
        val isBJoin = mLoadingBinding.errorRetry.text == getString(R.string.subscribe_b_join_text)
        val trackRes = getResourceId()
        if (getFreeCount() <= 0 && !SubscriptionManager.getInstance().isProUser && isBJoin) {
            openSubscribe(trackRes)
            addSaEvent("generate", trackRes, false, "times_exhausted")
        } else {
            applyHairColor(forceRequest = true)
        }
    }

    private fun applyHairColor(forceRequest: Boolean) {
        val style = currentStyle ?: return
        // Guards against no colour and an index past the end of the colour list.
        if (selectedColorIndex == -1 || style.colors.size <= selectedColorIndex) return
        viewModel.selectStyle(style, style.colors[selectedColorIndex], forceRequest)
    }

    override fun updateBitmap(bitmapPair: Pair<Bitmap, Boolean>) {
        super.updateBitmap(bitmapPair)
        // Bounds check on the colour adapter's selection before marking that colour as having a
        // result.
        if (hairColorAdapter.data.size <= hairColorAdapter.selectedPosition || hairColorAdapter.selectedPosition < 0) return
        hairColorAdapter.data[hairColorAdapter.selectedPosition].hasResult = true
        hairStyleAdapter.notifyItemChanged(hairStyleAdapter.selectedIndex)
        // The applied pair only changes here, so only a received bitmap moves the cancel target.
        appliedStyle = currentStyle
        appliedColorIndex = selectedColorIndex
        navigationBar.setApplyBtnEnable(true)
    }

    override fun createFooterView(inflater: LayoutInflater): View {
        footerBinding = LayoutFooterChangeHairBinding.inflate(inflater)
        // Shown by showContent once the styles are loaded and the face check has passed.
        footerBinding.root.visibility = View.INVISIBLE
        return footerBinding.root
    }

    override fun onGenerateSuccess() {
        // The first success shows the long-press guide once and skips the base behaviour; the
        // preference defaults to true, and later successes call super.
        if (SPUtils.getInstance().getBoolean("ai_change_hair_guide_tips_show", true)) {
            SPUtils.getInstance().put("ai_change_hair_guide_tips_show", false)
            TipsGuideController.getInstance().showLongPressGuide(false, host)
        } else {
            super.onGenerateSuccess()
        }
    }

    private fun openSubscribe(trackRes: String) {
        addSaEvent("subscribe", trackRes)
        // Nothing is launched when genIntent returns null.
        FOSubscribeHelper.genIntent(context, "", getTrackingKey())?.let {
            activity.startActivityForResult(it, 1987)
        }
    }

    private fun observeViewModel() {
        viewModel.stylesData.observe(this, Observer<BaseData<List<ChangeHairStyle>>> {
            if (it.isContent) {
                hairStyleAdapter.setNewData(it.data)
                showContent()
            }
        })
    }

    private inner class HairStyleClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Tapping the style that is already selected is ignored.
            if (hairStyleAdapter.selectedIndex == position) {
                return
            }
            selectStyle(position)
        }
    }

    private fun selectStyle(position: Int) {
        val item = hairStyleAdapter.getItem(position) ?: return

        if (item.showNew()) {
            item.isNewRead = true
            NewMaterialsManager.markMaterialRead(ToolsItemType.ai_hairstyle, item.id)
        }

        // Reset first so nothing from the previous style carries over if this style has no usable
        // colour.
        selectedColorIndex = -1

        val itemCount = hairStyleAdapter.data.size
        if (hairStyleAdapter.selectedIndex in 0 until itemCount) {
            hairStyleAdapter.data[hairStyleAdapter.selectedIndex]?.selected = false
            hairStyleAdapter.data[position]?.selected = true
        }
        hairStyleAdapter.selectedIndex = position
        currentStyle?.selected = false
        currentStyle = item.apply {
            this.selected = true
        }
        StoreFeatureBase.centerItemInRecyclerView(footerBinding.recyclerView, position)

        val colors = item.colors
        // Picks the first colour that already has a result, or 0 for a single-colour style. For
        // example, [red without, blue with] gives 1, [red without] gives 0, and [red without, blue
        // without] gives -1 and sends no request.
        var firstResultIndex = colors.indexOfFirst { it.hasResult }
        if (item.colors.size == 1 && firstResultIndex == -1) {
            firstResultIndex = 0
        }
        selectedColorIndex = firstResultIndex
        if (firstResultIndex < 0) {
            StoreFeatureBase.centerItemInRecyclerView(footerBinding.recyclerColors, 0)
        } else {
            StoreFeatureBase.centerItemInRecyclerView(footerBinding.recyclerColors, selectedColorIndex)
        }

        currentStyle?.selectedColorIndex = selectedColorIndex
        hairColorAdapter.selectedPosition = firstResultIndex
        hairColorAdapter.setNewData(colors)

        // With no colour chosen, no request is made: the result is marked invalid, apply is
        // disabled and any error state is hidden.
        if (selectedColorIndex == -1) {
            isValid = false
            navigationBar.setApplyBtnEnable(false)
            mLoadingBinding.stateError.visibility = View.GONE
        } else {
            applyHairColor(forceRequest = true)
        }

        addSaEvent("click", getResourceId())

        // Runs after the adapter receives the new colours, so the posted exposure report sees the
        // refreshed list.
        scheduleColorScroll()
    }

    private fun scheduleColorScroll() {
        // Only styles with more than one colour report exposure; the post waits until after layout
        // so that position 0 has a view holder.
        val size = currentStyle?.colors?.size ?: 0
        if (size <= 1) {
            return
        }
        footerBinding.recyclerColors.post {
            reportExposure()
        }
    }

    private fun buildStyleKey(style: ChangeHairStyle?, colorIndex: Int): String {
        // The colour suffix is left off when there is no style or the index is -1 or out of range.
        val colorKey = if (style == null || colorIndex == -1 || style.colors.size <= colorIndex) ""
        else "_${style.colors[colorIndex].color}"
        return "styles_${style?.id}$colorKey"
    }

    fun selectColor(position: Int) {
        val trackRes = buildStyleKey(currentStyle, position)
        addSaEvent("click", trackRes)
        // Remember the previous index so it can be restored when no generation is allowed.
        val selectColorIndex = currentStyle?.selectedColorIndex ?: -1
        currentStyle?.selectedColorIndex = position

        // True when the view model already holds a result for this style's union key.
        val hasGoArt = viewModel.getGoArtByKey(currentStyle?.getUnionKey() ?: "") != null
        // The colour is accepted when free uses remain, the user is pro, or a stored result
        // exists.
        if ((getFreeCount() > 0 || SubscriptionManager.getInstance().isProUser || hasGoArt)) {
            StoreFeatureBase.centerItemInRecyclerView(footerBinding.recyclerColors, position)
            hairColorAdapter.selectedPosition = position
            selectedColorIndex = position
            currentStyle?.selectedColorIndex = selectedColorIndex
            hairStyleAdapter.notifyItemChanged(hairStyleAdapter.selectedIndex)
        } else {
            openSubscribe(trackRes)
            addSaEvent("generate", trackRes, false, "times_exhausted")
            // Puts back the earlier index so the style keeps the colour it had.
            currentStyle?.selectedColorIndex = selectColorIndex
            return
        }

        currentStyle ?: return
        applyHairColor(forceRequest = true)
    }

    private fun showGuideOrEnter() {
        val spUtils = SPUtils.getInstance()
        val key = "change_hair_new_guide"
        // The guide dialog shows only while the preference is unset; after showGuide succeeds the
        // key is stored as false.
        if (!spUtils.getBoolean(key, true)) {
            showHelpGuide()
            showContent()
            addSaEvent("enter")
            return;
        }

        val changeHairGuideDialog = FaceDanceGuideDialog.newInstance(key)
        // If showing the dialog throws, the code falls back to the same steps as the path with no
        // guide.
        try {
            changeHairGuideDialog.isCancelable = false
            changeHairGuideDialog.showGuide(activity.supportFragmentManager, "guide_goart_effect_upgrade", null) {
                changeHairGuideDialog.dismissAllowingStateLoss()

                showHelpGuide()
                showContent()
            }
            spUtils.put(key, false)
        } catch (e: Exception) {
            e.printStackTrace()
            showHelpGuide()
            showContent()
            addSaEvent("enter")
        }
    }

    private fun setupRecyclers() {
        hairStyleAdapter = HairStyleAdapter()
        hairStyleAdapter.viewModel = viewModel
        hairStyleAdapter.onItemClickListener = HairStyleClickListener()
        footerBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ChangeHairFeature.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ArtLinearItemDivider(0, 3F.dp(), 16F.dp()))
            // Turning off change animations and change duration stops the selection redraw from
            // notifyItemChanged from cross-fading.
            if (itemAnimator is DefaultItemAnimator) {
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            }
            if (itemAnimator != null) {
                itemAnimator!!.setChangeDuration(0L)
            }
            adapter = hairStyleAdapter
        }

        footerBinding.recyclerColors.apply {
            layoutManager = LinearLayoutManager(this@ChangeHairFeature.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ArtLinearItemDivider(0, 4F.dp(), 16F.dp()))
            adapter = hairColorAdapter
            hairColorAdapter.setOnItemClickListener { adapter, view, position ->
                selectColor(position)
            }
        }
    }

    override fun onApply() {
        // Falls back to sourceBitmap when the view model has no result.
        val bitmap: Bitmap? = viewModel.resultLiveD.value?.first
        val goArt = viewModel.getGoArtByKey(currentStyle?.getUnionKey() ?: "")
        params.effectPath = goArt?.effectPath
        params.temp = currentStyle?.id
        // getOrNull returns null for index -1 or an index out of range, so no colour is set.
        val colorTitle = currentStyle?.colors?.getOrNull(selectedColorIndex)?.color
        params.color = colorTitle

        callback?.onFeatureApply(this, bitmap ?: sourceBitmap, params)

        // The apply event reports the applied pair's key, not the current selection.
        addSaEvent("apply", getCancelResourceId())
    }
}
