/*
 * Lists the photos the signed-in user has liked, with the session uid as the list type. A first
 * load from page one runs on activity creation, on retry and when the session receiver gets state
 * 0. States 1 and 5 clear the list. Without an active session no request is made and the panel
 * shows state 2.
 */
package com.caldebex.fotor.account.homepage;

import android.os.Bundle;

import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.photoeffectstudio.R;

public class MyLikesFragment extends BasePhotoListFragment {

    @Override
    String getEmptyHint() {
        return getString(R.string.account_homepage_no_likes_text);
    }

    @Override
    void loadNextPage() {
        // Without a session no request is made. isEmpty() alone decides the panel state.
        if (Session.getActiveSession() != null) {
            loadPhotos(false);
        } else {
            if (homePageAdapter.isEmpty()) {
                loadingStatusPanel.setState(2);
            } else {
                loadingStatusPanel.setState(1);
                homePageAdapter.setManualLoad();
            }
        }
    }

    @Override
    void onLoadingRetry() {
        // Retry reloads from page one only when a session exists. Otherwise it goes straight to
        // panel state 2.
        if (Session.getActiveSession() != null) {
            loadingStatusPanel.setState(0);
            loadPhotos(true);
        } else {
            loadingStatusPanel.setState(2);
        }
    }

    @Override
    String getListType() {
        // Returns null when no session is active. The callers shown here only load after checking
        // for a session.
        return Session.getActiveSession() != null ? Session.getActiveSession().getUID() : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load shows panel state 0 before requesting page one.
        if (Session.getActiveSession() != null) {
            loadingStatusPanel.setState(0);
            loadPhotos(true);
        } else {
            loadingStatusPanel.setState(2);
        }
    }

    //===============================Session===================================================
    private final SessionChangedReceiver sessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int state) {
            // State 0 reloads from the first page. States 1 and 5 clear the photos. All other states are
            // ignored.
            if (state == 0) {
                loadingStatusPanel.setState(0);
                loadPhotos(true);
            } else if (state == 1 || state == 5) {

                homePageAdapter.clearPhotos();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver registered here is removed in onDestroy, so session changes reach the list
        // only while the fragment exists.
        sessionReceiver.register(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sessionReceiver.unRegister(getContext());
    }
}
