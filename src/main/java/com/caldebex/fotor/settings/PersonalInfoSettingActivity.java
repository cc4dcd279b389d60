/*
 * Screen for editing the signed-in user's nickname, home page and avatar. onCreate wires the views
 * and refreshUserInfo fills them from the active Session; each edit calls updateDoneButton, which
 * enables Done only when a trimmed field differs from the stored profile. Done runs submitProfile,
 * which validates, sends the update, writes it back into the Session and broadcasts change type 4,
 * the type sessionReceiver answers by refreshing. The home page field keeps a highlighted leading
 * part in homePagePrefix that the text watcher restores whenever an edit cuts into it. Avatar
 * picking first passes a storage permission check, then hands over to AvatarProvider.
 */
package com.caldebex.fotor.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.SessionErrorHandler;
import com.caldebex.fotor.preference.provider.AvatarProvider;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.permission.PermissionManager;
import com.caldebex.fotorsdk.utils.permission.PermissionInfo;
import com.caldebex.fotorsdk.widget.UserAvatarImageView;
import com.caldebex.photoeffectstudio.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.LoginGuard;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 个人信息设置界面
 */

public class PersonalInfoSettingActivity extends BaseActivity {

    private UserAvatarImageView avatarView;
    RelativeLayout avatarLayout;
    TextView titleView;
    TextView doneView;
    EditText nicknameEdit;
    EditText homePageEdit;
    ImageView backView;
    /**
     * Leading part of the home page text, up to and including the last character with code 47. It
     * is null until setHighlightedHomePage first runs, and both the home page watcher and
     * getHomePageInput read it.
     */
    String homePagePrefix;
    int highlightColor;
    FotorProgressDialog progressDialog;

    /**
     * Permission that must be granted before the avatar picker opens; onAvatarClick requests it
     * with request code 1.
     */
    private final PermissionManager storagePermission = new PermissionManager(new PermissionInfo[]{PermissionInfo.WRITE_EXTERNAL_STORAGE});

    private AvatarProvider avatarProvider;

    /**
     * Set when the user went to system settings during the permission flow; onResume rechecks the
     * permission once and clears the flag.
     */
    private boolean waitingForSettings = false;

    /**
     * Creates the dialog on first use and reuses it afterwards, so dismissProgressDialog can close
     * it from any later callback.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new FotorProgressDialog(this);
        }
        progressDialog.show();
    }

    /**
     * Does nothing when the Session has no user info, so the screen opens only for a user with a
     * loaded profile.
     */
    public static void startIfLoggedIn(Context context) {
        boolean hasUserInfo = Session.hasUserInfo();

        if (hasUserInfo) {
            context.startActivity(new Intent(context, PersonalInfoSettingActivity.class));
        }
    }

