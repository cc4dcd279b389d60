/*
 * Shows one web page in a WebView, with a loading overlay, an error layout that has a refresh
 * button, and an optional bottom action button. Arguments from newInstance or newPreloadInstance
 * are read in onViewCreated. initViews then sets up the settings, a JavaScript bridge and the page
 * clients. loadPage sets the user agent and cookies and loads the url, unless the preload flag
 * defers loading to setUrlAndReload or reloadWithUrl. ownPage is recomputed for each navigation,
 * and the bridge methods that check it act only while the page is one of the app's own. Titles and
 * load completion reach the host activity through two listener interfaces, captured in onAttach
 * and cleared in onDetach.
 */
package com.caldebex.fotor.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.api.pojo.SFavoriteResp;
import com.caldebex.fotor.contest.favorite.ContestFavoriteManager;
import com.caldebex.fotor.db.PhotoFavStatusColumns;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.jump.JumpUtils;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;
import java.util.Locale;

import okhttp3.HttpUrl;

public class WebViewFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = WebViewFragment.class.getSimpleName();

    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    public static final String EXTRA_WEB_URL = "extra_web_url";
    /**
     * When true, onViewCreated skips loadPage, so nothing loads until setUrlAndReload or
     * reloadWithUrl is called.
     */
    protected static final String EXTRA_NOT_LOAD_DIRECTLY_AFTER_CREATED = "extra_not_load_directly_after_created";

    /**
     * Page scripts reach JumpHandleJSInterface under this global name.
     */
    protected static final String FOTOR_JS_HANDLER = "fotorJSHandler";

    public static final String EXTRA_TARGET_ACTION = "extra_target_action";
    public static final String EXTRA_TARGET_ACTION_TITLE = "extra_target_action_title";
    public static final String EXTRA_TARGET_ACTION_BTN_BG = "extra_target_action_btn_bg";

    private String url;
    private String targetAction;
    private String targetActionTitle;
    private String targetActionBtnBg;

    private View loadingView;

    private View exceptionLayout;
    private FotorTextButton refreshButton;
    private FotorTextButton targetActionButton;
    private View targetActionLayout;
    protected WebView webView;
    private boolean notLoadDirectly;

    private WebViewFragmentListener fragmentListener;
    private PageLoadListener pageLoadListener;

    /**
     * The token last written into the credential cookie; the bridge passes it to
     * LoginHelper.sessionExpired when the server answers 403.
     */
    private String accessToken;
    /** Whether the page shown is one of the app's own; the bridge serves only those. */
    private volatile boolean ownPage;

    /**
     * Null target-action values are stored under their keys and read back as null, which hides the
     * action bar.
     */
    public static WebViewFragment newInstance(String url, String targetAction, String targetActionTitle, String targetActionBtnBg) {
        Bundle args = new Bundle();
        args.putString(EXTRA_WEB_URL, url);
        args.putString(EXTRA_TARGET_ACTION, targetAction);
        args.putString(EXTRA_TARGET_ACTION_TITLE, targetActionTitle);
        args.putString(EXTRA_TARGET_ACTION_BTN_BG, targetActionBtnBg);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void readArguments(@Nullable Bundle arguments) {
        if (arguments == null) {
            return;
        }
        // getBoolean defaults to false, so only arguments built by newPreloadInstance defer
        // loading.
        notLoadDirectly = arguments.getBoolean(EXTRA_NOT_LOAD_DIRECTLY_AFTER_CREATED);
        url = arguments.getString(EXTRA_WEB_URL);
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://")
                    && !url.startsWith("https://")
                    && !url.startsWith("file://")) {
                url = "http://" + url;
            }
        }
        targetAction = arguments.getString(EXTRA_TARGET_ACTION);
        targetActionTitle = arguments.getString(EXTRA_TARGET_ACTION_TITLE);
        targetActionBtnBg = arguments.getString(EXTRA_TARGET_ACTION_BTN_BG);
    }

    /**
     * Whether url is one of the app's own pages: https on the app's web hosts, or under the web API
     * base that fotor.api.baseUrl sets. Only these get the login cookie and the bridge's calls.
     */
    private static boolean isOwnPage(@Nullable String url) {
        if (url == null) {
            return false;
        }
        // This is a plain string prefix check plus a slash: with base B, "B/page" passes, but B
        // alone and "Bx/page" do not.
        String base = EnvironmentSwitch.getApiHost(null);
        if (base != null && url.startsWith(base + "/")) {
            return true;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl != null && httpUrl.isHttps() && httpUrl.host().matches("(.+\\.)?photoapp(-cn|-mobi)?\\.example");
    }

    private final View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retrying goes through loadPage again, which resets the cache mode, the cookies and
            // the user agent before loading the stored url.
            loadPage();
        }
    };

    /**
     * Routes app-scheme urls from link clicks and from fotorNativeCall. An authority of "login"
     * asks the user to sign in and, on confirm, starts sign-in from this fragment, so the result
     * comes back to its onActivityResult. Any other url goes to JumpUtils.jump. Nothing happens
     * once the fragment has no activity.
     */
    private static void handleUrlJump(@NonNull final Fragment wbFragment, @NonNull final String url) {
        String authority = Uri.parse(url).getAuthority();
        final FragmentActivity activity = wbFragment.getActivity();
        if (activity == null) {
            return;
        }
        boolean fotorJump = TextUtils.equals(authority, "login");
        if (fotorJump) {
            AccountAlertUtils.showAlertDialog(activity, activity.getSupportFragmentManager(),
                    activity.getString(R.string.accounts_login_alert),
                    new FotorAlertDialog.AlertActionListener() {
                        // Cancelling or declining the dialog leaves the page as it is.
                        @Override
                        public void onCancel(FotorAlertDialog fotorAlertDialog) {

                        }

                        @Override
                        public void onNegativeClick(FotorAlertDialog fotorAlertDialog) {

                        }

                        @Override
                        public void onPositiveClick(FotorAlertDialog fotorAlertDialog) {
                            LoginHelper.launchSignIn(wbFragment);
                        }
                    });
            return;
        }
        JumpUtils.jump(activity, url);
    }

    @SuppressLint("JavascriptInterface")
    private void initViews(View parentView) {
        loadingView = parentView.findViewById(R.id.webview_loading);
        exceptionLayout = parentView.findViewById(R.id.exception_layout);
        refreshButton = (FotorTextButton) exceptionLayout.findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(refreshClickListener);
        webView = (WebView) parentView.findViewById(R.id.webviewContent);

        // JavaScript must be enabled for the bridge to be callable. The bridge holds this fragment
        // only through a weak reference, so the WebView's hold on the bridge does not keep a
        // detached fragment alive.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JumpHandleJSInterface(this), FOTOR_JS_HANDLER);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true); // 设置 html5 Application Cache 缓存开启

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets https pages load some http subresources, such as images.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // This cache mode lasts only until loadPage, which switches to LOAD_NO_CACHE before every
        // load.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setSavePassword(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (fragmentListener != null) {
                    // Passes view.getTitle() rather than the title argument; the host keeps it
                    // only if it has no title yet.
                    fragmentListener.onTitleChanged(view.getTitle());
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Set by onReceivedError for the current navigation, cleared at each onPageStarted and
            // read in onPageFinished.
            private boolean pageError;

            @Override
            public void onPageFinished(WebView view, String url) {
                // 当一个页面加载完成时调用
                loadingView.setVisibility(View.GONE);
                // When no url is stored, as in a preload instance that has not been given one,
                // finishing only hides the spinner.
                if (WebViewFragment.this.url == null) {
                    return;
                }
                // An error on page X first loads the fallback 404 page. If that page loads
                // cleanly, onPageStarted has cleared the flag, so the else branch shows it like
                // any other page. Only when the 404 page itself fails is the WebView hidden and
                // the refresh layout shown.
                if (pageError) {
                    if (TextUtils.equals(url, "http://s.photo-app.example/app404.html")) {
                        webView.setVisibility(View.GONE);
                        exceptionLayout.setVisibility(View.VISIBLE);
                    } else {
                        webView.loadUrl("http://s.photo-app.example/app404.html");
                    }
                } else {
                    webView.setVisibility(View.VISIBLE);
                    exceptionLayout.setVisibility(View.GONE);
                    if (fragmentListener != null) {
                        fragmentListener.onTitleChanged(view.getTitle());
                    }
                    if (pageLoadListener != null) {
                        pageLoadListener.onPageLoaded();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Written here on the UI thread and read by bridge calls on the WebView's
                // JavaScript thread, which is why the field is volatile.
                ownPage = isOwnPage(url);
                pageError = false;
                // The spinner appears only while the WebView is not visible, so navigating inside
                // a page that is already shown brings up no overlay.
                if (webView.getVisibility() != View.VISIBLE) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                exceptionLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LOGGER.error("onReceivedError  errorCode = " + errorCode + ", description = " + description + ", failUrl = " + failingUrl);
                // Errors are ignored while no url is stored, so onPageFinished never swaps in the
                // 404 page in that case.
                if (WebViewFragment.this.url == null) {
                    return;
                }
                pageError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                LOGGER.debug("shouldOverrideUrlLoading url:" + url);

                // Returning false lets the WebView load the url itself; returning true means the
                // app has handled it.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                // A mailto link opens an email composer filled from the link, and the page is
                // reloaded. A parse or launch failure is only logged, but the link still counts as
                // handled.
                if (url.startsWith("mailto:")) {
                    MailTo mailTo;
                    try {
                        mailTo = MailTo.parse(url);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("message/rfc822");
                        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                        sendIntent.putExtra(Intent.EXTRA_CC, mailTo.getCc());
                        sendIntent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                        startActivity(sendIntent);
                        view.reload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }

                // Without an activity nothing can be launched, so the WebView is left to handle
                // the url.
                if (getActivity() == null) {
                    return false;
                }
                Uri uri = Uri.parse(url);

                String schema = uri.getScheme();

                // App-scheme links never load in the WebView; handleUrlJump routes them instead.
                if (TextUtils.equals(schema, "fotor")) {
                    handleUrlJump(WebViewFragment.this, url);
                    return true;
                }

                // http and https links stay in the WebView, and ownPage is recomputed for them in
                // onPageStarted.
                if (TextUtils.equals("http", schema)
                        || TextUtils.equals("https", schema)) {
                    return false;
                }

                // Any other scheme, such as tel:, goes to an app that can view it. If no app
                // resolves it, or launching throws, the WebView gets the url back.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);

                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        targetActionButton = parentView.findViewById(R.id.target_action_button);
        targetActionButton.setOnClickListener(this);

        targetActionLayout = parentView.findViewById(R.id.target_action_layout);
        // The bottom bar appears only when a target action was given; its title and colour are
        // optional overrides.
        if (TextUtils.isEmpty(targetAction)) {
            targetActionLayout.setVisibility(View.GONE);
        } else {
            targetActionLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(targetActionTitle)) {
                targetActionButton.setText(targetActionTitle);
            }
            if (!TextUtils.isEmpty(targetActionBtnBg)) {
                // A colour string that cannot be parsed, such as "blue2", throws here and leaves
                // the default background in place.
                try {
                    targetActionLayout.setBackgroundColor(Color.parseColor(targetActionBtnBg));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The instance inflates its views but loads nothing, and its url stays null, until
     * setUrlAndReload or reloadWithUrl supplies one.
     */
    public static WebViewFragment newPreloadInstance() {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_NOT_LOAD_DIRECTLY_AFTER_CREATED, true);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Call this only once the view exists, because loadPage uses webView.
     */
    public void setUrlAndReload(String url) {
        this.url = url;
        loadPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOGGER.debug("webviewfragment requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Both outcomes reload without the cache, so loadPage rewrites the credential cookie from
        // whatever session exists now.
        LoginHelper.handleSignInOnActivityResult(getActivity(), requestCode, resultCode, data, new LoginHelper.HandleCallback() {
            @Override
            public void onResultOk() {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                loadPage();
            }

            @Override
            public void onResultCancel() {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                loadPage();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host may implement either listener, both or neither; a missing one stays null, and
        // every call site checks for that.
        if (context instanceof WebViewFragmentListener) {
            fragmentListener = (WebViewFragmentListener) context;
        }

        if (context instanceof PageLoadListener) {
            pageLoadListener = (PageLoadListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        // The action string is passed to JumpUtils.jump as a destination first, and only then is
        // the host told.
        if (v == targetActionButton) {
            JumpUtils.jump(getActivity(), targetAction);
            if (fragmentListener != null) {
                fragmentListener.onTargetActionClicked(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webview_activity, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.fragmentListener = null;
        this.pageLoadListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before initViews, because the target-action fields decide the
        // action bar's visibility there.
        readArguments(getArguments());
        initViews(view);
        if (!notLoadDirectly) {
            loadPage();
        }
    }

    public void reloadWithUrl(String url) {
        this.url = url;
        loadPage();
    }

    protected void loadPage() {

        // Every load bypasses the cache, overriding the LOAD_CACHE_ELSE_NETWORK mode set in
        // initViews.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getActivity());
        }
        // The suffix is appended only when the agent does not already end with it, so repeated
        // loads with unchanged device state do not stack copies.
        String userAgent = webView.getSettings().getUserAgentString();
        String userAgentSuffix = ";" + UserAgentHelper.buildUserAgent();
        if (userAgent == null || !userAgent.endsWith(userAgentSuffix)) {
            String appendedUserAgent = userAgent + userAgentSuffix;
            webView.getSettings().setUserAgentString(appendedUserAgent);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Session cookies are cleared before new ones are set, so a credential cookie from an
            // earlier load does not carry over to this one.
            cookieManager.removeSessionCookies(null);
        } else {
            cookieManager.removeSessionCookie();
        }

        // These two cookies are set for every url, whether or not it is one of the app's own
        // pages.
        cookieManager.setCookie(url, "FotorInnerBrowser=true");
        cookieManager.setCookie(url, "language=" + Locale.getDefault().getLanguage());

        // ownPage is set here as well, so the bridge gate matches this url even before
        // onPageStarted fires.
        ownPage = isOwnPage(url);
        if (ownPage && Session.isAllSessionOpen()) {
            try {
                String credentialString;
                // Guest sessions send their token as touristCredential and signed-in users as
                // credential; for example, guest token abc gives the cookie touristCredential=abc.
                // If anything throws, such as having no active session, no credential cookie is
                // set.
                if (Session.getActiveSession().getAccessToken().isTouristToken()) {
                    credentialString = "touristCredential=";
                } else {
                    credentialString = "credential=";
                }
                accessToken = Session.getActiveSession().getAccessToken().access_token;
                String credential = credentialString + accessToken;
                cookieManager.setCookie(url, credential);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cookies are flushed before loadUrl so that the first request carries them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        String loadUrl = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("fotorDownload", "false")
                .build()
                .toString();
        LOGGER.debug("begin load url:" + loadUrl);
        webView.loadUrl(loadUrl);
    }

    public interface PageLoadListener {
        void onPageLoaded();
    }

    public interface WebViewFragmentListener {
        void onTargetActionClicked(WebViewFragment fragment);

        void onTitleChanged(String title);
    }

    /**
     * Non-static so it can reach the fragment's listener; it is created only by
     * JumpHandleJSInterface.setNaviTitle.
     */
    class NaviTitleBridge {
        @JavascriptInterface
        public void setNaviTitle(String title) {
            if (fragmentListener != null) {
                fragmentListener.onTitleChanged(title);
            }
        }
    }

    /**
     * This is the object exposed to page scripts. Its methods run on the WebView's JavaScript
     * thread, so each one fetches the fragment through the weak reference and treats a cleared
     * reference as gone.
     */
    public static final class JumpHandleJSInterface {
        WeakReference<Fragment> fragmentWeakReference;

        public JumpHandleJSInterface(Fragment fragment) {
            this.fragmentWeakReference = new WeakReference<>(fragment);
        }

        /** Whether the call comes from one of the app's own pages; other pages' calls are ignored. */
        private boolean fromOwnPage() {
            Fragment fragment = fragmentWeakReference.get();
            return fragment instanceof WebViewFragment && ((WebViewFragment) fragment).ownPage;
        }

        /**
         * Unlike the other bridge methods, this one does not check ownPage; the host still keeps
         * only the first non-empty title.
         */
        @JavascriptInterface
        public void setNaviTitle(String title) {
            Fragment fragment = fragmentWeakReference.get();
            if (fragment instanceof WebViewFragment) {
                ((WebViewFragment) fragment).new NaviTitleBridge().setNaviTitle(title);
            }
        }

        /**
         * Expects a JSON favourite result, and malformed JSON leaves favoriteResp null, so nothing
         * happens. On success, the favourite state is stored locally for the current user, but
         * only while a session is open. On failure, a 403 code starts the session-expired flow
         * with the last cookie token, and any other code shows an error toast.
         */
        @JavascriptInterface
        public void fotorFavoriteCallback(String attribute) {
            if (!fromOwnPage()) {
                return;
            }
            LOGGER.debug("web favorite callback:" + attribute);
            SFavoriteResp favoriteResp = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                favoriteResp = builder.create().fromJson(attribute, SFavoriteResp.class);
            } catch (Exception e) {
            }
            if (favoriteResp != null && favoriteResp.isSuccess()) {
                if (Session.isSessionOpend()) {
                    PhotoFavStatusColumns.PhotoFavoriteData favoriteData = new PhotoFavStatusColumns.PhotoFavoriteData();
                    favoriteData.id = favoriteResp.getImageId();
                    favoriteData.setFavoriteTimestamp(favoriteResp.getTime());
                    ContestFavoriteManager
                            .getInstance()
                            .updateFavorite(favoriteData, favoriteResp.isFavorite(), Session.getActiveSession().getUID());
                }
                return;
            }

            if (favoriteResp != null) {
                // Failure handling needs a live fragment with an activity, because both the
                // session-expired flow and the toast use it.
                if (fragmentWeakReference == null || fragmentWeakReference.get() == null || fragmentWeakReference.get().getActivity() == null) {
                    return;
                }
                FragmentActivity activity = fragmentWeakReference.get().getActivity();
                if (ResponseCodes.isCode403(favoriteResp.getCode())) {
                    LoginHelper.sessionExpired(activity, ((WebViewFragment) fragmentWeakReference.get()).accessToken, Session.getActiveSession(), true, fragmentWeakReference.get());
                } else {
                    AccountAlertUtils.showErrorToast((Context) activity, favoriteResp.getCode());
                }
            }
        }

        /**
         * Follows the same shape as the favourite callback but parses a BaseModel; success needs
         * no local update, so only failures are acted on.
         */
        @JavascriptInterface
        public void fotorFollowCallback(String attribute) {
            if (!fromOwnPage()) {
                return;
            }
            LOGGER.debug("web follow callback:" + attribute);
            BaseModel model = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                model = builder.create().fromJson(attribute, BaseModel.class);
                // Calling isSuccess inside the try means an empty string, which Gson parses to
                // null, throws here and is caught, leaving model null.
                model.isSuccess();
            } catch (Exception e) {
            }

            if (model != null && model.isSuccess()) {
                return;
            }

            if (model != null) {
                if (fragmentWeakReference == null || fragmentWeakReference.get() == null || fragmentWeakReference.get().getActivity() == null) {
                    return;
                }
                FragmentActivity activity = fragmentWeakReference.get().getActivity();
                if (ResponseCodes.isCode403(model.getCode())) {
                    LoginHelper.sessionExpired(activity, ((WebViewFragment) fragmentWeakReference.get()).accessToken, Session.getActiveSession(), true, fragmentWeakReference.get());
                } else {
                    AccountAlertUtils.showErrorToast((Context) activity, model.getCode());
                }
            }
        }

        /**
         * Treats script as a url and routes it through handleUrlJump on the UI thread, because
         * dialogs and activity launches cannot run on the JavaScript thread.
         */
        @JavascriptInterface
        public void fotorNativeCall(final String script) {
            if (!fromOwnPage()) {
                return;
            }
            if (fragmentWeakReference == null || fragmentWeakReference.get() == null || fragmentWeakReference.get().getActivity() == null) {
                LOGGER.error("fotorNativeCall handler is null");
                return;
            }
            final Activity activity = fragmentWeakReference.get().getActivity();
            final Fragment fragment = fragmentWeakReference.get();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Empty input is dropped inside the posted task.
                    if (TextUtils.isEmpty(script)) {
                        return;
                    }
                    handleUrlJump(fragment, script);
                }
            });
        }
    }
}
