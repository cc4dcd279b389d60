/*
 * Shows the user's recent Instagram images in a three-column grid and reports a tapped image to
 * the page listener as a web Picture. Each onShow calls loadPhotos, which resets the panels,
 * rebuilds the two paging listeners and fetches the first 30 items. The response is kept in
 * mediaRecent, and its pagination next_max_id drives loadNextPage for each further batch of 30.
 * Both the endless-scroll listener and the adapter's load-more listener call loadNextPage. Error
 * code 1 clears the stored token and shows a dialog that finishes the host when dismissed. onHide
 * drops the adapter, the scroll listeners and mediaRecent, so the next show starts again from the
 * first page.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.imagepicker.AlbumGridItemDecoration;
import com.caldebex.fotorsdk.imagepicker.AlbumPageHost;
import com.caldebex.fotorsdk.imagepicker.PickerDialogs;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.adapter.InsPhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.api.InstagramApi;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramDataObjects;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramPhoto;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public class InstagramPage extends WebAlbumPage {
    private LoadMoreRecyclerView recyclerView;
    private InsPhotoGridAdapter photoGridAdapter;
    private View exceptionPanel;
    private View loadingView;
    private View refreshButton;
    private View noPhotoPanel;
    private InstagramDataObjects.InstagramMediaRecent mediaRecent;
    private RecyclerViewEndlessScrollListener endlessScrollListener;
    private LoadMoreRecycleAdapter.OnLoadMoreListener loadMoreListener;
    /**
     * Shared by the recycler view, the adapter and the endless-scroll listener; it has 3 columns
     * to match the span of 3 given to the item decoration.
     */
    private final GridLayoutManager gridLayoutManager;

    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(InstagramPage.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    public InstagramPage(AlbumPageHost host) {
        super(host);
        // Created before initViews, which installs it on the recycler view.
        gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        // Views are inflated and looked up only while rootView is still null, so initViews runs at
        // most once for this page.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_instagram_page, null);
            initViews(rootView);
        }
    }

    /**
     * Builds a Web-type Picture with the full-size URL as the web URL and the thumbnail URL as the
     * image path, then passes it on with null as the second argument; nothing happens if no
     * listener is set.
     */
    private final InsPhotoGridAdapter.InsPhotoClickListener photoClickListener = new InsPhotoGridAdapter.InsPhotoClickListener() {

        @Override
        public void onPhotoClick(InstagramPhoto photo) {
            Picture picture = new Picture();
            picture.setPicType(Picture.PictureType.Web);
            picture.setWebUrl(photo.getImageUrl());
            picture.setImagePath(photo.getThumbnailUrl());
            if (listener != null) {
                listener.onPictureSelected(InstagramPage.this, null, picture);
            }

        }
    };

    private void initViews(View rootView) {
        recyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.fotor_imagepicker_photo_grid_recyclerview);
        // With no item animator, replaced lists and appended pages appear without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setClipToPadding(false);

        final int itemDecorationSize = context.getResources().getDimensionPixelOffset(
                R.dimen.fotor_image_picker_album_item_decoration);
        // The same pixel offset is used for both spacing arguments across the 3 columns.
        recyclerView.addItemDecoration(new AlbumGridItemDecoration(itemDecorationSize,
                itemDecorationSize, 3));

        loadingView = rootView.findViewById(R.id.fotor_imagepicker_loading);
        exceptionPanel = rootView.findViewById(R.id.fotor_imagepicker_exception);
        refreshButton = exceptionPanel.findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retrying restarts from the first page, because loadPhotos ignores any stored
                // cursor.
                loadPhotos();
            }
        });
        noPhotoPanel = rootView.findViewById(R.id.fotor_imagepicker_no_photo_panel);

    }

    // An empty next_max_id means there is no further page to load.
    private void updateLoadMoreState() {
        if (mediaRecent != null && TextUtils.isEmpty(mediaRecent.pagination.next_max_id)) {
            // When mediaRecent is null, or its id is non-empty, the adapter's state is left as it
            // was.
            if (photoGridAdapter != null)
                photoGridAdapter.setNoMoreData();
        }
    }

    private void loadPhotos() {
        loadingView.setVisibility(View.VISIBLE);
        exceptionPanel.setVisibility(View.GONE);
        noPhotoPanel.setVisibility(View.GONE);
        // The old scroll listener is removed before createListeners replaces it, and the new one
        // is attached only after a successful response, so a stale listener cannot start extra
        // fetches.
        recyclerView.clearOnScrollListeners();
        createListeners();
        InstagramDataObjects.InstagramToken token = WebAlbumUtils.getInstagramToken(context);
        // Requests the first 30 items, with no max id.
        InstagramApi.getRecentMedia(context, token, 30, new InstagramApi.InstagramCallback<InstagramDataObjects.InstagramMediaRecent>() {
            @Override
            public void onError(int errorCode) {
                // 1: the stored token is no longer valid
                if (errorCode == 1) {
                    // The dialog's positive and negative actions do nothing themselves; only
                    // dismissing it finishes the host.
                    PickerDialogs.showTokenErrorDialog(host.getActivity3(), new FotorAlertDialog.AlertActionListener() {
                        @Override
                        public void onPositiveClick(FotorAlertDialog dialog) {

                        }

                        @Override
                        public void onNegativeClick(FotorAlertDialog dialog) {

                        }

                        @Override
                        public void onDismiss(FotorAlertDialog dialog) {
                            host.finishHost();
                        }
                    });
                    WebAlbumUtils.setInstagramToken(context, null);
                } else {
                    // Resetting the scroll listener lets a later scroll trigger paging again; the
                    // exception panel, with its refresh button, is shown whether or not the page
                    // is visible.
                    if (visible)
                        endlessScrollListener.reset();
                    loadingView.setVisibility(View.GONE);
                    exceptionPanel.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onSuccess(InstagramDataObjects.InstagramMediaRecent response) {
                // While the page is hidden the response is discarded, but the loading view is
                // still hidden below.
                if (visible) {
                    mediaRecent = response;
                    List<InstagramPhoto> photoList = buildPhotoList(response);
                    // After onHide the adapter is null, so the first success after each show
                    // builds a new adapter; otherwise the whole list is replaced.
                    if (photoGridAdapter == null) {
                        photoGridAdapter = new InsPhotoGridAdapter(context, photoList, gridLayoutManager);
                        photoGridAdapter.setOnPhotoClickListener(photoClickListener);
                        photoGridAdapter.setOnLoadMoreListener(loadMoreListener);
                        recyclerView.setAdapter(photoGridAdapter);
                    } else
                        photoGridAdapter.setPhotos(photoList);
                    updateLoadMoreState();
                    // The scroll listener is attached only once mediaRecent is set, so scrolling
                    // cannot reach loadNextPage before a first page exists.
                    recyclerView.addOnScrollListener(endlessScrollListener);
                    // For example, a first page that holds only non-image items makes
                    // buildPhotoList return an empty list, and the no-photo panel is shown.
                    if (photoGridAdapter.getDataCount() <= 0) {
                        noPhotoPanel.setVisibility(View.VISIBLE);
                    }
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    private void createListeners() {
        // Both triggers share one paging path, loadNextPage, so either a scroll near the end or
        // the adapter's load-more footer requests the next batch.
        endlessScrollListener = new RecyclerViewEndlessScrollListener(gridLayoutManager,
                0, 1) {

            @Override
            public void onLoadMore(int currentPage) {
                loadNextPage();
            }
        };

        loadMoreListener = new LoadMoreRecycleAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        };
    }

    private void loadNextPage() {
        // Does nothing until a first page has succeeded, and nothing again after onHide.
        if (mediaRecent != null) {
            InstagramDataObjects.InstagramToken token = WebAlbumUtils.getInstagramToken(context);
            final String nextMaxId = mediaRecent.pagination.next_max_id;
            LOGGER.d("Next_max_id : " + nextMaxId);
            if (!TextUtils.isEmpty(nextMaxId)) {
                if (photoGridAdapter != null)
                    photoGridAdapter.setStateLoading();

                // Same page size of 30, continuing after the stored next_max_id.
                InstagramApi.getRecentMedia(context, token, 30, nextMaxId, new InstagramApi.InstagramCallback<InstagramDataObjects.InstagramMediaRecent>() {

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == 1) {
                            PickerDialogs.showTokenErrorDialog(host.getActivity3(), new FotorAlertDialog.AlertActionListener() {
                                @Override
                                public void onPositiveClick(FotorAlertDialog dialog) {

                                }

                                @Override
                                public void onNegativeClick(FotorAlertDialog dialog) {

                                }

                                @Override
                                public void onDismiss(FotorAlertDialog dialog) {
                                    host.finishHost();
                                }
                            });
                            WebAlbumUtils.setInstagramToken(context, null);
                        } else {
                            // Unlike the first load, no exception panel is shown here; only the
                            // scroll listener is reset, so scrolling can try again.
                            if (visible)
                                endlessScrollListener.reset();
                        }
                    }

                    @Override
                    public void onSuccess(InstagramDataObjects.InstagramMediaRecent response) {
                        if (visible) {
                            // Replacing mediaRecent advances the cursor, and addPhotos appends to
                            // the grid instead of replacing it.
                            mediaRecent = response;
                            List<InstagramPhoto> more = buildPhotoList(response);
                            if (photoGridAdapter != null)
                                photoGridAdapter.addPhotos(more);
                            updateLoadMoreState();
                        }
                    }
                });
            } else {
                // With no cursor left, the listener is reset and no request is made.
                endlessScrollListener.reset();
            }
        }
    }

    private List<InstagramPhoto> buildPhotoList(InstagramDataObjects.InstagramMediaRecent mediaRecent) {
        // Always returns a list, which is empty when the response or its data is null.
        List<InstagramPhoto> photos = new ArrayList<InstagramPhoto>();
        if (mediaRecent != null && mediaRecent.data != null) {
            LOGGER.d("*****Media datas count*****: " + mediaRecent.data.size());
            for (InstagramDataObjects.InstagramMediaRecent.InsMediaData data : mediaRecent.data) {
                // Items of any other media type are skipped.
                if (data.type == InstagramDataObjects.InstagramMediaRecent.InsMediaType.image) {
                    // Items with missing image data are skipped.
                    try {
                        // The photo is added only after both URLs are read, so a failure on either
                        // one leaves no partial entry.
                        InstagramPhoto photo = new InstagramPhoto();
                        photo.setThumbnailUrl(data.images.thumbnail.url);
                        photo.setImageUrl(data.images.standard_resolution.url);
                        photos.add(photo);
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        }
        LOGGER.d("=====Web photo items count======: " + photos.size());
        return photos;
    }

    @Override
    public View createView() {
        // Returns the view inflated in the constructor.
        return rootView;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Every show reloads from the first page.
        loadPhotos();
    }

    @Override
    public void onHide() {
        super.onHide();
        // A null adapter makes the next successful load build a fresh one, and a null mediaRecent
        // stops loadNextPage until then.
        photoGridAdapter = null;
        recyclerView.setAdapter(null);
        recyclerView.clearOnScrollListeners();
        mediaRecent = null;

    }
}
