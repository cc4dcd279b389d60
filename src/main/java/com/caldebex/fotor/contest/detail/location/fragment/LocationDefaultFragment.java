/*
 * Lets the user pick a nearby place for a LocationEditActivity, which onAttach requires as the
 * host. Once the activity is created, it checks whether location services are on. If they are off,
 * it shows a dialog that leads to the system settings. If they are on, it either searches around a
 * location passed in the arguments or asks for fine location permission and starts the shared
 * FOLocationManager. The first location fix becomes initialLocation, is pushed to the host
 * activity, and drives a FourSquareSearch venue query whose results fill the PlaceAdapter. Two
 * flags record trips to the system settings so onResume can pick the flow up again.
 */
package com.caldebex.fotor.contest.detail.location.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.detail.location.LocationEditActivity;
import com.caldebex.fotor.contest.detail.location.PlaceAdapter;
import com.caldebex.fotor.contest.detail.location.foursquare.FourSquareLocationResponseBean;
import com.caldebex.fotor.contest.detail.location.foursquare.FourSquareSearch;
import com.caldebex.fotor.contest.detail.location.foursquare.VenueSearchCallback;
import com.caldebex.fotorsdk.api.RequestQueueManager;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.net.volley.GsonRequest;
import com.caldebex.fotorsdk.utils.FOLocationManager;
import com.caldebex.fotorsdk.utils.FoLocation;
import com.caldebex.fotorsdk.utils.permission.PermissionInfo;
import com.caldebex.fotorsdk.utils.permission.PermissionRequester;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.official.EmptyStateView;

import java.util.List;

