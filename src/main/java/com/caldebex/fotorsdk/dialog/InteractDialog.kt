/*
 * Builds a configurable confirmation dialog. Callers chain setters for title, content, button
 * texts, active colour, cancelability, a transparent background and an optional "not again"
 * toggle, then call show0. The settings live in fields that onSaveInstanceState writes to a Bundle
 * and onCreate reads back. Once the view exists, initView applies them to the lazily inflated
 * binding. Button clicks dismiss and then call the Listener, while a back-press cancel reaches
 * Listener.onCancel through onCancel.
 */
package com.caldebex.fotorsdk.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.DialogInteractBinding

class InteractDialog : DialogFragment() {

    /**
     * Inflated on first access, which is normally onCreateView.
     */
    private val binding: DialogInteractBinding by lazy { DialogInteractBinding.inflate(layoutInflater) }

    // 透明背景
    private var transparentBackground: Boolean = false
    private var title: String? = null
    private var content: String? = null
    private var activeText: String? = null
    private var inactiveText: String? = null
    /**
     * Zero means the active button keeps the text colour from the layout, so zero itself can never
     * be applied.
     */
    private var activeColor = 0
    /**
     * Not saved with the other settings, so after recreation it stays null until it is set again.
     */
    private var listener: Listener? = null
    /**
     * setCancelable2 only records this value; initView copies it to isCancelable.
     */
    private var cancelable: Boolean = false
    private var showNotAgain: Boolean = false
    /**
     * Setters return this for chaining and must run before the view is created, since initView
     * reads the fields only once.
     */
    fun setTransparentBackground(transparentBackground: Boolean): InteractDialog {
        this.transparentBackground = transparentBackground
        return this
    }

    fun setTitle(title: String?): InteractDialog {
        this.title = title
        return this
    }

    fun setContent(content: String?): InteractDialog {
        this.content = content
        return this
    }

    fun setActiveText(activeText: String?): InteractDialog {
        this.activeText = activeText
        return this
    }

    fun setActiveColor(activeColor: Int): InteractDialog {
        this.activeColor = activeColor
        return this
    }

    fun setInactiveText(inactiveText: String?): InteractDialog {
        this.inactiveText = inactiveText
        return this
    }

    fun setListener(listener: Listener): InteractDialog {
        this.listener = listener
        return this
    }

    fun setCancelable2(cancelable: Boolean): InteractDialog {
        this.cancelable = cancelable
        return this
    }

    fun setShowNotAgain(showNotAgain: Boolean): InteractDialog {
        this.showNotAgain = showNotAgain
        return this
    }

    private fun onActiveClick(v: View) {
        dismiss()
        listener?.onClickActive()
    }

    private fun onInactiveClick(v: View) {
        dismiss()
        listener?.onClickInactive()
    }

    private fun onNotAgainClick(v: View) {
        // The selected state holds the checkbox value; isNotAgainChecked reads it back, for
        // example inside a listener callback.
        binding.tvNotAgain.isSelected = !binding.tvNotAgain.isSelected
    }

    fun isNotAgainChecked(): Boolean {
        return binding.tvNotAgain.isSelected
    }

    private fun initView() {
        // When true, back presses cancel and trigger onCancel; touches outside still don't,
        // because onStart turns that off.
        isCancelable = this.cancelable

        if (transparentBackground) {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }

        // Null or empty text hides each optional view rather than showing an empty one.
        if (!title.isNullOrEmpty()) {
            binding.tvInteractTitle.text = title
        } else {
            binding.tvInteractTitle.visibility = View.GONE
        }

        // 提示框内容
        if (!content.isNullOrEmpty()) {
            binding.tvInteractContent.text = content
        } else {
            binding.tvInteractContent.visibility = View.GONE
        }

        if (!activeText.isNullOrEmpty()) {
            binding.tvInteractActiveBtn.text = activeText
        } else {
            // INVISIBLE keeps the active button's space in the layout, unlike the GONE used for
            // the other views.
            binding.tvInteractActiveBtn.visibility = View.INVISIBLE
        }

        if (activeColor != 0) {
            binding.tvInteractActiveBtn.setTextColor(activeColor)
        }

        // 判断 inactive 按钮是否要显示
        if (!inactiveText.isNullOrEmpty()) {
            binding.tvInteractInactiveBtn.text = inactiveText
        } else {
            // Without an inactive button, the divider between the two buttons is hidden as well.
            binding.tvInteractInactiveBtn.visibility = View.GONE
            binding.viewSeparateBtns.visibility = View.GONE
        }

        if (showNotAgain) {
            binding.tvNotAgain.visibility = View.VISIBLE
        } else {
            binding.tvNotAgain.visibility = View.GONE
        }

        binding.tvInteractActiveBtn.setOnClickListener(this::onActiveClick)
        binding.tvInteractInactiveBtn.setOnClickListener(this::onInactiveClick)
        binding.tvNotAgain.setOnClickListener(this::onNotAgainClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the builder settings only on recreation; a fresh instance keeps whatever the
        // setters stored.
        savedInstanceState?.let { restoreSettings(it) }
        setStyle(STYLE_NORMAL, R.style.Dialog_Black)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in restoreSettings.
        outState.putBoolean("interact_transparent", transparentBackground)
        outState.putString("interact_title", title)
        outState.putString("interact_content", content)
        outState.putString("interact_active_text", activeText)
        outState.putString("interact_inactive_text", inactiveText)
        outState.putInt("interact_active_color", activeColor)
        outState.putBoolean("interact_cancelable", cancelable)
        outState.putBoolean("interact_show_not_again", showNotAgain)
    }

    private fun restoreSettings(state: Bundle) {
        transparentBackground = state.getBoolean("interact_transparent", transparentBackground)
        // Missing strings come back as null, which initView treats as hidden.
        title = state.getString("interact_title")
        content = state.getString("interact_content")
        activeText = state.getString("interact_active_text")
        inactiveText = state.getString("interact_inactive_text")
        activeColor = state.getInt("interact_active_color", activeColor)
        cancelable = state.getBoolean("interact_cancelable", cancelable)
        showNotAgain = state.getBoolean("interact_show_not_again", showNotAgain)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Transparent full-screen window, so the layout's root draws the backdrop unless
     * transparentBackground clears it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog

        dialog?.setCanceledOnTouchOutside(false)

        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.navigationBarColor = Color.BLACK
    }

    /**
     * Every callback defaults to a no-op, so callers override only what they need.
     */
    abstract class Listener {
        open fun onClickInactive() {}
        open fun onClickActive() {}

        open fun onCancel() {}
    }

    /**
     * Runs only for cancellation; the button paths call dismiss and never reach here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    /**
     * Logs and swallows any exception from show, and returns this in both cases.
     */
    fun show0(manager: FragmentManager, tag: String?): InteractDialog {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            Log.e(InteractDialog::class.java.simpleName, "show0: ", e)
        }
        return this
    }
}
