/*
 * Hosts the account tab, swapping between an entrance child for signed-out users and a home-page
 * child for signed-in ones. Each child is found by a tag built from its tab number and lives in
 * its own container. switchChild hides the other child, adds this one on first use and toggles the
 * two containers. The first child shown follows Session.getActiveSession(). After that, a
 * SessionChangedReceiver registered for the view's lifetime switches children as the session state
 * changes. Back presses, activity results and profile sharing are passed to whichever child is
 * current.
 */
package com.caldebex.fotor.account.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.HomeBaseFragment;
import com.caldebex.fotor.account.homepage.MyHomePageFragment;
import com.caldebex.fotor.social.SocialActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.photoeffectstudio.R;

/**
 * 用户部分页面父界面
 */
public class AccountHomeFragment extends HomeBaseFragment {

    private View noLoginContainer;

    private View loginContainer;

    private final int entranceTab = 0;

    private final int homeTab = 1;

    /**
     * Tab of the visible child. Every switch sets it before calling a show method, and the back,
     * result and refresh forwarding all look it up.
     */
    private int currentTab = entranceTab;

    /**
     * Set by session state 5 to put off showing the entrance until onResume. Every session event
     * clears it first, so a later 0 or 1 cancels the pending switch.
     */
    private boolean needsRefresh = false;

    @Override
    public int getTitleResId() {
        return R.drawable.home_personal_icon;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    /** The account pages have no list of their own to scroll. */
    @Override
    public int getLayoutResId() {
        return R.layout.home_user_sub_page_layout;
    }

    @Override
    public boolean scrollToTop(boolean withSmooth) {
        return false;
    }

    /**
     * Only the home-page child can handle back, through refreshCurrentTab. While the entrance
     * child is current, false is returned.
     */
    @Override
    public boolean onBackPressed(boolean orientation) {
        Fragment fragment = findChildFragment(currentTab);
        if (fragment instanceof MyHomePageFragment) {
            return ((MyHomePageFragment) fragment).refreshCurrentTab(orientation);
        }
        return false;
    }

    /**
     * Calls shareProfile on the home-page child and does nothing while the entrance child is
     * current.
     */
    public void refreshHomePage() {
        Fragment fragment = findChildFragment(currentTab);
        if (fragment instanceof MyHomePageFragment) {
            ((MyHomePageFragment) fragment).shareProfile();
        }
    }

    /**
     * Results go only to the current child and not to the super implementation; if no child
     * carries that tag, the result is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Fragment fragment = findChildFragment(currentTab);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private final SessionChangedReceiver sessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int state) {
            needsRefresh = false;
            // State 1 shows the entrance, 0 shows the home page, and 5 only marks a deferred
            // switch. Other codes change nothing beyond clearing needsRefresh.
            if (state == 1) {
                currentTab = entranceTab;
                showEntranceFragment();
            } else if (state == 0) {
                currentTab = homeTab;
                showHomePageFragment();
            } else if (state == 5) {
                // the entrance page is shown again on the next resume
                needsRefresh = true;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_user_sub_page_layout, container, false);
        noLoginContainer = rootView.findViewById(R.id.home_feed_no_login_content);
        loginContainer = rootView.findViewById(R.id.home_feed_login_content);

        Session session = Session.getActiveSession();
        if (session == null) {
            currentTab = entranceTab;
            showEntranceFragment();
        } else {
            currentTab = homeTab;
            showHomePageFragment();
        }
        // Registered here and unregistered in onDestroyView, so session changes only switch
        // children while this view exists.
        sessionReceiver.register(getContext());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sessionReceiver.unRegister(getContext());
    }

    private void showEntranceFragment() {
        // An existing child with the entrance tag is reused; the cast expects that tag to hold an
        // AccountEntranceFragmentV2.
        AccountEntranceFragmentV2 fragment = (AccountEntranceFragmentV2) findChildFragment(entranceTab);
        if (fragment == null) {
            fragment = new AccountEntranceFragmentV2();
        }
        switchChild(fragment, homeTab, entranceTab);
    }

    private void showHomePageFragment() {
        MyHomePageFragment fragment = (MyHomePageFragment) findChildFragment(homeTab);
        if (fragment == null) {
            fragment = new MyHomePageFragment();
        }
        switchChild(fragment, entranceTab, homeTab);
    }

    private void switchChild(Fragment fragment, int exit, int entrance) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment exitFragment = findChildFragment(exit);
        if (exitFragment != null) {
            transaction.hide(exitFragment);
        }
        // A new child goes into the login container when it is the home tab and into the no-login
        // container otherwise. A child that is already added keeps its place.
        int containerViewId = R.id.home_feed_no_login_content;
        boolean isLogin = entrance == homeTab;
        if (!fragment.isAdded()) {
            if (isLogin) {
                containerViewId = R.id.home_feed_login_content;
            }
            transaction.add(containerViewId, fragment, childTag(entrance));
        }
        noLoginContainer.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        loginContainer.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        transaction.show(fragment);
        // commitNowAllowingStateLoss applies the change at once, so fragments and containers agree
        // before refreshTabs. It also does not throw when the state was already saved. The host
        // must be a SocialActivity for the cast below.
        transaction.commitNowAllowingStateLoss();
        ((SocialActivity)getActivity()).refreshTabs();
    }

    private Fragment findChildFragment(int tab) {
        FragmentManager fm = getChildFragmentManager();
        return fm.findFragmentByTag(childTag(tab));
    }

    private String childTag(int tab) {
        // Tab 0 gives home_account_fragment:0 and tab 1 gives home_account_fragment:1.
        return "home_account_fragment:" + tab;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            currentTab = entranceTab;
            showEntranceFragment();
        }
    }

}
