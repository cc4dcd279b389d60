/*
 * Gives typed access to the views of the item_work_expand layout. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds the five required children by ID, casts the root
 * to LinearLayout and keeps everything in final fields. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID, so a built binding never holds a null view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nex3z.flowlayout.FlowLayout;

public final class ItemWorkExpandBinding implements ViewBinding {
  /**
   * Top-level view of the layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView customeStyleIcon;

  @NonNull
  public final FlowLayout flCreativeTags;

  @NonNull
  public final ImageView icKey;

  @NonNull
  public final TextView tvExpandKey;

  @NonNull
  public final TextView tvExpandValue;

  private ItemWorkExpandBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView customeStyleIcon, @NonNull FlowLayout flCreativeTags,
      @NonNull ImageView icKey, @NonNull TextView tvExpandKey, @NonNull TextView tvExpandValue) {
    this.rootView = rootView;
    this.customeStyleIcon = customeStyleIcon;
    this.flCreativeTags = flCreativeTags;
    this.icKey = icKey;
    this.tvExpandKey = tvExpandKey;
    this.tvExpandValue = tvExpandValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent; attaching
    // is done by hand below. When attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_work_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkExpandBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID being searched, so only
    // that ID reaches the message. For example, if customeStyleIcon is found but flCreativeTags is
    // not, the error names flCreativeTags.
    missingId: {
      id = R.id.customeStyleIcon;
      RoundedImageView customeStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (customeStyleIcon == null) {
        break missingId;
      }

      id = R.id.flCreativeTags;
      FlowLayout flCreativeTags = ViewBindings.findChildViewById(rootView, id);
      if (flCreativeTags == null) {
        break missingId;
      }

      id = R.id.icKey;
      ImageView icKey = ViewBindings.findChildViewById(rootView, id);
      if (icKey == null) {
        break missingId;
      }

      id = R.id.tvExpandKey;
      TextView tvExpandKey = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandKey == null) {
        break missingId;
      }

      id = R.id.tvExpandValue;
      TextView tvExpandValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandValue == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new ItemWorkExpandBinding((LinearLayout) rootView, customeStyleIcon, flCreativeTags,
          icKey, tvExpandKey, tvExpandValue);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
