/*
 * Base for a preference screen that edits one integer push setting. On attach, the original value
 * and an account type come from the hosting PxbeeMsgPushSettingActivity. Subclasses supply the
 * preference resource and report the edited value through getCurrentValue. saveSetting ensures
 * login and then either finishes when nothing changed, or sends the new value and returns it as
 * the "pxBeeMsgValue" result. hasNoChanges asks for confirmation before leaving with unsaved
 * edits, and onDetach dismisses progress and cancels any pending request.
 */
package com.caldebex.fotor.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;

import com.android.volley.Request;
import com.caldebex.fotor.account.utils.AccountSessionUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.account.utils.SessionErrorHandler;
import com.caldebex.fotor.api.FollowApi;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient.ApiCallback;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;

public abstract class BasePxbeeMsgPushSettingFragment extends PreferenceFragmentCompat implements FotorAlertDialog.AlertActionListener {
    /**
     * This is the value the screen opened with; both saving and leaving compare it with
     * getCurrentValue().
     */
    protected int savedValue;
    protected int accountType;
    private final PushProgressHelper progressHelper = new PushProgressHelper();
    private Request request;

    /**
     * The returned int is a preference XML resource passed to addPreferencesFromResource, not a
     * setting value.
     */
    protected abstract int getInitialValue();

    public abstract void initPreferences();

    protected abstract void bindListeners();

    public abstract int getCurrentValue();

    /**
     * Left empty because onCreate already loads the preferences.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    /**
     * The positive button is the leave button of the confirmation dialog, so it finishes without
     * saving.
     */
    @Override
    public void onPositiveClick(FotorAlertDialog dialog) {
        getActivity().finish();
    }

    @Override
    public void onNegativeClick(FotorAlertDialog dialog) {

    }

    @Override
    public void onNeutralClick(FotorAlertDialog dialog) {

    }

    public void saveSetting() {
        AccountSessionUtils.ensureLogin(getActivity(), new AccountSessionUtils.SessionReadyCallback() {
            @Override
            public void onSessionReady() {
                // Declared final so the response callback can place this same value in the result
                // intent.
                final int now = getCurrentValue();
                if (savedValue == now) {
                    getActivity().finish();
                } else {
                    // A request that is still pending is cancelled and its progress dismissed, so
                    // only the newest save can finish the activity.
                    if (request != null) {
                        progressHelper.dismiss();
                        request.cancel();
                        request = null;
                    }
                    progressHelper.show(getActivity());
                    request = FollowApi.updatePushSetting(getContext(), accountType, now, new ApiCallback() {
                        public void onSuccess(SimpleModel result) {
                            progressHelper.dismiss();
                            request = null;
                            Intent intent = new Intent();
                            intent.putExtra("pxBeeMsgValue", now);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            progressHelper.dismiss();
                            request = null;
                            // An expired login is handed to SessionErrorHandler with the active
                            // token. Other errors map to a string resource shown as a toast, and
                            // the activity stays open for a retry.
                            if (ResponseCodes.isLoginExpired(msg)) {
                                SessionErrorHandler.handle(getActivity(), Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
                            } else {
                                int res = ResponseCodes.getErrorStringId(getActivity(), msg);
                                EToast.makeText(getActivity(), res, 0).show();
                            }
                        }

                        @Override
                        public void onSuccessed(Object result) {
                            onSuccess((SimpleModel) result);
                        }
                    });
                }
            }
        });
    }

    protected void showLeaveConfirm() {
        FragmentManager manager = getChildFragmentManager();
        // The existing dialog is looked up by tag, so repeated calls while it is showing do not
        // stack a second one.
        FotorAlertDialog dialog = (FotorAlertDialog) manager.findFragmentByTag("confirm_tag");
        if (dialog == null) {
            dialog = FotorAlertDialog.newInstance();
            Bundle args = new Bundle();
            args.putCharSequence("MESSAGE", getString(R.string.fotor_switch_exit_alert_text));
            args.putCharSequence("POSITIVE_BUTTON_TEXT", getString(R.string.fotor_switch_exit_alert_leave_text));
            args.putCharSequence("NEGATIVE_BUTTON_TEXT", getString(android.R.string.cancel));
            dialog.setArguments(args);
            dialog.setCancelable(true);
            dialog.setAlertActionListener(this);
            if (!dialog.isAdded()) {
                dialog.show(manager, "confirm_tag", true);
            }
        }
    }

    /**
     * Returns true when nothing changed; otherwise the dialog has already been shown by the time
     * false is returned.
     */
    public boolean hasNoChanges() {
        int now = getCurrentValue();
        boolean noChanges = true;
        if (now != savedValue) {
            showLeaveConfirm();
            noChanges = false;
        }
        return noChanges;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login result is forwarded, but the ok callback is empty, so a finished login does
        // not resume the save on its own.
        AccountNavigator.handleLoginResult(getActivity(), requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultOk() {

            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host is any other activity, savedValue and accountType stay 0.
        if (context instanceof PxbeeMsgPushSettingActivity) {
            savedValue = ((PxbeeMsgPushSettingActivity) context).getPxbeeMsgValue();
            accountType = ((PxbeeMsgPushSettingActivity) context).getEventMsgSwitch();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resource is loaded before initPreferences and bindListeners run, so both see the
        // inflated preference hierarchy.
        addPreferencesFromResource(getInitialValue());
        initPreferences();
        bindListeners();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        progressHelper.dismiss();
        // Cancelling here stops callbacks that call getActivity() from running after the fragment
        // has detached.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }
}
