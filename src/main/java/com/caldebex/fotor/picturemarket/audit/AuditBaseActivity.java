/*
 * Base for audit screens that submit audit data to the picture market API. The request is sent
 * only while a session is open, and a progress dialog is shown until it returns. A success goes to
 * the optional AuditCallback and then to the subclass hook onAuditSubmitted, and a failure is
 * classified and shown as re-login or a toast. Without an open session the callback fails at once
 * and the user is sent to log in; onActivityResult then returns to HomeActivity if a different
 * user logged in, or finishes if login was cancelled. isActive is set in onCreate and cleared in
 * onDestroy, so results arriving after destruction do not touch the callback or the UI.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.HomeActivity;
import com.caldebex.fotor.account.utils.AccountLoginUtils;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.api.PictureMarketApi;
import com.tradplus.ads.ProgressDialogHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ErrorCodeMapper;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.api.ApiRequest.ApiCallback;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.photoeffectstudio.R;

public abstract class AuditBaseActivity extends BaseActivity {

    private ProgressDialogHelper loadingHelper;

    /**
     * True from onCreate until onDestroy; API callbacks check it before running any callback or
     * showing toasts.
     */
    protected boolean isActive;

    /**
     * Called only after a successful submission while the activity is still active, and always
     * after callback.onPass.
     */
    protected abstract void onAuditSubmitted(String audit_id);

    /**
     * Requires onCreate to have run first, since loadingHelper is created there. The callback may
     * be null, and the submit flag is passed through to the API unchanged.
     */
    protected void submitAudit(final boolean submit, final String audit_id, final String audit_info, final AuditCallback callback) {
        if (Session.isSessionOpend()) {
            final String access_token = Session.tryToGetAccessToken();
            loadingHelper.showProgressCancelable(false);
            PictureMarketApi.submitAudit(this, audit_id, audit_info, submit, access_token, new ApiCallback<SimpleModel>() {
                public void onSuccess(SimpleModel data) {
                    // The dialog is dismissed before the isActive check, so it is closed even if
                    // the activity has already been destroyed.
                    loadingHelper.dismissProgress();
                    if (isActive) {
                        if (callback != null) {
                            callback.onPass();
                        }
                        onAuditSubmitted(audit_id);
                    }
                }

                // Both success method names share the single path in onSuccess.
                @Override
                public void onSuccessed(SimpleModel data) {
                    onSuccess(data);
                }

                @Override
                public void onFailure(String error) {
                    loadingHelper.dismissProgress();
                    if (isActive) {
                        if (callback != null) {
                            callback.onFail();
                        }
                        // Checked in order: an expired session triggers re-login with the same
                        // token the request used, an already-verified email shows a fixed message,
                        // and any other error is shown as a generic error toast.
                        if (ErrorCodeMapper.isSessionExpired(error)) {
                            AccountLoginUtils.reLogin(AuditBaseActivity.this, Session.getActiveSession(), access_token);
                        } else if (ErrorCodeMapper.isEmailAlreadyVerified(error)) {
                            AccountAlertUtils.showToast(AuditBaseActivity.this, R.string.picture_market_pxbee_email_is_verify);
                        } else {
                            AccountAlertUtils.showErrorToast(AuditBaseActivity.this, error);
                        }
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onFail();
            }
            // A session that exists but is not open is re-logged in with its stored token; with no
            // session at all, a fresh login starts.
            if (Session.getActiveSession() != null) {
                String access_token = Session.getActiveSession().getAccessToken().access_token;
                AccountLoginUtils.reLogin(this, Session.getActiveSession(), access_token);
            } else {
                AccountLoginUtils.login(this, false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AccountLoginUtils.onLoginResult(this, requestCode, resultCode, data, new AccountLoginUtils.AccountLoginListener() {
            @Override
            public void onAccountChanged() {
                // If the newly active user's UID differs from the stored login UID, this screen's
                // data belongs to another account, so the app returns to HomeActivity with
                // CLEAR_TOP and this activity finishes.
                if (!TextUtils.equals(Session.getActiveSession().getUID(), PreferenceUtils.getLoginUid(AuditBaseActivity.this))) {
                    Intent intent = new Intent(AuditBaseActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onLoginCancelled() {
                AuditBaseActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        loadingHelper = new ProgressDialogHelper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    /**
     * Optional per-call hook: onPass fires on a successful submission and onFail on any API
     * failure or when no session is open.
     */
    public interface AuditCallback {
        void onPass();
        void onFail();
    }
}
