/*
 * Shows the user's unique domain URI and lets them set it. On first open, the screen loads the
 * account's domain under a login guard (code 1101). A reply with a URI already set opens the share
 * fragment; otherwise the set fragment opens. The set fragment calls confirmDomain, and a
 * confirmed dialog starts a save under a second login guard (code 1102). DomainSaveCallback and
 * DomainSaveListener do that save through the package-private accessors. The loaded domain info
 * survives recreation in the saved-state bundle, which skips the reload. Pending requests are kept
 * in fields so onDestroy can cancel them.
 */
package com.caldebex.fotor.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.api.pojo.AccountDomainInfo;
import com.caldebex.fotor.api.pojo.AccountDomainResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;
import com.tradplus.ads.PxBeeDomainHost;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ProgressDialogHelper;

/**
 * Hosts the domain screen. It shows one of three states (loading, error, content) and, inside the
 * content container, either the fragment that sets a domain or the fragment that shares one.
 * Fragments call back through confirmDomain and shareDomainCard.
 */
public class PxBeeDomainActivity extends BaseActivity implements View.OnClickListener, PxBeeDomainHost {
    /**
     * The last loaded domain, or null until a load succeeds. DomainSaveListener reads it for the
     * share prefix.
     */
    private AccountDomainInfo domainInfo;
    private FotorTextButton refreshButton;
    private FrameLayout container;
    private View loadingView;
    private View errorLayout;
    /**
     * Starts at -1, which matches none of the three states, so the first updateViewState call
     * always applies its visibilities.
     */
    private int viewState = -1;
    private ProgressDialogHelper progressDialog;

