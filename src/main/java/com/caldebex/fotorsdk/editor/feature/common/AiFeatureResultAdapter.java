/*
 * Shows AI generation results as thumbnails, each drawn in one of four states: a locked "_unlock"
 * placeholder, a finished picture, a failure icon, or a pending item with a loading animation.
 * Selection is a single item reference held by the adapter rather than a flag on the items.
 * setSelectedItem redraws the old and new rows. selectAt, selectByTaskId and clickSelectedItem
 * move the selection or replay a click through the registered item listener. The caller-supplied
 * preview bitmap is drawn under a blur view for locked and pending items.
 */
package com.caldebex.fotorsdk.editor.feature.common;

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
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class AiFeatureResultAdapter extends BaseQuickAdapter<AiGeneratorCreativeDetail, AiFeatureResultAdapter.VH> {
    /**
     * Drawn as the cover for "_unlock" and pending items; it is read at bind time, so setting it
     * does not redraw rows until they are rebound.
     */
    private Bitmap previewBitmap;
    /**
     * Compared by reference in bindData but looked up with indexOf, which uses equals, so an equal
     * but distinct copy is found in the data yet is not drawn as selected.
     */
    private AiGeneratorCreativeDetail selectedItem;

    public AiFeatureResultAdapter() {
        // No data and no layout id are given; rows come from the view binding inflated in
        // onCreateDefViewHolder.
        super(null);
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView attaches the row itself when it lays it
        // out.
        ItemAiFillResultBinding inflate = ItemAiFillResultBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new VH(inflate);
    }

    // Whether the item is the first "_unlock" placeholder in the list
    private final boolean isFirstUnlockItem(AiGeneratorCreativeDetail aiGeneratorCreativeDetail) {
        List<AiGeneratorCreativeDetail> data = getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        // Scans for the first item whose taskId is "_unlock" and compares it by reference, so with
        // two equal placeholder objects only the earlier one counts; with no placeholder, obj
        // stays null and any non-null item gives false.
        Iterator it = ((Iterable) data).iterator();
        Object obj;
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (Intrinsics.areEqual(((AiGeneratorCreativeDetail) obj).getTaskId(), "_unlock")) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        return obj == aiGeneratorCreativeDetail;
    }

    public final void setSelectedItem(AiGeneratorCreativeDetail item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The old row's index is read before selectedItem is replaced so both rows can be redrawn;
        // e.g. moving from index 1 to index 3 notifies rows 3 and 1.
        int indexOf = getData().indexOf(this.selectedItem);
        Integer valueOf = Integer.valueOf(getData().indexOf(item));
        // An item not in the data leaves the current selection and all rows unchanged.
        if (valueOf.intValue() < 0) {
            valueOf = null;
        }
        if (valueOf != null) {
            int intValue = valueOf.intValue();
            this.selectedItem = item;
            notifyItemChanged(intValue);
            notifyItemChanged(indexOf);
        }
    }

    /**
     * Picks the first item whose taskId equals the argument and selects it without firing the item
     * click listener; with no match the selection stays as it was.
     */
    public final void selectByTaskId(String str) {
        Intrinsics.checkNotNullParameter(str, "taskId");
        List<AiGeneratorCreativeDetail> data = getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        Iterator it = ((Iterable) data).iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((AiGeneratorCreativeDetail) obj).getTaskId(), str)) {
                break;
            }
        }
        AiGeneratorCreativeDetail aiGeneratorCreativeDetail = (AiGeneratorCreativeDetail) obj;
        if (aiGeneratorCreativeDetail != null) {
            setSelectedItem(aiGeneratorCreativeDetail);
        }
    }

    public final void setPreviewBitmap(Bitmap bitmap) {
        this.previewBitmap = bitmap;
    }

    /**
     * Replays a click on the current selection through the item listener and redraws its row;
     * nothing happens if there is no selection or it is no longer in the data.
     */
    public final void clickSelectedItem() {
        Integer valueOf = Integer.valueOf(getData().indexOf(this.selectedItem));
        if (valueOf.intValue() < 0) {
            valueOf = null;
        }
        if (valueOf != null) {
            int intValue = valueOf.intValue();
            BaseQuickAdapter.OnItemClickListener onItemClickListener = getOnItemClickListener();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, null, intValue);
            }
            notifyItemChanged(intValue);
        }
    }

    /**
     * getData().get throws for an out-of-range index; the listener runs before setSelectedItem, so
     * during the callback getSelectedItem still returns the previous item.
     */
    public final void selectAt(int i) {
        AiGeneratorCreativeDetail aiGeneratorCreativeDetail = (AiGeneratorCreativeDetail) getData().get(i);
        if (aiGeneratorCreativeDetail != null) {
            BaseQuickAdapter.OnItemClickListener onItemClickListener = getOnItemClickListener();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, null, i);
            }
            setSelectedItem(aiGeneratorCreativeDetail);
        }
    }

    /**
     * Only clears the field and notifies no row, so the old highlight stays drawn until that row
     * is rebound.
     */
    public final void clearSelection() {
        this.selectedItem = null;
    }

    @Override
    protected void convert(VH vh, AiGeneratorCreativeDetail aiGeneratorCreativeDetail) {
        Intrinsics.checkNotNullParameter(vh, "holder");
        Intrinsics.checkNotNullParameter(aiGeneratorCreativeDetail, "item");
        vh.bindData(aiGeneratorCreativeDetail);
    }

    public final boolean hasSelection() {
        // False both when nothing is selected and when the selected item has left the data, e.g.
        // after the list is replaced, even though getSelectedItem still returns it.
        return this.selectedItem != null && getData().indexOf(this.selectedItem) >= 0;
    }

    public final AiGeneratorCreativeDetail getSelectedItem() {
        return this.selectedItem;
    }

    public final Bitmap getPreviewBitmap() {
        return this.previewBitmap;
    }

    /**
     * Redraws only the selected row, e.g. after its status or the preview bitmap changed; it does
     * nothing when the selection is absent from the data.
     */
    public final void refreshSelectedItem() {
        Integer valueOf = Integer.valueOf(getData().indexOf(this.selectedItem));
        if (valueOf.intValue() < 0) {
            valueOf = null;
        }
        if (valueOf != null) {
            notifyItemChanged(valueOf.intValue());
        }
    }

    public final class VH extends BaseViewHolder {
        private final ItemAiFillResultBinding binding;

        public VH(ItemAiFillResultBinding itemAiFillResultBinding) {
            super(itemAiFillResultBinding.getRoot());
            this.binding = itemAiFillResultBinding;
        }

        /**
         * Holders are recycled, so every overlay is first reset to a known state (8 is GONE, 4
         * INVISIBLE, 0 VISIBLE) and then the branch below turns on only what the item's state
         * needs.
         */
        public final void bindData(AiGeneratorCreativeDetail aiGeneratorCreativeDetail) {
            Intrinsics.checkNotNullParameter(aiGeneratorCreativeDetail, "item");
            boolean isSelected = AiFeatureResultAdapter.this.selectedItem == aiGeneratorCreativeDetail;
            View ivState = this.binding.ivState;
            Intrinsics.checkNotNullExpressionValue(ivState, "ivState");
            ivState.setVisibility(8);
            View ivImageSelector = this.binding.ivImageSelector;
            Intrinsics.checkNotNullExpressionValue(ivImageSelector, "ivImageSelector");
            // INVISIBLE rather than GONE keeps the selector's space, so selecting a row does not
            // shift its layout.
            ivImageSelector.setVisibility(isSelected ^ true ? 4 : 0);
            View ivImageBg = this.binding.ivImageBg;
            ivImageBg.setBackgroundResource(isSelected ? R.drawable.drawable_aigc_detail_task_selected : R.color.fotor_transparent);
            View ivCover = this.binding.ivCover;
            Intrinsics.checkNotNullExpressionValue(ivCover, "ivCover");
            ivCover.setVisibility(0);
            View transparentSelect = this.binding.transparentSelect;
            Intrinsics.checkNotNullExpressionValue(transparentSelect, "transparentSelect");
            transparentSelect.setVisibility(8);
            View firstunLockLottie = this.binding.firstunLockLottie;
            Intrinsics.checkNotNullExpressionValue(firstunLockLottie, "firstunLockLottie");
            firstunLockLottie.setVisibility(8);
            // Locked placeholder: blurred preview with an unlock animation
            if (Intrinsics.areEqual(aiGeneratorCreativeDetail.getTaskId(), "_unlock")) {
                Glide.with(AiFeatureResultAdapter.this.mContext).load(AiFeatureResultAdapter.this.previewBitmap).into(this.binding.ivCover);
                // Only the first placeholder gets firstunLockLottie; every later one gets
                // unLockLottie instead.
                if (AiFeatureResultAdapter.this.isFirstUnlockItem(aiGeneratorCreativeDetail)) {
                    View unLockLottie = this.binding.unLockLottie;
                    Intrinsics.checkNotNullExpressionValue(unLockLottie, "unLockLottie");
                    unLockLottie.setVisibility(8);
                    View firstunLockLottie1 = this.binding.firstunLockLottie;
                    Intrinsics.checkNotNullExpressionValue(firstunLockLottie1, "firstunLockLottie");
                    firstunLockLottie1.setVisibility(0);
                } else {
                    View unLockLottie = this.binding.unLockLottie;
                    Intrinsics.checkNotNullExpressionValue(unLockLottie, "unLockLottie");
                    unLockLottie.setVisibility(0);
                    View firstunLockLottie1 = this.binding.firstunLockLottie;
                    Intrinsics.checkNotNullExpressionValue(firstunLockLottie1, "firstunLockLottie");
                    firstunLockLottie1.setVisibility(8);
                }
                View blurView = this.binding.blurView;
                Intrinsics.checkNotNullExpressionValue(blurView, "blurView");
                blurView.setVisibility(0);
                View loadingLottie = this.binding.loadingLottie;
                Intrinsics.checkNotNullExpressionValue(loadingLottie, "loadingLottie");
                loadingLottie.setVisibility(8);
            } else if (aiGeneratorCreativeDetail.isSuccess()) {
                // Success loads the remote picture, with a small gallery placeholder shown while
                // it downloads, and hides all three overlays.
                Glide.with(AiFeatureResultAdapter.this.mContext).load(aiGeneratorCreativeDetail.getPictureUrl()).placeholder(R.drawable.ic_create_gallery_placeholder_small).into(this.binding.ivCover);
                View unLockLottie = this.binding.unLockLottie;
                Intrinsics.checkNotNullExpressionValue(unLockLottie, "unLockLottie");
                unLockLottie.setVisibility(8);
                View blurView = this.binding.blurView;
                Intrinsics.checkNotNullExpressionValue(blurView, "blurView");
                blurView.setVisibility(8);
                View loadingLottie = this.binding.loadingLottie;
                Intrinsics.checkNotNullExpressionValue(loadingLottie, "loadingLottie");
                loadingLottie.setVisibility(8);
            } else if (aiGeneratorCreativeDetail.isFailure()) {
                // Failure shows a local failure icon instead of the preview and hides every
                // overlay.
                Glide.with(AiFeatureResultAdapter.this.mContext).load(R.drawable.ic_changer_fail_small).into(this.binding.ivCover);
                View unLockLottie = this.binding.unLockLottie;
                Intrinsics.checkNotNullExpressionValue(unLockLottie, "unLockLottie");
                unLockLottie.setVisibility(8);
                View blurView = this.binding.blurView;
                Intrinsics.checkNotNullExpressionValue(blurView, "blurView");
                blurView.setVisibility(8);
                View loadingLottie = this.binding.loadingLottie;
                Intrinsics.checkNotNullExpressionValue(loadingLottie, "loadingLottie");
                loadingLottie.setVisibility(8);
            } else {
                // Still generating: blurred preview with a loading animation
                Glide.with(AiFeatureResultAdapter.this.mContext).load(AiFeatureResultAdapter.this.previewBitmap).into(this.binding.ivCover);
                View unLockLottie = this.binding.unLockLottie;
                Intrinsics.checkNotNullExpressionValue(unLockLottie, "unLockLottie");
                unLockLottie.setVisibility(8);
                View loadingLottie = this.binding.loadingLottie;
                Intrinsics.checkNotNullExpressionValue(loadingLottie, "loadingLottie");
                loadingLottie.setVisibility(0);
                View blurView = this.binding.blurView;
                Intrinsics.checkNotNullExpressionValue(blurView, "blurView");
                blurView.setVisibility(0);
            }
        }

        public final ItemAiFillResultBinding getBinding() {
            return this.binding;
        }
    }
}
