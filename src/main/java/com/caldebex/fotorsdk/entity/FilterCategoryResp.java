package com.caldebex.fotorsdk.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's (or the bundled FilterCategoryConfig.json's) filter catalogue: the recommend
 * category and the ordinary categories, each with its packs, filters and files to download.
 */
public class FilterCategoryResp extends BaseModel implements INonProguard {
    public FilterCategoryResult data;

    public static class FilterCategoryResult implements INonProguard {
        public List<FilterCategory> category = new ArrayList<>();
        public FilterCategory recommend;
    }

    /** A category tab; type 0 ordinary, 1 recommend, 2 favourites. */
    public static class FilterCategory implements INonProguard {
        public String id;
        public String name;
        public int type;
        public boolean selected;
        public List<FilterPackage> filterPackage = new ArrayList<>();

        public boolean isRecommend() {
            return type == 1;
        }

        public boolean isFavorite() {
            return type == 2;
        }
    }

    /** A pack of filters that share a folder and a title colour. */
    public static class FilterPackage implements INonProguard {
        public int serviceId;
        public String downloadDirName;
        public String colorCode;
        public List<FilterItem> list = new ArrayList<>();
    }

    /** One filter and its files. */
    public static class FilterItem implements INonProguard {
        public int id;
        public String name;
        public int defaultStrength;
        public int type;
        public boolean isPro;
        public int size;
        public FilterFileInfo algorithm;
        public FilterFileInfo algorithmEncryption;
        public List<FilterFileInfo> materialS;
        public List<FilterFileInfo> materialM;
        public List<FilterFileInfo> materialL;
    }

    /** One file to download; type 1 marks a LUT. */
    public static class FilterFileInfo implements INonProguard {
        public String downloadUrl;
        public String downloadFileName;
        public int type;
    }
}
