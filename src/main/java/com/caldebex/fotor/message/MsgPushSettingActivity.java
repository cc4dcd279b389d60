/*
 * Shows the message-push settings screen. The activity ensures a login, fetches the user's push
 * switches from the server, and on success replaces the placeholder with a preference fragment
 * built from the two returned values. The fragment binds a mission switch. For users whose audit
 * info is submitted, it also binds a master switch and two entries that open
 * PxbeeMsgPushSettingActivity for finer settings. Each switch change is sent to the server and
 * undone on failure, and only one switch request runs at a time. The push-permission category is
 * shown only while the system permission is missing, and it is checked again on every resume.
 */
package com.caldebex.fotor.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.caldebex.photoeffectstudio.R;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.utils.AccountSessionUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.api.FollowApi;
import com.caldebex.fotor.message.entities.PushSwitchResp;
import com.caldebex.fotor.post.official.EmptyStateView;
import com.caldebex.fotor.preference.MsgPushSwitchPreference;
import com.caldebex.fotor.utils.PushPermissionUtils;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiCallbacks;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

public class MsgPushSettingActivity extends BaseActivity {

	/**
	 * Root layout inflated in onCreate; the loading and error placeholder is added into it.
	 */
	private FrameLayout container;

	private EmptyStateView officialPostView;
	/**
	 * In-flight fetch of the push switches. Both callbacks clear it, so onDestroy only cancels a
	 * request that is still running.
	 */
	private Request pushRequest;

	private void setupOfficialPostView() {
		// EmptyStateView is the loading and error placeholder. This class uses state 0 while
		// loading, 1 after success and 3 after failure. Retry goes back to loading and fetches
		// again.
		officialPostView = new EmptyStateView(this, findViewById(R.id.container)) {
			@Override
			public void onRetry() {
				//重试
				officialPostView.setState(0);
				loadPushSettings();
			}
		};
		// Needs container to be set, so onCreate calls this only after setContentView.
		container.addView(officialPostView.getRootView());
	}

	private void loadPushSettings() {
		// The fetch is issued from the session-ready callback rather than directly, so a login
		// that has to happen first runs before it.
		AccountSessionUtils.ensureLogin(_this, new AccountSessionUtils.SessionReadyCallback() {
			@Override
			public void onSessionReady() {
				// Set to loading here as well, because this path is also reached after a login
				// result and not only from retry.
				officialPostView.setState(0);
				pushRequest = FollowApi.fetchPushSwitch(_this, new ApiCallbacks.ApiCallback<PushSwitchResp>() {
					@Override
					public void onSuccessed(PushSwitchResp result) {
						officialPostView.setState(1);
						int eventMsgSwitch = result.data.eventMsgSwitch;
						int pxBeeMsgValue = result.data.pxBeeMsgValue;
						// The tag is the class's simple name, which onActivityResult later uses to
						// find the fragment again.
						getSupportFragmentManager().beginTransaction().replace(R.id.container,
								MsgPushSettingFragment.newInstance(eventMsgSwitch, pxBeeMsgValue),
								MsgPushSettingFragment.class.getSimpleName()).commit();
						pushRequest = null;
					}

					@Override
					public void onFailure(String error) {
						officialPostView.setState(3);
						if (ResponseCodes.isLoginExpired(error)) {
							// An expired login refreshes the session with the current access
							// token; the placeholder stays in the error state so the user can
							// retry.
							AccountSessionUtils.refreshSession(_this, Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
						}
						pushRequest = null;
					}
				});
			}
		});
	}

	@Override
	protected void onBackButtonClick() {
		super.onBackButtonClick();
		onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful login reported here reloads the settings from the server.
		AccountNavigator.handleLoginResult(_this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
			@Override
			public void onResultOk() {
				//登录成功
				loadPushSettings();
			}
		});
		// Results for requests the fragment starts through getActivity(), such as request code 2
		// from PxbeeMsgPushSettingActivity.start, arrive at the activity, so they are forwarded to
		// the fragment by its tag.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(MsgPushSettingFragment.class.getSimpleName());
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = (FrameLayout) LayoutInflater.from(_this).inflate(com.caldebex.photoeffectstudio.R.layout.setting_main, null, false);
		setContentView(container);
		setToolbarTitle(getString(com.caldebex.photoeffectstudio.R.string.personal_msg_manage_title));
		// Must run before loadPushSettings, which calls setState on the placeholder.
		setupOfficialPostView();
		loadPushSettings();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels an unfinished fetch so its callbacks are not delivered to a destroyed activity.
		if (pushRequest != null && !pushRequest.isCanceled()) {
			pushRequest.cancel();
			pushRequest = null;
		}
	}

