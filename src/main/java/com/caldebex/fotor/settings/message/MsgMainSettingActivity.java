/*
 * Chooses between two fragments in one container depending on whether the app may post
 * notifications, and makes that choice again when the user comes back from the system settings.
 * onCreate wires the views and then calls checkPushPermission. With notifications on,
 * loadPushSwitch fetches the user's switch mask behind LoginGuard and stores it in the shared
 * MsgSwitchManager before MsgMainSettingFragment is created, since that fragment reads the mask.
 * The fetch is kept in pendingRequest so onDestroy can cancel it. An expired login and a later
 * successful login result both lead back into loadPushSwitch through retryLoad.
 */
package com.caldebex.fotor.settings.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.settings.message.entity.MsgPushSwitchResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.settings.notification.NotificationPermissionHelper;
import com.caldebex.fotor.settings.notification.PushNotificationHelper;
import com.blankj.utilcode.util.NotificationUtils;
import com.jaeger.library.StatusBarUtil;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.official.EmptyStateView;

/**
 * Hosts the message push settings. While notifications are off it shows SystemPushSettingFragment;
 * otherwise it loads the server switch mask first and then shows MsgMainSettingFragment.
 */
public class MsgMainSettingActivity extends BaseActivity implements
        SystemPushSettingFragment.SystemPushClickListener {

    private LinearLayout rootView;
    private FrameLayout containerView;
    TextView titleView;
    ImageView backView;
    /**
     * Set by loadPushSwitch and set back to null by its callbacks while the activity is active. If
     * it is still set and not cancelled, onDestroy cancels it.
     */
    private Request pendingRequest;
    /**
     * Starts false, so the first onResume after onCreate does nothing and the first check runs
     * only from onCreate.
     */
    private boolean needsRefresh = false;
    private EmptyStateView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_main_setting_layout);

        rootView = (LinearLayout) findViewById(R.id.msg_root_view);
        containerView = (FrameLayout) findViewById(R.id.msg_main_container);
        titleView = (TextView) findViewById(com.facebook.R.id.title);
        // Must run after rootView and containerView are found, because EmptyStateView receives
        // containerView and its view is added to rootView.
        initStatusView();

        StatusBarUtil.setLightMode(this);

        titleView.setText(getString(R.string.personal_msg_setting_main_title));

        backView = (ImageView) findViewById(R.id.back);
        backView.setImageResource(R.drawable.setting_back_icon);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    onBackPressed();
                }
            }
        });
        // Runs last because both branches of checkPushPermission call statusView.setState, which
        // needs initStatusView to have run.
        checkPushPermission();
    }

    /**
     * Called from onCreate and again from onResume after a visit to the system settings, so
     * returning can swap the system-push entry for the message switches, or show the entry again.
     */
    private void checkPushPermission() {
        if (NotificationUtils.areNotificationsEnabled()) {
            loadPushSwitch();
        } else {
            // No request is made on this branch, so the status view is set to state 1 right away.
            statusView.setState(1);
            showSystemPushSetting();
        }
    }

    private void showSystemPushSetting() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction t = fragmentManager.beginTransaction();
        // Both fragments use msg_main_container, so replace swaps whichever one is there.
        // commitNowAllowingStateLoss applies the change at once and does not throw if the state
        // was already saved.
        t.replace(R.id.msg_main_container, new SystemPushSettingFragment(), "system_push_switch_tag");
        t.commitNowAllowingStateLoss();
    }

    private void initStatusView() {
        // A retry tap on the status view restarts the fetch through retryLoad.
        statusView = new EmptyStateView(this, containerView) {
            @Override
            public void onRetry() {
                retryLoad();
            }
        };
        rootView.addView(statusView.getView());
    }

    @Override
    public void onSystemPushSettingClick() {
        // Opens the system notification settings (request code 22000) while notifications are off.
        NotificationPermissionHelper.requestPermission(this);
        // The flag is read and cleared once in onResume, so the switch is checked again when the
        // user comes back.
        needsRefresh = true;
    }

    private void loadPushSwitch() {
        // State 0 is set while the fetch runs. Success with data moves to 1, and a failure or a
        // response without data moves to 3, from which retry re-enters here.
        statusView.setState(0);
        // The request is only built inside LoginGuard.runWhenLoggedIn's callback. The access token is read there, not
        // earlier.
        LoginGuard.runWhenLoggedIn(this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                final String accessToken = Session.getActiveSession().getAccessToken().access_token;
                setPendingRequest(FotorApi.fetchPushSwitch(MsgMainSettingActivity.this._this, accessToken, new ApiRequests.ResponseCallback<MsgPushSwitchResp>() {
                            @Override
                            public void onSuccessed(MsgPushSwitchResp result) {
                                // Results that arrive after the activity is no longer active
                                // change no view and run no fragment transaction, and
                                // pendingRequest is then left for onDestroy.
                                if (MsgMainSettingActivity.this.mIsActive) {
                                    if (result != null && result.getData() != null) {
                                        statusView.setState(1);
                                        // The mask is stored before the fragment is created
                                        // because MsgMainSettingFragment reads its initial checked
                                        // states from MsgSwitchManager in onCreate.
                                        MsgSwitchManager.getInstance().setSwitchMask(result.getData().getMsgValue());
                                        MsgMainSettingFragment fragment = new MsgMainSettingFragment();
                                        getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.msg_main_container, fragment, "msg_push_switch_tag")
                                                .commitNowAllowingStateLoss();
                                    } else {
                                        statusView.setState(3);
                                    }
                                    setPendingRequest(null);
                                }
                            }

                            @Override
                            public void onFailure(String errorCode) {
                                if (MsgMainSettingActivity.this.mIsActive) {
                                    statusView.setState(3);
                                    // Opens the login flow with the token this request used. Its
                                    // result comes back to onActivityResult, where LoginGuard's
                                    // onResultOk calls retryLoad.
                                    if (ResponseCodes.isLoginExpired(errorCode)) {
                                        AccountNavigator.loginWithSession(MsgMainSettingActivity.this._this,
                                                Session.getActiveSession(), accessToken);
                                    }
                                    setPendingRequest(null);
                                }
                            }
                        }));
            }
        });
    }

    /**
     * Shared entry for the status view's retry and for a successful login result.
     */
    private void retryLoad() {
        loadPushSwitch();
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login reported by LoginGuard fetches the switch mask again.
        LoginGuard.handleLoginResult(_this, requestCode, resultCode, data,
                new LoginGuard.OnLoginResultListener() {
                    @Override
                    public void onResultOk() {
                        retryLoad();
                    }
                });
        // Coming back from the notification settings (22000) resets the push prompt count once
        // notifications are on. Every result still goes to LoginGuard.handleLoginResult first.
        if (requestCode == 22000) {
            PushNotificationHelper.resetPromptCountIfEnabled(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a fetch still in flight so its Volley callback is not delivered after the
        // activity is gone.
        if (pendingRequest != null && !pendingRequest.isCanceled()) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    private void setPendingRequest(Request pendingRequest) {
        this.pendingRequest = pendingRequest;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkPushPermission re-reads the notification state and shows the switches if
        // notifications are now on, or the system-push entry again if not.
        if (needsRefresh) {
            needsRefresh = false;
            checkPushPermission();
        }
    }
}
