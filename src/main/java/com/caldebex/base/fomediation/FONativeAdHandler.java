/*
 * Drives one native ad for one ad unit, from request to display. loadAd asks the unit's
 * AdRequester to fetch, and the fetch callback stores the AdKeeper, its priorities and its data
 * model, then forwards success or failure to the FOAdListener. registerView binds the keeper to
 * the caller's views, attaches an internal click listener and reports an impression. Clicks are
 * reported and then passed on. release detaches the callback and drops the keeper and the
 * listener.
 */
package com.caldebex.base.fomediation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.base.fomediation.base.AdReporter;
import com.caldebex.base.fomediation.base.FOAdManager;
import com.caldebex.base.fomediation.base.AdFetchCallback;
import com.caldebex.base.fomediation.base.AdRequester;
import com.caldebex.base.fomediation.base.keeper.AdClickListener;
import com.caldebex.base.fomediation.base.keeper.AdKeeper;
import com.caldebex.base.fomediation.entity.FOAdUnitEntity;
import com.caldebex.base.fomediation.model.IFOAdDataModel;
import com.caldebex.base.fomediation.utils.FOAdLog;

import java.util.List;

public class FONativeAdHandler {

    private Context mAppContext;
    private FOAdUnitEntity mAdUnitEntity;

    /**
     * Optional: every callback checks it for null, so events that arrive while no listener is set
     * are dropped.
     */
    private FOAdListener mAdListener;
    private IFOAdDataModel mAdDataModel;
    /**
     * Priorities delivered with the fetch result, sent along with every click and impression
     * report.
     */
    private int[] mPriorities;

    private AdKeeper mKeeper;

    /**
     * Each flag limits its report to once per handler, even across repeated registerView calls or
     * clicks.
     */
    private boolean mIsClickReported = false;
    private boolean mIsImpressionReported = false;

    private AdFetchCallback mAdKeeperFetcher = new AdFetchCallback() {
        @Override
        public void onAdFetched(int[] priority, AdKeeper adKeeper) {
            // Stored before the listener is notified, so a registerView call made from onAdLoad
            // already finds the keeper.
            mPriorities = priority;
            mKeeper = adKeeper;
            mAdDataModel = adKeeper.getAdDataModel();
            if (mAdListener != null) {
                mAdListener.onAdLoad(mAdDataModel);
            }
        }

        @Override
        public void onAdFetchFailure(int errorCode, String errorMessage) {
            if (mAdListener != null) {
                mAdListener.onAdLoadError(errorCode, errorMessage);
            }
        }
    };

    private AdClickListener mInternalAdClickListener = new AdClickListener() {
        @Override
        public void onAdClicked(int index) {
            reportClick();
            if (mAdListener != null) {
                mAdListener.onAdClick(mAdDataModel);
            }
        }
    };

    public FONativeAdHandler(Context context, FOAdUnitEntity adUnitEntity) {
        this.mAppContext = context.getApplicationContext();
        this.mAdUnitEntity = adUnitEntity;
    }

    private AdRequester getAdRequester() {
        return FOAdManager.getInstance().getAdRequester(mAdUnitEntity);
    }

    private void reportClick() {
        FOAdLog.info("On ad clicked");
        // A click before any keeper exists is not reported, yet the listener is still told. The
        // flag is set only after AdReporter.reportClick returns.
        if (mKeeper == null || mIsClickReported) {
            return;
        }
        AdReporter.reportClick(mAppContext, mAdUnitEntity.getUnitId(), mKeeper.getAdId(), mPriorities);
        mIsClickReported = true;
        FOAdLog.info("Report to server: ad clicked");
    }

    private void reportImpression() {
        FOAdLog.info("On ad impression");
        if (mKeeper == null || mIsImpressionReported) {
            return;
        }
        AdReporter.reportImpression(mAppContext, mAdUnitEntity.getUnitId(), mKeeper.getAdId(), mPriorities);
        mIsImpressionReported = true;
        FOAdLog.info("Report to server: ad impression");
    }

    /**
     * The result reaches the listener through mAdKeeperFetcher. If the requester answers before
     * setFoAdListener is called, no listener receives it.
     */
    public void loadAd() {
        getAdRequester().fetchAd(mAdKeeperFetcher);
    }

    public void setFoAdListener(FOAdListener listener) {
        this.mAdListener = listener;
    }

    /**
     * Does nothing until a fetch has succeeded. The impression is reported when the views are
     * bound, not when they become visible.
     */
    public void registerView(View container, List<View> clickableViews) {
        if (mKeeper != null) {
            mKeeper.registerView(container, clickableViews);
            mKeeper.setClickListener(mInternalAdClickListener);
            reportImpression();
        }
    }

    public void registerView(View container, ViewGroup clickableViews) {
        if (mKeeper != null) {
            mKeeper.registerView(container, clickableViews);
            mKeeper.setClickListener(mInternalAdClickListener);
            reportImpression();
        }
    }

    /**
     * The callback is removed from the requester first, so a pending fetch no longer reaches this
     * handler. The keeper is then released.
     */
    public void release() {
        getAdRequester().removeCallback(mAdKeeperFetcher);
        if (mKeeper != null) {
            mKeeper.release();
            mKeeper = null;
        }

        mAdKeeperFetcher = null;
        mAdListener = null;
        mAdDataModel = null;
        FOAdLog.debug("Ad handler released");
    }
}
