/*
 * Edits the signed-in user's personal home-page URL in a dialog whose fixed leading part, up to
 * and including the last '/', is drawn in the summary color and guarded against editing, so only
 * the trailing suffix can change. The content view loads the stored URL from the active session
 * and keeps a copy to detect changes. On save, the trimmed text must differ from that copy and the
 * suffix must pass the home-page check. Only then is the suffix sent to the profile API; success
 * writes the new URL back into the session and broadcasts the change. A 403 failure or a closed
 * session leads to login instead.
 */
package com.caldebex.fotor.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.regex.Pattern;

import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangeReceiver;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.app.FotorCustomAlertDialog;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;

public class EditProfileFragment extends FotorCustomAlertDialog {

    /**
     * Created in createContentView, so trySubmit and the validation helpers must only run after
     * the content view exists.
     */
    private HomePageViewHolder homePageHolder;
    /**
     * The URL as loaded from the session; isHomePageChanged compares the whole trimmed input
     * against it.
     */
    private String originalHomePage;

    private class HomePageViewHolder extends RecyclerView.ViewHolder {

        private final FotorAnimHintEditTextView editView;
        @ColorInt
        private final int summaryColor = ResourcesCompat.getColor(EditProfileFragment.this.getResources(), R.color.fotor_design_text_summary, null);
        /**
         * Stays empty until setPrefixedText first runs with non-empty text; while empty,
         * replace(currentPrefix, "") leaves text unchanged.
         */
        private String currentPrefix = "";

