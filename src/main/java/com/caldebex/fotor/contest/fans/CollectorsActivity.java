/*
 * Shows a paged list of the users who favorited one photo, with the photo id and a collect flag
 * taken from the extras that start() puts on the intent. Every load goes through startFansRequest:
 * a refresh asks for page 1 and rebuilds the list, while a load-more asks for currentPage + 1 and
 * appends to it. fansList is owned here and handed to CollectorsAdapter without copying, so each
 * change to it is followed by notifyDataSetChanged. On a refresh the signed-in user may be put
 * first from the local favorite record, and server entries that this record marks as no longer
 * favorited are dropped.
 */
package com.caldebex.fotor.contest.fans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.db.PhotoFavStatusColumns;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.FansData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.utils.PlaceHolderHelper;
import com.caldebex.fotorsdk.widget.RecyclerItemClickListener;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FavoriteManager;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectorsActivity extends BaseActivity implements RecyclerItemClickListener.ItemClickListener {
    private final String logTag = CollectorsActivity.class.getSimpleName();
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger(logTag, LoggerFactory.LoggerType.CONSOLE);
    private LoadMoreRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CollectorsAdapter adapter;
    private RecyclerViewEndlessScrollListener scrollListener;
    private PlaceHolderHelper placeHolderHelper;
    /**
     * Page info from the last successful response; while it is null the end-of-pages check in
     * startFansRequest is skipped.
     */
    private FansListData fansListData;
    private int photoId;
    /**
     * Only when true can a refresh put the current user's own entry at the top of the list.
     */
    private boolean isCollect;
    /**
     * Last page that was applied successfully; a load-more asks for currentPage + 1, and a failure
     * leaves it unchanged, so a retry asks for the same page.
     */
    private int currentPage;
    /**
     * Set by load-more requests only, so a second trigger returns early while one is in flight;
     * refresh requests neither check nor set it.
     */
    private boolean isLoadingMore;
    /**
     * The same instance the adapter reads, so changes here show in the list only after a notify
     * call.
     */
    private final List<FansData> fansList = new ArrayList<>();

    public static void start(Activity activity, int photoId, boolean isCollect) {
        Intent intent = new Intent(activity, CollectorsActivity.class);
        intent.putExtra("EXTRA_PHOTO_ID", photoId);
        intent.putExtra("EXTRA_IS_COLLECT", isCollect);
        activity.startActivity(intent);
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contest_imagepreview_collectors_activity);

        Intent intent = getIntent();
        // A missing extra falls back to 0 and that value is still sent to the server.
        photoId = intent.getIntExtra("EXTRA_PHOTO_ID", 0);
        isCollect = intent.getBooleanExtra("EXTRA_IS_COLLECT", false);

        recyclerView = findViewById(R.id.contest_imagepreview_collectors_rv);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        // The reference time for the relative "favorited ago" text, renewed in onResume.
        adapter = new CollectorsAdapter(this, layoutManager, fansList, System.currentTimeMillis());
        recyclerView.setAdapter(adapter);

        // The adapter's load-more callback and the scroll listener below both call the same
        // guarded method, so a double trigger is stopped by isLoadingMore.
        adapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                startFansRequest(false, false);
            }
        });
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(int page) {
                startFansRequest(false, false);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this));

        // A swipe refresh reloads page 1 and asks for placeholder type -3.
        placeHolderHelper = new PlaceHolderHelper(this, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startFansRequest(true, true);
            }
        }, "");
        placeHolderHelper.changePlaceHolderType(0);
        // The first load counts as a refresh, so the type 0 just set is replaced by -3 straight
        // away.
        startFansRequest(true, true);
        updateActionBarTitle(getText(R.string.user_photo_be_likes));
    }

    private void startFansRequest(boolean needChangePlaceTypeToLoading, final boolean isRefresh) {
        // For example, with currentPage 2 a load-more asks for page 3, and a refresh always asks
        // for page 1.
        final int page = isRefresh ? 1 : currentPage + 1;
        if (!isRefresh) {
            if (isLoadingMore) {
                return;
            }
            // With currentPage 3 and totalPage 3 no request is sent; the scroll listener is only
            // reset.
            if (fansListData != null && fansListData.getCurrentPage() >= fansListData.getTotalPage()) {
                scrollListener.reset();
                return;
            }
            isLoadingMore = true;
            adapter.setLoading();
        }

        if (needChangePlaceTypeToLoading) {
            placeHolderHelper.changePlaceHolderType(-3);
        } else {
            placeHolderHelper.changePlaceHolderType(0);
        }

        // The favorite time of the last loaded entry goes with the request; with an empty list or
        // on a refresh it is 0.
        long lastFavoTime = 0;
        if (!isRefresh && fansList.size() > 0) {
            lastFavoTime = fansList.get(fansList.size() - 1).getFavoriteTimestamp();
        }

        // Pages hold 10 entries, and lastFavoTime is sent along with the page number.
        FotorApi.fetchFansData(photoId, page, 10, lastFavoTime, new ApiRequests.ResponseCallback<FansDataResponse>() {
            @Override
            public void onSuccessed(FansDataResponse fansDataResponse) {
                // Only load-more requests cleared isLoadingMore's guard, so only they release it
                // here, before the success check.
                if (!isRefresh) {
                    isLoadingMore = false;
                }
                if (fansDataResponse.isSuccess()) {
                    PhotoFavStatusColumns.PhotoFavoriteData photoFavorite = null;
                    // Without an open session photoFavorite stays null, which turns off both the
                    // self entry and the filter below.
                    if (Session.isSessionOpend()) {
                        String userName = Session.getActiveSession().getUID();
                        photoFavorite = FavoriteManager.getInstance().getLocalFavorite(userName, photoId);
                    }

                    if (isRefresh) {
                        // Clearing before adding the self entry keeps that entry at index 0.
                        fansList.clear();

                        // 当前用户已收藏时先添加自己
                        if (isCollect && Session.hasUserInfo() && photoFavorite != null && photoFavorite.isFavorite()) {
                            FansData FansData = new FansData();
                            FansData.setFavoriteTimestamp(photoFavorite.getFavoriteTimestamp());
                            // If reading the profile throws, the entry keeps the default nickname,
                            // a null header and the uid, and role and photographer flag are not
                            // set.
                            try {
                                UserInfo userInfo = Session.getActiveSession().getUserInfo();
                                FansData.setNickname(userInfo.getProfile().getNickname());
                                FansData.setHeaderUrl(userInfo.getProfile().getHeaderUrl());
                                FansData.setUid(Session.getActiveSession().getUID());
                                FansData.setPhotographerFlag(Session.tryToGetAuditInfoIsPass());
                                FansData.setRole(userInfo.getProfile().getRole());
                            } catch (Exception e) {
                                e.printStackTrace();
                                FansData.setNickname(getResources().getString(R.string.account_personal_default_nickname));
                                FansData.setHeaderUrl(null);
                                FansData.setUid(Session.getActiveSession().getUID());
                            }
                            fansList.add(FansData);
                        }

                        // The empty placeholder (-2) is shown only when the server sent nothing
                        // and no self entry was added.
                        if (!fansDataResponse.hasData() && fansList.size() == 0) {
                            placeHolderHelper.changePlaceHolderType(-2);
                        } else {
                            placeHolderHelper.changePlaceHolderType(0);
                        }

                        scrollListener.reset();
                    }

                    if (fansDataResponse.hasData()) {
                        ArrayList<FansData> fansLists = fansDataResponse.getData().getData();
                        // When the local record says the photo is not favorited, server entries
                        // whose uid equals the record's collector uid are removed; entries with an
                        // empty uid are always kept.
                        if (photoFavorite != null && !photoFavorite.isFavorite()) {
                            Iterator<FansData> ite = fansLists.iterator();
                            while (ite.hasNext()) {
                                FansData oFansData = ite.next();
                                if (!TextUtils.isEmpty(oFansData.getUid()) && oFansData.getUid().equals(photoFavorite.getFavoriteCollectorUID())) {
                                    ite.remove();
                                }
                            }
                        }
                        fansList.addAll(fansLists);
                    }
                    adapter.notifyDataSetChanged();

                    // This check runs on refreshes too: on the last page a non-empty list marks no
                    // more data, and an empty one returns the adapter to idle.
                    if (fansDataResponse.getData().getCurrentPage() >= fansDataResponse.getData().getTotalPage()) {
                        if (fansList.size() > 0) {
                            adapter.setNoMoreData();
                        } else {
                            adapter.setIdle();
                        }
                    }
                    // The page and its page info are saved only after a successful response has
                    // been applied.
                    currentPage = page;
                    fansListData = fansDataResponse.getData();

                } else {
                    // A reply that is not a success shows placeholder -1, and currentPage keeps
                    // its old value.
                    placeHolderHelper.changePlaceHolderType(-1);
                    scrollListener.reset();
                }
            }

            @Override
            public void onFailure(String s) {
                placeHolderHelper.changePlaceHolderType(-1);
                if (!isRefresh) {
                    isLoadingMore = false;
                    // Only load-more failures change the adapter state, here to manual load; a
                    // failed refresh leaves the list as it was.
                    adapter.setManualLoad();
                    scrollListener.reset();
                }
            }
        });
    }

    private void openUserProfile(FansData FansData) {
        // The signed-in user's own entry opens their home page, and any other entry opens a guest
        // page built from the entry's uid, nickname and header URL.
        if (Session.isCurrentUser(FansData.getUid())) {
            AccountNavigator.startMyHomePage(this);
        } else {
            AccountNavigator.startGuestHomePage(this, FansData.getUid(), FansData.getNickname(), FansData.getHeaderUrl());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside 0 to the data count are ignored, and the rest are mapped by the
        // adapter before indexing fansList.
        if (position < 0 || position >= adapter.getDataCount()) {
            return;
        }

        int pos = adapter.getDataPosition(position);
        openUserProfile(fansList.get(pos));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new reference time followed by a full rebind keeps the relative times current after
        // the screen comes back.
        adapter.updateTimestamp(System.currentTimeMillis());
        adapter.notifyDataSetChanged();
    }
}
