/*
 * Shows a GuideItemFollowFragment built from the recommended users passed in the launching intent.
 * The back key is turned into either leaving for the home screen or cancelling a follow request
 * that is still in flight.
 */
package com.caldebex.fotor.guide;

import android.content.Intent;
import android.os.Bundle;

import com.caldebex.fotor.BaseActivity;

public class DynamicGuideFollowActivity extends BaseActivity {

    private GuideItemFollowFragment followFragment;

    @Override
    public void onBackPressed() {
        if (followFragment != null) {
            // While no request is running, back opens home at index 0 after a successful follow
            // and at index 1 otherwise. During a request, back only cancels it and the screen
            // stays open.
            if (!followFragment.isFollowing()) {
                if (followFragment.isFollowSucceeded()) {
                    followFragment.openHome(0);
                } else {
                    followFragment.openHome(1);
                }
            } else {
                followFragment.cancelFollowRequest();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            followFragment = GuideItemFollowFragment.newInstance(intent.<GuideRecommendUser>getParcelableArrayListExtra(GuideItemFollowFragment.EXTRA_USERS));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, followFragment).commit();
        } else {
            throw new RuntimeException("DynamicGuideFollowActivity must init with recommend users!");
        }
    }
}
