/*
 * A configurable reminder dialog. Callers chain setters that only store values in fields, then
 * show the dialog. onCreate picks the dark style, onCreateView runs initView to copy the stored
 * values into the lazily inflated binding, and onStart sizes the window. A text view whose value
 * is null or empty is hidden instead of filled, and so is the icon when its id is 0. Each of the
 * three buttons dismisses first and then calls the matching Listener method, while the don't-again
 * view only flips its selected state for the caller to read later. Subclasses override initView
 * and reach the views through the protected binding.
 */
package com.caldebex.fotorsdk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.DialogRemindBinding
import com.caldebex.fotorsdk.utils.dp

open class RemindDialog : DialogFragment() {

    /**
     * 0 means no icon, and initView then hides the icon view instead of setting an image.
     */
    private var iconRes: Int = 0
    private var title: String? = null
    private var content: String? = null
    private var activeText: String? = null
    private var inactiveText: String? = null
    private var listener: Listener? = null
    private var buttonBackground: Drawable? = null
    private var showDontAgain = false
    private var useBlackTheme = false
    /**
     * Inflated on first access, normally from initView during onCreateView; calling
     * isDontAgainSelected earlier would inflate it at that point.
     */
    protected val binding by lazy {
        DialogRemindBinding.inflate(layoutInflater)
    }
    private var showClose: Boolean = true

    /**
     * Default spacing in dp, each passed through dp() in initView and applied to a spacer height
     * or a top margin.
     */
    private var topPaddingDp: Float = 24f
    private var titleTopMarginDp: Float = 24f

    private var contentTopMarginDp: Float = 10f

    private  var bottomPaddingDp: Float = 15f

    fun setIconRes(@DrawableRes iconRes: Int): RemindDialog {
        this.iconRes = iconRes
        return this
    }

    fun setButtonBackground(drawable: Drawable?): RemindDialog {
        buttonBackground = drawable
        return this
    }

    /**
     * 通过此开关控制，使用暗色模式
     */
    fun setUseBlackTheme(use: Boolean): RemindDialog {
        // Read only in onCreate, so it has to be set before the dialog is shown to have any
        // effect.
        useBlackTheme = use
        return this
    }



    fun setTitle(title: String?): RemindDialog {
        this.title = title
        return this
    }

    fun setContent(content: String?): RemindDialog {
        this.content = content
        return this
    }

    fun setActiveText(text: String?): RemindDialog {
        this.activeText = text
        return this
    }

    fun setInactiveText(text: String?): RemindDialog {
        this.inactiveText = text
        return this
    }

    fun setTopPaddingDp(dp: Float) = apply { topPaddingDp = dp }
    fun setTitleTopMarginDp(dp: Float) = apply { titleTopMarginDp = dp }
    fun setContentTopMarginDp(dp: Float) = apply { contentTopMarginDp = dp }
    fun setBottomPaddingDp(dp: Float) = apply { bottomPaddingDp = dp }

    fun setShowClose(show: Boolean) = apply { showClose = show }

    fun setShowDontAgain(use: Boolean): RemindDialog {
        showDontAgain = use
        return this
    }

    fun setListener(listener: Listener) = apply {
        this.listener = listener
    }

    /**
     * Reflects the toggle kept by handleDontAgainClick, and it can still be read inside Listener
     * callbacks because the lazy binding is kept after dismiss.
     */
    fun isDontAgainSelected() = binding.tvDontAgain.isSelected

    protected open fun initView() {
        if (iconRes != 0) {
            binding.ivRemindTopIcon.setImageResource(iconRes)
        } else {
            binding.ivRemindTopIcon.isVisible = false
        }

        if (title.isNullOrEmpty().not()) {
            binding.tvRemindTitle.text = title
        } else {
            binding.tvRemindTitle.isVisible = false
        }

        if (content.isNullOrEmpty().not()) {
            binding.tvRemindContent.text = content
        } else {
            binding.tvRemindContent.isVisible = false
        }

        if (activeText.isNullOrEmpty().not()) {
            binding.tvRemindActiveBtn.text = activeText
        } else {
            binding.tvRemindActiveBtn.isVisible = false
        }

        if (inactiveText.isNullOrEmpty().not()) {
            binding.tvRemindInactiveBtn.text = inactiveText
        } else {
            binding.tvRemindInactiveBtn.isVisible = false
        }

        // Only the active button gets the custom background; the inactive button keeps its layout
        // default.
        if (buttonBackground != null) {
            binding.tvRemindActiveBtn.setBackgroundDrawable(buttonBackground)
        }
        if (showDontAgain) {
            binding.tvDontAgain.isVisible = true
        } else {
            binding.tvDontAgain.isVisible = false
        }


        // Spacing is applied on every run, even when the neighbouring title or content view has
        // just been hidden.
        binding.viewRemindPaddingTop.updateLayoutParams {
            height = dp(topPaddingDp)
        }

        binding.tvRemindTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = dp(titleTopMarginDp)
        }

        binding.tvRemindContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = dp(contentTopMarginDp)
        }

        binding.viewRemindPaddingBottom.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = dp(bottomPaddingDp)
        }


        binding.ivRemindClose.isVisible = showClose

        binding.tvRemindActiveBtn.setOnClickListener(this::handleActiveClick)
        binding.tvRemindInactiveBtn.setOnClickListener(this::handleInactiveClick)
        binding.ivRemindClose.setOnClickListener(this::handleCloseClick)
        binding.tvDontAgain.setOnClickListener(this::handleDontAgainClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the dark flag the DialogFragment keeps its default style.
        if (useBlackTheme) {
            setStyle(STYLE_NORMAL, R.style.Dialog_Black)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView runs before the root is returned, so every view is configured before it is
        // attached to the dialog.
        initView()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Outside taps do not close the dialog, but back can still cancel it, and in that case no
        // Listener method runs.
        dialog?.setCanceledOnTouchOutside(false)
        // A fully transparent window background with a match-parent layout lets the inflated
        // layout fill the whole window area.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog?.window?.navigationBarColor = Color.BLACK
    }

    private fun handleActiveClick(view: View) {
        // Dismiss is requested before the callback, so a listener that opens another dialog does
        // so after this one has been asked to close.
        dismiss()
        listener?.onActive()
    }

    private fun handleInactiveClick(view: View) {
        dismiss()
        listener?.onInactive()
    }

    private fun handleCloseClick(view: View) {
        dismiss()
        listener?.onClose()
    }

    private fun handleDontAgainClick(view: View) {
        binding.tvDontAgain.isSelected = binding.tvDontAgain.isSelected.not()
    }

    /**
     * Only onActive must be implemented; onInactive and onClose default to doing nothing.
     */
    abstract class Listener {

        abstract fun onActive()
        open fun onInactive() {}
        open fun onClose() {}
    }

    /**
     * Any Exception from show is logged and swallowed, and this is returned either way, so the
     * caller cannot tell whether the dialog appeared.
     */
    fun showSafely(manager: FragmentManager, tag: String?): RemindDialog {
        try {
            super.show(manager, tag)
        } catch (exception: Exception) {
            Log.e(javaClass.simpleName, "showSafely: ", exception)
        }
        return this
    }
}
