/*
 * Runs the photo filter editing screen. Filter categories and entries are loaded off the main
 * thread and shown in two horizontal lists whose selections follow each other as the lists scroll.
 * The chosen filter is rendered onto a preview bitmap through an EffectFilter, and the user sets
 * its intensity with a seek bar or by dragging on the image. filterParams, selectedFilter,
 * selectedCategory, blendValues and previousFilter are shared state that clicks, scrolls and
 * render callbacks all read and change. initData must run before initViews, which dereferences
 * thumbBitmap with !!. onEnter starts loading, onApply refuses while a render is pending, and
 * onRelease frees the renderers and cancels the coroutine scope.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.ad.bean.FullAdResp
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.GoAiImgAdFeature
import com.caldebex.fotorsdk.editor.feature.StoreFeatureBase
import com.caldebex.fotorsdk.editor.feature.utils.EditorHelper
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import com.caldebex.fotorsdk.entity.FilterCategoryResp
import com.caldebex.fotorsdk.entity.FilterInfo
import com.caldebex.fotorsdk.filter.AssetsLevel
import com.caldebex.fotorsdk.filter.EffectFilter
import com.caldebex.fotorsdk.filter.params.NewFilterParams
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.widget.AbsorbHelper
import com.caldebex.fotorsdk.widget.AutoFitImageView
import com.caldebex.fotorsdk.widget.LinearStartScroller
import com.caldebex.libcge.CGEImageProcessor
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus
import java.util.Locale

/**
 * Acts as its own render result listener, seek bar listener and image touch listener, so renderer
 * callbacks, slider drags and gestures on the preview all land in members of this class.
 */
