/*
 * Binds each AiGeneratorToolRatio into a ratio cell, loading its image from imgUrl and showing its
 * ratio text. The item's isSelected flag decides the selected state of the back view, whether the
 * border is shown, and the tint of both icon and title. Selected cells get white; others get the
 * translucent color_66ffffff.
 */
package com.caldebex.goart.aigenerator.view

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.photoeffectstudio.R

class AiGeneratorToolRatioAdapter :
    BaseQuickAdapter<AiGeneratorToolRatio, BaseViewHolder>(
        R.layout.item_ai_generator_ratio
    ) {

    private val itemWidth =
        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f) * 2 - SizeUtils.dp2px(10f) * 4) / 5

    /**
     * Null items are skipped, so a recycled holder keeps whatever it last showed.
     */
    override fun convert(helper: BaseViewHolder, item: AiGeneratorToolRatio?) {
        if (item == null) return
        val backView = helper.getView<View>(R.id.ai_generator_ratio_back)
        val iconView = helper.getView<ImageView>(R.id.ai_generator_ratio_icon)
        val boardIv = helper.getView<ImageView>(R.id.bord_view)
        val titleView = helper.getView<TextView>(R.id.ai_generator_ratio_title)

        // The icon is loaded as a bitmap, and imageTintList below recolours it, so the selection
        // colour applies whatever the source image's colours are.
        iconView?.let {
            Glide.with(mContext).asBitmap().load(item.imgUrl).into(iconView)
        }

        backView?.isSelected = item.isSelected
        // Both branches set the same three views, so a recycled cell never keeps the previous
        // item's border or tint.
        if (item.isSelected) {
            boardIv.visibility = View.VISIBLE
            iconView?.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
            titleView?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            boardIv.visibility = View.GONE
            iconView?.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_66ffffff
                    )
                )
            titleView?.setTextColor(ContextCompat.getColor(mContext, R.color.color_66ffffff))
        }

        titleView?.text = item.ratio
    }

}
