/*
 * Hosts a WebView that loads a page built from fragment arguments and lets that page call back
 * into native code. The factory methods put the URL and action-button settings into arguments, and
 * onViewCreated reads them. initWebView then configures the view, its clients and the script
 * bridges, and loadPage adds the user agent, cookies and query parameters before loading unless
 * the instance is lazy. Each navigation recomputes ownPage, which the credential cookie and
 * several bridge methods check. Activity results answer the page's file chooser or reload after
 * sign-in, and EventBus events or onResume trigger reloads or a subscription callback into the
 * page.
 */
package com.caldebex.fotor.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.api.model.Rswv.gLJO
import com.caldebex.fotor.App
import com.caldebex.fotor.activity.task.TaskHelper
import com.caldebex.fotor.aigc.share.WXManager
import com.caldebex.fotor.aigc.utils.PermissionHelper
import com.caldebex.fotor.aigc.utils.ProviderFileUtils
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.fotor.api.pojo.SFavoriteResp
import com.caldebex.fotor.avatar.AvatarImagePickerActivity
import com.caldebex.fotor.db.PhotoFavStatusColumns
import com.caldebex.fotor.log.LoggerFactory
import com.caldebex.fotor.settings.ExchangeProAct
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotor.api.pojo.UserInfoResp
import com.caldebex.fotorsdk.api.ApiConfig
import com.caldebex.fotorsdk.api.BaseModel
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.app.FotorAlertDialog
import com.caldebex.fotorsdk.oktransfer.ResponseTransferListener
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.oktransfer.TransferError
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.share.ShareActivity
import com.caldebex.fotorsdk.share.executor.ActivityShareExecutor
import com.caldebex.fotorsdk.share.executor.FacebookShareExecutor2
import com.caldebex.fotorsdk.share.executor.LineShareExecutor
import com.caldebex.fotorsdk.share.executor.ShareParams
import com.caldebex.fotorsdk.share.executor.MoreShareExecutor
import com.caldebex.fotorsdk.share.executor.TwitterShareExecutor2
import com.caldebex.fotorsdk.share.executor.WhatsappShareExecutor
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FOSubscribeHelper
import com.caldebex.fotorsdk.utils.TurboLinkUtils
import com.caldebex.fotorsdk.utils.permission.PermissionRequester
import com.caldebex.fotorsdk.widget.FotorBlueLoadingDialog
import com.caldebex.fotorsdk.widget.FotorTextButton
import com.caldebex.photoeffectstudio.R
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.caldebex.fotor.account.utils.AccountAlertUtils
import com.tradplus.ads.FavoriteManager
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.AppUserAgent
import java.io.File
import java.lang.ref.WeakReference
import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ExecutionException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 公共WebView Fragment
 */
class WebViewFragment : Fragment(), View.OnClickListener {
    private var url: String? = null
    /**
     * Jump target for the bottom action button; when empty, initWebView hides the whole button
     * layout and onClick never has anything to open.
     */
    private var targetAction: String? = null
    private var targetActionTitle: String? = null
    /**
     * Colour string given to Color.parseColor for the button layout; an unparsable value is caught
     * and the layout keeps its default background.
     */
    private var targetActionBgColor: String? = null
    /**
     * Set to null in onDestroy, so the many non-null assertions on it elsewhere assume the view is
     * still alive.
     */
    private var webView: WebView? = null

    /**
     * 外部LoadingView，在WebView 载入站点所需要的时间窗口里显示
     */
    lateinit var loadingLayout: View
    private var contentView: View? = null

    /**
     * Native error panel, shown when the fallback error page itself fails or when fetching user
     * info fails; its refresh button calls loadPage again.
     */
    private lateinit var exceptionLayout: View
    private var refreshButton: FotorTextButton? = null
    private var actionButton: FotorTextButton? = null
    private lateinit var actionBtnLayout: View
    private var rootView: View? = null
    /**
     * Access token last written into the credential cookie by loadPage; the favorite and follow
     * bridges pass it to LoginHelper.sessionExpired when the server reports an expired token.
     */
    private var credential: String? = null
    /** Whether the page shown is one of the app's own; the bridges serve only those. */
    @Volatile
    private var ownPage = false
    /**
     * Set only through newLazyInstance; when true, onViewCreated skips the first loadPage and the
     * host must call reloadWithUrl to show anything.
     */
    private var notLoadDirectly = false
    /**
     * Taken from the host activity in onAttach when it implements the interface and cleared in
     * onDetach; receives page titles and action-button clicks.
     */
    private var fragmentListener: FragmentCallback? = null
    private var pageListener: PageLoadListener? = null
    private var permissionHelper: PermissionHelper? = null

    /**
     * WebView's file chooser callback, stored in onShowFileChooser and answered in
     * onActivityResult with a Uri array or null; handleFileChooserResult clears it after
     * answering.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Returned to the page when an OK chooser result carries no Intent at all.
     */
    private var cameraUri: Uri? = null
    /**
     * Raised by FT_openSubscription before the subscription screen opens; onResume checks it once
     * and then resets it to false.
     */
    private var shareOnResume: Boolean = false

    /**
     * Account id snapshot taken in initWebView and after each event-driven reload; onResume
     * compares it with the current id to detect a sign-in or account switch made elsewhere.
     */
    private var sessionUid = ""
    /**
     * When false, onPageStarted hides the loading overlay even if the WebView is not yet visible.
     */
    private var loadingEnabled = true
    /**
     * Extra action type from the arguments; the value "fotor_app_share_invitation" turns on
     * invitation mode, and the share listener passes it to TaskHelper.completeTask after a
     * successful share.
     */
    private var thirdActionType: String? = ""

    companion object {
        private val TAG = WebViewFragment::class.java.simpleName
        private val LOGGER = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE)
        /**
         * Request code for the system image chooser; onActivityResult also knows 40004 for the
         * face picker and 344 for a sign-in that should refresh user info.
         */
        private const val REQUEST_CODE_PICK_IMAGE = 40003

        /**
         * Whether url is one of the app's own pages: https on the app's web hosts, or under the web
         * API base that fotor.api.baseUrl sets. Only these get the login cookie and the bridges' calls.
         */
        private fun isOwnPage(url: String?): Boolean {
            if (url == null) {
                return false
            }
            val base = EnvironmentSwitch.getApiHost(null)
            if (base != null && url.startsWith("$base/")) {
                return true
            }
            // Unparsable or non-HTTP strings give null here and are treated as foreign pages.
            val httpUrl = url.toHttpUrlOrNull()
            // matches() must cover the whole host, so the app domain followed by another label
            // fails; the optional leading group admits any subdomain depth, and plain http is
            // refused even on a matching host.
            return httpUrl != null && httpUrl.isHttps && httpUrl.host.matches(Regex("(.+\\.)?photoapp(-cn|-mobi)?\\.example"))
        }

        /**
         * Routes an app-scheme link: links whose authority is "login" ask the user to sign in
         * first, and anything else goes to JumpHelper. A detached fragment has no activity, so the
         * link is dropped.
         */
        private fun openLink(fragment: Fragment, url: String) {
            val authority = Uri.parse(url).authority
            val activity = fragment.activity ?: return
            if (TextUtils.equals(authority, "login")) {
                AccountAlertUtils.showAlertDialog(
                    activity,
                    activity.supportFragmentManager,
                    activity.getString(R.string.accounts_login_alert),
                    object : FotorAlertDialog.AlertActionListener {
                        override fun onPositiveClick(dialog: FotorAlertDialog?) {
                            // Only the positive button starts sign-in; dismissing the alert leaves
                            // the page as it is.
                            LoginHelper.launchSignIn(fragment, null)
                        }
                    }
                )
            } else {
                com.caldebex.fotorsdk.jump.JumpHelper.jump(activity, url)
            }
        }

