/*
 * Shows the photos of one Facebook album in a three-column grid with paged loading, and turns a
 * tapped photo into a web Picture for the page listener. setAlbumInfo hands the album to
 * showAlbum, which either shows photos already stored on the FbAlbum or requests the first page.
 * Each Graph request is recorded in requestAlbumMap against its album. responseCallback can then
 * add photos and the next paging cursor to the album that asked for them, even after the user
 * switched albums; only the album currently shown updates the adapter. Scrolling near the end, or
 * the adapter's load-more hook, requests the next page using the stored "after" cursor.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.caldebex.fotorsdk.imagepicker.AlbumGridItemDecoration;
import com.caldebex.fotorsdk.imagepicker.ImagePickerHost;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.adapter.FbPhotoGridAdapter;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumInfoItem;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FBPhoto;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FbAlbum;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FbPaging;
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

public class FacebookPhotoPage extends WebAlbumPage implements View.OnClickListener {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(FacebookPhotoPage.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private LoadMoreRecyclerView recyclerView;
    private FbPhotoGridAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private View loadingView;
    private View exceptionView;
    private TextView refreshButton;
    private FbAlbum currentAlbum;
    private RecyclerViewEndlessScrollListener endlessScrollListener;
    private LoadMoreRecycleAdapter.OnLoadMoreListener loadMoreListener;
    /**
     * Screen width minus two decoration offsets; it is used only to derive pageSize.
     */
    private int itemWidth;
    /**
     * Estimated number of cells needed to fill a screen. It is used as a lower-bounded page limit
     * in loadPhotos.
     */
    private int pageSize;

    /**
     * Pending requests mapped to the album they load. An entry is added after executeAsync and
     * removed when its response arrives. The loading view hides only when the map is empty.
     */
    private final Map<GraphRequest, FbAlbum> requestAlbumMap = new HashMap<>();

    public FacebookPhotoPage(ImagePickerHost picker) {
        super(picker);
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_facebook_grid_page, null);
            initViews(rootView);
        }
    }

    @Override
    public View createView() {
        return rootView;
    }

    @Override
    public void deactivate() {
        // Dropping the adapter makes the next showAlbum rebuild the grid, because
        // recyclerView.getAdapter() is then null even for the same album.
        super.deactivate();
        adapter = null;
        recyclerView.setAdapter(null);
    }

    @Override
    public void setAlbumInfo(WebAlbumItem ai) {
        super.setAlbumInfo(ai);
        // Only Facebook_Grid infos are cast to WebAlbumInfoItem; other infos are ignored.
        if (ai != null && ai.getWebAlbumType() == WebAlbumUtils.WebAlbumType.Facebook_Grid) {
            WebAlbumInfoItem albumInfo = (WebAlbumInfoItem) ai;
            if (albumInfo.getWebAlbumInfo() != null) {
                showAlbum(albumInfo.getWebAlbumInfo());
            }
        }
    }

    private void showAlbum(FbAlbum album) {
        hideException();
        // The grid is rebuilt only for a different album or when no adapter is attached. Selecting
        // the album already shown, with its adapter in place, only hides the exception view.
        if (currentAlbum != album || recyclerView.getAdapter() == null) {
            // Stored photos are shown without a request, and the footer is set to no-more-data
            // when the album has no further paging.
            if (album.getPhotos().size() > 0) {
                adapter = new FbPhotoGridAdapter(context, album.getPhotos(), gridLayoutManager);
                adapter.setListener(photoClickListener);
                adapter.setLoadMoreListener(loadMoreListener);
                if (album.getPaging() == null) {
                    adapter.setNoMoreData();
                }
                recyclerView.setAdapter(adapter);

            } else {
                recyclerView.setAdapter(null);
                adapter = null;
                // containsValue skips a new request when one for this album is still pending. For
                // example, the user leaves the album and returns before its first page arrives;
                // the pending response then fills the grid because currentAlbum matches again.
                if (!requestAlbumMap.containsValue(album)) {
                    loadPhotos(album, false);
                }
            }
        }

        // Set after the branch so the comparison above sees the previous album. responseCallback
        // compares each response's album with this field.
        currentAlbum = album;
    }

    private void hideException() {
        exceptionView.setVisibility(View.GONE);
    }

    private void showException() {
        exceptionView.setVisibility(View.VISIBLE);
    }


    private void createScrollListeners() {
        // Both the scroll listener and the adapter's load-more callback lead to loadMorePhotos.
        // That method does nothing once the album has no paging cursor.
        endlessScrollListener = new RecyclerViewEndlessScrollListener(gridLayoutManager, 0, 1) {//在倒数第1个时,开始加载
            @Override
            public void onLoadMore(int page) {
                logger.info("onLoadMore:" + page);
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


    private void loadMorePhotos() {
        // Null paging means the last page has been loaded, so no request is sent.
        if (currentAlbum.getPaging() != null) {
            loadPhotos(currentAlbum, true);
        }
    }


    private void loadPhotos(FbAlbum album, boolean loadMore) {
        hideException();
        AccessToken token = AccessToken.getCurrentAccessToken();
        logger.info("load net work photos session:" + (token != null));

        if (token == null) {
            return;
        }


        // Only first-page loads show the full loading view. A load-more instead puts the attached
        // adapter into its loading state below.
        if (!loadMore) {
            loadingView.setVisibility(View.VISIBLE);
        }

        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,picture,source,height,width");
        // Requests at least 28 photos, or pageSize when that is larger. For example, a pageSize of
        // 9 gives a limit of 28, and a pageSize of 36 gives 36.
        bundle.putInt("limit", Math.max(pageSize, 28));
        // The after cursor from the previous response continues the album where the last page
        // ended. Without it, the request starts again from the album's first page.
        if (loadMore && album.getPaging() != null) {
            bundle.putString("after", album.getPaging().getAfter());
            if (recyclerView.getAdapter() != null) {
                ((FbPhotoGridAdapter) recyclerView.getAdapter()).setLoading();
            }
        }

        logger.info("parameters:" + bundle);
        GraphRequest request = new GraphRequest(token, album.getAlbumId() + "/photos", bundle, HttpMethod.GET, responseCallback);
        request.executeAsync();

        // The callback finds the album through this mapping. A response whose request is not in
        // the map is logged as an error, and its photos are dropped.
        requestAlbumMap.put(request, album);
    }


    private void initViews(View view) {
        exceptionView = view.findViewById(R.id.fotor_imagepicker_exception);
        refreshButton = (TextView) view.findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(this);
        loadingView = view.findViewById(R.id.fotor_imagepicker_loading);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.fotor_imagepicker_fb_grid_recyclerview);
        recyclerView.setHasFixedSize(true);//item运行高度相同
        recyclerView.setItemAnimator(null);
        int offset = context.getResources().getDimensionPixelOffset(R.dimen.fotor_image_picker_album_item_decoration);
        // The decoration's column count of 3 matches the three-span GridLayoutManager created
        // below.
        recyclerView.addItemDecoration(new AlbumGridItemDecoration(offset, offset, 3));
        gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setClipToPadding(false);
        createScrollListeners();
        recyclerView.addOnScrollListener(endlessScrollListener);
        // Example: a screen width of 1080, offset 4 and height 1920 gives itemWidth 1072. Then
        // 1920 / 1072 = 1, and pageSize = (1 + 2) * 3 = 9, so loadPhotos still requests 28.
        itemWidth = DeviceUtils.getScreenWidth() - (2 * offset);
        pageSize = ((DeviceUtils.getScreenHeight() / itemWidth) + 2) * 3;
    }

    @Override
    public void onClick(View v) {
        if (v == refreshButton) {
            // Refresh reloads the current album's first page with the loading view. Before any
            // album has been shown, the click does nothing.
            if (currentAlbum != null) {
                loadPhotos(currentAlbum, false);
            }
        }
    }


    private final GraphRequest.Callback responseCallback = new GraphRequest.Callback() {
        // The endless-scroll listener is reset after each failure. A failure for the shown album
        // shows the exception view when no grid is attached; otherwise it puts the adapter into
        // its manual-load state. Failures for other albums change no view.
        private void onPageFailed(GraphResponse response) {
            endlessScrollListener.reset();

            FbAlbum album = requestAlbumMap.get(response.getRequest());
            if (album == currentAlbum && recyclerView.getAdapter() == null) {
                showException();
            } else if(album == currentAlbum && recyclerView.getAdapter() != null){
                ((FbPhotoGridAdapter)recyclerView.getAdapter()).setManualLoad();
            }
        }

        @Override
        public void onCompleted(GraphResponse response) {
            if (response == null || response.getError() != null || response.getJSONObject() == null) {
                //error
                onPageFailed(response);
            } else {
                JSONObject responseJson = response.getJSONObject();
                List<FBPhoto> list = new ArrayList<>();
                // A missing id, picture or source throws inside the loop and abandons the whole
                // page. Nothing is added to the album, and onPageFailed runs from the catch block.
                try {
                    JSONArray jsonArray = responseJson.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        FBPhoto photo = new FBPhoto();
                        photo.setId(jsonObject.getString("id"));
                        photo.setPicture(jsonObject.getString("picture"));
                        photo.setSource(jsonObject.getString("source"));
                        list.add(photo);
                    }

                    FbAlbum album = requestAlbumMap.get(response.getRequest());
                    if (album != null) {
                        album.addPhotos(list);
                        // More pages exist only when paging has both cursors and a next link. In
                        // every other case paging is cleared, which stops loadMorePhotos and marks
                        // the adapter no-more-data.
                        if(responseJson.has("paging")){
                            logger.info("has paging");
                            JSONObject paging = responseJson.getJSONObject("paging");
                            logger.info("paging cursors:" + paging);
                            if(paging != null && paging.has("cursors") && paging.has("next")){
                                JSONObject cursors = paging.getJSONObject("cursors");
                                FbPaging p = new FbPaging();
                                p.setAfter(cursors.getString("after"));
                                p.setBefore(cursors.getString("before"));
                                album.setPaging(p);
                            }else{
                                logger.info("no datas");
                                album.setPaging(null);
                            }
                        }else{
                            logger.info("no paging");
                            album.setPaging(null);
                        }

                        // A response for an album no longer shown still stores its photos and
                        // paging in that album, so showAlbum can later display them without a
                        // request.
                        if (album == currentAlbum) {
                            if (adapter != null) {
                                // The adapter receives the album's whole accumulated list, not
                                // just the page that just arrived.
                                adapter.setPhotos(album.getPhotos());
                            } else {
                                adapter = new FbPhotoGridAdapter(context, album.getPhotos(), gridLayoutManager);
                                adapter.setListener(photoClickListener);
                                adapter.setLoadMoreListener(loadMoreListener);
                                recyclerView.setAdapter(adapter);
                            }

                            if (album.getPaging() == null) {
                                adapter.setNoMoreData();
                            }
                        } else {
                            logger.warn("this request album isn't current display");
                        }
                    } else {
                        logger.error("FBAlbum is null ,has accor error");
                    }
                } catch (Exception e) {
                    logger.error("parse error:" + e.getMessage());
                    onPageFailed(response);
                }
            }

            // The request is removed whether parsing succeeded or failed, so a failed page can be
            // requested again.
            if(response != null && response.getRequest() != null){
                requestAlbumMap.remove(response.getRequest());
            }

            // Example: if requests for two albums are pending, the first response leaves the
            // loading view visible until the second one arrives.
            if (requestAlbumMap.size() == 0) {
                loadingView.setVisibility(View.GONE);
            }
        }
    };


    /**
     * The photo's picture value becomes the image path and its source value the web URL. A null
     * photo or a missing listener produces no selection.
     */
    private final FbPhotoGridAdapter.OnPhotoClickListener photoClickListener = new FbPhotoGridAdapter.OnPhotoClickListener() {
        @Override
        public void onPhotoClick(FBPhoto photo) {
            logger.info("your chose photos:" + photo);
            Picture picture;
            if (photo != null) {
                picture = new Picture();
                picture.setPicType(Picture.PictureType.Web);
                picture.setImagePath(photo.getPicture());
                picture.setWebUrl(photo.getSource());
                if (listener != null) {
                    listener.onPictureListSelected(FacebookPhotoPage.this, null, picture);
                }
            }
        }
    };

}
