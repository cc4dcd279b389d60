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
import com.tradplus.ads.l22;
import com.tradplus.ads.o4;
import com.tradplus.ads.q20;
import com.tradplus.ads.qt1;
import com.tradplus.ads.t5;
import com.tradplus.ads.tt1;
import com.tradplus.ads.ut1;
import com.tradplus.ads.wa2;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page of the user whose uid arrives in the fragment arguments.
 */
public class GuestHomePageFragment extends BaseHomePageFragment implements tt1 {
    private UserRemovedListener userRemovedListener;

    private String uid, nickname, headerUrl;
    private final String className = GuestHomePageFragment.class.getSimpleName();
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger(className, LoggerFactory.LoggerType.CONSOLE);
    private boolean hasLoadedUser = false;

    @Override
    q20 createPresenter(View headView) {
        String currentUserId = uid;
        return new l22(getActivity(), headView, currentUserId);
    }

    @Override
    List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Reuses pages restored under the pager's switcher tags so no duplicates are added.
        // Position 0 is works and position 1 is likes.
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
        // Null until initViews has created the presenter.
        return presenter != null ? presenter.h() : null;
    }

    @Override
    void openRelationship(boolean isOpenFollowerList) {
        Bundle args = new Bundle();
        args.putString("extra_uid", uid);
        args.putString("extra_username", nickname);
        Intent intent = RelationshipActivity.createIntent(getContext(),
                isOpenFollowerList ? 3 : 2, args);
        startActivity(intent);
    }

    @Override
    void onStatusRetry() {
        statusView.a(0);
        loadUserInfo();
    }

    void loadUserInfo() {
        if (statisticsListener != null) {
            statisticsListener.f(getContext(), uid, Session.tryToGetAccessToken());
        }
    }

    @Override
    public void e(int recvHeartCount) {
        AccountHeartTipsActivity.launch(getContext(), recvHeartCount, nickname);
    }

    @Override
    public void J0(UserInfo userInfo, boolean isCache) {
        updateRefreshState();
        if (userInfo != null) {
            this.hasLoadedUser = true;
            this.statusView.a(1);
            // Assumes a non-null profile whenever userInfo is non-null.
            this.nickname = userInfo.getProfile().getNickname();
            this.headerUrl = userInfo.getProfile().getHeaderUrl();
            this.presenter.e(userInfo, true);
        } else if (this.hasLoadedUser) {
            this.statusView.a(1);
        } else {
            this.statusView.a(3);
        }
        this.pagerAdapter.refreshTitles();
        this.logger.debug("fetch user info request success");
    }

    @Override
    public void B(String errorType, String userId) {
        updateRefreshState();
        if (ResponseCodes.isCode410(userId)) {
            this.statusView.a(3);
            showUserNotExistDialog();
        } else if (this.hasLoadedUser) {
            this.statusView.a(1);
        } else {
            this.statusView.a(3);
        }
        this.logger.error("request user info  failure  errorCode:" + userId);
    }

    @Override
    public void H0(boolean isFollowed, wa2 listener) {
        logger.debug("onFollowClick: isFollow = [" + isFollowed + "]");
        if (isFollowed) {
            if (Session.getActiveSession() == null) {
                logger.error("onFollowClick:token is null");
                listener.c();
                o4.c(getContext(), getChildFragmentManager(), getString(R.string.accounts_login_alert), new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onNegativeClick(FotorAlertDialog alertDialog) {

                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog alertDialog) {

                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog alertDialog) {
                        t5.h(GuestHomePageFragment.this.getActivity(), false);
                        TextUtils.isEmpty(t5.a());
                    }
                });
            } else {
                qt1.a(getActivity(), isFollowed, uid, listener);
                listener.d();
            }
        } else {
            qt1.b(getActivity(), getChildFragmentManager(), getString(R.string.fotor_unfollow_confirm_text), uid, listener);
        }
    }

    @Override
    public void onRefresh() {
        loadUserInfo();
        GuestLikesFragment guestLikesFragment = (GuestLikesFragment) findFragmentAt(1);
        if (guestLikesFragment != null) {
            guestLikesFragment.loadPhotos(true);
        }
    }

    @Override
    public void y1() {
        if (presenter != null) {
            presenter.m();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration with ut1 is undone in onDestroyView. The bottom nav is never shown on a
        // guest page.
        ut1.m().p(this);
        bottomNavLayout.setVisibility(View.GONE);
        statusView.a(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        t5.e(getActivity(), false, requestCode, resultCode, data, new t5.a() {
            @Override
            public void onResultCancel() {
                // A cancelled result runs the same check as an OK one.
                onResultOk();
            }

            @Override
            public void onResultOk() {
                // Exits only when this page belongs to the user now in session.
                if (uid.equals(Session.tryToGetUsingUid())) {
                    t5.g(getActivity());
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
        // Arguments are required and must hold "uid". Every page and request uses it.
        uid = argument.getString("uid");
        nickname = argument.getString("nickname");
        headerUrl = argument.getString("headerUrl");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the host reference taken in onAttach.
        this.userRemovedListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ut1.m().s(this);
    }

    private void showUserNotExistDialog() {
        // The tag check keeps a second dialog from stacking. The dialog cannot be cancelled, so
        // exit happens only through OK. Errors while showing it are only printed.
        try {
            String TAG = GuestHomePageActivity.class.getSimpleName();
            String tag = TAG + "_UserNotExist_Dlg";
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fotorAlertDialog = fragmentManager.findFragmentByTag(tag);
            if (fotorAlertDialog == null) {
                final FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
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

    /**
     * Valid only after the view is created, because presenter is dereferenced directly.
     */
    public void shareProfile() {
        UserInfo userInfo = presenter.h();
        if (userInfo != null && userInfo.getProfile() != null) {
            ShareActivity.launchUserCard(getActivity(), uid, userInfo.getProfile().getHomePage(), 2);
        }
    }

    public interface UserRemovedListener {
        void onExitRequested();
    }
}
