/*
 * Shows a paged, pull-to-refresh list of inspiration photos grouped under section title rows, with
 * a guide card at the top that the user can close. Every load goes through loadData, which asks
 * ContestApi for one page and sends the result to onInspireLoaded or onLoadFailed. Those update
 * the loading, refresh and error views and pass items to InspirationAdapter, which is created on
 * the first non-empty page and afterwards replaces or appends its items. pageData holds the
 * current and total page numbers; it is read by loadData and the preview screen and updated from
 * each response. isLoading stops load-more calls from overlapping, isClickLocked allows one
 * navigation per resume, and BadgeManager decides when the list refreshes by itself.
 */
package com.caldebex.fotor.contest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.HomeListBaseFragment;
import com.caldebex.fotor.ImageDisplayConfig;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.analytics.AnalyticsParams;
import com.caldebex.fotor.api.ContestApi;
import com.caldebex.fotor.badge.BadgeManager;
import com.caldebex.fotor.contest.detail.ContestDetailActivity;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.utils.ContestDataUtils;
import com.caldebex.fotor.contest.utils.ContestDateUtils;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.settings.AppSettings;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiCallbacks;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreViewHolders;
import com.caldebex.fotorsdk.widget.utils.ImageLoadingHelper;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InspirationFragment extends HomeListBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = InspirationFragment.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
    /**
     * Set just before a request is sent and cleared in onInspireLoaded and onLoadFailed. While it
     * is true, non-refresh loads return at once, but a refresh still goes ahead.
     */
    private boolean isLoading = false;
    /**
     * Set by openContestDetail and openPhotoPreview and cleared only in onResume, so further taps
     * are ignored until this fragment is resumed again.
     */
    private boolean isClickLocked = false;
    /**
     * Created in onCreate. loadData asks for getCurrentPage() + 1, and showInspireData overwrites
     * both page numbers from every response that has items.
     */
    private PageableData pageData;
    private InspirationAdapter adapter;
    /**
     * The latest request sent, kept so that a refresh can cancel it.
     */
    private Request request;
    /**
     * Set in onViewCreated and handed to the adapter as the largest height a photo may take.
     */
    private int itemHeight;

    @Override
    public int getTitleRes() {
        return R.string.discovery_old_inspiration_title;
    }

    @Override
    public boolean refreshOnResume(boolean isResume) {
        // Refreshes only when the base class reports a refresh and BadgeManager also reports new
        // inspiration data.
        boolean refreshed = super.refreshOnResume(isResume);
        if (refreshed && BadgeManager.getInstance().hasNewInspireData()) {
            logger.info("inspire has new data will refresh it");
            refreshIfNeeded();
        }
        return refreshed;
    }

    @Override
    public int getIconRes() {
        return R.drawable.home_icons_inspire;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.home_icons_inspire;
    }

    @Override
    public boolean isTabEnabled() {
        return true;
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // recyclerView can still be null if the page is shown before its view exists.
        if (recyclerView != null) {
            int scrollOffset = recyclerView.computeVerticalScrollOffset();
            logger.info("scrollOffset :" + scrollOffset);
            // Auto-refresh runs only while the list is within scrollThreshold pixels of the top; a
            // list scrolled further down is left where it is.
            if (BadgeManager.getInstance().isInspireAutoRefreshNeeded() && scrollOffset <= scrollThreshold) {
                logger.info("inspire has new data and auto refresh it.");
                refreshIfNeeded();
            }
        }
    }

    @Override
    protected void showLoadingAndLoad() {
        // Used by refreshIfNeeded to retry from the error state: the full-screen spinner replaces
        // the error view and page 1 is requested.
        loadingView.setVisibility(View.VISIBLE);
        loadData(true);
    }

    /**
     * Called by the adapter when the load-more footer is reached.
     */
    private LoadMoreAdapter.LoadMoreListener loadMoreListener = new LoadMoreAdapter.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadMore();
        }
    };

    @Override
    public void loadMore() {
        // The load is posted to the handler instead of running inside the adapter's callback, so
        // it starts on a later pass of the message queue.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is a non-refresh load. Because adapter is still null, the first non-empty
        // response creates the adapter in showInspireData.
        loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 125 is the request code that openPhotoPreview passes when it starts the preview.
        if (requestCode == 125) {
            logger.info("back from preview and clean data:");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageData = new PageableData(1, 0, 0);
    }

    /**
     * An empty or null response still clears every loading indicator, but it leaves the current
     * items and pageData as they were.
     */
    private void onInspireLoaded(ContestJsonObjects.ContestInspireResponse repsonse, boolean refresh) {
        isLoading = false;
        loadingView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        if (hasInspireData(repsonse)) {
            showInspireData(repsonse, refresh);
            recyclerView.setVisibility(View.VISIBLE);
            if (refresh) {
                loadingHelper.onRefreshed();
            }
        }
    }

    /**
     * Passes only the contest id to the detail screen. The click lock stays set until onResume.
     */
    private void openContestDetail(ContestJsonObjects.InsipiationPhotoData item) {
        if (!isClickLocked) {
            isClickLocked = true;
            Intent intent = new Intent(context, ContestDetailActivity.class);
            intent.putExtra("extra_contest_details_id", item.contestId);
            startActivity(intent);
            ((BaseActivity) getActivity()).logEvent("inspire_contest_click", "events_click", AnalyticsParams.contestParams(item.contestId, item.contestName));
        }
    }

    private void openPhotoPreview(List<ContestJsonObjects.InsipiationPhotoData> infos, int position) {
        if (!isClickLocked && infos != null && infos.size() > 0) {
            isClickLocked = true;
            // The caller's list is copied into a new ArrayList before it is passed to the preview
            // screen. position indexes that copy, and if it is out of range, list.get throws, the
            // catch prints the trace, and the lock stays set until onResume.
            ArrayList<ContestJsonObjects.InsipiationPhotoData> list = new ArrayList<>(infos);
            try {
                ConPhotoDetailActivity.startForResult(this, context, list, list.get(position).id, 125, 8, 0, pageData);
                ContestJsonObjects.InsipiationPhotoData data = infos.get(position);
                ((BaseActivity) getActivity()).logEvent("inspire_image_click", "image_id", String.valueOf(data.id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null at any level, or a list with no items, counts as no data.
     */
    private boolean hasInspireData(ContestJsonObjects.ContestInspireResponse response) {
        return response != null && response.data != null && response.data.data != null && response.data.data.size() > 0;
    }

    /**
     * The first response with data creates the adapter and attaches it. After that, a refresh
     * replaces the items and shows the load-more footer again, and a later page appends to the
     * items. Only a page-1 response passes its tag to BadgeManager. Example: a response with
     * currentPage 3 and totalPage 3 sets the no-more-data footer, and the next loadMore then stops
     * early in loadData.
     */
    private void showInspireData(ContestJsonObjects.ContestInspireResponse response, boolean refresh) {
        if (adapter == null) {
            adapter = new InspirationAdapter(context, layoutManager, response.data.data, itemHeight);
            adapter.setOnLoadMoreListener(loadMoreListener);
            recyclerView.setAdapter(adapter);
        } else {
            if (refresh) {
                adapter.replaceData(response.data.data);
                adapter.showLoadMore();
            } else {
                adapter.appendData(response.data.data);
            }
        }

        if (response.data.currentPage == 1) {
            BadgeManager.getInstance().updateInspireTag(response.data.tag);
        }
        pageData.setCurrentPage(response.data.currentPage);
        pageData.setTotalPage(response.data.totalPage);
        if (response.data.currentPage == response.data.totalPage) {
            adapter.setNoMoreData();
        }
    }

    private void loadData(final boolean refresh) {
        // a running load is only interrupted by a refresh
        if (isLoading && !refresh) {
            return;
        }
        // After page 2 of 5 has loaded, the next page asked for is 3; a refresh resets this to 1
        // below.
        int pageNum = pageData.getCurrentPage() + 1;
        // Stops only when the total page count is known (greater than 0) and already reached.
        // Example: current 3 and total 3 gives pageNum 4, which is past the end, so no request is
        // sent. With total 0 the request always goes ahead.
        if (!refresh && pageNum > pageData.getTotalPage() && pageData.getTotalPage() > 0) {
            hideLoading();
            if (adapter != null) {
                adapter.setNoMoreData();
            }
            return;
        }
        if (refresh) {
            // Volley does not deliver the response of a cancelled request, so an older page cannot
            // arrive after the new page 1 and be appended to it.
            if (request != null) {
                request.cancel();
            }
            pageNum = 1;
        } else {
            if (adapter != null) {
                adapter.showLoadMore();
            }
        }
        isLoading = true;
        // The error view is hidden before each request and shown again only by onLoadFailed when
        // there is no adapter yet.
        exceptionView.setVisibility(View.GONE);
        // The callbacks hold the refresh flag of this call, which decides whether the response
        // replaces the items or is appended to them.
        request = ContestApi.fetchInspirations(pageNum, new ApiCallbacks.ResponseCallback<ContestJsonObjects.ContestInspireResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.ContestInspireResponse response) {

                onInspireLoaded(response, refresh);
            }

            @Override
            public void onFailure(String error) {
                onLoadFailed();
            }
        });
    }

    /**
     * If items are already shown, they stay visible and only the footer shows the failure. With no
     * adapter, the list is replaced by the error view and pull-to-refresh is turned off, so a
     * retry must come from refreshIfNeeded or showLoadingAndLoad.
     */
    private void onLoadFailed() {
        isLoading = false;
        loadingHelper.onLoadFinished();
        loadingView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        if (adapter != null) {
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(true);
            adapter.setLoadMoreFailed();
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            exceptionView.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(false);
        }
    }

    /**
     * Used on the path where there are no more pages. isLoading is already false there, because
     * only a refresh can get past a running load, and a refresh never takes that path.
     */
    private void hideLoading() {
        loadingHelper.onLoadFinished();
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a screen opened by a click unlocks clicks again.
        isClickLocked = false;
    }

    private void refreshIfNeeded() {
        // A load that is already running, or is shown as running, is not started again. The error
        // state counts too, but it is retried with the full-screen spinner instead.
        if ((loadingView.getVisibility() == View.VISIBLE
                || exceptionView.getVisibility() == View.VISIBLE
                || refreshLayout.isRefreshing())) {
            logger.debug("data is loading and don't need refresh it again.");
            if (exceptionView.getVisibility() == View.VISIBLE) {
                showLoadingAndLoad();
            }
        } else {
            // Posting to refreshLayout runs the refresh after pending layout work, and then shows
            // the pull-to-refresh spinner as if the user had pulled.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    loadData(true);
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Screen height minus the tab strip, four content paddings, the bottom bar size and two
        // card bottom margins gives the largest height a photo may take.
        itemHeight = DeviceUtils.getScreenHeight() - context.getResources().getDimensionPixelSize(R.dimen.home_tabstrip_height) -
                context.getResources().getDimensionPixelSize(R.dimen.contest_inspire_guide_item_content_padding_v) * 4 -
                context.getResources().getDimensionPixelSize(R.dimen.contest_detail_winner_bottom_size) -
                context.getResources().getDimensionPixelSize(R.dimen.discovery_cardview_margin_bottom) * 2;
        int padding = getResources().getDimensionPixelSize(R.dimen.design_margin_low);
        // Only the left and right padding are replaced; the top and bottom padding from the layout
        // are kept.
        recyclerView.setPadding(padding, recyclerView.getPaddingTop(), padding, recyclerView.getPaddingBottom());
    }


    /**
     * Content positions hold the guide card at 0 when it is shown, followed by items, which mixes
     * section title rows and photo rows. Every lookup subtracts getGuideOffset to map a position
     * back to an index in items.
     */
    private class InspirationAdapter extends LoadMoreAdapter {

        private static final int VIEW_TYPE_CONTENT = -3;
        private static final int VIEW_TYPE_GUIDE = 3;
        private static final int VIEW_TYPE_GROUP_TITLE = 4;

        private List<ContestJsonObjects.InsipiationPhotoData> items;
        private LayoutInflater inflater;
        private DisplayImageOptions displayOptions;
        private int maxPhotoHeight;
        /**
         * Read from AppSettings in the constructor and cleared by the guide's close button.
         */
        private boolean showGuide = true;

        public InspirationAdapter(Context context, RecyclerView.LayoutManager layoutManager, List<ContestJsonObjects.InsipiationPhotoData> items, int imageAvailableSize) {
            super(context, layoutManager, false);
            this.maxPhotoHeight = imageAvailableSize;
            // items starts empty, so appendData gives prepareItems a null last item for the first
            // page.
            this.items = new ArrayList<>();
            appendData(items);
            this.inflater = LayoutInflater.from(this.context);
            this.displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(com.caldebex.fotorsdk.collage.R.drawable.fotor_transparent)
                    .showImageForEmptyUri(com.caldebex.fotorsdk.collage.R.drawable.fotor_transparent)
                    .showImageOnFail(com.caldebex.fotorsdk.collage.R.drawable.fotor_transparent)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .a(ImageDisplayConfig.DEFAULT_DISPLAYER).build();

            // The stable ids come from getContentItemId.
            setHasStableIds(true);
            showGuide = !AppSettings.getInstance().isInspirationGuideClosed();
            setItemMargins(0, 0, 0, this.context.getResources().getDimensionPixelOffset(R.dimen.discovery_cardview_margin_bottom));
        }

        /**
         * The guide adds one row ahead of items when shown, and none when hidden.
         */
        private int getGuideOffset() {
            return showGuide ? 1 : 0;
        }

        private RecyclerView.ViewHolder createPhotoHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.contest_inspiration_list_item, parent, false);
            return new PhotoViewHolder(view);
        }

        private RecyclerView.ViewHolder createGroupTitleHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.contest_inspiration_list_group_title_item, parent, false);
            return new GroupTitleViewHolder(view);
        }

        private RecyclerView.ViewHolder createGuideHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.contest_home_list_guide_item, parent, false);
            return new GuideViewHolder(view);
        }

        @Override
        protected int getContentItemViewType(int position) {
            final int base = 0;
            if (showGuide) {
                if (position == 0) {
                    return VIEW_TYPE_GUIDE;
                }
                // base is 0, so with the guide shown position 3 maps to items index 2.
                position += base - 1;
            } else {
                position += base;
            }

            final ContestJsonObjects.InsipiationPhotoData item = items.get(position);
            if (item.isTitle()) {
                return VIEW_TYPE_GROUP_TITLE;
            }

            return VIEW_TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_header_placeholder, viewGroup, false);
            return new LoadMoreViewHolders.HeaderViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == VIEW_TYPE_CONTENT) {
                holder = createPhotoHolder(parent);
            } else if (viewType == VIEW_TYPE_GUIDE) {
                holder = createGuideHolder(parent);
            } else if (viewType == VIEW_TYPE_GROUP_TITLE) {
                holder = createGroupTitleHolder(parent);
            }
            // A view type other than these three gives a null holder.
            return holder;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
            if (viewType == VIEW_TYPE_GUIDE) {
                bindGuideHolder(holder, 0);
            } else if (viewType == VIEW_TYPE_CONTENT) {
                // With the guide shown, adapter content position 1 binds items index 0.
                bindPhotoHolder(holder, position - getGuideOffset());
            } else if (viewType == VIEW_TYPE_GROUP_TITLE) {
                bindGroupTitleHolder(holder, position - getGuideOffset());
            }
        }

        public void replaceData(List<ContestJsonObjects.InsipiationPhotoData> datas) {
            // A fresh list makes appendData pass no previous last item to prepareItems, as it does
            // for the first page.
            this.items = new ArrayList<>();
            appendData(datas);
        }

        public void bindPhotoHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final PhotoViewHolder holder = (PhotoViewHolder) viewHolder;

            final ContestJsonObjects.InsipiationPhotoData item = items.get(position);
            try {
                // On the signed-in user's own photo, the nickname comes from the session profile.
                // If any part of that fails, for example when there is no active session, the
                // catch falls back to the nickname stored on the item.
                if (item.uid.equals(Session.getActiveSession().getUID())) {
                    UserInfo userInfo = Session.getActiveSession().getUserInfo();
                    holder.nicknameView.setText(userInfo.getProfile().getNickname());
                } else {
                    holder.nicknameView.setText(item.nickname);
                }
            } catch (Exception e) {
                holder.nicknameView.setText(item.nickname);
            }

            // Locale.ENGLISH keeps the upper-casing the same whatever the device language is.
            holder.contestNameView.setText(new String(item.contestName).toUpperCase(Locale.ENGLISH));
            // reload the image only when the holder shows another photo
            if (holder.boundItem == null || !TextUtils.equals(holder.boundItem.photoMedium, item.photoMedium)) {
                ImageLoader loader = ImageLoader.getInstance();
                holder.photoView.setMaxHeight(this.maxPhotoHeight);
                // Cast to double before dividing so the ratio keeps its fraction: a photo 600 wide
                // and 800 high gives 1.333, not 1. The card height then follows that ratio, up to
                // maxPhotoHeight.
                holder.photoView.setHeightRatio((double) item.photoHeight / item.photoWidth);
                loader.displayImage(item.photoMedium, new ImageViewAware(holder.photoView, false), displayOptions,
                        new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Start and completion are forwarded to the holder's loading helper;
                        // failure and cancel are not.
                        holder.imageLoadingHelper.onLoadingStarted();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        holder.imageLoadingHelper.onLoadingComplete();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
            // Recorded after every bind so that the next bind can skip an unchanged image, and so
            // the click handler knows which item this row shows.
            holder.boundItem = item;
        }

        /**
         * The current last item is passed to prepareItems together with the new page, so the page
         * boundary can be taken into account. The whole list is then redrawn.
         */
        public void appendData(List<ContestJsonObjects.InsipiationPhotoData> datas) {
            ContestJsonObjects.InsipiationPhotoData lastItem = null;
            if (items != null && items.size() >= 1) {
                lastItem = items.get(items.size() - 1);
            }
            datas = ContestDataUtils.prepareItems(datas, lastItem);
            items.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        protected long getContentItemId(int position) {
            final int base = 0;
            if (showGuide) {
                if (position == 0) {
                    // The guide row always has the same id.
                    return "GUIDE".hashCode();
                }
                position += base - 1;
            } else {
                position += base;
            }

            final ContestJsonObjects.InsipiationPhotoData item = items.get(position);
            if (item.isTitle()) {
                // Title rows get a hashed id built from a prefix and the item id, while photo rows
                // use the raw id.
                return ("TITLE_" + item.id).hashCode();
            }
            return item.id;
        }

        public void bindGroupTitleHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final GroupTitleViewHolder holder = (GroupTitleViewHolder) viewHolder;

            final ContestJsonObjects.InsipiationPhotoData item = items.get(position);

            // Title entries without share data get an empty title and no share action.
            if (item.share != null) {
                // The section name and the name of the share month fill the string resource, and
                // the result is also used as the share title and the analytics value.
                final String sectionTitle = context.getString(R.string.inspire_section_title, item.share.section, ContestDateUtils.getMonthName(item.share.month));
                holder.titleView.setText(sectionTitle);

                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareParams.Builder builder = new ShareParams.Builder();
                        builder.setType(3)
                                .setImageUrl(item.photoMedium)
                                .setLinkUrl(item.share.url)
                                .setTitle(getString(R.string.contest_inpiration_group_title, sectionTitle))
                                .setContent(getString(R.string.inspiration_group_share_content));

                        // The image path is used if the photo's file is already in the image
                        // loader's disk cache; otherwise the bundled default icon is shared
                        // instead.
                        File cachedFile = UilFileCacheProxy.getCachedFile(item.photoMedium);
                        if (cachedFile != null) {
                            builder.setImagePath(cachedFile.getAbsolutePath());
                        } else {
                            builder.setImageResource(com.caldebex.fotorsdk.R.raw.fotor_share_default_icon);
                        }

                        ShareParams shareParams = builder.build();
                        ShareActivity.start(getActivity(), shareParams);
                        ((BaseActivity) getActivity()).logEvent("inspire_share_info", sectionTitle);
                    }
                });
            } else {
                holder.titleView.setText(null);
                // The listener is cleared because a recycled holder would otherwise keep the share
                // action of the row it showed before.
                holder.shareButton.setOnClickListener(null);
            }
        }

        public void bindGuideHolder(RecyclerView.ViewHolder holder, int position) {
            ((GuideViewHolder) holder).tipsView.setText(R.string.contest_inspiration_list_guide_content);
        }

        @Override
        public int getContentItemCount() {
            int size = items.size();
            // items plus one for the guide when it is shown.
            return size + getGuideOffset();
        }


        /**
         * Closing saves the choice in AppSettings, so the guide stays hidden for later adapters.
         * It also clears showGuide, which makes every position lookup shift down by one.
         */
        private class GuideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView tipsView;
            private View closeButton;

            public GuideViewHolder(View itemView) {
                super(itemView);
                tipsView = (TextView) itemView.findViewById(R.id.tvTips);
                closeButton = itemView.findViewById(R.id.contest_list_guide_close_btn);
                closeButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                AppSettings.getInstance().setInspirationGuideClosed(true);
                showGuide = false;
                InspirationAdapter.this.notifyItemRemoved(0);
            }
        }

        private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            DynamicHeightCardImageView photoView;
            FotorTextView nicknameView;
            FotorTextView contestNameView;
            ImageLoadingHelper imageLoadingHelper;
            View contestNameLayout;
            ContestJsonObjects.InsipiationPhotoData boundItem;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                photoView = (DynamicHeightCardImageView) itemView.findViewById(R.id.discovery_inspiration_item_imageview);
                photoView.setOnClickListener(this);
                nicknameView = (FotorTextView) itemView.findViewById(R.id.contest_inspiration_item_username_textview);
                contestNameView = (FotorTextView) itemView.findViewById(R.id.contest_inspiration_item_contestname_textview);
                contestNameLayout = itemView.findViewById(R.id.contest_inspiration_item_contestname_layout);
                nicknameView.setOnClickListener(this);
                contestNameView.setOnClickListener(this);
                imageLoadingHelper = new ImageLoadingHelper(context, photoView);
            }

            @Override
            public void onClick(View v) {
                if (boundItem == null) return;
                if (v == photoView) {
                    // The preview gets only the list returned by getPhotoItems, so the index is
                    // taken in that list, not in items.
                    final List<ContestJsonObjects.InsipiationPhotoData> items = ContestDataUtils.getPhotoItems(InspirationAdapter.this.items);
                    openPhotoPreview(items, items.indexOf(boundItem));
                } else if (v != contestNameLayout) {
                    // The author name opens the user's own homepage for the current user, and
                    // otherwise a guest homepage built from the item's uid, nickname and avatar
                    // URL.
                    if (v.getId() == R.id.contest_inspiration_item_username_textview) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        activity.logEvent("inspire_authortopic_click");
                        if (Session.isCurrentUser(boundItem.uid)) {
                            AccountNavigator.openHomepage(getActivity());
                        } else {
                            try {
                                // A failure while logging this event is printed and does not stop
                                // the homepage from opening.
                                activity.logEvent("Fotor_guest_home_enter", "Fotor_guest_home_enter_type", "inspire_list");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AccountNavigator.openHomepage(getActivity(), boundItem.uid, boundItem.nickname, boundItem.headerUrl);
                        }
                    } else if (v.getId() == R.id.contest_inspiration_item_contestname_textview) {
                        openContestDetail(boundItem);
                    }
                }
            }
        }

        private class GroupTitleViewHolder extends RecyclerView.ViewHolder {
            private View shareButton;
            private TextView titleView;

            public GroupTitleViewHolder(View itemView) {
                super(itemView);
                shareButton = itemView.findViewById(R.id.shareButton);
                titleView = (TextView) itemView.findViewById(R.id.titleView);
            }
        }
    }

}
