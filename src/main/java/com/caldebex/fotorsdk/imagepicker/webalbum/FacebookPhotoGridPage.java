/*
 * Shows the photos of one Facebook album in a three-column grid and lets the user pick one as a
 * web picture. bindEntity hands an album to showAlbum, which either shows the photos the album
 * already holds or calls requestPhotos to fetch a page of its "/photos" edge with the current
 * access token. Each request is recorded in requestAlbumMap so the shared photosCallback can find
 * which album a response belongs to. The callback parses the photos and paging cursors into that
 * album and updates the adapter only if the album is still the one on screen. Scrolling or the
 * adapter's load-more hook calls loadMore, which fetches the next page while the album still has a
 * paging cursor.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.caldebex.fotorsdk.imagepicker.AlbumGridItemDecoration;
import com.caldebex.fotorsdk.imagepicker.AlbumPageHost;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.adapter.FbPhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumInfoItem;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumItem;
import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FBPhoto;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FacebookAlbum;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FacebookPaging;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookPhotoGridPage extends WebAlbumPage implements View.OnClickListener {

    private static final String TAG = FacebookPhotoGridPage.class.getSimpleName();
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG,
            FotorLoggerFactory.LoggerType.CONSOLE);

    private LoadMoreRecyclerView mRecyclerView;
    private View mLoadingView;
    private View mExceptionView;
    private TextView mRefreshButton;

    private GridLayoutManager gridLayoutManager;

    private FbPhotoGridAdapter mAdapter;
    private RecyclerViewEndlessScrollListener mScrollListener;
    private LoadMoreRecycleAdapter.OnLoadMoreListener mLoadMoreListener;

    private FacebookAlbum currentAlbum;
    private int pageSize;
    private int itemWidth;

    /**
     * Maps each in-flight request to the album it was made for; entries are removed when the
     * response arrives, so an empty map means nothing is loading.
     */
    private final Map<GraphRequest, FacebookAlbum> requestAlbumMap
            = new HashMap<GraphRequest, FacebookAlbum>();

    /**
     * Shared by every photo request; responses for an album that is no longer current are still
     * stored in that album but do not touch the grid.
     */
    private final GraphRequest.Callback photosCallback = new GraphRequest.Callback() {
        @Override
        public void onCompleted(GraphResponse response) {
            if (response == null || response.getError() != null
                    || response.getJSONObject() == null) {
                // The scroll listener is reset so a later scroll can trigger a load again; a
                // first-page failure shows the exception view, while a failure after the grid
                // exists only marks the adapter's footer as failed.
                mScrollListener.reset();
                FacebookAlbum album = requestAlbumMap.get(response.getRequest());
                if (album == currentAlbum && mRecyclerView.getAdapter() == null) {
                    showException();
                } else if (album == currentAlbum && mRecyclerView.getAdapter() != null) {
                    FbPhotoGridAdapter adapter = (FbPhotoGridAdapter) mRecyclerView.getAdapter();
                    adapter.setStateFailed();
                }
            } else {
                JSONObject album = response.getJSONObject();
                List<FBPhoto> photoList = new ArrayList<FBPhoto>();
                FBPhoto photo;
                // json array key "data"
                try {
                    JSONArray array = album.getJSONArray("data");

                    JSONObject temp;
                    for (int i = 0; i < array.length(); i++) {
                        temp = array.getJSONObject(i);
                        photo = new FBPhoto();
                        photo.setId(temp.getString("id"));
                        photo.setPicture(temp.getString("picture"));
                        photo.setSource(temp.getString("source"));

                        photoList.add(photo);
                    }

                    FacebookAlbum fbAlbum = requestAlbumMap.get(response.getRequest());
                    if (fbAlbum != null) {
                        fbAlbum.addPhotos(photoList);

                        // Paging is kept only when the response has both "cursors" and "next";
                        // otherwise the album's paging is cleared, which stops loadMore and marks
                        // the grid as having no more data.
                        if (album.has("paging")) {
                            logger.debug("has paging");
                            JSONObject pageInfo = album.getJSONObject("paging");
                            logger.debug("paging cursors:" + pageInfo);
                            if (pageInfo == null || !pageInfo.has("cursors")
                                    || !pageInfo.has("next")) {

                                logger.debug("no datas");
                                fbAlbum.setPaging(null);
                            } else {
                                JSONObject cursor = pageInfo.getJSONObject("cursors");
                                FacebookPaging paging = new FacebookPaging();
                                // The value in the "after" cursor is what requestPhotos later
                                // sends as the "after" parameter to fetch the next page.
                                paging.setCursor(cursor.getString("after"));
                                paging.setAfterCursor(cursor.getString("before"));
                                fbAlbum.setPaging(paging);
                            }
                        } else {
                            logger.debug("no paging");
                            fbAlbum.setPaging(null);
                        }

                        // The adapter is reused if present; otherwise it is created here, which
                        // covers the first page of an album that was empty when shown.
                        if (fbAlbum == currentAlbum) {
                            if (mAdapter != null) {
                                mAdapter.setPhotos(fbAlbum.getPhotos());
                            } else {
                                mAdapter = new FbPhotoGridAdapter(context, fbAlbum.getPhotos(),
                                        gridLayoutManager);
                                mAdapter.setPhotoClickListener(photoClickListener);
                                mAdapter.setOnLoadMoreListener(mLoadMoreListener);
                                mRecyclerView.setAdapter(mAdapter);
                            }

                            if (fbAlbum.getPaging() == null) {
                                mAdapter.setNoMoreData();
                            }
                        } else {
                            logger.warn("this request album isn't current display");
                        }

                    } else {
                        logger.error("FBAlbum is null ,has accor error");
                    }

                } catch (Exception e) {
                    logger.error("parse error:" + e.getMessage());
                    mScrollListener.reset();
                    if (requestAlbumMap.get(response.getRequest()) == currentAlbum) {
                        if (mRecyclerView.getAdapter() == null) {
                            showException();
                        } else {
                            ((FbPhotoGridAdapter) mRecyclerView.getAdapter()).setStateFailed();
                        }
                    }
                }
            }

            if (response != null && response.getRequest() != null) {
                requestAlbumMap.remove(response.getRequest());
            }

            // The loading view stays visible while any request, for any album, is still pending.
            if (requestAlbumMap.size() == 0) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    };

    private final FbPhotoGridAdapter.FbPhotoClickListener photoClickListener
            = new FbPhotoGridAdapter.FbPhotoClickListener() {
        @Override
        public void onPhotoClick(FBPhoto photo) {
            // The chosen Picture uses the photo's small "picture" URL as its image path and its
            // full "source" URL as the web URL.
            logger.debug("your chose photos:" + photo);
            if (photo != null) {
                Picture picture = new Picture();
                picture.setPicType(Picture.PictureType.Web);
                picture.setImagePath(photo.getPicture());
                picture.setWebUrl(photo.getSource());

                if (listener != null) {
                    listener.onPictureSelected(FacebookPhotoGridPage.this, null, picture);
                }
            }
        }
    };

    public FacebookPhotoGridPage(AlbumPageHost pageHost) {
        super(pageHost);
        // rootView comes from WebAlbumPage; it is inflated and wired only when the superclass has
        // not already supplied one.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(
                    R.layout.fotor_imagepicker_facebook_grid_page, null);
            initViews(rootView);
        }
    }

    private void initViews(View rootView) {
        mExceptionView = rootView.findViewById(R.id.fotor_imagepicker_exception);
        mRefreshButton = (TextView) rootView.findViewById(R.id.exception_refresh_btn);
        mRefreshButton.setOnClickListener(this);
        mLoadingView = rootView.findViewById(R.id.fotor_imagepicker_loading);
        mRecyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.fotor_imagepicker_fb_grid_recyclerview);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(null);

        int decorationDim = context.getResources().getDimensionPixelOffset(R.dimen.fotor_image_picker_album_item_decoration);
        mRecyclerView.addItemDecoration(new AlbumGridItemDecoration(decorationDim, decorationDim,
                3));

        // Three columns here match the span count given to the item decoration above.
        gridLayoutManager
                = new GridLayoutManager(this.context, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.setClipToPadding(false);

        // initLoadMore must run before the scroll listener is added, because it is what creates
        // mScrollListener.
        initLoadMore();

        mRecyclerView.addOnScrollListener(mScrollListener);

        // Example: a 1080 px wide screen with a 10 px decoration gives itemWidth 1060.
        itemWidth = (DeviceUtils.getScreenWidth() - decorationDim * 2);

        // Continuing the example, a 1920 px tall screen gives (1920 / 1060 + 2) * 3 = (1 + 2) * 3
        // = 9; requestPhotos then asks for max(9, 28) = 28 photos.
        pageSize = (DeviceUtils.getScreenHeight() / itemWidth + 2)
                * 3;

    }

    @Override
    public View createView() {
        return rootView;
    }

    @Override
    public void bindEntity(WebAlbumItem entity) {
        super.bindEntity(entity);
        // Entities of any other web album type are ignored, which also makes the cast to
        // WebAlbumInfoItem below depend on this check.
        if (entity == null || entity.getWebAlbumType() != WebAlbumUtils.WebAlbumType.Facebook_Grid) {
            return;
        }

        WebAlbumInfoItem mGridItem = (WebAlbumInfoItem) entity;
        if (mGridItem.getWebAlbumInfo() != null) {
            showAlbum(mGridItem.getWebAlbumInfo());
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Dropping the adapter means the next showAlbum rebuilds it even for the same album,
        // because it tests for a null adapter.
        mAdapter = null;
        mRecyclerView.setAdapter(null);
    }

    @Override
    public void onClick(View view) {
        // Retrying re-requests the first page of the current album, without an "after" cursor.
        if (view == mRefreshButton) {
            if (currentAlbum != null) {
                requestPhotos(currentAlbum, false);
            }
        }
    }

    private void hideException() {
        mExceptionView.setVisibility(View.GONE);
    }

    private void showException() {
        mExceptionView.setVisibility(View.VISIBLE);
    }

    private void showAlbum(FacebookAlbum mAlbum) {
        hideException();

        // Nothing is rebuilt when the same album is shown again and its adapter is still attached.
        if (currentAlbum != mAlbum || mRecyclerView.getAdapter() == null) {
            // An album that already holds photos is shown from memory with the footer in loading
            // state, and no request is made here.
            if (mAlbum.getPhotos().size() > 0) {
                mAdapter = new FbPhotoGridAdapter(context, mAlbum.getPhotos(),
                        gridLayoutManager);
                mAdapter.setPhotoClickListener(photoClickListener);
                mAdapter.setOnLoadMoreListener(mLoadMoreListener);
                mAdapter.setStateLoading();
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mRecyclerView.setAdapter(null);
                mAdapter = null;
                // Skips a new request if one for this album is already in flight, so switching
                // back and forth does not duplicate fetches.
                if (!requestAlbumMap.containsValue(mAlbum)) {
                    requestPhotos(mAlbum, false);
                }
            }
        }

        // currentAlbum is set after the request is started; responses are matched against it only
        // when they arrive.
        currentAlbum = mAlbum;
    }

    private void requestPhotos(FacebookAlbum mAlbum, boolean isLoadMore) {
        hideException();
        AccessToken mAccessToken = AccessToken.getCurrentAccessToken();
        logger.debug("load net work photos session:" + mAccessToken);
        // Without a logged-in Facebook token nothing is requested and the loading view is not
        // shown.
        if (mAccessToken == null) {
            return;
        }

        // The full-page loading view is shown only for first-page loads; load-more progress is
        // left to the adapter.
        if (!isLoadMore) {
            mLoadingView.setVisibility(View.VISIBLE);
        }

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,picture,source,height,width");
        parameters.putInt("limit", Math.max(pageSize, 28));

        /**
         * 加载更多
         */
        if (isLoadMore && mAlbum.getPaging() != null) {
            parameters.putString("after", mAlbum.getPaging().getCursor());
            if (mRecyclerView.getAdapter() != null) {
                ((FbPhotoGridAdapter) mRecyclerView.getAdapter()).setStateIdle();
            }
        }

        logger.debug("parameters:" + parameters);

        GraphRequest request = new GraphRequest(mAccessToken,
                mAlbum.getId() + "/photos",
                parameters, HttpMethod.GET, photosCallback);
        // The request is recorded in requestAlbumMap right after it is started; photosCallback
        // finds its album through this entry.
        request.executeAsync();

        requestAlbumMap.put(request, mAlbum);
    }

    private void initLoadMore() {
        // Scroll-based trigger; it calls loadMore and is reset by photosCallback on failure.
        mScrollListener = new RecyclerViewEndlessScrollListener(gridLayoutManager,
                0, 1) {
            @Override
            public void onLoadMore(int i) {
                logger.debug("onLoadMore:" + i);
                loadMore();
            }
        };

        // Second trigger, fired by the adapter itself; both paths end in loadMore.
        mLoadMoreListener = new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        };
    }

    private void loadMore() {
        // A null paging means the last page was reached or paging was never set, so no request is
        // made.
        if (currentAlbum.getPaging() != null) {
            requestPhotos(currentAlbum, true);
        }
    }
}
