/*
 * Runs the signed-in user's own homepage: a header presenter, a status view, an upload entry and a
 * pager whose tab 0 holds the user's works and tab 1 their likes. onCreate registers an upload
 * listener, a ContestPhotoReceiver and a session receiver, and onDestroy removes all three.
 * onActivityCreated shows the statistics saved for the current uid, then calls refreshUserData,
 * which asks statisticsListener to refresh once LoginGuard allows it. onUserInfoLoaded and onError
 * then set the status view. The upload buttons open the image picker. Its result, under request
 * code 1200, is wrapped, queued with UploadManager and passed to BatchEditUploadActivity.
 * currentTab tracks the selected page for refreshCurrentTab and for the jump back to works.
 */
package com.caldebex.fotor.account.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.account.AccountHeartTipsActivity;
import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotor.contest.upload.BatchEditUploadActivity;
import com.caldebex.fotor.contest.upload.UploadManager;
import com.caldebex.fotor.contest.upload.UploadResult;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.entity.UploadMarketPicEntity;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.main.discover.PersonalProfileActivity;
import com.caldebex.fotor.picturemarket.PicMarketJumpActivity;
import com.caldebex.fotor.picturemarket.UploadImagePickerActivity;
import com.caldebex.fotor.social.RelationshipActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.homepage.d.OwnerHeaderHolder;
import com.tradplus.ads.LoginGuard;
import com.tradplus.ads.AppPrefs;
import com.caldebex.fotor.account.homepage.d.HomepageHeaderHolder;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.ContestPhotoReceiver;
import java.util.ArrayList;
import java.util.List;

public class MyHomePageFragment extends BaseHomePageFragment implements UploadManager.UploadResultListener, View.OnClickListener {
    private final String tag = MyHomePageFragment.class.getSimpleName();
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger(tag, LoggerFactory.LoggerType.CONSOLE);
    /**
     * Becomes true after the first non-null user info. From then on, later failures keep status 1
     * instead of falling to 3.
     */
    private boolean hasUserInfo = false;
    /**
     * Remembered so the no-works container can be restored when the pager returns to tab 0.
     */
    private boolean uploadVisible = false;

    private int currentTab;
    /**
     * Created in onCreate on the main looper. It is used to post upload-success work there.
     */
    private Handler mainHandler;

    private final SessionChangedReceiver sessionReceiver = new SessionChangedReceiver() {

        @Override
        public void onSessionChanged(Session session, int state) {
            // Only state 0 reloads. The status view goes back to 0 first, so the page shows state
            // 0 until new data arrives.
            if (state == 0) {
                statusView.setState(0);
                refreshUserData();
            }
        }
    };

    /**
     * Takes entities that are already wrapped. The caller then passes the same list to
     * BatchEditUploadActivity.
     */
    private void addUploadEntities(List<UploadEntity> entities) {
        for (UploadEntity entity : entities) {
            // Every entity is marked with source 2 before it is queued. ContestPhotoReceiver.sendUploadDataChange then runs once for
            // the whole batch.
            entity.setSource(2);
            UploadManager.getInstance().enqueue(getContext(), entity);
        }
        ContestPhotoReceiver.sendUploadDataChange(getContext(), true);
    }

    @Override
    public void onError(String token, String msg) {
        // Runs first so the refresh indicator is updated on every error path.
        updateRefreshState();
        // An expired login sends the failing token to loginWithSession and leaves the status view
        // as it was.
        if (ResponseCodes.isLoginExpired(msg)) {
            AccountNavigator.loginWithSession(getActivity(), Session.getActiveSession(), token);
        } else {
            if (hasUserInfo) {
                statusView.setState(1);
            } else {
                statusView.setState(3);
            }
        }
    }

    public void onDismiss() {
        startActivity(PicMarketJumpActivity.genIntent(getContext()));
    }

