/*
 * Edits the picture sell-check flags of the pxbee push mask. The two switches load from flags 2
 * and 4 of the inherited savedValue, and the same flags are written back into a copy of
 * savedValue, so other flags are not touched here.
 */
package com.caldebex.fotor.message;

import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.caldebex.photoeffectstudio.R;

/**
 * 图片出售相关推送设置
 */

public class PxbeeMsgPushSellCheckSettingFragment extends BasePxbeeMsgPushSettingFragment {

	private SwitchPreferenceCompat pictureSellCheckSucceed;
	private SwitchPreferenceCompat pictureSellCheckFailed;

	@Override
	protected int getInitialValue() {
		// Returns the preference XML for this screen, not a flag value.
		return R.xml.pxbee_msg_sell_check_preferences;
	}

	@Override
	public void initPreferences() {
		PreferenceScreen screen = getPreferenceScreen();
		pictureSellCheckSucceed = (SwitchPreferenceCompat) screen.findPreference(getString(R.string.pxbee_msg_setting_key_picture_sell_check_succeed));
		pictureSellCheckFailed = (SwitchPreferenceCompat) screen.findPreference(getString(R.string.pxbee_msg_setting_key_picture_sell_check_failed));
	}

	@Override
	protected void bindListeners() {
		// Flag 2 is the succeed switch and flag 4 the failed switch; getCurrentValue must keep
		// this pairing.
		pictureSellCheckSucceed.setChecked(MsgSwitch.MsgSwitchBits.hasFlag(savedValue, 2));
		pictureSellCheckFailed.setChecked(MsgSwitch.MsgSwitchBits.hasFlag(savedValue, 4));
	}

	@Override
	public int getCurrentValue() {
		// Starting from savedValue keeps the master flag 1 and the release flags in the returned
		// mask.
		int value = savedValue;
		value = MsgSwitch.MsgSwitchBits.setFlag(pictureSellCheckSucceed.isChecked(), value, 2);
		value = MsgSwitch.MsgSwitchBits.setFlag(pictureSellCheckFailed.isChecked(), value, 4);
		return value;
	}
}
