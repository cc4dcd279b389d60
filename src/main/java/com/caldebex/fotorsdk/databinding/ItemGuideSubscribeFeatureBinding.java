/*
 * Binds a feature card layout whose CardView root holds a required image and a required name text.
 * inflate builds the views and always ends in bind. bind finds both children by id, then casts the
 * root to CardView and passes it twice. As a result, the private root returned by getRoot and the
 * public rootView field refer to the same card object.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class ItemGuideSubscribeFeatureBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView featureImg;

  @NonNull
  public final TextView featureName;

  /**
   * Same object as root, so callers may use this field or getRoot interchangeably.
   */
  @NonNull
  public final CardView rootView;

  private ItemGuideSubscribeFeatureBinding(@NonNull CardView root, @NonNull ImageView featureImg,
      @NonNull TextView featureName, @NonNull CardView rootView) {
    this.root = root;
    this.featureImg = featureImg;
    this.featureName = featureName;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemGuideSubscribeFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideSubscribeFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card itself, not the parent, comes back and goes to bind;
    // addView follows only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guide_subscribe_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideSubscribeFeatureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.feature_img;
      ImageView featureImg = ViewBindings.findChildViewById(rootView, id);
      if (featureImg == null) {
        break missingId;
      }

      id = R.id.feature_name;
      TextView featureName = ViewBindings.findChildViewById(rootView, id);
      if (featureName == null) {
        break missingId;
      }

      // Casting here means a root that is not a CardView throws ClassCastException, after both
      // children were found.
      CardView rootView2 = (CardView) rootView;

      return new ItemGuideSubscribeFeatureBinding((CardView) rootView, featureImg, featureName,
          rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