    /**
     * The dialog is shown before validation, so every outcome must dismiss it: the else branch
     * covers failed checks and the two API callbacks cover the rest.
     */
    private void submitProfile() {
        showProgressDialog();
        final String nickname = nicknameEdit.getText().toString().trim();
        final String homePage = homePageEdit.getText().toString().trim();
        if (verifyNickname(nickname) && verifyHomePage(homePage)) {
            // The full trimmed home page, prefix included, is sent together with the current
            // access token.
            FotorApi.updateAccountInfo(this, nickname, homePage, 0, Session.tryToGetAccessToken(), new ApiRequests.ResponseCallback<SimpleModel>() {
                @Override
                public void onSuccessed(SimpleModel result) {
                    dismissProgressDialog();
                    // Copies the saved values into the cached profile and stores it, then
                    // broadcasts type 4 so registered receivers, including sessionReceiver here,
                    // refresh before the screen closes.
                    UserInfo userInfo = Session.getActiveSession().getUserInfo();
                    userInfo.getProfile().setHomePage(homePage);
                    userInfo.getProfile().setNickname(nickname);
                    Session.getActiveSession().setUserInfo(PersonalInfoSettingActivity.this, userInfo);
                    SessionChangedReceiver.sendToTarget(PersonalInfoSettingActivity.this, Session.getActiveSession(), 4);
                    ToastUtils2.showShort(R.string.account_change_nickname_success);
                    finish();
                }

                @Override
                public void onFailure(String message) {
                    dismissProgressDialog();
                    // An expired login goes to the token error handler with the current session
                    // and token; any other message becomes an error toast.
                    if (ResponseCodes.isLoginExpired(message)) {
                        Session session = Session.getActiveSession();
                        SessionErrorHandler.handleTokenError(PersonalInfoSettingActivity.this, session, Session.tryToGetAccessToken());
                    } else {
                        AccountAlertUtils.showErrorToast(PersonalInfoSettingActivity.this, message);
                    }
                }
            });
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal. Example: a stored nickname "abc" and a field
     * holding "abc " trim to a match, so Done stays disabled unless the home page text also
     * differs.
     */
    private void updateDoneButton() {
        UserInfo.Profile profile = Session.getActiveSession().getUserInfo().getProfile();
        if (TextUtils.equals(profile.getNickname(), nicknameEdit.getText().toString().trim()) && TextUtils.equals(profile.getHomePage(), homePageEdit.getText().toString().trim())) {
            doneView.setEnabled(false);
            Log.d("checkDoneEnable", "checkDoneEnable() called false");
        } else {
            doneView.setEnabled(true);
            Log.d("checkDoneEnable", "checkDoneEnable() called true");
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    private void fetchUserInfo() {
        // Uses its own dialog rather than progressDialog. A failure shows a toast and closes the
        // screen; success stores the returned data in the active Session when there is one and
        // repopulates the fields.
        final FotorProgressDialog progress = FotorProgressDialog.show(this, "", "");
        LoginHelper.fetchUserInfo(this, Session.tryToGetAccessToken(), new LoginHelper.FetchUserInfoCallback() {
            @Override
            public void onFailure(String errorMessgae) {
                progress.dismiss();
                AccountAlertUtils.showErrorToast(PersonalInfoSettingActivity.this._this, errorMessgae);
                finish();
            }

            @Override
            public void onSuccess(UserInfoResp userInfoResp) {
                progress.dismiss();
                if (Session.getActiveSession() != null) {
                    Session.getActiveSession().setUserInfo(PersonalInfoSettingActivity.this._this, userInfoResp.data);
                }
                refreshUserInfo();
            }
        });
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to AvatarProvider first and then to LoginGuard, which calls fetchUserInfo
        // after a successful sign-in.
        super.onActivityResult(requestCode, resultCode, data);
        if (avatarProvider != null) {
            avatarProvider.onActivityResult2(requestCode, resultCode, data);
        }
        LoginGuard.handleLoginResult(this, requestCode, resultCode, data, new LoginGuard.OnLoginResultListener() {
            @Override
            public void onResultOk() {
                fetchUserInfo();
            }
        });
    }

    public void onAvatarClick(View v) {
        // requestPermissions returns true when the picker may open at once; otherwise the outcome
        // arrives later in onRequestPermissionsResult.
        boolean shouldDoNext = storagePermission.requestPermissions(this, 1, new PermissionManager.RationaleCallback() {
            @Override
            public void onRationaleDenied(int requestCode, List<PermissionInfo> deniedPermission) {
            }
        });
        if (shouldDoNext) pickAvatar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_personal_info_activity);
        // sessionReceiver is created by a field initializer, so it already exists here; onDestroy
        // unregisters it.
        sessionReceiver.register(this);
        avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);
        avatarView = (UserAvatarImageView) findViewById(R.id.avatarView);
        titleView = (TextView) findViewById(com.facebook.R.id.title);
        doneView = (TextView) findViewById(R.id.done);
        nicknameEdit = (EditText) findViewById(R.id.nickname);
        homePageEdit = (EditText) findViewById(R.id.website);
        backView = (ImageView) findViewById(R.id.back);
        backView.setImageResource(R.drawable.setting_back_icon);
        backView.setOnClickListener(v -> onBackClick(v));
        titleView.setText(R.string.account_user_personal_page);
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onAvatarClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDoneButton();
            }
        });
        // Must be set before refreshUserInfo runs below, because setHighlightedHomePage colours
        // the prefix with this value.
        highlightColor = ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_summary, null);
        homePageEdit.addTextChangedListener(new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Remembers the typed part with every occurrence of the prefix removed, so an edit
                // that cuts into the prefix can be undone.
                previousText = s.toString().replace(homePagePrefix, "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int length = homePagePrefix.length();
                // Text shorter than the prefix is reset to the prefix alone; e.g. an 8-character
                // prefix and 5-character text become the 8-character prefix again. The setText
                // inside re-enters this watcher, but the new text then starts with homePagePrefix,
                // so the nested call changes nothing.
                if (text.length() < length) {
                    setHighlightedHomePage(homePagePrefix);
                } else if (!text.substring(0, length).equals(homePagePrefix)) {
                    if (text.matches(escapeRegex(homePagePrefix))) {
                        String website = homePagePrefix + text.replace(homePagePrefix, "");
                        setHighlightedHomePage(website);
                    } else {
                        // The edit is dropped: the prefix is put back in front of the text
                        // remembered in beforeTextChanged.
                        String website = homePagePrefix + previousText;
                        setHighlightedHomePage(website);
                    }
                }
            }

            private String escapeRegex(String s) {
                return Pattern.quote(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDoneButton();
            }
        });

        avatarProvider = new AvatarProvider(this) {
            @Override
            public void onAvatarUpdated(String url) {
                super.onAvatarUpdated(url);
                Session.hasUserInfo();
            }
        };

        doneView.setVisibility(View.VISIBLE);
        // Setting the home page text here runs the watchers attached above, which also updates the
        // Done button.
        refreshUserInfo();
        doneView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                onSaveClick(v);
            }
        });
    }

    @SensorsDataInstrumented
    private void onSaveClick(View v) {
        submitProfile();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sessionReceiver.unRegister(this);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // safeClick filters rapid repeated taps; the tap is tracked either way.
        if (FastClickUtils.safeClick()) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void onPersonalPageItemClick(View view) {
        FragmentManager fm = getSupportFragmentManager();
        new EditProfileFragment().show(fm, "personal_page_tag");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant opens the picker. A return from settings only sets waitingForSettings, and
        // onResume finishes that path.
        storagePermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionManager.RequestResultCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                pickAvatar();
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<PermissionInfo> deniedPermissions) {

            }

            @Override
            public void onReturnFromSettings(int requestCode) {
                waitingForSettings = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waitingForSettings) {
            waitingForSettings = false;
            // The result is negated, so the picker opens only when checkPermissionsAndToast
            // returns false.
            boolean isGranted = !storagePermission.checkPermissionsAndToast(this, false);
            if (isGranted) {
                pickAvatar();
            }
        }
    }

    private void pickAvatar() {
        // Hands control to AvatarProvider with a null argument; onActivityResult forwards the
        // later results back to it.
        avatarProvider.onPreferenceClick(null);
    }

    private final SessionChangedReceiver sessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int type) {
            // Only type 4, the type submitProfile broadcasts, triggers a refresh.
            if (type == 4) {
                refreshUserInfo();
            }
        }
    };

    private void refreshUserInfo() {
        // Without user info the screen closes. Otherwise the avatar view receives the nickname
        // field and the user info, and the home page is shown with its prefix highlighted.
        boolean hasUserInfo = Session.hasUserInfo();

        if (hasUserInfo) {
            UserInfo.Profile prolite = Session.getActiveSession().getUserInfo().getProfile();
            avatarView.bindUser(this, nicknameEdit, null, false, Session.getActiveSession().getUserInfo());
            setHomePageText(prolite.getHomePage());
        } else {
            finish();
        }

    }

    private void setHomePageText(String homePage) {
        // Any exception from highlighting falls back to setting the plain text.
        try {
            setHighlightedHomePage(homePage);
        } catch (Exception e) {
            homePageEdit.setText(homePage);
        }
    }

    public void setHighlightedHomePage(String homePage) {
        // Null or empty text clears the prefix and shows the "..." placeholder. The prefix is
        // assigned before setText because setText re-runs the watcher, which reads it.
        if (TextUtils.isEmpty(homePage)) {
            homePagePrefix = "";
            homePageEdit.setText("...");
            return;
        }
        // index is one past the last character with code 47, or 0 when there is none, which gives
        // an empty prefix and an empty span. Example: if that character is at position 7, index is
        // 8 and characters 0 to 7 form the coloured prefix.
        int index = homePage.lastIndexOf(47) + 1;
        homePagePrefix = homePage.substring(0, index);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(homePage);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
        spannable.setSpan(colorSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        homePageEdit.setText(spannable);
        // Puts the cursor at the end so typing continues after the existing text.
        homePageEdit.setSelection(homePageEdit.getText().length());
    }

    public void onUserNameItemClick(View view) {
        FragmentManager fm = getSupportFragmentManager();
        new EditNameFragment().show(fm, "user_name_tag");
    }

    private boolean verifyNickname(String nickname) {
        AccountTextVerifyUtils.VerifyResult result = AccountTextVerifyUtils.verifyInput(AccountTextVerifyUtils.VerifyType.UserName, nickname);
        if (!result.valid) {
            ToastUtils2.showShort(result.errorResId);
        }
        return result.valid;
    }

    /**
     * Validation runs on getHomePageInput(), the typed part after the prefix; a failure shows the
     * returned message as a toast.
     */
    private boolean verifyHomePage(String homePage) {
        String h = getHomePageInput();
        AccountTextVerifyUtils.VerifyResult result = AccountTextVerifyUtils.verifyInput(AccountTextVerifyUtils.VerifyType.HomePage, h);
        if (!result.valid) {
            ToastUtils2.showShort(result.errorResId);
        }
        return result.valid;
    }

    public String getHomePageInput() {
        // replace removes every occurrence of the prefix from the trimmed text, not only the
        // leading one.
        return homePageEdit.getText().toString().trim().replace(homePagePrefix, "");
    }
}
