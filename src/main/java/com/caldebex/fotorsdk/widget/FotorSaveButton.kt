/*
 * Draws a save button that switches between a plain style and a Pro style with an icon, following
 * the user's subscription and remaining free uses. Property setters and each RefreshViewEvent from
 * the EventBus all lead to updateStyle. updateStyle inflates the binding on its first call and
 * then rewrites the icon, text, margins and selected state. The enabled state is pushed down to
 * the leaf children.
 */
package com.caldebex.fotorsdk.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper
import com.caldebex.fotorsdk.databinding.ViewSaveProBtnBinding
import com.caldebex.fotorsdk.event.RefreshViewEvent
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.dp
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class FotorSaveButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var mBinding: ViewSaveProBtnBinding? = null

    /**
     * Cached result of hasCanUseCount. It is refreshed in the showProStyle setter and on each
     * RefreshViewEvent, and while it is true the plain style is forced.
     */
    private var canUseCount: Boolean = LoginOrBindGuideHelper.mInstance.hasCanUseCount()

    /**
     * 显示Fotor Pro样式
     */
    var showProStyle: Boolean = false
        set(value) {
            canUseCount = LoginOrBindGuideHelper.mInstance.hasCanUseCount()
            val isProUser = SubscribeManager.getInstance().isProUser
            // A Pro user never gets the Pro style: with isProUser true, setting true stores false.
            val newValue = !isProUser && value
            // If the stored value is unchanged the style is not rebuilt, even though canUseCount
            // has already been refreshed above.
            if (newValue == field) return
            field = newValue
            updateStyle()
        }


    /**
     * 按钮文字内容
     */
    var applyText: String? = null
        set(value) {
            field = value
            updateStyle()
        }

    init {
        // mBinding is already null by this point, so this first call inflates the layout and draws
        // the plain style, because showProStyle starts false.
        updateStyle()
    }

    private fun updateStyle() {
        if (mBinding == null) {
            val inflater = LayoutInflater.from(context)
            mBinding = ViewSaveProBtnBinding.inflate(inflater)
            addView(
                mBinding?.root,
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            )
        }
        if (showProStyle && !canUseCount) {
            mBinding?.proIcon?.visibility = View.VISIBLE
            // In Pro style an empty applyText keeps whatever text the label already shows.
            if (!applyText.isNullOrEmpty()) {
                mBinding?.applyText?.text = applyText
            }
            mBinding?.applyText?.let {
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                lp.rightMargin = dp(12f)
                lp.leftMargin = 0
                it.layoutParams = lp
            }
            mBinding?.root?.isSelected = true
        } else {
            mBinding?.proIcon?.visibility = View.GONE
            mBinding?.root?.isSelected = false
            mBinding?.applyText?.let {
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                lp.rightMargin = dp(16f)
                lp.leftMargin = dp(16f)
                it.layoutParams = lp
            }
            // The plain style sets the default save string first, so clearing applyText brings the
            // default back.
            mBinding?.applyText?.setText(R.string.fotor_dialog_alert_title_save)
            if (!TextUtils.isEmpty(applyText)) {
                mBinding?.applyText?.text = applyText
            }
        }
        // Reassigning isEnabled goes through the overridden setEnabled, which re-colors and
        // re-enables the newly inflated or restyled children.
        isEnabled = isEnabled
    }

    /**
     * Only leaf views get isEnabled changed, while nested ViewGroups are walked but left as they
     * are. TextView leaves turn white when enabled and fotor_light_content_color when disabled.
     */
    fun setEnabledRecursive(childAt: View, enabled: Boolean) {
        // 递归设置所有子View的enabled及文字颜色
        if (childAt is ViewGroup) {
            val childCount = childAt.childCount
            for (i in 0 until childCount) {
                val view = childAt.getChildAt(i)
                setEnabledRecursive(view, enabled)
            }
        } else {
            if (childAt is TextView) {
                if (enabled) {
                    childAt.setTextColor(Color.WHITE)
                } else {
                    childAt.setTextColor(resources.getColor(R.color.fotor_light_content_color))
                }
            }
            childAt.isEnabled = enabled
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached to a window, so updateView receives no events after
        // detach.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val childCount = childCount
        // 递归设置自己和所有子View的enabled
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            setEnabledRecursive(childAt, enabled)
        }
    }

    @Subscriber
    fun updateView(event: RefreshViewEvent) {
        canUseCount = LoginOrBindGuideHelper.mInstance.hasCanUseCount()
        LogUtils.d("refreshView() called with: canUseCount = $canUseCount")
        updateStyle()
    }

}
