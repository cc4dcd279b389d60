/*
 * Shows the same tiles as a three-column grid in big style, running the base binding first and
 * then restyling background, icon corners, selection shape and title size. It then replaces the
 * width with one third of the screen less 54dp and adds 6dp side margins. The last row gets an
 * extra bottom margin. findSelectPosition gives callers a scroll target that falls back to the
 * first tile.
 */
package com.caldebex.fotor.aigc.view

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.makeramen.roundedimageview.RoundedImageView

class AiSelectTypeAdapter : AiGeneratorToolTypeAdapter() {


    /**
     * Makes the base class pick big tag drawables, badge and button sizes, and the grey mask in
     * custom tiles.
     */
    override fun isBigStyle(): Boolean = true


    override fun convert(helper: BaseViewHolder, item: AiGeneratorToolType?) {
        super.convert(helper, item)
        helper.getView<View>(R.id.ai_generator_type_back)
            .setBackgroundColor(mContext.resources.getColor(R.color.color_333335))
        helper.getView<RoundedImageView>(R.id.icon).cornerRadius = 7.dp().toFloat()
        helper.getView<View>(R.id.selectView).setBackgroundResource(R.drawable.shape_ai_style_bg_8)
        helper.getView<TextView>(R.id.ai_generator_type_title).setTextSize(
            TypedValue.COMPLEX_UNIT_SP, 14f
        )

        helper.itemView.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams

            // Items in the final grid row: 7 items give 7 % 3 = 1, and 6 items give a full row of
            // 3.
            val lastLineCount = if (itemCount % 3 == 0) 3 else itemCount % 3
            layoutParams.topMargin = 12f.dp()
            // This replaces the width set by the base convert; on a 1080px screen at density 3,
            // (1080 - 162) / 3 = 306px.
            layoutParams.width = (ScreenUtils.getScreenWidth() - 54f.dp()) / 3
            layoutParams.bottomMargin = if (helper.bindingAdapterPosition >= itemCount - lastLineCount) {
                16f.dp()
            } else {
                0
            }
            layoutParams.leftMargin = 6f.dp()
            layoutParams.rightMargin = 6f.dp()
            LogUtils.d(TAG, "convert() called" +
                    "bottomMargin =${layoutParams.bottomMargin} " +
                    "helper.bindingAdapterPosition=${helper.bindingAdapterPosition} " +
                    "lastLineCount=$lastLineCount", "width=${layoutParams.width} height=${layoutParams.height}")

            it.layoutParams = layoutParams
        }
    }

    /**
     * Returns -1 for an empty list, the first selected index otherwise, and 0 when nothing is
     * selected.
     */
    fun findSelectPosition(): Int {
        if (data.isEmpty()) {
            return -1
        }
        var selectPos = 0
        for (index in data.indices) {
            if (data[index].isSelected) {
                selectPos = index
                break
            }
        }
        return selectPos
    }
}
