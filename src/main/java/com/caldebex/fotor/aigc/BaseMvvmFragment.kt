/*
 * Base fragment that builds a view model once the view exists, tracks first-visible and later
 * visible/invisible states, and sends the view model's loading flag and errors to a progress
 * dialog and toasts. onViewCreated creates the view model and may register with EventBus.
 * onActivityCreated then runs the first preparation step and attaches the default observers, so
 * mViewModel must already be set. Errors pass through handleError. Expired-login API codes become
 * a TokenException and open the session-expired flow at most once per resume.
 */
package com.caldebex.fotor.aigc

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.isShowLoginDialog
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.AnalyticsHub
import org.simple.eventbus.EventBus
import retrofit2.HttpException

abstract class BaseMvvmFragment<T : BaseViewModel> : Fragment() {

    private val TAG = "BaseMvvmFragment"

    var mViewModel: T? = null
        protected set

    /**是否是用户可见的fragment**/
    protected var isUserVisible: Boolean = false
    /**
     * Set in onActivityCreated so that the next visible hint calls initPrepare again and fires
     * onFirstUserVisible; cleared once that has happened.
     */
    private var isInitFirst: Boolean = false

    /**第一次可见时自动加载数据和事件*/
    protected var autoFirstVisiable = true

    //数据是否初始化过
    protected var isPrepared: Boolean = false

    /**
     * A null result is allowed; observeLoading and observeThrowable then attach nothing.
     */
    abstract fun createViewModel(): T?
    open fun onFirstUserVisible() {}
    open fun onUserInVisible() {
        isUserVisible = false
    }

    open fun onUserVisible() {
        isUserVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before onActivityCreated, because initDefaultObserver reads mViewModel there.
        mViewModel = createViewModel()

        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    /**是否使用 EventBus */
    open fun useEventBus(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (autoFirstVisiable) {
            isInitFirst = true
            // If the hint arrives first, it sets isPrepared, and this call fires
            // onFirstUserVisible. Otherwise this call sets isPrepared, and the next visible hint
            // fires onFirstUserVisible.
            initPrepare()
        }
        initDefaultObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        // Dismisses any open progress dialog so it does not outlive the view.
        hideLoadingDialog()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Visible hints that come after the first-visible step go to onUserVisible, and only
            // once the fragment is prepared.
            if (isInitFirst || (!isPrepared && autoFirstVisiable)) {
                initPrepare()
            } else {
                if (isPrepared) {
                    onUserVisible()
                }
            }
        } else {
            onUserInVisible()
        }
    }

    // The first call only marks the fragment as prepared; the next one triggers onFirstUserVisible()
    @Synchronized
    open fun initPrepare() {
        if (isPrepared) {
            onFirstUserVisible()
            isInitFirst = false
        } else {
            isPrepared = true
        }
    }

    protected open fun observeThrowable() {
        mViewModel?.let {
            val throwable = it.throwableLiveData
            // Attaches only when nobody observes yet, so repeat calls do not handle each error
            // twice; throwableObserver follows the same rule below.
            if (throwable != null && !throwable.hasObservers()) {
                throwable.observe(viewLifecycleOwner) { throwable ->
                    handleError(throwable)
                }
            }
            val throwableObserver = it.throwableObserver
            if (throwableObserver == null || throwableObserver.hasObservers()) {
                return
            }
            throwableObserver.observe(viewLifecycleOwner) { throwable -> handleError(throwable) }
        }
    }

    open fun handleError(throwable: Throwable, callback: (() -> Unit)? = null) {
        throwable.printStackTrace()
        when (throwable) {
            is ApiException -> {
                handleApiExp(throwable)
            }
            is HttpException -> {
                showNetErrorMsg(throwable)
            }
            is TokenException -> {
                handleTokenExp(throwable)
            }
            else -> {
                showNetErrorMsg(throwable)
            }
        }
        // The callback runs after the error has been handled, whatever branch was taken.
        callback?.invoke()
    }

