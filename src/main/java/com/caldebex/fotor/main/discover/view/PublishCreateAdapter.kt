/*
 * Adapts a list of publish-create entries for a quick-adapter list. onCreateDefViewHolder inflates
 * a view binding into VH, and convert hands each item to VH.bindData. bindData shows the item's
 * title and icon and marks both views selected when the item is enabled.
 */
package com.caldebex.fotor.main.discover.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.api.pojo.WorkPublishCreateItem
import com.caldebex.photoeffectstudio.databinding.ItemWorkPublishCreateBinding

class PublishCreateAdapter(private val items: List<WorkPublishCreateItem>) : BaseQuickAdapter<WorkPublishCreateItem, PublishCreateAdapter.VH>(items) {

    override fun convert(helper: VH, item: WorkPublishCreateItem?) {
        helper.bindData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemWorkPublishCreateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    inner class VH(val binding: ItemWorkPublishCreateBinding) : BaseViewHolder(binding.root) {
        fun bindData(item: WorkPublishCreateItem?) {
            // A null item leaves the recycled views showing whatever they last held.
            if (item == null) return
            binding.tvTextImage.text = item.title
            binding.tvTextImage.layoutParams = binding.tvTextImage.layoutParams.apply {
                // Each label is a 4.5th of the app screen width, so 1080 px gives 240 px and about
                // four and a half entries fit across. The posted block also caps maxWidth to the
                // same value once the view is laid out.
                width = (ScreenUtils.getAppScreenWidth() / 4.5).toInt()
            }
            binding.tvTextImage.post {
                binding.tvTextImage.maxWidth = (ScreenUtils.getAppScreenWidth() / 4.5).toInt()
                binding.tvTextImage.requestLayout()
            }
            binding.tvTextImage.requestLayout()
            binding.ivAIText2Text.setImageResource(item.icon)
            binding.tvTextImage.isSelected = item.enable
            binding.ivAIText2Text.isSelected = item.enable
        }
    }

}
