/*
 * Shows one message-box entry, taken either whole from the launching intent or, by id and type,
 * from the shared MessageLoader cache. readIntent starts the flow: a parcelled message goes
 * straight to showMessage, while an id and type go through loadMessage, which checks login for
 * personal types, looks in the cache and, on a miss, starts a load whose callbacks are posted to
 * the main thread and read the cache again. showMessage then picks, by jump type, a native
 * MsgDetailFragment, a WebViewFragment or the error layout. The share item appears only for web
 * content and shares the url recorded when the web fragment was built.
 */
package com.caldebex.fotor.msgbox;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentManager;
import androidx.core.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.msgbox.entities.MainMsgBase;
import com.caldebex.fotor.msgbox.entities.MsgBase;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.msgbox.entities.PubMsg;
import com.caldebex.fotor.msgbox.utils.MsgDetailJumpUtils;
import com.caldebex.fotor.webview.WebViewFragment;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;

/**
 * Listens to the loader only while a load is pending, and hears link jumps from the web fragment
 * through onJump.
 */
public class MsgDetailActivity extends BaseActivity implements MessageLoader.MessageLoadListener, WebViewFragment.WebViewJumpListener {

    /**
     * Stays null until onCreateOptionsMenu runs; showMessage can run earlier, from onCreate, so it
     * checks for null first.
     */
    private MenuItem shareMenuItem;
    private View loadingView;
    private View exceptionLayout;
    private ImageView exceptionIcon;
    private View exceptionRefreshButton;
    private TextView exceptionLabel;

    /**
     * Keeps its default 0 when the id extra is absent, and 0 still passes the messageId > -1 check
     * in readIntent.
     */
    private int messageId;
    private MainMsgBase.MsgType messageType = null;
    private MsgBase msg;
    private MessageLoader messageLoader;

    /**
     * Set only by showJumpContent; while it is null or empty, share does nothing.
     */
    private String url;
    /**
     * Reset at the start of every showMessage and read by onCreateOptionsMenu to decide whether
     * sharing is offered.
     */
    private boolean isWebViewShown;

    /**
     * Bound to the main looper so loader callbacks can be moved onto the UI thread before they
     * touch views.
     */
    private Handler handler;

