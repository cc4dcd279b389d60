/*
 * Shows a full-screen countdown dialog that cannot be cancelled, once per account. A
 * SharedPreferences flag keyed by the session uid records that the dialog has appeared.
 * requestShow checks that flag before attaching the dialog to the top FragmentActivity. Building
 * the view sets the flag, registers for EventBus events and binds the countdown parts published by
 * FreeTrailCountDownUtils to text views. The dialog closes through its button or when a
 * RefreshTimeOutEvent arrives.
 */
package com.caldebex.fotorsdk.paid.subscribe

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.databinding.DialogCountdownTimerBinding
import com.caldebex.fotorsdk.event.RefreshTimeOutEvent
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class FreetrailCountDownDialog : DialogFragment() {
    lateinit var binding: DialogCountdownTimerBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.try_pro_feature_scale_anim
        // Back presses do not close the dialog, so only the button or a RefreshTimeOutEvent can
        // dismiss it.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
                             ): View? {
        // Registration here is paired with the unregister in onDestroyView, so events reach the
        // dialog only while its view exists.
        EventBus.getDefault().register(this)
        return initView()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    private fun initView(): View {
        // The flag is written as soon as the view is built, not when the dialog is dismissed, so a
        // later requestShow for the same account returns early even if the button was never
        // tapped.
        SPUtils.getInstance().put(getFreeDialogKey(),true)
        binding = DialogCountdownTimerBinding.inflate(LayoutInflater.from(requireContext()))
        binding.dialogBtn.setOnClickListener { onDismissClick(this, it) }
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.mills,TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        FreeTrailCountDownUtils.getInstance().restartTimerIfNeeded()
        // The fragment is the lifecycle owner here. Each emitted list is mapped by position to the
        // hour, minute, second and millisecond views, and entries after index 3 are ignored.
        FreeTrailCountDownUtils.getInstance().countDownTextLiveData.observe(this, Observer {
            it.forEachIndexed { index, string ->
                when(index){
                    0-> binding.tvHour.setText(string)
                    1-> binding.tvMin.setText(string)
                    2-> binding.tvSec.setText(string)
                    3-> binding.tvMill.setText(string)
                }
            }
        })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(dialog.context.getColor(android.R.color.transparent)))
            window?.decorView?.setPadding(0,0,0,0)
            // When a background bitmap is held, a blurred copy (scale 1, radius 25) replaces the
            // transparent background set just above. Otherwise the window stays transparent.
            val bitmap = backgroundBitmap?.let {  ImageUtils.fastBlur(it,1F,25F) }
            bitmap?.let { window?.setBackgroundDrawable(BitmapDrawable(it)) }
            window?.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            val wm = activity?.windowManager
            val dm = DisplayMetrics()
            wm?.defaultDisplay?.getMetrics(dm)
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }


    /**
     * The simple EventBus calls this for any posted RefreshTimeOutEvent. dismissAllowingStateLoss
     * lets the dialog close even after the host has saved its state.
     */
    @Subscriber
    fun refreshTimeOutevent(event: RefreshTimeOutEvent){
        this.dismissAllowingStateLoss()
    }



    companion object{
        private var backgroundBitmap:Bitmap? = null
        fun onDismissClick(fragment: FreetrailCountDownDialog, view: View) {
            dismissDialogOnClick(fragment, view)
        }
        private fun dismissDialogOnClick(fragment: FreetrailCountDownDialog, view: View) {
            fragment.dismissAllowingStateLoss()
        }
        /**
         * The key is the fixed prefix followed by Session.getAllUid(), so each uid gets its own
         * flag. A uid of 42 would give FreeDialogIsShow42.
         */
        fun getFreeDialogKey():String{
           return "FreeDialogIsShow" + Session.getAllUid()
        }
        /**
         * Shows the dialog over the top activity, unless it was already shown for this account.
         */
        fun requestShow() {
            if (SPUtils.getInstance().getBoolean(getFreeDialogKey(), false)) {
                return
            }
            // Returns silently when there is no top activity or it is not a FragmentActivity,
            // because show needs its supportFragmentManager.
            val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
            activity.runOnUiThread {
                // Checked on the UI thread just before show, because showing a DialogFragment
                // after the manager has saved its state throws.
                if (!activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
                    FreetrailCountDownDialog().show(activity.supportFragmentManager, "FreetrailCountDownDialog")
                }
            }
        }

        fun markRead() {
            // Sets the same flag as initView without showing anything, so requestShow skips this
            // account from then on.
            Log.d("FreetrailCountDownDialo", "read() called ${getFreeDialogKey()}")
            SPUtils.getInstance().put(getFreeDialogKey(),true)
        }

    }
}
