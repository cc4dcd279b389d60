/*
 * Binds a horizontal row of AI generator style tiles, each about one 4.75th of the screen width
 * less 48dp, using two layouts chosen by each item's itemType. View type -1 builds a VHCustom for
 * GeneratorCustomType entries, and its bindData handles the add-item, locked, hidden, deleted and
 * selected states. View type 0 builds a VH, and convert fills it by view id with tags, pro badge,
 * title, selection and the icon. Subclasses override isBigStyle to switch tag drawables, badge and
 * button sizes, and mask colour.
 */
package com.caldebex.fotor.aigc.view

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.mivavik.fast.view.rounded.RoundedView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotor.aigc.viewmodel.AiGeneratorToolViewModel
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.loadGlideImage
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ItemAiGeneratorTypeBinding
import com.caldebex.photoeffectstudio.databinding.ItemAiGeneratorTypeCustomBinding
import com.makeramen.roundedimageview.RoundedImageView

open class AiGeneratorToolTypeAdapter : BaseQuickAdapter<AiGeneratorToolType, BaseViewHolder>(R.layout.item_ai_generator_type) {

    /**
     * Receives the item whose top-right delete button was tapped on a custom tile; it is not
     * called when null.
     */
    var clickDeleteListener: CustomClickListener? = null

    /**
     * When set, its totalCustomStyleCount replaces data.size as the custom total used in bindData.
     */
    var viewModel: AiGeneratorToolViewModel? = null

