/*
 * Shows a paged feed of the latest pictures in a tile grid, fetched page by page with a cursor
 * held in pageData. The first page loads in onActivityCreated. Later pages come from the endless
 * scroll listener or the adapter's load-more callback, and the refresh button restarts from cursor
 * 0. The loading flag and the request field are shared by every load, so load-more requests never
 * overlap, while a refresh cancels whatever request is in flight. Photo-deleted events, registered
 * from onCreate to onDestroy, remove rows, and item clicks open the detail screen with the current
 * list and page state.
 */
package com.caldebex.fotor.post;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.post.entities.LastPictureResp;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.manager.AdapterWrapper;
import com.caldebex.fotorsdk.manager.CeramicTileLayoutManager;
import com.caldebex.fotorsdk.manager.CermaicTileItemDecoration;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.ShareSizeCalculator;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ContestPhotoReceiver;
import java.util.ArrayList;
import java.util.List;

public class LastestPictureFragment extends HomePictureListFragment implements LoadMoreRecycleAdapter.OnLoadMoreListener,
		LastPictureAdapter.OnItemClickListener {
	private Request request;
	/**
	 * Page size sent with every fetch; the server's nextId, not this value, decides when paging
	 * stops.
	 */
	private final int pageSize = 20;
	/**
	 * Created in onActivityCreated, so loadData must not run before that point.
	 */
	private PageableData pageData;
	private CeramicTileLayoutManager tileLayoutManager;
	private RecyclerViewEndlessScrollListener scrollListener;
	private LastPictureAdapter adapter;
	private AdapterWrapper adapterWrapper;
	/**
	 * Set when a request starts and cleared in both callbacks; only non-refresh loads are blocked
	 * by it.
	 */
	private boolean loading = false;
	/**
	 * Counts non-empty pages received since the last refresh.
	 */
	private int pageIndex = 0;
	/**
	 * Last vertical offset seen, used to tell scroll direction; it changes only when the offset
	 * actually moves.
	 */
	private int lastScrollOffset = 0;

	@Override
	public int getTitleResId() {
		return 0;
	}

	@Override
	public int getIconResId() {
		return R.string.contest_tab_new;
	}

	@Override
	protected void setEmptyText() {
		noFeedInfoView.setText(R.string.feed_sub_page_no_last_content_text);
	}

	@Override
	protected void initRecyclerView() {
		tileLayoutManager = new CeramicTileLayoutManager(getActivity());
		adapter = new LastPictureAdapter(getActivity(), tileLayoutManager);
		adapter.setLoadMoreListener(this);
		adapter.setOnItemClickListener(this);

		// The wrapper holds the adapter and becomes the layout manager's layout state, while the
		// RecyclerView itself gets the unwrapped adapter.
		adapterWrapper = new ShareSizeCalculator();
		adapterWrapper.setAdapter(adapter);
		tileLayoutManager.setLayoutState(adapterWrapper);

		int itemDecorationSize = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low_low);

		recyclerView.setLayoutManager(tileLayoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(null);

		CermaicTileItemDecoration itemDecoration = new CermaicTileItemDecoration(itemDecorationSize);
		itemDecoration.setTopSpacingEnabled(true);
		recyclerView.addItemDecoration(itemDecoration);

		setupScrollListener();
	}

	private void setupScrollListener() {
		// Removing the previous listener first means a repeated call leaves exactly one listener
		// attached.
		recyclerView.removeOnScrollListener(scrollListener);
		scrollListener = new RecyclerViewEndlessScrollListener(tileLayoutManager, 0, 1) {
			@Override
			public void onLoadMore(int page) {
				onPositionChanged(pageIndex);
				loadData(false);
			}

			@Override
			public void onScrollChanged(RecyclerViewEndlessScrollListener scrollListener, RecyclerView recyclerView, int dx, int dy) {
				super.onScrollChanged(scrollListener, recyclerView, dx, dy);
				if (LastestPictureFragment.this.listener != null) {
					int currOffset = LastestPictureFragment.this.recyclerView.computeVerticalScrollOffset();
					// A smaller offset means the list moved up: last 300 and now 250 reports true
					// and stores 250. An equal offset reports nothing.
					if (currOffset < lastScrollOffset) {
						lastScrollOffset = currOffset;
						LastestPictureFragment.this.listener.onAppBarScroll(true);
					} else if (currOffset > lastScrollOffset) {
						lastScrollOffset = currOffset;
						LastestPictureFragment.this.listener.onAppBarScroll(false);
					}
				}
			}
		};
		recyclerView.addOnScrollListener(scrollListener);
	}

	private void onPositionChanged(int position) {
	}

	private void loadData(final boolean refresh) {
		if (loading && !refresh) {
			return;
		}
		int currentCursor = pageData.getCurrentCursor();
		// Once the last section is reached, a load-more sends no request and only switches the
		// footer to no-more-data.
		if (!refresh && pageData.isLastSection()) {
			updateViewState(1);
			scrollListener.reset();
			adapter.setNoMoreData();
			return;
		} else if (refresh) {
			// A refresh rewinds the cursor and cancels the old request so its page cannot land on
			// top of the new first page.
			currentCursor = 0;
			pageData.setCurrentCursor(currentCursor);
			pageData.setIsLastSection(false);
			pageIndex = 0;
			if(request!=null){
				request.cancel();
			}
		} else {
			adapter.setLoading();
		}

		loading = true;
		request = FotorApi.fetchLastPictures(getContext(), currentCursor, pageSize, new ApiRequests.ResponseCallback<LastPictureResp>() {
					@Override
					public void onSuccessed(LastPictureResp response) {
						// Callbacks that arrive after the view is destroyed are dropped before any
						// view is touched.
						if (viewDestroyed) {
							return;
						}
						loading = false;
						if(refresh){
							scrollListener.reset();
						}
						if (response == null || response.getData() == null) {
							updateViewState(3);
						} else if (response.getData().getData() != null && response.getData().getData().size() > 0) {
							updateViewState(1);
							// nextId is the next cursor, and anything at or below zero ends
							// paging. For example, nextId 57 stores cursor 57 and keeps the
							// loading footer, while nextId 0 marks the last section and shows
							// no-more-data.
							int nextId = response.getData().getNextId();
							pageData.setCurrentCursor(nextId);
							pageData.setIsLastSection(nextId > 0 ? false : true);
							pageIndex += 1;
							if (refresh) {
								// On refresh the page replaces the list; otherwise it is appended.
								// The footer is then set again from isLastSection below.
								adapter.setPhotos(response.getData().getData());
								adapter.setLoading();
							} else {
								adapter.addPhotos(response.getData().getData());
							}
							if (pageData.isLastSection()) {
								adapter.setNoMoreData();
							} else {
								adapter.setLoading();
							}
						} else {
							// An empty page leaves pageData unchanged. It shows state 2 only when
							// nothing is listed yet; otherwise existing rows stay and the footer
							// shows no-more-data.
							List<ContestPhotoData> photoList = adapter.getPhotoList();
							if (photoList == null || photoList.size() <= 0) {
								updateViewState(2);
							} else {
								updateViewState(1);
								adapter.setNoMoreData();
							}
						}
					}

					@Override
					public void onFailure(String errMsg) {
						if (viewDestroyed) {
							return;
						}
						loading = false;
						// On failure with rows already shown, the list is kept and the footer
						// switches to manual load instead of retrying by itself.
						scrollListener.reset();
						List<ContestPhotoData> photoList = adapter.getPhotoList();
						if (photoList == null || photoList.size() <= 0) {
							updateViewState(3);
						} else {
							updateViewState(1);
							adapter.setManualLoad();
						}
					}
				});
	}

	@Override
	public void loadData() {
		loadData(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageData = new PageableData(0, false);
		updateViewState(0);
		loadData(false);
	}

	@Override
	public void onClick(View view) {
		if (view == refreshButton) {
			updateViewState(0);
			loadData(true);
		}
	}

	@Override
	public void onLoadMore() {
		loadData(false);
	}

	@Override
	public void onItemClick(int position, List<ContestPhotoData> photoList) {
		if (photoList != null && photoList.size() > 0) {
			// The list is copied before being handed on; position must index into it.
			ArrayList<ContestPhotoData> photos = new ArrayList<ContestPhotoData>(photoList);
			ConPhotoDetailActivity.launchForResultWithBundle(getActivity(), photos, photos.get(position).id, -1,
					17, 0, null, pageData, null);
		}
	}

	private final ContestPhotoReceiver eventListener = new ContestPhotoReceiver() {
		@Override
		public void onPhotoDeleted(int contestId, int photoId, long score) {
			if (adapter != null) {
				adapter.removePhoto(photoId);
				// If the last row is removed, the view falls back to state 2.
				if (adapter.getDataCount() <= 0) {
					updateViewState(2);
				}
			}
		}

		@Override
		public void onPhotoModified(ContestPhotoData photoData) {

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration here is paired with unregistration in onDestroy using the same context.
		eventListener.register(getContext());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		eventListener.unregister(getContext());
	}
}
