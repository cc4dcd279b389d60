/*
 * Shows a configurable reminder dialog: an icon or Lottie view, a title, content text, up to two
 * buttons, a close button, a "don't remind again" toggle and bottom tips. Callers chain the
 * setters, which return `this`, and then call `showSafely`. When the view is created, `initView`
 * copies every field into the bound views once. If there is more than one content string, it
 * starts a coroutine that rotates them every 10 seconds. Each click dismisses the dialog first and
 * then reports to `Listener`. `onDismiss` stops the rotation and then calls `dismissListener`.
 */
package com.caldebex.fotorsdk.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.util.Consumer
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.DialogAigcLimitBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Settings live only in fields set by the chained setters and are read once, when the view is
 * created. A dialog rebuilt by the FragmentManager has lost them, so it closes itself.
 */
class AigcLimitDialog : DialogFragment() {
    // 顶部icon
    private var iconResId: Int = 0

    /**
     * The binding is inflated on first access and then kept for the life of this instance, so
     * `initView` and `isDontAgainChecked` always touch the same views.
     */
    private val binding: DialogAigcLimitBinding by lazy { DialogAigcLimitBinding.inflate(layoutInflater) }

    // 标题
    private var title: String? = null

    // 主按钮文案
    private var activeButtonText: String? = null

    // 次按钮文案
    private var inactiveButtonText: String? = null

    // 标题下的多条提示
    private val contents = ArrayList<String>()

    // 是否显示“不再提醒”
    private var dontAgainVisible: Boolean = false

    // 是否使用黑色主题
    private var blackTheme: Boolean = false

    // 是否显示右上角关闭按钮
    private var closeButtonVisible: Boolean = true

    // 主按钮背景
    private var activeButtonBackground: Drawable? = null

    // 次按钮背景
    private var inactiveButtonBackground: Drawable? = null

    // 次按钮文本色
    private var inactiveTextColor: Int? = null

    // 次按钮是否可交互
    private var inactiveButtonEnabled: Boolean = true

    // 根面板顶部内边距
    private var topPadding: Int = -1

    // 是否显示 Lottie 图标
    private var showLottie: Boolean = false

    // 标题顶部间距
    private var titleTopMargin: Int = -1

    // 内容最少行数
    private var contentMinLines: Int = -1

    // 底部补充提示
    private var bottomTips: String? = null

    // 事件监听
    private var listener: Listener? = null

    // 关闭回调
    private var dismissListener: Consumer<AigcLimitDialog>? = null

