/*
 * Keeps the user's message push switches as one integer bit mask, shared by all settings screens
 * through a lazily created singleton. The main activity loads the mask with setSwitchMask, and
 * fragments read single flags with isSwitchOn. updateSwitch changes one flag locally, sends the
 * whole mask to the server and reports the outcome to every registered listener. A failure flips
 * the flag back before listeners are told.
 */
package com.caldebex.fotor.settings.message;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotor.api.SimpleModel;

import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgSwitchManager {

    private static MsgSwitchManager instance;
    private final int allSwitchesMask = 1023;
    /**
     * 1023 has all ten flags 1, 2, 4 up to 512 set, so every switch reads as on until
     * setSwitchMask stores the server value.
     */
    private int switchMask = 1023;
    /**
     * An entry means the update for that switch type is still running. Different types can be in
     * flight at the same time.
     */
    private final Map<Integer /*switch type*/, Request> pendingRequests = new HashMap<>();
    /**
     * Every listener gets every result, whichever fragment owns the flag.
     */
    private final List<MsgSwitchListener> listeners = new ArrayList<>();

    private MsgSwitchManager() {
    }

    protected static MsgSwitchManager getInstance() {
        if (instance == null) {
            instance = new MsgSwitchManager();
        }
        return instance;
    }

    private void dispatchFailure(int switchType, String errorCode, boolean lastEnableStatus, String token, boolean isSameAccount) {
        for (MsgSwitchListener l : listeners) {
            l.onSwitchFailure(switchType, errorCode, lastEnableStatus, token, isSameAccount);
        }
    }

    private void dispatchSuccess(int switchType) {
        for (MsgSwitchListener listener : listeners) {
            listener.onSwitchSuccess(switchType);
        }
    }

    protected void addListener(MsgSwitchListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    protected boolean isSwitchOn(int flag) {
        return SwitchFlags.hasFlags(switchMask, flag);
    }

    protected void updateSwitch(final FragmentActivity context, final boolean enabled, final int switchType) {
        if (Session.isSessionOpend()) {
            Request currSwitchRequest = pendingRequests.get(switchType);
            if (currSwitchRequest != null) {
                // 已经有相同的请求正在执行中
                return;
            }
            // The local mask changes before the request, so the request carries the new value for
            // this flag plus every other flag as currently held. Two types in flight each send the
            // mask as it stood when they started.
            switchMask = SwitchFlags.setFlags(enabled, switchMask, switchType);
            final String accessToken = Session.getActiveSession().getAccessToken().access_token;
            Request<SimpleModel> request = FotorApi.updateMsgPushSwitch(context, accessToken, switchMask, new ApiRequests.ResponseCallback<SimpleModel>() {
                @Override
                public void onSuccessed(SimpleModel result) {
                    pendingRequests.remove(switchType);
                    dispatchSuccess(switchType);
                }

                @Override
                public void onFailure(String errorCode) {
                    pendingRequests.remove(switchType);
                    // Sets the flag with the opposite of enabled. The same opposite value goes out
                    // as lastEnableStatus so screens can restore the switch.
                    switchMask = SwitchFlags.setFlags(!enabled, switchMask, switchType);
                    dispatchFailure(switchType, errorCode, !enabled, accessToken, true);
                }
            });

            // The entry is stored only after FotorApi.updateMsgPushSwitch returns. Until the callback removes it, repeat
            // toggles for this type are dropped without any listener call.
            pendingRequests.put(switchType, request);
        } else {
            if (Session.getActiveSession() != null) {
                final String accessToken = Session.getActiveSession().getAccessToken().access_token;
                AccountNavigator.loginWithSession(context, Session.getActiveSession(), accessToken);
            } else {
                AccountNavigator.startAccountEntrance(context, false);
            }
            // isSameAccount false tells listeners the login screen is already open, so they only
            // restore the switch. Error code "1000" and an empty token are passed along.
            dispatchFailure(switchType, "1000", !enabled, "", false);
        }
    }

    protected void removeListener(MsgSwitchListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Replaces the whole mask without notifying any listener, so screens already showing keep
     * their checked states.
     */
    protected void setSwitchMask(int switchMask) {
        this.switchMask = switchMask;
    }

    protected interface MsgSwitchListener {

        void onSwitchSuccess(int switchType);

        void onSwitchFailure(int switchType, String errorCode, boolean lastEnableStatus, String token, boolean isSameAccount);
    }
}
