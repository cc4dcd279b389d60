/*
 * Hosts one of two child pages in a home tab: an account entrance page when no session is active,
 * and a feed pager when one is. It swaps them as the session changes. Both pages live in the child
 * fragment manager under tags built from a page index, so findPage can recover them after
 * recreation. currentPageIndex decides which page receives forwarded show, hide, scroll, back and
 * activity-result calls. onCreateView picks the first page and registers the session receiver, and
 * onDestroyView unregisters it. A hosting context that implements the listener is notified each
 * time a page is chosen.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.HomeBaseFragment;
import com.caldebex.fotor.account.fragments.AccountEntranceFragmentV2;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.photoeffectstudio.R;

public class FeedHomeFragment extends HomeBaseFragment {

    /**
     * Picked up only when the hosting context implements it; onStateChanged carries no data, so
     * the host must read the session itself.
     */
    public interface OnFeedStateChangeListener {
        void onStateChanged();
    }

    /**
     * Each index also forms its page's tag suffix, so the two values must stay distinct.
     */
    private final int accountPageIndex = 0;
    private final int feedPageIndex = 1;

    private int currentPageIndex = accountPageIndex;

    private View noLoginContent, loginContent;

    /**
     * Set only by session event 5; cleared by every other session event and consumed in onResume.
     */
    private boolean pendingRefresh = false;

    private OnFeedStateChangeListener listener;

    @Override
    public int getIconResId() {
        return R.drawable.home_feed_icon;
    }

    @Override
    public int getTitleResId() {
        return R.string.feed_page_title;
    }

    @Override
    public void onFragmentShown() {
        Fragment fragment = findPage(currentPageIndex);
        // Only the feed pager has show and hide hooks; when the account entrance is current these
        // calls do nothing.
        if (fragment != null && fragment instanceof FeedHomePagerFragment) {
            ((FeedHomePagerFragment) fragment).onFragmentShown();
        }
    }

    @Override
    public void onFragmentHidden() {
        Fragment fragment = findPage(currentPageIndex);
        if (fragment != null && fragment instanceof FeedHomePagerFragment) {
            ((FeedHomePagerFragment) fragment).onFragmentHidden();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_feed_sub_page_layout;
    }

    @Override
    public boolean scrollToTop(boolean withSmooth) {
        Fragment fragment = findPage(currentPageIndex);
        // Yields false whenever the current page is the account entrance or has not been added
        // yet.
        return fragment instanceof FeedHomePagerFragment && ((FeedHomePagerFragment) fragment).scrollToTop(withSmooth);
    }

    @Override
    public boolean onBackPressed(boolean fragmentResponse) {
        Fragment fragment = findPage(currentPageIndex);
        if (fragment != null && fragment instanceof FeedHomePagerFragment) {
            return ((FeedHomePagerFragment) fragment).onBackPressed(fragmentResponse);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the other forwards this has no type check, so either page can receive activity
        // results.
        Fragment fragment = findPage(currentPageIndex);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_feed_sub_page_layout, container, false);
        noLoginContent = view.findViewById(R.id.home_feed_no_login_content);
        loginContent = view.findViewById(R.id.home_feed_login_content);

        // Any non-null active session counts as logged in.
        Session session = Session.getActiveSession();
        boolean login = session != null;
        if (login) {
            currentPageIndex = feedPageIndex;
            showFeedPager();
        } else {
            currentPageIndex = accountPageIndex;
            showAccountEntrance();
        }

        Context context = getContext();
        // Registered only after the view fields are bound, because the receiver's handler calls
        // switchPage, which sets their visibility.
        sessionReceiver.register(context);

        if (context instanceof OnFeedStateChangeListener) {
            listener = (OnFeedStateChangeListener) context;
        }
        if (listener != null) {
            listener.onStateChanged();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so session events stop driving page
        // switches once the view is gone.
        sessionReceiver.unRegister(getContext());
        listener = null;
    }

    private void switchPage(Fragment fragment, int hidePageIndex, int showPageIndex) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment hidePage = findPage(hidePageIndex);
        if (hidePage != null) {
            ft.hide(hidePage);
        }

        // The target index alone decides both the container the fragment is added to and which
        // container is visible.
        boolean login = showPageIndex == feedPageIndex;
        // An existing page is only shown again, not re-added, so it keeps its state across
        // switches.
        if (!fragment.isAdded()) {
            int layoutId = login ? R.id.home_feed_login_content : R.id.home_feed_no_login_content;
            ft.add(layoutId, fragment, getPageTag(showPageIndex));
        }

        noLoginContent.setVisibility(login ? View.GONE : View.VISIBLE);
        loginContent.setVisibility(login ? View.VISIBLE : View.GONE);

        ft.show(fragment);
        // A synchronous commit lets findPage see the new tag at once; allowing state loss lets the
        // receiver switch pages even after state has been saved.
        ft.commitNowAllowingStateLoss();
    }

    private void showAccountEntrance() {
        // The cast relies on the tag for index 0 only ever holding an AccountEntranceFragmentV2.
        AccountEntranceFragmentV2 page = (AccountEntranceFragmentV2) findPage(accountPageIndex);
        if (page == null) {
            page = new AccountEntranceFragmentV2();
        }
        switchPage(page, feedPageIndex, accountPageIndex);
    }

    private void showFeedPager() {
        FeedHomePagerFragment page = (FeedHomePagerFragment) findPage(feedPageIndex);
        if (page == null) {
            page = new FeedHomePagerFragment();
        }
        switchPage(page, accountPageIndex, feedPageIndex);
    }

    // Session event 1 shows the account entrance, 0 the feed pager, 5 defers a reset to onResume.
    private final SessionChangedReceiver sessionReceiver =
            new SessionChangedReceiver() {
                @Override
                public void onSessionChanged(Session session, int what) {
                    // Any event clears a pending reset, so a later 0 or 1 overrides an earlier 5.
                    pendingRefresh = false;
                    if (what == 1) {
                        currentPageIndex = accountPageIndex;
                        showAccountEntrance();

                        if (listener != null) {
                            listener.onStateChanged();
                        }
                    } else if (what == 0) {
                        currentPageIndex = feedPageIndex;
                        showFeedPager();
                        if (listener != null) {
                            listener.onStateChanged();
                        }
                    } else if (what == 5) {
                        pendingRefresh = true;
                    }
                }
            };

    private Fragment findPage(int pageIndex) {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentByTag(getPageTag(pageIndex));
        return fragment;
    }

    private String getPageTag(int pageIndex) {
        // For example, feedPageIndex 1 gives the tag "home_feed_fragment:1".
        return "home_feed_fragment:" + pageIndex;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the deferred event the same way as event 1, by showing the account entrance and
        // notifying the listener.
        if (pendingRefresh) {
            pendingRefresh = false;
            currentPageIndex = accountPageIndex;
            showAccountEntrance();
            if (listener != null) {
                listener.onStateChanged();
            }
        }
    }
}
