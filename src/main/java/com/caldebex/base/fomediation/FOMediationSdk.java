package com.caldebex.base.fomediation;

import android.content.Context;

import com.caldebex.base.fomediation.entity.FOAdUnitEntity;

/**
 * Contract for one ad mediation backend; every ad call is keyed by a unit entity.
 */
public interface FOMediationSdk {

    enum PLUGIN_LOAD_STATUS {
        INITIAL,
        COMPLETED,
    }

    void initialize(Context context, String appId, InitCallback callback);

    void loadAd(FOAdUnitEntity unitEntity);

    boolean isAdReady(FOAdUnitEntity unitEntity);

    AdAdapter getAdAdapter(FOAdUnitEntity unitEntity);

    void release();
}
