/*
 * Binds each AiGeneratorToolTheme into an item_ai_generator_theme row. The entry whose id is "0"
 * shows an add icon and no delete button. Every other entry shows a selected title and a delete
 * button. Tapping delete forwards the bound theme to the listener given to setListener, and does
 * nothing until one is set. Rows are recycled, so each branch resets what the other branch sets.
 */
package com.caldebex.goart.aigenerator.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolTheme
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R

class AiGeneratorToolThemeAdapter : BaseQuickAdapter<AiGeneratorToolTheme, BaseViewHolder>(R.layout.item_ai_generator_theme) {

    /**
     * Null by default, so delete taps are ignored until setListener is called.
     */
    private var mListener: OnDeleteViewClickListener? = null

    interface OnDeleteViewClickListener {
        fun onDeleteViewClick(theme: AiGeneratorToolTheme)
    }

    fun setListener(listener: OnDeleteViewClickListener?) {
        mListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: AiGeneratorToolTheme?) {
        item?.run {
            val textView = helper.getView<TextView>(R.id.ai_generator_theme_title)
            textView?.text = title
            val deleteView = helper.getView<ImageView>(R.id.ai_generator_theme_delete)
            // Id "0" marks the add entry; every other id is treated as a deletable theme.
            if (id == "0") {
                textView?.isSelected = false
                deleteView?.visibility = View.GONE
                textView?.setTextColor(mContext.resources.getColor(com.tradplus.meditaiton.tools.R.color.white))
                val drawable = mContext.getDrawable(R.drawable.ic_text_details_add)?.apply {
                    setBounds(0, 0, 16f.dp(), 16f.dp())
                }
                textView.compoundDrawablePadding = 6f.dp()
                textView.setCompoundDrawables(drawable, null, null, null)
            } else {
                // Clears the add icon a recycled "0" row may still carry.
                textView.setCompoundDrawables(null, null, null, null)
                textView.isSelected = true
                textView.setTextColor(mContext.resources.getColor(com.tradplus.meditaiton.tools.R.color.white))
                deleteView?.visibility = View.VISIBLE
                // The lambda captures the current item, so each rebind replaces the click target.
                deleteView?.setOnClickListener {
                    mListener?.onDeleteViewClick(this)
                }
            }
            //处理第一个item
            val view = helper.itemView
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // Only the first row gets a 6dp left margin; others are reset to 0 because a recycled
            // holder may keep the old margin.
            if(helper.bindingAdapterPosition == 0){
                params.leftMargin = 6f.dp()
            }else{
                params.leftMargin = 0f.dp()
            }
            // Reassigning the params applies the changed margin to the view.
            view.layoutParams = params
        }
    }
}
