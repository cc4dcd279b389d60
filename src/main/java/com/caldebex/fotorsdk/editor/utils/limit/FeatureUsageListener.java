/*
 * Callback for reporting one use of a feature type; FunLimitManager implements it.
 */
package com.caldebex.fotorsdk.editor.utils.limit;

import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;

public interface FeatureUsageListener {
    void recordUsage(FotorFeaturesFactory.FeatureType type);
}
