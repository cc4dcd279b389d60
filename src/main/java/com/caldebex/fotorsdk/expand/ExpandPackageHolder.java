/*
 * Holder for package rows that forwards taps to its PackageClickListener.
 */
package com.caldebex.fotorsdk.expand;

import android.view.View;

/**
 * 展开列表父项Holder
 */
public class ExpandPackageHolder extends BaseExpandViewHolder {
    private PackageClickListener listener;

    public ExpandPackageHolder(View itemView, final PackageClickListener listener) {
        super(itemView);
        this.listener = listener;


    }

    @Override
    public void bind(final ExpandData data) {
        // The click handler is attached again on every bind so it reports the entry bound last;
        // getAdapterPosition is read at tap time, not bind time.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPackageClick(data, getAdapterPosition());
                }
            });
        }
    }

}
