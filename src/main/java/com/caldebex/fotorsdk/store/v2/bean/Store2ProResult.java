/*
 * Groups the data for a paid-feature page: rolling image and title entries, one banner with photo,
 * title and description, and a product list. The Store2Product used here is the api pojo class,
 * not the same-named class in this package. Every field is public, and the nested types are filled
 * through their constructors.
 */
package com.caldebex.fotorsdk.store.v2.bean;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.pojo.Store2Product;

import java.util.List;

public class Store2ProResult implements INonProguard {
    public List<RollInfo> rollInfos;
    public BannerInfo bannerInfo;
    public List<Store2Product> products;

    public static class RollInfo implements INonProguard {
        public String photoUrl;
        public String title;

        public RollInfo(String photoUrl, String title) {
            this.photoUrl = photoUrl;
            this.title = title;
        }
    }

    public static class BannerInfo implements INonProguard {
        public String photoUrl;
        public String title;
        public String desc;

        public BannerInfo(String photoUrl, String title, String desc) {
            this.photoUrl = photoUrl;
            this.title = title;
            this.desc = desc;
        }
    }
}
