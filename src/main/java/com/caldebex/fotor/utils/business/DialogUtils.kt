/*
 * Shows two kinds of dialog fragment on a FragmentActivity, each only once that activity reaches
 * the resumed state. The equity dialog passes through a chain of gates first: notification
 * preferences, the main pop-up queue, any dialog fragment already showing, and ea0.a.a() returning
 * non-null. The equityDialog field acts as a once-only guard across calls. It is cleared by
 * clearEquityDialog, by two of the gates, or when the launched block ends with an exception. The
 * two success-dialog methods build a SubSuccessDialog whose click listener runs the caller's
 * follow-up actions.
 */
package com.caldebex.fotor.utils.business

import android.animation.Animator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.dialog.SubSuccessDialog
import com.caldebex.fotor.dialog.equity.EquityDialog
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.tools.NotificationPreferences
import com.caldebex.fotorsdk.utils.MainPopDialogManager
import com.caldebex.fotorsdk.utils.hasDialogFragmentShowing
import com.tradplus.ads.ea0
import com.tradplus.ads.MmkvStore

object DialogUtils {

    /**
     * Set before the resumed block is queued, so calls made before the activity resumes see it.
     */
    private var equityDialog: EquityDialog? = null

    fun clearEquityDialog() {
        equityDialog = null
    }

    /**
     * Queue and permission gates drop or defer the request without touching equityDialog. Only the
     * two eligibility gates below also reset it.
     */
    fun showEquityDialog(activity: FragmentActivity) {
        LogUtils.d("showEquityDialog() called with: activity = $activity")
        /**
         * 需要再次询问且通知权限未开启时不显示
         */
        if (NotificationPreferences.INSTANCE.shouldAskHomeAgain() && !NotificationPreferences.INSTANCE.areNotificationsEnabled2(activity)) {
            return
        }
        /**
         * 检查是否有等待的弹窗，有的话，就不显示
         */
        if (MainPopDialogManager.getInstance().checkAndAddDelay(
                MainPopDialogManager.PopType.pop_discount_subscribe, activity
            )
        ) {
            return
        }
        /**
         * 将要显示当前弹窗，则将当前弹窗更改为等待显示
         */
        if (activity.hasDialogFragmentShowing()) {
            // 正在显示
            MainPopDialogManager.getInstance().addToDelayDialog(MainPopDialogManager.PopType.pop_discount_subscribe)
            return
        }
        // Resetting here lets a later call start fresh once the dialog is no longer eligible.
        if (!NotificationPreferences.INSTANCE.shouldShowEquityDialog()) {
            equityDialog = null
            return
        }
        if (ea0.a.a() == null) {
            equityDialog = null
            return
        }
        if (activity.supportFragmentManager == null) {
            return
        }
        if (equityDialog != null) {
            return
        }
        val dialog = EquityDialog.newInstance()
        equityDialog = dialog
        // The block waits until the activity is resumed and then runs once.
        activity.lifecycleScope?.launchWhenResumed {
            equityDialog?.setCloseListener {
            }
            LogUtils.d("showEquityDialog()  sEquityDialog?.show() called")
            equityDialog?.showInManager()

            // The stored count is the previous value plus one, so a count of 2 is written back as
            // 3.
            val equityDialogShowCount = NotificationPreferences.INSTANCE.getEquityDialogShowCount() + 1
            MmkvStore.getInstance().putInt("eQutityDialogShowCount", equityDialogShowCount)

            /**
             * Set is Show Dialog
             */
            MainPopDialogManager.getInstance().setCurrentShowDialog(MainPopDialogManager.PopType.pop_discount_subscribe)
        }?.invokeOnCompletion {
            // A non-null cause means the block threw or was cancelled, for example when the
            // lifecycle ends before resuming. The identity check keeps a newer dialog, assigned
            // after a clear, from being wiped.
            if (it != null && equityDialog === dialog) {
                equityDialog = null
            }
        }
    }

    /**
     * 需要保证当前是Activity
     */
    fun showSubProDialogLottie(dialog: EquityDialog? = null, runnable: Runnable? = null) {
        // Uses whichever activity is on top when called. If that activity is not a
        // FragmentActivity, nothing is shown.
        ActivityUtils.getTopActivity()?.let {
            if (it is FragmentActivity) {
                it.lifecycleScope?.launchWhenResumed {
                    it.supportFragmentManager?.let { fragmentManager ->
                        SubSuccessDialog.newInstance().let { subSuccessDialog ->
                            subSuccessDialog.setClickListener {
                                // The click listener calls ea0.a.c, dismisses the passed equity
                                // dialog and then runs the callback, in that order.
                                ea0.a.c(null)
                                dialog?.dismiss()
                                runnable?.run()
                            }
                            subSuccessDialog.setAnimatorListener(object : Animator.AnimatorListener {

                                override fun onAnimationStart(p0: Animator) {}

                                override fun onAnimationEnd(p0: Animator) {}

                                override fun onAnimationCancel(p0: Animator) {}

                                override fun onAnimationRepeat(p0: Animator) {}

                            })
                            // Exceptions from show are caught and printed here, so the coroutine
                            // completes normally.
                            try {
                                subSuccessDialog.show(fragmentManager, "LottieDialog")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    fun showSubProLottie(
        curActivity: FragmentActivity,
        isFinish: Boolean = true,
        isToHomeActivity: Boolean = false,
        isShowContent: Boolean = true,
        finishRunnable: Runnable? = null
    ) {
        curActivity.lifecycleScope?.launchWhenResumed {
            curActivity?.apply {
                this.supportFragmentManager?.let { fragmentManager ->
                    SubSuccessDialog.newInstance().let {
                        it.setShowContent(isShowContent)
                        // Finishing happens before the jump, and the jump still uses this activity
                        // as its context.
                        it.setClickListener {
                            if (isFinish) {
                                this.finish()
                            }
                            if (isToHomeActivity) {
                                JumpHelper.jump(this, "fotor://home")
                            }
                            finishRunnable?.run()
                        }
                        // With content hidden, the callback runs at once, before the dialog is
                        // shown. It can run again if the dialog is clicked.
                        if (!isShowContent) {
                            finishRunnable?.run()
                        }
                        it.setAnimatorListener(object : Animator.AnimatorListener {

                            override fun onAnimationStart(p0: Animator) {}

                            override fun onAnimationEnd(p0: Animator) {}

                            override fun onAnimationCancel(p0: Animator) {}

                            override fun onAnimationRepeat(p0: Animator) {}

                        })
                        // This show is not wrapped in a try, so any exception it throws ends the
                        // coroutine.
                        it.show(fragmentManager, "LottieDialog")
                    }
                }
            }
        }


    }
}
