/*
 * Binds a resource list item: a LinearLayout root holding a nested LinearLayout, a
 * RoundedImageView cover and a title TextView, all required. inflate builds the views from the
 * layout resource and hands the root to bind. bind finds the three children by id in order and
 * passes them to the private constructor, and the first one absent aborts with an exception naming
 * it.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAllArtResBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a LinearLayout, so the view with id art_pro_icon must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout artProIcon;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView resTitle;

  private ItemAllArtResBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout artProIcon,
      @NonNull RoundedImageView cover, @NonNull TextView resTitle) {
    this.rootView = rootView;
    this.artProIcon = artProIcon;
    this.cover = cover;
    this.resTitle = resTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllArtResBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams, so a container adding
    // getRoot later decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllArtResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_art_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllArtResBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.art_pro_icon;
      LinearLayout artProIcon = ViewBindings.findChildViewById(rootView, id);
      if (artProIcon == null) {
        break missingId;
      }

      // Reached only when art_pro_icon was found; if cover is then missing, id holds R.id.cover
      // and the message names cover.
      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.res_title;
      TextView resTitle = ViewBindings.findChildViewById(rootView, id);
      if (resTitle == null) {
        break missingId;
      }

      return new ItemAllArtResBinding((LinearLayout) rootView, artProIcon, cover, resTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
