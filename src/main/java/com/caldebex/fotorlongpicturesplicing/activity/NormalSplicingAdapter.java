package com.caldebex.fotorlongpicturesplicing.activity;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorlongpicturesplicing.BaseSplicingAdapter;
import com.caldebex.fotorlongpicturesplicing.R;
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage;
import com.caldebex.fotorsdk.widget.RatioImageView;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Adapter for the plain strip, where each row is a RatioImageView sized from the item's ratio
 * along the strip's axis. The bitmap is loaded only after the view is laid out, through a
 * LayoutImageListener added on bind. Mirroring is done with the view's scale, and the border view
 * shows the edit state.
 */
public final class NormalSplicingAdapter extends BaseSplicingAdapter {

    public NormalSplicingAdapter(List<SplicingImage> data, int direction) {
        super(data, direction);
    }

    /**
     * Static accessor that gives LayoutImageListener the adapter's protected mContext for its
     * Glide call.
     */
    public static final Context getAdapterContext(NormalSplicingAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, SplicingImage item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.convertPayloads(helper, item, (List) payloads);
        if (!payloads.isEmpty() && Intrinsics.areEqual(payloads.get(0), "sample_pay_load")) {
            RatioImageView imageView = (RatioImageView) helper.getView(R.id.item_lps_image);
            float flipH = item.isFlipH ? -1.0F : 1.0F;
            float flipV = item.isFlipV ? -1.0F : 1.0F;
            imageView.setScaleX(flipH);
            imageView.setScaleY(flipV);
            // The border is visible when isEditModel is true and gone otherwise.
            helper.setGone(R.id.item_lps_border, item.isEditModel);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SplicingImage item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        RatioImageView imageView = (RatioImageView) helper.getView(R.id.item_lps_image);
        imageView.setBaseWidth(vertical);
        imageView.setRatio(item.ratio);
        // Clears the drawable a recycled row still holds, so it shows no old image until the new
        // load lands.
        imageView.setImageDrawable(null);
        helper.setGone(R.id.item_lps_border, item.isEditModel);

        float flipH = item.isFlipH ? -1.0F : 1.0F;
        float flipV = item.isFlipV ? -1.0F : 1.0F;
        imageView.setScaleX(flipH);
        imageView.setScaleY(flipV);
        helper.addOnClickListener(R.id.item_lps_image);
        // Each bind adds a fresh listener; it removes itself on its first layout change, so each
        // bind leads to a single load.
        imageView.addOnLayoutChangeListener((View.OnLayoutChangeListener) (new LayoutImageListener(imageView,this,item)));
    }


}