    // 初始化所有视图、文案、点击事件和文字自适应
    private fun initView() {
        // 顶部icon
        if (iconResId != 0) {
            // A resource ID of 0 means no icon, so the image view is hidden.
            binding.ivRemindTopIcon.setImageResource(iconResId)
        } else {
            binding.ivRemindTopIcon.visibility = View.GONE
        }
        binding.ivRemindTopLottie.visibility = if (showLottie) View.VISIBLE else View.GONE
        // 面板顶部内边距
        if (topPadding >= 0) {
            // The default of -1 keeps the panel's padding from the layout. Any value from 0 upward
            // replaces only the top padding and keeps the left, right and bottom padding.
            binding.clPanel.setPadding(binding.clPanel.paddingLeft, topPadding,
                binding.clPanel.paddingRight, binding.clPanel.paddingBottom)
        }
        // 标题
        if (title != null && title!!.isNotEmpty()) {
            binding.tvRemindTitle.text = title
        } else {
            binding.tvRemindTitle.visibility = View.GONE
        }
        // 标题顶部间距
        if (titleTopMargin >= 0) {
            // The cast assumes the title's parent gives it margin layout params. Assigning
            // `layoutParams` back makes the view lay itself out again with the new top margin.
            val lp = binding.tvRemindTitle.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = titleTopMargin
            binding.tvRemindTitle.layoutParams = lp
        }
        // 内容最少行数
        if (contentMinLines > 0) {
            // A value of 0 or below keeps the minimum line count from the layout.
            binding.tvRemindContent.minLines = contentMinLines
        }
        // 内容列表为空，隐藏，仅有一条，直接展示，多条，启动轮播任务
        if (contents.size == 1) {
            binding.tvRemindContent.text = contents[0]
        } else if (contents.size > 1) {
            startContentLoop()
        } else {
            binding.tvRemindContent.visibility = View.GONE
        }
        // 主按钮文案
        if (activeButtonText != null && activeButtonText!!.isNotEmpty()) {
            binding.tvRemindActiveBtn.text = activeButtonText
        } else {
            binding.tvRemindActiveBtn.visibility = View.GONE
        }
        // 次按钮文案
        if (inactiveButtonText != null && inactiveButtonText!!.isNotEmpty()) {
            binding.tvRemindInactiveBtn.text = inactiveButtonText
        } else {
            binding.tvRemindInactiveBtn.visibility = View.GONE
        }
        // 不再提醒
        if (dontAgainVisible) {
            binding.tvDontAgain.visibility = View.VISIBLE
        } else {
            binding.tvDontAgain.visibility = View.GONE
        }
        // 底部补充提示
        if (!bottomTips.isNullOrEmpty()) {
            binding.tvBottomTips.visibility = View.VISIBLE
            binding.tvBottomTips.text = bottomTips
        } else {
            binding.tvBottomTips.visibility = View.GONE
        }
        // 主按钮背景
        activeButtonBackground?.let {
            binding.tvRemindActiveBtn.background = it
        }
        // 次按钮背景
        inactiveButtonBackground?.let {
            binding.tvRemindInactiveBtn.background = it
        }
        // 次按钮文本色
        inactiveTextColor?.let {
            binding.tvRemindInactiveBtn.setTextColor(it)
        }
        // 次按钮可用状态
        binding.tvRemindInactiveBtn.isEnabled = inactiveButtonEnabled
        binding.tvRemindInactiveBtn.alpha = if (inactiveButtonEnabled) 1f else 0.3f
        // 右上角关闭按钮
        binding.ivRemindClose.visibility = if (closeButtonVisible) View.VISIBLE else View.GONE

        // 点击事件
        binding.tvRemindActiveBtn.setOnClickListener {
            dismiss()
            listener?.onActive(this@AigcLimitDialog)
        }
        binding.tvRemindInactiveBtn.setOnClickListener {
            dismiss()
            listener?.onInactive(this@AigcLimitDialog)
        }
        binding.ivRemindClose.setOnClickListener {
            dismiss()
            listener?.onClose(this@AigcLimitDialog)
        }
        binding.tvDontAgain.setOnClickListener {
            // The view's selected state is the only place the "don't remind again" choice is
            // stored.
            binding.tvDontAgain.isSelected = !binding.tvDontAgain.isSelected
        }

        // 按钮文字自适应大小
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding.tvRemindInactiveBtn,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.tvRemindInactiveBtn,
            6,
            16,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )

        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding.tvRemindActiveBtn,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.tvRemindActiveBtn,
            6,
            16,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }

    // 内容自动轮播
    private fun startContentLoop() {
        // The job is tied to the fragment's `lifecycleScope`, so it also ends when the fragment is
        // destroyed. It is kept in `contentLoopJob` so that `onDismiss` can cancel it earlier.
        contentLoopJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                var index = 0
                // The list is read again on every pass, so calling `setContents` later changes
                // what the next pass shows.
                while (isActive && contents.isNotEmpty()) {
                    // The modulo wraps the index around the list; for example, with 3 items, index
                    // 4 gives position 1.
                    val idx = index % contents.size
                    val content = contents.getOrNull(idx)
                    binding.tvRemindContent.text = content
                    // `delay` suspends the coroutine without blocking the main thread. It is also
                    // where a cancel stops the loop.
                    delay(10000)
                    index++
                }
            } catch (e: Exception) {
                Log.e(this::class.java.simpleName, "loopUpdateContent: ", e)
            }
        }
    }

    /**
     * This stays null unless more than one content string started the rotation.
     */
    private var contentLoopJob: Job? = null

    fun setIconResId(iconResId: Int): AigcLimitDialog {
        this.iconResId = iconResId
        return this
    }

    fun setTitle(title: String?): AigcLimitDialog {
        this.title = title
        return this
    }

    fun setActiveButtonText(text: String?): AigcLimitDialog {
        this.activeButtonText = text
        return this
    }

    fun setInactiveButtonText(text: String?): AigcLimitDialog {
        this.inactiveButtonText = text
        return this
    }
    /**
     * Passing null leaves the list empty, which hides the content view.
     */
    fun setContent(content: String?): AigcLimitDialog {
        this.contents.clear()
        content?.let {
            this.contents.add(it)
        }
        return this
    }

    fun setContents(contents: List<String>): AigcLimitDialog {
        this.contents.clear()
        // The entries are copied, so later changes to the caller's list are not seen here.
        this.contents.addAll(contents)
        return this
    }

    fun setDontAgainVisible(visible: Boolean): AigcLimitDialog {
        this.dontAgainVisible = visible
        return this
    }

    /**
     * `blackTheme` is read only in `onCreate`, so it has an effect only when set before the dialog
     * is shown.
     */
    fun setBlackTheme(blackTheme: Boolean): AigcLimitDialog {
        this.blackTheme = blackTheme
        return this
    }

    fun setCloseButtonVisible(visible: Boolean): AigcLimitDialog {
        this.closeButtonVisible = visible
        return this
    }

    fun setActiveButtonBackground(drawable: Drawable): AigcLimitDialog {
        this.activeButtonBackground = drawable
        return this
    }

    fun setInactiveButtonBackground(drawable: Drawable): AigcLimitDialog {
        this.inactiveButtonBackground = drawable
        return this
    }

    fun setInactiveTextColor(color: Int): AigcLimitDialog {
        this.inactiveTextColor = color
        return this
    }

    fun setInactiveButtonEnabled(enabled: Boolean): AigcLimitDialog {
        this.inactiveButtonEnabled = enabled
        return this
    }

    fun setTopPadding(padding: Int): AigcLimitDialog {
        this.topPadding = padding
        return this
    }

    fun setShowLottie(show: Boolean): AigcLimitDialog {
        this.showLottie = show
        return this
    }

    fun setTitleTopMargin(margin: Int): AigcLimitDialog {
        this.titleTopMargin = margin
        return this
    }

    fun setContentMinLines(lines: Int): AigcLimitDialog {
        this.contentMinLines = lines
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance is dismissed with the state-loss variant because its state is
        // already saved. The early return also skips `setStyle`, which must run before the dialog
        // itself is created.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        if (blackTheme) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Black)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fields are read only here, so setters called after the view exists do not update
        // what is shown.
        initView()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The rotation is stopped first so that it does not write to the views after dismissal.
        // `dismissListener` runs last, after the fragment has finished its own dismiss handling.
        contentLoopJob?.cancel()
        super.onDismiss(dialog)
        dismissListener?.accept(this)
    }

    override fun onStart() {
        super.onStart()

        // The window exists only from `onStart` onward. A transparent full-screen window lets the
        // layout draw its own backdrop. Only taps outside the dialog are blocked from cancelling
        // it; the back key can still cancel it.
        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

            // Inside `run`, `dialog` resolves to the fragment's property, which is the same
            // `Dialog` as the receiver.
            dialog?.window?.navigationBarColor = Color.BLACK
        }
    }

    fun setDismissListener(listener: Consumer<AigcLimitDialog>): AigcLimitDialog {
        dismissListener = listener
        return this
    }

    // 显示时捕获异常
    fun showSafely(manager: FragmentManager, tag: String?): AigcLimitDialog {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            Log.e(AigcLimitDialog::class.java.simpleName, "showSafely: ", e)
        }

        return this
    }

    /**
     * This returns true only after an odd number of taps on the toggle.
     */
    fun isDontAgainChecked(): Boolean {
        return binding.tvDontAgain.isSelected
    }

    fun setListener(listener: Listener): AigcLimitDialog {
        this.listener = listener
        return this
    }

    /**
     * Only `onActive` must be overridden; `onClose` and `onInactive` do nothing by default.
     */
    abstract class Listener {
        /**
         * 点击右上角的关闭按钮
         */
        open fun onClose(dialog: AigcLimitDialog) {}

        /**
         * 点击主动的按钮
         */
        abstract fun onActive(dialog: AigcLimitDialog)

        /**
         * 点击被动的按钮
         */
        open fun onInactive(dialog: AigcLimitDialog) {}
    }
}
