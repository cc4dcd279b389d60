/*
 * Lists the signed-in user's released photos in a paged staggered grid and lets one be picked for
 * cropping, then passes the crop result back to the caller. requestData drives paging: a refresh
 * restarts from page one, and a load-more asks for the next page after the id of the last shown
 * photo. Its callback then updates pageableData, the adapter and the state view. Both the
 * load-more listener set up in configureLayoutManager and a successful sign-in call requestData.
 * With no open session the user is sent to sign in or through the expired-session flow instead.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.contest.photo.StaggeredGridPhotoActivity;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.List;

public class PersonalPhotoPickerActivity extends StaggeredGridPhotoActivity {

    /**
     * Request code for the crop screen; onActivityResult compares against this field, because its
     * parameter of the same name hides it.
     */
    private final int requestCode = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the sign-in handler first. A successful sign-in reloads from the
        // start, while a cancelled one closes the picker, since nothing can be listed without a
        // session.
        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, new LoginHelper.HandleCallback() {

            @Override
            public void onResultOk() {
                requestData(true);
            }

            @Override
            public void onResultCancel() {
                finish();
            }
        });

        // A confirmed crop is forwarded with its data Intent and the picker closes; a cancelled
        // crop leaves the list open.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateActionBarTitle(getString(R.string.fotor_my_uploaded_works));
        requestData(true);
    }

    @Override
    protected void configureLayoutManager(RecyclerView.LayoutManager layoutManager) {
        LoadMoreRecycleAdapter.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecycleAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                requestData(false);
            }
        };
        this.adapter = new PersonalPhotoPickerAdapter(this, layoutManager);
        // Photo taps come back to onPhotoClick, and the end-of-list trigger calls
        // requestData(false) to append the next page.
        this.adapter.setOnPhotoClickListener(this);
        this.adapter.setLoadMoreListener(onLoadMoreListener);

    }

    @Override
    protected int getSpanCount3() {
        return 2;
    }

    @Override
    public void onPhotoClick(ContestPhotoData item) {
        // Opens the crop screen on the photo's medium-size URL and waits for its result under
        // requestCode.
        startActivityForResult(PersonalPhotoCropActivity.newIntent(this, item.photoMedium), requestCode);
    }

    @Override
    protected void requestData(final boolean refresh) {
        if (Session.isSessionOpend()) {
            // Only one load-more runs at a time. A refresh gets through even while loading, and
            // the step below cancels the pending request.
            if (loading && !refresh) {
                return;
            }
            // On a load-more when the last page is already shown, e.g. page 3 of 3, no request is
            // sent and the list is marked as having no more data.
            if (!refresh && pageableData.getCurrentPage() >= pageableData.getTotalPage()) {
                swipeRefresh.setRefreshing(false);
                stateView.showState(1);
                scrollListener.reset();
                adapter.setNoMoreData();
                return;
            }

            if (refresh) {
                // Resetting to page 0 makes the next request ask for page 1 with last_photo_id
                // "0".
                pageableData.setCurrentPage(0);
                pageableData.setTotalPage(0);
                if (request != null) {
                    request.cancel();
                }
            } else {
                adapter.setLoading();
            }
            // Example: after page 2, whose last shown photo has id 57, the request asks for page 3
            // with last_photo_id "57".
            final int nextPage = pageableData.getCurrentPage() + 1;
            String last_photo_id;
            if (pageableData.getCurrentPage() == 0) {
                last_photo_id = String.valueOf(0);
            } else {
                List<ContestPhotoData> list = adapter.getPhotos();
                if (list != null && list.size() > 0) {
                    last_photo_id = String.valueOf(list.get(list.size() - 1).id);
                } else {
                    last_photo_id = String.valueOf(0);
                }
            }
            loading = true;
            // Kept final so that, if the login has expired, the failure callback can report the
            // exact token this request used.
            final String accessToken = Session.getActiveSession().getAccessToken().access_token;

            this.request = FotorApi.fetchReleasedPhotosDefault(this, nextPage, accessToken, last_photo_id, new ApiRequests.ResponseCallback<PhotoListResp>() {

                @Override
                public void onSuccessed(PhotoListResp result) {
                    // Responses that arrive after the screen is no longer active are dropped
                    // without touching any views.
                    if (!mIsActive)
                        return;
                    loading = false;
                    request = null;
                    swipeRefresh.setRefreshing(false);
                    if (refresh) {
                        scrollListener.reset();
                    }

                    if (result == null || result.data == null) {
                        stateView.showState(3);
                        swipeRefresh.setEnabled(false);
                        return;
                    }

                    if ((result.getData().data != null && result.getData().data.size() > 0)) {
                        stateView.showState(1);

                        // The paging counters come from the server response, so the end-of-list
                        // check at the top of requestData uses the server's totals.
                        pageableData.setCurrentPage(result.data.currentPage);
                        pageableData.setTotalPage(result.data.totalPage);

                        if (refresh) {
                            adapter.setPhotos(result.getData().data);
                            // After the list is replaced a loading footer is shown; the check
                            // below switches it to no-more-data when this was the only page.
                            adapter.setLoading();
                        } else {
                            adapter.addPhotos(result.getData().data);
                        }
                        if (pageableData.getCurrentPage() >= pageableData.getTotalPage()) {
                            adapter.setNoMoreData();
                        } else {
                            adapter.setLoading();
                        }
                    } else {
                        // An empty page while photos are shown just ends paging, but an empty
                        // refresh clears them. With no photos at all, the empty state is shown.
                        if (refresh) {
                            adapter.setPhotos(new ArrayList<ContestPhotoData>());
                        }
                        List<ContestPhotoData> list = adapter.getPhotos();
                        if (list != null && list.size() > 0) {
                            stateView.showState(1);
                            adapter.setNoMoreData();
                        } else {
                            stateView.showState(2);
                        }
                    }
                    swipeRefresh.setEnabled(true);
                }

                @Override
                public void onFailure(String errorCode) {
                    if (!mIsActive)
                        return;
                    loading = false;
                    request = null;
                    scrollListener.reset();
                    swipeRefresh.setRefreshing(false);

                    if (ResponseCodes.isLoginExpired(errorCode)) {
                        LoginHelper.sessionExpired(PersonalPhotoPickerActivity.this, Session.getActiveSession(), accessToken);
                    } else if (adapter.getDataCount() > 0) {
                        stateView.showState(1);
                        adapter.setManualLoad();
                        swipeRefresh.setEnabled(true);
                    } else {
                        stateView.showState(3);
                        swipeRefresh.setEnabled(false);
                    }
                }
            });
        } else {
            // A session that exists but is not open goes through the expired-session flow with its
            // token. With no session at all the sign-in screen is launched, and its result arrives
            // in onActivityResult.
            if (Session.getActiveSession() != null) {
                String access_token = Session.getActiveSession().getAccessToken().access_token;
                LoginHelper.sessionExpired(this, Session.getActiveSession(), access_token);
            } else {
                LoginHelper.launchSignIn(this);
            }
        }

    }
}
