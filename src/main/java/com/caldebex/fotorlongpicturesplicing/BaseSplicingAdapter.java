/*
 * Holds the images of a splicing strip and tracks at most one selected image by reference, found
 * again with indexOf on each call. The selected image carries isEditModel true. Selection and flip
 * changes notify only the affected row with the "sample_pay_load" payload, so subclasses can
 * update selection and mirroring without a full rebind.
 */
package com.caldebex.fotorlongpicturesplicing;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage;
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class BaseSplicingAdapter extends BaseQuickAdapter<SplicingImage, BaseViewHolder> {

    protected boolean vertical = true;

    protected SplicingImage selectedImage = null;


    public BaseSplicingAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseSplicingAdapter(List<SplicingImage> data, int direction) {
        // Direction 1 picks the vertical item layout; any other value picks the horizontal one.
        super(direction == 1 ? R.layout.item_lps_image : R.layout.item_lps_image_hor, data);
        vertical = direction == 1;
    }

    /** 1 for a vertical strip, 0 for a horizontal one (the direction given at construction). */
    public int getSplicingType() {
        return vertical ? 1 : 0;
    }

    /** Puts image in the place of the selected one, which it becomes. */
    public void replaceSelected(SplicingImage image) {
        if (selectedImage == null || image == null) {
            return;
        }
        int index = getData().indexOf(selectedImage);
        if (index < 0) {
            return;
        }
        // Carries the edit flag over so the replacement stays highlighted. Only the data list and
        // the selection change here; no row is notified.
        image.isEditModel = selectedImage.isEditModel;
        getData().set(index, image);
        selectedImage = image;
    }

    public void removeSelectedItem() {
        if (selectedImage == null) {
            return;
        }
        int index = getData().indexOf(selectedImage);
        if (index >= 0) {
            remove(index);
        }
        selectedImage = null;
    }

    public void clearSelection() {
        if (selectedImage == null) {
            return;
        }
        selectedImage.isEditModel = false;
        int index = getData().indexOf(selectedImage);
        notifyItemChanged(index, "sample_pay_load");
        selectedImage = null;
    }

    public void toggleFlipH() {
        if (selectedImage == null) {
            return;
        }
        selectedImage.isFlipH = !selectedImage.isFlipH;
        int index = getData().indexOf(selectedImage);
        notifyItemChanged(index, "sample_pay_load");
    }

    public void toggleFlipV() {
        if (selectedImage == null) {
            return;
        }
        selectedImage.isFlipV = !selectedImage.isFlipV;
        int index = getData().indexOf(selectedImage);
        notifyItemChanged(index, "sample_pay_load");
    }


    public int getSelectedImageId() {
        if (selectedImage == null) {
            Objects.requireNonNull(PictureSelection.getInstance());
            // id used when no image is selected
            return -999;
        }
        return selectedImage.imageId;
    }

    public int getSelectedIndex() {
        if (selectedImage == null) {
            return -1;
        }
        // Also -1 when the selected image is no longer in the data, so hasSelection then reports
        // false.
        return getData().indexOf(selectedImage);
    }

    public boolean hasSelection() {
        return getSelectedIndex() != -1;
    }


    public void setSelectedImage(SplicingImage image) {
        selectedImage = image;
    }

    public void selectItem(int position) {
        SplicingImage image = getItem(position);
        if (image == null) {
            return;
        }
        // Tapping the already selected item keeps it selected instead of toggling it off.
        if (image.equals(selectedImage)) {
            return;
        }
        // The old row is cleared and refreshed before the new one is marked, so at most one row
        // shows the edit state.
        if (selectedImage != null) {
            selectedImage.isEditModel = false;
            int index = getData().indexOf(selectedImage);
            notifyItemChanged(index, "sample_pay_load");
        }
        image.isEditModel = true;
        notifyItemChanged(position, "sample_pay_load");
        selectedImage = image;
    }

    public void swapItems(int a, int b) {
        // Swaps only the backing list; Callback.onMove pairs this with notifyItemMoved.
        Collections.swap(mData, a, b);
    }
}
