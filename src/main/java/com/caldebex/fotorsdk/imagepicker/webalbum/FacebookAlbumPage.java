/*
 * Shows the signed-in user's Facebook albums as a vertical list and passes a tapped album to a
 * registered listener. Activating the page sends one asynchronous Graph request for /me/albums,
 * with this page as the callback. onCompleted parses the "data" array into FbAlbum objects, then
 * creates or updates the adapter and hides the loading view. Deactivating drops the adapter, so
 * the next activation builds a new one from a fresh request. The refresh button in the exception
 * view reruns the same load.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.imagepicker.ImagePickerHost;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.adapter.FacebookAlbumListAdapter;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FbAlbum;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotor.aigc.utils.Utils;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookAlbumPage extends WebAlbumPage implements GraphRequest.Callback, View.OnClickListener {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(FacebookAlbumPage.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private RecyclerView recyclerView;
    private TextView refreshButton;
    private View loadingView;
    private View exceptionView;
    private LinearLayoutManager layoutManager;
    private FacebookAlbumListAdapter adapter;

    private OnAlbumSelectListener albumSelectListener;

    public FacebookAlbumPage(ImagePickerHost picker) {
        super(picker);
        // The layout is inflated and wired only when the superclass has not already set a root
        // view, so initViews runs at most once per instance.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_facebook_page, null);
            initViews(rootView);
        }
    }


    private void hideException() {
        exceptionView.setVisibility(View.GONE);
    }

    private void showException() {
        exceptionView.setVisibility(View.VISIBLE);
    }

    @Override
    public View createView() {
        return rootView;
    }

    @Override
    public void deactivate() {
        // The active check turns repeated deactivate calls into no-ops. Clearing the adapter field
        // makes the next onCompleted build a new adapter instead of updating one that is no longer
        // attached.
        if (active) {
            super.deactivate();
            adapter = null;
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void activate() {
        // Albums load only when the page is not already marked active, so a repeated activate call
        // sends no duplicate request.
        if (active == false) {
            super.activate();
            loadAlbums();
        }
    }


    @Override
    public void onCompleted(GraphResponse response) {
        logger.info("onCompleted:" + response);
        // A null response, a Graph error or a body without JSON shows the exception view. On every
        // path the loading view is hidden at the end of this method.
        if (response == null || response.getError() != null || response.getJSONObject() == null) {
            //error
            showException();

        } else {
            JSONObject responseJson = response.getJSONObject();
            List<FbAlbum> albumList = new ArrayList<>();
            // A missing name or id throws JSONException and stops the loop. Albums added before the
            // failing entry are still shown.
            try {
                JSONArray jsonArray = responseJson.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject albumJson = jsonArray.getJSONObject(i);
                    FbAlbum fbAlbum = new FbAlbum();
                    fbAlbum.setAlbumName(albumJson.getString("name"));
                    fbAlbum.setPhotoCount(albumJson.optInt("count"));
                    fbAlbum.setAlbumId(albumJson.getString("id"));
                    JSONObject pictureJson = albumJson.optJSONObject("picture");
                    if (pictureJson != null) {
                        JSONObject dataJson = pictureJson.optJSONObject("data");
                        if (dataJson != null) {
                            fbAlbum.setCoverUrl(dataJson.optString("url", null));
                        }
                    }

                    albumList.add(fbAlbum);
                }
            } catch (Exception e) {
                logger.error("parse error:" + e.getMessage());
            }

            // An empty result leaves the list untouched, with no adapter change and no animation.
            // This happens when the user has no albums, or when parsing fails on the first entry.
            if (!Utils.isEmpty(albumList)) {
                if (adapter == null) {
                    adapter = new FacebookAlbumListAdapter(context, albumList);
                    recyclerView.setAdapter(adapter);
                    adapter.setListener(adapterListener);
                } else {
                    adapter.setAlbums(albumList);
                }

                // The fade-in runs on the whole list after every load that produced albums,
                // including refreshes of an existing adapter.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fotor_imagepicker_album_fadein);
                recyclerView.startAnimation(animation);
            }
        }
        loadingView.setVisibility(View.GONE);
    }


    private void loadAlbums() {
        hideException();
        // The loading view is shown before the token check, so it becomes visible even when no
        // request follows.
        loadingView.setVisibility(View.VISIBLE);
        AccessToken token = AccessToken.getCurrentAccessToken();
        logger.info("load net work photos session:" + (token != null));

        // Without a current access token no request is sent, so onCompleted is not called.
        if (token == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,count,cover_photo,picture");
        // Integer.MAX_VALUE asks for every album in one page. The response's paging block is never
        // read, so only the albums in this first response are listed.
        bundle.putInt("limit", Integer.MAX_VALUE);

        GraphRequest request = new GraphRequest(token, "/me/albums", bundle, HttpMethod.GET, this);
        request.executeAsync();
    }


    private void initViews(View view) {
        exceptionView = view.findViewById(R.id.fotor_imagepicker_exception);
        refreshButton = (TextView) view.findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(this);
        loadingView = view.findViewById(R.id.fotor_imagepicker_loading);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.fotor_imagepicker_fb_list_recyclerview);
        // Item animations are disabled; the list is animated as a whole by the fade-in in
        // onCompleted.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setClipToPadding(false);
    }

    @Override
    public void onClick(View v) {
        if (v == refreshButton) {
            loadAlbums();
        }
    }


    public void setListener(OnAlbumSelectListener albumSelectListener) {
        this.albumSelectListener = albumSelectListener;
    }


    /**
     * Forwards album clicks from the adapter to the page's listener. A click is dropped while no
     * listener is set.
     */
    private final FacebookAlbumListAdapter.OnAlbumClickListener adapterListener = new FacebookAlbumListAdapter.OnAlbumClickListener() {
        @Override
        public void onAlbumClick(FbAlbum album) {
            if (albumSelectListener != null) {
                albumSelectListener.onAlbumSelected(album);
            }
        }
    };


    public interface OnAlbumSelectListener {
        void onAlbumSelected(FbAlbum album);
    }
}
