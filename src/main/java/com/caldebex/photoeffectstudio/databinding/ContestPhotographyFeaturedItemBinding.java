/*
 * Binds a featured-photo item, a FrameLayout root with one image view. inflate produces the root
 * and bind checks that single child before building the binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ContestPhotographyFeaturedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hotphotoItemImage;

  private ContestPhotographyFeaturedItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView hotphotoItemImage) {
    this.rootView = rootView;
    this.hotphotoItemImage = hotphotoItemImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestPhotographyFeaturedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestPhotographyFeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to the parent separately
    // below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.contest_photography_featured_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestPhotographyFeaturedItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // With a single lookup, the only missing-view message this method can produce names
    // hotphoto_item_image.
    missingId: {
      id = R.id.hotphoto_item_image;
      ImageView hotphotoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (hotphotoItemImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ContestPhotographyFeaturedItemBinding((FrameLayout) rootView, hotphotoItemImage);
    }
    // getResourceName returns a package:id/entry name for the id. An id not present in the
    // resources makes it throw Resources.NotFoundException instead of reaching the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