    open fun handleApiExp(apiException: ApiException) {
        // Login-expired codes are turned into a TokenException that carries the request URL, so
        // they take the same path as token errors; any other code shows the string mapped from
        // that code.
        if (ResponseCodes.isLoginExpired(apiException.code.toString())) {
            val error = TokenException(apiException.code.toString())
            error.httpUrl = apiException.httpUrl
            handleTokenExp(error)
        } else {
            ToastUtils.showShort(
                ResponseCodes.getErrorStringId(
                    context,
                    apiException.code.toString()
                )
            )
        }
    }

    /**
     * Blocks a second session-expired flow while one is running; onResume clears it.
     */
    private var handleLoginRunning = false

    fun handleTokenExp(exp: TokenException) {
        // Does nothing when there is no activity or a login dialog is already showing.
        if (activity != null && !requireActivity().isShowLoginDialog(getActivity())) {
            if (!handleLoginRunning) {
                val activity = activity
                if (activity != null) {
                    AnalyticsHub.reportLoginExpired("login_expired", exp.httpUrl, exp.code)
                    handleLoginRunning = true
                    LoginHelper.sessionExpired(
                        activity,
                        Session.tryToGetAccessToken(),
                        Session.getActiveSession(),
                        true,
                        null
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        handleLoginRunning = false
    }

    open fun loginOk() {}

    open fun showErrorToast(): Boolean {
        return true
    }

    fun showNetErrorMsg(throwable: Throwable) {
        if (showErrorToast()) {
            // The same fixed message is shown for every throwable; the flag is checked again in
            // showTipMessage.
            showTipMessage(getString(R.string.response_error_code_999))
        }
    }

    private fun showTipMessage(message: String) {
        if (showErrorToast()) {
            ToastUtils.showShort(message)
        }
    }


    /**
     * Unlike the private String overload, this does not check showErrorToast.
     */
    fun showTipMessage(resId: Int) {
        ToastUtils.showShort(resId)
    }

    protected open fun observeLoading() {
        mViewModel?.let {
            val showLoadingDialog = it.showLoadingDialog
            // Returns early if the flag already has an observer, so a true value does not open the
            // dialog twice.
            if (showLoadingDialog != null && showLoadingDialog.hasObservers()) {
                return
            }
            showLoadingDialog?.observe(viewLifecycleOwner, Observer { isShow ->
                if (isShow) {
                    showLoadingDialog()
                } else {
                    hideLoadingDialog()
                }
            })
        }
    }

    open fun showLoadingDialog() {
        // The dialog is reused across show calls; hideLoadingDialog sets it to null, so the next
        // show creates a new one.
        if (dialog == null) {
            dialog = FotorProgressDialog(activity)
        }

        dialog?.let {
            it.setCancelable(false)
            it.show()
        }
    }

    open fun hideLoadingDialog() {
        dialog?.dismiss()
        dialog = null
    }

    var dialog: FotorProgressDialog? = null

    open fun initDefaultObserver() {
        observeLoading()
        observeThrowable()
    }

    fun checkVideoResumeInFragment(recyclerView: RecyclerView): Unit {
        // Runs only while the activity is resumed, waits 100 ms, and catches and ignores
        // exceptions from the player check.
        if (activity != null && requireActivity().lifecycle.currentState == Lifecycle.State.RESUMED) {
            recyclerView.postDelayed({
                try {
                    PlayerManager.instance.checkCanVisibleInRecyclerView2(
                        requireActivity(), recyclerView
                    )
                } catch (e: Exception) {
                }
            }, 100)
        }
    }

    fun checkVideoInFragment(recyclerView: RecyclerView) {
        Log.d(TAG, "checkVideoInFragment() called with: recyclerView = $recyclerView")
        if (activity != null && requireActivity().lifecycle.currentState == Lifecycle.State.RESUMED) {
            // Runs on the next message-queue pass with no delay, and exceptions are not caught.
            recyclerView.post {
                PlayerManager.instance.checkCanVisibleInRecyclerView2(
                    requireActivity(), recyclerView
                )
            }
        }
    }

    /**
     * Hook that does nothing here; subclasses may override it.
     */
    open fun checkVideoInFragment() {
    }

}
