/*
 * Shows a screen with a header grid of pinned shortcuts, at most MAX_COUNT of them, above section
 * grids for recent, AI tools, edit, AI video, batch, collage, beauty and cutout tools. Each grid
 * is a ToolsAdapter fed from a LiveData in AllToolsViewModel; onResume asks the view model to
 * reload, and each observer pushes its list into the adapter and marks items already pinned in the
 * header. Edit mode is switched through the view model and lets the user add, remove or drag
 * header items. Outside edit mode a click opens the item's scheme and tracks it, and one-time
 * guides highlight the AI tools section and the super enhancer item.
 */
package com.caldebex.fotor.tools

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.utils.MainEntranceManager
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.widget.MainEditGuideView
import com.caldebex.fotorsdk.common.NewMaterialsManager
import com.caldebex.fotorsdk.editor.trail.entity.constants.StringConstants
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.StatusUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.FOTipsGuideView
import com.caldebex.fotorsdk.widget.FotorActionDialog
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityAllToolsBinding
import com.caldebex.photoeffectstudio.databinding.ItemToolsBinding
import com.google.android.material.appbar.AppBarLayout
import com.blankj.utilcode.util.BarUtils
import com.tradplus.ads.MmkvStore
import java.util.Collections
import java.util.Locale
import java.util.function.BiFunction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Setup order matters: onCreate calls initView, which creates every adapter, before initObserver,
 * whose observers write into those adapters; lateinit fields read earlier would throw.
 */
class FoAllToolsActivity : BaseActivity() {

    internal lateinit var mAiToolsRecyclerView: RecyclerView

    internal lateinit var mAiVideoRecyclerView: RecyclerView

    internal lateinit var mAiToolsAdapter: ToolsAdapter
    internal lateinit var mAiVideoAdapter: ToolsAdapter
    private lateinit var mBackView: ImageView

    internal lateinit var mBatchRecyclerView: RecyclerView
    internal lateinit var mBatchToolsAdapter: ToolsAdapter

    internal lateinit var mBeautyAdapter: ToolsAdapter
    internal lateinit var mBeautyRecyclerView: RecyclerView
    private lateinit var mCancelView: TextView

    internal lateinit var mCutoutAdapter: ToolsAdapter
    internal lateinit var mCutoutRecyclerView: RecyclerView

    internal lateinit var mEditAdapter: ToolsAdapter
    private lateinit var mEditAddTextLayoutView: FrameLayout

    private lateinit var mEditAddTextView: TextView
    private lateinit var mEditCountextView: TextView
    private lateinit var mEditHeadTitle: RelativeLayout
    internal lateinit var mEditRecyclerView: RecyclerView
    private lateinit var mHeadTitleDisplay: TextView
    private lateinit var mHeaderAdapter: ToolsAdapter
    private lateinit var mHomeDisplayRecyclerView: RecyclerView
    internal lateinit var mRecentAdapter: ToolsAdapter
    private lateinit var mRecentLayout: LinearLayout
    internal lateinit var mRecentRecyclerView: RecyclerView
    private lateinit var mRightView: TextView
    private lateinit var mScrollview: NestedScrollView
    internal lateinit var mSplicingAdapter: ToolsAdapter

    internal lateinit var mSplicingRecyclerView: RecyclerView
    private lateinit var mTipsGuideView: FOTipsGuideView
    lateinit var mTitleView: TextView
    /**
     * Holds all list state, edit mode and the exit-dialog flag; the activity only reacts to its
     * LiveData and calls its mutators.
     */
    internal val mViewModel: AllToolsViewModel by viewModels()
    lateinit var binding: ActivityAllToolsBinding
    /**
     * Kept so the showExitEditDialogObsever observer can dismiss it when the flag turns false.
     */
    var dialog: FotorActionDialog? = null
    /**
     * True while the add-to-header flight animation runs; genItemClickListener ignores clicks
     * during that time, so one animation runs at a time.
     */
    private var isAddAnimating = false
    private var isFromAiTools = false
    private var isInit = false
    /**
     * Created in initHeaderRecycler and handed to the header adapter only in edit mode, so
     * dragging works only while editing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Last animated value seen by handlerAitoolsGuideScroll's update listener, used to turn
     * absolute values into per-frame deltas.
     */
    var lastscrollY = 0

    /**
     * Decides whether an adapter may show a tag for a type: it walks the adapters in the fixed
     * order below and returns false as soon as an earlier adapter holds an item of that type. The
     * first section containing a type therefore wins; for example, a type in both the header and
     * the edit grid is tagged in the header only. It reads all nine lateinit adapters, so it can
     * only run after all three init*Recycler methods have set them.
     */
    private val toolShowTagSupplier = BiFunction<ToolsAdapter, ToolsItemType, Boolean> { adapter, type ->
        val list = listOf(
            mHeaderAdapter, mRecentAdapter, mAiToolsAdapter, mEditAdapter, mAiVideoAdapter, mBatchToolsAdapter,
            mSplicingAdapter, mBeautyAdapter, mCutoutAdapter
        )
        var ret = true
        for (item in list) {
            if (item == adapter) {
                break
            }
            // Any earlier adapter holding the same type blocks the tag for later ones.
            if (item.data.find { it.type == type } != null) {
                ret = false
                break
            }
        }
        ret
    }

    /**
     * Runs when the nested scroll view reports that scrolling stopped, so the super enhancer tip
     * is tried against the new visible area.
     */
    private val appbarScrollStopListener: () -> Unit = {
        checkSuperEnhancerTips()
    }

