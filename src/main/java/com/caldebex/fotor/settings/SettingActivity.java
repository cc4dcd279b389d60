/*
 * Hosts one of two settings fragments and, in SettingMainFragment, the account, sign-out, cache,
 * redeem and navigation logic of the main settings list. The KEY_SOURCE_FROM extra picks the
 * fragment in onCreate, and a missing extra means the main one. SettingMainFragment reads its
 * items from XML and resyncs their visibility with Session on resume and on session-change
 * broadcasts. Its onPreferenceClick routes each tap by item identity. Results reach the activity,
 * which passes them to the main fragment and to LoginHelper; after a sign-in, refreshUserInfo
 * stores the new user info, then has the fragment refresh and run any pending redeem. Sign-out
 * runs from a confirm dialog through a token check, a provider-specific logout and clearSession.
 */
package com.caldebex.fotor.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.account.wallet.AccountIncomeActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.main.discover.PersonalProfileActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.PortraitRightListActivity;
import com.caldebex.fotor.preference.ClearCachePreference;
import com.caldebex.fotor.preference.SignOutPreference;
import com.caldebex.fotor.preference.UserDataClearPreference;
import com.caldebex.fotor.settings.message.MsgMainSettingActivity;
import com.caldebex.fotor.settings.redeem.RedeemActivity;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.AccessToken;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.ad.AdmobEEASettingHelper;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.dialog.InteractDialog;
import com.caldebex.fotorsdk.event.EventBaseR;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPreferences;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotor.account.utils.GoogleSignInUtils;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.KsP.yCEqyIPegu;
import com.tradplus.ads.AnalyticsHelper;
import com.caldebex.fotor.utils.GooglePlayChecker;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.ProgressDialogHelper;

import org.simple.eventbus.EventBus;

/**
 * Activity shell around the settings fragments; it also owns the password-changed dialog and the
 * user-info refresh that the main fragment relies on after a sign-in.
 */
public class SettingActivity extends BaseActivity {
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(SettingActivity.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);

    /**
     * Set only when onCreate takes the FROM_FOTOR path; with the other fragment it stays null, so
     * every use below checks for null first.
     */
    private SettingMainFragment mainFragment;

    /**
     * Tags the intent with FROM_PX_BEE, which makes onCreate install PxBeeSettingFragment, and
     * leaves mainFragment null.
     */
    public static Intent createPxBeeSettingIntent(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(KEY_SOURCE_FROM, FROM_PX_BEE);
        return intent;
    }

