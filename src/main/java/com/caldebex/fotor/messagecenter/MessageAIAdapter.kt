package com.caldebex.fotor.messagecenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.api.pojo.MessageBean
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.photoeffectstudio.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * AI-generation messages ("aigc" type) of the message center: title, text, date and the result's
 * icon; a tap reports the click under the "message" page and opens the message's jump URL.
 */
class MessageAIAdapter : BaseQuickAdapter<MessageBean, MessageAIAdapter.AIMessageHolder>(R.layout.message_content_item) {

    class AIMessageHolder(itemView: View) : BaseViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val date: TextView = itemView.findViewById(R.id.date)
        private val desc: TextView = itemView.findViewById(R.id.desc)
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val moreView: View = itemView.findViewById(R.id.layout_more)

        fun bindData(bean: MessageBean?) {
            bean ?: return
            titleView.text = bean.title
            desc.text = bean.content
            desc.visibility = if (bean.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            date.text = TimeUtils.millis2String(
                bean.createTime,
                SimpleDateFormat(itemView.context.resources.getString(R.string.time_yyyy), Locale.getDefault())
            )
            if (bean.iconUrl.isNullOrEmpty()) {
                image.visibility = View.GONE
            } else {
                image.visibility = View.VISIBLE
                Glide.with(itemView.context).load(bean.iconUrl)
                    .placeholder(R.drawable.fotor_placeholder_icon).into(image)
            }
            moreView.visibility = if (bean.jumpUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            itemView.setOnClickListener {
                SAHelper.getInstance().trackNotification(true, "message", bean.draftId?.toString() ?: "", bean.taskId ?: "")
                (itemView.context as? FragmentActivity)?.let { JumpHelper.jump(it, bean.jumpUrl) }
            }
        }
    }

    override fun convert(helper: AIMessageHolder, item: MessageBean?) {
        helper.bindData(item)
    }
}
