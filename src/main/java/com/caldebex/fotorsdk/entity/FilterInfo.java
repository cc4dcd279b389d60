package com.caldebex.fotorsdk.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.plugins.PackDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of the filter strip: a filter of a server category (itemType 0), a spacer between
 * categories (itemType 1) or an ad (itemType 2). The original-image cell is a filter with id -1.
 */
public class FilterInfo implements INonProguard {
    public static final int ITEM_FILTER = 0;
    public static final int ITEM_SPACE = 1;
    public static final int ITEM_AD = 2;

    public int id;
    public int pkgId;
    /** 1 for the recommend category, 0 for the ordinary ones. */
    public int categoryType;
    public String categoryId;
    /** The colour of the title bar, a string Color.parseColor accepts. */
    public String pkgColor;
    public String title;
    /** The default strength of the filter, 0..100. */
    public int blend;
    /** 1: one encrypted algorithm file; 2: the downloaded file is the script itself; else algorithm + LUTs. */
    public int type;
    /** Above 0 when the filter needs a subscription. */
    public int isPro;
    /** The LUT size the script is built with. */
    public int size;
    /** The name of the pack's folder under the filter folder. */
    public String pkgDownloadDirName;
    public List<FilterCategoryResp.FilterFileInfo> downloadFiles = new ArrayList<>();
    public boolean isInstalled;
    public boolean isFailed;
    public PackDataSource.AssetSource assetsPlugin;
    public String script;
    public boolean selected;
    public int itemType = ITEM_FILTER;
    /** For a spacer: whether it draws its separator line. */
    public boolean hasLine;
    public FullAdResp adResp;

    public FilterInfo() {
    }

    /** A spacer cell, with or without its separator line. */
    public FilterInfo(boolean hasLine) {
        this.itemType = ITEM_SPACE;
        this.hasLine = hasLine;
    }

    public boolean isSpaceItem() {
        return itemType == ITEM_SPACE;
    }

    public boolean isAdImage() {
        return itemType == ITEM_AD;
    }

    /** The original-image cell: no filter applied. */
    public boolean isOrigin() {
        return itemType == ITEM_FILTER && id == -1;
    }

    public boolean isRecommend() {
        return categoryType == 1;
    }

    public boolean isProRes() {
        return isPro > 0;
    }
}
