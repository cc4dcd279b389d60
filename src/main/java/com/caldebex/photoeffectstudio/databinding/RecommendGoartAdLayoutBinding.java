/*
 * Binds a layout whose root is a ViewSwitcher containing an image and a text view. bind looks up
 * the image and the text among the root's descendants and reuses the root itself as the switcher
 * field, so getRoot and recommendSwitcher return the same object. Inflation always goes through
 * bind, which throws naming the first absent id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class RecommendGoartAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ImageView recommendImage;

  /**
   * Same instance as rootView; bind fills both from the root.
   */
  @NonNull
  public final ViewSwitcher recommendSwitcher;

  @NonNull
  public final FotorTextView recommendText;

  private RecommendGoartAdLayoutBinding(@NonNull ViewSwitcher rootView,
      @NonNull ImageView recommendImage, @NonNull ViewSwitcher recommendSwitcher,
      @NonNull FotorTextView recommendText) {
    this.rootView = rootView;
    this.recommendImage = recommendImage;
    this.recommendSwitcher = recommendSwitcher;
    this.recommendText = recommendText;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGoartAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendGoartAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the ViewSwitcher root itself, which bind casts; parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.recommend_goart_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGoartAdLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the id of the first missing one is reported.
    int id;
    // If recommend_image is missing, id is R.id.recommend_image at the break and the text lookup
    // is skipped.
    missingId: {
      id = R.id.recommend_image;
      ImageView recommendImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendImage == null) {
        break missingId;
      }

      // The switcher is the root, not one of its children, so it is cast directly instead of being
      // searched for, since findChildViewById looks only among the root's children.
      ViewSwitcher recommendSwitcher = (ViewSwitcher) rootView;

      id = R.id.recommend_text;
      FotorTextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      // The same root is passed twice, once as the root and once as the switcher.
      return new RecommendGoartAdLayoutBinding((ViewSwitcher) rootView, recommendImage,
          recommendSwitcher, recommendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
