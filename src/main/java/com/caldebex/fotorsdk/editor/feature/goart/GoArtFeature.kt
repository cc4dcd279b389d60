/*
 * Runs the AI art-effect editing tool. It manages a footer of categories and effects, a floating
 * panel with a strength slider and a favorite button, and the limit and watermark views shown to
 * non-Pro users. Loading starts in initViews: the view model delivers the processed source bitmap
 * through bitmapData and the category list through categories, and those observers then enable
 * effect taps, open a category and replay any ids handed in by a jump. Tapping an effect sends it
 * with the slider strength to the view model; when a result comes back through updateBitmap, the
 * selected entity becomes currentEntity, which onApply, favorites and event tracking read.
 * Strength per effect is kept in blendByEntityId, written by the slider, image drags and
 * selection, and read back when a result arrives and on apply.
 */
package com.caldebex.fotorsdk.editor.feature.goart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.util.ArrayMap
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.dialog.FaceDanceGuideDialog
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.GoartLayoutFloatToolViewBinding
import com.caldebex.fotorsdk.editor.databinding.LayoutFooterGoartBinding
import com.caldebex.fotorsdk.editor.feature.BaseAiCreateFeature
import com.caldebex.fotorsdk.editor.feature.StoreFeatureBase
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.AiFaceABTest
import com.caldebex.fotorsdk.utils.ArtLinearItemDivider
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.addGoArtWaterMark
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.AbsorbHelper
import com.caldebex.fotorsdk.widget.AutoFitImageView
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Listens to its own slider as a SeekBar listener and to gestures on the editor image. Drags
 * change the strength, a long press shows the original, touch up restores the result, and a single
 * tap toggles the slider panel.
 */
