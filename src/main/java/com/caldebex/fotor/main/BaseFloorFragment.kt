/*
 * Builds a RecyclerView of home or tool-list floors, wires the floor adapter's callbacks, and
 * sends clicks on floors and their items to editors, album pages, subscription flows or scheme
 * jumps, logging analytics per tab. Subclasses supply the RecyclerView and floorType.
 * initMainFloorViews must run after the view exists, because it creates floorAdapter and the other
 * methods read it. floorType chooses which pair of SplashLoader LiveData feeds the list: the first
 * is handed to subclasses, the second appends pages and drives load-more states. The resumed and
 * userVisible flags gate ad video playback, and each visibility check is posted to the view's
 * queue.
 */
package com.caldebex.fotor.main

import android.graphics.Rect
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.arch.core.util.Function
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.aigc.api.pojo.Floor
import com.caldebex.fotor.api.pojo.MainAvatarItemData
import com.caldebex.fotor.avatar.AvatarImagePickerActivity
import com.caldebex.fotor.avatar.MainAllAvatarActivity
import com.caldebex.fotor.entity.MainDesignData
import com.caldebex.fotor.utils.MainEntranceManager
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.feature.entity.EffectAllUIInfo
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.jump.StoreNavigator
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.appendUriQuery
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.RecommendClickEvent
import com.tradplus.ads.FeatureEditorLauncher
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.Subscriber

/**
 * Subclasses provide the RecyclerView, floorType and optional hooks. Everything else here relies
 * on initMainFloorViews having been called first.
 */
abstract class BaseFloorFragment : BaseHomeFragment() {
    private val TAG = "BaseFloorFragment"
    /**
     * True between onResume and onPause. While false, adapter rects are emptied and the position
     * and scroll callbacks skip visibility checks.
     */
    private var resumed: Boolean = false
    /**
     * Set only through setUserVisible2. It is ANDed with isUserVisible when deciding whether an ad
     * floor's video may play.
     */
    private var userVisible: Boolean = false
    protected lateinit var floorAdapter: MainFloorAdapter
    /**
     * The last id reported by the adapter's stringCallback. isSelectedFloorItem uses it to pick
     * the item that follows it among visible video items.
     */
    private var selectedFloorItemId: String? = null

    abstract fun getRecyclerView2(): RecyclerView?

    // 0: home tab, 1..3: other floor lists
    abstract val floorType: Int

    override fun initView() {
        super.initView()
    }

    /**
     * The subclass fills rect with its top content area. checkVideoVisibility treats rect.bottom
     * as the upper edge of the usable region, and a rect left empty triggers the fallback.
     */
    open fun onMeasureVisibleRect(rect: Rect) {
    }

    /**
     * Only reached while resumed, because the adapter callback empties the rect otherwise.
     */
    open fun onFloorVisibleRect(rect: Rect) {
    }

    /**
     * Called with true after a load-more page has been appended, and with false when the adapter's
     * scroll-idle runnable fires.
     */
    open fun onFloorDataUpdated(isLoadMore: Boolean = false) {
    }

    /**
     * Receives each value of the LiveData selected by floorType, unchanged. The base
     * implementation does nothing with it.
     */
    open fun onFloorsChanged(it: Triple<Boolean, List<Floor>?, Boolean>) {

    }

    /**
     * Called at most once per load-more page, even if that page holds several template floors.
     */
    open fun onTempletesFloorLoaded() {
        
    }

    open fun onEffectFloorLoaded() {
        
    }

    /**
     * No-op in the base class and never called from this class.
     */
    open fun onFragmentAttached(fragment: Fragment?) {
    }

    /**
     * Does not schedule a check itself. The new value takes effect at the next
     * checkVideoVisibility.
     */
    fun setUserVisible2(userVisible: Boolean) {
        this.userVisible = userVisible
    }

