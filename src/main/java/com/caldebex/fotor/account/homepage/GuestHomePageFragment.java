/*
 * Shows another user's profile, identified by the uid, nickname and header URL read from the
 * fragment arguments in onCreate, which runs before onCreateView and so before the header holder
 * and pages read the uid. User info is requested through the host's HomePageDataManager, and the
 * result arrives in onUserInfoLoaded or onError, which set the status view state and rebind the
 * header. Following asks for a login when there is no active session, unfollowing asks for
 * confirmation, and FollowsManager changes refresh the header. When the user does not exist, or
 * the logged-in account turns out to be this user, the host is asked to exit through
 * UserRemovedListener.
 */
package com.caldebex.fotor.account.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotor.account.AccountHeartTipsActivity;
import com.caldebex.fotor.account.GuestHomePageActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.social.RelationshipActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.homepage.d.GuestHeaderHolder;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.homepage.d.HomepageHeaderHolder;
import com.caldebex.fotor.post.FollowActions;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.contest.follows.FollowsChangeListener;
import com.caldebex.fotor.contest.follows.FollowsManager;
import com.caldebex.fotor.post.FollowCallback;
import java.util.ArrayList;
import java.util.List;

public class GuestHomePageFragment extends BaseHomePageFragment implements FollowsChangeListener {
    /**
     * Taken from the host in onAttach and cleared in onDestroy; every exit request checks it for
     * null.
     */
    private UserRemovedListener userRemovedListener;

    private String uid, nickname, headerUrl;
    private final String className = GuestHomePageFragment.class.getSimpleName();
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger(className, LoggerFactory.LoggerType.CONSOLE);
    /**
     * Set once the first user info arrives, so later failures or empty results keep the loaded
     * content visible instead of the error state.
     */
    private boolean hasLoadedUser = false;

    @Override
    HomepageHeaderHolder createPresenter(View headView) {
        String currentUserId = uid;
        return new GuestHeaderHolder(getActivity(), headView, currentUserId);
    }

    @Override
    List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        Fragment fragment = findFragmentAt(0);
        fragment = fragment == null ? GuestWorksFragment.newInstance(uid) : fragment;
        fragments.add(fragment);

        fragment = findFragmentAt(1);
        fragment = fragment == null ? GuestLikesFragment.newInstance(uid) : fragment;
        fragments.add(fragment);