    @Override
    public void onUploadError(IUploader uploader, String errorMessage) {
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo, boolean fromCache) {
        updateRefreshState();
        if (userInfo != null) {
            hasUserInfo = true;
            statusView.setState(1);
            // The second argument is true only for fresh server data. Only fresh data is written
            // back into the active session, which is then set active again. Cached data is only
            // bound.
            presenter.bindUser(userInfo, !fromCache);
            if (!fromCache && Session.getActiveSession() != null) {
                Session.getActiveSession().setUserInfo(getContext(), userInfo);
                Session.setActiveSession(getContext(), Session.getActiveSession());
            }
        } else {
            if (hasUserInfo) {
                statusView.setState(1);
            } else {
                statusView.setState(3);
            }
        }
        // Runs on both branches so the tab titles follow the latest user info, even when that info
        // is null.
        pagerAdapter.refreshTitles();
    }

    @Override
    HomepageHeaderHolder createPresenter(View view) {
        return new OwnerHeaderHolder(getActivity(), view);
    }

    @Override
    List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // A fragment already found at position 0 or 1 is reused. New MyWorksFragment and
        // MyLikesFragment instances are made only when findFragmentAt returns null.
        // MyLikesFragment always ends up at index 1, and onRefresh relies on that.
        Fragment headFragment = findFragmentAt(0);
        if (headFragment == null) fragments.add(new MyWorksFragment());
        else fragments.add(headFragment);
        Fragment tailFragment = findFragmentAt(1);
        if (tailFragment == null) fragments.add(new MyLikesFragment());
        else fragments.add(tailFragment);
        return fragments;
    }

    @Override
    UserInfo getUserInfo2() {
        // Returns null whenever the session holds no user info.
        return Session.hasUserInfo() ? Session.getActiveSession().getUserInfo() : null;
    }

    @Override
    void openRelationship(boolean following) {
        // following maps to 0 and followers to 1. The last argument is passed as null.
        startActivity(RelationshipActivity.createIntent(getContext(), following ? 0 : 1, null));
    }

    @Override
    void showStatistics(UserStatistics statistics) {
        // Saved under the current uid, the same key onActivityCreated reads on the next start.
        AppPrefs.saveUserStatistics(getContext(), Session.tryToGetUsingUid(), statistics);
    }

    @Override
    void onStatusRetry() {
        // Resets the status view to 0 and reloads, as on first creation.
        statusView.setState(0);
        refreshUserData();
    }

    @Override
    public void onHeartClick(int heartCount) {
        final String nickName;
        // A missing session, user info or profile each give an empty nickname, so launch always
        // receives a non-null string.
        if (Session.getActiveSession() == null) nickName = "";
        else if (Session.getActiveSession().getUserInfo() == null) nickName = "";
        else if (Session.getActiveSession().getUserInfo().getProfile() == null) nickName = "";
        else nickName = Session.getActiveSession().getUserInfo().getProfile().getNickname();
        AccountHeartTipsActivity.launch(getContext(), heartCount, nickName);
    }

    @Override
    public void onWorksEmptyChanged(boolean empty) {
        // An empty works list shows the upload button. A non-empty one hides it.
        setUploadButtonVisible(empty);
    }

    public void setUploadButtonVisible(boolean visible) {
        uploadVisible = visible;
        // Sets the container directly. onPageSelected later hides it on tab 1 and restores it from
        // uploadVisible on tab 0.
        noWorksContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUploadSuccess(IUploader uploader, UploadResult uploadResult) {
        // Posted to the main looper before pagerAdapter is touched. A success adjusts the count
        // with true, and a deletion in uploadListener adjusts it with false.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.adjustLikeCount(true);
            }
        });
    }

    void refreshUserData() {
        // The task runs only when LoginGuard allows it. It reads the token and uid from the active
        // session and does nothing more when statisticsListener is null.
        LoginGuard.runWhenLoggedIn(getActivity(), new LoginGuard.LoginTask() {
            @Override
            public void run() {
                final String token = Session.tryToGetAccessToken();
                final String uid = Session.getActiveSession().getUID();
                if (statisticsListener != null)
                    statisticsListener.refresh(getContext(), false, uid, token);
            }
        });

    }

    /**
     * Scrolls the selected tab's fragment to the top and passes loadMore through. It acts only
     * when that fragment is a BaseHomePageFragment2, and it always returns false.
     */
    public boolean refreshCurrentTab(boolean loadMore) {
        Fragment fragment = null;
        if (currentTab == 0) fragment = findFragmentAt(0);
        else if (currentTab == 1) fragment = findFragmentAt(1);
        if (fragment != null && fragment instanceof BaseHomePageFragment2) {
            BaseHomePageFragment2 delegate = (BaseHomePageFragment2) fragment;
            delegate.scrollToTop(loadMore);
        }
        return false;
    }

    public void shareProfile() {
        UserInfo userInfo = presenter.getUserInfo();
        // Without user info or a profile nothing is shared. Otherwise the profile id and homepage
        // are passed along with the value 2.
        if (userInfo == null || userInfo.getProfile() == null) return;
        ShareActivity.launchUserCard(getActivity(), userInfo.getProfile().getId(), userInfo.getProfile().getHomePage(), 2);
    }

    public void onRefresh2() {
        FragmentActivity activity = getActivity();
        // Does nothing when the fragment is not attached to an activity.
        if (activity != null) {
            PersonalProfileActivity.Launcher.start(activity);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every creation starts on the works tab, and the strip listener keeps currentTab in step
        // with later swipes.
        currentTab = 0;
        tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }
        });
        viewPager.setCurrentItem(currentTab);
        // Reads with the same uid that showStatistics passes to AppPrefs.saveUserStatistics.
        onStatisticsLoaded(AppPrefs.getUserStatistics(getContext(), Session.tryToGetUsingUid()));
        uploadButton.setOnClickListener(this);
        statusView.setState(0);
        // the page shows its loading state until the user's info and counts arrive
        refreshUserData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1200 is the picker's request code, and -1 is Activity.RESULT_OK. A null or empty result
        // list queues nothing.
        if (requestCode == 1200) {
            if (resultCode == -1) {
                final ArrayList<UploadEntity> resultList = data.getParcelableArrayListExtra("upload_result_data");
                if (resultList != null && resultList.size() > 0) {
                    final ArrayList<UploadEntity> uploadEntities = new ArrayList<>();
                    for (UploadEntity item : resultList) {
                        // Each picked item is wrapped as an UploadMarketPicEntity before it is
                        // queued and passed to the batch screen.
                        UploadEntity entity = new UploadMarketPicEntity(item);
                        uploadEntities.add(entity);
                    }
                    addUploadEntities(uploadEntities);
                    // 执行上传
                    BatchEditUploadActivity.start(getActivity(), uploadEntities, 1, 0, null);
                }
            }
        }

        logger.debug("onActivityResult:" + requestCode + ",resultCode:" + resultCode);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Both the empty-state button and the floating button open the same picker.
        if (id == R.id.no_photo_upload || id == R.id.upload_float_btn) {
            UploadImagePickerActivity.start(getActivity(), true, false, false, null, 1, 0);
        }
    }

    private final ContestPhotoReceiver uploadListener = new ContestPhotoReceiver() {
        @Override
        public void onUploadDataChanged(boolean effect) {
            if (effect) {// 切换到作品页
                currentTab = 0;
                viewPager.setCurrentItem(currentTab);
            }
        }

        @Override
        public void onPhotoModified(ContestPhotoData photoData) {

        }

        // A deleted photo adjusts the pager count with false, the opposite of onUploadSuccess.
        @Override
        public void onPhotoDeleted(int arg1, int arg2, long photoId) {
            pagerAdapter.adjustLikeCount(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before the upload listener is added, because onUploadSuccess
        // posts to it.
        mainHandler = new Handler(Looper.getMainLooper());
        UploadManager.getInstance().addListener(this);
        uploadListener.register(getContext());
        sessionReceiver.register(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The no-works container shows only on tab 0, and there only when uploadVisible is
                // set.
                if (position == 0) {
                    noWorksContainer.setVisibility(uploadVisible ? View.VISIBLE : View.GONE);
                } else {
                    noWorksContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the three registrations made in onCreate.
        UploadManager.getInstance().removeListener(this);
        uploadListener.unregister(getContext());
        sessionReceiver.unRegister(getContext());
    }

    @Override
    public void onRefresh() {// 下拉刷新
        refreshUserData();

        // The likes tab is reloaded from page one only when a session exists. The cast relies on
        // createFragments placing MyLikesFragment at position 1.
        if (Session.getActiveSession() != null) {
            MyLikesFragment likes = (MyLikesFragment) findFragmentAt(1);
            if (likes != null) likes.loadPhotos(true);
        }
    }
}
