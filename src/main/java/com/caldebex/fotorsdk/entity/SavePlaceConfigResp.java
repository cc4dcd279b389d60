/*
 * Carries the save-place config in the shared BaseModel response shape; getData is null whenever
 * no data was set.
 */
package com.caldebex.fotorsdk.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/** Response of the save-place config request. */
public class SavePlaceConfigResp extends BaseModel implements INonProguard {
    private SavePlaceConfig data;

    public SavePlaceConfig getData() {
        return data;
    }
}
