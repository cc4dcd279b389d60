/*
 * Raw Comparator that casts both arguments to BaseResourceInfo and returns the result of
 * StoreFeatureBase.compareByRecommendOrder; arguments of any other type throw ClassCastException.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.entity.BaseResourceInfo;

import java.util.Comparator;

public final class ResourceInfoComparator implements Comparator {

  @Override
  public final int compare(Object obj1, Object obj2) {
    return StoreFeatureBase.compareByRecommendOrder(
            (BaseResourceInfo) obj1,
            (BaseResourceInfo) obj2);
  }
}
