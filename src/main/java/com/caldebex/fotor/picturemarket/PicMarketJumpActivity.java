/*
 * Acts as a short-lived gate in front of the picture market. It shows a loading placeholder, makes
 * sure the user is logged in and fetches the user's personal audit info. It then opens
 * AuditWelcomeActivity when there is no info, or PictureMarketActivity when there is, and finishes
 * itself. Control loops through showAuditDialog, which asks for login and calls requestAuditInfo
 * once a session is open; the placeholder's retry, a returning login flow and a return from
 * ContributorWorksActivity all re-enter that method. The request field holds the one call in
 * flight, so repeat calls are ignored and onDestroy can cancel it.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.audit.AuditWelcomeActivity;
import com.caldebex.fotor.picturemarket.audit.ContributorWorksActivity;
import com.caldebex.fotor.picturemarket.audit.entity.PersonalAuditInfo;
import com.caldebex.fotor.picturemarket.audit.entity.PersonalAuditResponse;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.official.EmptyStateView;

public class PicMarketJumpActivity extends BaseActivity {

    /**
     * Uses filter type 4, the same value onCreate falls back to when the extra is missing, and
     * does not open the contributor page.
     */
    public static Intent genIntent(Context context) {
        return createIntent(context, 4, false);
    }

    public static Intent genIntent(Context context, int filterType) {
        return createIntent(context, filterType, false);
    }

    /**
     * Builds the launch intent. onCreate reads both extras back under the same key strings, so the
     * keys must stay in step.
     */
    public static Intent createIntent(Context context, int filterType, boolean isStartContributorPage){
        Intent intent = new Intent(context, PicMarketJumpActivity.class);
        intent.putExtra("picture_filter_type", filterType);
        intent.putExtra("show_contributor_page", isStartContributorPage);
        return intent;
    }


    /**
     * Request code for ContributorWorksActivity; onActivityResult compares against it to resume
     * the audit check.
     */
    private final int requestCode = 1006;

    private EmptyStateView loadingHelper;

    private int filterType;

    /**
     * Holds the audit request in flight, or null. While it is non-null a second requestAuditInfo
     * does nothing, and onDestroy cancels it. Both callbacks reset it to null first.
     */
    private Request request;

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_market_jump_activity);
        Intent it = getIntent();
        // The contributor page is opened only on first creation. When the activity is recreated
        // from saved state, the flag is forced to false so the page does not open a second time.
        boolean isStartContributorPage = ((savedInstanceState == null) ? it.getBooleanExtra("show_contributor_page", false) : false);

        filterType = it.getIntExtra("picture_filter_type", 4);

        // The placeholder's retry restarts the whole login-then-fetch path, not just the request.
        loadingHelper = new EmptyStateView(this, findViewById(R.id.jump_placeholder)) {
            @Override
            public void onRetry() {
                showAuditDialog();
            }
        };
        FrameLayout contentView = (FrameLayout) findViewById(R.id.status_content);
        contentView.addView(loadingHelper.getView());

        // Both branches end in showAuditDialog: directly here, or from onActivityResult once
        // ContributorWorksActivity returns with requestCode.
        if (isStartContributorPage) {
            Intent intent = new Intent(this, ContributorWorksActivity.class);
            startActivityForResult(intent, requestCode);
        } else {
            showAuditDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login results go to AccountNavigator first. A successful login restarts the audit check,
        // and a cancelled one closes this screen.
        AccountNavigator.handleHomePageResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultOk() {
                showAuditDialog();
            }

            @Override
            public void onResultCancel() {
                finish();
            }
        });

        // A return from ContributorWorksActivity continues to the audit check whatever its
        // resultCode.
        if (requestCode == this.requestCode) {
            showAuditDialog();
        }
    }

    private void showAuditDialog() {
        // Fetching starts only from onSessionOpen. Cancelling the login prompt or tapping its
        // negative button finishes the activity.
        AccountAlertUtils.requireLogin(this, new AccountAlertUtils.SessionCallback() {
            @Override
            public void onSessionOpen() {
                requestAuditInfo();
            }

            @Override
            public void onSessionRestored() {

            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        }, new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onNegativeClick(FotorAlertDialog dialog) {
                finish();
            }

            @Override
            public void onNeutralClick(FotorAlertDialog dialog) {
            }

            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    private void requestAuditInfo() {
        // Prevents overlapping fetches, for example a retry tap while a request is still running.
        if (request != null) return;

        loadingHelper.setState(0);
        // The token is kept in a final local so the failure path can hand over exactly the token
        // this request sent.
        final String accessToken = Session.getActiveSession().getAccessToken().access_token;
        request = FotorApi.fetchPersonalAudit(_this, accessToken, new ApiRequests.ResponseCallback<PersonalAuditResponse>() {
            @Override
            public void onSuccessed(PersonalAuditResponse response) {
                request = null;
                // If the activity is no longer active, the result is dropped after the field is
                // cleared, so a closing screen does not navigate.
                if (!mIsActive) return;

                if (response != null) {
                    PersonalAuditInfo info = response.getData();
                    // A response without data sends the user to AuditWelcomeActivity. A response
                    // with data opens PictureMarketActivity with the filter type from the intent.
                    if (info == null) {
                        AuditWelcomeActivity.start(PicMarketJumpActivity.this);
                    } else {
                        PictureMarketActivity.launch(_this, info, filterType);
                    }
                    finish();
                    // Passing zero for both animations closes this placeholder screen with no
                    // transition animation.
                    overridePendingTransition(0, 0);
                } else {
                    // A null response leaves the screen open in state 3, and from there the retry
                    // re-enters showAuditDialog.
                    loadingHelper.setState(3);
                }
            }

            @Override
            public void onFailure(String error) {
                request = null;
                if (!mIsActive) return;

                // On an expired login, the token that was actually sent is passed to AccountNavigator.loginWithSession with the
                // session. The placeholder still moves to state 3.
                if (ResponseCodes.isLoginExpired(error)) {
                    Session session = Session.getActiveSession();
                    AccountNavigator.loginWithSession(PicMarketJumpActivity.this, session, accessToken);
                }
                loadingHelper.setState(3);
            }
        });
    }
}
