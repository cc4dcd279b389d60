/*
 * Binds each recommended tool's title into a fixed-height row with a selector background, and
 * slides the row in from the right the first time its view holder is bound. The adapter keeps a
 * set of holders that have already been animated. Rebinding a holder, or recycling it for another
 * item, does not replay the slide.
 */
package com.caldebex.fotor.guide

import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import java.util.LinkedHashSet

class AITextInstallGuideAdapter : BaseQuickAdapter<AiGeneratorToolRecommend, BaseViewHolder>(R.layout.item_ai_sample_history) {

    /**
     * Holds the holders that have already run the slide-in. Insertion order is kept, but only
     * membership is ever checked.
     */
    private val animatedHolders: MutableSet<RecyclerView.ViewHolder> = LinkedHashSet()

    override fun convert(holder: BaseViewHolder, item: AiGeneratorToolRecommend?) {
        holder.getView<TextView>(R.id.sample_title_view)?.text = item?.title
        holder.itemView.apply {
            updateLayoutParams {
                height = 40f.dp()
            }
        }
        animateItemIn(holder)
        holder.itemView.setBackgroundResource(R.drawable.drawable_demo_selector_install_guide)
    }

    private fun animateItemIn(viewHolder: RecyclerView.ViewHolder) {
        if (animatedHolders.contains(viewHolder)) return
        animatedHolders.add(viewHolder)

        // The row starts at the screen width minus 30.dp() and moves to 0 over 300 ms. For
        // example, on a 1080 px wide screen where 30.dp() gives 90, the row starts 990 px to the
        // right.
        val startTranslationX: Float = (ScreenUtils.getScreenWidth() - 30.dp()).toFloat()
        val anim: ObjectAnimator = ObjectAnimator.ofFloat(
            viewHolder.itemView,
            View.TRANSLATION_X,
            startTranslationX,
            0F
        )
        anim.duration = 300
        anim.start()

        Log.d(
            TAG,
            "startAnim() called with: viewHolder = ${viewHolder.position} translationX=${startTranslationX}"
        )
    }
}
