/*
 * A dialog for editing a target width and height. It is seeded from its arguments and reports both
 * strings through ResizeListener. Two TextWatchers keep the fields consistent: each removes a
 * leading zero, caps digit counts through limitInputLength and, while locked, rewrites the other
 * field from aspectRatio. Focus tells which field the user is typing in, so text that code sets in
 * the other field is not echoed back. The values are delivered on cancel or dismiss, not on
 * confirm.
 */
package com.caldebex.fotorsdk.editor.feature.resize

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.FotorCompatBaseDialogFragment
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.databinding.LayoutResizeDrawFooterBinding
import com.caldebex.fotorsdk.utils.dp
import kotlin.math.ceil

class ResizeInputFragment : FotorCompatBaseDialogFragment() {

    /**
     * Internal so that HeightSelectionTask can log under the same tag.
     */
    internal val TAG = "ResizeInputFragment"
    var callback: ResizeListener? = null
    /**
     * Set in onCreateView. The watchers, posted tasks and companion helpers all read it, so none
     * of them may run before the view exists.
     */
    lateinit var mInputBinding: LayoutResizeDrawFooterBinding
    private var isLock: Boolean = false
    /**
     * Width divided by height, set by updateAspectRatio. The watchers scale by it only while
     * isLock is true.
     */
    private var aspectRatio: Float = 1.0f
    /**
     * Caps used by limitInputLength: the field being edited is cut to 4 digits and the other field
     * to 8. The watchers also use the 4-digit cap to decide whether to rewrite the other field.
     */
    val maxWidthDigits = 4  // first editText max digits
    private val maxHeightDigits = 8 // second editText max digits
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance is closed at once instead of rebuilt, and it returns before
        // setStyle.
        if (savedInstanceState != null) {
            // 从保存状态恢复时直接关闭
            dismissAllowingStateLoss()
            return
        }
        setStyle(STYLE_NO_TITLE, R.style.TextFeatureDialogTheme)

