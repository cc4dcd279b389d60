/*
 * Shows the photos of one topic, named by the topic_id intent extra, in a tiled list that loads 15
 * photos per page. PageableData holds the next page cursor and whether the last page was reached;
 * loadNextPage reads it, calls the topic API and updates it from the reply, while the loading flag
 * stops overlapping requests. Loads start from onCreate, the endless scroll listener, the
 * adapter's load-more callback and the refresh button. setViewState switches between a loading
 * view, the list and an error view, and tapping a photo opens the photo detail screen with the
 * whole list.
 */
package com.caldebex.fotor.contest.topic;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.adapter.TopicAdapter;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.manager.CeramicTileLayoutManager;
import com.caldebex.fotorsdk.manager.CermaicTileItemDecoration;
import com.caldebex.fotorsdk.manager.AdapterWrapper;
import com.caldebex.fotorsdk.manager.DefaultAdapterWrapper;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BaseActivity implements View.OnClickListener, TopicAdapter.TopicItemClickListener, LoadMoreRecycleAdapter.OnLoadMoreListener {

	/**
	 * Starts at cursor 1 and not at the last section; the cursor moves on only after a non-empty
	 * page that reports more.
	 */
	private PageableData pageData;
	private TopicAdapter adapter;
	private RecyclerView recyclerView;
	private CeramicTileLayoutManager layoutManager;
	private AdapterWrapper decorator;
	private RecyclerViewEndlessScrollListener scrollListener;

	private View loadingView;
	private View errorView;
	private View refreshButton;

	private Handler handler;

	/**
	 * view state
	 * 0. loading
	 * 1. normal
	 * 2. error
	 */
	private int viewState = -1;

	private String topicId;

	private boolean loading = false;
	/**
	 * Set in onDestroy so that replies arriving after the activity is gone change nothing.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_layout);

		destroyed = false;

		topicId = getIntent().getStringExtra("topic_id");
		pageData = new PageableData(1, false);

		handler = new Handler(getMainLooper());

		initViews();
		initRecyclerView();

		setViewState(0);

		String title = getString(R.string.topic_activity_title);
		updateActionBarTitle(title);

		loadNextPage();
	}

	private void initViews() {
		loadingView = findViewById(R.id.topic_loading);
		errorView = findViewById(R.id.exception_layout);
		refreshButton = findViewById(R.id.exception_refresh_btn);
		refreshButton.setOnClickListener(this);
	}

	private void setViewState(int state) {
		// Returns early when the state is unchanged; viewState starts at -1, so the first call
		// always applies its visibilities.
		if (viewState == state) {
			return;
		}

		int loadingVisibility = View.GONE;
		int errorVisibility = View.GONE;
		int recyleVisibility = View.VISIBLE;

		switch (state) {
			case 0:
				loadingVisibility = View.VISIBLE;
				recyleVisibility = View.GONE;
				break;
			case 1:

				break;
			case 2:
				errorVisibility = View.VISIBLE;
				recyleVisibility = View.GONE;
				break;
			default:
				break;
		}

		recyclerView.setVisibility(recyleVisibility);
		errorView.setVisibility(errorVisibility);
		loadingView.setVisibility(loadingVisibility);

		this.viewState = state;
	}

	private void initRecyclerView() {
		recyclerView = findViewById(R.id.topic_recycler_view);
		String topicDetail = getIntent().getStringExtra("topic_des");
		adapter = new TopicAdapter(this, layoutManager, topicDetail);
		adapter.setItemClickListener(this);

		layoutManager = new CeramicTileLayoutManager(this);
		decorator = new DefaultAdapterWrapper();
		decorator.setAdapter(adapter);
		layoutManager.setLayoutState(decorator);

		initScrollListener(layoutManager);

		int space = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low_low);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(null);
		recyclerView.addItemDecoration(new CermaicTileItemDecoration(space));
	}

	private void initScrollListener(LinearLayoutManager layoutManager) {
		recyclerView.removeOnScrollListener(scrollListener);
		scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int state) {
				super.onScrollStateChanged(recyclerView, state);
			}

			@Override
			public void onLoadMore(int page) {
				// Posting to the main-thread handler runs the load on a later message instead of
				// inside the scroll callback.
				postLoadNextPage();
			}

			@Override
			public void onScrollChanged(RecyclerViewEndlessScrollListener scrollListener, RecyclerView recyclerView, int dx, int dy) {

			}
		};
		recyclerView.addOnScrollListener(scrollListener);
	}

	private void postLoadNextPage() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loadNextPage();
			}
		});
	}

	private void loadNextPage() {
		if (loading) {
			return;
		}

		int currentPage = pageData.getCurrentCursor();

		// Once the last page is known no request is sent; the list shows, the scroll listener is
		// reset and the adapter switches to its no-more-data state.
		if (pageData.isLastSection()) {
			setViewState(1);
			scrollListener.reset();
			adapter.setNoMoreData();

			return;
		}

		adapter.setLoading();
		loading = true;
		FotorApi.fetchTopic(this, currentPage, 15, topicId, new ApiRequests.ResponseCallback<TopicResponse>() {

			@Override
			public void onSuccessed(TopicResponse result) {
				// Returns before clearing loading, so a destroyed activity starts no further
				// loads.
				if (destroyed) {
					return;
				}

				loading = false;
				setViewState(1);

				// A null reply or missing list still shows the list view but changes neither the
				// cursor nor the last-section flag, so the next load asks for the same page.
				if (result == null) {
					return;
				}

				if (result.getData() == null || result.getData().getList() == null) {
					return;
				}

				boolean hasMore = result.getData().isHasMore();
				List<ContestJsonObjects.InsipiationPhotoData> list = result.getData().getList();
				adapter.appendPhotos(list);
				// Page 2 with hasMore and 15 photos moves the cursor to 3; an empty page or
				// hasMore false keeps cursor 2 and marks the last section, so later loads stop.
				if (hasMore && list.size() > 0) {
					pageData.setCurrentCursor(currentPage + 1);
					pageData.setIsLastSection(false);
				} else {
					pageData.setCurrentCursor(currentPage);
					pageData.setIsLastSection(true);
					adapter.setNoMoreData();
				}
			}

			@Override
			public void onFailure(String error) {
				if (destroyed) {
					return;
				}

				loading = false;
				scrollListener.reset();
				List<ContestJsonObjects.InsipiationPhotoData> list = adapter.getPhotoList();

				// With photos already shown, a failure keeps the list, shows a toast and switches
				// the adapter to manual loading; with none, the error view and its refresh button
				// replace the list.
				if (list != null && list.size() > 0) {
					AccountAlertUtils.showErrorToast(TopicActivity.this, error);
					setViewState(1);
					adapter.setManualLoad();
				} else {
					setViewState(2);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	protected void onActionBarBackClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Refresh shows the loading view and retries the page at the current cursor.
		if (v == refreshButton) {
			setViewState(0);
			loadNextPage();
		}
	}

	@Override
	public void onPhotoSelected(int x, List<ContestJsonObjects.InsipiationPhotoData> data) {
		if (data != null && data.size() > 0) {
			// Copies the photos into an ArrayList and opens the detail screen at the tapped
			// photo's id, passing the page data and a bundle that carries the topic id.
			ArrayList<ContestJsonObjects.InsipiationPhotoData> list = new ArrayList<>(data);

			Bundle indo = new Bundle();
			indo.putString("topic_id", topicId);

			ConPhotoDetailActivity.launchForResultWithBundle(this, list, list.get(x).id, 126, 14, 0, null, pageData, indo);
		}
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
	}
}
