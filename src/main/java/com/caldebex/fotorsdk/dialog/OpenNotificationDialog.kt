/*
 * Shows a full-screen dialog with a cover image, title, description, and OK and cancel buttons,
 * configured from an arguments Bundle built by newInstance. Showing and dismissing go through
 * DialogManager under a dialogId taken from DialogPriority.getTopPriority when the instance is
 * made, and onDetach removes that id, so show, dismiss and detach all refer to the same entry.
 * Both buttons ignore rapid repeat taps, report to the optional ClickListener and then dismiss.
 * The cover image depends on the cached app language and the default locale's script.
 */
package com.caldebex.fotorsdk.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.databinding.DialogOpenNotificationBinding
import com.caldebex.fotorsdk.manager.dialog.DialogManager
import com.caldebex.fotorsdk.manager.dialog.DialogPriority
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.LanguageUtils
import java.util.Locale

class OpenNotificationDialog : DialogFragment() {

    lateinit var mBinding: DialogOpenNotificationBinding
    private var listener: ClickListener? = null
    /**
     * Fixed for each instance at construction; the same value keys showWithPriority,
     * dismissByPriority and removeFragment.
     */
    private var dialogId = DialogPriority.getTopPriority()

    interface ClickListener {
        fun onOkClick()
        fun onCancelClick()
    }

    /**
     * Called once from onCreateView; it inflates from the fragment's context with no parent
     * instead of using the inflater and container passed there.
     */
    private fun initView(): View {
        mBinding = DialogOpenNotificationBinding.inflate(LayoutInflater.from(context))
        mBinding.tvCancel.setOnClickListener {
            // When isFastClick returns true the tap is dropped, so a double tap cannot fire the
            // listener twice.
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            listener?.onCancelClick()
            // This is the overridden dismiss below, so it routes through DialogManager.
            dismiss()
        }
        mBinding.okBtn.setOnClickListener {
            if (FastClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            listener?.onOkClick()
            dismiss()
        }

        arguments?.let { bundle ->
            if (bundle.containsKey(EXTRA_TITLE)) {
                mBinding.tvTitle.text = bundle.getString(EXTRA_TITLE, "")
            }
            // Runs whether or not the key is present, so a title from the layout stays visible and
            // an empty one is hidden.
            mBinding.tvTitle.visibility =
                if (mBinding.tvTitle.text.isEmpty())
                    View.GONE else View.VISIBLE

            if (bundle.containsKey(EXTRA_CONTENT)) {
                mBinding.tvDesc.text = bundle.getString(EXTRA_CONTENT, "")
            }

            if (bundle.containsKey(EXTRA_HIDE_CANCEL)) {
                mBinding.tvCancel.visibility = if (bundle.getBoolean(EXTRA_HIDE_CANCEL, false)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            // An empty label keeps the layout's default text instead of blanking the button; e.g.
            // newInstance(..., okBtn = "", ...) shows the default.
            if (bundle.getString(EXTRA_OK_BTN, "").isNotEmpty()) {
                mBinding.okBtn.text = bundle.getString(EXTRA_OK_BTN, "")
            }

            if (bundle.getString(EXTRA_CANEL_BTN, "").isNotEmpty()) {
                mBinding.tvCancel.text = bundle.getString(EXTRA_CANEL_BTN, "")
            }

        }


        // Only "zh" counts as Chinese. Within it, a script containing "Hant" in any case picks the
        // same image as other languages, while any other script, empty included, picks the cn
        // image.
        if (LanguageUtils.getCacheLanguage(context).equals("zh")) {
            val locale = Locale.getDefault().script
            if (locale.contains("Hant", true)) {
                mBinding.ivCover.setImageResource(R.drawable.bg_home_push_android_en)
            } else {
                mBinding.ivCover.setImageResource(R.drawable.bg_home_push_android_cn)
            }
        } else {
            mBinding.ivCover.setImageResource(R.drawable.bg_home_push_android_en)
        }
        return mBinding.root
    }

    fun setListener(listener: ClickListener?) {
        this.listener = listener
    }


    /**
     * Use this rather than DialogFragment.show, so the dialog is registered with DialogManager
     * under dialogId.
     */
    fun show() {
        DialogManager.getInstance().showWithPriority(dialogId, this)
    }

    /**
     * Does not call super, so closing depends wholly on DialogManager.dismissByPriority with this
     * instance's id.
     */
    override fun dismiss() {
        DialogManager.getInstance().dismissByPriority(dialogId)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.try_pro_feature_scale_anim //设置窗口弹出动画
        // Stops the back key from closing the dialog; onStart also blocks outside taps.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears this id from the manager whenever the fragment leaves its host, however it was
        // closed.
        DialogManager.getInstance().removeFragment(dialogId)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // change the style of the window's background
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(dialog.context.getColor(R.color.fotor_black_50_percent_opacity)))
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Filling the screen lets the translucent background cover everything behind the
            // dialog.
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_CONTENT = "extra_content"
        private const val EXTRA_OK_BTN = "extra_ok_btn"
        private const val EXTRA_CANEL_BTN = "extra_canel_btn"
        private const val EXTRA_HIDE_CANCEL = "extra_hide_cancel"

        fun newInstance(title: String, content: String, okBtn: String, canceBtn: String, hideCancel: Boolean): OpenNotificationDialog {
            return OpenNotificationDialog().apply {
                val bundle = Bundle()
                bundle.putString(EXTRA_TITLE, title)
                bundle.putString(EXTRA_CONTENT, content)
                bundle.putString(EXTRA_OK_BTN, okBtn)
                bundle.putString(EXTRA_CANEL_BTN, canceBtn)
                bundle.putBoolean(EXTRA_HIDE_CANCEL, hideCancel)
                arguments = bundle
            }
        }
    }

}
