/*
 * Builds one detail row for each DictionaryEntity of a work, for a list driven by
 * LinearListAdapter. getView compares each entity's key with localized resource strings to pick a
 * key icon and choose how the value is shown. The text-details key shows tag chips in a
 * FlowLayout, the style key shows text plus an optional image loaded by Glide, and every other key
 * shows plain text. The adapter keeps the activity for inflation and the entity list, which
 * setData replaces as a whole.
 */
package com.caldebex.fotor.tools.creativedetail.adapter

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.utils.UIUtils
import com.caldebex.fotor.widget.listview.LinearListAdapter
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitTag
import com.caldebex.fotorsdk.api.pojo.DictionaryEntity
import com.caldebex.photoeffectstudio.R
import com.nex3z.flowlayout.FlowLayout

/**
 * The caller's list reference is stored as given, so no copy is made.
 */
class WorkExpandAdapter(activity: Activity, list: List<DictionaryEntity>) : LinearListAdapter() {
    var mList: List<DictionaryEntity>
    var mActivity: Activity

    init {
        this.mList = ArrayList<DictionaryEntity>()
        this.mActivity = activity
        this.mList = list
    }

    /**
     * The row count equals the size of mList. getItem and getView index the same list, so an index
     * outside 0 until size throws.
     */
    override fun getCount(): Int {
        return mList.size
    }

    override fun getItem(position: Int): DictionaryEntity? {
        return mList[position]
    }

    /**
     * The position serves as the id, so ids refer to a new entity after setData swaps the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A fresh view is inflated on each call and never reused, so the FlowLayout always starts
     * empty and chips are not added twice.
     */
    override fun getView(i: Int): View {
        val item = mList[i]
        val itemView = View.inflate(mActivity, R.layout.item_work_expand, null)
        val icKey: ImageView = itemView.findViewById<ImageView>(R.id.icKey)
        val iconImg: ImageView = itemView.findViewById<ImageView>(R.id.customeStyleIcon)
        val tvExpandKey: TextView = itemView.findViewById<TextView>(R.id.tvExpandKey)
        val tvExpandValue: TextView = itemView.findViewById<TextView>(R.id.tvExpandValue)
        val flCreativeTags: FlowLayout = itemView.findViewById<FlowLayout>(R.id.flCreativeTags)
        tvExpandKey.text = item?.key
        val key = item?.key
        // Keys are matched against strings resolved from resources, so entity keys must use the
        // same localized text. A key with no match falls to the last branch, where no key icon is
        // set.
        if (key == StringUtils.getString(R.string.ai_tools_text_details)) {
            icKey.setImageResource(R.drawable.ic_text_details_details)
            flCreativeTags.visibility = View.VISIBLE
            // The none marker or a null value is shown as text instead of as chips.
            if (item?.value == StringUtils.getString(R.string.ai_text_info_none) || item?.value == null) {
                tvExpandValue.text = java.lang.String.valueOf(item?.value)
            } else {
                tvExpandValue.text = ""
                // The value is cast to a list of AiGeneratorSubmitTag. A value of another type
                // throws, the exception is only printed, and the row keeps empty text with any
                // chips added before the failure.
                try {
                    for (entity in item.value as List<AiGeneratorSubmitTag?>) {
                        // Null entries and empty titles are skipped, so tags [A, null, ""] produce
                        // a single chip.
                        if (entity != null && !TextUtils.isEmpty(entity.title)) {
                            flCreativeTags.addView(UIUtils.newTAGView(mActivity, entity.title))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (key == StringUtils.getString(R.string.ai_tools_text_style)) {
            icKey.setImageResource(R.drawable.ic_text_details_style)
            flCreativeTags.visibility = View.GONE
            tvExpandValue.text = java.lang.String.valueOf(item?.value)
            // The image is visible only when the icon is non-empty. The Glide call below checks
            // this visibility, so an empty icon never starts a load.
            if (item.icon != null && item.icon.isNotEmpty()) {
                iconImg.visibility = View.VISIBLE
            } else {
                iconImg.visibility = View.GONE
            }
            Log.d(
                "TAG",
                "getView() called with: i = " + i + " item.icon=" + item.icon
            )
            if (iconImg.visibility == View.VISIBLE) {
                // The placeholder shows while the image loads, and the error drawable replaces it
                // if the load fails.
                Glide.with(iconImg.context).load(item.icon)
                    .placeholder(R.drawable.placeholder_discover_bg_light)
                    .error(R.drawable.icon_custome_hide_white).into(iconImg)
            }
        } else if (key == StringUtils.getString(R.string.ai_tools_video_model)) {
            icKey.setImageResource(R.drawable.ic_text_details_ai_model)
            flCreativeTags.visibility = View.GONE
            tvExpandValue.text = java.lang.String.valueOf(item?.value)
        } else if (key == StringUtils.getString(R.string.ai_tools_video_quality)) {
            icKey.setImageResource(R.drawable.ic_text_details_ai_quality)
            flCreativeTags.visibility = View.GONE
            tvExpandValue.text = java.lang.String.valueOf(item?.value)
        } else if (key == StringUtils.getString(R.string.ai_tools_text_image_similarity)) {
            icKey.setImageResource(R.drawable.ic_text_details_strength)
            flCreativeTags.visibility = View.GONE
            tvExpandValue.text = java.lang.String.valueOf(item?.value)
        } else if (key == StringUtils.getString(R.string.ai_tools_text_ratio)) {
            icKey.setImageResource(R.drawable.ic_text_details_ratio)
            flCreativeTags.visibility = View.GONE
            tvExpandValue.text = java.lang.String.valueOf(item?.value)
        } else if (key == StringUtils.getString(R.string.model_str)) {
            icKey.setImageResource(R.drawable.ic_text_details_model)
            flCreativeTags.visibility = View.GONE
            tvExpandValue.text = java.lang.String.valueOf(item?.value)
        } else if (key == StringUtils.getString(R.string.detail_item_tools)) {
            icKey.setImageResource(R.drawable.ic_text_details_ai_tool)
            flCreativeTags.visibility = View.GONE
            tvExpandValue.text = java.lang.String.valueOf(item?.value)
        } else {
            flCreativeTags.visibility = View.GONE
            tvExpandValue.text = java.lang.String.valueOf(item?.value)
        }
        return itemView
    }

    /**
     * The new list reference is stored before the notify call, so rebuilt rows read from it.
     */
    fun setData(list: List<DictionaryEntity>) {
        this.mList = list
        notifyDataSetChanged()
    }
}
