/*
 * Shows a paged list of contests with an optional dismissible guide row at the top, loading
 * further pages on scroll and reloading page one on pull-to-refresh. loadContests is the single
 * entry point: it chooses the page from pageable, calls ContestApi, and routes the result to
 * onContestsLoaded or to the error views. The adapter is created lazily on the first successful
 * response, and after that later pages are either appended to it or replace its contents. The
 * loading flag and the stored request keep overlapping page loads apart. Badge state from
 * BadgeManager triggers automatic refreshes when the page becomes visible or the user taps
 * back-to-top.
 */
package com.caldebex.fotor.contest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.EventTracker;
import com.caldebex.fotor.badge.BadgeManager;
import com.caldebex.fotor.contest.detail.ContestDetailActivity;
import com.caldebex.fotor.contest.utils.ContestApi;
import com.caldebex.fotor.contest.utils.ContestDateUtils;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.discovery.DiscoveryBaseFragment;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.settings.AppSettings;
import com.caldebex.fotor.utils.BackToTopHelper.BackToTopListener;
import com.caldebex.fotor.utils.BackToTopHelper.BackToTopScrollListener;
import com.caldebex.fotor.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.http.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreViewHolders;
import com.caldebex.fotorsdk.widget.utils.ImageProgressHelper;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppHomeFragment extends DiscoveryBaseFragment {

    private static final String TAG = AppHomeFragment.class.getSimpleName();
    private static final LoggerFactory.Logger LOG =  LoggerFactory.createLogger(TAG ,LoggerFactory.LoggerType.CONSOLE);

    /**
     * Stays null until the first usable response arrives; the failure path uses this to pick
     * between the error footer and the full-screen exception layout.
     */
    private ContestAdapter adapter;
    /**
     * Holds the last request started, so a refresh can cancel a load that is still running.
     */
    private HttpRequest request;
    /**
     * Tracks the current and total page of the last loaded response; loadContests derives the next
     * page number from it.
     */
    private PageableData pageable = new PageableData(1, 0, 0);
    /**
     * True between starting a request and either of its callbacks, so that scroll-triggered loads
     * do not overlap.
     */
    private boolean loading = false;

    private class ContestAdapter extends LoadMoreRecyclerAdapter {

        /**
         * Kept in step with the persisted guide-closed setting, and read by the position mapping
         * and the item count.
         */
        private boolean hasGuide = true;

        private List<ContestJsonObjects.ContestData> contests;
        private LayoutInflater inflater;
        private DisplayImageOptions imageOptions;

        /**
         * The list is copied so that a later addContests never changes the list the caller passed
         * in. A transparent drawable stands in while loading, for an empty URI and on failure, and
         * RGB_565 uses half the memory per pixel of ARGB_8888.
         */
        public ContestAdapter(List<ContestJsonObjects.ContestData> contests, RecyclerView.LayoutManager layoutManager) {
            super(AppHomeFragment.this.context, layoutManager);
            this.contests = new ArrayList<>(contests);
            this.inflater = LayoutInflater.from(context);
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(com.caldebex.fotorsdk.editor.R.drawable.fotor_transparent)
                    .showImageForEmptyUri(com.caldebex.fotorsdk.editor.R.drawable.fotor_transparent)
                    .showImageOnFail(com.caldebex.fotorsdk.editor.R.drawable.fotor_transparent).cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

            this.setHasStableIds(true);
            // The guide appears only while the user has never closed it; closing it writes the
            // setting, so later adapters start without it.
            this.hasGuide = !AppSettings.isGuideClosed();

            int aboveMargin = context.getResources().getDimensionPixelOffset(R.dimen.discovery_cardview_margin_bottom);
            setItemMargins(0, 0, 0, aboveMargin);
        }

        private int getGuideCount() {
            return hasGuide ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
            View headerView = inflater.inflate(R.layout.view_header_placeholder, parent, false);
            return new LoadMoreViewHolders.SimpleViewHolder(headerView);
        }

        @Override
        public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        /**
         * Any view type other than the two ItemViewType values falls through and returns a null
         * holder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case AppHomeFragment.ItemViewType.VIEW_TYPE_CONTEST:
                    holder = createContestViewHolder(parent);
                    break;
                case AppHomeFragment.ItemViewType.VIEW_TYPE_GUIDE:
                    holder = createGuideViewHolder(parent);
                    break;
            }
            return holder;
        }

        /**
         * Contest positions are shifted past the guide row. For example, with the guide showing,
         * position 3 binds contests index 2; without it, position 3 binds index 3.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int itemType) {
            switch (itemType) {
                case AppHomeFragment.ItemViewType.VIEW_TYPE_GUIDE:
                    bindGuideViewHolder(holder, 0);
                    break;
                case AppHomeFragment.ItemViewType.VIEW_TYPE_CONTEST:
                    bindContestViewHolder(holder, position - getGuideCount());
                    break;
            }
        }

        public RecyclerView.ViewHolder createContestViewHolder(ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.contest_home_list_item, parent, false);
            return new ContestViewHolder(itemView);
        }

        public RecyclerView.ViewHolder createGuideViewHolder(ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.contest_home_list_guide_item, parent, false);
            return new GuideViewHolder(itemView);
        }

        /**
         * Replaces the list with a copy and rebinds every row; a refresh uses this method.
         */
        public void setContests(List<ContestJsonObjects.ContestData> contests) {
            this.contests = new ArrayList<>(contests);
            notifyDataSetChanged();
        }

        /**
         * Appends a loaded page after the existing contests; load-more uses this method.
         */
        public void addContests(List<ContestJsonObjects.ContestData> contests) {
            this.contests.addAll(contests);
            notifyDataSetChanged();
        }

        public ContestJsonObjects.ContestData getContest(int position) {
            return contests.get(position);
        }

        /**
         * Only position 0 can be the guide, and only while hasGuide is set; every other position
         * is a contest.
         */
        @Override
        protected int getItemType(int position) {
            if (hasGuide && position == 0) {
                return ItemViewType.VIEW_TYPE_GUIDE;
            }
            return AppHomeFragment.ItemViewType.VIEW_TYPE_CONTEST;
        }

        /**
         * The first matching status wins, checked in this order: in progress shows the end date,
         * awaiting awards shows in-review, paused shows paused. Anything else counts as ended and
         * is drawn inactive, with the grey mask shown and the text views put into the selected
         * state.
         */
        public void bindContestViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ContestViewHolder viewHolder = (ContestViewHolder) holder;
            ContestJsonObjects.ContestData contest = getContest(position);
            // 比赛的标题
            viewHolder.titleView.setText(new String(contest.contestName).toUpperCase(Locale.ENGLISH));
            // 比赛的时间
            boolean isActive = false;
            String formartString = null;
            if (contest.isInProgress()) {
                isActive = true;
                formartString = AppHomeFragment.this.getString(R.string.contest_end_date, ContestDateUtils.formatMediumDate(contest.endTime));
            } else if (contest.isWaitForAwarding()) {
                isActive = true;
                formartString = AppHomeFragment.this.getString(R.string.contest_status_in_review);
            } else if (contest.isPause()) {
                isActive = true;
                formartString = AppHomeFragment.this.getString(R.string.contest_status_pause);
            } else {
                isActive = false;
                formartString = AppHomeFragment.this.getString(R.string.contest_ended);
            }

            viewHolder.dateView.setText(formartString);
            viewHolder.inactiveMask.setVisibility(isActive ? View.INVISIBLE : View.VISIBLE);
            viewHolder.unitView.setSelected(!isActive);
            viewHolder.rewardView.setSelected(!isActive);
            viewHolder.titleView.setSelected(!isActive);

            // 提供比赛的单位商标
            viewHolder.unitView.setText(AppHomeFragment.this.getString(R.string.contest_unit_by, contest.unit));
            // 投稿照片的数量
            viewHolder.photoCountView.setText(AppHomeFragment.this.getString(R.string.contest_list_photo_num, contest.totalPhotoCount));
            // 奖励信息
            viewHolder.rewardView.setText(contest.reward);

            // 只有封面地址变化时才重新加载图片
            if (viewHolder.contest == null || !TextUtils.equals(viewHolder.contest.detailBanner, contest.detailBanner)) {
                // A rebind that comes from notifyDataSetChanged for the same contest skips this
                // step, which avoids a second load and a progress flash. The progress overlay is
                // hidden on both completion and failure, and left as it is on cancel.
                ImageLoader.getInstance().displayImage(contest.detailBanner,
                        new ImageViewAware(viewHolder.imageView, false), imageOptions,
                        new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String uri, View view) {
                                viewHolder.progressHelper.showProgress();
                            }

                            @Override
                            public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                                viewHolder.progressHelper.hideProgress();
                            }

                            @Override
                            public void onLoadingFailed(String uri, View view, FailReason failReason) {
                                viewHolder.progressHelper.hideProgress();
                            }

                            @Override
                            public void onLoadingCancelled(String uri, View view) {
                            }
                        });
            }

            // Saved after the image check so the next bind can compare banners, and so the click
            // handler knows which contest to open.
            viewHolder.contest = contest;
        }

        public void bindGuideViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        /**
         * The guide row counts as one item on top of the contests, so the count is contests plus 0
         * or 1.
         */
        @Override
        public int getContentItemCount() {
            return contests.size() + getGuideCount();
        }

        private class ContestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ContestJsonObjects.ContestData contest;
            DynamicHeightCardImageView imageView;     // 封面图片
            TextView titleView;// 活动名称
            TextView dateView;// 活动时间
            TextView unitView;// 活动提供单位
            TextView photoCountView;// 投稿照片数量
            ImageView stateIcon;
            TextView rewardTitleView;
            View inactiveMask;

            TextView rewardView;// 活动的奖励信息
            ImageProgressHelper progressHelper;

            public ContestViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                imageView = (DynamicHeightCardImageView) itemView.findViewById(R.id.contest_list_item_imageview);
                titleView = (TextView) itemView.findViewById(R.id.contest_list_item_title_textview);
                dateView = (TextView) itemView.findViewById(R.id.contest_list_item_date_textview);
                unitView = (TextView) itemView.findViewById(R.id.contest_list_item_unit_textview);
                photoCountView = (TextView) itemView.findViewById(R.id.contest_list_item_photo_num_textview);
                stateIcon = (ImageView) itemView.findViewById(R.id.contest_state_icon);
                rewardTitleView = (TextView) itemView.findViewById(R.id.contest_list_item_reward_title_textview);
                inactiveMask = itemView.findViewById(R.id.contest_list_item_imageview_inactive_mask);
                // The reward title label is always blank; only the reward text itself is filled in
                // when the row is bound.
                rewardTitleView.setText("");
                rewardView = (TextView) itemView.findViewById(R.id.contest_list_item_reward_textview);

                // Draws a loading indicator over the cover image, driven by the image loader
                // callbacks in bindContestViewHolder.
                progressHelper = new ImageProgressHelper(ContestAdapter.this.context, imageView);
            }

            /**
             * Uses the contest set by the most recent bind, so it always matches the row currently
             * on screen.
             */
            @Override
            public void onClick(View v) {
                openDetail(contest);
            }
        }

        private class GuideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageButton closeButton;

            public GuideViewHolder(View itemView) {
                super(itemView);
                closeButton = (ImageButton) itemView.findViewById(R.id.contest_list_guide_close_btn);
                closeButton.setOnClickListener(this);
            }

            /**
             * The setting is persisted and hasGuide is cleared before notifying, so the item count
             * and view types already leave out the guide when the list updates.
             */
            @Override
            public void onClick(View v) {
                AppSettings.setGuideClosed(true);
                hasGuide = false;

                // When the list is scrolled to the top, only a single removal is announced so the
                // change can animate; otherwise the whole list is rebound.
                if (AppHomeFragment.this.layoutManager.findFirstVisibleItemPosition() == 0) {
                    notifyItemRemoved(1);
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The contest is sent to the detail screen as an extra under the key shown, then an event is
     * logged. The cast requires the host activity to be a BaseActivity.
     */
    private void openDetail(ContestJsonObjects.ContestData contest) {
        Intent intent = new Intent(context, ContestDetailActivity.class);
        intent.putExtra("extra_contest_details_data", contest);
        startActivity(intent);
        ((BaseActivity)getActivity()).trackEvent("Detail_tapped", "Home_events_counts", EventTracker.ContestEventData.create(contest.id, contest.contestName));
    }

    /**
     * Registered on the adapter when it is created, and forwards to onLoadMore, which defers the
     * actual load.
     */
    private LoadMoreRecyclerAdapter.OnLoadMoreListener loadMoreListener = new LoadMoreRecyclerAdapter.OnLoadMoreListener(){

        @Override
        public void onLoadMore() {
            AppHomeFragment.this.onLoadMore();
        }
    };

    /**
     * A response with no list inside is ignored, leaving the paging state and the rows as they
     * were. The first usable response creates the adapter. After that, a refresh replaces the rows
     * and shows the loading footer again, while a load-more appends. For example, with totalPage
     * 3, loading page 3 switches the footer to no-more.
     */
    private void onContestsLoaded(ContestJsonObjects.ContestListResponse response, boolean isRefresh) {
        // update ui
        if (response == null || response.data == null || response.data.data == null) {
            return;
        }

        ContestJsonObjects.ContestListData contestList = response.data;
        // Paging is updated before the rows so the next loadContests call works from this
        // response's page.
        pageable.setCurrentPage(contestList.currentPage);
        pageable.setTotalPage(contestList.totalPage);

        if (adapter == null) {
            adapter = new ContestAdapter(contestList.data, layoutManager);
            adapter.setOnLoadMoreListener(loadMoreListener);
            recyclerView.setAdapter(adapter);
        } else {
            if (isRefresh) {
                adapter.setContests(contestList.data);
                adapter.showLoadingFooter();
            } else {
                adapter.addContests(contestList.data);
            }
        }
        // 第一页数据时更新比赛的 tag
        if(response.data.currentPage == 1) {
            // The contest tag is stored only from page one, so loading later pages does not
            // overwrite it.
            BadgeManager.getInstance().setContestTag(response.data.tag);
        }
        // 已经加载完成
        if (contestList.currentPage == contestList.totalPage) {
            adapter.showNoMoreFooter();
        }
    }

    /**
     * A refresh always fetches page 1 and cancels any request still running. A load-more fetches
     * the page after the current one, unless a load is already running or the end has been
     * reached. Both callbacks clear loading, so the next scroll can trigger another page.
     */
    private void loadContests(final boolean refresh) {
        if (loading && !refresh) {
            return;
        }

        // previousPage keeps the current page so a failed refresh can restore it after the reset
        // below.
        int nextPage = pageable.getCurrentPage() + 1;
        final int previousPage = nextPage - 1;
        // This is the end-of-list check. For example, current 3 and total 3 give nextPage 4, which
        // is past the total, so the indicators stop and the no-more footer shows. While the total
        // is not positive, no total is known yet and the request goes ahead.
        if (!refresh && nextPage > pageable.getTotalPage() && pageable.getTotalPage() > 0) {
            swipeRefreshLayout.setRefreshing(false);
            loadingView.setVisibility(View.GONE);
            scrollListener.onLoadFinished();
            if (adapter != null) {
                adapter.showNoMoreFooter();
            }
            return;
        }


        // Resetting the page to 0 lets a successful page-one response reset the paging. Cancelling
        // stops a slower older response from arriving after this one.
        if (refresh) {
            nextPage = 1;
            pageable.setCurrentPage(0);
            if (request != null) {
                request.cancel(true);
            }
        } else if (adapter != null) {
            adapter.showLoadingFooter();
        }

        loading = true;
        exceptionLayout.setVisibility(View.GONE);
        request = ContestApi.requestContests(nextPage, new ContestApi.ContestListCallback() {

            @Override
            public void onSuccess(ContestJsonObjects.ContestListResponse response) {
                AppHomeFragment.this.onContestsLoaded(response, refresh);
                AppHomeFragment.this.loadingView.setVisibility(View.GONE);
                AppHomeFragment.this.recyclerView.setVisibility(View.VISIBLE);
                AppHomeFragment.this.swipeRefreshLayout.setRefreshing(false);
                AppHomeFragment.this.swipeRefreshLayout.setEnabled(true);
                // Only a refresh resets the scroll listener; load-more keeps its state across
                // pages.
                if (refresh) {
                    AppHomeFragment.this.scrollListener.reset();
                }
                loading = false;
            }

            @Override
            public void onFailure(String msg) {
                AppHomeFragment.this.swipeRefreshLayout.setRefreshing(false);
                AppHomeFragment.this.loadingView.setVisibility(View.GONE);
                AppHomeFragment.this.scrollListener.onLoadFinished();
                loading = false;
                // Putting back the page from before the refresh reset means a later load-more
                // continues after the rows that are still on screen.
                if (refresh) {
                    pageable.setCurrentPage(previousPage);
                }
                // With rows already shown, the list stays and an error footer offers a retry. With
                // nothing loaded yet, the full exception layout replaces the list and
                // pull-to-refresh is disabled.
                if (adapter != null) {
                    AppHomeFragment.this.recyclerView.setVisibility(View.VISIBLE);
                    AppHomeFragment.this.swipeRefreshLayout.setEnabled(true);
                    adapter.showErrorFooter();
                } else {
                    AppHomeFragment.this.exceptionLayout.setVisibility(View.VISIBLE);
                    AppHomeFragment.this.recyclerView.setVisibility(View.INVISIBLE);
                    AppHomeFragment.this.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Does nothing while the first load, a refresh or the exception layout is showing, except that
     * the exception layout triggers a full reload. Otherwise it starts a refresh on a post to the
     * refresh layout and turns its spinner on.
     */
    private void refreshIfNeeded() {
        if (loadingView.getVisibility() == View.VISIBLE|| exceptionLayout.getVisibility() == View.VISIBLE || swipeRefreshLayout.isRefreshing()) {
            LOG.debug("data is loading and don't need refresh it again.");
            if(exceptionLayout.getVisibility() == View.VISIBLE) {
                reload();
            }
            return;
        }

        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                AppHomeFragment.this.loadContests(true);
                AppHomeFragment.this.swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The list refreshes itself only when the badge reports new data and the user has scrolled
        // no further than the action bar height; deeper in the list it waits for back-to-top.
        int scrollY = recyclerView.computeVerticalScrollOffset();
        LOG.info("scrollOffset :" + scrollY);
        if (BadgeManager.getInstance().hasNewData()) {
            if(scrollY <= actionBarHeight) {
                LOG.info("contest has new data and auto refresh it.");
                refreshIfNeeded();
            }
        }
    }

    /**
     * Shows the full-page loading view before refreshing, and is used here when the exception
     * layout is visible.
     */
    @Override
    protected void reload() {
        loadingView.setVisibility(View.VISIBLE);
        loadContests(true);
    }

    /**
     * The load is posted to the handler so it runs outside the adapter callback that requested it.
     */
    @Override
    public void onLoadMore() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppHomeFragment.this.loadContests(false);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is fetched through the load-more path. That works because, while no total
        // page is known, the end-of-list check in loadContests is skipped.
        loadContests(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        loadContests(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back-to-top view is tied to the screen height. Tapping it jumps to the first row
        // and, if the badge says a refresh is pending, refreshes once the list is at the top.
        this.recyclerView.addOnScrollListener(new BackToTopScrollListener(
                view.findViewById(R.id.mBackToTopView),
                DeviceUtils.getScreenHeight(),
                new BackToTopListener() {
                    @Override
                    public void onBackToTop() {
                        AppHomeFragment.this.recyclerView.scrollToPosition(0);
                        if(BadgeManager.getInstance().isRefreshPending()) {
                            LOG.info("contest has new data will refresh it");
                            AppHomeFragment.this.refreshIfNeeded();
                        }
                    }
                }));
    }


    /**
     * The two values are kept different so onCreateItemViewHolder and onBindViewHolder can tell
     * contest rows from the guide row.
     */
    private interface ItemViewType {
        int VIEW_TYPE_CONTEST = -3;
        int VIEW_TYPE_GUIDE = 3;
    }
}