        public HomePageViewHolder(View itemView) {
            super(itemView);
            editView = itemView.findViewById(R.id.account_user_domain_url);
            editView.getEditText().requestFocus();
            editView.setErrorEnable(true);
            editView.getEditText().addTextChangedListener(new TextWatcher() {
                // Text with the prefix removed, taken just before each edit, so a change that
                // damages the prefix can be undone by restoring this suffix.
                private String inputSuffix;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    String currentText = s.toString();
                    this.inputSuffix = currentText.replace(currentPrefix, "");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String currentText = s.toString();
                    int prefixLength = currentPrefix.length();
                    // The edit cut into the prefix, leaving fewer characters than it has, so only
                    // the prefix is restored and the suffix is dropped.
                    if (currentText.length() < prefixLength) {
                        setPrefixedText(currentPrefix);
                    } else {
                        String tmpSubText = currentText.substring(0, prefixLength);
                        // Any edit inside the prefix lands here; the rebuilt text is set through
                        // setPrefixedText, which fires this watcher again, and that pass stops
                        // because the text now starts with the prefix.
                        if (!tmpSubText.equals(currentPrefix)) {
                            String newText;
                            if (currentText.matches(escapeRegex(currentPrefix))) { // Check if only prefix is left.
                                newText = currentPrefix + currentText.replace(currentPrefix, "");
                            } else {
                                // If prefix is not found, append input suffix.
                                newText = currentPrefix + this.inputSuffix;
                            }
                            setPrefixedText(newText);
                        }
                    }
                }

                private String escapeRegex(String prefix) {
                    return Pattern.quote(prefix);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        public void showErrorRes(@StringRes int errorResId) {
            editView.setError(errorResId);
        }

        /**
         * Splits at the last '/': for "a/b/name", lastIndexOf gives 3, suffixStart is 4, the
         * prefix becomes "a/b/" and characters 0 to 4 get the summary color. With no '/',
         * suffixStart is 0 and the prefix is empty. Empty or null input sets placeholder text and
         * leaves the prefix as it was. The cursor is moved to the end so typing goes into the
         * suffix.
         */
        public void setPrefixedText(String prefixedText) {
            if (TextUtils.isEmpty(prefixedText)) {
                editView.getEditText().setText("...");
                return;
            }
            int suffixStart = prefixedText.lastIndexOf('/') + 1;
            this.currentPrefix = prefixedText.substring(0, suffixStart); // get Prefix w/ last '/'.
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(prefixedText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(summaryColor);
            spanBuilder.setSpan(colorSpan, 0, suffixStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editView.getEditText().setText(spanBuilder);
            editView.getEditText().setSelection(prefixedText.length());
        }

        public String getInputText() {
            return editView.getEditText().getText().toString().trim();
        }

        public String getUrlSuffix() {
            // Removes every occurrence of the current prefix, not only the leading one.
            return editView.getEditText().getText().toString().trim().replace(currentPrefix, "");
        }

    }

    @Override
    protected int getTitleResId() {
        return R.string.accounts_personal_uri_title;
    }

    @Override
    protected int getPositiveButtonResId() {
        return R.string.fotor_dialog_alert_positive_save;
    }

    @Override
    protected boolean shouldDismissOnPositive() {
        // Its result is whatever submitHomePage returns, which is true only once the update
        // request has been sent.
        return trySubmit();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.account_edit_uri_page, null);

        homePageHolder = new HomePageViewHolder(contentView.findViewById(R.id.uriLayout));
        String homePage = Session.getActiveSession().getUserInfo().getProfile().getHomePage();
        originalHomePage = homePage;
        // Must run after originalHomePage is stored; setting the text here also fires the watcher
        // with the new prefix already in place.
        homePageHolder.setPrefixedText(homePage);

        return contentView;
    }

    @Override
    protected int getNegativeButtonResId() {
        return FotorCustomAlertDialog.defaultCancelLabel;
    }

    private boolean trySubmit() {
        return submitHomePage(homePageHolder.getInputText(), homePageHolder.getUrlSuffix());
    }

    private void requestRelogin(FragmentActivity activity, String currentToken) {
        Session s = Session.getActiveSession();
        AccountNavigator.loginWithSession(activity, s, currentToken);
    }

    /**
     * homePage is the full trimmed text, used for the change check and the local profile update;
     * suffix alone is checked and sent to the server. Each path other than a sent request returns
     * false.
     */
    private boolean submitHomePage(final String homePage, final String suffix) {
        final FragmentActivity activity = getActivity();
        if (Session.isSessionOpend()) {
            // The && short-circuits, so when nothing changed, only the "unchanged" error is shown
            // and the suffix is not checked.
            if (isHomePageChanged(homePage) && isHomePageValid(suffix)) {
                final FotorProgressDialog progressDialog = FotorProgressDialog.show(activity, "", "");
                // Captured before the request so a 403 can pass the same token to the re-login
                // flow.
                final String currentToken = Session.tryToGetAccessToken();
                ApiRequests.updateUserProfile(activity, null,
                        suffix,
                        2, currentToken, new ApiClient.ResponseCallback<SimpleModel>() {
                            @Override
                            public void onSuccessed(SimpleModel model) {
                                // update home page from local.
                                if (Session.hasUserInfo()) {
                                    UserInfo info = Session.getActiveSession().getUserInfo();
                                    info.getProfile().setHomePage(homePage);
                                    Session.getActiveSession().setUserInfo(activity, info);
                                    SessionChangeReceiver.broadcastSessionChange(activity, Session.getActiveSession(), 4);
                                }

                                EToast toastTips = EToast.makeText(activity, R.string.account_change_nickname_success, 1);
                                toastTips.setGravity(Gravity.CENTER, 0, 0);
                                toastTips.show();

                                progressDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String errorCode) {
                                progressDialog.dismiss();

                                // A 403 means the token was rejected, so the user is sent to log
                                // in again instead of being shown an error toast.
                                if (ResponseCodes.isCode403(errorCode)) {
                                    requestRelogin(activity, currentToken);
                                } else {
                                    AccountAlertUtils.showErrorToast(activity, errorCode);
                                }
                            }
                        });

                return true;
            }
        } else {
            // With no session at all the account entrance opens; with a closed but existing
            // session its stored token is used to log in again.
            if (Session.getActiveSession() == null) {
                AccountNavigator.startAccountEntrance(activity, false);
            } else {
                requestRelogin(activity, Session.getActiveSession().getAccessToken().access_token);
            }
        }
        return false;
    }

    private boolean isHomePageChanged(String homePage) {
        // TextUtils.equals treats two nulls as equal, and a null original differs from any
        // non-null input.
        boolean modified = !TextUtils.equals(originalHomePage, homePage);
        if (!modified) {
            homePageHolder.showErrorRes(R.string.response_error_code_114);
        }
        return modified;
    }

    private boolean isHomePageValid(String homePage) {
        AccountTextVerifyUtils.VerifyResult result = AccountTextVerifyUtils.verifyInput(AccountTextVerifyUtils.VerifyType.HomePage, homePage);
        if (!result.valid) {
            homePageHolder.showErrorRes(result.errorResId);
        }
        return result.valid;
    }

}
