package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.api.BaseModel;

/**
 * The web page's report of a favourite change: which image, whether it is now a favourite, and
 * when.
 */
public class SFavoriteResp extends BaseModel implements INonProguard {
    private int imageId;
    private boolean favorite;
    private long time;

    public int getImageId() {
        return imageId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public long getTime() {
        return time;
    }

    public String getCode() {
        return code;
    }
}
