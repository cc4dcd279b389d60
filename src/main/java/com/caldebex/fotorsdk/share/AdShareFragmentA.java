/*
 * Lays out the share targets in code as a fixed grid of two rows by five columns inside the
 * layout's items container. Rows are built from the item manager's count. Cells past that count
 * stay in place but invisible, so a short row is spaced like a full one. When there are more items
 * than cells, the tenth cell shows the final item instead of the tenth.
 */
package com.caldebex.fotorsdk.share;

import android.os.Bundle;
import androidx.legacy.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.caldebex.fotorsdk.R;

public class AdShareFragmentA extends BaseShareFragment {

    private LinearLayout container;

    @Override
    protected ShareItem createShareItem(String itemName, String extraInfo) {
        return new ShareItem(itemName, getActivity(), extraInfo, 10);
    }

    @Override
    protected void setupItems(View rootView, Bundle savedInstanceState) {
        container = (LinearLayout) rootView.findViewById(R.id.fotor_share_items_container);
        final int ROW = 2;
        final int COLUMN = 5;
        final int COUNT = COLUMN * ROW;
        int total = shareItemManager.getItemCount();
        for (int i = 0; i < ROW; i++) {
            int addLine = i * COLUMN;
            // Stops before a row whose first index lies past the items; for example, with 4 items
            // only row 0 is built.
            if (addLine >= total) break;
            // Adds a fixed-height gap before every row except the first.
            if (i > 0) {
                Space space = new Space(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_medium));
                container.addView(space, layoutParams);
            }
            LinearLayout ll = new LinearLayout(getContext());
            ll.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < COLUMN; j++) {
                int pos = addLine + j;
                ShareItemViewHolder itemViewHolder = shareItemManager.createViewHolder(ll, 0);
                LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.addView(itemViewHolder.itemView, itemLp);
                if (pos < total) {
                    // the last cell always shows the last item
                    if (pos == COUNT - 1) {
                        // With 14 items, cell 9 binds item 13, so items 9 to 12 are never shown.
                        // With exactly 10 items it binds item 9 as usual.
                        shareItemManager.bindViewHolder(itemViewHolder, total - 1);
                    } else {
                        shareItemManager.bindViewHolder(itemViewHolder, pos);
                    }
                } else {
                    // The cell stays in the row but is invisible, so it still takes space; for
                    // example, with 7 items, cells 7 to 9 are blank.
                    itemViewHolder.itemView.setVisibility(View.INVISIBLE);
                }

                // Zero-width spacers with equal weight share the leftover width, spreading the
                // five cells evenly across the row.
                if (j != COLUMN - 1) {
                    Space space = new Space(getContext());
                    ll.addView(space, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
            }
            if (ll.getChildCount() > 0) {
                LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.addView(ll, llLp);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fotor_share_ad_fragment_type_a_layout;
    }

    @Override
    protected ShareDataProvider createDataProvider() {
        return new DefaultShareDataProvider();
    }
}
