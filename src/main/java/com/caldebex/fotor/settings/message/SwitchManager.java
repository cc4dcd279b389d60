/*
 * Holds the user's push notification switches as one shared bitmask in a lazily created single
 * instance and syncs changes to the server. updateSwitch flips the bit at once, sends the whole
 * mask, and on failure flips it back, and registered listeners hear of each outcome. A per-switch
 * map of requests in flight makes repeat taps on the same switch do nothing until its callback
 * arrives. Without an open session it starts login instead and reports a failure.
 */
package com.caldebex.fotor.settings.message;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotor.api.SimpleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送开关的管理者
 */
public class SwitchManager {
    private static SwitchManager instance;
    /**
     * Keyed by switch type, holds the request in flight so a second tap on that switch is ignored;
     * each callback removes its entry.
     */
    private final Map<Integer, Request> pendingRequests = new HashMap<>();
    
    /**
     * Starts with all ten switches on, 0x3FF, until setFlags replaces the mask.
     */
    private int flags = SwitchFlags.COMMUNITY_SWITCH | SwitchFlags.FANS_SWITCH |
            SwitchFlags.LIKE_SWITCH | SwitchFlags.INCOME_SWITCH | SwitchFlags.IMAGE_SWITCH |
            SwitchFlags.PORTRAIT_CHECK_SWITCH | SwitchFlags.PORTRAIT_DETAIL_SWITCH | SwitchFlags.MODEL_CHECK_SWITCH |
            SwitchFlags.MODEL_DETAIL_SWITCH | SwitchFlags.REPLY_ME;
    
    private final List<SwitchResultListener> listeners = new ArrayList<>();
    
    private SwitchManager() {
    
    }
    
    protected static SwitchManager getInstance() {
        if (instance == null) {
            instance = new SwitchManager();
        }
        return instance;
    }
    
    private void notifyFailure(int switchType, String errorCode, boolean isOpen, String accessToken, boolean needToShowTip) {
        for (SwitchResultListener listener : listeners) {
            listener.onSwitchFailure(switchType, errorCode, isOpen, accessToken, needToShowTip);
        }
    }
    
    private void notifySuccess(int switchType) {
        for (SwitchResultListener listener : listeners) {
            listener.onSwitchSuccess(switchType);
        }
    }
    
    protected void updateSwitch(FragmentActivity from, final boolean isOpen, final int switchType) {
        final String accessToken;
        if (Session.isSessionOpend()) {
            //防止连击
            if (pendingRequests.get(switchType) != null) {
                return;
            }
            // Changes the local mask before the request so the mask sent already holds the new
            // state.
            flags = SwitchFlags.setFlags(isOpen, flags, switchType);
            accessToken = Session.getActiveSession().getAccessToken().access_token;
            // The request carries the full mask, not only this switch, so the other switches'
            // current bits are sent too.
            Request<SimpleModel> request = ApiRequests.updateMessageSwitch(from, accessToken, flags, new ApiClient.ResponseCallback<SimpleModel>() {
                @Override
                public void onSuccessed(SimpleModel simpleModel) {
                    pendingRequests.remove(switchType);
                    notifySuccess(switchType);
                }
                
                @Override
                public void onFailure(String error) {
                    pendingRequests.remove(switchType);
                    // 请求失败，还原该开关的状态
                    flags = SwitchFlags.setFlags(!isOpen, flags, switchType);
                    notifyFailure(switchType, error, !isOpen, accessToken, true);
                }
            });
            //将正在进行中的请求存入缓存中，防止再次点击同一按钮
            pendingRequests.put(switchType, request);
        } else { //当前未登录
            if (Session.getActiveSession() != null) {
                accessToken = Session.getActiveSession().getAccessToken().access_token;
                AccountNavigator.loginWithSession(from, Session.getActiveSession(), accessToken);
            } else {
                AccountNavigator.startAccountEntrance(from, false);
            }
            // The mask is untouched on this path, so !isOpen is the unchanged state; no tip is
            // shown and an empty token is sent.
            notifyFailure(switchType, "1000", !isOpen, "", false);
        }
    }
    
    protected void addListener(SwitchResultListener observer) {
        if (listeners != null) {
            listeners.add(observer);
        }
    }
    
    /**
     * Reads only the local mask, which may already hold a change whose request is still in flight.
     */
    protected boolean isSwitchOn(int switchType) {
        return SwitchFlags.hasFlags(flags, switchType);
    }
    
    /**
     * Replaces the whole mask; pending requests and listeners are not told.
     */
    protected void setFlags(int flags) {
        this.flags = flags;
    }
    
    protected void removeListener(SwitchResultListener observer) {
        if (listeners != null) {
            listeners.remove(observer);
        }
    }
    
    protected interface SwitchResultListener {
        /**
         * 开关更新失败
         *
         * @param isOpen        还原后的开关状态
         * @param needToShowTip 是否需要提示失败原因
         */
        void onSwitchFailure(int switchType, String errorCode, boolean isOpen, String accessToken, boolean needToShowTip);
        
        void onSwitchSuccess(int switchType);
    }
}
