/*
 * Holds a redeem result: an activity name, three untyped Object fields and a list of ProductInfo
 * entries. Each ProductInfo pairs a product id with a Store2Product and a discount, and
 * setProductId writes the id into both places. The list starts as an empty Kotlin list that
 * rejects changes, so callers replace it through setProductInfo.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RedeemResp implements INonProguard {

    private String activityName;

    private Object codeType;

    private Object exchangeInfo;

    private List<ProductInfo> productInfo = CollectionsKt.emptyList();

    private Object subscribePlanList;

    /**
     * As a non-static inner class, each ProductInfo holds a reference to an enclosing RedeemResp.
     */
    public final class ProductInfo implements INonProguard {
        /**
         * Starts at 0.3 until setDiscount overwrites it, and the setter does no range check.
         */
        private float discount = 0.3f;

        private String productId = "";

        /**
         * Never null, because it starts as a fresh Store2Product and setProduct rejects null.
         */
        private Store2Product product = new Store2Product();

        public ProductInfo() {
        }

        public final float getDiscount() {
            return this.discount;
        }

        public final Store2Product getProduct() {
            return this.product;
        }

        public final String getProductId() {
            return this.productId;
        }

        public final void setDiscount(float discount) {
            this.discount = discount;
        }

        public final void setProduct(Store2Product product) {
            // Replacing the product does not copy productId into it, so the two ids can differ
            // until setProductId runs again.
            Intrinsics.checkNotNullParameter(product, "<set-?>");
            this.product = product;
        }

        public final void setProductId(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.productId = value;
            this.product.productId = value;
        }
    }

    public final String getActivityName() {
        return this.activityName;
    }

    public final Object getCodeType() {
        return this.codeType;
    }

    public final Object getExchangeInfo() {
        return this.exchangeInfo;
    }

    public final List<ProductInfo> getProductInfo() {
        return this.productInfo;
    }

    public final Object getSubscribePlanList() {
        return this.subscribePlanList;
    }

    public final void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public final void setCodeType(Object codeType) {
        this.codeType = codeType;
    }

    public final void setExchangeInfo(Object exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }

    public final void setProductInfo(List<ProductInfo> productInfo) {
        this.productInfo = productInfo;
    }

    public final void setSubscribePlanList(Object subscribePlanList) {
        this.subscribePlanList = subscribePlanList;
    }
}
