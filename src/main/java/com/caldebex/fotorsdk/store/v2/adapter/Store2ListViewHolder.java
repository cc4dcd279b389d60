/*
 * Base row holder for store pack lists: keeps the height ratio that subclasses apply to their
 * cover and makes each subclass bind a bean itself.
 */
package com.caldebex.fotorsdk.store.v2.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;

public abstract class Store2ListViewHolder extends BaseViewHolder {

    protected double heightRatio;

    public Store2ListViewHolder(double heightRatio, View view) {
        super(view);
        this.heightRatio = heightRatio;
    }

    abstract void bind(Store2ListBean itemBean);
}
