/*
 * Shows a bottom-sheet help dialog that the user cannot close by tapping outside, pressing back or
 * swiping down, and passes taps on its Pov button to an optional listener. onCreateView inflates
 * the layout and wires the clicks. onStart then posts configureBottomSheet, so the sheet's
 * container and behavior are reached once the view sits inside it. When the dialog is dismissed,
 * the dim flag is cleared from the owning activity's window.
 */
package com.caldebex.fotorsdk.widget

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.DialogGalleryHelpDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 不可取消的底部帮助弹窗
 */
class GalleryHelpDialog : BottomSheetDialogFragment() {

    private var listener: PovButtonListener? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = NoOpSheetCallback()

    fun setListener(listener: PovButtonListener?) {
        this.listener = listener
    }

    lateinit var mBinding: DialogGalleryHelpDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding =
            DialogGalleryHelpDialogBinding.inflate(inflater, container, false)
        mBinding.fotorActionDialogButtonPov.setOnClickListener { v: View -> handlePovClick(v) }
        // 子容器设置空点击防止事件穿透
        mBinding.contentView.setOnClickListener { v: View -> onContentClick(v) }
        mBinding.rootView.setOnClickListener { v: View -> onRootClick(v) }
        return mBinding.root
    }

    /**
     * 内容区域点击事件处理（空实现防止事件穿透）
     */
    private fun onContentClick(v: View) {
        // 拦截点击事件，防止传递到外层
    }

    /**
     * 外层容器点击事件处理（空实现防止事件穿透）
     */
    private fun onRootClick(v: View) {
        // 拦截点击事件，防止传递到外层
    }

    override fun onStart() {
        super.onStart()
        // If the fragment has no view, neither the sheet configuration nor the dismiss listener is
        // installed.
        view?.let {
            it.post(Runnable { configureBottomSheet() })
            dialog!!.setOnDismissListener { dialog: DialogInterface ->
                onDialogDismissed(
                    dialog
                )
            }
        }
    }

    /**
     * Pov按钮点击事件处理
     *
     */
    private fun handlePovClick(v: View) {
        // With no listener set the tap does nothing; otherwise the listener receives this dialog
        // instance.
        listener?.onPovButtonClick(this)
    }


    /**
     * 配置BottomSheet的行为
     * 禁止取消、禁止下滑隐藏、透明背景
     */
    private fun configureBottomSheet() {
        dialog?.setCanceledOnTouchOutside(false) // 点击外部不取消
        dialog?.setCancelable(false) // 禁止返回键取消

        // The casts rely on the parent's CoordinatorLayout params holding the BottomSheetBehavior;
        // they throw otherwise, and the !! below throws if no behavior is attached.
        val parentView = requireView().parent as View
        val params = parentView.layoutParams as CoordinatorLayout.LayoutParams
        // 获取BottomSheetBehavior
        bottomSheetBehavior = params.behavior as BottomSheetBehavior<View>?
        bottomSheetBehavior!!.isHideable = false // 禁止通过下滑隐藏
        // setBottomSheetCallback replaces any existing callbacks rather than adding to them.
        bottomSheetBehavior!!.setBottomSheetCallback(bottomSheetCallback)

        // With the container's background cleared, only the inflated content's own background
        // shows.
        parentView.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * 对话框消失时的回调
     * 清除宿主窗口的背景变暗标志
     */
    private fun onDialogDismissed(dialog: DialogInterface) {
        LogUtils.d("onDismiss() called with: dialog = [$dialog]")
        // getDialog() is asserted non-null, and the flag is cleared on the owner activity's
        // window, not on the dialog's window.
        getDialog()!!.ownerActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Pov按钮点击监听接口
     * 定义处理Pov按钮点击和复选框状态变化的方法
     */
    interface PovButtonListener {
        /**
         * 处理Pov按钮点击事件
         *
         */
        fun onPovButtonClick(dialog: GalleryHelpDialog?)

        /**
         * 处理复选框状态变化（关闭对话框时）
         *
         */
        fun onDismissCkbState(isChecked: Boolean) {
        }
    }
}
