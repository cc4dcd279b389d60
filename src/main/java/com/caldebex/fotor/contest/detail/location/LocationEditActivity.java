/*
 * Lets the user pick a place and hands it back to the calling activity as a result. A caller
 * starts it for a result, optionally with a FoLocation under the "data" extra. onCreate reads that
 * extra into location and a "lat,lng" string, then shows the default fragment. Expanding the
 * search menu item adds a search fragment over it on the back stack, submitted queries go to that
 * fragment, and collapsing pops it again. returnResult writes the chosen address and coordinate
 * string into the result intent and finishes.
 */
package com.caldebex.fotor.contest.detail.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.detail.location.fragment.LocationDefaultFragment;
import com.caldebex.fotor.contest.detail.location.fragment.LocationSearchFragment;
import com.caldebex.fotorsdk.utils.FoLocation;
import com.caldebex.photoeffectstudio.R;

public class LocationEditActivity extends BaseActivity {
    /**
     * Set in onCreate before any fragment lookup; every find, show and dismiss method below
     * depends on it.
     */
    private FragmentManager fragmentManager;

    /**
     * Comes from the "data" extra or setLocation; while null the search item refuses to expand,
     * and new fragments receive it as their argument.
     */
    private FoLocation location;
    /**
     * Coordinates as "lat,lng", taken from location in handleIntent and replaced by setLatLng or
     * by returnResult for an existing venue; null if none of these happened.
     */
    private String latLng;
    /**
     * Records that the search fragment was really shown, so a collapse pops the back stack only
     * after a matching expansion.
     */
    private boolean searchExpanded;

    private LocationDefaultFragment findDefaultFragment() {
        return (LocationDefaultFragment) fragmentManager.findFragmentByTag(LocationDefaultFragment.class.getSimpleName());
    }

    /**
     * Reuses a fragment already registered under the class-name tag and replaces the whole content
     * view with it, leaving no back-stack entry for the base screen.
     */
    private void showDefaultFragment() {
        LocationDefaultFragment fragment = findDefaultFragment();
        if (fragment == null) {
            fragment = LocationDefaultFragment.newInstance(location);
        }
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, LocationDefaultFragment.class.getSimpleName())
                .commit();
    }


    private LocationSearchFragment findSearchFragment() {
        return (LocationSearchFragment) fragmentManager.findFragmentByTag(LocationSearchFragment.class.getSimpleName());
    }


    /**
     * Adds the search fragment on top of the default one and records the transaction on the back
     * stack, so back or dismissSearchFragment uncovers the default screen.
     */
    private void showSearchFragment() {
        LocationSearchFragment fragment = findSearchFragment();
        if (fragment == null) {
            fragment = LocationSearchFragment.newInstance(location);
        }
        fragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, LocationSearchFragment.class.getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Pops only while the search fragment is attached, so a collapse without a matching add leaves
     * the back stack alone.
     */
    private void dismissSearchFragment() {
        Fragment fragment = findSearchFragment();
        if (fragment != null && fragment.isAdded()) {
            fragmentManager.popBackStack();
        }
    }

    private void handleIntent() {
        // Without the extra, as after start, location and latLng stay null.
        location = getIntent().getParcelableExtra("data");
        if (location != null) {
            latLng = location.getLat() + "," + location.getLng();
        }
    }

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        // Routed through onBackPressed so an added search fragment is popped from the back stack
        // before the activity itself closes.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        handleIntent();
        updateActionBarTitle(getString(R.string.picture_location_info_text));
        showDefaultFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        setupSearchView(menu);
        return true;
    }

    private void setupSearchView(Menu menu) {
        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        TextView autoComplete = (TextView) searchView.findViewById(com.facebook.R.id.search_src_text);
        autoComplete.setTextColor(Color.WHITE);
        autoComplete.setHintTextColor(Color.WHITE);
        autoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        autoComplete.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        searchView.setQueryHint(getString(R.string.picture_location_search_text));
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Returning false refuses the expansion, so without a location neither the search
                // view nor the search fragment appears.
                if (location== null) {
                    return false;
                }
                searchExpanded = true;
                showSearchFragment();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                if (searchExpanded) {
                    searchExpanded = false;
                    dismissSearchFragment();
                }
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                LocationSearchFragment fragment = findSearchFragment();
                if (fragment != null) {
                    fragment.searchForKeyword(query);
                }
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    public void setLocation(FoLocation location) {
        this.location = location;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }

    public static void start(Activity activity, int requestCode) {
        startWithLocation(activity, null, requestCode);
    }

    public static void startWithLocation(Activity activity, FoLocation location, int requestCode) {
        Intent intent = new Intent(activity, LocationEditActivity.class);
        if (location != null) {
            intent.putExtra("data", location);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Result keys are "address_name" and "key_address_latlng", with RESULT_OK. For an existing
     * venue, lat 1.5 and lng 2.25 become "1.5,2.25". A new place sends the stored string, which is
     * null if none was ever set.
     */
    public void returnResult(String address, double lat, double lng, boolean newPlace) {
        Intent intent = new Intent();
        intent.putExtra("address_name", address);
        // A new place keeps the coordinates already stored
        if (!newPlace) {
            this.latLng = lat + "," + lng;
        }
        intent.putExtra("key_address_latlng", this.latLng);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
