/*
 * Hosts one pxbee detail fragment, chosen by the "type" extra (0 for sell check, 1 for picture
 * release), under a custom toolbar with back and save buttons. start launches the screen for
 * result with request code 2, and MsgPushSettingActivity forwards that result to its fragment,
 * which reads pxBeeMsgValue from it. Save calls saveSetting on the fragment found by TAG, and back
 * leaves only when hasNoChanges returns true. The starting values stay in the intent and are read
 * back by getPxbeeMsgValue and getEventMsgSwitch, each defaulting to 0.
 */
package com.caldebex.fotor.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.photoeffectstudio.R;

public class PxbeeMsgPushSettingActivity extends BaseActivity {

	private static final String TAG = PxbeeMsgPushSettingActivity.class.getSimpleName();
	private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
	private TextView titleView;
	
	public static void start(Activity activity, int type, int eventMsgSwitch, int pxBeeMsgValue) {
		Intent intent = new Intent(activity, PxbeeMsgPushSettingActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("eventMsgSwitch", eventMsgSwitch);
		intent.putExtra("pxBeeMsgValue", pxBeeMsgValue);
		// Request code 2 must match the check in MsgPushSettingFragment.onActivityResult.
		activity.startActivityForResult(intent, 2);
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
		setSupportActionBar(toolbar);
		View customView = LayoutInflater.from(this).inflate(R.layout.fotor_actionbar_custom_view_textbutton, null);
		// -1 is MATCH_PARENT for both width and height, so the custom view fills the toolbar.
		Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(-1, -1);
		toolbar.addView(customView, layoutParams);
		customView.findViewById(com.caldebex.fotorsdk.store.R.id.fotor_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		titleView = (TextView) customView.findViewById(com.caldebex.fotorsdk.store.R.id.fotor_actionbar_title);
		TextView optionsView = (TextView) customView.findViewById(R.id.fotor_action_option);
		optionsView.setText(R.string.personal_msg_picture_release_save_text);
		optionsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitFragmentSettings();
			}
		});
	}

	private void submitFragmentSettings() {
		// Looks up the fragment by TAG, the tag used when onCreate added it; if no matching
		// fragment is found, an exception is thrown.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
		if (fragment == null || !(fragment instanceof BasePxbeeMsgPushSettingFragment)) {
			throw new RuntimeException("can't find current attached fragment! TAG = " + TAG);
		}
		BasePxbeeMsgPushSettingFragment baseSettingsFragment = (BasePxbeeMsgPushSettingFragment) fragment;
		baseSettingsFragment.saveSetting();
	}

	@Override
	public void setToolbarTitle(CharSequence titleText) {
		titleView.setText(titleText);
	}

	@Override
	protected boolean isUseDefaultActionBar() {
		return false;
	}

	public int getPxbeeMsgValue() {
		return getIntent().getIntExtra("pxBeeMsgValue", 0);
	}

	public int getEventMsgSwitch() {
		return getIntent().getIntExtra("eventMsgSwitch", 0);
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
		if (fragment == null || !(fragment instanceof BasePxbeeMsgPushSettingFragment)) {
			throw new RuntimeException("can't find current attached fragment! TAG = " + TAG);
		}
		BasePxbeeMsgPushSettingFragment baseSettingsFragment = (BasePxbeeMsgPushSettingFragment) fragment;
		// When hasNoChanges returns false, the activity stays open.
		if (baseSettingsFragment.hasNoChanges()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 marks a missing type; the activity then finishes without setting a layout.
		int type = getIntent().getIntExtra("type", -1);
		if (type == -1) {
			logger.error("pxbee message setting incorrect!");
			finish();
		} else {
			setContentView(R.layout.activity_pxbee_msg_push_setting);
			initToolbar();
			BasePxbeeMsgPushSettingFragment baseMsgPushSettingFragment = null;
			int titleId = 0;
			// Any type other than 0 or 1 leaves the fragment null, which throws below.
			switch (type) {
				case 0:
					baseMsgPushSettingFragment = new PxbeeMsgPushSellCheckSettingFragment();
					titleId = R.string.personal_msg_picture_sell_check_title;
					break;
				case 1:
					titleId = R.string.personal_msg_picture_release_text;
					baseMsgPushSettingFragment = new PxbeeMsgPushPictureReleaseSettingFragment();
					break;
			}
			if (baseMsgPushSettingFragment == null) {
				throw new IllegalArgumentException("wrong pxbee message setting type!");
			}
			// Added under TAG so that submitFragmentSettings and onBackPressed can find it.
			getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, baseMsgPushSettingFragment, TAG).commit();
			setToolbarTitle(getString(titleId));
		}
	}
}