    /**
     * Walks the attached children. Ad floors start or pause video based on their on-screen rect,
     * and other floor holders refresh through onVisibleUpdate. A null child ends the whole pass.
     */
    private fun checkVideoVisibility() {
        // initMainFloorViews installs a LinearLayoutManager, which this cast relies on.
        val layoutManager = (getRecyclerView2()?.layoutManager as LinearLayoutManager)
        val childCount = layoutManager.childCount
        for (i in 0..childCount) {
            val child = getRecyclerView2()?.getChildAt(i) ?: return
            val childViewHolder = getRecyclerView2()?.getChildViewHolder(child)
            if (childViewHolder is MainFloorAdapter.AdFloorViewHolder) {
                val childAt = layoutManager.getChildAt(i) ?: return
                val visibleRect = Rect()
                childAt.getGlobalVisibleRect(visibleRect)
                val contentRect = Rect()
                onMeasureVisibleRect(contentRect)
                if (contentRect.bottom <= 0) {
                    // fallback when no content area was reported
                    contentRect.bottom = dp(60f) + dp(134f)
                }
                // With the fallback, the region starts at dp(60f) + dp(134f), the pixel value of
                // 194 dp. An ad whose global bottom is at or above that line counts as hidden, and
                // so does one whose top is at or below the app screen height.
                val inVisibleRect =
                    visibleRect.bottom >
                            contentRect.bottom && (visibleRect.top) < ScreenUtils.getAppScreenHeight()
                // The video plays only when all three conditions hold; otherwise it is paused.
                childViewHolder.startOrPauseVideo(userVisible && inVisibleRect && isUserVisible)
            } else if (childViewHolder is MainFloorAdapter.FloorViewHolder) {
                childViewHolder.onVisibleUpdate()
            }
        }
    }


    open fun onScrollStateUpdated(newState: Int) {
        // 子类处理滚动状态变化
    }

    /**
     * isAvatar = true gives a centered, full-height footer. Otherwise the footer is top-aligned,
     * wrap-content, and offset by topMargin pixels. For example, createMoreFooter(false, 24, l)
     * yields TOP gravity, WRAP_CONTENT height and a 24 px top margin.
     */
    protected fun createMoreFooter(
        isAvatar: Boolean = true,
        topMargin: Int = 0,
        onClickListener: View.OnClickListener
    ): View {
        // Inflating with a null parent drops the XML root's layout params, so they are built by
        // hand below.
        val inflate = LayoutInflater.from(requireContext()).inflate(R.layout.item_home_recomend_list_more,null)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        if (!isAvatar){
            params.gravity = Gravity.TOP
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            params.topMargin = topMargin
        }
        inflate.layoutParams = params
        inflate.setOnClickListener(onClickListener)
        return inflate
    }


