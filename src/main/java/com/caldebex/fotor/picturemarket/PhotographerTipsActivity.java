/*
 * Shows photographer tips only to a signed-in user whose audit information has been submitted, and
 * fetches fresh user info on each load. loadUserInfo is the single entry point. It is called from
 * onCreate, from the refresh button and after a successful sign-in result. It hides both the tips
 * and the error layout, then either starts a user-info request behind a progress dialog or sends
 * the user to session renewal or sign-in. The request callbacks end in one of three outcomes: show
 * the tips, hand off to AuditWelcomeActivity and finish, or show the error layout.
 */
package com.caldebex.fotor.picturemarket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.audit.AuditWelcomeActivity;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.ProgressDialogHelper;

public class PhotographerTipsActivity extends BaseActivity implements DialogInterface.OnCancelListener {

    private ProgressDialogHelper loadingDialog;
    private View tipsContainer;
    private View exceptionLayout;
    private FotorTextButton exceptionRefreshButton;

    /**
     * The in-flight user-info request, or null when none is running; both callbacks clear it and
     * onDestroy cancels it.
     */
    private Request userInfoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photographer_tips_activity);

        loadingDialog = new ProgressDialogHelper(this);

        tipsContainer = findViewById(R.id.photographer_tips_container);
        exceptionLayout = findViewById(R.id.exception_layout);

        exceptionRefreshButton = findViewById(R.id.exception_refresh_btn);

        exceptionRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUserInfo();
            }
        });

        loadUserInfo();
    }

    private void loadUserInfo() {
        tipsContainer.setVisibility(View.GONE);
        exceptionLayout.setVisibility(View.GONE);

        if (Session.isSessionOpend()) {
            // Cancelling any earlier request keeps repeated refresh taps from producing two
            // competing callbacks.
            if (userInfoRequest != null) {
                userInfoRequest.cancel();
            }
            // Dismissing first avoids stacking a second progress dialog; cancelling the dialog
            // calls onCancel, which finishes the activity.
            loadingDialog.dismissProgress();
            loadingDialog.showProgress().setOnCancelListener(this);
            // Kept final so the failure callback can pass the same token to sessionExpired.
            final String accessToken = Session.getActiveSession().getAccessToken().access_token;
            userInfoRequest = LoginHelper.fetchUserInfo(this, accessToken, new LoginHelper.FetchUserInfoCallback() {
                @Override
                public void onSuccess(UserInfoResp response) {
                    // Responses that arrive after the activity is no longer active return here
                    // without touching the views.
                    if (!mIsActive) {
                        return;
                    }

                    userInfoRequest = null;
                    loadingDialog.dismissProgress();

                    // A missing body or missing data is treated like a non-expiry failure and
                    // shows the retry layout.
                    if (null == response || response.data == null) {
                        tipsContainer.setVisibility(View.GONE);
                        exceptionLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (Session.getActiveSession() != null) {
                            Session.getActiveSession().setUserInfo(PhotographerTipsActivity.this, response.data);
                        }

                        // Only a submitted audit unlocks the tips; otherwise the user is sent to
                        // AuditWelcomeActivity and this screen finishes, so going back does not
                        // return here.
                        boolean tf = Session.tryToGetAuditInfoIsSubmit();
                        if (tf) {
                            tipsContainer.setVisibility(View.VISIBLE);
                            exceptionLayout.setVisibility(View.GONE);
                        } else {
                            AuditWelcomeActivity.start(PhotographerTipsActivity.this);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    if (!mIsActive) {
                        return;
                    }
                    userInfoRequest = null;
                    loadingDialog.dismissProgress();

                    // An expired login hands over to session renewal and leaves both layouts
                    // hidden rather than offering a retry.
                    if (ResponseCodes.isLoginExpired(errorMessage)) {
                        LoginHelper.sessionExpired(PhotographerTipsActivity.this, Session.getActiveSession(),
                                accessToken);
                        tipsContainer.setVisibility(View.GONE);
                        exceptionLayout.setVisibility(View.GONE);
                    } else {
                        tipsContainer.setVisibility(View.GONE);
                        exceptionLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // With no open session, an existing session is renewed with its stored token, and with
            // no session at all the sign-in flow starts; its result comes back through
            // onActivityResult.
            if (Session.getActiveSession() != null) {
                String accessToken = Session.getActiveSession().getAccessToken().access_token;
                LoginHelper.sessionExpired(this, Session.getActiveSession(),
                        accessToken);
            } else {
                LoginHelper.launchSignIn(this);
            }
        }
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful sign-in restarts loadUserInfo; a cancelled one leaves the screen with both
        // layouts hidden.
        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, new LoginHelper.HandleCallback() {
            @Override
            public void onResultOk() {
                loadUserInfo();
            }

            @Override
            public void onResultCancel() {

            }
        });
    }

    /**
     * Runs when the user cancels the loading dialog, closing the screen instead of leaving it
     * empty.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a request still running when the activity is destroyed.
        if (userInfoRequest != null) {
            userInfoRequest.cancel();
        }
    }
}
