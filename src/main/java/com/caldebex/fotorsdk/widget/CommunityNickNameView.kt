/*
 * A nickname row that shows a text view with optional deleted, official and feed-friends tags. The
 * binding is inflated lazily and attached in init. init then applies textSize (14sp by default)
 * and textColor from the XML attributes. The setters toggle the tags and restyle the name.
 * scheduleMaxWidth posts a calculation that caps the name's width at the given width minus the
 * width of every visible tag. The tags should therefore be set before scheduleMaxWidth is called.
 */
package com.caldebex.fotorsdk.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.LayoutCommunityNicknameBinding
import com.caldebex.fotorsdk.utils.dp
import androidx.core.content.ContextCompat
class CommunityNickNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated without a parent, and its first access happens in init, where
     * addView attaches it.
     */
    val binding: LayoutCommunityNicknameBinding by lazy {
        LayoutCommunityNicknameBinding.inflate(LayoutInflater.from(context))
    }

    init {
        addView(binding.root)

        try {
            // Values are read by their index in this array: 0 for textSize and 1 for textColor.
            val typedArray = context.obtainStyledAttributes(
                attrs,
                intArrayOf(android.R.attr.textSize, android.R.attr.textColor, android.R.attr.maxLines, android.R.attr.ellipsize),
                defStyleAttr, 0
            )
            val defaultSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14F,
                resources.displayMetrics
            ).toInt()
            // Without an XML textSize, defaultSize (14sp converted to pixels) applies. The size is
            // then set in pixels, so it is not scaled a second time.
            val textSize = typedArray.getDimensionPixelSize(0, defaultSize)
            val textColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.color_a4a5a5))
            binding.tvNickName.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                setTextColor(textColor)
            }


            typedArray.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posting defers the calculation until after a layout pass, so the tag widths it reads are
     * measured.
     */
    fun scheduleMaxWidth(width: Int) {
        binding.tvNickName.post {
            updateMaxWidth(this, width)
        }
    }

    /**
     * A null showDelTag hides the deleted tag, just like false.
     */
    fun setNickName(nickName: String?, showDelTag: Boolean? = false) {
        binding.deletedTextView.isVisible = showDelTag == true
        binding.tvNickName.text = nickName
    }

    fun setFeedFriendsVisible(visible: Boolean?) {
        binding.feedfriendsTextView.isVisible = visible == true
    }

    fun setOfficialVisible(visible: Boolean?) {
        binding.officialIcon.isVisible = visible == true
    }

    fun setFontWeight(weight: Int) {
        binding.tvNickName.typeface = Typeface.create(Typeface.DEFAULT, weight)
    }

    /**
     * This overload interprets the value as sp, unlike the pixel size applied in init.
     */
    fun setTexSize(value: Int) {
        binding.tvNickName.setTextSize(value.toFloat())
    }

    fun setTextColor(value: Int) {
        binding.tvNickName.setTextColor(value)
    }

    companion object {
        /**
         * Each visible tag costs its width plus dp(8F). Example at density 3: width 300, a 40px
         * deleted tag, no official icon and a 60px feed-friends tag give tagWidth (40 + 24) + (60
         * + 24) = 148, so maxWidth is 152. The result is not clamped, so tags wider than width
         * produce zero or a negative value.
         */
        private fun updateMaxWidth(it: CommunityNickNameView, width: Int) {
            val tvNickName = it.binding.tvNickName
            val deletedTextView = it.binding.deletedTextView

            val delTv = if (deletedTextView.isVisible) {
                it.binding.deletedTextView.width + dp(8F)
            } else {
                0
            }

            // Room taken by every visible tag next to the nickname
            val tagWidth = delTv + (if (it.binding.officialIcon.isVisible) {
                it.binding.officialIcon.width + dp(8F)
            } else {
                0
            }) + (if (it.binding.feedfriendsTextView.isVisible) {
                it.binding.feedfriendsTextView.width + dp(8F)
            } else {
                0
            })

            tvNickName.maxWidth = width - tagWidth
        }
    }
}
