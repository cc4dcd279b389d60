package com.caldebex.fotor.contest.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.contest.database.DeletedPhotoDao;
import com.caldebex.fotor.contest.detail.loader.ContestPhotosBaseLoader;
import com.caldebex.fotor.contest.detail.loader.ContestPhotosLoaderFactory;
import com.caldebex.fotor.contest.term.TermManager;
import com.caldebex.fotor.contest.upload.BatchEditUploadActivity;
import com.caldebex.fotor.contest.upload.UploadManager2;
import com.caldebex.fotor.contest.upload.entity.UploadContestEntity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.picturemarket.UploadImagePickerActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.List;

/**
 * A contest's page. The contest comes in whole ("extra_contest_details_data") or by id
 * ("extra_contest_details_id", then fetched); its header (banner, theme, dates, rules) is shown, a pull
 * reloads it, a link of the rules opens through the jump table, and the header's upload button (while the
 * contest runs) picks photos to submit to it. Below the header, one tab per photo page of the contest
 * (ContestDetailFragment; the loader of each comes from createLoader). The login helpers below serve
 * those pages.
 */
public class ContestDetailActivity extends BaseActivity implements ContestDetailHeaderView.Callback2,
        SwipeRefreshLayout.OnRefreshListener, ContestDetailFragment.LoaderFactory, ContestPhotosBaseLoader.PhotoFilter {

    /** Why a login was asked for: to load the user's own photos, or to retry a failed upload. */
    public enum OpenType {
        LOAD_MY_PHOTOS,
        RETRY_UPLOAD
    }

    private SwipeRefreshLayout refreshLayout;
    private ContestDetailHeaderView headerView;
    private ContestJsonObjects.ContestData contest;
    private int contestId;
    private Request<?> contestRequest;
    /** The upload to retry once the user has logged in again. */
    private UploadEntity pendingUpload;
    private OpenType pendingOpenType;
    /** The last error shown, so the same one is not toasted twice in a row. */
    private String lastToastError;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /** The page kinds of the tabs, fixed once the contest is known. */
    private final List<ContestPhotosBaseLoader.PageType> pages = new ArrayList<>();
    /** Photos deleted lately (kept 4 h), left out of the pages until the server drops them too. */
    private SparseArray<DeletedPhotoDao.DeletedPhotoRecord> deletedPhotos = new SparseArray<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contest = getIntent().getParcelableExtra("extra_contest_details_data");
        contestId = contest != null ? contest.id : getIntent().getIntExtra("extra_contest_details_id", 0);

        DeletedPhotoDao.clearExpiredRecords(this, contestId);
        deletedPhotos = DeletedPhotoDao.queryDeletedByContest(this, contestId);

        // Header and tabs scroll away above the pages; a pull refreshes only with the header fully shown.
        refreshLayout = new SwipeRefreshLayout(this);
        refreshLayout.setOnRefreshListener(this);
        CoordinatorLayout coordinator = new CoordinatorLayout(this);
        AppBarLayout appBar = new AppBarLayout(this);
        appBar.setOrientation(LinearLayout.VERTICAL);
        appBar.setBackgroundColor(android.graphics.Color.WHITE);
        headerView = new ContestDetailHeaderView(this, false);
        headerView.setListener(this);
        AppBarLayout.LayoutParams headerParams = new AppBarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(headerView.getHeaderView(), headerParams);
        tabStrip = new PagerSlidingTabStrip(this);
        tabStrip.setId(R.id.contest_pager_tabstrip);
        appBar.addView(tabStrip, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.contest_detail_tab_height)));
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> refreshLayout.setEnabled(offset == 0));
        coordinator.addView(appBar, new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(this);
        viewPager.setId(R.id.contest_view_pager);
        CoordinatorLayout.LayoutParams pagerParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pagerParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        coordinator.addView(viewPager, pagerParams);
        refreshLayout.addView(coordinator);
        setContentView(refreshLayout);

        if (contest != null) {
            bindContest(contest);
        } else {
            loadContest();
        }
    }

    private void bindContest(ContestJsonObjects.ContestData data) {
        contest = data;
        updateActionBarTitle(data.contestName);
        headerView.bind(data);
        if (pages.isEmpty()) {
            setupPages(data);
        }
    }

    /**
     * The photo tabs: a long-term contest opens on its editors' choice (highlights), a finished one on
     * its winners; hot and all/new photos follow, and the user's own photos come last.
     */
    private void setupPages(ContestJsonObjects.ContestData data) {
        if (data.isLongTermType()) {
            pages.add(ContestPhotosBaseLoader.PageType.EditorChoice);
        } else if (data.isFinished()) {
            pages.add(ContestPhotosBaseLoader.PageType.Winners);
        }
        pages.add(ContestPhotosBaseLoader.PageType.Hot);
        pages.add(data.isFinished() ? ContestPhotosBaseLoader.PageType.All : ContestPhotosBaseLoader.PageType.New);
        pages.add(ContestPhotosBaseLoader.PageType.MyPhoto);
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                ContestDetailFragment fragment = new ContestDetailFragment();
                Bundle args = new Bundle();
                args.putInt("page", position);
                args.putParcelable("contest", contest);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(pages.get(position).getTitleResId());
            }
        });
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The user's own photos load when their tab is first shown (the other pages load at once).
                if (pages.get(position) == ContestPhotosBaseLoader.PageType.MyPhoto) {
                    ContestDetailFragment page = findPage(position);
                    if (page != null) {
                        page.reload(false);
                    }
                }
            }
        });
    }

    /** The page fragment at the position, once the pager has made it. */
    private ContestDetailFragment findPage(int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + viewPager.getId() + ":" + position);
        return fragment instanceof ContestDetailFragment ? (ContestDetailFragment) fragment : null;
    }

    @Override
    public ContestPhotosBaseLoader createLoader(int page) {
        ContestPhotosBaseLoader.PageType type = page >= 0 && page < pages.size()
                ? pages.get(page) : ContestPhotosBaseLoader.PageType.Hot;
        return ContestPhotosLoaderFactory.createLoader(this, this, contestId, type);
    }

    @Override
    public boolean shouldRemove(int photoId) {
        return deletedPhotos.get(photoId) != null;
    }

    private void loadContest() {
        if (contestRequest != null) {
            contestRequest.cancel();
        }
        setRefreshing(true);
        contestRequest = FotorApi.fetchContestData(contestId,
                new ApiRequests.ResponseCallback<ContestJsonObjects.ContestDataResponse>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.ContestDataResponse response) {
                        contestRequest = null;
                        setRefreshing(false);
                        if (response != null && response.data != null) {
                            bindContest(response.data);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        contestRequest = null;
                        setRefreshing(false);
                        showToastOnce(errorCode);
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadContest();
        ContestDetailFragment page = viewPager.getAdapter() != null ? findPage(viewPager.getCurrentItem()) : null;
        if (page != null) {
            page.reload(true);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /** Shows the error's message, unless the same error was the last one shown. */
    public void showToastOnce(String errorCode) {
        if (!TextUtils.equals(errorCode, lastToastError)) {
            lastToastError = errorCode;
            AccountAlertUtils.showErrorToast(this, errorCode);
        }
    }

    public void setUploadEntity(UploadEntity uploadEntity) {
        pendingUpload = uploadEntity;
    }

    /** Opens the login for a user without a session. */
    public void login() {
        AccountNavigator.startAccountEntrance(this, false, contest != null ? contest.contestName : null);
    }

    /** Asks for a fresh login (the given token has expired) and remembers why. */
    public void loginWithType(OpenType type, String accessToken) {
        pendingOpenType = type;
        Session session = Session.getActiveSession();
        if (session == null) {
            login();
        } else {
            AccountNavigator.loginWithSession(this, session, accessToken);
        }
    }

    @Override
    public void onFloatMenuClick() {
        if (contest == null) {
            return;
        }
        TermManager.getInstance().prefetchTerm(contest.id);
        Session session = Session.getActiveSession();
        if (session == null) {
            login();
        } else if (session.getAccessToken().isExpired()) {
            AccountNavigator.loginWithSession(this, session, session.getAccessToken().access_token);
        } else {
            // Source 0: the picked photos are submitted to this contest.
            UploadImagePickerActivity.start(this, false, false, true, null, 0, contest.id);
        }
    }

    @Override
    public void onExpand() {
    }

    @Override
    public void onLinkClick(String url) {
        JumpHelper.jump(this, url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's entries are entered in this contest: each is wrapped, uploaded, and opened in batch edit.
        if (requestCode == 1200 && resultCode == RESULT_OK && contest != null) {
            ArrayList<UploadEntity> entities = new ArrayList<>();
            for (UploadEntity item : data.<UploadEntity>getParcelableArrayListExtra("upload_result_data")) {
                UploadEntity entity = new UploadContestEntity(item);
                entity.setContestId(contest.id);
                entities.add(entity);
                UploadManager2.getInstance().addUpload(this, entity);
            }
            BatchEditUploadActivity.start(this, entities, 0, 0, null);
        }
        AccountNavigator.handleHomePageResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultOk() {
                // After the login asked for a failed upload, that upload is retried with the new session.
                Session session = Session.getActiveSession();
                if (pendingOpenType == OpenType.RETRY_UPLOAD && pendingUpload != null && session != null) {
                    pendingUpload.setAccessToken(session.getAccessToken().access_token);
                    pendingUpload.setUserId(Session.tryToGetUsingUid());
                    pendingUpload.setErrorCode(null);
                    UploadManager2.getInstance().retryUpload(pendingUpload.getUploadId(), ContestDetailActivity.this);
                }
                // After the login asked by the user's photos page, that page loads with the new session.
                if (pendingOpenType == OpenType.LOAD_MY_PHOTOS && viewPager.getAdapter() != null) {
                    ContestDetailFragment page = findPage(pages.indexOf(ContestPhotosBaseLoader.PageType.MyPhoto));
                    if (page != null) {
                        page.reload(true);
                    }
                }
                pendingUpload = null;
                pendingOpenType = null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contestRequest != null) {
            contestRequest.cancel();
            contestRequest = null;
        }
    }
}
