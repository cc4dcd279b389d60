/*
 * Shows one page of a contest's photos in a three-column grid. The host activity builds the loader
 * from the page index in the fragment's arguments. onCreate reads the page and contest,
 * onCreateView binds the views and scroll listeners, and onActivityCreated creates the loader,
 * then the adapter from the loader's photos, in that order. Loader results come back through
 * onLoadSuccess and onLoadFailed, which fill the adapter and switch between the spinner, error and
 * empty views. While resumed it also listens to UploadManager2, showing each upload's progress on
 * its row, and adapter callbacks drive upload retry, delete and the photo detail screen.
 */
package com.caldebex.fotor.contest.detail;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.App;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.contest.ContestHelper;
import com.caldebex.fotor.contest.detail.loader.ContestPhotosBaseLoader;
import com.caldebex.fotor.contest.detail.loader.LongTermLoader;
import com.caldebex.fotor.contest.detail.loader.MyPhotosLoader;
import com.caldebex.fotor.contest.detail.loader.PageableContestLoader;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.UploadManager2;
import com.caldebex.fotor.contest.upload.UploadResult;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.utils.BaseBackToTopScroller;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;

/**
 * Passed to the adapter as its host at construction, so the adapter reaches the activity, contest,
 * layout manager and recycler view through the getters at the bottom.
 */
public class ContestDetailFragment extends Fragment implements View.OnClickListener, UploadManager2.UploadProgressListener, ContestPhotosBaseLoader.Listener, ContestDetailHost {
    private static final String TAG = ContestDetailFragment.class.getSimpleName();
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    /**
     * The host activity is assigned as this factory in onCreate, so it decides which loader type
     * serves each page index.
     */
    interface LoaderFactory {
        ContestPhotosBaseLoader createLoader(int page);
    }

    private LoaderFactory loaderFactory;
    private Context context;
    private ContestDetailActivity activity;
    private LoadMoreRecyclerView recyclerView;

    /**
     * Read from the arguments and handed to the factory; stays 0 when no arguments are set.
     */
    private int page;
    private ContestJsonObjects.ContestData contest;

    /**
     * The current loader; results from any other loader are ignored by the load callbacks.
     */
    private ContestPhotosBaseLoader loader;
    /**
     * Set only when the loader is a MyPhotosLoader and null otherwise, so upload delete and
     * server-photo taps do nothing on other pages.
     */
    private MyPhotosLoader detailLoader;
    private GridLayoutManager layoutManager;
    private RecyclerViewEndlessScrollListener endlessScrollListener;
    private ContestDetailAdapter adapter;

    private View loadingView;
    private View exceptionLayout;
    private FotorTextView noPhotosView;
    private FotorTextButton refreshButton;
    private ImageView backToTopView;

    /**
     * Blocks a second photo detail screen from rapid taps. It is cleared in onResume, or when the
     * launch fails.
     */
    private boolean photoDetailOpening = false;
    /**
     * Set in onDestroy so that loader answers arriving afterwards leave the adapter alone.
     */
    private boolean destroyed = false;
    /**
     * True between onPause and onResume; keeps the error 113 dialog from being raised from an
     * upload error while paused.
     */
    private boolean paused;

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void onMessage(ContestPhotosBaseLoader loader, String error) {
        activity.loginWithType(ContestDetailActivity.OpenType.LOAD_MY_PHOTOS, error);
    }

    @Override
    public void onLoadSuccess(ContestPhotosBaseLoader loader, ArrayList<IDetailPhotosData> photoList, boolean isLastPage) {
        // Only the current loader's results reach the list. The refreshing indicator and the
        // scroll listener are reset in every case, so a stale answer still ends a pull to refresh.
        if (loader == this.loader && !destroyed && adapter != null) {
            adapter.updateData(loader.getSessionId(), photoList, loader.getPageType());
            // Hides the error, spinner and empty views first; the empty view comes back just below
            // when the list is empty.
            setContentVisible(false);
            // Footer state follows the data: empty goes idle with the empty view, the last page
            // shows no more data, otherwise it stays loading for the next page.
            if (photoList == null || photoList.size() == 0) {
                setNoPhotosVisible(true);
                adapter.setIdle();
            } else if (isLastPage) {
                adapter.setNoMoreData();
            } else {
                adapter.setLoading();
            }
        }
        activity.setRefreshing(false);
        endlessScrollListener.reset();
    }

