/*
 * Loads contest lists page by page through one shared instance and keeps the results in a single
 * list that later calls build on. load decides whether to answer from that list, restart at page 1
 * or fetch the given page. prepareRequest updates the attached adapter or cancels the earlier
 * call, and sendRequest stores the reply's list and page counts before passing them to the
 * listener. The loading flag blocks overlapping non-reset loads, and the adapter and listener are
 * both optional, so set them before calling load to see progress and results.
 */
package com.caldebex.fotor.contest.quickupload;

import com.android.volley.Request;
import com.caldebex.fotor.contest.adapter.BaseContestListAdapter;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要数据管理类
 */

public class UploadContestsManager {
    private BaseContestListAdapter adapter;
	private ContestListListener listener;
	/**
	 * Replaced wholesale by OBTAINMEM or PULL replies and extended by MORE replies; OBTAINMEM
	 * hands it back unchanged when it is non-empty.
	 */
	private List<ContestJsonObjects.ContestData> contests = new ArrayList<>();
    private boolean loading = false;
    /**
     * Kept so that a later reset load can cancel the call still in flight.
     */
    private Request request;
    private int currentPage;
    private int totalPage;
    private static UploadContestsManager instance;

    private UploadContestsManager() {
    }

    public static UploadContestsManager getInstance() {
        if (instance == null) {
            instance = new UploadContestsManager();
        }
        return instance;
    }

    private void appendContests(List<ContestJsonObjects.ContestData> datas) {
        contests.addAll(datas);
    }

    /**
     * A reset moves the adapter's page data back to 0 and cancels any pending request, while a
     * non-reset load only puts the adapter into its loading state.
     */
    private void prepareRequest(boolean reset) {
        if (reset && adapter != null) {
            adapter.getPageData().setCurrentPage(0);
        }

        if (reset) {
            if (request != null) {
                request.cancel();
            }
        } else if (adapter != null) {
            adapter.setLoading();
        }
    }

	private void sendRequest(final int item, int pageNum, final RequestState state, final boolean reset) {
        request = FotorApi.fetchContestListByType(item, pageNum, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestListResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.ContestListResponse result) {
                loading = false;
                currentPage = result.data.currentPage;
                totalPage = result.data.totalPage;
                List<ContestJsonObjects.ContestData> data = result.data.data;

                if (state == RequestState.OBTAINMEM || state == RequestState.PULL) {
                    replaceContests(data);
                }

                if (state == RequestState.MORE) {
                    appendContests(data);
                }

                if (listener != null) {
					listener.onContestsLoaded(contests, currentPage, totalPage, reset);
                }
            }

            @Override
            public void onFailure(String error) {
                loading = false;
                if (listener != null) {
					listener.failed(error);
                }
            }
        });
    }

    private void replaceContests(List<ContestJsonObjects.ContestData> contest) {
        contests = new ArrayList<>(contest);
    }

    public void load(final int item, int pageNum, final RequestState state, final boolean reset) {
        // A load already running blocks a new one unless reset is true; a reset load still starts,
        // and prepareRequest cancels the older request.
        if (loading) {
            if (!reset) {
                return;
            }
        }

        loading = true;

        prepareRequest(reset);
        // For OBTAINMEM with contests already held, the stored list and page numbers go straight
        // to the listener with reset false and no request is sent; an empty list falls through to
        // a fetch.
        if (state == RequestState.OBTAINMEM) {
			if (contests.size() > 0) {
                loading = false;
                if (listener != null) {
					listener.onContestsLoaded(contests, currentPage, totalPage, false);
                }
                return;
            }
        } else if (state == RequestState.PULL) {
            // PULL always refetches from page 1, whatever pageNum the caller passed.
            pageNum = 1;
        }

		sendRequest(item, pageNum, state, reset);
    }

	public void setAdapter(BaseContestListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(ContestListListener listener) {
        this.listener = listener;
    }

	public interface ContestListListener {

        void onContestsLoaded(List<ContestJsonObjects.ContestData> result, int currentPage, int totalPage, boolean reset);

        void failed(String msg);
    }


    public enum RequestState {
        OBTAINMEM,
        PULL,
        MORE
    }
}
