/*
 * Binds a list of HairColor items to rows of item_change_hair_color. Each row's cover is drawn
 * with Glide, and a selector shows only on the row at selectedPosition. setSelectedPosition moves
 * the highlight and redraws just the two rows involved. performItemClick replays a row click
 * through the registered item listener, so code can drive selection the same way a tap does.
 */
package com.caldebex.fotorsdk.editor.feature.changehair;

import com.bumptech.glide.Glide;

import android.content.res.Resources;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.HairColor;
import com.caldebex.fotorsdk.editor.R;
import kotlin.jvm.internal.Intrinsics;

public final class HairColorAdapter extends BaseQuickAdapter<HairColor, BaseViewHolder> {
    /**
     * Index of the highlighted row, where -1 means none; a value outside the data range may be
     * stored, but then no row matches it and nothing is redrawn for it.
     */
    private int selectedPosition = -1;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HairColor hairColor) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(hairColor, "item");
        // The adapter position is compared with selectedPosition only at bind time, so a row's
        // selector changes only once the row is rebound, which the notifyItemChanged calls in
        // setSelectedPosition trigger.
        BaseViewHolder visible = baseViewHolder.setVisible(R.id.ivSelector, baseViewHolder.getAdapterPosition() == this.selectedPosition);
        ImageView view = (ImageView) baseViewHolder.getView(R.id.ivColor);
        Resources resources = visible.itemView.getContext().getResources();
        String coverImg = hairColor.getCoverImg();
        // Without a cover image, load the bundled error drawable through its resource URI
        if (coverImg == null || coverImg.length() == 0) {
            int i = R.drawable.ic_change_hair_cover_error;
            coverImg = "android.resource://" + resources.getResourcePackageName(i) + "/" + resources.getResourceTypeName(i) + "/" + resources.getResourceEntryName(i);
        } else {
            coverImg = hairColor.getCoverImg();
        }
        // The placeholder shows while Glide loads either the remote cover or the resource URI
        // built above.
        Glide.with(visible.itemView.getContext()).load(coverImg).placeholder(R.drawable.fotor_placeholder_icon).into(view);
    }

    public HairColorAdapter() {
        super(R.layout.item_change_hair_color);
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    // Refreshes the previously selected row and the newly selected one
    public final void setSelectedPosition(int value) {
        int size = getData().size();
        int i = this.selectedPosition;
        // Each index is checked against the size before notifying; e.g. with 5 items, moving from
        // 2 to -1 redraws only row 2, and moving from -1 to 4 redraws only row 4.
        if (i >= 0 && i < size) {
            notifyItemChanged(i);
        }
        this.selectedPosition = value;
        if (value >= 0 && value < getData().size()) {
            notifyItemChanged(value);
        }
    }

    /**
     * Fires the item click listener as if row index were tapped, but with a null view, so the
     * listener must not rely on the view; out-of-range indexes and a missing listener are ignored,
     * and selectedPosition is not changed here.
     */
    public final void performItemClick(int index) {
        if (index >= 0 && index < getData().size()) {
            BaseQuickAdapter.OnItemClickListener onItemClickListener = getOnItemClickListener();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, null, index);
            }
        }
    }
}