    @Override
    public void onLoadFailed(ContestPhotosBaseLoader loader, @Nullable ArrayList<IDetailPhotosData> photoList, boolean isLastPage, String error) {
        // Whatever photos the failed load returned are still shown. With none, the error layout
        // and its refresh button appear and the error is toasted once. With some photos and more
        // pages left, the footer switches to manual load.
        if (loader == this.loader && !destroyed && adapter != null) {
            adapter.updateData(loader.getSessionId(), photoList, loader.getPageType());
            adapter.setLoading();
            setContentVisible(false);
            if (photoList == null || photoList.size() == 0) {
                // setLoadingVisible toggles the exception layout, which holds the refresh button.
                setLoadingVisible(true);
                adapter.setIdle();
                activity.showToastOnce(error);
            } else if (isLastPage) {
                adapter.setNoMoreData();
            } else {
                adapter.setManualLoad();
            }
        }
        activity.setRefreshing(false);
        endlessScrollListener.reset();
    }

    @Override
    public void onProgress(final IUploader uploader, int percent) {
        // Upload rows exist only on the user's-photos page. The row is found by the uploader's
        // transfer id and skipped when no holder matches.
        if (loader instanceof MyPhotosLoader) {
            UploadItemHolder uploadItemHolder = adapter.findUploadHolder(uploader.getTransferId());
            if (uploadItemHolder != null) {
                uploadItemHolder.showProgress(percent);
            }
        }
    }

