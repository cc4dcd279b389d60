/*
 * Adapter for the strip drawn with separating lines, where each row is a LinesImageView. convert
 * starts a Glide load through ImageLoadTarget, which applies the item's state and the adapter's
 * lineWidth once the bitmap arrives. convertPayloads handles the "sample_pay_load" refresh by
 * updating only selection and mirroring, without reloading the image.
 */
package com.caldebex.fotorlongpicturesplicing.activity;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorlongpicturesplicing.BaseSplicingAdapter;
import com.caldebex.fotorlongpicturesplicing.R;
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LinesAdapter extends BaseSplicingAdapter {

    /**
     * Line width in pixels passed to each view when its bitmap arrives; default 20.
     */
    private int lineWidth = 20;

    public LinesAdapter() {
        super(R.layout.item_lines_splicing_image);
    }

    public final int getLineWidth() {
        return this.lineWidth;
    }


    /**
     * No refresh is made here; rows pick up the new width only when their bitmap is loaded again.
     */
    public final void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }


    @Override
    public void removeSelectedItem() {
        if (selectedImage == null) {
            return;
        }
        int index = getData().indexOf(selectedImage);
        // As in the base class, an image no longer in the data is ignored.
        if (index > -1) {
            remove(index);
            if (index == 0) {
                // Removing the first row also forces a full rebind, so every row's convert runs
                // again and each view gets its new position through ImageLoadTarget.
                notifyDataSetChanged();
            }
        }
        selectedImage = null;
    }

    @Override
    protected void convert(BaseViewHolder helper, SplicingImage item) {
        Intrinsics.checkNotNullParameter(helper, "holder");
        if(item == null){
            return;
        }

        LinesImageView view = helper.itemView.findViewById(R.id.imageView);
        // The bitmap is requested at screen width by screen width for every row.
        Glide.with(mContext).asBitmap().load(item.uri).into(new ImageLoadTarget(item, view, helper, this, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth()));
        helper.addOnClickListener(R.id.imageView);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, SplicingImage item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(helper, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.convertPayloads(helper, item, (List) payloads);
        if (!payloads.isEmpty()) {
            // Only the first payload is checked; any other payload leaves the row as the base
            // class bound it.
            if (Intrinsics.areEqual(payloads.get(0), "sample_pay_load")) {
                LinesImageView imageView = helper.itemView.findViewById(R.id.imageView);
                float flipH = item.isFlipH ? -1.0F : 1.0F;
                float flipV = item.isFlipV ? -1.0F : 1.0F;
                imageView.setSelected(item.isEditModel);
                imageView.setScale(flipH, flipV);
            }
        }
    }
}