    /**
     * getRecyclerView2 must return a view here. floorAdapter is only assigned inside the let,
     * and everything after it uses the adapter.
     */
    protected fun initMainFloorViews() {
        getRecyclerView2()?.let { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext())
            floorAdapter = MainFloorAdapter(isHomeTab())
            // Emptying the rect in place lets the adapter see "nothing visible" while the fragment
            // is paused.
            floorAdapter.rectCallback = Consumer { rect ->
                if (!resumed) {
                    rect.setEmpty()
                    return@Consumer
                }
                onFloorVisibleRect(rect)
            }

            // Both the position and scroll callbacks ignore their argument and only reschedule the
            // visibility check while resumed.
            floorAdapter.positionCallback = Consumer { position ->
                if (resumed) {
                    scheduleVisibilityCheck()
                }
            }
            floorAdapter.scrollCallback = Consumer { entity ->
                if (resumed) {
                    scheduleVisibilityCheck()
                }
            }

            // The adapter asks for each item id whether it is the one to treat as selected.
            floorAdapter.itemFilter = Function { itemId ->
                isSelectedFloorItem(itemId)
            }

            // Unlike the other callbacks, this one stores the id and reschedules even when not
            // resumed.
            floorAdapter.stringCallback = Consumer { value ->
                selectedFloorItemId = value
                scheduleVisibilityCheck()
            }

            rv.adapter = floorAdapter
            floorAdapter.bindToRecyclerView(rv)
            floorAdapter.scrollIdleListener = Runnable {
                onFloorDataUpdated()
            }
            // When the list goes idle, animations are replayed, visibility is re-checked and, 500
            // ms later, the MainActivity tab bar is shown again. Every state change, idle or not,
            // is forwarded to onScrollStateUpdated.
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        floorAdapter.checkAllPlayAnim()
                        scheduleVisibilityCheck()
                        lifecycleScope.launch {
                            delay(500L)
                            updateMainActivityState()
                        }
                    }
                    onScrollStateUpdated(newState)
                }

            })
        }
        // The 200 ms delay gives the first layout time to attach children before the first
        // visibility check.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            scheduleVisibilityCheck()
        }
        // Only the home tab installs a footer factory. Other tabs keep whatever the adapter does
        // without one.
        if (isHomeTab()) {
            // floor types: 4 avatar, 5 design, 6 effect
            floorAdapter.footerFactory = footer@{ floorType, colIndex ->
                LogUtils.d(TAG, "initMainFloorViews() called with: type = $floorType")
                when (floorType) {
                    4 -> {
                        return@footer createMoreFooter(onClickListener = View.OnClickListener {
                            openAllAvatars()
                        })
                    }

                    5 -> {
                        return@footer createMoreFooter(onClickListener = View.OnClickListener {
                            openAllDesigns()
                        })
                    }

                    6 -> {
                        return@footer createMoreFooter(
                            onClickListener = View.OnClickListener { openEffectAlbum() })
                    }

                    else -> {
                        return@footer createMoreFooter(
                            onClickListener = View.OnClickListener { this@BaseFloorFragment.onFloorAllClick(colIndex) } )
                    }
                }
            }

        }
        // Load-more asks SplashLoader for the next page of this floorType. The result comes back
        // through liveMoreData below.
        floorAdapter.setLoadMoreView(CustomLoadMoreView())
        floorAdapter.setEnableLoadMore(true)
        floorAdapter.setOnLoadMoreListener(this::onLoadMore, getRecyclerView2())
        // A floorType outside 0..3 gives null here, so nothing is observed and the list gets no
        // data from these streams.
        val liveData = when (floorType) {
            0 -> SplashLoader.instance.homeFloorsLiveData
            1 -> SplashLoader.instance.aiToolsAllLiveData
            2 -> SplashLoader.instance.aiToolsPhotoLiveData
            3 -> SplashLoader.instance.aiToolsVideoLiveData
            else -> null
        }

        val liveMoreData = when (floorType) {
            0 -> SplashLoader.instance.homeFloorsMoreLiveData
            1 -> SplashLoader.instance.aiToolsAllMoreLiveData
            2 -> SplashLoader.instance.aiToolsPhotoMoreLiveData
            3 -> SplashLoader.instance.aiToolsVideoMoreLiveData
            else -> null
        }
        // Both observers use the fragment itself as the LifecycleOwner.
        liveData?.observe(this) {
            onFloorsChanged(it)
        }
        liveMoreData?.observe(this) {
            LogUtils.d(TAG, "initMainFloorViews() called with: triple = $it this=${this}")
            // When first is false, the page failed. The adapter is told after 300 ms, and nothing
            // is appended.
            if (!it.first) {
                lifecycleScope.launch {
                    delay(300)
                    withContext((Dispatchers.Main)) {
                        floorAdapter.loadMoreFail()
                    }
                }                
                return@observe
            }
            // A null list is treated as an empty page, so the load-more state below is still
            // updated.
            val list = it.second ?: mutableListOf()
            floorAdapter.addData(list)
            onFloorDataUpdated(true)
            if (list.any { it.isAvatar() }) {
                onAvatarFloorLoaded()
            }
            if (list.any { it.isEffect() }) {
                onEffectFloorLoaded()
            }
            if (list.any { it.isTempletes() }) {
                onTempletesFloorLoaded()
            }
            // When third is true, loadMoreEnd(true) stops further paging. Otherwise
            // loadMoreComplete lets the next page be requested.
            if (it.third) {
                floorAdapter.loadMoreEnd(true)
            } else {
                floorAdapter.loadMoreComplete()
            }
        }

        // The floor "more" button follows the same 4/5/6/other mapping as the home footers.
        floorAdapter.itemClickListener = (object : MainFloorAdapter.ItemClickListener {
            override fun onFloorMoreClick(floorType: Int, colIndex: Int) {
                LogUtils.d(TAG, "initMainFloorViews allClick() called with: type = $floorType")
                when (floorType) {
                    4 -> openAllAvatars()
                    5 -> openAllDesigns()
                    6 -> openEffectAlbum()
                    else -> onFloorAllClick(colIndex)
                }
            }

            override fun onFloorItemClick(
                floorType: Int,
                adapter: BaseQuickAdapter<*, *>?,
                position: Int,
                floor: Floor
            ) {
                LogUtils.d(
                    TAG,
                    "initMainFloorViews itemClick() called with: type = $floorType, adapter = $adapter, position = $position"
                )
                // Clicks from a null adapter are dropped before any item lookup.
                if (adapter == null) return
                when (floorType) {
                    4 -> onAvatarItemClick(
                        adapter,
                        position,
                        floor
                    )

                    5 -> onDesignItemClick(adapter, position, floor)
                    6 -> handleEffectItemClick(
                        adapter,
                        position,
                        floor
                    )

                    else -> {
                        handleFloorItemClick(adapter, position, floor)
                    }
                }
            }
        })
    }

    /**
     * Debounced. It clears the home_more_effect_new preference, then passes the effect picture's
     * uri from the view model, which may be null, to the album.
     */
    private fun openEffectAlbum() {
        if (FastClickUtils.isFastClick()) return
        SPUtils.getInstance().put("home_more_effect_new", false)
        val picture = mViewModel?.getEffectRecommendLiveData()?.value?.picture
        AllRecommendEffectActivity.start2(
            requireActivity(),
            picture?.imageUri
        )
        if (isHomeTab()) {
            SAHelper.getInstance().trackIndexFeaturesClick("effect_album", "More", true, MainActivity.isIndexTab)
        }
    }

    /**
     * Assumes the adapter is a MainEffectAdapter whose data holds EffectAllUIInfo, as for floor
     * type 6; other types fail the casts. Home tab clicks are tracked with SAHelper, and other
     * tabs report an ai_tools event.
     */
    private fun handleEffectItemClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        floor: Floor
    ) {
        if (FastClickUtils.isFastClick()) return
        val item = adapter.data[position] as EffectAllUIInfo
        val picture = (adapter as MainEffectAdapter).picture
        FeatureEditorLauncher.open(
            requireActivity(),
            picture.imageUri, "", false, "Effect",
            item.categoryId.toString(), false, item.packId.toString(), "home", false, "", "",
            ""
        )
        if (isHomeTab()) {
            SAHelper.getInstance().trackIndexFeaturesClick("effect_album", "effect_${item.id}", true, MainActivity.isIndexTab)
        } else {
            AnalyticsHub.reportEventWithParam("fotor_mobile\$click_up\$ai_tools", "button_position", "floor_${floor.id}_${item.id}")
        }
    }

    private fun isHomeTab(): Boolean = floorType == 0

    /**
     * Also receives events from the event bus. Only items flagged as new and not yet read pass.
     * The item's tid is marked read before the matching floor is refreshed.
     */
    @Subscriber
    fun floorItemClick(event: RecommendClickEvent) {
        val data = event.item
        if (data == null || !data.isNewItem) {
            return
        }

        if (NewMaterialsManager.isKeyRead(data.tid)) {
            return
        }
        NewMaterialsManager.markKeyRead(data.tid)

        // The floor is matched by the id of event.floor. When no floor matches, null is passed on.
        val targetIndex = floorAdapter.data.firstOrNull {
            it.id == event.floor?.id
        }

        floorAdapter.refreshFloor(targetIndex)
    }

    /**
     * Marks a new item as read first, then tracks the click. After that it either opens the
     * subscription flow or jumps to the scheme with the floor type and item tid appended. An empty
     * scheme only shows a debug toast, and a null scheme ends the method after tracking.
     */
    private fun handleFloorItemClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        floor: Floor
    ) {
        val item = adapter.data[position] as MainRecommendData
        var scheme = item.scheme
        if (scheme == null || scheme.isEmpty()) {
            if (EnvironmentSwitch.isDebug()) {
                ToastUtils.showShort("scheme 为空")
            }
        }
        floorItemClick(RecommendClickEvent(item, floor))
        val notRemindMainRecommend = MainEntranceManager.isNotRemindMainRecommend(item.mapId)
        if (isHomeTab()) {
            SAHelper.getInstance()
                .trackIndexFeaturesClick("floor_${floor.id}", "floor_${floor.id}_${item.uniqId}", notRemindMainRecommend, MainActivity.isIndexTab)
        } else {
            AnalyticsHub.reportEventWithParam("fotor_mobile\$click_up\$ai_tools", "button_position", "floor_${floor.id}_${item.uniqId}")
        }
        if (item.goSubscribePage()) {
            openSubscribePage(item, floor)
            return
        }
        if (scheme != null) {
            scheme = JumpHelper.appendFloorType(scheme)
            scheme = JumpHelper.appendFloorItemId(scheme, item.tid)
            JumpHelper.jump(requireActivity(), scheme)
        }
    }

    /**
     * Appends notGuide, position_id (floor id and item uniqId) and openSubscribe, in that order. A
     * null scheme stays null through the chain. The item is stored in FOSubscribeHelper before the
     * jump.
     */
    private fun openSubscribePage(item: MainRecommendData, floor: Floor) {
        var scheme = item.scheme
        scheme = scheme?.let { it.appendUriQuery(it, "notGuide", true) }
        scheme = scheme?.let { it.appendUriQuery(it, "position_id", "${floor.id}_${item.uniqId}") }
        scheme = scheme?.let { it.appendUriQuery(it, "openSubscribe", true) }
        FOSubscribeHelper.subscribePageLottieData = item
        JumpHelper.jump(requireActivity(), scheme)
    }

    /**
     * Returns true for the visible item right after the selected one. With visible ids [a, b, c]
     * and selection b, only c is true. If the selection is c (last) or not visible, the loop finds
     * no successor and the first item, a, is chosen. An empty list gives false.
     */
    private fun isSelectedFloorItem(itemId: String): Boolean {
        val videoFloorItems = getVisibleVideoFloorItems()
        var preItem: MainFloorItemAdapter.StyleHolder? = null
        for (item in videoFloorItems) {
            if (preItem != null) {
                return item.getFloorItemId() == itemId
            }
            if (selectedFloorItemId == item.getFloorItemId()) {
                preItem = item
            }
        }
        return videoFloorItems.getOrNull(0)?.getFloorItemId() == itemId
    }

    /**
     * Collects video items from the attached FloorViewHolder children in layout order, skipping
     * null children. Any exception is logged and the items gathered so far are returned.
     */
    private fun getVisibleVideoFloorItems(): ArrayList<MainFloorItemAdapter.StyleHolder> {
        val list = arrayListOf<MainFloorItemAdapter.StyleHolder>()
        try {
            val rv = getRecyclerView2() ?: return list
            val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return list
            for (i in 0..layoutManager.childCount) {
                val child = rv.getChildAt(i) ?: continue
                val viewHolder = rv.getChildViewHolder(child)
                if (viewHolder is MainFloorAdapter.FloorViewHolder) {
                    list.addAll(viewHolder.getVideoFloorItems())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getVisibleVideoFloorItems: ", e)
        }
        return list

    }

    /**
     * Called at most once per load-more page containing an avatar floor.
     */
    open fun onAvatarFloorLoaded() {

    }

    /**
     * Tracks the click before starting the activity, and only on the home tab.
     */
    fun openAllAvatars() {
        if (isHomeTab()) {
            SAHelper.getInstance()
                .trackIndexFeaturesClick("profile_pics", "more", false, MainActivity.isIndexTab)
        }
        MainAllAvatarActivity.start(requireActivity())
    }

    protected fun openAllDesigns() {
        AllRecommendDesignActivity.start(requireActivity())
        if (isHomeTab()) {
            SAHelper.getInstance().trackIndexFeaturesClick("template_album", "More", true, MainActivity.isIndexTab)
        }
    }

    /**
     * Passes "index" or "AI_tools" as the entry source, then clears needShowProExperience after
     * starting the activity.
     */
    fun openProExperience() {
        startActivity(ProExperienceActivity.createIntent(requireActivity(), if (isHomeTab()) "index" else "AI_tools"))
        SubscriptionManager.getInstance().needShowProExperience = false
    }

    /**
     * Items flagged for subscription go to openSubscribePage and skip the picker and tracking.
     * Other items open the picker for their classeId.
     */
    fun onAvatarItemClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        floor: Floor
    ) {
        val item = adapter.data[position] as MainAvatarItemData
        if (item.goSubscribePage()) {
            openSubscribePage(item, floor)
            return
        }
        AvatarImagePickerActivity.launchForClassId(
            requireActivity(),
            item.classeId.toString()
        )
        if (isHomeTab()) {
            SAHelper.getInstance().trackIndexFeaturesClick("profile_pics", "profile_pics_${item.classeId}", true, MainActivity.isIndexTab)
        } else {
            AnalyticsHub.reportEventWithParam("fotor_mobile\$click_up\$ai_tools", "button_position", "floor_${floor.id}_${item.classeId}")
        }
    }

    /**
     * Builds the design-edit scheme from templateId with type=0, adds the floor type, jumps, then
     * tracks the click by tab.
     */
    protected fun onDesignItemClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        floor: Floor
    ) {
        val item = adapter.data[position] as MainDesignData
        var scheme = "fotor://design/edit?templateId=${item.templateId}&type=0"
        scheme = JumpHelper.appendFloorType(scheme)
        JumpHelper.jump(requireActivity(), scheme)
        if (isHomeTab()) {
            SAHelper.getInstance().trackIndexFeaturesClick("template_album", "templete_${item.templateId}", true, MainActivity.isIndexTab)
        } else {
            AnalyticsHub.reportEventWithParam("fotor_mobile\$click_up\$design", "button_position", "floor_${floor.id}_${item.templateId}")
        }
    }

    /**
     * colIndex indexes floorAdapter.data. The floor with the same id is then looked up in
     * SplashLoader.homeFloorsCopy, and any miss returns silently. Resource floors open the store
     * page; the rest open the all-recommend page with the copied floor. Tracking happens on the
     * home tab in both cases.
     */
    private fun onFloorAllClick(colIndex: Int) {
        val homeFloor = floorAdapter.data.getOrNull(colIndex) ?: return
        val floors = SplashLoader.instance.homeFloorsCopy ?: return

        val targetIndex = floors.firstOrNull { homeFloor.id == it.id } ?: return

        if (targetIndex.isRes()) {
            StoreNavigator.openStorePage(requireActivity())
            if (isHomeTab()) {
                SAHelper.getInstance().trackIndexFeaturesClick("floor_${targetIndex.id}_all", null, true, MainActivity.isIndexTab)
            }
            return
        }
        MainAllRecommendActivity.start(requireActivity(), targetIndex)
        if (isHomeTab()) {
            SAHelper.getInstance().trackIndexFeaturesClick("floor_${targetIndex.id}_all", null, true, MainActivity.isIndexTab)
        }
    }

    /**
     * Results arrive through the liveMoreData observer set up in initMainFloorViews.
     */
    private fun onLoadMore() {
        SplashLoader.instance.loadHomePageFloor(false, floorType)
    }

    /**
     * Reached from a delayed coroutine, so the fragment may no longer be added. The guard stops
     * requireActivity from throwing in that case.
     */
    internal fun updateMainActivityState() {
        if (!isAdded) {
            return
        }
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.setTabBarVisible(true)
        }
    }

    /**
     * Clearing the flag before the check lets ad videos pause as the fragment leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        scheduleVisibilityCheck()
    }

    /**
     * Setting the flag before the check lets visible ad videos resume.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        scheduleVisibilityCheck()
    }

    /**
     * Posting defers the check until after pending layout. It does nothing when there is no
     * RecyclerView.
     */
    fun scheduleVisibilityCheck() {
        getRecyclerView2()?.post {
            checkVideoVisibility()
        }
    }

}
