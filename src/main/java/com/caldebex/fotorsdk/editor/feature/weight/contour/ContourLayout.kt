/*
 * Hosts the contour picker and its canvas controls: a horizontal list of contour styles loaded
 * from assets, a palette of colours and a slider for outline thickness. Picks in these lists are
 * pushed into the shared mCanvas and reported through the callbacks. setParams, setBodySpace and
 * the select methods move the lists and slider from outside without firing the item callback.
 * currentType records which panel is visible: 1 for the contour list, 2 for the colour selector.
 * setHeights and footerPanel must be set before the colour selector is toggled, or the footer is
 * sized to 0.
 */
package com.caldebex.fotorsdk.editor.feature.weight.contour

import kotlin.math.roundToInt

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.api.pojo.ContourItem
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.LayoutContourBinding
import com.caldebex.fotorsdk.editor.feature.overlay.OverlayFeature
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.scrollToMid
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader

class ContourLayout : FrameLayout {
    private val TAG = "ContourLayout"

    /**
     * Inflated as a property initializer, so the binding exists before the constructor body runs
     * initViews.
     */
    val mBinding: LayoutContourBinding = LayoutContourBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var mContourAdapter: ContourAdapter
    lateinit var mColorAdapter: ContourColorAdapter
    var mCurrentFeature: OverlayFeature? = null
    private var selectorHeight = 0
    private var normalHeight = 0
    public var footerPanel: View? = null
    public var mCanvas: ContourCanvas? = null
    public var currentType: Int = 0
    private var showColorViewCallBack: ((Boolean) -> Unit)? = null
    private var selectContourItemCallBack: Consumer<Pair<ContourItem, Boolean>>? = null

    public companion object

    /**
     * Returns the buriedname of the first selected contour. It returns "0" when nothing is
     * selected or that name is null.
     */
    public val selectedItemId: String
        get() {
            for (item in mContourAdapter.data) {
                if (item.isSelected) {
                    return item.buriedname ?: "0"
                }
            }
            return "0"
        }

