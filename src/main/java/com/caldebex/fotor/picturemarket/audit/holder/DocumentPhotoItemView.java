/*
 * Shows one identity-document slot inside a caller-supplied FrameLayout and reports taps on it to
 * a DocumentPhotoListener. Each bind clears the container and inflates one of two layouts, chosen
 * by the bound data: an add slot showing the placeholder drawable, or a card that loads the data's
 * image path and offers a remove control. Both controls route to onClick, which hands the most
 * recently bound data to the listener.
 */
package com.caldebex.fotor.picturemarket.audit.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.caldebex.fotor.picturemarket.audit.entity.DocumentPhotoData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;

public class DocumentPhotoItemView implements View.OnClickListener {

    private final Context context;
    private final FrameLayout container;
    private final DocumentPhotoListener listener;
    private final UilAutoFitHelper imageHelper;
    /**
     * Last bound item. onClick passes this to the listener, so it is null until the first bind.
     */
    private DocumentPhotoData data;
    /**
     * Read only while bind runs, so it must be set before bind to show in the add slot. It stays 0
     * if never set.
     */
    @DrawableRes
    private int placeholderRes;

    public DocumentPhotoItemView(Context context, FrameLayout container, DocumentPhotoListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;

        // Starts from the shared default display options and swaps in ImageChangeBitmapDisplayer.
        // The resulting helper is reused for every image this view loads.
        DisplayImageOptions.Builder builder = UilConfig.getDefaultDisplayOptionsBuilder();
        builder.displayer(new ImageChangeBitmapDisplayer(this.context));
        DisplayImageOptions options = builder.build();
        imageHelper = new UilAutoFitHelper(options);
    }

    public void setPlaceholderRes(@DrawableRes int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void bind(DocumentPhotoData data) {
        this.data = data;
        if (data.isShowAddView()) {
            // Clearing first keeps exactly one item view in the container, even when bind is
            // called again with the other kind of data.
            container.removeAllViews();
            // Inflated without a parent, so the params given to addView decide its size: full
            // width, with the height wrapping the content.
            View itemView = LayoutInflater.from(context).inflate(R.layout.audit_select_identity_item_layout, null);
            ImageView imageView = itemView.findViewById(R.id.document_image_view);
            imageView.setImageResource(placeholderRes);
            itemView.findViewById(R.id.document_add_view).setOnClickListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(itemView, params);
        } else {
            container.removeAllViews();
            View itemView = LayoutInflater.from(context).inflate(R.layout.audit_show_identity_item_layout, null);
            DynamicHeightCardImageView imageView = itemView.findViewById(R.id.show_identity_item);
            imageView.setHeightRatio(0.6143);
            imageView.setLimitHeight(false);
            imageHelper.displayImage(data.getImagePath(), imageView);
            itemView.findViewById(R.id.remove_identity_item).setOnClickListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(itemView, params);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps on either control are ignored.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.document_add_view:
                listener.onAddClick(data);
                break;
            case R.id.remove_identity_item:
                listener.onRemoveClick(data);
                break;
        }
    }
}
