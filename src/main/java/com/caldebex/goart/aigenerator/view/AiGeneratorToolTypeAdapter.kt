/*
 * Binds AiGeneratorToolType items into fixed-width style cells, each about 4.75 per screen width
 * after a margin. Placeholder items only show a Lottie animation and clear every other view. Real
 * items get pro and tag badges unless hosted in AiGeneratorImg2ImgActivity, with sizes and tag art
 * chosen by isBigStyle, which subclasses may override. Selection drives the title marquee, back
 * view, select and mask overlays, and for customize items the icon choice. The icon comes from a
 * built-in drawable for customize, random or undefined types, else from imageUrl.
 */
package com.caldebex.goart.aigenerator.view

import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.makeramen.roundedimageview.RoundedImageView

open class AiGeneratorToolTypeAdapter :
    BaseQuickAdapter<AiGeneratorToolType, BaseViewHolder>(R.layout.item_ai_generator_type) {

    /**
     * Hook for subclasses; returning true switches the tag art to the big SDXL drawable and
     * enlarges both badges.
     */
    open fun isBigStyle(): Boolean {
        return false
    }

    override fun convert(helper: BaseViewHolder, item: AiGeneratorToolType?) {
        if (item == null) return
        val titleView = helper.getView<TextView>(R.id.ai_generator_type_title)
        val backView: View? = helper.getView(R.id.ai_generator_type_back)
        val iconView = helper.getView<ImageView>(R.id.icon)
        val lottieIcon: LottieAnimationView = helper.getView(R.id.lottieIcon)
        val proIcon: ImageView = helper.getView(R.id.pro_icon)
        val tagIcon: RoundedImageView = helper.getView(R.id.tag_icon)
        val selectView: View = helper.getView(R.id.selectView)
        val maskView: View = helper.getView(R.id.maskView)
        // The animation is shown only for placeholders; real items hide it here before anything
        // else.
        lottieIcon.visibility = if (item.isPlaceHolder) View.VISIBLE else View.GONE

        // 重置宽度
        val rootView = helper.itemView
        val margin = dp(48f)
        // Example: with a 1080 px screen and a 144 px margin, the width is (1080 - 144) / 4.75 =
        // 197.05, truncated to 197 px.
        val width: Int = ((ScreenUtils.getScreenWidth() - margin) / 4.75).toInt()
        (rootView.layoutParams as ViewGroup.LayoutParams).apply {
            this.width = width
        }.let {
            rootView.layoutParams = it
        }
        // Animation load failures are ignored
        lottieIcon.setFailureListener {
        }
        // Placeholders stop here, after title, icon, selection and badges are cleared.
        if (item.isPlaceHolder) {
            titleView.text = null
            titleView.isSelected = false
            backView?.isSelected = false
            Glide.with(mContext).clear(iconView)
            selectView.visibility = View.GONE
            maskView.visibility = View.GONE
            proIcon.visibility = View.GONE
            tagIcon.visibility = View.GONE
            return
        }

        // Inside that activity, both badges are hidden whatever the item's pro, new or SDXL flags
        // say.
        if (mContext is AiGeneratorImg2ImgActivity) {
            proIcon.visibility = View.GONE
            tagIcon.visibility = View.GONE
        } else {
            val isNew = item.isNewTag
            val isSDXL = item.isSDXLTag
            val isPro = item.isPro
            // The tag shows when either flag is set; if both are set, the new drawable wins over
            // the SDXL one.
            tagIcon.visibility = if (isNew || isSDXL) View.VISIBLE else View.GONE
            tagIcon.setImageResource(
                if (isNew) {
                    R.drawable.ic_aigc_new_subscript_small
                } else if (isBigStyle()) {
                    R.drawable.ic_aigc_sdxl_subscript_big
                } else {
                    R.drawable.ic_aigc_sdxl_subscript_small
                }
            )

            if (isBigStyle()) {
                // Only the top-right and bottom-right corners are rounded, in the order the
                // library's setCornerRadius takes them.
                tagIcon.setCornerRadius(0f, dp(6), dp(6), 0f)
                proIcon.layoutParams.apply {
                    this.width = dp(28f)
                    this.height = dp(28f)
                }.let {
                    proIcon.layoutParams = it
                }
                tagIcon.layoutParams.apply {
                    this.width = dp(32f)
                    this.height = dp(16f)
                }.let {
                    tagIcon.layoutParams = it
                }
            }
            proIcon.visibility = if (isPro) View.VISIBLE else View.GONE
        }

        titleView?.let {
            titleView.text = if (item.title != null) item.title else null
        }

        // The marquee scrolls only while the TextView is selected, which is why isSelected is set
        // on the title right after choosing the ellipsize mode.
        titleView.ellipsize = if (item.isSelected) {
            TextUtils.TruncateAt.MARQUEE
        } else {
            TextUtils.TruncateAt.END
        }
        titleView.isSelected = item.isSelected
        backView?.isSelected = item.isSelected

        iconView?.apply {
            val padding = if (item.isSelected) {
                dp(2f)
            } else {
                dp(2f)
            }
            setPadding(padding, padding, padding, padding)
        }

        // Both overlays follow the same flag, so they always appear and disappear together.
        selectView.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        maskView.visibility = if (item.isSelected) View.VISIBLE else View.GONE

        // The checks run in order: customize, then random, then undefined, so an item with several
        // flags gets the first match. Only the customize icon changes with selection.
        if (item.isCustomize) {
            Glide.with(mContext).asBitmap()
                .load(
                    if (item.isSelected) {
                        R.drawable.ic_cartoonizer_style_customize_big_s
                    } else {
                        R.drawable.ic_cartoonizer_style_customize_big_n
                    }
                )
                .placeholder(R.drawable.placeholder_ai_gallery)
                .into(iconView)
        } else if (item.isRandom) {
            Glide.with(mContext).asBitmap()
                .load(
                    R.drawable.ic_cartoonizer_style_random
                )
                .placeholder(R.drawable.placeholder_ai_gallery)
                .into(iconView)
        } else if (item.isUndefined) {
            Glide.with(mContext).asBitmap()
                .load(
                    R.drawable.ic_cartoonizer_style_default
                )
                .placeholder(R.drawable.placeholder_ai_gallery)
                .into(iconView)
        } else {
            // Every branch uses the same placeholder while Glide loads, so a recycled cell does
            // not briefly show the previous item's image.
            Glide.with(mContext).asBitmap().load(item.imageUrl)
                .placeholder(R.drawable.placeholder_ai_gallery).into(iconView)
        }
    }

}
