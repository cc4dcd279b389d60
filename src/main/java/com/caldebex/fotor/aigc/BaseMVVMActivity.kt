/*
 * Base activity that connects a ViewModel's loading and error LiveData to a shared progress
 * dialog, toasts and the login-expired flow. onCreate registers with EventBus, builds the
 * ViewModel through createViewModel, attaches the default observers and then calls initDataCommon,
 * so error handling is in place before a subclass's own setup runs. Errors go through handleError,
 * which splits them into API, HTTP, token and pay branches. Login-expired API codes become a
 * TokenException that opens the session-expired login once, guarded by isLoginShow until
 * onActivityResult reports the login result. Subclasses change behaviour by overriding the open
 * hooks, such as showErrorToast, which gates every toast here.
 */
package com.caldebex.fotor.aigc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.BaseActivity
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.app.FotorProgressDialog
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.SkeletonUtils
import com.caldebex.fotorsdk.utils.isShowLoginDialog
import com.caldebex.fotorsdk.utils.toastFollowMax
import com.caldebex.fotorsdk.widget.etoast2.EToast
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.ThemeManager
import com.tradplus.ads.SkeletonScreen
import com.caldebex.fotor.account.utils.AccountNavigator
import com.tradplus.ads.AnalyticsHub
import org.simple.eventbus.EventBus
import retrofit2.HttpException

abstract class BaseMVVMActivity<T : BaseViewModel> : BaseActivity() {

    /**
     * Assigned once in onCreate from createViewModel. It stays null if that returns null, and then
     * the safe calls in the observer setup attach nothing.
     */
    var mViewModel: T? = null
        protected set

    protected var viewSkeleton: SkeletonScreen? = null

    /**
     * True while the session-expired login started by handleTokenExp is pending; both login
     * callbacks in onActivityResult clear it.
     */
    private var isLoginShow = false

    /**
     * The one shared progress dialog. showLoadingDialog creates it lazily and hideLoadingDialog
     * sets it back to null, so the next show builds a fresh one.
     */
    var dialog:FotorProgressDialog? = null


    open fun needEventBus(): Boolean {
        return true
    }

    open fun clickBlankAreaHideKeyboard(): Boolean {
        return false
    }

    open fun loginCancelNeedClose(): Boolean {
        return true
    }

    /**
     * When AccountNavigator has a recorded last account whose email differs from the active
     * session's, subclasses can react through loginOther; the default loginOther returns false.
     */
    open fun loginOk() {
        val pendingEmail = AccountNavigator.getLastLoginAccount()
        if (!pendingEmail.isNullOrEmpty() && Session.getActiveSession().userInfo.profile.email != pendingEmail) {
            val other = loginOther()
            if (other) return
        }

    }

    open fun loginCancel() {
    }

    open fun loginOther(): Boolean {
        return false
    }

    /**
     * Tries four toolbar ids in order and returns the first view found, or null if the layout has
     * none of them.
     */
    override fun getOffsetToolBar(): View? {
        return findViewById<View>(R.id.toolBar)
            ?: findViewById<View>(R.id.tool_bar)
            ?: findViewById<View>(R.id.aigc_toolbar)
            ?: findViewById<View>(R.id.toolbar)
    }

