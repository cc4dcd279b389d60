/*
 * Turns a failed AI fill request into user feedback. An ApiException goes first to the shared
 * handler. If the handler declines it, progress is dismissed and the code chooses the login-expiry
 * flow, a toast for code 603 or 510, or the failure dialog. Any other throwable, including null,
 * gets only the failure dialog.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.editor.R
import com.tradplus.ads.AnalyticsHub

internal class AiFillErrorObserver(private val feature: AiFillFeature) : (Throwable?) -> Unit {
	override fun invoke(t: Throwable?) {
		if (t is ApiException) {
			// A true return ends here, so progress is not dismissed by this observer.
			if (handleApiErrorFor(feature, t)) return
			feature.dismissProgress()
			if (ResponseCodes.isLoginExpired(t.code)) {
				AnalyticsHub.reportLoginExpired("login_expired", t.httpUrl, t.code)
				// The feature's context must be a FragmentActivity, or this cast throws.
				LoginHelper.sessionExpired(
					getContextFor(feature) as FragmentActivity,
					Session.tryToGetAccessToken(), Session.getActiveSession(), true, null, false
				)
			} else if ("603" == t.code) {
				val message =
					String.format(getStringFor(feature, R.string.ai_tools_text_input_sensitive_toast), t.message)
				ToastUtils.showShort(message)
			} else if ("510" == t.code) {
				ToastUtils.showShort(R.string.warn_function_can_not_use)
				// Button state is refreshed once the splash loader is done
				getSplashLoaderFor(feature).i { refreshButtonStateFor(feature) }
			} else {
				showFailedDialogFor(feature)
			}
		} else {
			showFailedDialogFor(feature)
		}
	}
}
