/*
 * Adapter that shows the spliced images as a vertical or horizontal list and keeps one selected
 * image. Selecting an item sets its isEditModel flag, which shows its border; the flip, clear and
 * remove actions then act on that selection. These actions change fields on the SplicingImage
 * objects and then notify the item's position, so the next bind draws the new state.
 */
package com.caldebex.fotorlongpicturesplicing;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage;
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection;
import com.caldebex.fotorsdk.widget.RatioImageView;

import java.util.Collections;
import java.util.List;

public class SplicingAdapter extends BaseQuickAdapter<SplicingImage, BaseViewHolder> {
    /**
     * Set once from the constructor's orientation; it picks the item layout and is passed to each
     * RatioImageView.
     */
    private final boolean vertical;
    private SplicingImage selectedImage = null;

    public SplicingAdapter(@Nullable List<SplicingImage> data, int orientation) {
        // Any orientation other than LinearLayout.VERTICAL gets the horizontal item layout.
        super(orientation == LinearLayout.VERTICAL ? R.layout.item_lps_image : R.layout.item_lps_image_hor, data);
        this.vertical = orientation == LinearLayout.VERTICAL;
    }

    public void swapItems(int fromPos, int toPos) {
        // Only the backing list is reordered and no notify call is made here, so the view shows
        // the move only if the caller reports it.
        Collections.swap(mData, fromPos, toPos);
    }

    @Override
    protected void convert(BaseViewHolder helper, SplicingImage image) {
        RatioImageView imageView = (RatioImageView) helper.getView(R.id.item_lps_image);
        imageView.setBaseWidth(vertical);
        imageView.setRatio(image.ratio);
        //清除上次加载的数据
        imageView.setImageDrawable(null);

        // The border is visible only while this image is the selected one in edit mode.
        helper.setGone(R.id.item_lps_border, image.isEditModel);

        // Mirroring is done by a negative view scale, so the loaded bitmap itself is never
        // changed; for example, isFlipH true gives scaleX -1.
        float scaleX = image.isFlipH ? -1f : 1f;
        float scaleY = image.isFlipV ? -1f : 1f;
        imageView.setScaleX(scaleX);
        imageView.setScaleY(scaleY);

        helper.addOnClickListener(R.id.item_lps_image);

        // Load the bitmap once the view has been laid out
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on the first layout pass, so each bind starts at
                // most one load.
                imageView.removeOnLayoutChangeListener(this);
                RequestBuilder<Bitmap> fAsBitmap = Glide.with(mContext).asBitmap();
                fAsBitmap.load(image.uri);
                fAsBitmap.transition(BitmapTransitionOptions.withCrossFade());
                fAsBitmap.into(imageView);
            }
        });
    }

    public void removeSelected() {
        if (selectedImage == null) {
            return;
        }
        // indexOf matches by equals, and -1 means the image is no longer in the list; the
        // selection is dropped in either case.
        final int pos = getData().indexOf(selectedImage);
        if (pos >= 0) {
            remove(pos);
        }
        selectedImage = null;
    }

    public void clearSelection() {
        if (selectedImage == null) {
            return;
        }
        selectedImage.isEditModel = false;
        notifyItemChanged(getData().indexOf(selectedImage), "sample_pay_load");
        selectedImage = null;
    }

    public void flipSelectedHorizontal() {
        if (selectedImage == null) {
            return;
        }
        selectedImage.isFlipH = !selectedImage.isFlipH;
        notifyItemChanged(getData().indexOf(selectedImage), "sample_pay_load");
    }

    public void flipSelectedVertical() {
        if (selectedImage == null) {
            return;
        }
        selectedImage.isFlipV = !selectedImage.isFlipV;
        notifyItemChanged(getData().indexOf(selectedImage), "sample_pay_load");
    }

    public int getSelectedImageId() {
        if (selectedImage == null) {
            //Not Found
            PictureSelection.getInstance();
            // Callers must treat -999 as meaning that no image is selected.
            return -999;
        }
        return selectedImage.imageId;
    }

    public int getSelectedPosition() {
        if (selectedImage == null) {
            return RecyclerView.NO_POSITION;
        }
        return getData().indexOf(selectedImage);
    }

    public boolean hasSelection() {
        // This is also false when the selected image has already left the list, because indexOf
        // then returns -1.
        return getSelectedPosition() != RecyclerView.NO_POSITION;
    }

    public void setSelectedImage(SplicingImage image) {
        // Only the reference is stored; isEditModel is not set and no item is redrawn.
        selectedImage = image;
    }

    public void selectPosition(int position) {
        SplicingImage image = getItem(position);
        if (image == null) {
            return;
        }
        // Tapping the image that is already selected changes nothing.
        if (image.equals(selectedImage)) {
            return;
        }
        // The previous selection is cleared before the new one is marked, so at most one item
        // shows a border.
        if (selectedImage != null) {
            selectedImage.isEditModel = false;
            notifyItemChanged(getData().indexOf(selectedImage), "sample_pay_load");
        }
        image.isEditModel = true;
        notifyItemChanged(position, "sample_pay_load");
        selectedImage = image;
    }
}
