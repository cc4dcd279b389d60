/*
 * Binds one recommended store package in an expandable list: it loads the cover with rounded
 * corners, shows a pro mask over locked paid packages and hands the bound package to the listener
 * on tap.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.bumptech.glide.Glide;

import android.view.View;
import android.widget.ImageView;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.expand.BaseExpandViewHolder;
import com.caldebex.fotorsdk.expand.ExpandBeanListener2;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.store.api.StoreUrls;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ExpandRecommendHolder extends BaseExpandViewHolder {
    private ImageView coverView;
    private ExpandBeanListener2 listener;
    private Store2ListBean bean;
    private View proMaskView;

    public ExpandRecommendHolder(View itemView, ExpandBeanListener2 listener) {
        super(itemView);
        this.coverView = (ImageView) itemView.findViewById(R.id.item_expand_recommend_cover);
        this.proMaskView = itemView.findViewById(R.id.item_expand_recommend_pro_mask);
        this.listener = listener;
    }

    @Override
    public void bind(ExpandData bean) {
        Store2ListBean listBean = (Store2ListBean) bean;
        this.bean = listBean;
        Glide.with(coverView).load(StoreUrls.getResourceUrl(listBean.pkgCover))
                .placeholder(R.drawable.fotor_editor_res_cover_loading)
                .error(R.drawable.fotor_editor_res_cover_loading)
                .transform(new RoundedCorners(coverView.getResources().getDimensionPixelSize(R.dimen.fotor_simple_package_round_radius)))
                .into(coverView);
        itemView.setOnClickListener(v -> dispatchClick(v));
        proMaskView.setVisibility(isProLocked(listBean) ? View.VISIBLE : View.GONE);
    }

    /**
     * A paid package counts as locked only while the remote config flag is off.
     */
    private boolean isProLocked(Store2ListBean bean) {
        return bean.isPaidResource() && !RemoteConfigManager.getInstance().isEnabled();
    }

    /**
     * Sends the most recently bound bean; taps are dropped when no listener was given.
     */
    void dispatchClick(View v) {
        if (listener != null) {
            listener.onBeanSelected(bean);
        }
    }
}
