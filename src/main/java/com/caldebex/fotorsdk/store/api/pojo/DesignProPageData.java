package com.caldebex.fotorsdk.store.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.pojo.Store2Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The subscribe page's content: the Pro (vip) and Pro+ (sVip) tiers, each with its products and
 * the benefits it rolls through, and which tier comes first (topType 0: Pro).
 */
public class DesignProPageData implements INonProguard, Serializable {
    private VipDTO vip;
    public VipDTO sVip;
    private int topType;

    public VipDTO getVip() {
        return vip;
    }

    public void setVip(VipDTO vip) {
        this.vip = vip;
    }

    public VipDTO getsVip() {
        return sVip;
    }

    public int getTopType() {
        return topType;
    }

    /** One tier of the page. */
    public static class VipDTO implements INonProguard, Serializable {
        private List<Store2Product> products;
        private List<RollInfosDTO> rollInfos;

        public List<Store2Product> getProducts() {
            return products;
        }

        public void setProducts(List<Store2Product> products) {
            this.products = products;
        }

        public List<RollInfosDTO> getRollInfos() {
            return rollInfos;
        }

        /** A new list holding the tier's products, empty when it has none. */
        public List<Store2Product> copyProducts() {
            return products == null ? new ArrayList<>() : new ArrayList<>(products);
        }
    }

    /** One benefit card: its picture, its text and its tier (4: Pro+). */
    public static class RollInfosDTO implements INonProguard, Serializable {
        private String photoUrl;
        private String title;
        private int type;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
