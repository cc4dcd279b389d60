/*
 * Holder for divider rows; binding does nothing, so the row shows its inflated layout unchanged.
 */
package com.caldebex.fotorsdk.expand;

import android.view.View;

public class SimpleDivideHolder extends BaseExpandViewHolder {
    public SimpleDivideHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ExpandData entity) {
        // nothing
    }
}
