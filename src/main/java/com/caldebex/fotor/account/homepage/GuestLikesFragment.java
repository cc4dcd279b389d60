/*
 * Shows the likes page of a guest profile as a photo list for the user id passed to newInstance.
 * It starts a fresh load as soon as the activity is created and on retry, setting the status panel
 * to state 0 first, and loads the next page on demand.
 */
package com.caldebex.fotor.account.homepage;

import android.os.Bundle;

import com.caldebex.photoeffectstudio.R;

public class GuestLikesFragment extends BasePhotoListFragment {
    private String userId;

    @Override
    String getListType() {
        // Returns the user id read in onCreate as the list type.
        return userId;
    }

    @Override
    String getEmptyHint() {
        return getString(R.string.personal_homepage_no_photo);
    }

    static GuestLikesFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("user_id", uid);
        GuestLikesFragment fragment = new GuestLikesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.userId = args.getString("user_id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingStatusPanel.setState(0);
        loadPhotos(true);
    }

    @Override
    void loadNextPage() {
        loadPhotos(false);
    }

    @Override
    void onLoadingRetry() {
        loadingStatusPanel.setState(0);
        loadPhotos(true);
    }
}