    public val paramsBodySize: Float?
        get() = mCanvas?.mParams?.size

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // initViews must run before initData, because initData fills the lateinit adapters and
        // would throw if they were not yet assigned.
        initViews()
        initData()
        currentType = 1
    }

    private fun initViews() {
        // Initialize adapters with click listeners
        val contourAdapter = ContourAdapter()
        // A click on an unselected item makes it the only selected one and applies it to the
        // canvas. A click on the already selected item opens the colour selector instead, unless
        // that item is the origin entry.
        contourAdapter.setOnItemClickListener { _, view, position ->
            val item = mContourAdapter.getItem(position) ?: return@setOnItemClickListener

            // If isPro, we need to check subscription
            if (item.isPro) {
                // With no current feature the subscription check is skipped. When
                // guardSubscribeFeature returns true, the click is dropped and nothing changes.
                mCurrentFeature?.let {
                    if (PaidFeatureUtils.guardSubscribeFeature(it, context, null)) return@setOnItemClickListener
                }
            }

            if (!item.isSelected) {
                // Clear previous selection
                val index = contourAdapter.data.indexOfFirst { it.isSelected }
                if (index >= 0) {
                    contourAdapter.data[index].isSelected = false
                    contourAdapter.notifyItemChanged(index, "load")
                }

                // Set new selection
                item.isSelected = true
                contourAdapter.notifyItemChanged(position, "load")

                mCanvas?.setContourItem(item)
                // Setting progress from code reaches onProgressChanged with fromUser false, so
                // only the label updates. The canvas thickness is applied explicitly on the next
                // line.
                mBinding.opacityProgressbar.progress = computeProgressBySpace2(item.size)
                mCanvas?.updateBodySpace(item.size.toFloat())
                // The Boolean tells the listener whether a view was passed with the click.
                selectContourItemCallBack?.accept(Pair(item, view != null))
                syncColorWithItem(item)

                scrollRecyclerToMid(mBinding.recyclerContour, position)
            } else {
                if (!item.isOrigin()) {
                    showColorSelector2(true)
                }
            }
        }
        mContourAdapter = contourAdapter

        mColorAdapter = ContourColorAdapter()
        // Highlights the colour and then pushes it to the canvas; selectColorByIndex alone does
        // not touch the canvas.
        mColorAdapter.setOnItemClickListener { _, _, position ->
            selectColorByIndex(position)
            setCanvasColor(mColorAdapter.data[position])
        }

        mBinding.recyclerContour.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mContourAdapter
        }

        mBinding.recyclerColor.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mColorAdapter
        }

        mBinding.opacityProgressbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user change the canvas, so values set from code (setParams,
                // setBodySpace, item clicks) do not feed back into it.
                if (fromUser) {
                    applyProgressToCanvas(progress)
                }
                // Uses the same interpolation as computeSpaceByProgress2. For example, a space of
                // 18.6 is shown as +19 by rounding, and 19.7 is also shown as +19, by truncation.
                val space = InterpolationUtils.linearInterpolate(0f, 1f, 100f, 20f, progress.toFloat())
                // Thickness below 19 is formatted through roundToInt. From 19 up it is shown truncated
                // to a whole number.
                mBinding.progressText.text = context.getString(R.string.outline_thickness) + " +" + (if (space < 19f) space.roundToInt() else space.toInt())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun initData() {
        val stream = context.assets.open("contour/config.json")
        val json = InputStreamReader(stream, Charsets.UTF_8).use { it.readText() }
        // Gson fills the list from the bundled config. A missing asset or malformed JSON throws
        // here and fails construction.
        val list: MutableList<ContourItem> = GsonProvider.getGson().fromJson(json, object : TypeToken<List<ContourItem>>() {}.type)
        // Prepend a default item and select it
        val defaultItem = ContourItem()
        defaultItem.isSelected = true
        // The default item takes index 0, which resetSelection and the setParams fallback rely on.
        list.add(0, defaultItem)
        mContourAdapter.setNewData(list)
        val colors = mutableListOf(
            Color.parseColor("#FFFFFF"), Color.parseColor("#000000"),
            Color.parseColor("#555555"), Color.parseColor("#CCCCCC"), Color.parseColor("#FD3C3C"),
            Color.parseColor("#FF855D"), Color.parseColor("#FFB179"), Color.parseColor("#FD873C"),
            Color.parseColor("#FE9900"), Color.parseColor("#FDCC0A"), Color.parseColor("#FFFA99"),
            Color.parseColor("#FFCD48"), Color.parseColor("#E0CF17"), Color.parseColor("#D3FFA7"),
            Color.parseColor("#86FF72"), Color.parseColor("#42EC4B"), Color.parseColor("#27722B"),
            Color.parseColor("#CCE9FF"), Color.parseColor("#75B4FF"), Color.parseColor("#4087FF"),
            Color.parseColor("#D0C5FF"), Color.parseColor("#B38DFF"), Color.parseColor("#8E55FF"),
            Color.parseColor("#FBEFFA"), Color.parseColor("#FFE0F1"), Color.parseColor("#FE59A4"),
            Color.parseColor("#FE9999"), Color.parseColor("#FF6666"), Color.parseColor("#C81F32"),
            Color.parseColor("#473434"), Color.parseColor("#473E34"), Color.parseColor("#55371E"),
            Color.parseColor("#273125"), Color.parseColor("#1F212D"), Color.parseColor("#1F212D"),
            Color.parseColor("#241F36"), Color.parseColor("#341C2B")
        )
        // selectIndex starts out unchanged here, so no colour is highlighted until a select or
        // sync call.
        mColorAdapter.setNewData(colors)
    }

    private fun computeProgressBySpace2(space: Int): Int {
        // Uses the points of computeSpaceByProgress2 in reverse order, turning a space back into
        // slider progress.
        val progress = InterpolationUtils.linearInterpolate(1f, 0f, 20f, 100f, space.toFloat())
        LogUtils.d(TAG, "computeProgressBySpace() called with: space = $space")
        // The result is clamped to 0..100 and then truncated: -3.0 becomes 0, 140.0 becomes 100
        // and 57.9 becomes 57.
        return (if (progress < 0f) 0f else progress).let { if (it > 100f) 100f else it }.toInt()
    }

    private fun computeSpaceByProgress2(progress: Int): Float {
        val space = InterpolationUtils.linearInterpolate(0f, 1f, 100f, 20f, progress.toFloat())
        Log.d(TAG, "computeSpaceByProgress() called with: progress = $progress")
        return space
    }

    private fun showColorSelector2(isShow: Boolean) {
        // Both heights are chosen from the state before currentType changes below, so the footer
        // switches to the other height. They are dp values from setHeights, converted to pixels.
        val oldHeight = dp(if (isColorSelectorShown()) selectorHeight else normalHeight).toInt()
        val newHeight = dp(if (isColorSelectorShown()) normalHeight else selectorHeight).toInt()

        showColorViewCallBack?.invoke(isShow)

        LogUtils.d(TAG, "showColorSelector() called with: isShow = $isShow oldHeight=$oldHeight newHeight=$newHeight")
        footerPanel?.let { panel ->
            val params = panel.layoutParams
            params.height = newHeight
            panel.layoutParams = params
        }

        mBinding.secondToolLayout.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.recyclerContour.visibility = if (!isShow) View.VISIBLE else View.GONE
        // Keeps currentType in step with the visible panel, since isColorSelectorShown reads it.
        currentType = if (isShow) 2 else 1

        // selectIndex is -1 when no colour is selected, and then there is no row to centre.
        if (mColorAdapter.selectIndex > -1) {
            scrollRecyclerToMid(mBinding.recyclerColor, mColorAdapter.selectIndex)
        }
    }

    private fun setCanvasColor(color: Int) {
        mCanvas?.updateBodyColor(color)
    }

    fun selectColor(color: Int) {
        mColorAdapter.selectColor(color)
    }

    fun selectContourItem(contourItem: ContourItem) {
        mContourAdapter.clickItem(contourItem)
    }

    /**
     * Null params return both lists to their defaults. Otherwise the contour is matched by
     * equality, falling back to the default item. The colour is matched by value, and the
     * selection is cleared when none matches.
     */
    fun setParams(params: ContourParams?) {
        if (params == null) {
            resetSelection()
            return
        }

        for (item in mContourAdapter.data) {
            if (item.isSelected) break
        }

        val matchedContourIndex = mContourAdapter.data.indexOfFirst { params.contourItem == it }
        if (matchedContourIndex > -1) {
            selectContourItemByIndex(matchedContourIndex)
        } else {
            selectContourItemByIndex(0)
        }

        val colorIndex = mColorAdapter.data.indexOfFirst { it == params.selectedColor }
        if (colorIndex > -1) {
            selectColorByIndex(colorIndex)
        } else {
            clearColorSelection()
        }

        // A negative size (ContourParams uses -1 when unset) leaves the slider where it is.
        // Setting it here does not change the canvas.
        if (params.size >= 0f) {
            val progress = computeProgressBySpace2(params.size.toInt())
            mBinding.opacityProgressbar.progress = progress
        }
    }

    fun isColorSelectorShown(): Boolean {
        return currentType == 2
    }

    fun resetSelection() {
        selectContourItemByIndex(0)
        clearColorSelection()
    }

    fun clearColorSelection() {
        mColorAdapter.selectIndex = -1
        mColorAdapter.notifyDataSetChanged()
    }

    /**
     * Parsing happens per palette entry, and a failure is caught and logged for that entry only.
     * The first equal colour wins, so a colour listed twice selects its earlier index. With no
     * match, the previous colour selection stays.
     */
    fun syncColorWithItem(item: ContourItem) {
        var colorIndex = -1
        next@ for ((index, color) in mColorAdapter.data.withIndex()) {
            try {
                if (Color.parseColor(item.color) == color) {
                    colorIndex = index
                    break@next
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (colorIndex > -1) {
            mColorAdapter.selectIndex = colorIndex
            mColorAdapter.notifyDataSetChanged()
            scrollRecyclerToMid(mBinding.recyclerColor, colorIndex)
        }
    }

    public fun scrollRecyclerToMid(recyclerView: RecyclerView, position: Int) {
        recyclerView.scrollToMid(recyclerView, position)
    }

    /**
     * Negative indexes are ignored. The index must be below the data size. Unlike a click, this
     * does not update the canvas or fire the item callback.
     */
    public fun selectContourItemByIndex(index: Int) {
        Log.d(TAG, "selectConterItem() called with: index = $index")
        if (index < 0) return

        val oldIndex = mContourAdapter.data.indexOfFirst { it.isSelected }
        if (oldIndex >= 0) {
            mContourAdapter.data[oldIndex].isSelected = false
            mContourAdapter.notifyItemChanged(oldIndex, "load")
        }
        mContourAdapter.data[index].isSelected = true
        mContourAdapter.notifyItemChanged(index, "load")

        scrollRecyclerToMid(mBinding.recyclerContour, index)
    }

    fun selectColorByIndex(index: Int) {
        val oldIndex = mColorAdapter.selectIndex
        mColorAdapter.selectIndex = index
        // Both the new and the old rows are refreshed, so the old highlight disappears.
        mColorAdapter.notifyItemChanged(index, "load")
        mColorAdapter.notifyItemChanged(oldIndex, "load")
        scrollRecyclerToMid(mBinding.recyclerColor, index)
    }

    fun setHeights(selectorHeight: Int, normalHeight: Int) {
        this.selectorHeight = selectorHeight
        this.normalHeight = normalHeight
    }

    /**
     * Moves the slider and then pushes the same space to the canvas, passing true to
     * updateBodySpace.
     */
    fun setBodySpace(bodySpace: Float) {
        val progress = computeProgressBySpace2(bodySpace.toInt())
        mBinding.opacityProgressbar.progress = progress
        mCanvas?.updateBodySpace(bodySpace, true)
    }

    fun setSelectContourItemCallBack(function: Consumer<Pair<ContourItem, Boolean>>) {
        selectContourItemCallBack = function
    }

    fun setShowColorViewCallBack(function: (Boolean) -> Unit) {
        showColorViewCallBack = function
    }

    fun resetRecyclerMargin() {
        val params = mBinding.recyclerContour.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = dp(5f)
        mBinding.recyclerContour.layoutParams = params
    }

    fun hideColorSelectorIfShown(value: Boolean) {
        // The guard is needed because showColorSelector2 picks its heights from the current state.
        // Calling it while the selector is hidden would switch the footer to the selector height.
        if (isColorSelectorShown()) {
            showColorSelector2(false)
        }
    }

    /**
     * Converts slider progress (0..100) to a thickness and sends it to the canvas.
     */
    fun applyProgressToCanvas(progress: Int) {
        val space = computeSpaceByProgress2(progress)
        mCanvas?.updateBodySpace(space)
    }
}
