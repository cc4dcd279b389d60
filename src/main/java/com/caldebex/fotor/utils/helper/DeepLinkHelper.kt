/*
 * Keeps deep-link state for the app in one lazily created instance. That state is a scheme waiting
 * to open, the web URL it came from, a flag for a pending login prompt, and copies saved in
 * SPUtils under cache_deeplink and cache_deeplink_url. restoreCachedDeeplink loads the saved
 * copies into memory. checkPendingWebScheme2 later either shows the login dialog or passes
 * pendingScheme to handleWebScheme. handleWebScheme routes the link through JumpHelper, then
 * clears the scheme, the URL, the saved keys and the clipboard. Both setters add fromDeepLink=true
 * through appendFromDeepLinkParam, and handleDeepLink and handlePendingDeepLink only wrap lambdas
 * in Runnable.
 */
package com.caldebex.fotor.utils.helper

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.jump.DesignJumper
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.ClipBoardUtils
import com.caldebex.fotorsdk.utils.FotorResUtils
import com.caldebex.fotorsdk.utils.MainPopDialogManager
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.AnalyticsHelper
import com.tradplus.ads.FeatureEventTracker
import kotlin.LazyThreadSafetyMode

/**
 * 对外提供各自的获取处理deepLink等操作
 */
class DeepLinkHelper {

    /**
     * Backed by SharedPreferences instead of a field, so each read and write goes to storage; it
     * reads false when the key is absent.
     */
    var isWebDeeplinkCached2: Boolean
        get() = SPUtils.getInstance().getBoolean("is_new_install_deeplink_schema", false)
        set(value) {
            SPUtils.getInstance().put("is_new_install_deeplink_schema", value)
        }

    //处理 登录弹出等的 延时操作
    var pendingScheme: Uri? = null
        set(value) {
            // Null clears the field directly; any other Uri is parsed again after
            // fromDeepLink=true is appended, so the value read back differs from the Uri that was
            // set.
            field = if (value == null) {
                null
            } else {
                Uri.parse(appendFromDeepLinkParam(value.toString()))
            }
            // The stack trace logged on each assignment shows which caller set or cleared the
            // scheme.
            LogUtils.d(
                "DeepLinkHelper",
                "pendingScheme () called pendingScheme=$field ${Log.getStackTraceString(Throwable())}"
            )
        }

    var cachedDeeplinkUrl: String? = null
        set(value) {
            // Null and empty strings are stored unchanged, while any other URL gets the
            // fromDeepLink marker.
            field = appendFromDeepLinkParam(value)
        }

    /**
     * Nothing in this class sets it to true; checkPendingWebScheme2 only reads and resets it.
     */
    var loginAlertPending = false


    private fun trackDownloadGuideClick(scheme: String) {
        val eventData: HashMap<String, Any?> = HashMap()
        eventData["action_type"] = "click"
        eventData["scheme"] = scheme
        // The backslashes keep the dollar signs literal in the event name instead of starting
        // Kotlin string templates.
        AnalyticsHelper.trackEvent(
            "fotor_mobile\$click_impression\$download_guide_page",
            eventData
        )
    }

    private fun showLoginAlert(context: Context) {
        val dialog: FotorAlertDialog = FotorAlertDialog.newInstance()
        dialog.setCancelable(false)
        val args = Bundle()

        args.putCharSequence(
            "MESSAGE",
            context.getText(R.string.accounts_login_alert)
        )

        // The positive button text is found by resource name at runtime, unlike the message and
        // cancel texts, which use generated R ids.
        val ok_id =
            FotorResUtils.getStringId(context, "aigc_delete_confirm");

        args.putCharSequence(
            "POSITIVE_BUTTON_TEXT",
            context.getText(ok_id)
        )
        args.putCharSequence(
            "NEGATIVE_BUTTON_TEXT",
            context.getText(R.string.stringCancel)
        )

        dialog.arguments = args
        // The listener gets the same context; its positive click starts sign-in and its negative
        // click only dismisses the dialog.
        dialog.setAlertActionListener(DeepLinkLoginAlertListener(context))

        // Precondition: context must be a FragmentActivity, or this cast throws
        // ClassCastException; the dialog is not cancelable, so a button must be pressed.
        dialog.show(
            (context as FragmentActivity).supportFragmentManager,
            "com.caldebex.fotorsdk.account.LoginHelper.TAG_ALERT",
            true
        )
    }

    /**
     * 将 web 端拉起 app 并跳转到的 scheme 进行缓存
     */
    fun cacheDeeplink(deeplinkString: String?) {
        // A null deeplink is stored as an empty string, which restoreCachedDeeplink treats like no
        // cached value.
        SPUtils.getInstance().put("cache_deeplink", deeplinkString ?: "")
    }

    //处理待登录提示或待处理的 scheme
    fun checkPendingWebScheme2(
        context: FragmentActivity?,
        webSchemeDialogDisMiss: Runnable
    ) {
        // The deep-link pop is recorded as shown first, even when neither an alert nor a scheme is
        // pending.
        MainPopDialogManager.getInstance()
            .recordShowedDialog(MainPopDialogManager.PopType.pop_deeplink)
        // The login alert comes first: pendingScheme is left for a later call, and the flag is
        // cleared even when there is no activity to show the dialog on.
        if (loginAlertPending) {
            if (context != null) {
                showLoginAlert(context)
            }
            loginAlertPending = false
            return
        }
        pendingScheme?.let {
            Log.d(
                "DeepLinkHelper",
                "checkPendingWebScheme() called with: context = $context, pendingScheme = $it"
            )
            val tag =
                if (it.authority == "design") "design" else "main"
            // Passing true makes handleWebScheme also run the dismiss callback and track a
            // download-guide click.
            handleWebScheme(context, pendingScheme.toString(), tag, true, webSchemeDialogDisMiss)
            // handleWebScheme clears this itself once it reaches the jump; this also covers its
            // early return on a null context.
            pendingScheme = null
        }
    }

