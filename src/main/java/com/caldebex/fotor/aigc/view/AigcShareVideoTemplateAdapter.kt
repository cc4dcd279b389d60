/*
 * Binds video templates into fixed-size cover tiles, four to a row, and draws a border around the
 * selected one. Tile size comes from rvWidth, which is read only once, when the first view holder
 * is created.
 */
package com.caldebex.fotor.aigc.view

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.makeramen.roundedimageview.RoundedImageView
import com.tradplus.ads.VideoTemplate
import kotlin.math.roundToInt

class AigcShareVideoTemplateAdapter: BaseQuickAdapter<VideoTemplate, BaseViewHolder>(R.layout.item_aigc_share_video_template) {

    /**
     * Set this before the first view holder is created, because itemWidth and itemHeight cache
     * their values on first use.
     */
    var rvWidth = 0

    /**
     * Four columns share the width left after 27dp; at 1080px and density 3 that is (1080 - 81) /
     * 4 = 249.
     */
    private val itemWidth: Int by lazy {
        (rvWidth - 27f.dp()) / 4
    }

    private val itemHeight: Int by lazy {
        val hw = 0.53125f
        // With the 249px width, 0.53125 × 249 = 132.28, which rounds to a height of 132.
        hw.times(itemWidth).roundToInt()
    }

    private val borderDrawable by lazy {
        ContextCompat.getDrawable(mContext, R.drawable.shape_white_bord_1_round_2)
    }


    override fun convert(helper: BaseViewHolder, item: VideoTemplate?) {
        helper.getView<RoundedImageView>(R.id.iv_template).apply {
            // A null item gets resource 0 and no border.
            setImageResource(item?.coverRes ?: 0)
            background = if (item != null && item.isSelected) borderDrawable else null
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        super.onCreateViewHolder(parent, viewType).apply {
            // If rvWidth was still 0, the width is negative, so the layout keeps its own size for
            // the adapter's whole life.
            if (itemWidth > 0) {
                getView<View>(R.id.iv_template).apply {
                    layoutParams = layoutParams.apply {
                        width = itemWidth
                        height = itemHeight
                    }
                }
            }
            return this
        }
    }
}