        return fragments;
    }

    @Override
    UserInfo getUserInfo2() {
        return presenter != null ? presenter.getUserInfo() : null;
    }

    @Override
    void openRelationship(boolean isOpenFollowerList) {
        Bundle args = new Bundle();
        args.putString("extra_uid", uid);
        args.putString("extra_username", nickname);
        // Passes 3 when isOpenFollowerList is true and 2 otherwise; in the base class
        // onFollowedClick passes true and onFollowersClick passes false.
        Intent intent = RelationshipActivity.createIntent(getContext(),
                isOpenFollowerList ? 3 : 2, args);
        startActivity(intent);
    }

    @Override
    void onStatusRetry() {
        // The status view returns to state 0 before each new request, as it does in
        // onActivityCreated.
        statusView.setState(0);
        loadUserInfo();
    }

    void loadUserInfo() {
        // Nothing is requested when the host gave no data manager.
        if (statisticsListener != null) {
            statisticsListener.loadGuestUserInfo(getContext(), uid, Session.tryToGetAccessToken());
        }
    }

    @Override
    public void onHeartClick(int recvHeartCount) {
        AccountHeartTipsActivity.launch(getContext(), recvHeartCount, nickname);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo, boolean isCache) {
        // The spinner stops first, whatever the result.
        updateRefreshState();
        if (userInfo != null) {
            this.hasLoadedUser = true;
            this.statusView.setState(1);
            // A non-null user is expected to carry a profile; the name and header URL replace the
            // values from the arguments.
            this.nickname = userInfo.getProfile().getNickname();
            this.headerUrl = userInfo.getProfile().getHeaderUrl();
            this.presenter.bindUser(userInfo, true);
        } else if (this.hasLoadedUser) {
            this.statusView.setState(1);
        } else {
            this.statusView.setState(3);
        }
        // Titles are rebuilt even without new statistics, since isCreatorRole reads the header
        // holder's user info.
        this.pagerAdapter.refreshTitles();
        this.logger.debug("fetch user info request success");
    }

    @Override
    public void onError(String errorType, String userId) {
        updateRefreshState();
        // The second parameter, named userId, is the value tested as a 410 code and logged as the
        // error code; a match shows the error state and the exit dialog even after an earlier
        // successful load.
        if (ResponseCodes.isCode410(userId)) {
            this.statusView.setState(3);
            showUserNotExistDialog();
        } else if (this.hasLoadedUser) {
            this.statusView.setState(1);
        } else {
            this.statusView.setState(3);
        }
        this.logger.error("request user info  failure  errorCode:" + userId);
    }

    @Override
    public void onFollowToggle(boolean isFollowed, FollowCallback listener) {
        logger.debug("onFollowClick: isFollow = [" + isFollowed + "]");
        // True asks to follow: without an active session the callback is cancelled and a login
        // prompt is shown instead of sending a request.
        if (isFollowed) {
            if (Session.getActiveSession() == null) {
                logger.error("onFollowClick:token is null");
                listener.onFollowCancelled();
                AccountAlertUtils.showAlertDialog(getContext(), getChildFragmentManager(), getString(R.string.accounts_login_alert), new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onNegativeClick(FotorAlertDialog alertDialog) {

                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog alertDialog) {

                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog alertDialog) {
                        AccountNavigator.startAccountEntrance(GuestHomePageFragment.this.getActivity(), false);
                        TextUtils.isEmpty(AccountNavigator.getLastLoginAccount());
                    }
                });
            } else {
                FollowActions.requestFollow(getActivity(), isFollowed, uid, listener);
                listener.onFollowStarted();
            }
        } else {
            // Unfollowing always goes through a confirmation dialog that gets the uid and
            // callback.
            FollowActions.showUnfollowConfirm(getActivity(), getChildFragmentManager(), getString(R.string.fotor_unfollow_confirm_text), uid, listener);
        }
    }

    @Override
    public void onRefresh() {
        loadUserInfo();
        // Only the likes page is reloaded from its first page; the works page is not touched here.
        GuestLikesFragment guestLikesFragment = (GuestLikesFragment) findFragmentAt(1);
        if (guestLikesFragment != null) {
            guestLikesFragment.loadPhotos(true);
        }
    }

    @Override
    public void onFollowsChanged() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration with FollowsManager is undone in onDestroyView. The bottom nav is never shown on a
        // guest page.
        FollowsManager.getInstance().addListener(this);
        bottomNavLayout.setVisibility(View.GONE);
        statusView.setState(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both outcomes of the login flow run the same check: if the account now in use is this
        // profile's uid, the user's own home page opens and the host is asked to exit.
        AccountNavigator.handleAuthResult(getActivity(), false, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultCancel() {
                onResultOk();
            }

            @Override
            public void onResultOk() {
                if (uid.equals(Session.tryToGetUsingUid())) {
                    AccountNavigator.startMyHomePage(getActivity());
                    if (userRemovedListener != null) {
                        userRemovedListener.onExitRequested();
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserRemovedListener) {
            userRemovedListener = (UserRemovedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        // Requires arguments holding these keys; getArguments returning null would throw here.
        uid = argument.getString("uid");
        nickname = argument.getString("nickname");
        headerUrl = argument.getString("headerUrl");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.userRemovedListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FollowsManager.getInstance().removeListener(this);
    }

    private void showUserNotExistDialog() {
        try {
            String TAG = GuestHomePageActivity.class.getSimpleName();
            // A fixed tag lets findFragmentByTag skip a second dialog when several 410 errors
            // arrive.
            String tag = TAG + "_UserNotExist_Dlg";
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fotorAlertDialog = fragmentManager.findFragmentByTag(tag);
            if (fotorAlertDialog == null) {
                final FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
                // Not cancelable, so leaving goes only through the positive button, which
                // dismisses the dialog and asks the host to exit.
                alertDialog.setCancelable(false);
                Bundle args = new Bundle();
                args.putString("MESSAGE", getString(R.string.accounts_guest_home_user_not_exist));
                args.putString("POSITIVE_BUTTON_TEXT", getString(android.R.string.ok));
                alertDialog.setArguments(args);
                alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {

                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {

                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        alertDialog.dismiss();
                        if (userRemovedListener != null) {
                            userRemovedListener.onExitRequested();
                        }
                    }
                });
                alertDialog.show(fragmentManager, tag, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void shareProfile() {
        // Needs the view to exist so presenter is set; does nothing until user info with a profile
        // has been bound.
        UserInfo userInfo = presenter.getUserInfo();
        if (userInfo != null && userInfo.getProfile() != null) {
            ShareActivity.launchUserCard(getActivity(), uid, userInfo.getProfile().getHomePage(), 2);
        }
    }

    public interface UserRemovedListener {
        void onExitRequested();
    }
}
