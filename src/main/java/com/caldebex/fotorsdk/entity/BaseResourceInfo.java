/*
 * Holds the recommendation state shared by resource entries: whether an entry is recommended and
 * its order in the hot ranking. Each subclass supplies its own pack ID.
 */
package com.caldebex.fotorsdk.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

public abstract class BaseResourceInfo implements INonProguard {

    private int recommendOrder; // 推荐hot排序
    private boolean recommendEnable;

    public boolean isRecommendEnable() {
        return recommendEnable;
    }

    public int getRecommendOrder() {
        return recommendOrder;
    }

    public abstract long getPackID();

    public void setRecommendEnable(boolean enable) {
        this.recommendEnable = enable;
    }

    public void setRecommendOrder(int recommendOrder) {
        this.recommendOrder = recommendOrder;
    }
}
