/*
 * Shows the photos of one numbered section of a contest in a three-column grid, paging more in as
 * the user scrolls. onCreate checks the intent extras, builds the views, registers a deletion
 * receiver and creates the loader, which uses this activity as both its photo filter and its
 * result listener. A background task first reads recorded deletions into photoCache, and only then
 * asks for the first page. Loader callbacks replace the adapter's list and set the footer and
 * placeholder state, and tapping a photo opens the detail screen with the loader's session and a
 * copy of its paging cursor.
 */
package com.caldebex.fotor.contest.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.detail.loader.ContestPhotosBaseLoader;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.utils.BaseBackToTopScroller;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.PlaceHolderHelper;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.SectionNewHotLoader;
import com.caldebex.fotor.contest.database.DeletedPhotoDao;
import com.tradplus.ads.ContestPhotoReceiver;
import java.util.ArrayList;

public class SectionMoreActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, ContestPhotosBaseLoader.PhotoFilter, ContestPhotosBaseLoader.Listener {

    private static final LoggerFactory.Logger logger =
            LoggerFactory.createLogger(SectionMoreActivity.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Clears expired deletion records for this contest and loads the remaining ones on a
     * background thread, then starts the first load on the main thread, so shouldRemove already
     * knows those photos when the first page arrives.
     */
    private class LoadCacheTask extends FotorAsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                DeletedPhotoDao.clearExpiredRecords(SectionMoreActivity.this, contestData.id);
                SparseArray<DeletedPhotoDao.DeletedPhotoRecord> sparseArray = DeletedPhotoDao.queryDeletedByContest(SectionMoreActivity.this, contestData.id);
                // Replaces the map as a whole rather than merging into it, so entries that
                // photoReceiver added while the query ran are dropped.
                photoCache = sparseArray;
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The initial load passes false, while onRefresh resets the loader and passes true.
            loader.requestLoad(false);
        }
    }

    private PlaceHolderHelper placeHolderHelper;
    private RecyclerViewEndlessScrollListener endlessScrollListener;

    private PhotoGridAdapter adapter;
    private SectionNewHotLoader loader;
    private GridLayoutManager layoutManager;

    /**
     * Section number from the intent; handleIntent finishes the activity unless it is positive.
     */
    private int section = 0;

    /**
     * Set in onDestroy so that late loader callbacks skip adapter and placeholder updates.
     */
    private boolean destroyed = false;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ContestJsonObjects.ContestData contestData;

    /**
     * Guards against opening the detail screen twice from repeated taps; cleared in onResume so a
     * tap works again after returning.
     */
    private boolean photosRequested = false;

    /**
     * Deleted photos for this contest keyed by photo id, filled by LoadCacheTask and by
     * photoReceiver and read by shouldRemove.
     */
    private SparseArray<DeletedPhotoDao.DeletedPhotoRecord> photoCache = new SparseArray<>();

    /**
     * Both extras are required: handleIntent finishes the activity when the contest is missing or
     * its id is not positive, or when the section is not positive.
     */
    public static void start(Context context, ContestJsonObjects.ContestData contestData, int section) {
        Intent intent = new Intent(context, SectionMoreActivity.class);
        intent.putExtra("extra_contest_details_data", contestData);
        intent.putExtra("extra_contest_section", section);
        context.startActivity(intent);
    }

    /**
     * Loader filter callback: a photo is hidden when photoCache holds a deletion record for its
     * id.
     */
    @Override
    public boolean shouldRemove(int photoId) {
        return photoCache.get(photoId) != null;
    }

    /**
     * Receives photo broadcasts while registered between onCreate and onDestroy; only deletions
     * are handled here.
     */
    private final ContestPhotoReceiver photoReceiver = new ContestPhotoReceiver() {
        @Override
        public void onPhotoModified(ContestPhotoData photoData) {
        }

        @Override
        public void onPhotoDeleted(int contestId, int photoId, long timestamp) {
            // Deletions from other contests are ignored; a matching one is recorded so later pages
            // filter it out, and is also taken out of the loaded data at once.
            if (contestData.id == contestId) {
                photoCache.put(photoId, new DeletedPhotoDao.DeletedPhotoRecord(contestId, photoId, timestamp));
                if (loader != null) {
                    loader.removePhoto(photoId);
                }
            }

        }
    };

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        setContentView(R.layout.contest_section_more_activity);

        handleIntent();
        // handleIntent finishes the activity when the extras are missing or invalid; then nothing
        // more is set up.
        if (isFinishing()) {
            return;
        }
        setupView();

        photoReceiver.register(this);

        // The activity is passed as the first two arguments, serving as the context and the
        // PhotoFilter, and as the listener below.
        loader = new SectionNewHotLoader(this,  this,
                contestData.id, ContestPhotosBaseLoader.PageType.SectionMore, section);

        loader.setListener(this);

        adapter = new PhotoGridAdapter(this, layoutManager);
        adapter.setLoadMoreListener(loadMoreListener);

        recyclerView.setAdapter(adapter);

        // The first load is not requested here; it is triggered from LoadCacheTask.onPostExecute
        // once the deletion cache is ready.
        new LoadCacheTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;

        // Pairs with the register call in onCreate.
        photoReceiver.unregister(this);

        if (loader != null) {
            loader.cancel();
        }

        Utils.printMemoryInfo();
    }

    /**
     * Pull-to-refresh restarts paging from scratch; with no loader the spinner is stopped at once,
     * since no callback would ever stop it.
     */
    @Override
    public void onRefresh() {
        if (loader != null) {
            loader.reset();
            loader.requestLoad(true);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        photosRequested = false;
    }

    @Override
    public void onMessage(ContestPhotosBaseLoader loader, String message) {
    }

    /**
     * Photo details come from the loader's session by id rather than from the list items.
     */
    private ContestPhotoData findPhoto(int photoId) {
        return loader.getSessionId().getPhoto(photoId);
    }

    /**
     * index is a position in the adapter list; the ids passed on keep only items whose data type
     * is Server.
     */
    private void openDetail(ArrayList<IDetailPhotosData> photoDatas, int index) {
        if (photosRequested) {
            return;
        }

        if (photoDatas == null || photoDatas.size() <= 0) {
            return;
        }

        photosRequested = true;

        ArrayList<Integer> photoIds = new ArrayList<Integer>();
        for (IDetailPhotosData data : photoDatas) {
            if (IDetailPhotosData.DataType.Server == data.getDataType()) {
                photoIds.add(data.getPhotoId());
            }
        }


        try {
            PageableData pageData = loader.getPageData();
            // A new PageableData copied from the loader's page state, with its cursor set to the
            // section, so the detail screen can keep paging without changing the loader's own
            // state.
            PageableData cursor = new PageableData(pageData.getTotalPage(), pageData.getCurrentPage(), pageData.getTag());
            cursor.setCurrentCursor(section);
            String sessionId = loader.getSessionId().getIdentify();

            int currentPageType = loader.getPageCode();
            // Any exception while building the arguments or launching is only printed, and
            // photosRequested stays true until the next onResume.
            ConPhotoDetailActivity.launchWithCache(
                    this,
                    photoIds, sessionId,
                    photoIds.get(index),
                    125,
                    currentPageType, contestData.id, null,
                    cursor, contestData
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            contestData = intent.getParcelableExtra("extra_contest_details_data");
            section = intent.getIntExtra("extra_contest_section", 0);
        }

        // Because getIntExtra defaults to 0, a missing section extra also ends here.
        if (contestData == null || contestData.id <= 0 || section <= 0) {
            finish();
        }
    }

    private void setupView() {
        // The title combines the section number with the localized hot-tab label.
        String title = getString(R.string.contest_long_term_section_div,
                section, getString(R.string.contest_tab_hot));
        updateActionBarTitle(title);


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.contest_detail_swiperefresh);
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setProgressBackgroundColor(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4,
                R.color.swiperefresh_progress_color5);

        placeHolderHelper = new PlaceHolderHelper(this, this, "");
        // The -3 placeholder type is set before any data loads; the load callbacks later switch to
        // -1 on failure, -2 on an empty success and 0 when photos exist.
        placeHolderHelper.changePlaceHolderType(-3);

        recyclerView = (RecyclerView) findViewById(R.id.contest_detail_main_recyclerview);

        // Three columns; the endless-scroll listener below takes this same manager to track the
        // visible position.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        // Calls loadMore when scrolling nears the end; its reset is called after every load
        // callback so the next scroll can trigger it again.
        endlessScrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMore();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                logger.debug("On scroll state changed: " + newState);
            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);

        // Half of the spacing, matching each item's offset in GridSpacingDecoration: with 8px
        // spacing, items get 4px on each side and the list 4px padding, so gaps between items and
        // at the edges are both 8px.
        int padding = (int) (getResources().getDimension(R.dimen.contest_detail_photos_spacing) / 2f);
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        recyclerView.setPadding(padding, padding, padding, padding);

        BaseBackToTopScroller.SimpleBackToTopScroller backToTopScroller = new BaseBackToTopScroller.SimpleBackToTopScroller(
                this.findViewById(R.id.mBackToTopView),
                DeviceUtils.getScreenHeight(), new BaseBackToTopScroller.OnBackToTopListener() {

            @Override
            public void onBackToTop() {
                recyclerView.scrollToPosition(0);
            }
        });

        recyclerView.addOnScrollListener(backToTopScroller);
    }

    /**
     * Shared by endless scrolling and the footer's load-more tap: the footer shows loading only
     * when the loader reports more pages, but refresh is called either way.
     */
    private void loadMore() {
        // show view
        if (adapter != null && !loader.isLastPage()) {
            adapter.setLoading();
        }
        // load more data
        loader.refresh();
    }

    /**
     * Lets the adapter's footer request the next page through the same path as scrolling.
     */
    private final LoadMoreRecycleAdapter.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleAdapter.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            loadMore();
        }
    };

    /**
     * Failure still shows whatever data the loader holds; with none, the failure placeholder is
     * shown and the footer goes idle.
     */
    @Override
    public void onLoadFailed(ContestPhotosBaseLoader loader, ArrayList<IDetailPhotosData> dataCache, boolean hasNext, String error) {
        if (!destroyed) {
            if (adapter != null) {
                adapter.setPhotos(dataCache);
                adapter.setLoading();
                if (dataCache == null || dataCache.size() == 0) {
                    placeHolderHelper.changePlaceHolderType(-1);
                    adapter.setIdle();
                } else {
                    if (hasNext) {
                        adapter.setNoMoreData();
                    } else {
                        adapter.setManualLoad();
                    }
                }
            }
        }
        // Run even after destroy, unlike the adapter updates, so the refresh spinner and scroll
        // listener are always reset.
        refreshLayout.setRefreshing(false);
        endlessScrollListener.reset();
    }

    /**
     * The loader passes its whole accumulated list on each success, so setPhotos replaces rather
     * than appends.
     */
    @Override
    public void onLoadSuccess(ContestPhotosBaseLoader loader, ArrayList<IDetailPhotosData> dataCache, boolean hasNext) {
        if (!destroyed) {
            if (adapter != null) {

                adapter.setPhotos(dataCache);

                if (dataCache == null || dataCache.size() == 0) {
                    // An empty result shows the empty placeholder type, distinct from the failure
                    // type -1.
                    placeHolderHelper.changePlaceHolderType(-2);
                    adapter.setIdle();
                } else {
                    placeHolderHelper.changePlaceHolderType(0);


                    if (hasNext) {
                        adapter.setNoMoreData();
                    } else {
                        adapter.setLoading();
                    }
                }
            }
            refreshLayout.setRefreshing(false);
            endlessScrollListener.reset();
        }
    }

    /**
     * Gives each cell the same half-spacing margin on all four sides; the RecyclerView padding
     * supplies the outer half at the edges.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private final float spacing = getResources().getDimension(R.dimen.contest_detail_photos_spacing);

        private final int halfSpacing = (int) (spacing / 2f);

        public GridSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Offsets apply only once the adapter exists; before that the default, zero offsets,
            // are used.
            if (adapter != null) {
                outRect.top = halfSpacing;
                outRect.left = halfSpacing;
                outRect.right = halfSpacing;
                outRect.bottom = halfSpacing;

            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }


    /**
     * Grid adapter over the loader's list, with the load-more footer from its superclass and no
     * header.
     */
    private class PhotoGridAdapter extends LoadMoreRecycleAdapter {

        private ArrayList<IDetailPhotosData> photos = new ArrayList<>();

        /**
         * Grid photo item image helper
         */
        private final UilAutoFitHelper imageHelper;

        protected PhotoGridAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
            super(context, layoutManager, false);

            final com.nostra13.universalimageloader.core.DisplayImageOptions showImageOptions = UilConfig.getDefaultDisplayOptionsBuilder()
                    .displayer(new com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer(context))
                    .build();
            imageHelper = new UilAutoFitHelper(showImageOptions);

            // Starts with the footer idle until the first load callback sets a state.
            setIdle();
        }

        /**
         * Compares the holder's previous photo with the new one by thumbnail URL, so rebinding the
         * same image, as after notifyDataSetChanged, does not reload or flicker.
         */
        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int position, int type) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            IDetailPhotosData photo = photos.get(position);

            // The session lookup by id is used directly, so the item is expected to exist in the
            // loader's session.
            ContestPhotoData newPhoto = findPhoto(photo.getPhotoId());
            ContestPhotoData oldPhoto = null;
            if (viewHolder.photo != null) {
                oldPhoto = findPhoto(viewHolder.photo.getPhotoId());
            }

            // reload the thumbnail only when the bound photo's url changed
            if (oldPhoto == null || !TextUtils.equals(oldPhoto.getThumbPhotoUrl(), newPhoto.getThumbPhotoUrl())) {
                imageHelper.displayImage(newPhoto.getThumbPhotoUrl(), viewHolder.thumbView);
            }
            // Remembered so the next bind can compare URLs and a click can find this item's
            // position.
            viewHolder.photo = photo;
        }

        @Override
        public void onBindHeader(RecyclerView.ViewHolder holder, int i) {
            //empty
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.contest_detail_photos_item, parent, false);
            return new PhotoViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
            return null;
        }

        /**
         * A null list is replaced by an empty one so getDataCount and onBindItem never see null.
         */
        public void setPhotos(ArrayList<IDetailPhotosData> photos) {
            this.photos = photos;
            if (this.photos == null) {
                this.photos = new ArrayList<>();
            }

            notifyDataSetChanged();
        }

        @Override
        public int getDataCount() {
            return photos.size();
        }

        private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            /**
             * Small Photo
             */
            private final ImageView thumbView;

            private IDetailPhotosData photo;

            public PhotoViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);
                thumbView = (ImageView) itemView.findViewById(R.id.contest_detail_photo_imageview);
            }

            @Override
            public void onClick(View v) {
                // The position comes from indexOf on the current list, so it stays right after the
                // list is replaced; an item no longer in the list gives -1.
                openDetail(photos, photos.indexOf(photo));
            }
        }
    }
}
