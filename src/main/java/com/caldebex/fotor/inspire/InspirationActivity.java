/*
 * Shows inspiration photos in a one-column list that loads further pages as the user scrolls,
 * fetched by a section cursor held in pageData. onCreate reads the sectionId extra, builds
 * pageData, wires the views, shows the loading state and makes the first fetch. Later pages are
 * requested both by the scroll listener and by the adapter's load-more callback, and both post
 * loadPhotos(false) to the main handler. The loading flag keeps fetches from overlapping, and
 * destroyed makes responses that arrive after onDestroy do nothing. Taps in list items arrive
 * through InspirationActionListener, and navigating blocks a second launch until onResume clears
 * it.
 */
package com.caldebex.fotor.inspire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.detail.ContestDetailActivity;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.inspire.adapter.InspirationAdapter;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.JumpScrollGridLM;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.inspire.util.InspirationListUtils;
import com.tradplus.ads.InspirationActionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InspirationActivity extends BaseActivity implements InspirationActionListener {

    private LoadMoreRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private Handler handler;
    private boolean destroyed;
    /**
     * True while a fetch is in flight; any loadPhotos call made meanwhile returns without doing
     * anything.
     */
    private boolean loading = false;
    /**
     * Set when a detail or contest screen is launched and cleared in onResume, so a double tap
     * opens only one screen.
     */
    private boolean navigating = false;
    /**
     * Holds the cursor for the next fetch and the last-section flag; it is also passed on to the
     * photo detail screen.
     */
    protected PageableData pageData;
    private InspirationAdapter adapter;
    private RecyclerViewEndlessScrollListener scrollListener;

    private View progressBar;
    private View exceptionLayout;
    private FotorTextButton refreshButton;

    private final int STATE_CONTENT = 0, STATE_LOADING = 1, STATE_ERROR = 2;
    /**
     * Starts at -1, which matches none of the constants, so the first setState call always updates
     * the views.
     */
    private int state = -1;

    /**
     * replace is passed straight to the fetch: the first load and the error-screen refresh pass
     * true, and scroll-driven loads pass false.
     */
    private void loadPhotos(boolean replace) {
        if (loading) {
            return;
        }
        int cursor = pageData.getCurrentCursor();
        // Once a section has come back empty, no more requests are made; the scroll listener is
        // reset and the footer shows no more data.
        if (pageData.isLastSection()) {
            scrollListener.reset();
            adapter.setNoMoreData();
            return;
        }
        // Set before the request starts, so a scroll event during the call cannot start a second
        // fetch.
        loading = true;
        adapter.setLoading();
        FotorApi.fetchContestInspire(cursor, replace, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestInspireResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.ContestInspireResponse response) {
                // The activity may be gone by the time the response arrives, so touching views
                // here is skipped.
                if (destroyed) return;
                setState(STATE_CONTENT);
                loading = false;
                if (response.data != null && response.data.size() > 0) {
                    adapter.addPhotos(response.data);
                    adapter.setLoading();
                    // The next cursor is the sectionId in the share of the first returned item;
                    // the next loadPhotos fetches from that value.
                    pageData.setCurrentCursor(response.data.get(0).share.sectionId);
                    pageData.setIsLastSection(false);
                } else {
                    // An empty page marks the last section, so the next loadPhotos stops at the
                    // isLastSection check.
                    adapter.setNoMoreData();
                    pageData.setIsLastSection(true);
                }
            }

            @Override
            public void onFailure(String message) {
                if (destroyed) return;
                // The full-screen error appears only when nothing is listed yet; otherwise the
                // list stays and the footer switches to manual load so the user can retry.
                if (adapter.getDataCount() <= 0) {
                    setState(STATE_ERROR);
                } else {
                    setState(STATE_CONTENT);
                }
                loading = false;
                // The reset lets a later scroll trigger onLoadMore again after this failed
                // attempt.
                scrollListener.reset();
                adapter.setManualLoad();
            }
        });
    }

    /**
     * Handler.post runs the load after the current scroll or bind callback returns, instead of
     * inside it.
     */
    private void scheduleLoadMore() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadPhotos(false);
            }
        });
    }

    /**
     * currentPos must be a valid index into photos, because it selects the id of the photo to
     * open; the list is copied into an ArrayList before it is passed to launchForResult.
     */
    private void openPhotoDetail(List<ContestJsonObjects.InsipiationPhotoData> photos, int currentPos) {
        if (navigating) return;
        if (photos != null && photos.size() > 0) {
            navigating = true;
            ArrayList<ContestJsonObjects.InsipiationPhotoData> data = new ArrayList<>(photos);
            ConPhotoDetailActivity.launchForResult(this, data, data.get(currentPos).id, REQ_CODE_PHOTO_DETAIL, 8, 0, null, pageData);
            ContestJsonObjects.InsipiationPhotoData photoData = photos.get(currentPos);
        }
    }

    private static final int REQ_CODE_PHOTO_DETAIL = 125;

    /**
     * The old listener is removed first, so only one endless-scroll listener stays attached if
     * this is called again.
     */
    private void setupEndlessScroll(LinearLayoutManager layoutManager) {
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1, 0) {
            @Override
            public void onLoadMore(int page) {
                scheduleLoadMore();
            }

            @Override
            public void onScrollProgress(RecyclerViewEndlessScrollListener scroller, RecyclerView view, int lastVisibleItem, int itemCountToLoadMore) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void initViews() {
        progressBar = findViewById(R.id.fotor_progress_bar);
        exceptionLayout = findViewById(R.id.exception_layout);
        refreshButton = (FotorTextButton) findViewById(R.id.exception_refresh_btn);
        // Refresh on the error screen reloads with replace set to true, the same as the first
        // load.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPhotos(true);
            }
        });

        // One span in vertical orientation, so each item takes a full row.
        layoutManager = new JumpScrollGridLM(this, 1, GridLayoutManager.VERTICAL, false);

        adapter = new InspirationAdapter(this, layoutManager);
        adapter.setLoadMoreListener(loadMoreListener);
        adapter.setListener(this);

        int horPadding = getResources().getDimensionPixelSize(R.dimen.design_margin_low);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.inspire_recycler_view);
        recyclerView.setPadding(horPadding, recyclerView.getPaddingTop(), horPadding, recyclerView.getPaddingBottom());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        setupEndlessScroll(layoutManager);
    }

    /**
     * Exactly one of the list, progress bar and error layout is visible; a call with the current
     * state does nothing.
     */
    private void setState(int state) {
        if (this.state != state) {
            switch (state) {
                case STATE_CONTENT:
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    exceptionLayout.setVisibility(View.GONE);
                    break;
                case STATE_LOADING:
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    exceptionLayout.setVisibility(View.GONE);
                    break;
                case STATE_ERROR:
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    exceptionLayout.setVisibility(View.VISIBLE);
                    break;
            }
            this.state = state;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inspiration_activity);

        destroyed = false;
        handler = new Handler(getMainLooper());

        // When the extra is missing, -1 is used as the starting section.
        int sectionId = getIntent().getIntExtra("sectionId", -1);

        pageData = new PageableData(sectionId, false);

        this.initViews();
        this.setState(STATE_LOADING);
        this.loadPhotos(true);
        updateActionBarTitle(getString(R.string.inspiration_activity_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending callbacks check this flag and return without updating views.
        destroyed = true;
    }

    /**
     * Called by the adapter's load-more footer; it goes through the same posted load as scrolling.
     */
    private final LoadMoreRecycleAdapter.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            scheduleLoadMore();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a launched screen allows the next navigation.
        navigating = false;
    }

    /**
     * Builds the intent this activity reads in onCreate; sectionId becomes the first cursor.
     */
    public static Intent genIntent(Context context, int sectionId) {
        Intent intent = new Intent(context, InspirationActivity.class);
        intent.putExtra("sectionId", sectionId);
        return intent;
    }

    @Override
    protected void onActionBarBackClick() {
        finish();
    }

    @Override
    public void openPhoto(ContestJsonObjects.InsipiationPhotoData data) {
        if(adapter != null){
            // Title entries are removed, so the index passed to openPhotoDetail points into the
            // same photo-only list the detail screen receives.
            List<ContestJsonObjects.InsipiationPhotoData> photoList = InspirationListUtils.removeTitles(adapter.getPhotos());
            openPhotoDetail(photoList, photoList.indexOf(data));
        }
    }

    @Override
    public void shareContestGroup(ContestJsonObjects.InsipiationPhotoData data, String contestTitle) {
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setType2(3)
                .setImageThumbUrl2(data.photoMedium)
                .setUrl2(data.share.url)
                .setTitle2(getString(R.string.contest_inpiration_group_title, contestTitle))
                .setDesc2(getString(R.string.inspiration_group_share_content));

        // The cached image file is used as the share thumbnail when the image cache has one;
        // otherwise the bundled default icon is used.
        File cacheFile = UilFileCacheProxy.getCachedFile(data.photoMedium);
        if(cacheFile != null){
            builder.setImageThumbPath2(cacheFile.getAbsolutePath());
        }else {
            builder.setImageThumbResId2(R.raw.fotor_share_default_icon);
        }
        ShareActivity.launchSimple(this, builder.build());
    }

    @Override
    public void openContest(ContestJsonObjects.InsipiationPhotoData data) {
        // Shares the navigating guard with openPhotoDetail, so while either screen is opening,
        // further taps are ignored.
        if (navigating) {
            return;
        }
        navigating = true;
        Intent intent = new Intent(this, ContestDetailActivity.class);
        intent.putExtra("extra_contest_details_id", data.contestId);
        startActivity(intent);
    }

    @Override
    public void openAuthorHome(ContestJsonObjects.InsipiationPhotoData data) {
        // The user's own profile opens their own home page; any other uid opens a guest page built
        // from the item's author fields.
        if(Session.isCurrentUser(data.uid)){
            AccountNavigator.startMyHomePage(this);
        }else {
            AccountNavigator.startGuestHomePage(this, data.uid, data.nickname, data.headerUrl);
        }
    }
}
