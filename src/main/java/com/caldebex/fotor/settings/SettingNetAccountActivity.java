/*
 * Hosts a preference screen with Facebook and Instagram account rows whose toggles log the user in
 * or out. Toggling off a checked row clears the stored credentials and refreshes the row. Toggling
 * an unchecked row starts a Facebook login through LoginManager or opens the Instagram auth
 * dialog. Facebook results return through onActivityResult into the CallbackManager and then
 * facebookCallback, while a ProfileTracker stores the profile name and refreshes the row.
 * Instagram tokens are stored via WebAlbumUtils. Both rows are redrawn from stored state in
 * onResume, and the Facebook row is removed when the active session itself uses a Facebook token.
 */
package com.caldebex.fotor.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceScreen;
import android.support.v4.preference.PreferenceFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.Session;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.imagepicker.LoginLauncher;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPrefs;
import com.caldebex.fotorsdk.imagepicker.utils.FacebookUtil;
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
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class SettingNetAccountActivity extends BaseActivity {

    private static final String TAG = SettingNetAccountActivity.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
    private MainFragment mainFragment;

    @Override
    protected void navigateUp() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_network_account_main);
        mainFragment = new MainFragment();
        // The fragment is placed into the layout's container view, replacing anything already
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mainFragment).commit();
        setToolbarTitle(getText(R.string.activity_setting_networks_titile));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Keeps the pending Facebook action, the CallbackManager and the ProfileTracker as shared
     * state between the toggle handler and the asynchronous login callbacks.
     */
    public static class MainFragment extends PreferenceFragment implements
            NetworkAccountPreference.OnAccountClickListener, NetworkAccountPreference.OnAccountToggleListener {

        private NetworkAccountPreference facebookPreference, instagramPreference;
        private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {

            // If a name is already stored and no toggle-started login is pending, only the row is
            // refreshed. After a toggle-started login, pendingAction is AUTH and the name was
            // cleared to null, so the else branch runs. It resets pendingAction to NONE and tracks
            // a login event without refreshing the row. The refresh then comes from the profile
            // tracker once a profile is reported.
            private void handleLoginResult(LoginResult result) {
                AccessToken session = result.getAccessToken();
                if (session != null) {
                    logger.debug("callback session:" + session);
                    String username = ImagePickerPrefs.getFacebookName(context);
                    if (!TextUtils.isEmpty(username) && FacebookUtil.PenddingAction.AUTH != pendingAction) {
                        refreshFacebookState();
                    } else {
                        pendingAction = FacebookUtil.PenddingAction.NONE;
                        Map<String, String> attr = new HashMap<String, String>();
                        attr.put("login_network_account_type", "settings");
                        attr.put("login_network_account_name", "facebook");
                        baseActivity.trackEvent("login_network_account", attr);
                    }
                }
            }

            @Override
            public void onSuccess(LoginResult result) {
                handleLoginResult(result);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // The fallback to showLoginScreen happens only for an authorization error during a
                // login started from the toggle; other errors are ignored.
                if (error != null) {
                    if (pendingAction == FacebookUtil.PenddingAction.AUTH
                            && error instanceof FacebookAuthorizationException) {
                        showLoginScreen();
                    }
                }
            }
        };
        /**
         * The application context, taken in onCreate, is used for preference reads and writes and
         * string lookups.
         */
        private Context context;
        /**
         * Null until a toggle starts a Facebook login, which sets AUTH; handleLoginResult sets it
         * back to NONE.
         */
        private FacebookUtil.PenddingAction pendingAction;
        /**
         * Must exist before onActivityResult runs, since that method forwards results to it.
         */
        private CallbackManager callbackManager;
        private ProfileTracker profileTracker;

        private void registerFacebookCallback() {
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        }

        /**
         * A row counts as authorized whenever a current Facebook access token exists, even if no
         * name is stored yet. The progress flag is inverted: onResume passes true, so the progress
         * indicator is off, while refreshFacebookState passes false, so it is on.
         */
        private void updateFacebookUi(boolean hideProgressBar) {
            if (facebookPreference != null) {
                String name = null;
                boolean authed = false;
                if (AccessToken.getCurrentAccessToken() != null) {
                    authed = true;
                    name = ImagePickerPrefs.getFacebookName(context);
                }
                logger.debug("update ui:" + name + ",iaAuthed:" + authed);
                facebookPreference.updateState(authed, name, !hideProgressBar);
            }
        }

        private void createProfileTracker() {
            // Constructing a ProfileTracker starts tracking at once. A null current profile, as
            // after logout, is ignored.
            profileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                    logger.debug("user:" + currentProfile);
                    if (currentProfile != null) {
                        ImagePickerPrefs.setFacebookName(context, currentProfile.getName());
                        refreshFacebookState();
                    }
                }
            };
        }

        private void updateInstagramUi(boolean hideProgressBar) {
            if (instagramPreference != null) {
                InstagramDataObjects.InstagramToken token = WebAlbumUtils.getInstagramToken(context);
                boolean authed = false;
                String name = null;
                // A token without a user object counts as not authorized.
                if (token != null && token.user != null) {
                    authed = true;
                    name = token.user.username;
                }
                instagramPreference.updateState(authed, name, !hideProgressBar);
            }
        }

        private void showLoginScreen() {
            // Does nothing while the fragment is detached from an activity.
            if (getActivity() != null)
                LoginLauncher.launch(getActivity());
        }

        private BaseActivity baseActivity;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.context = getActivity().getApplicationContext();
            // The host activity must be a BaseActivity, or this cast throws; it is used for event
            // tracking.
            baseActivity = (BaseActivity) getActivity();
            registerFacebookCallback();
            addPreferencesFromResource(R.xml.setting_network_account_pref);
            PreferenceScreen screen = getPreferenceScreen();
            // The casts assume the XML declares both keys as NetworkAccountPreference; a missing
            // key would return null and fail at the listener call.
            facebookPreference = (NetworkAccountPreference) screen.findPreference(context.getString(R.string.setting_key_network_account_facebook));
            facebookPreference.setOnAccountClickListener(this);
            facebookPreference.setOnAccountToggleListener(this);
            Session session = Session.getActiveSession();
            // With no active session the Facebook row stays. It is removed only when the session's
            // token is a Facebook one, though its listeners stay attached.
            if (session != null) {
                if (session.getAccessToken().isFacebook()) {
                    screen.removePreference(facebookPreference);
                }
            }
            instagramPreference = (NetworkAccountPreference) screen.findPreference(context.getString(R.string.setting_key_network_account_instagram));
            instagramPreference.setOnAccountClickListener(this);
            instagramPreference.setOnAccountToggleListener(this);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = super.onCreateView(inflater, container, savedInstanceState);
            createProfileTracker();
            return v;
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Rereads stored state for both rows on every resume, picking up changes made while
            // the screen was away.
            updateFacebookUi(true);
            updateInstagramUi(true);
        }

        private void refreshFacebookState() {
            updateFacebookUi(false);
        }

        /**
         * Tapping a row does nothing; account changes go only through onAccountToggle.
         */
        @Override
        public void onAccountClick(NetworkAccountPreference preference) {
        }

        private void showInstagramAuthDialog() {
            InstagramAuthDialog dialog = new InstagramAuthDialog();
            // Success stores the token, refreshes the row with progress shown and tracks the login
            // event. An error falls back to the login screen, and cancel leaves the stored state
            // untouched.
            dialog.setListener(new InstagramAuthDialog.AuthListener() {

                @Override
                public void onSuccess(InstagramDataObjects.InstagramToken token) {
                    WebAlbumUtils.setInstagramToken(context, token);
                    updateInstagramUi(false);
                    Map<String, String> attr = new HashMap<String, String>();
                    attr.put("login_network_account_type", "settings");
                    attr.put("login_network_account_name", "instagram");
                    baseActivity.trackEvent("login_network_account", attr);
                }

                @Override
                public void onError(int resId) {
                    showLoginScreen();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(getFragmentManager(), true);
        }

        @Override
        public void onAccountToggle(NetworkAccountPreference preference, boolean isChecked) {
            if (preference == facebookPreference) {
                logger.debug("loggin or log logout facebook(true is not authrozied):"
                        + (!isChecked));
                // A checked row triggers logout and an unchecked row triggers login.
                if (isChecked) {
                    LoginManager.getInstance().logOut();
                    ImagePickerPrefs.setFacebookName(context, null);
                    refreshFacebookState();
                } else {
                    pendingAction = FacebookUtil.PenddingAction.AUTH;
                    // Passing this fragment routes the login result to this fragment's
                    // onActivityResult.
                    LoginManager.getInstance()
                            .logInWithReadPermissions(this, Arrays.asList(FacebookUtil.READ_PERMISSIONS));
                    // Clearing the stored name makes handleLoginResult take its tracking branch
                    // when this login succeeds.
                    ImagePickerPrefs.setFacebookName(context, null);
                }
            } else if (preference == instagramPreference) {
                logger.debug("loggin or log logout instagram(true is not authrozied):"
                        + (!isChecked));
                if (isChecked) {
                    WebAlbumUtils.setInstagramToken(context, null);
                    updateInstagramUi(false);
                } else {
                    showInstagramAuthDialog();
                }
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Without this forwarding, facebookCallback would never receive login results.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The null check covers a fragment destroyed before onCreateView created the tracker.
            if (profileTracker != null)
                profileTracker.stopTracking();
        }
    }
}
