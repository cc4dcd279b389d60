/*
 * Carries one purchasable product with its display prices, discount text and an optional list of
 * templates, and is Serializable so the templates travel with it. getMoneyCode takes the currency
 * prefix from the formatted money string. isDisCount marks a product as discounted when either
 * introductory or free text is present.
 */
package com.caldebex.fotorsdk.store.v2.bean;

import android.text.TextUtils;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.io.Serializable;
import java.util.List;

public class Store2Product implements INonProguard, Serializable {
    public boolean isChecked;
    public String productId;
    public String compareProductId;
    public int proType;
    public int divisor;
    public long id;
    public String money;
    public double price;
    public String introductoryMoney;
    public String free;
    public double introductoryPrice;
    public boolean priceLoadFinish;

    /**
     * May be null; toString then prints it as "null".
     */
    public List<Templates> subscribeProductTemplates;

    /**
     * Copies characters of money up to the first ASCII digit and returns that prefix. Example:
     * "US$4.99" gives "US$", "4.99" gives "", a string with no digits comes back whole, and null
     * or empty gives "".
     */
    public String getMoneyCode() {
        if (TextUtils.isEmpty(money)) {
            return "";
        } else {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < money.length(); i++) {
                char charAt = money.charAt(i);
                //ascii码值为0-9定义的char, toString为数字
                if (charAt >= 48 && charAt <= 57) {
                    break;
                } else {
                    code.append(charAt);
                }
            }
            return code.toString();
        }
    }

    /**
     * Only the presence of text matters, not the numeric introductoryPrice; an empty string counts
     * as absent.
     */
    public boolean isDisCount() {
        return !TextUtils.isEmpty(introductoryMoney) || !TextUtils.isEmpty(free);
    }

    @Override
    public String toString() {
        return "Store2Product{" +
                "isChecked=" + isChecked +
                ", productId='" + productId + '\'' +
                ", compareProductId='" + compareProductId + '\'' +
                ", proType=" + proType +
                ", divisor=" + divisor +
                ", id=" + id +
                ", money='" + money + '\'' +
                ", price=" + price +
                ", introductoryMoney='" + introductoryMoney + '\'' +
                ", free='" + free + '\'' +
                ", introductoryPrice=" + introductoryPrice +
                ", priceLoadFinish=" + priceLoadFinish +
                ", subscribeProductTemplates=" + subscribeProductTemplates +
                '}';
    }

    /**
     * One display template for a subscription product: text fields, their type codes and a price.
     * It is Serializable so the enclosing product's list serializes with it.
     */
    public static class Templates implements INonProguard, Serializable {
        public int id;
        public String regularText;
        public String priceText;
        public int priceTextType;
        public String priceDesc;
        public String recoBanner;
        public int recoBannerType;
        public String productDesc;
        public String buttonText;
        public String subscribeDesc;
        public double price;
        public int productType;

        @Override
        public String toString() {
            return "Templates{" +
                    "id=" + id +
                    ", regularText='" + regularText + '\'' +
                    ", priceText='" + priceText + '\'' +
                    ", priceTextType=" + priceTextType +
                    ", priceDesc='" + priceDesc + '\'' +
                    ", recoBanner='" + recoBanner + '\'' +
                    ", recoBannerType=" + recoBannerType +
                    ", productDesc='" + productDesc + '\'' +
                    ", buttonText='" + buttonText + '\'' +
                    ", subscribeDesc='" + subscribeDesc + '\'' +
                    ", price=" + price +
                    ", productType=" + productType +
                    '}';
        }
    }
}