        /**
         * Creates a fragment with no URL that sets up its views but loads nothing until
         * reloadWithUrl is called.
         */
        @JvmStatic
        fun newLazyInstance(): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putBoolean("extra_not_load_directly_after_created", true)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            url: String?,
            targetAction: String?,
            targetActionTitle: String?,
            targetActionBtnBg: String?,
            thirdActionType: String? = ""
        ): WebViewFragment {
            val bundle = Bundle()
            bundle.putString("extra_web_url", url)
            bundle.putString("extra_target_action", targetAction)
            bundle.putString("extra_target_action_title", targetActionTitle)
            bundle.putString("extra_target_action_btn_bg", targetActionBtnBg)
            bundle.putString("thirdActionType", thirdActionType)
            val fragment = WebViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Lets the bridge arm the check onResume makes after returning from the subscription screen.
     */
    fun setShareOnResume(shareOnResume: Boolean) {
        this.shareOnResume = shareOnResume
    }

    /**
     * Stores the WebView's chooser callback so onActivityResult can answer it once the picker
     * returns.
     */
    fun setFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>?) {
        this.filePathCallback = filePathCallback
    }

    /**
     * Refresh button of the error panel; reloads the current url with all cookies and parameters
     * rebuilt.
     */
    private val refreshClickListener = View.OnClickListener {
        onRefreshClick()
    }

    /**
     * Paints both containers; either may still be null before initWebView ran, in which case that
     * one is skipped.
     */
    private fun applyBackgroundColor(color: Int) {
        rootView?.setBackgroundColor(color)
        contentView?.setBackgroundColor(color)
    }

    /**
     * Posts to the main looper so it can be called from any thread and takes effect after the
     * current message, for example after view setup has finished.
     */
    fun setBackgroundColorDelayed(color: Int) {
        android.os.Handler(Looper.getMainLooper()).post {
            applyBackgroundColor(color)
        }
    }

    /**
     * Must run after the views are inflated and before the first loadPage, because the bridges and
     * clients registered here only affect pages loaded afterwards. It also registers the fragment
     * on EventBus, which onDestroy undoes.
     */
    private fun initWebView(rootView: View) {
        EventBus.getDefault().register(this)
        loadingLayout = rootView.findViewById(R.id.webview_loading)
        contentView = rootView.findViewById(R.id.content_view)
        exceptionLayout = rootView.findViewById(R.id.exception_layout)
        refreshButton = exceptionLayout.findViewById<View>(R.id.exception_refresh_btn) as FotorTextButton
        refreshButton!!.setOnClickListener(refreshClickListener)
        webView = rootView.findViewById<View>(R.id.webviewContent) as WebView

        // Lets the analytics SDK observe this WebView before any page loads.
        SensorsDataAPI.sharedInstance().showUpWebView(webView, false, false)
        webView!!.settings.javaScriptEnabled = true
        webView!!.isHorizontalScrollBarEnabled = false
        webView!!.isVerticalScrollBarEnabled = false
        // Main bridge, given the fragment and the listener captured now; onAttach has already run
        // by onViewCreated, so the host listener is available.
        webView!!.addJavascriptInterface(JumpHandleJSInterface(this, fragmentListener), "fotorJSHandler")
        webView?.addJavascriptInterface(TurboLinkShareListener(WeakReference(this)), "linkShareListener")
        webView?.addJavascriptInterface(TurboLinkLoginListener(WeakReference(this)), "linkLoginListener")
        webView?.addJavascriptInterface(TurboLinkRegListener(WeakReference(this)), gLJO.ZsWZrVnhRUUml)
        webView?.addJavascriptInterface(TurboLinkRewardListener(WeakReference(this)), "linkRewardListener")
        webView?.addJavascriptInterface(TurboLinkEventListener(WeakReference(this)), "linkEventListener")
        // Baseline account id that onResume compares against to decide whether the page must be
        // reloaded.
        sessionUid = Session.getAllUid()
        webView!!.settings.setBuiltInZoomControls(false)
        webView!!.settings.setMediaPlaybackRequiresUserGesture(false)
        webView!!.settings.domStorageEnabled = true
        webView!!.settings.blockNetworkImage = false
        webView!!.settings.allowFileAccess = true
        this.rootView = rootView.findViewById(R.id.rootview)
        // Compatibility mode lets an https page load some insecure subresources instead of
        // blocking all of them.
        webView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView!!.settings.setSupportZoom(true)
        webView!!.settings.savePassword = false;
        // Chrome client that forwards titles to the host and turns page file inputs into either
        // the face picker or the system image chooser.
        webView!!.webChromeClient = (object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                if (fragmentListener != null) {
                    // Forwards the WebView's current title rather than the callback argument.
                    fragmentListener!!.onTitleReceived(view.title)
                }
            }


            // Scans the accept types for one containing "humanface/", whose remainder is
            // URL-encoded JSON with a humanface_range object. For the decoded text
            // humanface/{"humanface_range":{"start":30,"end":80}}, start becomes 0.3 and end 0.8;
            // without such a type the defaults 0.45 and 0.6 are unused and the system chooser
            // opens. Returning true tells WebView the callback will be answered later.
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                val acceptTypes = fileChooserParams!!.acceptTypes
                var start = 0.45f
                var end = 0.6f
                var hasKey = false
                for (s in acceptTypes) {
                    LogUtils.d("fileChooserParams.getAcceptTypes() = $s")
                    // The also-block records that a face-swap type was seen even if its JSON later
                    // fails to parse.
                    if (s.contains("humanface/").also { if (it) hasKey = true }) {
                        try {
                            val decode = URLDecoder.decode(s)
                            val jsonStr = decode.replace("humanface/", "")
                            val humanJson = JSONObject(jsonStr)
                            val humanRange =
                                humanJson.optJSONObject("humanface_range") ?: return false
                            val startInt = humanRange.optInt("start")
                            val endInt = humanRange.optInt("end")
                            // optInt yields 0 for a missing key, so both bounds must be positive
                            // to replace the defaults; 0 or a negative value leaves 0.45 and 0.6.
                            if (startInt > 0 && endInt > 0) {
                                start = startInt / 100f
                                end = endInt / 100f
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
                // Stored before any picker launches so whichever result comes back can be handed
                // to the page.
                setFilePathCallback(filePathCallback)
                if (hasKey) {
                    // Request code 40004 is matched in onActivityResult, which reads the picked
                    // image path from the result extras.
                    AvatarImagePickerActivity.launch(
                        requireActivity(),
                        40004,
                        "face_swap",
                        true,
                        start,
                        end
                    )
                } else {
                    openImageChooser()
                }
                return true
            }
        })

        // In invitation mode the host's title bar is hidden when the host is the WebView activity.
        if (isInvitationShare() && activity is WebViewActivity) {
            (activity as WebViewActivity).hideTitle()
        }
        // Decides which URLs leave the WebView and swaps failed loads for an error page, then the
        // native error panel. isErrorLoading belongs to this client: onReceivedError sets it, and
        // each onPageStarted resets it.
        webView!!.webViewClient = object : WebViewClient() {
            private var isErrorLoading = false
            override fun onPageFinished(view: WebView, url: String?) {
                // The overlay is hidden on every finish, successful or not.
                loadingLayout.visibility = View.GONE
                if (this@WebViewFragment.url != null) {
                    if (isErrorLoading) {
                        // Two-step fallback: a failed page loads the fixed error page;
                        // onPageStarted clears the flag, so only when that error page fails too
                        // does this branch run again with the error URL and show the native panel
                        // instead.
                        if (!TextUtils.equals(url, "http://pages.example/app404.html")) {
                            //设置错误页面
                            getWebView()!!.loadUrl("http://pages.example/app404.html")
                        } else {
                            getWebView()!!.visibility = View.GONE
                            exceptionLayout.visibility = View.VISIBLE
                        }
                    } else {
                        // Successful load: shows the WebView, forwards its title and tells the
                        // page listener.
                        getWebView()!!.visibility = View.VISIBLE
                        exceptionLayout.visibility = View.GONE
                        if (fragmentListener != null) {
                            fragmentListener!!.onTitleReceived(view.title)
                        }
                        if (pageListener != null) {
                            pageListener!!.onPageLoaded()
                        }
                    }
                }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Recomputed for every navigation, including in-page redirects, so the bridges'
                // checks follow the page currently loading rather than the first URL.
                ownPage = isOwnPage(url)
                isErrorLoading = false
                // The overlay appears only while the WebView is hidden, such as on first load or
                // after refreshUserInfoAndReload hid it, so navigations inside a visible page show
                // no overlay.
                if (getWebView()!!.visibility != View.VISIBLE) {
                    loadingLayout.visibility = View.VISIBLE
                }
                if (!isLoadingEnabled()) {
                    loadingLayout.visibility = View.GONE
                }
                exceptionLayout.visibility = View.GONE
            }

            // This older overload is called by WebView only for main-frame failures, so a broken
            // image or script does not trigger the error page.
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                if (this@WebViewFragment.url != null) {
                    isErrorLoading = true
                }
            }

            // Returning true keeps the WebView from loading the URL; false lets it load normally.
            // Checks run in order: mail links, the app's own scheme and instagram, the two
            // durable-link forms, then any other non-web scheme. Plain http and https fall through
            // with handled false.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LOGGER.debug("shouldOverrideUrlLoading url:" + url)
                if (TextUtils.isEmpty(url)) {
                    return false
                }
                // Mail links become an ACTION_SEND Intent; any failure is only printed, and true
                // is still returned so the WebView never tries to load the mailto itself.
                if (url.startsWith("mailto:")) {
                    try {
                        val mailTo = MailTo.parse(url)
                        val i = Intent(Intent.ACTION_SEND)
                        i.type = "message/rfc822"
                        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                        i.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                        i.putExtra(Intent.EXTRA_CC, mailTo.cc)
                        i.putExtra(Intent.EXTRA_TEXT, mailTo.body)
                        startActivity(i)
                        // Reloads the current page after handing the mail off to another app.
                        view.reload()
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                    return true
                }
                //如果不是 fotor schema 则使用第三方应用打开
                var handled = false
                // Without an attached activity no scheme is handled and the WebView gets every
                // URL.
                if (activity != null) {
                    val uri = url.toUri()
                    val scheme = uri.scheme
                    // Both schemes go through openLink, so a link with authority "login" asks for
                    // sign-in before anything else.
                    if (TextUtils.equals(scheme, "fotor") || TextUtils.equals(
                            scheme,
                            "instagram"
                        )
                    ) {
                        //如果是 fotor scheme 则使用 fotor 打开
                        openLink(this@WebViewFragment, url)
                        handled = true
                    } else if (url.startsWith("https://durablelinks.pixie.xyz")) {
                        var success = false
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = uri
                            if (intent.resolveActivity(activity!!.packageManager) == null) {
                                return success
                            }
                            startActivity(intent)
                            success = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return success
                    } else if (url.startsWith("intent://durablelinks.pixie.xyz")) {
                        var intent: Intent
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        } catch (e: URISyntaxException) {
                            LogUtils.e(TAG, "URISyntaxException: " + e.localizedMessage)
                            return true
                        }
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        // When nothing is installed for the Intent, the store page for its package
                        // is tried; if that also fails, the Intent is still started and
                        // ActivityNotFoundException is logged.
                        if (activity!!.packageManager.resolveActivity(intent, 0) == null) {
                            // 查找这个 intent 是否安装
                            if (handleByMarket(intent)) {
                                LogUtils.e("can not handl url : $url")
                                return true
                            }
                        }
                        try {
                            LogUtils.d(GsonUtils.toJson(intent))
                            activity!!.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            LogUtils.e(TAG, "ActivityNotFoundException: " + e.localizedMessage)
                        }
                        // Intent links are reported as handled whether or not an activity started.
                        handled = true
                    } else if (!TextUtils.equals("http", scheme) && !TextUtils.equals(
                            "https",
                            scheme
                        )
                    ) {
                        // Other non-web schemes open externally; handled follows the outcome, so
                        // an unresolvable or failing scheme is passed back to the WebView.
                        var success = false
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = uri
                            if (intent.resolveActivity(activity!!.packageManager) == null) {
                                return success
                            }
                            startActivity(intent)
                            success = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        handled = success
                    }
                }
                return handled
            }
        }

        // The action button is always found and wired, but only shown when a target action was
        // given.
        actionButton = rootView.findViewById(R.id.target_action_button)
        actionButton!!.setOnClickListener(this)
        actionBtnLayout = rootView.findViewById(R.id.target_action_layout)
        if (TextUtils.isEmpty(targetAction)) {
            actionBtnLayout.visibility = View.GONE
        } else {
            actionBtnLayout.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(targetActionTitle)) {
                // Without a title the button keeps the text from the layout.
                actionButton!!.text = targetActionTitle
            }
            if (!TextUtils.isEmpty(targetActionBgColor)) {
                try {
                    actionBtnLayout.setBackgroundColor(Color.parseColor(targetActionBgColor))
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Opens the store entry of the Intent's package; returns false when the Intent names no
     * package or no activity accepts the market link.
     */
    private fun handleByMarket(intent: Intent): Boolean {
        var handled = false
        val packageName = intent.getPackage() ?: return handled
        val intentDownload = Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
        try {
            startActivity(intentDownload)
            handled = true
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "tryHandleByMarket ActivityNotFoundException: " + e.localizedMessage)
        }
        return handled
    }


    /**
     * Case-insensitive substring check on the path; for such pages loadPage rewrites the user
     * agent instead of appending the app suffix.
     */
    private fun isAiGalleryUrl(url: String?): Boolean =
        url?.contains("/images/ai-generated-images-gallery", ignoreCase = true) == true

    /**
     * Maps a chooser result onto the stored callback: OK with a data Uri gives that Uri, OK with
     * an Intent but no Uri gives null, OK with no Intent gives the camera Uri, and any other
     * result code gives null. Expects filePathCallback to be set, which onActivityResult checks,
     * and always clears it afterwards.
     */
    private fun handleFileChooserResult(resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {
                val result = data.data
                if (result != null) {
                    val array = arrayOf(result)
                    try {
                        filePathCallback!!.onReceiveValue(array)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Answers with null so the page's file input is not left waiting after a
                        // failure.
                        filePathCallback?.onReceiveValue(null)
                    }
                } else {
                    filePathCallback!!.onReceiveValue(null)
                }
            } else {
                try {
                    filePathCallback!!.onReceiveValue(arrayOf(cameraUri!!))
                } catch (e: Exception) {
                    e.printStackTrace()
                    filePathCallback?.onReceiveValue(null)
                }
            }
        } else {
            filePathCallback!!.onReceiveValue(null)
        }
        filePathCallback = null
    }

    /**
     * A null bundle leaves every field at its default, so url stays null and the page-finished
     * handling stays off.
     */
    private fun readArguments(args: Bundle?) {
        if (args != null) {
            notLoadDirectly = args.getBoolean("extra_not_load_directly_after_created")
            url = args.getString("extra_web_url")
            thirdActionType = args.getString("thirdActionType")
            if (!TextUtils.isEmpty(url)) {
                if (!url!!.startsWith("http://") && !url!!.startsWith("https://") && !url!!.startsWith(
                        "file://"
                    )
                ) {
                    url = "http://$url"
                }
            }
            targetAction = args.getString("extra_target_action")
            targetActionTitle = args.getString("extra_target_action_title")
            targetActionBgColor = args.getString("extra_target_action_btn_bg")
        }
    }

    // Replaces everything up to the first ')' with a generic device part and drops "version/" tokens
    private fun stripVersionFromUserAgent(ua: String?): String? {
        if (ua.isNullOrEmpty()) return ua
        // indexOfFirst gives -1 when there is no ')', so end becomes 0 and the generic part is
        // inserted in front of the whole string. For "A (Linux; B) C Version/D E" the result is
        // "Mozilla/5.0 (Linux; Android 10; K) C E".
        val end = ua.indexOfFirst { it == ')' } + 1
        return try {
            ua.replaceRange(0, end, "Mozilla/5.0 (Linux; Android 10; K)")
                .split(" ")
                .filterNot { it.contains("version/", ignoreCase = true) }
                .joinToString(" ")
        } catch (e: Exception) {
            // Any failure returns the user agent unchanged.
            ua
        }
    }

    /**
     * Invitation mode hides the host title and adds signed user parameters in loadPage.
     */
    private fun isInvitationShare(): Boolean {
        return thirdActionType == "fotor_app_share_invitation"
    }

    private fun onRefreshClick() {
        loadPage()
    }

    /**
     * Offers the media gallery picker with a generic content picker as an extra choice; the result
     * comes back under REQUEST_CODE_PICK_IMAGE and is handled by handleFileChooserResult.
     */
    private fun openImageChooser() {
        var trumblurImageDir = Environment.getExternalStorageDirectory().toString()
        trumblurImageDir =
            trumblurImageDir + File.separator + Environment.DIRECTORY_PICTURES + File.separator
        val timeStamp = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
        val imageFileName = "IMG_$timeStamp.jpg"
        Uri.fromFile(File(trumblurImageDir + imageFileName))
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.type = "image/*"
        val mediaSelectionIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val destIntent = Intent.createChooser(mediaSelectionIntent, "选择照片")
        destIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            arrayOf(contentSelectionIntent) as Array<out Parcelable>
        )
        // The fragment's own startActivityForResult routes the result to this fragment's
        // onActivityResult.
        startActivityForResult(destIntent, REQUEST_CODE_PICK_IMAGE)
    }

    /**
     * Runs after a sign-in started with request code 344 succeeds. It hides the WebView behind the
     * loading overlay, fetches the user profile, saves it into the active session, then loads the
     * redeem-code page with the token, nickname and avatar URL as query parameters.
     */
    private fun refreshUserInfoAndReload() {
        Log.d(TAG, "refreshUserInfoReload() called")
        if (activity == null) {
            return
        }
        loadingLayout.visibility = View.VISIBLE
        webView!!.visibility = View.GONE
        LoginHelper.fetchUserInfo(
            activity,
            Session.tryToGetAccessToken(),
            object : LoginHelper.FetchUserInfoCallback {
                // On failure the overlay gives way to the native error panel and an error toast.
                override fun onFailure(errorCode: String) {
                    loadingLayout.visibility = View.GONE
                    exceptionLayout.visibility = View.VISIBLE
                    AccountAlertUtils.showErrorToast(activity, errorCode)
                }

                override fun onSuccess(response: UserInfoResp?) {
                    // The fetch is asynchronous, so the fragment may have been detached by the
                    // time it answers.
                    if (activity == null) {
                        return
                    }
                    if (Session.getActiveSession() != null) {
                        Session.getActiveSession().setUserInfo(activity, response?.data)
                    }
                    // Without a profile the session is still updated, but no page is loaded and
                    // the overlay stays up.
                    if (response != null && response.data != null && response.data.profile != null) {
                        val profile = response.data.profile
                        val reloadurl =
                            ApiConfig.getBaseUrl() + "/mobile/redeem_code?token=" + Session
                                .tryToGetAccessToken() + "&nickName=" + profile.nickname + "&headerImg=" + profile.headerUrl
                        // Logs only the part before '?' so the query, which holds the access
                        // token, stays out of the log.
                        Log.d(TAG, "onSuccess() called with: reloadurl = [" + reloadurl.substringBefore('?') + "]")
                        url = reloadurl
                        loadPage()
                    }
                }
            })
    }

    /**
     * Builds and loads the final URL from url, which must already be set. Steps in order: disable
     * the cache, set the user agent, reset and write cookies, add the credential cookie on the
     * app's own pages, flush, then append query parameters.
     */
    protected fun loadPage() {
        LogUtils.d(TAG, "beginLoadUrl() called from=" + Log.getStackTraceString(Throwable()))
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView!!.setBackgroundColor(resources.getColor(R.color.fotor_transparent))
        webView!!.setBackgroundResource(R.color.close_101011)
        //get系统UA
        val oldUA: String? = webView!!.settings.userAgentString
        // AI gallery pages get the stripped user agent; others get ";" plus the app suffix once.
        // The endsWith check stops repeated loads from stacking the suffix: after the first load
        // the string already ends with it and is kept as is.
        val newUA: String? = if (isAiGalleryUrl(url)) {
            stripVersionFromUserAgent(oldUA)
        } else if (oldUA?.endsWith(";" + AppUserAgent.build()) == true) {
            oldUA
        } else {
            oldUA + ";" + AppUserAgent.build()
        }
        LogUtils.d(TAG, "oldUA====>$oldUA", "UA=====->newUA==$newUA")
        webView!!.settings.userAgentString = newUA
        var cookieManager = CookieManager.getInstance()
        // Clears session cookies for every site before each load, so a credential written for an
        // earlier page does not stay behind.
        cookieManager!!.removeSessionCookies(null)
        cookieManager.setCookie(url, "FotorInnerBrowser=true")
        val language = Locale.getDefault().language
        // Writes language and country, for example "language=fr-FR".
        cookieManager.setCookie(
            url,
            "language=" + Locale.getDefault().language + "-" + Locale.getDefault().country
        )
        var lg = Locale.getDefault().language
        if (LocaleList.getDefault() != null && !LocaleList.getDefault().isEmpty) {
            // When the first preferred locale uses Traditional script, the cookie is overwritten
            // with a TW region and lg, used in the invitation signature, becomes for example
            // "zh-TW".
            if (LocaleList.getDefault().get(0).script.equals("hant", true)) {
                cookieManager.setCookie(
                    url,
                    "language=" + Locale.getDefault().language + "-TW"
                )
                lg = "$language-TW"
            }
        }
        // Set here as well as in onPageStarted so the credential decision below uses the URL about
        // to load.
        ownPage = isOwnPage(url)
        // The token goes only to the app's own pages and only with an open session; tourist tokens
        // use a separate cookie name. Failures reading the session are printed and the page loads
        // without the cookie.
        if (ownPage && Session.isAllSessionOpen()) {
            try {
                val cookieKey = if (Session.getActiveSession()
                        .getAccessToken().isTouristToken
                ) "touristCredential=" else "credential="
                credential = Session.getActiveSession().getAccessToken().access_token
                cookieManager.setCookie(
                    url,
                    cookieKey + credential
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Persists the cookies before loadUrl so the first request carries them.
        CookieManager.getInstance().flush()
        // Every load gets fotorDownload=false appended to the query.
        val builder = Uri.parse(url).buildUpon().appendQueryParameter("fotorDownload", "false")
        // Invitation links get user id, language, time in seconds, a fixed version, the platform
        // and a token: the lowercase MD5 hex of those values joined with the app secret, so each
        // field sent must match what was hashed.
        if (isInvitationShare()) {
            val uid = Session.getAllUid()
            val time = System.currentTimeMillis() / 1000
            val version = "1.2.0"
            val token = EncryptUtils.encryptMD5ToString(
                uid + lg + time + version + "android" + TurboLinkUtils.APP_SECRET
            )
            val md5 = token.lowercase(Locale.getDefault())
            builder.appendQueryParameter("user_id", uid)
                .appendQueryParameter("lg", lg)
                .appendQueryParameter("time", time.toString())
                .appendQueryParameter("version", "1.2.0")
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("token", md5)
        }
        // The app version name with dots turned into underscores, for example "5.2.1" becomes
        // "5_2_1".
        val versionName = App.instance.getVersionName().replace(".", "_")
        builder.appendQueryParameter("version", versionName)
        // This local shadows the field, so url keeps its plain value and repeated loads do not
        // pile up parameters.
        val url = builder.build().toString()
        LOGGER.debug("begin load url:" + url.substringBefore('?'))
        webView!!.loadUrl(url)
    }

    fun getWebView(): WebView? {
        return webView
    }

    fun isLoadingEnabled(): Boolean {
        return loadingEnabled
    }

    fun getThirdActionType(): String? {
        return thirdActionType
    }

    /**
     * Replaces the target and loads it; the usual way to give a lazy instance its first page.
     */
    fun reloadWithUrl(url: String?) {
        this.url = url
        loadPage()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        permissionHelper = PermissionHelper()
    }

    /**
     * Routes results: 344 with OK refreshes user info and reloads; 40004 and the chooser code
     * answer the page's file input when one is waiting. Every result except a successful face pick
     * then also goes to LoginHelper, whose callbacks reload the page or run the app's cancel
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LOGGER.debug("webviewfragment requestCode:$requestCode,resultCode:$resultCode")
        if (requestCode == 344 && resultCode == Activity.RESULT_OK) {
            refreshUserInfoAndReload()
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == 40004) {
            if (filePathCallback != null) {
                if (requestCode == 40004) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // The face picker returns a file path, which is turned into a shareable
                        // content Uri for the page.
                        val piccachPath = data.getStringExtra("extra_first_result_bitmap")
                        val uri =
                            ProviderFileUtils.getShareUriByFile(File(piccachPath))
                        try {
                            filePathCallback!!.onReceiveValue(arrayOf(uri))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            filePathCallback!!.onReceiveValue(null)
                        }
                        // A delivered face pick returns early, so LoginHelper never sees that
                        // result.
                        return
                    } else {
                        filePathCallback!!.onReceiveValue(null)
                    }
                } else {
                    handleFileChooserResult(resultCode, data)
                }
            }
        }
        LoginHelper.handleSignInOnActivityResult(activity, requestCode, resultCode, data,
            object : LoginHelper.HandleCallback {
                override fun onResultOk() {
                    getWebView()!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                    loadPage()
                }

                // Only the 344 flow treats cancel as giving up on login; other cancels reload the
                // page.
                override fun onResultCancel() {
                    if (requestCode == 344 && activity != null) {
                        App.instance.handleLoginCancel(activity)
                    } else {
                        getWebView()!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        loadPage()
                    }
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentCallback) {
            fragmentListener = context
        }
        if (context is PageLoadListener) {
            pageListener = context
        }
    }

    /**
     * Opens the configured target, then tells the host so it can react, for example by closing.
     */
    override fun onClick(v: View) {
        if (v == actionButton) {
            com.caldebex.fotorsdk.jump.JumpHelper.jump(activity, targetAction)
            if (fragmentListener != null) {
                fragmentListener!!.onActionButtonClick(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.webview_activity, container, false)
    }

    /**
     * Removes the bridges and destroys the WebView so no further script calls reach this fragment,
     * then leaves EventBus, matching the registration in initWebView.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView?.removeJavascriptInterface("fotorJSHandler")
        webView?.removeJavascriptInterface("linkShareListener")
        webView?.removeJavascriptInterface("linkEventListener")
        webView?.removeJavascriptInterface("linkRegListener")
        webView?.removeJavascriptInterface("linkRewardListener")
        webView?.removeJavascriptInterface("linkLoginListener")
        if (webView != null) {
            webView?.destroy()
            webView = null
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        fragmentListener = null
        pageListener = null
    }

    /**
     * Runs the checks armed by FT_openSubscription: a subscribed user makes the page receive its
     * subscription callback, and a changed account id reloads the page. The flag is reset on every
     * resume, so the checks run at most once per arming.
     */
    override fun onResume() {
        super.onResume()

        if (shareOnResume) {
            if (SubscribeManager.getInstance().isVip()) {
                webShareEvent(WebShareEvent(2))
            }
            if (Session.getAllUid() != sessionUid) {
                webShareEvent(WebShareEvent(1))
            }
        }

        shareOnResume = false
    }

    /**
     * Arguments must be read before initWebView, which uses targetAction and thirdActionType, and
     * before loadPage, which needs url.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        readArguments(arguments)
        initWebView(view)
        if (!notLoadDirectly) {
            loadPage()
        }
    }

    /**
     * Receives EventBus events and direct calls from onResume. launchWhenResumed holds the work
     * until the fragment is resumed, so an event posted while it is in the background runs on
     * return. Type 1 reloads and re-snapshots the account id, type 2 notifies a subscribed user's
     * page, and types 3 and 4 do nothing.
     */
    @Subscriber
    fun webShareEvent(event: WebShareEvent) {
        LogUtils.d(TAG, "webShareEvent() called WebShareEvent=$WebShareEvent")
        when (event.type) {
            1 -> this.lifecycleScope.launchWhenResumed {
                LogUtils.d(TAG, "webShareEvent() called 执行 刷新网页 WebShareEvent=$WebShareEvent")
                loadPage()
                // Updated after the reload so the next onResume compares against the account now
                // shown.
                sessionUid = Session.getAllUid()
            }
            2 -> {
                this.lifecycleScope.launchWhenResumed {
                    LogUtils.d(TAG, "webShareEvent() called 执行 会员状态变化 WebShareEvent=$WebShareEvent")
                    if (SubscribeManager.getInstance().isVip()) {
                        // Calls a global function the page is expected to define; nothing happens
                        // on the page if it is missing.
                        webView?.loadUrl("javascript:window.FT_SubscriptionSuccess()")
                    }
                }
            }
            3, 4 -> {
                this.lifecycleScope.launchWhenResumed {
                }
            }
        }
    }

    /**
     * Implemented by the host activity to receive page titles and action-button clicks.
     */
    interface FragmentCallback {
        fun onTitleReceived(title: String?)
        fun onActionButtonClick(fragment: WebViewFragment?)
    }

    /**
     * Implemented by the host activity to learn when a page finished loading without error.
     */
    interface PageLoadListener {
        fun onPageLoaded()
    }

    /**
     *
     *
     * 处理 H5 页面跳转的桥
     *
     *
     */
    class JumpHandleJSInterface(
        fragment: WebViewFragment?,
        listener: FragmentCallback?
    ) {
        /**
         * Weak reference, so the bridge held by the WebView does not keep a destroyed fragment
         * alive; every method must cope with it returning null.
         */
        var fragmentWeakReference: WeakReference<WebViewFragment?>?
        private val mFragmentClickListener: FragmentCallback?
        var loadingDialog: FotorBlueLoadingDialog? = null

        init {
            fragmentWeakReference = WeakReference(fragment)
            mFragmentClickListener = listener
        }

        /** Whether the call comes from one of the app's own pages; other pages' calls are ignored. */
        private fun fromOwnPage(): Boolean = fragmentWeakReference?.get()?.ownPage == true

        /**
         * Opens an app-scheme link sent by an own page. Bridge methods run on a WebView background
         * thread, so the link is posted to the UI thread; an empty string is ignored.
         */
        @JavascriptInterface
        fun fotorNativeCall(fotorSchemeUrl: String) {
            if (!fromOwnPage()) {
                return
            }
            if (fragmentWeakReference == null || fragmentWeakReference!!.get() == null || fragmentWeakReference!!.get()!!
                    .activity == null
            ) {
                LOGGER.error("fotorNativeCall handler is null")
                return
            }
            val activity: Activity? = fragmentWeakReference!!.get()!!.activity
            val fragment = fragmentWeakReference!!.get()
            if (activity == null) {
                return
            }
            activity.runOnUiThread {
                if (!TextUtils.isEmpty(fotorSchemeUrl)) {
                    openLink(fragment!!, fotorSchemeUrl)
                }
            }
        }

        /**
         * Shows the given text, sets the local banner flag, and in the exchange screen registers
         * that activity on EventBus and asks for the VIP status to be refreshed. Runs without the
         * own-page check.
         */
        @JavascriptInterface
        fun fotorSdkRedeemCode(str: String) {
            ToastUtils2.showLongText(str)
            SPUtils.getInstance().put(
                "key_local_banner_init",
                true
            )
            Log.d(TAG, "fotorSdkRedeemCode() called with: str = [$str]")
            val fragment = fragmentWeakReference?.get()
            if (fragment != null) {
                val activity = fragment.activity
                if (activity is ExchangeProAct) {
                    EventBus.getDefault().register(activity)
                    SubscribeManager.getInstance().refreshVipStatus(activity)
                }
            }
        }

        /**
         * Shows the text in a dialog with a single OK button; both button actions do nothing
         * beyond closing it.
         */
        @JavascriptInterface
        fun fotorSdkMessageBox(str: String) {
            Log.d(TAG, "fotorSdkMessageBox() called with: str =$str")
            val fragment = fragmentWeakReference?.get()
            if (fragment != null) {
                val activity = fragment.activity
                if (activity != null) {
                    activity.runOnUiThread {
                        val alertDialog = FotorAlertDialog.newInstance()
                        val args = Bundle()
                        val okTitle =
                            ToastUtils2.context.getString(R.string.feedback_ok)
                        args.putCharSequence(
                            "MESSAGE",
                            str
                        )
                        args.putCharSequence(
                            "POSITIVE_BUTTON_TEXT",
                            okTitle
                        )
                        alertDialog.arguments = args
                        alertDialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
                            override fun onPositiveClick(dialog: FotorAlertDialog) {}

                            override fun onNegativeClick(dialog: FotorAlertDialog) {}
                        })
                        alertDialog.show(activity.supportFragmentManager, "msgbox")
                    }
                }
            }
        }

        /**
         * Reads title, desc, url and iconImg from JSON such as {"title":"T","url":"U"} and opens
         * the share screen; when iconImg is missing or empty, the bundled share icon is used.
         * Malformed JSON or a lost fragment is caught and printed.
         */
        @JavascriptInterface
        fun fotorShareToPlatform(config: String) {
            try {
                val `object` = JSONObject(config)
                val activity = fragmentWeakReference!!.get()!!.activity
                val title = `object`.optString("title")
                val desc = `object`.optString("desc")
                val url = `object`.optString("url")
                val iconImgUrl = `object`.optString("iconImg")
                val shareParams = ShareParams(3)
                shareParams.setTitle(title)
                shareParams.setDesc(desc)
                shareParams.setUrl(url)
                shareParams.setImageThumbUrl(iconImgUrl)
                if (TextUtils.isEmpty(iconImgUrl)) {
                    shareParams.setImageThumbResId(R.raw.fotor_share_icon)
                }
                ShareActivity.launch(activity, shareParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d(TAG, "fotorShareToPlatform() called with: config = [$config]")
        }

        /**
         * Does nothing when the fragment or activity is gone or the activity is finishing, so a
         * late call from the page does not show the dialog.
         */
        @JavascriptInterface
        fun fotorShowLoadingDialog(msg: String?) {
            Log.d(TAG, "fotorShowLoadingDialog() called")
            val fragment = fragmentWeakReference?.get()
            if (fragment != null) {
                val activity = fragment.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    activity.runOnUiThread {
                        if (loadingDialog == null) {
                            loadingDialog = FotorBlueLoadingDialog()
                        }
                        loadingDialog!!.show(activity.supportFragmentManager, "loading")
                    }
                }
            }
        }

        /**
         * Dismisses the shared dialog if one was ever created.
         */
        @JavascriptInterface
        fun fotorHideLoadingDialog(msg: String?) {
            Log.d(TAG, "fotorHideLoadingDialog() called")
            val fragment = fragmentWeakReference?.get()
            if (fragment != null) {
                val activity = fragment.activity
                activity?.runOnUiThread { if (loadingDialog != null) loadingDialog!!.dismiss() }
            }
        }

        /**
         * Only acts when the host is the WebView activity: stores title, description, img and url
         * on it for its share action. A non-empty img is fetched on a new thread with a blocking
         * 200 by 200 request so it is in Glide's cache later; both listener methods return false
         * so Glide handles the outcome normally. Malformed JSON is rethrown as RuntimeException.
         */
        @JavascriptInterface
        fun fotorInitWebShareConfig(json: String) {
            Log.d(TAG, "fotorInitWebShareConfig() called with: json = [$json]]")
            val activity = fragmentWeakReference!!.get()!!.activity
            if (activity is WebViewActivity) {
                try {
                    val jsonObject = JSONObject(json)
                    val title = jsonObject.optString("title")
                    val description = jsonObject.optString("description")
                    val img = jsonObject.optString("img")
                    val url = jsonObject.optString("url")
                    activity.shareTitle = title
                    activity.shareDescription = description
                    activity.shareImage = img
                    activity.shareUrl = url
                    if (!TextUtils.isEmpty(img)) {
                        Thread {
                            try {
                                Glide.with(activity).asFile().load(img)
                                    .addListener(object : RequestListener<File> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<File>?,
                                            isFirstResource: Boolean
                                        ): Boolean = false

                                        override fun onResourceReady(
                                            resource: File?,
                                            model: Any?,
                                            target: Target<File>?,
                                            dataSource: DataSource?,
                                            isFirstResource: Boolean
                                        ): Boolean = false
                                    })
                                    .submit(200, 200).get()
                            } catch (e: ExecutionException) {
                                e.printStackTrace()
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }.start()
                    }
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }
            }
        }

        /**
         * Own pages report the outcome of a favorite toggle. Success with an open session records
         * the image id, time and state in the local favorite store. An expired token starts the
         * session-expired flow with the stored credential; any other failure shows the mapped
         * error message. Unparsable JSON leaves model null and nothing happens.
         */
        @JavascriptInterface
        fun fotorFavoriteCallback(responseString: String) {
            if (!fromOwnPage()) {
                return
            }
            LOGGER.debug("web favorite callback:$responseString")
            //判断是否更新成功
            var model: SFavoriteResp? = null
            try {
                val gsonBuilder = GsonBuilder()
                model = gsonBuilder.create().fromJson(
                    responseString,
                    SFavoriteResp::class.java
                )
            } catch (ignore: Exception) {
            }
            if (model != null && model.isSuccess) {
                //此时更新本地数据库
                if (Session.isSessionOpend()) {
                    val favoriteData = PhotoFavStatusColumns.PhotoFavoriteData()
                    favoriteData.id = model.imageId
                    favoriteData.setFavoriteTimestamp(model.time)
                    FavoriteManager.getInstance()
                        .setFavorite(favoriteData, model.isFavorite, Session.getActiveSession().uid)
                }
            } else if (model != null) {
                val fragment = fragmentWeakReference?.get()
                if (fragment != null && fragment.activity != null) {
                    val activity: Activity? = fragment.activity
                    //判断是否过期
                    if (ResponseCodes.isTokenExpired(model.code)) {
                        LoginHelper.sessionExpired(
                            activity,
                            fragmentWeakReference!!.get()!!.credential,
                            Session.getActiveSession(),
                            true,
                            fragmentWeakReference!!.get()
                        )
                    } else {
                        val message = ResponseCodes.getErrorMessage(activity, model.code)
                        AccountAlertUtils.showToast(activity, message)
                    }
                }
            }
        }

        /**
         * Same outcome handling as the favorite callback, for follow actions, but a success needs
         * no local update.
         */
        @JavascriptInterface
        fun fotorFollowCallback(responseString: String) {
            if (!fromOwnPage()) {
                return
            }
            LOGGER.debug("web follow callback:$responseString")
            var model: BaseModel? = null
            try {
                val gsonBuilder = GsonBuilder()
                model = gsonBuilder.create().fromJson(
                    responseString,
                    BaseModel::class.java
                )
                model.isSuccess
            } catch (ignore: Exception) {
            }
            if (model != null && !model.isSuccess) {
                val fragment = fragmentWeakReference?.get()
                if (fragment != null && fragment.activity != null) {
                    val activity: Activity? = fragment.activity
                    //判断是否过期
                    if (ResponseCodes.isTokenExpired(model.code)) {
                        LoginHelper.sessionExpired(
                            activity,
                            fragmentWeakReference!!.get()!!.credential,
                            Session.getActiveSession(),
                            true,
                            fragmentWeakReference!!.get()
                        )
                    } else {
                        val message = ResponseCodes.getErrorMessage(activity, model.code)
                        AccountAlertUtils.showToast(activity, message)
                    }
                }
            }
        }

        /**
         * Shows the given text as a toast, from any page.
         */
        @JavascriptInterface
        fun fotorSdkToast(str: String) {
            Log.d(TAG, "fotorSdkToast() called with: str = $str")
            ToastUtils2.showText(str)
        }

        /**
         * Own pages report that the login is no longer valid. After the error toast, only the
         * exchange screen signs the user out, clears their stored data and VIP state, and starts
         * sign-in with 344; onActivityResult then turns OK into refreshUserInfoAndReload and
         * cancel into the app's cancel handling.
         */
        @JavascriptInterface
        fun fotorSdkResetLogin(str: String) {
            if (!fromOwnPage()) {
                return
            }
            Log.d(TAG, "fotorSdkResetLogin() called with: str = [$str]")
            ToastUtils2.showTextRes(R.string.response_error_code_403)
            val fragment = fragmentWeakReference?.get()
            if (fragment != null) {
                val activity = fragment.activity
                if (fragmentWeakReference!!.get() != null && activity is ExchangeProAct) {
                    PreferenceUtils.clearUserData(activity, Session.getActiveSession().uid)
                    Session.removeSessionAndCleanVip(activity)
                    activity.runOnUiThread {
                        LoginHelper.launchSignIn(
                            fragmentWeakReference!!.get(), 344
                        )
                    }
                }
            }
        }

        /**
         * Forwards a title chosen by the page to the listener captured when the bridge was built,
         * on the UI thread.
         */
        @JavascriptInterface
        fun setNaviTitle(title: String?) {
            val activity: Activity? = fragmentWeakReference!!.get()!!.activity
            activity?.runOnUiThread {
                mFragmentClickListener?.onTitleReceived(title)
            }
        }

        private fun shareLink(activity: Activity, jsonObj: JSONObject, userInfo: String?) {
            Log.d(TAG, "shareLink() called with: jsonObject = $jsonObj")
            val shareUrl = jsonObj.optString("url")
            if (TextUtils.isEmpty(shareUrl)) {
                return
            }
            val url: String? =
                if (!TextUtils.isEmpty(shareUrl) && !shareUrl.startsWith("http://") && !shareUrl.startsWith(
                        "https://"
                    )
                ) {
                    "http://$shareUrl"
                } else {
                    shareUrl
                }
            val shareParams = ShareParams(3)
            shareParams.setUrl(url)
            shareParams.setWebShareType(jsonObj.optString("type"))
            shareParams.setTitle(jsonObj.optString("title"))
            shareParams.setDesc(jsonObj.optString("description"))
            val mediaUrl = jsonObj.optString("icon")
            if (TextUtils.isEmpty(mediaUrl)) {
                shareParams.setImageThumbResId(R.raw.fotor_share_icon)
                WebShareActivity.launch(activity, shareParams, true, userInfo)
            } else {
                Glide.with(activity).asFile()
                    .override(200).load(mediaUrl).into(object : CustomTarget<File>() {
                        override fun onResourceReady(
                            resource: File,
                            transition: Transition<in File>?
                        ) {
                            shareParams.setImageThumbResId(R.raw.fotor_share_icon)
                            WebShareActivity.launch(activity, shareParams, true, userInfo)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }

        /**
         * Own pages ask to save a file; the top activity stands in when the fragment is detached,
         * and JSON without a data object is ignored. A collected fragment or bad JSON ends in the
         * catch.
         */
        @JavascriptInterface
        fun FT_download(json: String?) {
            if (!fromOwnPage()) {
                return
            }
            Log.d(TAG, "FT_download() called with: json = $json")
            try {
                val activity = if (fragmentWeakReference!!.get()!!
                        .activity == null
                ) ActivityUtils.getTopActivity() else fragmentWeakReference!!.get()!!
                    .activity
                val `object` = JSONObject(json)
                val data = `object`.optJSONObject("data")
                if (data != null && activity != null) {
                    downloadFileWithShare(activity, json, false, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Own pages ask to share; the chat SDK is initialised with the application context before
         * the share flow starts.
         */
        @JavascriptInterface
        fun shareWithInfo(json: String?) {
            if (!fromOwnPage()) {
                return
            }
            LogUtils.d(TAG, "shareWithInfo() called with: json = $json")
            try {
                val activity = if (fragmentWeakReference!!.get()!!
                        .activity == null
                ) ActivityUtils.getTopActivity() else fragmentWeakReference!!.get()!!
                    .activity
                WXManager.init(activity!!.applicationContext)
                downloadFileWithShare(activity, json, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Expects a "base64" key holding PNG data, optionally with the PNG data-URL prefix, which
         * is removed. The decoded image is written to a new file; only when that succeeds does the
         * UI thread get the saved toast and the loading dialog hidden. The Glide load result is
         * not used.
         */
        @Throws(JSONException::class)
        internal fun saveBase64Image(activity: Activity, jsonObject: JSONObject) {
            val decodeStr = jsonObject.getString("base64")
            val fileBase64 = decodeStr.replace("data:image/png;base64,", "")
            val absolutePath = Utils.createSavedFile(false).getAbsolutePath()
            val isSuccess = BitmapDecodeUtils.GenerateImage(fileBase64, absolutePath)
            Glide.with(activity).asBitmap().load(absolutePath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            if (isSuccess) {
                activity.runOnUiThread {
                    ToastUtils.showShort(R.string.fotor_share_upload_save_picture_success)
                    fotorHideLoadingDialog("")
                }
            }
        }

        /**
         * Expects JSON like {"type":"video","data":{"url":"U"},"render":"R"}; render is passed as
         * user info. Video with openShare opens the share screen for the URL; video without it
         * downloads after the write permission is granted. An img type without openShare downloads
         * the same way; any other type with openShare goes to shareLink with the data object. Any
         * other combination does nothing.
         */
        fun downloadFileWithShare(
            activity: Activity?,
            json: String?,
            openShare: Boolean = false,
            downloadToAlbum: Boolean = false
        ) {
            LogUtils.d(
                TAG,
                "downloadFileWithShare() called with: activity = $activity, json = $json, openShare = $openShare, downloadToAlbum = $downloadToAlbum"
            )
            val `object` = JSONObject(json)
            val data = `object`.optJSONObject("data")
            val userInfo = `object`.optString("render")
            if (data == null || activity == null) {
                return
            }
            val type = `object`.optString("type")
            if ("video" == type) {
                if (openShare) {
                    val shareParams = ShareParams()
                    shareParams.setWebShareType(type)
                    shareParams.setUrl(data.optString("url"))
                    WebShareActivity.launch(activity, shareParams, false, userInfo)
                } else {
                    LogUtils.d(TAG, "downloadFileWithShare: video 类型")
                    PermissionUtils.permission(AndroidPermissionUtils.writePermission())
                        .callback(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                // For video, the loading dialog appears only after permission is
                                // granted, and both download outcomes hide it.
                                fotorShowLoadingDialog("")
                                val videoUrl = data.optString("url")
                                TransferClient.download(activity, videoUrl,
                                    object : ResponseTransferListener {
                                        override fun onComplete(albumUri: Uri) {
                                            fotorHideLoadingDialog("")
                                            activity.runOnUiThread {
                                                ToastUtils.showShort(R.string.fotor_share_upload_save_picture_success)
                                            }
                                        }

                                        override fun onFailed(errorMsg: TransferError) {
                                            fotorHideLoadingDialog("")
                                        }

                                        override fun onTransferred(progress: Double) {}
                                    })
                            }

                            // A denied permission leads to the settings prompt, plus a toast in
                            // debug builds.
                            override fun onDenied() {
                                LogUtils.d(TAG, "onDenied() called")
                                if (EnvironmentSwitch.isDebug()) {
                                    ToastUtils2.showText("没有相册授权")
                                }
                                if (activity is FragmentActivity) {
                                    showOPenSettingAlbum(activity)
                                }
                            }
                        }
                        ).request()
                }
            } else if (!openShare && "img" == type) {
                // For images the loading dialog appears before the permission prompt, so the
                // denied path must hide it too.
                fotorShowLoadingDialog("")
                val downloadJson = data.optString("url")
                PermissionUtils.permission(AndroidPermissionUtils.writePermission())
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            TransferClient.download(activity, downloadJson,
                                object : ResponseTransferListener {
                                    override fun onComplete(albumUri: Uri) {
                                        fotorHideLoadingDialog("")
                                        activity.runOnUiThread {
                                            ToastUtils.showShort(R.string.fotor_share_upload_save_picture_success)
                                        }
                                    }

                                    override fun onFailed(errorMsg: TransferError) {
                                        fotorHideLoadingDialog("")
                                    }

                                    override fun onTransferred(progress: Double) {}
                                })
                        }

                        override fun onDenied() {
                            fotorHideLoadingDialog("")
                            if (activity is FragmentActivity) {
                                showOPenSettingAlbum(activity)
                            }
                        }
                    }).request()
            } else if (openShare) {
                shareLink(activity, data, userInfo)
            }
        }

        /**
         * 打开设置页面
         */
        internal fun showOPenSettingAlbum(activity: FragmentActivity?) {
            activity ?: return
            val message = activity
                .getString(
                    R.string.permission_storage_content,
                    PermissionRequester.getAppName(activity)
                )
            val positiveButtonText =
                activity.getString(R.string.permission_app_settings)
            val negativeButtonText = activity.getString(R.string.string_cancel)
            val dialog = FotorAlertDialog.newInstance()
            val args = Bundle()
            args.putCharSequence("MESSAGE", message)
            args.putCharSequence("POSITIVE_BUTTON_TEXT", positiveButtonText)
            args.putCharSequence(
                "NEGATIVE_BUTTON_TEXT",
                negativeButtonText
            )
            dialog.arguments = args
            dialog.isCancelable = false
            dialog.setAlertActionListener(object : FotorAlertDialog.AlertActionListener {
                override fun onPositiveClick(dialog: FotorAlertDialog) {
                    PermissionUtils.launchAppDetailsSettings()
                }

                override fun onNegativeClick(dialog: FotorAlertDialog) {}
            })
            dialog.show(activity.getSupportFragmentManager(), "", true)
        }

        /**
         * Subscribed users get no screen. Otherwise the fragment's shareOnResume flag is armed
         * before the subscription screen opens, so onResume on return can notify the page or
         * reload it.
         */
        @JavascriptInterface
        fun FT_openSubscription(json: String?) {
            LogUtils.d(TAG, "FT_openSubscription() called")
            if (SubscribeManager.getInstance().isVip()) {
                return
            }

            try {

                val activity = if (fragmentWeakReference!!.get()!!
                        .activity == null
                ) ActivityUtils.getTopActivity() else fragmentWeakReference!!.get()!!
                    .activity
                activity?.runOnUiThread {
                    fragmentWeakReference?.get()?.setShareOnResume(true)

                    FOSubscribeHelper.handlerGoSubscribe(
                        activity,
                        "",
                        true,
                        "h5_activity"
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Script listener that only logs the messages it receives.
     */
    class TurboLinkEventListener(webViewFragment: WeakReference<WebViewFragment>) {
        @JavascriptInterface
        fun postMessage(message: String?) {
            Log.d(TAG, "TurboLinkEventListener postMessage() called with: message = $message")
        }
    }

    /**
     *
     *
     * 活动页分享监听
     *
     *
     */
    class TurboLinkShareListener(private val fragmentRef: WeakReference<WebViewFragment>) {
        /**
         * Parses the message on the bridge thread, then shares on the UI thread; nothing is shared
         * when the fragment has no activity.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun postMessage(message: String?) {
            val fragment = fragmentRef.get()
            val activity: FragmentActivity? = fragment?.activity
            val jsonObj = JSONObject(message)
            if (activity != null) {
                activity.runOnUiThread { shareTurboLink(jsonObj, message, activity) }
            }
        }

        private fun shareTurboLink(
            jsonObj: JSONObject,
            message: String?,
            activity: FragmentActivity
        ) {
            val shareTxt = jsonObj.optString("sharing_text")
            val linkIndex = shareTxt.indexOf("https://")
            val shareUrl = if (linkIndex > -1) shareTxt.substring(linkIndex) else ""
            val target = jsonObj.optString("target_scheme") ?: return
            Log.d(TAG, "TurboLinkShareListener postMessage() called with: message = $message")
            // One-element array so the share callbacks can report the chosen channel label.
            val channel: Array<String?> = arrayOfNulls<String>(1)
            channel[0] = ""
            val shareExecutor: ActivityShareExecutor
            shareExecutor = if (target.contains("twitter", true)) {
                channel[0] = "Twitter"
                TwitterShareExecutor2(activity)
            } else if (target.contains("fb", true)) {
                channel[0] = "Facebook"
                FacebookShareExecutor2(activity)
            } else if (target.contains("line", true)) {
                channel[0] = "Line"
                LineShareExecutor(activity)
            } else if (target.contains("whatsapp", true)) {
                channel[0] = "What's_app"
                WhatsappShareExecutor(activity)
            } else {
                channel[0] = "more"
                MoreShareExecutor(activity, 0)
            }
            val shareParams = ShareParams(3)
            shareParams.setUrl(shareUrl)
            val desc = shareTxt.replace(shareUrl, "")
            shareParams.setTitle(desc)
            shareParams.setDesc(desc)
            shareParams.setImageThumbResId(R.raw.fotor_share_icon)
            try {
                shareExecutor.setDirectShare(true)
                shareExecutor.setOnShareFailedListener { AnalyticsHub.reportInviteShare(channel[0], false) }
                // A successful share reports the channel and completes the task named by the
                // fragment's action type, or "" when the fragment is gone.
                shareExecutor.setOnShareSuccessListener {
                    AnalyticsHub.reportInviteShare(channel[0], true)
                    val fragment = fragmentRef.get()
                    val taskAction =
                        fragment?.getThirdActionType() ?: ""
                    TaskHelper.completeTask(taskAction) { }
                }
                shareExecutor.share(shareParams, "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Any message sends the user to the app's login link; it uses JumpHelper directly rather than
     * openLink, so no confirmation alert is shown.
     */
    class TurboLinkLoginListener(private val webViewFragment: WeakReference<WebViewFragment>) {
        @JavascriptInterface
        fun postMessage(message: String?) {
            val fragment = webViewFragment.get()
            if (fragment != null) {
                val activity = fragment.activity
                if (activity != null) {
                    Log.d(TAG, "TurboLinkLoginListener postMessage() called with: message = $message")
                    com.caldebex.fotorsdk.jump.JumpHelper.jump(activity, "fotor://login")
                }
            }
        }
    }

    /**
     * Treats a registration request like login, sending the user to the same login link.
     */
    class TurboLinkRegListener(private val webViewFragment: WeakReference<WebViewFragment>) {
        @JavascriptInterface
        fun postMessage(message: String?) {
            Log.d(TAG, "TurboLinkRegListener postMessage() called with: message = $message")
            val fragment = webViewFragment.get()
            if (fragment != null) {
                val activity = fragment.activity
                if (activity != null) {
                    com.caldebex.fotorsdk.jump.JumpHelper.jump(activity, "fotor://login")
                }
            }
        }
    }

    /**
     * Script listener that only logs reward messages.
     */
    class TurboLinkRewardListener(webViewFragment: WeakReference<WebViewFragment>) {
        @JavascriptInterface
        fun postMessage(message: String?) {
            Log.d(TAG, "TurboLinkRewardListener postMessage() called with: message = $message")
        }
    }
}
