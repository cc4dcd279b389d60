/*
 * Binds one background item in a resource list. It loads the item's cover into coverImage with
 * rounded corners, and shows proMask when the item's pack is paid. Colour backgrounds and image
 * backgrounds load their covers in different ways.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.utils.SimpleResourceItemHolder;
import com.caldebex.fotorsdk.entity.BackgroundPackInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.paid.PaidResourceManager;

public class BackgroundInfoHolder extends SimpleResourceItemHolder {

    public BackgroundInfoHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bind(ExpandData data) {
        super.bind(data);
        BackgroundPackInfo.BackgroundInfo item = (BackgroundPackInfo.BackgroundInfo) data;
        // Type 0 items are loaded from their colour value wrapped in TextValue. All other types
        // are loaded from an image URI.
        if (item.backgroundType == 0) {
            RequestBuilder<Drawable> builder = Glide.with(coverImage)
                    .load(new TextValue(item.color))
                    .placeholder(R.drawable.fotor_editor_res_cover_loading);
            builder
                    .transform(new RoundedCorners(coverImage.getResources().getDimensionPixelSize(R.dimen.fotor_simple_package_round_radius)))
                    .into(coverImage);
        } else {
            try {
                // If building the URI or setting up the request throws, the catch sets the loading
                // drawable directly so the cell is not left empty.
                Uri uri = item.createImageUri(item.iconPath);
                RequestBuilder<Drawable> requestBuilder = Glide.with(coverImage).asDrawable();
                requestBuilder.load(uri);
                requestBuilder.error(R.drawable.fotor_editor_res_cover_loading)
                        .placeholder(R.drawable.fotor_editor_res_cover_loading)
                        .transform(new RoundedCorners(coverImage.getResources().getDimensionPixelSize(R.dimen.fotor_simple_package_round_radius)))
                        .into(coverImage);
            } catch (Exception e) {
                e.printStackTrace();
                coverImage.setImageResource(R.drawable.fotor_editor_res_cover_loading);
            }
        }
        // Paid status is looked up by the item's pack id, so every item of one pack shows the same
        // mask state.
        boolean proVisible = PaidResourceManager.getInstance()
                .isPaid(item.pluginRef.getPackId());
        proMask.setVisibility(proVisible ? View.VISIBLE : View.GONE);
    }
}
