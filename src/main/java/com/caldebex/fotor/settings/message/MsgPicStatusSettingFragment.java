/*
 * Shows a single push switch for picture-status messages and keeps it in sync with the shared
 * MessageSettingsManager singleton using notify status 16. Toggling the switch sends an update
 * through the manager. The manager's listener callbacks end the switch's loading state and, on
 * failure, set the checked value it reports and show the error. The fragment registers as a
 * listener in onCreate and unregisters in onDestroy, so callbacks only reach it during that span.
 */
package com.caldebex.fotor.settings.message;

import android.os.Bundle;
import androidx.preference.PreferenceFragmentCompat;
import android.widget.Toast;

import com.caldebex.fotor.account.utils.AccountSessionHelper;
import com.caldebex.fotor.preference.MsgPushSwitchPreference;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiErrorHelper;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;

public class MsgPicStatusSettingFragment extends PreferenceFragmentCompat
        implements MsgPushSwitchPreference.PushSwitchListener, MessageSettingsManager.MessageStatusListener {

    private MsgPushSwitchPreference pushSwitchPref;
    private MessageSettingsManager messageSettings;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    /**
     * Must run after the XML is added, since it looks the switch up in the preference screen; the
     * initial checked state comes from the manager's stored setting for status 16.
     */
    public void initPictureStatusPref() {
        pushSwitchPref = (MsgPushSwitchPreference) getPreferenceScreen()
                .findPreference(getString(R.string.msg_setting_key_picture_status_msg));
        pushSwitchPref.setChecked(messageSettings.isNotifyEnabled(16));
        pushSwitchPref.setPushSwitchListener(this);
    }

    @Override
    public void onSettingUpdated(int notifyStatus) {
        // The manager is shared, so callbacks for other statuses are ignored here.
        if (notifyStatus == 16) {
            pushSwitchPref.stopLoading();
        }
    }

    @Override
    public void onSettingUpdateFailed(int notifyStatus, String errorCode, boolean isEnable, String errorDesc,
                  boolean isShowErrorDialog) {
        if (notifyStatus == 16) {
            pushSwitchPref.stopLoading();
            // The switch takes the isEnable value reported by the manager, replacing the state the
            // user toggled to.
            pushSwitchPref.setChecked(isEnable);
        }
        // Runs for any status when asked: an invalid session is handled only while the fragment is
        // resumed, and other error codes show a short toast.
        if (isShowErrorDialog) {
            if (ApiErrorHelper.isSessionInvalid(errorCode)) {
                if (isResumed()) {
                    AccountSessionHelper.handleSessionInvalid(getActivity(), Session.getActiveSession(), errorDesc);
                }
            } else {
                int errorStringResId = ApiErrorHelper.getErrorStringRes(getActivity(), errorCode);
                EToast.makeText(getContext(), errorStringResId, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPushSwitchChanged(MsgPushSwitchPreference preference) {
        if (preference == pushSwitchPref) {
            boolean isChecked = pushSwitchPref.isChecked();
            messageSettings.updateNotifySetting(getActivity(), isChecked, 16);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageSettings = MessageSettingsManager.getInstance();
        messageSettings.addListener(this);
        // The XML is added after the listener is registered and before the switch lookup in
        // initPictureStatusPref.
        addPreferencesFromResource(R.xml.preferences_msg_picture_status);
        initPictureStatusPref();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageSettings.removeListener(this);
    }
}
