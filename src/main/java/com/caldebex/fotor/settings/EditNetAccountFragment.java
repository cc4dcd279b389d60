/*
 * Shows a settings screen for linking and unlinking Facebook and Instagram accounts. The outer
 * fragment inflates a container layout and places a nested preference fragment in it. That nested
 * fragment holds the two account rows and is their click and sync listener. A click on a linked
 * row asks for confirmation before logging out. A click on an unlinked row starts the Facebook
 * login or the Instagram authorization dialog. Results come back through the Facebook callback
 * manager, the profile tracker or the Instagram dialog callback; each stores the account data and
 * redraws its row, and onResume redraws both rows from stored state.
 */
package com.caldebex.fotor.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.imagepicker.ImagePickerDialogs;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPreferences;
import com.caldebex.fotorsdk.imagepicker.utils.FacebookUtil;
import com.caldebex.fotorsdk.imagepicker.utils.FacebookUtil.PenddingAction;
import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramAuthDialog;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramDataObjects;
import com.caldebex.photoeffectstudio.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Only hosts MainFragment in R.id.container; all the account handling happens in the nested
 * fragment.
 */
public class EditNetAccountFragment extends AbsPreferenceFragment {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(EditNetAccountFragment.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Package-visible so the static nested fragment and its anonymous callbacks log under this
     * class's tag.
     */
    static LoggerFactory.Logger getLogger() {
        return logger;
    }

    private MainFragment mainFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the superclass; the Facebook login is started from MainFragment, whose
        // own override feeds results to the callback manager.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_network_account_main, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainFragment = new MainFragment();
        // Replace rather than add, so the container holds a single MainFragment, kept in
        // mainFragment.
        getChildFragmentManager().beginTransaction().replace(R.id.container, mainFragment).commit();
    }

    public static class MainFragment extends PreferenceFragmentCompat
            implements NetworkAccountPreference.AccountClickListener, NetworkAccountPreference.AccountSyncListener {
        private Context context;
        private BaseActivity activity;


        private NetworkAccountPreference facebookPreference;
        private NetworkAccountPreference instagramPreference;

        private ProfileTracker profileTracker;
        //facebook
        private CallbackManager callbackManager;
        /**
         * Set to AUTH when a Facebook login is started from this screen; the error handler checks
         * it, and the success callback resets it to NONE.
         */
        private PenddingAction pendingAction;
        private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                AccessToken session = loginResult.getAccessToken();
                if (session != null) {
                    getLogger().debug("callback session:" + session);
                    String userName = ImagePickerPreferences.getFacebookUsername(context);
                    // handleAccountToggle clears the stored username right after starting a login,
                    // so a fresh login normally lands here with an empty name and only resets
                    // pendingAction. The row is then redrawn by the profile tracker once the
                    // profile name is stored. A success while a name is already stored and no
                    // login is pending redraws the row directly.
                    if (TextUtils.isEmpty(userName) || PenddingAction.AUTH == pendingAction) {
                        pendingAction = PenddingAction.NONE;
                    } else {
                        refreshFacebookUi();
                    }
                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                // Only authorization failures during a login started here produce a toast; other
                // errors, like cancellation, are ignored.
                if (e == null) {
                    return;
                }
                if (pendingAction == PenddingAction.AUTH && e instanceof FacebookAuthorizationException) {
                    handleAuthorizationError();
                }
            }
        };

        private void initCallbackManager() {
            // Must run before any login result arrives, since onActivityResult forwards straight
            // to callbackManager.
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        }