    fun handleWebScheme(
        context: Context?,
        scheme: String?,
        tag: String = "",
        isFormDownloadFragment: Boolean = false,
        webSchemeDialogDisMiss: Runnable
    ) {
        MainPopDialogManager.getInstance()
            .recordShowedDialog(MainPopDialogManager.PopType.pop_deeplink)
        // A null context or scheme returns before any jump or cleanup, so the cached state stays
        // for a later attempt.
        if (context == null) {
            return
        }
        // The cast runs before the scheme check, so a context that is not a FragmentActivity
        // throws even when scheme is null.
        val activity = context as FragmentActivity
        if (scheme == null) {
            return
        }

        LogUtils.d(
            "DeepLinkHelper",
            "handlerChanelWebScheme() called with: context = $context,  isWebDeeplinkCached() = $isWebDeeplinkCached2, scheme = $scheme, tag = $tag, webSchemeDialogDisMiss = $webSchemeDialogDisMiss"
        )
        val uri = Uri.parse(scheme)
        FeatureEventTracker.trackClick(
            scheme,
            cachedDeeplinkUrl
        )
        // Design links that need login go through jumpForResult with request code 8766, and a
        // MainActivity host also stores the scheme in pendingSchemeUrl; every other link uses a
        // delayed jump.
        if ("design".equals(
                uri.authority, ignoreCase = true
            ) && DesignJumper.isDesignNeedLogin(scheme)
        ) {
            if (activity is MainActivity) {
                activity.pendingSchemeUrl = scheme
            }
            JumpHelper.jumpForResult(
                activity,
                scheme,
                8766
            )
        } else {
            // Any scheme containing wallpaper anywhere, query included, waits 300 ms; all others
            // jump at once.
            val delayTime = if (scheme.contains("wallpaper")) {
                300L
            } else {
                0L
            }
            JumpHelper.jumpWithDelay(activity, scheme, null, delayTime)
        }
        if (isFormDownloadFragment) {
            webSchemeDialogDisMiss.run()
            trackDownloadGuideClick(scheme)
        }
        if (isWebDeeplinkCached2) {
            isWebDeeplinkCached2 = false
        }
        // Cleanup runs after the jump starts, so restoreCachedDeeplink then finds nothing to
        // restore.
        pendingScheme = null
        cachedDeeplinkUrl = null
        clearCachedDeeplink()
        ClipBoardUtils.clearClipBordText(context)
    }

    /**
     * 是否可以处理PendingScheme
     */
    fun canHandlePendingScheme(context: FragmentActivity): Boolean {
        // True only when a scheme is pending and JumpHelper says it can open from this activity;
        // the checked string already carries the fromDeepLink marker.
        if (pendingScheme != null
            && JumpHelper.canJump(
                context, pendingScheme.toString()
            )
        ) {
            return true

        }
        return false
    }

    /** The app was started from a web deep link cached at install, which the home page opens. */
    fun isDeepLinkLaunch(activity: Activity): Boolean = isWebDeeplinkCached2

    /**
     * Covers both cases that checkPendingWebScheme2 acts on.
     */
    fun hasPendingDeepLink(): Boolean = loginAlertPending || pendingScheme != null

    fun handleDeepLink(
        context: Context?,
        scheme: String?,
        tag: String = "",
        isFromDownload: Boolean = false,
        onDone: () -> Unit
    ) = handleWebScheme(context, scheme, tag, isFromDownload, Runnable(onDone))

    fun handlePendingDeepLink(context: FragmentActivity?, onDone: () -> Unit) =
        checkPendingWebScheme2(context, Runnable(onDone))

    /**
     * cacheDeeplink writes cache_deeplink; cache_deeplink_url is not written in this class, but
     * restoreCachedDeeplink reads it.
     */
    fun clearCachedDeeplink() {
        SPUtils.getInstance().remove("cache_deeplink")
        SPUtils.getInstance().remove("cache_deeplink_url")
        isWebDeeplinkCached2 = false
    }

    /**
     * 从缓存中恢复 deeplink
     */
    fun restoreCachedDeeplink() {
        val cachedScheme = SPUtils.getInstance().getString("cache_deeplink")
        // Missing or empty values are skipped and leave the in-memory value as it was; restored
        // values pass through the setters and get the fromDeepLink marker.
        if (!cachedScheme.isNullOrEmpty()) {
            this@DeepLinkHelper.pendingScheme = Uri.parse(cachedScheme)
        }
        val deeplinkUrl = SPUtils.getInstance().getString("cache_deeplink_url")
        if (!deeplinkUrl.isNullOrEmpty()) {
            this@DeepLinkHelper.cachedDeeplinkUrl = deeplinkUrl
        }
    }

    companion object {
        /**
         * Built on first access under a lock, so concurrent first calls share one instance.
         */
        private val sInstance: DeepLinkHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeepLinkHelper()
        }

        @JvmStatic
        fun getInstance(): DeepLinkHelper = sInstance
    }

    fun appendFromDeepLinkParam(schemeStr: String?): String? {
        var schemeTemp = schemeStr
        if (!schemeTemp.isNullOrEmpty()) {
            if (schemeTemp.endsWith("?")) {
                return "$schemeTemp&fromDeepLink=true"
            } else if (!schemeTemp.contains("?")) {
                return "$schemeTemp?&fromDeepLink=true"
            } else if (schemeTemp.endsWith("&")) {
                return "${schemeTemp}fromDeepLink=true"
            } else {
                return "$schemeTemp&fromDeepLink=true"
            }
        }
        return schemeTemp
    }

}
