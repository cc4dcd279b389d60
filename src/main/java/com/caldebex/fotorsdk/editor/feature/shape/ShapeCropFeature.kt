/*
 * Crops the photo to a shape chosen from the installed shape plugins. Once the canvas has been
 * laid out, it receives the source bitmap. loadResources then flattens the sorted packs into a
 * two-row horizontal grid with padding and divider items, and selects either the first item or the
 * first item of the pending pack. Selecting an item loads its resource into the canvas and centres
 * it in the list, retrying through delayed posts and a layout listener while its view does not
 * exist yet. Apply renders the canvas, crops it and passes it to the callback with its geometry in
 * shapeParms; pro items from non-pro users are sent to the subscribe page first.
 */
package com.caldebex.fotorsdk.editor.feature.shape

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.collage.svgutils.BitmapUtils2
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.AbstractFeature
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils
import com.caldebex.fotorsdk.editor.feature.utils.TipsGuideController
import com.caldebex.fotorsdk.jump.StoreNavigator
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils
import com.caldebex.fotorsdk.plugins.PluginHost
import com.caldebex.fotorsdk.plugins.PluginType
import com.caldebex.fotorsdk.services.PluginLoader
import com.caldebex.fotorsdk.services.PluginService
import com.caldebex.fotorsdk.services.ServiceLocator
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.DeviceUtils
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.tradplus.ads.AnalyticsHub
import java.io.File
import kotlin.math.ceil

class ShapeCropFeature(host: EditorHost?) : AbstractFeature(host) {
    lateinit var mShapeCropCanvas: ShapeCropCanvas
    lateinit var featureDir: File
    /**
     * A value of 0 or less means no pack was requested, so loadResources selects the first item;
     * it must be set before loadResources runs to have any effect.
     */
    private var packId: Long = 0
    lateinit var mAdapter: ShapeItemAdapter
    lateinit var mRecyclerView: RecyclerView
    /**
     * This drives the pro checks, the resource id and the analytics; it can also hold an empty
     * padding item, because selectItem stores the item before its empty check.
     */
    private var selectedItem: ShapeCropPackage.ShapeCropItem? = null

    /**
     * One instance is reused: every apply overwrites its fields and hands the same object to the
     * callback again.
     */
    private val shapeParms = ShapeParms()

    override fun getTitle(): String = mContext.getString(R.string.fotor_feature_shape)

    fun getFeatureTag(): String = "shape"

    override fun getFeatureKey(): String = "shape"

    fun getFeatureTitle(): String = mContext.getString(R.string.fotor_feature_shape)

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.SHAPE

    fun getGuideKey(): String = "shape"

    override fun getHelpView(): View = navigationBar.helpButton

    /**
     * Joins the pack id and the class id with an underscore, e.g. pack 12 and class 3 give "12_3";
     * with nothing selected the result is just "_".
     */
    fun getResourceId(): String {
        val packIdStr = selectedItem?.packID?.toString() ?: ""
        val resIdStr = selectedItem?.classeId?.toString() ?: ""
        return packIdStr + "_" + resIdStr
    }

    fun getEventName(): String = "shape"

    override fun getFooterHeight(): Int {
        // The footer dimension is truncated to whole pixels, then the navigation bar height is
        // added.
        return mContext.resources.getDimension(R.dimen.fotor_shape_crop_fotter_height).toInt() + mContext.resources.getDimensionPixelSize(
            R.dimen.fotor_navigation_bar_height
        )
    }

    fun isCompareEnabled(): Boolean = false

    fun onReceivePackId(id: Long) {
        packId = id
    }

    override fun onPendingTag(s: String?) {
        // A null or non-numeric tag becomes 0, which selects the first item.
        packId = s?.toLongOrNull() ?: 0L
    }

    override fun onCancelClick() {
        super.onCancelClick()
        reportAction("cancel")
    }

    override fun onBackPressed(): Boolean {
        // The cancel event is reported before delegating, whatever super decides about consuming
        // back.
        reportAction("cancel")
        return super.onBackPressed()
    }

