/*
 * Guards the mediation SDK's entry points behind a one-time initialization. init validates its
 * arguments, initializes FOSdkManager and moves the status to COMPLETED. Every other public method
 * throws IllegalStateException until then, validates the ad unit and delegates to FOAdManager,
 * FOSdkManager's stored context or PriorityConfigManager. Each public method synchronizes on this
 * instance, so init and the calls after it are serialized.
 */
package com.caldebex.base.fomediation;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.base.fomediation.manager.FOSdkManager;
import com.caldebex.base.fomediation.base.FOAdManager;
import com.caldebex.base.fomediation.base.priority.PriorityConfigManager;
import com.caldebex.base.fomediation.entity.FOAdUnitEntity;

class FOMediationSdkImpl implements FOMediationSdk {

    /**
     * Starts at INITIAL, and only init moves it to COMPLETED. Nothing resets it, so initialization
     * happens at most once per instance.
     */
    private PLUGIN_LOAD_STATUS mStatus = PLUGIN_LOAD_STATUS.INITIAL;

    public FOMediationSdkImpl() {
    }

    private boolean isInitCompleted() {
        return mStatus == PLUGIN_LOAD_STATUS.COMPLETED;
    }

    private void initSDKManager(Context context, String idfd, ISDKDelegate delegate) {
        FOSdkManager.init(context, idfd, delegate);
    }

    /**
     * Rejects a null context, a null or empty id, or a null delegate with IllegalStateException
     * before anything is initialized.
     */
    private void checkInitParams(Context context, String idfd, ISDKDelegate delegate) {
        if (context == null) {
            throw new IllegalStateException("context is null");
        }

        if (TextUtils.isEmpty(idfd)) {
            throw new IllegalStateException("projectId is null or projectId's length is zero");
        }

        if (delegate == null) {
            throw new IllegalStateException("delegate is null");
        }
    }

    @Override
    public void init(Context context, String idfd, ISDKDelegate delegate) {
        synchronized (this) {
            // A second init after success is silently ignored, even with different arguments. A
            // failed check leaves the status INITIAL, so init can be retried.
            if (!isInitCompleted()) {
                checkInitParams(context, idfd, delegate);
                initSDKManager(context, idfd, delegate);
                // Set only after FOSdkManager.init returns, so an exception thrown there also
                // leaves the SDK uninitialized.
                mStatus = PLUGIN_LOAD_STATUS.COMPLETED;
            }
        }
    }

    /**
     * A unit passes only with a unit id other than Integer.MIN_VALUE and non-empty Facebook and
     * AdMob ids. A null entity throws NullPointerException at the first getter.
     */
    private void checkAdUnit(FOAdUnitEntity adUnitEntity) {
        if (adUnitEntity.getUnitId() == Integer.MIN_VALUE) {
            throw new IllegalStateException("unitId must be init.");
        }

        if (TextUtils.isEmpty(adUnitEntity.getFbPlacementId())) {
            throw new IllegalStateException("facebook's placementId is null");
        }

        if (TextUtils.isEmpty(adUnitEntity.getAdMobUnitId())) {
            throw new IllegalStateException("admob's unitId is null");
        }
    }

    @Override
    public boolean checkCache(FOAdUnitEntity adUnitEntity) {
        synchronized (this) {
            if (!isInitCompleted()) {
                throw new IllegalStateException("FOMediationSdk must be init first!");
            }
            checkAdUnit(adUnitEntity);

            return FOAdManager.getInstance().isCached(adUnitEntity);
        }
    }

    @Override
    public void preloadAd(FOAdUnitEntity adUnitEntity) {
        synchronized (this) {
            if (!isInitCompleted()) {
                throw new IllegalStateException("FOMediationSdk must be init first!");
            }
            checkAdUnit(adUnitEntity);
            FOAdManager.getInstance().preload(adUnitEntity);
        }
    }

    @Override
    public FONativeAdHandler genLoader(FOAdUnitEntity adUnitEntity) {
        synchronized (this) {
            if (!isInitCompleted()) {
                throw new IllegalStateException("FOMediationSdk must be init first!");
            }
            checkAdUnit(adUnitEntity);
            // The handler gets the context stored by FOSdkManager during init, not one supplied by
            // the caller.
            return new FONativeAdHandler(FOSdkManager.getInstance().getContext(),
                    adUnitEntity);
        }
    }

    @Override
    public void notifyFetchConfig() {
        synchronized (this) {
            if (!isInitCompleted()) {
                throw new IllegalStateException("FOMediationSdk must be init first!");
            }
            PriorityConfigManager.getInstance().fetchConfig();
        }
    }
}
