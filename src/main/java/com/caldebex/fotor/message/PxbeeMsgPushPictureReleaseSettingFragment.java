/*
 * Edits the picture-release flags of the pxbee push mask. initPreferences finds eight switches on
 * the screen loaded from getInitialValue's resource. bindListeners checks each switch from its
 * flag in the inherited savedValue, and getCurrentValue writes each switch back into a mask that
 * starts from savedValue. Only these eight flags are rewritten, so the master flag 1 and the
 * sell-check flags 2 and 4 are not passed to setFlag here.
 */
package com.caldebex.fotor.message;

import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.caldebex.photoeffectstudio.R;

/**
 * 图片Release相关推送设置
 */

public class PxbeeMsgPushPictureReleaseSettingFragment extends BasePxbeeMsgPushSettingFragment {

	private SwitchPreferenceCompat pictureNeedAddRelease;
	private SwitchPreferenceCompat modelNeedSign;
	private SwitchPreferenceCompat modelSignComplete;
	private SwitchPreferenceCompat modelReleaseCheckFailed;
	private SwitchPreferenceCompat modelReleaseCheckSucceed;
	private SwitchPreferenceCompat pictureNeedAddMoreRelease;
	private SwitchPreferenceCompat pictureReleaseCheckFailed;
	private SwitchPreferenceCompat pictureReleaseCheckSucceed;

	@Override
	protected int getInitialValue() {
		return R.xml.pxbee_msg_picture_release_preferences;
	}

	@Override
	public void initPreferences() {
		PreferenceScreen screen = getPreferenceScreen();
		// Each cast assumes the key's preference in the XML is a SwitchPreferenceCompat.
		pictureNeedAddRelease = (SwitchPreferenceCompat) screen.findPreference(getString(R.string.pxbee_msg_setting_key_picture_need_add_release));
		modelNeedSign = (SwitchPreferenceCompat) screen.findPreference(getString(R.string.pxbee_msg_setting_key_model_need_sign));
		modelSignComplete = (SwitchPreferenceCompat) screen.findPreference(getString(R.string.pxbee_msg_setting_key_model_sign_complete));
		modelReleaseCheckFailed = (SwitchPreferenceCompat) screen.findPreference(getString(R.string.pxbee_msg_setting_key_model_release_check_failed));
		modelReleaseCheckSucceed = (SwitchPreferenceCompat) screen.findPreference(getString(R.string.pxbee_msg_setting_key_model_release_check_succeed));
		pictureNeedAddMoreRelease = (SwitchPreferenceCompat) screen.findPreference(getString(R.string.pxbee_msg_setting_key_picture_need_add_more_release));
		pictureReleaseCheckFailed = (SwitchPreferenceCompat) screen.findPreference(getString(R.string.pxbee_msg_setting_key_picture_release_check_failed));
		pictureReleaseCheckSucceed = (SwitchPreferenceCompat) screen.findPreference(getString(R.string.pxbee_msg_setting_key_picture_release_check_succeed));
	}

	@Override
	protected void bindListeners() {
		// The failed/succeed pairs put failed on the higher flag (1024 over 512, 64 over 32);
		// getCurrentValue must use the same pairing or saved flags would swap.
		pictureNeedAddRelease.setChecked(MsgSwitch.MsgSwitchBits.hasFlag(savedValue, 8));
		modelNeedSign.setChecked(MsgSwitch.MsgSwitchBits.hasFlag(savedValue, 128));
		modelSignComplete.setChecked(MsgSwitch.MsgSwitchBits.hasFlag(savedValue, 256));
		modelReleaseCheckFailed.setChecked(MsgSwitch.MsgSwitchBits.hasFlag(savedValue, 1024));
		modelReleaseCheckSucceed.setChecked(MsgSwitch.MsgSwitchBits.hasFlag(savedValue, 512));
		pictureNeedAddMoreRelease.setChecked(MsgSwitch.MsgSwitchBits.hasFlag(savedValue, 16));
		pictureReleaseCheckFailed.setChecked(MsgSwitch.MsgSwitchBits.hasFlag(savedValue, 64));
		pictureReleaseCheckSucceed.setChecked(MsgSwitch.MsgSwitchBits.hasFlag(savedValue, 32));
	}

	@Override
	public int getCurrentValue() {
		// Starting from savedValue keeps flags this screen does not own in the mask it returns.
		int value = savedValue;
		value = MsgSwitch.MsgSwitchBits.setFlag(pictureNeedAddRelease.isChecked(), value, 8);
		value = MsgSwitch.MsgSwitchBits.setFlag(modelNeedSign.isChecked(), value, 128);
		value = MsgSwitch.MsgSwitchBits.setFlag(modelSignComplete.isChecked(), value, 256);
		value = MsgSwitch.MsgSwitchBits.setFlag(modelReleaseCheckFailed.isChecked(), value, 1024);
		value = MsgSwitch.MsgSwitchBits.setFlag(modelReleaseCheckSucceed.isChecked(), value, 512);
		value = MsgSwitch.MsgSwitchBits.setFlag(pictureNeedAddMoreRelease.isChecked(), value, 16);
		value = MsgSwitch.MsgSwitchBits.setFlag(pictureReleaseCheckFailed.isChecked(), value, 64);
		value = MsgSwitch.MsgSwitchBits.setFlag(pictureReleaseCheckSucceed.isChecked(), value, 32);
		return value;
	}
}
