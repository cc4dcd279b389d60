/*
 * Binds tool entries into grid cells of item_tools, in one of two layouts fixed by isHead: a
 * compact head strip (smaller icons, remove badges, background tiles) or the full tool grid
 * (larger icons, add badges, transparent cells). convert sets every view state from the item plus
 * two adapter-wide inputs, isEditMode and canShowTagSupplier. changeUsedState records which items
 * are used and patches action-icon visibility on cells already on screen; convert applies the same
 * rule when a cell is bound later. Cell margins are written onto each item view's
 * GridLayoutManager params during binding.
 */
package com.caldebex.fotor.tools

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.utils.LanguageUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import java.util.function.BiFunction

/**
 * isHead is fixed at construction, so every dimension field below is computed once for that
 * layout; the data list starts empty.
 */
class ToolsAdapter(val isHead: Boolean = false) :
    BaseItemDraggableAdapter<ToolsItem, BaseViewHolder>(R.layout.item_tools, mutableListOf<ToolsItem>()) {

    private val TAG = "ToolsAdapter"

    /**
     * Rebinds every row on each assignment, because convert reads this flag for badges, action
     * icons and alpha.
     */
    var isEditMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * When null, or when it returns true for an item's type, the new-feature and new-materials
     * badges may show; returning false sends the item to the hot/beta branch in convert.
     */
    var canShowTagSupplier: BiFunction<ToolsAdapter, ToolsItemType, Boolean>? = null

    /**
     * Used as each cell's left and right margin: 6dp in the head strip, 9dp in the grid.
     */
    val itemMargin =
        SizeUtils.dp2px(if (isHead) 6f else 9f)
    /**
     * Bottom margins: grid cells always use outMargin; head cells use headMinOutMargin when
     * calHeadTitleLines predicts a long title, otherwise headMaxOutMargin.
     */
    val outMargin = SizeUtils.dp2px(30f)
    val headMaxOutMargin = SizeUtils.dp2px(20f)
    val headMinOutMargin = SizeUtils.dp2px(12f)
    val leftRightMargin = SizeUtils.dp2px(15f)
    val iconPadding = SizeUtils.dp2px(if (isHead) 13f else 17f)

    /**
     * Predicts whether a head title is too long for two lines. Chinese is judged by character
     * count alone; other languages by an integer estimate of characters per line. Example: 4
     * characters per line with a 9-character title gives 9 / 4 = 2 with remainder 1, so true; an
     * 8-character title gives false. Any exception, such as a zero per-line count, is printed and
     * gives false.
     */
    private fun calHeadTitleLines(tv: TextView?, info: String, textSizeDp: Float): Boolean {
        try {
            val language = LanguageUtils.getCacheLanguage(tv?.context)
            val infoLen = info.length
            if (language.startsWith("zh", true)) {
                return infoLen > 5
            }
            val textSizePx = ConvertUtils.sp2px(textSizeDp)
            // The estimate is all integer arithmetic: a fifth of the screen width, less fixed dp
            // insets, divided by the text size in pixels.
            val screenCol = (ScreenUtils.getScreenWidth() / 5 - ConvertUtils.dp2px(
                9f
            ) * 10 - ConvertUtils.dp2px(16f) * 2 - ConvertUtils.dp2px(9.5f)) / textSizePx
            val rect = infoLen / screenCol
            // True exactly when infoLen is greater than twice screenCol.
            return Math.abs(rect) > 2 || (Math.abs(rect) == 2 && infoLen % screenCol > 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * A null list changes nothing. An item counts as used when the list holds an equal entry.
     * Visibility is changed directly on bound views, with no notify call. getViewByPosition gives
     * null for cells that are not bound, and those pick up the new isUsed on their next convert.
     * Nothing is updated while the adapter is detached from a RecyclerView.
     */
    fun changeUsedState(list: List<ToolsItem>?) {
        list ?: return
        data.forEachIndexed { index, item ->
            if (recyclerView != null) {
                val actionImage = getViewByPosition(index, R.id.action_icon)
                item.isUsed = list.indexOf(item) > -1
                if (actionImage != null) {
                    actionImage.visibility =
                        if (isEditMode && item.name.isNotEmpty() && (!item.isUsed || isHead) && item.canEdit) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ToolsItem?) {
        item ?: return
        val titleTv = helper.getView<TextView>(R.id.name)
        helper.setVisible(R.id.name, item.name.isNotEmpty())
        helper.setGone(R.id.icon_iv, item.name.isNotEmpty())
        val ivHot = helper.getView<ImageView>(R.id.iv_dot)
        val ivUnread = helper.getView<ImageView>(R.id.new_icon)
        // A missing supplier allows tags.
        val canShowTag = canShowTagSupplier?.apply(this, item.type) ?: true
        // Badge priority is new feature, then new materials, then hot/beta; edit mode hides all of
        // them.
        if (item.isNewFeature && canShowTag) {
            ivUnread.setImageResource(R.drawable.fotor_feature_item_new)
            ivUnread.visibility = if (isEditMode) View.GONE else View.VISIBLE
            ivHot.visibility = View.GONE
        } else if (item.hasNewMaterials && canShowTag) {
            ivUnread.visibility = View.GONE
            ivHot.visibility = if (isEditMode) View.GONE else View.VISIBLE
        } else {
            // Beta takes the drawable when showBetafature() is true; the badge appears only if the
            // item is flagged hot or beta.
            val iconResId =
                if (item.showBetafature()) R.drawable.fotor_feature_item_beta else R.drawable.fotor_feature_item_hot
            ivUnread.setImageResource(iconResId)
            ivUnread.visibility =
                if (isEditMode || !(item.isHotFeature || item.isBetaFeature)) View.GONE else View.VISIBLE
            ivHot.visibility = View.GONE
        }

        var lp = ivUnread.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = if (isHead) 0f.dp() else 0f.dp()
        lp.rightMargin = if (isHead) 0f.dp() else 3f.dp()
        ivUnread.layoutParams = lp
        lp = ivHot.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = if (isHead) 0f.dp() else 1f.dp()
        lp.marginEnd = if (isHead) 0f.dp() else 1f.dp()
        ivHot.layoutParams = lp
        helper.setText(R.id.name, item.name)
        // The action icon shows only in edit mode, for a named, editable item, and in the grid
        // only if the item is not already used; head cells show it whether or not the item is
        // used.
        helper.setGone(
            R.id.action_icon,
            !(!isEditMode || item.name.isEmpty() || (item.isUsed && !isHead) || !item.canEdit)
        )
        val bgIV = helper.getView<View>(R.id.background)
        val bgLayoutParams = bgIV.layoutParams
        bgLayoutParams.width = SizeUtils.dp2px(48f)
        bgLayoutParams.height = SizeUtils.dp2px(48f)
        bgIV.layoutParams = bgLayoutParams
        if (isHead) {
            // Unnamed head slots show the empty placeholder; the add entry gets resource 0, which
            // clears the background.
            val bgResId = when {
                item.name.isEmpty() -> R.drawable.tool_empty_icon
                item.type == ToolsItemType.add -> 0
                else -> R.drawable.shape_tools_head_item_background
            }
            bgIV.setBackgroundResource(bgResId);
        } else {
            bgIV.setBackgroundColor(Color.TRANSPARENT)
        }
        //item_icon
        val iconIV = helper.getView<ImageView>(R.id.icon_iv);
        val iconLP = iconIV.layoutParams;
        if (item.type == ToolsItemType.add) {
            iconLP.width = SizeUtils.dp2px(28.4f)
            iconLP.height = SizeUtils.dp2px(28.4f)
        } else {
            if (isHead) {
                iconLP.width = SizeUtils.dp2px(25.6f)
                iconLP.height = SizeUtils.dp2px(25.6f)
            } else {
                iconLP.width = SizeUtils.dp2px(32f)
                iconLP.height = SizeUtils.dp2px(32f)
            }
        }
        iconIV.layoutParams = iconLP
        // Items that cannot be edited are dimmed while in edit mode and restored otherwise,
        // because recycled views keep their last alpha.
        if (isEditMode && !item.canEdit) {
            iconIV.alpha = 0.6f
            helper.setAlpha(R.id.name, 0.3f)
        } else {
            iconIV.alpha = 1f
            helper.setAlpha(R.id.name, 1f)
        }
        val titleLp = titleTv.layoutParams as ViewGroup.MarginLayoutParams
        titleLp.topMargin =
            if (isHead) SizeUtils.dp2px(2f) else -SizeUtils.dp2px(10f);
        titleTv.layoutParams = titleLp
        helper.setImageResource(
            R.id.action_icon,
            if (isHead) R.drawable.icon_tools_manage_remove else R.drawable.icon_tools_manage_add
        )
        helper.setImageResource(R.id.icon_iv, item.icon)

        var bttom = outMargin
        if (isHead) {
            titleTv.maxLines = 2
            if (calHeadTitleLines(titleTv, item.name, 10f)) {
                bttom = headMinOutMargin
            } else {
                bttom = headMaxOutMargin
            }
        } else {
            titleTv.maxLines = 2
        }

        // Title text auto-sizes between 6 and 11 (head) or 12 (grid) in steps of 2; the last
        // argument, 2, is TypedValue.COMPLEX_UNIT_SP.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            titleTv,
            6,
            if (isHead) 11 else 12,
            2,
            2
        )
        val holderView = helper.itemView
        // Requires a GridLayoutManager; item views under any other layout manager make this cast
        // throw ClassCastException.
        val holderLP = holderView.layoutParams as GridLayoutManager.LayoutParams
        holderLP.leftMargin = itemMargin
        holderLP.rightMargin = itemMargin
        holderLP.bottomMargin = bttom
        LogUtils.d("leftMargin=$itemMargin rightMargin=$itemMargin bottomMargin=$bttom width=${holderLP.width}")
        holderView.layoutParams = holderLP
    }
}
