/*
 * Holds the four portrait and model-release switches, flags 32, 64, 128 and 256 of the shared
 * MsgSwitchManager mask, reached from MsgMainSettingFragment through MsgSubSettingActivity type 1.
 * It reads the mask the main screen already loaded, so nothing is fetched here. Toggles go through
 * updateSwitch, and the manager's callbacks either clear the loading state or roll the switch back
 * and report the error, the same way the main screen does.
 */
package com.caldebex.fotor.settings.message;

import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.caldebex.fotor.preference.MsgPushSwitchPreference;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountNavigator;

public class MsgPortraitStatusSettingFragment extends PreferenceFragmentCompat implements MsgSwitchManager.MsgSwitchListener, MsgPushSwitchPreference.OnSwitchChangeListener {

    private MsgPushSwitchPreference portraitNeedPref, portraitResultPref, releaseSignPref, releaseResultPref;

    /**
     * Registered as a listener in onCreate and removed in onDestroy. While the main screen is
     * alive too, both fragments receive every switch result.
     */
    private MsgSwitchManager settingManager;

    /**
     * Sets each switch from the mask before attaching the change listener. The screen must be
     * inflated and settingManager set before this runs.
     */
    public void initPreferences() {
        PreferenceGroup root = getPreferenceScreen();

        portraitNeedPref = (MsgPushSwitchPreference) root.findPreference(getString(R.string.msg_setting_key_portrait_need));
        portraitNeedPref.setChecked(settingManager.isSwitchOn(32));
        portraitNeedPref.setOnSwitchChangeListener(this);

        portraitResultPref = (MsgPushSwitchPreference) root.findPreference(getString(R.string.msg_setting_key_portrait_check_result));
        portraitResultPref.setChecked(settingManager.isSwitchOn(64));
        portraitResultPref.setOnSwitchChangeListener(this);

        releaseSignPref = (MsgPushSwitchPreference) root.findPreference(getString(R.string.msg_setting_key_model_release_sign));
        releaseSignPref.setChecked(settingManager.isSwitchOn(128));
        releaseSignPref.setOnSwitchChangeListener(this);

        releaseResultPref = (MsgPushSwitchPreference) root.findPreference(getString(R.string.msg_setting_key_model_release_check_result));
        releaseResultPref.setChecked(settingManager.isSwitchOn(256));
        releaseResultPref.setOnSwitchChangeListener(this);
    }

    @Override
    public void onSwitchSuccess(int switchType) {
        if (switchType == 32) {
            portraitNeedPref.hideLoading();
        } else if (switchType == 64) {
            portraitResultPref.hideLoading();
        } else if (switchType == 128) {
            releaseSignPref.hideLoading();
        } else if (switchType == 256) {
            releaseResultPref.hideLoading();
        }
    }

    @Override
    public void onSwitchFailure(int switchType, String errorCode, boolean lastEnableStatus, String token, boolean isSameAccount) {
        if (switchType == 32) {
            portraitNeedPref.hideLoading();
            portraitNeedPref.setChecked(lastEnableStatus);
        } else if (switchType == 64) {
            portraitResultPref.hideLoading();
            portraitResultPref.setChecked(lastEnableStatus);
        } else if (switchType == 128) {
            releaseSignPref.hideLoading();
            releaseSignPref.setChecked(lastEnableStatus);
        } else if (switchType == 256) {
            releaseResultPref.hideLoading();
            releaseResultPref.setChecked(lastEnableStatus);
        }

        if (!isSameAccount) {
            return;
        }

        if (ResponseCodes.isLoginExpired(errorCode)) {
            // Opens login only while resumed, passing the token the failed request used.
            if (isResumed()) {
                AccountNavigator.loginWithSession(getActivity(), Session.getActiveSession(), token);
            }
        } else {
            int resId = ResponseCodes.getErrorStringId(getActivity(), errorCode);
            EToast.makeText(getContext(), resId, 0).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is fetched and this listener registered before inflating, and
        // initPreferences needs both the inflated screen and settingManager.
        settingManager = MsgSwitchManager.getInstance();
        settingManager.addListener(this);
        addPreferencesFromResource(R.xml.preferences_msg_portrait_status);
        initPreferences();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // settingManager is assigned in onCreate, so it is set by the time onDestroy runs.
        settingManager.removeListener(this);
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
        if (preference == portraitNeedPref) {
            boolean enabled = portraitNeedPref.isChecked();
            settingManager.updateSwitch(getActivity(), enabled, 32);
        } else if (preference == portraitResultPref) {
            boolean enabled = portraitResultPref.isChecked();
            settingManager.updateSwitch(getActivity(), enabled, 64);
        } else if (preference == releaseSignPref) {
            boolean enabled = releaseSignPref.isChecked();
            settingManager.updateSwitch(getActivity(), enabled, 128);
        } else if (preference == releaseResultPref) {
            boolean enabled = releaseResultPref.isChecked();
            settingManager.updateSwitch(getActivity(), enabled, 256);
        }
    }
}
