/*
 * Multi-column variant of the card row. It binds as the card row does, then sets the title to size
 * 14 when more than two columns share the width (16 otherwise). It also rewrites the title to the
 * bare name, without the count suffix.
 */
package com.caldebex.fotorsdk.store.v2.adapter;

import android.view.View;
import android.widget.TextView;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;

class LinearListViewHolder extends CardListViewHolder {

    private int spanCount;
    public LinearListViewHolder(double heightRatio, View view, int spanCount) {
        super(heightRatio, view);
        this.spanCount = spanCount;
    }

    @Override
    void bind(Store2ListBean itemBean) {
        super.bind(itemBean);
        TextView title = (TextView) getView(R.id.item_store2_res_title);
        title.setTextSize(spanCount>2?14:16);
        setText(R.id.item_store2_res_title, itemBean.name);
        View newIcon = getView(R.id.new_resouce_icon);
        newIcon.setVisibility(itemBean.isNewResouce? View.VISIBLE:View.GONE);
    }
}
