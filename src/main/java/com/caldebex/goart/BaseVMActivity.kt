/*
 * Base activity that connects a view model's toast, loading and error LiveData to on-screen
 * feedback. onCreate runs initViewModel, handleIntent, builds a non-cancelable progress dialog,
 * runs initView and initData, then subscribes to the view model. Errors arrive through
 * throwableLiveData into handleError. handleError sends an ApiException to handleApiExp, which
 * branches on its response code. Any other throwable gets the generic network-error message.
 */
package com.caldebex.goart

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotor.aigc.api.ResponseCode
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.photoeffectstudio.R

abstract class BaseVMActivity : BaseActivity() {

    abstract fun initView()
    abstract fun initViewModel()
    abstract fun initData()
    abstract val viewModel: BaseViewModel

    open fun handleIntent() {
    }

    lateinit var progressDialog: FotorProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViewModel runs first so the later steps can read viewModel. handleIntent runs before
        // progressDialog is assigned, so touching the dialog there throws because it is lateinit.
        initViewModel()
        handleIntent()
        progressDialog = FotorProgressDialog(this)
        progressDialog.setCancelable(false)
        initView()
        initData()

        // Null or empty strings are skipped, so clearing the value shows no toast.
        viewModel.showToast.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.showShort(it)
            }
        }
        viewModel.showLoadingDialog.observe(this) {
            if (it) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.throwableLiveData.observe(this) {
            handleError(it)
        }
    }

    /**
     * The optional callback runs after the message in both branches.
     */
    protected open fun handleError(throwable: Throwable, ww: (() -> Unit)? = null) {
        throwable.printStackTrace()

        if (throwable is ApiException) {
            handleApiExp(throwable)
        } else {
            showNetErrorMsg(throwable)
        }
        ww?.invoke()
    }

    open fun handleApiExp(apiException: ApiException) {
        // Codes are compared as strings, and the invalid-token check comes first. The last branch
        // shows its toast without consulting showErrorToast.
        if (ResponseCode.isInvalidToken(apiException.code.toString())) {
            onInvalidToken()
        } else if (ResponseCode.isNetWorkError(apiException.code.toString())) {
            showNetErrorMsg(apiException)
        } else {
            ToastUtils.showShort(
                ResponseCode.getHintTextIdByCode(
                    baseContext,
                    apiException.code.toString()
                )
            )
        }
    }

    /**
     * Subclasses return false to silence toasts routed through showTipMessage.
     */
    open fun showErrorToast(): Boolean {
        return true
    }

    // 网络错误提示
    open fun showNetErrorMsg(throwable: Throwable) {
        showTipMessage(getString(R.string.fotor_dialog_alert_message_network_exception))
    }

    open fun showTipMessage(msg: String) {
        if (showErrorToast()) {
            ToastUtils.showShort(msg)
        }
    }

    open fun onInvalidToken() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