        LogUtils.d(TAG, "onCreate() called with: savedInstanceState = $savedInstanceState")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtils.d(TAG, "onCreateView() called with: inflater = $inflater, container = $container, savedInstanceState = $savedInstanceState")
        mInputBinding = LayoutResizeDrawFooterBinding.inflate(inflater)
        initView()
        return mInputBinding.root
    }

    private fun initView() {
        //是不是输入的width
        val isInputEditWidth = arguments?.getBoolean("inputWidth") ?: false
        isLock = arguments?.getBoolean("isLock") ?: false

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        val width = arguments?.getString("width")
        val height = arguments?.getString("height")
        mInputBinding.editWidth.setText(width)
        mInputBinding.editHeight.setText(height)

        if (isInputEditWidth) {
            mInputBinding.editWidth.requestFocus()
            mInputBinding.editWidth.setSelection(width?.length ?: 0)
        } else {
            mInputBinding.editHeight.requestFocus()
            mInputBinding.editHeight.setSelection(height?.length ?: 0)
        }

        // The ratio must be taken after both fields are filled, because updateAspectRatio reads
        // the fields first.
        if (isLock) {
            updateLockState()
            updateAspectRatio()
        }

        // 限制第一位0输入
        val zeroLeadingFilter = ZeroLeadingFilter() // 创建过滤器实例
        // A single array, made from editWidth's existing filters plus ZeroLeadingFilter, is given
        // to both fields. As a result, editHeight gets editWidth's filters in place of its own.
        val updatedFilters = mInputBinding.editWidth.filters.toMutableList().apply { add(zeroLeadingFilter) }.toTypedArray()
        mInputBinding.editWidth.filters = updatedFilters
        mInputBinding.editHeight.filters = updatedFilters

        //监听宽度
        mInputBinding.editWidth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtils.d(TAG, "editWidth.doAfterTextChanged() called")
                val  editString = s?.toString() ?: ""
                // Removes a leading zero that the filter let through; for example, a paste of 05
                // becomes 5. The setText call re-enters this watcher, and a posted task then moves
                // the cursor to the end.
                if(editString.length >1 ){
                    if(editString.startsWith("0")){
                        val subString = editString.substring(1, editString.length)
                        mInputBinding.editWidth.setText(subString)
                        mInputBinding.editWidth.post(WidthSelectionTask(this@ResizeInputFragment,subString))
                    }
                }
                // When width is unfocused, the change came from the height watcher, so only the
                // caps run and nothing is sent back to height.
                if (mInputBinding.root.findFocus() != mInputBinding.editWidth) {
                    limitInputLength(false)  // 宽度文本输入框没有获得焦点不修改高度的值
                } else {
                    limitInputLength(true) // 高度文本输入框没有获得焦点不修改宽度的值
                    // Example: with aspectRatio 1.5 (from 300x200), width 1000 gives ceil(666.67)
                    // = 667 as the height. Empty or unparsable text counts as 0 and sets the
                    // height to 0. The length check skips widths longer than four digits.
                    if (isLocked()) {
                        val inputWidth = s?.toString()?.toIntOrNull() ?: 0
                        if (inputWidth.toString().length <= maxWidthDigits) {
                            val height = ceil(inputWidth / aspectRatio).toInt().toString()
                            mInputBinding.editHeight.setText(height)
                        }
                    }
                }
            }

        })

        //监听高度
        mInputBinding.editHeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtils.d(TAG, "editHeight.doAfterTextChanged() called")
                // Mirrors the width watcher with the roles swapped. Here the leading-zero removal
                // runs only while height has focus, and a failure in it only prints its stack
                // trace.
                if (mInputBinding.root.findFocus() != mInputBinding.editHeight) {
                    limitInputLength(true)  // 宽度文本输入框没有获得焦点不修改高度的值
                } else {
                    limitInputLength(false) // 高度文本输入框没有获得焦点不修改宽度的值
                    try {
                        val editString = s?.toString() ?: ""
                        if(editString.length >1 ){
                            if(editString.startsWith("0")){
                                val subString = editString.substring(1, editString.length)
                                mInputBinding.editHeight.setText(subString)
                                mInputBinding.editHeight.post(HeightSelectionTask(this@ResizeInputFragment,subString))
                            }
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                    // The width is the height times aspectRatio, rounded up; for example, 200 at
                    // 1.5 gives 300. The four-digit check reuses maxWidthDigits.
                    if (isLocked()) {
                        val inputHeight = s?.toString()?.toIntOrNull() ?: 0
                        if (inputHeight.toString().length <= maxWidthDigits) {
                            val width = ceil(inputHeight * aspectRatio).toInt().toString()
                            mInputBinding.editWidth.setText(width)
                        }
                    }
                }
            }
        })

        //延迟显示确认按钮
        mInputBinding.editHeight.postDelayed({ applyConfirmLayout(this) }, 200)

        //确认按钮点击事件
        mInputBinding.btnConfirm.setOnClickListener {
            // Confirm only dismisses; the values reach the callback through onDismiss.
            onCloseClick(this, it)
        }

        dialog?.setOnDismissListener { logDismiss(this, it) }
        //监听软键盘只在editHeight初始化后调用
        mInputBinding.editHeight.post { registerKeyboardListener(this) }

        mInputBinding.layoutLock.setOnClickListener { toggleLock(this, it) }

        // Tapping the backdrop closes the dialog. The no-op listener on bottomLayout consumes taps
        // inside the panel, so they never reach the root.
        mInputBinding.root.setOnClickListener { dismissAllowingStateLoss() }
        mInputBinding.bottomLayout.setOnClickListener { noOpClick(it) }

    }

    fun isLocked(): Boolean = isLock

    fun getAspectRatio(): Float = aspectRatio

    companion object {

        @JvmStatic fun noOpClick(view: View) {

        }

        /**
         * Runs 200 ms after setup: it shows the confirm button and gives the height row a 2 dp
         * right margin.
         */
        @JvmStatic fun applyConfirmLayout(fragment: ResizeInputFragment) {
            fragment.mInputBinding.btnConfirm.visibility = View.VISIBLE
            val lp = fragment.mInputBinding.layoutEnterHeight.layoutParams as ViewGroup.MarginLayoutParams
            lp.rightMargin = 2f.dp()
            fragment.mInputBinding.layoutEnterHeight.layoutParams = lp
        }

        @JvmStatic fun registerKeyboardListener(fragment: ResizeInputFragment) {
            fragment.dialog?.window?.let {
                KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                    onSoftInputChanged(fragment, height)
                }
            }
        }

        /**
         * A keyboard height of 0 or less means the keyboard was hidden, so hiding the keyboard
         * closes the dialog.
         */
        private fun onSoftInputChanged(fragment: ResizeInputFragment, height: Int) {
            LogUtils.d(fragment.TAG, "initView() called registerSoftInputChangedListener=$height")
            if (height <= 0) fragment.dismissAllowingStateLoss()
        }

        @JvmStatic fun logDismiss(fragment: ResizeInputFragment, dialog: DialogInterface) {
            LogUtils.d(fragment.TAG, "setOnDismissListener() called")
        }

        @JvmStatic fun onCloseClick(fragment: ResizeInputFragment, view: View) {
            fragment.dismissAllowingStateLoss()
        }

        /**
         * The ratio is recomputed only when locking, from the current field values. Unlocking
         * keeps the old ratio until the next lock.
         */
        @JvmStatic fun toggleLock(fragment: ResizeInputFragment, view: View) {
            fragment.isLock = !fragment.isLock
            if (fragment.isLock) fragment.updateAspectRatio()
            fragment.updateLockState()
            fragment.callback?.onLockChanged(fragment.isLock)
        }
    }

    /**
     * Prefers the ratio of the current fields. If either field is empty or 0, it falls back to the
     * width and height arguments. If those are missing or 0 as well, Float division gives 0, NaN
     * or Infinity instead of throwing.
     */
    fun updateAspectRatio() {
        val w = mInputBinding.editWidth.text.toString().toIntOrNull() ?: 0
        val h = mInputBinding.editHeight.text.toString().toIntOrNull() ?: 0
        if (w != 0 && h != 0) {
            aspectRatio = w * 1.0f / h
        } else {
            aspectRatio = (arguments?.getString("width")?.toIntOrNull() ?: 0) * 1.0f / (arguments?.getString("height")?.toIntOrNull() ?: 0)
        }
    }

    /**
     * isFirst picks which field gets the 4-digit cap (true means width), and the other field gets
     * the 8-digit cap. Each cut keeps the leading digits and moves the cursor to the end; for
     * example, 12345 becomes 1234. Each setText re-enters the watchers.
     */
    public fun limitInputLength(isFirst: Boolean) {
        val firstEditText = if (isFirst) mInputBinding.editWidth else mInputBinding.editHeight
        val secondEditText = if (!isFirst) mInputBinding.editWidth else mInputBinding.editHeight

        if (firstEditText.length() > maxWidthDigits) {
            firstEditText.setText(firstEditText.text.subSequence(0, maxWidthDigits).toString())
            firstEditText.setSelection(maxWidthDigits)
        }
        if (secondEditText.length() > maxHeightDigits) {
            secondEditText.setText(secondEditText.text.subSequence(0, maxHeightDigits).toString())
            secondEditText.setSelection(maxHeightDigits)
        }
    }

    /**
     * Both onCancel and onDismiss send the current strings and then clear callback. Whichever runs
     * first reports, and the later one finds null and does nothing.
     */
    override fun onCancel(dialog: DialogInterface) {
        callback?.onInputConfirmed(Pair(mInputBinding.editWidth.text.toString(), mInputBinding.editHeight.text.toString()))
        callback?.dismiss()
        callback = null

        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        callback?.onInputConfirmed(Pair(mInputBinding.editWidth.text.toString(), mInputBinding.editHeight.text.toString()))
        callback?.dismiss()
        callback = null

        super.onDismiss(dialog)
    }

    /**
     * Unregisters the keyboard listener so it stops calling into this fragment once its view is
     * gone.
     */
    override fun onDestroyView() {
        mInputBinding.editHeight.clearFocus()
        mInputBinding.editWidth.clearFocus()
        dialog?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }

        super.onDestroyView()

        LogUtils.d(TAG, "onDestroyView() called")
    }

    /**
     * The selected state of all three lock views follows isLock.
     */
    fun updateLockState() {
        mInputBinding.ivLocalIcon.isSelected = isLock
        mInputBinding.tvLockState.isSelected = isLock
        mInputBinding.imagcLockStatus.isSelected = isLock

    }


    /**
     * onInputConfirmed receives the raw strings, which may be empty, when the dialog is canceled
     * or dismissed. onLockChanged is called on each toggle.
     */
    interface ResizeListener {
        /**
         * 输入 或者关闭页面回调
         * @param input  第一个参数为width,第二个参数为height
         */
        fun onInputConfirmed(input: Pair<String, String>?)

        /**
         * 关闭页面回调
         */
        fun dismiss()

        /**
         * 点击锁状态
         */
        fun onLockChanged(isLock:Boolean)
    }


}
