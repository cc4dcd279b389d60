/*
 * Binds the item_main_effect layout, whose root is a CardView, to a RoundedImageView and the
 * tv_effect_name TextView. inflate builds the tree, optionally under a parent, and hands it to
 * bind. bind resolves both children and either returns the binding or throws, naming the first
 * missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMainEffectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView tvEffectName;

  private ItemMainEffectBinding(@NonNull CardView rootView, @NonNull RoundedImageView image,
      @NonNull TextView tvEffectName) {
    this.rootView = rootView;
    this.image = image;
    this.tvEffectName = tvEffectName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, so adding it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params avoids attaching twice. Attaching happens below,
    // and then a null parent fails.
    View root = inflater.inflate(R.layout.item_main_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainEffectBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // Lookups run image first, then tv_effect_name, and that order decides which id is reported.
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_effect_name;
      TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      // The cast assumes a CardView root. Any other root type fails here with ClassCastException
      // instead.
      return new ItemMainEffectBinding((CardView) rootView, image, tvEffectName);
    }
    // The full resource name, in package:id/entry form, is placed into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