    /**
     * 解决点击消失影响点击其他view问题
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //拦截up和cancel事件
        if (clickBlankAreaHideKeyboard() && (ev?.action == MotionEvent.ACTION_UP) || ev?.action == MotionEvent.ACTION_CANCEL) {
            // Only the focused view is checked. isShouldHideKeyboard re-checks
            // clickBlankAreaHideKeyboard, so the keyboard is never hidden when that hook returns
            // false.
            val focusView = currentFocus
            if (isShouldHideKeyboard(focusView, ev) && focusView != null) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        // The event is always passed on, so the touch still reaches the view under it after the
        // keyboard hides.
        return super.dispatchTouchEvent(ev)
    }

    fun isShouldHideKeyboard(view: View?, event: MotionEvent): Boolean {
        //解决点击消失影响点击其他view问题，过滤非editText的View
        if (clickBlankAreaHideKeyboard() && view != null && view is EditText) {
            // Example: an EditText at window position (100, 200) sized 300 by 50 gives left 100,
            // right 400, top 200 and bottom 250. A touch at (150, 220) is inside and returns
            // false; one at (150, 300) returns true. Touches exactly on an edge count as outside
            // because the comparisons are strict.
            val location = intArrayOf(0, 0)//获取输入框当前的location位置
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            //点击非输入框区域，为true
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    open fun handleApiExp(apiException: ApiException) {
        // Login-expired codes are rewrapped as a TokenException that carries the request URL, so
        // the expiry report can include it. Code 2029 gets its own toast, and any other code gets
        // the generic error toast.
        val login =
            ResponseCodes.isLoginExpired(apiException.code.toString())
        if (login) {
            val exp = TokenException(apiException.code.toString())
            exp.httpUrl = apiException.httpUrl
            handleTokenExp(exp)
        } else if (apiException.code == "2029") {
            toastFollowMax(apiException.message)
        } else {
            showErrorToast(apiException)
        }
    }

    open fun handleTokenExp(exp: TokenException) {
        LogUtils.d("handleTokenExp() called with: exp = $exp")
        // Opens the session-expired login only when no login dialog is showing and none is pending
        // from an earlier call, so a burst of expired-token errors reports and prompts once.
        if (!isShowLoginDialog(this) && !isLoginShow) {
            LogUtils.d("handleTokenExp() called with: exp = $exp")
            AnalyticsHub.reportLoginExpired("login_expired", exp.httpUrl, exp.code)
            LoginHelper.sessionExpired(_this, Session.tryToGetAccessToken(), Session.getActiveSession(), true, null, false)
            isLoginShow = true
        }
    }

    protected open fun handleError(throwable: Throwable, ww: (() -> Unit)? = null) {
        throwable.printStackTrace()
        // The first matching branch wins, and anything unmatched is shown as a network error.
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

            is PayException -> {
                throwable.msg.let {
                    // A null pay message becomes an empty toast text.
                    showTipMessage(it ?: "")
                }
            }

            else -> {
                showNetErrorMsg(throwable)
            }
        }
        // The optional callback runs after whichever branch handled the error.
        ww?.invoke()
    }

    open fun initDataCommon() {}

    override fun hideKeyboardWhenLoseFocus(): Boolean = false

    abstract fun createViewModel(): T?

    open fun initDefaultObserver() {
        observeLoadingDialog()
        observeThrowable()
    }

    open fun observeLoadingDialog() {
        // Skips registering when the LiveData already has active observers, so each emission does
        // not toggle the dialog twice.
        if (mViewModel?.showLoadingDialog?.hasActiveObservers() == true) return
        mViewModel?.showLoadingDialog?.observe(this, {
            if (it) showLoadingDialog() else hideLoadingDialog()
        })
    }

    open fun observeThrowable() {
        // Each of the two error sources is guarded separately. The first has no early return, so
        // the second is still checked.
        if (mViewModel?.throwableLiveData?.hasActiveObservers() != true) {
            mViewModel?.throwableLiveData?.observe(this, {
                handleError(it)
            })
        }
        if (mViewModel?.throwableObserver?.hasActiveObservers() == true) return
        mViewModel?.throwableObserver?.observe(this, {
            handleError(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needEventBus()) {
            // Registered here and unregistered in onDestroy under the same hook, so needEventBus
            // must return the same value both times.
            EventBus.getDefault().register(this)
        }
        // The ViewModel must exist before initDefaultObserver, because its observers are attached
        // through it.
        mViewModel = createViewModel()
        initDefaultObserver()
        initDataCommon()
    }

    fun goHomeActivity() {
        App.instance.E(_this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result for request code 1000 either returns home or calls loginCancel,
        // depending on loginCancelNeedClose. The result is then still handed to LoginHelper below.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1000) {
            if (loginCancelNeedClose()) {
                goHomeActivity()
            } else {
                loginCancel()
            }
        }
        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, object : LoginHelper.HandleCallback {
            override fun onResultCancel() {
                hideLoadingDialog()
                isLoginShow = false
                if (loginCancelNeedClose()) {
                    // Starts a tourist login with an empty completion callback before going home.
                    SubscribeManager.getInstance().loginTouristThen(App.instance) {
                    }
                    goHomeActivity()
                } else {
                    loginCancel()
                }
            }

            override fun onResultOk() {
                loginOk()
                // Cleared so that a later expired token can open the login again.
                isLoginShow = false
                hideLoadingDialog()
            }
        })
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog window closes while the activity is still
        // alive.
        hideLoadingDialog()
        super.onDestroy()
        if (needEventBus()) EventBus.getDefault().unregister(this)
    }

    open fun showTipMessage(msg: String) {
        // showErrorToast() is the switch for every toast this class shows; overriding it to return
        // false silences them.
        if (showErrorToast()) {
            ToastUtils.showShort(msg)
        }
    }

    open fun showErrorToast(): Boolean {
        return true
    }

    fun showErrorToast(apiException: ApiException) {
        if (showErrorToast())
            ToastUtils.showShort(ResponseCodes.getErrorStringId(this, apiException.code.toString()))
    }

    open fun showNetErrorMsg(e: Throwable? = null) {
        if (showErrorToast())
            // Ignores the passed throwable and always shows the message for code 1000.
            EToast.makeText(this, ResponseCodes.getErrorStringId(this, "1000"), Toast.LENGTH_SHORT).show()
    }

    protected open fun showLoadingDialog() {
        try {
            // Reuses the existing dialog; any failure while showing it is caught and only printed.
            if (dialog == null) {
                dialog = FotorProgressDialog(this)
            }
            dialog?.setCancelable(false)// 点击下方不取消
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected open fun showLoadingDialog(msg: String) {
        try {
            if (dialog == null) {
                dialog = FotorProgressDialog(this)
            }
            // An empty message leaves whatever text a reused dialog already has.
            if (!TextUtils.isEmpty(msg)) dialog?.setMessage(msg)
            dialog?.setCancelable(false)// 点击下方不取消
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 示例：在请求网络前调用
     */
    protected fun showLoadingSkeleton(targetView: View, @LayoutRes skeletonLayoutRes: Int) {
        // Only one skeleton is tracked. Calls made while one is shown are ignored until
        // hideLoadingSkeleton clears it.
        if (viewSkeleton != null) {
            //已经在显示
            return
        }
        // The shimmer color depends on ThemeManager.getInstance().isLightTheme(this).
        val shimmerColor =
            if (ThemeManager.getInstance().isLightTheme(this)) R.color.color_ai_works_skeleton_shimmer_light else R.color.color_ai_works_skeleton_shimmer
        viewSkeleton = SkeletonUtils.showLoadingSkeleton(targetView, skeletonLayoutRes, shimmerColor)
    }

    /**
     * 示例：在数据返回时调用
     */
    open fun hideLoadingDialog() {
        // Does nothing when no dialog exists.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * 示例：在请求网络前调用
     */
    protected fun showRecyclerViewSkeleton(targetView: RecyclerView, adapter: RecyclerView.Adapter<*>, @LayoutRes itemLayoutRes: Int): SkeletonScreen {
        // The returned skeleton is not stored in viewSkeleton, so hideLoadingSkeleton does not
        // hide it; the caller must keep it and hide it.
        val shimmerColor =
            if (ThemeManager.getInstance().isLightTheme(this)) R.color.color_ai_works_skeleton_shimmer_light else R.color.color_ai_works_skeleton_shimmer
        return SkeletonUtils.showRecyclerViewSkeleton(targetView, adapter, itemLayoutRes, shimmerColor)
    }


    /**
     * 示例：在数据返回时调用
     */
    protected fun hideLoadingSkeleton() {
        // Clearing the field lets showLoadingSkeleton show a new skeleton.
        viewSkeleton?.hide()
        viewSkeleton = null
    }
}
