/*
 * Adds an ad slot to a single-mime-type share fragment. setArguments stores the launch source from
 * the arguments. onViewCreated finds the ad container, lets the subclass build its view through
 * initView, then creates an ad controller for that container and launch source. It then hands
 * FotorAdManager a callback that shows the container and starts loading. The controller is
 * destroyed in hideAd and again in onDestroyView.
 */
package com.caldebex.fotorsdk.share;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.AdViewController;
import com.caldebex.fotorsdk.ad.FotorAdManager;

abstract class AdBaseShareFragment extends ShareSingleMimeTypeFragment {
    protected FrameLayout adContainer;
    protected String launchBy;
    private AdViewController adManager;

    /**
     * Each step is null-checked, so calling this before onViewCreated does nothing.
     */
    protected void hideAd() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        if (adManager != null) {
            adManager.destroy();
        }
    }

    protected abstract void initView(View view, @Nullable Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adManager != null) {
            adManager.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adContainer = view.findViewById(R.id.fotor_share_ad_container);
        // adContainer is already set when initView runs, but the ad controller does not exist yet.
        initView(view, savedInstanceState);
        // The controller takes whatever launchBy held when the view was created, so arguments must
        // be set before this point.
        adManager = new AdViewController(adContainer, launchBy);

        FotorAdManager.getInstance().runSavedAdIfAllowed(launchBy, new Runnable() {
            @Override
            public void run() {
                // adContainer is used without a null check here, so the layout must contain the ad
                // container view.
                adContainer.setVisibility(View.VISIBLE);
                adManager.startLoading();
            }
        });
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // A missing key leaves launchBy null; null arguments keep the previous value.
            launchBy = args.getString("extra_launch_by");
        }
    }
}
