/*
 * Searches for venues by keyword around a fixed location given at creation, and lists the results
 * in a PlaceAdapter that forwards the chosen place to the host LocationEditActivity. The host
 * drives it through searchForKeyword. Every result list ends with an extra new-place entry named
 * after the keyword. When its view is destroyed, the fragment cancels any pending request and
 * hides the soft keyboard.
 */
package com.caldebex.fotor.contest.detail.location.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.detail.location.LocationEditActivity;
import com.caldebex.fotor.contest.detail.location.PlaceAdapter;
import com.caldebex.fotor.contest.detail.location.foursquare.FourSquareLocationResponseBean;
import com.caldebex.fotor.contest.detail.location.foursquare.FourSquareSearch;
import com.caldebex.fotor.contest.detail.location.foursquare.VenueSearchCallback;
import com.caldebex.fotorsdk.api.RequestQueueManager;
import com.caldebex.fotorsdk.net.volley.GsonRequest;
import com.caldebex.fotorsdk.utils.FoLocation;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.official.EmptyStateView;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchFragment extends Fragment implements PlaceAdapter.PlaceSelectListener {
    private LocationEditActivity activity;
    private FoLocation location;
    private RecyclerView recyclerView;
    private PlaceAdapter placeAdapter;
    private EmptyStateView loadingPanel;
    private GsonRequest searchRequest;
    private String keyword;

    /**
     * The location is stored even when null, but searchPlacesByKeyword reads its coordinates, so
     * callers must pass a real location.
     */
    public static LocationSearchFragment newInstance(FoLocation location) {
        LocationSearchFragment fragment = new LocationSearchFragment();
        Bundle args = new Bundle();
        args.putParcelable("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (LocationEditActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments; a fragment created another way would hit
        // a NullPointerException here.
        location = getArguments().getParcelable("location");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_search, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Giving the root view a click listener makes it clickable, so taps on empty areas do not
        // reach the views underneath.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consume
            }
        });
        recyclerView = view.findViewById(R.id.recyclerView);
        // Retry repeats the search with the last stored keyword.
        loadingPanel = new EmptyStateView(activity, recyclerView) {
            @Override
            public void onRetry() {
                super.onRetry();
                searchPlacesByKeyword();
            }
        };
        FrameLayout loadingLayout = view.findViewById(R.id.loading_panel);
        loadingLayout.addView(loadingPanel.getView());
        initRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        placeAdapter = new PlaceAdapter(getContext());
        placeAdapter.setListener(this);
        recyclerView.setAdapter(placeAdapter);
    }

    @Override
    public void onPlaceSelected(String name, double latitude, double longitude, boolean newPlace) {
        activity.returnResult(name, latitude, longitude, newPlace);
    }

    /**
     * Call this only after onViewCreated, because the search uses loadingPanel and the adapter.
     */
    public void searchForKeyword(String keyword) {
        this.keyword = keyword;
        searchPlacesByKeyword();
    }

    private void searchPlacesByKeyword() {
        // Cancelling the previous request keeps an older query's results from replacing those of a
        // newer keyword.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        double latitude = location.getLat();
        double longitude = location.getLng();
        loadingPanel.setState(0);
        searchRequest = FourSquareSearch.searchVenues(latitude, longitude, keyword, new VenueSearchCallback() {
            @Override
            public void onFailure() {
                // Failure puts the panel in state 3, and the retry handler runs the same keyword
                // again.
                loadingPanel.setState(3);
            }

            @Override
            public void onSuccess(List<FourSquareLocationResponseBean.VenuesBean> venuesBeanList) {
                showResults(venuesBeanList);
            }
        });
        RequestQueueManager.getInstance(activity).addToQueue(searchRequest);
    }

    private void showResults(List<FourSquareLocationResponseBean.VenuesBean> venuesBeanList) {
        // A null or empty response is replaced by a new list. With 3 venues, the adapter gets 4
        // rows, the last being the keyword marked newPlace; with none, the keyword row is the only
        // entry.
        if (venuesBeanList == null || venuesBeanList.size() < 1) {
            venuesBeanList = new ArrayList<>();
        }
        FourSquareLocationResponseBean.VenuesBean bean = new FourSquareLocationResponseBean.VenuesBean();
        bean.newPlace = true;
        bean.setName(keyword);
        venuesBeanList.add(bean);
        placeAdapter.setVenues(venuesBeanList);
        loadingPanel.setState(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending search so its callback never touches the views being torn down.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