    /**
     * Returns the model's own itemType, so only -1 and 0 get the custom layouts below.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            -1 -> {
                val binding = ItemAiGeneratorTypeCustomBinding.inflate(LayoutInflater.from(mContext), parent, false)
                VHCustom(binding)
            }

            0 -> {
                val binding = ItemAiGeneratorTypeBinding.inflate(LayoutInflater.from(mContext), parent, false)
                VH(binding)
            }

            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder, item: AiGeneratorToolType?) {
        helper.itemView.apply {
            val layoutParams = layoutParams
            // For example, a 1080px screen at density 3 gives (1080 - 144) / 4.75 = 197px per
            // tile.
            layoutParams.width = ((ScreenUtils.getScreenWidth() - 48f.dp()) / 4.75).toInt()
            this.layoutParams = layoutParams
        }
        if (helper is VHCustom) {
            helper.bindData(item as? GeneratorCustomType)
        } else if (helper is VH) {
            item?.let { type ->
                val ai_generator_type_title = helper.getView<TextView>(R.id.ai_generator_type_title)
                val ai_generator_type_back = helper.getView<View>(R.id.ai_generator_type_back)
                val icon = helper.getView<ImageView>(R.id.icon)
                val lottieIcon = helper.getView<LottieAnimationView>(R.id.lottieIcon)
                val proIcon = helper.getView<ImageView>(R.id.pro_icon)
                val tagIcon = helper.getView<RoundedImageView>(R.id.tag_icon)
                val selectView = helper.getView<View>(R.id.selectView)
                val maskView = helper.getView<RoundedView>(R.id.maskView)
                maskView.setBackgroundColor(mContext.resources.getColor(R.color.color_333335));

                // Placeholder state is read per bind because recycled holders keep whatever the
                // previous item left visible.
                val placeHolder = type.isPlaceHolder
                lottieIcon.isVisible = placeHolder
                lottieIcon.setFailureListener {
                }

                // Placeholder tiles only show the Lottie animation. Tag, pro badge, title, icon
                // and selection are cleared for them.
                if (placeHolder) {
                    tagIcon.isGone = true
                    proIcon.isGone = true
                    selectView.isGone = true
                    maskView.isGone = true
                    ai_generator_type_title.text = ""
                    ai_generator_type_title.isSelected = false
                    ai_generator_type_back?.isSelected = false
                    Glide.with(mContext).clear(icon)
                    // Because let is inline, this return leaves convert entirely, so none of the
                    // tag, title or icon binding below runs for placeholders.
                    return
                }

                // Only one tag shows, with new taking priority over hot and hot over SDXL.
                if (type.isShowNew) {
                    tagIcon.setImageResource(R.drawable.ic_avtar_left_new)
                    tagIcon.isVisible = true

                } else if (type.isHot) {
                    tagIcon.setImageResource(R.drawable.ic_avtar_left_hot)
                    tagIcon.isVisible = true

                } else if (type.isSDXLTag) {
                    tagIcon.setImageResource(if (isBigStyle()) R.drawable.ic_aigc_sdxl_subscript_big else R.drawable.ic_aigc_sdxl_subscript_small)
                    tagIcon.isVisible = true
                } else {
                    tagIcon.isGone = true
                }

                // Sizes are only written in big style; isBigStyle is fixed per adapter, so the
                // small layout's XML sizes are never overwritten.
                if (isBigStyle()) {
                    tagIcon.setCornerRadius(0f, 6.dp().toFloat(), 6.dp().toFloat(), 0f)
                    (tagIcon.layoutParams as ViewGroup.MarginLayoutParams).let {
                        it.width = 32f.dp()
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        tagIcon.layoutParams = it
                    }
                    proIcon.layoutParams.let {
                        it.width = 22f.dp()
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        proIcon.layoutParams = it
                    }
                }

                proIcon.isVisible = type.isPro

                ai_generator_type_title?.text = type.getTypeName() ?: ""
                // A TextView only scrolls a marquee while selected, which is why isSelected is set
                // to match on the next line.
                ai_generator_type_title.ellipsize =
                    if (type.isSelected) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END

                ai_generator_type_title.isSelected = type.isSelected
                ai_generator_type_back?.isSelected = type.isSelected
                val padding = if (type.isSelected) {
                    2f.dp()
                } else {
                    2f.dp()
                }
                icon?.setPadding(padding, padding, padding, padding)

                selectView.isVisible = type.isSelected
                maskView.isVisible = type.isSelected

                if (type.isCustomize) {
                    Glide.with(mContext)
                        .load(if (type.isSelected) R.drawable.ic_cartoonizer_style_customize_big_s else R.drawable.ic_cartoonizer_style_customize_big_n)
                        .placeholder(R.drawable.placeholder_ai_gallery)
                        .into(icon)
                } else if (type.isRandom) {
                    Glide.with(mContext).load(R.drawable.ic_cartoonizer_style_random)
                        .placeholder(R.drawable.placeholder_ai_gallery).into(icon)
                } else if (type.isUndefined) {
                    Glide.with(mContext).load(R.drawable.ic_cartoonizer_style_default)
                        .placeholder(R.drawable.placeholder_ai_gallery).into(icon)
                } else if (type.isImage2VideoNone) {
                    // Image-to-video "none" tiles fall back to a bundled drawable when there is no
                    // URL, unlike the final branch, which passes imageUrl to Glide as is.
                    if (type.imageUrl.isNullOrEmpty()) {
                        Glide.with(mContext).load(R.drawable.ic_image2video_style_default)
                            .placeholder(R.drawable.placeholder_ai_gallery).into(icon)
                    } else {
                        Glide.with(mContext).load(type.imageUrl)
                            .placeholder(R.drawable.placeholder_ai_gallery).into(icon)
                    }
                }
                else {
                    Glide.with(mContext).load(type.imageUrl)
                        .placeholder(R.drawable.placeholder_ai_gallery).into(icon)
                }
            }
        }
    }

    /**
     * Inner so it can read the adapter's data, viewModel, mContext, listener and isBigStyle.
     */
    inner class VHCustom(val binding: ItemAiGeneratorTypeCustomBinding) :
        BaseViewHolder(binding.root) {
        fun bindData(item: GeneratorCustomType?) {

            // These counts are computed before the null check so they can be logged even for a
            // null item.
            val addItemCount = if (haveAddCustomStyleItem()) 1 else 0
            val totalCount = viewModel?.totalCustomStyleCount ?: data.size

            item ?: return

            val userFreeMax = 2
            val userIsPro = SubscribeManager.getInstance().isProUser
            val firstItem = data.getOrNull(0) as? GeneratorCustomType
            val isHaveAddTypeItem = firstItem?.isAddTypeItem() ?: false
            // Worked example: 5 custom styles with an add item gives 5 - 2 - 1 = 2; the value is
            // only logged.
            val freeIndex = totalCount - userFreeMax - addItemCount

            // Hidden covers both deleted and hidden items; those show the centre delete icon and
            // never the unlock or top-right delete.
            val isHide = item.deleted || item.hide
            val showCenterDelete = isHide
            // Locked items show the unlock overlay only to non-pro users.
            val showUnlock = !userIsPro && item.lock && !isHide

            val showRightDelete = !isHide && item.isSelected

            Log.d(
                TAG,
                "bindData() called with: addItemCount = $addItemCount totalCount=$totalCount userFreeMax=$userFreeMax userIsPro=$userIsPro freeIndex=$freeIndex showCenterDelete=$showCenterDelete showUnlock=$showUnlock showRightDelete=$showRightDelete item.lock=${item.lock} bindingAdapterPosition=$bindingAdapterPosition"
            )

            binding.maskView.setBackgroundColor(mContext.resources.getColor(if(isBigStyle()) R.color.color_333335 else R.color.black))

            binding.aiGeneratorTypeTitle.text = item.name
            if (item.isAddTypeItem()) {
                val addResId = if (isBigStyle()) R.drawable.ic_customize_template_add else R.drawable.ic_customize_template_add_small
                loadGlideImage(addResId, mContext, binding.icon)
                // The add tile shows the pro badge once the list holds more than two entries and
                // the user is not pro.
                binding.proIcon.isVisible = data.size > 2 && !userIsPro
                binding.deleteAuthor.isGone = true
                binding.deleteRightTop.isGone = true

                binding.unlock.isGone = true
                binding.selectView.isGone = true
                binding.maskView.isGone = true
            } else {

                binding.deleteAuthor.isVisible = showCenterDelete
                binding.deleteRightTop.isVisible = showRightDelete

                binding.unlock.isGone = !showUnlock
                binding.proIcon.isGone = true

                val isSelected = item.isSelected
                val coverUrl = item.coverUrl ?: ""
                // Cover is loaded with true as the third argument when the unlock or centre-delete
                // overlay shows; a null coverUrl becomes "".
                coverUrl.loadGlideImage(mContext, binding.icon, showUnlock || showCenterDelete)

                binding.aiGeneratorTypeTitle.ellipsize = if (isSelected) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
                binding.aiGeneratorTypeTitle?.isSelected = isSelected
                binding.root?.isSelected = isSelected
                val padding = if (isSelected) {
                    2f.dp()
                } else {
                    2f.dp()
                }
                binding.icon?.setPadding(padding, padding, padding, padding)

                binding.selectView.isVisible = isSelected
                // The mask stays visible for selected, deleted or unlock-overlay items; a hidden
                // but undeleted, unselected item gets no mask.
                binding.maskView.isGone = !isSelected && !item.deleted && !showUnlock
            }
            // The listener is reset on every bind, so a recycled holder always reports the item it
            // currently shows.
            binding.deleteRightTop.setOnClickListener {
                clickDeleteListener?.deleteClick(item)
            }

            if (isBigStyle()) {
                binding.unlock.layoutParams.let {
                    it.width = 40f.dp()
                    it.height = 40f.dp()
                    binding.unlock.layoutParams = it
                }
                binding.deleteAuthor.layoutParams.let {
                    it.width = 48f.dp()
                    it.height = 48f.dp()
                    binding.deleteAuthor.layoutParams = it
                }
                binding.deleteRightTop.layoutParams.let {
                    it.width = 36f.dp()
                    it.height = 36f.dp()
                    binding.deleteRightTop.layoutParams = it

                }
            }
        }

    }

    class VH(val binding: ItemAiGeneratorTypeBinding) : BaseViewHolder(binding.root)

    /**
     * The base adapter uses the small style; subclasses return true for the large tag drawables
     * and sizes.
     */
    open fun isBigStyle(): Boolean = false

    /**
     * Returns the first selected item, or null when none is selected or the list is empty.
     */
    fun getSelectItem(): AiGeneratorToolType? = data.firstOrNull { it.isSelected }

    /**
     * True only when the first element is a GeneratorCustomType with isAddItem set; an empty list
     * or other types give false.
     */
    fun haveAddCustomStyleItem(): Boolean {
        return data.firstOrNull()?.let {
            if (it is GeneratorCustomType) {
                it.isAddItem
            } else {
                false
            }
        } ?: false
    }

    interface CustomClickListener {
        fun deleteClick(toolType: GeneratorCustomType)
    }
}