class GoArtFeature(host: EditorHost): BaseAiCreateFeature<GoArtFxViewModel>(host),
    SeekBar.OnSeekBarChangeListener,
    AutoFitImageView.TouchEventListener {

    private val logTag = "GoArtFeature"
    override fun getTitle(): String = getString(R.string.feature_name_goart_ghibli)

    /**
     * One key serves as both the feature key and the resource type.
     */
    private val featureKey = "ai_art_effects"
    override fun getFeatureKey(): String = featureKey
    fun getEventFeatureName(): String = "aIArtEffects"
    fun getResourceType(): String = featureKey
    override fun getAiFeatureType(): String = getEventFeatureName()
    // Effects check faces themselves, when the effect asks for it (FxV2Entity.detectFaces), as
    // they are made; the feature does not check the picture on opening.
    override fun shouldCheckFace(): Boolean = false
    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.GOART
    fun hasHistory(): Boolean = false

    private lateinit var footerBinding: LayoutFooterGoartBinding
    private lateinit var floatToolViewBinding: GoartLayoutFloatToolViewBinding
    private lateinit var mSeekbar: ThumbCenterVerticalSeekBar
    private var progressDialog: FotorProgressDialog? = null

    // 本地状态
    private var selectedCategoryIndex = -1

    private lateinit var fxAdapter: GoArtFxAdapter
    private val categoryAdapter = GoArtFxCategoryAdapter()

    private val effectsKey = "art_effects"
    override fun getSubscribeSource(): String = effectsKey

    private val goArtParams = GoArtParams(BaseParams.ParamsType.GOART)

    private val seekbarHelper = AbsorbHelper()

    /**
     * Counts applyBlend calls, successful or not, since this instance was created; it is sent with
     * apply and cancel events.
     */
    private var numberOfGenerations = 0

    // 选择/图片层状态（独立保存当前选中、待应用、展示与状态）
    private var selectedEntity : FxV2Entity? = null   // 当前选中的 Fx Item（点击 & UI 绑定）
    /**
     * Set on every tap that passes the first checks in selectFxItem, before any generation. The
     * save icon and watermark therefore follow the tapped effect even while currentEntity still
     * holds the previous result.
     */
    private var pendingEntity : FxV2Entity? = null  // 待应用的 Fx Item（用于保存/水印视图）
    /**
     * Changed only when a result arrives (updateBitmap), when the origin item is tapped, or by the
     * first selectCategory when nothing is applied yet.
     */
    private var currentEntity : FxV2Entity? = null // 真实生效的 Fx Item（生成完成后或默认选中项）

    private var isDisplayed = false        // 当前是否在展示
    private var stateReady = false         // 是否已有可显示的结果
    /**
     * The stored values are strengths of 0.10 and up. onApply falls back to 1 for an effect
     * without an entry.
     */
    private val blendByEntityId = ArrayMap<String, Float>() // 按 entity.id 记忆滑条强度
    /**
     * Written only when the animateSeekbarLayout animator ends; while it is true,
     * animateSeekbarLayout(true) returns at once.
     */
    private var panelShown = false         // 底部调节面板是否显示（避免重复显示）
    /**
     * Becomes true when bitmapData delivers state 3 with a bitmap; this class never sets it back
     * to false.
     */
    private var adapterReady = false        // 原图是否已加载，加载前不响应特效点击
    /**
     * Cleared when a result arrives in updateBitmap; the slider handlers and image drags skip
     * their work while it is true.
     */
    private var seekingSuppressed = false   // 为 true 时忽略滑条调节
    // Ids handed in by a jump (setPendingTag): a category id, then an effect id.
    private val pendingEffects = ArrayDeque<String>()

    init {
        // Loads the native OpenCV library when the feature is constructed, before any view or
        // effect work starts.
        loadSoLib()
    }

    private fun loadSoLib() {
        try {
            System.loadLibrary("opencv_java4")
        } catch (e: Error) {
            System.loadLibrary("opencv_java4")
        }
    }

    override fun initViews() {
        super.initViews()
        // initFloatToolView has to come first: initFooterViews reads the slider from
        // floatToolViewBinding, and the observers registered next use fxAdapter and footerBinding.
        initFloatToolView()
        initFooterViews()
        if (AiFaceABTest.INSTANCE.isAiFaceToolRedirect()) {
            RecentUseUtils.addUsedFun(ToolsItemType.ai_face)
        }
        RecentUseUtils.addUsedFun(ToolsItemType.ai_art_effects)
        observeViewModel()
        // The view model gets the editor's source bitmap; onSourceBitmapChanged repeats this
        // whenever the source changes.
        this.viewModel.setSourceBitmap2(this.sourceBitmap)
        NewMaterialsManager.markMaterialTypeRead(ToolsItemType.ai_art_effects)
        // With a share or invite limit on, the Pro badge starts hidden.
        if(isAiLimitEnabled()) {
            setProBadgeVisible(false)
        }
        updateDailyShareCount()
        updateLimitViews()
        // The categories arrive later in the categories observer registered above.
        viewModel.refreshFxList()
        viewModel.loadHasInviteTask()
        // activelyListener only records which option was picked in the more-attempts popup.
        limitAssistant.setFromActivelyListener(activelyListener)
    }

    /**
     * When a share or invite limit is on, the stored share count is cleared the first time the
     * feature opens on a new UTC day of the year. For example, with stored day 40 and today 41,
     * SHARE_CONT_GO_ART is removed and 41 is stored, and a second opening on day 41 keeps the
     * count.
     */
    private fun updateDailyShareCount() {
        if (isAiLimitEnabled()) {
            val today = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                .get(Calendar.DAY_OF_YEAR)
            val lastDayOfEnter = MmkvStore.getInstance().getInt("lastDayOfGoArtEnter", 0)
            if (lastDayOfEnter != today) {
                MmkvStore.getInstance().remove("SHARE_CONT_GO_ART")
                MmkvStore.getInstance().putInt("lastDayOfGoArtEnter", today)
            }
        }
    }

    private fun observeViewModel() {
        // 原图
        viewModel.bitmapData.observe(this, Observer {
            val bitmap = it.data
            // State 3 with a bitmap means the original is ready. From then on effect taps are
            // accepted, the image shows the bitmap only while the feature is displayed, and
            // adapter item 0 is redrawn with it.
            if (it.state == 3 && bitmap != null) {
                adapterReady = true
                if (isDisplayed) {
                    mImageView.setImageBitmap(bitmap)
                }
                fxAdapter.setOriginBitmap(bitmap)
                fxAdapter.notifyItemChanged(0)
                // If the effect list is still empty when the original arrives, the categories are
                // requested again.
                if (fxAdapter.itemCount==0) {
                    viewModel.refreshFxList()
                }
                updateSaveAndWatermarkViews()
            }
        })
        viewModel.categories.observe(this, Observer {
            // Non-content states return early, so the list spinner stays visible until content
            // comes.
            if (!it.isContent) {
                return@Observer
            }
            updateCategoryDots(it.data)
            categoryAdapter.setNewData(it.data)
            if (it.data.isNotEmpty()) {
                // On load, index 1 is opened rather than 0; index 0 is the category whose list
                // follows mutableEffectList.
                selectCategory(1)
            }
            footerBinding.goartFxListProgress.visibility= View.GONE
            // Ids handed in by a jump before the categories existed are replayed here;
            // onPendingTag handles ids that come later.
            restorePendingEffects()
        })
    }

    /**
     * Runs when a generated result arrives. It promotes the selected effect to currentEntity,
     * refreshes the badge, save and limit views, and puts the slider back to the strength
     * remembered for that effect.
     */
    override fun updateBitmap(it: Pair<Bitmap, Boolean>) {
        super.updateBitmap(it)
        updateChangedState()
        // From here on, onApply, favorites, tracking and the Pro badge read this effect.
        currentEntity = selectedEntity
        setFavoriteVisible(true)
        animateSeekbarLayout(true)
        updateSaveAndWatermarkViews()
        // The limit views are refreshed after the image view's next layout pass.
        mImageView.post { updateLimitViews() }
        limitAssistant.onTaskSucceed()
        // The badge shows only when limits are off and the applied effect is a Pro one.
        setProBadgeVisible(!isAiLimitEnabled() && currentEntity?.isProFx == true)
        if (currentEntity?.isProFx == true) {
            showProGuide()
        }
        if (currentEntity?.isGoArtFx == true) {
            val blend = blendByEntityId[currentEntity!!.id] ?: currentEntity!!.blend
            // Seekbar progress is display value minus 10, so a stored blend of 0.75 maps to 75 -
            // 10 = 65. The product is truncated, not rounded, and blends below 0.10 clamp to 0.
            // Without an entry for currentEntity the entity's own default blend is used; entries
            // are written in selectFxItem, onSinglePointerScroll and onProgressChanged.
            mSeekbar.progress = ((blend * 100).toInt() - 10).coerceAtLeast(0)
            toggleSeekbarLayoutText()
            showSeekbar()
            mSeekbar.isEnabled = true
        }
        seekingSuppressed = false
        // stateReady marks that a result is on screen; tapping the origin item clears it.
        stateReady = true
        if (currentEntity?.isOrigin == true) {
            return
        }
        // 稍后再显示引导
        lifecycleScope.launch {
            delay(400)
            trackEffectViews()
        }
    }

    /**
     * A drag on the image acts like moving the slider, but only for a GoArt effect. seekbarHelper
     * turns the drag into slider progress, and that progress is then converted and sent like a
     * user slider change. For example, progress 50 is shown as +60 and sent as 0.6, which is also
     * stored for the effect.
     */
    override fun onScroll2(view: AutoFitImageView, dx: Float, dy: Float) {
        if (selectedEntity?.isOrigin == true) {
            return
        }
        if (selectedEntity != null && selectedEntity!!.isGoArtFx) {
            if (seekingSuppressed) {
                return
            }
            val entity = selectedEntity ?: return
            showSeekbar() // 确保可见
            // Before layout the slider has width 0, and no progress can be worked out from a drag.
            if (mSeekbar.width <= 0) {
                return
            }
            val newProgress = seekbarHelper.computeProgress(mSeekbar, dx, dy)
            // Setting progress in code calls onProgressChanged with fromUser false, which only
            // updates the +value text; the strength itself is sent below.
            mSeekbar.progress = newProgress

            val blend = toDisplayProgress(newProgress)
            val blendF = blend.toFloat() / 100
            viewModel.updateEffectStrength(entity, blendF)
            blendByEntityId[entity.id] = blendF
        }
    }

    /**
     * Holding the image swaps in the original from bitmapData without changing the selection or
     * the stored result.
     */
    override fun onLongPress(view: AutoFitImageView) {
        if (selectedEntity?.isOrigin == true) {
            return
        }
        // 按下时显示原图
        val originalBitmap = viewModel.bitmapData.value?.data
        if (originalBitmap != null) {
            mImageView.setImageBitmap(originalBitmap, false)
        }
    }

    /**
     * Puts back the first element of resultLiveD; with no result yet, the original stays on screen
     * after release.
     */
    override fun onTouchUp(view: AutoFitImageView) {
        if (selectedEntity?.isOrigin == true) {
            return
        }
        // 松开时恢复效果图
        val bitmap= viewModel.resultLiveD.value?.first
        if(bitmap!=null){
            mImageView.setImageBitmap(bitmap, false)
        }
    }

    override fun onSingleTap(view: AutoFitImageView) {
        toggleSeekbarForEntity()
    }

    private fun toggleSeekbarLayoutText() {
        // The label shows slider progress plus 10; for example, progress 0 reads "+10".
        val sliderValue = toDisplayProgress(floatToolViewBinding.goartSeekbar.progress)
        floatToolViewBinding.progressTextview.text ="+$sliderValue"
    }

    // 底部特效面板管理
    private fun initFooterViews() {
        this.fxAdapter = GoArtFxAdapter()
        // Effect taps go through selectFxItem, which ignores them until the original bitmap has
        // loaded.
        this.fxAdapter.setOnItemClickListener { _, _, position -> selectFxItem(position) }

        // mSeekbar was already taken from the same binding in initFloatToolView; this step
        // registers the feature as its listener.
        mSeekbar = floatToolViewBinding.goartSeekbar
        mSeekbar.setOnSeekBarChangeListener(this)

        footerBinding.recyclerView.let { rv ->
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val itemDecoration = ArtLinearItemDivider(
                LinearLayoutManager.HORIZONTAL,
                6f.dp(),
                16f.dp()
            )
            rv.addItemDecoration(itemDecoration)
            // Change animations are off, so the notifyItemChanged and notifyDataSetChanged calls
            // made on each selection redraw items without a crossfade.
            rv.itemAnimator?.changeDuration = 0
            if (rv.itemAnimator is DefaultItemAnimator) {
                (rv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            }
            rv.adapter = this.fxAdapter
        }

        footerBinding.recyclerCategory.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = categoryAdapter
            categoryAdapter.setOnItemClickListener { _, _, position -> selectCategory(position) }
        }

        footerBinding.tvAiEffectDesc.setGradientColors(
            Color.parseColor("#52EDEA"),
            Color.parseColor("#71FD75")
        )

        // The slider starts gone; showSeekbarPanel makes it visible when the panel opens.
        floatToolViewBinding.goartSeekbar.visibility = View.GONE
    }

    /**
     * Every category starts with showDot true. A category that has new items keeps the dot only
     * while NewMaterialsManager reports some of those ids as unread. Categories without new items
     * are left with showDot true.
     */
    private fun updateCategoryDots(categoryList: List<FxV2Category>) {
        for (category in categoryList) {
            category.showDot = true
            if (category.hasNewItems()) {
                //预览过则不再显示新标签
                category.showDot = !NewMaterialsManager.areAllItemsRead(
                    ToolsItemType.ai_art_effects,
                    category.categoryId,
                    category.getNewItemIds()
                )
            }
        }
    }

    private fun initFloatToolView() {
        // The panel is added to the host as an overlay pinned to the bottom and lifted by
        // getFooterHeight, so it sits above the footer; onClose removes it.
        floatToolViewBinding = GoartLayoutFloatToolViewBinding.inflate(LayoutInflater.from(context))
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        params.bottomMargin = getFooterHeight()
        host.addOverlayView(floatToolViewBinding.root, params)
        mSeekbar = floatToolViewBinding.goartSeekbar

        // The favorite button stays invisible until a non-origin effect is selected or a result
        // arrives.
        setFavoriteVisible(false)
        floatToolViewBinding.fxEffectFavorite.setOnClickListener(this::onFavoriteClick)

        // Updates to mutableEffectList redraw the effect list only while category 0 is open. The
        // empty text shows when that list is null or empty.
        viewModel.mutableEffectList.observe(this) {
            // 仅在第0个分类时刷新
            if (selectedCategoryIndex == 0) {
                val items = it.data
                footerBinding.fxEffectEmptyTv.visibility = if (items != null && items.isNotEmpty()) View.GONE else View.VISIBLE
                fxAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onFavoriteClick(view: View) {
        // The button state flips first, and the new state decides the action. Adding and removing
        // act on currentEntity, the applied effect, which can differ from the one just tapped;
        // only adding is tracked.
        floatToolViewBinding.fxEffectFavorite.isSelected =
            !floatToolViewBinding.fxEffectFavorite.isSelected
        if (floatToolViewBinding.fxEffectFavorite.isSelected) {
            trackEvent("favorite", selectedEntity?.id?:"0", style_id = selectedEntity?.sId ?: "0")
            viewModel.insertCollections(currentEntity)
        } else {
            viewModel.deleteCollections(currentEntity)
        }
    }

    /**
     * Switches the effect list to another category. Selecting the category already shown does
     * nothing. When no effect is applied yet, the category's first effect becomes both current and
     * selected. The effect matching currentEntity is marked selected, centered and made pending;
     * when none matches, the list scrolls to the start and selectedEntity keeps its old value.
     */
    private fun selectCategory(categoryIndex: Int) {
        if (this.categoryAdapter.getSelectedPosition() == categoryIndex) {
            return
        }
        val category = this.categoryAdapter.data[categoryIndex]
        markCategoryRead(category)
        this.categoryAdapter.setSelectedPosition(categoryIndex)
        StoreFeatureBase.centerItemInRecyclerView(footerBinding.recyclerCategory, categoryIndex)
        selectedCategoryIndex = categoryIndex
        // A category with a null effectList updates the tabs and the index, but the previous
        // effects stay in the list.
        val itemList = category.effectList ?: return

        if (currentEntity == null && itemList.isNotEmpty()) {
            currentEntity = itemList[0]
            selectedEntity = itemList[0]
        }

        var currentEffectItemCheckState = -1

        itemList.forEachIndexed { index, itemEntity ->
            //设置所选选中项
            if (currentEntity?.id == itemEntity.id) {
                itemEntity.isSelected = true
                currentEffectItemCheckState = index
            } else {
                itemEntity.isSelected = false
            }
        }

        if(currentEffectItemCheckState<0){
            StoreFeatureBase.centerItemInRecyclerView(footerBinding.recyclerView, 0)
        }else{
            selectedEntity= itemList[currentEffectItemCheckState]
            if (selectedEntity?.isOrigin == false) {
                setFavoriteVisible(true)
                if(selectedEntity!!.isGoArtFx){
                    showSeekbar()
                }
            }
            pendingEntity = selectedEntity
            StoreFeatureBase.centerItemInRecyclerView(
                footerBinding.recyclerView,
                currentEffectItemCheckState
            )
        }

        fxAdapter.setNewData(itemList)
        // The empty text is shown only for an empty category 0.
        footerBinding.fxEffectEmptyTv.visibility = if (itemList.isEmpty()
            && categoryIndex == 0
        ) View.VISIBLE else View.GONE
        mBinding.root.requestLayout()
    }

    private fun markCategoryRead(viewModel: FxV2Category) {
        // Hiding the dot and recording the category's new item ids as read keeps
        // updateCategoryDots from showing the dot again on the next load.
        viewModel.showDot = false
        NewMaterialsManager.markItemsRead(
            ToolsItemType.ai_art_effects,
            viewModel.categoryId,
            viewModel.getNewItemIds()
        )
    }

    private val activelyListener = object : AigcLimitedAssistant.ActivelyListener {
        override fun onShareRequested() {
            addSaEvent("get_more_attempts_popup_share")
        }

        override fun onInviteRequested() {
            addSaEvent("get_more_attempts_popup_invite")
        }

        override fun onSubscribeRequested() {
            addSaEvent("get_more_attempts_popup_subscribe")
        }
    }

    private fun onWatermarkRemoveClick(view: View) {
        // Both the close button and the remove button on the watermark lead to the subscription
        // flow with the effects source.
        goSubscribe(effectsKey)
        addSaEvent("watermark_close")
    }

    private fun toggleSeekbarForEntity() {
        // Nothing happens for the origin item. An open panel is hidden, and a hidden panel opens
        // only for GoArt effects.
        if (selectedEntity?.isOrigin == true) {
            return
        }
        if (seekbarLayout().visibility == View.VISIBLE) {
            hideSeekbarPanel()
        } else if (selectedEntity?.isGoArtFx == true) {
            showSeekbar()
        }
    }

    private fun getCurrentCategory(): FxV2Category? {
        if (categoryAdapter.data.isEmpty()) {
            return null
        }
        // Clamps the index into the list. The initial -1 gives 0, and index 5 with 3 categories
        // gives 2.
        val index = selectedCategoryIndex.coerceAtLeast(0).coerceAtMost(categoryAdapter.data.size - 1)
        return categoryAdapter.data[index]
    }

    /**
     * Gives "0" when there is no applied effect or it has no sId.
     */
    private fun currentStyleId(): String = (currentEntity?.sId?: 0).toString()

    /**
     * Slider progress p is shown as p + 10 and applied as (p + 10) / 100; for example, 0 gives 10
     * and 0.10, and 90 gives 100 and 1.0.
     */
    private fun toDisplayProgress(raw: Int): Int = raw + 10

    /**
     * Handles a tap on an effect. The origin item is shown at once without generating. Any other
     * effect is checked for Pro access, selected and generated with the current slider strength. A
     * second tap on the selected effect only toggles the slider panel.
     */
    private fun selectFxItem(itemIndex: Int) {
        if (!adapterReady) {
            return
        }
        val itemEntity = fxAdapter.getItem(itemIndex) as FxV2Entity?
        if (itemEntity == null) {
            return
        }
        // Taps on an item whose progress is above 0 are ignored.
        if (itemEntity.progress>0) {
            return
        }
        // 保存待应用/当前选中
        pendingEntity = itemEntity
        trackEvent("click", itemEntity.id ?: "0", style_id = itemEntity.sId ?: "0")

        // The origin item needs no generation. It shows the original, moves the selection markers
        // to itself, becomes currentEntity, marks the feature invalid and disables Apply.
        if (itemEntity.isOrigin) {
            // 收起收藏
            setFavoriteVisible(false)

            // 收起调节面板
            if(seekbarLayout().visibility == View.VISIBLE){
                hideSeekbarPanel()
            }
            // 显示原图
            val originalBitmap= viewModel.bitmapData.value?.data
            if(originalBitmap!=null){
                mImageView.setImageBitmap(originalBitmap, false)
                updateSaveAndWatermarkViews()
            }

            //选中状态变更
            selectedEntity?.let {
                it.isSelected = false
            }
            selectedEntity = itemEntity
            currentEntity = itemEntity
            itemEntity.isSelected = true
            this.fxAdapter.notifyDataSetChanged()
            isValid = false
            setProBadgeVisible(false)
            stateReady=false
            animateSeekbarLayout(false)
            mLoadingBinding.stateError.visibility = View.GONE
            navigationBar.setApplyBtnEnable(false)
            mBinding.root.requestLayout()

            return
        }

        // The new badge is cleared before the Pro check, so it also clears when the subscription
        // guard stops the tap.
        markEntityNewRead(itemIndex, itemEntity)
        if (itemEntity.isProFx) {
            // When guardSubscribeFeature returns true, the tap ends here and nothing is selected
            // or generated.
            if (PaidFeatureUtils.guardSubscribeFeature(this, context, null)) {
                return
            }
        }

        // The identity check works because selectedEntity holds the same object the adapter
        // returns for that row.
        if (selectedEntity == itemEntity) {
            // 再次点击同一特效时切换调节面板
            toggleSeekbarForEntity()
            return
        }

        val event = hashMapOf<String, Any>()
        event["resource_id"]=itemEntity.id ?: ""
        // The effect's default blend is stored on its first tap, so later reads find an entry.
        // After the user changes it, a later tap keeps the changed value.
        val blend = blendByEntityId[itemEntity.id] ?: itemEntity.blend
        blendByEntityId[itemEntity.id] = blend
        //选中状态变更
        selectedEntity?.let {
            it.isSelected = false
        }

        itemEntity.isSelected = true
        selectedEntity = itemEntity
        this.fxAdapter.notifyDataSetChanged()

        // An open panel is closed for effects that are not GoArt effects, and for effects with no
        // entry in getGoArtByKey.
        if(seekbarLayout().visibility == View.VISIBLE &&
            (!itemEntity.isGoArtFx || viewModel.getGoArtByKey(itemEntity.id ?: "") == null)) {
            hideSeekbarPanel()
        }

        // 是否已收藏
        val favoriteIndex = viewModel.mutableEffectList.value?.data?.let {
            it.indexOfFirst { entity -> entity.id == selectedEntity?.id }
        } ?: -1
        floatToolViewBinding.fxEffectFavorite.isSelected = favoriteIndex > -1

        // Generation uses the slider's current position, not the blend stored above. The slider is
        // moved to the stored blend only when the result arrives in updateBitmap.
        applyBlend()
        //item居中
        StoreFeatureBase.centerItemInRecyclerView(footerBinding.recyclerView, itemIndex)
        mBinding.root.requestLayout()
    }

    private fun seekbarLayout() : View {
        return floatToolViewBinding.seekbarLayout
    }

    /**
     * One effect can appear in several categories, so every copy with the same id is marked read
     * and the badge disappears everywhere. Only the tapped row is redrawn, but the whole category
     * list is refreshed for its dots.
     */
    private fun markEntityNewRead(itemIndex: Int, entity: FxV2Entity) {
        if (!entity.isShowNew) {
            return
        }
        for (category in categoryAdapter.data) {
            val list = category.effectList ?: continue
            list.filter { it.id == entity.id }.forEach {
                it.isNewRead = true
            }
        }
        NewMaterialsManager.markMaterialRead(ToolsItemType.ai_art_effects, entity.id)
        fxAdapter.notifyItemChanged(itemIndex)
        categoryAdapter.notifyDataSetChanged()
    }

    private fun goSubscribe(source: String) {
        addSaEvent("subscribe")
        FOSubscribeHelper.handlerGoSubscribe(context, "", true, source)
    }

    private fun setFavoriteVisible(visible : Boolean) {
            // Returns when the button is already in the requested state. Hiding uses INVISIBLE, so
            // the button keeps its place in the layout.
            if ((floatToolViewBinding.fxEffectFavorite.visibility == View.VISIBLE) == visible) {
                return
            }
            floatToolViewBinding.fxEffectFavorite.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Limits count as on when either the share or the invite limit is enabled in remote config.
     * This controls the watermark, the limit count and the Pro badge.
     */
    private fun isAiLimitEnabled(): Boolean =
        RemoteConfigManager.getInstance().isShareLimitEnabled() || RemoteConfigManager.getInstance().isInviteLimitEnabled()

    /**
     * Tries three matches in order. First it looks for the category id together with the effect
     * id, or just the category when no effect id is given. Next it looks for the effect id in any
     * category. Last it only opens the category and returns false. For example, with category "A"
     * lacking effect "x" but "B" holding it, the second pass opens B and taps x.
     */
    private fun selectEffectByIds(categoryId: String?, entityId: String?): Boolean {
        // 优先使用类别 ID 和实体 ID
        if (categoryId != null && categoryId.isNotEmpty()) {
            for ((categoryIndex, category) in categoryAdapter.data.withIndex()) {
                if (category.categoryId == categoryId) {
                    if (entityId == null || entityId.isEmpty()) {
                        selectCategory(categoryIndex)
                        return true
                    }
                    val entityIndex = category.effectList.indexOfFirst { it.id == entityId }
                    if (entityIndex >= 0) {
                        selectCategory(categoryIndex)
                        // selectFxItem takes an index into the list that selectCategory has just
                        // put into fxAdapter, so the order of these calls matters.
                        selectFxItem(entityIndex)
                        return true
                    }
                }
            }
        }

        // 如果无法通过类别 ID 和实体 ID 恢复效果，再次尝试直接使用实体 ID
        if (entityId != null && entityId.isNotEmpty()) {
            for ((categoryIndex, category) in categoryAdapter.data.withIndex()) {
                val entityIndex = category.effectList.indexOfFirst { it.id == entityId }
                if (entityIndex >= 0) {
                    selectCategory(categoryIndex)
                    selectFxItem(entityIndex)
                    return true
                }
            }
        }

        // 如果无法直接通过实体 ID 恢复效果，再次尝试仅使用类别 ID
        if (categoryId != null && categoryId.isNotEmpty()) {
            for ((categoryIndex, category) in categoryAdapter.data.withIndex()) {
                if (category.categoryId == categoryId) {
                    // With several categories sharing the id, each is selected in turn and the
                    // last one stays open.
                    selectCategory(categoryIndex)
                }
            }
        }

        return false
    }

    override fun onApply() {
        val currentBitmap = viewModel.resultLiveD.value?.first  // 获取应用滤镜后的图片

        // 设置参数
        val params = goArtParams.apply {
            // An effect path exists only for effects known to getGoArtByKey; otherwise null is
            // passed on.
            setEffectPath(viewModel.getGoArtByKey(currentEntity?.id ?: "")?.effectPath) // 设置效果路径
            mFxEntity = currentEntity // 设置当前实体
            mFxEntity?.let {
                // 设置强度
                val blendValue = currentEntity?.id?.let { id -> blendByEntityId[id] } ?: 1f
                it.blend = blendValue
            }
            temp = currentEntity?.id // 设置标识
        }

        // 回调处理
        callback?.onFeatureApplied(this, currentBitmap ?: sourceBitmap, params)

        trackEvent("apply", getCancelResourceId(), style_id = currentStyleId(),
            taskId = viewModel.getResultUrl())

        // After apply, the badge shows for a selected Pro effect whether limits are on or not.
        setProBadgeVisible(selectedEntity != null && (selectedEntity!!.isProFx))
    }

    private fun updateSaveAndWatermarkViews() {
        // 启用了 AI 限制并且用户不是 Pro 时显示水印
        if (isAiLimitEnabled() && !SubscribeManager.getInstance().isProUser() && pendingEntity?.isOrigin == false) {
            mBinding.goartSaveIcon.visibility = View.VISIBLE
            mBinding.layoutWater.visibility = View.VISIBLE
            mBinding.goartWaterClose.setOnClickListener { onWatermarkCloseDialog(it) }
            mBinding.ivWater.setOnClickListener { onWatermarkRemoveClick(it) }
        } else {
            mBinding.goartSaveIcon.visibility = if (pendingEntity?.isOrigin == false) View.VISIBLE else View.GONE
            mBinding.layoutWater.visibility = View.GONE
        }

        // 设置点击监听器，保存时执行相应操作
        mBinding.goartSaveIcon.setOnClickListener { onSaveClick(it) }
    }

    private fun onWatermarkCloseDialog(it : View) {
        goSubscribe(effectsKey)
        addSaEvent("watermark_close")
    }

    private fun onSaveClick(it : View) {
        saveWatermarkedBitmap()
        addSaEvent("save")
    }

    /**
     * Saves the result on screen and does nothing when there is none. For non-Pro users, a mutable
     * ARGB_8888 copy goes to addGoArtWaterMark, and the watermarked bitmap it returns is saved in
     * place of the result.
     */
    private fun saveWatermarkedBitmap() {
        // 获取当前 AI 特效处理后的 Bitmap
        var bitmap = viewModel.resultLiveD.value?.first ?: return

        // 获取特效处理后的 Bitmap 副本
        val originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        // 非订阅用户加水印
        if (!SubscribeManager.getInstance().isProUser()) {
            bitmap = bitmap.addGoArtWaterMark(
                context,
                originalBitmap!!,
                "icon_goart_fx_water_gray.png"
            )
        }

        QFileUtils.saveBitmap(context, bitmap)
        // 提示用户保存成功
        ToastUtils.showLong(R.string.share_saving_successfully)
    }

    /**
     * Only user changes send a new strength and store it. Progress set in code, by updateBitmap or
     * onScroll2, only refreshes the label. For example, moving the slider to 65 shows +75 and
     * sends 0.75.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val entity = selectedEntity ?: return
        if (seekingSuppressed) {
            return
        }

        val displayValue = toDisplayProgress(progress)
        if (fromUser) {
            val blend = displayValue.toFloat() / 100
            viewModel.updateEffectStrength(entity, blend)
            blendByEntityId[entity.id] = blend
        }

        //强度change显示
        toggleSeekbarLayoutText()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    private fun showSeekbar() {
        // Goes through the animated toggle, which returns at once if the panel is already visible.
        toggleSeekbarLayout(true)
    }

    private fun showSeekbarPanel() {
        // Runs as the start action of the show animation, so the views are visible while they
        // slide in; the favorite button is shown along with them.
        setFavoriteVisible(true)
        floatToolViewBinding.goartSeekbar.visibility = View.VISIBLE
        floatToolViewBinding.seekbarLayout.visibility = View.VISIBLE
    }

    private fun hideSeekbarPanel() {
        toggleSeekbarLayout(false)
    }

    override fun createViewModel():  GoArtFxViewModel {
        // The view model is scoped to the hosting activity. It is shared with anything else in
        // that activity that uses the same class, and it outlives a single feature instance.
        return ViewModelProviders.of((context as FragmentActivity)).get(GoArtFxViewModel::class.java)
    }

    override fun onSourceBitmapChanged(sourceImage: Bitmap) {
        // The view model gets the new source before the base class handles the change.
        this.viewModel.setSourceBitmap2(sourceImage)
        super.onSourceBitmapChanged(sourceImage)
    }

    /**
     * Shows the original if it has already loaded. After 150 ms it places the watermark, once the
     * image view has laid out the picture. The upgrade guide shows only while its preference flag
     * is true, and the flag is cleared right after showing, so it appears once.
     */
    override fun onEnter() {
        super.onEnter()
        navigationBar.setCancelEnable(true)
        isDisplayed = true
        val originData = viewModel.bitmapData.value
        // 初始化图片显示
        if(originData?.data != null){
            mImageView.setImageBitmap(originData.data)
            mImageView.postDelayed({ this.updateWaterLocation() }, 150)
        }
        if (SPUtils.getInstance().getBoolean("goart_effect_upgrade_guide", false)) {
            val dialog = FaceDanceGuideDialog.newInstance("guide_goart_effect_upgrade")
            try {
                dialog.isCancelable = false
                val hostActivity: FragmentActivity? = activity
                if (hostActivity != null) {
                   val fragmentManager = hostActivity.supportFragmentManager
                   dialog.showGuide(fragmentManager, "guide_goart_effect_upgrade", View.OnClickListener { v ->
                       onUpgradeDialogClose(dialog, v)
                   })
                   SPUtils.getInstance().put("goart_effect_upgrade_guide", false)
                }
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onUpgradeDialogClose(dialog: FaceDanceGuideDialog, view: View) {
        addSaEvent("close_update_poptop")
        dialog.dismissAllowingStateLoss()
    }

    /** A jump hands in a category id and then an effect id; they are kept until the list is loaded. */
    override fun setPendingTag(tag: String?) {
        super.setPendingTag(tag)
        if (!tag.isNullOrEmpty()) {
            // ArrayDeque.push adds to the front, so the last id handed in is popped first. For
            // example, handing in "A" and then "x" leaves "x" on top.
            pendingEffects.push(tag)
        }
    }

    override fun onPendingTag(tag: String?) {
        // Before the categories exist, the categories observer replays the ids instead.
        if (categoryAdapter.data.isNotEmpty()) {
            restorePendingEffects()
        }
    }

    /**
     * A single id is tried first as a category and then as an effect. With two or more ids, the
     * top two are taken as effect and then category, and any deeper ids stay queued. For example,
     * ids "A" then "x" pop as effect "x" in category "A".
     */
    private fun restorePendingEffects() {
        if(pendingEffects.isEmpty()){
            return
        }
        if(pendingEffects.size == 1){
            val id = pendingEffects.pop()
            if (selectEffectByIds(id,null)) return
            selectEffectByIds(null,id)
            return
        }
        val effectId = pendingEffects.pop()
        val categoryId = pendingEffects.pop()
        selectEffectByIds(categoryId,effectId)
    }

    override fun createFooterView(inflater: LayoutInflater): View {
        // footerBinding is set here and read by initFooterViews, the observers and selectCategory.
        footerBinding = LayoutFooterGoartBinding.inflate(inflater)
        return footerBinding.root
    }

    override fun onRelease() {
        super.onRelease()
    }

    private fun updateChangedState() {
        // isValid is true only when currentEntity is set and is not the origin item.
        isValid = currentEntity!=null && !currentEntity!!.isOrigin
    }

    override fun onGenerateError(e: Throwable?) {
        // Only HTTP 429 (too many requests) is handled here: the progress and error views are
        // cleared and the congestion dialog is posted. Other errors get no action in this method.
        if (e is HttpException) {
            if (e.code() == 429) {
                updateProgress(0, 0, showError = false, showProgress = false)
                showCongestionDialog()
            }
        }
    }

    private fun showCongestionDialog() {
        limitAssistant.postShowCongestionDialog(true)
    }

    // 按当前滑条强度应用选中的特效; isFree picks the free uses (true) or the credits.
    private fun applyBlend(isFree: Boolean = true) {
        // 如果没有选中特效，直接返回
        val entity = selectedEntity ?: return

        // For example, slider progress 30 is sent as 0.40.
        val blend = floatToolViewBinding.goartSeekbar.progress

        val displayValue = toDisplayProgress(blend)

        viewModel.applyFxEffect(entity, displayValue / 100f, isFree)
        // Counted per request sent, whatever the outcome.
        numberOfGenerations++
    }

    override fun regenerate(withCredits: Boolean) {
        // Paying with credits means the free uses are not drawn on.
        applyBlend(isFree = !withCredits)
    }

    override fun onLimitCancelled() {
        // After the limit dialog is cancelled, the first item of the shown list is selected.
        selectFirstItemSafely()
    }

    private fun selectFirstItemSafely() {
        try {
            // Any exception, for example from an empty list, is swallowed.
            selectFxItem(0)
        } catch (e: Exception) {
        }
    }

    private fun limitSharedFailure(e: Exception) {
        dismissProgressDialog()
        Log.e(logTag, "onLimitShared() failed", e)
    }

    private fun applyLimitResult(
        limitInfo: BaseModel<*>,
        sharedContinuouslyNumber: Int
    ) {
        // Closes the progress dialog from onShareUnlocked, refreshes the count and selects the
        // first item of the shown list.
        dismissProgressDialog()
        refreshLimit()
        selectFirstItemSafely()
    }

    override fun refreshLimit() {
        // The count label is updated on the UI thread, whichever thread runs the callback.
        loadAiCreateLimit { activity.runOnUiThread { this.updateLimitCount() } }
    }

    private fun updateLimitCount() {
        // Exactly 1 uses the singular string; for example, 3 gives goart_free with "3".
        val count = getRemainingLimit()
        mBinding.limitCount.text = context.getString(
            if (count == 1)
                R.string.goart_free_one
            else
                R.string.goart_free,
            count.toString()
        )
    }

    /**
     * Shown only to non-Pro users while a limit is on. A count of -999 means unknown: the text is
     * left as it is and a refresh is requested, which fills it in through updateLimitCount.
     */
    private fun updateLimitViews() {
        if (isAiLimitEnabled() && !SubscribeManager.getInstance().isProUser()) {
            mBinding.limitCount.visibility = View.VISIBLE
            val count = getRemainingLimit()
            if (count != -999) {
                mBinding.limitCount.text = context.getString(if (count == 1) R.string.goart_free_one else R.string.goart_free, count.toString())
            } else {
                refreshLimit()
            }
            mBinding.getMoreCount.visibility = View.VISIBLE
            // Opens the more-attempts dialog and tracks the click.
            mBinding.getMoreCount.setOnClickListener(this::onGetMoreClick)
        } else {
            mBinding.limitCount.visibility = View.GONE
            mBinding.getMoreCount.visibility = View.GONE
        }
    }

    private fun onGetMoreClick(view : View) {
        showLimitedDialog()
        addSaEvent("get_more_attempts")
    }

    fun showLimitedDialog(code: String = "") {
        // With the invite limit on, users who have an invite task get the invite dialog and the
        // others get the share dialog. With only the share limit on, the share dialog is used. The
        // share dialog gets today's share count.
        if (RemoteConfigManager.getInstance().isInviteLimitEnabled()) {
            if (viewModel.isHasInviteTask()) {
                limitAssistant.postShowLimitedInviteDialog(code)
            } else {
                limitAssistant.postShowLimitedShareDialog(code, 2, MmkvStore.getInstance().getInt("SHARE_CONT_GO_ART", 0))
            }
        } else if (RemoteConfigManager.getInstance().isShareLimitEnabled()) {
            limitAssistant.postShowLimitedShareDialog(code, 2, MmkvStore.getInstance().getInt("SHARE_CONT_GO_ART", 0))
        }
    }

    fun getRemainingLimit(): Int {
        // 未知时为 -999
        val remainNums = mISplashLoader.F()?.remainNums ?: -999
        Log.d(logTag, "getAiCreateLimit() called count=$remainNums")
        return remainNums
    }

    override fun getFreeCount(): Int {
        val remainNums = mISplashLoader.F()?.remainNums ?: -999
        Log.d(logTag, "getAiCreateLimit() called count=$remainNums")
        return remainNums
    }

    fun getResultResourceName(): String {
        return currentEntity?.name ?: getTitle()
    }

    override fun getResourceId(): String {
        return selectedEntity?.id ?: "0"
    }

    /**
     * Gives "0" when no effect is applied.
     */
    override fun getCancelResourceId(): String = (currentEntity?.id ?: 0).toString()

    override fun getHelpView(): View {
        return navigationBar.helpButton
    }

    fun hasFloatPanel(): Boolean = true

    // The base's unlock tips stay off here: the feature shows its own count (limitCount).
    private fun isLimitTipEnabled(): Boolean = false

    // 点击重试按钮
    override fun startGenerate() {
        addSaEvent("retry")
        val doUpgrade = mLoadingBinding.errorRetry.text == getString(R.string.subscribe_b_join_text)
        val remainNums = mISplashLoader.F()?.remainNums ?: 999
        if (remainNums <=0 && !SubscribeManager.getInstance().isProUser() &&
            doUpgrade) {
            goSubscribe(effectsKey)
            trackEvent("generate", selectedEntity?.id ?: "0", false, "insufficient_times", selectedEntity?.sId ?: "0")
            return
        }
        applyBlend()
    }

    // The base's unlock tips stay hidden: the feature shows its own count (isLimitTipEnabled).
    override fun refreshUnlockTips() {
        if (isLimitTipEnabled()) {
            super.refreshUnlockTips()
        }
    }

    // The limit changed (the subscription state changed): a failed effect is made again.
    private fun onLimitChanged() {
        // The badge follows the selected effect here, not the applied one.
        setProBadgeVisible(!isAiLimitEnabled() && selectedEntity?.isProFx == true)
        if (selectedEntity?.isProFx == true) {
            showProGuide()
        }
        // The effect is generated again only while the error view is visible and a non-origin
        // effect is selected.
        if (mLoadingBinding.stateError.visibility == View.VISIBLE) {
            if (selectedEntity?.isOrigin == false) {
                applyBlend()
            }
        }
    }

    override fun loadAiCreateLimit(callback: Runnable?) {
        // The limit is loaded and the callback is handed on without any other work here.
        mISplashLoader.H(callback)
    }

    override fun onFeatureCreated() {
        // A bottom draw margin equal to the footer height keeps the picture clear of the footer
        // and panel.
        mImageView.setDrawMargin(0f, getFooterHeight().toFloat())
    }

    override fun onSubscribeStateChanged() {
        super.onSubscribeStateChanged()
        // A subscription change updates the watermark and save icon, the limit views, the badge
        // and, after an error, the effect itself.
        updateSaveAndWatermarkViews()
        updateLimitViews()
        onLimitChanged()
    }

    override fun onCancelClick() {
        super.onCancelClick()
        // Cancelling refreshes the remaining count.
        refreshLimit()
    }

    override fun onHide() {
        super.onHide()
        // Hiding only makes the overlay gone; it is removed from the host on close.
        floatToolViewBinding.root.visibility = View.GONE
    }

    override fun onClose() {
        super.onClose()
        // The float tool view was added over the editor in initFloatToolView.
        host.removeOverlayView(floatToolViewBinding.root)
    }

    /**
     * Counts one more share in SHARE_CONT_GO_ART, for example from 2 to 3. Users with the invite
     * limit and an invite task only get the count refreshed. Everyone else has the server limit
     * call made on the IO dispatcher, followed by a refresh on the main thread. A failure is only
     * logged.
     */
    override fun onSharedActivelyFeature() {
        Log.d(logTag, "onSharedActivelyFeature() called")
        val continuouslyNumber: Int = MmkvStore.getInstance().getInt("SHARE_CONT_GO_ART", 0)
        MmkvStore.getInstance().putInt(
            "SHARE_CONT_GO_ART",
            continuouslyNumber + 1
        )
        if (RemoteConfigManager.getInstance().isInviteLimitEnabled() && viewModel.isHasInviteTask()) {
            refreshLimit()
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    loadEffectsLimit()
                    withContext(Dispatchers.Main) { onSharedActivelyResult() }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { onSharedActivelyError(e) }
                }
            }
        }
    }

    private fun onSharedActivelyResult() {
        refreshLimit()
    }

    private fun onSharedActivelyError(e: Exception) {
        Log.e(logTag, "onSharedActivelyFeature() failed", e)
    }

    /**
     * A suspending network call; both callers run it on Dispatchers.IO and switch to Main for the
     * UI.
     */
    private suspend fun loadEffectsLimit() =
        FotorApiManager.getInstance().api.loadAiEffectsLimit1(PreferenceUtils.getOrCreateDeviceId(context), "free")

    override fun getFooterHeight(): Int{
        // The height always includes the navigation bar padding.
        val navigationBarPadding = context.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height)
        val panelHeightInPx = context.resources.getDimensionPixelSize(R.dimen.fotor_goart_panel_height)
        return panelHeightInPx + navigationBarPadding
    }

    /**
     * Unlocking by share refreshes the count. For users with an invite task it only selects the
     * first item. Otherwise a non-cancellable progress dialog stays up until the server limit call
     * returns: success refreshes and selects the first item, and failure closes the dialog and
     * logs the error.
     */
    override fun onShareUnlocked() {
        Log.d(logTag, "onLimitShared() called")
        super.onShareUnlocked()
        refreshLimit()
        if (RemoteConfigManager.getInstance().isInviteLimitEnabled() && viewModel.isHasInviteTask()) {
            selectFirstItemSafely()
            return
        }

        val continuouslyNumber: Int = MmkvStore.getInstance().getInt("SHARE_CONT_GO_ART", 0)
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val limitInfo = loadEffectsLimit()
                withContext(Dispatchers.Main) {
                    applyLimitResult(limitInfo, continuouslyNumber)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { limitSharedFailure(e) }
            }
        }
    }

    private fun showProgressDialog() {
        // The dialog is created once and shown again on later calls.
        if(progressDialog == null){
            progressDialog = FotorProgressDialog(context)
        }
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun handleLimitError(e: ApiException): Boolean {
        val action = e.action
        // An error carrying an upgrade action opens the more-attempts dialog with the error code
        // and reports it as handled; any other error goes to the base class.
        if (action != null && action.isUpgrade) {
            showLimitedDialog(e.code)
            return true
        }
        return super.handleLimitError(e)
    }

    private fun hideSeekbarAndLayout() {
        floatToolViewBinding.goartSeekbar.visibility = View.GONE
        floatToolViewBinding.seekbarLayout.visibility = View.GONE
    }

    private fun showSeekbarLayout() {
        floatToolViewBinding.seekbarLayout.visibility = View.VISIBLE
    }

    // 仅处理调节面板的显示动画
    fun toggleSeekbarLayout(isVisible: Boolean) {
        // Returns when the panel's visibility already matches. Hiding slides it down by its own
        // height over 300 ms and then sets it gone, so it counts as visible until the animation
        // ends. Showing makes the views visible at the start and slides them back to 0.
        if (isVisible == (floatToolViewBinding.seekbarLayout.visibility == View.VISIBLE)) {
            return
        }
        if (!isVisible) {
            floatToolViewBinding.seekbarLayout.animate()
                .translationY(floatToolViewBinding.seekbarLayout.height.toFloat())
                .setDuration(300)
                .withEndAction {
                    hideSeekbarAndLayout()
            }.start()
        } else {
            floatToolViewBinding.seekbarLayout.animate()
                .translationY(0f)
                .setDuration(300)
                .withEndAction {
                    showSeekbarLayout()
            }
                .withStartAction { showSeekbarPanel() }
                .start()
        }
    }

    private fun animateSeekbarLayout(canShow: Boolean) {
        // Runs a value animator between 10 dp and 64 dp, in either direction. Its end sets
        // panelShown to canShow.
        val minHeight = 10f.dp()
        val maxHeight = 64f.dp()
        if (canShow && panelShown) {
            return
        }
        val receiver = ValueAnimator.ofInt(if (canShow) minHeight else maxHeight, if (canShow) maxHeight else minHeight)
        receiver.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                panelShown = canShow
            }
        })
        receiver.start()
    }

    /**
     * 更新水印位置
     */
    private fun updateWaterLocation() {
        // 1. 获取图片控件的可见区域
        val rect = Rect()
        // The image view's visible rectangle is in screen coordinates; the margins below measure
        // from it to the picture's edges.
        mImageView.getGlobalVisibleRect(rect)

        // 2. 获取图片内容区域
        val imageContentBounds = mImageView.imageContentBounds
        // 3. 获取原始图片区域
        val oriImageBounds = mImageView.oriImageBounds
        // 4. 设置水印位置
        val layoutParams = mBinding.layoutWater.layoutParams as ViewGroup.MarginLayoutParams
        // 底部
        layoutParams.bottomMargin = (rect.bottom - oriImageBounds.bottom).toInt() - rect.top + 35f.dp()
        // 右侧
        layoutParams.rightMargin = (rect.right - oriImageBounds.right).toInt() + 16f.dp()
        mBinding.layoutWater.layoutParams = layoutParams
        Log.d(logTag, "checkWaterLocation() called rect=" + rect.toShortString() +
                    " imageContentBounds=" + imageContentBounds.toShortString() +
                    " oriImageBounds=" + oriImageBounds.toShortString())
    }

    fun getResultResourceId(): String {
        return currentEntity?.id ?: ""
    }

    override fun addSaEvent(actionType: String, resourceId: String, isSuccess: Boolean, failReason: String) {
        // Base-class events go through trackEvent with style "0", so the selected effect's sId is
        // filled in.
        trackEvent(actionType, resourceId, isSuccess, failReason, "0")
    }

    /**
     * Sends two events for each action. The first carries the effect and, except for clicks, its
     * name, the Pro flag and the format. The second carries the category, the effect and the
     * style, plus fields that depend on the action.
     */
    private fun trackEvent(actionType : String,
                           effectId : String = "0",
                           isValid : Boolean = false,
                           fail_reason : String = "others",
                           style_id : String = "0",
                           taskId : String? = null) {

        val trackEvents = mutableMapOf<String, Any>(
            "action_type" to actionType,
            "resource_id" to (if (effectId != "0") effectId else selectedEntity?.id ?: "0")
        )
        if (actionType != "click") {
            trackEvents["resource_name"] = currentEntity?.name ?: "0"    //滤镜的名字
            trackEvents["is_valid"] = true
            trackEvents["has_vip_resource"] = currentEntity?.isProFx == true
            trackEvents["file_format"] = "HD"
        }
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$editor_project_page_artEffect", trackEvents)

        val userActionItem = mutableMapOf<String, Any>(
            "action_type" to actionType,
            "resource_tag_id" to (getCurrentCategory()?.categoryId ?: ""),
            "resource_id" to (if (effectId == "0") selectedEntity?.id ?: "0" else effectId),
            "style_id" to (if (style_id == "0") selectedEntity?.sId ?: "0" else style_id)
        )
        // These actions are not tied to an effect, so the category, effect and style fields are
        // dropped.
        if (actionType == "close_update_poptop" || actionType == "enter" || actionType == "reselect") {
            userActionItem.remove("resource_id")
            userActionItem.remove("resource_tag_id")
            userActionItem.remove("style_id")
        }
        if (actionType == "apply" || actionType == "cancel") {
            userActionItem["number_of_generations"] = numberOfGenerations
        }
        // Only generate events report success, and a failure reason is added only when it failed.
        if (actionType == "generate") {
            userActionItem["is_success"] = isValid
            if (!isValid) {
                userActionItem["fail_reason"] = fail_reason
            }
        }
        if (taskId != null) {
            userActionItem["task_id"] = taskId
        }

        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$editor_project_page_ai_art_effects", userActionItem)
    }

    // 显示滑条与收藏按钮的引导
    private fun trackEffectViews() {
        // Queues tips for the slider and then the favorite button, one view per group, under the
        // key "effect".
        val seekbar: View = floatToolViewBinding.goartSeekbar
        val collectionView: View = floatToolViewBinding.fxEffectFavorite
        val viewGroups: MutableList<List<View>> = ArrayList()
        viewGroups.add(listOf(seekbar))
        viewGroups.add(listOf(collectionView))
        showTipsGuide("Effect".lowercase(Locale.ROOT), viewGroups)
    }
}
