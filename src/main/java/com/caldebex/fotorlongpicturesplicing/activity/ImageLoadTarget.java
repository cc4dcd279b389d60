package com.caldebex.fotorlongpicturesplicing.activity;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import kotlin.jvm.internal.Intrinsics;

/**
 * Glide target that loads a bitmap at a requested size and hands it to a LinesImageView. Each time
 * a bitmap arrives it applies the item's selection, the row position, the bitmap, the mirroring
 * and the adapter's current line width.
 */
public final class ImageLoadTarget extends SimpleTarget<Bitmap> {

    ImageLoadTarget(SplicingImage image, LinesImageView view, BaseViewHolder holder, LinesAdapter adapter, int width, int height) {
        super(width, height);
        this.image = image;
        this.view = view;
        this.holder = holder;
        this.adapter = adapter;
    }

    final SplicingImage image;

    final LinesImageView view;

    final BaseViewHolder holder;

    final LinesAdapter adapter;

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        // Flip flags become scale factors: true maps to -1, which mirrors the image on that axis,
        // and false to 1.
        float flipH = image.isFlipH ? -1.0F : 1.0F;
        float flipV = image.isFlipV ? -1.0F : 1.0F;
        view.setSelected(image.isEditModel);
        view.setPosition(holder.getPosition());
        view.setImage(resource);
        view.setScale(flipH, flipV);
        // lineWidth is read when the bitmap arrives, so a width set before that moment is used.
        view.updateDrawHeight(adapter.getLineWidth(), true);
    }

}
