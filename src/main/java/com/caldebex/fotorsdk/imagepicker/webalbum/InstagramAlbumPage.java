/*
 * Shows the signed-in user's recent Instagram images in a three-column grid and turns a tapped
 * cell into a web Picture for the page listener. activate fetches the first page of 30 items
 * through loadRecentMedia. The endless-scroll listener and the adapter's load-more callback both
 * call loadMorePhotos. That method requests the next page using the next_max_id kept in the shared
 * field recent. Only image-type media become grid rows, and deactivate drops the adapter,
 * listeners and recent so the next activate starts from an empty grid.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.imagepicker.AlbumGridItemDecoration;
import com.caldebex.fotorsdk.imagepicker.ImagePickerDialogs;
import com.caldebex.fotorsdk.imagepicker.ImagePickerHost;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.adapter.InsPhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.api.InstagramApi;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramDataObjects;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramLoginInfo;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public class InstagramAlbumPage extends WebAlbumPage {
	private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(InstagramAlbumPage.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

	private View loadingView, exceptionView, refreshButton, noPhotoPanel;
	private LoadMoreRecyclerView recyclerView;
	private InsPhotoGridAdapter gridAdapter;
	/**
	 * Field initializers run after the superclass constructor returns, so the context read here is
	 * whatever that constructor set. The same manager is shared with the endless-scroll listener
	 * and the adapter.
	 */
	private final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
	private RecyclerViewEndlessScrollListener scrollListener;
	private LoadMoreRecycleAdapter.OnLoadMoreListener loadMoreListener;

	/**
	 * A row's getUserId holds the standard-resolution URL and its getAuthCode the thumbnail URL
	 * (see toWebPhotos). The picture therefore gets the full image as its web URL and the
	 * thumbnail as its image path, and the list argument is passed as null.
	 */
	private final InsPhotoGridAdapter.InsPhotoClickListener itemClickListener = new InsPhotoGridAdapter.InsPhotoClickListener() {
		@Override
		public void onPhotoClick(InstagramLoginInfo info) {
			Picture picture = new Picture();
			picture.setPicType(Picture.PictureType.Web);
			picture.setWebUrl(info.getUserId());
			picture.setImagePath(info.getAuthCode());
			if (listener != null) {
				listener.onPictureListSelected(InstagramAlbumPage.this, null, picture);
			}
		}
	};

	/**
	 * Latest page response, replaced on each successful load and cleared in deactivate; its
	 * pagination.next_max_id drives both loadMorePhotos and syncLoadMoreState.
	 */
	private InstagramDataObjects.InstagramMediaRecent recent;

	public InstagramAlbumPage(ImagePickerHost host) {
		super(host);
		// Views are inflated and bound only when the superclass constructor left rootView null.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_instagram_page, null);
			initViews(rootView);
		}
	}

    /**
     * A null or empty next_max_id means there is no further page, so the adapter is told there is
     * no more data; nothing happens while recent is null.
     */
    private void syncLoadMoreState() {
        if (recent != null && TextUtils.isEmpty(recent.pagination.next_max_id)) {
            if (gridAdapter != null) {
                gridAdapter.setNoMoreData();
            }
        }
    }

	/**
	 * Builds grid rows from one page, dropping every non-image item; a null page or null data list
	 * yields an empty list. Each row stores the thumbnail URL through setAuthCode and the
	 * standard-resolution URL through setUserId. For example, a page of 30 items with 4 videos
	 * gives at most 26 rows.
	 */
	private List<InstagramLoginInfo> toWebPhotos(InstagramDataObjects.InstagramMediaRecent recent) {
		List<InstagramLoginInfo> webPhotos = new ArrayList<>();
		if (recent != null && recent.data != null) {
			LOGGER.info("*****Media datas count*****: " + recent.data.size());
			for (InstagramDataObjects.InstagramMediaRecent.InsMediaData mediaData : recent.data) {
				if (mediaData.type == InstagramDataObjects.InstagramMediaRecent.InsMediaType.image) {
					try {
						InstagramLoginInfo loginInfo = new InstagramLoginInfo();
						loginInfo.setAuthCode(mediaData.images.thumbnail.url);
						loginInfo.setUserId(mediaData.images.standard_resolution.url);
						webPhotos.add(loginInfo);
					} catch (Exception e) {
						// items with incomplete image data are skipped
					}
				}
			}
		}
		LOGGER.info("=====Web photo items count======: " + webPhotos.size());
		return webPhotos;
	}

	/**
	 * Puts the page into its loading state and requests the first 30 items; the refresh button
	 * also calls this. Old scroll listeners are removed and fresh ones built before the request,
	 * but the new scroll listener is attached only in onSuccess, so endless scrolling cannot start
	 * before recent holds the first page.
	 */
	private void loadRecentMedia() {
		loadingView.setVisibility(View.VISIBLE);
		exceptionView.setVisibility(View.GONE);
		noPhotoPanel.setVisibility(View.GONE);
		recyclerView.clearOnScrollListeners();
		initScrollListeners();
		InstagramDataObjects.InstagramToken token = WebAlbumUtils.getToken(context);

		InstagramApi.getRecentMedia(context, token, 30, new InstagramApi.ApiCallback<InstagramDataObjects.InstagramMediaRecent>() {
			@Override
			public void onFailure(int errorCode) {
				// 1: the saved token is no longer accepted, so it is cleared
				if (errorCode == 1) {
					// The dialog's positive button asks the host to close the picker; the other
					// two buttons do nothing.
					ImagePickerDialogs.showTokenErrorDialog(host.getHostActivity(), new FotorAlertDialog.AlertActionListener() {
                        @Override
                        public void onNegativeClick(FotorAlertDialog dialog) {

                        }

                        @Override
                        public void onPositiveClick(FotorAlertDialog dialog) {
                            host.onCloseRequested();
                        }

                        @Override
                        public void onNeutralClick(FotorAlertDialog dialog) {

                        }
                    });
					WebAlbumUtils.setToken(context, null);
					loadingView.setVisibility(View.GONE);
					exceptionView.setVisibility(View.VISIBLE);
				} else {
					if (active) {
						scrollListener.reset();
					}
					loadingView.setVisibility(View.GONE);
					exceptionView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onSuccess(InstagramDataObjects.InstagramMediaRecent result) {
				// If the page was deactivated while the request ran, the result is dropped, but
				// the loading view is still hidden.
				if (active) {
					recent = result;
					List<InstagramLoginInfo> webPhotos = toWebPhotos(result);
					// After deactivate gridAdapter is null, so the first success of each
					// activation creates a new adapter wired to the click and load-more listeners.
					// A refresh within the same activation only replaces the rows.
					if (gridAdapter == null) {
						gridAdapter = new InsPhotoGridAdapter(context, webPhotos, gridLayoutManager);
						gridAdapter.setListener(itemClickListener);
                        gridAdapter.setLoadMoreListener(loadMoreListener);
						recyclerView.setAdapter(gridAdapter);
					} else {
						gridAdapter.setPhotos(webPhotos);
					}
                    syncLoadMoreState();
					recyclerView.addOnScrollListener(scrollListener);
					// An empty result shows the no-photo panel, for example a page holding only
					// videos gives zero rows here; the panel was already hidden at the start of
					// the load.
					if (gridAdapter.getDataCount() <= 0) {
						noPhotoPanel.setVisibility(View.VISIBLE);
					}
				}
				loadingView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Both paging triggers end in loadMorePhotos, one driven by the shared grid layout manager's
	 * scroll position and one by the adapter's load-more callback.
	 */
	private void initScrollListeners() {
		scrollListener = new RecyclerViewEndlessScrollListener(gridLayoutManager, 0, 1) {
			@Override
			public void onLoadMore(int page) {
				loadMorePhotos();
			}
		};
        loadMoreListener = new LoadMoreRecycleAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadMorePhotos();
			}
		};
	}

	/**
	 * Requests the page after recent, 30 items at a time, and appends its rows. Nothing happens
	 * while recent is null, which is the case before the first page arrives and after deactivate.
	 * With an empty next_max_id no request is sent and the scroll listener is reset.
	 */
	private void loadMorePhotos() {
		if (recent != null) {
			InstagramDataObjects.InstagramToken token = WebAlbumUtils.getToken(context);
			String nextId = recent.pagination.next_max_id;
			LOGGER.info("Next_max_id : " + nextId);
			if (!TextUtils.isEmpty(nextId)) {
				if (gridAdapter != null) {
					// The adapter is put into its loading state before the request goes out.
					gridAdapter.setLoading();
				}
				InstagramApi.getNextRecentMedia(context, token, 30, nextId, new InstagramApi.ApiCallback<InstagramDataObjects.InstagramMediaRecent>() {
					@Override
					public void onFailure(int errorCode) {
						// 1: the saved token is no longer accepted, so it is cleared
						if (errorCode == 1) {
							ImagePickerDialogs.showTokenErrorDialog(host.getHostActivity(), new FotorAlertDialog.AlertActionListener() {
								@Override
								public void onNegativeClick(FotorAlertDialog dialog) {

								}

								@Override
								public void onPositiveClick(FotorAlertDialog dialog) {
									host.onCloseRequested();
								}

								@Override
								public void onNeutralClick(FotorAlertDialog dialog) {

								}
							});
							WebAlbumUtils.setToken(context, null);
						} else {
							if (active) {
								scrollListener.reset();
							}
						}
					}

					@Override
					public void onSuccess(InstagramDataObjects.InstagramMediaRecent result) {
						if (active) {
							// recent becomes the new page so the next call continues from its
							// next_max_id, and syncLoadMoreState then stops paging once that id is
							// empty.
							recent = result;
							List<InstagramLoginInfo> nextPhotos = toWebPhotos(result);
							if (gridAdapter != null) {
								gridAdapter.appendPhotos(nextPhotos);
							}
                            syncLoadMoreState();
						}
					}
				});
			} else {
                scrollListener.reset();
            }
		}
	}

	/**
	 * The item decoration is built for three columns to match the layout manager's span count,
	 * with the same pixel spacing on both axes. The refresh button inside the error view reruns
	 * the first-page load.
	 */
	private void initViews(View view) {
		recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.fotor_imagepicker_photo_grid_recyclerview);
        recyclerView.setItemAnimator(null);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setClipToPadding(false);
		float spacing = context.getResources().getDimensionPixelOffset(R.dimen.fotor_image_picker_album_item_decoration);
		recyclerView.addItemDecoration(new AlbumGridItemDecoration(spacing, spacing, 3));
		loadingView = view.findViewById(R.id.fotor_imagepicker_loading);
		exceptionView = view.findViewById(R.id.fotor_imagepicker_exception);
		refreshButton = exceptionView.findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecentMedia();
            }
        });
		noPhotoPanel = view.findViewById(R.id.fotor_imagepicker_no_photo_panel);
	}

	@Override
	public View createView() {
		return rootView;
	}

	/**
	 * With gridAdapter cleared, the next first-page load builds a new adapter. With recent
	 * cleared, loadMorePhotos does nothing until that load succeeds.
	 */
	@Override
	public void deactivate() {
		super.deactivate();
		gridAdapter = null;
		recyclerView.setAdapter(null);
		recyclerView.clearOnScrollListeners();
		recent = null;
	}

	/**
	 * Each activation reloads the first page from the server.
	 */
	@Override
	public void activate() {
		super.activate();
		loadRecentMedia();
	}
}
