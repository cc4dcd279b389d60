/*
 * Shows generated results as thumbnails, and each one is in one of three states read from its
 * detail. Success loads the picture URL through Glide, failure shows a fixed failure image, and
 * anything else counts as pending and shows the shared preview bitmap under a loading animation
 * and overlays. One position, selectIndex, gets the selector and the highlighted background.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.databinding.ItemAiFillResultBinding;

import java.util.List;

public final class AiFillResultThumbAdapter
        extends BaseQuickAdapter<AiGeneratorCreativeDetail, AiFillResultThumbAdapter.VH> {
    /**
     * Starts at 0, so the first row is selected until setSelectIndex is called.
     */
    private int selectIndex;
    /**
     * Shared by all pending rows; it may be null or recycled, and bindData checks for both.
     */
    private Bitmap previewBitmap;

    public AiFillResultThumbAdapter() {
        super(null);
    }

    /**
     * Inflates one row binding without attaching it to the parent yet, then wraps it in a VH.
     */
    @Override
    protected VH onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        ItemAiFillResultBinding inflate = ItemAiFillResultBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new VH(inflate);
    }

    public final int getSelectIndex() {
        return this.selectIndex;
    }

    /**
     * Rebinds every row so the selector moves to the new position; no range check is made.
     */
    public final void setSelectIndex(int i) {
        this.selectIndex = i;
        notifyDataSetChanged();
    }

    /**
     * Returns true as soon as one item is neither success nor failure; an empty list gives false.
     */
    public final boolean hasPendingItems() {
        List<AiGeneratorCreativeDetail> mData = this.mData;
        for (AiGeneratorCreativeDetail aiGeneratorCreativeDetail : mData) {
            if (!aiGeneratorCreativeDetail.isSuccess() && !aiGeneratorCreativeDetail.isFailure()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void convert(VH vh, AiGeneratorCreativeDetail aiGeneratorCreativeDetail) {
        vh.bindData(aiGeneratorCreativeDetail);
    }

    public final Bitmap getPreviewBitmap() {
        return this.previewBitmap;
    }

    /**
     * Does not notify the adapter, so a new bitmap appears only when pending rows are next bound.
     */
    public final void setPreviewBitmap(Bitmap bitmap) {
        this.previewBitmap = bitmap;
    }

    public final class VH extends BaseViewHolder {
        private final ItemAiFillResultBinding binding;

        public VH(ItemAiFillResultBinding itemAiFillResultBinding) {
            super(itemAiFillResultBinding.getRoot());
            this.binding = itemAiFillResultBinding;
        }

        public final ItemAiFillResultBinding getBinding() {
            return this.binding;
        }

        public final void bindData(AiGeneratorCreativeDetail aiGeneratorCreativeDetail) {
            ItemAiFillResultBinding itemAiFillResultBinding = this.binding;
            boolean failed = true;
            // For a row at position 2 with selectIndex 2, the selector is VISIBLE (0) and the
            // background is the selected one. Any other row gets INVISIBLE (4), which keeps its
            // space, and a transparent background. The state icon is GONE (8) in every state.
            boolean selected = getBindingAdapterPosition() == AiFillResultThumbAdapter.this.getSelectIndex();
            View ivState = itemAiFillResultBinding.ivState;
            ivState.setVisibility(8);
            View ivImageSelector = itemAiFillResultBinding.ivImageSelector;
            ivImageSelector.setVisibility(selected ? 0 : 4);
            itemAiFillResultBinding.ivImageBg.setBackgroundResource(selected ? R.drawable.drawable_aigc_detail_task_selected : R.color.fotor_transparent);
            // On success, loads the URL as a bitmap with a small placeholder, hides the blur,
            // loading animation and select overlay, and returns early.
            if (aiGeneratorCreativeDetail.isSuccess()) {
                ((RequestBuilder) Glide.with(AiFillResultThumbAdapter.this.mContext).asBitmap().load(aiGeneratorCreativeDetail.getPictureUrl()).placeholder(R.drawable.ic_create_gallery_placeholder_small)).into(itemAiFillResultBinding.ivCover);
                View blurView = itemAiFillResultBinding.blurView;
                blurView.setVisibility(8);
                View loadingLottie = itemAiFillResultBinding.loadingLottie;
                loadingLottie.setVisibility(8);
                View transparentSelect = itemAiFillResultBinding.transparentSelect;
                transparentSelect.setVisibility(8);
                return;
            }
            // failed starts true and is cleared only here, so it stays true exactly when the
            // detail reports failure.
            if (!aiGeneratorCreativeDetail.isFailure()) {
                failed = false;
            }
            if (failed) {
                Glide.with(AiFillResultThumbAdapter.this.mContext).load(R.drawable.ic_changer_fail_small).into(itemAiFillResultBinding.ivCover);
                View blurView = itemAiFillResultBinding.blurView;
                blurView.setVisibility(8);
                View transparentSelect = itemAiFillResultBinding.transparentSelect;
                transparentSelect.setVisibility(8);
                View loadingLottie = itemAiFillResultBinding.loadingLottie;
                loadingLottie.setVisibility(8);
            } else {
                // Still generating: show the preview bitmap under the loading overlay
                Bitmap previewBitmap = AiFillResultThumbAdapter.this.getPreviewBitmap();
                // A recycled bitmap cannot be drawn, so in that case, as with null, the cover is
                // cleared instead.
                if (previewBitmap == null || previewBitmap.isRecycled()) {
                    itemAiFillResultBinding.ivCover.setImageDrawable(null);
                } else {
                    Glide.with(AiFillResultThumbAdapter.this.mContext).load(AiFillResultThumbAdapter.this.getPreviewBitmap()).into(itemAiFillResultBinding.ivCover);
                }
                View loadingLottie = itemAiFillResultBinding.loadingLottie;
                loadingLottie.setVisibility(0);
                View blurView = itemAiFillResultBinding.blurView;
                blurView.setVisibility(0);
                View transparentSelect = itemAiFillResultBinding.transparentSelect;
                transparentSelect.setVisibility(0);
            }
        }
    }
}