    /**
     * Returns the "don't remind" state of the first main-recommend entry whose scheme matches.
     * Failing that, it returns the saved preference of the first matching cutout entry, keyed by
     * cutout type plus theme. With no match in either list, it returns false.
     */
    private fun checkRead(toolsItem: ToolsItem): Boolean {
        MainEntranceManager.recommendLiveData.value?.let { resultData ->
            for (item in resultData) {
                if (item.scheme == toolsItem.scheme)
                    return MainEntranceManager.isNotRemindMainRecommend(item.mapId)
            }
        }
        MainEntranceManager.cutoutLiveData?.value?.let { data ->
            for (item in data) {
                if (item.scheme == toolsItem.scheme)
                    return SPUtils.getInstance().getBoolean(item.getCutoutType() + item.getCutoutTheme())
            }
        }
        return false
    }

    /**
     * Routes a click: AI tools items only scroll to and show the AI tools guide, with no jump.
     * Other items get an isFirst flag for tracking before realJump opens them.
     */
    private fun checkSchemeTypeAndJumper(toolsItem: ToolsItem, event: String) {
        if (toolsItem.type == ToolsItemType.ai_tools) {
            handlerShowAiToolsGuide()
            return
        }

        var mainRecommend: MainRecommendData? = null
        val data = MainEntranceManager.cutoutLiveData?.value
        if (data != null)
            // forEach does not stop on a match, so when several cutout entries share the scheme,
            // the last one is used.
            data.forEach {
                if (it.scheme == toolsItem.scheme) {
                    mainRecommend = it
                }
            }

        // For a matching cutout entry, isFirst is the stored preference under cutout type plus
        // theme. Without a match, it is true.
        val isFirst = if (mainRecommend != null) {
            SPUtils.getInstance().getBoolean(mainRecommend!!.getCutoutType() + mainRecommend!!.getCutoutTheme())
        } else {
            // A non-cutout scheme containing "beauty" (any case) opens the scheme rewritten by
            // JumpHelper.appendNotGuide, and tracking is told isFirst = true.
            if (toolsItem.scheme.contains("beauty", true)) {
                realJump(true, toolsItem, event, JumpHelper.appendNotGuide(toolsItem.scheme))
                return
            }
            true
        }
        realJump(isFirst, toolsItem, event)
    }

