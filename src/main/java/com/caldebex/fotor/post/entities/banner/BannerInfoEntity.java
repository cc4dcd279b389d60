/*
 * A banner feed item made of an interval and a list of BannerEntity. It reports show type 15 and a
 * fixed item id of -1. It compares by interval plus list equality, which in turn relies on
 * BannerEntity.equals.
 */
package com.caldebex.fotor.post.entities.banner;

import com.caldebex.fotor.post.entities.IFeedBase;

import java.util.List;

/**
 * banner广告
 */
public class BannerInfoEntity extends IFeedBase {
    private int                 interval;
    private List<BannerEntity>  items;
    private static final int    ITEM_ID = -1;
    public static final String TYPE = "banner";

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BannerInfoEntity)) {
            return false;
        }

        final BannerInfoEntity entity = (BannerInfoEntity) o;

        if (this.getInterval() != entity.getInterval()) {
            return false;
        }
        // List equality checks size and each element in order with BannerEntity.equals, so the ids
        // inside the items play no part.
        return this.getItems() == null ? entity.getItems() == null : this.getItems().equals(entity.getItems());

    }

    public int getInterval() {
        return interval;
    }

    @Override
    public int getItemId() {
        // Each instance returns -1, whatever its interval or items.
        return ITEM_ID;
    }

    public List<BannerEntity> getItems() {
        return items;
    }

    @Override
    public int getShowType() {
        return 15;
    }

    @Override
    public int hashCode() {
        int result = this.getInterval();
        result = 31 * result + (this.getItems() == null ? 0 : this.getItems().hashCode());
        return result;
    }

    public void setInterval(final int interval) {
        this.interval = interval;
    }

    public void setItems(final List<BannerEntity> items) {
        this.items = items;
    }

}
