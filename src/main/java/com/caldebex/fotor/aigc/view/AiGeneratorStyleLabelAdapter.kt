/*
 * Binds style labels to list rows, each showing a localized title, its selection state, a
 * size-dependent background and a new-styles dot. Debounced taps on unselected labels go to the
 * item-click listener, and this adapter never changes the selected flags itself.
 */
package com.caldebex.fotor.aigc.view

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorStyleLabelKt
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R

class AiGeneratorStyleLabelAdapter :
    BaseQuickAdapter<AiGeneratorStyleLabel, BaseViewHolder>(R.layout.item_aigc_style_label) {

    /**
     * Set this before binding, because it only chooses which background selector convert applies.
     */
    var isBig: Boolean = false

    override fun convert(holder: BaseViewHolder, item: AiGeneratorStyleLabel) {
        holder.getView<TextView>(R.id.tvStyleLabel).apply {
            // indexOf matches by equals, so duplicate labels all get the first match's index.
            val selfPosition = data.indexOf(item)

            isSelected = item.selected

            // Custom labels show their first i18n title as is, which may be null, while others go
            // through getI18nTitle with an empty fallback.
            text = if (item.isCustom()) {
                item.i18nAttr?.firstOrNull()?.title
            } else {
                item.i18nAttr?.let { AiGeneratorStyleLabelKt.getI18nTitle(it) } ?: ""
            }

            setBackgroundResource(
                if (isBig) {
                    R.drawable.selector_ai_style_label_bg_big
                } else {
                    R.drawable.selector_ai_style_label_bg
                },
            )

            holder.setVisible(R.id.ivStyleLabelDot,item.hasNewStyles)

            setOnClickListener {
                if (!FastClickUtils.isFastClick(100)) {
                    if (item.selected) {
                        return@setOnClickListener
                    }

                    // The view argument is null, so listeners must rely on the position only.
                    onItemClickListener?.onItemClick(this@AiGeneratorStyleLabelAdapter, null, selfPosition)
                }
            }
        }
    }

    /**
     * Returns null when no label is selected.
     */
    fun getSelectItem(): AiGeneratorStyleLabel? = data.firstOrNull { it.selected }
}
