/*
 * Runs the steps after an auth-code login until the web session is ready, and reports the result
 * through resultLiveData. loginWithAuthCode hands LoginCallback to ServiceApi. On success the
 * callback opens a Session, then fetchUserInfoAndProceed, proceedAfterLogin, checkFreeTrialAndSwap
 * and swapSession run in that order, each one started from the previous step's callback.
 * swapSession stores the returned web session on the access token, rewrites the WebView cookie and
 * posts ApiState(0, ""). A failure at the login or swap step posts code -1 instead. hostContext is
 * shared state set by the caller, and the steps read it for user info, session broadcasts and the
 * page-type check.
 */
package com.caldebex.fotor.login

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.MyRNActivity
import com.caldebex.fotor.account.utils.SessionErrorHandler
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotor.webview.WebViewActivity
import com.caldebex.fotorsdk.Analytics
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.LoginResp
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.account.pojo.AccessToken
import com.caldebex.fotorsdk.account.pojo.SwapSessionResp
import com.caldebex.fotor.api.pojo.UserInfoResp
import com.caldebex.fotorsdk.api.ServiceApi
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownUtils
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.photoeffectstudio.R

@SuppressLint("StaticFieldLeak")
class LoginInstallViewModel(
    app: Application,
) : BaseViewModel(app) {

    /**
     * Builds the click event map. success_message is added only for the four listed positions:
     * "google" with true gets success_message=true, while any other position sends only the action
     * type and position.
     */
    private fun trackButtonClick(s: String, success: Boolean) {
        val map = HashMap<String, Any>()
        map["action_type"] = "click"
        map["button_positions"] = s
        if (TextUtils.equals("google", s) || TextUtils.equals(
                "facebook",
                s
            ) || TextUtils.equals("login_email", s)
            || TextUtils.equals("sign_up_email_done", s)
        ) {
            map["success_message"] = success
        }
        Analytics.logEvent("fotor_mobile\$click_up\$login_register", map as Map<String, Any>)
    }

    private fun trackEvent(s: String) {
    }

    /**
     * May be null. checkFreeTrialAndSwap then falls back to the top activity, but fetchUserInfo
     * and sendToTarget receive it as it is.
     */
    var hostContext: Context? = null
    /**
     * The single outcome channel for the flow: code 0 with an empty msg means the session swap
     * finished, and -1 carries a server error code or a fixed code for a null response or a thrown
     * exception. postValue is used so the network callbacks can post from any thread.
     */
    val resultLiveData = MutableLiveData<ApiState>()

    companion object {

        // Both branches end in swapSession. A running countdown is stopped and swapped at once;
        // otherwise the first-sight time is fetched and swaps from its callback. openFreeTrailDay is true
        // only when FOSubscribeTestCAct is in the back stack and the host is not an avatar-type
        // page.
        private fun checkFreeTrialAndSwap(model: LoginInstallViewModel) {
            if (FreeTrailCountDownUtils.getInstance().isCountingDown()) {
                FreeTrailCountDownUtils.getInstance().stopCountDown()
                model.swapSession()
            } else {
                val freeTrailCountDownUtils = FreeTrailCountDownUtils.getInstance()
                val openFreeTrailDay =
                    if (ActivityUtils.isActivityExistsInStack(
                            FOSubscribeTestCAct::class.java
                        )
                    ) {
                        !FOSubscribeHelper.isAvatarTypePage(
                            model.hostContext ?: ActivityUtils.getTopActivity()
                        )
                    } else false
                // Fetches the first-sight time (as from the subscribe page when openFreeTrailDay) and
                // swaps from its callback.
                freeTrailCountDownUtils.refreshFirstSight(openFreeTrailDay) {
                    swapSessionCallback(model)
                }
            }
        }

        private fun swapSessionCallback(model: LoginInstallViewModel) {
            model.swapSession()
        }
    }

    /**
     * Resets the first-enter time before anything else, then refreshes subscription state. The
     * trial check and the swap run only inside that refresh callback, so they always see the
     * refreshed subscription state.
     */
    fun proceedAfterLogin() {
        FreeTrailCountDownUtils.getInstance().resetFirstEnterTime()
        SubscribeManager.getInstance().refreshSubscribeState(App.instance) {
            checkFreeTrialAndSwap(this)
        }
    }

    /**
     * Both outcomes continue to proceedAfterLogin, so a failed user-info request never stops the
     * login from finishing. User info is stored only when an active session exists.
     */
    fun fetchUserInfoAndProceed() {
        LoginHelper.fetchUserInfo(
            hostContext,
            Session.tryToGetAccessToken(),
            object : LoginHelper.FetchUserInfoCallback {
                override fun onSuccess(userInfoResp: UserInfoResp) {
                    if (Session.getActiveSession() != null) {
                        Session.getActiveSession().setUserInfo(App.instance, userInfoResp.data)
                    }
                    proceedAfterLogin()
                }

                override fun onFailure(errorCode: String) {
                    proceedAfterLogin()
                }
            })
    }

    /**
     * Both pages open WebViewActivity with the URL extra, but only the privacy page also gets an
     * explicit title extra.
     */
    fun openTermsOrPrivacy(isTos: Boolean, context: Context) {
        val intent = Intent(context, WebViewActivity::class.java)
        if (isTos) {
            intent.putExtra(
                "extra_web_url",
                WebUrls.getTermsOfServiceUrl()
            )
            trackEvent("tos")
        } else {
            intent.putExtra(
                "extra_web_url",
                WebUrls.getPrivacyPolicyUrl()
            )
            intent.putExtra(
                "extra_title",
                context.getString(R.string.string_privacy_policy)
            )
            trackEvent("privacy")
        }
        context.startActivity(intent)
    }

    /**
     * LoginCallback(3) passes 3 as the loginType that createAccessTokenObj receives. Only an
     * exception thrown synchronously by the call is caught here, and it becomes ApiState(-1,
     * "99999"). Server failures arrive through LoginCallback.onFailure instead.
     */
    fun loginWithAuthCode(context: Context, authCode: String) {
        try {
            ServiceApi.loginByAuthCode(context, authCode, LoginCallback(3))
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            resultLiveData.postValue(ApiState(-1, "99999"))
        }
    }

    /**
     * Clears MyRNActivity.isSessionSynced before the request is sent. On success with data, the
     * web session is saved to the active token and into WebView cookies, sendToTarget broadcasts
     * the session change, and success is posted.
     */
    private fun swapSession() {
        MyRNActivity.isSessionSynced = false
        ServiceApi.swapSession(App.instance, object : ApiRequests.ResponseCallback<SwapSessionResp?> {
            override fun onSuccessed(data: SwapSessionResp?) {
                Log.d("LoginInstallViewModel", "onSuccessed() called with: data = [$data]")
                // A null response posts "9999". If data is present but there is no active session
                // or token, nothing is posted at all.
                if (data != null) {
                    if (Session.getActiveSession() != null && Session.getActiveSession()
                            .getAccessToken() != null
                    ) {
                        val accessToken: AccessToken = Session.getActiveSession().getAccessToken()
                        accessToken.webSession = data.data
                        // On API 21 and later, the asynchronous removal calls are used with null
                        // callbacks, then flush. Older devices use the synchronous removal calls
                        // and CookieSyncManager.sync.
                        if (Build.VERSION.SDK_INT >= 21) {
                            val cookieManager = CookieManager.getInstance()
                            // Every cookie is cleared first. The session cookie is then written
                            // back only while the session is open, so a closed session is left
                            // with no session cookie.
                            cookieManager.removeSessionCookies(null)
                            cookieManager.removeAllCookies(null)
                            if (Session.isSessionOpend()) {
                                cookieManager.setAcceptCookie(true)
                                cookieManager.setCookie(
                                    "https://www.photo-app.example",
                                    "_fotor_sid=" + data.data
                                )
                            }
                            cookieManager.flush()
                        } else {
                            val cookieManager = CookieManager.getInstance()
                            cookieManager.removeSessionCookie()
                            cookieManager.removeAllCookie()
                            if (Session.isSessionOpend()) {
                                cookieManager.setAcceptCookie(true)
                                cookieManager.setCookie(
                                    "https://www.photo-app.example",
                                    "_fotor_sid=" + data.data
                                )
                            }
                            CookieSyncManager.getInstance().sync()
                        }
                        SessionChangedReceiver.sendToTarget(
                            hostContext,
                            Session.getActiveSession(),
                            0
                        )
                        resultLiveData.postValue(ApiState(0, ""))
                    }
                } else {
                    resultLiveData.postValue(ApiState(-1, "9999"))
                }
            }

            override fun onFailure(errorCode: String) {
                Log.d("LoginInstallViewModel", "onFailure() called with: errorCode = [$errorCode]")
                resultLiveData.postValue(ApiState(-1, errorCode))
            }
        })
    }

    /**
     * The loginType given at construction goes into the created access token. A non-null response
     * opens the Session, resets SessionErrorHandler and continues to fetchUserInfoAndProceed. A
     * null response posts "9999", and onFailure forwards the server's error code.
     */
    inner class LoginCallback(private val loginType: Int) : ApiRequests.ResponseCallback<LoginResp?> {
        override fun onSuccessed(data: LoginResp?) {
            if (data != null) {
                trackButtonClick("google", true)
                val accessToken = data.createAccessTokenObj(loginType)
                Session.createWithAccessToken(accessToken, App.instance)
                if (Session.getActiveSession() != null && Session.getActiveSession()
                        .getAccessToken() != null && Session.getActiveSession()
                        .getAccessToken().registerState
                ) {
                    // Runs only when the new token's registerState is true.
                    SplashLoader.instance.load(true, null, null)
                }
                SessionErrorHandler.reset()
                fetchUserInfoAndProceed()
            } else {
                resultLiveData.postValue(ApiState(-1, "9999"))
            }
        }

        override fun onFailure(errorCode: String) {
            resultLiveData.postValue(ApiState(-1, errorCode))
        }

    }

    /**
     * code is 0 for success or -1 for failure, and msg holds the error code or is empty on
     * success.
     */
    data class ApiState(val code: Int, val msg: String)
}