    /**
     * Scrolls so the first item flagged new in the given grid is centred on screen. The child's
     * on-screen rect is read now, and the scroll is applied 300 ms later.
     */
    internal fun checkScrollToMid(adapter: ToolsAdapter, view: RecyclerView) {
        val index = adapter.data.indexOfFirst { it.hasNew() }
        if (index < 0) return
        // Uses the adapter index as a child index of the RecyclerView.
        val childAt = view.getChildAt(index)
        val childRect = Rect()
        childAt.getGlobalVisibleRect(childRect)

        mScrollview.postDelayed({
            if (isDestroyed) return@postDelayed
            val toolBarHeight = binding.appbarLayout.measuredHeight
            // offset is how far the child's centre sits below the screen's middle; for example, a
            // centre at y = 1500 on a 2000-pixel screen gives 500.
            val offset = (childRect.centerY() - ScreenUtils.getAppScreenHeight() / 2)
            val behavior =
                (binding.appbarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
            // The app bar collapses first: if its height can absorb the offset, only the app bar
            // moves. Otherwise it collapses fully and the scroll view scrolls the rest. For
            // example, with a 600-pixel bar, an offset of 200 moves the bar by 200; an offset of
            // 900 collapses the bar and scrolls to 300.
            if (toolBarHeight > offset) {
                behavior.setTopAndBottomOffset(-offset)
            } else {
                behavior.setTopAndBottomOffset(-toolBarHeight)
                mScrollview.smoothScrollTo(0, offset - toolBarHeight)
            }
        }, 300)
    }

    /**
     * Pads the header adapter up to MAX_COUNT cells after each setNewData. Outside edit mode the
     * padding cells are "add" items; in edit mode they are ToolsItem("") blanks. The empty names
     * are what header clicks skip and what startAddItemAnim uses to find the first free slot. For
     * example, with 3 pinned items and a MAX_COUNT of 8, five cells are appended.
     */
    private fun checkShowAddItem() {
        val isEditMode = mViewModel.isEditModeObserver.value ?: false
        val headerItems = mViewModel.headerItemsObserver.value
        val size = headerItems?.size ?: 0
        for (item in size until mViewModel.MAX_COUNT) {
            val toolsItem = if (!isEditMode) {
                ToolsItem(
                    R.drawable.icon_home_tesb_add_header, "", getString(R.string.recipe_add_str), "", ToolsItemType.add,
                    false
                )
            } else {
                ToolsItem("")
            }
            mHeaderAdapter.addData(toolsItem)
        }
        // The empty-header hint shows only in edit mode with no pinned items.
        mEditAddTextLayoutView.visibility = if (isEditMode && size <= 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Tries to show the one-time super enhancer tip, which needs the SHOW_SUPER_ENHANCER_TIPS flag
     * to be set and edit mode to be off. Grids are checked in order (header, recent, AI tools,
     * edit) and the first that can show it stops the search, so at most one tip appears per call.
     */
    private fun checkSuperEnhancerTips() {
        if (mViewModel.isEditModeObserver.value == true) return
        if (!MmkvStore.getInstance().getBoolean("SHOW_SUPER_ENHANCER_TIPS")) return

        // Scrolling is stopped first so the target's on-screen position does not change while it
        // is measured.
        binding.appbarLayout.stopNestedScroll()
        binding.nestScrollview.stopNestedScroll()
        if (checkSuperEnhancerTips(mHomeDisplayRecyclerView, mHeaderAdapter.data)) {
            return
        }
        if (checkSuperEnhancerTips(mRecentRecyclerView, mRecentAdapter.data)) {
            return
        }
        if (checkSuperEnhancerTips(mAiToolsRecyclerView, mAiToolsAdapter.data)) {
            return
        }
        checkSuperEnhancerTips(mEditRecyclerView, mEditAdapter.data)
    }

    /**
     * Returns true only if it showed the tip. That needs a GridLayoutManager, a valid visible
     * range, a photo_enhancer_ai item inside that range, and the item's view lying fully within
     * the coordinator layout on screen.
     */
    private fun checkSuperEnhancerTips(view: RecyclerView, data: List<ToolsItem>): Boolean {
        val layoutManager = view.layoutManager as? GridLayoutManager ?: return false

        val firstLastArray = intArrayOf(
            layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()
        )
        // Negative positions mean nothing is laid out, and last < first means an invalid range;
        // both end with no tip.
        if (firstLastArray[0] < 0) {
            return false
        } else if (firstLastArray[1] < 0) {
            return false
        } else if (firstLastArray[1] < firstLastArray[0]) {
            return false
        }

        var targetView: View? = null
        for (index in firstLastArray[0]..firstLastArray[1]) {
            // The visible adapter position is used both to index data and as the child index for
            // getChildAt.
            val item = data[index]
            if (item.type == ToolsItemType.photo_enhancer_ai) {
                targetView = view.getChildAt(index)
                break
            }
        }
        if (targetView == null) return false

        val visibilityTop = StatusUtils.getViewLocationOnScreen(binding.layoutCoordinator)[1]
        val visibilityBottom = visibilityTop + binding.layoutCoordinator.height

        val targetLocationYArray = StatusUtils.getViewLocationOnScreen(targetView)
        val targetTop = targetLocationYArray[1]
        val targetBottom = targetTop + targetView.height

        // Both the top and the bottom of the target must lie inside the coordinator's screen
        // bounds; a partly clipped item gets no tip.
        if (targetTop >= visibilityTop && targetBottom <= visibilityBottom) {
            // target can be seen
        } else {
            return false
        }

        // Touches are locked while the tip comes up; the unlock runs 200 ms later through
        // lifecycleScope.
        binding.root.lock()
        lifecycleScope.launch {
            delay(200)
            binding.root.unlock()
        }

        val tipItemsBuilder = ArrayList<FOTipsGuideView.TipItem>(1)
        tipItemsBuilder.add(
            FOTipsGuideView.TipItem.Builder().setTips(getString(R.string.super_enhancer_new_tips))
                .build()
        )
        val targetViewList = ArrayList<View>(1)
        targetViewList.add(targetView)

        binding.tipsGuideLayout.apply {
            // The guide starts again from its first step, with one tip text and one highlighted
            // view.
            featureStep = 0
            setFeatureExperience(tipItemsBuilder)
            showTipsView("", listOf<List<View>>(targetViewList), false)
            setFeatureStepClickListener(SuperEnhancerTipsStepListener(this))
        }
        // Clearing the flag makes the tip one-time: later calls return at the flag check in
        // checkSuperEnhancerTips().
        MmkvStore.getInstance().putBoolean("SHOW_SUPER_ENHANCER_TIPS", false)
        return true
    }

    /**
     * Runs the tip check 120 ms after launch on lifecycleScope, giving the grids time to lay out;
     * the coroutine is tied to the activity's lifecycle.
     */
    private fun delayCheckSuperEnhancerTips() {
        lifecycleScope.launch {
            delay(120)
            checkSuperEnhancerTips()
        }
    }

    /**
     * Builds the AI tools guide background: a full-size semi-transparent layer with a transparent
     * hole over targetRect. Drawing the blank (fully transparent) cut-out bitmap with SRC_OUT
     * gives alpha Sa·(1−Da) = 0 inside its bounds, which clears those pixels. The hole is shifted
     * up by the status bar height and dp(6f) from targetRect's global coordinates. Three full-size
     * ARGB_8888 bitmaps are allocated, which is why the caller wraps this in try/catch.
     */
    private fun drawHollowBitmap(targetRect: Rect): Bitmap {
        val bitmap =
            Bitmap.createBitmap(binding.aitoolsGuide.width, binding.aitoolsGuide.height, Bitmap.Config.ARGB_8888)

        val koutBitmap = Bitmap.createBitmap(targetRect.width(), targetRect.height(), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.parseColor("#b3000000"))

        val resultBitmap =
            Bitmap.createBitmap(binding.aitoolsGuide.width, binding.aitoolsGuide.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // 绘制背景半透明层
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        // 绘制镂空中间层
        canvas.drawBitmap(
            koutBitmap, targetRect.left.toFloat(), targetRect.top.toFloat() - BarUtils.getStatusBarHeight() - dp(6f), paint
        )

        return resultBitmap

    }

    /**
     * Makes the click listener for one section grid. eventStr becomes the prefix of the tracked
     * event "${eventStr}_${item.event}" in realJump.
     */
    private fun genItemClickListener(eventStr: String): BaseQuickAdapter.OnItemClickListener =
        BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (adapter is ToolsAdapter) {
                if (isAddAnimating) return@OnItemClickListener
                val toolsItem = adapter.data[position]
                // In edit mode a click pins the item instead of opening it. Items already in the
                // header are refused with a toast.
                if (adapter.isEditMode) {
                    if ((toolsItem.isUsed)) {
                        ToastUtils2.showLongResource(R.string.tools_same_toast)
                        return@OnItemClickListener
                    }
                    val headerItems = mViewModel.headerItemsObserver.value
                    val size = headerItems?.size ?: 0
                    // While a free slot exists, the item flies to it first and is added in the
                    // animation's end callback. When the header is full, addItem is called at once
                    // without animation.
                    if (size < mViewModel.MAX_COUNT) {
                        startAddItemAnim(view, toolsItem) {
                            mViewModel.addItem(toolsItem, this)
                        }
                    } else {
                        mViewModel.addItem(toolsItem, this)
                    }
                } else {
                    checkSchemeTypeAndJumper(toolsItem, eventStr)
                }
            }
        }

    /**
     * Scrolls the nested scroll view down by `int` pixels, then shows the AI tools guide. The
     * smooth path animates 0..int over 250 ms and scrolls by each frame's difference from
     * lastscrollY; the differences add up to `int`, for example 0→120→300 gives 120 + 180 = 300.
     */
    private fun handlerAitoolsGuideScroll(int: Int, smooth: Boolean = true) {
        if (smooth) {
            val valueAnimator = ValueAnimator.ofInt(0, int)
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The guide is shown only after the scroll has settled, so the hole is drawn
                    // where the section now sits.
                    showAiToolsGuide()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            // Reset so the first frame's delta is measured from 0 rather than from a previous run.
            lastscrollY = 0
            valueAnimator.duration = 250
            valueAnimator.addUpdateListener { animation ->
                val scrollY = animation.animatedValue as Int
                val dy = scrollY - lastscrollY
                binding.nestScrollview.scrollBy(0, dy)
                lastscrollY = scrollY
            }
            valueAnimator.start()
        } else {
            binding.nestScrollview.scrollBy(0, int)
            showAiToolsGuide()
        }
    }

    /**
     * Waits 500 ms for layout, then scrolls by the gap between the title bar's bottom and the AI
     * tools section's top, leaving the section just below the title. A section above the title
     * gives a negative gap, which scrolls up.
     */
    private fun handlerShowAiToolsGuide() {
        binding.aiToolsLayout.postDelayed({
            val rect = Rect()
            binding.aiToolsLayout.getGlobalVisibleRect(rect)
            val rectToolBar = Rect()
            binding.titleLayout.getGlobalVisibleRect(rectToolBar)
            val int = rect.top - rectToolBar.bottom
            handlerAitoolsGuideScroll(int)
            Log.d(TAG, "handlerShowAiToolsGuide() called rectToolBar=" + rectToolBar + " rect=" + rect)
        }, 500)
    }

    /**
     * Records that the user has seen this screen: the "more" material type is marked read, the
     * "new more" flag is cleared and the edit feature is marked done.
     */
    private fun initData() {
        NewMaterialsManager.markMaterialTypeRead(ToolsItemType.more)
        SPUtils.getInstance().put("key_show_new_main_more_item", false)
        PreferenceUtils.markEditFeatureDone()
    }

    /**
     * Sets up the header grid with 5 columns, drag support through ItemTouchHelper (enabled only
     * in edit mode by initObserver), tag rules and click handling.
     */
    private fun initHeaderRecycler() {

        mHeaderAdapter = ToolsAdapter(true)
        mHomeDisplayRecyclerView.adapter = mHeaderAdapter
        mHomeDisplayRecyclerView.layoutManager = GridLayoutManager(this, 5)

        val callBack = MyDragCallBack(mHeaderAdapter)
        // 初始化ItemTouchHelper
        callBack.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        itemTouchHelper = ItemTouchHelper(callBack)
        itemTouchHelper!!.attachToRecyclerView(mHomeDisplayRecyclerView)
        // Dragging reorders only the adapter's copy while moving; the view model's list is changed
        // once the drag ends.
        mHeaderAdapter.setOnItemDragListener(object : OnItemDragListener {
            var dragPos = 0
            override fun onItemDragEnd(p0: RecyclerView.ViewHolder?, p1: Int) {
                val headerItems = mViewModel.headerItemsObserver.value
                headerItems?.let {
                    // Swaps just the start and end positions in the list held by
                    // headerItemsObserver, only when the item actually moved and the list is not
                    // above MAX_COUNT. Cells in between are not shifted in that list.
                    if (dragPos != p1 && headerItems.size <= mViewModel.MAX_COUNT) {
                        Collections.swap(it, dragPos, p1)
                    }
                }
                LogUtils.d(TAG, "onItemDragEnd() called with: p0 = $p0, p1 = $p1")
            }

            override fun onItemDragMoving(p0: RecyclerView.ViewHolder?, p1: Int, p2: RecyclerView.ViewHolder?, p3: Int) {
                LogUtils.d(TAG, "onItemDragMoving() called with: p0 = $p0, p1 = $p1, p2 = $p2, p3 = $p3")
                // 滑动过程中不进行数据交换
                // 滑动结束后交换即可
            }

            // Remembers where the drag began for the swap in onItemDragEnd, and pulses the lifted
            // cell to 1.2× scale and back.
            override fun onItemDragStart(p0: RecyclerView.ViewHolder?, p1: Int) {
                LogUtils.d(TAG, "onItemDragStart() called with: p0 = $p0, p1 = $p1")
                dragPos = p1
                p0?.let {
                    val sx =
                        ObjectAnimator.ofFloat(p0.itemView, View.SCALE_X, 1.0f, 1.2f, 1.0f).apply {

                        }
                    val sy =
                        ObjectAnimator.ofFloat(p0.itemView, View.SCALE_Y, 1.0f, 1.2f, 1.0f).apply {

                        }
                    sx.start()
                    sy.start()
                }

            }
        })

        mHeaderAdapter.canShowTagSupplier = toolShowTagSupplier
        // Blank cells (empty name) ignore clicks. In edit mode a click removes the item if canEdit
        // allows. The "add" cell switches into edit mode, and any other cell opens its scheme.
        mHeaderAdapter.setOnItemClickListener { adapter, view, position ->
            val toolsItem = adapter.data[position] as ToolsItem
            if (toolsItem.name.isEmpty()) return@setOnItemClickListener
            val isEdit = mViewModel.isEditModeObserver.value ?: false
            if (isEdit) {
                if (toolsItem.canEdit)
                mViewModel.remove(position)
            } else if (toolsItem.type == ToolsItemType.add) {
                mViewModel.changeEditMode()
            } else {
                checkSchemeTypeAndJumper(toolsItem, "all_features_shortcuts")
            }
        }
    }

    /**
     * Connects the view model's LiveData to the views. Every section observer resets its adapter
     * and then marks items already pinned in the header, so used states stay in step whichever
     * list changes.
     */
    private fun initObserver() {
        // Each edit-mode change scrolls to the top, swaps the back/cancel and title views,
        // propagates the mode to all nine adapters, rebuilds the header padding and locks the app
        // bar while editing.
        mViewModel.isEditModeObserver.observe(this) { isEdit ->
            mScrollview.smoothScrollTo(0, 0)
            mBackView.visibility = if (!isEdit) View.VISIBLE else View.GONE
            mCancelView.visibility = if (isEdit) View.VISIBLE else View.GONE
            mHeadTitleDisplay.visibility = if (!isEdit) View.VISIBLE else View.GONE
            mEditHeadTitle.visibility = if (isEdit) View.VISIBLE else View.GONE

            mHeaderAdapter.isEditMode = isEdit
            mRecentAdapter.isEditMode = isEdit
            mEditAdapter.isEditMode = isEdit
            mAiToolsAdapter.isEditMode = isEdit
            mBeautyAdapter.isEditMode = isEdit
            mSplicingAdapter.isEditMode = isEdit
            mAiVideoAdapter.isEditMode = isEdit
            mCutoutAdapter.isEditMode = isEdit
            mBatchToolsAdapter.isEditMode = isEdit

            mTitleView.post {
                val layoutParams = mTitleView.layoutParams as RelativeLayout.LayoutParams
                // Both margins use the wider of the left and right buttons plus SizeUtils.dp2px(10f), which
                // keeps the title centred. The update is posted so the button widths are already
                // measured.
                val viewWidth = Math.max(if (isEdit) mCancelView.width else mBackView.width, mRightView.width)
                layoutParams.leftMargin = SizeUtils.dp2px(10f) + viewWidth
                layoutParams.rightMargin = viewWidth + SizeUtils.dp2px(10f)
                mTitleView.layoutParams = layoutParams
            }

            if (isEdit) {
                itemTouchHelper?.let { mHeaderAdapter.enableDragItem(it) }
                mRightView.text = getString(R.string.collage_image_picker_done)
                mTitleView.text = getString(R.string.tools_header_title_edit)
            } else {
                // Leaving edit mode detaches drag so the header can't be reordered while browsing.
                mHeaderAdapter.disableDragItem()
                mRightView.text = getString(R.string.tools_manage)
                mTitleView.text = getString(R.string.tools_all_title)
            }
            isInit = true

            val items = mViewModel.headerItemsObserver.value
            // The header gets a fresh copy of the view model's list, because checkShowAddItem
            // appends placeholders to the adapter data and they must not leak into the model.
            mHeaderAdapter.setNewData(items?.run { ArrayList(this) })
            checkShowAddItem()

            // In edit mode the app bar does not scroll. Otherwise it scrolls and exits until
            // collapsed.
            val params = binding.appbarContentLayout.layoutParams as AppBarLayout.LayoutParams
            val toolBarLayoutFlags =
                if (isEdit) AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL else AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            params.scrollFlags = toolBarLayoutFlags
            binding.appbarContentLayout.layoutParams = params
        }

        // Each header change rebuilds the grid with placeholders, updates the "count/MAX_COUNT"
        // label (for example "3/8") and refreshes the used marks in every section.
        mViewModel.headerItemsObserver.observe(this) { newItems ->
            mHeaderAdapter.setNewData(ArrayList(newItems))
            checkShowAddItem()

            mEditCountextView.text = newItems.size.toString() + "/" + mViewModel.MAX_COUNT

            mRecentAdapter.changeUsedState(newItems)
            mEditAdapter.changeUsedState(newItems)
            mAiToolsAdapter.changeUsedState(newItems)
            mSplicingAdapter.changeUsedState(newItems)
            mAiVideoAdapter.changeUsedState(newItems)
            mBeautyAdapter.changeUsedState(newItems)
            mCutoutAdapter.changeUsedState(newItems)
            mBatchToolsAdapter.changeUsedState(newItems)
        }

        mViewModel.recentItemsObserver.observe(this) {
            mRecentAdapter.setNewData(it)
            mRecentAdapter.changeUsedState(mViewModel.headerItemsObserver.value)
            // The recent section is hidden when its list is null or empty.
            mRecentLayout.visibility = if (it.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        mViewModel.editItemsObserver.observe(this) {
            mEditAdapter.setNewData(it)
            mEditAdapter.changeUsedState(mViewModel.headerItemsObserver.value)
        }

        mViewModel.aiToolsItemsObserver.observe(this) {
            mAiToolsAdapter.setNewData(it)
            mAiToolsAdapter.changeUsedState(mViewModel.headerItemsObserver.value)
        }

        mViewModel.splicingItemsObserver.observe(this) {
            mSplicingAdapter.setNewData(it)
            mSplicingAdapter.changeUsedState(mViewModel.headerItemsObserver.value)
        }

        mViewModel.aiVideoItemsObserver.observe(this) {
            mAiVideoAdapter.setNewData(it)
            mAiVideoAdapter.changeUsedState(mViewModel.headerItemsObserver.value)
        }

        mViewModel.beautyItemsObserver.observe(this) {
            mBeautyAdapter.setNewData(it)
            mBeautyAdapter.changeUsedState(mViewModel.headerItemsObserver.value)
        }

        mViewModel.cutoutItemsObserver.observe(this) {
            mCutoutAdapter.setNewData(it)
            mCutoutAdapter.changeUsedState(mViewModel.headerItemsObserver.value)
        }

        mViewModel.batchItemsObserver.observe(this) {
            mBatchToolsAdapter.setNewData(it)
            mBatchToolsAdapter.changeUsedState(mViewModel.headerItemsObserver.value)
        }

        // The view model drives the dialog: true shows it, false dismisses the one kept in
        // `dialog`.
        mViewModel.showExitEditDialogObsever.observe(this) {
            if (it) {
                showExitEditDialog()
            } else {
                dialog?.dismiss()
            }
        }

        // With the isnew_more extra set, the super enhancer check is skipped here, and
        // NewPositionObserver is told about it.
        val isNewMore = intent.getBooleanExtra("isnew_more", false)
        if (!isNewMore) {
            delayCheckSuperEnhancerTips()
        }
        mViewModel.firstNewPosition.observe(this, NewPositionObserver(isNewMore, this)::invoke)
    }

    /**
     * Looks up the seven section grids, gives each a 4-column layout and its own ToolsAdapter, and
     * wires clicks and tag rules. mRecentAdapter is bound here too, so initRecentRecycler must run
     * first.
     */
    private fun initOtherRecycler() {
        mEditRecyclerView = findViewById(R.id.recycler_edit)
        mAiToolsRecyclerView = findViewById(R.id.recycler_ai_tools)
        mAiVideoRecyclerView = findViewById(R.id.recycler_ai_video)
        mSplicingRecyclerView = findViewById(R.id.recycler_splicing)
        mBeautyRecyclerView = findViewById(R.id.recycler_beauty);
        mCutoutRecyclerView = findViewById(R.id.recycler_cutout)
        mBatchRecyclerView = findViewById(R.id.recycler_batch)

        mEditAdapter = ToolsAdapter()
        mEditRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mAiToolsAdapter = ToolsAdapter()
        mAiToolsRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mSplicingAdapter = ToolsAdapter()
        mSplicingRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mAiVideoAdapter = ToolsAdapter()
        mAiVideoRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mBeautyAdapter = ToolsAdapter()
        mBeautyRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mCutoutAdapter = ToolsAdapter()
        mCutoutRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mBatchToolsAdapter = ToolsAdapter()
        mBatchRecyclerView.layoutManager = GridLayoutManager(this, 4)

        mEditAdapter.bindToRecyclerView(mEditRecyclerView)
        mAiToolsAdapter.bindToRecyclerView(mAiToolsRecyclerView)
        mCutoutAdapter.bindToRecyclerView(mCutoutRecyclerView)
        mBeautyAdapter.bindToRecyclerView(mBeautyRecyclerView)
        mRecentAdapter.bindToRecyclerView(mRecentRecyclerView)
        mSplicingAdapter.bindToRecyclerView(mSplicingRecyclerView)
        mAiVideoAdapter.bindToRecyclerView(mAiVideoRecyclerView)
        mBatchToolsAdapter.bindToRecyclerView(mBatchRecyclerView)


        // Each section's prefix becomes the first part of the tracked event name.
        mEditAdapter.onItemClickListener = genItemClickListener("all_features_photoedit")
        mAiToolsAdapter.onItemClickListener = genItemClickListener("all_features_AI_tools")
        mCutoutAdapter.onItemClickListener = genItemClickListener("all_features_cutout")
        mBeautyAdapter.onItemClickListener = genItemClickListener("all_features_beauty")
        mSplicingAdapter.onItemClickListener = genItemClickListener("all_features_collage")
        mAiVideoAdapter.onItemClickListener = genItemClickListener("all_features_ai_video_")
        mRecentAdapter.onItemClickListener = genItemClickListener("all_features_recently")
        mBatchToolsAdapter.onItemClickListener = genItemClickListener(StringConstants.allFeaturesBatchEditKey)

        mEditAdapter.canShowTagSupplier = toolShowTagSupplier
        mAiToolsAdapter.canShowTagSupplier = toolShowTagSupplier
        mCutoutAdapter.canShowTagSupplier = toolShowTagSupplier
        mBeautyAdapter.canShowTagSupplier = toolShowTagSupplier
        mSplicingAdapter.canShowTagSupplier = toolShowTagSupplier
        mAiVideoAdapter.canShowTagSupplier = toolShowTagSupplier
        mRecentAdapter.canShowTagSupplier = toolShowTagSupplier
        mBatchToolsAdapter.canShowTagSupplier = toolShowTagSupplier
    }

    /**
     * Creates the recent grid's adapter and 4-column layout. initOtherRecycler then binds it, sets
     * its click listener and its tag rule.
     */
    private fun initRecentRecycler() {
        mRecentRecyclerView = findViewById(R.id.recycler_recent)

        mRecentAdapter = ToolsAdapter(false)

        mRecentRecyclerView.adapter = mRecentAdapter
        mRecentRecyclerView.layoutManager = GridLayoutManager(this, 4)
    }

    /**
     * Finds views, wires the title-bar buttons, builds the empty-header hint, creates the grids
     * and starts whichever guide fits the launch extra.
     */
    private fun initView() {
        isFromAiTools = intent.getBooleanExtra(extra_is_aitools, false)

        mHomeDisplayRecyclerView = findViewById(R.id.recycler_view_home_display)
        mCancelView = findViewById(R.id.tv_cancel)
        mRightView = findViewById(R.id.tv_done)
        mTitleView = findViewById(R.id.title)
        mScrollview = findViewById(R.id.nest_scrollview)
        mRecentLayout = findViewById(R.id.recent_layout)
        mTipsGuideView = findViewById(R.id.tips_guide_layout)
        mBackView = findViewById(R.id.back_icon_tools)
        mHeadTitleDisplay = findViewById(R.id.head_tile_display)
        mEditHeadTitle = findViewById(R.id.layout_head_title_edit)
        mEditAddTextView = findViewById(R.id.edit_add_tips)
        mEditAddTextLayoutView = findViewById(R.id.layout_edit_add_tips)
        mEditCountextView = findViewById(R.id.tools_count)

        // Scrolling in some section grids is stopped before the mode switch, since the switch
        // resets their data and used states.
        mRightView.setOnClickListener {
            binding.recyclerRecent.stopScroll()
            binding.recyclerAiTools.stopScroll()
            binding.recyclerEdit.stopScroll()
            binding.recyclerBeauty.stopScroll()
            binding.recyclerCutout.stopScroll()
            binding.recyclerSplicing.stopScroll()
            mViewModel.changeEditMode()
        }
        mCancelView.setOnClickListener {
            mViewModel.cancelClick()
        }
        mBackView.setOnClickListener {
            // FastClickUtils.safeClick guards against repeated back taps.
            if (FastClickUtils.safeClick()) onBackPressed()
        }

        // The "+" in the hint text is replaced by the add icon at 20×20 dp. The text needs to
        // contain a "+", since its index is the span start.
        val stringBuilder = SpannableString(getString(R.string.tools_edit_empty_des))
        val startIndex = stringBuilder.indexOf("+")
        val drawableAdd: Drawable = resources.getDrawable(R.drawable.icon_tools_manage_add)
        drawableAdd.setBounds(
            0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f)
        )
        val imageSpan = MainEditGuideView.IconSpan(drawableAdd)
        stringBuilder.setSpan(imageSpan, startIndex, startIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEditAddTextView.setText(stringBuilder)

        initHeaderRecycler()

        initRecentRecycler()
        initOtherRecycler()

        SPUtils.getInstance().getBoolean(sp_aitools_guide_show, true)
        // Without the AI tools extra, a tips guide points at the manage button; posting waits
        // until that button is laid out.
        if (!isFromAiTools) {
            mRightView.post {
                val list: List<List<View>> = ArrayList<List<View>>().apply {
                    val innerList = ArrayList<View>().apply {
                        add(mRightView)
                    }
                    add(innerList)
                }
                mTipsGuideView.showTipsView(
                    "TOOLS".lowercase(
                        Locale.ROOT
                    ), list, false
                )
            }
        }

        // Launched from AI tools: scroll to that section and show its one-time guide instead.
        if (isFromAiTools) handlerShowAiToolsGuide()

        binding.bgAiToolsTestbIcon.visibility =
            if (RemoteConfigManager.getInstance().isAIToolsGuyTips) View.VISIBLE else View.GONE

        // Every time scrolling stops, the super enhancer tip is checked again against the new
        // visible area.
        binding.nestScrollview.setOnScrollStopListener {
            appbarScrollStopListener()
        }
    }

    /**
     * Opens url when it is non-empty, otherwise the item's own scheme, then tracks the click under
     * "more" with the event "${event}_${toolsItem.event}" and the isFirst flag.
     */
    private fun realJump(isFirst: Boolean, toolsItem: ToolsItem, event: String, url: String? = null) {
        if (url?.isNotEmpty() == true) {
            JumpHelper.jump(this, url)
        } else {
            JumpHelper.jump(this, toolsItem.scheme)
        }
        SAHelper.getInstance().trackIndexFeaturesClick("more", "${event}_${toolsItem.event}", isFirst, true)
    }

    /**
     * Shows the AI tools overlay at most once: the preference (default true) is cleared before
     * anything is drawn, so later calls return right away.
     */
    private fun showAiToolsGuide() {
        if (SPUtils.getInstance().getBoolean(sp_aitools_guide_show, true)) {
            SPUtils.getInstance().put(sp_aitools_guide_show, false)
        } else return

        // After 50 ms the overlay is shown and the border view is sized to the section's height
        // plus dp(12f). The hollow bitmap is built in a posted block, so the border's rect is read
        // after that resize has been laid out.
        binding.aiToolsLayout.postDelayed({
            val aitoolsGuide = binding.aitoolsGuide
            aitoolsGuide.visibility = View.VISIBLE
            updateAiToolsGuideViewUi()

            val bordView = binding.bordView
            val layoutParams = bordView.layoutParams
            layoutParams.height = binding.aiToolsLayout.height + dp(12f)
            bordView.layoutParams = layoutParams

            binding.bordView.post {
                val rect = Rect()
                binding.bordView.getGlobalVisibleRect(rect)
                try {
                    val bitmap = drawHollowBitmap(rect)
                    binding.aitoolsGuide.background = BitmapDrawable(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Tapping anywhere on the overlay hides it.
            aitoolsGuide.setOnClickListener {
                aitoolsGuide.visibility = View.GONE
            }
        }, 50)
    }

    /**
     * Asks whether to leave edit mode. Both buttons post false to showExitEditDialogObsever, whose
     * observer dismisses the dialog. Only the positive button first calls mViewModel.cancel().
     */
    private fun showExitEditDialog() {
        val guidelineTitle = ""
        val guidelineMessage = getString(R.string.fotor_dialog_alert_edit_exit_message)
        val okButtonLabel = getString(R.string.fotor_exit)
        val cancelButtonLabel = getString(android.R.string.cancel)
        dialog =
            FotorActionDialog.newInstance(guidelineTitle, guidelineMessage,
                okButtonLabel,
                cancelButtonLabel,
                true,
                object : FotorActionDialog.ActionDialogListener {
                    override fun onNevButtonClick(dialog: FotorActionDialog) {
                        mViewModel.showExitEditDialogObsever.postValue(false)
                    }

                    override fun onPovButtonClick(dialog: FotorActionDialog) {
                        mViewModel.cancel()
                        mViewModel.showExitEditDialogObsever.postValue(false)
                    }
                })
        dialog?.show(supportFragmentManager, "exit")
    }

    /**
     * Flies a copy of the clicked cell into the first blank header slot over 300 ms, then runs
     * callback. If the clicked view is null or no slot view is found, it returns before animating,
     * and callback is not run.
     */
    private fun startAddItemAnim(view: View?, item: ToolsItem, callback: () -> Unit) {
        if (view == null) return
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        LogUtils.d(
            TAG,
            "startAddItemAnim() called with: view = $view rect=$rect "
        )
        // The first empty-named cell is the first blank placeholder added by checkShowAddItem in
        // edit mode.
        val pos = mHeaderAdapter.data.indexOfFirst { it.name.isEmpty() }
        val customLayoutManager = binding.recyclerViewHomeDisplay.layoutManager as GridLayoutManager
        val anchorView = customLayoutManager.getChildAt(pos)
        anchorView ?: return
        val anchorRect = Rect()
        anchorView.getGlobalVisibleRect(anchorRect)
        LogUtils.d(
            TAG,
            "startAddItemAnim() called with: anchorView = $anchorView rect=$anchorRect "
        )

        val itemPaddingStart = dp(9f)
        val itemMarginTop = dp(3f)
        // The flying copy uses the item layout at the section size (48 dp background, 32 dp icon),
        // hiding the action and new icons, with the name pulled up by dp(10f).
        var animViewBinding: ItemToolsBinding? = ItemToolsBinding.inflate(LayoutInflater.from(this)).apply {
            this.name.text = item.name
            name.maxLines = 2
            name.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = dp(-10f)
            }
            actionIcon.visibility = View.GONE
            iconIv.setImageResource(item.icon)
            newIcon.visibility = View.GONE
            background.updateLayoutParams {
                width = SizeUtils.dp2px(48f)
                height = SizeUtils.dp2px(48f)
            }
            iconIv.updateLayoutParams<ViewGroup.LayoutParams> {
                width = dp(32f)
                height = dp(32f)
            }
        }
        // Added to contentRoot at the clicked cell's global position; the status bar height is
        // subtracted so global coordinates line up with the root's.
        animViewBinding?.let {
            binding.contentRoot.addView(
                it.root,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    leftMargin = rect.left + itemPaddingStart
                    topMargin = rect.top - getStatusBarHeight()
                    bottomMargin = dp(30f)
                }
            )
        }
        // Distance from the clicked cell to the target slot, in screen pixels.
        val deltaX = anchorRect.left - rect.left
        val deltaY = anchorRect.top - rect.top
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isAddAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            // Interpolates linearly with elapsed from 0 to 1. The left offset moves from
            // itemPaddingStart to itemMarginTop plus deltaX, and the top moves by deltaY. The icon
            // shrinks from 32 dp to 26 dp (29 dp at elapsed 0.5), and the name margin goes from
            // −10 dp to +2 dp.
            addUpdateListener { animation ->
                val elapsed = animation.animatedValue as Float
                val x = rect.left + itemPaddingStart * (1 - elapsed) + itemMarginTop * elapsed + deltaX * elapsed
                val y = rect.top + deltaY * elapsed - getStatusBarHeight()
                Log.d(TAG, "addUpdateListener() called x=$x y=$y")
                animViewBinding?.run {
                    root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = x.toInt()
                        topMargin = y.toInt()
                    }
                }
                animViewBinding?.run {
                    iconIv.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = (dp(32f) - dp(6f) * elapsed).toInt()
                        height = width
                    }
                }
                animViewBinding?.run {
                    name.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = (-dp(10f) + dp(12f) * elapsed).toInt()
                    }
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Clears the click lock, removes the flying copy and runs callback in a
                // lifecycleScope coroutine, so the item is added only after the flight ends.
                override fun onAnimationEnd(animation: Animator) {
                    isAddAnimating = false
                    animViewBinding?.let {
                        binding.contentRoot.removeView(it.root)
                    }
                    animViewBinding = null
                    lifecycleScope.launch {
                        callback()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        valueAnimator.start()
    }

    /**
     * Attaches GuideTextLayoutRunnable to run once, just before the guide text is next drawn, when
     * its size is known.
     */
    private fun updateAiToolsGuideViewUi() {
        val tv_guide_text = binding.guideText
        OneShotPreDrawListener.add(tv_guide_text, GuideTextLayoutRunnable(tv_guide_text, this))
    }

    /**
     * Overscroll of the nested scroll view is turned off on every touch-down, before the event is
     * dispatched.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            binding.nestScrollview.overScrollMode = View.OVER_SCROLL_NEVER
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun needInterceptBackPressed(): Boolean {
        return true
    }

    override fun onBackInvoke() {
        // When the view model reports isSaved, the activity finishes with RESULT_OK. Otherwise
        // the base back handling runs.
        if (mViewModel.isSaved) {
            setResult(RESULT_OK)
            finish()
        } else super.onBackInvoke()
    }

    /**
     * initView must come before initObserver, because the observers use adapters created in
     * initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAllToolsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
        initData()
    }

    /**
     * Reloads materials, local tools, the recent list and all item info on every resume, so lists
     * reflect changes made in tools opened from here; the observers apply the results.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.updateFeatureNewMaterials()
        mViewModel.initLocalTools()
        mViewModel.initRecentUseList()
        mViewModel.initAllItemInfo()
    }

    companion object {
        private const val TAG = "AllToolsActivity"

        // 用于表示来源
        const val extra_is_aitools = "extra_is_aitools"
        /**
         * Preference key for the AI tools guide, true by default and set false once the guide has
         * been shown.
         */
        const val sp_aitools_guide_show = "aitools_guide_show"
    }

}
