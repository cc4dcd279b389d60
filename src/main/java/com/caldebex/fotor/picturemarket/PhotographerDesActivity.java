/*
 * Shows a photographer description page in a web fragment with a join bar beneath it, and routes
 * the join tap by account state. The bar stays hidden until the fragment reports that the page has
 * loaded. From then on onResume checks it again, so signing in or submitting an audit elsewhere
 * updates it on return. Join sends signed-out users through a login prompt, signed-in users
 * without user info to the tips screen, and users whose audit is not yet submitted to the audit
 * welcome screen.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.audit.AuditWelcomeActivity;
import com.caldebex.fotor.webview.WebViewFragment;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;

public class PhotographerDesActivity extends BaseActivity implements View.OnClickListener, WebViewFragment.PageLoadListener {
    private FotorTextButton joinButton;
    private WebViewFragment webFragment;
    /**
     * Tag used to find the fragment again after the activity is recreated, so a second copy is not
     * added.
     */
    private final String fragmentTag = "photographer_des_tag";
    private View joinContainer;
    /**
     * Becomes true only once the page has loaded, so onResume never shows the join bar over a page
     * that is still loading.
     */
    private boolean needsRefresh = false;

    public static void start3(Context context, boolean loadLogo) {
        Intent intent = new Intent(context, PhotographerDesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photographer_des_activity);
        needsRefresh = false;
        joinContainer = findViewById(R.id.photographer_join_container);
        joinContainer.setVisibility(View.GONE);
        joinButton = (FotorTextButton) findViewById(R.id.photographer_join_btn);
        joinButton.setOnClickListener(this);
        webFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (webFragment == null) {
            webFragment = WebViewFragment.newInstance("https://media.photomarket.example/affiliate/photographer/photographer-desc.html", null, null, null);
        }
        // A fragment restored by the framework is already added and is left as it is; otherwise it
        // is placed in the container.
        if (!webFragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.photographer_des_view, webFragment, fragmentTag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void  onResume() {
        super.onResume();
        if (needsRefresh) {
            updateJoinVisibility();

        }
    }

    @Override
    public void onPageLoaded() {
        needsRefresh = true;
        updateJoinVisibility();
    }

    private void updateJoinVisibility() {
        // The bar is hidden only for a session with user info whose audit has been submitted;
        // every other case shows it.
        if (Session.getActiveSession() != null) {
            if (Session.hasUserInfo()) {
                if (Session.tryToGetAuditInfoIsSubmit()) {
                    joinContainer.setVisibility(View.GONE);
                } else {
                    joinContainer.setVisibility(View.VISIBLE);
                }
            } else {
                joinContainer.setVisibility(View.VISIBLE);
            }
        } else {
            joinContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActionBarBackClick() {
        super.onBackInvoke();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful sign-in that was started from here continues to the tips screen; a
        // cancelled one leaves this page unchanged.
        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, new LoginHelper.HandleCallback() {

            @Override
            public void onResultOk() {
                startTipsActivity();
            }

            @Override
            public void onResultCancel() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.photographer_join_btn:
                if (Session.getActiveSession() != null) {
                    if (Session.hasUserInfo()) {
                        // With the audit already submitted the tap does nothing; once the page has
                        // loaded the bar is hidden in that state.
                        if (!Session.tryToGetAuditInfoIsSubmit()) {
                            AuditWelcomeActivity.start(this);
                        }
                    } else {
                        startTipsActivity();
                    }
                } else {
                    // Only the positive button acts, opening the account entrance; the negative
                    // and neutral handlers are empty.
                    AccountAlertUtils.showAlertDialog(this, getSupportFragmentManager(), getString(R.string.accounts_login_alert), new FotorAlertDialog.AlertActionListener() {

                        @Override
                        public void onPositiveClick(FotorAlertDialog dialog) {
                            AccountNavigator.startAccountEntrance(PhotographerDesActivity.this, false);
                        }

                        @Override
                        public void onNegativeClick(FotorAlertDialog dialog) {
                        }

                        @Override
                        public void onNeutralClick(FotorAlertDialog dialog) {
                        }
                    });
                }
                break;
        }
    }

    private void startTipsActivity() {
        Intent intent = new Intent(this, PhotographerTipsActivity.class);
        startActivity(intent);
    }
}