        //profile
        private void startProfileTracking() {
            // A ProfileTracker starts tracking when it is constructed. It is stopped in
            // onDestroy, or here when a new one replaces it.
            if (null != profileTracker) {
                profileTracker.stopTracking();
            }
            // Constructing the tracker starts it. Each change to a non-null profile stores the
            // display name and redraws the Facebook row, while a change to null leaves the stored
            // name alone.
            profileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, final Profile currentProfile) {
                    getLogger().debug("user:" + currentProfile);
                    if (null != currentProfile) {
                        ImagePickerPreferences.setFacebookUsername(context, currentProfile.getName());
                        refreshFacebookUi();
                    }
                }
            };
        }

        /**
         * @param isAuthrozied true when Authorized
         */
        private void handleAccountToggle(NetworkAccountPreference preference, boolean isAuthrozied) {
            // isAuthrozied is the row's current state, so true means log out and false means log
            // in. For example, a confirmed click on a linked Facebook row arrives with true and
            // takes the logout branch.
            if (preference == facebookPreference) {
                boolean logOut = isAuthrozied;
                getLogger().debug("loggin or log logout facebook(true is not authrozied):" + !logOut);
                if (logOut) {
                    // Logs out of the SDK and clears the stored name before redrawing, so
                    // updateFacebookUi finds no current token and draws the row as unlinked.
                    LoginManager.getInstance().logOut();
                    ImagePickerPreferences.setFacebookUsername(context, null);
                    refreshFacebookUi();
                } else {
                    pendingAction = PenddingAction.AUTH;
                    // Passing this fragment routes the login result to
                    // MainFragment.onActivityResult and on to callbackManager; the name is then
                    // cleared so the success callback sees it empty.
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FacebookUtil.READ_PERMISSIONS));
                    ImagePickerPreferences.setFacebookUsername(context, null);
                }
            } else if (preference == instagramPreference) {
                boolean logOut = isAuthrozied;
                getLogger().debug("loggin or log logout instagram(true is not authrozied):" + !logOut);
                if (logOut) {
                    // Clearing the stored token is the whole Instagram logout; updateInstagramUi
                    // then finds no token and draws the row as unlinked.
                    WebAlbumUtils.setToken(context, null);
                    updateInstagramUi(false);
                } else {
                    showInstagramAuthDialog();
                }
            }
        }

        private void showInstagramAuthDialog() {
            InstagramAuthDialog instagramAuthDialog = new InstagramAuthDialog();
            // Success stores the token and redraws the row from it; failure shows the same toast
            // as a Facebook authorization error, and cancel does nothing.
            instagramAuthDialog.setListener(new InstagramAuthDialog.AuthCallback() {
                @Override
                public void onAuthFailed(int errorCode) {
                    handleAuthorizationError();
                }

                @Override
                public void onAuthCancelled() {

                }

                @Override
                public void onAuthSucceeded(InstagramDataObjects.InstagramToken token) {
                    WebAlbumUtils.setToken(context, token);
                    updateInstagramUi(false);
                }
            });
            instagramAuthDialog.showAuthDialog(getFragmentManager(), true);
        }


        private void handleAuthorizationError() {
            // The toast needs an activity, so an error that arrives while the fragment is detached
            // is dropped.
            if (getActivity() != null) {
                ImagePickerDialogs.showAuthFailedToast(getActivity());
            }
        }

        private void refreshFacebookUi() {
            updateFacebookUi(false);
        }

        /**
         * onResume is true only for the call from onResume, so every other redraw passes true as
         * updateAccount's third argument. A row counts as linked whenever the SDK has a current
         * access token. The name then comes from stored preferences and is null if no profile name
         * has been stored yet.
         */
        private void updateFacebookUi(boolean onResume) {
            // Guards calls made before onCreatePreferences has looked up the row.
            if (facebookPreference == null)
                return;


            AccessToken session = AccessToken.getCurrentAccessToken();
            String userName = null;
            boolean isAuthrized = false;
            if (null != session) {
                userName = ImagePickerPreferences.getFacebookUsername(context);
                isAuthrized = true;
            }
            getLogger().debug("update ui:" + userName + ",iaAuthed:" + isAuthrized);

            facebookPreference.updateAccount(isAuthrized, userName, !onResume);
        }

        private void updateInstagramUi(boolean onResume) {
            if (instagramPreference == null) {
                return;
            }
            InstagramDataObjects.InstagramToken token = WebAlbumUtils.getToken(context);

            String userName = null;
            boolean isAuthrized = false;
            // A token without user data counts as unlinked, the same as no token.
            if (token != null && token.user != null) {
                isAuthrized = true;
                userName = token.user.username;
            }
            instagramPreference.updateAccount(isAuthrized, userName, !onResume);
        }


        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards every result to the Facebook callback manager, which dispatches login
            // results to facebookCallback; relies on onCreatePreferences having created
            // callbackManager.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            this.context = getActivity().getApplicationContext();
            activity = (BaseActivity) getActivity();
            initCallbackManager();

            addPreferencesFromResource(R.xml.setting_network_account_pref);
            final PreferenceGroup ps = getPreferenceScreen();
            // The casts and listener calls assume the XML defines both keys as
            // NetworkAccountPreference rows.
            facebookPreference = (NetworkAccountPreference) ps.findPreference(
                    context.getString(R.string.setting_key_network_account_facebook));
            facebookPreference.setClickListener(this);
            facebookPreference.setSyncListener(this);

            //从FB直接登录时，不应显示FB账户
            Session activeSession = Session.getActiveSession();
            if (activeSession != null && activeSession.getAccessToken().isFacebook()) {
                ps.removePreference(facebookPreference);
            }

            instagramPreference = (NetworkAccountPreference) ps.findPreference(
                    context.getString(R.string.setting_key_network_account_instagram));
            instagramPreference.setClickListener(this);
            instagramPreference.setSyncListener(this);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);

            // Runs with each new view; startProfileTracking stops any previous tracker first, so
            // only one stays active.
            startProfileTracking();

            return view;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (null != profileTracker) {
                profileTracker.stopTracking();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Redraws both rows each time the screen resumes, picking up changes made while
            // another activity was in front, such as the Facebook login screen.
            updateFacebookUi(true);
            updateInstagramUi(true);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (getListView() != null) {
                getListView().setScrollBarSize(0);
            }
        }


        @Override
        public void onAccountSync(NetworkAccountPreference preference) {

        }

        @Override
        public void onAccountClick(NetworkAccountPreference preference, final boolean isAuthzried) {
            // Only a linked row asks for confirmation: the positive button forwards the same
            // arguments to handleAccountToggle, which logs out, and the neutral and negative
            // buttons leave the account as is. An unlinked row starts login at once.
            if (isAuthzried) {
                FotorAlertDialog logoutAlert = FotorAlertDialog.newInstance();
                Bundle args = new Bundle();
                // Stays empty if the preference is neither row, so the message is formatted with
                // an empty platform name.
                String platformName = "";
                if (instagramPreference == preference) {
                    platformName = context.getString(R.string.platform_name_instagram);
                } else if (facebookPreference == preference) {
                    platformName = context.getString(R.string.platform_name_facebook);
                }
                args.putCharSequence("MESSAGE", context.getResources().getString(R.string.setting_network_account_logout_tip_message, platformName));
                args.putCharSequence("NEUTRAL_BUTTON_TEXT", context.getText(android.R.string.cancel));
                args.putCharSequence("POSITIVE_BUTTON_TEXT", context.getText(R.string.accounts_log_out_button));
                logoutAlert.setArguments(args);
                logoutAlert.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {

                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {

                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        handleAccountToggle(preference, isAuthzried);
                    }
                });
                logoutAlert.show(getChildFragmentManager(), "LogOut", true);
            } else {
                handleAccountToggle(preference, isAuthzried);
            }
        }
    }
}
