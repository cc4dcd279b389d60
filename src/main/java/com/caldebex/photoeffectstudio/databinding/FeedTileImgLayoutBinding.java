/*
 * Binds the feed tile image layout, a FrameLayout root that holds one TileImageView. inflate
 * inflates the layout unattached, optionally adds it to the parent, and hands the root to bind,
 * which requires the tile image to be present.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.post.widget.TileImageView;
import com.caldebex.photoeffectstudio.R;

public final class FeedTileImgLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TileImageView tileImage;

  private FeedTileImgLayoutBinding(@NonNull FrameLayout rootView, @NonNull TileImageView tileImage) {
    this.rootView = rootView;
    this.tileImage = tileImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTileImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTileImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params. Attaching happens on the next line only when asked.
    View root = inflater.inflate(R.layout.feed_tile_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTileImgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, so a root view that itself carries this id does
      // not satisfy the check.
      id = R.id.tile_image;
      TileImageView tileImage = ViewBindings.findChildViewById(rootView, id);
      if (tileImage == null) {
        break missingId;
      }

      return new FeedTileImgLayoutBinding((FrameLayout) rootView, tileImage);
    }
    // Reached only through the break. The message carries the tile_image resource name, and no
    // binding is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
