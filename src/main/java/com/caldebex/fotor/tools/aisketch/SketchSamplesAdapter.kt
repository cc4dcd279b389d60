/*
 * Binds each SketchSample to a list row by showing its effect and origin images, and registers
 * tvTry for item-child clicks so the host can react to the try button.
 */
package com.caldebex.fotor.tools.aisketch

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.photoeffectstudio.R

class SketchSamplesAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.item_sketch_sample
) :
    BaseQuickAdapter<SketchSample, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: SketchSample?) {
        // A null item leaves both images unset, but the try button is still registered below.
        if (item != null) {
            helper.setImageResource(R.id.ivResult, item.effectRedId)
            helper.setImageResource(R.id.ivOrigin, item.originRedId)
        }
        helper.addOnClickListener(R.id.tvTry)
        LogUtils.d("item = $item")
    }
}