    @Override
    public void onSuccess(final IUploader uploader, UploadResult uploadResult) {
        // Runs on the UI thread since it changes row views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loader instanceof MyPhotosLoader) {
                    UploadItemHolder uploadItemHolder = adapter.findUploadHolder(uploader.getTransferId());
                    if (uploadItemHolder != null) {
                        uploadItemHolder.hideStatusLayouts();
                    }
                }
            }
        });
    }

    @Override
    public void onError(final IUploader uploader, String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loader instanceof MyPhotosLoader) {
                    UploadItemHolder uploadItemHolder = adapter.findUploadHolder(uploader.getTransferId());
                    if (uploadItemHolder != null) {
                        uploadItemHolder.showStatus(uploader.getUploadEntity().getStatus(), uploader.getUploadEntity().getErrorCode());
                        // After the row shows the stored status and error code, code 113 also
                        // raises the dialog, unless the fragment is paused.
                        if (ResponseCodes.isCode113(uploader.getUploadEntity().getErrorCode())) {
                            LOGGER.debug("API Was deprecated");
                            if(!paused)showErrorDialog();
                        }
                    }
                }
            }
        });
    }

    private final ContestDetailAdapter.ContestDetailListener adapterListener = new ContestDetailAdapter.ContestDetailListener() {
        @Override
        public void onUploadRetry(final UploadItemHolder holder, UploadEntity uploadEntity) {
            // Retry flow: code 113 shows the dialog and nothing is retried. With no session, the
            // entity is kept and login starts. A 403 code or an expired token logs in again for
            // RETRY_UPLOAD. Otherwise the upload is retried at once.
            if (ResponseCodes.isCode113(uploadEntity.getErrorCode())) {
                showErrorDialog();
            } else {
                if (Session.getActiveSession() == null) {
                    activity.setUploadEntity(uploadEntity);
                    activity.login();
                } else {
                    boolean expired = Session.getActiveSession().getAccessToken().isExpired();
                    LOGGER.debug("errorCode:" + uploadEntity.getErrorCode() + ",session is really exipred:" + expired);
                    if (ResponseCodes.isCode403(uploadEntity.getErrorCode()) || expired) {
                        activity.loginWithType(ContestDetailActivity.OpenType.RETRY_UPLOAD, uploadEntity.getAccessToken());
                        activity.setUploadEntity(uploadEntity);
                    } else {
                        // Stamps the live session token and user id onto the entity and clears its
                        // stored error code before the retry, then resets the row's progress to 0.
                        uploadEntity.setAccessToken(Session.getActiveSession().getAccessToken().access_token);
                        uploadEntity.setUserId(Session.tryToGetUsingUid());
                        uploadEntity.setErrorCode(null);
                        UploadManager2.getInstance().retryUpload(uploadEntity.getUploadId(), activity);
                        holder.showProgress(0);
                    }
                }
            }
        }

        @Override
        public void onUploadDelete(UploadEntity entity) {
            // Completed uploads are left as they are. Unfinished ones are cancelled only on the
            // user's-photos page, which also clears the uploading flag.
            if (entity.getStatus() != UploadEntity.Status.COMPLETION) {
                if (detailLoader != null) {
                    UploadManager2.getInstance().cancelUpload(entity.getUploadId());
                    ContestHelper.setUploadingState(getContext(), false);
                }
            }
        }

        @Override
        public void onEditorChoiceClicked(IDetailPhotosData photo) {
            // Only the long-term loader has editor's choices. The position is found with indexOf
            // in its loaded photos; a photo not there gives -1, which makes the launch throw and
            // reset the guard.
            if (loader instanceof LongTermLoader) {
                ArrayList<IDetailPhotosData> highlights = ((LongTermLoader) loader).getLoadedPhotos();
                openPhotoDetail(highlights, highlights.indexOf(photo));
            }
        }

        @Override
        public void onPhotoPositionClicked(ArrayList<IDetailPhotosData> photoList, int selected) {
            openPhotoDetail(photoList, selected);
        }

        @Override
        public void onServerPhotoClicked(ArrayList<IDetailPhotosData> highlightPhotos, IDetailPhotosData initialPhoto) {
            if (detailLoader != null) {
                // The index is looked up in the loader's full photo items, not in highlightPhotos.
                openPhotoDetail(highlightPhotos, detailLoader.getPhotoItems().indexOf(initialPhoto));
            }
        }

        @Override
        public void onSectionMoreClicked(int section, int contestTab) {
            SectionMoreActivity.start(activity, contest, contestTab);
        }
    };

    private final LoadMoreRecycleAdapter.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadMore();
        }
    };

    /**
     * Gives the back-to-top base class a scroll offset that accounts for the tall first item.
     * While position 0 is first on screen, that item's height is recorded. Once it scrolls off,
     * the recorded height is added to RecyclerView's estimate; with a 600px first item, an
     * estimate of 300 reports 900.
     */
    class ContestBackToTopScroller extends BaseBackToTopScroller {
        /**
         * Height of the first item, last measured while position 0 was first on screen; 0 until
         * then.
         */
        int firstItemHeight;

        public ContestBackToTopScroller(View top, int height, OnBackToTopListener listener) {
            super(top, height, listener);
        }

        @Override
        protected int getScrollOffset(RecyclerView recyclerView) {
            int offset = recyclerView.computeVerticalScrollOffset();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int pos = layoutManager.findFirstVisibleItemPosition();
            if (pos > 0) {
                offset += firstItemHeight;
            } else {
                // With position 0 first on screen, child 0 is that item.
                firstItemHeight = recyclerView.getChildAt(0).getHeight();
            }
            return offset;
        }
    }


    /**
     * Before asking the loader for the next page, the footer shows its spinner unless the last page
     * has been reached. The loader is asked either way (refresh loads the page after the current one).
     */
    private void loadMore() {
        if (adapter != null && !loader.isLastPage()) {
            adapter.setLoading();
        }
        loader.refresh();

    }

    private void initScrollListeners() {
        recyclerView.removeOnScrollListener(endlessScrollListener);
        // onLoadMore ignores the page number it is given, because the loader tracks its own
        // paging.
        endlessScrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 1, 1) {
            @Override
            public void onLoadMore(int page) {
                loadMore();
            }
        };

        ContestBackToTopScroller backToTopScroller = new ContestBackToTopScroller(backToTopView, getResources().getDisplayMetrics().heightPixels, new BaseBackToTopScroller.OnBackToTopListener() {
            @Override
            public void onBackToTop() {
                recyclerView.scrollToPosition(0);
            }
        });

        recyclerView.addOnScrollListener(endlessScrollListener);
        recyclerView.addOnScrollListener(backToTopScroller);
    }

    private void initRecyclerView() {
        // Three photos per row.
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, data updates redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        Resources resources = getResources();
        // Half the spacing as list padding, plus the decoration's half-spacing around each photo,
        // gives a full spacing at the edges and between photos. With 8px spacing: 4 + 4 at an
        // edge, and 4 + 4 between neighbours.
        int halfSpacing = (int) (resources.getDimension(R.dimen.contest_detail_photos_spacing) / 2);
        recyclerView.addItemDecoration(new DetailRecyclerViewDecoration(context));
        recyclerView.setPadding(halfSpacing, halfSpacing, halfSpacing, halfSpacing);

        initScrollListeners();
    }


    /**
     * Shown for error code 113. The positive button calls App.rateUs; the negative and cancel
     * handlers do nothing.
     */
    private void showErrorDialog() {
        AccountAlertUtils.showAlertDialog(activity, activity.getSupportFragmentManager(), getText(R.string.response_error_code_113), new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onNegativeClick(FotorAlertDialog dialog) {

            }

            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {
                App.rateUs(activity);
            }

            @Override
            public void onCancel(FotorAlertDialog dialog) {

            }
        });
    }

    /**
     * selected indexes the ids of the server entries of photoList, kept in list order, not
     * photoList itself.
     */
    private void openPhotoDetail(ArrayList<IDetailPhotosData> photoList, int selected) {
        if (photoDetailOpening) {
            return;
        }
        if (photoList == null || photoList.size() <= 0) {
            return;
        }

        // Set before the launch; cleared again in onResume or when the launch throws.
        photoDetailOpening = true;
        ArrayList<Integer> idList = new ArrayList<>();
        for (IDetailPhotosData p : photoList) {
            if (p.getDataType() == IDetailPhotosData.DataType.Server) {
                idList.add(p.getPhotoId());
            }
        }
        try {
            // Page data goes along only for pageable loaders, otherwise null.
            PageableData pageableData = loader instanceof PageableContestLoader ? ((PageableContestLoader) loader).getPageData() : null;
            ConPhotoDetailActivity.launchWithCache(activity, idList, loader.getSessionId().getIdentify(),
                    idList.get(selected), 125, loader.getPageCode(), contest.id, null, pageableData, contest);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an index outside the id list, clears the guard so later taps
            // still open photos.
            photoDetailOpening = false;
        }
    }

    private void initAdapter() {
        // Needs the loader first: the adapter starts from its session id, photos and page type.
        adapter = new ContestDetailAdapter(loader.getSessionId(), this, layoutManager, loader.getPhotos(), loader.getPageType());

        adapter.setListener(adapterListener);
        adapter.setLoadMoreListener(loadMoreListener);
        recyclerView.setAdapter(adapter);
    }

    private void initLoader() {
        loader = loaderFactory.createLoader(page);
        loader.setListener(this);
        if (loader instanceof MyPhotosLoader) {
            detailLoader = (MyPhotosLoader) loader;
        }
    }

    /**
     * Pushes a list in from outside. Null clears the data and idles the footer, an empty list also
     * shows the empty view, and otherwise the footer shows no more data or loading, depending on
     * loader.isLastPage. Unlike onLoadSuccess, the status views are not hidden here.
     */
    public void setPhotos(ArrayList<IDetailPhotosData> photoList) {
        boolean isLastPage = loader.isLastPage();
        if (photoList != null) {
            adapter.updateData(loader.getSessionId(), photoList, loader.getPageType());
            if (photoList.size() == 0) {
                setNoPhotosVisible(true);
            } else if (isLastPage) {
                adapter.setNoMoreData();
                return;
            } else {
                adapter.setLoading();
                return;
            }
        } else {
            adapter.updateData(loader.getSessionId(), null, loader.getPageType());
        }

        adapter.setIdle();
    }

    public void setLoadingVisible(boolean show) {
        if (exceptionLayout != null) {
            exceptionLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the error layout, spinner and empty view all at once; callers hide all three, then show
     * one.
     */
    public void setContentVisible(boolean show) {
        setLoadingVisible(show);
        setLoadingViewVisible(show);
        setNoPhotosVisible(show);
    }

    public void setLoadingViewVisible(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setNoPhotosVisible(boolean show) {
        if (noPhotosView != null) {
            noPhotosView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLoader();
        initAdapter();

        // The user's-photos page does not load on creation; the activity triggers it through
        // reload.
        if (!(loader instanceof MyPhotosLoader)) {
            loader.requestLoad(false);
        }
    }

    /**
     * Loads the page again (the activity's pull to refresh, a login, or the first showing of the user's
     * photos); with force the loader starts over, else it answers from what it holds.
     */
    public void reload(boolean force) {
        if (loader == null) {
            return;
        }
        // The full-screen spinner appears only when the list is empty, so refreshing keeps
        // existing photos on screen.
        if (adapter == null || adapter.getDataCount() == 0) {
            setContentVisible(false);
            setLoadingViewVisible(true);
        }
        loader.requestLoad(force);
    }

    @Override
    public void onClick(View v) {
        // The refresh button on the error layout retries without forcing the loader to start over.
        if (v.getId() == R.id.exception_refresh_btn) {
            setContentVisible(false);
            setLoadingViewVisible(true);
            loader.requestLoad(false);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context and the activity are the same object. The cast throws unless the host is a
        // ContestDetailActivity, which also serves as the loader factory.
        context = getActivity();
        activity = (ContestDetailActivity) context;
        loaderFactory = activity;
        Bundle args = getArguments();
        // Without arguments, page stays 0 and contest stays null.
        if (args != null) {
            page = args.getInt("page");
            contest = args.getParcelable("contest");
            LOGGER.debug("currentPage : " + page + " , contestId : " + contest.id);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contest_detail_fra_layout, container, false);
        recyclerView = view.findViewById(R.id.contest_detail_load_more);
        loadingView = view.findViewById(R.id.contest_detail_loading);
        exceptionLayout = view.findViewById(R.id.exception_layout);
        noPhotosView = view.findViewById(R.id.contest_no_photos_layout);
        backToTopView = view.findViewById(R.id.mBackToTopView);
        refreshButton = view.findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(this);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Drops the factory and cancels any running load.
        loaderFactory = null;
        if (loader != null) {
            loader.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Paired with addListener in onResume, so upload callbacks arrive only while the fragment
        // is resumed.
        UploadManager2.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Returning from the photo detail screen clears the guard, so photos can be opened again.
        photoDetailOpening = false;
        UploadManager2.getInstance().addListener(this);
    }

    @Override
    public ContestJsonObjects.ContestData getContest() {
        return contest;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