    private void initViews() {
        loadingView = findViewById(com.caldebex.photoeffectstudio.R.id.place_holder_loading);
        exceptionLayout = findViewById(com.caldebex.fotorsdk.store.R.id.exception_layout);
        exceptionIcon = (ImageView) exceptionLayout.findViewById(R.id.exception_icon);
        exceptionLabel = (TextView) exceptionLayout.findViewById(R.id.exception_label);
        // Both the loading placeholder and the error layout start hidden, and readIntent decides
        // what appears next.
        setLoadingState(false, false);

        exceptionRefreshButton = findViewById(com.caldebex.fotorsdk.store.R.id.exception_refresh_btn);
        exceptionRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reruns the whole load path, login check included, not just the network
                // request.
                loadMessage();
            }
        });
    }

    /**
     * A parcelled message wins over id and type; without it both an id and a valid type ordinal
     * are needed, and any other case closes the screen.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_MESSAGE_DATA)) {
                msg = intent.getParcelableExtra(EXTRA_MESSAGE_DATA);
            }
            if (msg != null) {
                showMessage();
            } else {
                if (intent.hasExtra(EXTRA_MESSAGE_ID)) {
                    messageId = intent.getIntExtra(EXTRA_MESSAGE_ID, -1);
                }
                if (intent.hasExtra(EXTRA_MESSAGE_TYPE)) {
                    final int ordinalOfType = intent.getIntExtra(EXTRA_MESSAGE_TYPE, -1);
                    if (ordinalOfType >= 0) {
                        messageType = MainMsgBase.MsgType.getFromOrdinal(ordinalOfType);
                    }
                }
                if (messageId > -1 && messageType != null) {
                    loadMessage();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Does nothing while login is pending; the load resumes from onActivityResult or from
     * checkLoginForTarget.
     */
    private void loadMessage() {
        boolean needLogin = handleLoginRequired();
        if (!needLogin) {
            LoadResult result = findCachedMessage();
            if (result == null) {
                setLoadingState(true, false);
                // Removing before adding means that a retry from the refresh button does not stack
                // a second registration on top of an earlier one.
                messageLoader.removeListener(this);
                messageLoader.addListener(this);
                messageLoader.loadMessages();
            } else {
                applyLoadResult(result);
            }
        }
    }

    /**
     * Only personal message types need an open session. Both login branches return true, so the
     * caller stops here and the load restarts after login.
     */
    private boolean handleLoginRequired() {
        boolean needLogin = false;
        if ((MainMsgBase.MsgType.isPersonMsg(messageType)) && !Session.isSessionOpend()) {
            final Session mSession = Session.getActiveSession();
            if (mSession == null) {
                AccountNavigator.login(this, false, null);
                needLogin = true;
            } else {
                // An existing but closed session goes through the session-expired check rather
                // than straight to the login screen.
                checkLoginForTarget(mSession.getAccessToken().access_token);
                needLogin = true;
            }
        }
        return needLogin;
    }

    /**
     * Public and AD types are looked up in the public cache and every other type in the personal
     * cache; a null result means the id is not cached yet.
     */
    private LoadResult findCachedMessage() {
        LoadResult result = null;
        if (MainMsgBase.MsgType.isPubMsg(messageType) || MainMsgBase.MsgType.isADMsg(messageType)) {
            result = messageLoader.getPublicMessages().get(messageId);
        } else {
            result = messageLoader.getPersonalMessages().get(messageId);
        }
        return result;
    }

    /**
     * The two flags are independent, so callers can hide both views or show exactly one of them.
     */
    private void setLoadingState(boolean showLoading, boolean showError) {
        loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        exceptionLayout.setVisibility(showError ? View.VISIBLE : View.GONE);
    }

    private void showMessage() {
        setLoadingState(false, false);

        if (msg instanceof MainMsgBase) {
            // Only MainMsgBase entries are reported to the loader as read.
            messageLoader.markAsRead((MainMsgBase) msg);
        }
        MsgDetailJumpUtils.MsgDetailJumpType jumpType = MsgDetailJumpUtils.getJumpType(msg);
        isWebViewShown = false;
        // Old-style messages render natively, the two web types render in a WebViewFragment, and
        // any other jump type falls to the not-found error.
        if (jumpType == MsgDetailJumpUtils.MsgDetailJumpType.OLD_STYLE) {
            showOldStyleMessage();
        } else if (jumpType == MsgDetailJumpUtils.MsgDetailJumpType.WEBVIEW
                || jumpType == MsgDetailJumpUtils.MsgDetailJumpType.TRANSFER_WEBVIEW) {
            showJumpContent(jumpType);
            isWebViewShown = true;
            // The menu may already exist when the message arrives after an async load, so it is
            // invalidated to redraw; onCreateOptionsMenu then recomputes visibility, including the
            // deleted-picture check.
            if (shareMenuItem != null) {
                shareMenuItem.setVisible(true);
                invalidateOptionsMenu();
            }
        } else {
            showErrorState(false);
            setLoadingState(false, true);
        }
        if (msg != null) {
            setToolbarTitle((CharSequence) msg.getTitle());
        }
    }

    /**
     * If handleSessionExpired does not take over, the load is retried at once.
     */
    private void checkLoginForTarget(String accessToken) {
        boolean handle = AccountNavigator.handleSessionExpired(MsgDetailActivity.this, Session.getActiveSession(), accessToken);
        if (!handle) {
            loadMessage();
        }
    }

    /**
     * A network error offers the icon and the refresh button; not-found hides both, since retrying
     * would find nothing.
     */
    private void showErrorState(boolean isNetworkError) {
        if (isNetworkError) {
            exceptionIcon.setVisibility(View.VISIBLE);
            exceptionLabel.setText(com.caldebex.fotorsdk.editor.R.string.fotor_dialog_alert_message_network_exception);
            exceptionRefreshButton.setVisibility(View.VISIBLE);
        } else {
            exceptionIcon.setVisibility(View.GONE);
            exceptionLabel.setText(com.caldebex.photoeffectstudio.R.string.msg_detail_not_found);
            exceptionRefreshButton.setVisibility(View.GONE);
        }
    }

    private void showOldStyleMessage() {
        try {
            MsgDetailFragment fragment = MsgDetailFragment.newInstance(msg);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        } catch (Exception e) {
            showErrorState(true);
            setLoadingState(false, true);
        }
    }

    private void showJumpContent(MsgDetailJumpUtils.MsgDetailJumpType jumpType) {
        WebViewFragment fragment = null;
        try {
            if (jumpType == MsgDetailJumpUtils.MsgDetailJumpType.WEBVIEW) {
                final String target = msg.getTarget();
                // the page address follows the "webview" marker and one separator character
                int idx = target.indexOf("webview");
                String webUrl = target.substring(idx + "webview".length() + 1);
                fragment = WebViewFragment.newInstance(webUrl, null, null, null);
                url = webUrl;
            } else if (jumpType == MsgDetailJumpUtils.MsgDetailJumpType.TRANSFER_WEBVIEW) {
                // The transfer type is read from PubMsg fields, and its ad link is the address
                // that gets shared.
                final PubMsg pubMsg = (PubMsg) msg;
                fragment = WebViewFragment.newInstanceWithTarget(pubMsg.getAdvLink(), pubMsg.getTarget(), pubMsg.getDetailBtn(), pubMsg.getTargetBtnBgColor(), this);
                url = pubMsg.getAdvLink();
            }

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        } catch (Exception e) {
            showErrorState(true);
            setLoadingState(false, true);
        }

    }

    private void share() {
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(url) && !(url.startsWith("http://") || url.startsWith("https://"))) {
                url = "http://" + url;
            }
            final ShareParams shareParams = new ShareParams(3);
            // Personal messages take their title from a per-type string resource, and other
            // messages use their own title with " - Fotor" added.
            if (msg instanceof PersonalMsg) {
                final String msgTitle = buildShareTitle((PersonalMsg) msg, "");
                shareParams.setTitle(msgTitle);
            } else {
                shareParams.setTitle(msg.getTitle() + " - Fotor");
            }
            shareParams.setUrl(url);
            shareParams.setImageThumbResId(R.raw.fotor_share_default_icon);
            ShareActivity.start(this, shareParams);
        }
    }

    /**
     * With the empty content passed from share, the result is the resource text plus a space, or
     * "" when the type has no share resource.
     */
    private String buildShareTitle(PersonalMsg msgItem, String content) {
        String shareTitle = content;
        final int shareResId = PersonalMsg.PersonalMsgType.parseIntOf(msgItem.getType()).getShareResId();
        if (shareResId != 0) {
            shareTitle = getString(shareResId) + " " + content;
        }
        return shareTitle;
    }

    @Override
    protected void onToolbarBackClick() {
        super.onToolbarBackClick();
        // The toolbar back arrow behaves like the system back key.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared loader must exist before readIntent, since readIntent can reach both
        // showMessage and loadMessage.
        messageLoader = MessageLoader.getInstance();
        setContentView(com.caldebex.photoeffectstudio.R.layout.msgbox_detail_main);
        handler = new Handler(Looper.getMainLooper());
        initViews();
        readIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.caldebex.photoeffectstudio.R.menu.msgbox_detail, menu);
        MenuItem menuItem = menu.findItem(com.caldebex.photoeffectstudio.R.id.msgbox_detail_menu_share);
        // The icon is wrapped so the white tint applies to this drawable and not to the source
        // icon.
        final Drawable drawable = DrawableCompat.wrap(menuItem.getIcon());
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.WHITE));
        menuItem.setIcon(drawable);
        // The share entry is assumed to be the menu's first item.
        shareMenuItem = menu.getItem(0);
        boolean isPicDelete = false;
        if (msg != null) {
            if (msg instanceof PersonalMsg) {
                isPicDelete = PersonalMsg.PersonalMsgType.parseIntOf(((PersonalMsg) msg).getType()) == PersonalMsg.PersonalMsgType.PIC_DELETED;
            }
        }
        // Sharing is offered only for web content and never for a deleted-picture personal
        // message.
        boolean visible = isWebViewShown && !isPicDelete;
        shareMenuItem.setVisible(visible);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that a load which finishes after the screen closes does not call back
        // into it.
        messageLoader.removeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        if (item.getItemId() == com.caldebex.photoeffectstudio.R.id.msgbox_detail_menu_share) {
            share();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onMessagesLoaded() {
        // Both callbacks hand off to onLoadFinished on the main thread; the error text is not
        // used.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onLoadFinished(true);
            }
        });
    }

    @Override
    public void onMessagesLoadFailed(String errorMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onLoadFinished(false);
            }
        });
    }

    private void onLoadFinished(boolean isSuccess) {
        messageLoader.removeListener(MsgDetailActivity.this);
        final LoadResult result = findCachedMessage();
        // A success that still leaves nothing cached means the message was not found, while a
        // failure shows the retryable network error.
        if (result == null) {
            if (isSuccess) {
                showErrorState(false);
            } else {
                showErrorState(true);
            }
            setLoadingState(false, true);
            return;
        }
        applyLoadResult(result);
    }

    /**
     * A cached failed result is shown as not-found, with no refresh button.
     */
    private void applyLoadResult(LoadResult result) {
        if (result.success) {
            msg = result.message;
            showMessage();
        } else {
            showErrorState(false);
            setLoadingState(false, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the login screen returns, a successful login reruns loadMessage; a failed one
        // shows not-found with no retry.
        AccountNavigator.handleActivityResult(this, false, requestCode, resultCode, data, new AccountNavigator.AccountListener() {
            @Override
            public void onLoginSuccess() {
                loadMessage();
            }

            @Override
            public void onLoginFailed() {
                showErrorState(false);
                setLoadingState(false, true);
            }
        });
    }


    @Override
    public void onJump(WebViewFragment fragment) {
        // Logs "Unknown" as the id when no message has been set.
        String msgId = "Unknown";
        if (msg != null) {
            msgId = String.valueOf(msg.getId());
        }
        logEvent("message_jump", "message_id", msgId);
    }

    /**
     * Extra keys for launching this screen: a parcelled message, or an int id together with a
     * MsgType ordinal.
     */
    public static final String EXTRA_MESSAGE_DATA = "extra_message_data";
    public static final String EXTRA_MESSAGE_ID = "extra_message_id";
    public static final String EXTRA_MESSAGE_TYPE = "extra_message_type";
}