public class LocationDefaultFragment extends Fragment implements PlaceAdapter.PlaceSelectListener,
        FOLocationManager.OnLocationChangeListener {
    /**
     * Request code passed to the permission helper, so its result can be matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_LOCATION = 1001;

    private LocationEditActivity activity;
    private FOLocationManager locationManager;
    private View deniedView;
    /**
     * initialLocation is the point reported to the activity; location is the point the latest
     * nearby search used.
     */
    private FoLocation initialLocation, location;
    private RecyclerView recyclerView;
    private PlaceAdapter placeAdapter;
    private FrameLayout contentLayout;
    private EmptyStateView loadingPanel;
    /**
     * The in-flight venue search, kept so a newer search or onDestroy can cancel it; both
     * callbacks reset it to null.
     */
    private GsonRequest searchRequest;
    /**
     * Set just before leaving for the app permission settings or the system location settings,
     * then read and cleared in onResume.
     */
    private boolean returnedFromPermissionSettings = false, returnedFromLocationSettings = false;
    /**
     * True only when no location came in through the arguments, which means the device position
     * must be looked up.
     */
    private boolean locateOnStart;

    private final PermissionRequester permissionHelper = new PermissionRequester(new PermissionInfo[]{PermissionInfo.IMAGE_ACCESS_FINE_LOCATION});

    /**
     * A null location leaves the bundle empty, so onCreate reads null and sets locateOnStart to
     * true.
     */
    public static LocationDefaultFragment newInstance(FoLocation location) {
        LocationDefaultFragment fragment = new LocationDefaultFragment();
        Bundle args = new Bundle();
        if (location != null) {
            args.putParcelable("data", location);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity.
        activity = (LocationEditActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = FOLocationManager.getInstance(getContext());
        // Registered here and unregistered in onDestroy, so location fixes reach this fragment for
        // its whole lifetime, including before startLocate is ever called.
        locationManager.registerOnChangeListener(this);
        Bundle args = getArguments();
        if (args != null) {
            initialLocation = args.getParcelable("data");
            locateOnStart = initialLocation == null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_default, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels any pending search and stops location updates, so the shared manager keeps no
        // reference to a destroyed fragment.
        super.onDestroy();
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        locationManager.endLocate();
        locationManager.unregisterOnChangeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When permission is granted, locating starts. When it is denied, the denied view is
        // shown. When the user is sent to the app settings, a flag is set so onResume can check
        // again on return.
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionRequester.PermissionResultListener() {
            @Override
            public void onAllGranted(int requestCode) {
                startLocating();
            }

            @Override
            public void onPermissionDenied(int requestCode, List<PermissionInfo> deniedList) {
                showPermissionDenied();
            }

            @Override
            public void onGoToAppSetting(int requestCode) {
                returnedFromPermissionSettings = true;
            }
        });
    }

    /**
     * show permission denied view
     */
    public void showPermissionDenied() {
        // INVISIBLE keeps the content layout's space, so the denied view appears without the
        // layout shifting.
        contentLayout.setVisibility(View.INVISIBLE);
        deniedView.setVisibility(View.VISIBLE);
    }

    private void requestLocationPermission() {
        // startRequest returning true means the fragment can locate at once; otherwise the flow
        // continues in onRequestPermissionsResult or in onRejected.
        if (permissionHelper.startRequest(this, REQUEST_CODE_LOCATION, new PermissionRequester.RationaleCallback() {
            @Override
            public void onRejected(int requestCode, List<PermissionInfo> rejectList) {
                showPermissionDenied();
            }
        })) {
            startLocating();
        }
    }

    /**
     * Entry point for a search around a given point; it stores the point so that retry can repeat
     * the same search.
     */
    public void searchAround(@NonNull FoLocation location) {
        this.location = location;
        searchNearbyPlaces();
    }

    private void searchNearbyPlaces() {
        // Cancelling the older request keeps a slow earlier response from overwriting newer
        // results.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        searchRequest = FourSquareSearch.search(location.getLat(), location.getLng(), new VenueSearchCallback() {

            @Override
            public void onFailure() {
                searchRequest = null;
                loadingPanel.setState(3);
            }

            @Override
            public void onSuccess(List<FourSquareLocationResponseBean.VenuesBean> venuesBeanList) {
                searchRequest = null;
                // The adapter is updated only for a non-empty list, so an empty response leaves
                // earlier venues in place; the panel goes to state 1 when venues exist and to
                // state 2 otherwise.
                if (venuesBeanList != null) {
                    FourSquareSearch.addCurrentPlace(venuesBeanList);
                }
                if (venuesBeanList != null && venuesBeanList.size() > 0) {
                    placeAdapter.setVenues(venuesBeanList);
                }

                if (venuesBeanList != null && venuesBeanList.size() > 0) {
                    loadingPanel.setState(1);
                } else {
                    loadingPanel.setState(2);
                }
            }
        });
        // The request is only built by FourSquareSearch; it runs once it is added to the shared
        // queue.
        RequestQueueManager.getInstance(activity).addToQueue(searchRequest);
    }

    @Override
    public void OnLocationChanged(Location lastLocation, Location currentLocation) {
        // Only the first fix is adopted. If fix A arrives and then fix B, both searches still use
        // A.
        if (initialLocation == null) {
            initialLocation = new FoLocation(currentLocation);
        }
        activity.setLocation(initialLocation);
        // Formats the point as "lat,lng"; for example, 31.2 and 121.5 become "31.2,121.5".
        activity.setLatLng(initialLocation.getLat() + "," + initialLocation.getLng());
        searchAround(initialLocation);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the views exist, because initLocation and startLocating both use
        // loadingPanel.
        if (locationManager.locationIsEnable()) {
            initLocation();
        } else {
            showLocationSettingsDialog();
        }
    }

    private void bindViews(View view) {
        deniedView = view.findViewById(R.id.tv_permission_denied);
        contentLayout = view.findViewById(R.id.ll_content);
        recyclerView = view.findViewById(R.id.recyclerView);
        initRecyclerView();
        FrameLayout loadingLayout = view.findViewById(R.id.loading_panel);
        addLoadingView(loadingLayout);

        view.findViewById(R.id.default_location_container)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the default-location row ends the activity with result code 3
                        // and no place chosen.
                        getActivity().setResult(3);
                        getActivity().finish();
                    }
                });
    }

    private void addLoadingView(FrameLayout loadingLayout) {
        // The retry handler repeats the search around the stored location, so it depends on
        // location having been set.
        loadingPanel = new EmptyStateView(activity, recyclerView, true) {
            @Override
            public void onRetry() {
                super.onRetry();
                searchNearbyPlaces();
            }
        };
        loadingLayout.addView(loadingPanel.getView());
    }

    /**
     * When a location was supplied, the fragment searches around it directly and never asks for
     * permission; setLatLng is only called from the location callback.
     */
    private void initLocation() {
        if (locateOnStart) {
            requestLocationPermission();
        } else {
            loadingPanel.setState(0);
            searchAround(initialLocation);
            activity.setLocation(initialLocation);
        }
    }

    private void showLocationSettingsDialog() {
        // Looking the dialog up by tag first keeps a second copy from being created when the
        // dialog is still attached, for example after onResume shows it again.
        FotorAlertDialog alertDialog = (FotorAlertDialog)
                getChildFragmentManager().findFragmentByTag("settings_alert_tag");
        if (alertDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putString("MESSAGE", getString(R.string.picture_location_dialog_message));
            bundle.putString("POSITIVE_BUTTON_TEXT", getString(R.string.picture_location_dialog_positive));
            bundle.putString("NEGATIVE_BUTTON_TEXT", getString(R.string.picture_location_dialog_negative));
            bundle.putBoolean("CANCEL_ON_TOUCH_OUTSIDE", true);
            alertDialog = FotorAlertDialog.newInstance();
            alertDialog.setArguments(bundle);
            // Dismissing the dialog by cancelling or by the negative button closes the whole
            // activity, because no location can be obtained.
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onPositiveClick(FotorAlertDialog dialog) {
                    // The flag is set before leaving, so onResume checks the location setting
                    // again when the user comes back.
                    returnedFromLocationSettings = true;
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                @Override
                public void onNeutralClick(FotorAlertDialog dialog) {

                }

                @Override
                public void onNegativeClick(FotorAlertDialog dialog) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }

        if (!alertDialog.isAdded()) {
            alertDialog.show(getChildFragmentManager(), "settings_alert_tag", true);
        }
    }

    private void startLocating() {
        // Results arrive later through OnLocationChanged, which triggers the venue search.
        locationManager.startLocate();
        loadingPanel.setState(0);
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

    @Override
    public void onResume() {
        super.onResume();
        // Each flag is cleared before it is acted on, so each return from settings is handled
        // exactly once.
        if (returnedFromLocationSettings) {
            returnedFromLocationSettings = false;
            if (locationManager.locationIsEnable()) {
                initLocation();
            } else {
                showLocationSettingsDialog();
            }
        }

        if (returnedFromPermissionSettings) {
            returnedFromPermissionSettings = false;
            if (!permissionHelper.checkRequiredPermissions(getActivity())) {
                startLocating();
            } else {
                showPermissionDenied();
            }
        }
    }

}