    override fun initViews() {
        mShapeCropCanvas = getContentView().findViewById(R.id.shape_crop_canvas)
        // Posting defers setupCanvas until the canvas has a size and initViews has returned, so
        // mAdapter and mRecyclerView are already assigned when selectItem runs.
        mShapeCropCanvas.post { setupCanvas() }
        // There are two rows, so a span size of 2 fills a whole column.
        val layoutManager = GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // This lookup reads mAdapter during layout, so it relies on mAdapter being
                // assigned below before the first layout pass.
                val item = mAdapter.data[position]
                // Dividers (negative item type) take the whole column
                val result = if (item.itemType < 0) 2 else 1
                LogUtils.d("getSpanSize() called with: position = " + position + " result=" + result)
                return result
            }
        }
        mRecyclerView = footerPanel.findViewById(R.id.recycler_view)
        mAdapter = ShapeItemAdapter()
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = layoutManager
        mAdapter.setOnItemClickListener { _, _, position ->
            selectItem(position)
        }
    }

    fun setupCanvas() {
        // The bitmap is set before loading because loadResources selects an item, and that pushes
        // a shape resource into the canvas.
        mShapeCropCanvas.setSourceBitmap(sourceBitmap)
        loadResources()
    }

    fun onBeforeEnter() {
    }

    fun onBeforeExit() {
    }

    fun prepareSubscribeBitmap() {
        // Renders the canvas offscreen into a bitmap taken from Glide's pool, sized to the whole
        // canvas.
        val bitmap: Bitmap = Glide.get(mContext).bitmapPool
            .get(mShapeCropCanvas.width, mShapeCropCanvas.height, Bitmap.Config.ARGB_8888)
        val drawCanvas = Canvas(bitmap)

        mShapeCropCanvas.showBlackWhiteGrid = false
        mShapeCropCanvas.draw(drawCanvas)

        // Left and top are rounded up and right and bottom truncated, so the crop stays inside the
        // safe rect, e.g. 10.2..300.8 becomes 11..300.
        var left = ceil(mShapeCropCanvas.safeRect.left).toInt()
        var top = ceil(mShapeCropCanvas.safeRect.top).toInt()
        var right = mShapeCropCanvas.safeRect.right.toInt()
        var bottom = mShapeCropCanvas.safeRect.bottom.toInt()

        val total = BitmapUtils.cropBitmap(bitmap, Rect(left, top, right, bottom))

        // The crop is kept for the subscribe page to use as its preview.
        FOSubscribeHelper.subscribeTopBitmap = total
    }

    override fun onApply() {

        reportAction("apply")
        LogUtils.d("onApply() called")
        val bitmap: Bitmap = Glide.get(mContext).bitmapPool
            .get(mShapeCropCanvas.width, mShapeCropCanvas.height, Bitmap.Config.ARGB_8888)
        val drawCanvas = Canvas(bitmap)

        // The grid is hidden so the checkerboard is not drawn into the result.
        mShapeCropCanvas.showBlackWhiteGrid = false
        mShapeCropCanvas.draw(drawCanvas)

        val tmpRect = mShapeCropCanvas.safeRect

        val r: Rect = Rect()
        // roundOut rounds outward, unlike prepareSubscribeBitmap, e.g. 10.2..300.8 becomes
        // 10..301.
        tmpRect.roundOut(r)
        var total = BitmapUtils.cropBitmap(bitmap, r)

        val contentRect = Rect()
        BitmapUtils2.analyzer.cropToContent(total!!, contentRect)
        // When no content is found, the width is 0 and the safe-rect crop is kept as is.
        if (contentRect.width() > 0) {
            total = BitmapUtils.cropBitmap(total, contentRect)
        }

        shapeParms.setPng(true)
        shapeParms.svgFilePath = mShapeCropCanvas.mPathStr
        //图片相对tempCanvas的位置
        shapeParms.mViewPos = mShapeCropCanvas.mViewCamera.position
        //图片图矩阵
        shapeParms.mSourceMatrix = Matrix(mShapeCropCanvas.mSourceMatrix)
        //当前图片的缩放比例
        shapeParms.mViewScale = mShapeCropCanvas.mViewCamera.scale / mShapeCropCanvas.fitScale
        //图片白屏适应的缩放比例
        shapeParms.mFitScale = mShapeCropCanvas.fitScale
        shapeParms.canvasWidth = mShapeCropCanvas.width
        shapeParms.canvasHeight = mShapeCropCanvas.height

        shapeParms.sourcebitmapW = sourceBitmap.width
        shapeParms.sourcebitmapH = sourceBitmap.height

        shapeParms.safeRectW = mShapeCropCanvas.safeRect.width()
        shapeParms.safeRectH = mShapeCropCanvas.safeRect.height()

        shapeParms.safeRect = mShapeCropCanvas.safeRect
        shapeParms.pathRect = mShapeCropCanvas.pathRect

        shapeParms.sourcerect = mShapeCropCanvas.mSourceRect
        shapeParms.mPathMatrix = mShapeCropCanvas.mPathMatrix

        // This logs the full pooled bitmap, not the cropped result that gets delivered.
        LogUtils.d("onApply() called resultBitmap=" + bitmap.width + " " + bitmap.height)
        // If no callback is set, the result is dropped.
        callback?.onFeatureApplied(this, total, shapeParms)
    }

    fun onGalleryHideAnimation(pGalleryHideAnimator: ValueAnimator?) {
    }

    override fun onEnter() {
        super.onEnter()
        // Clears the "new" marker for this tool and records it among the recently used tools.
        SPUtils.getInstance().put("key_show_new_shape_crop", false)
        RecentUseUtils.addUsedFun(ToolsItemType.shape)
    }

    override fun createFooterView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.layout_shape_crop_footer, null)
    }

    /** A pro shape is applied only by a pro user: others get the subscribe page, with this result as its preview. */
    override fun tryApply(): Boolean {
        // An isPro value above 0 marks a pro item; with no selection the value counts as 0, so the
        // check passes.
        val usingPro = (selectedItem?.isPro ?: 0) > 0
        if (usingPro && !SubscriptionManager.getInstance().isProUser) {
            prepareSubscribeBitmap()
            StoreNavigator.openStoreWithSubscribe(mContext, PluginTypeUtils.toolTypeId, true, getFeatureKey())
            // True is returned only after the preview is stored and the store has been opened.
            return true
        }
        return false
    }

    override fun onApplyClick() {
        // Apply is ignored while the feature is busy.
        if (isBusy) return
        super.onApplyClick()
    }

    override fun createDrawPanel(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.layout_shape_crop, null)
    }


    fun scrollToPosition(index: Int) {
        // The layout manager is assigned in initViews, so this call must not run before that.
        val view =
            mRecyclerView.layoutManager!!.findViewByPosition(index)
        if (view != null) {
            scrollItemToCenter(index, view)
        } else {
            // The item's view is not laid out yet, so the scroll is retried after 100 ms.
            mRecyclerView.postDelayed({ scrollWhenLaidOut(index) }, 100)
        }
    }

    /**
     * Scrolls horizontally by the distance between the item's centre and the middle of the screen.
     * For example, with a screen 1080 wide, an item at x 700 that is 120 wide has its centre at
     * 760, so the list scrolls 220 px.
     */
    private fun scrollItemToCenter(
        position: Int,
        itemView: View?
    ) {
        if (itemView == null) {
            return
        }
        //屏幕宽度
        val screenWidth = DeviceUtils.getScreenWidth()
        //子View的宽度
        val itemWidth = itemView.width
        //子View中点的位置
        val LeftDistanceToCenter = itemView.x + itemWidth / 2f
        val recyclerView: RecyclerView = mRecyclerView
        // The first and last positions use smoothScrollToPosition, which only brings them into
        // view, instead of centring them.
        if (position == 0 || position == mAdapter.itemCount - 1) {
            recyclerView.smoothScrollToPosition(position)
        } else {
            //View中点到屏幕中点的距离
            val distanceToCenter = LeftDistanceToCenter - screenWidth / 2f
            //RecyclerView需要移动的距离
            val scrollDistance = distanceToCenter
            recyclerView.smoothScrollBy(scrollDistance.toInt(), 0, LinearInterpolator(), 200)
        }
    }

    /**
     * This is called from taps and from loadResources, so the automatic first selection also
     * reports a click.
     */
    fun selectItem(index: Int) {
        val item: ShapeCropPackage.ShapeCropItem = mAdapter.data[index]
        if (item.isPro > 0) {
            // When the guard returns true for a pro item, the tap is dropped and the selection
            // stays unchanged.
            if (PaidFeatureUtils.guardSubscribeFeature(this, mContext, null)) {
                return
            }
        }
        selectedItem = item
        // For an empty padding item, only selectedItem changes: the highlight, the canvas and the
        // badge keep the previous shape.
        if (item.isEmpty()) return

        reportAction("click")

        mAdapter.selectIndex = index
        mShapeCropCanvas.setResource(item.getResPath(item.resName).toString())

        setProBadgeVisible(item.isPro > 0)
        scrollToPosition(index)
    }

    private fun loadResources() {
        // The external pictures directory is used, falling back to internal storage when it is
        // unavailable.
        featureDir =
            File(
                mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    ?: mContext.filesDir, PluginType.SHAPE.getDownloadPackDir()
            )
        if (!featureDir.exists()) {
            // mkdir creates only the last directory level, and its result is only logged.
            val f = featureDir.mkdir()
            Log.d("DOUBLE_EXPOSURE", "innerLoadResource: mkdir $f")
        }
        val service = ServiceLocator.getInstance().getService((PluginService::class.java)) as PluginService

        val packList: MutableList<ShapeCropPackage> = ArrayList<ShapeCropPackage>()

        val shapeItems: MutableList<ShapeCropPackage.ShapeCropItem> = ArrayList<ShapeCropPackage.ShapeCropItem>()

        // The loop below reads packList as soon as this call returns.
        PluginLoader.loadPlugins(service, PluginType.SHAPE, packList, ShapeCropPackage::class.java, ShapeCropPackage.ShapeConfig::class.java, object : PluginLoader.PluginLoadListener<ShapeCropPackage, ShapeCropPackage.ShapeConfig> {
            // Each loaded pack takes its title and sort from its config and gets one item per
            // config class.
            override fun onPluginLoaded(plugin: PluginHost?, tempPacks: MutableList<ShapeCropPackage>?, pack: ShapeCropPackage?, config: ShapeCropPackage.ShapeConfig?) {
                pack!!.pluginRef = plugin
                pack.title = config!!.title
                pack.sort = config.sort

                val items: MutableList<ShapeCropPackage.ShapeCropItem> = ArrayList<ShapeCropPackage.ShapeCropItem>()
                for (classe in config.classes) {
                    items.add(buildItem(pack, classe, plugin))
                }
                pack.itemList = items

                tempPacks?.add(pack)
            }
        })

        // The packs are flattened into one list. Before each pack after the first, the items since
        // the last divider are counted (indexOfLast gives -1 when there is none). An odd count is
        // padded with an empty item so the divider, which has span 2, fills its own column. For
        // example, a first pack of 3 items gives 3 - (-1) - 1 = 3, so one pad is added before the
        // divider.
        for (p in packList.sortedWith(PackSortComparator())) {
            if (!shapeItems.isEmpty()) {
                // Pad an odd pack so the divider starts a new column
                if ((shapeItems.size - shapeItems.indexOfLast { it is ShapeCropPackage.ShapeDivider } - 1) % 2 > 0) {
                    shapeItems.add(ShapeCropPackage.ShapeCropItem())
                }
                shapeItems.add(ShapeCropPackage.ShapeDivider())
            }
            shapeItems.addAll(p.itemList!!)
        }
        mAdapter.setNewData(shapeItems)
        if (packId <= 0) {
            // The first slot belongs to the first pack's first item, so it is never padding or a
            // divider.
            if (shapeItems.isNotEmpty()) selectItem(0)
        } else {
            val list: List<ShapeCropPackage.ShapeCropItem> = mAdapter.data
            // The first item of the pack is selected.
            // If nothing matches, no item is selected.
            for ((index, item) in list.withIndex()) {
                if (item.packID == packId) {
                    selectItem(index)
                    break
                }
            }
        }
        // After 500 ms, the guide tips are shown over the list first and then over the canvas.
        mRecyclerView.postDelayed({ showGuideMask() }, 500)
    }

    fun buildItem(info: ShapeCropPackage, classe: ShapeCropPackage.Classe?, plugin: PluginHost?):
            ShapeCropPackage.ShapeCropItem {
        val shapeItem: ShapeCropPackage.ShapeCropItem = ShapeCropPackage.ShapeCropItem()
        shapeItem.pluginRef = plugin
        // A null class throws here. The icon, preview and original paths come from resName through
        // prefixes, e.g. "heart" gives "s_heart", "m_heart" and "heart".
        shapeItem.resName = classe!!.resName
        shapeItem.icon = classe.icon
        shapeItem.iconPath = "s_" + classe.resName
        shapeItem.previewPath = "m_" + classe.resName
        shapeItem.originalPath = classe.resName
        shapeItem.uniqueId = classe.resName
        shapeItem.title = info.title
        shapeItem.classeId = classe.classeId
        shapeItem.theme = info.getTheme()
        shapeItem.isPro = classe.is_pro
        shapeItem.isBind = true
        shapeItem.isDownloadRes = false
        return shapeItem.apply {
            isInstalled = true
        }
    }

    /**
     * If the view is still missing, the list jumps there without animation so the view gets
     * created. A one-shot listener then calls scrollToPosition after the next layout, which can
     * schedule another delayed retry.
     */
    fun scrollWhenLaidOut(i: Int) {
        val view = mRecyclerView.layoutManager?.findViewByPosition(i)
        if (view != null) {
            scrollItemToCenter(i, view)
        } else {
            mRecyclerView.scrollToPosition(i)
            mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(ScrollAfterLayoutListener(this, i))
        }
    }

    fun showGuideMask() {
        val mask: MutableList<MutableList<View?>> = java.util.ArrayList<MutableList<View?>>()
        mask.add(java.util.ArrayList(listOf<View>(mRecyclerView)))
        mask.add(java.util.ArrayList(listOf<View>(mShapeCropCanvas)))
        TipsGuideController.getInstance().showTipsList(getGuideKey(), mask, host)
    }

    fun reportAction(actionType: String) {
        // Pro status and the resource id are read from the current selection, so a cancel reports
        // whatever was last selected.
        val hasVipFeature = (selectedItem?.isPro ?: 0) > 0
        val resourceId = getResourceId()

        val params = mapOf(
            "action_type" to actionType,
            "has_vip_resource" to hasVipFeature,
            "resource_id" to resourceId,
            "is_valid" to true
        )

        AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$editor_project_page_shape", params)
    }
}
