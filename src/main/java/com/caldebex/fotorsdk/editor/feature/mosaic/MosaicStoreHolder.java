package com.caldebex.fotorsdk.editor.feature.mosaic;

import android.view.View;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.expand.BaseExpandViewHolder;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.expand.ExpandItemListener;
import com.tradplus.ads.AnalyticsHub;

/**
 * The store entry at the end of a pack list: a tap asks the listener to open the store. The
 * new-resource mark shows while the entry has something new.
 */
public class MosaicStoreHolder extends BaseExpandViewHolder {
    private final String source;
    private final View newIcon;
    private ExpandItemListener listener;

    /** source names the list the entry sits in, e.g. "background"; it goes with the click event. */
    public MosaicStoreHolder(View itemView, String source) {
        super(itemView);
        this.source = source;
        this.newIcon = itemView.findViewById(R.id.store_new_icon);
    }

    public void setItemListener(ExpandItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(final ExpandData entity) {
        if (newIcon != null) {
            newIcon.setVisibility(entity != null && entity.showDot ? View.VISIBLE : View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHub.reportSingle("edit_store_click", "item", source + "_tab");
                if (listener != null) {
                    listener.onStoreClick(entity);
                }
            }
        });
    }
}
