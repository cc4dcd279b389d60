/*
 * Base page of the wall; each subclass only supplies a feed type and a title resource.
 * onCreateView builds the swipe-refresh layout, a three-column grid and the loading and error
 * views. onActivityCreated, which the framework calls after that, creates the loading dialog and a
 * WallLoader for the feed type. It then registers this fragment as the loader's listeners,
 * requests a refreshing load and takes the activity as its WallItemListener. AdClickListener calls
 * are passed on with the loader to that host, and onDestroy releases the loader and clears its
 * listeners.
 */
package com.caldebex.fotorsdk.ad.appwall.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.appwall.WallItemListener;
import com.caldebex.fotorsdk.ad.appwall.adapter.AdClickListener;
import com.caldebex.fotorsdk.ad.appwall.adapter.WallAdapter;
import com.caldebex.fotorsdk.ad.appwall.loader.WallLoadListener;
import com.caldebex.fotorsdk.ad.appwall.loader.WallLoader;
import com.caldebex.fotorsdk.ad.loader.AdLoadListener;
import com.caldebex.fotorsdk.ad.model.AdItem;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.SpacingItemDecoration;

public abstract class BaseWallFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        AdClickListener, WallLoadListener, AdLoadListener {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private WallAdapter adapter;
    private WallLoader wallLoader;
    private SwipeRefreshLayout swipeRefresh;
    private FotorProgressDialog loadingDialog;
    private View loadingView;

    /**
     * The hosting activity, set in onActivityCreated and cleared in onDetach; onAdClick drops
     * clicks while it is null.
     */
    private WallItemListener hostListener;

    private View errorView;
    private View refreshButton;

    protected abstract int getFeedType();

    public abstract int getTitleRes();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingDialog = new FotorProgressDialog(getContext());
        loadingDialog.setMessage(getString(R.string.fotor_loading));
        loadingDialog.setCancelable(false);

        wallLoader = new WallLoader(getContext(), getFeedType()) {
            @Override
            public void release() {
            }

            @Override
            public void onAdClick(View view, ViewGroup parent, AdItem adItem) {
            }

            @Override
            public void loadData(boolean refresh) {
            }
        };
        wallLoader.setWallLoadListener(this);
        wallLoader.setAdLoadListener(this);
        // A true argument asks for a refreshing load, the same request onRefresh makes.
        wallLoader.loadData(true);

        // Throws ClassCastException unless the activity implements WallItemListener, as
        // AppWallActivity does.
        hostListener = (WallItemListener) getActivity();
    }

    @Override
    public void onClick(View v) {
        // Only the error view's refresh button is handled; any other view's click is ignored.
        if (v == refreshButton) {
            onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fotor_appwall_page_fragment, container, false);
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.fotor_appwall_swipe);
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setColorSchemeResources(
                R.color.fotor_swiperefresh_progress_color1, R.color.fotor_swiperefresh_progress_color2,
                R.color.fotor_swiperefresh_progress_color3, R.color.fotor_swiperefresh_progress_color4,
                R.color.fotor_swiperefresh_progress_color5);
        swipeRefresh.setOnRefreshListener(this);
        // Pull-to-refresh is switched off, so in this class onRefresh is reached through the
        // refresh button via onClick.
        swipeRefresh.setEnabled(false);

        recyclerView = (RecyclerView) v.findViewById(R.id.fotor_appwall_recycler_view);
        // Three columns, vertical scrolling, layout not reversed.
        layoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        int spacingH = getResources().getDimensionPixelSize(R.dimen.fotor_appwall_item_spacing_hor);
        int spacingV = getResources().getDimensionPixelSize(R.dimen.fotor_appwall_item_spacing_ver);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingH, spacingV, true, true));
        loadingView = v.findViewById(R.id.fotor_appwall_loading);
        errorView = v.findViewById(R.id.exception_layout);


        refreshButton = v.findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both listeners after release leaves the loader holding no reference to this
        // fragment.
        if (wallLoader != null) {
            wallLoader.release();
            wallLoader.setWallLoadListener(null);
            wallLoader.setAdLoadListener(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostListener = null;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * Asks the loader for data, then at once resets the page to its loading look; before
     * onActivityCreated creates the loader this does nothing.
     */
    private void loadData(boolean refresh) {
        if (wallLoader != null) {
            wallLoader.loadData(refresh);
            updateEmptyState();
        }
    }

    @Override
    public void onAdClick(View view, ViewGroup parent, AdItem adItem) {
        if (wallLoader != null && hostListener != null) {
            hostListener.onAdClick(wallLoader, view, parent, adItem);
        }
    }

    private void updateEmptyState() {
        // With no adapter or an empty one, the loading view shows and the grid turns INVISIBLE,
        // which keeps its layout space; when data exists the grid is left as it is. The error view
        // is hidden in both cases because a new load has just been requested.
        if (adapter == null || adapter.getDataCount() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
        errorView.setVisibility(View.GONE);
    }

}
