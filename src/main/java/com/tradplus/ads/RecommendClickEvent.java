package com.tradplus.ads;

import com.caldebex.fotor.aigc.api.pojo.Floor;
import com.caldebex.fotorsdk.entity.MainRecommendData;

/** EventBus event: an item of a home floor was clicked (so the floor can mark it read). */
public class RecommendClickEvent {
    private final MainRecommendData item;
    private final Floor floor;

    public RecommendClickEvent(MainRecommendData item, Floor floor) {
        this.item = item;
        this.floor = floor;
    }

    public MainRecommendData getItem() {
        return item;
    }

    public Floor getFloor() {
        return floor;
    }
}
