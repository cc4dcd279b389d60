/*
 * Binds GuideSubscribeFeature items into list rows, setting each row's name text and image
 * resource. A null item leaves the recycled row's views unchanged.
 */
package com.caldebex.fotorsdk.utils

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.R

class GuideCSubscribeFeatureAdapter(layoutResId: Int = R.layout.item_guide_subscribe_feature) : BaseQuickAdapter<GuideSubscribeFeature, BaseViewHolder>(layoutResId) {

    var isInstallPage: Boolean = true

    override fun convert(helper: BaseViewHolder, item: GuideSubscribeFeature?) {
        item?.let {
            helper.setText(R.id.feature_name, item.name)
            helper.setImageResource(R.id.feature_img, item.resourceId)
        }
        LogUtils.d("item = $item")
    }
}