class NewFilterFeature(session: EditorHost) :
    GoAiImgAdFeature(session), CGEImageProcessor.ResultListener, SeekBar.OnSeekBarChangeListener, AutoFitImageView.TouchEventListener {

    /**
     * The thumb size is in dp, and initData converts it with SizeUtils.dp2px before sizing
     * thumbBitmap.
     */
    companion object {
        // 60dp
        private const val RECYCLERVIEW_FILTER_THUMB_SIZE: Int = 60
    }

    /**
     * Keeps the last intensity chosen per filter id, so picking a filter again restores its slider
     * value instead of the filter's default blend. Keys are filter ids only, without pkgId.
     */
    private val blendValues = SparseIntArray()
    /**
     * One params object shared with filterRenderer. Every selection and slider change writes into
     * it in place, and it is what onApply, tryApply and the EventBus post hand on.
     */
    private val filterParams = NewFilterParams()

    private var imageView: AutoFitImageView? = null
    /**
     * Starts as a copy of the source bitmap. Once a filter is picked, it becomes the main
     * renderer's destination bitmap, so apply and touch-up both show the rendered output.
     */
    private var previewBitmap: Bitmap? = null
    /**
     * Small center-cropped copy of the source, shared by the two PREVIEW renderers and the
     * resources adapter.
     */
    private var thumbBitmap: Bitmap? = null

    // 主预览、Slider预览、缩略图渲染器
    private var filterRenderer: EffectFilter? = null
    /**
     * Unlike filterRenderer, these two get fresh params and no result listener; they are only
     * handed to the resources adapter.
     */
    private var previewRenderer: EffectFilter? = null
    private var thumbRenderer: EffectFilter? = null

    private var categoryList: RecyclerView? = null
    private var resourceList: RecyclerView? = null

    private var categoryAdapter: NewFilterCategoryAdapter? = null
    private var resourcesAdapter: FilterResourcesAdapter? = null

    /**
     * The list shown outside Favorites: the original entry, then the entry built with
     * FilterInfo(true), then every loaded filter.
     */
    private val allFilters = mutableListOf<FilterInfo>()
    private val favoriteFilters = mutableListOf<FilterInfo>()
    /**
     * The pool that favourites are drawn from when the Favorites category is opened.
     */
    private val nonSpecialFilters = mutableListOf<FilterInfo>() // 普通滤镜列表，排除空和Recommend

    private var selectedCategory: FilterCategoryResp.FilterCategory? = null
    private var selectedFilter: FilterInfo? = null
    /**
     * Set only inside Favorites, to the favourite entry matching selectedFilter. It is deselected
     * and cleared on the next pick or when Favorites is left.
     */
    private var previousFilter: FilterInfo? = null

    private var sliderLayout: View? = null
    private var valueDisplayView: View? = null
    private var valueSeekBar: SeekBar? = null
    private var valueText: TextView? = null
    private var favoriteButton: View? = null
    /**
     * Y translation that hides the slider below its resting place. It is read from the main tool
     * panel height and serves as the hidden position in animateSlider.
     */
    private var sliderHideOffset = 0

    private var loadingView: View? = null

    /**
     * Turns drag deltas on the preview into a seek bar progress value in onScroll2.
     */
    private val gestureHelper = AbsorbHelper()

    // 在使用CategoryList 切换到Item时，不应该处理 Item变化 更改CategoryList Selection的逻辑。
    private var ignoringScroll = false

    /**
     * Stays true until the first time the slider opens after a filter pick; that first opening
     * also runs showEffectGuide.
     */
    private var firstSliderPending = true
    /**
     * Set when an ad entry in the list is tapped, and returned by getAdResponse.
     */
    private var adResponse: FullAdResp? = null
    private var resourceScroller: FilterResourceScroller? = null
    private var favoriteTextView: TextView? = null

    /**
     * Runs on the main thread. The SupervisorJob keeps one failing child from cancelling the
     * others, and uncaught errors go to the resource manager's handler. Cancelled in onRelease,
     * which also stops a loadResource that is still running.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(
        SupervisorJob()
            + Dispatchers.Main
            + CoroutineName("滤镜协程")
            + NewFilterResourceManager.exceptionHandler
    )

    override fun getAdResponse(): FullAdResp? {
        return adResponse
    }

    override fun getAdPosition(): String {
        return "filter"
    }

    /**
     * Builds the working bitmaps and renderers. Only filterRenderer reports back through onResult.
     */
    override fun initData() {
        super.initData()
        previewBitmap = BitmapUtils.copy(mSourceBitmap, mSourceBitmap.config)
        // Thumb height keeps the source aspect ratio. For example, with 60 dp equal to 180 px and
        // a 4000x3000 source, the height is 3000*180/4000 = 135, so the thumb is 180x135 with
        // CENTER_CROP.
        val thumbSize = SizeUtils.dp2px(RECYCLERVIEW_FILTER_THUMB_SIZE.toFloat())
        thumbBitmap = BitmapUtils.resizeBitmap(
            mSourceBitmap,
            thumbSize,
            ((mSourceBitmap.height * thumbSize * 1.0f) / mSourceBitmap.width).toInt(),
            BitmapUtils.ResizeMode.CENTER_CROP
        )

        // 主预览 --MEDIUM
        filterRenderer =
            EffectFilter(this, mSourceBitmap, previewBitmap, filterParams, this, AssetsLevel.MEDIUM)
        // 预览 最低PREVIEW
        previewRenderer = EffectFilter(
            this,
            thumbBitmap,
            null,
            NewFilterParams(),
            null,
            AssetsLevel.PREVIEW
        )
        // 缩略图 最低PREVIEW
        thumbRenderer = EffectFilter(
            this,
            thumbBitmap,
            null,
            NewFilterParams(),
            null,
            AssetsLevel.PREVIEW
        )
        thumbRenderer?.release()
        thumbRenderer = EffectFilter(
            this,
            thumbBitmap,
            null,
            NewFilterParams(),
            null,
            AssetsLevel.PREVIEW
        )

        sliderHideOffset =
            mContext.resources.getDimensionPixelSize(R.dimen.fotor_main_tool_panel_height)
        resourceScroller = FilterResourceScroller(context)
    }

    /**
     * Hands the current preview to the subscription helper each time the feature resumes;
     * goSubscribeIfNeeded does the same before it opens the subscription flow.
     */
    override fun onFeatureResume() {
        FOSubscribeHelper.subscribeTopBitmap = previewBitmap
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Only drags by the user are applied here. Progress set from code, in updateSliderValue and
     * onScroll2, arrives with fromUser false, so it is not applied twice.
     */
    override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            applyBlend(progress)
        }
    }

    /**
     * Writes the new blend into the shared params first, because the main renderer reads
     * filterParams. It then re-blends, stores the value under the current filter id for later
     * picks, updates the label and redraws the preview.
     */
    private fun applyBlend(blend: Int) {
        filterParams.setBlend(blend.toFloat())
        filterRenderer?.blendSync()
        blendValues.put(filterParams.getId(), blend)
        updateSliderValue(blend)
        imageView?.invalidate()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun createDrawPanel(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fotor_feature_fx_effect_draw_panel, null, false)
    }

    override fun createFooterView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fotor_feature_fitler_footer_layout, null, false)
    }

    override fun initViews() {
        RecentUseUtils.addUsedFun(ToolsItemType.filters)
        imageView = getDrawPanel().findViewById(R.id.fotor_fx_effect_imageview)
        imageView?.setEventListener(this)

        // This layout gets no parent here. onEnter adds it to the host as an overlay and onExit
        // removes it.
        sliderLayout = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_filter_slider, null, false)
        valueDisplayView = sliderLayout?.findViewById(R.id.fx_value_displayer)
        // Starts moved down by sliderHideOffset, the same hidden position that animateSlider
        // slides back to.
        valueDisplayView?.translationY = sliderHideOffset.toFloat()

        valueSeekBar = valueDisplayView?.findViewById(R.id.value_display_slide)
        valueSeekBar?.setOnSeekBarChangeListener(this)
        // A 0..100 range, the same scale that blendValues and the intensity label use.
        valueSeekBar?.max = 100

        valueText = valueDisplayView?.findViewById(R.id.value_display_tv)
        favoriteButton = sliderLayout?.findViewById(R.id.fx_effect_favorite)
        // Toggles the favourite in the resource manager and reads the new state back. Inside
        // Favorites the list is changed directly: the filter is added when favourited, or removed
        // when unfavourited. In other categories the row is only rebound.
        favoriteButton?.setOnClickListener {
            val filter = selectedFilter ?: return@setOnClickListener
            NewFilterResourceManager.toggleFavorite(filter)
            val newV = NewFilterResourceManager.isFavorite(filter)
            favoriteButton?.isSelected = newV
            if (selectedCategory?.isFavorite() == true) {
                if (newV) {
                    resourcesAdapter?.addData(filter)
                } else {
                    // The Favorites list may hold other objects than selectedFilter, so the entry
                    // with the same id and pkgId is found first; indexOf on the selected object
                    // alone could miss it.
                    var filterWithBitmap: FilterInfo = filter

                    val adapter = resourcesAdapter
                    if (adapter != null && adapter.data != null) {
                        val currentListFilter =
                            adapter.data.firstOrNull { it.id == filter.id && it.pkgId == filter.pkgId }
                        if (currentListFilter != null) {
                            filterWithBitmap = currentListFilter
                        }
                    }
                    val indexInfo = resourcesAdapter?.data?.indexOf(filterWithBitmap) ?: -1
                    if (indexInfo >= 0) {
                        resourcesAdapter?.remove(indexInfo)
                        // Once removed, the selected filter is no longer listed, so the favourite
                        // button is hidden and an open slider is closed.
                        favoriteButton?.visibility = View.GONE
                        if (valueDisplayView?.visibility == View.VISIBLE) {
                            animateSlider()
                        }
                    }
                }
            } else {
                val indexInfo = resourcesAdapter?.data?.indexOf(filter) ?: -1
                if (indexInfo > -1) {
                    resourcesAdapter?.notifyItemChanged(indexInfo)
                }
            }
            ToastUtils.showShort(if (newV) R.string.favorite_success_str else R.string.favorite_cancel_success_str)
        }
        // Stays hidden until updateSliderValue shows it on the first pick.
        favoriteButton?.visibility = View.GONE

        categoryList = footerPanel.findViewById(R.id.filter_category_list)
        resourceList = footerPanel.findViewById(R.id.filter_resource_list)
        loadingView = footerPanel.findViewById(R.id.filter_resource_loading)

        val categoryLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        categoryList?.layoutManager = categoryLayoutManager
        categoryList?.addItemDecoration(
            HorItemDecoration(
                SizeUtils.dp2px(20f),
                SizeUtils.dp2px(16f)
            )
        )
        resourceList?.layoutManager = linearLayoutManager
        resourceList?.addItemDecoration(HorItemDecoration(SizeUtils.dp2px(10f)))

        // Drag sorting is answered true only inside Favorites, and each time it is allowed a
        // long_term analytics event is sent.
        val itemTouchHelper = ItemTouchHelper(NewFilterSortHelper {
            if (selectedCategory?.isFavorite() == true) {
                trackLongTermUsage()
                true
            } else {
                false
            }
        })
        itemTouchHelper.attachToRecyclerView(resourceList)
        categoryAdapter = NewFilterCategoryAdapter()
        categoryList?.adapter = categoryAdapter
        categoryAdapter?.setOnItemClickListener { _, _, position ->
            onCategoryClick(position)
        }

        // The adapter's download callback goes to startDownloadFilter. thumbBitmap!! relies on
        // initData having run first.
        resourcesAdapter = FilterResourcesAdapter(
            this,
            thumbBitmap!!,
            sourcePath,
            previewRenderer,
            thumbRenderer
        ) { filterInfo, i ->
            startDownloadFilter(filterInfo, i)
        }
        resourcesAdapter?.setEmptyView(R.layout.layout_filter_empty, resourceList)
        resourceList?.adapter = resourcesAdapter
        val emptyView = resourcesAdapter?.emptyView
        // Looked up on the empty view set just above.
        favoriteTextView = emptyView?.findViewById(R.id.favTextView)
        resourcesAdapter?.setOnItemClickListener { _, _, position ->
            onFilterItemClick(position)
        }
        // Keeps the category selection following the resource list as it scrolls.
        resourceList?.addOnScrollListener(resourcesViewScrollListener)

        // 去掉滤镜 help 按钮
        navigationBar.helpButton.visibility = View.GONE
    }

    /**
     * The image's bottom margin and the slider's bottomMargin both equal footerHeight, so the
     * slider sits just above the footer. Each entry reloads the data and resets the selection to
     * the original.
     */
    override fun onEnter() {
        super.onEnter()
        imageView?.setBottomDrawMargin(footerHeight.toFloat())
        imageView?.setImageBitmap(previewBitmap)
        host.addOverlayView(
            sliderLayout, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                this.gravity = Gravity.BOTTOM
                this.bottomMargin = footerHeight
            }
        )
        loadResource()
    }

    override fun onExit() {
        super.onExit()
        host.removeOverlayView(sliderLayout)
    }

    /**
     * The config is read on the IO dispatcher, cache first with the bundled config as fallback;
     * everything else runs on the main thread. Any exception is only printed, and loadingView then
     * stays visible because hiding it is inside the try.
     */
    private fun loadResource() {
        //加载数据会耗时，所以放到子线程放一下
        coroutineScope.launch {
            try {
                val config = withContext(Dispatchers.IO) {
                    //先读缓存，读不到缓存再读asset文件兜底
                    NewFilterResourceManager.fetchCategoryResult(mContext)
                        ?: NewFilterResourceManager.loadCategoryConfig(mContext)
                }
                // Runs on the main thread, outside the withContext block.
                val filterJsonList = NewFilterResourceManager.loadFilter(config)
                NewFilterResourceManager.updateRecipeFilter(filterJsonList)

                val recommendC = config.recommend
                // Id -1 marks the original entry. Its categoryId is the Recommend id, so scrolling
                // onto it highlights Recommend.
                val originFilter = FilterInfo().apply {
                    this.id = -1
                    this.title = mContext.getString(R.string.fotor_original)
                    this.pkgColor = "#282829"
                    this.selected = true
                    categoryType = 1
                    this.categoryId = recommendC.id
                    isInstalled = true // Origin 不需要installed 处理
                }

                // Cleared first so that entering the feature again does not duplicate entries.
                allFilters.clear()
                allFilters.add(originFilter)
                allFilters.add(FilterInfo(true))
                allFilters.addAll(filterJsonList)
                nonSpecialFilters.clear()
                // Space and recommend entries are left out, so only real filters can become
                // favourites.
                nonSpecialFilters.addAll(filterJsonList.filter { it.isSpaceItem().not() && it.isRecommend().not() })
                NewFilterResourceManager.loadFavoriteFilters(nonSpecialFilters)

                // This local list shadows the categoryList RecyclerView field. Its order is
                // Favorites, then Recommend, then the configured categories.
                val categoryList = mutableListOf<FilterCategoryResp.FilterCategory>()
                val fCategory = FilterCategoryResp.FilterCategory()
                fCategory.type = 2
                fCategory.name = mContext.getString(R.string.fotor_fx_effect_category_favorite)
                fCategory.id = "favourite"
                categoryList.add(fCategory)


                categoryList.add(recommendC)
                categoryList.addAll(config.category)


                selectedFilter = originFilter
                // Apply stays disabled while the original is selected; onFilterItemClick enables
                // it for a real filter.
                navigationBar.setApplyBtnEnable(false)

                // Resets the shared params to the original: id -1, pkgId -1, not pro.
                filterParams.setId(originFilter.id)
                filterParams.isPro = 0
                filterParams.filterName = originFilter.title
                filterParams.pkgId = -1
                recommendC.selected = true
                selectedCategory = recommendC

                categoryAdapter?.setNewData(categoryList)
                // The adapter gets the result of addAdToFilters, while allFilters itself is what
                // onCategoryClick sets back when Favorites is left.
                resourcesAdapter?.setNewData(EditorHelper.instance.addAdToFilters(allFilters))

                trackAdEvent(true, false)

                loadingView?.visibility = View.GONE
                // Runs after the adapter has its data, so the recipe's entry can be found and
                // clicked.
                restoreRecipeSelectionLater()
                // allFilters and nonSpecialFilters already hold these entries from addAll, so
                // clearing the source list leaves them intact.
                filterJsonList.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * In recipe mode, the recipe intensity is stored under its filter id first, so
     * onFilterItemClick uses it instead of the filter default. For example, intensity 72.6 becomes
     * 72 and the label shows +72. The entry is then found by id and pkgId, and a click on it is
     * posted 100 ms later, skipped if the feature is no longer active by then.
     */
    private fun restoreRecipeSelectionLater() {
        if (isRecipeMode() && recipeWrapper?.filter != null) {
            val params = recipeWrapper?.filter?.params
            if (params != null) {
                val filterId = params.filterId
                val pkgId = params.pkgId
                blendValues.put(filterId, params.intensity.toInt())
                val filterInfoIndex = allFilters.indexOfFirst {
                    it.id == filterId && it.pkgId == pkgId && !it.isSpaceItem() && !it.isRecommend()
                }
                if (filterInfoIndex >= 0) {
                    resourceList?.postDelayed({
                        if (isActive()) {
                            onFilterItemClick(filterInfoIndex)
                        }
                    }, 100)
                }
            }
        }
    }

    /**
     * While code-driven scrolling runs, ignoringScroll is set and onScrolled does nothing; the
     * flag clears once the list goes idle. Otherwise the category of the first fully visible item
     * becomes the selected one.
     */
    private val resourcesViewScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ignoringScroll = false
            }
        }

        /**
         * RecyclerView 滑动回调
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (ignoringScroll) return
            // The Favorites list has no category sections, so scrolling it never changes the
            // category.
            if (selectedCategory?.isFavorite() == true) {
                return
            }
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstCompletelyVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
            // -1 means no item is fully visible.
            if (firstCompletelyVisiblePos < 0) return

            val info = resourcesAdapter?.getItem(firstCompletelyVisiblePos) ?: return
            scrollCategoryTo(info)
        }
    }

    fun onPrepare() {}

    /**
     * Dragging on the preview adjusts intensity for any filter but the original, opening the
     * slider first if it is hidden. Progress is set from code, which onProgressChanged ignores, so
     * applyBlend is called directly.
     */
    override fun onScroll2(autoFitImageView: AutoFitImageView?, dx: Float, dy: Float) {
        selectedFilter?.takeIf { !it.isOrigin }?.also {
            if (valueDisplayView?.visibility != View.VISIBLE) {
                animateSlider()
            }
            // Width is 0 until the seek bar has been laid out, and only then can a drag be turned
            // into progress.
            if ((valueSeekBar?.width ?: 0) > 0) {
                val blend = gestureHelper.computeProgress(valueSeekBar, dx, dy)
                LogUtils.d("onSinglePointerScroll: $blend")
                valueSeekBar?.progress = blend
                applyBlend(blend)
            }
        }
    }

    /**
     * A tap opens or closes the slider.
     */
    override fun onSingleTap(autoFitImageView: AutoFitImageView?) {
        if (selectedFilter?.isOrigin == true) return
        animateSlider()
    }

    /**
     * Releasing the touch brings back the filtered preview after a long press showed the source,
     * falling back to the source if there is no preview.
     */
    override fun onTouchUp(autoFitImageView: AutoFitImageView?) {
        if (selectedFilter?.isOrigin == true) return
        imageView?.setImageBitmap(previewBitmap ?: mSourceBitmap)
    }

    /**
     * Holding a long press shows the unfiltered source for comparison.
     */
    override fun onLongPress2(autoFitImageView: AutoFitImageView?) {
        if (selectedFilter?.isOrigin == true) return
        imageView?.setImageBitmap(mSourceBitmap, false)
    }

    /**
     * Detaches the listeners, frees all three renderers and cancels coroutineScope, so no loading
     * coroutine resumes after teardown.
     */
    override fun onRelease() {
        super.onRelease()
        valueSeekBar?.setOnSeekBarChangeListener(null)
        resourceList?.removeOnScrollListener(resourcesViewScrollListener)
        filterRenderer?.release()
        previewRenderer?.release()
        thumbRenderer?.release()
        coroutineScope.cancel()
    }

    override fun getTitle(): String {
        return mContext.getString(R.string.fotor_feature_filter)
    }

    /**
     * Does nothing until a renderer exists and its last render has finished. Passes the shared
     * preview bitmap and params to the callback.
     */
    override fun onApply() {
        val filterRenderer = filterRenderer
        if (filterRenderer == null || filterRenderer.isPendingUpdate) return
        callback?.onFeatureApply(this, previewBitmap, filterParams)

        // apply (点V)数据上报
        reportFilterAction("apply",selectedFilter)
    }

    /**
     * 埋点 ： filter 动作上报
     * @param actionType  click 、 apply 、 cancel 、
     */
    private fun reportFilterAction(actionType :String,selectedFilter:FilterInfo?){
        // Actions on the original are not reported. A null filter is still reported, just without
        // the filter keys.
        if (selectedFilter != null && selectedFilter.isOrigin) {
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        map["action_type"] = actionType
        if (selectedFilter != null){
            map["first_category"] = selectedFilter.categoryId.toString()
            map["Secondary_category"] = selectedFilter.id.toString()
            map["has_vip_resource"] = selectedFilter.isProRes
            map["resource_id"] = selectedFilter.id.toString()
        }
        // isValid is set true by onResult and false when the original is picked.
        map["is_valid"] = isValid
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$editor_project_page_filter", map)
    }

    /**
     * 埋点 长期使用滤镜上报
     */
    private fun trackLongTermUsage(){
        val map: MutableMap<String, Any> = HashMap()
        map["action_type"] = "long_term"
        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$editor_project_page_filter", map)
    }


    /**
     * A needed subscription stops the apply. In recipe mode the params are then posted on the
     * EventBus and the host activity is finished; mContext must be a FragmentActivity.
     */
    override fun tryApply(): Boolean {
        if (goSubscribeIfNeeded()) {
            return true
        }
        if (isRecipeMode()) {
            EventBus.getDefault().post(filterParams)
            (mContext as FragmentActivity).finish()
            return true
        }
        return false
    }

    private fun isRecipeMode(): Boolean = recipeWrapper != null

    /**
     * Only a pro resource with a non-pro user needs a subscription; a null selection or a free
     * filter never does.
     */
    private fun needSubscribe(): Boolean =
        selectedFilter?.isProRes == true && !SubscriptionManager.getInstance().isProUser

    override fun onApplyClick() {
        super.onApplyClick()
        reportFilterAction("apply",selectedFilter)
    }

    /**
     * Rechecks the pro badge and the pro guide for the current selection after the subscription
     * state changes.
     */
    override fun onSubscribeStateChanged() {
        selectedFilter?.let {
            setProBadgeVisible(it.isProRes)
            if (it.isProRes) {
                proGuideListener?.onShowProGuide(featureType, proTitle)
            }
        }
    }

    /**
     * Hands over the preview and opens the subscription flow. Returning true tells tryApply to
     * stop the apply.
     */
    fun goSubscribeIfNeeded(): Boolean {
        if (needSubscribe()) {
            FOSubscribeHelper.subscribeTopBitmap = previewBitmap
            FOSubscribeHelper.handlerGoSubscribe(
                mContext,
                "",
                false,
                getFeatureName()
            )
            return true
        }
        return false
    }

    /**
     * Matches the Long id against allFilters, skipping space and recommend entries, and posts the
     * click 100 ms later on the resource list.
     */
    fun selectResourceById(id: Long) {
        val filterInfoIndex = allFilters.indexOfFirst {
            it.id.toLong() == id && it.isSpaceItem().not() && it.isRecommend().not()
        }
        if (filterInfoIndex >= 0) {
            resourceList?.postDelayed({
                selectFilterItem(filterInfoIndex)
            }, 100)
        }
    }

    fun getResourceId(): String {
        // Gives the literal string "null" when nothing is selected.
        return selectedFilter?.id?.toString() ?: "null"
    }

    fun getResourceName(): String {
        return filterParams.filterName
    }

    fun getResourceType(): String {
        return getStoreType()
    }

    fun getStoreType(): String {
        return "filters"
    }

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType {
        return FotorFeaturesFactory.FeatureType.FILTER
    }

    override fun getFeatureName(): String {
        // Gives "filter", which goSubscribeIfNeeded also passes to the subscription flow.
        return "FILTER".lowercase(Locale.ROOT)
    }

    /**
     * Navigation bar height plus filter footer height. onEnter uses it for the image's bottom
     * margin and the slider's bottomMargin.
     */
    override fun getFooterHeight(): Int {
        return mContext.resources.getDimensionPixelSize(R.dimen.fotor_navigation_bar_height) +
                mContext.resources.getDimensionPixelSize(R.dimen.fotor_filter_footer_height)
    }

    fun getExtraView(): View? {
        return null
    }

    override fun onCancelClick() {
        super.onCancelClick()
        reportFilterAction("cancel",selectedFilter)
    }


    /**
     * Marks the result valid and clears the pending flag that onApply checks. postInvalidate may
     * be called from any thread.
     */
    override fun onResult(outBitmap: Bitmap?) {
        isValid = true
        filterRenderer?.isPendingUpdate = false
        imageView?.postInvalidate()
    }

    /**
     * Shows three guide steps in order: seek bar, favourite button, apply button. The default help
     * is turned off on the guide view first. Called only from the first slider opening.
     */
    private fun showEffectGuide() {
        val favoriteButton = favoriteButton ?: return
        val valueSeekBar = valueSeekBar ?: return
        val guideViews = mutableListOf<List<View>>()
        guideViews.add(mutableListOf<View>(valueSeekBar))
        guideViews.add(mutableListOf(favoriteButton))
        guideViews.add(mutableListOf(navigationBar.applyButton))
        TipsGuideController.getInstance().findTipsGuideView(host)?.setNeedDefaultHelp(false)
        TipsGuideController.getInstance().showTipsList("Effect".lowercase(Locale.ROOT), guideViews, host)
    }

    /**
     * Clicking the current category does nothing. Leaving Favorites restores allFilters, saves
     * favoriteFilters, and smooth-scrolls to the first entry of the new category. Entering
     * Favorites reloads the favourites and marks the one that matches the selection.
     */
    fun onCategoryClick(position: Int) {
        val category = categoryAdapter?.getItem(position) ?: return
        if (category.id == selectedCategory?.id) return
        // 离开 favorite 页面
        if (category.isFavorite().not()) {
            // previousFilter belongs to the Favorites list, so it is deselected before that list
            // is swapped out.
            previousFilter?.selected = false
            previousFilter = null
            if (selectedCategory?.isFavorite() == true) {
                resourcesAdapter?.setNewData(allFilters)
                NewFilterResourceManager.saveFavorites(favoriteFilters)
            }
            val filterIndex = allFilters.indexOfFirst {
                // Takes the first entry that is not a space item and whose categoryType and
                // categoryId both match, or an ad entry when the category is Recommend. If
                // Recommend's type is 1, the original entry at index 0 matches, since it carries
                // that type and the Recommend id.
                !(it.isSpaceItem() || it.categoryType != category.type || it.categoryId != category.id) || (it.isAdImage && category.isRecommend)
            }
            if (filterIndex >= 0) {
                // Set before the delayed scroll so that onScrolled does not move the category
                // selection while the list moves.
                ignoringScroll = true
                resourceList?.postDelayed({ smoothScrollResources(filterIndex) }, 100)
            }
        } else {
            // 进入 favorite 页面
            favoriteFilters.clear()
            favoriteFilters.addAll(NewFilterResourceManager.loadFavoriteFilters(nonSpecialFilters))
            // The favourite entries are matched by id and pkgId rather than identity, and the
            // matching one is marked selected and kept as previousFilter.
            selectedFilter?.let { selected ->
                var selectedInFavoriteFilter: FilterInfo? = null
                for (fav in favoriteFilters) {
                    if (selected.id == fav.id && selected.pkgId == fav.pkgId) {
                        selectedInFavoriteFilter = fav
                        break
                    }
                }
                if (selectedInFavoriteFilter != null) {
                    selectedInFavoriteFilter.selected = true
                    previousFilter = selectedInFavoriteFilter
                }
            }
            resourcesAdapter?.setNewData(favoriteFilters)
        }
        // Moves the selected flag from the old category to the new one, rebinds the whole category
        // list, then centers the clicked chip.
        selectedCategory?.selected = false
        selectedCategory = category
        category.selected = true
        categoryAdapter?.notifyDataSetChanged()

        StoreFeatureBase.centerItemInRecyclerView(
            categoryList,
            position
        )
    }

    fun onFilterItemClick(position: Int) {
        val adapter = resourcesAdapter ?: return
        val info = adapter.getItem(position) ?: return
        // Space entries cannot be clicked.
        if (info.isSpaceItem()) return
        // An ad entry records its ad response and starts the AI image flow instead of changing the
        // filter.
        if (info.isAdImage) {
            adResponse = info.adResp
            trackAdEvent(false, false)
            saveAndGoAiImg()
            return
        }
        //没有下载成功点击进行下载
        if (info.isInstalled.not()) {
            if (info.isFailed) {
                //重置ui状态
                info.isFailed = false
                resourcesAdapter?.notifyItemChanged(position)
                startDownloadFilter(info, position)
            }
            return
        }
        // A pro resource stops here when the subscription guard returns true.
        if (info.isProRes && PaidFeatureUtils.guardSubscribeFeature(this, mContext, null)) {
            return
        }
        // The params are written before the original check, so picking the original also resets
        // id, name, pro flag and pkgId.
        filterParams.setId(info.id)
        filterParams.filterName = info.title
        filterParams.isPro = info.isPro
        filterParams.pkgId = info.pkgId
        //原图状态下无需MaterialBar，无需渲染，也禁用MaterialBar和底栏
        if (info.isOrigin) {
            favoriteButton?.visibility = View.GONE
            filterRenderer?.updatePreview()
            imageView?.setImageBitmap(mSourceBitmap, false)
            highlightFilter(info, position)
            if (valueDisplayView?.visibility == View.VISIBLE) {
                animateSlider()
            }
            isValid = false
            setProBadgeVisible(false)
            return
        }
        // Picking the filter that is already selected only opens or closes the slider.
        selectedFilter?.let {
            if (it == info) {
                animateSlider()
                return
            }
        }

        filterParams.setEffectScript(info.script)
        filterParams.plugin = info.assetsPlugin
        // apply, disabled while the original image is selected, takes a picked filter
        navigationBar.setApplyBtnEnable(true)

        // Uses the saved value, or the filter's own blend the first time. For example, with
        // info.blend 80 the first pick gives 80, and after a drag to 35 a later pick gives 35.
        val blend = blendValues.get(info.id, info.blend)
        filterParams.setBlend(blend.toFloat())
        // The pending flag is raised before the new source and render start, so onApply refuses to
        // apply until onResult() clears it when the render finishes.
        filterRenderer?.isPendingUpdate = true
        filterRenderer?.setTextureLoader(TextureLoaderFactory.createLoader(mContext, info.assetsPlugin))
        // From here on, onApply and onTouchUp use the renderer's output bitmap.
        previewBitmap = filterRenderer?.getDstBitmap()
        imageView?.setImageBitmap(previewBitmap, false)
        filterRenderer?.updatePreview()
        // Read before highlightFilter replaces selectedFilter.
        val isOriginBefore: Boolean = if (selectedFilter == null) false else selectedFilter!!.isOrigin
        highlightFilter(info, position)
        updateSliderValue(blend, true)
        favoriteButton?.isSelected = NewFilterResourceManager.isFavorite(info)
        // The Favorites entry picked earlier is deselected and its row rebound with the "change"
        // payload.
        if (null != previousFilter) {
            previousFilter?.selected = false
            val indexInfo = resourcesAdapter?.data?.indexOf(previousFilter) ?: -1
            resourcesAdapter?.notifyItemChanged(indexInfo, "change")
            previousFilter = null
        }
        // The first opening also plays the guide. After that, the slider opens by itself only when
        // the previous pick was the original.
        if (firstSliderPending && valueDisplayView?.visibility != View.VISIBLE) {
            firstSliderPending = false
            animateSlider {
                showEffectGuide()
            }

        } else if (isOriginBefore && valueDisplayView?.visibility != View.VISIBLE) {
            animateSlider()
        }
        setProBadgeVisible(info.isProRes)
        if (info.isProRes) {
            proGuideListener?.onShowProGuide(featureType, proTitle)
        }
        // click 点击数据上报
        reportFilterAction("click",info)
    }

    /**
     * Does nothing inside Favorites. lastOrNull picks the later category when more than one
     * matches id and type. Centering is posted 100 ms later.
     */
    private fun scrollCategoryTo(info: FilterInfo) {
        if (selectedCategory?.isFavorite() == true) return

        val categoryAdapter = categoryAdapter ?: return
        val data = categoryAdapter.data ?: return
        val category = data.lastOrNull { it.id == info.categoryId && it.type == info.categoryType }
        if (null != category) {
            if (selectedCategory != category) {
                selectedCategory?.selected = false
                category.selected = true
                selectedCategory = category
                categoryAdapter.notifyDataSetChanged()
                val index = data.indexOf(category)
                categoryList?.postDelayed({ StoreFeatureBase.centerItemInRecyclerView(categoryList, index) }, 100)
            }
        }
    }

    /**
     * The old selection is deselected: if its row is on screen, its mask views are hidden
     * directly, otherwise the row is rebound with the "change" payload. The new row's masks are
     * shown, with the check icon hidden for the original. ignoringScroll is set before centering
     * so the scroll listener does not fight the explicit scrollCategoryTo call.
     */
    private fun highlightFilter(info: FilterInfo, position: Int) {
        selectedFilter?.let {
            it.selected = false
            val indexInfo = resourcesAdapter?.data?.indexOf(selectedFilter) ?: -1
            if (indexInfo >= 0) {
                val viewHolder = resourceList?.findViewHolderForAdapterPosition(indexInfo)
                if (viewHolder != null) {
                    val maskView = viewHolder.itemView.findViewById<View>(R.id.item_filter_resource_select_mask)
                    maskView?.visibility = View.GONE

                    val maskSelectIcon = viewHolder.itemView.findViewById<View>(R.id.item_filter_resource_select_mask_icon)
                    maskSelectIcon?.visibility = View.GONE
                } else {
                    resourcesAdapter?.notifyItemChanged(indexInfo, "change")
                }
            }
        }
        selectedFilter = info
        info.selected = true
        val viewHolder = resourceList?.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            val maskView = viewHolder.itemView.findViewById<View>(R.id.item_filter_resource_select_mask)
            maskView?.visibility = View.VISIBLE

            val maskSelectIcon = viewHolder.itemView.findViewById<View>(R.id.item_filter_resource_select_mask_icon)
            maskSelectIcon?.visibility = if (info.isOrigin) View.GONE else View.VISIBLE
        }
        ignoringScroll = true
        StoreFeatureBase.centerItemInRecyclerView(resourceList, position)
        scrollCategoryTo(info)
    }

    /**
     * When the download callback runs and the feature is still active, install state, failed flag,
     * plugin and script are copied from item onto every entry in the adapter data with the same id
     * and pkgId. Each matching entry is then rebound, since the full list and Favorites may hold
     * different objects for one filter.
     */
    private fun startDownloadFilter(item: FilterInfo, position: Int) {
        LogUtils.d("start download : $position")
        NewFilterResourceManager.downloadFilter(item) {
            if (isActive()) {
                val currentData = resourcesAdapter?.data ?: return@downloadFilter
                val tempList = currentData.filter { it.id == item.id && it.pkgId == item.pkgId }
                for (listInfo in tempList) {
                    listInfo.isInstalled = item.isInstalled
                    listInfo.isFailed = item.isFailed
                    listInfo.assetsPlugin = item.assetsPlugin
                    listInfo.script = item.script
                    val indexInfo = resourcesAdapter?.data?.indexOf(listInfo) ?: 0
                    resourcesAdapter?.notifyItemChanged(indexInfo)
                }
            }
        }
    }

    /**
     * A value of 0 shows "0"; any other value gets a plus sign, so 35 shows "+35". With layout
     * true the seek bar is also moved from code, which onProgressChanged ignores. The favourite
     * button is shown as well.
     */
    private fun updateSliderValue(blend: Int, layout: Boolean = false) {
        val intensityStr = if (blend == 0) blend.toString() else "+$blend"
        valueText?.text = intensityStr
        if (layout) {
            valueSeekBar?.progress = blend
        }
        favoriteButton?.visibility = View.VISIBLE
    }

    /**
     * Toggles the slider. Hiding slides it down by sliderHideOffset over 300 ms and then sets it
     * GONE. Showing makes it VISIBLE at the start, slides it to 0, and runs onComplete at the end.
     * The original can close an open slider but cannot open one, and onComplete only runs on the
     * show path.
     */
    private fun animateSlider(onComplete: (() -> Unit)? = null) {
        if (valueDisplayView == null) {
            return
        }
        val filter = selectedFilter ?: return
        // 原图不支持 slider 调整
        if (filter.isOrigin && valueDisplayView?.visibility != View.VISIBLE) return
        val sliderView = valueDisplayView ?: return
        if (sliderView.visibility == View.VISIBLE) {
            val animator = sliderView.animate()
            animator.translationY(sliderHideOffset.toFloat())
                .setDuration(300)
                .withEndAction { hideSliderViewLater(sliderView) }
                .start()
        } else {
            val animator = sliderView.animate()
            animator.translationY(0f)
                .setDuration(300)
                .withStartAction { showSliderViewLater(sliderView) }
                .withEndAction { runCallbackLater(onComplete) }
                .start()
        }
    }

    private fun showSliderViewLater(v: View) {
        v.visibility = View.VISIBLE
    }

    private fun hideSliderViewLater(v: View) {
        v.visibility = View.GONE
    }

    private fun runCallbackLater(callback: (() -> Unit)?) {
        callback?.invoke()
    }

    /**
     * The distance is estimated as the first child's measured width times the index. For example,
     * a width of 200 and index 12 give 2400 px. resourceList!! needs initViews to have run.
     */
    fun smoothScrollResources(index: Int) {
        resourceScroller?.setTargetPosition(index)
        resourceScroller?.setDistance((resourceList!!.getChildAt(0).measuredWidth * index).toFloat())
        resourceList?.layoutManager?.startSmoothScroll(resourceScroller)
    }

    fun selectFilterItem(pos: Int) {
        onFilterItemClick(pos)
    }

    /**
     * calculateSpeedPerPixel returns milliseconds per pixel, here 10 / densityDpi. At 480 dpi that
     * is about 0.0208 ms per pixel, so 2400 px takes about 50 ms.
     */
    class FilterResourceScroller(context: Context) :
        LinearStartScroller(context) {

        private var distance = 0f

        fun setDistance(distance: Float) {
            this.distance = distance
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return 10f / displayMetrics!!.densityDpi
        }
    }
}
