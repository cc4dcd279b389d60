package com.caldebex.fotorlongpicturesplicing.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage;
import com.caldebex.fotorsdk.widget.RatioImageView;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Defers an image load until its RatioImageView has been laid out, then loads the item's uri with
 * Glide and a cross-fade into that view.
 */
public final class LayoutImageListener implements View.OnLayoutChangeListener {

    LayoutImageListener(RatioImageView view, NormalSplicingAdapter adapter, SplicingImage image) {
        this.view = view;
        this.adapter = adapter;
        this.image = image;
    }

    final RatioImageView view;

    final NormalSplicingAdapter adapter;

    final SplicingImage image;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Removing itself first makes this a one-shot load, so later layout passes, including one
        // caused by the loaded image, start no further Glide requests.
        this.view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) this);
        // load only after the view has been laid out
        Glide.with(NormalSplicingAdapter.getAdapterContext(adapter)).asBitmap().load(this.image.uri).transition(BitmapTransitionOptions.withCrossFade()).into(this.view);

    }

}
