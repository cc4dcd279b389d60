/*
 * Binds each ToolsItem of the tools grid to its item view: icon and title, a corner badge or dot
 * chosen from the item's flags, and, in edit mode, an animated ripple in place of the icon when
 * stored guide flags are set. Item width is a fixed share of the screen width: 18% normally and
 * 20% in edit mode. The first five cells get a larger bottom margin when isTextWrapped estimates
 * that the title needs more than two lines, so convert relies on isTextWrapped and on the title
 * TextView's text size.
 */
package com.caldebex.fotor.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.tools.ToolsItem
import com.caldebex.fotorsdk.utils.LanguageUtils
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotorsdk.widget.RippleButton
import com.caldebex.photoeffectstudio.R

/**
 * isEditMode is fixed for the adapter's lifetime and sets both the item width and whether the
 * guide animations can appear.
 */
class MainEditAdapter(private val isEditMode: Boolean) : BaseQuickAdapter<ToolsItem, BaseViewHolder>(R.layout.item_edit_closed) {


    /**
     *  判断字符串是否满足两行
     */
    private fun isTextWrapped(text: String, textWidth: Float?): Boolean {
        val curLanguage = LanguageUtils.getCacheLanguage(mContext)
        val length = text.length
        // 如果是中文切字数大于5
        if (curLanguage.startsWith("zh", true) && Utils.isAllChinese(text)) {
            return if (length <= 5) false else {
                true
            }
        }
        // 各个语言，不同
        var size = textWidth?.toInt() ?: ConvertUtils.sp2px(12f)
        // 12sp对应的每行容纳的个数
        val itemWidth = (ScreenUtils.getScreenWidth() * 0.2).toInt() - ConvertUtils.dp2px(6f);
        // Characters per line are itemWidth / size with integer division, and modNum is how many
        // full lines the title fills. For example, a 1080 px screen at 3x density gives itemWidth
        // 216 - 18 = 198, and a 36 px text size gives 5 per line, so 11 characters give modNum 2.
        var modNum = length / (itemWidth / size)
        if (modNum < 0) {
            modNum = -modNum;
        }
        // More than two full lines, or exactly two plus a remainder, means a third line is needed.
        // With 5 per line, 11 characters return true and 10 return false.
        if (modNum > 2) {
            return true
        }
        if (modNum == 2 && (length % (itemWidth / size) > 0)) {
            return true
        }
        return false
    }


    override fun convert(helper: BaseViewHolder, item: ToolsItem) {
        val hotImageView = helper.getView<View>(R.id.item_new);
        var titlt = helper.getView<TextView>(R.id.title);

        helper.setImageResource(R.id.icon, item.icon);
        helper.setText(R.id.title, item.name);
        // Badges are chosen in this order. A new feature shows the new image badge, or only the
        // dot on the more item. New materials show the dot. Hot and beta show their image badges,
        // except on the more item, which then gets neither. The second setGone argument is true to
        // show the view.
        if (item.isNewFeature && item.type !== ToolsItemType.more) {
            helper.setImageResource(R.id.item_new, R.drawable.fotor_feature_item_new);
            helper.setGone(R.id.item_new, true);
            helper.setGone(R.id.item_new_dot, false);
        } else if (item.isNewFeature && item.type === ToolsItemType.more) {
            helper.setGone(R.id.item_new, false);
            helper.setGone(R.id.item_new_dot, true);
        } else if (item.hasNewMaterials) {
            helper.setGone(R.id.item_new, false);
            helper.setGone(R.id.item_new_dot, true);
        } else if (item.isHotFeature && item.type !== ToolsItemType.more) {
            helper.setImageResource(R.id.item_new, R.drawable.fotor_feature_item_hot);
            helper.setGone(R.id.item_new, true);
            helper.setGone(R.id.item_new_dot, false);
        } else if (item.showBetafature() && item.type !== ToolsItemType.more) {
            helper.setImageResource(R.id.item_new, R.drawable.fotor_feature_item_beta);
            helper.setGone(R.id.item_new, true);
            helper.setGone(R.id.item_new_dot, false);
        } else {
            helper.setGone(R.id.item_new, false);
            helper.setGone(R.id.item_new_dot, false);
        }

        // When the view has no layout params yet, nothing is set here. isTextWrapped always
        // assumes the 20% width.
        helper.itemView.layoutParams = helper.itemView.layoutParams?.apply {
            width = (if (!isEditMode) ScreenUtils.getScreenWidth() * 0.18f else ScreenUtils.getScreenWidth() * 0.2f).toInt()
        };


        // Both flags are read from SPUtils. The tip applies only to the edit item and the guide
        // only to the more item, and both need edit mode. When either holds, the ripple view
        // replaces the icon, using the guide-more drawable for the more item and the add-header
        // drawable otherwise.
        val edit_home_show = SPUtils.getInstance().getBoolean("shouldShowTestBEditAnimate", false)
        val shouldShowGuidePanel = SPUtils.getInstance().getBoolean("need_show_more_guide_tips")
        var shouldShowMoreGuideTip = if (edit_home_show && item.type == ToolsItemType.edit && isEditMode) {
            true;
        } else {
            false;
        }
        var showMoreGuide = shouldShowGuidePanel && item.type == ToolsItemType.more && isEditMode
        (shouldShowMoreGuideTip || showMoreGuide).let {
            helper.setGone(R.id.edit_anim_view, it);
            helper.setGone(R.id.icon, !(shouldShowMoreGuideTip || showMoreGuide))

            var RippleLayout = helper.getView<RippleButton>(R.id.edit_anim_view)
            // While the ripple view is hidden its drawable is not touched and keeps whatever this
            // recycled holder last had.
            if (it) {
                (if (showMoreGuide)
                    RippleLayout.setDrawable(mContext.resources.getDrawable(R.drawable.main_item_guide_more)) else
                    RippleLayout.setDrawable(mContext.resources.getDrawable(R.drawable.icon_home_tesb_add_header)))
            }
        }

        helper.itemView.apply {
            val layoutParams = layoutParams
            // The cast requires the root's params to be MarginLayoutParams; anything else throws
            // here.
            layoutParams as ViewGroup.MarginLayoutParams
            // 前5个才计算，并且多于5个
            layoutParams.bottomMargin = if (helper.position < 5 && this@MainEditAdapter.itemCount > 5) {
                if (isTextWrapped(item.name, titlt.textSize)) {
                    SizeUtils.dp2px(22f)
                } else {
                    SizeUtils.dp2px(14f)
                }
            } else {
                SizeUtils.dp2px(14f)
            }
            // Reassigning the params makes the view lay out again with the new margin.
            setLayoutParams(layoutParams)
        }

    }
}