	public static class MsgPushSettingFragment extends PreferenceFragmentCompat
			implements Preference.OnPreferenceClickListener, MsgPushSwitchPreference.OnSwitchChangeListener {

		/**
		 * eventMsgSwitch counts as on only when it equals 1; pxbeeMsgValue is a flag mask whose
		 * flag 1 holds the master switch, and the detail screens edit its other flags.
		 */
		private int eventMsgSwitch;
		private int pxbeeMsgValue;

		private Preference pushMasterSwitch;
		private MsgPushSwitchPreference missionSwitch;
		private PreferenceCategory pushMasterSwitchCategory;

		private PreferenceCategory pxbeeMainSwitchCategory;
		private MsgPushSwitchPreference masterSwitch;
		private PreferenceCategory pxbeeManageCategory;
		private Preference pictureSellCheck;
		private Preference pictureReleaseCheck;

		/**
		 * True from the end of onCreate until onDetach; the request callbacks check it before
		 * touching preferences.
		 */
		private boolean attached;
		/**
		 * Non-null while a switch update is in flight; onSwitchChanged and onPreferenceClick both
		 * refuse new work while it is set.
		 */
		private Request switchRequest;

		/**
		 * The values go into the arguments so they survive recreation; onCreate reads them back
		 * from there.
		 */
		public static MsgPushSettingFragment newInstance(int eventMsgSwitch, int pxBeeMsgValue) {
			MsgPushSettingFragment msgPushSettingFragment = new MsgPushSettingFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("eventMsgSwitch", eventMsgSwitch);
			bundle.putInt("pxBeeMsgValue", pxBeeMsgValue);
			msgPushSettingFragment.setArguments(bundle);
			return msgPushSettingFragment;
		}

		private void setPictureChecksEnabled(boolean enabled) {
			pictureSellCheck.setEnabled(enabled);
			pictureReleaseCheck.setEnabled(enabled);
		}

		/**
		 * Every update sends both values: the mission switch as 1 or 0, and pxbeeMsgValue with
		 * flag 1 written from masterSwitchStatus.
		 */
		private void updatePushSwitch(final boolean isMissionSwitch, final boolean switchStatus, final boolean masterSwitchStatus) {
			AccountSessionUtils.ensureLogin(getActivity(), new AccountSessionUtils.SessionReadyCallback() {
				@Override
				public void onSessionReady() {
					final int eventMsgSwitchValue = switchStatus ? 1 : 0;
					final int newMsgPushFlag = MsgSwitch.MsgSwitchBits.setFlag(masterSwitchStatus, pxbeeMsgValue, 1);
					// Turning the master switch off disables the two detail entries at once,
					// before the server answers; turning it on enables them again only on success,
					// through updatePxbeeManageCategory.
					if (!isMissionSwitch && !masterSwitchStatus) {//总开关
						setPictureChecksEnabled(false);
					}
					switchRequest = FollowApi.setPushSwitch(getContext(), eventMsgSwitchValue, newMsgPushFlag, new ApiCallbacks.ApiCallback<SimpleModel>() {
						@Override
						public void onSuccessed(SimpleModel result) {
							switchRequest = null;
							// The local copies change only on success, so later requests and the
							// detail screens start from confirmed values. They change even when
							// the fragment is already detached.
							eventMsgSwitch = eventMsgSwitchValue;
							pxbeeMsgValue = newMsgPushFlag;
							if (attached) {
								if (!isMissionSwitch) {
									masterSwitch.clearPending();
									updatePxbeeManageCategory(masterSwitchStatus);
								} else {
									missionSwitch.clearPending();
								}
							}
						}

						@Override
						public void onFailure(String error) {
							switchRequest = null;
							if (attached) {
								if (!isMissionSwitch) {
									masterSwitch.clearPending();
									// On failure the toggled switch is flipped back, and the
									// category follows the restored master state.
									masterSwitch.setChecked(!masterSwitchStatus);
									updatePxbeeManageCategory(!masterSwitchStatus);
								} else {
									missionSwitch.clearPending();
									missionSwitch.setChecked(!switchStatus);
								}
								if (ResponseCodes.isLoginExpired(error)) {
									// An expired login triggers a session refresh; any other error
									// shows a toast.
									AccountSessionUtils.refreshSession(getActivity(), Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
								} else {
									int errorMessageRes = ResponseCodes.getErrorStringId(getActivity(), error);
									EToast.makeText(getActivity(), errorMessageRes, Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}
			});
		}

		private void updatePxbeeManageCategory(boolean masterSwitchStatus) {
			// With the master switch on, the entries are re-enabled and the category is added;
			// with it off, the whole category is removed.
			if (masterSwitchStatus) {
				setPictureChecksEnabled(true);
				getPreferenceScreen().addPreference(pxbeeManageCategory);
			} else {
				getPreferenceScreen().removePreference(pxbeeManageCategory);
			}
		}

		private void initPxbeeSettings(final PreferenceScreen screen) {
			pxbeeMainSwitchCategory = (PreferenceCategory) screen.findPreference(getString(com.caldebex.photoeffectstudio.R.string.msg_setting_key_pxbee_msg_main_switch_category));
			pxbeeManageCategory = (PreferenceCategory) screen.findPreference(getString(com.caldebex.photoeffectstudio.R.string.msg_setting_key_pxbee_msg_manage));
			// For users without submitted audit info, both pxbee categories are removed and
			// masterSwitch and the two entries stay null.
			boolean isProfessional = Session.tryToGetAuditInfoIsSubmit();
			//非专业Px@用户
			if (!isProfessional) {
				screen.removePreference(pxbeeMainSwitchCategory);
				screen.removePreference(pxbeeManageCategory);
				return;
			}
			//专业Px@用户
			masterSwitch = (MsgPushSwitchPreference) screen.findPreference(getString(com.caldebex.photoeffectstudio.R.string.msg_setting_key_pxbee_msg_master_switch));
			masterSwitch.setOnSwitchChangeListener(this);
			// The master switch's initial state comes from flag 1 of the mask passed in from the
			// server.
			boolean masterSwitchStatus = MsgSwitch.MsgSwitchBits.hasFlag(pxbeeMsgValue, 1);
			masterSwitch.setChecked(masterSwitchStatus);

			pictureSellCheck = screen.findPreference(getString(com.caldebex.photoeffectstudio.R.string.msg_setting_key_picture_sell_check));
			pictureSellCheck.setOnPreferenceClickListener(this);
			pictureReleaseCheck = screen.findPreference(getString(com.caldebex.photoeffectstudio.R.string.msg_setting_key_picture_release_check));
			pictureReleaseCheck.setOnPreferenceClickListener(this);
			//更新主开关下其他设置状态
			updatePxbeeManageCategory(masterSwitch.isChecked());
		}

		private void initPreferences() {
			final PreferenceScreen screen = getPreferenceScreen();

			missionSwitch = (MsgPushSwitchPreference) screen.findPreference(getString(com.caldebex.photoeffectstudio.R.string.msg_setting_key_msg_mission));
			missionSwitch.setOnSwitchChangeListener(this);
			// Any value other than 1 leaves the mission switch off.
			missionSwitch.setChecked(eventMsgSwitch == 1);
			//pxbee推送设置初始化
			initPxbeeSettings(screen);
			pushMasterSwitchCategory = (PreferenceCategory) screen.findPreference(getString(com.caldebex.photoeffectstudio.R.string.msg_setting_key_push_master_switch_category));
			pushMasterSwitch = screen.findPreference(getString(com.caldebex.photoeffectstudio.R.string.msg_setting_key_push_master_switch));
			pushMasterSwitch.setOnPreferenceClickListener(this);
			// Runs after the lookups above, because it needs pushMasterSwitchCategory.
			updatePushCategoryVisibility();
		}

		private void updatePushCategoryVisibility() {
			// The category is added back when the permission is missing, so returning from system
			// settings updates the screen either way.
			if (PushPermissionUtils.isPushPermissionGranted(getActivity())) {
				getPreferenceScreen().removePreference(pushMasterSwitchCategory);
			} else {
				getPreferenceScreen().addPreference(pushMasterSwitchCategory);
			}
		}

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			//默认代码，忽略，统一在onCreate方法里加载，统一处理从Http获取默认值
		}

		@Override
		public void onSwitchChanged(MsgPushSwitchPreference preference) {
			// While a request is in flight, the preference's own toggle is reverted so the UI
			// keeps matching what was last sent.
			if (switchRequest != null) {
				//网络请求操作中，不再处理之后的请求
				preference.setChecked(!preference.isChecked());
			} else {
				if (preference == missionSwitch) {
					// A null masterSwitch, as for users without submitted audit info, is sent as
					// on, so flag 1 is set.
					updatePushSwitch(true, missionSwitch.isChecked(), masterSwitch == null ? true : masterSwitch.isChecked());
				} else {
					// The else branch is reached only for masterSwitch, the other switch that
					// registers this listener.
					boolean masterSwitchStatus = masterSwitch.isChecked();
					updatePushSwitch(false, missionSwitch.isChecked(), masterSwitchStatus);
				}
			}
		}

		@Override
		public boolean onPreferenceClick(Preference preference) {
			if (preference == pictureSellCheck) {// 跳转到图片出售相关审核界面
				// Detail screens open only when no update is pending, so they start from confirmed
				// values; the click is consumed either way.
				if (switchRequest == null) {
					// Type 0 selects the sell-check fragment in PxbeeMsgPushSettingActivity; type
					// 1 selects the release fragment.
					PxbeeMsgPushSettingActivity.start(getActivity(), 0, eventMsgSwitch, pxbeeMsgValue);
				}
				return true;
			} else if (preference == pictureReleaseCheck) {// 跳转到图片release相关审核界面
				if (switchRequest == null) {
					PxbeeMsgPushSettingActivity.start(getActivity(), 1, eventMsgSwitch, pxbeeMsgValue);
				}
				return true;
			} else if (preference == pushMasterSwitch) {//push总开关
				// Opens the system push settings; onResume checks visibility again on return.
				PushPermissionUtils.openPushSettings(getActivity());
				return true;
			}
			return false;
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Request code 2 matches PxbeeMsgPushSettingActivity.start. Adopting the returned mask
			// means the next switch update keeps the detail flags, and a missing extra reads as 0.
			if (resultCode == Activity.RESULT_OK && requestCode == 2) {
				pxbeeMsgValue = data.getIntExtra("pxBeeMsgValue", 0);
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Relies on the arguments set by newInstance.
			eventMsgSwitch = getArguments().getInt("eventMsgSwitch");
			pxbeeMsgValue = getArguments().getInt("pxBeeMsgValue");
			// The screen has to be loaded before initPreferences looks up preferences on it.
			addPreferencesFromResource(com.caldebex.photoeffectstudio.R.xml.msg_preferences);
			initPreferences();
			attached = true;
		}

		@Override
		public void onDetach() {
			super.onDetach();
			attached = false;
		}

		@Override
		public void onResume() {
			super.onResume();
			//检查系统权限状态更新UI
			updatePushCategoryVisibility();
		}
	}
}
