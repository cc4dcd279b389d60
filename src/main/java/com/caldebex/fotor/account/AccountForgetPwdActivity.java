/*
 * Runs the forgot-password flow: a form fragment collects the address, and once the server accepts
 * it a success fragment replaces the form. The form reports through onResetRequested, which calls
 * requestPasswordReset. That method sends the address with FotorApi.submitEmail while a progress
 * dialog, if cancelled, cancels the request. On success the address is kept both in the email
 * field and in the success fragment's arguments. The home button, the action-bar back and OK on
 * the success screen all go through finishWithEmailResult, which returns that address to the
 * caller or falls back to ordinary back handling.
 */
package com.caldebex.fotor.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.fragments.AccountEmailSentSuccessFragment;
import com.caldebex.fotor.account.fragments.AccountForgetPasswordFragment;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.photoeffectstudio.R;
import com.jaeger.library.StatusBarUtil;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ProgressDialogHelper;

public class AccountForgetPwdActivity extends BaseActivity
        implements AccountForgetPasswordFragment.Callback2, AccountEmailSentSuccessFragment.ICallback {
    private static final LoggerFactory.Logger LOGGER =
            LoggerFactory.createLogger(AccountForgetPwdActivity.class.getSimpleName(),
                    LoggerFactory.LoggerType.CONSOLE);

    private ProgressDialogHelper loadingDialog;
    /**
     * Both fragments are looked up by their simple class names, the same tags that
     * addFragmentSafe2 uses, so restored instances are reused instead of recreated.
     */
    private AccountForgetPasswordFragment forgetPasswordFragment;
    private AccountEmailSentSuccessFragment emailSentFragment;
    /**
     * Set after a successful reset request, or restored from the success fragment's arguments;
     * while it is empty, exits take the plain back path.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forgetPasswordFragment = (AccountForgetPasswordFragment) getSupportFragmentManager().findFragmentByTag(AccountForgetPasswordFragment.class.getSimpleName());
        if (forgetPasswordFragment == null) {
            forgetPasswordFragment = new AccountForgetPasswordFragment();
        }
        emailSentFragment = (AccountEmailSentSuccessFragment) getSupportFragmentManager().findFragmentByTag(AccountEmailSentSuccessFragment.class.getSimpleName());
        // A restored success fragment means the reset already went through, so the form is not
        // added again and the address is recovered from that fragment's arguments.
        boolean sentScreenRestored = emailSentFragment != null;
        if (emailSentFragment == null) {
            emailSentFragment = new AccountEmailSentSuccessFragment();
        } else if (emailSentFragment.getArguments() != null) {
            email = emailSentFragment.getArguments().getString("email");
        }

        // Unless the success screen was restored, the form receives the email from the launching
        // intent, which may be null.
        if (!sentScreenRestored) {
            Bundle args = new Bundle();
            args.putString("email", getIntent().getStringExtra("email"));
            forgetPasswordFragment.setArguments(args);
            addFragmentSafe2(forgetPasswordFragment, false);
        }

        loadingDialog = new ProgressDialogHelper(this);

        if (mActionBar != null) {
            mActionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setHomeAsUpIndicator(R.drawable.setting_back_icon_black);
            mActionBar.setElevation(0);
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
            mActionBarBack.setVisibility(View.GONE);
        }

        StatusBarUtil.setColor(this, Color.WHITE, 122);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithEmailResult();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each fragment replaces whatever sits in android.R.id.content, so only one of the two screens
     * is shown at a time. The method returns false for a null or already added fragment and true
     * otherwise, even when the commit threw IllegalStateException and was only logged.
     */
    private boolean addFragmentSafe2(Fragment f, boolean anim) {
        if (f == null) {
            LOGGER.error("you pass null fragment to addFragmentSafe() method");
            return false;
        }
        boolean isDestroyedOrAdded = true;
        if (!f.isAdded()) {
            try {
                String tag = f.getClass().getSimpleName();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                if (anim) {
                    transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.slow_fade_out);
                }
                transaction.replace(android.R.id.content, f, tag);
                transaction.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            isDestroyedOrAdded = false;
        }
        return !isDestroyedOrAdded;
    }

    @Override
    public void onResetRequested(AccountForgetPasswordFragment fragment, String email) {
        requestPasswordReset(email);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void finishWithEmailResult() {
        // With no stored address, back is handled by BaseActivity's onBackInvoke; otherwise the
        // address is put under the "email" extra and returned with RESULT_OK.
        if (TextUtils.isEmpty(email)) {
            super.onBackInvoke();
        } else {
            Intent intent = new Intent();
            intent.putExtra("email", email);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void requestPasswordReset(final String email) {
        // The keyboard is hidden before the progress dialog appears.
        hideKeyboard();
        // request may be null, which is why the cancel listener below checks it before cancelling.
        final Request request = FotorApi.submitEmail(email, new ApiRequests.ResponseCallback<SimpleModel>() {
            @Override
            public void onSuccessed(SimpleModel data) {
                // Storing the address as the success fragment's arguments lets onCreate read it
                // back after recreation.
                Bundle savedState = new Bundle();
                savedState.putString("email", email);
                emailSentFragment.setArguments(savedState);
                AccountForgetPwdActivity.this.addFragmentSafeFromOuter(emailSentFragment, false);
                loadingDialog.dismissProgress();

                // The field is set only on success, so a failed or cancelled request leaves
                // finishWithEmailResult on the plain back path.
                AccountForgetPwdActivity.this.email = email;
            }

            @Override
            public void onFailure(String message) {
                loadingDialog.dismissProgress();
                AccountAlertUtils.showErrorToast(AccountForgetPwdActivity.this, message);
            }
        });

        // The request already exists when the dialog is shown, so cancelling the dialog can cancel
        // that network call.
        loadingDialog.showProgress().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (request != null) {
                    request.cancel();
                }
            }
        });
    }

    /**
     * Called from the anonymous response callback, and behaves exactly like addFragmentSafe2.
     */
    private boolean addFragmentSafeFromOuter(Fragment fragment, boolean anim) {
        return addFragmentSafe2(fragment, anim);
    }

    @Override
    public void onOkClicked() {
        finishWithEmailResult();
    }

    @Override
    protected boolean isUseDefaultActionBar() {
        return true;
    }

    @Override
    protected void onActionBarBackClick() {
        finishWithEmailResult();
    }
}