    /**
     * Set while the domain load is in flight and cleared by either callback. It is kept only so
     * onDestroy can cancel it.
     */
    private Request accountDomainRequest;
    /**
     * Written by DomainSaveCallback when the save starts and set back to null by
     * DomainSaveListener.
     */
    private Request saveDomainRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pxbee_domain_activity);

        // After recreation, the parcel saved in onSaveInstanceState comes back under the same key,
        // and no network load is needed.
        if (savedInstanceState != null) {
            domainInfo = savedInstanceState.getParcelable("account_domain_info");
        }

        progressDialog = new ProgressDialogHelper(this);

        loadingView = findViewById(R.id.pxbee_domain_loading_view);

        errorLayout = findViewById(R.id.exception_layout);

        container = findViewById(R.id.pxbee_domain_container);
        // Touching the content area drops the soft keyboard. Returning false leaves the touch to
        // the views below.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard();
                }
                return false;
            }
        });

        refreshButton = (FotorTextButton) findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(this);

        updateActionBarTitle(getString(R.string.account_personal_pxbee_domain_name));

        // With restored info, only the content state is shown. The fragment manager restores the
        // fragment that was inside the container.
        if (domainInfo == null) {
            loadDomainInfo();
        } else {
            updateViewState(0);
        }
    }

    /**
     * Does nothing when the fragment is already attached. commitAllowingStateLoss lets the swap
     * run from a network callback that arrives after state was saved, such as while the activity
     * is paused, without an IllegalStateException.
     */
    private void replaceFragment(Fragment fragment, FragmentManager fm, String TAG) {
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.pxbee_domain_container, fragment, TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * getCurrentFocus returns null when no view has focus. The exception that then follows is
     * caught and logged, so a tap with nothing focused is harmless.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LoginGuard runs the task when the user is logged in. Otherwise the result comes back through
     * onActivityResult with code 1101, which calls this method again.
     */
    private void loadDomainInfo() {
        LoginGuard.runWhenLoggedIn(this, 1101,
                new LoginGuard.LoginTask() {
                    @Override
                    public void run() {
                        final String accessToken = Session.getActiveSession().getAccessToken().access_token;
                        // The loading state is shown only once the guarded task runs, that is,
                        // when a token exists.
                        updateViewState(1);
                        accountDomainRequest = FotorApi.fetchAccountDomain(PxBeeDomainActivity.this,
                                accessToken,
                                new ApiRequests.ResponseCallback<AccountDomainResp>() {
                                    @Override
                                    public void onSuccessed(AccountDomainResp response) {
                                        // Callbacks after the activity is destroyed are ignored;
                                        // one that comes while it is paused still shows, so it is
                                        // there on return. onDestroy also cancels the pending request.
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        accountDomainRequest = null;
                                        // A null response or null data counts as an error and
                                        // shows the refresh button instead of a fragment.
                                        if (response != null && response.getData() != null) {
                                            domainInfo = response.getData();
                                            updateViewState(0);
                                            String name = domainInfo.getDomainName();
                                            String input = domainInfo.getUniqueUri();
                                            // For example, a stored URI such as "anna" with
                                            // isSetUniqueUri true goes straight to the share view,
                                            // while an account with no URI set gets the input
                                            // form, pre-filled with the returned value.
                                            if (domainInfo.isSetUniqueUri()) {
                                                showShareDomainFragment(name, input);
                                            } else {
                                                showSetDomainFragment(name, input);
                                            }
                                        } else {
                                            updateViewState(2);
                                        }
                                    }

                                    @Override
                                    public void onFailure(final String errorMsg) {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        accountDomainRequest = null;
                                        // An expired login is handed to AccountNavigator.loginWithAccount with the same 1101
                                        // code and the token that was used. Any other failure
                                        // shows the error layout with its refresh button.
                                        if (ResponseCodes.isLoginExpired(errorMsg)) {
                                            AccountNavigator.loginWithAccount(PxBeeDomainActivity.this,
                                                    1101,
                                                    accessToken);
                                        } else {
                                            updateViewState(2);
                                        }
                                    }
                                });
                    }
                }
        );
    }

    /**
     * The confirmed URI is saved only after the login check. A login prompted here returns with
     * code 1102.
     */
    private void saveDomain(String uriStr) {
        LoginGuard.runWhenLoggedIn(this, 1102, new DomainSaveCallback(this, uriStr));
    }

    private void showSetDomainFragment(String name, String uriStr) {
        final String TAG = "pxbee_set_domain_tag";
        FragmentManager fm = getSupportFragmentManager();
        // An existing fragment found by tag is reused, so one restored after recreation keeps its
        // state. A new instance is built only when none is found.
        SetPxBeeDomainFragment fragment = (SetPxBeeDomainFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = SetPxBeeDomainFragment.newInstance(name, uriStr);
        }
        replaceFragment(fragment, fm, TAG);
    }

    /**
     * Package-private because DomainSaveListener also calls it after a save succeeds.
     */
    void showShareDomainFragment(String name, String uriStr) {
        final String TAG = "pxbee_share_domain_tag";
        FragmentManager fm = getSupportFragmentManager();
        SharePxBeeDomainFragment fragment = (SharePxBeeDomainFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = SharePxBeeDomainFragment.newInstance(name, uriStr);
        }
        replaceFragment(fragment, fm, TAG);
    }

    AccountDomainInfo getDomainInfo() {
        return domainInfo;
    }

    /** True between onResume and onPause, as FotorBaseActivity keeps it. */
    boolean isActive() {
        return mIsActive;
    }

    ProgressDialogHelper getProgressDialog() {
        return progressDialog;
    }

    void setSaveDomainRequest(Request request) {
        saveDomainRequest = request;
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    public static void start(FragmentActivity context, String fromInfo) {
        Intent intent = new Intent(context, PxBeeDomainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each call handles only results whose request code matches. A successful 1101 login
        // reloads the domain; for 1102 no listener is given, so nothing more runs here.
        LoginGuard.handleLoginResult(this, requestCode, 1101, resultCode, data,
                new LoginGuard.OnLoginResultListener() {
                    @Override
                    public void onResultOk() {
                        loadDomainInfo();
                    }
                });
        LoginGuard.handleLoginResult(this, requestCode, 1102, resultCode, data, null);
    }

    // 0: content, 1: loading, 2: error
    private void updateViewState(int newState) {
        if (viewState != newState) {
            switch (newState) {
                case 0:
                    loadingView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    loadingView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    break;
                case 2:
                    loadingView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    break;
            }
            viewState = newState;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.exception_refresh_btn) {
            loadDomainInfo();
        }
    }

    @Override
    public void confirmDomain(String uriStr) {
        hideKeyboard();
        FragmentManager fm = getSupportFragmentManager();
        final String TAG = "pxbee_domain_confirm_tag";
        // A dialog already shown under this tag is reused, so repeated taps never stack two
        // confirmations.
        FotorAlertDialog dialog = (FotorAlertDialog) fm.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = FotorAlertDialog.newInstance();
            Bundle b = new Bundle();
            // The URI is formatted into the confirmation text so the user sees exactly what will
            // be saved.
            b.putString("MESSAGE",
                    getString(R.string.account_personal_pxbee_domain_confirm_des, uriStr));
            b.putString("NEGATIVE_BUTTON_TEXT",
                    getString(R.string.account_personal_pxbee_domain_confirm_negative_text));
            b.putString("POSITIVE_BUTTON_TEXT",
                    getString(R.string.account_personal_pxbee_domain_confirm_positive_text));
            b.putBoolean("CANCEL_ON_TOUCH_OUTSIDE", true);
            dialog.setArguments(b);

            dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {

                @Override
                public void onPositiveClick(FotorAlertDialog dialog) {
                    // Only the positive button starts the save. The neutral and negative buttons
                    // leave things as they are apart from the dialog's own handling.
                    saveDomain(uriStr);
                }

                @Override
                public void onNeutralClick(FotorAlertDialog dialog) {

                }

                @Override
                public void onNegativeClick(FotorAlertDialog dialog) {

                }
            });
        }
        if (!dialog.isAdded()) {
            dialog.show(fm, TAG, true);
        }
    }

    @Override
    public void shareDomainCard(String newUriStr) {
        // The card is built from the session's profile id and home page, and nothing opens when
        // the session has no user info.
        if (Session.hasUserInfo()) {
            UserInfo user = Session.getActiveSession().getUserInfo();
            ShareActivity.launchUserCard(this, user.getProfile().getId(),
                    user.getProfile().getHomePage(),
                    1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both in-flight requests keeps late replies from reaching this activity. The
        // progress dialog is dismissed so it does not outlive it.
        if (accountDomainRequest != null) {
            accountDomainRequest.cancel();
            accountDomainRequest = null;
        }
        if (saveDomainRequest != null) {
            saveDomainRequest.cancel();
            saveDomainRequest = null;
        }
        progressDialog.dismissProgress();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads, so a recreated screen skips the network load.
        outState.putParcelable("account_domain_info", domainInfo);
    }
}
