/*
 * Shows each GuideSubscribeFeature as a row: a non-null item puts featureName() into feature_name
 * and img() into feature_img, while every call, null item included, logs the item.
 */
package com.caldebex.fotor.guide

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.photoeffectstudio.R

class GuideCSubscribeFeatureAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.item_guide_subscribe_feature
) : BaseQuickAdapter<GuideSubscribeFeature, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder?, item: GuideSubscribeFeature?) {
        if (item != null) {

            holder?.setText(R.id.feature_name, item.featureName())
            holder?.setImageResource(R.id.feature_img, item.img())

        }
        LogUtils.d("item = $item")
    }

}
