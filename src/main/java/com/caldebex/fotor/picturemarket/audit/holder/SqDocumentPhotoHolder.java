/*
 * RecyclerView holder for one document-photo slot, shown either as an add button or as a loaded
 * image with a delete button. bind() stores the slot data and picks one of the two layouts from
 * isShowAddView(). Clicks on either button are sent to the callback with the data from the most
 * recent bind, so bind must run before any click can carry a non-null slot.
 */
package com.caldebex.fotor.picturemarket.audit.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.picturemarket.audit.entity.DocumentPhotoData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.DocumentPhotoSlotCallback;

public class SqDocumentPhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private DocumentPhotoSlotCallback callback;
    private UilAutoFitHelper imageHelper;
    private DocumentPhotoData photoData;

    private View addButton;
    private ImageView deleteButton;
    private DynamicHeightCardImageView imageView;
    public SqDocumentPhotoHolder(Context context, View itemView, DocumentPhotoSlotCallback callback) {
        super(itemView);

        // The display options are built once per holder and reused for every image this holder
        // loads.
        DisplayImageOptions displayOptions = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(context))
                .build();

        imageHelper = new UilAutoFitHelper(displayOptions);

        this.callback = callback;

        imageView = itemView.findViewById(R.id.document_image_view);

        addButton = itemView.findViewById(R.id.add_item_btn);
        addButton.setOnClickListener(this);

        deleteButton = itemView.findViewById(R.id.delete_item_btn);
        deleteButton.setOnClickListener(this);
    }

    public void bind(DocumentPhotoData data) {
        this.photoData = data;

        if (data.isShowAddView()) {
            addButton.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);

            // An image is loaded only in the image state; the add state hides the image view and
            // does not load anything.
            imageHelper.displayImage(data.getImagePath(), this.imageView);
        }
    }

    @Override
    public void onClick(View v) {
        // With no callback, both buttons do nothing.
        if (callback == null) return;
        int id = v.getId();
        if (id == R.id.add_item_btn) {
            // Passes photoData from the last bind, which is null if the holder was never bound.
            callback.pickDocumentPhoto(photoData);
        } else if (id == R.id.delete_item_btn) {
            callback.clearDocumentPhoto(photoData);
        }
    }
}
