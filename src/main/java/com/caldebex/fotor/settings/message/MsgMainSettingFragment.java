/*
 * Shows six push switches and one link, each switch tied to one flag of the shared
 * MsgSwitchManager mask: community 1, follows 2, collection 4, income 8, picture 16 and comment
 * reply 512. Checked states are read from the manager's mask once at creation. A toggle calls
 * updateSwitch with the new value and its flag, and the manager's listener callbacks then hide the
 * preference's loading state or, on failure, restore the earlier checked value and show an error
 * toast or the login flow. The portrait entry opens MsgSubSettingActivity with type 1, which holds
 * flags 32 to 256.
 */
package com.caldebex.fotor.settings.message;

import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.preference.MsgPushSwitchPreference;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountNavigator;

public class MsgMainSettingFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, MsgSwitchManager.MsgSwitchListener, MsgPushSwitchPreference.OnSwitchChangeListener {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(MsgMainSettingFragment.class.getSimpleName(),LoggerFactory.LoggerType.CONSOLE);

    private MsgPushSwitchPreference communityPref, followPref, commentPref, collectionPref, incomePref, picturePref;
    private Preference portraitPref;

    /**
     * Singleton shared with MsgMainSettingActivity and MsgPortraitStatusSettingFragment. This
     * fragment is its listener from onCreate until onDestroy.
     */
    private MsgSwitchManager settingManager;

    /**
     * Needs the preference screen already inflated and settingManager set. Each switch is cast to
     * MsgPushSwitchPreference, so the XML must declare that type for those keys, while the
     * portrait entry stays a plain Preference.
     */
    private void initPreferences() {
        PreferenceGroup root = getPreferenceScreen();

        communityPref = (MsgPushSwitchPreference) root.findPreference(getString(R.string.msg_setting_key_community_notification));
        communityPref.setOnSwitchChangeListener(this);
        // The manager's mask starts at 1023, which has all ten flags 1 through 512 set, so a mask
        // never loaded shows every switch on.
        communityPref.setChecked(settingManager.isSwitchOn(1));

        followPref = (MsgPushSwitchPreference) root.findPreference(getString(R.string.msg_setting_key_new_follows));
        followPref.setOnSwitchChangeListener(this);
        followPref.setChecked(settingManager.isSwitchOn(2));

        commentPref = (MsgPushSwitchPreference) root.findPreference(getString(R.string.msg_setting_key_comment_reply));
        commentPref.setOnSwitchChangeListener(this);
        // Comment reply uses flag 512 because flags 32 to 256 belong to the portrait sub-screen.
        commentPref.setChecked(settingManager.isSwitchOn(512));

        collectionPref = (MsgPushSwitchPreference) root.findPreference(getString(R.string.msg_setting_key_collection));
        collectionPref.setOnSwitchChangeListener(this);
        collectionPref.setChecked(settingManager.isSwitchOn(4));

        incomePref = (MsgPushSwitchPreference) root.findPreference(getString(R.string.msg_setting_key_income_record));
        incomePref.setOnSwitchChangeListener(this);
        incomePref.setChecked(settingManager.isSwitchOn(8));

        picturePref = (MsgPushSwitchPreference) root.findPreference(getString(R.string.msg_setting_key_picture_status));
        picturePref.setOnSwitchChangeListener(this);
        picturePref.setChecked(settingManager.isSwitchOn(16));

        portraitPref = root.findPreference(getString(R.string.msg_setting_key_picture_portrait_status));
        portraitPref.setOnPreferenceClickListener(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences are inflated here rather than in the empty onCreatePreferences, and
        // settingManager must be assigned before initPreferences reads the mask.
        addPreferencesFromResource(R.xml.preferences_main_msg);
        settingManager = MsgSwitchManager.getInstance();
        settingManager.addListener(this);
        initPreferences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (settingManager != null) {
            settingManager.removeListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getListView() != null) {
            getListView().setScrollBarSize(0);
        }
    }

    @Override
    public void onSwitchChanged(MsgPushSwitchPreference preference) {
        if (preference == communityPref) {
            boolean enabled = communityPref.isChecked();
            settingManager.updateSwitch(getActivity(), enabled, 1);
        } else if (preference == followPref) {
            boolean enabled = followPref.isChecked();
            settingManager.updateSwitch(getActivity(), enabled, 2);
        } else if (preference == commentPref) {
            boolean enabled = commentPref.isChecked();
            settingManager.updateSwitch(getActivity(), enabled, 512);
        } else if (preference == collectionPref) {
            boolean enabled = collectionPref.isChecked();
            settingManager.updateSwitch(getActivity(), enabled, 4);
        } else if (preference == incomePref) {
            boolean enabled = incomePref.isChecked();
            settingManager.updateSwitch(getActivity(), enabled, 8);
        } else if (preference == picturePref) {
            boolean enabled = picturePref.isChecked();
            settingManager.updateSwitch(getActivity(), enabled, 16);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == portraitPref) {
            MsgSubSettingActivity.launch(getContext(), 1);
        }
        // Clicks are reported as handled for any preference, not only the portrait entry.
        return true;
    }

    @Override
    public void onSwitchSuccess(int switchType) {
        logger.debug("onSuccess switchType : " + switchType);
        if (switchType == 1) {
            communityPref.hideLoading();
        } else if (switchType == 2) {
            followPref.hideLoading();
        } else if (switchType == 512) {
            commentPref.hideLoading();
        } else if (switchType == 4) {
            collectionPref.hideLoading();
        } else if (switchType == 8) {
            incomePref.hideLoading();
        } else if (switchType == 16) {
            picturePref.hideLoading();
        }
    }

    @Override
    public void onSwitchFailure(int switchType, String errorCode, boolean lastEnableStatus, String token, boolean isSameAccount) {
        logger.debug("onFailure switchType : " + switchType + " , errorCode : " + errorCode);
        if (switchType == 1) {
            communityPref.hideLoading();
            communityPref.setChecked(lastEnableStatus);
        } else if (switchType == 2) {
            followPref.hideLoading();
            followPref.setChecked(lastEnableStatus);
        } else if (switchType == 512) {
            commentPref.hideLoading();
            commentPref.setChecked(lastEnableStatus);
        } else if (switchType == 4) {
            collectionPref.hideLoading();
            collectionPref.setChecked(lastEnableStatus);
        } else if (switchType == 8) {
            incomePref.hideLoading();
            incomePref.setChecked(lastEnableStatus);
        } else if (switchType == 16) {
            picturePref.hideLoading();
            picturePref.setChecked(lastEnableStatus);
        }

        // The not-logged-in path of updateSwitch passes isSameAccount false after it has already
        // opened the login screen, so only the checked state is restored.
        if (!isSameAccount) {
            return;
        }
        if (ResponseCodes.isLoginExpired(errorCode)) {
            // The login flow opens only while this fragment is resumed, so a fragment covered by
            // another screen skips it.
            if (isResumed()) {
                AccountNavigator.loginWithSession(getActivity(), Session.getActiveSession(), token);
            }
        } else {
            // Any other code shows a short toast with the string ResponseCodes maps it to.
            int resId = ResponseCodes.getErrorStringId(getActivity(), errorCode);
            EToast.makeText(getContext(), resId, 0).show();
        }
    }
}
