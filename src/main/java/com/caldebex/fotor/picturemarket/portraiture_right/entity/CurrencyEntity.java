package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

/**
 * The currencies a licence fee can be given in, read from a JSON list.
 */
public class CurrencyEntity implements INonProguard {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements INonProguard {
        private String currencyName;
        private String currencyCode;

        public String getCurrencyName() {
            return currencyName;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }
    }
}
