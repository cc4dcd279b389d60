/*
 * Wraps the item_artduotone layout, binding its FrameLayout root plus four required children: a
 * rounded cover, a rotation icon, a selector View and a FrameLayout held as resPro. Both inflate
 * overloads end in bind, which looks up each ID in turn. bind throws a NullPointerException
 * carrying the resource name of the first ID missing, so a returned binding always has every field
 * set.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemArtduotoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView iconRotation;

  @NonNull
  public final View itemArtSelector;

  @NonNull
  public final FrameLayout resPro;

  private ItemArtduotoneBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView cover,
      @NonNull ImageView iconRotation, @NonNull View itemArtSelector, @NonNull FrameLayout resPro) {
    this.rootView = rootView;
    this.cover = cover;
    this.iconRotation = iconRotation;
    this.itemArtSelector = itemArtSelector;
    this.resPro = resPro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtduotoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtduotoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent, when non-null, supplies layout params.
    // Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_artduotone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtduotoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Checks cover, icon_rotation, item_art_selector and then res_pro. Whichever is null first
    // leaves its ID in id for the message after the block.
    missingId: {
      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon_rotation;
      ImageView iconRotation = ViewBindings.findChildViewById(rootView, id);
      if (iconRotation == null) {
        break missingId;
      }

      id = R.id.item_art_selector;
      View itemArtSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemArtSelector == null) {
        break missingId;
      }

      id = R.id.res_pro;
      FrameLayout resPro = ViewBindings.findChildViewById(rootView, id);
      if (resPro == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind was given some other root type.
      return new ItemArtduotoneBinding((FrameLayout) rootView, cover, iconRotation, itemArtSelector,
          resPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
