/*
 * Holds the state of the account entrance screen and builds its tappable texts. The state LiveData
 * says whether the login form (LOGIN) or the home page (HOME) is wanted. setLoginMode, setState
 * and the spans in the login and sign-up prompts all write it, so observers of state can react.
 * Each prompt and agreement link also sends a click event to AnalyticsHub through reportClick, and
 * agreement links open the terms or privacy page in WebViewActivity. position and sourceTag are
 * public, so callers can change them before clicks are reported.
 */
package com.caldebex.fotor.account.fragments;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AnalyticsHub;

import java.util.HashMap;
import java.util.Map;

public class AccountEntranceViewModel extends AndroidViewModel {

    /**
     * position is sent as the event's position property. sourceTag is only checked for null and is
     * never itself reported.
     */
    public String position = "login_expired";
    public String sourceTag = "login_expired";
    /**
     * Every write goes through setValue, so the methods here that change it must run on the main
     * thread.
     */
    public MutableLiveData<AccountEntranceState> state = new MutableLiveData<>();

    public AccountEntranceViewModel(@NonNull Application application) {
        super(application);
    }

    public void setLoginMode(boolean enable) {
        if (enable) {
            state.setValue(AccountEntranceState.LOGIN);
        } else {
            state.setValue(AccountEntranceState.HOME);
        }
    }

    /**
     * Builds one click event and dispatches it; a null sourceTag turns reporting off entirely. For
     * google, facebook, login_email and sign_up_email_next, a success_message of false is added.
     * log_in, sign_up, tos and privacy are the only values this class sends, and they go without
     * it.
     */
    private void reportClick(String button_positions) {
        if (sourceTag == null) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_type", "click");
        properties.put("position", position);
        properties.put("button_positions", button_positions);
        if (TextUtils.equals("google", button_positions)
                || TextUtils.equals("facebook", button_positions)
                || TextUtils.equals("login_email", button_positions)
                || TextUtils.equals("sign_up_email_next", button_positions)) {
            properties.put("success_message", false);
        }

        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$login_register", properties);
    }

    private int getLinkColor() {
        return Color.parseColor("#FF2C7DFA");
    }

    public SpannableString createLoginPrompt(Context context, int textColor) {
        String initText = context.getString(R.string.account_already_have);
        String prompt = initText + context.getString(R.string.accounts_log_in_btn_text);

        // The link starts two characters before the end of initText and runs to the end of the
        // appended button text. For a 20-character initText and a 7-character button text,
        // linkStart is 18, textEnd is 20 and linkEndIndex is 27. An initText shorter than 2 clamps
        // linkStart to 0.
        final int linkStart = Math.max(0, initText.length() - 2);
        final int linkEndIndex = prompt.length();
        int textEnd = initText.length();
        SpannableString spannableString = new SpannableString(prompt);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Tapping switches state to the login form and then reports log_in.
                setState(AccountEntranceState.LOGIN);
                reportClick("log_in");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getLinkColor());
            }
        }, linkStart, linkEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This span covers only the two trailing initText characters, linkStart to textEnd, which
        // also lie inside the clickable span, so both colors are applied to that range.
        spannableString.setSpan(new ForegroundColorSpan(textColor), linkStart, textEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public SpannableString createSignUpPrompt(Context context, int textColor) {
        String initText = context.getString(R.string.login_go_sign_in);
        String prompt = initText + context.getString(R.string.accounts_entrance_page_title_sign_up);

        // Same layout as createLoginPrompt: the clickable range starts two characters before the
        // end of initText. Its tap switches state to HOME and reports sign_up.
        final int linkStart = Math.max(0, initText.length() - 2);
        final int linkEndIndex = prompt.length();
        int textEnd = initText.length();
        SpannableString spannableString = new SpannableString(prompt);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                setState(AccountEntranceState.HOME);
                reportClick("sign_up");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getLinkColor());
            }
        }, linkStart, linkEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(textColor), linkStart, textEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Turns the agreement sentence into text with two links. Each label is found with indexOf, so
     * only its first occurrence becomes a link, and a label absent from the sentence (index -1)
     * stays plain text. The spans keep the passed context, which openAgreement later uses to start
     * the page.
     */
    public SpannableString createAgreementText(@NonNull Context context) {
        String termsLink = context.getResources().getString(R.string.accounts_entrance_login_agree_protocol);
        String terms = getApplication().getString(R.string.string_terms_of_service);
        String privacy = getApplication().getString(R.string.string_privacy_policy);
        int tos = termsLink.indexOf(terms);
        SpannableString spannableString = new SpannableString(termsLink);

        int pvi = termsLink.indexOf(privacy);
        if (tos > -1) {
            ClickableSpan termsSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    openAgreement(true, context);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getLinkColor());
                }
            };
            spannableString.setSpan(termsSpan, tos, tos + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (pvi > -1) {
            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    openAgreement(false, context);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getLinkColor());
                }
            };
            spannableString.setSpan(privacySpan, pvi, pvi + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Both branches put the URL under extra_web_url, but only the privacy branch adds an
     * extra_title. Each branch reports its click before starting WebViewActivity from the given
     * context.
     */
    protected void openAgreement(boolean terms, @NonNull Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (terms) {
            intent.putExtra("extra_web_url", WebUrls.getTermsOfServiceUrl());
            reportClick("tos");
        } else {
            intent.putExtra("extra_web_url", WebUrls.getPrivacyPolicyUrl());
            intent.putExtra("extra_title", context.getString(R.string.string_privacy_policy));
            reportClick("privacy");
        }
        context.startActivity(intent);
    }

    public void setState(AccountEntranceState state) {
        this.state.setValue(state);
    }
}
