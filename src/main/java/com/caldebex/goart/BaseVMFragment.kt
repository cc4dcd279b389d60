/*
 * Base fragment that mirrors the activity base. onCreateView inflates through bindView, builds a
 * non-cancelable progress dialog, and runs handleIntent, initView, then initViewModel. It then
 * observes the toast, loading and throwable LiveData with viewLifecycleOwner, so the observers
 * stop when the view is destroyed. Invalid-token errors start a session-expired login flow guarded
 * by handleLoginRunning, which onResume clears. Code "1000" shows the exception's own message
 * instead of a mapped hint.
 */
package com.caldebex.goart

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.api.ResponseCode
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.isShowLoginDialog
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.AnalyticsHub

abstract class BaseVMFragment : Fragment() {

    abstract fun initViewModel()
    abstract val viewModel: BaseViewModel

    abstract fun initView()
    abstract fun bindView(inflater: LayoutInflater, container: ViewGroup?): View
    open fun handleIntent() {}

    lateinit var mProgressDialog: FotorProgressDialog

    open fun showTipMessage(msg: String) {
        if (showErrorToast()) {
            ToastUtils.showShort(msg)
        }
    }

    open fun showErrorToast(): Boolean {
        return true
    }

    open fun handleError(throwable: Throwable, ww: (() -> Unit)? = null) {
        throwable.printStackTrace()

        if (throwable is ApiException) {
            handleApiExp(throwable)
        } else {
            showNetErrorMsg(throwable)
        }
        ww?.invoke()
    }

    /**
     * Token errors go to handleTokenExp and network codes to showNetErrorMsg. Remaining codes show
     * a toast only when showErrorToast allows it.
     */
    open fun handleApiExp(apiException: ApiException) {
        if (ResponseCode.isInvalidToken(apiException.code.toString())) {
            handleTokenExp(apiException)
        } else if (ResponseCode.isNetWorkError(apiException.code.toString())) {
            showNetErrorMsg(apiException)
        } else {
            if (showErrorToast()) {
                // For code 1000, a null message becomes an empty string passed to showTipMessage.
                // Every other code is mapped to hint text by ResponseCode.
                if (apiException.code.toString() == "1000") {
                    showTipMessage(apiException.message ?: "")
                } else {
                    ToastUtils.showShort(
                        ResponseCode.getHintTextIdByCode(
                            context,
                            apiException.code.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Set once the expired-session flow starts, so further token errors are ignored until onResume
     * resets it.
     */
    private var handleLoginRunning = false
    open fun handleTokenExp(apiException: ApiException) {
        LogUtils.d("handleTokenExp() called ${Log.getStackTraceString(Throwable())}")
        // If the host activity already reports a login dialog, return early without setting the
        // flag.
        if (activity != null) {
            // The comparison with true treats a null result as not shown.
            val mIsShow = activity?.let { requireActivity().isShowLoginDialog(it) }
            if (mIsShow == true) {
                return
            }
        }

        if (handleLoginRunning) {
            return
        }

        LogUtils.d("handleTokenExp() called")
        // Local copy keeps the null check valid for the calls below. With no activity, nothing is
        // reported and the flag stays false.
        val activity = activity
        if (activity != null) {
            AnalyticsHub.reportLoginExpired(
                "login_expired",
                apiException.httpUrl,
                apiException.code
            )
            handleLoginRunning = true
            LoginHelper.sessionExpired(
                activity,
                Session.tryToGetAccessToken(),
                Session.getActiveSession(),
                true,
                null,
                false
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = bindView(inflater, container)
        // The dialog is built from context after bindView and before initView, so initView may use
        // it.
        mProgressDialog = FotorProgressDialog(context)
        mProgressDialog.setCancelable(false)
        handleIntent()
        initView()
        // initViewModel runs after initView, so initView cannot read viewModel unless the subclass
        // set it up earlier. The observers below need it ready.
        initViewModel()
        viewModel.showToast.observe(viewLifecycleOwner, Observer {
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.showShort(it)
            }
        })
        viewModel.showLoadingDialog.observe(viewLifecycleOwner, Observer {
            if (it) {
                // The loading dialog is always shown with an empty message here.
                showLoadDialog("")
            } else {
                dismissLoadingDialog()
            }
        })
        viewModel.throwableLiveData.observe(viewLifecycleOwner, Observer {
            handleError(it)
        })
        return view
    }

    // 网络错误提示
    open fun showNetErrorMsg(throwable: Throwable) {
        showTipMessage(getString(R.string.fotor_dialog_alert_message_network_exception))
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag on each resume lets a later token error start the login flow again.
        handleLoginRunning = false
    }

    fun showLoadDialog(msg: String) {
        mProgressDialog.setMessage(msg)
        mProgressDialog.show()
    }

    fun dismissLoadingDialog() {
        mProgressDialog.dismiss()
    }

    open fun loginOk() {

    }
}