    @Override
    protected void onActionBarBackClick() {
        // The action-bar back arrow behaves exactly like the system back key.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291 is the request code the password item uses to start SettingPasswordActivity through
        // the activity, so its result lands here and not in the fragment.
        if (requestCode == 291 && resultCode == Activity.RESULT_OK) {
            showPasswordChangedDialog();
        }
        // Every result is handed on, not just the unhandled ones, because the fragment needs code
        // 342 and also clears its redeem flag on any other result.
        if (mainFragment != null) {
            mainFragment.onActivityResult(requestCode, resultCode, data);
        }

        // LoginHelper sees every result as well; when it reports a completed sign-in, the user
        // info is fetched again so the account items reflect the new session.
        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, new LoginHelper.HandleCallback() {
            @Override
            public void onResultOk() {
                refreshUserInfo();
            }

            @Override
            public void onResultCancel() {

            }
        });
    }


    /**
     * The dialog has only a positive button and cannot be cancelled, so the user can leave it only
     * by pressing OK. That drops the session, reopens sign-in and refreshes the fragment so the
     * account items are hidden.
     */
    public void showPasswordChangedDialog() {
        FotorAlertDialog dialog = FotorAlertDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("MESSAGE", getText(R.string.accounts_change_pwd_success));
        bundle.putCharSequence("POSITIVE_BUTTON_TEXT", getText(android.R.string.ok));
        dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {
                // The session and its cache are removed before sign-in is launched, so the sign-in
                // screen starts from a signed-out state.
                Session.removeSessionAndCleanCache(SettingActivity.this._this);
                LoginHelper.launchSignIn(SettingActivity.this);
                if (mainFragment != null) {
                    mainFragment.refreshPreferenceState();
                }
            }

            @Override
            public void onNegativeClick(FotorAlertDialog dialog) {

            }

            @Override
            public void onNeutralClick(FotorAlertDialog dialog) {

            }
        });
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "AccountChangePwdDlg");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_main);

        // getIntExtra falls back to FROM_FOTOR, so a bare intent gets the main fragment. For
        // example, createPxBeeSettingIntent stores 1, the comparison with 0 fails, and
        // PxBeeSettingFragment is installed.
        boolean isFromFotor = getIntent().getIntExtra(KEY_SOURCE_FROM, FROM_FOTOR) == FROM_FOTOR;
        if (isFromFotor) {
            mainFragment = new SettingMainFragment();
            getSupportFragmentManager().beginTransaction().replace(com.blankj.utilcode.R.id.container,
                    mainFragment).commit();
        } else {
            PxBeeSettingFragment pxBeeSettingFragment = new PxBeeSettingFragment();
            getSupportFragmentManager().beginTransaction().replace(com.blankj.utilcode.R.id.container,
                    pxBeeSettingFragment).commit();
        }
        // The custom back view goes through onBackClick, so rapid repeated taps are filtered
        // before onBackPressed.
        findViewById(R.id.back).setOnClickListener(view -> onBackClick(view));
    }

    /**
     * FROM_FOTOR and FROM_PX_BEE are the two values of the KEY_SOURCE_FROM extra; onCreate treats
     * any value other than FROM_FOTOR as the second fragment.
     */
    private static final int FROM_FOTOR = 0;
    private static final int FROM_PX_BEE = 1;
    private static final String KEY_SOURCE_FROM = "setting_from_source";

    /**
     * Sets FROM_FOTOR explicitly; this behaves the same as omitting the extra.
     */
    public static Intent createSettingIntent(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(KEY_SOURCE_FROM, FROM_FOTOR);
        return intent;
    }

    private void onBackClick(View v) {
        // onBackPressed runs only when FastClickUtils.safeClick() returns true; a rejected tap is
        // dropped with no other effect.
        if (FastClickUtils.safeClick()) {
            onBackPressed();
        }
    }

    /**
     * Main settings list. The fragment is its own click listener for every bound item, the failure
     * listener for the Google API client and the listener of the sign-out item.
     */
    public static class SettingMainFragment extends PreferenceFragmentCompat implements
            Preference.OnPreferenceClickListener,
            GoogleApiClient.OnConnectionFailedListener,
            SignOutPreference.OnSignOutListener {
        /**
         * Each item field is looked up by its string key in bindPreferences, and onPreferenceClick
         * compares against these references by identity.
         */
        private Preference generalPreference, otherPreference, aboutPxBeePreference, subscribeManagerPreference;

        private Preference releaseManagePreference;
        private Preference accountIncomePreference;

        private PreferenceCategory pxBeeCategory;
        private SignOutPreference signOutPreference;
        private ClearCachePreference clearCachePreference;
        private Preference subscribePreference;
        private Preference exchangePreference;
        private Preference questionAnswerPreference;
        private Preference loginEntrancePreference;
        private Preference personalPagePreference;
        private Preference passwordPreference;
        private Preference msgSettingPreference;
        private Preference accountManagementPreference;
        private Preference pxBeeDomainPreference;
        private UserDataClearPreference userDataClearPreference;
        private Preference aboutPreference;
        private Preference admobPreference;
        private Preference helpPreference;


        /**
         * Application context, used for API calls, session changes and broadcasts so that they do
         * not hold the activity.
         */
        private Context fragmentContext;

        /**
         * Kept so that cancelling the progress dialog can cancel the in-flight token check.
         */
        private Request userInfoRequest;

        private ProgressDialogHelper loadingHelper;

        /**
         * Stays null unless Play services were available in onActivityCreated; signOutSession and
         * onDestroy check for that.
         */
        private GoogleApiClient googleApiClient;

        /**
         * Set when the redeem item is tapped while signed out. openRedeem clears it, and so does
         * any fragment result other than OK with code 342, so a redeem runs at most once after
         * sign-in.
         */
        private boolean redeemPending;

        /**
         * Checks the access token with the server before signing out. On success the session is
         * signed out. A login-expired error also signs out and opens MainActivity. Any other error
         * shows a toast and keeps the session. getActiveSession() and its token are read without
         * null checks, so an open session is required.
         */
        private void startLogoutRequest() {
            // Cancelling a Volley request stops its callbacks from being delivered, so backing out
            // of the progress dialog leaves the session untouched.
            loadingHelper.showProgress().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (userInfoRequest != null) {
                        userInfoRequest.cancel();
                    }
                }
            });
            userInfoRequest = FotorApi.verifyLoginToken(fragmentContext,
                    Session.getActiveSession().getAccessToken().access_token,
                    new ApiRequests.ResponseCallback<BaseModel>() {
                        @Override
                        public void onSuccessed(BaseModel data) {
                            loadingHelper.dismissProgress();
                            signOutSession();
                        }

                        @Override
                        public void onFailure(String errCode) {
                            loadingHelper.dismissProgress();
                            if (ResponseCodes.isLoginExpired(errCode)) {
                                signOutSession();
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                            } else {
                                EToast.makeText(getActivity(), ResponseCodes.getErrorStringId(
                                        fragmentContext, errCode),
                                        0).show();
                            }
                        }
                    });
        }

        /**
         * Removes the session and its VIP state, broadcasts a session change of type 1 and posts
         * EventBaseR. Type 1 is one of the types this fragment's own receiver answers with
         * refreshPreferenceState.
         */
        private void clearSession() {
            Session.removeSessionAndCleanVip(fragmentContext);
            SessionChangedReceiver.sendToTarget(fragmentContext, null, 1);
            EventBus.getDefault().post(new EventBaseR());
        }

        /**
         * Reached from the receiver on type 0. The progress dialog is dismissed first in case a
         * logout check is still showing it, then MainActivity is started and the expiry is
         * reported with fixed parameters.
         */
        private void navigateToMain() {
            loadingHelper.dismissProgress();
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            AnalyticsHub.reportLoginExpired("setting", "none", "000");
        }

        /**
         * Brings the list in line with the current session. Called from onResume, the session
         * receiver, the password dialog and refreshUserInfo. The isAttached checks make adding and
         * removing repeatable without adding an item twice or removing one that is not there.
         */
        private void refreshPreferenceState() {
            PreferenceScreen ps = getPreferenceScreen();
            if (Session.isSessionOpend()) {
                setAccountItemsVisible(true);
                if (!signOutPreference.isAttached()) {
                    ps.addPreference(signOutPreference);
                }
                final boolean hasUserInfo = Session.hasUserInfo();
                // With a session but no user info loaded yet, the personal page and password items
                // stay visible but disabled.
                personalPagePreference.setEnabled(hasUserInfo);
                passwordPreference.setEnabled(hasUserInfo);
                if (hasUserInfo) {
                    Session.getActiveSession().getUserInfo().getProfile();
                }
                Session.getActiveSession().getAccessToken();
                // isInit is false here, so the category is re-added or removed only when its
                // attachment does not already match the audit state.
                updateAuditCategory(false);
            } else {
                setAccountItemsVisible(false);
                if (signOutPreference.isAttached()) {
                    ps.removePreference(signOutPreference);
                }
                if (pxBeeCategory.isAttached()) {
                    ps.removePreference(pxBeeCategory);
                }
            }
        }

        /**
         * Example: an open session holding a tourist token is called with true, visible becomes
         * false, and the login entrance is shown while the account items are hidden.
         */
        private void setAccountItemsVisible(boolean visible) {
            // Tourist accounts never see the account items
            Session session = Session.getActiveSession();
            if (session != null && session.getAccessToken() != null
                    && session.getAccessToken().isTouristToken()) {
                visible = false;
            }
            // The sign-in entry is for those without the account items: signed out, or a tourist.
            loginEntrancePreference.setVisible(!visible);
            personalPagePreference.setVisible(visible);
            passwordPreference.setVisible(visible);
            // The message settings item is hidden on every call, whatever the session state.
            msgSettingPreference.setVisible(false);
            accountManagementPreference.setVisible(visible);

            // This overrides the password visibility set above: the item also needs a non-empty
            // email. Any exception while reading the profile, such as no session or no user info,
            // hides it.
            try {
                String email = Session.getActiveSession().getUserInfo().getProfile().getEmail();
                passwordPreference.setVisible(visible && !TextUtils.isEmpty(email));
            } catch (Exception e) {
                e.printStackTrace();
                passwordPreference.setVisible(false);
            }
        }

        /**
         * Shows the audit category only when Session reports the audit info as submitted. With
         * isInit true the category has just come from XML and is attached, so it is removed
         * without checking, and nothing is added. Example: audit submitted, category detached and
         * isInit false, so it is added back.
         */
        private void updateAuditCategory(boolean isInit) {
            final PreferenceScreen preferenceScreen = getPreferenceScreen();
            if (Session.tryToGetAuditInfoIsSubmit()) {
                if (!isInit && !pxBeeCategory.isAttached()) {
                    preferenceScreen.addPreference(pxBeeCategory);
                }
            } else {
                if (isInit) {
                    preferenceScreen.removePreference(pxBeeCategory);
                } else if (pxBeeCategory.isAttached()) {
                    preferenceScreen.removePreference(pxBeeCategory);
                }
            }
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Preferences are added from XML in onCreate.
        }

        /**
         * The XML must be inflated before bindPreferences, which looks items up by key, and
         * fragmentContext must be set first because bindPreferences reads strings through it. The
         * receiver registered here is unregistered in onDestroy.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            fragmentContext = getActivity().getApplicationContext();
            sessionChangedReceiver.register(getContext());
            loadingHelper = new ProgressDialogHelper(getActivity());

            bindPreferences();
        }

        @Override
        public void onDestroyView() {
            // Cancels the cache-size task with the view so it does not run against a destroyed
            // view.
            super.onDestroyView();
            if (clearCachePreference != null) {
                clearCachePreference.cancelSizeTask();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Pairs with the registration in onCreate and uses the same getContext() call.
            sessionChangedReceiver.unRegister(getContext());
            if (googleApiClient != null) {
                GoogleSignInUtils.disconnectGoogleApiClient(googleApiClient, getActivity());
            }
        }

        /**
         * Resyncs the list every time the screen returns, for example after sign-in or the
         * password screen. If the user is now a pro user and the data-clear item had recorded a
         * subscription request, clearData runs with false and that item's sync switch value.
         */
        @Override
        public void onResume() {
            super.onResume();
            refreshPreferenceState();
            if (SubscriptionManager.getInstance().isProUser()) {
                if (userDataClearPreference.isSubscribeRequested()) {
                    userDataClearPreference.clearData(false, userDataClearPreference.getSyncSwitch());
                }
            }
        }

        /**
         * Every key looked up here must exist in the preferences XML: findPreference returns null
         * for a missing key, and the next call on that item would throw.
         */
        private void bindPreferences() {
            final PreferenceScreen preferenceScreen = getPreferenceScreen();
            loginEntrancePreference = preferenceScreen.findPreference(getString(R.string.setting_key_login_entrance_item));
            loginEntrancePreference.setOnPreferenceClickListener(this);
            personalPagePreference = preferenceScreen.findPreference(getString(R.string.setting_key_personal_page));
            personalPagePreference.setOnPreferenceClickListener(this);
            passwordPreference = preferenceScreen.findPreference(fragmentContext.getString(R.string.setting_key_password));
            passwordPreference.setOnPreferenceClickListener(this);
            msgSettingPreference = preferenceScreen.findPreference(fragmentContext.getString(R.string.setting_key_msg_setting));
            msgSettingPreference.setOnPreferenceClickListener(this);
            accountManagementPreference = preferenceScreen.findPreference(getString(R.string.setting_key_account_management_setting));
            accountManagementPreference.setOnPreferenceClickListener(this);

            pxBeeCategory = (PreferenceCategory) preferenceScreen.findPreference(getString(R.string.setting_pxbee_category_key));
            releaseManagePreference = preferenceScreen.findPreference(fragmentContext.getString(R.string.setting_key_release_manage));
            releaseManagePreference.setOnPreferenceClickListener(this);
            accountIncomePreference = preferenceScreen.findPreference(getString(R.string.setting_key_account_income));
            accountIncomePreference.setOnPreferenceClickListener(this);
            pxBeeDomainPreference = preferenceScreen.findPreference(getString(R.string.setting_key_pxbee_domain));
            pxBeeDomainPreference.setOnPreferenceClickListener(this);
            aboutPxBeePreference = preferenceScreen.findPreference(getString(R.string.setting_key_about_pxbee_item));
            userDataClearPreference = (UserDataClearPreference) preferenceScreen.findPreference(getString(R.string.setting_key_user_clear));
            userDataClearPreference.setActivity(getActivity());
            aboutPxBeePreference.setOnPreferenceClickListener(this);

            questionAnswerPreference = preferenceScreen.findPreference(getString(R.string.setting_key_question_and_answer));
            questionAnswerPreference.setOnPreferenceClickListener(this);
            // The question-and-answer item is hidden as soon as it is bound.
            questionAnswerPreference.setVisible(false);

            generalPreference = preferenceScreen.findPreference(getString(R.string.setting_key_general_item));

            exchangePreference = preferenceScreen.findPreference(getString(R.string.setting_key_exchange_item));
            // The redeem item is hidden at bind time, though its click handling below stays in
            // place.
            exchangePreference.setVisible(false);
            generalPreference.setOnPreferenceClickListener(this);
            exchangePreference.setOnPreferenceClickListener(this);

            subscribePreference = preferenceScreen.findPreference(getString(R.string.setting_key_subscribe));
            subscribePreference.setOnPreferenceClickListener(this);

            otherPreference = preferenceScreen.findPreference(getString(R.string.setting_key_other_item));
            otherPreference.setOnPreferenceClickListener(this);

            signOutPreference = (SignOutPreference) preferenceScreen.findPreference(getString(R.string.setting_key_log_out));
            signOutPreference.setListener(this);

            clearCachePreference = (ClearCachePreference) preferenceScreen.findPreference(getString(R.string.setting_key_delete_cache));
            clearCachePreference.setListener(clearCacheCallback);
            clearCachePreference.setWidgetLayoutResource(R.layout.delete_cache_preference_layout);
            clearCachePreference.setOnPreferenceClickListener(this);

            aboutPreference = preferenceScreen.findPreference(getString(R.string.setting_key_about));
            aboutPreference.setOnPreferenceClickListener(this);

            subscribeManagerPreference = preferenceScreen.findPreference(getString(R.string.setting_key_subscribe_manager));
            subscribeManagerPreference.setOnPreferenceClickListener(this);
            // The subscription-manager item stays only when remote config enables it and a trial
            // is active; otherwise it is hidden and detached from the screen.
            if (!RemoteConfigManager.getInstance().isSubscribeManagerEnabled() || !SubscriptionManager.getInstance().isTrialActive()) {
                subscribeManagerPreference.setVisible(false);
                preferenceScreen.removePreference(subscribeManagerPreference);
            }

            admobPreference = preferenceScreen.findPreference(getString(R.string.setting_key_admob));
            // Visibility of the ad-consent item is set only while the fragment has an activity;
            // otherwise it keeps its XML default.
            if (getActivity() != null) {
                boolean needCheckAd2 = AdmobEEASettingHelper.getInstance().needCheckAd2(requireActivity());
                admobPreference.setVisible(needCheckAd2);
            }
            admobPreference.setOnPreferenceClickListener(this);

            helpPreference = preferenceScreen.findPreference(getString(R.string.setting_key_help));
            helpPreference.setOnPreferenceClickListener(this);


            // First state from the session. The sign-out item and the audit category are removed
            // here without isAttached checks because they have just been inflated and are
            // attached.
            if (!Session.isSessionOpend()) {
                setAccountItemsVisible(false);
                preferenceScreen.removePreference(signOutPreference);
                preferenceScreen.removePreference(pxBeeCategory);
            } else {
                setAccountItemsVisible(true);
                updateAuditCategory(true);
            }
        }

        /**
         * Callbacks from ClearCachePreference. The progress dialog and the toast are each created
         * once, on the first callback that finds an activity, and reused on later clears.
         */
        private final ClearCachePreference.ClearCacheListener clearCacheCallback = new ClearCachePreference.ClearCacheListener() {
            private FotorProgressDialog pd;
            private EToast toast;

            @Override
            public void onClearFinished() {
                if (pd != null) {
                    pd.dismiss();
                }
                // If the fragment has no activity when the clear finishes, no toast is built, so
                // the finish is silent.
                if (null == toast && getActivity() != null) {
                    toast = EToast.makeText(getActivity(), R.string.clear_cache_cleared, 0);
                }
                if (toast != null) {
                    toast.show();
                }
            }

            @Override
            public void onClearStarted() {
                // The dialog cannot be cancelled, so it stays up until onClearFinished dismisses
                // it.
                if (pd == null && getActivity() != null) {
                    pd = new FotorProgressDialog(getActivity());
                    pd.setCancelable(false);
                    pd.setMessage(getString(R.string.clear_cache_clearing));
                }
                if (pd != null) {
                    pd.show();
                }
            }
        };

        @Override
        public void onSignOutClicked() {
            showLogoutConfirm();
        }

        /**
         * OK starts ClearCachePreference.clearCache, which then calls clearCacheCallback for start
         * and finish. Any exception while building or showing the dialog is caught, and the tap
         * does nothing further.
         */
        private void showClearCacheConfirm() {
            try {
                new InteractDialog().setTitle(getString(R.string.clear_cache_title))
                        .setContent(getString(R.string.clear_cache_content))
                        .setInactiveText(getString(android.R.string.no))
                        .setActiveText(getString(android.R.string.ok))
                        .show0(getFragmentManager(), null)
                        .setListener(
                                new InteractDialog.Listener() {
                                    @Override
                                    public void onClickActive() {
                                        if (clearCachePreference != null) {
                                            clearCachePreference.clearCache();
                                        }
                                    }
                                });
            } catch (Exception e) {
            }
        }

        /**
         * OK starts the server token check in startLogoutRequest. An exception while showing the
         * dialog is caught, and the session is left as is.
         */
        private void showLogoutConfirm() {
            try {
                new InteractDialog().setTitle(null)
                        .setContent(getString(R.string.accounts_log_out_confirm))
                        .setInactiveText(getString(android.R.string.no))
                        .setActiveText(getString(android.R.string.ok))
                        .show0(getFragmentManager(), null)
                        .setListener(
                                new InteractDialog.Listener() {
                                    @Override
                                    public void onClickActive() {
                                        startLogoutRequest();
                                    }
                                });
            } catch (Exception e) {
            }
        }

        /**
         * Called by the activity after user info is fetched, so a redeem tapped while signed out
         * opens once the sign-in completes.
         */
        public void redeemIfPending() {
            if (redeemPending) {
                openRedeem();
            }
        }

        /**
         * Opens EditPreferenceActivity with the tapped item's title, the PreferenceType of the
         * page to show and whether a commit control is shown.
         */
        void openEditPreference(Preference preference, PreferenceType fragmentClass,
                boolean isCommit) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), EditPreferenceActivity.class);
            intent.putExtra(yCEqyIPegu.WeBpTbgwm, preference.getTitle());
            intent.putExtra("extra_fragment", fragmentClass);
            intent.putExtra("extra_show_commit", isCommit);
            startActivity(intent);
        }

        public void openRedeem() {
            RedeemActivity.start(requireActivity());
            // The flag is cleared after launch, so a later user-info refresh does not open the
            // redeem screen again.
            redeemPending = false;
        }

        private final SessionChangedReceiver sessionChangedReceiver = new SessionChangedReceiver() {
            @Override
            public void onSessionChanged(Session session, int type) {
                // Types 4 and 1 only refresh the item state. Type 0 leaves for MainActivity. Any
                // other type is ignored.
                if (type == 4 || type == 1) {
                    refreshPreferenceState();
                } else if (type == 0) {
                    navigateToMain();
                }
            }
        };

        private void signOutSession() {
            // With no active session there is nothing to sign out, and the method returns without
            // effect.
            if (Session.getActiveSession() == null) {
                return;
            }
            AccessToken token = Session.getActiveSession().getAccessToken();
            // A Google token is cleared only after the sign-out result arrives. If the client is
            // null or not connected, AccountAlertUtils.showToast is called instead and the session stays open.
            if (token.isGoogleToken()) {
                // googleApiClient is built only when GooglePlayChecker.isGooglePlayAvailable(...) is true in onActivityCreated, so
                // it may be null here.
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            clearSession();
                        }
                    });
                } else {
                    AccountAlertUtils.showToast(getContext(), R.string.response_error_code_999);
                }
            } else {
                // A Facebook session is also logged out of the Facebook SDK, and the stored
                // Facebook username is cleared. Every non-Google token then clears the session at
                // once.
                if (token.isFacebook()) {
                    LoginManager.getInstance().logOut();
                    ImagePickerPreferences.setFacebookUsername(fragmentContext, null);
                }
                clearSession();
            }
        }

        /**
         * Passes straight through to the base class; no permission result is handled here.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        /**
         * The client is built here rather than in onCreate, and only when Play services are
         * available; this fragment is its connection-failure listener.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (GooglePlayChecker.isGooglePlayAvailable(getContext())) {
                googleApiClient = GoogleSignInUtils.createGoogleApiClient(getActivity(), this);
            }
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // A scrollbar size of 0 hides the list's scrollbar; getListView() is null-checked
            // first.
            if (getListView() != null) {
                getListView().setScrollBarSize(0);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 342 is the code the redeem item uses when it launches sign-in. On OK the activity
            // refetches user info, which ends in redeemIfPending, and the early return keeps the
            // flag set until then.
            if (resultCode == Activity.RESULT_OK && requestCode == 342) {
                if (getActivity() instanceof SettingActivity) {
                    ((SettingActivity) getActivity()).refreshUserInfo();
                }
                return;
            }
            // Any other result clears the flag, including a cancelled 342 and every result
            // forwarded by the activity, such as 291. Example: the user backs out of sign-in,
            // RESULT_CANCELED arrives, and the redeem is dropped.
            redeemPending = false;
        }

        /**
         * Opens the subscription page in the store app by restricting the VIEW intent to its
         * package. resolveActivity returning null, for example when that app is absent, skips
         * startActivity, so ActivityNotFoundException cannot occur.
         */
        private void openStoreSubscriptions() {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
            intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
            if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        }

        /**
         * Matches the tapped item by reference against the bound fields. Every path returns true,
         * so the click is always reported as handled.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (preference == loginEntrancePreference) {
                LoginHelper.launchSignIn(getActivity());
            } else if (preference == personalPagePreference) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    PersonalProfileActivity.Launcher.start(activity);
                }
                AnalyticsHelper.logSingleParam("settings_item_click", "item", "personal");
            } else if (preference == passwordPreference) {
                if (getActivity() != null) {
                    // Started from the activity, so result 291 reaches
                    // SettingActivity.onActivityResult and shows the password-changed dialog.
                    getActivity().startActivityForResult(new Intent(getActivity(), SettingPasswordActivity.class), 291);
                }
                AnalyticsHelper.logSingleParam("settings_item_click", "item", "password");
            } else if (preference == releaseManagePreference) {
                PortraitRightListActivity.startCommonPage(getActivity());
            } else if (preference == accountIncomePreference) {
                startActivity(new Intent(getContext(), AccountIncomeActivity.class));
            } else if (preference == pxBeeDomainPreference) {
                PxBeeDomainActivity.start(getActivity(), "setting");
            } else if (preference == questionAnswerPreference) {
                AccountAlertUtils.requireLogin(getActivity(), new AccountAlertUtils.SessionCallback() {
                    @Override
                    public void onSessionOpen() {

                    }

                    @Override
                    public void onSessionRestored() {

                    }
                });
            } else if (preference == otherPreference) {
                // SubSettingActivity takes a page index: 0 for the other item, 1 for general and 2
                // for the about item of the audit category.
                SubSettingActivity.start(getContext(), 0);
            } else if (preference == generalPreference) {
                SubSettingActivity.start(getContext(), 1);
                AnalyticsHelper.logSingleParam("settings_item_click", "item", "general");
            } else if (preference == exchangePreference) {
                // When signed in, redeem opens at once. Otherwise the flag is set and sign-in is
                // launched with 342, so the result handling above can carry the redeem through.
                if (Session.isSessionOpend()) {
                    openRedeem();
                } else {
                    redeemPending = true;
                    LoginHelper.launchSignIn(getActivity(), 342);
                }
            } else if (preference == aboutPxBeePreference) {
                SubSettingActivity.start(getContext(), 2);
            } else if (preference == userDataClearPreference) {
            } else if (preference == msgSettingPreference) {
                startActivity(new Intent(getActivity(), MsgMainSettingActivity.class));
                AnalyticsHelper.logSingleParam("settings_item_click", "item", "message");
                return true;
            } else if (preference == accountManagementPreference) {
                startActivity(new Intent(getActivity(), AccountManagementAct.class));
                AnalyticsHelper.logSingleParam("settings_item_click", "item", "account");
            } else if (preference == subscribePreference) {
                openStoreSubscriptions();
            } else if (preference == clearCachePreference) {
                showClearCacheConfirm();
                AnalyticsHelper.logSingleParam("settings_item_click", "item", "clear_cache");
            } else if (preference == aboutPreference) {
                openEditPreference(preference, PreferenceType.ABOUT, false);
                AnalyticsHelper.logSingleParam("settings_item_click", "item", "about");
            } else if (preference == subscribeManagerPreference) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The store's own subscription page is where a subscription is managed.
                    openStoreSubscriptions();
                    AnalyticsHub.reportEventWithParam("fotor_mobile$click_up$index_left_sidebar", "button_position", "manage_subscription");
                }
            } else if (preference == admobPreference) {
                if (getActivity() != null) {
                    AdmobEEASettingHelper.getInstance().showUploadDataDialog(requireActivity());
                }
            } else if (preference == helpPreference) {
                // The help page is a bundled asset chosen by the language_code string resource.
                // For example, a code of de gives a path ending in ios_fotor_tips_de.html.
                Intent helpIntent = new Intent(getContext(), HelpActivity.class);
                helpIntent.putExtra("extra_title", getString(R.string.help_center_title));
                helpIntent.putExtra("extra_web_url",
                        "file:///android_asset/help/ios_fotor_tips_" + getString(R.string.language_code) + ".html");
                startActivity(helpIntent);
                AnalyticsHelper.logSingleParam("settings_item_click", "item", "help");
            }
            return true;
        }

        /**
         * EditText and List preferences get no dialog at all; every other type uses the default
         * dialog handling.
         */
        @Override
        public void onDisplayPreferenceDialog(Preference preference) {
            if (preference instanceof EditTextPreference || preference instanceof ListPreference) {
            } else {
                super.onDisplayPreferenceDialog(preference);
            }
        }

        /**
         * Logs only; the client stays as built, and signOutSession checks isConnected before using
         * it.
         */
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            LOGGER.debug("Connect to google service failed");
        }
    }

    /**
     * Shows a progress dialog and fetches the user info for the current token. On success the info
     * is stored on the session if one is still active, and the main fragment refreshes and runs
     * any pending redeem. On failure an error toast is shown and the redeem flag stays as it was.
     */
    private void refreshUserInfo() {
        final FotorProgressDialog dialog = FotorProgressDialog
                .show(this,
                        "",
                        "");
        LoginHelper.fetchUserInfo(this, Session.tryToGetAccessToken(), new LoginHelper.FetchUserInfoCallback() {
            @Override
            public void onSuccess(final UserInfoResp userInfoResp) {
                dialog.dismiss();
                // The session can be gone by the time the response arrives, so storing the info is
                // skipped, but the fragment still refreshes.
                if (Session.getActiveSession() != null) {
                    Session.getActiveSession().setUserInfo(SettingActivity.this, userInfoResp.data);
                }
                if (mainFragment != null) {
                    mainFragment.refreshPreferenceState();
                    mainFragment.redeemIfPending();
                }
            }

            @Override
            public void onFailure(final String errCode) {
                dialog.dismiss();

                AccountAlertUtils.showErrorToast(SettingActivity.this, errCode);
            }
        });
    }

}
