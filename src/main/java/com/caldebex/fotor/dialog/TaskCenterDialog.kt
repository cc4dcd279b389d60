/*
 * Shows a dimmed, full-screen, non-cancelable dialog that is the entry point to the task centre.
 * The image, title, content and button texts come from the arguments bundle written by
 * `newInstance` and are read back in `initView`. The OK, cancel and close buttons all report to
 * the same click listener and then dismiss, so the listener tells them apart by the clicked view.
 * The cancel button appears only when a non-empty cancel text was passed, so
 * `createDefaultInstance`, which passes an empty string, shows only OK and close.
 */
package com.caldebex.fotor.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.StringUtils
import com.caldebex.photoeffectstudio.R

/**
 * 任务中心入口对话框
 */
class TaskCenterDialog : DialogFragment() {

    private var containerView: View? = null

    private var clickListener: View.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            val lp = it.attributes
            lp?.windowAnimations = R.style.try_pro_feature_scale_anim
        }
        // This is set on the fragment, so the back key does not dismiss the dialog.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initView()
    }

    fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    fun initView(): View {
        // Inflating with a null parent means the root layout parameters from the XML are not
        // applied; the size is forced later in `onStart`.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_task_center_share, null, false)
        containerView = view.findViewById(com.blankj.utilcode.R.id.container)
        val title: TextView = view.findViewById(R.id.dialogTitle)
        val image: ImageView = view.findViewById(R.id.ivImage)
        val content: TextView = view.findViewById(R.id.dialogContent)
        val okBtn: TextView = view.findViewById(R.id.dialogBtnOK)
        val cancelBtn: TextView = view.findViewById(R.id.dialogBtnCancel)
        val closeBtn: View = view.findViewById(R.id.close_btn)
        //默认隐藏取消按钮
        cancelBtn.isVisible = false
        // The listener is called before `dismiss()`, so it still sees the dialog as showing.
        okBtn.setOnClickListener {
            clickListener?.onClick(it)
            dismiss()
        }
        cancelBtn.setOnClickListener {
            clickListener?.onClick(it)
            dismiss()
        }
        closeBtn.setOnClickListener {
            clickListener?.onClick(it)
            dismiss()
        }

        val textBundle = arguments
        // When arguments exist, a missing key reads as 0 rather than null, and
        // `setImageResource(0)` then clears the image.
        val ivDrawableId: Int? = textBundle?.getInt(DRAWABLE_ID)
        val dialogTitle: String? = textBundle?.getString(TITLE)
        val dialogContent: String? = textBundle?.getString(CONTENT)
        val dialogBtnOK: String? = textBundle?.getString(BTN_OK)
        val dialogBtnCancel: String? = textBundle?.getString(BTN_CANCEL)

        ivDrawableId?.let { image.setImageResource(it) }
        title.text = dialogTitle
        content.text = dialogContent
        // An empty or missing OK text keeps the text from the layout.
        if (!TextUtils.isEmpty(dialogBtnOK)) {
            okBtn.text = dialogBtnOK
        }
        // An empty cancel text leaves the button hidden, as set earlier.
        if (!TextUtils.isEmpty(dialogBtnCancel)) {
            cancelBtn.isVisible = true
            cancelBtn.text = dialogBtnCancel
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun onStart() {
        super.onStart()
        if (null != dialog) {
            dialog!!.setCanceledOnTouchOutside(false)
            // The window background supplies the dim behind the centred content.
            val color = dialog!!.context.getColor(R.color.black_50_percent_opacity)
            dialog!!.window?.setBackgroundDrawable(ColorDrawable(color))
            val metrics = DisplayMetrics()
            val windowManager = activity?.windowManager
            windowManager?.defaultDisplay?.getMetrics(metrics)
            // The window is stretched to match the parent in both directions, so the dim
            // background covers the whole screen.
            dialog!!.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    companion object {
    /**
     * These keys must match between `newInstance` and `initView`.
     */
    private const val DRAWABLE_ID = "DRAWABLE_ID"
    private const val TITLE = "TITLE"
    private const val CONTENT = "content"
    private const val BTN_OK = "BTN_OK"
    private const val BTN_CANCEL = "BTN_CANCEL"


        /**
         * All texts are required; pass an empty `cancelStr` to hide the cancel button.
         */
        fun newInstance(drawableId: Int, title: String, conttent: String, okStr: String, cancelStr: String): TaskCenterDialog {
            val dialog = TaskCenterDialog()
            val b = Bundle()

            b.putInt(DRAWABLE_ID, drawableId)
            b.putString(TITLE, title)
            b.putString(CONTENT, conttent)
            b.putString(BTN_OK, okStr)
            b.putString(BTN_CANCEL, cancelStr)
            dialog.arguments = b
            return dialog
        }

        fun createDefaultInstance(): TaskCenterDialog {
            // `StringUtils.getString` resolves resources without this fragment's context, so this
            // works before the dialog is attached.
            val title = StringUtils.getString(R.string.my_task_dialog_title)
            val content = StringUtils.getString(R.string.my_task_dialog_content)
            val okBtn = StringUtils.getString(R.string.my_task_work_dialog_btn1)
            return newInstance(
                R.mipmap.pic_eidt_task_center_illustration,
                title,
                content,
                okBtn,
                "")
        }
    }

}
